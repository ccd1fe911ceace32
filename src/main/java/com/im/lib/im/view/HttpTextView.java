package com.im.lib.im.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Message text whose web addresses are underlined and open when tapped; emoji spans in the text
 * are kept.
 */
public class HttpTextView extends AppCompatTextView {

    public HttpTextView(Context context) {
        super(context);
    }

    public HttpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrlText(CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (Linkify.addLinks(spannable, Linkify.WEB_URLS)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(spannable);
    }

    /** The text with emoji images; the extra spacing (in pixels) goes between its lines. */
    public void setUrlTextEmoji(CharSequence text, int lineSpacing) {
        setLineSpacing(lineSpacing, 1f);
        setUrlText(text);
    }
}
