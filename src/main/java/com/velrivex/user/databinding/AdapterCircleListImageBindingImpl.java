package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

/**
 * Connects the image item views to the base class. The layout has no variables and binds no data.
 */
public class AdapterCircleListImageBindingImpl extends AdapterCircleListImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for each id. Slot 0 is reserved for the root, so these run 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.llname, 2);
        sViewsWithIds.put(R.id.tvname, 3);
        sViewsWithIds.put(R.id.tvvip, 4);
        sViewsWithIds.put(R.id.tvcontent, 5);
        sViewsWithIds.put(R.id.fl_image_video, 6);
        sViewsWithIds.put(R.id.rvImg, 7);
        sViewsWithIds.put(R.id.lllocation, 8);
        sViewsWithIds.put(R.id.tvvlocation, 9);
        sViewsWithIds.put(R.id.tvtime, 10);
        sViewsWithIds.put(R.id.ivmore, 11);
        sViewsWithIds.put(R.id.ll_comment, 12);
        sViewsWithIds.put(R.id.lllike, 13);
        sViewsWithIds.put(R.id.tvlike, 14);
        sViewsWithIds.put(R.id.ivline, 15);
        sViewsWithIds.put(R.id.rlcomment, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AdapterCircleListImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots is the root plus 16 ids. Adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AdapterCircleListImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The arguments follow the base constructor order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (com.sk.baselib.view.HeadView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // This layout's root at slot 0 is a RelativeLayout, unlike the FrameLayout root of the
        // plain list item.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole layout dirty, and any nonzero value reports pending
                // bindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable is silently ignored, and true is still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only resets the dirty state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
