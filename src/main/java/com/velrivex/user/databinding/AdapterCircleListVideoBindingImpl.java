/*
 * Concrete binding for the list-video layout. The public constructor has mapBindings walk the root
 * and fill a slot array, using sViewsWithIds to place the three id'd views. The private
 * constructor then hands those slots to the parent class. The layout has no variables, so the
 * dirty-flag cycle is minimal: construction marks one bit dirty and requests a rebind,
 * executeBindings only clears the flag, and hasPendingBindings reports whether that clear has
 * happened.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class AdapterCircleListVideoBindingImpl extends AdapterCircleListVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing nested to bind.
        sIncludes = null;
        // Maps each view id to its index in the bindings array; a view whose id is absent here is
        // not captured in a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvcontent, 5);
        sViewsWithIds.put(R.id.fl_Img_priView, 7);
        sViewsWithIds.put(R.id.iv_video, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AdapterCircleListVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are the root at slot 0 plus slots 1 to 18 for the id'd views, some left empty.
        // The count must exceed the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AdapterCircleListVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not the slot order. For
        // example, tvcontent is slot 5 but comes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (com.ctetin.expandabletextviewlibrary.ExpandableTextView) bindings[5]
            );
        // Slot 0 holds the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag on the root once mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup from the view can return it.
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it schedules sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; the initial all-ones value becomes 1 here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed to the parent is 0, so this
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag marks the binding as up to
            // date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
