/*
 * Shows and edits one card held in DataManager's shared card list, using the form, progress
 * dialog, bottom sheet and service that come from CardFormActivity. onCreate first locates the
 * card and closes the screen if it is gone, then fills the form, the group grid and the group
 * picker, and only then wires the buttons. Saving runs the upload task, then onImagesUploaded,
 * then updateCard, which keeps the stored image URLs that getCardImage hands out. Group choices
 * are made on a working copy and replace the shown groups only after the server accepts them.
 * Delete, unfollow and share each send one request and act on its reply.
 */
package com.n2n.cardpro.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityCardDetailsBinding;
import com.n2n.cardpro.databinding.DialogAssignGroupCardBinding;
import com.n2n.cardpro.databinding.DialogCardDetailBottomSheetBinding;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.entity.httpresponse.AssignGroupResponse;
import com.n2n.cardpro.entity.httpresponse.CardLinkUnfollowResponse;
import com.n2n.cardpro.entity.httpresponse.DeleteResponse;
import com.n2n.cardpro.entity.httpresponse.GenerateLinkShareCardResponse;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.entity.httpresponse.UpdateCardResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.BitmapHelper;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.adapter.AssignGroupCardAdapter;
import com.n2n.cardpro.view.adapter.GroupNameAssignNewCardAdapter;
import com.n2n.cardpro.view.helper.ClickListener;
import com.n2n.cardpro.view.helper.RecycleTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One card of the collection, opened from MainActivity with the AppConstants extras CARD_ID,
 * CARD_POSITION (index in DataManager's card list), CARD_FRONT_MAIN, CARD_BACK_MAIN and
 * CARD_CHECK_FOLLOW. It shows the card's fields and its flippable front and back, lets an own card
 * be edited and saved, assigns the card to groups, and offers share, address, delete (or unfollow
 * for a followed card) and the call, message, email, web and social buttons.
 */
public class CardDetailsActivity extends CardFormActivity {

    /**
     * The screen binding is the content view. The bottom sheet binding is handed to initForm, and
     * the picker binding becomes the group dialog's view.
     */
    private ActivityCardDetailsBinding mActivityCardDetailsBinding;
    private DialogCardDetailBottomSheetBinding mDialogCardDetailBottomSheetBinding;
    private DialogAssignGroupCardBinding mDialogAssignGroupCardBinding;

    private TextView txtCollapseExpandImgView;
    private RecyclerView rcvGroupAssign;
    private TextView btnAssignGroup, btnAssignEditGroup;

    private AlertDialog mDialogAssign;
    private RecyclerView rcvGroupCardDialog;
    private Button btnDialogCancel, btnDialogAdd;
    private AssignGroupCardAdapter mAdapterGroupDialog;
    private GroupNameAssignNewCardAdapter mAdapterGroupAssigned;

    /**
     * Groups shown on the screen, and the dialog's working copy of them. AssignGroupCardAdapter
     * reads the working copy through getListGroupNameEdit to set its check marks.
     */
    private List<Group.Data> mListGroupAssigned = new ArrayList<>();
    private List<Group.Data> mListGroupNameEdit = new ArrayList<>();
    /**
     * Replaced in initControl by DataManager's group list itself, so check marks set on its rows
     * change the shared group objects.
     */
    private List<Group.Data> mListDialogGroup = new ArrayList<>();

    private GetCardListResponse.CardData mCard;
    /**
     * A value of -1 from the intent means the extra was missing. readCard replaces both fields
     * with the found card's id and index.
     */
    private int mCardId;
    private int mCardPosition;
    /**
     * These start from the intent extras, or from the card when an extra is absent. After a
     * successful save they are replaced by the stored URLs.
     */
    private String mFrontCardUrl;
    private String mBackCardUrl;
    /**
     * Read from CARD_CHECK_FOLLOW and false when the extra is absent. It hides Edit, relabels
     * Delete and switches the confirm dialog to unfollow.
     */
    private boolean mIsFollow;

    /**
     * Field texts and gender taken when editing starts, put back by Cancel.
     */
    private String[] mSavedTexts;
    private String mSavedGender;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the dialogs, toasts, layout managers and adapters built below all
        // take mContext.
        mContext = this;
        // The card fragments show and dismiss this dialog while loading a retaken image.
        initProgressDialog();

        // The two dialog layouts are inflated without a parent so that they can be attached to the
        // bottom sheet and the group dialog later.
        mActivityCardDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_details);
        mDialogCardDetailBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_card_detail_bottom_sheet, null, false);
        mDialogAssignGroupCardBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_assign_group_card, null, false);

        // The card must be found before initView and initControl run, since both read mCard
        // without null checks. Returning right after finish keeps them from running.
        if (!readCard()) {
            Toast.makeText(mContext, "This card is no longer available.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initView();
        initControl();
        initViewHandleEvents();
    }

    /**
     * Reads the extras and finds the card in DataManager, first at CARD_POSITION, otherwise by
     * CARD_ID. Returns false when the card is not there.
     */
    private boolean readCard() {
        Intent intent = getIntent();
        mCardId = intent.getIntExtra(AppConstants.CARD_ID, -1);
        mCardPosition = intent.getIntExtra(AppConstants.CARD_POSITION, -1);
        mFrontCardUrl = intent.getStringExtra(AppConstants.CARD_FRONT_MAIN);
        mBackCardUrl = intent.getStringExtra(AppConstants.CARD_BACK_MAIN);
        mIsFollow = intent.getBooleanExtra(AppConstants.CARD_CHECK_FOLLOW, false);

        List<GetCardListResponse.CardData> listCard = DataManager.getInstance().getListCard();
        if (listCard == null) {
            return false;
        }
        // The position is used only when it is in range and the card there has the expected id, or
        // when no id was given. Example: with CARD_POSITION 3 and CARD_ID 42, listCard[3] is used
        // if its id is 42. If the list has changed since, the loop scans for id 42 and moves
        // mCardPosition to where it is found. When neither extra matches, mCard stays null.
        if (mCardPosition >= 0 && mCardPosition < listCard.size()
                && (mCardId == -1 || listCard.get(mCardPosition).getId() == mCardId)) {
            mCard = listCard.get(mCardPosition);
        } else {
            for (int i = 0; i < listCard.size(); i++) {
                if (listCard.get(i).getId() == mCardId) {
                    mCard = listCard.get(i);
                    mCardPosition = i;
                    break;
                }
            }
        }
        if (mCard == null) {
            return false;
        }
        // Taken from the card, so a missing CARD_ID extra (-1) is replaced by the real id that
        // every request sends.
        mCardId = mCard.getId();
        // A missing image extra falls back to the card's own front or back URL.
        if (mFrontCardUrl == null) {
            mFrontCardUrl = mCard.getFront_image();
        }
        if (mBackCardUrl == null) {
            mBackCardUrl = mCard.getBack_image();
        }
        return true;
    }

    private void initView() {
        initForm(mDialogCardDetailBottomSheetBinding.getRoot());
        txtCollapseExpandImgView = mActivityCardDetailsBinding.txtCollapseExpandImgView;
        rcvGroupAssign = mActivityCardDetailsBinding.rcvGroupAssign;
        btnAssignGroup = mActivityCardDetailsBinding.btnAssignGroup;
        btnAssignEditGroup = mActivityCardDetailsBinding.btnAssignEditGroup;

        rcvGroupCardDialog = mDialogAssignGroupCardBinding.rcvDialogAssignGroup;
        btnDialogCancel = mDialogAssignGroupCardBinding.btnCancel;
        btnDialogAdd = mDialogAssignGroupCardBinding.btnAdd;
    }

    private void initControl() {
        // Fills the form from the card before the edit mode is set at the end of this method.
        showCard(mCard);

        // Card groups, shown three per row.
        if (mCard.getGroup() != null) {
            // Each group of the card becomes a checked Group.Data. The working copy is rebuilt
            // from this list, and the grid displays it.
            for (GetCardListResponse.Group group : mCard.getGroup()) {
                mListGroupAssigned.add(new Group.Data(group.getId(), group.getName(), true));
            }
        }
        // Fills the working copy now, so getListGroupNameEdit already returns the card's groups
        // when the picker adapter is created below.
        resetGroupNameEdit();
        mAdapterGroupAssigned = new GroupNameAssignNewCardAdapter(this, mListGroupAssigned);
        rcvGroupAssign.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcvGroupAssign.setAdapter(mAdapterGroupAssigned);
        updateAssignButtons();

        // Group picker, built once and reused. Its list is DataManager's group list.
        mListDialogGroup = DataManager.getInstance().getListGroup();
        // Created once and reused by show and dismiss, so its rows keep their marks between
        // openings until the open listener clears them.
        mDialogAssign = new AlertDialog.Builder(mContext).create();
        mDialogAssign.setView(mDialogAssignGroupCardBinding.getRoot());
        // The adapter also receives mCardPosition, the card's index in DataManager's list, which
        // readCard has settled.
        mAdapterGroupDialog = new AssignGroupCardAdapter(mContext, mListDialogGroup, mCardPosition);
        rcvGroupCardDialog.setLayoutManager(new LinearLayoutManager(mContext));
        rcvGroupCardDialog.setAdapter(mAdapterGroupDialog);

        mDialogCardDetailBottomSheetBinding.tvShareCardTitle.setText(mCard.getCard_name());
        // A followed card belongs to someone else: it cannot be edited, and is unfollowed rather
        // than deleted.
        if (mIsFollow) {
            mDialogCardDetailBottomSheetBinding.btnEdit.setVisibility(View.GONE);
            mDialogCardDetailBottomSheetBinding.tvDelete.setText("Unfollow");
        }

        // The screen opens in view mode. Edit mode is entered only from the bottom sheet's Edit
        // button.
        setEditMode(false);
    }

    private void initViewHandleEvents() {
        // Puts back the snapshot that the Edit button took, field by field in mEditFields order,
        // so Cancel depends on Edit having run first.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                for (int i = 0; i < mEditFields.length; i++) {
                    mEditFields[i].setText(mSavedTexts[i]);
                }
                tvChoosingGender.setText(mSavedGender);
                // Runs before leaving edit mode, as Edit and a successful save also do.
                deleteEditedImages();
                setEditMode(false);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // The dialog stays up through the upload and the update request, and updateCard's
                // callbacks dismiss it.
                showProgressDialog("Saving card...");
                // The task receives the current URLs and the two edited files. Its result reaches
                // updateCard through onImagesUploaded.
                new UploadTask(mFrontCardUrl, mBackCardUrl).execute(EDITED_FRONT_FILE, EDITED_BACK_FILE);
            }
        });

        txtCollapseExpandImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the image area, and the label always names the next action.
                if (frmContainer.getVisibility() == View.VISIBLE) {
                    frmContainer.setVisibility(View.GONE);
                    txtCollapseExpandImgView.setText("Expand");
                } else {
                    frmContainer.setVisibility(View.VISIBLE);
                    txtCollapseExpandImgView.setText("Collapse");
                }
            }
        });

        initGroupEvents();
        initBottomSheetEvents();
    }

    private void initGroupEvents() {
        // One listener serves both assign buttons; updateAssignButtons shows only one of them at a
        // time.
        View.OnClickListener openAssignDialog = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks start from the card's groups; the adapter copies them from
                // getListGroupNameEdit by name.
                resetGroupNameEdit();
                // Clearing every row first removes marks left over from an earlier opening. These
                // rows are DataManager's shared group objects.
                for (int i = 0; i < mListDialogGroup.size(); i++) {
                    mListDialogGroup.get(i).setCheck(false);
                }
                mAdapterGroupDialog.notifyDataSetChanged();
                mDialogAssign.show();
            }
        };
        btnAssignGroup.setOnClickListener(openAssignDialog);
        btnAssignEditGroup.setOnClickListener(openAssignDialog);

        rcvGroupCardDialog.addOnItemTouchListener(new RecycleTouchListener(
                this, rcvGroupCardDialog, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A tap outside the list's range is ignored.
                if (position < 0 || position >= mListDialogGroup.size()) {
                    return;
                }
                // The working copy is what the adapter reads back on every bind, so the toggle is
                // written there as well as on the row.
                Group.Data group = mListDialogGroup.get(position);
                boolean check = !group.isCheck();
                group.setCheck(check);
                boolean found = false;
                // Every entry with the same name is updated, not only the first. Example: toggling
                // "Friends" off sets check to false on its working-copy entry. Toggling a group
                // the card is not in appends that group, checked.
                for (int i = 0; i < mListGroupNameEdit.size(); i++) {
                    if (mListGroupNameEdit.get(i).getName().equals(group.getName())) {
                        mListGroupNameEdit.get(i).setCheck(check);
                        found = true;
                    }
                }
                if (!found) {
                    mListGroupNameEdit.add(new Group.Data(group.getId(), group.getName(), check));
                }
                mAdapterGroupDialog.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Rebuilding the working copy discards the toggles. The row marks are cleared the next
        // time the dialog opens.
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetGroupNameEdit();
                mDialogAssign.dismiss();
            }
        });

        btnDialogAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open until the server accepts the groups, so a failed request
                // can be retried.
                assignGroups();
            }
        });
    }

    private void initBottomSheetEvents() {
        // Before edit mode is switched on, takes a snapshot of every field and of the gender text
        // for Cancel to restore.
        mDialogCardDetailBottomSheetBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                mSavedTexts = new String[mEditFields.length];
                for (int i = 0; i < mEditFields.length; i++) {
                    mSavedTexts[i] = mEditFields[i].getText().toString();
                }
                mSavedGender = tvChoosingGender.getText().toString();
                deleteEditedImages();
                setEditMode(true);
            }
        });

        mDialogCardDetailBottomSheetBinding.btnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                openAddress();
            }
        });

        // Asks for confirmation first. confirmDelete then deletes or unfollows, depending on
        // mIsFollow.
        mDialogCardDetailBottomSheetBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                confirmDelete();
            }
        });

        mDialogCardDetailBottomSheetBinding.btnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                showQrCode();
            }
        });

        // Each share button passes its type to shareCard. Any type other than WhatsApp or message
        // ends in the email branch there.
        mDialogCardDetailBottomSheetBinding.btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                shareCard(AppConstants.SHARE_CARD_VIA_WHATSAPP);
            }
        });

        mDialogCardDetailBottomSheetBinding.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                shareCard(AppConstants.SHARE_CARD_VIA_MESSAGE);
            }
        });

        mDialogCardDetailBottomSheetBinding.btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                shareCard(AppConstants.SHARE_CARD_VIA_EMAIL);
            }
        });
    }

    /**
     * The selection the group dialog is editing. AssignGroupCardAdapter copies each entry's check
     * flag onto the group of the same name.
     */
    public List<Group.Data> getListGroupNameEdit() {
        // Returns the live list, not a copy, so the adapter sees toggles made in the row listener
        // on its next bind.
        return mListGroupNameEdit;
    }

    @Override
    protected String getCardImage(boolean back) {
        // Returns the URL for the requested side. After a save it is the stored URL, not the one
        // sent in the intent.
        return back ? mBackCardUrl : mFrontCardUrl;
    }

    /**
     * The card front, when there is one.
     */
    @Override
    protected String getPreviewImage() {
        // Only a value containing "http" counts as a preview. Example: a remote front URL is
        // returned, while a local path or null gives null.
        return mFrontCardUrl != null && mFrontCardUrl.contains("http") ? mFrontCardUrl : null;
    }

    @Override
    protected void onImagesUploaded(String[] images) {
        // The uploaded images arrive with the front first and the back second.
        updateCard(images[0], images[1]);
    }

    /**
     * Runs after the upload task with the image URLs to send. Every form field is sent; fields the
     * form does not hold are either the card's current values or left out (null).
     */
    private void updateCard(final String frontImage, final String backImage) {
        // Sent with the DataManager token as a Bearer header. The arguments follow the service's
        // parameter order, so adding a field means matching its position there. WeChat and
        // WhatsApp are sent unchanged from the card, and genderValue turns the gender text into
        // the value that is sent.
        mService.updateCard("Bearer " + DataManager.getInstance().getAppToken(), mCardId,
                edtName.getText().toString(),
                edtCompanyName.getText().toString(),
                edtEmail.getText().toString(),
                edtCompanyPosition.getText().toString(),
                edtCompanyAddress.getText().toString(),
                edtMobile.getText().toString(),
                edtWork.getText().toString(),
                edtDirectLine.getText().toString(),
                edtCompanyDept.getText().toString(),
                edtWebsite.getText().toString(),
                frontImage,
                backImage,
                null,
                edtFax.getText().toString(),
                edtRemark.getText().toString(),
                edtFacebook.getText().toString(),
                edtTwitter.getText().toString(),
                mCard.getWechat(),
                mCard.getWhatsapp(),
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                genderValue(tvChoosingGender.getText().toString()),
                null, null)
                .enqueue(new Callback<UpdateCardResponse>() {
                    @Override
                    public void onResponse(Call<UpdateCardResponse> call, Response<UpdateCardResponse> response) {
                        dismissProgressDialog();
                        DebugLog.d("UpdateCardResponse:" + response.code());
                        // A body means the server answered, and its own code decides success. When
                        // the code fails, the server's message is shown and the form stays in edit
                        // mode.
                        if (response.body() != null) {
                            if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                                // The fragments show the stored images from now on.
                                mFrontCardUrl = frontImage;
                                mBackCardUrl = backImage;
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getFront_image() != null) {
                                        mFrontCardUrl = response.body().getData().getFront_image();
                                    }
                                    if (response.body().getData().getBack_image() != null) {
                                        mBackCardUrl = response.body().getData().getBack_image();
                                    }
                                }
                                deleteEditedImages();
                                setEditMode(false);
                                showToastLengthShort("Card updated.");
                            } else {
                                showToastLengthShort(response.body().getMsg());
                            }
                        } else if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                            clearSessionAndLogin();
                        } else {
                            showToastLengthShort("Couldn't update card. Try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateCardResponse> call, Throwable t) {
                        DebugLog.d("UpdateCardResponse FAILURE:" + t.getMessage());
                        // On a network failure the form stays in edit mode with its edits, so Save
                        // can be pressed again.
                        dismissProgressDialog();
                        showToastLengthShort("Connect to server failed. Try again later!");
                    }
                });
    }

    /**
     * Sends every checked group of the working copy as the card's groups, then shows them.
     */
    private void assignGroups() {
        // Builds two lists in one pass: ids for the request, and fresh checked copies for display,
        // so later toggles in the working copy do not change the shown groups. With nothing
        // checked, an empty list is sent, and on success the card is shown with no groups.
        final List<Integer> listGroupId = new ArrayList<>();
        final List<Group.Data> listChecked = new ArrayList<>();
        for (Group.Data group : mListGroupNameEdit) {
            if (group.isCheck()) {
                listGroupId.add(group.getId());
                listChecked.add(new Group.Data(group.getId(), group.getName(), true));
            }
        }
        showProgressDialog("Assigning groups...");
        mService.assignGroup("Bearer " + DataManager.getInstance().getAppToken(), mCardId, listGroupId)
                .enqueue(new Callback<AssignGroupResponse>() {
                    @Override
                    public void onResponse(Call<AssignGroupResponse> call, Response<AssignGroupResponse> response) {
                        dismissProgressDialog();
                        DebugLog.d("AssignGroupResponse:" + response.code());
                        // Only a successful reply replaces the shown groups, switches the buttons
                        // and closes the dialog.
                        if (response.body() != null && response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                            mListGroupAssigned.clear();
                            mListGroupAssigned.addAll(listChecked);
                            mAdapterGroupAssigned.notifyDataSetChanged();
                            updateAssignButtons();
                            mDialogAssign.dismiss();
                            showToastLengthShort("Groups assigned.");
                        } else if (response.body() == null && response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                            clearSessionAndLogin();
                        } else {
                            showToastLengthShort("Couldn't assign groups. Try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<AssignGroupResponse> call, Throwable t) {
                        DebugLog.d("AssignGroupResponse FAILURE:" + t.getMessage());
                        dismissProgressDialog();
                        showToastLengthShort("Connect to server failed. Try again later!");
                    }
                });
    }

    /**
     * Rebuilds the working copy from the groups the card is shown in.
     */
    private void resetGroupNameEdit() {
        // Creates fresh objects each time, so toggles in the dialog never change
        // mListGroupAssigned.
        mListGroupNameEdit.clear();
        for (Group.Data group : mListGroupAssigned) {
            mListGroupNameEdit.add(new Group.Data(group.getId(), group.getName(), true));
        }
    }

    /**
     * "Assign to group" while the card has no group, "Edit groups" once it has one.
     */
    private void updateAssignButtons() {
        boolean hasGroup = !mListGroupAssigned.isEmpty();
        // The group grid hides together with "Edit groups" when the card has no group.
        btnAssignGroup.setVisibility(hasGroup ? View.GONE : View.VISIBLE);
        btnAssignEditGroup.setVisibility(hasGroup ? View.VISIBLE : View.GONE);
        rcvGroupAssign.setVisibility(hasGroup ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete() {
        new AlertDialog.Builder(mContext)
                .setMessage(mIsFollow ? "Do you want to unfollow this card?" : "Do you want to delete this card?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // mIsFollow decides which request is sent, and both requests end in
                        // finishWhenDone.
                        if (mIsFollow) {
                            unfollowCard();
                        } else {
                            deleteCard();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void deleteCard() {
        showProgressDialog("Deleting card...");
        // Delete and unfollow send the card id as text, not as an int like update and assign do.
        mService.deleteCard("Bearer " + DataManager.getInstance().getAppToken(), String.valueOf(mCardId))
                .enqueue(this.<DeleteResponse>finishWhenDone("Card deleted.", "Couldn't delete card. Try again later"));
    }

    private void unfollowCard() {
        showProgressDialog("Unfollowing card...");
        mService.unfollowCardLink("Bearer " + DataManager.getInstance().getAppToken(), String.valueOf(mCardId))
                .enqueue(this.<CardLinkUnfollowResponse>finishWhenDone("Card unfollowed.", "Couldn't unfollow card. Try again later"));
    }

    /**
     * Closes the screen with the done message once the server answers (MainActivity reloads the
     * list when it comes back); a 401 returns to the login screen.
     */
    private <T> Callback<T> finishWhenDone(final String done, final String failed) {
        // Any reply with a body is taken as done and closes the screen; the code inside the body
        // is not read.
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismissProgressDialog();
                if (response.body() != null) {
                    showToastLengthShort(done);
                    finish();
                } else if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                    clearSessionAndLogin();
                } else {
                    showToastLengthShort(failed);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The done text also serves as the label of the log line.
                DebugLog.d(done + " FAILURE:" + t.getMessage());
                dismissProgressDialog();
                showToastLengthShort("Connect to server failed. Try again later!");
            }
        };
    }

    /**
     * Gets a share link for this card and hands it to WhatsApp, the messaging app or an email app.
     */
    private void shareCard(final String shareType) {
        // The request takes a list of ids; here it holds only this card's id.
        List<String> listIdCard = new ArrayList<>();
        listIdCard.add(String.valueOf(mCardId));
        showProgressDialog("Loading content share card...");
        mService.generateLinkShareCard("Bearer " + DataManager.getInstance().getAppToken(), listIdCard)
                .enqueue(new Callback<GenerateLinkShareCardResponse>() {
                    @Override
                    public void onResponse(Call<GenerateLinkShareCardResponse> call, Response<GenerateLinkShareCardResponse> response) {
                        dismissProgressDialog();
                        if (response.body() != null && response.body().getData() != null) {
                            // The text names the card by the name field's current text, followed
                            // by the link and then the sharecard2 string.
                            String body = "Business card of " + edtName.getText().toString() + ": "
                                    + response.body().getData().getLink() + "\n"
                                    + getResources().getString(R.string.sharecard2);
                            if (AppConstants.SHARE_CARD_VIA_WHATSAPP.equals(shareType)) {
                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setType("text/plain");
                                // Restricted to the WhatsApp package. startIntent receives the
                                // message to show when no app can handle the intent.
                                whatsappIntent.setPackage("com.whatsapp");
                                whatsappIntent.putExtra(Intent.EXTRA_TEXT, body);
                                startIntent(whatsappIntent, "Whatsapp has not been installed.");
                            } else if (AppConstants.SHARE_CARD_VIA_MESSAGE.equals(shareType)) {
                                // smsto: and mailto: are given with no address, so the user picks
                                // the recipient.
                                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                                sendIntent.putExtra("sms_body", body);
                                startIntent(sendIntent, "No messaging app installed in this device.");
                            } else {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Business Card");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                                startIntent(emailIntent, "No email client installed in this device.");
                            }
                        } else if (response.body() == null && response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                            clearSessionAndLogin();
                        } else {
                            showToastLengthShort("Couldn't share card. Try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<GenerateLinkShareCardResponse> call, Throwable t) {
                        DebugLog.d("GenerateLinkShareCardResponse FAILURE:" + t.getMessage());
                        dismissProgressDialog();
                        showToastLengthShort("Connect to server failed. Try again later!");
                    }
                });
    }

    /**
     * Shows the card's QR code: the card id, which QrCodeScanCardActivity follows when scanned.
     */
    private void showQrCode() {
        Bitmap bitmap = null;
        try {
            // The QR code holds only the card id as decimal text. Example: card 42 encodes "42".
            bitmap = BitmapHelper.qrCode(mContext, String.valueOf(mCardId));
        } catch (WriterException e) {
            DebugLog.d("QR code error:" + e.getMessage());
        }
        // Null covers both a value the writer rejected and a WriterException logged above.
        if (bitmap == null) {
            showToastLengthShort("Couldn't create QR code.");
            return;
        }
        // The bitmap is set directly, without the screen fitting that BitmapHelper.showBitmap
        // applies.
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(bitmap);
        new AlertDialog.Builder(mContext)
                .setTitle(edtName.getText().toString())
                .setView(imageView)
                .setPositiveButton("Ok", null)
                .show();
    }

}
