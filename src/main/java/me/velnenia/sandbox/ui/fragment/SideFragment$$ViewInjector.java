/*
 * Binding helper that ButterKnife.inject uses for SideFragment. inject finds each view by its
 * numeric resource id in the source, casts it to the field's type and assigns six fields. reset
 * sets the same six fields back to null. The text passed with each lookup names the field and goes
 * into the error ButterKnife raises when a required view is missing.
 */
package me.velnenia.sandbox.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class SideFragment$$ViewInjector<T extends me.velnenia.sandbox.ui.fragment.SideFragment> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, 2131361924, "field 'txtDrawerVersionNum'");
      target.txtDrawerVersionNum = finder.castView(view, 2131361924, "field 'txtDrawerVersionNum'");
      view = finder.findRequiredView(source, 2131361927, "field 'txtDrawerInfoReply'");
      target.txtDrawerInfoReply = finder.castView(view, 2131361927, "field 'txtDrawerInfoReply'");
      view = finder.findRequiredView(source, 2131361919, "field 'tv_lock_status'");
      target.tv_lock_status = finder.castView(view, 2131361919, "field 'tv_lock_status'");
      view = finder.findRequiredView(source, 2131361918, "field 'drawerLogo'");
      target.drawerLogo = finder.castView(view, 2131361918, "field 'drawerLogo'");
      view = finder.findRequiredView(source, 2131361917, "field 'themeBg'");
      // themeBg is declared as a plain View, so it is assigned without a cast.
      target.themeBg = view;
      view = finder.findRequiredView(source, 2131361920, "field 'side_btn'");
      target.side_btn = finder.castView(view, 2131361920, "field 'side_btn'");
    }

    /**
     * Called through ButterKnife.reset in onDestroyView, which is why the fragment's handlers
     * check these fields for null.
     */
    @Override public void reset(T target) {
      target.txtDrawerVersionNum = null;
      target.txtDrawerInfoReply = null;
      target.tv_lock_status = null;
      target.drawerLogo = null;
      target.themeBg = null;
      target.side_btn = null;
    }
  }
