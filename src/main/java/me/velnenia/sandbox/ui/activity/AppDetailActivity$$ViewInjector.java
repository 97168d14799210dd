/*
 * Binds the ten view fields of an AppDetailActivity to the views under source, and clears them in
 * reset. Each lookup goes by layout id through the finder. Fields of plain View type are assigned
 * as found; the rest are cast to their declared type. AppDetailActivity2's injector extends this
 * one and calls inject and reset here first, so these fields are bound for it too.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class AppDetailActivity$$ViewInjector<T extends AppDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description. Every listed
    // view must therefore exist in whichever layout is in use, including the subclass's.
    view = finder.findRequiredView(source, 2131361878, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131361878, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131361880, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, 2131361880, "field 'iv_icon'");
    view = finder.findRequiredView(source, 2131361881, "field 'tv_info_01'");
    target.tv_info_01 = finder.castView(view, 2131361881, "field 'tv_info_01'");
    view = finder.findRequiredView(source, 2131361882, "field 'tv_info_02'");
    target.tv_info_02 = finder.castView(view, 2131361882, "field 'tv_info_02'");
    view = finder.findRequiredView(source, 2131361883, "field 'tv_info_03'");
    target.tv_info_03 = finder.castView(view, 2131361883, "field 'tv_info_03'");
    view = finder.findRequiredView(source, 2131361885, "field 'lv_detail'");
    target.lv_detail = finder.castView(view, 2131361885, "field 'lv_detail'");
    view = finder.findRequiredView(source, 2131361886, "field 'shadow'");
    target.shadow = view;
    view = finder.findRequiredView(source, 2131361874, "field 'layout_bottom'");
    target.layout_bottom = view;
    view = finder.findRequiredView(source, 2131361884, "field 'layout_tips'");
    target.layout_tips = view;
    view = finder.findRequiredView(source, 2131361890, "field 'btn_2'");
    target.btn_2 = view;
  }

  @Override public void reset(T target) {
    target.tv_title = null;
    target.iv_icon = null;
    target.tv_info_01 = null;
    target.tv_info_02 = null;
    target.tv_info_03 = null;
    target.lv_detail = null;
    target.shadow = null;
    target.layout_bottom = null;
    target.layout_tips = null;
    target.btn_2 = null;
  }
}
