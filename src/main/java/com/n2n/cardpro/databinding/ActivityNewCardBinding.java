/*
 * Wraps the activity_new_card layout, a new-card form, in typed final fields for its views: the
 * avatar and name inputs, the phone, social, company and remark sections, a group-assignment list
 * and an avatar preview overlay. The static inflate and bind methods create an instance. The
 * constructor walks the inflated tree once through mapBindings, using the static id-to-slot table,
 * and casts each slot into its field. The layout declares no binding variables, so the rebind
 * cycle only sets and clears a dirty flag and never writes to a view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.n2n.cardpro.R;

public class ActivityNewCardBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts that need binding objects of their own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the slots here run from 1 to 44 and the array size passed to mapBindings must be
     * 45.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the index the constructor reads. For example, R.id.edtName
        // is put at 7 here, and the constructor casts bindings[7] into edtName. Changing a number
        // on only one side gives a field the wrong view or throws a ClassCastException.
        sViewsWithIds.put(R.id.llControlSoftKeyboard, 1);
        sViewsWithIds.put(R.id.rlBackControl, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
        sViewsWithIds.put(R.id.newCardContainer, 4);
        sViewsWithIds.put(R.id.scrollviewControl, 5);
        sViewsWithIds.put(R.id.imgUserAvatar, 6);
        sViewsWithIds.put(R.id.edtName, 7);
        sViewsWithIds.put(R.id.tvChoosingGender, 8);
        sViewsWithIds.put(R.id.tvPhonesHeader, 9);
        sViewsWithIds.put(R.id.llMobileControl, 10);
        sViewsWithIds.put(R.id.edtMobile, 11);
        sViewsWithIds.put(R.id.llWorkControl, 12);
        sViewsWithIds.put(R.id.edtWork, 13);
        sViewsWithIds.put(R.id.llDirectLineControl, 14);
        sViewsWithIds.put(R.id.edtDirectLine, 15);
        sViewsWithIds.put(R.id.llFaxControl, 16);
        sViewsWithIds.put(R.id.edtFax, 17);
        sViewsWithIds.put(R.id.tvSocialHeader, 18);
        sViewsWithIds.put(R.id.llEmailControl, 19);
        sViewsWithIds.put(R.id.edtEmail, 20);
        sViewsWithIds.put(R.id.llWebsiteControl, 21);
        sViewsWithIds.put(R.id.edtWebsite, 22);
        sViewsWithIds.put(R.id.llTwitterControl, 23);
        sViewsWithIds.put(R.id.edtTwitter, 24);
        sViewsWithIds.put(R.id.llFacebookControl, 25);
        sViewsWithIds.put(R.id.edtFacebook, 26);
        sViewsWithIds.put(R.id.llLinkedInControl, 27);
        sViewsWithIds.put(R.id.edtLinkedIn, 28);
        sViewsWithIds.put(R.id.tvCompanyHeader, 29);
        sViewsWithIds.put(R.id.llCompanyNameControl, 30);
        sViewsWithIds.put(R.id.edtCompanyName, 31);
        sViewsWithIds.put(R.id.llCompanyDeptControl, 32);
        sViewsWithIds.put(R.id.edtCompanyDept, 33);
        sViewsWithIds.put(R.id.llCompanyPositionControl, 34);
        sViewsWithIds.put(R.id.edtCompanyPosition, 35);
        sViewsWithIds.put(R.id.llCompanyAddressControl, 36);
        sViewsWithIds.put(R.id.edtCompanyAddress, 37);
        sViewsWithIds.put(R.id.rcvGroupAssign, 38);
        sViewsWithIds.put(R.id.btnAssignGroup, 39);
        sViewsWithIds.put(R.id.tvRemarksHeader, 40);
        sViewsWithIds.put(R.id.rlRemarkControl, 41);
        sViewsWithIds.put(R.id.edtRemark, 42);
        sViewsWithIds.put(R.id.rlTransparentImageShowControl, 43);
        sViewsWithIds.put(R.id.imgAvatarShow, 44);
    }
    // views
    public final Button btnAssignGroup;
    public final android.widget.RelativeLayout btnSave;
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
    public final ImageView imgAvatarShow;
    public final de.hdodenhof.circleimageview.CircleImageView imgUserAvatar;
    public final LinearLayout llCompanyAddressControl;
    public final LinearLayout llCompanyDeptControl;
    public final LinearLayout llCompanyNameControl;
    public final LinearLayout llCompanyPositionControl;
    public final LinearLayout llControlSoftKeyboard;
    public final LinearLayout llDirectLineControl;
    public final LinearLayout llEmailControl;
    public final LinearLayout llFacebookControl;
    public final LinearLayout llFaxControl;
    public final LinearLayout llLinkedInControl;
    public final LinearLayout llMobileControl;
    public final LinearLayout llTwitterControl;
    public final LinearLayout llWebsiteControl;
    public final LinearLayout llWorkControl;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.FrameLayout newCardContainer;
    public final android.support.v7.widget.RecyclerView rcvGroupAssign;
    public final LinearLayout rlBackControl;
    public final android.widget.RelativeLayout rlRemarkControl;
    public final android.widget.RelativeLayout rlTransparentImageShowControl;
    public final ScrollView scrollviewControl;
    public final TextView tvChoosingGender;
    public final TextView tvCompanyHeader;
    public final TextView tvPhonesHeader;
    public final TextView tvRemarksHeader;
    public final TextView tvSocialHeader;

    /**
     * Starts at -1 with every bit set, so the binding counts as pending from construction until
     * the first executeBindings; afterwards only the 0x1 bit is ever set.
     */
    private long mDirtyFlags = -1;

    /**
     * The trailing 0 tells the base class that no observable fields are tracked. mapBindings
     * searches the tree under root and fills an array of 45 by the slots in sViewsWithIds, with
     * the root at 0. Any slot it does not fill stays null, so its field is null.
     */
    public ActivityNewCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        this.btnAssignGroup = (Button) bindings[39];
        this.btnSave = (android.widget.RelativeLayout) bindings[3];
        this.edtCompanyAddress = (android.widget.EditText) bindings[37];
        this.edtCompanyDept = (android.widget.EditText) bindings[33];
        this.edtCompanyName = (android.widget.EditText) bindings[31];
        this.edtCompanyPosition = (android.widget.EditText) bindings[35];
        this.edtDirectLine = (android.widget.EditText) bindings[15];
        this.edtEmail = (android.widget.EditText) bindings[20];
        this.edtFacebook = (android.widget.EditText) bindings[26];
        this.edtFax = (android.widget.EditText) bindings[17];
        this.edtLinkedIn = (android.widget.EditText) bindings[28];
        this.edtMobile = (android.widget.EditText) bindings[11];
        this.edtName = (android.widget.EditText) bindings[7];
        this.edtRemark = (android.widget.EditText) bindings[42];
        this.edtTwitter = (android.widget.EditText) bindings[24];
        this.edtWebsite = (android.widget.EditText) bindings[22];
        this.edtWork = (android.widget.EditText) bindings[13];
        this.imgAvatarShow = (ImageView) bindings[44];
        this.imgUserAvatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[6];
        this.llCompanyAddressControl = (LinearLayout) bindings[36];
        this.llCompanyDeptControl = (LinearLayout) bindings[32];
        this.llCompanyNameControl = (LinearLayout) bindings[30];
        this.llCompanyPositionControl = (LinearLayout) bindings[34];
        this.llControlSoftKeyboard = (LinearLayout) bindings[1];
        this.llDirectLineControl = (LinearLayout) bindings[14];
        this.llEmailControl = (LinearLayout) bindings[19];
        this.llFacebookControl = (LinearLayout) bindings[25];
        this.llFaxControl = (LinearLayout) bindings[16];
        this.llLinkedInControl = (LinearLayout) bindings[27];
        this.llMobileControl = (LinearLayout) bindings[10];
        this.llTwitterControl = (LinearLayout) bindings[23];
        this.llWebsiteControl = (LinearLayout) bindings[21];
        this.llWorkControl = (LinearLayout) bindings[12];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, which bind checked, once the root is held at slot 0;
        // binding the same view again therefore fails the check in bind.
        this.mboundView0.setTag(null);
        this.newCardContainer = (android.widget.FrameLayout) bindings[4];
        this.rcvGroupAssign = (android.support.v7.widget.RecyclerView) bindings[38];
        this.rlBackControl = (LinearLayout) bindings[2];
        this.rlRemarkControl = (android.widget.RelativeLayout) bindings[41];
        this.rlTransparentImageShowControl = (android.widget.RelativeLayout) bindings[43];
        this.scrollviewControl = (ScrollView) bindings[5];
        this.tvChoosingGender = (TextView) bindings[8];
        this.tvCompanyHeader = (TextView) bindings[29];
        this.tvPhonesHeader = (TextView) bindings[9];
        this.tvRemarksHeader = (TextView) bindings[40];
        this.tvSocialHeader = (TextView) bindings[18];
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which has nothing to
        // write.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and then has the base class schedule
     * executeBindings; the lock keeps this write from interleaving with the read-and-clear there.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or any invalidateAll until executeBindings resets the flags to zero.
     */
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
     * The layout has no binding variables, so every id is refused with false and the value is
     * ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the dirty flags under the lock, which ends the pending state that
     * hasPendingBindings reports; no view is updated because nothing is bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is true,
     * and returns the binding for that layout, which is cast here.
     */
    public static ActivityNewCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityNewCardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_new_card, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityNewCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container, then checks and wraps the view through bind.
     */
    public static ActivityNewCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_new_card, null, false), bindingComponent);
    }

    public static ActivityNewCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names this layout and variant 0; a view with any other tag, or with a
        // null tag, ends in a RuntimeException that reports the tag found.
        if (!"layout/activity_new_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewCardBinding(bindingComponent, view);
    }
}
