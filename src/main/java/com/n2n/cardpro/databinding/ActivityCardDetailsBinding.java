/*
 * Holds a direct reference to each view with an ID in the card details layout, so callers can
 * reach those views without repeated lookups. A static table gives each view ID a slot number. The
 * constructor passes that table to mapBindings, which walks the inflated view tree once and
 * returns an array indexed by slot; each public field is then cast from its slot. The static
 * inflate and bind methods are the entry points, and bind checks the root's layout tag before it
 * builds an instance. The layout declares no variables, so a rebind only clears the dirty flag.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.n2n.cardpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityCardDetailsBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource ID to its slot in the array that mapBindings returns. The static
     * block fills it once, before any instance exists.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    public final LinearLayout btnAddress;
    public final TextView btnAssignEditGroup;
    public final TextView btnAssignGroup;
    public final TextView btnCancel;
    public final ImageView btnDirectLineCall;
    public final LinearLayout btnEditProfile;
    public final TextView btnEmail;
    public final ImageView btnFace;
    public final ImageView btnFaxCall;
    public final RelativeLayout btnLinkedIn;
    public final ImageView btnMobileCall;
    public final ImageView btnMobileMessage;
    public final RelativeLayout btnSave;
    public final ImageView btnTwitter;
    public final LinearLayout btnWebsite;
    public final ImageView btnWorkCall;
    public final EditText edtCompanyAddress;
    public final EditText edtCompanyDept;
    public final EditText edtCompanyName;
    public final EditText edtCompanyPosition;
    public final EditText edtDirectLine;
    public final EditText edtEmail;
    public final EditText edtFacebook;
    public final EditText edtFax;
    public final EditText edtLinkedIn;
    public final EditText edtMobile;
    public final EditText edtName;
    public final EditText edtRemark;
    public final EditText edtTwitter;
    public final EditText edtWebsite;
    public final EditText edtWork;
    public final ImageView imgAvatarShow;
    /**
     * The layout must declare this library class for the view at slot 9, or the cast in the
     * constructor fails.
     */
    public final CircleImageView imgUserAvatar;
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
    public final FrameLayout myProfileContainer;
    /**
     * Support library RecyclerView at slot 68; this binding only holds the reference and attaches
     * no adapter.
     */
    public final RecyclerView rcvGroupAssign;
    public final LinearLayout rlBackControl;
    public final RelativeLayout rlRemarkControl;
    public final RelativeLayout rlTransparentImageShowControl;
    public final ScrollView scrollviewControl;
    public final TextView tvChoosingGender;
    public final TextView tvCompanyAddress;
    public final TextView tvCompanyDept;
    public final TextView tvCompanyHeader;
    public final TextView tvCompanyName;
    public final TextView tvCompanyPosition;
    public final TextView tvDirectLine;
    public final TextView tvEmail;
    public final TextView tvFacebook;
    public final TextView tvFax;
    public final TextView tvGender;
    public final TextView tvGroupHeader;
    public final TextView tvLinkedIn;
    public final TextView tvMobile;
    public final TextView tvName;
    public final TextView tvPhonesHeader;
    public final TextView tvRemark;
    public final TextView tvRemarksHeader;
    public final TextView tvSocialHeader;
    public final TextView tvTwitter;
    public final TextView tvWebsite;
    public final TextView tvWork;
    public final TextView txtCollapseExpandImgView;

    /**
     * Starts with every bit set, so a new binding counts as pending. invalidateAll narrows it to
     * bit 0 and executeBindings resets it to 0. It is only read or written inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1;
    /**
     * Root view at slot 0. It is kept private rather than exposed as a public field; callers reach
     * it through the base class getRoot().
     */
    private final RelativeLayout mboundView0;

    static {
        // Slots run from 1 to 76 with no gaps. Slot 0 is reserved for the root, which is why the
        // constructor asks mapBindings for 77 entries. Adding a view needs a new slot number here,
        // a larger count in the constructor, and a new field read from that slot.
        sViewsWithIds.put(R.id.llControlSoftKeyboard, 1);
        sViewsWithIds.put(R.id.rlBackControl, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnSave, 4);
        sViewsWithIds.put(R.id.btnEditProfile, 5);
        sViewsWithIds.put(R.id.myProfileContainer, 6);
        // The resource ID uses underscores while the field uses camel case; only the slot number 7
        // links them, not the names.
        sViewsWithIds.put(R.id.txt_collapse_expand_img_view, 7);
        sViewsWithIds.put(R.id.scrollviewControl, 8);
        sViewsWithIds.put(R.id.imgUserAvatar, 9);
        sViewsWithIds.put(R.id.tvName, 10);
        sViewsWithIds.put(R.id.edtName, 11);
        sViewsWithIds.put(R.id.tvGender, 12);
        sViewsWithIds.put(R.id.tvChoosingGender, 13);
        sViewsWithIds.put(R.id.tvPhonesHeader, 14);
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
        sViewsWithIds.put(R.id.tvGroupHeader, 67);
        sViewsWithIds.put(R.id.rcvGroupAssign, 68);
        sViewsWithIds.put(R.id.btnAssignGroup, 69);
        sViewsWithIds.put(R.id.btnAssignEditGroup, 70);
        sViewsWithIds.put(R.id.tvRemarksHeader, 71);
        sViewsWithIds.put(R.id.rlRemarkControl, 72);
        sViewsWithIds.put(R.id.tvRemark, 73);
        sViewsWithIds.put(R.id.edtRemark, 74);
        sViewsWithIds.put(R.id.rlTransparentImageShowControl, 75);
        sViewsWithIds.put(R.id.imgAvatarShow, 76);
    }

    /**
     * Passing 0 to the base constructor registers no observable fields, so onFieldChange never has
     * anything to handle.
     */
    public ActivityCardDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once, placing each view whose ID appears in sViewsWithIds at
        // its slot. For example, R.id.btnCancel is put at slot 3 and read below as bindings[3].
        // The count 77 must be greater than the highest slot, 76.
        final Object[] bindings = mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds);

        // Each cast must match the view class declared in the layout; a mismatch fails here with
        // ClassCastException while the binding is being built.
        this.btnAddress = (LinearLayout) bindings[66];
        this.btnAssignEditGroup = (TextView) bindings[70];
        this.btnAssignGroup = (TextView) bindings[69];
        this.btnCancel = (TextView) bindings[3];
        this.btnDirectLineCall = (ImageView) bindings[27];
        this.btnEditProfile = (LinearLayout) bindings[5];
        this.btnEmail = (TextView) bindings[36];
        this.btnFace = (ImageView) bindings[48];
        this.btnFaxCall = (ImageView) bindings[31];
        this.btnLinkedIn = (RelativeLayout) bindings[52];
        this.btnMobileCall = (ImageView) bindings[19];
        this.btnMobileMessage = (ImageView) bindings[18];
        this.btnSave = (RelativeLayout) bindings[4];
        this.btnTwitter = (ImageView) bindings[44];
        this.btnWebsite = (LinearLayout) bindings[40];
        this.btnWorkCall = (ImageView) bindings[23];
        this.edtCompanyAddress = (EditText) bindings[65];
        this.edtCompanyDept = (EditText) bindings[59];
        this.edtCompanyName = (EditText) bindings[56];
        this.edtCompanyPosition = (EditText) bindings[62];
        this.edtDirectLine = (EditText) bindings[26];
        this.edtEmail = (EditText) bindings[35];
        this.edtFacebook = (EditText) bindings[47];
        this.edtFax = (EditText) bindings[30];
        this.edtLinkedIn = (EditText) bindings[51];
        this.edtMobile = (EditText) bindings[17];
        this.edtName = (EditText) bindings[11];
        this.edtRemark = (EditText) bindings[74];
        this.edtTwitter = (EditText) bindings[43];
        this.edtWebsite = (EditText) bindings[39];
        this.edtWork = (EditText) bindings[22];
        this.imgAvatarShow = (ImageView) bindings[76];
        this.imgUserAvatar = (CircleImageView) bindings[9];
        this.llCompanyAddressControl = (LinearLayout) bindings[63];
        this.llCompanyDeptControl = (LinearLayout) bindings[57];
        this.llCompanyNameControl = (LinearLayout) bindings[54];
        this.llCompanyPositionControl = (LinearLayout) bindings[60];
        this.llControlSoftKeyboard = (LinearLayout) bindings[1];
        this.llDirectLineControl = (LinearLayout) bindings[24];
        this.llEmailControl = (LinearLayout) bindings[33];
        this.llFacebookControl = (LinearLayout) bindings[45];
        this.llFaxControl = (LinearLayout) bindings[28];
        this.llLinkedInControl = (LinearLayout) bindings[49];
        this.llMobileControl = (LinearLayout) bindings[15];
        this.llTwitterControl = (LinearLayout) bindings[41];
        this.llWebsiteControl = (LinearLayout) bindings[37];
        this.llWorkControl = (LinearLayout) bindings[20];
        // Slot 0 is the root view that bind checked.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind compared against. After this, calling bind on the same
        // root view throws, because its tag no longer matches.
        this.mboundView0.setTag(null);
        this.myProfileContainer = (FrameLayout) bindings[6];
        this.rcvGroupAssign = (RecyclerView) bindings[68];
        this.rlBackControl = (LinearLayout) bindings[2];
        this.rlRemarkControl = (RelativeLayout) bindings[72];
        this.rlTransparentImageShowControl = (RelativeLayout) bindings[75];
        this.scrollviewControl = (ScrollView) bindings[8];
        this.tvChoosingGender = (TextView) bindings[13];
        this.tvCompanyAddress = (TextView) bindings[64];
        this.tvCompanyDept = (TextView) bindings[58];
        this.tvCompanyHeader = (TextView) bindings[53];
        this.tvCompanyName = (TextView) bindings[55];
        this.tvCompanyPosition = (TextView) bindings[61];
        this.tvDirectLine = (TextView) bindings[25];
        this.tvEmail = (TextView) bindings[34];
        this.tvFacebook = (TextView) bindings[46];
        this.tvFax = (TextView) bindings[29];
        this.tvGender = (TextView) bindings[12];
        this.tvGroupHeader = (TextView) bindings[67];
        this.tvLinkedIn = (TextView) bindings[50];
        this.tvMobile = (TextView) bindings[16];
        this.tvName = (TextView) bindings[10];
        this.tvPhonesHeader = (TextView) bindings[14];
        this.tvRemark = (TextView) bindings[73];
        this.tvRemarksHeader = (TextView) bindings[71];
        this.tvSocialHeader = (TextView) bindings[32];
        this.tvTwitter = (TextView) bindings[42];
        this.tvWebsite = (TextView) bindings[38];
        this.tvWork = (TextView) bindings[21];
        this.txtCollapseExpandImgView = (TextView) bindings[7];
        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. With no variables, that rebind only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that executeBindings uses, so the two never
        // interleave partway through an update.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first runs, because the flag starts at -1
        // and invalidateAll sets it to 1.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so every variable ID is rejected with false and nothing is
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable objects are registered, so no change notice can call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. The copied value is not used afterward
        // because there are no expressions to update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses whatever default component has been set through DataBindingUtil, which may be null.
     */
    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
        // applied against any parent. bind then checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_card_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Leaves inflation, attaching to root and creating the binding to DataBindingUtil, which
        // allows the view to be attached when attachToRoot is true.
        return (ActivityCardDetailsBinding)DataBindingUtil.<ActivityCardDetailsBinding>inflate(inflater, R.layout.activity_card_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCardDetailsBinding bind(@NonNull View view) {
        // Uses the default component; otherwise the same as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCardDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag. A view from another layout, or a
        // root that was already bound and had its tag cleared to null, fails this check.
        if (!"layout/activity_card_details_0".equals(view.getTag())) {
            // The message shows the actual tag, for example null for a view that was already
            // bound.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only reached after the tag check passes, so the constructor can assume the tree has this
        // layout's shape.
        return new ActivityCardDetailsBinding(bindingComponent, view);
    }
}
