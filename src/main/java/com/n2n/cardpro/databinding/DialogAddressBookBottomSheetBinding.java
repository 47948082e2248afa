/*
 * Wraps an inflated dialog_address_book_bottom_sheet tree and exposes its three image buttons as
 * typed fields. Each inflate overload reaches the constructor, either through DataBindingUtil or
 * through bind after a tag check. The constructor walks the tree once with mapBindings, fills the
 * fields from the resulting array and then marks the binding dirty. Because there are no variables
 * and no observed fields, the remaining methods only keep the pending-rebind flag, which
 * executeBindings clears.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the three views with ids in
 * dialog_address_book_bottom_sheet. Nothing is bound from variables.
 */
public class DialogAddressBookBottomSheetBinding extends ViewDataBinding {
    /**
     * No included binding layouts, so mapBindings builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers fix the indexes the constructor reads: btnWhatsApp at 1, btnMessage
        // at 2, btnEmail at 3.
        sViewsWithIds.put(R.id.btnWhatsApp, 1);
        sViewsWithIds.put(R.id.btnMessage, 2);
        sViewsWithIds.put(R.id.btnEmail, 3);
    }
    // views
    public final ImageView btnEmail;
    public final ImageView btnMessage;
    public final ImageView btnWhatsApp;
    private final LinearLayout mboundView0;

    /**
     * All bits set from creation, so a new binding always reports pending work.
     */
    private long mDirtyFlags = -1;

    public DialogAddressBookBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the view with that id is no longer an ImageView.
        this.btnEmail = (ImageView) bindings[3];
        this.btnMessage = (ImageView) bindings[2];
        this.btnWhatsApp = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag, so a later bind on this same root fails its tag check.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the binding library can look it up from the view.
        setRootTag(root);
        // Runs after every field is assigned, so a scheduled rebind never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag is what hasPendingBindings tests; requestRebind schedules the
                // pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked like the writers, so the read sees the latest flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist in this layout, so any id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock ends the pending state; no views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogAddressBookBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent only supplies layout params unless attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAddressBookBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (DialogAddressBookBottomSheetBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_address_book_bottom_sheet, root, attachToRoot,
                bindingComponent);
    }

    public static DialogAddressBookBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAddressBookBottomSheetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before wrapping it.
        return bind(inflater.inflate(R.layout.dialog_address_book_bottom_sheet, null, false), bindingComponent);
    }

    public static DialogAddressBookBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAddressBookBottomSheetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of dialog_address_book_bottom_sheet.
        if (!"layout/dialog_address_book_bottom_sheet_0".equals(view.getTag())) {
            // Reached when the view is not an unbound root of this layout, including a root
            // already passed through the constructor.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddressBookBottomSheetBinding(bindingComponent, view);
    }
}
