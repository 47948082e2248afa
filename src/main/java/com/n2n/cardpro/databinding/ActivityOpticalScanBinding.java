/*
 * Wraps the activity_optical_scan layout in typed fields: a header with a back control, a nested
 * scroll view with front and back card titles, each over its own RecyclerView, an instruction text
 * and a proceed text view. The static inflate and bind methods create an instance, and the
 * constructor casts the slots that mapBindings fills, using the static id-to-slot table. There are
 * no binding variables, so the rebind cycle only sets and clears a dirty flag.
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
import android.widget.TextView;

import com.n2n.cardpro.R;

public class ActivityOpticalScanBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 for the views with ids, plus slot 0 for the root, make the array size of 11
     * passed to mapBindings. Each number must match the index cast in the constructor, e.g.
     * rcvOpticalScanBack at 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.optical_header_layout, 1);
        sViewsWithIds.put(R.id.rlBackControl, 2);
        sViewsWithIds.put(R.id.opticalScanContainer, 3);
        sViewsWithIds.put(R.id.optical_scroll_view, 4);
        sViewsWithIds.put(R.id.txt_title_front_card, 5);
        sViewsWithIds.put(R.id.rcvOpticalScan, 6);
        sViewsWithIds.put(R.id.txt_title_back_card, 7);
        sViewsWithIds.put(R.id.rcvOpticalScanBack, 8);
        sViewsWithIds.put(R.id.tvInstruction, 9);
        sViewsWithIds.put(R.id.btnProceed, 10);
    }
    // views
    public final TextView btnProceed;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout opticalHeaderLayout;
    public final android.widget.FrameLayout opticalScanContainer;
    public final android.support.v4.widget.NestedScrollView opticalScrollView;
    public final android.support.v7.widget.RecyclerView rcvOpticalScan;
    public final android.support.v7.widget.RecyclerView rcvOpticalScanBack;
    public final LinearLayout rlBackControl;
    public final TextView tvInstruction;
    public final TextView txtTitleBackCard;
    public final TextView txtTitleFrontCard;

    /**
     * -1 sets every bit, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityOpticalScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the views under root and places them by slot. A slot that is not filled stays
        // null, and so does its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnProceed = (TextView) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after capture, so a second bind on this view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.opticalHeaderLayout = (android.widget.RelativeLayout) bindings[1];
        this.opticalScanContainer = (android.widget.FrameLayout) bindings[3];
        this.opticalScrollView = (android.support.v4.widget.NestedScrollView) bindings[4];
        this.rcvOpticalScan = (android.support.v7.widget.RecyclerView) bindings[6];
        this.rcvOpticalScanBack = (android.support.v7.widget.RecyclerView) bindings[8];
        this.rlBackControl = (LinearLayout) bindings[2];
        this.tvInstruction = (TextView) bindings[9];
        this.txtTitleBackCard = (TextView) bindings[7];
        this.txtTitleFrontCard = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock and then schedules executeBindings, which only clears
     * it.
     */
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

    /**
     * Nothing is bound in this layout, so every variable id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and zeroing the flags under the lock ends the pending state; no view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityOpticalScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    public static ActivityOpticalScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityOpticalScanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_optical_scan, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityOpticalScanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then checks the root tag in bind before wrapping it.
     */
    public static ActivityOpticalScanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_optical_scan, null, false), bindingComponent);
    }

    public static ActivityOpticalScanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOpticalScanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag for this layout's variant 0 is accepted; any other tag, or a null one,
        // throws a RuntimeException with that tag.
        if (!"layout/activity_optical_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOpticalScanBinding(bindingComponent, view);
    }
}
