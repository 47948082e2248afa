/*
 * Binds an inflated item_rcv_assign_group_card row and exposes the group name TextView and the
 * check ImageView to the code that fills the row. Fields are declared in a different order from
 * their slots: imgCheck reads slot 2 and tvAssignGroupName reads slot 1, following the static
 * table. Each rebind only reads and clears the dirty flag, so any text or image shown comes from
 * callers setting the views directly.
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
import android.widget.TextView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the group name and the check mark of one row in
 * item_rcv_assign_group_card. Nothing is bound from variables.
 */
public class ItemRcvAssignGroupCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids in slots 1 to 2, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1; the constructor casts it to TextView.
        sViewsWithIds.put(R.id.tvAssignGroupName, 1);
        // Slot 2; the constructor casts it to ImageView, so imgCheck in the layout must be an
        // ImageView or a subclass of it.
        sViewsWithIds.put(R.id.imgCheck, 2);
    }
    // views
    public final ImageView imgCheck;
    private final LinearLayout mboundView0;
    public final TextView tvAssignGroupName;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemRcvAssignGroupCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Read by slot number, not by field order; swapping slots 1 and 2 in the table would make
        // both casts fail.
        this.imgCheck = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's plain tag is null, calling bind on this view again throws.
        this.mboundView0.setTag(null);
        this.tvAssignGroupName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queued after the flag is set, so the pending pass finds the binding dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the local flag counts, because there are no nested bindings to ask.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so there are none to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemRcvAssignGroupCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvAssignGroupCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemRcvAssignGroupCardBinding) DataBindingUtil.inflate(inflater, R.layout.item_rcv_assign_group_card, root, attachToRoot,
                bindingComponent);
    }

    public static ItemRcvAssignGroupCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvAssignGroupCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The inflate has no parent, so the root's layout parameters are not built; bind still
        // enforces the layout tag.
        return bind(inflater.inflate(R.layout.item_rcv_assign_group_card, null, false), bindingComponent);
    }

    public static ItemRcvAssignGroupCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvAssignGroupCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of item_rcv_assign_group_card.
        if (!"layout/item_rcv_assign_group_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRcvAssignGroupCardBinding(bindingComponent, view);
    }
}
