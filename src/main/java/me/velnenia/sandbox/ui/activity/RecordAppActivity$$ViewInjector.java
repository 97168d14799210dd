/*
 * ButterKnife injector for RecordAppActivity. inject finds the list, the title, the three mode
 * labels and the tips view by id in source and assigns them to the target; reset clears the same
 * six fields. Every lookup uses findRequiredView, so a layout lacking any of these ids fails
 * injection.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class RecordAppActivity$$ViewInjector<T extends RecordAppActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.toolbar_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.mode_1, "field 'mode_1'");
    target.mode_1 = finder.castView(view, R.id.mode_1, "field 'mode_1'");
    view = finder.findRequiredView(source, R.id.mode_2, "field 'mode_2'");
    target.mode_2 = finder.castView(view, R.id.mode_2, "field 'mode_2'");
    view = finder.findRequiredView(source, R.id.mode_3, "field 'mode_3'");
    target.mode_3 = finder.castView(view, R.id.mode_3, "field 'mode_3'");
    // layout_tips is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layout_tips'");
    target.layout_tips = view;
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.titleTV = null;
    target.mode_1 = null;
    target.mode_2 = null;
    target.mode_3 = null;
    target.layout_tips = null;
  }
}
