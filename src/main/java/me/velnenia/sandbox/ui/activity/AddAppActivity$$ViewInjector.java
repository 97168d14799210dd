/*
 * Binds the eight view fields of an AddAppActivity to the views under source, and clears them
 * again. inject looks each one up by its layout id through the finder, and reset nulls the same
 * eight, so a field added to one method must be added to the other.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AddAppActivity$$ViewInjector<T extends AddAppActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source lacks the id; castView
    // then converts the view to the field's declared type.
    view = finder.findRequiredView(source, 2131361873, "field 'listView'");
    target.listView = finder.castView(view, 2131361873, "field 'listView'");
    view = finder.findRequiredView(source, 2131361877, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, 2131361877, "field 'btnAdd'");
    view = finder.findRequiredView(source, 2131361875, "field 'iv_lock'");
    target.iv_lock = finder.castView(view, 2131361875, "field 'iv_lock'");
    view = finder.findRequiredView(source, 2131361871, "field 'layout_tip'");
    // Fields declared as plain View take the found view without a cast.
    target.layout_tip = view;
    view = finder.findRequiredView(source, 2131361876, "field 'layout_btn'");
    target.layout_btn = view;
    view = finder.findRequiredView(source, 2131361868, "field 'et_search'");
    target.et_search = finder.castView(view, 2131361868, "field 'et_search'");
    view = finder.findRequiredView(source, 2131361865, "field 'layout_search'");
    target.layout_search = view;
    view = finder.findRequiredView(source, 2131361863, "field 'rl_title'");
    target.rl_title = view;
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.btnAdd = null;
    target.iv_lock = null;
    target.layout_tip = null;
    target.layout_btn = null;
    target.et_search = null;
    target.layout_search = null;
    target.rl_title = null;
  }
}
