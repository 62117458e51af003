/*
 * A member's profile opened full screen: the top bar with favourite and overflow menu, the photo
 * pager (tap to open the zoomable viewer), name and details, shared points, then Like / Message
 * (or Unblock). The menu's share, report and block choices are confirmed in the dialogs below.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.launch

/**
 * Per-profile UI state is remembered with p.id as key, so opening another member resets the menu,
 * dialogs, viewer and edge nudge. The menuOpen, shareConfirm, reportOpen and blockConfirm holders
 * go to ProfileScaffoldContent and are read by the dialogs at the end of this function.
 */
@Composable
internal fun ProfileFullScreen(
    p: Profile,
    isFavorite: Boolean,
    hasContactSecured: Boolean,
    isLiked: Boolean,
    hasConversation: Boolean,
    isBlocked: Boolean,
    lifeProject: String,
    onBlockToggle: () -> Unit,
    onClose: () -> Unit,
    onLike: () -> Unit,
    onMessage: () -> Unit,
    onReport: (String) -> Boolean,
    onToggleFavorite: () -> Unit,
    isPremium: Boolean,
    onEngagePremium: () -> Unit,
    premiumStatus: String,
    canVerify: Boolean,
    onExclusiveAction: () -> Unit,
    sameGenderExplorer: Boolean,
    residenceCountry: String,
    onRecordFamilyRequest: () -> Unit,
    matchContext: MatchContext,
    photosSettled: Boolean,
    previewMode: Boolean = false,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The context and the coroutine scope are not keyed; only these holders start over for each
    // profile.
    val menuOpen = remember(p.id) { mutableStateOf(false) }
    val shareConfirm = remember(p.id) { mutableStateOf<String?>(null) }
    val reportOpen = remember(p.id) { mutableStateOf(false) }
    val blockConfirm = remember(p.id) { mutableStateOf(false) }
    // -1 keeps the photo viewer closed; a tap on a shown photo sets its index.
    val viewerIndexState = remember(p.id) { mutableStateOf(-1) }

    // Photos past the first stay locked without premium, so only the first one opens in the viewer.
    val profilePhotos = p.photos.ifEmpty { listOf(p.photo).filter { it.isNotBlank() } }
    // The pager has at least one page and may have more pages than known URLs. With photoCount 4
    // and one URL there are 4 pages; with photoCount 0 and no URLs there is still 1 page.
    val photoPageCount = maxOf(p.photoCount, profilePhotos.size, 1)
    // Without premium the viewer gets only the first URL. With three URLs, a non-premium viewer
    // list has one entry.
    val viewerPhotos = if (isPremium) profilePhotos else profilePhotos.take(1)
    val photoPager = rememberPagerState { photoPageCount }
    // This offset is animated by stepNudgeCoroutine when a step would leave the page range.
    val edgeNudge = remember(p.id) { Animatable(0f) }
    // A step past either end bounces instead of turning the page.
    val stepPhoto: (Int) -> Unit = { dir ->
        val target = photoPager.currentPage + dir
        scope.launch {
            // On page 0 with dir -1 the target is -1, which is outside 0 until photoPageCount, so
            // the nudge runs instead. Both branches run in the launched coroutine because page
            // scrolling suspends.
            if (target in 0 until photoPageCount) photoPager.animateScrollToPage(target)
            else stepNudgeCoroutine(edgeNudge, dir)
        }
    }
    // Only the exact value "Femme" picks the wife label; any other gender, including blank, gets
    // the husband label.
    val proposalLabel = if (p.gender == "Femme") tr("Proposer comme épouse", "Suggest as a wife")
    else tr("Proposer comme époux", "Suggest as a husband")
    // These share texts are rebuilt on each composition from the profile's name, age and city. The
    // same strings feed both the dialog body and the share action, so what is shown is what is
    // sent.
    val profileShareText = tr(
        "Découvre le profil de ${p.name} sur Bon Foyer : $INVITE_DOWNLOAD_LINK",
        "Have a look at ${p.name}'s profile on Bon Foyer: $INVITE_DOWNLOAD_LINK",
    )
    val proposalText = tr(
        "Je te propose ${p.name}, ${ageLabel(p.age)}, ${p.city}, rencontré(e) sur Bon Foyer : $INVITE_DOWNLOAD_LINK",
        "I suggest ${p.name}, ${ageLabel(p.age)}, ${p.city}, met on Bon Foyer: $INVITE_DOWNLOAD_LINK",
    )
    val familyText = tr(
        "J’aimerais avoir ton avis sur ${p.name}, ${ageLabel(p.age)}, ${p.city}, rencontré(e) sur Bon Foyer.",
        "I would like your opinion on ${p.name}, ${ageLabel(p.age)}, ${p.city}, met on Bon Foyer.",
    )
    // These labels are resolved here and handed to FamilyRequestAction, which runs later in a
    // coroutine.
    val familyAskByLink = tr("Donne-moi ton avis ici :", "Give me your opinion here:")
    val familyAskByReply = tr("Réponds-moi ici pour me donner ton avis.", "Reply here to give me your opinion.")
    val familyLinkCreated = tr("Lien d’avis créé", "Opinion link created")
    // The request is recorded once the message is shared; with a link from the server the family answers there.
    val askFamily: () -> Unit = {
        scope.launch {
            // The share and the request record happen inside FamilyRequestAction, off the
            // composition, in the remembered scope.
            FamilyRequestAction(context, p, familyText, familyAskByLink, familyAskByReply, onRecordFamilyRequest, familyLinkCreated)
        }
    }

    Column(Modifier.fillMaxSize()) {
        // The top bar and its overflow menu only set the holders passed in. The dialogs further
        // down react to those holders.
        ProfileScaffoldContent(
            previewMode, onClose, p, onToggleFavorite, isFavorite, menuOpen, sameGenderExplorer, isBlocked,
            onBlockToggle, proposalLabel, shareConfirm, reportOpen, blockConfirm,
        )
        // weight(1f) gives the list the leftover height, which keeps the action area below it
        // pinned to the bottom of the column.
        LazyColumn(Modifier.weight(1f)) {
            item {
                // The pager item receives viewerIndexState, so a tap on a shown photo sets the
                // index that opens the viewer dialog below.
                ProfileFullScreenLambda(
                    photoPager, edgeNudge, photoPageCount, previewMode, p, profilePhotos, isPremium, p.photoCount,
                    onEngagePremium, viewerPhotos, stepPhoto, viewerIndexState, photosSettled,
                )
            }
            item { ProfileSharedPoints(p, matchContext) }
            // The returned lambda is invoked with this LazyItemScope as its receiver.
            item { ProfileFullScreenItemLambda(p, previewMode)(this) }
        }
        // In preview mode no action area is drawn at all: no unblock, exclusive period, like or
        // message.
        if (!previewMode) {
            if (isBlocked) {
                ProfileFullScreenBlock(p, onBlockToggle)
            } else {
                // The exclusive period is offered only once a conversation exists with a verified,
                // unblocked member.
                if (canVerify) {
                    // The label switches on premiumStatus. Only the value "none" gives the propose
                    // text; any other status shows the see text.
                    TextButton(onClick = onExclusiveAction, modifier = Modifier.padding(horizontal = 16.dp).pressScale()) {
                        Text(
                            if (premiumStatus == "none") tr("Proposer une période exclusive", "Propose an exclusive period")
                            else tr("Voir la période exclusive", "See the exclusive period"),
                        )
                    }
                }
                // The like and message actions receive the liked, premium and contact flags so
                // they can pick their own state.
                ProfileFullScreenActions(p, isLiked, isPremium, hasContactSecured, onLike, onMessage)
            }
        }
    }

    // The viewer opens only when an index was set and there is at least one viewable photo, so an
    // empty list never opens a blank dialog.
    if (viewerIndexState.value >= 0 && viewerPhotos.isNotEmpty()) {
        // usePlatformDefaultWidth = false lets the viewer span the full screen width instead of
        // the dialog default.
        Dialog(
            onDismissRequest = { viewerIndexState.value = -1 },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // Closing the viewer writes -1 back, which removes the dialog on the next composition.
            FullScreenPhotoViewerContent(viewerIndexState.value, viewerPhotos, { viewerIndexState.value = -1 }, p.name)()
        }
    }
    // The kind selects title, body and confirm action: "family", "proposal", or anything else for
    // a plain profile share. null hides the dialog.
    shareConfirm.value?.let { kind ->
        AlertDialog(
            onDismissRequest = { shareConfirm.value = null },
            title = {
                when (kind) {
                    "family" -> Text(tr("Demander l’avis des proches", "Ask loved ones for their opinion"))
                    "proposal" -> Text(proposalLabel)
                    else -> shareProfileTitle()
                }
            },
            text = {
                Text(
                    when (kind) {
                        "family" -> familyText
                        "proposal" -> proposalText
                        else -> profileShareText
                    },
                )
            },
            confirmButton = { ProfileFullScreenShareDialogLambda(kind, askFamily, context, proposalText, profileShareText, shareConfirm)() },
            dismissButton = { TextButton(onClick = { shareConfirm.value = null }) { ProfileCancelLabel(this) } },
        )
    }
    if (reportOpen.value) {
        // The dialog closes after onSubmit whatever Boolean onReport returns.
        ReportReasonDialog(
            name = p.name,
            onDismiss = { reportOpen.value = false },
            onSubmit = { reason ->
                onReport(reason)
                reportOpen.value = false
            },
        )
    }
    if (blockConfirm.value) {
        // Confirming hands onBlockToggle, onClose and the holder to
        // ProfileFullScreenBlockDialogLambda; dismissing only clears the holder.
        AlertDialog(
            onDismissRequest = { blockConfirm.value = false },
            title = { Text(tr("Bloquer ${p.name} ?", "Block ${p.name}?")) },
            text = {
                Text(
                    tr(
                        "${p.name} ne pourra plus vous écrire et ne vous sera plus proposé(e).",
                        "${p.name} will no longer be able to write to you or be suggested to you.",
                    ),
                )
            },
            confirmButton = { ProfileFullScreenBlockDialogLambda(onBlockToggle, onClose, blockConfirm)() },
            dismissButton = { ProfileFullScreenBlockConfirmLambda(blockConfirm)() },
        )
    }
}

/** One photo page of the profile pager; a tap on a shown photo opens it in the viewer. */
@Composable
internal fun PagerScope.ProfilePhotoPage(
    profile: Profile,
    profilePhotos: List<String>,
    isPremium: Boolean,
    photoCount: Int,
    onGoPremium: () -> Unit,
    viewerPhotos: List<String>,
    stepPhoto: (Int) -> Unit,
    viewerIndexState: MutableState<Int>,
    photosSettled: Boolean,
    page: Int,
) {
    // ProfilePhotoPager returns a lambda that is invoked here with this PagerScope and the page.
    // The tap callback turns a page tap into an index for the viewer.
    ProfilePhotoPager(
        profilePhotos, isPremium, photoCount, onGoPremium, viewerPhotos, stepPhoto, profile,
        { index -> viewerIndexState.value = index }, photosSettled,
    )(this, page)
}

/** Up to three points this member shares with the user. */
@Composable
private fun ProfileSharedPoints(profile: Profile, matchContext: MatchContext) {
    // At most three reasons are requested, then only ACCORD ones are kept. If two of the three are
    // other kinds, one line shows.
    val shared = matchReasons(profile, matchContext, 3).filter { it.kind == ReasonKind.ACCORD }
    // With no shared point, no card and no padding are drawn.
    if (shared.isNotEmpty()) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            FicheCard(tr("Vos points communs", "What you share")) {
                shared.forEach { reason -> Text(reason.icon + " " + reason.label()) }
            }
        }
    }
}
