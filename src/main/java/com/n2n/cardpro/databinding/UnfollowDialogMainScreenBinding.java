/*
 * Wraps the inflated view_actionbar_bottom_transparent layout. Each inflate overload ends either
 * in DataBindingUtil.inflate or in bind, and bind checks the root's layout tag before the
 * constructor maps views by id into the public fields. The only state is the dirty flag: the
 * constructor sets it through invalidateAll, and executeBindings clears it without touching any
 * view.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the message and the yes and no buttons in
 * unfollow_dialog_main_screen. Nothing is bound from variables.
 */
public class UnfollowDialogMainScreenBinding extends ViewDataBinding {
    /**
     * Null means no included layouts, so mapBindings reserves no slots for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids in slots 1 to 3, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the index the constructor reads from the mapped array, so slot 1 must
        // stay the TextView and slots 2 and 3 the RelativeLayouts.
        sViewsWithIds.put(R.id.txtDescription, 1);
        sViewsWithIds.put(R.id.btnNo, 2);
        sViewsWithIds.put(R.id.btnYes, 3);
    }
    // views
    public final RelativeLayout btnNo;
    public final RelativeLayout btnYes;
    private final LinearLayout mboundView0;
    public final TextView txtDescription;

    /**
     * -1 sets every bit, so the binding counts as pending from the start; invalidateAll in the
     * constructor then replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public UnfollowDialogMainScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // If the layout's view types differ from these casts, construction fails here with a
        // ClassCastException.
        this.btnNo = (RelativeLayout) bindings[2];
        this.btnYes = (RelativeLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping makes a later bind on the same view fail
        // the tag check.
        this.mboundView0.setTag(null);
        this.txtDescription = (TextView) bindings[1];
        // Stores this binding on the root, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards the read-and-clear in executeBindings, so a flag set while bindings
        // execute is kept for the next pass.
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
            // There are no variables, so every id is refused with false.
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
            // Taking and zeroing the flags under the lock is the whole pass; dirtyFlags is not
            // read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static UnfollowDialogMainScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UnfollowDialogMainScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (UnfollowDialogMainScreenBinding) DataBindingUtil.inflate(inflater, R.layout.unfollow_dialog_main_screen, root, attachToRoot,
                bindingComponent);
    }

    public static UnfollowDialogMainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UnfollowDialogMainScreenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters from the XML are dropped; the fresh root
        // then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.unfollow_dialog_main_screen, null, false), bindingComponent);
    }

    public static UnfollowDialogMainScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UnfollowDialogMainScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of unfollow_dialog_main_screen.
        if (!"layout/unfollow_dialog_main_screen_0".equals(view.getTag())) {
            // A view from another layout, or a root already bound here whose tag was cleared,
            // fails with a message such as "view tag isn't correct on view:null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UnfollowDialogMainScreenBinding(bindingComponent, view);
    }
}
