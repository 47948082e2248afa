package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.n2n.cardpro.contract.ILoginContract;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.view.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends AppTestSupport {

    @After
    public void forgetFacebookId() {
        DataManager.getInstance().setSnsId("");
    }

    @Test
    public void newFacebookUserAddsInfoAndIsRegisteredAndLoggedIn() throws Exception {
        Activity login = launch().get();
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The sign-in service's reply (name, e-mail, id) as the Graph callback hands it on.
        Field field = LoginActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        ILoginContract.Presenter presenter = (ILoginContract.Presenter) field.get(login);
        presenter.setUserInfoName("Fb User");
        presenter.setUserInfoEmail("");
        DataManager.getInstance().setSnsId("fb" + System.nanoTime());
        presenter.onLoginBtnPress("", "", false);

        AlertDialog info = dialogWith(R.id.edtAddPhone);
        ((EditText) info.findViewById(R.id.edtAddEmail)).setText("fb@mail.test");
        info.findViewById(R.id.ccp).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) info.findViewById(R.id.edtAddPhone)).setText("81234567");
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(CaptureActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        LoginResponse.Data profile = DataManager.getInstance().getProfileLogin();
        assertEquals("Fb User", profile.getName());
        assertEquals("fb@mail.test", profile.getCard_link().getEmail());
        assertEquals("6581234567", profile.getCard_link().getPhone_number());
    }
}
