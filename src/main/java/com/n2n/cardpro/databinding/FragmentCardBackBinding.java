/*
 * Exposes the fragment_card_back view tree as typed fields: the FrameLayout root, the image and
 * the button. Each inflate overload reaches the constructor through DataBindingUtil.inflate or
 * through bind, and bind checks the root tag first. The constructor uses mapBindings to collect
 * the views into three slots by the id table. It clears the root tag, stores itself on the root
 * and calls invalidateAll. The dirty flag this sets is cleared by the next executeBindings, which
 * updates no view.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the back card image and its retake button in
 * fragment_card_back. Nothing is bound from variables.
 */
public class FragmentCardBackBinding extends ViewDataBinding {
    /**
     * Null: the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids in slots 1 to 2, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgCardBack, 1);
        sViewsWithIds.put(R.id.fragmentRetakeBack, 2);
    }
    // views
    public final Button fragmentRetakeBack;
    public final ImageView imgCardBack;
    private final FrameLayout mboundView0;

    /**
     * All bits set at first; invalidateAll in the constructor narrows this to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FragmentCardBackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The slot numbers come from sViewsWithIds, so fragmentRetakeBack reads slot 2 and
        // imgCardBack reads slot 1, whatever the field order.
        this.fragmentRetakeBack = (Button) bindings[2];
        this.imgCardBack = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag makes any later bind of this root throw, so one root never gets two
        // bindings.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0 under the lock, then requests a rebind outside it so the pending pass runs
     * later.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until an executeBindings pass has zeroed the flags after the last
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are accepted, so any call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only reads and zeroes the flags under the lock, because no view takes a bound value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component. The parent root supplies layout params and, when attachToRoot is
     * true, also receives the new tree.
     */
    public static FragmentCardBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCardBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentCardBackBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_card_back, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentCardBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCardBackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_card_back, null, false), bindingComponent);
    }

    public static FragmentCardBackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCardBackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of fragment_card_back.
        if (!"layout/fragment_card_back_0".equals(view.getTag())) {
            // A null tag also reaches this throw, since the equals test on the literal returns
            // false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCardBackBinding(bindingComponent, view);
    }
}
