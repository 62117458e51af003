/*
 * Holds forty-six values captured at construction and passes them all, in constructor order, to
 * MessagesScreenKt.messagesListContent each time invoke(Object) runs, adding the argument cast to
 * u.q_2 as the final parameter. There is one target call and no branching. The fields are final
 * and set once. The lists, sets, map and the two ArrayLists are stored by reference, so later
 * changes callers make to those collections are seen on the next invoke.
 */
package com.brarito.bonfoyer;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessagesTransform implements b4.c_2 {
    public final boolean enabled;
    public final String value;
    public final List $items;
    public final List $indexes;
    public final int $x;
    /**
     * Typed ArrayList rather than List, so the constructor takes only ArrayList instances for
     * these two positions.
     */
    public final ArrayList $actualPendingOps;
    public final ArrayList $failedOps;
    public final List $history;
    public final Q.d0_2 messages$delegate;
    public final Q.d0_2 filesDir;
    public final h0.f_2 $stateGet;
    public final C0.a1_2 $formViewModel;
    public final h0.o_2 localStore;
    public final b4.c_2 $onSignIn;
    public final int $y;
    public final int intent;
    public final Q.d0_2 listState;
    public final Q.d0_2 profiles;
    public final b4.a_2 rawValue;
    public final SharedPreferences $preferences;
    public final u.y_2 $lazyListState;
    public final Set $keys;
    public final b4.c_2 $resultFactory;
    public final Q.d0_2 $draft$delegate;
    public final Q.d0_2 $resultProvider;
    public final Set $formField;
    public final Set $formAdapter;
    public final Map $scope;
    public final b4.c_2 $onDismiss;
    public final b4.c_2 $onExportData;
    public final b4.c_2 $onUpgrade;
    public final b4.e_2 scheme;
    public final b4.c_2 $onLogout;
    public final NativeStore $config;
    public final List $extra;
    public final b4.a_2 $index;
    public final Set $activeUsers;
    public final Q.d0_2 $query$delegate;
    public final Set pendingOp;
    public final Set hanging;
    public final Set resolver;
    public final Set provider;
    public final Set reportReason;
    public final Set archived;
    public final Set onCreate;
    public final b4.a_2 $onClose;

    /**
     * Parameter order is the only link between a value and its field. Many neighbours share a type
     * (Set, b4.c_2, Q.d0_2, int), so swapping two such arguments at a call site still compiles and
     * hands messagesListContent the wrong value.
     */
    public MessagesTransform(boolean z, String str, List list, List list2, int i, ArrayList arrayList, ArrayList arrayList2, List list3, Q.d0_2 mutableState, Q.d0_2 mutableState2, h0.f_2 navigator, C0.a1_2 profileBox, h0.o_2 listState, b4.c_2 transform, int i2, int i3, Q.d0_2 mutableState3, Q.d0_2 mutableState4, b4.a_2 thunk, SharedPreferences sharedPreferences, u.y_2 lazyListState, Set set, b4.c_2 transform2, Q.d0_2 mutableState5, Q.d0_2 mutableState6, Set set2, Set set3, Map map, b4.c_2 transform3, b4.c_2 transform4, b4.c_2 transform5, b4.e_2 function2, b4.c_2 transform6, NativeStore nativeStore, List list4, b4.a_2 thunk2, Set set4, Q.d0_2 mutableState7, Set set5, Set set6, Set set7, Set set8, Set set9, Set set10, Set set11, b4.a_2 thunk3) {
        this.enabled = z;
        this.value = str;
        this.$items = list;
        this.$indexes = list2;
        // $x, $y and intent are three ints kept apart by other values, and they reach the call in
        // that order.
        this.$x = i;
        this.$actualPendingOps = arrayList;
        this.$failedOps = arrayList2;
        this.$history = list3;
        this.messages$delegate = mutableState;
        this.filesDir = mutableState2;
        this.$stateGet = navigator;
        this.$formViewModel = profileBox;
        // The h0.o_2 parameter named listState lands in the field localStore, while the field
        // listState takes the Q.d0_2 mutableState3, so names do not line up between parameters and
        // fields.
        this.localStore = listState;
        this.$onSignIn = transform;
        this.$y = i2;
        this.intent = i3;
        this.listState = mutableState3;
        this.profiles = mutableState4;
        this.rawValue = thunk;
        this.$preferences = sharedPreferences;
        this.$lazyListState = lazyListState;
        this.$keys = set;
        this.$resultFactory = transform2;
        this.$draft$delegate = mutableState5;
        this.$resultProvider = mutableState6;
        this.$formField = set2;
        this.$formAdapter = set3;
        this.$scope = map;
        this.$onDismiss = transform3;
        this.$onExportData = transform4;
        this.$onUpgrade = transform5;
        this.scheme = function2;
        this.$onLogout = transform6;
        this.$config = nativeStore;
        this.$extra = list4;
        this.$index = thunk2;
        this.$activeUsers = set4;
        this.$query$delegate = mutableState7;
        this.pendingOp = set5;
        this.hanging = set6;
        this.resolver = set7;
        this.provider = set8;
        this.reportReason = set9;
        this.archived = set10;
        this.onCreate = set11;
        this.$onClose = thunk3;
    }

    @Override // b4.c_2
    public final Object invoke(Object obj) {
        // The argument is cast before any captured value is read, so a wrong type fails at once
        // with ClassCastException and nothing is called.
        u.q_2 lazyListScope = (u.q_2) obj;
        // The cast argument goes last, after all forty-six captured values.
        return MessagesScreenKt.messagesListContent(this.enabled, this.value, this.$items, this.$indexes, this.$x, this.$actualPendingOps, this.$failedOps, this.$history, this.messages$delegate, this.filesDir, this.$stateGet, this.$formViewModel, this.localStore, this.$onSignIn, this.$y, this.intent, this.listState, this.profiles, this.rawValue, this.$preferences, this.$lazyListState, this.$keys, this.$resultFactory, this.$draft$delegate, this.$resultProvider, this.$formField, this.$formAdapter, this.$scope, this.$onDismiss, this.$onExportData, this.$onUpgrade, this.scheme, this.$onLogout, this.$config, this.$extra, this.$index, this.$activeUsers, this.$query$delegate, this.pendingOp, this.hanging, this.resolver, this.provider, this.reportReason, this.archived, this.onCreate, this.$onClose, lazyListScope);
    }
}
