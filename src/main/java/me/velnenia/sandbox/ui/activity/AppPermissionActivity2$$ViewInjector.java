/*
 * Binds AppPermissionActivity2's title, expandable list and bottom tips views by id. inject finds
 * each required view in the source, casting the first two to their field types and storing the
 * tips view as plain View. reset sets all three fields to null so the activity stops holding the
 * views.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class AppPermissionActivity2$$ViewInjector<T extends AppPermissionActivity2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.permission_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.permission_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.expand_permission_list, "field 'expandableListView'");
        target.expandableListView = finder.castView(view, R.id.expand_permission_list, "field 'expandableListView'");
        view = finder.findRequiredView(source, R.id.file_bottom_txt_tips, "field 'file_bottom_txt_tips'");
        target.file_bottom_txt_tips = view;
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.expandableListView = null;
        target.file_bottom_txt_tips = null;
    }
}
