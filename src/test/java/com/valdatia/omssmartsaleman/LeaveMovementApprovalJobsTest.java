/*
 * Robolectric journey tests cover leave applications and leave history, agents' movement and
 * activity reports with their map markers, the barcode scanner, the password change, and screens
 * no other screen starts. Helpers lay a RecyclerView out at a fixed size so a row's holder exists,
 * read a TextView by id, and wait for a map's single marker. openLeaveTypes starts the leave
 * screen the way Android would, and apply fills and saves its dialog form, choosing the From date
 * through the date picker. Dates are built from the current day, so the expected strings follow
 * the clock: TODAY and YESTERDAY are ISO strings, and leave dates are today plus a number of days.
 * Several tests reach private library members through reflection, to feed a scan result or to draw
 * animation frames that Robolectric never draws.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valdatia.omssmartsaleman.activity.ActivityStatus;
import com.valdatia.omssmartsaleman.activity.CompanyListActivity;
import com.valdatia.omssmartsaleman.activity.CompetetorTracking;
import com.valdatia.omssmartsaleman.activity.IntroActivity;
import com.valdatia.omssmartsaleman.activity.LeaveNotification;
import com.valdatia.omssmartsaleman.activity.LeaveTaken;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.MapLocation;
import com.valdatia.omssmartsaleman.activity.MovementLocation;
import com.valdatia.omssmartsaleman.activity.OutletNameActivity;
import com.valdatia.omssmartsaleman.activity.QRCodeScannerActivity;
import com.valdatia.omssmartsaleman.activity.QrCodeActivity;
import com.valdatia.omssmartsaleman.activity.SalesMovementDateLocation;
import com.valdatia.omssmartsaleman.activity.SalesMovementTimeLocation;
import com.valdatia.omssmartsaleman.activity.SalesmanMovementTimeLocation;
import com.valdatia.omssmartsaleman.activity.UserActivityDateLocation;
import com.valdatia.omssmartsaleman.activity.UserActivityTimeLocation;
import com.valdatia.omssmartsaleman.approvalactiviti.SwappingActivity;
import com.valdatia.omssmartsaleman.changePassword.ChangePassword;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.Calendar;

/** J54, J55 leave; J58, J59 movement report; J60 activity status; J65 the scanner; J66 the password; J64, J67–J69 screens nothing starts. */
public class LeaveMovementApprovalJobsTest extends AppTest {
    /**
     * LocalDate.toString gives yyyy-MM-dd. Both values are computed once, when the test instance
     * is created.
     */
    private final String TODAY = LocalDate.now().toString(), YESTERDAY = LocalDate.now().minusDays(1).toString();

    /** Lays the list out (as a frame would) and returns row i. */
    static View row(RecyclerView list, int i) {
        // 1080 by 8000 px so that every row of the short lists tested fits and gets a holder; an
        // unlaid position would give a null holder here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The map screen shows one marker, at lat/lng. */
    static void assertMarker(MapLocation screen, double lat, double lng) {
        // The one-slot array carries the map out of the async callback.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The wait lasts until the map is ready and holds exactly one marker.
        idleUntil(() -> map[0] != null && map[0].getMarkers().size() == 1);
        LatLng at = map[0].getMarkers().get(0).getPosition();
        // Comparing the joined strings demands exact double equality: 27.6915 must come back as
        // 27.6915, not as a nearby value.
        assertEquals(lat + "," + lng, at.latitude + "," + at.longitude);
    }

    /** LeaveNotification as Android starts it (nothing in the app does), with the leave types downloaded. */
    private RecyclerView openLeaveTypes(LeaveNotification[] screen) {
        // setup runs create, start and resume; the plain intent carries no extras.
        screen[0] = Robolectric.buildActivity(LeaveNotification.class, new Intent(app, LeaveNotification.class)).setup().get();
        RecyclerView types = screen[0].findViewById(R.id.recyclerView);
        // The leave types download asynchronously; three are expected.
        idleUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3);
        return types;
    }

    /** Fills the leave form of type row {@code type}: days, reason, From = today + daysAhead; then Save. */
    private Dialog apply(RecyclerView types, int type, String days, String reason, int daysAhead) {
        // Tapping a type's description opens its application form as a dialog.
        assertTrue(row(types, type).findViewById(R.id.leaveDescription).performClick());
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editNumberOfDays)).setText(days);
        ((EditText) form.findViewById(R.id.editReason)).setText(reason);
        ((EditText) form.findViewById(R.id.editMemo)).setText("memo");
        // The From field opens a DatePickerDialog, which then becomes the latest dialog.
        form.findViewById(R.id.dateFrom).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar from = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so daysAhead can be any size.
        from.add(Calendar.DATE, daysAhead);
        // Calendar.MONTH is zero-based, as is DatePickerDialog's month, so the value passes
        // unchanged.
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted by the picker's confirmation before saving.
        idleFor(0);
        // The form is returned so the caller can read field errors or the computed To date.
        form.findViewById(R.id.saveLeave).performClick();
        return form;
    }

    @Test
    public void j54_applyForLeaveReachesTheServerAtSyncAndTheBalanceDrops() {
        MainActivity main = loginAsSalesman();
        LeaveNotification[] leave = new LeaveNotification[1];
        RecyclerView types = openLeaveTypes(leave);
        assertEquals("Casual Leave", text(row(types, 0), R.id.leaveDescription));
        // The first type's balance starts at 10.
        assertEquals("10", text(row(types, 0), R.id.leaveBalance));

        // Two days from today + 30, so the To date below is today + 32: From plus the number of
        // days.
        Dialog form = apply(types, 0, "2", "Sister's wedding", 30);
        assertEquals("Leave Application Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(LocalDate.now().plusDays(32).toString(), text(form.getWindow().getDecorView(), R.id.dateTo));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        // The server starts with three leaves, so the fourth row is the one just sent.
        idleUntil(() -> server.store().rows("leaves").size() == 4);
        JsonObject sent = server.store().rows("leaves").get(3);
        assertEquals("102", sent.get("AgentCode").getAsString());
        assertEquals("1", sent.get("LeaveTypeId").getAsString());
        assertEquals("Sister's wedding", sent.get("Reason").getAsString());
        // Only the date prefix is compared, since the server value may carry a time after it.
        assertTrue(sent.get("Date").getAsString().startsWith(LocalDate.now().plusDays(30).toString()));

        // Downloading from the leave screen refreshes its list; the balance goes from 10 to 8
        // after the two days.
        leave[0].onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> "8".equals(text(row(types, 0), R.id.leaveBalance)));
        // The taken column is asserted separately from the balance drop.
        assertEquals("4", text(row(types, 0), R.id.takenLeave));
    }

    @Test
    public void j54_leaveFormRefusesMissingDaysOverBalanceAndOverlap() {
        loginAsSalesman();
        LeaveNotification[] leave = new LeaveNotification[1];
        RecyclerView types = openLeaveTypes(leave);

        // Empty days are refused with a field error.
        Dialog form = apply(types, 0, "", "Trek", 10);
        assertEquals("Days cannot be empty", ((EditText) form.findViewById(R.id.editNumberOfDays)).getError().toString());
        // 11 days exceed the balance of 10, and nothing is stored for either attempt.
        form = apply(types, 0, "11", "Trek", 10);
        assertEquals("Leave days exceeds balance leave", ((EditText) form.findViewById(R.id.editNumberOfDays)).getError().toString());
        assertEquals(0, count("leave_data"));

        // Three days from today + 10 are saved, so the To date is today + 13.
        apply(types, 0, "3", "Trek", 10);
        assertEquals(1, count("leave_data"));
        // A different leave type from today + 11 falls inside days 10 to 13 and is refused as an
        // overlap.
        apply(types, 1, "1", "Check-up", 11);
        assertEquals("Leave already applied for this date", ShadowToast.getTextOfLatestToast());
        // today + 14 is just past the first leave's To date and is accepted.
        apply(types, 1, "1", "Check-up", 14);
        assertEquals("Leave Application Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("leave_data"));
    }

    @Test
    public void j55_leaveHistoryOfATypeOpensInLeaveTaken() {
        loginAsSalesman();
        LeaveNotification[] leave = new LeaveNotification[1];
        RecyclerView types = openLeaveTypes(leave);
        // The download fills leave_data; the wait lasts until its two rows are present.
        leave[0].onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> count("leave_data") == 2);

        // Type 2 has no history, so only a toast appears.
        row(types, 2).findViewById(R.id.arrowDetails).performClick();
        assertEquals("No leave history", ShadowToast.getTextOfLatestToast());
        row(types, 0).findViewById(R.id.arrowDetails).performClick();
        LeaveTaken taken = next(leave[0], LeaveTaken.class);
        RecyclerView history = taken.findViewById(R.id.recyclerView);
        assertEquals(1, history.getAdapter().getItemCount());
        View entry = row(history, 0);
        // Labels are followed by a colon and two spaces before the value.
        assertEquals("From :  " + LocalDate.now().minusDays(40), text(entry, R.id.from));
        assertEquals("Days :  2", text(entry, R.id.days));
        assertEquals("Reason :  Family function", text(entry, R.id.reason));
        assertEquals("Balance :  10", text(entry, R.id.balance));
    }

    /** J58 up to the agent's list of dated positions. */
    private SalesMovementTimeLocation movementDates(MainActivity main) {
        // The eighth dashboard card leads to the agents' movement list.
        click(main, R.id.cardview8);
        MovementLocation agents = next(main, MovementLocation.class);
        agents.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        RecyclerView list = agents.findViewById(R.id.list_sales_men);
        idleUntil(() -> list.getAdapter() != null);
        // Exactly one agent is listed after the download.
        assertEquals(1, list.getAdapter().getItemCount());
        View agent = row(list, 0).findViewById(R.id.agentDesc);
        assertEquals("Sita Sharma", ((TextView) agent).getText().toString());
        // Tapping the agent's name opens that agent's dated positions.
        agent.performClick();
        return next(agents, SalesMovementTimeLocation.class);
    }

    @Test
    public void j58_movementReportShowsAnAgentsDatedPositionOnTheMap() {
        SalesMovementTimeLocation dates = movementDates(loginAsSalesman());
        RecyclerView list = dates.findViewById(R.id.listview);
        // Two positions; the one at index 1 is today's.
        assertEquals(2, list.getAdapter().getItemCount());
        View today = row(list, 1);
        assertEquals(TODAY + "T10:10:00", text(today, R.id.time));
        // The tap goes to the layoutTime view of the row.
        today.findViewById(R.id.layoutTime).performClick();
        MapLocation map = next(dates, MapLocation.class);
        assertEquals(TODAY + "T10:10:00", text(map.getWindow().getDecorView(), R.id.time));
        // The single marker sits at the position stored for that time.
        assertMarker(map, 27.6915, 85.3420);
    }

    @Test
    public void j59_movementPointsOfOneDate() {
        movementDates(loginAsSalesman());
        // The dates screen is started directly with the agent's name and code. movementDates runs
        // first for its download.
        Intent intent = new Intent(app, SalesMovementDateLocation.class).putExtra("AgentDesc", "Sita Sharma").putExtra("AgentCode", "102");
        SalesMovementDateLocation dates = Robolectric.buildActivity(SalesMovementDateLocation.class, intent).setup().get();
        // Row 0 is yesterday and shows the date alone.
        View yesterday = row(dates.findViewById(R.id.listview), 0);
        assertEquals(YESTERDAY, text(yesterday, R.id.time));
        yesterday.findViewById(R.id.layoutTime).performClick();
        SalesmanMovementTimeLocation points = next(dates, SalesmanMovementTimeLocation.class);
        RecyclerView list = points.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getItemCount());
        // The points of one date show only the time of day, in order.
        assertEquals("09:30:00", text(row(list, 0), R.id.time));
        View second = row(list, 1);
        assertEquals("11:45:00", text(second, R.id.time));
        second.findViewById(R.id.layoutTime).performClick();
        assertMarker(next(points, MapLocation.class), 27.7032, 85.3112);
    }

    @Test
    public void j60_activityStatusShowsASalesmansDaysAndActivitiesOnTheMap() {
        MainActivity main = loginAsSalesman();
        // The tenth card leads to activity status.
        click(main, R.id.cardview10);
        ActivityStatus status = next(main, ActivityStatus.class);
        status.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        RecyclerView salesmen = status.findViewById(R.id.list_sales_men);
        idleUntil(() -> salesmen.getAdapter() != null);
        View sita = row(salesmen, 0).findViewById(R.id.agentDesc);
        assertEquals("Sita Sharma", ((TextView) sita).getText().toString());
        sita.performClick();

        UserActivityDateLocation days = next(status, UserActivityDateLocation.class);
        View day = row(days.findViewById(R.id.listview), 0);
        // The first day listed is yesterday.
        assertEquals(YESTERDAY, text(day, R.id.time));
        day.findViewById(R.id.layoutTime).performClick();
        UserActivityTimeLocation events = next(days, UserActivityTimeLocation.class);
        RecyclerView list = events.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getItemCount());
        View order = row(list, 1);
        assertEquals("order confirmed", text(order, R.id.activity));
        // The time ends in ",11:50:00", so a date part comes before the comma.
        assertTrue(text(order, R.id.time).endsWith(",11:50:00"));
        order.findViewById(R.id.layoutTime).performClick();
        MapLocation map = next(events, MapLocation.class);
        // The map screen is labelled "Activity" when reached from an event.
        assertEquals("Activity", text(map.getWindow().getDecorView(), R.id.locationAndActivity));
        assertMarker(map, 27.7032, 85.3112);
    }

    @Test
    public void j65_scannedCodeLandsInTheBarcodeField() throws Exception {
        MainActivity main = loginAsSalesman();
        click(main, R.id.qrcode_scanner_layout);
        QRCodeScannerActivity scanner = next(main, QRCodeScannerActivity.class);
        click(scanner, R.id.qr_code_layout);
        QrCodeActivity camera = next(scanner, QrCodeActivity.class);
        // the library hands a decoded frame on the main thread to the handler registered with its view
        ZXingScannerView view = (ZXingScannerView) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        // mResultHandler is private in the library. Reading it gives the handler the activity
        // registered for decoded frames.
        Field registered = ZXingScannerView.class.getDeclaredField("mResultHandler");
        registered.setAccessible(true);
        ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) registered.get(view);
        // Posting to the main looper mirrors delivery on the main thread; idleFor(0) then runs the
        // post.
        new Handler(Looper.getMainLooper()).post(() -> handler.handleResult(new Result("8901234567890", null, null, BarcodeFormat.EAN_13)));
        idleFor(0);
        assertEquals("8901234567890", ((EditText) scanner.findViewById(R.id.edt_barcode)).getText().toString());
        // After handing the result back, the camera screen is finishing.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void j66_changedPasswordIsTheOneTheNextLoginNeeds() {
        MainActivity main = loginAsSalesman();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_changepassword));
        ChangePassword change = next(main, ChangePassword.class);
        // SALESMAN_PASSWORD comes from AppTest and is the password the session logged in with.
        type(change, R.id.oldedt, SALESMAN_PASSWORD);
        type(change, R.id.newedt, "sita5678");
        type(change, R.id.confirmnewedt, "sita5678");
        click(change, R.id.buttonchngepass);
        // the session is still open: the login screen goes on to the dashboard, where the user logs out
        MainActivity dashboard = next(next(change, LoginActivity.class), MainActivity.class);
        dashboard.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        LoginActivity login = next(dashboard, LoginActivity.class);
        type(login, R.id.username, SALESMAN);
        type(login, R.id.password, SALESMAN_PASSWORD);
        click(login, R.id.buttonLogin);
        // The wait lasts until a dialog holding the message view is shown, since login replies
        // asynchronously.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messagetv) != null);
        assertEquals("Login failed. Wrong User Name or Password.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messagetv));
        type(login, R.id.password, "sita5678");
        click(login, R.id.buttonLogin);
        // The new password leads on to the company list.
        next(login, CompanyListActivity.class);
    }

    @Test
    public void j66_mismatchedOrWrongOldPasswordChangesNothing() {
        MainActivity main = loginAsSalesman();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_changepassword));
        ChangePassword change = next(main, ChangePassword.class);
        type(change, R.id.oldedt, "wrong");
        type(change, R.id.newedt, "sita5678");
        type(change, R.id.confirmnewedt, "sita9999");
        click(change, R.id.buttonchngepass);
        // Mismatched confirmation is caught locally, as an error on the TextInputLayout.
        assertEquals("Enter Same Password", ((TextInputLayout) change.findViewById(R.id.input_layout_new_confirm)).getError().toString());
        type(change, R.id.confirmnewedt, "sita5678");
        // With matching fields the wrong old password is checked next, and a dialog reports it.
        click(change, R.id.buttonchngepass);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messagetv) != null);
        assertEquals("Old password does not match.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messagetv));
        // No screen is started after either refusal.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    /** Screens nothing in the app starts, started as Android starts them: what each shows. */
    @Test
    public void j64j67j68j69_unstartedScreensOpenAsAndroidStartsThem() throws Exception {
        // visible attaches the window so touches and drawing reach the views.
        SwappingActivity swapping = Robolectric.buildActivity(SwappingActivity.class).setup().visible().get();
        ListView names = swapping.findViewById(R.id.activity_main_listview);
        // The list is empty until the pull refreshes it.
        assertEquals(0, names.getCount());
        ViewGroup pulled = swapping.findViewById(R.id.swip_layout);  // a finger pulls the list down
        // The finger moves from y 100 to y 700, a 600 px pull downward.
        float[] ys = {100, 130, 400, 700};
        for (int i = 0; i < ys.length; i++)
            pulled.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        // Lifting at the last point ends the pull.
        pulled.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 700, 0));
        // the spinner's animation ends over the frames Android draws (Robolectric draws none), then the list refreshes
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // The pulled layout's child at index 1 is drawn at three times up to 1100 ms ahead,
        // stepping its animation to the end.
        for (long t : new long[]{0, 1000, 1100}) drawChild.invoke(pulled, frame, pulled.getChildAt(1), SystemClock.uptimeMillis() + t);
        shadowOf(names).populateItems();
        // After the refresh, five names are listed in order.
        assertEquals("alex|sam|robin|jordan|taylor|", FieldWorkJobsTest.texts(names));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View slides = intro.getWindow().getDecorView();
        // The first ViewPager found in the decor tree holds the slides.
        ViewPager pager = find(slides, ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        // shows matches by prefix, so longer slide texts still count.
        assertTrue(shows(slides, "This app requires GPS to display outlet information."));
        assertTrue(shows(slides, "This app requires device id, please enable if you see the below screen."));

        // The competitor screen is expected to stay open rather than finish at once.
        assertFalse(Robolectric.buildActivity(CompetetorTracking.class).setup().get().isFinishing());

        Intent named = new Intent(app, OutletNameActivity.class).putExtra("Childtitle", "Asan Kirana Pasal");
        OutletNameActivity outlet = Robolectric.buildActivity(OutletNameActivity.class, named).setup().get();
        assertEquals("Asan Kirana Pasal", outlet.getSupportActionBar().getTitle());
        // The download menu item is handled, returning true.
        assertTrue(outlet.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload)));
    }

    /**
     * Searches depth-first, and returns true at the first TextView whose text starts with the
     * given text.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        // The instanceof test in the loop condition makes non-group views end the search with no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the root first, then its children depth-first, returning the first view of the type,
     * or null when none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
