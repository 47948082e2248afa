/*
 * Binds the main screen's layout to typed view fields and links in a nested binding for the
 * included `transparent_main_bottom` layout. The constructor maps 58 slots: slot 0 is the root
 * coordinator, slot 1 is the container of the include, slot 2 is the nested binding, and slots
 * 3–57 are the views listed in `sViewsWithIds`. `mDirtyFlags` uses bit 0x1 for a change reported
 * by the nested binding and bit 0x2 for a full invalidation. `invalidateAll`, `hasPendingBindings`
 * and `executeBindings` each pass on to the nested binding as well, so the two bindings stay in
 * step. The static factories check the root's layout tag before building the binding.
 */
package com.n2n.cardpro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.n2n.cardpro.R;

public class ActivityMainBinding extends ViewDataBinding {
    
    /**
     * Describes the included layout: which slot contains it, which slot its binding goes into, and
     * which layout resource it comes from.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 3 to 57. Slots 0–2 are absent because they hold the root,
     * the container of the include and the nested binding.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    public final android.support.v4.widget.DrawerLayout drawerLayout;

    public final android.widget.LinearLayout drawerViewLeft;

    public final android.support.design.widget.NavigationView drawerViewRight;

    public final android.widget.EditText edtTextInput;

    public final android.widget.RelativeLayout itemExit;

    public final android.widget.RelativeLayout itemFollow;

    public final android.widget.RelativeLayout itemHome;

    public final android.widget.RelativeLayout itemNotification;

    public final android.widget.RelativeLayout itemProfile;

    public final android.widget.RelativeLayout itemSetting;

    public final android.widget.RelativeLayout llHeaderSearch;

    public final android.widget.RelativeLayout llHighlightFlight;

    public final android.widget.RelativeLayout llHighlightHome;

    public final android.widget.LinearLayout llMenuLeftTransparent;

    public final android.widget.LinearLayout llMenuRightTransparent;

    public final android.widget.LinearLayout llSortTransparent;

    public final android.widget.RelativeLayout mainView;

    /**
     * The root view from slot 0, kept private.
     */
    private final android.support.design.widget.CoordinatorLayout rootCoordinator;

    public final android.support.v7.widget.RecyclerView rcvCards;

    public final android.support.v7.widget.RecyclerView rcvGroups;

    public final android.widget.RelativeLayout rlBottomSearchControl;

    public final android.widget.RelativeLayout rlControlFrame;

    public final android.widget.LinearLayout rlSearchHidden;

    public final android.widget.LinearLayout rlSearchInputForm;

    public final android.widget.RelativeLayout rlSortSearch;

    public final android.widget.RelativeLayout rlToolbarTransparentControl;

    public final android.widget.RelativeLayout rlTransparentViewMainControl;

    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * A nested binding for the included layout, taken from slot 2. It is the only child binding
     * and is tracked as local field id 0.
     */
    public final com.n2n.cardpro.databinding.TransparentMainBottomBinding transparentBottomControl;

    public final android.widget.TextView tvAllCard;

    public final android.widget.TextView tvAllCardNumber;

    public final android.widget.TextView tvCancel;

    public final android.widget.TextView tvFavouriteName;

    public final android.widget.TextView tvFavouriteNumber;

    public final android.widget.TextView tvNumberAllCard;

    public final android.widget.TextView tvNumberFavouriteCard;

    public final android.widget.TextView tvUserName;

    /**
     * Bit 0x1 is set when the nested binding reports a change, and bit 0x2 by `invalidateAll`. The
     * starting value -1 sets every bit, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size 58 must equal the slot count passed to `mapBindings` in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(58);
        // Declares that the view in slot 1 contains one include, named `transparent_main_bottom`,
        // whose binding is placed in slot 2 and inflated from `R.layout.transparent_main_bottom`.
        sIncludes.setIncludes(1, new String[] {"transparent_main_bottom"}, new int[] {2}, new int[] {R.layout.transparent_main_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 3 because slots 0, 1 and 2 are already taken by the root, the
        // container of the include and the nested binding.
        sViewsWithIds.put(R.id.drawer_layout, 3);
        sViewsWithIds.put(R.id.mainView, 4);
        sViewsWithIds.put(R.id.rl_control_frame, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.btnMenuLeft, 7);
        sViewsWithIds.put(R.id.btnMenuRight, 8);
        sViewsWithIds.put(R.id.btnChangeView, 9);
        sViewsWithIds.put(R.id.llHeaderSearch, 10);
        sViewsWithIds.put(R.id.rlSearchHidden, 11);
        sViewsWithIds.put(R.id.rlSearchInputForm, 12);
        sViewsWithIds.put(R.id.edtTextInput, 13);
        sViewsWithIds.put(R.id.tvCancel, 14);
        sViewsWithIds.put(R.id.rlSortSearch, 15);
        sViewsWithIds.put(R.id.imgSort, 16);
        sViewsWithIds.put(R.id.rcv_cards, 17);
        sViewsWithIds.put(R.id.rlBottomSearchControl, 18);
        sViewsWithIds.put(R.id.img_camera, 19);
        sViewsWithIds.put(R.id.img_my_profile, 20);
        sViewsWithIds.put(R.id.img_exchange, 21);
        sViewsWithIds.put(R.id.drawerViewLeft, 22);
        sViewsWithIds.put(R.id.profile_image, 23);
        sViewsWithIds.put(R.id.tv_user_name, 24);
        sViewsWithIds.put(R.id.tvAllCardNumber, 25);
        sViewsWithIds.put(R.id.tvFavouriteNumber, 26);
        sViewsWithIds.put(R.id.item_home, 27);
        sViewsWithIds.put(R.id.img_menu_home, 28);
        sViewsWithIds.put(R.id.ll_highlight_home, 29);
        sViewsWithIds.put(R.id.item_profile, 30);
        sViewsWithIds.put(R.id.img_menu_profile, 31);
        sViewsWithIds.put(R.id.ll_highlight_flight, 32);
        sViewsWithIds.put(R.id.item_follow, 33);
        sViewsWithIds.put(R.id.img_menu_follow, 34);
        sViewsWithIds.put(R.id.item_notification, 35);
        sViewsWithIds.put(R.id.img_menu_notification, 36);
        sViewsWithIds.put(R.id.item_setting, 37);
        sViewsWithIds.put(R.id.img_menu_settings, 38);
        sViewsWithIds.put(R.id.item_exit, 39);
        sViewsWithIds.put(R.id.img_menu_exit, 40);
        sViewsWithIds.put(R.id.drawerViewRight, 41);
        sViewsWithIds.put(R.id.btnCreateNewGroup, 42);
        sViewsWithIds.put(R.id.btnAllCard, 43);
        sViewsWithIds.put(R.id.imgItemMenuRight, 44);
        sViewsWithIds.put(R.id.tvAllCard, 45);
        sViewsWithIds.put(R.id.tvNumberAllCard, 46);
        sViewsWithIds.put(R.id.btnFavouriteCard, 47);
        sViewsWithIds.put(R.id.imgItemFavourite, 48);
        sViewsWithIds.put(R.id.tvFavouriteName, 49);
        sViewsWithIds.put(R.id.tvNumberFavouriteCard, 50);
        sViewsWithIds.put(R.id.rcv_groups, 51);
        sViewsWithIds.put(R.id.rlToolbarTransparentControl, 52);
        sViewsWithIds.put(R.id.llMenuLeftTransparent, 53);
        sViewsWithIds.put(R.id.llMenuRightTransparent, 54);
        sViewsWithIds.put(R.id.llSortTransparent, 55);
        sViewsWithIds.put(R.id.imgCancel, 56);
        sViewsWithIds.put(R.id.cbDontShow, 57);
    }

    public final android.widget.RelativeLayout btnAllCard;

    public final android.widget.ImageView btnChangeView;

    public final android.widget.ImageView btnCreateNewGroup;

    public final android.widget.RelativeLayout btnFavouriteCard;

    public final android.widget.ImageView btnMenuLeft;

    public final android.widget.ImageView btnMenuRight;

    public final android.widget.CheckBox cbDontShow;

    public final android.widget.ImageView imgCamera;

    public final android.widget.ImageView imgCancel;

    public final android.widget.ImageView imgExchange;

    public final android.widget.ImageView imgItemFavourite;

    public final android.widget.ImageView imgItemMenuRight;

    public final android.widget.ImageView imgMenuExit;

    public final android.widget.ImageView imgMenuFollow;

    public final android.widget.ImageView imgMenuHome;

    public final android.widget.ImageView imgMenuNotification;

    public final android.widget.ImageView imgMenuProfile;

    public final android.widget.ImageView imgMenuSettings;

    public final android.widget.ImageView imgMyProfile;

    public final android.widget.ImageView imgSort;

    public final de.hdodenhof.circleimageview.CircleImageView profileImage;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is 1 because one local field is watched: the nested binding, with id
        // 0, which `onFieldChange` handles.
        super(bindingComponent, root, 1);
        // Fills 58 slots using the include table and the id table; each cast below depends on the
        // view type at that slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds);
        this.btnAllCard = (android.widget.RelativeLayout) bindings[43];
        this.btnChangeView = (android.widget.ImageView) bindings[9];
        this.btnCreateNewGroup = (android.widget.ImageView) bindings[42];
        this.btnFavouriteCard = (android.widget.RelativeLayout) bindings[47];
        this.btnMenuLeft = (android.widget.ImageView) bindings[7];
        this.btnMenuRight = (android.widget.ImageView) bindings[8];
        this.cbDontShow = (android.widget.CheckBox) bindings[57];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[3];
        this.drawerViewLeft = (android.widget.LinearLayout) bindings[22];
        this.drawerViewRight = (android.support.design.widget.NavigationView) bindings[41];
        this.edtTextInput = (android.widget.EditText) bindings[13];
        this.imgCamera = (android.widget.ImageView) bindings[19];
        this.imgCancel = (android.widget.ImageView) bindings[56];
        this.imgExchange = (android.widget.ImageView) bindings[21];
        this.imgItemFavourite = (android.widget.ImageView) bindings[48];
        this.imgItemMenuRight = (android.widget.ImageView) bindings[44];
        this.imgMenuExit = (android.widget.ImageView) bindings[40];
        this.imgMenuFollow = (android.widget.ImageView) bindings[34];
        this.imgMenuHome = (android.widget.ImageView) bindings[28];
        this.imgMenuNotification = (android.widget.ImageView) bindings[36];
        this.imgMenuProfile = (android.widget.ImageView) bindings[31];
        this.imgMenuSettings = (android.widget.ImageView) bindings[38];
        this.imgMyProfile = (android.widget.ImageView) bindings[20];
        this.imgSort = (android.widget.ImageView) bindings[16];
        this.itemExit = (android.widget.RelativeLayout) bindings[39];
        this.itemFollow = (android.widget.RelativeLayout) bindings[33];
        this.itemHome = (android.widget.RelativeLayout) bindings[27];
        this.itemNotification = (android.widget.RelativeLayout) bindings[35];
        this.itemProfile = (android.widget.RelativeLayout) bindings[30];
        this.itemSetting = (android.widget.RelativeLayout) bindings[37];
        this.llHeaderSearch = (android.widget.RelativeLayout) bindings[10];
        this.llHighlightFlight = (android.widget.RelativeLayout) bindings[32];
        this.llHighlightHome = (android.widget.RelativeLayout) bindings[29];
        this.llMenuLeftTransparent = (android.widget.LinearLayout) bindings[53];
        this.llMenuRightTransparent = (android.widget.LinearLayout) bindings[54];
        this.llSortTransparent = (android.widget.LinearLayout) bindings[55];
        this.mainView = (android.widget.RelativeLayout) bindings[4];
        this.rootCoordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root has no entry in `sViewsWithIds`, so its tag is cleared here after mapping.
        this.rootCoordinator.setTag(null);
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[23];
        this.rcvCards = (android.support.v7.widget.RecyclerView) bindings[17];
        this.rcvGroups = (android.support.v7.widget.RecyclerView) bindings[51];
        this.rlBottomSearchControl = (android.widget.RelativeLayout) bindings[18];
        this.rlControlFrame = (android.widget.RelativeLayout) bindings[5];
        this.rlSearchHidden = (android.widget.LinearLayout) bindings[11];
        this.rlSearchInputForm = (android.widget.LinearLayout) bindings[12];
        this.rlSortSearch = (android.widget.RelativeLayout) bindings[15];
        this.rlToolbarTransparentControl = (android.widget.RelativeLayout) bindings[52];
        this.rlTransparentViewMainControl = (android.widget.RelativeLayout) bindings[1];
        // The container of the include (slot 1) also has no id entry, and its tag is cleared in
        // the same way.
        this.rlTransparentViewMainControl.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.transparentBottomControl = (com.n2n.cardpro.databinding.TransparentMainBottomBinding) bindings[2];
        // Registers the included layout's binding as a child of this one.
        setContainedBinding(this.transparentBottomControl);
        this.tvAllCard = (android.widget.TextView) bindings[45];
        this.tvAllCardNumber = (android.widget.TextView) bindings[25];
        this.tvCancel = (android.widget.TextView) bindings[14];
        this.tvFavouriteName = (android.widget.TextView) bindings[49];
        this.tvFavouriteNumber = (android.widget.TextView) bindings[26];
        this.tvNumberAllCard = (android.widget.TextView) bindings[46];
        this.tvNumberFavouriteCard = (android.widget.TextView) bindings[50];
        this.tvUserName = (android.widget.TextView) bindings[24];
        setRootTag(root);
        // Starts the first rebind, which for this binding also covers the nested one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1 bit; this does no harm, because the full
                // pass runs the nested binding anyway.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before `requestRebind`, so the one scheduled pass finds both
        // bindings dirty.
        transparentBottomControl.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; a nonzero value returns true without
            // asking the child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested binding is dirty, for example after this
        // binding's flags were zeroed but the child was changed later.
        if (transparentBottomControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns false for every variable id.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is the nested binding; any other id falls through and returns
            // false.
            case 0 :
                return onChangeTransparentBottomControl((com.n2n.cardpro.databinding.TransparentMainBottomBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only `fieldId` 0 is acted on: it ORs in 0x1 and returns true to report the change. For
     * example, pending flags of 0x2 become 0x3. Any other `fieldId` leaves the flags unchanged and
     * returns false.
     */
    private boolean onChangeTransparentBottomControl(com.n2n.cardpro.databinding.TransparentMainBottomBinding TransparentBottomControl, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock before running the child. A change reported
        // while the child runs then sets a fresh bit and triggers another pass, instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this pass.
        executeBindingsOn(transparentBottomControl);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets `DataBindingUtil` inflate `activity_main` into `root`, attaching it only when
        // `attachToRoot` is true.
        return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to `bind`, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the exact marker string for this layout. Any other tag,
        // including null, throws a RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): transparentBottomControl
        flag 1 (0x2L): null
    flag mapping end*/
}
