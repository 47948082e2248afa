/*
 * Binds the export-card-email screen's layout to typed view fields. The constructor has
 * `ViewDataBinding.mapBindings` fill a 14-slot array: slot 0 is the root, and slots 1–13 are the
 * views listed in `sViewsWithIds`. Each public field is cast from its slot. `mDirtyFlags` records
 * whether a rebind is pending: `invalidateAll` sets it and asks for a rebind, and
 * `executeBindings` clears it. The static `inflate` and `bind` overloads all end in the
 * constructor, with the default component filled in when none is given.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

public class ActivityExportCardEmailBinding extends ViewDataBinding {
    
    /**
     * Null because the layout has no included layouts for `mapBindings` to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array, using slots 1 to 13; slot 0
     * is left for the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    public final Button btnDeselect;

    public final Button btnSelectAll;

    public final Button btnShareCard;

    public final ImageView btnBack;

    public final RelativeLayout rlToolbarControl;

    public final LinearLayout rlControlAdd;

    public final RecyclerView rcvEmailExport;

    public final TextView tvCancel;

    public final RelativeLayout rlBackControl;

    public final LinearLayout llHeaderSearch;

    public final EditText edtTextInput;

    public final LinearLayout rlSearchHidden;

    public final LinearLayout rlSearchInputForm;
    
    /**
     * The root view, taken from slot 0; it is kept private, unlike the other view fields.
     */
    private final RelativeLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so a binding reports pending work even before
     * `invalidateAll` runs. Every read and write happens under `synchronized(this)`.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbarControl, 1);
        sViewsWithIds.put(R.id.rlBackControl, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.llHeaderSearch, 4);
        sViewsWithIds.put(R.id.rlSearchHidden, 5);
        sViewsWithIds.put(R.id.rlSearchInputForm, 6);
        sViewsWithIds.put(R.id.edtTextInput, 7);
        sViewsWithIds.put(R.id.tvCancel, 8);
        sViewsWithIds.put(R.id.rcvEmailExport, 9);
        sViewsWithIds.put(R.id.rlControlAdd, 10);
        sViewsWithIds.put(R.id.btnDeselect, 11);
        sViewsWithIds.put(R.id.btnSelectAll, 12);
        sViewsWithIds.put(R.id.btnShareCard, 13);
    }

    public ActivityExportCardEmailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 14 must equal the highest slot in `sViewsWithIds` (13) plus one for the root;
        // if it were smaller, the indexing below would fail.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[3];
        this.btnDeselect = (Button) bindings[11];
        this.btnSelectAll = (Button) bindings[12];
        this.btnShareCard = (Button) bindings[13];
        this.edtTextInput = (EditText) bindings[7];
        this.llHeaderSearch = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, so the marker string tested in `bind` no longer
        // sits on the view.
        this.rootLayout.setTag(null);
        this.rcvEmailExport = (RecyclerView) bindings[9];
        this.rlBackControl = (RelativeLayout) bindings[2];
        this.rlControlAdd = (LinearLayout) bindings[10];
        this.rlSearchHidden = (LinearLayout) bindings[5];
        this.rlSearchInputForm = (LinearLayout) bindings[6];
        this.rlToolbarControl = (RelativeLayout) bindings[1];
        this.tvCancel = (TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so `executeBindings` runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. After `executeBindings` zeroes the flags this
            // returns false until the next `invalidateAll`.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns false for every variable id.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and zeroes them under the lock, which ends the pending state;
        // no view is updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityExportCardEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExportCardEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets `DataBindingUtil` inflate `activity_export_card_email` into `root`, attaching it
        // only when `attachToRoot` is true.
        return (ActivityExportCardEmailBinding)DataBindingUtil.<ActivityExportCardEmailBinding>inflate(inflater, R.layout.activity_export_card_email, root, attachToRoot, bindingComponent);
    }
    public static ActivityExportCardEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExportCardEmailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to `bind`, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_export_card_email, null, false), bindingComponent);
    }
    public static ActivityExportCardEmailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExportCardEmailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling `equals` on the literal makes a null tag fail the test without a null-pointer
        // error. A view from any other layout, or a root whose tag was already cleared, gets a
        // RuntimeException.
        if (!"layout/activity_export_card_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExportCardEmailBinding(bindingComponent, view);
    }
}
