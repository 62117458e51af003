/*
 * Receives one u.q_2 value and passes it, after the captured list, map, set, store, callbacks and
 * flag, to the notifications screen's itemContent, returning its result. There is no variant, so
 * every call takes the same path.
 */
package com.brarito.bonfoyer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Item content of the notifications settings list, bound to the captured screen state.
public final class NotificationsSettingsFunction implements Function1 {
  public final List people;
  public final Map labels;
  public final Set selected;
  public final NativeStore store;
  public final Function0 onToggle;
  public final Function1 onSave;
  public final Function1 onCancel;
  public final boolean enabled;
  /**
   * store comes before selected here but after it in the itemContent call; their different types
   * turn an accidental swap into a compile error.
   */
  public NotificationsSettingsFunction(List people, Map labels, NativeStore store, Set selected, Function0 onToggle, Function1 onSave, Function1 onCancel, boolean enabled) {
    this.people = people;
    this.labels = labels;
    this.selected = selected;
    this.store = store;
    this.onToggle = onToggle;
    this.onSave = onSave;
    this.onCancel = onCancel;
    this.enabled = enabled;
  }
  @Override
  public java.lang.Object invoke(java.lang.Object input) {
    final u.q_2 scope = (u.q_2)input;
    final Function1 onSave = this.onSave;
    final Function1 onCancel = this.onCancel;
    return SettingsScreensKt$NotificationsScreen$2$1$2.itemContent(people, labels, selected, store, onToggle, onSave, onCancel, enabled, scope);
  }
}
