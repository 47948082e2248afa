/*
 * Wraps an inflated edit_group_dialog tree so callers reach its group name EditText through a
 * typed field. The inflate overloads either go through DataBindingUtil or inflate without a parent
 * and call bind, and both paths end in the constructor. The constructor maps the tree with
 * mapBindings and casts slot 0 to the root and slot 1 to the text field. Nothing is bound from
 * variables, so the text is read and written directly, and the dirty flag only records whether a
 * rebind is pending.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the group name field in edit_group_dialog. Nothing is
 * bound from variables.
 */
public class EditGroupDialogBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids in slot 1, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the index the constructor reads for txtGroupCardName.
        sViewsWithIds.put(R.id.txtGroupCardName, 1);
    }
    // views
    private final LinearLayout mboundView0;
    public final EditText txtGroupCardName;

    /**
     * Starts with every bit set, so pending bindings are reported from creation.
     */
    private long mDirtyFlags = -1;

    public EditGroupDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root plus one id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the root stops being a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag so bind can't wrap this root again.
        this.mboundView0.setTag(null);
        this.txtGroupCardName = (EditText) bindings[1];
        // Stores this binding on the root so the library can look it up from the view.
        setRootTag(root);
        // Last, so both fields are assigned before any rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the dirty bit that hasPendingBindings checks; requestRebind schedules its
                // clearing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the shared lock, so a flag set elsewhere is visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables exist in this layout, so every id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock ends the pending state; the EditText text is left unchanged.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EditGroupDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params and adds the root only if attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditGroupDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (EditGroupDialogBinding) DataBindingUtil.inflate(inflater, R.layout.edit_group_dialog, root, attachToRoot,
                bindingComponent);
    }

    public static EditGroupDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditGroupDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag before constructing.
        return bind(inflater.inflate(R.layout.edit_group_dialog, null, false), bindingComponent);
    }

    public static EditGroupDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EditGroupDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of edit_group_dialog.
        if (!"layout/edit_group_dialog_0".equals(view.getTag())) {
            // For example, calling bind on a root already wrapped fails here, since its tag was
            // cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditGroupDialogBinding(bindingComponent, view);
    }
}
