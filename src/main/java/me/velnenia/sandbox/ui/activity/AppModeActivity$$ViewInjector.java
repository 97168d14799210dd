/*
 * Binds AppModeActivity's three views by resource id. inject finds each required view in the given
 * source, casts the title to TextView, and stores the two footer buttons as plain View. reset sets
 * all three fields back to null so the activity stops holding the views.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import me.velnenia.sandbox.R;

public class AppModeActivity$$ViewInjector<T extends AppModeActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = finder.findRequiredView(source, R.id.btn_footer_add, "field 'btn_add'");
        target.btn_add = view;

        view = finder.findRequiredView(source, R.id.btn_footer_del, "field 'btn_del'");
        target.btn_del = view;
    }

    @Override
    public void reset(T target) {
        target.txt_title = null;
        target.btn_add = null;
        target.btn_del = null;
    }
}
