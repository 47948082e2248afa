/*
 * Lets the user tick cards in a list and share them by email, SMS or WhatsApp. onCreate binds the
 * views, then initControl fills list with either the logged-in profile card (when the
 * SHARE_MY_PROFILE extra is non-empty) or the cached card list with every check flag cleared, and
 * labels the share button from the SHARE_CARD_ALL extra. Pressing share gathers the checked ids
 * into listIdToServer, asks the server for a share link, and passes that link to the export
 * handler chosen by typeShare. A one-card email runs AsyncLoadQrCode instead, which draws the
 * first id as a QR image, saves it as a JPEG and attaches it. The loading dialog shown before the
 * request is closed by the handlers, by the failure paths, or by onResume.
 */
package com.n2n.cardpro.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityExportCardEmailBinding;
import com.n2n.cardpro.entity.httpresponse.GenerateLinkShareCardResponse;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.adapter.ExportEmailAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardExportActivity extends BaseActivity implements ExportEmailAdapter.OnItemClickListener {

    private ActivityExportCardEmailBinding mActivityExportCardEmailBinding;
    private RecyclerView rcvEmailExport;
    private ExportEmailAdapter mAdapter;

    private RelativeLayout btnBack;
    private Button btnDeselect, btnSelectAll, btnShareCard;

    private LinearLayout rlSearchHidden, rlSearchInputForm, headerSearchControl;
    private TextView tvCancel;
    private EditText edtSearch;
    private InputMethodManager inputMethodManager;
    /**
     * Cards shown when no search text is set; each CardData's check flag decides whether its id is
     * sent when share is pressed.
     */
    private List<GetCardListResponse.CardData> list = new ArrayList<>();
    private List<LoginResponse.Card_link> listMyProfile = new ArrayList<>();
    private LoginResponse.Card_link mCardLink = new LoginResponse.Card_link();
    /**
     * Rebuilt on each search keystroke from the same CardData objects held in list, so ticking a
     * card while searching also ticks it in list.
     */
    private List<GetCardListResponse.CardData> listSearch = new ArrayList<>();
    /**
     * Ids of the checked cards as strings, rebuilt on each share press. The one-card email path
     * reads entry 0 for the QR code and clears the list afterwards.
     */
    private List<String> listIdToServer = new ArrayList<>();

    /**
     * Filled from the SHARE_CARD_ALL extra and compared case-insensitively with three
     * SHARE_CARD_VIA_* values. Any other value keeps the default button text and starts no export
     * once the link arrives.
     */
    private String typeShare = "";
    private String myprofileShare;
    /**
     * Link from the last successful response, kept in a field so the QR task's onPostExecute can
     * build its mail body from it.
     */
    private String link = "";
    /**
     * Requested QR image size in pixels, passed to the encoder together with QRcodeHeight.
     */
    private int QRcodeWidth = 500;
    private int QRcodeHeight = 500;
    private String mQrCodeValue = "";
    private Bitmap bitmap;
    /**
     * Set by saveBitmap and read in onPostExecute to build the attachment Uri, so the save must
     * finish before the mail intent is built.
     */
    private File imagePath;

    private ApiService mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initProgressDialog();
        // initView reads fields of this binding, so setContentView must run first. initControl
        // needs the bound views, and initViewHandleEvents needs the adapter and input manager that
        // initControl creates.
        mActivityExportCardEmailBinding = DataBindingUtil.setContentView(this, R.layout.activity_export_card_email);
        initView();
        initControl();
        initViewHandleEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the email, SMS or WhatsApp app resumes this activity. The dialog is
        // closed here because the SMS and WhatsApp handlers leave it open when their target app
        // starts.
        dismissProgressDialog();
    }

    private void initView() {
        rcvEmailExport = mActivityExportCardEmailBinding.rcvEmailExport;

        btnBack = mActivityExportCardEmailBinding.rlBackControl;
        btnDeselect = mActivityExportCardEmailBinding.btnDeselect;
        btnSelectAll = mActivityExportCardEmailBinding.btnSelectAll;
        btnShareCard = mActivityExportCardEmailBinding.btnShareCard;

        tvCancel = mActivityExportCardEmailBinding.tvCancel;
        rlSearchHidden = mActivityExportCardEmailBinding.rlSearchHidden;
        rlSearchInputForm = mActivityExportCardEmailBinding.rlSearchInputForm;
        headerSearchControl = mActivityExportCardEmailBinding.llHeaderSearch;
        edtSearch = mActivityExportCardEmailBinding.edtTextInput;
    }

    private void initControl() {

        mService = ApiManager.getApiService();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHARE_MY_PROFILE is used only to test whether it is non-null and non-empty. Its value is
        // never read.
        typeShare = getIntent().getExtras().getString("SHARE_CARD_ALL");
        myprofileShare = getIntent().getExtras().getString("SHARE_MY_PROFILE");

        if (myprofileShare != null && !myprofileShare.isEmpty()) {
            // Only the single profile card is listed, so the search header is hidden.
            headerSearchControl.setVisibility(View.GONE);
            mCardLink = DataManager.getInstance().getProfileLogin().getCard_link();
            listMyProfile.add(mCardLink);
            // The loop runs once over a one-item list and copies the profile card's id, names,
            // contact fields and images into a CardData that starts unchecked.
            for (int i = 0; i < listMyProfile.size(); i++) {

                list.add(new GetCardListResponse.CardData(
                        listMyProfile.get(i).getId(),
                        listMyProfile.get(i).getCard_name(),
                        listMyProfile.get(i).getCompany_name(),
                        listMyProfile.get(i).getEmail(),
                        listMyProfile.get(i).getPhone_number(),
                        listMyProfile.get(i).getFront_image(),
                        listMyProfile.get(i).getBack_image(),
                        false
                ));
            }
        } else {
            list = DataManager.getInstance().getListCard();
            // Clears every check flag so that no selection from an earlier visit is carried into
            // this screen.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheckExporCard(false);
            }
        }

        // Passing this as the listener sends row taps to onItemClick.
        mAdapter = new ExportEmailAdapter(CardExportActivity.this, this);
        mAdapter.setListCard(list);
        rcvEmailExport.setLayoutManager(new LinearLayoutManager(CardExportActivity.this));
        rcvEmailExport.setAdapter(mAdapter);

        // checked button status for type share card
        if (typeShare.equalsIgnoreCase("SHARE_CARD_VIA_EMAIL")) {
            btnShareCard.setText(R.string.email_button_title);
        } else if (typeShare.equalsIgnoreCase("SHARE_CARD_VIA_MESSAGE")) {
            btnShareCard.setText(R.string.message_button_title);
        } else if (typeShare.equalsIgnoreCase("SHARE_CARD_VIA_WHATSAPP")) {
            btnShareCard.setText(R.string.whatsapp_button_title);
        }
    }

    private void initViewHandleEvents() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the flag on every card in list, then shows list again. This drops any
                // search filter from view, although the search text stays in the box.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckExporCard(true);
                }
                mAdapter.setListCard(list);
                mAdapter.notifyDataSetChanged();
            }
        });

        btnDeselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckExporCard(false);
                }
                mAdapter.setListCard(list);
                mAdapter.notifyDataSetChanged();
            }
        });

        btnShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.d("SIZE:" + list.size());
                // An empty list does nothing and shows no dialog. A non-empty list with nothing
                // checked still sends a request, with an empty id list.
                if (list.size() != 0) {
                    listIdToServer.clear();
                    for (int i = 0; i < list.size(); i++) {
                        DebugLog.d("CHECK EXPORT BOLEAN:" + list.get(i).isCheckExporCard());
                        if (list.get(i).isCheckExporCard()) {
                            listIdToServer.add(String.valueOf(list.get(i).getId()));
                            DebugLog.d("Export list:" + list.get(i).getId());
                        }
                    }

                    for (int i = 0; i < listIdToServer.size(); i++) {
                        DebugLog.d("ID to server:" + listIdToServer.get(i));
                    }

                    showProgressDialog("Loading content share card...");
                    // The stored app token goes out as a Bearer authorization value along with the
                    // ids of the checked cards.
                    mService.generateLinkShareCard("Bearer " + DataManager.getInstance().getAppToken(), listIdToServer)
                            .enqueue(new Callback<GenerateLinkShareCardResponse>() {
                                @Override
                                public void onResponse(Call<GenerateLinkShareCardResponse> call, Response<GenerateLinkShareCardResponse> response) {
                                    DebugLog.d("GenerateLinkShareCardResponse SUCCESS:" + response.code());
                                    DebugLog.d("GenerateLinkShareCardResponse SUCCESS:" + response.message());
                                    // Retrofit gives a null body for an unsuccessful HTTP status.
                                    // In that case only the dialog is closed and the user sees no
                                    // message.
                                    if (response.body() != null) {
                                        link = response.body().getData().getLink();

                                        DebugLog.d("GenerateLinkShareCardResponse:" + link);
                                        DebugLog.d("GenerateLinkShareCardResponse:" + listIdToServer.size());
                                        if (typeShare.equalsIgnoreCase("SHARE_CARD_VIA_EMAIL")) {
                                            // Exactly one checked id takes the QR attachment path.
                                            // Any other count sends a plain email with the link.
                                            // For example, three checked cards go to
                                            // emailExportHandle.
                                            if (listIdToServer.size() == 1) {
                                                DebugLog.d("GenerateLinkShareCardResponse1:");
                                                emailExportOneCardHandle(link);
                                            } else {
                                                DebugLog.d("GenerateLinkShareCardResponse2:");
                                                emailExportHandle(link);
                                            }
                                        } else if (typeShare.equalsIgnoreCase("SHARE_CARD_VIA_MESSAGE")) {
                                            messageExportHandle(link);
                                        } else if (typeShare.equalsIgnoreCase("SHARE_CARD_VIA_WHATSAPP")) {
                                            whatsappExportHandle(link);
                                        }
                                    } else {
                                        dismissProgressDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GenerateLinkShareCardResponse> call, Throwable t) {
                                    DebugLog.d("GenerateLinkShareCardResponse FAILURE:" + t.getMessage());
                                    dismissProgressDialog();
                                }
                            });
                }
            }
        });

        rlSearchHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onFocusChange(View view, boolean b) {
                inputMethodManager.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.toString().isEmpty()) {

                    mAdapter.setListCard(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    listSearch.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCard_name().toLowerCase().contains(text.toString().toLowerCase())) {
                            listSearch.add(list.get(i));
                        }
                    }
                    mAdapter.setListCard(listSearch);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        });
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    /**
     * The QR task reads the link and listIdToServer fields instead of this argument, so it must
     * start only after the response callback has set both.
     */
    private void emailExportOneCardHandle(String link) {
        DebugLog.d("Email share 1");
        new AsyncLoadQrCode().execute();
    }

    private void emailExportHandle(String link) {
        DebugLog.d("Email share 2");
        String mailSubject = "Share Business Card";
        String mailBody = checkBodyMessage(link);
        // ACTION_SENDTO with a bare mailto: Uri matches only mail apps. resolveActivity checks
        // that one exists before starting it, and the dialog is closed whether or not it does.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
        emailIntent.setData(Uri.parse("mailto:"));
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        } else {
            Toast.makeText(mContext, "No email client installed in this device.", Toast.LENGTH_SHORT).show();
        }

        dismissProgressDialog();
    }

    private void messageExportHandle(String link) {

        String smsBody = checkBodyMessage(link);

        // The text goes in the sms_body extra. The dialog is closed only in the catch branch; when
        // an SMS app does open, onResume closes it on return.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", smsBody);
        sendIntent.setType("vnd.android-dir/mms-sms");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(CardExportActivity.this, "No SMS app installed in this device.", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        }

    }

    private void whatsappExportHandle(String link) {
        String whatsAppBody = checkBodyMessageWhatsapp(link);

        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        // Setting the package limits the send to the WhatsApp app. If that app is absent,
        // startActivity throws ActivityNotFoundException, which is caught below.
        whatsappIntent.setPackage("com.whatsapp");

        whatsappIntent.putExtra(Intent.EXTRA_TEXT, whatsAppBody);
        try {
            startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(CardExportActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        }
    }

    /**
     * With an empty link the body is just the store link resource. Otherwise it lists the
     * logged-in profile card's name, email and phone, each on its own line, then the share link
     * and the front image value. The selected cards' own fields are never used.
     */
    private String checkBodyMessageWhatsapp(String link) {
        String body;
        if (link.isEmpty()) {
            body = getResources().getString(R.string.chplay_link);
        } else {
            body = getResources().getString(R.string.sharecardWhatsapp1) + getResources().getString(R.string.name_field_title) + " " + DataManager.getInstance().getProfileLogin().getCard_link().getCard_name() + "\n"
                    + getResources().getString(R.string.email_field_title) + " " + DataManager.getInstance().getProfileLogin().getCard_link().getEmail() + "\n"
                    + getResources().getString(R.string.sharecardWhatsapp2) + DataManager.getInstance().getProfileLogin().getCard_link().getPhone_number() + "\n"
                    + getResources().getString(R.string.sharecardWhatsapp4) + link + "\n"
                    + getResources().getString(R.string.sharecardWhatsapp4) + DataManager.getInstance().getProfileLogin().getCard_link().getFront_image();
        }
        return body;
    }

    /**
     * Uses the same fallback to the store link when link is empty. Otherwise the body starts with
     * the profile card name and two spaces, then the sharecard1 text and the link, then two fixed
     * lines.
     */
    private String checkBodyMessage(String link) {
        String body;
        if (link.isEmpty()) {
            body = getResources().getString(R.string.chplay_link);
        } else {
            body = DataManager.getInstance().getProfileLogin().getCard_link().getCard_name() + "  " +
                    getResources().getString(R.string.sharecard1) + link + "\n"
                    + getResources().getString(R.string.sharecard2) + "\n"
                    + getResources().getString(R.string.sharecard3);
        }
        return body;
    }

    /**
     * Same as checkBodyMessage but with a sharecardQrcode line and a blank line placed before the
     * fixed closing lines, for the mail that carries the QR image.
     */
    private String checkBodyMessageWithQrCode(String link) {
        String body;
        if (link.isEmpty()) {
            body = getResources().getString(R.string.chplay_link);
        } else {
            body = DataManager.getInstance().getProfileLogin().getCard_link().card_name + "  " +
                    getResources().getString(R.string.sharecard1) + link + "\n"
                    + getResources().getString(R.string.sharecardQrcode) + "\n\n"
                    + getResources().getString(R.string.sharecard2) + "\n"
                    + getResources().getString(R.string.sharecard3);
        }
        return body;
    }

    /**
     * Toggles the check flag of the card at this position in the shown list (list, or listSearch
     * while searching) and redraws the adapter.
     */
    @Override
    public void onItemClick(int position) {
        // Reading the adapter's current list instead of list keeps the position right during a
        // search, where it indexes listSearch.
        List<GetCardListResponse.CardData> shown = mAdapter.getListCard();
        if (!shown.get(position).isCheckExporCard()) {
            shown.get(position).setCheckExporCard(true);
            mAdapter.setListCard(shown);
            mAdapter.notifyDataSetChanged();
        } else {
            shown.get(position).setCheckExporCard(false);
            mAdapter.setListCard(shown);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does the encoding and the file write off the UI thread. Results pass to onPostExecute
     * through the activity's bitmap and imagePath fields.
     */
    private class AsyncLoadQrCode extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This path runs only when listIdToServer holds exactly one id, so index 0 is that
            // card's id.
            mQrCodeValue = listIdToServer.get(0);
            try {
                bitmap = TextToImageEncode(mQrCodeValue);
                saveBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DebugLog.d("mQrCodeValue:" + mQrCodeValue);
            DebugLog.d("mQrCodeValue:" + bitmap.toString());

            String mailSubject = "Share Business Card";
            String mailBody = checkBodyMessageWithQrCode(link);
            // ACTION_SEND with the image/jpeg type and EXTRA_STREAM attaches the saved QR file
            // through a file Uri.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);

            Uri myUri = Uri.fromFile(imagePath);
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(Intent.EXTRA_STREAM, myUri);

            // Prefer the Gmail app as the target for the QR code attachment
            final PackageManager pm = getPackageManager();
            // Keeps the last match whose package ends in ".gm" or whose activity name contains
            // "gmail", so Gmail gets the intent. If no match is found, the toast appears even when
            // other mail apps are installed.
            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            ResolveInfo best = null;
            for (final ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

                startActivity(emailIntent);
            } else {
                Toast.makeText(mContext, "No email client installed in this device.", Toast.LENGTH_SHORT).show();
            }

            // Clearing the ids here means the next share press starts from a fresh list; the
            // dialog from the request is closed on both branches.
            listIdToServer.clear();
            dismissProgressDialog();
        }
    }

    /**
     * Encodes Value as a QR code with no extra hints into a BitMatrix, then turns each module into
     * a black or white pixel. An IllegalArgumentException from the encoder returns null instead of
     * a bitmap.
     */
    private Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.DATA_MATRIX.QR_CODE,
                    QRcodeWidth, QRcodeHeight, null
            );

        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // Pixels are stored row by row. For a 500 by 500 matrix the array holds 250000 ints, and
        // module x=3, y=2 lands at index 2*500+3 = 1003.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // Both colours come from resources, so changing R.color.black or R.color.white
                // recolours the code; the lookup runs once per pixel.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
            }
        }
        // ARGB_4444 stores each pixel in two bytes, which is enough for two flat colours before
        // the JPEG write.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        // The stride is the matrix width, so each row of pixels is read from offset y * width.
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    private void saveBitmap(Bitmap bitmap) {
        // Always uses the same file name under AppConstants.ROOT_FOLDER, so each QR share replaces
        // the previous image.
        imagePath = new File(AppConstants.ROOT_FOLDER + File.separator + "qrcode_share.jpeg");
        // Removes the old file before writing, and the log records whether it still exists.
        if (imagePath.exists()) {
            imagePath.delete();
            DebugLog.d("Delete1" + imagePath.exists());
        }
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            // Writes the bitmap as a JPEG at quality 90. Any exception is only printed, and
            // imagePath stays set to the target file even if the write fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            DebugLog.d("Image Path:" + imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
