/*
 * Binds AppPermissionActivity's title, explanation and list views by id. inject finds each
 * required view in the source and casts it to the field's type; the quoted field name describes
 * the view if it is missing. reset sets the three fields to null so the activity stops holding the
 * views.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class AppPermissionActivity$$ViewInjector<T extends AppPermissionActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.permission_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.permission_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.permission_explain, "field 'permissionExplain'");
        target.permissionExplain = finder.castView(view, R.id.permission_explain, "field 'permissionExplain'");
        view = finder.findRequiredView(source, R.id.permission_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.permission_listview, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.permissionExplain = null;
        target.listView = null;
    }
}
