/*
 * Binds the fragment's annotated view fields to views found by id in the given source, and clears
 * them again on reset.
 */
package me.velnenia.sandbox.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.velnenia.sandbox.R;

public class BaseSafeFragment$$ViewInjector<T extends BaseSafeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView fails, naming the quoted field, when the id is absent. castView is used
   * where the field's type is narrower than View.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_tips, "field 'txtTips'");
    target.txtTips = finder.castView(view, R.id.txt_tips, "field 'txtTips'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = view;
    view = finder.findRequiredView(source, R.id.lv_apps2, "field 'lv_apps'");
    target.lv_apps = finder.castView(view, R.id.lv_apps2, "field 'lv_apps'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.shadow = view;
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_bottom = view;
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layout_btn'");
    target.layout_btn = view;
    view = finder.findRequiredView(source, R.id.btn_all, "field 'btn_all'");
    target.btn_all = view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = view;
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btn_clear'");
    target.btn_clear = finder.castView(view, R.id.btn_clear, "field 'btn_clear'");
    view = finder.findRequiredView(source, R.id.layout_btn_clear, "field 'layout_btn_clear'");
    target.layout_btn_clear = finder.castView(view, R.id.layout_btn_clear, "field 'layout_btn_clear'");
  }

  /**
   * Nulls every bound field, so the fragment keeps no references into a discarded view tree.
   */
  @Override public void reset(T target) {
    target.txtTips = null;
    target.tips = null;
    target.lv_apps = null;
    target.shadow = null;
    target.layout_bottom = null;
    target.layout_btn = null;
    target.btn_all = null;
    target.btn_ok = null;
    target.btn_clear = null;
    target.layout_btn_clear = null;
  }
}
