/*
 * Binds the four view fields of a DesktopAppActivity. inject looks up each view by resource id in
 * source through the Finder, casts it when the field is a GridView or TextView, and stores it on
 * the target. reset sets the same four fields back to null. Each lookup is required, so a missing
 * view makes injection fail rather than leave a null field.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class DesktopAppActivity$$ViewInjector<T extends me.velnenia.sandbox.ui.activity.DesktopAppActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361911, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, 2131361914, "field 'grid_apps'");
    target.grid_apps = finder.castView(view, 2131361914, "field 'grid_apps'");
    view = finder.findRequiredView(source, 2131361871, "field 'file_bottom_layout_tips'");
    target.file_bottom_layout_tips = view;
    view = finder.findRequiredView(source, 2131361872, "field 'file_bottom_txt_tips'");
    target.file_bottom_txt_tips = finder.castView(view, 2131361872, "field 'file_bottom_txt_tips'");
  }

  @Override public void reset(T target) {
    target.view = null;
    target.grid_apps = null;
    target.file_bottom_layout_tips = null;
    target.file_bottom_txt_tips = null;
  }
}
