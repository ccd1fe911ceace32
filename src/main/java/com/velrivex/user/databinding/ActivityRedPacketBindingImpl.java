/*
 * Builds the concrete binding for activity_red_packet. The public constructor has mapBindings
 * gather the root and thirteen views with ids into a fourteen-slot array. The private one casts
 * slots 1 to 13 into the parent's fields, then tags the root and requests a first pass.
 * mDirtyFlags alone tracks pending work: invalidateAll sets it to 1, executeBindings sets it to 0,
 * and hasPendingBindings tests it for nonzero.
 */
package com.velrivex.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velrivex.user.R;

/**
 * The layout declares no variables or expressions, so a binding pass only clears the dirty flags.
 */
public class ActivityRedPacketBindingImpl extends ActivityRedPacketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 13 in the order the private constructor passes them on; slot 0
        // stays for the root LinearLayout.
        sViewsWithIds.put(R.id.btnsend, 1);
        sViewsWithIds.put(R.id.etdes, 2);
        sViewsWithIds.put(R.id.etnumber, 3);
        sViewsWithIds.put(R.id.etyb, 4);
        sViewsWithIds.put(R.id.hvhead, 5);
        sViewsWithIds.put(R.id.llgs, 6);
        sViewsWithIds.put(R.id.rlsend, 7);
        sViewsWithIds.put(R.id.tcTitle, 8);
        sViewsWithIds.put(R.id.tvname, 9);
        sViewsWithIds.put(R.id.tvredmoney, 10);
        sViewsWithIds.put(R.id.tvtip, 11);
        sViewsWithIds.put(R.id.tvtitleje, 12);
        sViewsWithIds.put(R.id.tvtypepacket, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is 1 root slot plus 13 ids; the array must hold the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A layout view whose class differs from its cast throws ClassCastException, for instance
        // if slot 5 is not a HeadView. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.sk.baselib.view.HeadView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag to null, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags is all ones from its initializer at this point; invalidateAll makes it 1 and
        // schedules the first pass.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
