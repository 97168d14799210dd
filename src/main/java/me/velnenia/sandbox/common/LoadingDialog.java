/*
 * Builds a full-screen, non-cancelable loading dialog from a layout that holds an optional message
 * and an image. The image and a rotation animation are handed to a show listener, so nothing from
 * that listener runs until the dialog is shown.
 */
package me.velnenia.sandbox.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.velnenia.sandbox.R;

public class LoadingDialog {
	
	/**
     * 得到自定义的progressDialog
     */
    public static Dialog createLoadingDialog(Context context) {
    	// A null message keeps whatever text the layout defines.
    	return createLoadingDialogWithMessage(context, null);

    } 
    
    
    public static Dialog createLoadingDialogWithMessage(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);             
        View v = inflater.inflate(R.layout.widget_loading_dialog, null);// 得到加载view    
        
        if (msg != null) {
        	TextView tipText = (TextView)v.findViewById(R.id.tv_dialog_msg);
        	tipText.setText(msg);
        }
        
        ImageView loadingImage = (ImageView)v.findViewById(R.id.img);    
        Animation rotationAnim = AnimationUtils.loadAnimation(context, R.anim.icon_loading_dialog);
        final Dialog dialog = new Dialog(context, R.style.fullScreenDialog);// 创建自定义样式dialog       
        // Neither touches outside the dialog nor the back key close it, so the caller must dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);// 不可用“返回键”取消   
        // FILL_PARENT makes the content cover the whole window of the fullScreenDialog style.
        dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局  
        dialog.setOnShowListener(new DialogAnimationStarter(loadingImage, rotationAnim));
        return dialog;  

    }
}
