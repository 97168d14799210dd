/*
 * Binds layout_tips to the view with its id, failing if that id is missing, and nulls it again on
 * reset.
 */
package me.velnenia.sandbox.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.velnenia.sandbox.R;

public class RecordAppFragment$$ViewInjector<T extends RecordAppFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_tips, "field 'layout_tips'");
    target.layout_tips = view;
  }

  @Override public void reset(T target) {
    target.layout_tips = null;
  }
}
