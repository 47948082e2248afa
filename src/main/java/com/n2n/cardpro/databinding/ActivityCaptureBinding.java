/*
 * Holds typed references to the views of the activity_capture layout, including a nested binding
 * for the included transparent_view_capture layout, and offers static inflate and bind entry
 * points. The constructor has mapBindings fill a 19-slot array and casts each slot to its field.
 * The nested binding is the one observed field. A change it reports sets dirty bit 0x1, pending
 * work inside it makes this binding pending too, and executeBindings forwards to it. As a result,
 * invalidating or rebinding the outer binding also covers the inner one.
 */
package com.n2n.cardpro.databinding;

import android.support.annotation.NonNull;
import android.view.View;

import com.n2n.cardpro.BR;
import com.n2n.cardpro.R;

public class ActivityCaptureBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 is the root, 1 is the include's container, 2 is the included binding, and 3
        // to 18 are the views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 includes transparent_view_capture, and that layout's binding fills
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"transparent_view_capture"},
            new int[] {2},
            new int[] {com.n2n.cardpro.R.layout.transparent_view_capture});
        // Gives each id its slot so that mapBindings can place the views it finds in the
        // hierarchy; slots 0 to 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surfaceAll, 3);
        sViewsWithIds.put(R.id.transparentView, 4);
        sViewsWithIds.put(R.id.rlBorderCap, 5);
        sViewsWithIds.put(R.id.rlSetting, 6);
        sViewsWithIds.put(R.id.imgFlash, 7);
        sViewsWithIds.put(R.id.imgFolder, 8);
        sViewsWithIds.put(R.id.txt_camera_title, 9);
        sViewsWithIds.put(R.id.vActionBarBottom, 10);
        sViewsWithIds.put(R.id.btnCapture, 11);
        sViewsWithIds.put(R.id.txt_cancel_capture, 12);
        sViewsWithIds.put(R.id.txt_skip_capture, 13);
        sViewsWithIds.put(R.id.rlTransparentTop, 14);
        sViewsWithIds.put(R.id.rlTransparentBottom, 15);
        sViewsWithIds.put(R.id.rlTransparentLeft, 16);
        sViewsWithIds.put(R.id.rlTransparentRight, 17);
        sViewsWithIds.put(R.id.tvAlignCardInstruct, 18);
    }
    // views
    public final android.widget.ImageView btnCapture;
    public final android.widget.ImageView imgFlash;
    public final android.widget.ImageView imgFolder;
    /**
     * The root stays private; it sits in slot 0 and has no entry in sViewsWithIds.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlBorderCap;
    public final android.widget.RelativeLayout rlSetting;
    public final android.widget.RelativeLayout rlTransparentBottom;
    /**
     * This container comes from slot 1, which sIncludes names and sViewsWithIds does not.
     */
    public final android.widget.RelativeLayout rlTransparentControl;
    public final android.widget.RelativeLayout rlTransparentLeft;
    public final android.widget.RelativeLayout rlTransparentRight;
    public final android.widget.RelativeLayout rlTransparentTop;
    public final android.view.SurfaceView surfaceAll;
    /**
     * This field is the included layout's binding rather than a View; it comes from slot 2.
     */
    public final com.n2n.cardpro.databinding.TransparentViewCaptureBinding transparentControl;
    public final android.view.SurfaceView transparentView;
    public final android.widget.TextView tvAlignCardInstruct;
    public final android.widget.TextView txtCameraTitle;
    public final android.widget.TextView txtCancelCapture;
    public final android.widget.TextView txtSkipCapture;
    public final android.widget.RelativeLayout vActionBarBottom;

    public ActivityCaptureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; the nested binding is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnCapture = (android.widget.ImageView) bindings[11];
        this.imgFlash = (android.widget.ImageView) bindings[7];
        this.imgFolder = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Both untagged-by-id slots, the root here and the include container below, have their
        // layout tags cleared.
        this.mboundView0.setTag(null);
        this.rlBorderCap = (android.widget.RelativeLayout) bindings[5];
        this.rlSetting = (android.widget.RelativeLayout) bindings[6];
        this.rlTransparentBottom = (android.widget.RelativeLayout) bindings[15];
        this.rlTransparentControl = (android.widget.RelativeLayout) bindings[1];
        this.rlTransparentControl.setTag(null);
        this.rlTransparentLeft = (android.widget.RelativeLayout) bindings[16];
        this.rlTransparentRight = (android.widget.RelativeLayout) bindings[17];
        this.rlTransparentTop = (android.widget.RelativeLayout) bindings[14];
        this.surfaceAll = (android.view.SurfaceView) bindings[3];
        this.transparentControl = (com.n2n.cardpro.databinding.TransparentViewCaptureBinding) bindings[2];
        // Makes this binding the container of the nested one; executeBindings below then drives
        // the nested one's bindings.
        setContainedBinding(this.transparentControl);
        this.transparentView = (android.view.SurfaceView) bindings[4];
        this.tvAlignCardInstruct = (android.widget.TextView) bindings[18];
        this.txtCameraTitle = (android.widget.TextView) bindings[9];
        this.txtCancelCapture = (android.widget.TextView) bindings[12];
        this.txtSkipCapture = (android.widget.TextView) bindings[13];
        this.vActionBarBottom = (android.widget.RelativeLayout) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which is separate from the 0x1 that a change from the nested
                // binding sets. After both events, for example, mDirtyFlags is 0x3.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated before requestRebind, so the coming pass finds it
        // pending as well.
        transparentControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own flags set, this binding reports pending work while the
        // included binding has some.
        if (transparentControl.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            // Local field 0 is the nested binding; any other id falls through to false.
            case 0 :
                return onChangeTransparentControl((com.n2n.cardpro.databinding.TransparentViewCaptureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransparentControl(com.n2n.cardpro.databinding.TransparentViewCaptureBinding TransparentControl, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks this binding dirty, setting bit 0x1 and returning true. Any other
            // field id returns false and leaves the flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock. Running the nested binding's own
            // bindings is the only work done here.
            mDirtyFlags = 0;
        }
        executeBindingsOn(transparentControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transparentControl
    flag mapping end*/

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_capture into root, attaching it only when attachToRoot
        // is true, and returns its binding.
        return android.databinding.DataBindingUtil.<ActivityCaptureBinding>inflate(inflater, com.n2n.cardpro.R.layout.activity_capture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.activity_capture, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCaptureBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCaptureBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged layout/activity_capture_0 passes. Any other tag, including null,
        // throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_capture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCaptureBinding(bindingComponent, view);
    }
}
