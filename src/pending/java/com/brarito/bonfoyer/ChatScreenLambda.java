/*
 * Captures the full argument list of a chat screen, 88 values of state, callbacks and ints, so a
 * two-argument render callback can rebuild it later. invoke adds the render context and Integer it
 * receives and passes everything, by position, to one of two chat content functions chosen by
 * kind. The class never reads or calls the captured values itself; it only stores them and hands
 * them on, so their meaning lives in the functions it calls.
 */
package com.brarito.bonfoyer;

import com.brarito.bonfoyer.data.Conversation;
import functions.BiTransform;
import functions.Thunk;
import functions.Transform;
import functions.TriTransform;
import runtime.RenderContext;

import java.util.List;

public final class ChatScreenLambda implements BiTransform {
    /**
     * kind 0 calls createChatContent, and every other value calls createChatScreenContent with the
     * same argument list, so the two targets must keep matching parameter lists.
     */
    public final int kind;

    /**
     * Stored by reference: the same Conversation and List objects given to the constructor reach
     * the function called, so changes made to them elsewhere are seen at render time.
     */
    public final Conversation conversation;

    public final List messages;

    /**
     * Boxed, so null is allowed here and passes through as null; this class never unboxes it.
     */
    public final Long timestamp;

    /**
     * Booleans are passed on exactly as captured. None is derived from another here, so values
     * such as showTyping and isLoading can disagree without any check in this class.
     */
    public final boolean showTyping;

    public final boolean showHeader;

    public final boolean canSend;

    public final boolean isMuted;

    public final boolean isBlocked;

    public final int unreadCount;

    /**
     * Like timestamp, this is a boxed value that may be null and is passed on without unboxing.
     */
    public final Integer selectedId;

    /**
     * First of many callbacks. None is called by this class, only passed on, so a null here can
     * only cause a failure inside the function called.
     */
    public final Thunk onBack;

    public final Thunk onInfo;

    public final Thunk onCall;

    public final Thunk onVideo;

    public final Thunk onMore;

    public final boolean isLoading;

    /**
     * BiTransform callbacks like this one take two arguments, unlike the Transform ones. Each
     * field type must match the parameter it feeds, since invoke passes them on without casts.
     */
    public final BiTransform onLongPress;

    public final boolean showScamWarning;

    public final boolean showRequest;

    public final boolean isFocused;

    /**
     * Captured once. The field is final and String is immutable, so new draft text needs a new
     * instance of this class.
     */
    public final String draft;

    public final Transform onDraftChange;

    public final boolean isGroup;

    public final BiTransform onSend;

    public final String subtitle;

    public final Thunk onAttach;

    public final Thunk onEmoji;

    public final Thunk onVoice;

    public final Transform onSelect;

    public final Thunk onCopy;

    public final Thunk onDelete;

    public final Thunk onForward;

    public final Transform onReact;

    public final Transform onReply;

    public final BiTransform onEdit;

    /**
     * The only TriTransform captured; in both calls it goes in the same slot, after onEdit and
     * before onPhoto.
     */
    public final TriTransform content;

    public final BiTransform onPhoto;

    public final BiTransform onCamera;

    public final Transform onScroll;

    public final BiTransform onDismiss;

    public final List attachments;

    public final Transform onReadReceipt;

    /**
     * weddingStatus and requestCard, like conversation, are passed on as they are, with no check
     * or null handling here.
     */
    public final WeddingStatus weddingStatus;

    public final String label;

    public final boolean isPinned;

    public final String nickname;

    public final String avatarUrl;

    public final Transform onProfile;

    public final Transform onReport;

    public final int pendingCount;

    public final Transform onPending;

    /**
     * maxLength, minLines and maxLines are plain ints with no range check here; for example, a
     * minLines of 5 with a maxLines of 2 is passed on unchanged.
     */
    public final int maxLength;

    public final boolean isEnabled;

    public final Thunk onRetry;

    public final Thunk onCancelAction;

    public final Transform onSubmit;

    public final String placeholder;

    public final int minLines;

    public final int maxLines;

    public final boolean allowsMedia;

    public final String mediaHint;

    public final boolean isOnline;

    public final boolean isActive;

    public final Thunk onStart;

    public final Transform onStop;

    public final Thunk onOpen;

    public final Thunk onClose;

    public final boolean isPremium;

    public final Thunk onUpgrade;

    public final boolean isSafe;

    public final ChatRequestCard requestCard;

    public final Thunk onAccept;

    /**
     * Boxed like timestamp and selectedId, so a null badge count reaches the function called as
     * null.
     */
    public final Integer badgeCount;

    /**
     * Header strings are passed on as captured, null included; no default text is filled in here.
     */
    public final String headerTitle;

    public final String headerSubtitle;

    public final Thunk onHeaderTap;

    public final Transform onAction;

    /**
     * The eleven trailing ints are passed last, just before the render context and Integer.
     * Because they share one type, swapping two of them in the constructor call or in either
     * invoke call still compiles, so their order must be checked by hand.
     */
    public final int metric1;

    public final int metric2;

    public final int metric3;

    public final int metric4;

    public final int metric5;

    public final int metric6;

    public final int metric7;

    public final int metric8;

    public final int metric9;

    public final int metric10;

    public final int metric11;

    /**
     * Assigns every parameter to the field of the same name and does nothing else: no null checks,
     * no copies, no validation.
     */
    public ChatScreenLambda(Conversation conversation, List messages, Long timestamp, boolean showTyping, boolean showHeader, boolean canSend, boolean isMuted, boolean isBlocked, int unreadCount, Integer selectedId, Thunk onBack, Thunk onInfo, Thunk onCall, Thunk onVideo, Thunk onMore, boolean isLoading, BiTransform onLongPress, boolean showScamWarning, boolean showRequest, boolean isFocused, String draft, Transform onDraftChange, boolean isGroup, BiTransform onSend, String subtitle, Thunk onAttach, Thunk onEmoji, Thunk onVoice, Transform onSelect, Thunk onCopy, Thunk onDelete, Thunk onForward, Transform onReact, Transform onReply, BiTransform onEdit, TriTransform content, BiTransform onPhoto, BiTransform onCamera, Transform onScroll, BiTransform onDismiss, List attachments, Transform onReadReceipt, WeddingStatus weddingStatus, String label, boolean isPinned, String nickname, String avatarUrl, Transform onProfile, Transform onReport, int pendingCount, Transform onPending, int maxLength, boolean isEnabled, Thunk onRetry, Thunk onCancelAction, Transform onSubmit, String placeholder, int minLines, int maxLines, boolean allowsMedia, String mediaHint, boolean isOnline, boolean isActive, Thunk onStart, Transform onStop, Thunk onOpen, Thunk onClose, boolean isPremium, Thunk onUpgrade, boolean isSafe, ChatRequestCard requestCard, Thunk onAccept, Integer badgeCount, String headerTitle, String headerSubtitle, Thunk onHeaderTap, Transform onAction, int metric1, int metric2, int metric3, int metric4, int metric5, int metric6, int metric7, int metric8, int metric9, int metric10, int metric11, int kind) {
        this.kind = kind;
        this.conversation = conversation;
        this.messages = messages;
        this.timestamp = timestamp;
        this.showTyping = showTyping;
        this.showHeader = showHeader;
        this.canSend = canSend;
        this.isMuted = isMuted;
        this.isBlocked = isBlocked;
        this.unreadCount = unreadCount;
        this.selectedId = selectedId;
        this.onBack = onBack;
        this.onInfo = onInfo;
        this.onCall = onCall;
        this.onVideo = onVideo;
        this.onMore = onMore;
        this.isLoading = isLoading;
        this.onLongPress = onLongPress;
        this.showScamWarning = showScamWarning;
        this.showRequest = showRequest;
        this.isFocused = isFocused;
        this.draft = draft;
        this.onDraftChange = onDraftChange;
        this.isGroup = isGroup;
        this.onSend = onSend;
        this.subtitle = subtitle;
        this.onAttach = onAttach;
        this.onEmoji = onEmoji;
        this.onVoice = onVoice;
        this.onSelect = onSelect;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onForward = onForward;
        this.onReact = onReact;
        this.onReply = onReply;
        this.onEdit = onEdit;
        this.content = content;
        this.onPhoto = onPhoto;
        this.onCamera = onCamera;
        this.onScroll = onScroll;
        this.onDismiss = onDismiss;
        this.attachments = attachments;
        this.onReadReceipt = onReadReceipt;
        this.weddingStatus = weddingStatus;
        this.label = label;
        this.isPinned = isPinned;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.onProfile = onProfile;
        this.onReport = onReport;
        this.pendingCount = pendingCount;
        this.onPending = onPending;
        this.maxLength = maxLength;
        this.isEnabled = isEnabled;
        this.onRetry = onRetry;
        this.onCancelAction = onCancelAction;
        this.onSubmit = onSubmit;
        this.placeholder = placeholder;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.allowsMedia = allowsMedia;
        this.mediaHint = mediaHint;
        this.isOnline = isOnline;
        this.isActive = isActive;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.isPremium = isPremium;
        this.onUpgrade = onUpgrade;
        this.isSafe = isSafe;
        this.requestCard = requestCard;
        this.onAccept = onAccept;
        this.badgeCount = badgeCount;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.onHeaderTap = onHeaderTap;
        this.onAction = onAction;
        this.metric1 = metric1;
        this.metric2 = metric2;
        this.metric3 = metric3;
        this.metric4 = metric4;
        this.metric5 = metric5;
        this.metric6 = metric6;
        this.metric7 = metric7;
        this.metric8 = metric8;
        this.metric9 = metric9;
        this.metric10 = metric10;
        this.metric11 = metric11;
    }

    /**
     * object must be a RenderContext and object2 a non-null Integer. The cast and unboxing happen
     * inside the argument list, so a bad argument throws before either target runs.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0:
                // The argument order matches the field declarations exactly. Adding a value means
                // changing the fields, the constructor and both calls, with the value in the same
                // position in each.
                return ChatScreenKt.createChatContent(conversation,
                        messages,
                        timestamp,
                        showTyping,
                        showHeader,
                        canSend,
                        isMuted,
                        isBlocked,
                        unreadCount,
                        selectedId,
                        onBack,
                        onInfo,
                        onCall,
                        onVideo,
                        onMore,
                        isLoading,
                        onLongPress,
                        showScamWarning,
                        showRequest,
                        isFocused,
                        draft,
                        onDraftChange,
                        isGroup,
                        onSend,
                        subtitle,
                        onAttach,
                        onEmoji,
                        onVoice,
                        onSelect,
                        onCopy,
                        onDelete,
                        onForward,
                        onReact,
                        onReply,
                        onEdit,
                        content,
                        onPhoto,
                        onCamera,
                        onScroll,
                        onDismiss,
                        attachments,
                        onReadReceipt,
                        weddingStatus,
                        label,
                        isPinned,
                        nickname,
                        avatarUrl,
                        onProfile,
                        onReport,
                        pendingCount,
                        onPending,
                        maxLength,
                        isEnabled,
                        onRetry,
                        onCancelAction,
                        onSubmit,
                        placeholder,
                        minLines,
                        maxLines,
                        allowsMedia,
                        mediaHint,
                        isOnline,
                        isActive,
                        onStart,
                        onStop,
                        onOpen,
                        onClose,
                        isPremium,
                        onUpgrade,
                        isSafe,
                        requestCard,
                        onAccept,
                        badgeCount, headerTitle, headerSubtitle,
                        onHeaderTap,
                        onAction,
                        metric1, metric2, metric3, metric4, metric5, metric6, metric7, metric8, metric9, metric10, metric11, (RenderContext) object, ((Integer) object2).intValue());

            // Every kind other than 0, including negative values, comes here with exactly the same
            // arguments as the case above.
            default:
                return ChatScreenKt.createChatScreenContent(conversation,
                        messages,
                        timestamp,
                        showTyping,
                        showHeader,
                        canSend,
                        isMuted,
                        isBlocked,
                        unreadCount,
                        selectedId,
                        onBack,
                        onInfo,
                        onCall,
                        onVideo,
                        onMore,
                        isLoading,
                        onLongPress,
                        showScamWarning,
                        showRequest,
                        isFocused,
                        draft,
                        onDraftChange,
                        isGroup,
                        onSend,
                        subtitle,
                        onAttach,
                        onEmoji,
                        onVoice,
                        onSelect,
                        onCopy,
                        onDelete,
                        onForward,
                        onReact,
                        onReply,
                        onEdit,
                        content,
                        onPhoto,
                        onCamera,
                        onScroll,
                        onDismiss,
                        attachments,
                        onReadReceipt,
                        weddingStatus,
                        label,
                        isPinned,
                        nickname,
                        avatarUrl,
                        onProfile,
                        onReport,
                        pendingCount,
                        onPending,
                        maxLength,
                        isEnabled,
                        onRetry,
                        onCancelAction,
                        onSubmit,
                        placeholder,
                        minLines,
                        maxLines,
                        allowsMedia,
                        mediaHint,
                        isOnline,
                        isActive,
                        onStart,
                        onStop,
                        onOpen,
                        onClose,
                        isPremium,
                        onUpgrade,
                        isSafe,
                        requestCard,
                        onAccept,
                        badgeCount, headerTitle, headerSubtitle,
                        onHeaderTap,
                        onAction,
                        metric1, metric2, metric3, metric4, metric5, metric6, metric7, metric8, metric9, metric10, metric11, (RenderContext) object, ((Integer) object2).intValue());
        }
    }
}
