// Stand-in for com.ctetin.expandabletextviewlibrary ExpandableTextView: a text view that folds
// long content to a few lines with an "expand" link (and, if asked, a "collapse" link when
// unfolded), makes web addresses and "[label](value)" links clickable, and reports taps on links
// and on expand/collapse to its listeners. Written from the project's callers.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.ExpandableStatusFix;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.elrirex.app.R;

public class ExpandableTextView extends AppCompatTextView {

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    /**
     * Folding is fixed at six lines here, while the library takes its line limit from the view's
     * ep_ attributes.
     */
    private static final int FOLDED_LINES = 6;
    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\[\\]]+)\\]\\(([^()]*)\\)");

    private String content = "";
    private boolean needSelf;
    private boolean needContract = true;
    private boolean needExpend = true;
    private boolean needAlwaysShowRight;
    private StatusType currStatus = StatusType.STATUS_EXPAND;
    private ExpandableStatusFix statusFix;
    private OnLinkClickListener linkClickListener;
    private OnExpandOrContractClickListener expandOrContractClickListener;
    private int shownForWidth = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // The attributes are not read here, so none of the library's ep_ settings (line limit,
        // texts, colours) apply.
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        refresh();
    }

    /** Whether "[label](value)" links are made clickable. */
    public void setNeedSelf(boolean needSelf) {
        this.needSelf = needSelf;
        refresh();
    }

    /** Whether unfolded text ends with a "collapse" link. */
    public void setNeedContract(boolean needContract) {
        this.needContract = needContract;
        refresh();
    }

    public boolean isNeedContract() {
        return needContract;
    }

    /** Whether long text is folded with an "expand" link at all. */
    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        refresh();
    }

    /** Whether the expand/collapse link shows even when the text is short. */
    public void setNeedAlwaysShowRight(boolean needAlwaysShowRight) {
        this.needAlwaysShowRight = needAlwaysShowRight;
        refresh();
    }

    /** Takes the state kept in the holder, and keeps it there from now on. */
    public void bind(ExpandableStatusFix statusFix) {
        this.statusFix = statusFix;
        if (statusFix.getStatus() != null) {
            currStatus = statusFix.getStatus();
        }
        refresh();
    }

    public StatusType getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(StatusType currStatus) {
        this.currStatus = currStatus;
        refresh();
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    private void refresh() {
        shownForWidth = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != shownForWidth) {
            shownForWidth = width;
            setText(buildText(width), BufferType.SPANNABLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private SpannableStringBuilder buildText(int width) {
        SpannableStringBuilder full = linkify(content);
        TextPaint paint = getPaint();
        StaticLayout layout = StaticLayout.Builder.obtain(full, 0, full.length(), paint, width).build();
        boolean tooLong = layout.getLineCount() > FOLDED_LINES;
        if (!needExpend || (!tooLong && !needAlwaysShowRight)) {
            return full;
        }
        String expand = getResources().getString(R.string.stubs_expand);
        String contract = getResources().getString(R.string.stubs_contract);
        if (currStatus == StatusType.STATUS_CONTRACT) {
            if (needContract) {
                appendAction(full, contract, StatusType.STATUS_CONTRACT);
            }
            return full;
        }
        if (!tooLong) {
            appendAction(full, expand, StatusType.STATUS_EXPAND);
            return full;
        }
        String tail = "… " + expand;
        int end = layout.getLineEnd(FOLDED_LINES - 1);
        float room = width - paint.measureText(tail);
        int lineStart = layout.getLineStart(FOLDED_LINES - 1);
        while (end > lineStart && Layout.getDesiredWidth(full, lineStart, end, paint) > room) {
            end--;
        }
        while (end > 0 && (full.charAt(end - 1) == '\n')) {
            end--;
        }
        SpannableStringBuilder folded = new SpannableStringBuilder(full, 0, end);
        folded.append("…");
        appendAction(folded, " " + expand, StatusType.STATUS_EXPAND);
        return folded;
    }

    private void appendAction(SpannableStringBuilder text, String label, final StatusType action) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                currStatus = action == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
                if (statusFix != null) {
                    statusFix.setStatus(currStatus);
                }
                refresh();
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(action);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF2F80ED);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private SpannableStringBuilder linkify(String source) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        int last = 0;
        if (needSelf) {
            Matcher m = SELF_LINK.matcher(source);
            while (m.find()) {
                appendWithUrls(out, source.substring(last, m.start()));
                int start = out.length();
                out.append(m.group(1));
                out.setSpan(linkSpan(LinkType.SELF, m.group(1), m.group(2)), start, out.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = m.end();
            }
        }
        appendWithUrls(out, source.substring(last));
        return out;
    }

    private void appendWithUrls(SpannableStringBuilder out, String part) {
        int base = out.length();
        out.append(part);
        Matcher m = Patterns.WEB_URL.matcher(part);
        while (m.find()) {
            out.setSpan(linkSpan(LinkType.LINK_TYPE, m.group(), null), base + m.start(), base + m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private ClickableSpan linkSpan(final LinkType type, final String text, final String self) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClickListener(type, text, self);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF2F80ED);
                ds.setUnderlineText(false);
            }
        };
    }
}
