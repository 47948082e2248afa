/*
 * Wraps an inflated activity_setting tree and exposes eight id-bearing views as typed fields: two
 * RadioButtons, a Switch, two TextViews and three RelativeLayouts. The constructor has mapBindings
 * fill a nine-slot array, root at 0 and the ids at 1 to 8 as set in sViewsWithIds, then casts each
 * slot and calls invalidateAll. The layout declares no variables, so the rebind that follows only
 * clears mDirtyFlags. The static inflate and bind methods create instances, and bind first checks
 * the root's layout tag.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the eight views with ids in activity_setting. Nothing is
 * bound from variables.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    /**
     * With no included layouts, mapBindings looks only inside this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 must match the constructor's indices and stay below the count of 9. A new
        // id needs a new slot and a larger count.
        sViewsWithIds.put(R.id.rlBackControl, 1);
        sViewsWithIds.put(R.id.tvSettingList, 2);
        sViewsWithIds.put(R.id.tvSettingCard, 3);
        sViewsWithIds.put(R.id.rbList, 4);
        sViewsWithIds.put(R.id.rbCard, 5);
        sViewsWithIds.put(R.id.swBtnCaptureBack, 6);
        sViewsWithIds.put(R.id.rlAboutUs, 7);
        sViewsWithIds.put(R.id.rlRateApp, 8);
    }
    // views
    private final LinearLayout mboundView0;
    public final RadioButton rbCard;
    public final RadioButton rbList;
    public final RelativeLayout rlAboutUs;
    public final RelativeLayout rlBackControl;
    public final RelativeLayout rlRateApp;
    public final Switch swBtnCaptureBack;
    public final TextView tvSettingCard;
    public final TextView tvSettingList;

    /**
     * Every bit is set at first. The constructor's invalidateAll replaces this with the single
     * flag 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, in line with onFieldChange declining every change.
        super(bindingComponent, root, 0);
        // 9 slots: the root plus eight ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag string from the root, since it is needed only to validate bind.
        this.mboundView0.setTag(null);
        // Indices follow sViewsWithIds, not field order: rbCard was put at 5 and rbList at 4, so
        // swapping them would cross the two radio buttons.
        this.rbCard = (RadioButton) bindings[5];
        this.rbList = (RadioButton) bindings[4];
        this.rlAboutUs = (RelativeLayout) bindings[7];
        this.rlBackControl = (RelativeLayout) bindings[1];
        this.rlRateApp = (RelativeLayout) bindings[8];
        // Slot 6 must be a Switch in the layout, or this cast throws during construction.
        this.swBtnCaptureBack = (Switch) bindings[6];
        this.tvSettingCard = (TextView) bindings[3];
        this.tvSettingList = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the lock that hasPendingBindings and executeBindings also take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist in this layout, so any id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags atomically. No view is updated, so this only ends the
            // pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and returns the binding, and adds the tree to root only when
        // attachToRoot is true.
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot,
                bindingComponent);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    public static ActivitySettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of activity_setting.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            // Thrown for a view from another layout or one with a null tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
