/*
 * Wraps the activity_qrcode layout in typed fields: a back control and button, a panel of customer
 * name, email and phone texts, a QR image, a scan title and a scan button. Instances come from the
 * static inflate and bind methods, and the constructor casts the slots that mapBindings fills from
 * the static id-to-slot table. With no binding variables, the rebind cycle only sets and clears a
 * dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

public class ActivityQrcodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 plus root slot 0 give the array size of 10 used in the constructor. Each slot
     * must match the index read there, e.g. imgQRCode at 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlBackControl, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.llInformControl, 3);
        sViewsWithIds.put(R.id.tvCustomerName, 4);
        sViewsWithIds.put(R.id.tvCustomerEmail, 5);
        sViewsWithIds.put(R.id.tvCustomerPhone, 6);
        sViewsWithIds.put(R.id.imgQRCode, 7);
        sViewsWithIds.put(R.id.tvScanTitle, 8);
        sViewsWithIds.put(R.id.btnQrcodeScan, 9);
    }
    // views
    public final ImageView btnBack;
    public final Button btnQrcodeScan;
    public final android.widget.ImageView imgQRCode;
    public final LinearLayout llInformControl;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlBackControl;
    public final TextView tvCustomerEmail;
    public final TextView tvCustomerName;
    public final TextView tvCustomerPhone;
    public final TextView tvScanTitle;

    /**
     * Every bit is set at first, so the binding reports pending bindings until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityQrcodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Views are placed by slot; a slot left unfilled yields a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[2];
        this.btnQrcodeScan = (Button) bindings[9];
        this.imgQRCode = (android.widget.ImageView) bindings[7];
        this.llInformControl = (LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared here, so binding this view a second time is rejected in
        // bind.
        this.mboundView0.setTag(null);
        this.rlBackControl = (android.widget.RelativeLayout) bindings[1];
        this.tvCustomerEmail = (TextView) bindings[5];
        this.tvCustomerName = (TextView) bindings[4];
        this.tvCustomerPhone = (TextView) bindings[6];
        this.tvScanTitle = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The lock guards the dirty flag against the read-and-clear in executeBindings; requestRebind
     * then schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the dirty flags; with nothing bound, no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityQrcodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_qrcode, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent to the inflater, then routes the new root through bind's tag check.
     */
    public static ActivityQrcodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_qrcode, null, false), bindingComponent);
    }

    public static ActivityQrcodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQrcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only this layout's variant-0 tag; anything else, null included, throws a
        // RuntimeException naming the tag.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeBinding(bindingComponent, view);
    }
}
