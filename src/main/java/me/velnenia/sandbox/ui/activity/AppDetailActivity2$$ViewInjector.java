/*
 * Adds the three mode views of AppDetailActivity2 to the base detail bindings. inject and reset
 * each call the base version first, so the ten base fields are handled before mode_1, mode_2 and
 * middle.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AppDetailActivity2$$ViewInjector<T extends AppDetailActivity2> extends AppDetailActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361956, "field 'mode_1'");
    target.mode_1 = view;
    view = finder.findRequiredView(source, 2131361957, "field 'mode_2'");
    target.mode_2 = view;
    view = finder.findRequiredView(source, 2131361818, "field 'middle'");
    target.middle = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mode_1 = null;
    target.mode_2 = null;
    target.middle = null;
  }
}
