/*
 * Robolectric tests that drive the salesman app's report and target screens against the test
 * server and local database the base class provides, then compare each screen's figures with the
 * seeded orders. Static helpers lay out RecyclerViews and whole screens at fixed sizes, find rows
 * by their shown text, read pie chart entries and pick dates in dialogs. Most tests chain these
 * helpers: log in, tap a dashboard card, wait for a download, tap a row, then read the next
 * screen. orderAndSync writes one order straight into the local database and starts the
 * dashboard's download, so a test can follow a fresh order through every report.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hornet.dateconverter.DateConverter;
import com.valdatia.omssmartsaleman.Fragment.CalendarFragment;
import com.valdatia.omssmartsaleman.Model.ReportPojo.ReportDataItem;
import com.valdatia.omssmartsaleman.Model.SalesDateWiseModel;
import com.valdatia.omssmartsaleman.activity.AgentTargetActivity;
import com.valdatia.omssmartsaleman.activity.AgentTargetDetailsActivity;
import com.valdatia.omssmartsaleman.activity.CoverageProductivity;
import com.valdatia.omssmartsaleman.activity.CoverageProductivityDetails;
import com.valdatia.omssmartsaleman.activity.CustomerTargetDetails;
import com.valdatia.omssmartsaleman.activity.GLDescDetails;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.TodayVoucherNoActivity;
import com.valdatia.omssmartsaleman.activity.VerifyOrderActivity;
import com.valdatia.omssmartsaleman.approvalactiviti.ApprovalActivity;
import com.valdatia.omssmartsaleman.field_work.CustomerTargetFragment;
import com.valdatia.omssmartsaleman.field_work.OutletTab;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.report.MonthlyReport;
import com.valdatia.omssmartsaleman.report.MonthlySalesmanReport;
import com.valdatia.omssmartsaleman.report.Report;
import com.valdatia.omssmartsaleman.report.ReportDetails;
import com.valdatia.omssmartsaleman.report.ReportNew;
import com.valdatia.omssmartsaleman.report.ReportOutletDetails;
import com.valdatia.omssmartsaleman.report.ReportOutletName;
import com.valdatia.omssmartsaleman.report.TodayDateWiseActivity;
import com.valdatia.omssmartsaleman.target_history.TargetHistory;
import com.valdatia.omssmartsaleman.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** J43–J53: order reports, sales by date, pending orders, coverage, targets. */
public class ReportTargetJobsTest extends AppTest {

    /** J24–J26 and J10 reached cheaply: the order screens' UserDb calls for 10 x P101 at Asan Kirana Pasal (net 276.85), then the dashboard's sync. */
    static String orderAndSync(MainActivity main) {
        // The timestamp fills the order's date fields and is also the returned value; the first
        // test then waits for a server order whose OrderId equals this string.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        UserDb userDb = new UserDb(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = userDb.getWritableDatabase();
        // The ordered line carries a net of 276.85, which the order report later shows as 277.0
        // and which the month's achievement must grow by.
        userDb.insertOrderedItems("GL101", "1", "G1", "P101", "10", "25", "0", "0", "5", "2", "13", "31.85", "276.85", "0",
                "Asan Kirana Pasal", "Himali Chicken Noodles 70g", now, db);
        // The details row is inserted here so that updateOrderDetails can rewrite it with the
        // visit mode and both timestamps; all three calls share one writable database handle.
        userDb.insertOrderDetails("1", "GL101", "27.7172", "85.324", "add_product", "", "0", now, "Asan Kirana Pasal",
                "Himali Chicken Noodles 70g", db);
        userDb.updateOrderDetails("1", "GL101", "", "By Visit", "27.7172", "85.324", now, now, db);
        // Selecting the dashboard's download item starts the sync; callers wait for its effect
        // with idleUntil rather than assuming it has finished when this returns.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        return now;
    }

    /**
     * Lays the list out 1080 wide and 6000 tall so the adapter binds rows that far down;
     * findViewHolderForAdapterPosition only finds holders of laid-out rows, so a position below
     * that height gives null and itemView then throws. Each call measures again, so it reflects
     * the adapter's latest data.
     */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lays out a screen or fragment view as a frame would, and lets what that posts run. */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idleFor(50);
        return root;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * An unset adapter counts as zero rows, which lets idleUntil poll a list before its download
     * has attached an adapter.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The view must exist and be a TextView; a missing id fails with a NullPointerException and
     * any other view type with a ClassCastException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Index of the row whose text view {@code id} shows {@code value}. */
    static int find(RecyclerView list, int id, String value) {
        // Each row checked triggers a fresh measure and layout; the first match wins, so duplicate
        // texts return the lowest index, and no match ends in an AssertionError naming the value.
        for (int i = 0; i < rows(list); i++) if (text(row(list, i), id).equals(value)) return i;
        throw new AssertionError("no row " + value);
    }

    /**
     * Uses the device locale's long date form, which is the text the date rows are matched against
     * with find.
     */
    static String longDate(Activity activity, Date date) {
        return android.text.format.DateFormat.getLongDateFormat(activity).format(date);
    }

    /**
     * Walks the support manager's fragments in the order it lists them and returns the first of
     * the type; none attached ends in an AssertionError naming the type.
     */
    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns null when the chart has no data, which the daily target check asserts; otherwise the
     * values of the data set's first two entries, read as achieved and remaining, so a chart with
     * fewer than two entries throws.
     */
    static float[] pie(View root) {
        PieChart chart = root.findViewById(R.id.piechart);
        if (chart.getData() == null) return null;
        List<PieEntry> entries = chart.getData().getDataSet().getValues();
        return new float[]{entries.get(0).getValue(), entries.get(1).getValue()};
    }

    /** J44's date pickers: a tap on the field's calendar icon, then the picked date. */
    static void pickDate(Report report, int field, int year, int month, int day) {
        EditText edit = report.findViewById(field);
        // An ACTION_UP at the field's right edge, where its calendar icon sits, opens the
        // DatePickerDialog that the next line takes as the latest dialog shown.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, edit.getRight(), 1, 0));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so a month argument of 10 is passed as 9.
        dialog.updateDate(year, month - 1, day);
        // Pressing the positive button hands the date back to the screen, and idleFor lets the
        // resulting work run before the caller reads the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    boolean serverHasOrder(String orderId) {
        // Scans every row the test server stored under orders; rows without an OrderId are skipped
        // so getAsString is never called on a missing member.
        for (JsonObject o : server.store().rows("orders")) if (o.has("OrderId") && o.get("OrderId").getAsString().equals(orderId)) return true;
        return false;
    }

    /**
     * Follows one fresh order through the target, order report and date-wise sales screens,
     * reading the month's achievement before and after so the difference isolates that order's
     * amount.
     */
    @Test
    public void j43_j44_j46_j51_orderSyncedTodayShowsInOrderReportTodaysSalesAndTarget() {
        MainActivity main = loginAsSalesman();
        // J51 before the order: target against achievement, and Sita's months (row 0: Asan Kirana Pasal, this month)
        click(main, R.id.cardview7);
        AgentTargetActivity targets = next(main, AgentTargetActivity.class);
        RecyclerView targetList = targets.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(targetList) > 0);
        row(targetList, 0).findViewById(R.id.layoutItem).performClick();
        AgentTargetDetailsActivity months = next(targets, AgentTargetDetailsActivity.class);
        // Row 0's achieved amount is read before the order exists; after the sync it must be
        // exactly 276.85 higher.
        double before = Double.parseDouble(text(row(months.findViewById(R.id.recyclerView), 0), R.id.aAmt));

        String orderId = orderAndSync(main);
        // Waiting on the server's stored orders, not on a fixed time, makes every later download
        // include the new order.
        idleUntil(() -> serverHasOrder(orderId));

        // J43: the agents of the downloaded order report
        click(main, R.id.cardview6);
        ReportNew reportNew = next(main, ReportNew.class);
        // The order report fills only from this download, so its agent list stays empty until the
        // menu action runs.
        reportNew.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        RecyclerView agents = reportNew.findViewById(R.id.reportRecyclerView);
        idleUntil(() -> rows(agents) > 0);
        // A salesman login yields one agent, unlike the manager test below, which sees two.
        assertEquals(1, rows(agents));
        View agent = row(agents, 0).findViewById(R.id.username);
        assertEquals("Sita Sharma", ((TextView) agent).getText().toString());
        agent.performClick();

        // J44: the last seven days' dates, today's outlets (also the seed's order at Jawalakhel Wholesale), the lines
        Report report = next(reportNew, Report.class);
        RecyclerView dates = report.findViewById(R.id.reportRecyclerView);
        row(dates, find(dates, R.id.reportDateText, longDate(report, new Date()))).performClick();
        ReportOutletName outlets = next(report, ReportOutletName.class);
        RecyclerView outletList = outlets.findViewById(R.id.reportOutletNameRecyclerView);
        // Two outlets appear for today: the fresh order's outlet and the seed's order of today at
        // another outlet.
        assertEquals(2, rows(outletList));
        row(outletList, find(outletList, R.id.reportOutletName, "Asan Kirana Pasal")).performClick();
        ReportDetails details = next(outlets, ReportDetails.class);
        // The net of 276.85 shows here as 277.0, so the screen's total is rounded before it is
        // displayed.
        assertEquals("Total Rs  277.0", text(screen(details), R.id.reportTotalAmount));
        View line = row(details.findViewById(R.id.reportDetailsRecyclerView), 0);
        assertEquals("Himali Chicken Noodles 70g", text(line, R.id.reportItemName));
        assertEquals("Qty: 10", text(line, R.id.reportItemQuantity));

        // J46: today's sales with the seed's order of today (24 x Fizz Cola: 1789.92), and the date's vouchers
        click(main, R.id.today_report);
        TodayDateWiseActivity byDate = next(main, TodayDateWiseActivity.class);
        ListView dateList = byDate.findViewById(R.id.list_view);
        idleUntil(() -> dateList.getAdapter() != null);
        // populateItems makes the ListView build its child rows without a real layout pass, so
        // getChildAt(0) returns a row to read.
        shadowOf(dateList).populateItems();
        View todayRow = dateList.getChildAt(0);
        // Today's quantity adds the new 10 to the seed's 24, and its net is 276.85 + 1789.92 =
        // 2066.77.
        assertEquals("Qty: 34", text(todayRow, R.id.txt_qty));
        assertEquals("Rs: 2066.77", text(todayRow, R.id.txt_net_amt));
        todayRow.performClick();
        TodayVoucherNoActivity vouchers = next(byDate, TodayVoucherNoActivity.class);
        ListView voucherLines = vouchers.findViewById(R.id.list_view_voucher);
        idleUntil(() -> voucherLines.getAdapter() != null);
        // Two voucher lines, one per order placed today.
        assertEquals(2, voucherLines.getAdapter().getCount());
        assertEquals("2066.77", text(screen(vouchers), R.id.txt_net_amt));

        // J51 after the sync: the month's achievement grew by the order's amount
        RecyclerView.Adapter old = targetList.getAdapter();
        targets.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> targetList.getAdapter() != old);
        row(targetList, 0).findViewById(R.id.layoutItem).performClick();
        months = next(targets, AgentTargetDetailsActivity.class);
        double after = Double.parseDouble(text(row(months.findViewById(R.id.recyclerView), 0), R.id.aAmt));
        // The 0.005 tolerance absorbs double rounding in sums such as before + 276.85.
        assertEquals(before + 276.85, after, 0.005);
    }

    @Test
    public void j43_managerGetsHisAgentsAndADateShowsOnlyTheTappedAgentsOutlets() {
        LoginActivity login = openLogin();
        type(login, R.id.username, MANAGER);
        type(login, R.id.password, MANAGER_PASSWORD);
        click(login, R.id.buttonLogin);
        next(login, ApprovalActivity.class);
        // a manager's login leads to the approvals, not the dashboard: the report as Android starts it
        ReportNew reportNew = Robolectric.buildActivity(ReportNew.class).setup().get();
        reportNew.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        RecyclerView agents = reportNew.findViewById(R.id.reportRecyclerView);
        idleUntil(() -> rows(agents) > 0);
        // A manager's download lists two agents, so the wanted row is found by name rather than
        // taken at index 0.
        assertEquals(2, rows(agents));
        row(agents, find(agents, R.id.username, "Sita Sharma")).findViewById(R.id.username).performClick();
        Report report = next(reportNew, Report.class);
        RecyclerView dates = report.findViewById(R.id.reportRecyclerView);
        assertEquals(4, rows(dates));  // Sita's orders 5, 2, 1 and 0 days ago
        // yesterday both agents ordered: Sita at New Road Mart, Hari at Lagankhel Grocery
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        row(dates, find(dates, R.id.reportDateText, longDate(report, yesterday.getTime()))).performClick();
        RecyclerView outlets = next(report, ReportOutletName.class).findViewById(R.id.reportOutletNameRecyclerView);
        // The other agent also ordered yesterday, yet only one outlet shows, so the outlet screen
        // lists only the tapped agent's orders for that date.
        assertEquals(1, rows(outlets));
        assertEquals("New Road Mart", text(row(outlets, 0), R.id.reportOutletName));
    }

    @Test
    public void j44_dateFilterKeysTheWholeMonth() {
        // Seeds three report rows for one agent directly into the local table, with no download,
        // each in a different month; the first lies months before the range picked below.
        UserDb userDb = new UserDb(app);
        String json = "[{'VDate':'2024-01-05T00:00:00','AgentDesc':'Sita Sharma','GlDesc':'Asan Kirana Pasal','TermDetails':[]},"
                + "{'VDate':'2024-10-02T00:00:00','AgentDesc':'Sita Sharma','GlDesc':'Asan Kirana Pasal','TermDetails':[]},"
                + "{'VDate':'2024-11-05T00:00:00','AgentDesc':'Sita Sharma','GlDesc':'Asan Kirana Pasal','TermDetails':[]}]";
        userDb.insertReportDataItem(Arrays.asList(new Gson().fromJson(json, ReportDataItem[].class)), userDb.getWritableDatabase());
        // The agentDesc extra selects whose rows the screen lists, which is how the agent list
        // opens it.
        Report report = Robolectric.buildActivity(Report.class, new Intent(app, Report.class).putExtra("agentDesc", "Sita Sharma")).setup().get();
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter_date));
        assertEquals(View.VISIBLE, report.findViewById(R.id.layout_filter).getVisibility());
        // The range runs from the first day of one month to the last day of the next, so the two
        // later rows fall inside it and the earliest does not.
        pickDate(report, R.id.edt_start_date, 2024, 10, 1);
        pickDate(report, R.id.edt_end_date, 2024, 11, 30);
        // The field shows the pick as year/month/day with zero-padded parts.
        assertEquals("2024/10/01", ((EditText) report.findViewById(R.id.edt_start_date)).getText().toString());
        click(report, R.id.img_filter);
        RecyclerView dates = report.findViewById(R.id.reportRecyclerView);
        assertEquals(2, rows(dates));  // October and November, not January
    }

    @Test
    public void j45_monthlySummaryPerSalesmanAndItsRefreshKeepsTheOrderReport() {
        MainActivity main = loginAsSalesman();
        click(main, R.id.cardview6);
        ReportNew reportNew = next(main, ReportNew.class);
        reportNew.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> reportNew.findViewById(R.id.fab1).getVisibility() == View.VISIBLE);
        click(reportNew, R.id.fab1);
        MonthlyReport monthly = next(reportNew, MonthlyReport.class);
        RecyclerView names = monthly.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(names) > 0);
        RecyclerView.Adapter old = names.getAdapter();
        monthly.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        // The summary's own refresh replaces its adapter; keeping the old one lets the wait end
        // only on the new data.
        idleUntil(() -> names.getAdapter() != old);
        assertEquals(1, rows(names));
        View name = row(names, 0).findViewById(R.id.username);
        assertEquals("Sita Sharma", ((TextView) name).getText().toString());
        name.performClick();
        RecyclerView months = next(monthly, MonthlySalesmanReport.class).findViewById(R.id.recyclerView);
        double sum = 0;
        // Each amount carries a "Rs : " prefix that is stripped before parsing; the months add up
        // to the seed's total for the salesman, the same 18954.98 the overall target tab shows as
        // achieved.
        for (int i = 0; i < rows(months); i++) sum += Double.parseDouble(text(row(months, i), R.id.amount).replace("Rs : ", ""));
        assertEquals(18954.98, sum, 0.005);  // all of Sita's orders of the seed, the latest 100 days ago
        // the summary's refresh left the order report's rows: the agent still has her dates
        RecyclerView agents = reportNew.findViewById(R.id.reportRecyclerView);
        // Reading the order report's list again after the summary's download shows that download
        // left the report rows in place, since the agent still opens four dates.
        row(agents, 0).findViewById(R.id.username).performClick();
        assertEquals(4, rows(next(reportNew, Report.class).findViewById(R.id.reportRecyclerView)));
    }

    @Test
    public void j47_pendingOrdersToVerifyAndACustomersLines() {
        MainActivity main = loginAsSalesman();
        click(main, R.id.cardview5);
        VerifyOrderActivity verify = next(main, VerifyOrderActivity.class);
        RecyclerView customers = verify.findViewById(R.id.verifyReportRecyclerView);
        idleUntil(() -> rows(customers) > 0);
        assertEquals(2, rows(customers));  // New Road Mart (SO-1010), Jawalakhel Wholesale (SO-1012)
        // The tap lands on the name view inside the row, as in the order report's agent list.
        row(customers, find(customers, R.id.reportItemName, "New Road Mart")).findViewById(R.id.reportItemName).performClick();
        GLDescDetails lines = next(verify, GLDescDetails.class);
        assertEquals("2 SKUS", text(screen(lines), R.id.reportTotalItems));
        assertEquals("Total Rs  2230.62", text(screen(lines), R.id.reportTotalAmount));
        View line = row(lines.findViewById(R.id.recyclerView), 0);
        assertEquals("Himali Chicken Noodles 70g", text(line, R.id.reportItemName));
        // Quantities show with two decimals here, unlike the order report's whole "Qty: 10".
        assertEquals("Qty: 24.00", text(line, R.id.reportItemQuantity));
        assertEquals(" Rs: 664.44", text(line, R.id.reportTotalAmount));
    }

    @Test
    public void j48_coverageAndProductivityPerAgentAndPerDay() {
        MainActivity main = loginAsSalesman();
        click(main, R.id.cardview4);
        CoverageProductivity coverage = next(main, CoverageProductivity.class);
        coverage.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        RecyclerView agents = coverage.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(agents) > 0);
        View agent = row(agents, 0);
        // 8 route-days of Sita's orders and visits, 3 outlets a route: 10 outlets covered, 8 ordered from
        assertEquals("Sita Sharma", text(agent, R.id.agent));
        assertEquals("24", text(agent, R.id.tarOut));
        assertEquals("10", text(agent, R.id.cov));
        assertEquals("8", text(agent, R.id.pro));
        // Both percentages divide by the 24 target outlets, 8 route-days of 3 each: coverage 10 /
        // 24 = 41.67 and productivity 8 / 24 = 33.33, to two decimals.
        assertEquals("41.67", text(agent, R.id.perCov));
        assertEquals("33.33", text(agent, R.id.perPro));
        agent.findViewById(R.id.llAgent).performClick();
        RecyclerView days = next(coverage, CoverageProductivityDetails.class).findViewById(R.id.recyclerView);
        // One detail row per route-day, today's first, each naming its route.
        assertEquals(8, rows(days));
        View today = row(days, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(today, R.id.agent));
        assertEquals("Jawalakhel - Ekantakuna", text(today, R.id.route));
    }

    @Test
    public void j49_outletOrderReportFragmentsShowTheDownloadedOrderReport() {
        // Places a two-line quick order at the seeded outlet through the order screens, syncs it
        // and fetches the report back, using helpers of two other test classes.
        syncAndFetch(OrderJobsTest.confirm(OrderJobsTest.review(OrderJobsTest.twoLines(FieldWorkJobsTest.asanQuickOrder(loginAsSalesman())))));
        // A plain FragmentActivity hosts both fragments; its intent carries the outlet code and
        // name, and the summary shows that name.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, new Intent(app, FragmentActivity.class)
                .putExtra("OutletCode", "GL101").putExtra("OutletNameActivity", "Asan Kirana Pasal")).setup().get();
        com.valdatia.omssmartsaleman.Fragment.Report todays = new com.valdatia.omssmartsaleman.Fragment.Report();
        CalendarFragment byDate = new CalendarFragment();
        // commitNow attaches both fragments synchronously, so their views exist on the next line
        // without idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, todays).add(android.R.id.content, byDate).commitNow();
        View summary = todays.getView();
        assertEquals("Asan Kirana Pasal", text(summary, R.id.reportOutletName));
        assertEquals("2  SKUS", text(summary, R.id.reportTotalItems));
        assertEquals("2  Brands", text(summary, R.id.reportTotalBrands));
        // The total shows without decimals here, unlike the order report's "Total Rs  277.0".
        assertEquals("Total Rs  704", text(summary, R.id.reportTotalAmount));
        assertEquals(2, rows(summary.findViewById(R.id.fragmentReportRecyclerView)));
        ExpandableListView dates = byDate.getView().findViewById(R.id.calendarExpList);
        assertEquals(3, dates.getExpandableListAdapter().getGroupCount());  // today, SO-1007 five days ago, SO-1001
        assertEquals(2, dates.getExpandableListAdapter().getChildrenCount(0));
        // The two newest date groups each hold two lines: today's two-line order and the one five
        // days ago.
        assertEquals(2, dates.getExpandableListAdapter().getChildrenCount(1));
    }

    @Test
    public void j50_reportOutletDetailsOpensEmptyUnderTheActionBarAndCloses() {
        // Started with no extras, the screen has nothing to list, so its expandable list never
        // receives an adapter.
        ReportOutletDetails details = Robolectric.buildActivity(ReportOutletDetails.class).setup().get();
        assertEquals("Report Details", details.getSupportActionBar().getTitle());
        assertNull(((ExpandableListView) details.findViewById(R.id.reportExpandableListView)).getExpandableListAdapter());
        // The action bar's home item finishes the activity.
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void j52_outletTargetTabAndCustomerTargetDetails() {
        loginAsSalesman();
        // J18 reached as the outlet list starts it
        OutletTab outletTab = Robolectric.buildActivity(OutletTab.class, new Intent(app, OutletTab.class)
                .putExtra("OutletNameActivity", "Asan Kirana Pasal").putExtra("OutletCode", "GL101").putExtra("RouteCode", "1")
                .putExtra("Title", "Field Work").putExtra("RouteName", "New Road - Asan").putExtra("outlet_status", "NA")
                .putExtra("add_order", "NA").putExtra("add_product_availability", "NA")).setup().get();
        TabLayout tabs = outletTab.findViewById(R.id.tabs);
        assertEquals("OUTLET TARGET", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // The tab is selected and the screen laid out before the fragment lookup, so the target
        // fragment is attached with a view to query.
        laidOut(screen(outletTab));
        RecyclerView months = fragment(outletTab, CustomerTargetFragment.class).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows(months) > 0);
        // this month's and last month's targets; the seed's order of 5 days ago falls in one of them
        int month = new DateConverter().getTodayNepaliDate().getMonth();
        assertEquals(2, rows(months));
        assertEquals(Constants.REPORT_FILTER_MONTH1[month], text(row(months, 0), R.id.cName));
        assertEquals("100.00", text(row(months, 0), R.id.tQty));
        assertEquals("3000.00", text(row(months, 0), R.id.tAmt));
        assertEquals(Constants.REPORT_FILTER_MONTH1[(month + 11) % 12], text(row(months, 1), R.id.cName));
        double qty = 0, amount = 0;
        // Achievements are summed over both months because which month holds the seed's order of
        // five days ago depends on today's date.
        for (int i = 0; i < 2; i++) {
            qty += Double.parseDouble(text(row(months, i), R.id.aQty));
            amount += Double.parseDouble(text(row(months, i), R.id.aAmt));
        }
        assertEquals(48, qty, 0.001);
        assertEquals(1891.62, amount, 0.005);
        // CustomerTargetDetails, which nothing in the app starts, as Android starts it
        CustomerTargetDetails details = Robolectric.buildActivity(CustomerTargetDetails.class, new Intent(app, CustomerTargetDetails.class)
                .putExtra("customerName", "Asan Kirana Pasal").putExtra("isOutlet", true)).setup().get();
        assertEquals("Asan Kirana Pasal", details.getSupportActionBar().getTitle());
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        assertEquals(2, rows(rows));
        assertEquals("3000.00", text(row(rows, 0), R.id.tAmt));
    }

    @Test
    public void j53_targetHistoryTabsShowTheDownloadedTargets() {
        loginAsSalesman();
        // Waits until the login's download has filled both target tables, 13 rows in target_report
        // and at least one daily row, before opening the screen.
        idleUntil(() -> count("target_report") == 13 && count("target_report_daily") > 0);
        TargetHistory history = Robolectric.buildActivity(TargetHistory.class).setup().get();
        TabLayout tabs = history.findViewById(R.id.tab_layout);
        laidOut(screen(history));
        assertEquals("Daily", tabs.getTabAt(0).getText().toString());
        // Daily: Sita's 9 outlets of her routes, 1 ordered from today (the seed's order at Jawalakhel Wholesale)
        View daily = fragment(history, com.valdatia.omssmartsaleman.target_history.TargetDaily.class).getView();
        assertEquals("9.00", text(daily, R.id.targetValue));
        assertEquals("1.00", text(daily, R.id.coverageValue));
        assertEquals("8.00", text(daily, R.id.remaining_value));
        // Daily figures: 9 target outlets, 1 covered, 9 − 1 = 8 remaining, and 1 / 9 = 11.11%.
        assertEquals("11.11%", text(daily, R.id.coverage_percentage_value));
        assertNull(pie(daily));  // drawn only when coverage reaches the remaining outlets
        // Monthly: this Nepali month preselected, its target of the seed, the pie of achieved and remaining
        tabs.getTabAt(1).select();
        View monthly = laidOut(fragment(history, com.valdatia.omssmartsaleman.target_history.TargetMonthly.class).getView());
        int month = new DateConverter().getTodayNepaliDate().getMonth();
        assertEquals(Constants.REPORT_FILTER_MONTH1[month], ((Spinner) monthly.findViewById(R.id.spinner)).getSelectedItem());
        // The seed's monthly targets, indexed by Nepali month; they add up to 87000, the target
        // the overall tab shows.
        float target = new float[]{6000, 6000, 6500, 7000, 7000, 9000, 9500, 8000, 7500, 7000, 6500, 7000}[month];
        assertEquals(String.format("%.02f", target), text(monthly, R.id.targetValue));
        float achieved = Float.parseFloat(text(monthly, R.id.targetAchievedValue));
        // The achieved amount depends on which seeded orders fall in the current month, so only
        // its relation to the target and the pie is checked.
        assertEquals(target - achieved, Float.parseFloat(text(monthly, R.id.targetRemainingValue)), 0.01);
        assertEquals(achieved, pie(monthly)[0], 0.01);
        assertEquals(target - achieved, pie(monthly)[1], 0.01);
        // Overall: the year's targets against all of Sita's orders
        tabs.getTabAt(2).select();
        View overall = laidOut(fragment(history, com.valdatia.omssmartsaleman.target_history.TargetOverall.class).getView());
        assertEquals("87000.00", text(overall, R.id.targetValue));
        assertEquals("18954.98", text(overall, R.id.targetAchievedValue));
        assertEquals("68045.02", text(overall, R.id.targetRemainingValue));
        // Remaining is 87000 − 18954.98 = 68045.02, and 68045.02 / 87000 = 78.21 percent.
        assertEquals("78.21", text(overall, R.id.targetRemainingPercentageValue));
        assertEquals(18954.98f, pie(overall)[0], 0.01);
    }

    @Test
    public void orderReportDownloadThatFailsSaysSoAndLeavesNoAgents() {
        MainActivity main = loginAsSalesman();
        click(main, R.id.cardview6);
        ReportNew reportNew = next(main, ReportNew.class);
        // Stopping the server before the download makes the request fail; the screen must then
        // show its toast, store no report rows and show the validation message.
        server.stop();
        reportNew.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("report_data"));
        assertEquals(View.VISIBLE, reportNew.findViewById(R.id.validationMsg).getVisibility());
    }

    @Test
    public void j46_aDatesVouchersNeedTheNetwork() {
        UserDb userDb = new UserDb(app);
        // Seeds one date row straight into the local table, so the list has a row without any
        // download.
        SalesDateWiseModel day = new SalesDateWiseModel();
        day.setVdate("2026-12-01T00:00:00");
        day.setVmiti("2083-08-16");
        day.setQty(12);
        day.setNetAmount(996.66);
        userDb.insertTodaySaleDateWise(day, "2026-12-01", userDb.getWritableDatabase());
        TodayDateWiseActivity byDate = Robolectric.buildActivity(TodayDateWiseActivity.class).setup().get();
        ListView dates = byDate.findViewById(R.id.list_view);
        shadowOf(dates).populateItems();
        // The date column shows the stored VDate as day/month/year, then two spaces and the Vmiti
        // value in parentheses.
        assertEquals("01/12/2026  (2083-08-16)", text(dates.getChildAt(0), R.id.txt_date));
        // A null active network makes the connectivity check see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dates.getChildAt(0).performClick();
        idleFor(50);
        // With no network the tap starts no activity, and a snackbar shows the reason instead.
        assertNull(shadowOf(byDate).getNextStartedActivity());
        assertEquals("No internet connection!", text(screen(byDate), R.id.snackbar_text));
    }
}
