/*
 * Wraps an inflated dialog_assign_group_card tree, giving typed access to its RecyclerView and its
 * Add and Cancel buttons. All static factories converge on the constructor. The constructor fills
 * an array of views with mapBindings, using slot 0 for the root and the slots in sViewsWithIds for
 * the rest, and casts each slot into a field. With no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag under the
 * instance lock.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the three views with ids in dialog_assign_group_card.
 * Nothing is bound from variables.
 */
public class DialogAssignGroupCardBinding extends ViewDataBinding {
    /**
     * Null since the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot order sets the array indexes used below: rcvDialogAssignGroup 1, btnCancel 2,
        // btnAdd 3.
        sViewsWithIds.put(R.id.rcvDialogAssignGroup, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.btnAdd, 3);
    }
    // views
    public final Button btnAdd;
    public final Button btnCancel;
    private final LinearLayout mboundView0;
    public final RecyclerView rcvDialogAssignGroup;

    /**
     * Starts as all ones, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1;

    public DialogAssignGroupCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // A ClassCastException here means the view with that id no longer matches the declared
        // type.
        this.btnAdd = (Button) bindings[3];
        this.btnCancel = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag, so this root can't be bound a second time through bind.
        this.mboundView0.setTag(null);
        this.rcvDialogAssignGroup = (RecyclerView) bindings[1];
        // Attaches this binding to the root view for later lookup by the binding library.
        setRootTag(root);
        // Placed after all assignments so a rebind request finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one dirty bit; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Same lock as the writers, so the flag read is current.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // The layout has no variables, so every variable id is refused.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock clears the pending state; nothing else is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DialogAssignGroupCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout params; with attachToRoot true the root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAssignGroupCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (DialogAssignGroupCardBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_assign_group_card, root, attachToRoot,
                bindingComponent);
    }

    public static DialogAssignGroupCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAssignGroupCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, so the root gets no container layout params before bind validates
        // it.
        return bind(inflater.inflate(R.layout.dialog_assign_group_card, null, false), bindingComponent);
    }

    public static DialogAssignGroupCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAssignGroupCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of dialog_assign_group_card.
        if (!"layout/dialog_assign_group_card_0".equals(view.getTag())) {
            // Hit for a view from another layout or a root whose tag the constructor already
            // cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAssignGroupCardBinding(bindingComponent, view);
    }
}
