/*
 * Lets the user fill in and save a new business card. onCreate wires the layout bindings, fills
 * the text fields from the card the presenter holds, and sets up a group-assignment dialog and a
 * card preview that flips between front and back. Ticking groups in the dialog sets flags on the
 * dialog rows and adds or removes entries in listGroupName, which the grid under the form shows.
 * On save, the form text, a gender code and the ids of the assigned groups are written into the
 * new card held by DataManager, and the presenter is asked to create it; progress comes back
 * through showAddCardDialog and dismissAddCardDialog.
 */
package com.n2n.cardpro.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.INewCardContract;
import com.n2n.cardpro.databinding.ActivityNewCardBinding;
import com.n2n.cardpro.databinding.DialogAssignGroupNewCardBinding;
import com.n2n.cardpro.entity.Card;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.presenter.CreateNewCardPresenter;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.adapter.AssignGroupNewCardAdapter;
import com.n2n.cardpro.view.adapter.GroupNameAssignNewCardAdapter;
import com.n2n.cardpro.view.helper.ClickListener;
import com.n2n.cardpro.view.helper.RecycleTouchListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of INewCardContract; the presenter is built with this activity as both its
 * context and its view.
 */
public class NewCardActivity extends BaseActivity implements INewCardContract.View {

    private ActivityNewCardBinding mActivityNewCardBinding;
    private DialogAssignGroupNewCardBinding mDialogAssignGroupCardBinding;
    private FrameLayout frmContainer;
    /**
     * Tracks which side of the card preview is in newCardContainer; false matches the front
     * fragment that initControl puts there first, and flipCard inverts it on each tap.
     */
    private boolean mShowingBackLayout = false;
    private RelativeLayout rlTransparentImageShowControl;
    private CircleImageView imgUserAvatar;
    private ImageView imgAvatarShow;
    private EditText edtName;
    private EditText edtMobile;
    private EditText edtWork;
    private EditText edtDirectLine;
    private EditText edtFax;
    private EditText edtEmail;
    private EditText edtWebsite;
    private EditText edtFacebook;
    private EditText edtTwitter;
    private EditText edtLinkedIn;
    private EditText edtCompanyName;
    private EditText edtCompanyPosition;
    private EditText edtCompanyDept;
    private EditText edtCompanyAddress;
    private EditText edtRemark;
    private TextView tvChoosingGender;
    private RelativeLayout btnSave;
    private LinearLayout llControlSoftKeyboard;
    private InputMethodManager inputMethodManager;
    private CreateNewCardPresenter mPresenter;
    private Button mBtnGroupAssign;
    private AlertDialog mDialogAssign;
    private RecyclerView rcvGroupCardDialog;
    private AssignGroupNewCardAdapter mAdapterGroupDialog;
    private RecyclerView rcvGroupAssign;
    /**
     * Rows of the assignment dialog; each row's check flag records whether that group is currently
     * assigned.
     */
    private List<Group.Data> listDialogGroupName = new ArrayList<>();
    /**
     * Groups currently assigned, as new Group.Data entries in the order they were ticked; the grid
     * adapter shows them and save turns them into listGroupId.
     */
    private List<Group.Data> listGroupName = new ArrayList<>();
    /**
     * Rebuilt from listGroupName on each save and then given to the card.
     */
    private List<Integer> listGroupId = new ArrayList<>();
    private GroupNameAssignNewCardAdapter mAdapterGroupAssigned;
    private int mPositionGroup;
    private LinearLayout btnBack;
    private Button btnCancel;
    private Button btnAdd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityNewCardBinding = DataBindingUtil.setContentView(this,R.layout.activity_new_card);
        // Inflated with no parent and not attached, because it becomes the content of
        // mDialogAssign in initControl.
        mDialogAssignGroupCardBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.dialog_assign_group_new_card,null,false);

        // The presenter must exist before initView, which reads mPresenter.getCard() to fill the
        // fields.
        mPresenter = new CreateNewCardPresenter(this,this);
        mContext = this;

        initProgressDialog();
        // Order matters: initView sets the view fields, initControl uses them to build the lists
        // and the dialog, and initViewHandleEvents attaches listeners to all of them.
        initView();
        initControl();
        initViewHandleEvents();
    }

    /**
     * Copies each view reference out of the two bindings and fills most text fields with the
     * matching value of the presenter's card; the remark field and the gender label keep what the
     * layout gives them.
     */
    private void initView() {
        frmContainer                = mActivityNewCardBinding.newCardContainer;
        rlTransparentImageShowControl = mActivityNewCardBinding.rlTransparentImageShowControl;
        imgUserAvatar               = mActivityNewCardBinding.imgUserAvatar;
        imgAvatarShow               = mActivityNewCardBinding.imgAvatarShow;

        edtName = mActivityNewCardBinding.edtName;
        edtName.setText(mPresenter.getCard().getCard_name());
        edtMobile = mActivityNewCardBinding.edtMobile;
        edtMobile.setText(mPresenter.getCard().getPhone_number());
        edtWork = mActivityNewCardBinding.edtWork;
        edtWork.setText(mPresenter.getCard().getWork_number());
        edtDirectLine = mActivityNewCardBinding.edtDirectLine;
        edtDirectLine.setText(mPresenter.getCard().getDirect_line());
        edtFax = mActivityNewCardBinding.edtFax;
        edtFax.setText(mPresenter.getCard().getFax_number());
        edtEmail = mActivityNewCardBinding.edtEmail;
        edtEmail.setText(mPresenter.getCard().getEmail());
        edtWebsite = mActivityNewCardBinding.edtWebsite;
        edtWebsite.setText(mPresenter.getCard().getWebsite());
        edtTwitter = mActivityNewCardBinding.edtTwitter;
        edtFacebook = mActivityNewCardBinding.edtFacebook;
        edtLinkedIn = mActivityNewCardBinding.edtLinkedIn;
        edtCompanyName = mActivityNewCardBinding.edtCompanyName;
        DebugLog.d("Company Name:" + mPresenter.getCard().getCompany_name());
        edtCompanyName.setText(mPresenter.getCard().getCompany_name());
        edtCompanyPosition = mActivityNewCardBinding.edtCompanyPosition;
        edtCompanyPosition.setText(mPresenter.getCard().getJob_title());
        edtCompanyDept = mActivityNewCardBinding.edtCompanyDept;
        edtCompanyDept.setText(mPresenter.getCard().getDepartment());
        edtCompanyAddress = mActivityNewCardBinding.edtCompanyAddress;
        edtCompanyAddress.setText(mPresenter.getCard().getCompany_address());
        edtRemark = mActivityNewCardBinding.edtRemark;
        tvChoosingGender = mActivityNewCardBinding.tvChoosingGender;
        edtFacebook = mActivityNewCardBinding.edtFacebook;
        edtFacebook.setText(mPresenter.getCard().getFacebook());
        edtTwitter = mActivityNewCardBinding.edtTwitter;
        edtTwitter.setText(mPresenter.getCard().getTwitter());
        edtLinkedIn = mActivityNewCardBinding.edtLinkedIn;
        edtLinkedIn.setText(mPresenter.getCard().getLinkedin());

        btnSave                     = mActivityNewCardBinding.btnSave;
        llControlSoftKeyboard       = mActivityNewCardBinding.llControlSoftKeyboard;
        btnBack                     = mActivityNewCardBinding.rlBackControl;

        mBtnGroupAssign             = mActivityNewCardBinding.btnAssignGroup;
        rcvGroupAssign              = mActivityNewCardBinding.rcvGroupAssign;

        rcvGroupCardDialog          = mDialogAssignGroupCardBinding.rcvDialogAssignGroup;
        btnCancel                   = mDialogAssignGroupCardBinding.btnCancel;
        btnAdd                      = mDialogAssignGroupCardBinding.btnAdd;
    }

    private void initControl() {

        // Every group's check flag is cleared first, so the dialog opens with nothing ticked,
        // whatever flags the list already carried.
        listDialogGroupName = DataManager.getInstance().getListGroup();

        for (int i = 0;i < listDialogGroupName.size();i++){
            listDialogGroupName.get(i).setCheck(false);
        }

        DebugLog.d("NewCard:" + listDialogGroupName.size());

        // One dialog is built here and shown again on each tap of the assign button, so ticks stay
        // between openings until Cancel resets them.
        mDialogAssign = new AlertDialog.Builder(mContext).create();
        mDialogAssign.setView(mDialogAssignGroupCardBinding.getRoot());

        mAdapterGroupDialog = new AssignGroupNewCardAdapter(mContext,listDialogGroupName);

        rcvGroupCardDialog.setLayoutManager(new LinearLayoutManager(mContext));
        rcvGroupCardDialog.setAdapter(mAdapterGroupDialog);

        mAdapterGroupAssigned = new GroupNameAssignNewCardAdapter(this,listGroupName);

        // Assigned groups are laid out three per row.
        rcvGroupAssign.setLayoutManager(new GridLayoutManager(mContext,3));
        rcvGroupAssign.setAdapter(mAdapterGroupAssigned);

        // Puts the front side into the container as the starting state, pointing at img_front.jpg
        // under AppConstants.ROOT_FOLDER, the same path that flipCard uses.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FRONT_CARD_URL", AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg");
        CardFrontFragment frontFragment = new CardFrontFragment(false, false);
        frontFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .replace(R.id.newCardContainer, frontFragment)
                .addToBackStack(null)
                .commit();

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

    }

    /**
     * Attaches every click handler; each one reads fields set in initView and initControl, so this
     * must run after both.
     */
    private void initViewHandleEvents() {

        mBtnGroupAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogAssign.show();
            }
        });

        tvChoosingGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches only between MALE and FEMALE, ignoring case; any other label stays as
                // it is and later maps to code 3 in checkGender.
                if(tvChoosingGender.getText().toString().equalsIgnoreCase("MALE")){
                    tvChoosingGender.setText("FEMALE");

                }
                else if(tvChoosingGender.getText().toString().equalsIgnoreCase("FEMALE")){
                    tvChoosingGender.setText("MALE");
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mobile is the only required field; a value made only of spaces is not empty and
                // passes.
                if (edtMobile.getText().toString().isEmpty())
                {
                    edtMobile.setError("This field can not be blank");
                    edtMobile.requestFocus();

                    Toast.makeText(mContext,"Please do not left blank Phone", Toast.LENGTH_SHORT).show();

                }
                else {

                    hideKeyboard();

                    // Cleared first so that repeated saves do not pile up ids; ids keep the order
                    // of listGroupName, so ticking groups 7 then 5 gives [7, 5].
                    listGroupId.clear();
                    for (int i = 0; i < listGroupName.size(); i++){
                        listGroupId.add(listGroupName.get(i).getId());
                    }

                    // The form values go into the card kept by DataManager; createNewCard takes no
                    // arguments, so every setter must run before that call.
                    Card card = DataManager.getInstance().getNewCard();

                    card.setCard_name(edtName.getText().toString());
                    card.setJob_title(edtCompanyPosition.getText().toString());
                    card.setDepartment(edtCompanyDept.getText().toString());
                    card.setCompany_address(edtCompanyAddress.getText().toString());
                    card.setWebsite(edtWebsite.getText().toString());
                    card.setPhone_number(edtMobile.getText().toString());
                    card.setWork_number(edtWork.getText().toString());
                    card.setDirect_line(edtDirectLine.getText().toString());
                    card.setCompany_name(edtCompanyName.getText().toString());
                    card.setRemarks(edtRemark.getText().toString());
                    card.setEmail(edtEmail.getText().toString());
                    card.setFax_number(edtFax.getText().toString());
                    card.setFacebook(edtFacebook.getText().toString());
                    card.setTwitter(edtTwitter.getText().toString());
                    card.setLinkedin(edtLinkedIn.getText().toString());

                    card.setSex(checkGender(tvChoosingGender.getText().toString()));

                    card.setListGroupId(listGroupId);

                    // Reached only when mobile is filled in; the presenter reports progress
                    // through the two contract callbacks at the end of this class.
                    mPresenter.createNewCard();

                }
            }
        });

        llControlSoftKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        // Tapping the preview area swaps the front and back of the card.
        frmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCard();
            }
        });

        // Shows a full-size overlay of a fixed icon image; tapping the transparent layer hides
        // both views again.
        imgUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAvatarShow.setVisibility(View.VISIBLE);
                rlTransparentImageShowControl.setVisibility(View.VISIBLE);

                Picasso.with(NewCardActivity.this)
                        .load(R.mipmap.avatar_icon_menu)
                        .into(imgAvatarShow);
            }
        });

        rlTransparentImageShowControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAvatarShow.setVisibility(View.GONE);
                rlTransparentImageShowControl.setVisibility(View.GONE);
            }
        });

        // Each tap toggles one group. Example: rows A (id 5) and B (id 7); tapping B then A gives
        // listGroupName [B, A]; tapping B again unticks it, and the id search removes index 0,
        // leaving [A].
        rcvGroupCardDialog.addOnItemTouchListener(new RecycleTouchListener(
                this, rcvGroupCardDialog, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                mPositionGroup = position;

                if (!listDialogGroupName.get(position).isCheck()){
                    listDialogGroupName.get(position).setCheck(true);
                    // A new Group.Data is added instead of the row object, so the assigned list
                    // holds its own entries with the check flag set to true.
                    listGroupName.add(new Group.Data(listDialogGroupName.get(position).getId(),
                            listDialogGroupName.get(position).getName(),true));
                    DebugLog.d("ListGroupName:" + listDialogGroupName.get(position).getName());
                }
                else {
                    listDialogGroupName.get(position).setCheck(false);
                    // The dialog position does not match the index in the assigned list, so remove by id.
                    for (int i = 0; i < listGroupName.size(); i++) {
                        if (listGroupName.get(i).getId() == listDialogGroupName.get(position).getId()) {
                            listGroupName.remove(i);
                            break;
                        }
                    }
                }

                // Only the dialog adapter is refreshed here; the grid is redrawn when Add or
                // Cancel is pressed.
                mAdapterGroupDialog.setmListGroup(listDialogGroupName);

                mAdapterGroupDialog.notifyDataSetChanged();

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Unticks every row and empties listGroupName, so all assigned groups are dropped,
        // including any kept by an earlier Add.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0;i < listDialogGroupName.size();i ++){
                    listDialogGroupName.get(i).setCheck(false);
                }
                listGroupName.clear();
                mAdapterGroupAssigned.notifyDataSetChanged();
                mDialogAssign.dismiss();
            }
        });
        
        // Each tap has already updated listGroupName; Add passes it to the grid adapter, redraws
        // the grid and closes the dialog.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.d("ListGroupName:" + listGroupName.size());
                
                mAdapterGroupAssigned.setList(listGroupName);
                mAdapterGroupAssigned.notifyDataSetChanged();
                mDialogAssign.dismiss();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Maps the gender label to the card's number code, ignoring case: "Female" gives 2, "MALE"
     * gives 1, and any other text gives 3.
     */
    private int checkGender(String label) {
        int gender;

        if (label.equalsIgnoreCase("MALE")){
            gender = 1;
        }
        else if(label.equalsIgnoreCase("FEMALE")){
            gender = 2;
        }
        else {
            gender = 3;
        }
        return gender;
    }

    /**
     * Shows a single-choice list of every group from DataManager; picking one stores its id as the
     * new card's group_id and writes its name on the given button.
     */
    public void showListOptionDialogGroup(final Button btn) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                new ContextThemeWrapper(this, android.R.style.Theme_Material_Light));
        builderSingle.setTitle("Select group:");
        // Add data groups to adapter.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_singlechoice);

        List<Group.Data> data = DataManager.getInstance().getListGroup();
        for (Group.Data group : data) {
            arrayAdapter.add(group.getName());
        }

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index i is looked up again in getListGroup(), so it matches the tapped row only
                // while that list keeps the order used to fill the adapter.
                String strName = DataManager.getInstance().getListGroup().get(i).getName();

                DataManager.getInstance().getNewCard().setGroup_id(DataManager.getInstance().getListGroup().get(i).getId());

                DebugLog.d("Group ID selected:"+DataManager.getInstance().getListGroup().get(i).getId());

                btn.setText(strName);
            }
        });

        builderSingle.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builderSingle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        builderSingle.show();
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    private void hideKeyboard(){
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Replaces the container content with the other side, using left-flip animations back to the
     * front and right-flip animations to the back; each flip is also pushed on the back stack.
     */
    private void flipCard() {
        if (mShowingBackLayout) {
            mShowingBackLayout = false;

            Bundle bundle = new Bundle();
            bundle.putString("KEY_FRONT_CARD_URL", AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg");
            CardFrontFragment frontFragment = new CardFrontFragment(false, false);
            frontFragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                    .replace(R.id.newCardContainer, frontFragment)
                    .addToBackStack(null)
                    .commit();
        }
        else if (!mShowingBackLayout) {
            mShowingBackLayout = true;

            Bundle bundle = new Bundle();
            bundle.putString("KEY_BACK_CARD_URL", AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg");
            CardBackFragment backFragment = new CardBackFragment(false, false);
            backFragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.animator.card_flip_right_in, R.animator.card_flip_right_out)
                    .replace(R.id.newCardContainer, backFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * The contract's progress callbacks from the presenter are shown with the activity's shared
     * progress dialog.
     */
    @Override
    public void showAddCardDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void dismissAddCardDialog() {
        dismissProgressDialog();
    }
}
