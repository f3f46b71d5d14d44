package com.FD.iket;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Models.Area;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.Locale;

import static com.FD.iket.MainActivityTest.count;
import static com.FD.iket.MainActivityTest.locateArea;
import static com.FD.iket.MainActivityTest.menuHyper;
import static com.FD.iket.MainActivityTest.openMain;
import static com.FD.iket.MainActivityTest.row;
import static com.FD.iket.MainActivityTest.searches;
import static com.FD.iket.MainActivityTest.submitSearch;
import static com.FD.iket.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11/J25: a search from the header fills the search tab from `search`, for the current type and provider. */
public class SearchFragmentTest extends AppTest {

    private static String toman(int price) {
        return NumberFormat.getInstance(new Locale("fa", "IR")).format(price) + " تومان";
    }

    private static MainActivity openSearchTab() {
        MainActivity main = openMain();
        main.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void hyperSearchUsesTheHypermarketChosenInMenu() throws Exception {
        Area vanak = locateArea(0);
        menuHyper(vanak.getProviders().get(1));
        MainActivity main = openSearchTab();
        RecyclerView results = main.findViewById(R.id.search_rv);

        submitSearch(main, "شیر");
        waitFor(() -> count(results) > 0);
        // The three milks of the second hypermarket of ونک (103), with its prices.
        assertEquals(3, count(results));
        View first = row(results, 0);
        assertEquals("شیر پرچرب پگاه یک لیتری", text(first, R.id.name_tv));
        assertEquals(toman(12240), text(first, R.id.price_tv));

        // No match: the no-data warning, and the last results stay.
        submitSearch(main, "پیتزا");
        waitFor(() -> "اطلاعاتی یافت نشد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, count(results));
    }

    @Test
    public void hyperSearchWithoutMenuChoiceUsesTheAreaProvider() throws Exception {
        // تجریش has one hypermarket (102): Menu takes it without a dialog and stores no ProviderIdForHyper.
        locateArea(1);
        com.orhanobut.hawk.Hawk.put("CategoryId", "1");
        MainActivity main = openSearchTab();
        RecyclerView results = main.findViewById(R.id.search_rv);

        submitSearch(main, "ماست");
        waitFor(() -> count(results) > 0);
        assertEquals(2, count(results));
        assertEquals(toman(17640), text(row(results, 0), R.id.price_tv));
    }

    @Test
    public void foodSearchNeedsAChosenProviderAndSearchesOnlyIt() throws Exception {
        locateArea(0);
        com.orhanobut.hawk.Hawk.put("CategoryId", "2");
        MainActivity main = openMain();
        RecyclerView sellers = main.findViewById(R.id.latest_rv);
        waitFor(() -> count(sellers) > 0);

        main.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int before = searches();
        submitSearch(main, "کباب");
        assertEquals("ابتدا باید یک رستوران را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(before, searches());

        // The user opens رستوران شاندیز ونک (201) from the home list, comes back and searches.
        MainActivityTest.selectTab(main, 4);
        View shandiz = null;
        for (int i = 0; i < count(sellers); i++)
            if (text(row(sellers, i), R.id.name_tv).equals("رستوران شاندیز ونک"))
                shandiz = row(sellers, i);
        shandiz.findViewById(R.id.parent_l).performClick();
        MainActivityTest.selectTab(main, 1);
        RecyclerView results = main.findViewById(R.id.search_rv);
        submitSearch(main, "کباب");
        waitFor(() -> count(results) > 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Only that restaurant's two kebabs, from one request.
        assertEquals(before + 1, searches());
        assertEquals(2, count(results));
        assertEquals("کباب کوبیده", text(row(results, 0), R.id.name_tv));
        assertEquals("ابتدا باید یک رستوران را انتخاب کنید", ShadowToast.getTextOfLatestToast());

        // Switching to fast food from the home icons empties the results and forgets the restaurant.
        MainActivityTest.selectTab(main, 4);
        main.findViewById(R.id.fastfood_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(results));
        MainActivityTest.selectTab(main, 1);
        submitSearch(main, "برگر");
        assertEquals("ابتدا باید یک فست فود را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, searches());
    }
}
