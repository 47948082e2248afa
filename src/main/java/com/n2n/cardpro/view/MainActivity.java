/*
 * Runs the main card screen. It shows a card list and a group list in two RecyclerViews whose
 * adapters come from the presenter, a left navigation drawer, a right drawer of groups and totals,
 * a search bar, a sort bottom sheet, a share bottom sheet, and confirm dialogs for unfollow,
 * delete and log out. onCreate inflates the main layout plus four detached dialog layouts, creates
 * the presenter, and then runs the init methods in a fixed order: views first, then the dialogs
 * and drawer, then the listeners. The sort flags, the grid flag and the card chosen by a long
 * press are fields that the listeners read and write. Lifecycle events and most user actions are
 * passed on to the presenter.
 */
package com.n2n.cardpro.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.n2n.cardpro.CardProApplication;
import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.IMainContract;
import com.n2n.cardpro.databinding.ActivityMainBinding;
import com.n2n.cardpro.databinding.CreateNewGroupDialogBinding;
import com.n2n.cardpro.databinding.DialogBottomSheetBinding;
import com.n2n.cardpro.databinding.DialogItemShareBottomSheetBinding;
import com.n2n.cardpro.databinding.DialogLogOutBinding;
import com.n2n.cardpro.databinding.EditGroupDialogBinding;
import com.n2n.cardpro.databinding.UnfollowDialogMainScreenBinding;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.presenter.MainPresenter;
import com.n2n.cardpro.router.MainRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.helper.RecycleViewHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity implements IMainContract.View {
    private ActivityMainBinding mActivityBinding;
    private DialogBottomSheetBinding mDialogBottomSheetBinding;
    private DialogItemShareBottomSheetBinding mDialogItemCardBottomSheetBinding;
    private DialogLogOutBinding mDialogLogoutBinding;
    private UnfollowDialogMainScreenBinding unfollowDialogMainScreenBinding;
    private IMainContract.Presenter mPresenter;
    private DrawerLayout drawer;
    private NavigationView drawerViewRight;
    private LinearLayout drawerViewLeft;
    private Toolbar toolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private ImageView btnMenuRight, btnMenuLeft, mBtnChangeView;
    private LinearLayout rlSearchBarHidden;
    private ImageView imgSort;
    private LinearLayout rlSearchInputForm;
    private TextView tvCancel;
    private EditText edtSearch;
    private InputMethodManager inputMethodManager;
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView mRcvGroup, mRcvCard;
    private RecycleViewHelper mRcvHelper;
    private BottomSheetDialog bottomSheetItemCardDialog;
    private RelativeLayout rlTransparentViewMainControl;
    /**
     * True means the card list uses a two-column grid and false means a single-column list;
     * onResume resets it from the display preference each time the screen returns.
     */
    private boolean checkGridSort = false;
    /**
     * Together with checkCompanySort, this forms a pair the sort handlers keep with exactly one
     * value true; the starting value, name, matches the checkmark made visible in initControl.
     */
    private boolean checkNameSort = true;
    private boolean checkCompanySort = false;
    /**
     * Pairs with checkDescendingSort in the same way; ascending is the starting direction, so the
     * screen opens sorted as name ascending.
     */
    private boolean checkAscendingSort = true;
    private boolean checkDescendingSort = false;
    private ImageView btnQrCode, btnMessage, btnEmail, btnWhatsApp;
    private TextView tvShareCardTitle, tvAllCardNumber, tvFavouriteNumber, tvNumberAllCard, tvNumberFavouriteCard, tvUnfollowWarning;
    private CheckBox cbDontShow;

    private RelativeLayout btnAllCard, btnFavouriteCard, btnUnfollowYes, btnUnfollowNo, btnLogOutYes, btnLogOutNo;

    private RelativeLayout rlSortName, rlSortCompany, rlSortAscending, rlSortDescending, rlSortSearch;
    private ImageView imgSortName, imgSortCompany, imgSortAscending, imgSortDescending, btnCreateNewGroup;
    private RelativeLayout mItemHome, mItemProfile, mItemFollow, mItemNotification, mItemSetting, mItemExit;
    private ImageView mImgMyProfile, mImgExchange, mImgCamera;
    /**
     * One confirm dialog serves both unfollow and delete; clickLongCardItem changes its message
     * and records which action the Yes button performs.
     */
    private AlertDialog builderUnfollow;

    private Dialog dialogLogOut;
    /**
     * Set by clickLongCardItem: true makes Yes unfollow the card and false makes it delete the
     * card.
     */
    private boolean mFollow;
    //Profile
    private CircleImageView mProfileImage;
    private Uri selectedImage;
    /**
     * mCardId stays empty until the first long press stores the card the confirm dialog acts on.
     */
    private String mCardId = "", mAvatarPath = "";
    private TextView tvUserName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this line the application flag is true whatever it was before; the check only
        // skips the setter when it is already true.
        if (!((CardProApplication) getApplicationContext()).isCanAutoLogin())
            ((CardProApplication) getApplicationContext()).setCanAutoLogin(true);

        // Keeps this activity as the context for the preference reads, dialog inflation and
        // Picasso calls in later handlers.
        mContext = this;
        //Set up view and load data.
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // These dialog layouts are inflated with no parent and are not attached; initControl later
        // makes their roots the content of the dialogs and bottom sheets.
        mDialogBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_bottom_sheet, null, false);
        mDialogLogoutBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_log_out, null, false);
        mDialogItemCardBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_item_share_bottom_sheet, null, false);
        unfollowDialogMainScreenBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.unfollow_dialog_main_screen, null, false);

        // The presenter must exist before initView, because initView gives the presenter's
        // adapters to both RecyclerViews.
        mPresenter = new MainPresenter(this, this);
        mRcvHelper = new RecycleViewHelper(this);

        //Call all init function to handle view and events.
        initView();
        // initControl builds the dialogs that the listeners wired in the next calls show, so it
        // has to run before those listeners can fire.
        initControl();
        initViewHandleEvents();
        initNavigationLeft();
        initSlideBottomPanel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the display preference on every resume, not only on create, so a list or grid
        // choice stored while the screen was away is applied here; the default true means list.
        mPresenter.onResume();
        if (PreferencesUtil.getBoolean(mContext, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", true)) {
            checkGridSort = false;
        } else {
            checkGridSort = true;
        }
        // Rebuilds the card list's layout manager from the flag just set.
        onCollectionViewChanged();

        // The remembered avatar preference, when it is non-empty, takes priority over the
        // profile's avatar URL; neither is loaded when the profile avatar is null.
        tvUserName.setText(DataManager.getInstance().getProfileLogin().getName());
        if (DataManager.getInstance().getProfileLogin().getAvatar() != null) {
            if (PreferencesUtil.getString(this, "KEY_REMEMBER_PROFILE_AVATAR", "").isEmpty()) {
                Picasso.with(this).load(DataManager.getInstance().getProfileLogin().getAvatar()).into(mProfileImage);
            } else {
                Picasso.with(this).load(PreferencesUtil.getString(this, "KEY_REMEMBER_PROFILE_AVATAR", "")).into(mProfileImage);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Init view, get view from layout
     */
    private void initView() {
        //Activity main binding
        toolbar = mActivityBinding.toolbar;
        drawer = mActivityBinding.drawerLayout;
        drawerViewLeft = mActivityBinding.drawerViewLeft;
        drawerViewRight = mActivityBinding.drawerViewRight;
        cbDontShow = mActivityBinding.cbDontShow;
        btnMenuRight = mActivityBinding.btnMenuRight;
        btnMenuLeft = mActivityBinding.btnMenuLeft;
        rlSearchBarHidden = mActivityBinding.rlSearchHidden;
        rlSearchInputForm = mActivityBinding.rlSearchInputForm;
        tvCancel = mActivityBinding.tvCancel;
        imgSort = mActivityBinding.imgSort;
        rlSortSearch = mActivityBinding.rlSortSearch;
        mBtnChangeView = mActivityBinding.btnChangeView;
        edtSearch = mActivityBinding.edtTextInput;
        mRcvGroup = mActivityBinding.rcvGroups;
        mRcvCard = mActivityBinding.rcvCards;

        rlTransparentViewMainControl = mActivityBinding.rlTransparentViewMainControl;
        tvAllCardNumber = mActivityBinding.tvAllCardNumber;
        tvFavouriteNumber = mActivityBinding.tvFavouriteNumber;
        tvNumberAllCard = mActivityBinding.tvNumberAllCard;
        tvNumberFavouriteCard = mActivityBinding.tvNumberFavouriteCard;
        btnAllCard = mActivityBinding.btnAllCard;
        btnFavouriteCard = mActivityBinding.btnFavouriteCard;

        mProfileImage = mActivityBinding.profileImage;
        tvUserName = mActivityBinding.tvUserName;

        //Dialog bottom sheet binding
        rlSortName = mDialogBottomSheetBinding.rlSortName;
        rlSortCompany = mDialogBottomSheetBinding.rlSortCompanyName;
        rlSortAscending = mDialogBottomSheetBinding.rlSortAscending;
        rlSortDescending = mDialogBottomSheetBinding.rlSortDescending;
        imgSortName = mDialogBottomSheetBinding.imgNameSortCheck;
        imgSortCompany = mDialogBottomSheetBinding.imgCompanyNameCheck;
        imgSortAscending = mDialogBottomSheetBinding.imgAscendingCheck;
        imgSortDescending = mDialogBottomSheetBinding.imgDescendingCheck;

        //Item share bottom sheet binding
        tvShareCardTitle = mDialogItemCardBottomSheetBinding.tvShareCardTitle;
        btnQrCode = mDialogItemCardBottomSheetBinding.btnQrCode;
        btnMessage = mDialogItemCardBottomSheetBinding.btnMessage;
        btnEmail = mDialogItemCardBottomSheetBinding.btnEmail;
        btnWhatsApp = mDialogItemCardBottomSheetBinding.btnWhatsApp;

        //Navigation mainView binding
        mItemHome = mActivityBinding.itemHome;
        mItemProfile = mActivityBinding.itemProfile;
        mItemFollow = mActivityBinding.itemFollow;
        mItemNotification = mActivityBinding.itemNotification;
        mItemSetting = mActivityBinding.itemSetting;
        mItemExit = mActivityBinding.itemExit;
        mImgMyProfile = mActivityBinding.imgMyProfile;
        mImgExchange = mActivityBinding.imgExchange;
        mImgCamera = mActivityBinding.imgCamera;
        btnCreateNewGroup = mActivityBinding.btnCreateNewGroup;
        //Recycle view init
        mRcvCard.setAdapter(mPresenter.getCardCollectionAdapter());
        mRcvCard.setLayoutManager(new LinearLayoutManager(this));

        mRcvGroup.setAdapter(mPresenter.getGroupCollectionAdapter());
        mRcvGroup.setLayoutManager(new LinearLayoutManager(this));

        tvUnfollowWarning = unfollowDialogMainScreenBinding.txtDescription;
        btnUnfollowYes = unfollowDialogMainScreenBinding.btnYes;
        btnUnfollowNo = unfollowDialogMainScreenBinding.btnNo;

        btnLogOutYes = mDialogLogoutBinding.btnYes;
        btnLogOutNo = mDialogLogoutBinding.btnNo;
    }

    /**
     * initControl, init some component, such as :
     * Dialog, AlertDialog, BottomSheetDialog, DrawerLayout, input method manager.
     */
    private void initControl() {
        // code to receive intent
        String mCodeGetViaLink = getIntent().getStringExtra("CODE_GET_BY_CLICK_LINK");
        DebugLog.d("CODE GET VIA LINK:" + mCodeGetViaLink);

        dialogLogOut = new Dialog(this);
        dialogLogOut.setContentView(mDialogLogoutBinding.getRoot());

        // create an alert builder
        builderUnfollow = new AlertDialog.Builder(this).create();
        builderUnfollow.setView(unfollowDialogMainScreenBinding.getRoot());

        // The tutorial overlay stays visible unless the don't-show checkbox was ticked before;
        // otherwise it remains until a double tap hides it.
        if (PreferencesUtil.getBoolean(mContext, "CHECK_TUTORIAL_MAIN", false)) {
            rlTransparentViewMainControl.setVisibility(View.GONE);
        }
        // These checkmarks match the initial flags, name and ascending, so the sort sheet opens
        // showing the current choice.
        imgSortName.setVisibility(View.VISIBLE);
        imgSortAscending.setVisibility(View.VISIBLE);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(mDialogBottomSheetBinding.getRoot());
        bottomSheetDialog.setCancelable(true);

        bottomSheetItemCardDialog = new BottomSheetDialog(this);
        bottomSheetItemCardDialog.setContentView(mDialogItemCardBottomSheetBinding.getRoot());
        bottomSheetItemCardDialog.setCancelable(true);

        //Make navigation drawer behind transparent toolbar
        drawer.setScrimColor(ContextCompat.getColor(this, android.R.color.transparent));

        //Toggle between two side drawers
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerToggle.setDrawerSlideAnimationEnabled(false);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The card is fetched through the presenter only for a non-empty link code.
        if (mCodeGetViaLink != null && !mCodeGetViaLink.isEmpty()) {
            DebugLog.d("API");
            mPresenter.getCardViaLink(mCodeGetViaLink);
        } else {
            DebugLog.d("API KO");
        }
    }

    private void initViewHandleEvents() {
        // Returning true from onTouch takes every touch on the overlay, so views beneath it get no
        // input; only a double tap, detected by the GestureDetector, hides the overlay.
        rlTransparentViewMainControl.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(MainActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    rlTransparentViewMainControl.setVisibility(View.GONE);
                    return super.onDoubleTap(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // Every text change sends the whole current text to the presenter, including an empty
        // string when the field is cleared.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.onTextSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The right drawer is closed first so that only one drawer is open at a time.
        btnMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(drawerViewRight)) {
                    drawer.closeDrawer(drawerViewRight);
                }
                drawer.openDrawer(drawerViewLeft);
                hideKeyboard();
            }
        });

        // Mirrors the left button: the left drawer is closed before the right one opens.
        btnMenuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(drawerViewLeft)) {
                    drawer.closeDrawer(drawerViewLeft);
                }
                drawer.openDrawer(drawerViewRight);
                hideKeyboard();
            }
        });

        // The icon always shows the mode a tap switches to: leaving grid sets ic_grid, and leaving
        // list sets ic_list. The choice is also saved so onResume keeps it.
        mBtnChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkGridSort) {
                    mBtnChangeView.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.ic_grid));
                    checkGridSort = false;
                    PreferencesUtil.putBoolean(mContext, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", true);
                    onCollectionViewChanged();
                } else {
                    mBtnChangeView.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.ic_list));
                    checkGridSort = true;
                    PreferencesUtil.putBoolean(mContext, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", false);
                    onCollectionViewChanged();

                }
            }
        });

        mImgExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onExchangeBtnClicked();
            }
        });

        // The share sheet's buttons open the export screen on all cards, by that channel.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetItemCardDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, CardExportActivity.class);
                // The extra is chosen by which view was tapped: email and message map to their own
                // values, and any other view given this listener maps to WhatsApp.
                intent.putExtra("SHARE_CARD_ALL", v == btnEmail ? "SHARE_CARD_VIA_EMAIL"
                        : v == btnMessage ? "SHARE_CARD_VIA_MESSAGE" : "SHARE_CARD_VIA_WHATSAPP");
                startActivity(intent);
            }
        };
        btnWhatsApp.setOnClickListener(shareListener);
        btnMessage.setOnClickListener(shareListener);
        btnEmail.setOnClickListener(shareListener);

        mImgMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onMenuLeftProfileClicked();
            }
        });

        mImgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onCameraBtnClicked();
            }
        });

        // Closes the left drawer before opening the address book, so the drawer is shut when the
        // user comes back.
        mItemFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawer(drawerViewLeft);
                Intent intent = new Intent(MainActivity.this, AddressBookActivity.class);
                startActivity(intent);
            }
        });

        mItemNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });

        // Swaps the collapsed search bar for the input form, then focuses the field and forces the
        // soft keyboard open.
        rlSearchBarHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchBarHidden.setVisibility(View.GONE);
                rlSearchInputForm.setVisibility(View.VISIBLE);

                // The input type is set here, before focus, so the keyboard that opens is a text
                // keyboard.
                edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                edtSearch.requestFocus();
                inputMethodManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
            }
        });

        // Restores the collapsed bar, hides the keyboard and tells the presenter the search was
        // cancelled.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchInputForm.setVisibility(View.GONE);
                rlSearchBarHidden.setVisibility(View.VISIBLE);
                hideKeyboard();
                mPresenter.onCancelSearchBtnClick();
            }
        });

        // Opens the sort sheet; its rows are handled in initSlideBottomPanel.
        rlSortSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.show();
            }
        });

        // A new dialog and binding are built on each tap, so the name field always starts empty.
        btnCreateNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Alert dialog
                final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, android.R.style.Theme_Material_Light));
                final CreateNewGroupDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.create_new_group_dialog, null, false);
                final TextView text = binding.txtGroupCardName;
                builder.setView(binding.getRoot());
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // An empty name only shows a toast; an AlertDialog's button still closes
                        // the dialog after this listener runs.
                        if (!text.getText().toString().equals("")) {
                            String groupCardName = text.getText().toString();
                            mPresenter.onAddNewGroup(groupCardName);
                        } else {
                            Toast.makeText(MainActivity.this, "Please insert group card name.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // The All and Favourite rows ask the presenter to filter the cards and then close the
        // right drawer.
        btnAllCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickAllCardItem();
                drawer.closeDrawer(drawerViewRight);
            }
        });

        btnFavouriteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onClickFavouriteItem();
                drawer.closeDrawer(drawerViewRight);
            }
        });

        mProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onSelectAvatar();
            }
        });

        // Stores the tutorial preference that initControl reads the next time the screen is
        // created; unticking it makes the overlay show again then.
        cbDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    PreferencesUtil.putBoolean(mContext, "CHECK_TUTORIAL_MAIN", true);
                } else {
                    PreferencesUtil.putBoolean(mContext, "CHECK_TUTORIAL_MAIN", false);
                }
            }
        });



        // Reads the card id and follow flag stored by the last clickLongCardItem: a followed card
        // is unfollowed, any other card is deleted, and the dialog is dismissed either way.
        btnUnfollowYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mFollow) {
                    mPresenter.onClickDeleteCard(mCardId);
                    builderUnfollow.dismiss();
                } else {
                    mPresenter.onClickUnFollow(mCardId);
                    builderUnfollow.dismiss();
                }
            }
        });

        btnUnfollowNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builderUnfollow.dismiss();
            }
        });
    }

    /**
     * Prepares the shared confirm dialog for a card: the message depends on isFollow, and the id
     * and flag are stored for the Yes button. They are set before any button click can be handled,
     * because click events run after this method returns.
     */
    public void clickLongCardItem(String cardId, boolean isFollow) {
        if (isFollow == true) {
            tvUnfollowWarning.setText("Do you want to unfollow this card");
        } else {
            tvUnfollowWarning.setText("Do you want to delete this card");
        }

        builderUnfollow.show();
        mFollow = isFollow;
        mCardId = cardId;
    }

    /**
     * Passes the tapped card's view, position, front and back images and follow state to the
     * presenter, which decides what to open.
     */
    public void clickCardItem(View view, int position, String cardFront, String cardBack, boolean isFollow) {
        mPresenter.onClickCardList(view, position, cardFront, cardBack, isFollow);
    }

    /**
     * Shows the share sheet with the card's name as its title; the buttons in the sheet open the
     * export screen for all cards.
     */
    public void clickShare(String cardName) {
        bottomSheetItemCardDialog.show();
        tvShareCardTitle.setText(cardName);
    }

    public void clickFavourite(String cardId) {
        mPresenter.onClickFavourite(cardId);
    }

    public void clickUnFavourite(String cardId) {
        mPresenter.onClickUnFavourite(cardId);
    }

    /**
     * The group id and name are read from DataManager's group list at the given position, so
     * position must be within that list or get throws IndexOutOfBoundsException. The id is saved
     * as a final int when the dialog opens, so the edit goes to that group; it is sent to the
     * presenter as a string.
     */
    public void showEditGroupDialog(final int position) {
        final int groupId =  DataManager.getInstance().getListGroup().get(position).getId();
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_Material_Light));
        final EditGroupDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.edit_group_dialog, null, false);
        final EditText text = binding.txtGroupCardName;
        String groupCardName = DataManager.getInstance().getListGroup().get(position).getName();
        text.setText(groupCardName);
        builder.setView(binding.getRoot());
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty name is not sent; only a toast is shown, and the dialog closes.
                if (!text.getText().toString().equals("")) {
                    mPresenter.onClickGroupEdit(text.getText().toString(), groupId + "");
                } else {
                    Toast.makeText(mContext, "Please insert group card name.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Turns the list position into a group id through DataManager and asks the presenter for that
     * group's cards, then closes the right drawer.
     */
    public void requestCardByGroupId(int position) {
        mPresenter.onClickGroupItem(DataManager.getInstance().getListGroup().get(position).getId());
        drawer.closeDrawer(drawerViewRight);
    }


    private void initNavigationLeft() {
        // Home only closes the left drawer, since this activity is the home screen.
        mItemHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(drawerViewLeft);
            }
        });

        mItemProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onMenuLeftProfileClicked();
                drawer.closeDrawer(drawerViewLeft);

            }
        });

        mItemSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onMenuLeftSettingClicked();
                drawer.closeDrawer(drawerViewLeft);
            }
        });

        // Exit only shows the log-out confirmation; the actual log-out happens on its Yes button.
        mItemExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogOut.show();
            }
        });

        btnLogOutYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Log-out is passed to the presenter; this listener does not dismiss the dialog
                // itself.
                mPresenter.onMenuLeftLogOutClicked();
            }
        });

        btnLogOutNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLogOut.dismiss();
            }
        });
    }

    /**
     * Init slide bottom panel to support sort option.
     */
    private void initSlideBottomPanel() {
        // Each row acts only when its choice differs from the current one. It moves the checkmark,
        // flips its flag pair, sets the toolbar sort icon from the new field and direction
        // combination, and sorts again. The sheet is dismissed in every case. For example,
        // starting from name ascending, tapping Company sets company and keeps ascending, so
        // comp_down is shown and the sort runs with (false, true).
        rlSortName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNameSort) {
                    imgSortName.setVisibility(View.VISIBLE);
                    imgSortCompany.setVisibility(View.GONE);
                    checkNameSort = true;
                    checkCompanySort = false;
                    if (checkAscendingSort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.name_down));
                    } else if (checkDescendingSort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.name_up));
                    }
                    onCollectionSortChanged();
                }
                bottomSheetDialog.dismiss();
            }
        });

        rlSortCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the name row: the field changes and the current direction picks
                // comp_down or comp_up.
                if (!checkCompanySort) {
                    imgSortCompany.setVisibility(View.VISIBLE);
                    imgSortName.setVisibility(View.GONE);
                    checkCompanySort = true;
                    checkNameSort = false;
                    if (checkAscendingSort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.comp_down));
                    } else if (checkDescendingSort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.comp_up));
                    }
                    onCollectionSortChanged();
                }
                bottomSheetDialog.dismiss();
            }
        });

        rlSortAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the direction while keeping the field; from company descending, a tap
                // here shows comp_down and sorts with (false, true).
                if (!checkAscendingSort) {
                    imgSortAscending.setVisibility(View.VISIBLE);
                    imgSortDescending.setVisibility(View.GONE);
                    checkAscendingSort = true;
                    checkDescendingSort = false;
                    if (checkNameSort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.name_down));
                    } else if (checkCompanySort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.comp_down));
                    }
                    onCollectionSortChanged();
                }
                bottomSheetDialog.dismiss();
            }
        });

        rlSortDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From name ascending, a tap here sets descending, shows name_up and sorts with
                // (true, false).
                if (!checkDescendingSort) {
                    imgSortDescending.setVisibility(View.VISIBLE);
                    imgSortAscending.setVisibility(View.GONE);
                    checkDescendingSort = true;
                    checkAscendingSort = false;
                    if (checkNameSort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.name_up));
                    } else if (checkCompanySort) {
                        imgSort.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.mipmap.comp_up));
                    }
                    onCollectionSortChanged();
                }
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Uses the focused view's window token to close the keyboard; nothing happens when no view has
     * focus.
     */
    private void hideKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void onCollectionSortChanged() {
        if (checkNameSort) {
            if (checkAscendingSort) {
                DataManager.getInstance().sortCardListByOption(checkNameSort, checkAscendingSort);
                DebugLog.d("Sort by CardName - ASC");
            } else {
                DataManager.getInstance().sortCardListByOption(checkNameSort, checkAscendingSort);
                DebugLog.d("Sort by CardName - DESC");
            }
        } else {
            if (checkAscendingSort) {
                DataManager.getInstance().sortCardListByOption(checkNameSort, checkAscendingSort);
                DebugLog.d("Sort by CompanyName - ASC");
            } else {
                DataManager.getInstance().sortCardListByOption(checkNameSort, checkAscendingSort);
                DebugLog.d("Sort by CompanyName - DESC");
            }
        }
    }

    @Override
    public void onCollectionViewChanged() {
        if (checkGridSort == true) {
            DebugLog.d("Change to grid layout");
            mRcvCard.setLayoutManager(new GridLayoutManager(this, 2));
            mPresenter.getCardCollectionAdapter().setShowGridLayout(true);
            mRcvCard.setAdapter(mPresenter.getCardCollectionAdapter());
        } else {
            DebugLog.d("Change to list linear layout");
            mRcvCard.setLayoutManager(new LinearLayoutManager(this));
            mPresenter.getCardCollectionAdapter().setShowGridLayout(false);
            mRcvCard.setAdapter(mPresenter.getCardCollectionAdapter());
        }
    }

    @Override
    public void onAllCardAndFavouriteNumberChange(int allCard, int favourite) {
        tvAllCardNumber.setText(String.valueOf(allCard));
        tvFavouriteNumber.setText(String.valueOf(favourite));
        tvNumberAllCard.setText(String.valueOf(allCard));
        tvNumberFavouriteCard.setText(String.valueOf(favourite));
    }

    @Override
    public void updateUserAvatar(String avatar) {
        Picasso.with(mContext).load(avatar).into(mProfileImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful avatar pick is handled here; any other result or request code is
        // ignored after the super call.
        if (requestCode == MainRouter.REQUEST_CODE_AVATAR_SELECT && resultCode == RESULT_OK) {
            selectedImage = data.getData();
            String filePath = mPresenter.getImagePath(selectedImage);
            // The extension is the text after the last dot; "/x/photo.png" gives "png". A path
            // with no dot gives the whole path, because lastIndexOf returns -1 and substring
            // starts at 0.
            String file_extn = filePath.substring(filePath.lastIndexOf(".") + 1);
            // The comparison is case-sensitive, so an upper-case extension such as "JPG" fails it
            // and shows the format toast.
            if (file_extn.equals("img") || file_extn.equals("jpg") || file_extn.equals("jpeg") || file_extn.equals("gif") || file_extn.equals("png")) {
                // The chosen image is shown at once, resized to the app's avatar size, before the
                // presenter uploads the file path.
                Picasso.with(this).load(selectedImage).resize(AppConstants.AVATAR_WIDTH_SCALE, AppConstants.AVATAR_HEIGHT_SCALE).into(mProfileImage);
                mAvatarPath = filePath;
                Log.e("AVATAR" ,""+selectedImage);
                if (!filePath.isEmpty()) {
                    mPresenter.onUpdateUser(filePath);
                }
            } else {
                //NOT IN REQUIRED FORMAT
                Toast.makeText(this, "NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
