/*
 * Holds typed references to the views of the activity_address_book layout and offers static
 * inflate and bind entry points. The constructor has mapBindings place the views it finds into an
 * 11-slot array, using sViewsWithIds to give each id its slot, and then casts each slot to its
 * field. The layout has no variables and no observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear the dirty flags.
 */
package com.n2n.cardpro.databinding;

import android.support.annotation.NonNull;
import android.view.View;

import com.n2n.cardpro.R;

public class ActivityAddressBookBinding extends android.databinding.ViewDataBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root view; the ids take slots 1 to 10, which is why 11 is passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlBackControl, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnAllCard, 3);
        sViewsWithIds.put(R.id.btnCardProCard, 4);
        sViewsWithIds.put(R.id.rlSearchHidden, 5);
        sViewsWithIds.put(R.id.rlSearchInputForm, 6);
        sViewsWithIds.put(R.id.edtTextInput, 7);
        sViewsWithIds.put(R.id.tvCancel, 8);
        sViewsWithIds.put(R.id.rcvAddressBook, 9);
        sViewsWithIds.put(R.id.btnImport, 10);
    }
    // views
    public final android.widget.RelativeLayout btnAllCard;
    public final android.widget.ImageView btnBack;
    public final android.widget.RelativeLayout btnCardProCard;
    public final android.widget.RelativeLayout btnImport;
    public final android.widget.EditText edtTextInput;
    /**
     * The root stays private; it sits in slot 0 and has no entry in sViewsWithIds.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rcvAddressBook;
    public final android.widget.RelativeLayout rlBackControl;
    public final android.widget.LinearLayout rlSearchHidden;
    public final android.widget.LinearLayout rlSearchInputForm;
    public final android.widget.TextView tvCancel;

    public ActivityAddressBookBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, so onFieldChange below has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnAllCard = (android.widget.RelativeLayout) bindings[3];
        this.btnBack = (android.widget.ImageView) bindings[2];
        this.btnCardProCard = (android.widget.RelativeLayout) bindings[4];
        this.btnImport = (android.widget.RelativeLayout) bindings[10];
        this.edtTextInput = (android.widget.EditText) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag, which bind checks before this constructor runs, is cleared here;
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.rcvAddressBook = (android.support.v7.widget.RecyclerView) bindings[9];
        this.rlBackControl = (android.widget.RelativeLayout) bindings[1];
        this.rlSearchHidden = (android.widget.LinearLayout) bindings[5];
        this.rlSearchInputForm = (android.widget.LinearLayout) bindings[6];
        this.tvCancel = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Schedules the first rebind, so the binding stays pending until executeBindings clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. The field starts at all ones, so the binding already
                // counts as dirty before this store.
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
        // The layout declares no variables, so every id is reported as not set.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing is observed; every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. Nothing else follows, because no view
            // depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_address_book into root, attaching it only when
        // attachToRoot is true, and returns its binding.
        return android.databinding.DataBindingUtil.<ActivityAddressBookBinding>inflate(inflater, com.n2n.cardpro.R.layout.activity_address_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.activity_address_book, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddressBookBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressBookBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the layout's root carries this tag. Any other tag, including null, throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_address_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBookBinding(bindingComponent, view);
    }
}
