/*
 * Builds the concrete binding for activity_user_info. The public constructor maps the inflated
 * tree into thirteen slots, and the private one casts slots 1 to 12 into the base fields, clears
 * the root's tag, records this binding on the root and schedules a first pass. One dirty long
 * under synchronized(this) connects invalidateAll, hasPendingBindings and executeBindings. The
 * layout binds no data, so a pass only resets that flag.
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
public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its array slot; slot 0 is left for the root, so numbering begins at 1
        // and must match the cast indexes in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rivhead, 1);
        sViewsWithIds.put(R.id.rlUserImage, 2);
        sViewsWithIds.put(R.id.rlintroduce, 3);
        sViewsWithIds.put(R.id.rlnick, 4);
        // Resource ids here use underscores while the fields do not: slot 5 from R.id.sb_area is
        // cast to SettingBar and becomes sbArea, and slots 6 to 9 follow the same pattern.
        sViewsWithIds.put(R.id.sb_area, 5);
        sViewsWithIds.put(R.id.sb_bir, 6);
        sViewsWithIds.put(R.id.sb_code, 7);
        sViewsWithIds.put(R.id.sb_id, 8);
        sViewsWithIds.put(R.id.sb_sex, 9);
        sViewsWithIds.put(R.id.tbtilte, 10);
        sViewsWithIds.put(R.id.tvnickname, 11);
        sViewsWithIds.put(R.id.tvsign, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = the root plus twelve views, giving indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order matches the slot numbers above. Mixing up two SettingBar slots would swap
        // their fields without any error.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.common.lib.view.SettingBar) bindings[5]
            , (com.common.lib.view.SettingBar) bindings[6]
            , (com.common.lib.view.SettingBar) bindings[7]
            , (com.common.lib.view.SettingBar) bindings[8]
            , (com.common.lib.view.SettingBar) bindings[9]
            , (com.zack.common.view.bar.TitleBarCustom) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The tag is cleared after mapping used it, and setRootTag stores this binding for
        // DataBindingUtil.getBinding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pass as pending and requests it, so the first frame after construction runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it replaces the all-ones value given by the initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending whenever any bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, yet every variableId returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because 0 was passed up, so this never causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock shared with invalidateAll closes the pass, and a later
            // invalidation schedules a new one.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
