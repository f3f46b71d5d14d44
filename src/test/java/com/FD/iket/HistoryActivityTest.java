package com.FD.iket;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.FD.iket.Activities.FactorActivity;
import com.FD.iket.Activities.HistoryActivity;
import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Provider;
import com.FD.iket.Models.User;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39/J40: the user's orders, an order's invoice, and the return from the payment page. */
public class HistoryActivityTest extends AppTest {

    private static final NumberFormat FA = NumberFormat.getInstance(new Locale("fa", "IR"));

    private AppDatabase db;
    private ShoppingCartHelper cart;

    @Before
    public void loggedInAtTheHypermarket() {
        Hawk.put("User", new User("1", "علی رضایی", "09121111111", "ali@example.com", null, true));
        Hawk.put("CategoryId", "1");
        Hawk.put("SelectedProvider", new Provider(101));
        Hawk.put("ProviderIdForHyper", 101);
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "iket-database")
                .allowMainThreadQueries().build();
        cart = new ShoppingCartHelper(db);
    }

    @After
    public void closeCart() {
        db.close();
    }

    private static HistoryActivity open(Intent intent) throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView rv = history.findViewById(R.id.history_rv);
        waitFor(() -> rv.getAdapter() != null);
        return history;
    }

    private static View row(android.app.Activity activity, int rvId, int position) {
        RecyclerView rv = activity.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j39_historyListsTheUsersOrders() throws Exception {
        HistoryActivity history = open(new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.history_rv)).getAdapter().getItemCount());
        View row = row(history, R.id.history_rv, 0);
        assertEquals("رستوران شاندیز ونک", text(row, R.id.name));
        assertEquals("تاریخ سفارش: 2026/11/02", text(row, R.id.date_tv));
        assertEquals("ساعت سفارش: 20:15", text(row, R.id.time_tv));
        assertEquals("مبلغ: " + FA.format(193000) + " تومان", text(row, R.id.price_tv));
        assertEquals("وضعیت پرداخت: تحویل شده", text(row, R.id.status_tv));

        // a guest is sent to the more tab
        Hawk.delete("User");
        history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("StartingTab", -1));
        assertTrue(history.isFinishing());
    }

    @Test
    public void j40_aRowOpensItsInvoice() throws Exception {
        HistoryActivity history = open(new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class));
        row(history, R.id.history_rv, 0).findViewById(R.id.showFactor_btn).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(FactorActivity.class.getName(), next.getComponent().getClassName());
        FactorActivity factor = Robolectric.buildActivity(FactorActivity.class, next).setup().get();
        // the rows have a totalPrice_tv too: the invoice's total is in the last line of the page
        android.view.ViewGroup page = factor.findViewById(R.id.parent);
        assertEquals(FA.format(193000) + " تومان", text(page.getChildAt(page.getChildCount() - 1), R.id.totalPrice_tv));
        assertEquals(FA.format(8000) + " تومان", text(factor, R.id.deliveryPrice_tv));
        assertEquals("شماره پیگیری: 58213467", text(factor, R.id.trackingCode_tv));
        assertEquals(3, ((RecyclerView) factor.findViewById(R.id.factor_rv)).getAdapter().getItemCount());
        View line = row(factor, R.id.factor_rv, 1);
        assertEquals("2", text(line, R.id.id_tv));
        assertEquals("جوجه کباب", text(line, R.id.name_tv));
        assertEquals("1", text(line, R.id.quantity_tv));
        assertEquals(FA.format(85000), text(line, R.id.totalPrice_tv));

        // share: a screenshot goes to a chooser
        shadowOf(Looper.getMainLooper()).idle();
        factor.findViewById(R.id.share_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent chooser = shadowOf(factor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Factor.png"));
    }

    /** What the browser shows for the payment URL: the gateway's page and its link back to the app. */
    private static Intent gatewayReturn(String paymentUrl) throws Exception {
        try (InputStream in = new URL(paymentUrl).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            Matcher link = Pattern.compile("href=\"(iket://[^\"]+)\"").matcher(page);
            assertTrue(link.find());
            Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)));
            back.addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
            assertEquals(HistoryActivity.class.getName(), target.activityInfo.name);
            return back.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
    }

    @Test
    public void j40_returnFromThePaymentPage() throws Exception {
        AddressActivityTest.addAddress(AddressActivityTest.newUser(), "خانه", "1", "1");
        android.app.Activity order = OrderActivityTest.checkout(cart,
                OrderActivityTest.product(10101, "شیر پرچرب پگاه یک لیتری", 12000, 40), 2);
        OrderActivityTest.click(order.findViewById(R.id.submit_btn));
        Intent payment = OrderActivityTest.started(order);
        String basketId = payment.getData().getLastPathSegment();

        // not paid: the order is listed as waiting, and back goes to the cart, which is kept
        Intent back = gatewayReturn(payment.getDataString());
        assertEquals("/failed:", back.getData().getPath());
        HistoryActivity history = open(back);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.history_rv)).getAdapter().getItemCount());
        assertEquals("وضعیت پرداخت: در انتظار پرداخت", text(row(history, R.id.history_rv, 0), R.id.status_tv));
        history.onBackPressed();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("StartingTab", -1));
        assertFalse(cart.isEmpty());

        // paid: back empties the cart and opens the more tab
        assertTrue(server.markPaid(basketId));
        back = gatewayReturn(payment.getDataString());
        assertEquals("/done:", back.getData().getPath());
        history = open(back);
        assertEquals("وضعیت پرداخت: پرداخت شده", text(row(history, R.id.history_rv, 0), R.id.status_tv));
        history.onBackPressed();
        next = shadowOf(history).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("StartingTab", -1));
        assertTrue(cart.isEmpty());
        assertTrue(history.isFinishing());
    }
}
