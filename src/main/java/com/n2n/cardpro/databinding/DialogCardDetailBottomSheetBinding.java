/*
 * Binds the dialog_card_detail_bottom_sheet layout to typed references: a title TextView, four
 * share ImageViews (QR code, messaging, message, email) and three RelativeLayout rows (edit,
 * address, delete), each paired with a TextView. Inflating or binding an existing view leads to
 * the constructor, which gathers the twelve slots through mapBindings and casts each one. The
 * layout has no variables or observed fields, so a binding pass only clears the dirty flag that
 * the constructor and invalidateAll set.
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

public class DialogCardDetailBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout btnAddress;
    public final RelativeLayout btnDelete;
    public final RelativeLayout btnEdit;
    public final ImageView btnEmail;
    public final ImageView btnMessage;
    public final ImageView btnQrCode;
    public final ImageView btnWhatsApp;
    /**
     * Any nonzero value means a rebind is pending; executeBindings sets it back to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    public final TextView tvAddress;
    public final TextView tvDelete;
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
        sViewsWithIds.put(R.id.btnAddress, 8);
        sViewsWithIds.put(R.id.tvAddress, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
        sViewsWithIds.put(R.id.tvDelete, 11);
    }

    public DialogCardDetailBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the count of observed local fields, which matches onFieldChange never
        // reacting.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 12 is the root at slot 0 plus the eleven ids in the table, the highest of which is 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnAddress = (RelativeLayout) bindings[8];
        this.btnDelete = (RelativeLayout) bindings[10];
        this.btnEdit = (RelativeLayout) bindings[6];
        this.btnEmail = (ImageView) bindings[5];
        this.btnMessage = (ImageView) bindings[4];
        this.btnQrCode = (ImageView) bindings[2];
        this.btnWhatsApp = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker is removed here, so a later static bind on the same view throws
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        this.tvAddress = (TextView) bindings[9];
        this.tvDelete = (TextView) bindings[11];
        this.tvEdit = (TextView) bindings[7];
        this.tvShareCardTitle = (TextView) bindings[1];
        setRootTag(root);
        // Leaves the flag at 1 and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that executeBindings uses to clear it, so a pass in
     * progress is seen either before or after the reset, never in between.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * No variable ids exist for this layout, so the result is false whatever is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flag in one locked step; nothing else runs because the layout binds no
     * expressions.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogCardDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCardDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the library resolves R.layout.dialog_card_detail_bottom_sheet to
        // this class.
        return (DialogCardDetailBottomSheetBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_card_detail_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCardDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCardDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Skips the library lookup: inflates detached and checks the tag in bind below.
        return bind(inflater.inflate(R.layout.dialog_card_detail_bottom_sheet, null, false), bindingComponent);
    }

    @NonNull
    public static DialogCardDetailBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCardDetailBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag string. Any other tag, including null, ends in a
        // RuntimeException that reports the tag found.
        if ("layout/dialog_card_detail_bottom_sheet_0".equals(view.getTag())) {
            return new DialogCardDetailBottomSheetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
