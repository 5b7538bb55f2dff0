/*
 * Drives the regional manager's side of the app through Robolectric. A login as the manager lands
 * on the approval home, whose sales order button opens the pending list, and each test then checks
 * both the screens and the fake server's "orders" rows. The helpers share one pattern: act on a
 * view, then wait with idleUntil for the server reply or toast before asserting, because the lists
 * fill in only after a reply arrives.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.approvalactiviti.ApprovalActivity;
import com.valdatia.omssmartsaleman.approvalactiviti.SalesOrderActivity;
import com.valdatia.omssmartsaleman.approvalactiviti.UserDetailsOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J61 the regional manager's home, J62 approving pending orders, J63 lowering an order line's quantity. */
public class ManagerJobsTest extends AppTest {

    /** J61: the launcher and the login as the regional manager. */
    private ApprovalActivity loginAsManager() {
        // Types the manager's credentials into the login fields and taps the button; next is then
        // expected to return the activity the login started, typed as the approval home.
        LoginActivity login = openLogin();
        type(login, R.id.username, MANAGER);
        type(login, R.id.password, MANAGER_PASSWORD);
        click(login, R.id.buttonLogin);
        return next(login, ApprovalActivity.class);
    }

    /** The screen's list, once the server's reply is in. */
    private static ListView listed(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // The adapter is set only once the reply is in, so polling for it avoids reading an empty
        // list.
        idleUntil(() -> list.getAdapter() != null);
        // Robolectric runs no layout pass, so child views for getChildAt exist only after
        // populateItems builds them from the adapter.
        shadowOf(list).populateItems();
        return list;
    }

    private static String text(View parent, int id) {
        // The found view must be a TextView or a subclass; any other view fails with a
        // ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JsonObject order(String vno) {
        // Scans every stored order in turn and returns the first whose Vno matches; an unknown
        // number fails the test with the number as its message.
        for (JsonObject o : server.store().rows("orders")) {
            if (o.get("Vno").getAsString().equals(vno)) {
                return o;
            }
        }
        throw new AssertionError(vno);
    }

    /** Ticks the row's box and confirms the approval with a comment. */
    private static void approve(ListView orders, int row, String comment) {
        // Clicking the row's checkbox opens the confirm dialog, which is then fetched as the
        // latest dialog shown.
        orders.getChildAt(row).findViewById(R.id.ch_box).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) confirm.findViewById(R.id.text_approved)).setText(comment);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Approved Completed...".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record means the next approve cannot match this toast and must wait
        // for its own.
        ShadowToast.reset();
    }

    @Test
    public void j61_regionalManagerLogsInToTheApprovalHome() {
        ApprovalActivity home = loginAsManager();
        assertEquals("Approval", home.getSupportActionBar().getTitle());
        click(home, R.id.btn_sales_order);
        next(home, SalesOrderActivity.class);
    }

    @Test
    public void j62_approvedOrderLeavesThePendingList() {
        ApprovalActivity home = loginAsManager();
        click(home, R.id.btn_sales_order);
        ListView orders = listed(next(home, SalesOrderActivity.class), R.id.recycler_view);
        // The fake server starts with three pending orders, and SO-1010 by Sita Sharma is listed
        // first.
        assertEquals(3, orders.getAdapter().getCount());
        View first = orders.getChildAt(0);
        assertEquals("SO-1010", text(first, R.id.text_vno));
        assertEquals("Sita Sharma", text(first, R.id.text_agentdesc));

        approve(orders, 0, "Stock checked");
        // Approving drops the count from 3 to 2 in place, and the server row records both the new
        // status and the comment as RmComment.
        assertEquals(2, orders.getAdapter().getCount());
        assertEquals("Approved", order("SO-1010").get("Status").getAsString());
        assertEquals("Stock checked", order("SO-1010").get("RmComment").getAsString());

        // Opening the list again from the home fetches it anew, so 2 rows with SO-1011 first shows
        // the approval was kept on the server.
        click(home, R.id.btn_sales_order);
        ListView again = listed(next(home, SalesOrderActivity.class), R.id.recycler_view);
        assertEquals(2, again.getAdapter().getCount());
        assertEquals("SO-1011", text(again.getChildAt(0), R.id.text_vno));
    }

    @Test
    public void j62_withNothingPendingTheListSendsTheManagerHome() {
        ApprovalActivity home = loginAsManager();
        click(home, R.id.btn_sales_order);
        ListView orders = listed(next(home, SalesOrderActivity.class), R.id.recycler_view);
        // Approves whatever sits in row 0 on each pass; populateItems rebuilds the children so
        // that row 0 is the next pending order and not the stale view of the one just removed.
        for (int i = 0; i < 3; i++) {
            approve(orders, 0, "");
            shadowOf(orders).populateItems();
        }
        // With all three approved, opening the list should start the approval home, show the toast
        // and finish the empty list screen.
        click(home, R.id.btn_sales_order);
        SalesOrderActivity empty = next(home, SalesOrderActivity.class);
        next(empty, ApprovalActivity.class);
        assertEquals("No Data Available For Approval...", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void j63_lowerTheQuantityOfAnOrderLine() {
        ApprovalActivity home = loginAsManager();
        click(home, R.id.btn_sales_order);
        SalesOrderActivity list = next(home, SalesOrderActivity.class);
        // Opens the details of the first pending order, SO-1010, whose first line holds 24
        // noodles.
        listed(list, R.id.recycler_view).getChildAt(0).findViewById(R.id.text_view_details).performClick();
        UserDetailsOrderActivity details = next(list, UserDetailsOrderActivity.class);
        ListView lines = listed(details, R.id.list_view_details);
        View line = lines.getChildAt(0);
        assertEquals("Himali Chicken Noodles 70g", text(line, R.id.text_pdesc));
        assertEquals("24", text(line, R.id.text_qty));

        line.findViewById(R.id.text_edit).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        // Each minus click lowers the dialog's quantity by one, so four clicks take 24 to 20.
        for (int i = 0; i < 4; i++) {
            edit.findViewById(R.id.minus).performClick();
        }
        assertEquals("20", ((TextView) edit.findViewById(R.id.ed_qty)).getText().toString());
        ((EditText) edit.findViewById(R.id.text_comment)).setText("Short stock");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "Update Quantity Successfully ...".equals(ShadowToast.getTextOfLatestToast()));
        // The row changes only after the server replies, hence a second wait on the row's own
        // text.
        idleUntil(() -> "20".equals(text(line, R.id.text_qty)));
        // Only the edited line changes; the second line keeps its 24.
        assertEquals("24", text(lines.getChildAt(1), R.id.text_qty));
        // getView with no recycled view builds the row afresh from the adapter's data, showing
        // that the 20 is held in the data and not only painted on the old view.
        assertEquals("the line keeps it when rebound", "20", text(lines.getAdapter().getView(0, null, lines), R.id.text_qty));

        JsonObject noodles = order("SO-1010").getAsJsonArray("Lines").get(0).getAsJsonObject();
        assertEquals(20, noodles.get("Qty").getAsDouble(), 0);
        // 553.70 is the same line total OrderJobsTest expects for 20 of these noodles.
        assertEquals(553.70, noodles.get("TotalAmt").getAsDouble(), 0.001);
        assertEquals("Short stock", order("SO-1010").get("RmComment").getAsString());
    }
}
