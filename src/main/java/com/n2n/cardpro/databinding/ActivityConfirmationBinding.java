/*
 * Wraps an inflated activity_confirmation view tree in a ViewDataBinding that exposes its header,
 * footers, buttons, captured image, drawing surface and four corner images as typed final fields.
 * The static inflate and bind methods all end in the constructor, which has mapBindings fill a
 * slot array by way of sViewsWithIds and casts each slot to its field. The constructor then marks
 * the binding dirty and requests a rebind, and executeBindings only clears the dirty flags because
 * the layout declares no variables. The view fields are set once in the constructor and never
 * change.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;

/**
 * Holds typed references to the root and the fifteen views with ids in activity_confirmation.
 * Nothing is bound from variables.
 */
public class ActivityConfirmationBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapBindings gets null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 15 by view id, with slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes read in the constructor: btnBack is put at 8
        // and read from bindings[8]. Changing one side without the other casts the wrong view.
        sViewsWithIds.put(R.id.layoutConfirmHeader, 1);
        sViewsWithIds.put(R.id.txtConfirmTitle, 2);
        sViewsWithIds.put(R.id.layoutFooter, 3);
        sViewsWithIds.put(R.id.layoutFooterCrop, 4);
        sViewsWithIds.put(R.id.btnRetake, 5);
        sViewsWithIds.put(R.id.btnCrop, 6);
        sViewsWithIds.put(R.id.layoutFooterConfirm, 7);
        sViewsWithIds.put(R.id.btnBack, 8);
        sViewsWithIds.put(R.id.btnConfirm, 9);
        sViewsWithIds.put(R.id.imgCaptured, 10);
        sViewsWithIds.put(R.id.surfaceFrameDraw, 11);
        sViewsWithIds.put(R.id.img_corner_top_left, 12);
        sViewsWithIds.put(R.id.img_corner_top_right, 13);
        sViewsWithIds.put(R.id.img_corner_bot_left, 14);
        sViewsWithIds.put(R.id.img_corner_bot_right, 15);
    }
    // views
    public final Button btnBack;
    public final Button btnConfirm;
    public final Button btnCrop;
    public final Button btnRetake;
    public final ImageView imgCaptured;
    public final ImageView imgCornerBotLeft;
    public final ImageView imgCornerBotRight;
    public final ImageView imgCornerTopLeft;
    public final ImageView imgCornerTopRight;
    public final LinearLayout layoutConfirmHeader;
    public final RelativeLayout layoutFooter;
    public final RelativeLayout layoutFooterConfirm;
    public final RelativeLayout layoutFooterCrop;
    private final RelativeLayout mboundView0;
    public final SurfaceView surfaceFrameDraw;
    public final TextView txtConfirmTitle;

    /**
     * -1 sets every bit, so hasPendingBindings() is true before the first rebind.
     */
    private long mDirtyFlags = -1;

    /**
     * Public, but the checked way in is bind(), which tests the root tag first; calling this
     * directly skips that test.
     */
    public ActivityConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields, so the base class tracks none for this
        // binding.
        super(bindingComponent, root, 0);
        // 16 slots: the root plus fifteen ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast assumes the view type declared in the layout; if the layout changes a view's
        // type, a ClassCastException is thrown here.
        this.btnBack = (Button) bindings[8];
        this.btnConfirm = (Button) bindings[9];
        this.btnCrop = (Button) bindings[6];
        this.btnRetake = (Button) bindings[5];
        this.imgCaptured = (ImageView) bindings[10];
        this.imgCornerBotLeft = (ImageView) bindings[14];
        this.imgCornerBotRight = (ImageView) bindings[15];
        this.imgCornerTopLeft = (ImageView) bindings[12];
        this.imgCornerTopRight = (ImageView) bindings[13];
        this.layoutConfirmHeader = (LinearLayout) bindings[1];
        this.layoutFooter = (RelativeLayout) bindings[3];
        this.layoutFooterConfirm = (RelativeLayout) bindings[7];
        this.layoutFooterCrop = (RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, so a second bind() on the same view throws.
        this.mboundView0.setTag(null);
        this.surfaceFrameDraw = (SurfaceView) bindings[11];
        this.txtConfirmTitle = (TextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings, which resets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no expression is tracked.
                mDirtyFlags = 0x1L;
        }
        // Called only after the monitor is released, so scheduling happens outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor that invalidateAll and executeBindings use when they write
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Any variable id returns false, since none is declared.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields registered, no field change reaches this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state. Nothing is written to the views.
        long dirtyFlags = 0;
        // The read and the reset happen in one locked step, so an invalidateAll from another
        // thread lands either before or after it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * When attachToRoot is false, root only supplies layout params and the view is not added to
     * it.
     */
    public static ActivityConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding class for its layout id,
        // which this cast expects to be this class.
        return (ActivityConfirmationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_confirmation, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params, then passes the view
     * through bind() for the tag check.
     */
    public static ActivityConfirmationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_confirmation, null, false), bindingComponent);
    }

    public static ActivityConfirmationBinding bind(View view) {
        // Uses the component that DataBindingUtil holds as its default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityConfirmationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of activity_confirmation.
        if (!"layout/activity_confirmation_0".equals(view.getTag())) {
            // The message shows the tag actually found, which is null for a view that has already
            // been bound here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor clears the root tag, so this succeeds at most once for a given view.
        return new ActivityConfirmationBinding(bindingComponent, view);
    }
}
