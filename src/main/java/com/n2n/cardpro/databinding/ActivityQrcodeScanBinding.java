/*
 * Holds typed references to the views of the QR-scan screen layout, so callers can reach them
 * without calling findViewById. A static table gives each view that has an id a fixed slot number.
 * The constructor has the base class walk the inflated tree once, fill a nine-slot array from that
 * table, and copy each slot into a final field. Every inflate and bind factory ends in the
 * constructor, after the root's layout tag has been checked. The layout declares no variables, so
 * the dirty-flag methods only set, report and clear a single pending-rebind bit.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

public class ActivityQrcodeScanBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id in the layout to its slot in the array that mapBindings returns; slot 0 is
     * kept for the root, so the ids start at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor then narrows it to bit 0 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final ImageView btnCapture;

    public final LinearLayout llBackControl;

    /**
     * The layout's root element, kept private because the binding only uses it to clear its tag.
     */
    private final RelativeLayout mboundView0;
    public final RelativeLayout rlBorderCap;
    public final RelativeLayout rlSetting;
    public final SurfaceView surfaceAll;
    public final SurfaceView transparentView;
    public final TextView txtCameraTitle;
    public final RelativeLayout vActionBarBottom;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceAll, 1);
        sViewsWithIds.put(R.id.transparentView, 2);
        sViewsWithIds.put(R.id.rlBorderCap, 3);
        sViewsWithIds.put(R.id.rlSetting, 4);
        sViewsWithIds.put(R.id.llBackControl, 5);
        sViewsWithIds.put(R.id.txt_camera_title, 6);
        sViewsWithIds.put(R.id.vActionBarBottom, 7);
        sViewsWithIds.put(R.id.btnCapture, 8);
    }

    public ActivityQrcodeScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the eight ids in sViewsWithIds plus the root at index 0. A cast below throws
        // ClassCastException if the layout gives one of these ids a different view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnCapture = (ImageView) bindings[8];
        this.llBackControl = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root now that mapping is done.
        this.mboundView0.setTag(null);
        this.rlBorderCap = (RelativeLayout) bindings[3];
        this.rlSetting = (RelativeLayout) bindings[4];
        this.surfaceAll = (SurfaceView) bindings[1];
        this.transparentView = (SurfaceView) bindings[2];
        this.txtCameraTitle = (TextView) bindings[6];
        this.vActionBarBottom = (RelativeLayout) bindings[7];
        // Stores this binding on the root so that DataBindingUtil.getBinding can later find it
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings, which reads and clears the flags under the same
        // monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays non-zero until executeBindings clears it, so this returns true right after
            // construction and after any invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // The layout declares no variables, so no id is accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so an invalidateAll that races with this
        // call still leaves its bit set afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static com.n2n.cardpro.databinding.ActivityQrcodeScanBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.ActivityQrcodeScanBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent lets the root's layout_ attributes be resolved against it;
        // attachToRoot decides whether the view is also added to it.
        return android.databinding.DataBindingUtil.<com.n2n.cardpro.databinding.ActivityQrcodeScanBinding>inflate(inflater, com.n2n.cardpro.R.layout.activity_qrcode_scan, root, attachToRoot, bindingComponent);
    }
    public static com.n2n.cardpro.databinding.ActivityQrcodeScanBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.ActivityQrcodeScanBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ parameters are ignored at this point.
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.activity_qrcode_scan, null, false), bindingComponent);
    }
    public static com.n2n.cardpro.databinding.ActivityQrcodeScanBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static com.n2n.cardpro.databinding.ActivityQrcodeScanBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check runs before any cast; a view from another layout, or one with a null tag,
        // fails here with a RuntimeException.
        if (!"layout/activity_qrcode_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.n2n.cardpro.databinding.ActivityQrcodeScanBinding(bindingComponent, view);
    }
}
