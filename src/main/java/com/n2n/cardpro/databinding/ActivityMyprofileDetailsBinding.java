/*
 * Wraps the activity_myprofile_details layout in a holder that exposes each of its views as a
 * typed field. A static table gives each view id a slot from 1 to 72. The constructor asks
 * mapBindings to fill a 73-entry array by those slots, casts every slot into its field and keeps
 * slot 0 privately as the root. The inflate overloads either go through DataBindingUtil or inflate
 * and then call bind, and bind rejects any view lacking this layout's tag. There are no variables
 * or observables, so the dirty flag only moves between 0x1 and zero.
 */
package com.n2n.cardpro.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.n2n.cardpro.R;

public class ActivityMyprofileDetailsBinding extends ViewDataBinding {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot from 1 to 72 appears once. The constructor relies on that: it reads every
        // field from the slot given here, so two ids sharing a slot would leave one view
        // unreachable and probably fail a cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llControlSoftKeyboard, 1);
        sViewsWithIds.put(R.id.rlBackControl, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.btnEditProfile, 5);
        sViewsWithIds.put(R.id.myProfileContainer, 6);
        sViewsWithIds.put(R.id.scrollviewControl, 7);
        sViewsWithIds.put(R.id.imgUserAvatar, 8);
        sViewsWithIds.put(R.id.imgUserAvatarEdit, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.edtName, 11);
        sViewsWithIds.put(R.id.tvGender, 12);
        sViewsWithIds.put(R.id.tvChoosingGender, 13);
        sViewsWithIds.put(R.id.tvPhonesHeader, 14);
        // The mobile group takes five consecutive slots, 15 to 19, because it has both
        // btnMobileMessage and btnMobileCall. The work, direct line and fax groups below take four
        // each (container, label, edit field, call icon), for example 20 to 23 for work.
        sViewsWithIds.put(R.id.llMobileControl, 15);
        sViewsWithIds.put(R.id.tvMobile, 16);
        sViewsWithIds.put(R.id.edtMobile, 17);
        sViewsWithIds.put(R.id.btnMobileMessage, 18);
        sViewsWithIds.put(R.id.btnMobileCall, 19);
        sViewsWithIds.put(R.id.llWorkControl, 20);
        sViewsWithIds.put(R.id.tvWork, 21);
        sViewsWithIds.put(R.id.edtWork, 22);
        sViewsWithIds.put(R.id.btnWorkCall, 23);
        sViewsWithIds.put(R.id.llDirectLineControl, 24);
        sViewsWithIds.put(R.id.tvDirectLine, 25);
        sViewsWithIds.put(R.id.edtDirectLine, 26);
        sViewsWithIds.put(R.id.btnDirectLineCall, 27);
        sViewsWithIds.put(R.id.llFaxControl, 28);
        sViewsWithIds.put(R.id.tvFax, 29);
        sViewsWithIds.put(R.id.edtFax, 30);
        sViewsWithIds.put(R.id.btnFaxCall, 31);
        sViewsWithIds.put(R.id.tvSocialHeader, 32);
        // Each entry in this group follows the same four-slot pattern of container, label, edit
        // field and button, running from 33 (llEmailControl) through 52 (btnLinkedIn).
        sViewsWithIds.put(R.id.llEmailControl, 33);
        sViewsWithIds.put(R.id.tvEmail, 34);
        sViewsWithIds.put(R.id.edtEmail, 35);
        sViewsWithIds.put(R.id.btnEmail, 36);
        sViewsWithIds.put(R.id.llWebsiteControl, 37);
        sViewsWithIds.put(R.id.tvWebsite, 38);
        sViewsWithIds.put(R.id.edtWebsite, 39);
        sViewsWithIds.put(R.id.btnWebsite, 40);
        sViewsWithIds.put(R.id.llTwitterControl, 41);
        sViewsWithIds.put(R.id.tvTwitter, 42);
        sViewsWithIds.put(R.id.edtTwitter, 43);
        sViewsWithIds.put(R.id.btnTwitter, 44);
        sViewsWithIds.put(R.id.llFacebookControl, 45);
        sViewsWithIds.put(R.id.tvFacebook, 46);
        sViewsWithIds.put(R.id.edtFacebook, 47);
        sViewsWithIds.put(R.id.btnFace, 48);
        sViewsWithIds.put(R.id.llLinkedInControl, 49);
        sViewsWithIds.put(R.id.tvLinkedIn, 50);
        sViewsWithIds.put(R.id.edtLinkedIn, 51);
        sViewsWithIds.put(R.id.btnLinkedIn, 52);
        sViewsWithIds.put(R.id.tvCompanyHeader, 53);
        // Company name, department and position take three slots each, with no button. The address
        // row takes four, with btnAddress at 66.
        sViewsWithIds.put(R.id.llCompanyNameControl, 54);
        sViewsWithIds.put(R.id.tvCompanyName, 55);
        sViewsWithIds.put(R.id.edtCompanyName, 56);
        sViewsWithIds.put(R.id.llCompanyDeptControl, 57);
        sViewsWithIds.put(R.id.tvCompanyDept, 58);
        sViewsWithIds.put(R.id.edtCompanyDept, 59);
        sViewsWithIds.put(R.id.llCompanyPositionControl, 60);
        sViewsWithIds.put(R.id.tvCompanyPosition, 61);
        sViewsWithIds.put(R.id.edtCompanyPosition, 62);
        sViewsWithIds.put(R.id.llCompanyAddressControl, 63);
        sViewsWithIds.put(R.id.tvCompanyAddress, 64);
        sViewsWithIds.put(R.id.edtCompanyAddress, 65);
        sViewsWithIds.put(R.id.btnAddress, 66);
        sViewsWithIds.put(R.id.tvRemarksHeader, 67);
        sViewsWithIds.put(R.id.rlRemarkControl, 68);
        sViewsWithIds.put(R.id.tvRemark, 69);
        sViewsWithIds.put(R.id.edtRemark, 70);
        // Slots 71 and 72 close the table. 72 is the highest index, which is why the constructor
        // passes 73 as the array length.
        sViewsWithIds.put(R.id.rlTransparentImageShowControl, 71);
        sViewsWithIds.put(R.id.imgAvatarShow, 72);
    }
    // views
    public final android.widget.LinearLayout btnAddress;
    public final android.widget.TextView btnCancel;
    public final android.widget.ImageView btnDirectLineCall;
    public final android.widget.LinearLayout btnEditProfile;
    public final android.widget.TextView btnEmail;
    public final android.widget.ImageView btnFace;
    public final android.widget.ImageView btnFaxCall;
    public final android.widget.RelativeLayout btnLinkedIn;
    public final android.widget.ImageView btnMobileCall;
    public final android.widget.ImageView btnMobileMessage;
    public final android.widget.RelativeLayout btnSave;
    public final android.widget.ImageView btnTwitter;
    public final android.widget.ImageView btnWebsite;
    public final android.widget.ImageView btnWorkCall;
    public final android.widget.EditText edtCompanyAddress;
    public final android.widget.EditText edtCompanyDept;
    public final android.widget.EditText edtCompanyName;
    public final android.widget.EditText edtCompanyPosition;
    public final android.widget.EditText edtDirectLine;
    public final android.widget.EditText edtEmail;
    public final android.widget.EditText edtFacebook;
    public final android.widget.EditText edtFax;
    public final android.widget.EditText edtLinkedIn;
    public final android.widget.EditText edtMobile;
    public final android.widget.EditText edtName;
    public final android.widget.EditText edtRemark;
    public final android.widget.EditText edtTwitter;
    public final android.widget.EditText edtWebsite;
    public final android.widget.EditText edtWork;
    public final android.widget.ImageView imgAvatarShow;
    /**
     * CircleImageView comes from the de.hdodenhof circleimageview library. The layout must declare
     * that class for ids imgUserAvatar and imgUserAvatarEdit, or the constructor's cast fails.
     */
    public final de.hdodenhof.circleimageview.CircleImageView imgUserAvatar;
    public final de.hdodenhof.circleimageview.CircleImageView imgUserAvatarEdit;
    public final android.widget.LinearLayout llCompanyAddressControl;
    public final android.widget.LinearLayout llCompanyDeptControl;
    public final android.widget.LinearLayout llCompanyNameControl;
    public final android.widget.LinearLayout llCompanyPositionControl;
    public final android.widget.LinearLayout llControlSoftKeyboard;
    public final android.widget.LinearLayout llDirectLineControl;
    public final android.widget.LinearLayout llEmailControl;
    public final android.widget.LinearLayout llFacebookControl;
    public final android.widget.LinearLayout llFaxControl;
    public final android.widget.LinearLayout llLinkedInControl;
    public final android.widget.LinearLayout llMobileControl;
    public final android.widget.LinearLayout llTwitterControl;
    public final android.widget.LinearLayout llWebsiteControl;
    public final android.widget.LinearLayout llWorkControl;
    /**
     * The root stays private; callers reach the top-level view through the binding's root accessor
     * rather than this field.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.FrameLayout myProfileContainer;
    public final android.widget.RelativeLayout rlBackControl;
    public final android.widget.RelativeLayout rlRemarkControl;
    public final android.widget.RelativeLayout rlTransparentImageShowControl;
    public final android.widget.ScrollView scrollviewControl;
    public final android.widget.TextView tvChoosingGender;
    public final android.widget.TextView tvCompanyAddress;
    public final android.widget.TextView tvCompanyDept;
    public final android.widget.TextView tvCompanyHeader;
    public final android.widget.TextView tvCompanyName;
    public final android.widget.TextView tvCompanyPosition;
    public final android.widget.TextView tvDirectLine;
    public final android.widget.TextView tvEmail;
    public final android.widget.TextView tvFacebook;
    public final android.widget.TextView tvFax;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvLinkedIn;
    public final android.widget.TextView tvMobile;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPhonesHeader;
    public final android.widget.TextView tvRemark;
    public final android.widget.TextView tvRemarksHeader;
    public final android.widget.TextView tvSocialHeader;
    public final android.widget.TextView tvTwitter;
    public final android.widget.TextView tvWebsite;
    public final android.widget.TextView tvWork;

    public ActivityMyprofileDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered, matching onFieldChange, which has no cases.
        super(bindingComponent, root, 0);
        // 73 entries cover slot 0 for the root plus slots 1 to 72 from sViewsWithIds. A view given
        // slot 73 would need this raised to 74.
        final Object[] bindings = mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds);
        // Slot 66 is btnAddress in the table, so this reads bindings[66]. The cast throws
        // ClassCastException if the layout declares a different view type for that id.
        this.btnAddress = (android.widget.LinearLayout) bindings[66];
        this.btnCancel = (android.widget.TextView) bindings[3];
        this.btnDirectLineCall = (android.widget.ImageView) bindings[27];
        this.btnEditProfile = (android.widget.LinearLayout) bindings[5];
        this.btnEmail = (android.widget.TextView) bindings[36];
        this.btnFace = (android.widget.ImageView) bindings[48];
        this.btnFaxCall = (android.widget.ImageView) bindings[31];
        this.btnLinkedIn = (android.widget.RelativeLayout) bindings[52];
        this.btnMobileCall = (android.widget.ImageView) bindings[19];
        this.btnMobileMessage = (android.widget.ImageView) bindings[18];
        this.btnSave = (android.widget.RelativeLayout) bindings[4];
        this.btnTwitter = (android.widget.ImageView) bindings[44];
        this.btnWebsite = (android.widget.ImageView) bindings[40];
        this.btnWorkCall = (android.widget.ImageView) bindings[23];
        this.edtCompanyAddress = (android.widget.EditText) bindings[65];
        this.edtCompanyDept = (android.widget.EditText) bindings[59];
        this.edtCompanyName = (android.widget.EditText) bindings[56];
        this.edtCompanyPosition = (android.widget.EditText) bindings[62];
        this.edtDirectLine = (android.widget.EditText) bindings[26];
        this.edtEmail = (android.widget.EditText) bindings[35];
        this.edtFacebook = (android.widget.EditText) bindings[47];
        this.edtFax = (android.widget.EditText) bindings[30];
        this.edtLinkedIn = (android.widget.EditText) bindings[51];
        this.edtMobile = (android.widget.EditText) bindings[17];
        this.edtName = (android.widget.EditText) bindings[11];
        this.edtRemark = (android.widget.EditText) bindings[70];
        this.edtTwitter = (android.widget.EditText) bindings[43];
        this.edtWebsite = (android.widget.EditText) bindings[39];
        this.edtWork = (android.widget.EditText) bindings[22];
        this.imgAvatarShow = (android.widget.ImageView) bindings[72];
        // Slots 8 and 9 are cast to CircleImageView, while imgAvatarShow at slot 72 is a plain
        // ImageView.
        this.imgUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[8];
        this.imgUserAvatarEdit = (de.hdodenhof.circleimageview.CircleImageView) bindings[9];
        this.llCompanyAddressControl = (android.widget.LinearLayout) bindings[63];
        this.llCompanyDeptControl = (android.widget.LinearLayout) bindings[57];
        this.llCompanyNameControl = (android.widget.LinearLayout) bindings[54];
        this.llCompanyPositionControl = (android.widget.LinearLayout) bindings[60];
        this.llControlSoftKeyboard = (android.widget.LinearLayout) bindings[1];
        this.llDirectLineControl = (android.widget.LinearLayout) bindings[24];
        this.llEmailControl = (android.widget.LinearLayout) bindings[33];
        this.llFacebookControl = (android.widget.LinearLayout) bindings[45];
        this.llFaxControl = (android.widget.LinearLayout) bindings[28];
        this.llLinkedInControl = (android.widget.LinearLayout) bindings[49];
        this.llMobileControl = (android.widget.LinearLayout) bindings[15];
        this.llTwitterControl = (android.widget.LinearLayout) bindings[41];
        this.llWebsiteControl = (android.widget.LinearLayout) bindings[37];
        this.llWorkControl = (android.widget.LinearLayout) bindings[20];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root, so calling bind() on this same view again
        // finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.myProfileContainer = (android.widget.FrameLayout) bindings[6];
        this.rlBackControl = (android.widget.RelativeLayout) bindings[2];
        this.rlRemarkControl = (android.widget.RelativeLayout) bindings[68];
        this.rlTransparentImageShowControl = (android.widget.RelativeLayout) bindings[71];
        this.scrollviewControl = (android.widget.ScrollView) bindings[7];
        this.tvChoosingGender = (android.widget.TextView) bindings[13];
        this.tvCompanyAddress = (android.widget.TextView) bindings[64];
        this.tvCompanyDept = (android.widget.TextView) bindings[58];
        this.tvCompanyHeader = (android.widget.TextView) bindings[53];
        this.tvCompanyName = (android.widget.TextView) bindings[55];
        this.tvCompanyPosition = (android.widget.TextView) bindings[61];
        this.tvDirectLine = (android.widget.TextView) bindings[25];
        this.tvEmail = (android.widget.TextView) bindings[34];
        this.tvFacebook = (android.widget.TextView) bindings[46];
        this.tvFax = (android.widget.TextView) bindings[29];
        this.tvGender = (android.widget.TextView) bindings[12];
        this.tvLinkedIn = (android.widget.TextView) bindings[50];
        this.tvMobile = (android.widget.TextView) bindings[16];
        this.tvName = (android.widget.TextView) bindings[10];
        this.tvPhonesHeader = (android.widget.TextView) bindings[14];
        this.tvRemark = (android.widget.TextView) bindings[69];
        this.tvRemarksHeader = (android.widget.TextView) bindings[67];
        this.tvSocialHeader = (android.widget.TextView) bindings[32];
        this.tvTwitter = (android.widget.TextView) bindings[42];
        this.tvWebsite = (android.widget.TextView) bindings[38];
        this.tvWork = (android.widget.TextView) bindings[21];
        setRootTag(root);
        // Called last so that the scheduled pass starts only after every field holds its view.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts as all ones, but its initializer runs right after super(...) returns, and
     * this call from the constructor then narrows it to 0x1, the one flag listed at the end of the
     * class.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it directly, so several invalidations
        // before the pass collapse into one run.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings. It reports true from any
        // invalidation until executeBindings has zeroed the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The empty switch means no variable id is recognised. Returning false tells the caller the
     * value was not stored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityMyprofileDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the overload below, which inflates through
        // DataBindingUtil and attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyprofileDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMyprofileDetailsBinding>inflate(inflater, com.n2n.cardpro.R.layout.activity_myprofile_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyprofileDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, then routes the new view through bind so
     * the tag check still applies.
     */
    public static ActivityMyprofileDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.n2n.cardpro.R.layout.activity_myprofile_details, null, false), bindingComponent);
    }
    /**
     * Uses the default component for views that were already inflated elsewhere.
     */
    public static ActivityMyprofileDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyprofileDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different tag, and one already bound had
        // its tag cleared to null. Either case throws with that tag in the message instead of
        // building a binding from the wrong view tree.
        if (!"layout/activity_myprofile_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyprofileDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
