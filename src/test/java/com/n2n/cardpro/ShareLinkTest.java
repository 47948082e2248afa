/*
 * Robolectric test of importing a shared card from a link. The owner creates a card and a share
 * link through the server API, and the importer logs in. Opening LoginActivity with a VIEW intent
 * on the link must then forward to MainActivity carrying the link's share_code, and MainActivity
 * imports the card, confirmed by a toast.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest extends AppTestSupport {

    @Test
    public void sharedLinkImportsTheCardAfterLogin() throws Exception {
        String token = newUser("Owner")[1];
        String image = ApiManager.BASE_URL + "../images/none.jpg";
        String card = api("POST", "card/store", token, "card_name", "Shared Card", "company_name", "Co",
                "front_image", image, "back_image", image).getAsJsonObject().get("id").getAsString();
        // card_ids[] sends the card id as an array parameter; the reply holds the link whose
        // share_code query is checked below.
        Uri link = Uri.parse(api("POST", "share/generate/link", token, "card_ids[]", card)
                .getAsJsonObject().get("link").getAsString());
        // The importer is logged in first, so opening the link goes on to the main screen rather
        // than stopping at login.
        nextStarted(logIn(newUser("Importer")[0], PASSWORD, false));

        Activity opened = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent main = nextStarted(opened);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(link.getQueryParameter("share_code"), main.getStringExtra("CODE_GET_BY_CLICK_LINK"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The import runs only once MainActivity is created with the forwarded intent.
        waitForToast("Card imported.");
    }
}
