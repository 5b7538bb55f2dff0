/*
 * Walks a salesman through building, reviewing, confirming and uploading an order at the Asan
 * Kirana Pasal outlet. Each step checks the screen's shown values against the local database
 * tables, read through q and count, and in the end the fake server's stored orders. The static
 * helpers chain screens in the order the app needs: a product group list, an item list, the add
 * screen, back to the items, then the confirm review and the comment screen. Most amounts come
 * from the same two lines, 10 noodles and 2 mango juice, so their totals recur across tests.
 */
package com.valdatia.omssmartsaleman;

import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.asanQuickOrder;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.asanVisit;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.latestDialog;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.q;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.rows;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.tapRow;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.tapItem;
import static com.valdatia.omssmartsaleman.FieldWorkJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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
import com.valdatia.omssmartsaleman.today_order.TodaysOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** J24-J27, J29: order lines, their review, the confirmation and its upload, today's orders. */
public class OrderJobsTest extends AppTest {

    /** Productts of the Beverages group at Asan Kirana Pasal (J16 Quick Order, J23). */
    static Productts beverages(MainActivity main) {
        // Starts a quick order at the outlet, picks the Beverages group and returns the item list
        // it opens.
        ProductGroup groups = asanQuickOrder(main);
        tapItem(groups.findViewById(R.id.addorderpglv), "Beverages");
        return next(groups, Productts.class);
    }

    static String shown(android.app.Activity a, int id) {
        // Reads an activity's TextView text by id; the cast fails for any view that is not a
        // TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** J24 through its screens: a product group, an item, its quantity; returns the item list the app shows next. */
    static Productts addLine(ProductGroup groups, String group, String item, String quantity) {
        // Every step goes through the real click handlers, so the item list returned is the one
        // the add screen starts after saving, not the one first opened.
        tapItem(groups.findViewById(R.id.addorderpglv), group);
        Productts items = next(groups, Productts.class);
        tapItem(items.findViewById(R.id.productlv), item);
        FinalAddProduct add = next(items, FinalAddProduct.class);
        type(add, R.id.qntyedt, quantity);
        click(add, R.id.buttonadprod);
        return next(add, Productts.class);
    }

    /** Two unconfirmed lines: 10 Himali Chicken Noodles 70g and 2 Valley Mango Juice 1L. */
    static Productts twoLines(ProductGroup groups) {
        Productts items = addLine(groups, "Noodles", "Himali Chicken Noodles 70g", "10");
        // Backing out of the noodles item list leads to the group list, where the second line's
        // group is picked.
        items.onBackPressed();
        return addLine(next(items, ProductGroup.class), "Beverages", "Valley Mango Juice 1L", "2");
    }

    /** J24's fab: the review of the outlet's unconfirmed lines (J25). */
    static ConfirmActivity review(Productts items) {
        // The floating button is the way into the review; with no lines it only shows a toast, as
        // the rules test checks.
        click(items, R.id.fabprod);
        return next(items, ConfirmActivity.class);
    }

    /** J26 by visit, no comment; a quick order then returns to the dashboard. */
    static MainActivity confirm(ConfirmActivity review) {
        // Leaves the order type at the screen's default, taps add comment and dismisses the
        // success dialog with OK; assertTrue checks that the OK button had a click listener.
        click(review, R.id.buttonconfirm);
        Addcomment comment = next(review, Addcomment.class);
        click(comment, R.id.buttonadcomnt);
        assertTrue(latestDialog().findViewById(R.id.btnOk).performClick());
        return next(comment, MainActivity.class);
    }

    static View line(ConfirmActivity confirm, String item) {
        // Finds the named item's row in the review list so that its edit or delete button can be
        // pressed.
        return FieldWorkJobsTest.item(confirm.findViewById(R.id.confirmlv), item);
    }

    @Test
    public void j24_addItemWithQuantity_computesExciseDiscountVatAndTotalAndKeepsTheLine() {
        Productts items = beverages(loginAsSalesman());
        tapItem(items.findViewById(R.id.productlv), "Valley Mango Juice 1L");
        FinalAddProduct add = next(items, FinalAddProduct.class);
        assertEquals("Asan Kirana Pasal", shown(add, R.id.outletnametv));
        // Typing the quantity updates the figures at once, before saving: for 2 bottles, 18.0
        // excise, no discount, 49.14 VAT and 427.14 total, where 49.14 is 13% of 378 and 378 plus
        // 49.14 gives 427.14.
        type(add, R.id.qntyedt, "2");
        assertEquals("18.0 0.0 49.14 427.14", shown(add, R.id.excisetv) + " " + shown(add, R.id.discountAmountTv) + " "
                + shown(add, R.id.taxtv) + " " + shown(add, R.id.totaltv));
        click(add, R.id.buttonadprod);
        Productts again = next(add, Productts.class);
        // The saved row keeps the outlet, route, group and item codes with the computed amounts;
        // status_flag 0 marks the line as not yet confirmed.
        assertEquals("GL101|1|G2|P201|2|18|13|49.14|427.14|0|Asan Kirana Pasal", q("select outlet_code, route_code, product_group_id,"
                + " item_code, item_qty_ordered, exercise_amount, tax_rate, tax_amount, total, status_flag, gl_desc from ordered_items"));
        // Adding a line alone leaves the outlet's progress entry at 0, 0 and NA.
        assertEquals("0|0|NA", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL101'"));
        // A second tap on an added item only shows a toast, keeps the row tinted with the
        // orders_add color and starts no screen.
        View row = tapItem(again.findViewById(R.id.productlv), "Valley Mango Juice 1L");
        assertEquals("Item added already. You can edit it from confirm order page.", ShadowToast.getTextOfLatestToast());
        assertEquals(ContextCompat.getColor(again, R.color.orders_add), ((ColorDrawable) row.getBackground()).getColor());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void j24_j25_rules_noQuantityNoLine_andNoLinesNothingToConfirm() {
        Productts items = beverages(loginAsSalesman());
        // With no lines yet, the fab shows a toast instead of opening the review.
        click(items, R.id.fabprod);
        assertEquals("No item to confirm.", ShadowToast.getTextOfLatestToast());
        tapItem(items.findViewById(R.id.productlv), "Fizz Cola 500ml");
        FinalAddProduct add = next(items, FinalAddProduct.class);
        // Saving with an empty quantity, and then with 0.0, is refused with the same toast, and no
        // row is written.
        click(add, R.id.buttonadprod);
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast());
        type(add, R.id.qntyedt, "0.0");
        click(add, R.id.buttonadprod);
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("ordered_items"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void j25_reviewEditAndDeleteUnconfirmedLines() {
        ConfirmActivity confirm = review(twoLines(asanQuickOrder(loginAsSalesman())));
        assertEquals("Asan Kirana Pasal", confirm.getSupportActionBar().getTitle());
        // 703.99 is both lines together: 427.14 for the juice plus 276.85 for the 10 noodles.
        assertEquals("703.99", shown(confirm, R.id.overalltotal));

        assertTrue(line(confirm, "Himali Chicken Noodles 70g").findViewById(R.id.editbutn).performClick());
        EditUnconfirmedProductDetail edit = next(confirm, EditUnconfirmedProductDetail.class);
        // Raising the noodles to 20 gives a 10.00 discount, 63.70 VAT (13% of 490) and a 553.70
        // line total.
        type(edit, R.id.qntyedt, "20");
        assertEquals("10.00 63.70 553.70", shown(edit, R.id.discountAmountTv) + " " + shown(edit, R.id.taxtv) + " " + shown(edit, R.id.totaltv));
        click(edit, R.id.buttonadprod);
        // Saving returns to a new review, whose total of 980.84 is 553.70 plus the juice's 427.14.
        confirm = next(edit, ConfirmActivity.class);
        assertEquals("Asan Kirana Pasal", confirm.getSupportActionBar().getTitle());
        assertEquals("980.84", shown(confirm, R.id.overalltotal));

        assertTrue(line(confirm, "Valley Mango Juice 1L").findViewById(R.id.deletebutn).performClick());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work the delete posts to the main looper run before the total is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("553.70", shown(confirm, R.id.overalltotal));
        // Only the noodles line is left, with its edited quantity of 20.
        assertEquals("P101|20", q("select item_code, item_qty_ordered from ordered_items"));
        assertTrue(line(confirm, "Himali Chicken Noodles 70g").findViewById(R.id.deletebutn).performClick());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the last line leaves the review for the same outlet's product group list, and
        // the table is then empty.
        assertEquals("Asan Kirana Pasal", next(confirm, ProductGroup.class).getSupportActionBar().getTitle());
        assertEquals(0, count("ordered_items"));
    }

    @Test
    public void j26_confirmOrder_byPhoneWithComment_thenTheSyncStoresItOnTheServer_evenOnceTheOutletIsOpenedAgain() {
        ConfirmActivity confirm = review(twoLines(asanQuickOrder(loginAsSalesman())));
        click(confirm, R.id.buttonconfirm);
        Addcomment comment = next(confirm, Addcomment.class);
        click(comment, R.id.byphonelayout);
        click(comment, R.id.byphonelayout);
        type(comment, R.id.commentedt, "Deliver on Friday");
        click(comment, R.id.buttonadcomnt);
        assertTrue(latestDialog().findViewById(R.id.btnOk).performClick());
        MainActivity main = next(comment, MainActivity.class);
        // The saved rows must carry By Phone and the typed comment; confirmation sets status_flag
        // to 1 on both lines and gives them one voucher id in the form of a date and time.
        String voucher = q("select distinct voucher_id from ordered_items where status_flag='1' and orderby='By Phone' and comment='Deliver on Friday'");
        assertTrue(voucher, voucher.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The confirmation is also logged as an event in the activity table.
        assertEquals("order confirmed", q("select event from activity where event='order confirmed'"));
        // Reopening the outlet before the sync must not lose or undo the confirmed order.
        asanQuickOrder(main);  // the outlet opened again from the route list before the sync

        // Counting the stored orders first means the new one is the row at index before once the
        // download menu action has uploaded it.
        int before = server.store().rows("orders").size();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> server.store().rows("orders").size() > before);
        JsonObject order = server.store().rows("orders").get(before);
        // The server order carries the Db, Agent and Outlet codes, the order type, the comment,
        // the voucher id as OrderId and a Pending status, with both lines.
        assertEquals("HIMAL01 102 GL101 By Phone Deliver on Friday " + voucher + " Pending", order.get("Db").getAsString() + " "
                + order.get("Agent").getAsString() + " " + order.get("Outlet").getAsString() + " " + order.get("OrderBy").getAsString()
                + " " + order.get("Comment").getAsString() + " " + order.get("OrderId").getAsString() + " " + order.get("Status").getAsString());
        assertEquals(2, order.getAsJsonArray("Lines").size());
    }

    @Test
    public void j27_todaysOrders_theAgentsDayFromTheOrderReport_andConfirmedUnsyncedOrdersByOutlet() {
        // Confirms the two lines by visit through the helper and lands on the dashboard.
        MainActivity main = confirm(review(twoLines(asanQuickOrder(loginAsSalesman()))));
        click(main, R.id.cardview3);
        TodaysOrder today = next(main, TodaysOrder.class);
        RecyclerView agents = today.findViewById(R.id.recyclerView);
        // Before the sync, the agent list holds only the order downloaded at login, while the
        // just-confirmed order shows under its outlet with NA as its voucher number.
        assertEquals("Sita Sharma|Total : 1790|", rows(agents));  // SO-1012, downloaded at login
        tapRow(agents, "Sita Sharma", R.id.names);
        ExpandableListView list = today.findViewById(R.id.todayOrdrExpList);
        shadowOf(list).populateItems();
        assertEquals("Asan Kirana Pasal|2 SKUS|2 Brands|Total Rs 703.99|VNo:NA|", texts(list.getChildAt(0)));
        // A group must be expanded and the list repopulated before its line rows exist to be read.
        list.expandGroup(0);
        shadowOf(list).populateItems();
        String lines = texts(list);
        assertTrue(lines, lines.contains("Himali Chicken Noodles 70g|") && lines.contains("Qty 2|") && lines.contains("Rs. 427.14|"));
        // Back from the order list returns to the agent list without leaving the screen.
        today.onBackPressed();
        assertEquals("back shows the agents again", View.VISIBLE, agents.getVisibility());
        assertFalse(today.isFinishing());

        // After the sync the agent's total rises from 1790 to 2494, which is the confirmed 703.99
        // rounded.
        syncAndFetch(main);
        click(main, R.id.cardview3);
        TodaysOrder again = next(main, TodaysOrder.class);
        assertEquals("Sita Sharma|Total : 2494|", rows(again.findViewById(R.id.recyclerView)));
        again.onBackPressed();
        // A second back, from the agent list itself, finishes the screen.
        assertTrue("back from the agent list leaves", again.isFinishing());
    }

    @Test
    public void j29_confirmOrderTabAndOrderMenuTab_hostedAsAndroidHostsFragments() {
        MainActivity main = loginAsSalesman();
        OutletTab tab = asanVisit(main);
        twoLines(asanQuickOrder(main));
        // The confirm tab fragment is attached by hand to the tab activity's content view, and it
        // must show the same two lines and 703.99.
        OurFragment confirmTab = tab.newOurFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, confirmTab).commitNow();
        assertEquals("703.99", ((TextView) confirmTab.getView().findViewById(R.id.overalltotal)).getText().toString());
        assertEquals(2, ((ListView) confirmTab.getView().findViewById(R.id.confirmlv)).getAdapter().getCount());
        assertTrue(confirmTab.getView().findViewById(R.id.buttonconfirm).performClick());
        // Confirming from the tab returns to the outlet tab, unlike the quick-order helper's
        // return to the dashboard, and records both lines By Visit on route 1.
        Addcomment comment = next(tab, Addcomment.class);
        click(comment, R.id.buttonadcomnt);
        assertTrue(latestDialog().findViewById(R.id.btnOk).performClick());
        assertEquals("Asan Kirana Pasal", next(comment, OutletTab.class).getSupportActionBar().getTitle());
        assertEquals("2", q("select count(*) from ordered_items where status_flag='1' and route_code='1' and outlet_code='GL101' and orderby='By Visit'"));

        // A plain FragmentActivity built through its lifecycle is enough to host OrderFragment,
        // which shows a menu of three entries.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        ListView menu = host.findViewById(R.id.orderlistview);
        shadowOf(menu).populateItems();
        assertEquals(3, menu.getChildCount());
        assertEquals("2|Add Order|Add order to the outlet|", texts(menu.getChildAt(1)));
    }
}
