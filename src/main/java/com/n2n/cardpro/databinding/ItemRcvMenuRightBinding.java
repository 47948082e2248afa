/*
 * Wraps one item_rcv_menu_right row and exposes its clickable group container, the group name and
 * card count texts, and the edit button. The constructor fills a five-slot array through
 * mapBindings using sViewsWithIds and casts each slot to the view type the layout uses. It then
 * invalidates the binding so one binding pass runs. Nothing is bound from variables, so every pass
 * only clears mDirtyFlags, the sole state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the group name, card count and edit button of one row in
 * item_rcv_menu_right. Nothing is bound from variables.
 */
public class ItemRcvMenuRightBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids in slots 1 to 4, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnGroupItem, 1);
        sViewsWithIds.put(R.id.tvFavouriteName, 2);
        sViewsWithIds.put(R.id.tvNumberCard, 3);
        // Slot 4 is the highest, which is why the constructor asks for five slots.
        sViewsWithIds.put(R.id.btnEdit, 4);
    }
    // views
    public final LinearLayout btnEdit;
    /**
     * Holds the row's group content and is cast from slot 1.
     */
    public final RelativeLayout btnGroupItem;
    private final LinearLayout mboundView0;
    public final TextView tvFavouriteName;
    public final TextView tvNumberCard;

    /**
     * -1 means every bit is set; invalidateAll lowers it to 0x1 and executeBindings lowers it to
     * 0.
     */
    private long mDirtyFlags = -1;

    public ItemRcvMenuRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root plus four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnEdit = (LinearLayout) bindings[4];
        this.btnGroupItem = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the plain tag on the root, so this view cannot be handed to bind a second time.
        this.mboundView0.setTag(null);
        this.tvFavouriteName = (TextView) bindings[2];
        this.tvNumberCard = (TextView) bindings[3];
        setRootTag(root);
        // This is the last step, so every final field is assigned before a rebind is queued.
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
    public boolean setVariable(int variableId, Object variable) {
            // Returns false for any id, so setting a variable on this binding has no effect.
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
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock pairs with the locked write in invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static ItemRcvMenuRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvMenuRightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The library inflates the layout into root, applies attachToRoot, and returns this
        // binding type.
        return (ItemRcvMenuRightBinding) DataBindingUtil.inflate(inflater, R.layout.item_rcv_menu_right, root, attachToRoot,
                bindingComponent);
    }

    public static ItemRcvMenuRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvMenuRightBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root's XML layout parameters are dropped and the view is
        // never attached.
        return bind(inflater.inflate(R.layout.item_rcv_menu_right, null, false), bindingComponent);
    }

    public static ItemRcvMenuRightBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRcvMenuRightBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of item_rcv_menu_right.
        if (!"layout/item_rcv_menu_right_0".equals(view.getTag())) {
            // The exception carries the tag that was found, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRcvMenuRightBinding(bindingComponent, view);
    }
}
