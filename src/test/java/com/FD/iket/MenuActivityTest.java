package com.FD.iket;

import android.app.Activity;
import android.arch.persistence.room.Room;
import android.content.Intent;
import android.os.Looper;

import com.FD.iket.Activities.LocateActivity;
import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Activities.MapsActivity;
import com.FD.iket.Activities.MenuActivity;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Product;
import com.FD.iket.Models.Provider;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8/J9: the business-type menu as the locate screen's submit opens it. */
public class MenuActivityTest extends AppTest {
    private static final String M1 = "در حال حاضر مجموعه اي جهت ارائه خدمات فعال نمي باشد";

    @After
    public void noPlayServices() {
        System.clearProperty("iket.playServices");
    }

    /** The menu after the user chose this city and area on the locate screen. */
    private static MenuActivity menuFor(int city, int area) throws Exception {
        Intent next = LocateActivityTest.submitArea(LocateActivityTest.openLocate(), city, area);
        return Robolectric.buildActivity(MenuActivity.class, next).setup().get();
    }

    /** The menu after the user took the GPS address at this point on the map. */
    private static MenuActivity menuForGps(double lat, double lng) throws Exception {
        MapsActivityTest.gpsFix(lat, lng);
        LocateActivity locate = LocateActivityTest.openLocate();
        ShadowActivity.IntentForResult request = MapsActivityTest.pressLocateFab(locate);
        MapsActivity maps = MapsActivityTest.pickOnMap(request.intent, null);
        waitFor(maps::isFinishing);
        shadowOf(locate).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(maps).getResultIntent());
        return Robolectric.buildActivity(MenuActivity.class, LocateActivityTest.submit(locate)).setup().get();
    }

    private static ShoppingCartHelper cart() {
        return new ShoppingCartHelper(Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class,
                "iket-database").allowMainThreadQueries().build());
    }

    /** An item left in the cart from an earlier visit to this business type. */
    private static void earlierCart(String categoryId) {
        Hawk.put("CategoryId", categoryId);
        Product product = new Product(20101, "کباب", "", 0, "", "", 100000, "", 10, true);
        product.setPriceWithDiscount(100000);
        cart().addToCart(product, 1);
    }

    private static Intent click(Activity menu, int button) throws Exception {
        ShadowToast.reset();
        shadowOf(menu).clearNextStartedActivities();
        menu.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void restaurantAndFastFoodOpenMainWhenTheAreaHasProviders() throws Exception {
        earlierCart("2");
        Intent main = click(menuFor(1, 1), R.id.restaurant_btn);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(log.toString("UTF-8").contains("/api/getAllFoods"));
        assertEquals("2", Hawk.get("CategoryId"));
        assertFalse(cart().isEmpty());

        // Another business type empties the cart.
        main = click(menuFor(1, 2), R.id.fastfood_btn);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("3", Hawk.get("CategoryId"));
        assertTrue(cart().isEmpty());
        // Main opens on the state the locate screen and the menu left.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void anAreaWithNoProvidersKeepsTheUserOnTheMenu() throws Exception {
        MenuActivity menu = menuFor(2, 2);
        assertNull(click(menu, R.id.restaurant_btn));
        assertEquals("مجموعه ایی آماده به کار نیست", ShadowToast.getTextOfLatestToast());
        assertNull(click(menu, R.id.hyperMarket_btn));
        assertEquals(M1, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hypermarketTakesTheAreasOnlyProvider() throws Exception {
        Intent main = click(menuFor(1, 2), R.id.hyperMarket_btn);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(102, Hawk.<Provider>get("SelectedProvider").getID());
        assertEquals("1", Hawk.get("CategoryId"));
    }

    @Test
    public void hypermarketWithSeveralProvidersAsksWhichOne() throws Exception {
        MenuActivity menu = menuFor(1, 1);
        menu.findViewById(R.id.hyperMarket_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("نزدیکترین هایپر مارکت ها", dialog.getTitleView().getText().toString());
        assertEquals("[هایپرمارکت ونک, فروشگاه شهروند ونک]", dialog.getItems().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("ابتدا یک هایپر مارکت را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.hyperMarket_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(103, Hawk.<Provider>get("SelectedProvider").getID());
        assertEquals(103, (int) Hawk.<Integer>get("ProviderIdForHyper"));
    }

    @Test
    public void hypermarketAfterAGpsAddressEmptiesTheCart() throws Exception {
        MenuActivity menu = menuForGps(35.7575, 51.4100);
        earlierCart("1");
        Intent main = click(menu, R.id.hyperMarket_btn);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", Hawk.get("CategoryId"));
        assertTrue(cart().isEmpty());
    }
}
