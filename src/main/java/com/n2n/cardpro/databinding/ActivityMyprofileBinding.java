/*
 * Wraps the activity_myprofile layout in a typed holder, so callers reach its views through fields
 * instead of repeated lookups. A static table maps each view id to a slot. The constructor has
 * mapBindings fill an array indexed by those slots and casts each public field from its slot. All
 * the static inflate and bind methods end in the constructor, and bind first checks that the view
 * carries this layout's tag. There are no variables or observable fields, so the dirty-flag cycle
 * of invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit.
 */
package com.n2n.cardpro.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.n2n.cardpro.R;

public class ActivityMyprofileBinding extends ViewDataBinding {

    /**
     * Null because no included layouts are passed to mapBindings along with the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its index in the bindings array; for example btnBack goes
        // to 2, so the constructor reads it from bindings[2]. Slot 0 is absent here because it
        // holds the root, and a new id needs an unused slot below the count given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlBackControl, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.rlOpenMyProfileDetails, 4);
        sViewsWithIds.put(R.id.imgProfile, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvMail, 7);
        sViewsWithIds.put(R.id.tvShareCardTitle, 8);
        sViewsWithIds.put(R.id.btnQrCode, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.btnWhatsApp, 11);
        sViewsWithIds.put(R.id.btnMessage, 12);
        sViewsWithIds.put(R.id.btnEmail, 13);
        sViewsWithIds.put(R.id.llShareControl, 14);
        sViewsWithIds.put(R.id.btnFacebook, 15);
        sViewsWithIds.put(R.id.btnTwitter, 16);
        sViewsWithIds.put(R.id.btnWhatsAppRecommend, 17);
        sViewsWithIds.put(R.id.btnOther, 18);
        sViewsWithIds.put(R.id.rlAboutUs, 19);
        sViewsWithIds.put(R.id.tvAboutUs, 20);
    }
    // views
    public final android.widget.ImageView btnBack;
    public final android.widget.ImageView btnEmail;
    public final android.widget.RelativeLayout btnFacebook;
    public final android.widget.ImageView btnMessage;
    public final android.widget.RelativeLayout btnOther;
    public final android.widget.ImageView btnQrCode;
    public final android.widget.RelativeLayout btnTwitter;
    public final android.widget.ImageView btnWhatsApp;
    public final android.widget.ImageView btnWhatsAppRecommend;
    public final android.widget.ImageView imgProfile;
    public final android.widget.LinearLayout llShareControl;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlAboutUs;
    public final android.widget.RelativeLayout rlBackControl;
    public final android.widget.RelativeLayout rlOpenMyProfileDetails;
    public final android.widget.TextView textView;
    public final android.widget.TextView textView2;
    public final android.widget.TextView tvAboutUs;
    public final android.widget.TextView tvMail;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvShareCardTitle;

    public ActivityMyprofileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable fields the binding watches, zero here,
        // which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // 21 is the array length, covering slots 0 through 20, where 20 (tvAboutUs) is the largest
        // index in sViewsWithIds; giving a new view slot 21 also needs this raised to 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Each cast must match the view type the layout declares for that id; a mismatch throws
        // ClassCastException while the binding is being built.
        this.btnBack = (android.widget.ImageView) bindings[2];
        this.btnEmail = (android.widget.ImageView) bindings[13];
        this.btnFacebook = (android.widget.RelativeLayout) bindings[15];
        this.btnMessage = (android.widget.ImageView) bindings[12];
        this.btnOther = (android.widget.RelativeLayout) bindings[18];
        this.btnQrCode = (android.widget.ImageView) bindings[9];
        this.btnTwitter = (android.widget.RelativeLayout) bindings[16];
        this.btnWhatsApp = (android.widget.ImageView) bindings[11];
        this.btnWhatsAppRecommend = (android.widget.ImageView) bindings[17];
        this.imgProfile = (android.widget.ImageView) bindings[5];
        this.llShareControl = (android.widget.LinearLayout) bindings[14];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root view, so a later bind() on that same view
        // fails its tag check and throws.
        this.mboundView0.setTag(null);
        this.rlAboutUs = (android.widget.RelativeLayout) bindings[19];
        this.rlBackControl = (android.widget.RelativeLayout) bindings[1];
        this.rlOpenMyProfileDetails = (android.widget.RelativeLayout) bindings[4];
        this.textView = (android.widget.TextView) bindings[3];
        this.textView2 = (android.widget.TextView) bindings[10];
        this.tvAboutUs = (android.widget.TextView) bindings[20];
        this.tvMail = (android.widget.TextView) bindings[7];
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvShareCardTitle = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass never sees an unset view.
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value of mDirtyFlags with the single bit 0x1, the only flag this
     * binding defines. It then asks for executeBindings to be scheduled rather than running it
     * inline.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by invalidateAll and executeBindings, so it
        // reports true from an invalidation until a pass has cleared them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable id is accepted; every call returns false, telling the caller the variable was
     * not set.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step, so an invalidation that arrives during
        // the pass stays set for the next one. With no expressions, nothing is written to the
        // views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Passes the default component on to the overload that inflates through DataBindingUtil, which
     * attaches the result to root only when attachToRoot is true.
     */
    public static ActivityMyprofileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyprofileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMyprofileBinding>inflate(inflater, com.n2n.cardpro.R.layout.activity_myprofile, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyprofileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then hands the new root to bind for the tag
     * check.
     */
    public static ActivityMyprofileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.activity_myprofile, null, false), bindingComponent);
    }
    public static ActivityMyprofileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyprofileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag a constructor has already cleared, has a
        // different or null tag and ends here; the message shows that tag.
        if (!"layout/activity_myprofile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyprofileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
