/*
 * Binds the dialog_myprofile_bottom_sheet layout to typed references for a title TextView, four
 * share ImageViews (QR code, messaging, message, email) and one edit RelativeLayout with its
 * TextView. The static inflate and bind factories funnel into the constructor, which resolves
 * eight slots through mapBindings, casts each to its field and removes the root's layout tag. No
 * variables or observed fields exist, so the binding keeps only a dirty flag, set at construction
 * and by invalidateAll and cleared by executeBindings.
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

public class DialogMyprofileBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout btnEdit;
    public final ImageView btnEmail;
    public final ImageView btnMessage;
    public final ImageView btnQrCode;
    public final ImageView btnWhatsApp;
    /**
     * Zero means no rebind is pending; every other value means one is.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    public final TextView tvEdit;
    public final TextView tvShareCardTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvShareCardTitle, 1);
        sViewsWithIds.put(R.id.btnQrCode, 2);
        sViewsWithIds.put(R.id.btnWhatsApp, 3);
        sViewsWithIds.put(R.id.btnMessage, 4);
        sViewsWithIds.put(R.id.btnEmail, 5);
        sViewsWithIds.put(R.id.btnEdit, 6);
        sViewsWithIds.put(R.id.tvEdit, 7);
    }

    public DialogMyprofileBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 8 is the root plus seven ids, so slot 7 (tvEdit) is the highest one read.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnEdit = (RelativeLayout) bindings[6];
        this.btnEmail = (ImageView) bindings[5];
        this.btnMessage = (ImageView) bindings[4];
        this.btnQrCode = (ImageView) bindings[2];
        this.btnWhatsApp = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the marker tag gone, calling the static bind again on this root throws rather than
        // creating a duplicate binding.
        this.mboundView0.setTag(null);
        this.tvEdit = (TextView) bindings[7];
        this.tvShareCardTitle = (TextView) bindings[1];
        setRootTag(root);
        // The flag becomes 1 and the first pass is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads under the lock that executeBindings uses to clear the flag.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * No variables are declared, so every call returns false and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Never reports a change, since no field is observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; there are no expressions to apply to the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogMyprofileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMyprofileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library maps this layout id to this class, which the cast relies on.
        return (DialogMyprofileBottomSheetBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_myprofile_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogMyprofileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMyprofileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_myprofile_bottom_sheet, null, false), bindingComponent);
    }

    @NonNull
    public static DialogMyprofileBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMyprofileBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact layout marker tag on the view. Otherwise it throws and includes the
        // tag it found, which is null for a view without a tag.
        if ("layout/dialog_myprofile_bottom_sheet_0".equals(view.getTag())) {
            return new DialogMyprofileBottomSheetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
