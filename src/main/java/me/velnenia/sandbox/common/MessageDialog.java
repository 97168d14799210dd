/*
 * Custom dialog with a title, a message, a positive button, an optional negative button and a
 * tappable "don't show again" row. Text and the negative button's label and listener are kept in
 * fields and applied to the views in onCreate, which the first show call triggers. show then fades
 * the root layout in and scales the dialog panel. The separate click and touch handler classes
 * read the package-private listener fields and dialogView, and they dismiss the dialog before
 * forwarding a click.
 */
package me.velnenia.sandbox.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;
import com.gc.materialdesign.views.CheckBox;

import me.velnenia.sandbox.R;

public class MessageDialog extends Dialog {

    private Context context;
    private String message;
    private String title;
    private String negativeText;

    private TextView messageView;
    private TextView titleView;
    private ButtonFlat positiveButton;
    private ButtonFlat negativeButton;
    private View rootView;

    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;

    View dialogView;

    public MessageDialog(Context context, String title, String message){
        // The translucent theme lets the root layout cover the window, so touches around the panel
        // reach OutsideTouchDismisser.
        super(context, android.R.style.Theme_Translucent);
        this.context = context;
        this.message = message;
        this.title = title;
    }

    public ButtonFlat getPositiveButton() {
        return positiveButton;
    }

    /**
     * Before onCreate only the field is stored, and PositiveClickListener reads it later. After
     * onCreate the given listener replaces that dismissing wrapper on the button.
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        if(positiveButton != null) {
            positiveButton.setOnClickListener(positiveListener);
        }
    }

    /**
     * messageView exists only after onCreate, so this must not be called before the dialog has
     * been created.
     */
    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    /**
     * Takes effect only if called before onCreate, because onCreate is the only place the negative
     * button is shown and wired.
     */
    public void setNegativeButton(String negativeText, View.OnClickListener negativeListener){
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
    }

    public void setTitle(String title){
        this.title = title;
        if(title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_custom);

        dialogView = (RelativeLayout)this.findViewById(R.id.dialod_custom_layout);
        rootView = (RelativeLayout)this.findViewById(R.id.dialog_custom_root_layout);
        rootView.setOnTouchListener(new OutsideTouchDismisser( this));

        titleView = (TextView)this.findViewById(R.id.dialog_custom_title);
        setTitle(title);

        messageView = (TextView)this.findViewById(R.id.dialog_custom_message);
        setMessage(message);
        positiveButton = (ButtonFlat)this.findViewById(R.id.dialog_custom_positive_button);
        positiveButton.setOnClickListener(new PositiveClickListener( this));
        if(negativeText != null) {
            negativeButton = (ButtonFlat)this.findViewById(R.id.dialog_custom_negative_button);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new NegativeClickListener( this));
        }

        View dontShowAgainLayout = findViewById(R.id.dialog_custom_check_dont_show_again_layout);
        CheckBox dontShowAgainCheckbox = (CheckBox)this.findViewById(R.id.dialog_custom_check_dont_show_again);
        dontShowAgainLayout.setOnClickListener(new CheckToggleListener( this, dontShowAgainCheckbox));
    }

    @Override
    public void show() {
        // super.show runs onCreate on first use, so rootView and dialogView exist before the
        // animations below start.
        super.show();

        rootView.setVisibility(View.VISIBLE);
        dialogView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_scale_show));
        rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.abc_fade_in));

    }
}
