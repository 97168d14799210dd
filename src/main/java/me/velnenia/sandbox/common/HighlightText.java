/*
 * Colors the first occurrence of a keyword inside a text using a color resource and exposes the
 * result as a spannable string. The keyword is either given directly or cut from the text by an
 * index range. applyHighlight must run and return non-null before getSpannable has anything to
 * return.
 */
package me.velnenia.sandbox.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

/**
 * 用于将文本中的关键字变色显示
 */
public class HighlightText {
    private Context context;
    private String text;
    private String keyword;
    /**
     * Hold the keyword's span bounds as found by applyHighlight; the constructors don't set them.
     */
    private int start = 0;
    private int end = 0;
    /**
     * Holds a color resource id until applyHighlight overwrites it with the resolved color value.
     */
    private int color;

    private SpannableStringBuilder spannable;


    public HighlightText(Context context, String text, int start, int color) {
        // Takes the keyword from start to the end of the text, so start must lie within the text.
        this(context, text, start, text.length(), color);
    }


    public HighlightText(Context context, String text, int start, int end, int color) {
        this.context = context;
        this.text = text;
        this.keyword = text.substring(start, end);
        this.color = color;
    }


    public HighlightText(Context context, String text, String keyword, int color) {
        this.context = context;
        this.text = text;
        this.keyword = keyword;
        this.color = color;
    }


    /**
     * 将关键字变色显示
     * **/
    public HighlightText applyHighlight() {
        // Returns null and builds no spannable when the text or keyword is empty, or when the
        // keyword doesn't occur in the text.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return null;
    	}
        if (!text.contains(keyword)) {
            return null;
    	}

    	// indexOf finds only the first match: in "abcabc" with keyword "abc" the span covers 0 to
    	// 3.
    	start = text.indexOf(keyword); //获取keyword在text中的起始位置
        end = start + keyword.length(); //获取keyword在text中的终止位置
        spannable = new SpannableStringBuilder(text);

        color = context.getResources().getColor(color);

        CharacterStyle span = new ForegroundColorSpan(color);
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of the span uncolored.
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }


    public SpannableStringBuilder getSpannable() {
        return spannable;
    }
}
