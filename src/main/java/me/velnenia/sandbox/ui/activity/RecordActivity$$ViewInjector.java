/*
 * ButterKnife injector for RecordActivity. inject looks up the pager and the two tab views by id
 * in source and assigns them to the target's public fields; reset nulls the same three fields
 * again.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class RecordActivity$$ViewInjector<T extends RecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = finder.castView(view, R.id.vp_main, "field 'vp_main'");
    view = finder.findRequiredView(source, R.id.tv_tab_list, "field 'tv_tab_list'");
    target.tv_tab_list = finder.castView(view, R.id.tv_tab_list, "field 'tv_tab_list'");
    view = finder.findRequiredView(source, R.id.tv_tab_box, "field 'tv_tab_box'");
    target.tv_tab_box = finder.castView(view, R.id.tv_tab_box, "field 'tv_tab_box'");
  }

  @Override public void reset(T target) {
    target.vp_main = null;
    target.tv_tab_list = null;
    target.tv_tab_box = null;
  }
}
