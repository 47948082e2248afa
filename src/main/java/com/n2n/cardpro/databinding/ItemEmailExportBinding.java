/*
 * Exposes one inflated item_email_export tree as typed fields: the LinearLayout root, a checkbox,
 * two images and four text views. DataBindingUtil.inflate and bind both lead to the constructor,
 * and bind throws unless the root still carries its layout tag. The constructor asks mapBindings
 * for eight slots, the root plus seven ids, and casts each slot to its field. It then clears the
 * root tag, stores the binding on the root and marks it dirty. executeBindings only zeroes the
 * dirty flag, because no variables or observables exist.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the checkbox, the card image and the card texts of one
 * row in item_email_export. Nothing is bound from variables.
 */
public class ItemEmailExportBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no others.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids in slots 1 to 7, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chbExport, 1);
        sViewsWithIds.put(R.id.imgCard, 2);
        sViewsWithIds.put(R.id.card_name, 3);
        sViewsWithIds.put(R.id.company_name, 4);
        sViewsWithIds.put(R.id.phone_number, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.btnZoom, 7);
    }
    // views
    public final ImageView btnZoom;
    public final TextView cardName;
    public final CheckBox chbExport;
    public final TextView companyName;
    public final TextView email;
    public final ImageView imgCard;
    private final LinearLayout mboundView0;
    public final TextView phoneNumber;

    /**
     * All bits set at first; the constructor's invalidateAll sets it to 1, and executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1;

    public ItemEmailExportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each field takes the slot that sViewsWithIds gives its id: btnZoom slot 7, cardName 3,
        // chbExport 1, companyName 4, email 6, imgCard 2 and phoneNumber 5. A view of another type
        // throws ClassCastException.
        this.btnZoom = (ImageView) bindings[7];
        this.cardName = (TextView) bindings[3];
        this.chbExport = (CheckBox) bindings[1];
        this.companyName = (TextView) bindings[4];
        this.email = (TextView) bindings[6];
        this.imgCard = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag makes a second bind on this row root throw.
        this.mboundView0.setTag(null);
        this.phoneNumber = (TextView) bindings[5];
        // Attaches this binding to the root, so DataBindingUtil.getBinding on the row view can
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0 is set, under the lock; requestRebind runs after the lock is released and
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings zeroes the flags.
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
     * No variable ids are declared, so this rejects all of them.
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
     * Clears the flags under the lock and updates no view, since none has a bound value.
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
     * Delegates with the default component; the parent gives layout params and, if attachToRoot is
     * true, takes the new row.
     */
    public static ItemEmailExportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmailExportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemEmailExportBinding) DataBindingUtil.inflate(inflater, R.layout.item_email_export, root, attachToRoot,
                bindingComponent);
    }

    public static ItemEmailExportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmailExportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, leaving a detached root whose tag bind then checks.
        return bind(inflater.inflate(R.layout.item_email_export, null, false), bindingComponent);
    }

    public static ItemEmailExportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmailExportBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of item_email_export.
        if (!"layout/item_email_export_0".equals(view.getTag())) {
            // A null tag reaches this throw as well, printed as "null"; a null view fails earlier,
            // in getTag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmailExportBinding(bindingComponent, view);
    }
}
