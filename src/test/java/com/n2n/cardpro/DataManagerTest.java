/*
 * Robolectric tests of the `DataManager` singleton, run after launching the app. One test sorts a
 * fixed card list and reads back the ids in order. The other checks that card, group and
 * sorted-list observers registered under a tag are called on list changes and sorts, and are
 * silent once unregistered.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.n2n.cardpro.entity.httpresponse.GetCardListResponse.CardData;
import com.n2n.cardpro.presenter.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest extends AppTestSupport {

    /** Starts the app as a device does, whose providers initialise the Facebook SDK it ends with. */
    @Before
    public void startApp() throws Exception {
        launch();
    }

    /**
     * Sorts the singleton's list in place, then reads its ids in their new order.
     */
    private static int[] sortedIds(boolean byName, boolean ascending) {
        DataManager.getInstance().sortCardListByOption(byName, ascending);
        return DataManager.getInstance().getListCard().stream().mapToInt(CardData::getId).toArray();
    }

    @Test
    public void sortsByNameOrCompanyIgnoringCaseAndReversesForDescending() {
        // Names are bob, Carl and alice; companies are Zeta, acme and null.
        DataManager.getInstance().setListCard(new ArrayList<>(Arrays.asList(new CardData(1, "bob", "Zeta", null, null, "", "", false),
                new CardData(2, "Carl", "acme", null, null, "", "", false), new CardData(3, "alice", null, null, null, "", "", false))));

        // By name ascending, case is ignored: alice(3), bob(1), Carl(2). Descending is the exact
        // reverse.
        assertArrayEquals(new int[] {3, 1, 2}, sortedIds(true, true));
        assertArrayEquals(new int[] {2, 1, 3}, sortedIds(true, false));
        // By company ascending, the null company (3) comes first, then acme(2), then Zeta(1);
        // descending reverses that to 1, 2, 3.
        assertArrayEquals(new int[] {3, 2, 1}, sortedIds(false, true));
        assertArrayEquals(new int[] {1, 2, 3}, sortedIds(false, false));
    }

    @Test
    public void notifiesTheFirstListenerOfATagUntilItIsUnregistered() {
        DataManager data = DataManager.getInstance();
        List<String> calls = new ArrayList<>();
        // The tag is made unique so observers that earlier tests left under other tags never share
        // this key.
        String tag = "test" + System.nanoTime();
        data.registerCardObserver(tag, () -> calls.add("card"));
        // A second card observer under the same tag does not replace the first: the first keeps
        // being called and the second never is.
        data.registerCardObserver(tag, () -> calls.add("second card"));
        data.registerGroupObserver(tag, () -> calls.add("group"));
        data.registerSortedListObserver(tag, () -> calls.add("sorted"));

        data.setListCard(new ArrayList<>());
        data.setListGroup(new ArrayList<>());
        data.sortCardListByOption(true, true);
        // Screens of earlier tests still listen and may sort again: only this tag's calls count.
        assertEquals(1, Collections.frequency(calls, "card"));
        assertTrue(!calls.contains("second card"));
        assertEquals(1, Collections.frequency(calls, "group"));
        assertTrue(calls.contains("sorted"));
        // Counts everything heard so far, so after unregistering, any new call from this tag would
        // raise the count.
        int heard = calls.size();

        data.unRegisterCardObserver(tag);
        data.unRegisterGroupObserver(tag);
        data.unRegisterSortedListObserver(tag);
        data.setListCard(new ArrayList<>());
        data.setListGroup(new ArrayList<>());
        data.sortCardListByOption(true, true);
        assertEquals(heard, calls.size());
    }
}
