/*
 * Gives typed access to the registration form's views: the name, mobile, email, username and both
 * password fields, the country-code picker, the user image and the signup button. A static
 * id-to-slot table drives a single tree walk in the constructor. That walk fills a ten-slot array,
 * and its entries are cast into public final fields. The static inflate and bind methods are the
 * only routes to an instance, and bind accepts only a root tagged for activity_register. No
 * variables are declared, so rebinding only sets and clears one dirty bit.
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
import android.widget.EditText;
import android.widget.ScrollView;

import com.n2n.cardpro.R;
import com.rilixtech.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityRegisterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id's value is its slot in the mapped array; the root has no entry here because it
     * always takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first, so hasPendingBindings is true before the constructor finishes.
     */
    private long mDirtyFlags = -1L;
    public final Button btnSignup;

    public final CountryCodePicker ccp;

    public final EditText edtEmail;

    public final EditText edtMobile;

    public final EditText edtName;

    public final EditText edtPassword;

    public final EditText edtRePassword;

    public final EditText edtUsername;

    public final CircleImageView imgUser;

    /**
     * The ScrollView root, used only to clear its marker tag.
     */
    private final ScrollView mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgUser, 1);
        sViewsWithIds.put(R.id.edtName, 2);
        sViewsWithIds.put(R.id.ccp, 3);
        sViewsWithIds.put(R.id.edtMobile, 4);
        sViewsWithIds.put(R.id.edtEmail, 5);
        sViewsWithIds.put(R.id.edtUsername, 6);
        sViewsWithIds.put(R.id.edtPassword, 7);
        sViewsWithIds.put(R.id.edtRePassword, 8);
        sViewsWithIds.put(R.id.btnSignup, 9);
    }

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: nine ids plus the root. If the layout changes one of these views to an
        // incompatible type, the matching cast below throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSignup = (Button) bindings[9];
        this.ccp = (CountryCodePicker) bindings[3];
        this.edtEmail = (EditText) bindings[5];
        this.edtMobile = (EditText) bindings[4];
        this.edtName = (EditText) bindings[2];
        this.edtPassword = (EditText) bindings[7];
        this.edtRePassword = (EditText) bindings[8];
        this.edtUsername = (EditText) bindings[6];
        this.imgUser = (CircleImageView) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout marker tag once the views have been mapped.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding return this object when it is given the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0; with no variables there is nothing else to mark.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings on a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variable ids exist for this layout, so this returns false for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the same lock as invalidateAll, so a concurrent invalidation is
        // not cleared by mistake.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static com.n2n.cardpro.databinding.ActivityRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.ActivityRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the parent supplies layout
        // parameters even when attachToRoot is false.
        return android.databinding.DataBindingUtil.<com.n2n.cardpro.databinding.ActivityRegisterBinding>inflate(inflater, com.n2n.cardpro.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static com.n2n.cardpro.databinding.ActivityRegisterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.ActivityRegisterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are dropped until the view is added
        // somewhere.
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.activity_register, null, false), bindingComponent);
    }
    public static com.n2n.cardpro.databinding.ActivityRegisterBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.ActivityRegisterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from activity_register, before any field is cast.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.n2n.cardpro.databinding.ActivityRegisterBinding(bindingComponent, view);
    }
}
