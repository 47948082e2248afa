/*
 * Binds the dialog_item_share_bottom_sheet layout to typed references for a title LinearLayout,
 * the title TextView and four share ImageViews (QR code, messaging, message, email). Every factory
 * ends in bind or the library inflater, and both reach the constructor. The constructor maps seven
 * slots, casts each to its field and clears the root's layout tag. Because no variables or
 * observed fields exist, invalidateAll and executeBindings only set and clear a single dirty flag.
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
import android.widget.TextView;

import com.n2n.cardpro.R;

public class DialogItemShareBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnEmail;
    public final ImageView btnMessage;
    public final ImageView btnQrCode;
    public final ImageView btnWhatsApp;
    /**
     * Nonzero until executeBindings runs; invalidateAll sets it again.
     */
    private long mDirtyFlags;
    public final LinearLayout llShareCardTitle;
    @NonNull
    private final LinearLayout mboundView0;
    public final TextView tvShareCardTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llShareCardTitle, 1);
        sViewsWithIds.put(R.id.tvShareCardTitle, 2);
        sViewsWithIds.put(R.id.btnQrCode, 3);
        sViewsWithIds.put(R.id.btnWhatsApp, 4);
        sViewsWithIds.put(R.id.btnMessage, 5);
        sViewsWithIds.put(R.id.btnEmail, 6);
    }

    public DialogItemShareBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 7 is one root slot plus six ids, so index 6 (btnEmail) is the last valid slot.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnEmail = (ImageView) bindings[6];
        this.btnMessage = (ImageView) bindings[5];
        this.btnQrCode = (ImageView) bindings[3];
        this.btnWhatsApp = (ImageView) bindings[4];
        // Unlike the other share dialogs, the title has its own LinearLayout slot, which shifts
        // tvShareCardTitle to 2 and each image up by one.
        this.llShareCardTitle = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag that bind required; a repeated static bind on this root would
        // then throw.
        this.mboundView0.setTag(null);
        this.tvShareCardTitle = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass, which simply clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until a binding pass has cleared the flag.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    /**
     * Returns false for every id because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag only; no view is updated from here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogItemShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogItemShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; either way the binding for
        // the inflated layout is returned.
        return (DialogItemShareBottomSheetBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_item_share_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogItemShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogItemShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so no layout params from a container are
        // applied.
        return bind(inflater.inflate(R.layout.dialog_item_share_bottom_sheet, null, false), bindingComponent);
    }

    @NonNull
    public static DialogItemShareBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogItemShareBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; anything else, null included,
        // throws with the tag in the message.
        if ("layout/dialog_item_share_bottom_sheet_0".equals(view.getTag())) {
            return new DialogItemShareBottomSheetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
