/*
 * Lists the phone numbers stored on the device, asks the server which of them belong to app users,
 * and lets the user filter, pick entries to follow and share an invite through a bottom sheet.
 * onCreate runs initView, initControl and initViewHandleEvents in that order, because the
 * listeners and the network callback use the views and adapter that initView assigns. initControl
 * reads contacts on a background thread, then on the main thread sends the stripped numbers to the
 * server and copies each returned id and follow flag onto the matching contact before installing
 * the adapter. listContact is the base list that every filter reads. The adapter reports the
 * user's choices back through onItemSearchClick, which fills the list that the import button
 * sends.
 */
package com.n2n.cardpro.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityAddressBookBinding;
import com.n2n.cardpro.databinding.DialogAddressBookBottomSheetBinding;
import com.n2n.cardpro.entity.PhoneNumber;
import com.n2n.cardpro.entity.httpresponse.CardLinkFollowResponse;
import com.n2n.cardpro.entity.httpresponse.ContactExistResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.adapter.AddressBookSection;
import com.n2n.cardpro.view.adapter.SearchAddressBookdapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressBookActivity extends BaseActivity implements SearchAddressBookdapter.OnItemSearchClickListener, SearchAddressBookdapter.OnFollowClickListener {


    /**
     * Both bindings live for the whole activity; the dialog binding is inflated with no parent and
     * only gets attached when initControl puts its root into the bottom sheet.
     */
    private ActivityAddressBookBinding mActivityAddressBookBinding;
    private DialogAddressBookBottomSheetBinding mDialogAddressBookBottomSheetBinding;

    private AddressBookSection addressBookSection;
    private SectionedRecyclerViewAdapter sectionAdapter;

    private RecyclerView rcvAddressBook;
    private RelativeLayout rlBackControl;
    private RelativeLayout btnImport;
    private RelativeLayout btnAllCard;
    private RelativeLayout btnCardProCard;
    private LinearLayout rlSearchHidden, rlSearchInputForm;

    private TextView tvCancel;
    private EditText edtSearch;

    private ImageView btnWhatsApp, btnMessage, btnEmail;

    private SearchAddressBookdapter mSearchAdapter;

    /**
     * Deduplicated device numbers in contact sort order; it is replaced by the background task and
     * then only read or updated in place on the main thread.
     */
    private List<PhoneNumber> listContact = new ArrayList<>();
    /**
     * One entry per key in the server's data map, carrying that number's id and both follow flags.
     */
    private List<PhoneNumber> listPhoneIdResponse = new ArrayList<>();
    /**
     * Rebuilt from scratch on each tap of the app-users filter and then handed to the adapter.
     */
    private List<PhoneNumber> listPhoneUsingCardPro = new ArrayList<>();

    /**
     * Numbers sent to the server, appended in the same order as listContact, so index i in both
     * lists names the same contact.
     */
    private List<String> listPhoneId = new ArrayList<>();
    /**
     * The adapter's current selection, replaced on each onItemSearchClick and posted by the import
     * button.
     */
    private List<String> listPhoneFollowCardId = new ArrayList<>();
    /**
     * The raw keys of the server's data map, used by the app-users filter for exact string
     * matching.
     */
    private List<String> listPhoneResponseFromObjName = new ArrayList<>();

    private ApiService mService;
    /**
     * Built once in initControl, so a token that changes while this screen is open is not picked
     * up.
     */
    private String authorizationCode;

    private InputMethodManager inputMethodManager;

    /**
     * A buffer that is reused between searches; after a search the adapter holds this same
     * instance, so clearing and refilling it changes the adapter's data in place.
     */
    private List<PhoneNumber> listPhoneSearch = new ArrayList<>();

    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initProgressDialog, because the base class builds the dialog
        // from it.
        mContext = this;

        initProgressDialog();
        mActivityAddressBookBinding = DataBindingUtil.setContentView(this, R.layout.activity_address_book);
        mDialogAddressBookBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_address_book_bottom_sheet, null, false);

        initView();
        initControl();
        initViewHandleEvents();

    }


    private void initView() {
        rcvAddressBook = mActivityAddressBookBinding.rcvAddressBook;
        rlBackControl = mActivityAddressBookBinding.rlBackControl;
        btnImport = mActivityAddressBookBinding.btnImport;
        btnAllCard = mActivityAddressBookBinding.btnAllCard;
        btnCardProCard = mActivityAddressBookBinding.btnCardProCard;

        rlSearchHidden = mActivityAddressBookBinding.rlSearchHidden;
        rlSearchInputForm = mActivityAddressBookBinding.rlSearchInputForm;

        edtSearch = mActivityAddressBookBinding.edtTextInput;
        tvCancel = mActivityAddressBookBinding.tvCancel;

        btnWhatsApp = mDialogAddressBookBottomSheetBinding.btnWhatsApp;
        btnMessage = mDialogAddressBookBottomSheetBinding.btnMessage;
        btnEmail = mDialogAddressBookBottomSheetBinding.btnEmail;

        // The activity acts as the context and as both listeners, so adapter clicks come back to
        // onItemSearchClick and onItemFollowClick.
        mSearchAdapter = new SearchAddressBookdapter(this, this, this);

    }

    private void initControl() {

        mService = ApiManager.getApiService();
        // The header value is "Bearer " followed by whatever token DataManager holds at this
        // moment.
        authorizationCode = "Bearer " + DataManager.getInstance().getAppToken();

        // The sheet wraps the dialog binding's root, so the share buttons bound in initView live
        // inside it; onItemSearchClick shows and hides it.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(mDialogAddressBookBottomSheetBinding.getRoot());
        bottomSheetDialog.setCancelable(true);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // Reads the device contacts in the background, then asks the server which numbers use CardPro
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The contact query runs here, off the main thread; onPostExecute only runs after
                // this method returns, so it reads a fully built list.
                listContact = GetContactsIntoArrayList();

                for (int i = 0; i < listContact.size(); i++) {
                    // Strips the same characters that GetContactsIntoArrayList already removed, so
                    // each entry equals the stored phone string exactly.
                    listPhoneId.add(listContact.get(i).getPhone()
                            .replaceAll(" ", "")
                            .replaceAll("-", "")
                            .replaceAll("\\(", "")
                            .replaceAll("\\)", ""));

                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The dialog appears only once contacts have been read, so it covers the network
                // round trip and not the contact query.
                showProgressDialog("Loading Addressbook...");
                DebugLog.d("PhoneID: " + listPhoneId.size());
                // enqueue returns at once; Retrofit on Android delivers both callbacks on the main
                // thread, so they can touch views directly.
                mService
                        .checkContactExist(authorizationCode, listPhoneId)
                        .enqueue(new Callback<ContactExistResponse>() {
                            @Override
                            public void onResponse(Call<ContactExistResponse> call, Response<ContactExistResponse> response) {
                                DebugLog.d("ContactExistResponse SUCCESS: " + response.message());

                                // If the body is null, no list is built and the recycler gets no
                                // adapter here, but the progress dialog is still dismissed below.
                                if (response.body() != null) {
                                    DebugLog.d("ContactExistResponse SUCCESS: " + response.body().getCode());
                                    DebugLog.d("ContactExistResponse SUCCESS: " + response.body().getMsg());

                                    // Each key is a phone number string; for example, two keys
                                    // produce two PhoneNumber entries with the id and flags read
                                    // from their map values.
                                    for (String nameId : response.body().getData().keySet()) {
                                        listPhoneResponseFromObjName.add(nameId);
                                        boolean checkFollow = response.body().getData().get(nameId).is_follow();
                                        boolean checkFollowUser = response.body().getData().get(nameId).is_follow_user();

                                        listPhoneIdResponse.add(new PhoneNumber(nameId,
                                                checkFollow,
                                                response.body().getData().get(nameId).getId(),
                                                checkFollowUser));
                                    }

                                    // Matching uses exact string equality, so a server key must be
                                    // in the same stripped form as the contact number. For
                                    // example, 3 contacts and 2 keys take 6 comparisons. Contacts
                                    // are deduplicated by number, so each key updates at most one
                                    // contact, and contacts with no key keep their defaults.
                                    for (int i = 0; i < listPhoneIdResponse.size(); i++) {
                                        for (int j = 0; j < listContact.size(); j++) {
                                            if (listPhoneIdResponse.get(i).getPhone().equals(listContact.get(j).getPhone())) {
                                                listContact.get(j).setId(listPhoneIdResponse.get(i).getId());
                                                listContact.get(j).setCheckFollowUser(listPhoneIdResponse.get(i).isCheckFollowUser());
                                            }
                                        }
                                    }

                                    // The adapter receives the same listContact instance, so later
                                    // in-place updates to contacts show up once it is notified.
                                    mSearchAdapter.setListPhoneContact(listContact);
                                    mSearchAdapter.setListPhoneExist(listPhoneIdResponse);
                                    // The layout manager is set only here, on a successful
                                    // response.
                                    rcvAddressBook.setLayoutManager(new LinearLayoutManager(AddressBookActivity.this));
                                    rcvAddressBook.setAdapter(mSearchAdapter);


                                }
                                // The dialog is dismissed whether or not the body was present.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onFailure(Call<ContactExistResponse> call, Throwable t) {
                                DebugLog.d("ContactExistResponse FAIL: " + t.getMessage());
                                DebugLog.d("ContactExistResponse FAIL: " + t.getCause());

                                dismissProgressDialog();
                                // Prefixing "" means a null exception message is shown as the text
                                // "null" rather than throwing.
                                Toast.makeText(AddressBookActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });


            }
        }.execute();


    }


    private void initViewHandleEvents() {
        rlBackControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                hideKeyboard();
                finish();
            }
        });

        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is only visible while the selection is non-empty, as set in
                // onItemSearchClick. The screen closes only when the body's code equals the OK
                // constant; any other code leaves the screen open with no message.
                mService
                        .followCardLink(authorizationCode, listPhoneFollowCardId)
                        .enqueue(new Callback<CardLinkFollowResponse>() {
                            @Override
                            public void onResponse(Call<CardLinkFollowResponse> call, Response<CardLinkFollowResponse> response) {
                                DebugLog.d("CardLinkFollowResponse Success: " + response.message());

                                if (response.body() != null) {
                                    DebugLog.d("CardLinkFollowResponse Success: " + response.body().getMsg());
                                    DebugLog.d("CardLinkFollowResponse Success: " + response.body().getCode());
                                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CardLinkFollowResponse> call, Throwable t) {
                                DebugLog.d("CardLinkFollowResponse Fail: " + t.getMessage());
                                DebugLog.d("CardLinkFollowResponse Fail: " + t.getStackTrace());
                                Toast.makeText(AddressBookActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });

        btnAllCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires onTextChanged with empty text, which resets the
                // adapter too; the lines below then restore the full list and collapse the search
                // bar.
                edtSearch.setText("");
                tvCancel.setVisibility(View.GONE);
                rlSearchInputForm.setVisibility(View.GONE);
                rlSearchHidden.setVisibility(View.VISIBLE);
                mSearchAdapter.setListPhoneContact(listContact);
                rcvAddressBook.setAdapter(mSearchAdapter);
                mSearchAdapter.notifyDataSetChanged();

                // Uses the search field's window token, so the keyboard is hidden even if another
                // view has focus.
                inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

            }
        });

        btnCardProCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared first so repeated taps do not pile up duplicates. Each
                // contact is compared with every server key; since keys are unique and contacts
                // are deduplicated, each match adds a contact once. For example, 10 contacts and 3
                // keys that all match give 3 entries.
                listPhoneUsingCardPro.clear();
                for (int i = 0; i < listContact.size(); i++) {
                    for (int j = 0; j < listPhoneResponseFromObjName.size(); j++) {
                        if (listPhoneResponseFromObjName.get(j).equals(listContact.get(i).getPhone())) {
                            listPhoneUsingCardPro.add(listContact.get(i));
                        }
                    }

                }

                DebugLog.d("listPhoneUsingCardPro: " + listPhoneUsingCardPro.size());
                DebugLog.d("listPhoneResponseFromObjName: " + listPhoneResponseFromObjName.size());

                mSearchAdapter.setListPhoneContact(listPhoneUsingCardPro);
                rcvAddressBook.setAdapter(mSearchAdapter);
                mSearchAdapter.notifyDataSetChanged();
            }
        });


        rlSearchHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the collapsed bar for the input form and focuses the field, which fires
                // the focus listener that opens the keyboard.
                rlSearchHidden.setVisibility(View.GONE);
                rlSearchInputForm.setVisibility(View.VISIBLE);
                edtSearch.requestFocus();
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
                rlSearchInputForm.setVisibility(View.GONE);
                rlSearchHidden.setVisibility(View.VISIBLE);
                hideKeyboard();

            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs on any focus change, including losing focus, and asks only implicitly for
                // the keyboard.
                inputMethodManager.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Empty text restores the full list. Otherwise the filter keeps names that contain
                // the text, ignoring case; for example, "an" matches both "Anna" and "Dan".
                if (text.toString().isEmpty()) {
                    mSearchAdapter.setListPhoneContact(listContact);
                    rcvAddressBook.setAdapter(mSearchAdapter);
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    // The clear and refill happen before notifyDataSetChanged, so the adapter
                    // never renders a half-built list.
                    listPhoneSearch.clear();
                    for (int i = 0; i < listContact.size(); i++) {
                        if (listContact.get(i).getName().toLowerCase().contains(text.toString().toLowerCase())) {
                            listPhoneSearch.add(listContact.get(i));
                        }
                    }
                    mSearchAdapter.setListPhoneContact(listPhoneSearch);
                    rcvAddressBook.setAdapter(mSearchAdapter);
                    mSearchAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        });


        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mailSubject = "Cardpro Application";
                String mailBody = "https://play.google.com/store/apps/details?id=com.n2n.cardpro";
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
                emailIntent.setData(Uri.parse("mailto:"));

                // resolveActivity is checked first, so a device with no email app gets a toast
                // instead of a crash.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                } else {
                    Toast.makeText(mContext, "No email client installed in this device.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // setPackage restricts the share to a single app package; if it is not installed,
                // startActivity throws ActivityNotFoundException, which the catch turns into a
                // toast.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.n2n.cardpro");
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(AddressBookActivity.this, "Whatsapp has not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String smsBody = "https://play.google.com/store/apps/details?id=com.n2n.cardpro";
                // The sms: URI and the sms_body extra ask a messaging app to open a draft
                // prefilled with the link; the catch handles devices with no matching app.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                sendIntent.putExtra("sms_body", smsBody);
                sendIntent.setType("vnd.android-dir/mms-sms");
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(AddressBookActivity.this, "No SMS app installed in this device.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void hideKeyboard() {
        // Uses whichever view currently has focus; if nothing is focused, no keyboard can be open
        // for this window and nothing is done.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * A linear scan that compares numbers ignoring case. Because GetContactsIntoArrayList calls it
     * for each row, loading n rows takes up to about n²/2 comparisons.
     */
    private boolean contains(List<PhoneNumber> arr, String item) {
        for (int i = 0; i < arr.size(); ++i) {
            if (item.equalsIgnoreCase(arr.get(i).getPhone()))
                return true;
        }

        return false;
    }

    /**
     * Compares the first character of each name exactly, so the match is case-sensitive, and
     * returns new PhoneNumber objects with stripped numbers instead of the stored contacts.
     */
    private List<PhoneNumber> getContactsWithLetter(char alphabet) {
        List<PhoneNumber> data = new ArrayList<>();
        for (int i = 0; i < listContact.size(); i++) {
            if (listContact.get(i).getName().charAt(0) == alphabet)
                data.add(new PhoneNumber(listContact.get(i).getPhone()
                        .replaceAll(" ", "")
                        .replaceAll("-", "")
                        .replaceAll("\\(", "")
                        .replaceAll("\\)", ""),
                        listContact.get(i).getName()));
        }
        return data;
    }

    /**
     * Queries phone data rows, one per stored number, so a contact with two numbers yields two
     * rows. Rows come sorted by the primary sort key ascending. Each number is stripped of spaces,
     * hyphens and parentheses; when two contacts share a number, the first in sort order keeps it.
     */
    public List<PhoneNumber> GetContactsIntoArrayList() {
        List<PhoneNumber> contactList = new ArrayList<>();

        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " ASC");

        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            String phonenumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .replaceAll(" ", "")
                    .replaceAll("-", "")
                    .replaceAll("\\(", "")
                    .replaceAll("\\)", "");

            // Skip numbers already added for another entry
            if (!contains(contactList, phonenumber)) {
                contactList.add(new PhoneNumber(phonenumber, name));
            }
        }

        // The cursor is closed only after every row has been read, releasing the provider
        // resources.
        cursor.close();

        return contactList;
    }

    /**
     * The listPhoneId parameter is the adapter's current selection and hides the field of the same
     * name. The flag alone decides whether the share sheet is shown or dismissed.
     */
    @Override
    public void onItemSearchClick(List<String> listPhoneId, boolean checkShowBottomSheet) {
        if (checkShowBottomSheet) {
            DebugLog.d("checkShowBottomSheet 1: SHOW" + checkShowBottomSheet);
            bottomSheetDialog.show();
        } else {
            DebugLog.d("checkShowBottomSheet 2: DISMISS" + checkShowBottomSheet);
            bottomSheetDialog.dismiss();
        }


        DebugLog.d("SearchLIST2 :" + listPhoneId.size());
        // Clearing before addAll makes the stored selection mirror the latest callback exactly.
        // With an empty selection the import button is hidden, so it cannot send an empty list.
        listPhoneFollowCardId.clear();
        if (listPhoneId.size() != 0) {
            btnImport.setVisibility(View.VISIBLE);
            listPhoneFollowCardId.addAll(listPhoneId);

        } else {
            btnImport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemFollowClick(int position) {
        // The position is looked up in listContact, the full list, whatever list the adapter is
        // currently showing; the method only logs that entry.
        DebugLog.d("PHONE POSTION:" + position + "-" + listContact.get(position).getPhone());
        DebugLog.d("ID POSTION:" + position + "-" + listContact.get(position).getId());
        DebugLog.d("NAME POSTION:" + position + "-" + listContact.get(position).getName());
    }


}
