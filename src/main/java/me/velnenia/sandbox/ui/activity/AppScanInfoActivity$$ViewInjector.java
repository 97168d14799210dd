/*
 * Binds AppScanInfoActivity's eleven views by id. inject finds each required view in the source.
 * Fields typed as TextView, ListView, CheckBox, EditText or ImageView are cast to that type, while
 * the search bar, title bar, help layout and main layout are stored as plain View. reset sets all
 * eleven fields to null so the activity stops holding the views.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class AppScanInfoActivity$$ViewInjector<T extends AppScanInfoActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scan_info_title, "field 'tv_info_title'");
        target.tv_info_title = finder.castView(view, R.id.scan_info_title, "field 'tv_info_title'");
        view = finder.findRequiredView(source, R.id.lv_scan_info, "field 'lv_scan_result'");
        target.lv_scan_result = finder.castView(view, R.id.lv_scan_info, "field 'lv_scan_result'");
        // R.id.lock_checkbox is cast into iv_lock, the materialdesign CheckBox field, and the
        // activity's onClickEvent also has a case for this id.
        view = finder.findRequiredView(source, R.id.lock_checkbox, "field 'iv_lock'");
        target.iv_lock = finder.castView(view, R.id.lock_checkbox, "field 'iv_lock'");
        view = finder.findRequiredView(source, R.id.et_scan_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_scan_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.layout_scan_search, "field 'layout_search'");
        target.layout_search = view;
        // The activity reads rl_title's laid-out height when its window gains focus.
        view = finder.findRequiredView(source, R.id.rl_scan_title, "field 'rl_title'");
        target.rl_title = view;
        view = finder.findRequiredView(source, R.id.scan_help_image_top, "field 'view_help_arrow'");
        target.view_help_arrow = finder.castView(view, R.id.scan_help_image_top, "field 'view_help_arrow'");
        view = finder.findRequiredView(source, R.id.scan_help_image_bottom, "field 'view_help_bottom'");
        target.view_help_bottom = finder.castView(view, R.id.scan_help_image_bottom, "field 'view_help_bottom'");
        view = finder.findRequiredView(source, R.id.scan_help_txt, "field 'tv_help_txt'");
        target.tv_help_txt = finder.castView(view, R.id.scan_help_txt, "field 'tv_help_txt'");
        // layout_help and layout_main are changed together by the activity's help display methods:
        // overlay visibility and main background color.
        view = finder.findRequiredView(source, R.id.layout_help, "field 'layout_help'");
        target.layout_help = view;
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
        target.layout_main = view;
    }

    @Override
    public void reset(T target) {
        target.tv_info_title = null;
        target.lv_scan_result = null;
        target.iv_lock = null;
        target.et_search = null;
        target.layout_search = null;
        target.rl_title = null;
        target.view_help_arrow = null;
        target.view_help_bottom = null;
        target.tv_help_txt = null;
        target.layout_help = null;
        target.layout_main = null;
    }
}
