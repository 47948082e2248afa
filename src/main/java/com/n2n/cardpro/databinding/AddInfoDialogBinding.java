/*
 * Wraps an inflated add_info_dialog tree and exposes a TextView, two EditTexts and a
 * CountryCodePicker from com.rilixtech as typed fields. The constructor has mapBindings fill a
 * five-slot array, root at 0 and the ids at 1 to 4 from sViewsWithIds, then casts each slot into
 * its field and calls invalidateAll. The layout declares no variables, so the rebind only resets
 * mDirtyFlags. The static inflate and bind methods create instances, and bind checks the root's
 * layout tag first.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.rilixtech.CountryCodePicker;

/**
 * Holds typed references to the root and the four views with ids in add_info_dialog. Nothing is
 * bound from variables.
 */
public class AddInfoDialogBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapping stays within this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots here must line up with the constructor's indices and stay below the count of
        // 5.
        sViewsWithIds.put(R.id.txtAddEmail, 1);
        sViewsWithIds.put(R.id.edtAddEmail, 2);
        sViewsWithIds.put(R.id.ccp, 3);
        sViewsWithIds.put(R.id.edtAddPhone, 4);
    }
    // views
    public final CountryCodePicker ccp;
    public final EditText edtAddEmail;
    public final EditText edtAddPhone;
    private final LinearLayout mboundView0;
    public final TextView txtAddEmail;

    /**
     * All bits are set at first, so the binding is pending until the constructor's invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public AddInfoDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, consistent with the constant false from onFieldChange.
        super(bindingComponent, root, 0);
        // 5 slots: the root plus four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The view with id ccp sits at slot 3 and must be the imported CountryCodePicker class, or
        // this cast throws.
        this.ccp = (CountryCodePicker) bindings[3];
        this.edtAddEmail = (EditText) bindings[2];
        // edtAddPhone was put at 4, so it reads bindings[4]. Fields are assigned alphabetically,
        // not in slot order.
        this.edtAddPhone = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind relies on.
        this.mboundView0.setTag(null);
        this.txtAddEmail = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag under the lock that hasPendingBindings and executeBindings
                // share.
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
            // No variables are declared, so every id returns false.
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
            // Resets the flags under the lock. Nothing is written to the views, so only the
            // pending state ends.
            mDirtyFlags = 0;
        }
    }

    public static AddInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding. With attachToRoot true, the
        // dialog tree is added to root.
        return (AddInfoDialogBinding) DataBindingUtil.inflate(inflater, R.layout.add_info_dialog, root, attachToRoot,
                bindingComponent);
    }

    public static AddInfoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddInfoDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.add_info_dialog, null, false), bindingComponent);
    }

    public static AddInfoDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddInfoDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of add_info_dialog.
        if (!"layout/add_info_dialog_0".equals(view.getTag())) {
            // Thrown for a view of another layout or a view whose tag is null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddInfoDialogBinding(bindingComponent, view);
    }
}
