/*
 * Exercises clearing and refetching data, the upload sync, image deletion, logout, the forced
 * logout on a new day and background GPS tracking. Most tests log in and write rows straight into
 * the local SQLite database through UserDb, as the field screens do. They then trigger the action
 * from the options menu or the drawer and wait on the server store and the local tables. syncDone
 * reads the sync's progress dialog, whose message lists each module as NAME:status, and returns
 * once the named modules are settled. The tracking tests move the default time zone so that the
 * current moment falls at a chosen local hour, and restore the zone in a finally block.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.SetApiActivity;
import com.valdatia.omssmartsaleman.field_work.ProductGroup;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;
import com.valdatia.omssmartsaleman.receiver.MovementGPSservice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** J9–J13 (clear and fetch, sync, delete images, log out, new-day logout) and J56 (background GPS tracking). */
public class SyncJobsTest extends AppTest {

    /**
     * Local time in the default zone; j12 compares its first ten characters, which are the date.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Reads the first column of the first row as text; the result is null when the query returns
     * no rows or that value is SQL NULL.
     */
    static String first(String sql) {
        try (Cursor c = db().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Rows that lack the key or hold JSON null are skipped. Values are compared as strings, so a
     * number stored as 1500.0 matches only "1500.0".
     */
    static boolean has(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) if (r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(value)) return true;
        return false;
    }

    static void menu(MainActivity main, int id) {
        // The menu handlers are called directly with Robolectric menu items, without inflating any
        // menu.
        main.onOptionsItemSelected(new RoboMenuItem(id));
    }

    static void drawer(MainActivity main, int id) {
        main.onNavigationItemSelected(new RoboMenuItem(id));
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idleFor(0);
    }

    /** The progress dialog of the sync, once it lists these modules, none is in progress and its Ok button shows. */
    static ProgressDialog syncDone(String... modules) {
        idleUntil(() -> {
            // The latest dialog may still be the confirmation or another dialog, so the wait goes
            // on until it is the progress dialog.
            if (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) return false;
            ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
            String text = String.valueOf(shadowOf(d).getMessage());
            // A module counts as listed only when its name is followed by a colon in the message.
            for (String m : modules) if (!text.contains(m + ":")) return false;
            // Settled means no module still shows INPROGRESS and the negative button, hidden while
            // the work runs, is visible.
            return !text.contains("INPROGRESS") && d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
        });
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void j09_clearAllDataAndFetchAgain() {
        MainActivity main = loginAsSalesman();
        // The item count taken before clearing is what the refetch must restore.
        int items = count("items");
        UserDb userDb = new UserDb(app);
        // A recorded no-order row shows that clearing also drops data still waiting to be sent.
        userDb.insertNoOrder("R1", "GL1", "Shop closed", "27.7", "85.3", now(), userDb.getWritableDatabase());
        drawer(main, R.id.cleardataandfetch);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Everything will be cleared and new data will be fetched from server.",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("All Data cleared!"));
        assertEquals(0, count("no_orders"));
        // The refetched outlets and routes need only be present, but the items must match the
        // earlier count exactly.
        idleUntil(() -> count("items") == items && count("outlets") > 0 && count("routes") > 0);
    }

    @Test
    public void j10_syncSendsEverythingRecordedOffline() {
        MainActivity main = loginAsSalesman();
        // Takes the first stored route and an outlet on it, so the recorded rows refer to
        // downloaded data.
        String route = first("select route_code from outlets"), outlet = first("select outlet_code from outlets where route_code = '" + route + "'");
        String item = first("select item_id from items"), time = now();
        UserDb u = new UserDb(app);
        SQLiteDatabase w = u.getWritableDatabase();
        // what the field-work screens store while offline (each as its screen calls it)
        u.insertOrderedItems(outlet, route, "G1", item, "2", "100", "0", "0", "0", "0", "13", "26", "226", "0", "Shop", "Item", time, w);
        u.insertOrderDetails(route, outlet, "27.7", "85.3", "add_product", "", "0", time, "Shop", "Item", w);
        u.updateOrderDetails(route, outlet, "Deliver early", "By Visit", "27.7", "85.3", time, time, w);
        u.insertNoOrder(route, outlet, "Shop closed", "27.7", "85.3", time, w);
        u.insertOutletStatus(route, outlet, "Open", "", "27.7", "85.3", time, w);
        // The flag "0" just before the database argument records a new outlet that has no code
        // yet; "1" on the next call records an edit of an existing outlet.
        u.insertNewOutlets("", "Pasang Kirana", route, "Baneshwor", "9800000001", "", "", "Pasang", "", 27.7, 85.3, "A", "0", w, "102");
        u.insertNewOutlets(outlet, "Renamed Store", route, "New Road", "9800000002", "", "", "Ram", "", 27.7, 85.3, "A", "1", w, "102");
        u.insertAvailability(route, outlet, item, "Item", "Available", "95", 27.7, 85.3, time, w);
        u.saveProdCovStatus(route, outlet, "Productive", time, "102", w);
        u.insertAvtivityLog(w, 27.7, 85.3, "outlet created", time, "HIMAL01", "102");
        u.insertLeaveData(w, "1", "Wedding", "memo", "HIMAL01", "102", "3", "2026-01-05", "2026-01-05", "18", "0", "Home Leave", "", "");
        u.insertMobileCashBank(outlet, "2082-09-01", "1500", "Cash paid", w);
        u.insertPdc("NIC Asia", outlet, "Post-dated", "25000", "CHQ-77", String.valueOf(System.currentTimeMillis() / 1000), "", w);
        // This image string must come back unchanged as a visit's OutletImage.
        u.insertImagePath("1", route, outlet, "27.7", "85.3", time, "", "aW1hZ2U=", w);
        u.insertMovementData(27.7, 85.31, time, w);

        // The options menu's download item runs the upload sync.
        menu(main, R.id.navdownload);
        String[] modules = {"ORDER_DETAILS", "NO_ORDER_REPORT", "CREATE_NEW_OUTLET", "EDIT_OUTLET", "AVAILABILITY_REPORT",
                "OUTLET_STATUS", "COVERAGE_PRODUCTIVITY", "ACTIVITY_STATUS", "LEAVE_DATA", "USER_DATA"};
        ProgressDialog done = syncDone(modules);
        String progress = String.valueOf(shadowOf(done).getMessage());
        // Every module must end as "☑ SYNCED".
        for (String module : modules) assertTrue(module + " in " + progress, progress.contains(module + ":☑ SYNCED"));
        assertEquals("Ok", done.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Exactly one 'sync successful' activity must exist, written when the last module answers.
        assertEquals("done once, when the last module answered", "1", first("select count(*) from activity where event = 'sync successful'"));
        // These uploads are not among the progress modules, so the test waits until the server has
        // them and the local movement, image, cash and cheque queues are empty.
        idleUntil(() -> server.store().rows("receipts").size() > 0 && server.store().rows("cheques").size() > 0
                && server.store().rows("live").size() > 0 && count("movementDataTable") == 0 && count("imagepathTable") == 0
                && count("MobileCashBank") == 0 && count("pdctable") == 0);

        assertTrue(has(server.store().rows("orders"), "OrderId", time));
        List<JsonObject> visits = server.store().rows("visits");
        assertTrue(has(visits, "Reason", "Shop closed"));
        assertTrue(has(visits, "OrderBy", "By Visit"));
        assertTrue(has(visits, "Activity", "Productive"));
        assertTrue(has(visits, "OutletImage", "aW1hZ2U="));
        List<JsonObject> outlets = server.store().rows("outlets");
        assertTrue(has(outlets, "outlet_desc", "Pasang Kirana"));
        assertTrue(has(outlets, "outlet_desc", "Renamed Store"));
        assertTrue(has(server.store().rows("availability"), "Qty", "Available"));
        assertTrue(has(server.store().rows("activities"), "Activity", "outlet created"));
        assertTrue(has(server.store().rows("leaves"), "Reason", "Wedding"));
        assertTrue(has(server.store().rows("loginHistory"), "UserCode", "12"));
        assertTrue(has(server.store().rows("movements"), "Lng", "85.31"));
        // 27.7172 is not among the values written above; it is the same latitude that the tracking
        // test reads from the live row.
        assertTrue(has(server.store().rows("live"), "Lat", "27.7172"));
        // The cash amount stored as "1500" arrives as the number 1500.0.
        assertTrue(has(server.store().rows("receipts"), "Receipt", "1500.0"));
        assertTrue(has(server.store().rows("cheques"), "ChequeNo", "CHQ-77"));
        // everything sent is gone from the phone; the last sync time shows
        assertNull("no outlet waits to be sent", first("select outlet_name from u_outlets where status_flag in ('0', '1')"));
        for (String t : new String[]{"no_orders", "availabilities", "outlet_status", "prod_cov", "leave_data", "userinfo",
                "MobileCashBank", "pdctable"})
            assertEquals(t, 0, count(t));
        // A sent order line is kept with status_flag "2"; a failed one keeps "1", as the next test
        // shows.
        assertEquals("2", first("select status_flag from ordered_items"));
        String shown = ((TextView) main.findViewById(R.id.lastSyncDateTime)).getText().toString();
        // The dashboard shows the same text as the saved syncDate.
        assertEquals(shown, app.getSharedPreferences("sync", Context.MODE_PRIVATE).getString("syncDate", null));
    }

    @Test
    public void j10_anOrderTheServerNeverGotStaysForTheNextSync() {
        MainActivity main = loginAsSalesman();
        String route = first("select route_code from outlets"), outlet = first("select outlet_code from outlets where route_code = '" + route + "'");
        String time = now();
        UserDb u = new UserDb(app);
        SQLiteDatabase w = u.getWritableDatabase();
        u.insertOrderedItems(outlet, route, "G1", first("select item_id from items"), "2", "100", "0", "0", "0", "0", "13", "26", "226", "0", "Shop", "Item", time, w);
        u.insertOrderDetails(route, outlet, "27.7", "85.3", "add_product", "", "0", time, "Shop", "Item", w);
        u.updateOrderDetails(route, outlet, "Deliver early", "By Visit", "27.7", "85.3", time, time, w);
        // With the stub server stopped, the order upload cannot succeed.
        server.stop();
        menu(main, R.id.navdownload);
        ProgressDialog done = syncDone("ORDER_DETAILS");
        String progress = String.valueOf(shadowOf(done).getMessage());
        assertTrue(progress, progress.contains("ORDER_DETAILS:☒ FAILED"));
        // A failure turns the close button into Try Again.
        assertEquals("Try Again", done.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("the order waits for the next sync", "1", first("select status_flag from ordered_items"));
        // No success activity is logged when a module fails.
        assertEquals("0", first("select count(*) from activity where event = 'sync successful'"));
    }

    @Test
    public void j10_secondSyncWaitsForItsUploadsAndOfflineSyncIsRefused() {
        MainActivity main = loginAsSalesman();
        UserDb u = new UserDb(app);
        u.insertNoOrder("R1", "GL1", "Shop closed", "27.7", "85.3", now(), u.getWritableDatabase());
        menu(main, R.id.navdownload);
        ProgressDialog first = syncDone("NO_ORDER_REPORT");
        // Waiting until userinfo is empty makes sure the first sync's remaining upload is done
        // before its dialog is closed.
        idleUntil(() -> count("userinfo") == 0);
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        u.insertNoOrder("R1", "GL1", "Owner away", "27.7", "85.3", now(), u.getWritableDatabase());
        menu(main, R.id.navdownload);
        ProgressDialog second = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Straight after the second sync starts, its close button stays invisible until its upload
        // answers.
        assertEquals("not done before its upload answers", View.INVISIBLE, second.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        syncDone("NO_ORDER_REPORT");
        assertTrue(has(server.store().rows("visits"), "Reason", "Owner away"));
        // nothing recorded: "Nothing to Sync"
        menu(main, R.id.navdownload);
        // With nothing left to send, the sync refuses with this message.
        assertEquals("Please add orders before syncing.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // offline
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A null active network makes the sync refuse with the app's own dialog, which is read
        // through messagetv.
        menu(main, R.id.navdownload);
        assertEquals("No Internet Available.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messagetv)).getText().toString());
    }

    @Test
    public void j10_aRefusedOutletEditStaysForTheNextSync() {
        MainActivity main = loginAsSalesman();
        UserDb u = new UserDb(app);
        SQLiteDatabase w = u.getWritableDatabase();
        u.insertNewOutlets("", "Pasang Kirana", "R1", "Baneshwor", "9800000001", "", "", "Pasang", "", 27.7, 85.3, "A", "0", w, "102");
        // An edit of outlet code GL-GONE, which this sync must report as failed.
        u.insertNewOutlets("GL-GONE", "Closed Down", "R1", "New Road", "9800000002", "", "", "Ram", "", 27.7, 85.3, "A", "1", w, "102");
        menu(main, R.id.navdownload);
        String progress = String.valueOf(shadowOf(syncDone("CREATE_NEW_OUTLET", "EDIT_OUTLET")).getMessage());
        assertTrue(progress, progress.contains("CREATE_NEW_OUTLET:☑ SYNCED") && progress.contains("EDIT_OUTLET:☒ FAILED"));
        assertTrue(has(server.store().rows("outlets"), "outlet_desc", "Pasang Kirana"));
        // The refused edit keeps its flag "1", while the created outlet leaves no flag "0" row
        // behind.
        assertEquals("the edit waits for the next sync", "Closed Down", first("select outlet_name from u_outlets where status_flag = '1'"));
        assertNull(first("select outlet_name from u_outlets where status_flag = '0'"));
    }

    @Test
    public void j11_deleteCapturedImages() throws Exception {
        MainActivity main = loginAsSalesman();
        // A small file in the app's external files directory, recorded as a captured image through
        // saveImagePath.
        File photo = new File(app.getExternalFilesDir(null), "outlet-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        UserDb u = new UserDb(app);
        u.saveImagePath(u.getWritableDatabase(), photo);
        drawer(main, R.id.nav_deleteImages);
        // Before any sync, deletion is refused and the file stays.
        assertEquals("Please sync to delete images", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.exists());
        // After a sync the same drawer item deletes the file and empties the imagePath table.
        menu(main, R.id.navdownload);
        idleFor(0);
        drawer(main, R.id.nav_deleteImages);
        assertEquals("Images deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(photo.exists());
        assertEquals(0, count("imagePath"));
    }

    @Test
    public void j12_logOut_andInAgainKeepsWhatWaitsForTheSync() {
        ProductGroup groups = FieldWorkJobsTest.asanQuickOrder(loginAsSalesman());
        // Records the no-order reason "Stock Not Sold" on the quick-order screen and answers its
        // dialog with the negative button.
        click(groups, R.id.setnobutn);
        FieldWorkJobsTest.tapItem(groups.findViewById(R.id.noorderlv), "Stock Not Sold");
        click(groups, R.id.buttonsaveno);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainActivity main = next(groups, MainActivity.class);
        drawer(main, R.id.nav_logout);
        idleFor(50);
        // Logging out stops the tracking service.
        assertEquals(MovementGPSservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(new UserApiSave(app).isLoggedIn());
        // Routes and outlets are cleared on logout.
        assertEquals(0, count("routes") + count("outlets"));
        // The logout is kept as a userinfo row with an empty login time and today's date as the
        // logout time.
        assertTrue(first("select logoutdatetime from userinfo where logindatetime = ''").startsWith(now().substring(0, 10)));
        assertEquals("user logged out", first("select event from activity where event = 'user logged out'"));
        // the dashboard closes, the login screen opens with its form: the session is over
        assertTrue(main.isFinishing());
        LoginActivity login = next(main, LoginActivity.class);
        // The new login screen starts nothing, so no session is left to resume.
        assertNull(shadowOf(login).getNextStartedActivity());
        // the same company again, as the user comes back: the launcher opens the login form by itself (J1);
        // the no-order reason and the logout still go with the next sync (J10)
        login = next(Robolectric.buildActivity(SetApiActivity.class).setup().get(), LoginActivity.class);
        // The next sync after logging in again must send both the no-order reason and the logout
        // activity.
        menu(loginAsSalesman(login), R.id.navdownload);
        idleUntil(() -> has(server.store().rows("visits"), "Reason", "Stock Not Sold")
                && has(server.store().rows("activities"), "Activity", "user logged out"));
    }

    @Test
    public void j13_forcedLogoutOnANewDay() {
        loginAsSalesman();
        int today = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        // today % 28 + 1 always gives a day different from today, in the range 01 to 28; for
        // example the 28th becomes "01" and the 5th becomes "06".
        new OmssalessharedPrefernece(app).setLoginDay(String.format("%02d", today % 28 + 1));
        // the next day: the launcher leads to the dashboard, which logs out at once
        LoginActivity login = next(Robolectric.buildActivity(SetApiActivity.class).setup().get(), LoginActivity.class);
        // The saved session still reaches the dashboard, which then sees the stale login day.
        MainActivity main = next(login, MainActivity.class);
        idleFor(50);
        // The dashboard logs out at once: items are cleared, the session is off, tracking stops,
        // the login screen starts and the dashboard finishes.
        assertEquals(0, count("items"));
        assertFalse(new UserApiSave(app).isLoggedIn());
        assertEquals(MovementGPSservice.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** A time zone in which it is now the given hour: the phone's clock is set by the network, its zone by the user. */
    static TimeZone zoneWhereItIs(int hour) {
        // The current UTC hour is the base; the zone's whole-hour offset is the gap from it to the
        // wanted hour.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The double modulo keeps the result in 0..23 when the difference is negative: hour 3 at
        // 20 UTC gives (3 - 20) % 24 = -17, and adding 24 gives 7.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // Offsets above 12 become negative, so hour 12 at 20 UTC gives 16 and then -8, which the
        // format writes as "GMT-08:00".
        if (offset > 12) offset -= 24;
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }

    /**
     * Writes a session, moves the default zone to the wanted hour, starts the tracking service and
     * runs the main looper for one second; callers must restore the zone afterwards.
     */
    ServiceController<MovementGPSservice> trackAt(int hour) {
        OmssalessharedPrefernece session = new OmssalessharedPrefernece(app);
        session.saveUserApi(api);
        session.createLoginSession("12", SALESMAN, SALESMAN_PASSWORD, "HIMAL01", "102", "Sita Sharma");
        TimeZone.setDefault(zoneWhereItIs(hour));
        // Calling create and then startCommand runs the service's lifecycle as a start request
        // would, with flags 0 and start id 1.
        ServiceController<MovementGPSservice> service = Robolectric.buildService(MovementGPSservice.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return service;
    }

    @Test
    public void j56_backgroundGpsTracking() {
        TimeZone zone = TimeZone.getDefault();
        try {
            ServiceController<MovementGPSservice> service = trackAt(12);
            // The first point must be both stored locally and sent live.
            idleUntil(() -> count("movementDataTable") == 1 && server.store().rows("live").size() == 1);
            JsonObject live = server.store().rows("live").get(0);
            assertEquals("27.7172", live.get("Lat").getAsString());
            assertEquals("102", live.get("SalesmanId").getAsString());
            assertEquals("HIMAL01", live.get("DbName").getAsString());
            assertEquals("27.7172", first("select Lat from movementDataTable"));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("OMS Route", shown.extras.getString("android.title"));
            // every 15 s a new point, until the service is stopped; the notification is posted once
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            idleUntil(() -> count("movementDataTable") == 2);
            // Getting back the same notification object shows that the service posted it only
            // once.
            assertSame(shown, shadowOf(nm).getAllNotifications().get(0));
            service.destroy();
            // After destroy, a further 30 seconds must add no point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(2, count("movementDataTable"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void j56_noTrackingAtNight() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // At three in the morning local time, 15 seconds must add no point and send nothing
            // live.
            trackAt(3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(0, count("movementDataTable"));
            assertTrue(server.store().rows("live").isEmpty());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
