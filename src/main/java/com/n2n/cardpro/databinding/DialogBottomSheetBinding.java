/*
 * Binds the dialog_bottom_sheet layout to typed references for four option rows (name, company
 * name, ascending, descending), each a RelativeLayout with a header TextView, a description
 * TextView and a check ImageView. The static factories either inflate the layout or take an
 * already inflated view. Every path ends in the constructor, which collects each id-bearing view
 * into one array through sViewsWithIds and casts each slot to its field. No binding variables or
 * observed fields exist, so the dirty flag is the only mutable state: the constructor sets it,
 * executeBindings clears it, and hasPendingBindings reports which of the two happened last.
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

public class DialogBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgAscendingCheck;
    public final ImageView imgCompanyNameCheck;
    public final ImageView imgDescendingCheck;
    public final ImageView imgNameSortCheck;
    /**
     * Zero means nothing is pending and any other value means a rebind is due; no code here tests
     * individual bits.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    public final RelativeLayout rlSortAscending;
    public final RelativeLayout rlSortCompanyName;
    public final RelativeLayout rlSortDescending;
    public final RelativeLayout rlSortName;
    public final TextView tvAscendingDescrip;
    public final TextView tvAscendingHeader;
    public final TextView tvCompanyNameDescrip;
    public final TextView tvCompanyNameHeader;
    public final TextView tvDescendingDescrip;
    public final TextView tvDescendingHeader;
    public final TextView tvNameDescrip;
    public final TextView tvNameHeader;

    static {
        // Each row's slot comes first, then its header, description and check image; for example,
        // rlSortName is 1 and imgNameSortCheck is 4. The constructor reads these same numbers, so
        // changing one here without changing it there would fail a cast or point a field at the
        // wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSortName, 1);
        sViewsWithIds.put(R.id.tvNameHeader, 2);
        sViewsWithIds.put(R.id.tvNameDescrip, 3);
        sViewsWithIds.put(R.id.imgNameSortCheck, 4);
        sViewsWithIds.put(R.id.rlSortCompanyName, 5);
        sViewsWithIds.put(R.id.tvCompanyNameHeader, 6);
        sViewsWithIds.put(R.id.tvCompanyNameDescrip, 7);
        sViewsWithIds.put(R.id.imgCompanyNameCheck, 8);
        sViewsWithIds.put(R.id.rlSortAscending, 9);
        sViewsWithIds.put(R.id.tvAscendingHeader, 10);
        sViewsWithIds.put(R.id.tvAscendingDescrip, 11);
        sViewsWithIds.put(R.id.imgAscendingCheck, 12);
        sViewsWithIds.put(R.id.rlSortDescending, 13);
        sViewsWithIds.put(R.id.tvDescendingHeader, 14);
        sViewsWithIds.put(R.id.tvDescendingDescrip, 15);
        sViewsWithIds.put(R.id.imgDescendingCheck, 16);
    }

    public DialogBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marks the binding dirty before any pass runs; invalidateAll below overwrites this with
        // 1, and either value keeps hasPendingBindings true.
        this.mDirtyFlags = -1;
        // 17 is one root slot plus the 16 ids in sViewsWithIds, so the highest index, 16, still
        // fits.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.imgAscendingCheck = (ImageView) bindings[12];
        this.imgCompanyNameCheck = (ImageView) bindings[8];
        this.imgDescendingCheck = (ImageView) bindings[16];
        this.imgNameSortCheck = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, so handing this root to the static bind
        // a second time finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.rlSortAscending = (RelativeLayout) bindings[9];
        this.rlSortCompanyName = (RelativeLayout) bindings[5];
        this.rlSortDescending = (RelativeLayout) bindings[13];
        this.rlSortName = (RelativeLayout) bindings[1];
        this.tvAscendingDescrip = (TextView) bindings[11];
        this.tvAscendingHeader = (TextView) bindings[10];
        this.tvCompanyNameDescrip = (TextView) bindings[7];
        this.tvCompanyNameHeader = (TextView) bindings[6];
        this.tvDescendingDescrip = (TextView) bindings[15];
        this.tvDescendingHeader = (TextView) bindings[14];
        this.tvNameDescrip = (TextView) bindings[3];
        this.tvNameHeader = (TextView) bindings[2];
        // Attaches this binding to the root view so the library can look it up from the view
        // later.
        setRootTag(root);
        // Ensures the first executeBindings pass is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Runs after the flag is set so the scheduled pass sees it as dirty.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, and again after each
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * The layout declares no variables, so every id is rejected and the value is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag under the lock; with no expressions to evaluate, the views keep
     * whatever the layout or calling code gave them.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogBottomSheetBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result directly.
        return bind(inflater.inflate(R.layout.dialog_bottom_sheet, null, false), bindingComponent);
    }

    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's root marker. A view from another
        // layout, or a root already bound once, throws with the tag it found, which prints as null
        // when there is none.
        if ("layout/dialog_bottom_sheet_0".equals(view.getTag())) {
            return new DialogBottomSheetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
