/*
 * Wraps an inflated activity_login tree and exposes its seven id-bearing views as typed final
 * fields, among them a LoginButton from com.facebook.login.widget. The constructor has mapBindings
 * fill an eight-slot array, root at 0 and the ids at 1 to 7 per sViewsWithIds, and casts each slot
 * into its field. It then calls invalidateAll, whose rebind only clears mDirtyFlags, since the
 * layout declares no variables. Instances come from the static inflate methods, or from bind after
 * it checks the root's layout tag.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the seven views with ids in activity_login. Nothing is
 * bound from variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * No included layouts, so every mapped view lies directly in this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the constructor's indices. Adding an eighth id would need slot 8
        // and a count of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.edtUsername, 1);
        sViewsWithIds.put(R.id.edtPassword, 2);
        sViewsWithIds.put(R.id.chbRemember, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.loginButton, 5);
        sViewsWithIds.put(R.id.tvRegister, 6);
        sViewsWithIds.put(R.id.tvTermAndCondition, 7);
    }
    // views
    public final Button btnLogin;
    public final CheckBox chbRemember;
    public final EditText edtPassword;
    public final EditText edtUsername;
    public final LoginButton loginButton;
    private final LinearLayout mboundView0;
    public final TextView tvRegister;
    public final TextView tvTermAndCondition;

    /**
     * -1 sets every bit, so the binding is pending even before the constructor narrows the flags
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, consistent with onFieldChange returning false for all
        // inputs.
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Indices come from sViewsWithIds: btnLogin was put at 4, so bindings[4] is read even
        // though fields are assigned alphabetically.
        this.btnLogin = (Button) bindings[4];
        this.chbRemember = (CheckBox) bindings[3];
        this.edtPassword = (EditText) bindings[2];
        this.edtUsername = (EditText) bindings[1];
        // The cast requires the view with id loginButton to be the LoginButton class imported
        // here, or construction throws ClassCastException.
        this.loginButton = (LoginButton) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind matched on.
        this.mboundView0.setTag(null);
        this.tvRegister = (TextView) bindings[6];
        this.tvTermAndCondition = (TextView) bindings[7];
        setRootTag(root);
        // Queues the first rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the dirty bit under the lock that executeBindings uses to read and reset it.
        synchronized(this) {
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
            // No variables are declared, so any id is refused.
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
            // Swapping the flags to zero under the lock is the whole rebind. Nothing in the views
            // changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of activity_login.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // Thrown when the view's tag is not this layout's string, including when the tag is
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
