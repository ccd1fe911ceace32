// Stand-in for me.simple.view NineGridView: a grid of up to ngv_maxCount images from an
// ImageAdapter, ngv_spanCount columns with ngv_itemGap between cells; the strategies (see
// attrs_stubs.xml) size one to four images and the "+N" cell. Its layouts and ids are those of the
// committed me.simple.view.R.
package me.simple.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NineGridView extends ViewGroup {

    private static final int USUAL = 0;
    private static final int BILI = 1;
    private static final int SHOW = 0;

    private final int spanCount;
    private final int itemGap;
    private final int maxCount;
    private final int singleStrategy;
    private final int twoStrategy;
    private final int threeStrategy;
    private final int fourStrategy;
    private final int extraStrategy;
    private ImageAdapter adapter;
    private int columns;
    private boolean singleOwnSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, net.elrirex.app.R.styleable.NineGridView);
        spanCount = Math.max(1, a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_spanCount, 3));
        itemGap = a.getDimensionPixelSize(net.elrirex.app.R.styleable.NineGridView_ngv_itemGap,
                (int) (4 * getResources().getDisplayMetrics().density));
        maxCount = Math.max(1, a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_maxCount, 9));
        singleStrategy = a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_single_strategy, BILI);
        twoStrategy = a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_two_strategy, USUAL);
        threeStrategy = a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_three_strategy, USUAL);
        fourStrategy = a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_four_strategy, USUAL);
        extraStrategy = a.getInt(net.elrirex.app.R.styleable.NineGridView_ngv_extra_strategy, SHOW);
        a.recycle();
        if (isInEditMode()) {
            for (int i = 0; i < spanCount; i++) {
                View cell = LayoutInflater.from(context).inflate(R.layout.ngv_item_in_edit_mode, this, false);
                ((TextView) cell.findViewById(R.id.tvItem)).setText(String.valueOf(i + 1));
                addView(cell);
            }
            columns = spanCount;
        }
    }

    public void setAdapter(ImageAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getItemCount();
        int shown = Math.min(count, maxCount);
        singleOwnSize = count == 1 && singleStrategy == BILI;
        if ((count == 2 && twoStrategy == BILI) || (count == 3 && threeStrategy == BILI)) {
            columns = count;
        } else if (count == 4 && fourStrategy == BILI) {
            columns = 2;
        } else {
            columns = singleOwnSize ? 1 : spanCount;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < shown; i++) {
            final int index = i;
            boolean extra = i == shown - 1 && count > maxCount && extraStrategy == SHOW;
            int layout = singleOwnSize ? R.layout.ngv_item_single : extra ? R.layout.ngv_item_extra : R.layout.ngv_item_image;
            View cell = inflater.inflate(layout, this, false);
            ImageView image = cell.findViewById(R.id.imageView);
            if (extra) {
                ((TextView) cell.findViewById(R.id.tvExtra)).setText("+" + (count - maxCount));
            }
            cell.setOnClickListener(v -> this.adapter.clickImage(index));
            addView(cell);
            adapter.bindImage(image, index);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0 || columns == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        if (singleOwnSize) {
            View child = getChildAt(0);
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST));
            setMeasuredDimension(width, child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = (available - itemGap * (columns - 1)) / columns;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rows = (n + columns - 1) / columns;
        setMeasuredDimension(width, rows * cell + (rows - 1) * itemGap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = getPaddingLeft() + (i % Math.max(1, columns)) * (w + itemGap);
            int top = getPaddingTop() + (i / Math.max(1, columns)) * (h + itemGap);
            child.layout(left, top, left + w, top + h);
        }
    }
}
