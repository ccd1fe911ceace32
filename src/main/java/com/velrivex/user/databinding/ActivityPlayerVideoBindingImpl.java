/*
 * Concrete activity_player_video binding that finds its views once, at construction, and
 * afterwards only tracks whether a rebind is pending. The public constructor has mapBindings walk
 * the tree into a two-slot array, with slot 0 for the root and slot 1 for the view whose id is
 * listed in sViewsWithIds, and the private constructor hands both to the base class. The layout
 * binds no variables or observables, so executeBindings has nothing to write and only clears
 * mDirtyFlags.
 */
package com.velrivex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class ActivityPlayerVideoBindingImpl extends ActivityPlayerVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the array filled by mapBindings; the root takes slot 0, which is why 2 slots
        // are requested below.
        sViewsWithIds.put(R.id.videoPlayer, 1);
    }

    public ActivityPlayerVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.common.lib.view.MyNormalGSYVideoPlayer) bindings[1]
            );
        // Clears the root's tag once mapBindings has read it, then setRootTag stores this binding
        // on the root so it can be retrieved from the view.
        this.llvideo.setTag(null);
        setRootTag(root);
        // Lowers mDirtyFlags from its all-ones start to 1 and schedules a pass, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // No variable is stored; true comes back for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is watched and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
