/*
 * Binds AppServiceActivity's title and service list views by id. inject finds each required view
 * in the source and casts it to the field's type, and reset sets both fields to null so the
 * activity stops holding them.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class AppServiceActivity$$ViewInjector<T extends AppServiceActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = finder.findRequiredView(source, R.id.app_service_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.app_service_list, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        target.txt_title = null;
        target.listView = null;
    }
}
