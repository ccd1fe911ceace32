/*
 * Concrete binding for the circle-business layout, which declares no variables. One mapBindings
 * pass over the root fills nine slots, and the constructor casts eight of them into the parent's
 * fields. The rest of the class manages a single dirty-flag word under the object's lock.
 * invalidateAll sets it and schedules a rebind, executeBindings clears it without updating views,
 * and hasPendingBindings reports it.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

public class ActivityCircleBusinessBindingImpl extends ActivityCircleBusinessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tc_title, 1);
        sViewsWithIds.put(R.id.ivimg, 2);
        sViewsWithIds.put(R.id.llphone, 3);
        sViewsWithIds.put(R.id.tvareacode, 4);
        sViewsWithIds.put(R.id.etphone, 5);
        sViewsWithIds.put(R.id.tvaddress, 6);
        sViewsWithIds.put(R.id.etaddress, 7);
        sViewsWithIds.put(R.id.btnnext, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCircleBusinessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root at 0 and the ids mapped to 1 through 8. Every slot is filled
        // when all eight ids are present in the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCircleBusinessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameters, not slot order. For example, btnnext comes from 8,
        // etaddress from 7, etphone from 5, ivimg from 2 and tvareacode from 4. A view whose type
        // no longer matches its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings relied on to find the root, so the tag slot can take the
        // binding next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because no variables exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A new object reports true: the field starts all ones, and invalidateAll leaves it at
            // 1 until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change is handled and no rebind follows from one.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags completes the rebind, and no view property is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
