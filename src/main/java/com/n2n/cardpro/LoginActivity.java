/*
 * Drives the login screen. It reads username, password and the remember choice from the bound
 * layout and hands the screen's actions to LoginScreenPresenter: password login, registration,
 * activation, resending the activation code, adding email or phone, and Facebook login. The
 * presenter answers through the ILoginContract.View methods to update the remember state or open
 * the activation and extra-info dialogs. Facebook results reach the presenter's callback only
 * because onActivityResult forwards them to the CallbackManager. A VIEW intent carrying a
 * share_code query parameter is passed on to MainActivity when DataManager already holds an app
 * token.
 */
package com.n2n.cardpro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.n2n.cardpro.contract.ILoginContract;
import com.n2n.cardpro.databinding.ActivityLoginBinding;
import com.n2n.cardpro.databinding.AddInfoDialogBinding;
import com.n2n.cardpro.databinding.DialogResendMethodsBinding;
import com.n2n.cardpro.databinding.EdittextDialogBinding;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.presenter.LoginScreenPresenter;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.BaseActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.TermAndConditionActivity;
import com.rilixtech.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is used by user to interact with login screen
 */
public class LoginActivity extends BaseActivity implements ILoginContract.View {


    private LoginButton mLoginFacebookBtn;
    private TextView mTvRegister;
    private TextView mTvActiveAcc;
    private Button mBtnLogin;
    private CheckBox mChbRemember;
    /**
     * Receives Facebook login activity results; it is created in setUpEventHandler and fed from
     * onActivityResult.
     */
    private CallbackManager mCallbackManager;
    private EditText mEdtUsername;
    private EditText mEdtPassword;
    private ApiService mService;
    private LoginScreenPresenter mPresenter;
    private InputMethodManager inputMethodManager;
    /**
     * Dialog built in initControl around the root view of ActiveCodeBinding.
     */
    private AlertDialog builderActive;
    private EditText tvActiveCode;
    private EdittextDialogBinding ActiveCodeBinding;
    private ActivityLoginBinding mActivityBinding;
    private TextView tvTermAndCondition;

    /**
     * Name of the query parameter read from a VIEW intent's data URI in onCreate.
     */
    private final String SHARE_CODE = "share_code";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initProgressDialog();
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Inflated here, before initViews and initControl, because both of them read from this
        // binding.
        ActiveCodeBinding = (EdittextDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.edittext_dialog, null, false);
        initViews();
        initControl();
        Intent intent = getIntent();
        // The presenter must exist and build its Facebook callback before setUpEventHandler, which
        // registers mPresenter.getFbLoginCallback() on the login button.
        mPresenter = new LoginScreenPresenter(this, this);
        mPresenter.initFbLoginCallback();
        setUpEventHandler();
        DebugLog.d("Login Activity start");
        // Deep-link launch. A non-empty share_code with a stored app token opens MainActivity and
        // closes this screen. A non-empty code without a token asks the user to log in first. A
        // missing or empty code shows a short toast.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String code = intent.getData().getQueryParameter(SHARE_CODE);
            DebugLog.d("PARAM:" + code);
            if (code != null && !code.isEmpty()) {
                //go to main screen and import
                if (!DataManager.getInstance().getAppToken().isEmpty()) {
                    mPresenter.checkRuntimePermission();
                    Intent i = new Intent(this, MainActivity.class);
                    //import card from link
                    i.putExtra("CODE_GET_BY_CLICK_LINK", code);
                    startActivity(i);
                    finish();
                } else {
                    showToastLengthLong("You have to login first. Then try to click the link import again.");
                }
            } else
                showToastLengthShort("Your account already activated!");
        }

        // Reached on every start of the screen, including the deep-link branch that has already
        // called it and finish().
        mPresenter.checkRuntimePermission();
    }

    /**
     * For request code COMMON_REQUEST_PERMISSION_CODE, any denied permission shows a toast and closes the screen. Other
     * request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case AppConstants.COMMON_REQUEST_PERMISSION_CODE:
                // grantResults[i] holds the outcome for permissions[i]; each denied entry shows
                // the toast and calls finish().
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //show nothing :D
                    } else {
                        showToastLengthShort("Until you grant the permission, we cannot proceed further");
                        finish();//exit if cannot grand the permission storage
                    }
                }
                break;
        }
    }

    private void initViews() {
        mEdtUsername = mActivityBinding.edtUsername;
        mEdtPassword = mActivityBinding.edtPassword;
        mTvRegister = mActivityBinding.tvRegister;
        mChbRemember = mActivityBinding.chbRemember;
        mBtnLogin = mActivityBinding.btnLogin;
        mChbRemember = mActivityBinding.chbRemember;
        mLoginFacebookBtn = mActivityBinding.loginButton;
        tvTermAndCondition = mActivityBinding.tvTermAndCondition;
        // Taken from the separately inflated dialog binding, not from the activity layout.
        tvActiveCode = ActiveCodeBinding.txtActiveCode;
    }


    private void initControl() {
        //For hide keyboard
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //For active user
        builderActive = new AlertDialog.Builder(this).create();
        // The dialog shows the same root that tvActiveCode belongs to, so that field is the input
        // inside this dialog.
        builderActive.setView(ActiveCodeBinding.getRoot());
        //For Underline textview
        tvTermAndCondition.setPaintFlags(tvTermAndCondition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    private void setUpEventHandler() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.d("Btn LoginResponse clicked!");
                // The keyboard is hidden first; the presenter then receives the raw field text and
                // the remember flag, with no checks done here.
                hideKeyboard();
                mPresenter.onLoginBtnPress(mEdtUsername.getText().toString(), mEdtPassword.getText().toString(), mChbRemember.isChecked());
            }
        });

        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.d("Btn RegisterResponse clicked!");
                hideKeyboard();
                mPresenter.onRedirectRegisterScreen();
            }
        });

        // -- init Facebook Callback
        mCallbackManager = CallbackManager.Factory.create();
        // Read permissions requested through the Facebook login button.
        mLoginFacebookBtn.setReadPermissions("public_profile");
        mLoginFacebookBtn.setReadPermissions("email");
        // Logs out any existing Facebook session before the callback is registered, so the button
        // starts from a signed-out state.
        LoginManager.getInstance().logOut();
        // Results reach this callback only through the forwarding in onActivityResult.
        mLoginFacebookBtn.registerCallback(mCallbackManager, mPresenter.getFbLoginCallback());
        tvTermAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, TermAndConditionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the Facebook SDK deliver the login result to the
        // presenter's callback; without this line the callback would not receive it.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the presenter. An empty userName leaves the username field unchanged, and userName
     * must not be null because equals is called on it.
     */
    @Override
    public void onUpdateRememberUserState(boolean remember, String userName) {
        //update state check box
        mChbRemember.setChecked(remember);
        //update text on Username
        if (!userName.equals("")) {
            mEdtUsername.setText(userName);
        }
    }

    /**
     * Builds a new activation dialog on each call. OK sends the current username and password
     * fields, plus the typed code, to the presenter.
     */
    @Override
    public void showActiveCodeForm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                android.R.style.Theme_Material_Light));
        EdittextDialogBinding activeCodeBinding;
        // A fresh binding per call, so the code read on OK comes from this dialog's own field, not
        // from tvActiveCode.
        activeCodeBinding = (EdittextDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.edittext_dialog, null, false);
        EditText txtCode = activeCodeBinding.txtActiveCode;
        TextView tvResend = activeCodeBinding.tvResend;

        builder.setView(activeCodeBinding.getRoot());
        // Resend opens a second, non-cancelable dialog where the user picks one or more delivery
        // methods.
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.d("Show options resend");
                AlertDialog.Builder builderResend = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this,
                        android.R.style.Theme_Material_Light));
                DialogResendMethodsBinding binding = (DialogResendMethodsBinding) DataBindingUtil.inflate(LayoutInflater.from(LoginActivity.this), R.layout.dialog_resend_methods, null, false);
                builderResend.setView(binding.getRoot());
                builderResend.setCancelable(false);
                CheckBox cbMail = binding.cbEmail;
                CheckBox cbPush = binding.cbPush;
                CheckBox cbSMS = binding.cbSms;
                builderResend.setPositiveButton("Resend", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Checked boxes map to method ids in a fixed order: email 1, push 2, SMS
                        // 3. For example, email and SMS checked gives [1, 3], and with nothing
                        // checked an empty list is still sent.
                        List<Integer> options = new ArrayList<>();
                        if (cbMail.isChecked())
                            options.add(1);
                        if (cbPush.isChecked())
                            options.add(2);
                        if (cbSMS.isChecked())
                            options.add(3);
                        DebugLog.d("Login1:" + mEdtUsername.getText().toString());
                        // Reuses the login screen's username and password, so those fields must
                        // still hold the account being activated.
                        mPresenter.onResendActiveCode(mEdtUsername.getText().toString(), mEdtPassword.getText().toString(), options);
                    }
                });
                builderResend.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builderResend.show();
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.onActiveUser(mEdtUsername.getText().toString(), mEdtPassword.getText().toString(), txtCode.getText().toString());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Not cancelable: a back press or an outside tap cannot close it, only OK or Cancel.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showAdditionalInfoForm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                android.R.style.Theme_Material_Light));
        AddInfoDialogBinding binding = (AddInfoDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.add_info_dialog, null, false);
        TextView txtEmail = binding.txtAddEmail;
        EditText edtEmail = binding.edtAddEmail;
        EditText edtPhone = binding.edtAddPhone;
        CountryCodePicker ccp = binding.ccp;

        builder.setView(binding.getRoot());
        if (!mPresenter.getUserInfoEmail().equals("")) {
            txtEmail.setVisibility(View.GONE);
            edtEmail.setVisibility(View.GONE);
        }
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Email text, the picker's selected country code and the phone text are passed
                // separately; combining them is left to the presenter.
                mPresenter.onAddInfoBtnPress(edtEmail.getText().toString(), ccp.getSelectedCountryCode(), edtPhone.getText().toString());
            }
        });
        // With no negative button and cancel turned off, OK is the only way to close this dialog.
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
