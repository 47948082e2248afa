/*
 * Holds a direct reference to each view with an ID in the exchange layout: a back control, a QR
 * code opener, three icon buttons and an email row. The constructor passes the static ID-to-slot
 * table to mapBindings, which walks the inflated tree once into a 12-entry array, and then casts
 * each slot into its public field. The layout has no variables or observed fields, so the rebind
 * cycle only sets a dirty flag on invalidation and clears it on rebind.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

public class ActivityExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 1 to 11; slot 0 is the LinearLayout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    // views
    public final ImageView btnBack;
    public final ImageView btnEmail;
    public final ImageView btnMessage;
    public final ImageView btnQrCode;
    public final ImageView btnWhatsApp;
    public final RelativeLayout rlBackControl;
    public final RelativeLayout rlEmail;
    public final RelativeLayout rlOpenORCode;
    public final TextView tvEmail;
    public final TextView tvQRCodeTitle;
    public final TextView tvShareCardTitle;

    /**
     * All bits are set at the start, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        // Each slot number must match the index the constructor reads; adding a view means a new
        // slot here and a larger count below.
        sViewsWithIds.put(R.id.rlBackControl, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.rlOpenORCode, 3);
        sViewsWithIds.put(R.id.tvQRCodeTitle, 4);
        sViewsWithIds.put(R.id.tvShareCardTitle, 5);
        sViewsWithIds.put(R.id.btnQrCode, 6);
        sViewsWithIds.put(R.id.btnWhatsApp, 7);
        sViewsWithIds.put(R.id.btnMessage, 8);
        sViewsWithIds.put(R.id.btnEmail, 9);
        sViewsWithIds.put(R.id.rlEmail, 10);
        sViewsWithIds.put(R.id.tvEmail, 11);
    }

    public ActivityExchangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 12 entries: the root at slot 0 plus eleven IDs. For example, R.id.btnBack is
        // put at slot 2 and read back as bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);

        this.btnBack = (ImageView) bindings[2];
        this.btnEmail = (ImageView) bindings[9];
        this.btnMessage = (ImageView) bindings[8];
        this.btnQrCode = (ImageView) bindings[6];
        this.btnWhatsApp = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that bind checked, so binding this same root view again throws.
        this.mboundView0.setTag(null);
        this.rlBackControl = (RelativeLayout) bindings[1];
        this.rlEmail = (RelativeLayout) bindings[10];
        this.rlOpenORCode = (RelativeLayout) bindings[3];
        this.tvEmail = (TextView) bindings[11];
        this.tvQRCodeTitle = (TextView) bindings[4];
        this.tvShareCardTitle = (TextView) bindings[5];
        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, which only clears that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables are declared, so every ID is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag in one locked step; there are no expressions to update
        // afterward.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are not applied, and then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_exchange, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and creates the
        // binding.
        return (ActivityExchangeBinding)DataBindingUtil.<ActivityExchangeBinding>inflate(inflater, R.layout.activity_exchange, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including an already bound root
        // whose tag is now null.
        if (!"layout/activity_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExchangeBinding(bindingComponent, view);
    }
}
