/*
 * Wraps one inflated activity_about_us tree and exposes its views as typed final fields. The
 * constructor lets mapBindings walk the tree once into an array indexed by the slots in
 * sViewsWithIds, casts each slot into its field, then marks itself dirty. The layout has no
 * variables or observed fields, so a rebind only clears mDirtyFlags. The static inflate and bind
 * methods create instances, and bind first checks the root's layout tag.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the four views with ids in activity_about_us. Nothing is
 * bound from variables.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings resolves only views inside this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot here must match the index the constructor reads and stay below the count
        // passed to mapBindings, so adding an id means raising that count too.
        sViewsWithIds.put(R.id.rlBackControl, 1);
        sViewsWithIds.put(R.id.btnEmail, 2);
        sViewsWithIds.put(R.id.btnPhoneCall, 3);
        sViewsWithIds.put(R.id.btnMapOffice, 4);
    }
    // views
    public final ImageView btnEmail;
    public final ImageView btnMapOffice;
    public final ImageView btnPhoneCall;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlBackControl;

    /**
     * Bit 0x1 is the only flag. Starting at -1 sets every bit until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero tells the base class that no local fields are observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // 5 slots: the root plus four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnEmail = (ImageView) bindings[2];
        // Slots follow sViewsWithIds, not field order: btnMapOffice was put at 4, so it reads
        // bindings[4], and the cast fails if that view is not an ImageView.
        this.btnMapOffice = (ImageView) bindings[4];
        this.btnPhoneCall = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag string that bind checks, now that the root has been matched.
        this.mboundView0.setTag(null);
        this.rlBackControl = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // The layout declares no variables, so every id is refused.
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
            // The flags are read and zeroed under the same lock that invalidateAll and
            // hasPendingBindings use. With nothing bound, this only ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityAboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then passes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    public static ActivityAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of activity_about_us.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            // Reached for a view from another layout, or one whose tag is null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }
}
