/*
 * Wraps the root RelativeLayout of transparent_main_bottom and holds only that root. Construction
 * maps a single slot, clears the root's plain tag, records the binding on the root and requests
 * one rebind. That rebind does nothing except reset the dirty flag. Instances come from the
 * inflate overloads, or from bind on a root that still carries its layout tag.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.n2n.cardpro.R;

/**
 * Holds the root of transparent_main_bottom, the bottom part of the tutorial overlay that
 * activity_main includes. It has no views with ids and binds nothing from variables.
 */
public class TransparentMainBottomBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null rather than an empty table, since no child view needs a slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;

    /**
     * All bits are set at first; the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public TransparentMainBottomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 1 slot: the root alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the plain tag gone, a later bind on this root throws from the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings after the flag is set, so that pass sees the
        // binding as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until the first executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout declares no variables, so any id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flag, since there are no views or expressions to update.
            mDirtyFlags = 0;
        }
    }

    public static TransparentMainBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TransparentMainBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (TransparentMainBottomBinding) DataBindingUtil.inflate(inflater, R.layout.transparent_main_bottom,
                root, attachToRoot, bindingComponent);
    }

    public static TransparentMainBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TransparentMainBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.transparent_main_bottom, null, false), bindingComponent);
    }

    public static TransparentMainBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TransparentMainBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of transparent_main_bottom.
        if (!"layout/transparent_main_bottom_0".equals(view.getTag())) {
            // Construction stops here for any other tag, null included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransparentMainBottomBinding(bindingComponent, view);
    }
}
