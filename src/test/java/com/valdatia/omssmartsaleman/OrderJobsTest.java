package com.valdatia.omssmartsaleman;

import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.asanQuickOrder;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.asanVisit;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.latestDialog;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.q;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.tapItem;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdatia.omssmartsaleman.Fragment.OrderFragment;
import com.valdatia.omssmartsaleman.Fragment.OurFragment;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.field_work.Addcomment;
import com.valdatia.omssmartsaleman.field_work.ConfirmActivity;
import com.valdatia.omssmartsaleman.field_work.EditUnconfirmedProductDetail;
import com.valdatia.omssmartsaleman.field_work.FinalAddProduct;
import com.valdatia.omssmartsaleman.field_work.OutletTab;
import com.valdatia.omssmartsaleman.field_work.ProductGroup;
import com.valdatia.omssmartsaleman.field_work.Productts;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.today_order.TodaysOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** J24-J27, J29: order lines, their review, the confirmation and its upload, today's orders. */
public class OrderJobsTest extends AppTest {

    /** Productts of the Beverages group at Asan Kirana Pasal (J16 Quick Order, J23). */
    static Productts beverages(MainActivity main) {
        ProductGroup groups = asanQuickOrder(main);
        tapItem(groups.findViewById(R.id.addorderpglv), "Beverages");
        return next(groups, Productts.class);
    }

    static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Two unconfirmed lines of Asan Kirana Pasal, as FinalAddProduct writes them (J24). */
    static void twoLines() {
        UserDb u = new UserDb(org.robolectric.RuntimeEnvironment.getApplication());
        String now = "2024-01-01 10:00:00";
        u.insertOrderedItems("GL101", "1", "G1", "P101", "10", "25", "0", "0", "5", "2", "13", "31.85", "281.85", "0",
                "Asan Kirana Pasal", "Himali Chicken Noodles 70g", now, db());
        u.insertOrderedItems("GL101", "1", "G2", "P201", "2", "180", "5", "18", "0", "0", "13", "49.14", "427.14", "0",
                "Asan Kirana Pasal", "Valley Mango Juice 1L", now, db());
        u.insertOrderDetails("1", "GL101", "27.7172", "85.324", "add_product", "", "0", now, "Asan Kirana Pasal", "Valley Mango Juice 1L", db());
    }

    /** J18 leave dialog YES: the review of the outlet's unconfirmed lines. */
    static ConfirmActivity review(OutletTab tab) {
        tab.onBackPressed();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return next(tab, ConfirmActivity.class);
    }

    static View line(ConfirmActivity confirm, String item) {
        return FieldWorkJobsTest.item(confirm.findViewById(R.id.confirmlv), item);
    }

    @Test
    public void j24_addItemWithQuantity_computesExciseDiscountVatAndTotalAndKeepsTheLine() {
        Productts items = beverages(loginAsSalesman());
        tapItem(items.findViewById(R.id.productlv), "Valley Mango Juice 1L");
        FinalAddProduct add = next(items, FinalAddProduct.class);
        assertEquals("Asan Kirana Pasal", shown(add, R.id.outletnametv));
        type(add, R.id.qntyedt, "2");
        assertEquals("18.0 0.0 49.14 427.14", shown(add, R.id.excisetv) + " " + shown(add, R.id.discountAmountTv) + " "
                + shown(add, R.id.taxtv) + " " + shown(add, R.id.totaltv));
        click(add, R.id.buttonadprod);
        Productts again = next(add, Productts.class);
        assertEquals("GL101|1|G2|P201|2|18|13|49.14|427.14|0|Asan Kirana Pasal", q("select outlet_code, route_code, product_group_id,"
                + " item_code, item_qty_ordered, exercise_amount, tax_rate, tax_amount, total, status_flag, gl_desc from ordered_items"));
        assertEquals("0|0|NA", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL101'"));
        View row = tapItem(again.findViewById(R.id.productlv), "Valley Mango Juice 1L");
        assertEquals("Item added already. You can edit it from confirm order page.", ShadowToast.getTextOfLatestToast());
        assertEquals(ContextCompat.getColor(again, R.color.orders_saved), ((ColorDrawable) row.getBackground()).getColor());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void j24_j25_rules_noQuantityNoLine_andNoLinesNothingToConfirm() {
        Productts items = beverages(loginAsSalesman());
        click(items, R.id.fabprod);
        assertEquals("No item to confirm.", ShadowToast.getTextOfLatestToast());
        tapItem(items.findViewById(R.id.productlv), "Fizz Cola 500ml");
        FinalAddProduct add = next(items, FinalAddProduct.class);
        click(add, R.id.buttonadprod);
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("ordered_items"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void j25_reviewEditAndDeleteUnconfirmedLines() {
        OutletTab tab = asanVisit(loginAsSalesman());
        twoLines();
        ConfirmActivity confirm = review(tab);
        assertEquals("Asan Kirana Pasal", confirm.getSupportActionBar().getTitle());
        assertEquals("708.99", shown(confirm, R.id.overalltotal));

        assertTrue(line(confirm, "Himali Chicken Noodles 70g").findViewById(R.id.editbutn).performClick());
        EditUnconfirmedProductDetail edit = next(confirm, EditUnconfirmedProductDetail.class);
        type(edit, R.id.qntyedt, "20");
        assertEquals("10.00 63.70 553.70", shown(edit, R.id.discountAmountTv) + " " + shown(edit, R.id.taxtv) + " " + shown(edit, R.id.totaltv));
        click(edit, R.id.buttonadprod);
        confirm = next(edit, ConfirmActivity.class);
        assertEquals("Asan Kirana Pasal", confirm.getSupportActionBar().getTitle());
        assertEquals("980.84", shown(confirm, R.id.overalltotal));

        assertTrue(line(confirm, "Valley Mango Juice 1L").findViewById(R.id.deletebutn).performClick());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("553.70", shown(confirm, R.id.overalltotal));
        assertEquals("P101|20", q("select item_code, item_qty_ordered from ordered_items"));
        assertTrue(line(confirm, "Himali Chicken Noodles 70g").findViewById(R.id.deletebutn).performClick());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Asan Kirana Pasal", next(confirm, ProductGroup.class).getSupportActionBar().getTitle());
        assertEquals(0, count("ordered_items"));
    }

    @Test
    public void j26_confirmOrder_byPhoneWithComment_thenTheSyncStoresItOnTheServer() {
        MainActivity main = loginAsSalesman();
        OutletTab tab = asanVisit(main);
        twoLines();
        ConfirmActivity confirm = review(tab);
        click(confirm, R.id.buttonconfirm);
        Addcomment comment = next(confirm, Addcomment.class);
        click(comment, R.id.byphonelayout);
        click(comment, R.id.byphonelayout);
        type(comment, R.id.commentedt, "Deliver on Friday");
        click(comment, R.id.buttonadcomnt);
        assertTrue(latestDialog().findViewById(R.id.btnOk).performClick());
        assertEquals("Asan Kirana Pasal", next(comment, OutletTab.class).getSupportActionBar().getTitle());
        String voucher = q("select distinct voucher_id from ordered_items where status_flag='1' and orderby='By Phone' and comment='Deliver on Friday'");
        assertTrue(voucher, voucher.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("order confirmed", q("select event from activity where event='order confirmed'"));

        int before = server.store().rows("orders").size();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> server.store().rows("orders").size() > before);
        JsonObject order = server.store().rows("orders").get(before);
        assertEquals("HIMAL01 102 GL101 By Phone Deliver on Friday " + voucher + " Pending", order.get("Db").getAsString() + " "
                + order.get("Agent").getAsString() + " " + order.get("Outlet").getAsString() + " " + order.get("OrderBy").getAsString()
                + " " + order.get("Comment").getAsString() + " " + order.get("OrderId").getAsString() + " " + order.get("Status").getAsString());
        assertEquals(2, order.getAsJsonArray("Lines").size());
    }

    @Test
    public void j27_todaysOrders_listsConfirmedUnsyncedOrdersByOutlet() {
        MainActivity main = loginAsSalesman();
        twoLines();
        new UserDb(app).updateOrderDetails("1", "GL101", "", "By Visit", "27.7172", "85.324", "2024-01-01 10:05:00", "2024-01-01 10:05:00", db());
        click(main, R.id.cardview3);
        TodaysOrder today = next(main, TodaysOrder.class);
        ExpandableListView list = today.findViewById(R.id.todayOrdrExpList);
        shadowOf(list).populateItems();
        assertEquals("Asan Kirana Pasal|2 SKUS|2 Brands|Total Rs 708.99|VNo:NA|", texts(list.getChildAt(0)));
        list.expandGroup(0);
        shadowOf(list).populateItems();
        String lines = texts(list);
        assertTrue(lines, lines.contains("Himali Chicken Noodles 70g|") && lines.contains("Qty 2|") && lines.contains("Rs. 427.14|"));
    }

    @Test
    public void j29_confirmOrderTabAndOrderMenuTab_hostedAsAndroidHostsFragments() {
        OutletTab tab = asanVisit(loginAsSalesman());
        twoLines();
        OurFragment confirmTab = tab.newOurFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, confirmTab).commitNow();
        assertEquals("708.99", ((TextView) confirmTab.getView().findViewById(R.id.overalltotal)).getText().toString());
        assertEquals(2, ((ListView) confirmTab.getView().findViewById(R.id.confirmlv)).getAdapter().getCount());
        assertTrue(confirmTab.getView().findViewById(R.id.buttonconfirm).performClick());
        Addcomment comment = next(tab, Addcomment.class);
        click(comment, R.id.buttonadcomnt);
        assertTrue(latestDialog().findViewById(R.id.btnOk).performClick());
        assertEquals("Asan Kirana Pasal", next(comment, OutletTab.class).getSupportActionBar().getTitle());
        assertEquals("2", q("select count(*) from ordered_items where status_flag='1' and route_code='1' and outlet_code='GL101' and orderby='By Visit'"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        ListView menu = host.findViewById(R.id.orderlistview);
        shadowOf(menu).populateItems();
        assertEquals(3, menu.getChildCount());
        assertEquals("2|Add Order|Add order to the outlet|", texts(menu.getChildAt(1)));
    }
}
