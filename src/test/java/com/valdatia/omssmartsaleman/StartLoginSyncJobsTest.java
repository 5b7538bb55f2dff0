/*
 * Drives the start, login, session and dashboard journeys through real activities under
 * Robolectric, with the stub server answering the app's requests. Each test acts through views,
 * menu items or broadcasts. It then checks what the app left behind: rows in the server's store,
 * local SQLite tables, shared preferences, toasts, dialogs and the intents it started. Robolectric
 * keeps one record of started activities and services for the whole application, so several tests
 * drain or count that record before asserting on the entry they want. dialogText reads a text view
 * from a dialog, and user looks up a server-side user row by login name.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdatia.omssmartsaleman.activity.CompanyListActivity;
import com.valdatia.omssmartsaleman.activity.CompanyUnitsActivity;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.MyAlertDialogActivity;
import com.valdatia.omssmartsaleman.activity.SetApiActivity;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;
import com.valdatia.omssmartsaleman.receiver.DailyJobScheduler;
import com.valdatia.omssmartsaleman.receiver.MovementGPSservice;
import com.valdatia.omssmartsaleman.receiver.NetworkChangeReceiver;
import com.valdatia.omssmartsaleman.receiver.StartStopServiceReceiver;
import com.valdatia.omssmartsaleman.receiver.TimeChangedReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * J1–J8 (server address, login, saved session, company, company units, automatic time, dashboard, master data),
 * J57 (GPS-off prompt) and the receivers of the manifest (J70, J71). J1 as the launcher runs it is StartApp.
 */
public class StartLoginSyncJobsTest extends AppTest {

    /**
     * Throws a NullPointerException when the dialog has no view with this id, and a
     * ClassCastException when that view is not a TextView.
     */
    static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Linear scan of the stored users; the first row whose LoginName matches is returned, or null
     * when none does.
     */
    static JsonObject user(StubServer s, String login) {
        for (JsonObject u : s.store().rows("users")) if (u.get("LoginName").getAsString().equals(login)) return u;
        return null;
    }

    /** Empties the record of started services (Robolectric keeps one for the whole application). */
    void forgetStartedServices() {
        while (shadowOf(app).getNextStartedService() != null) ;
    }

    @Test
    public void j01_emptyServerAddressIsRefused() {
        SetApiActivity setApi = Robolectric.buildActivity(SetApiActivity.class).setup().get();
        click(setApi, R.id.btn_api);
        assertEquals("Please Enter Valid Api...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setApi).getNextStartedActivity());
    }

    @Test
    public void j01_changeServerAddressFromDashboard() {
        MainActivity main = loginAsSalesman();
        // The drawer handler is called directly with a Robolectric menu item that carries the
        // server-address entry's id.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_setapi));
        Intent last = null;
        // The login queued earlier starts in the same app-wide record, so the loop drains it and
        // keeps only the most recent intent.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) last = i;
        assertEquals(SetApiActivity.class.getName(), last.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Leaving for a new address wipes the saved address, the logged-in flag and the downloaded
        // items and outlets.
        assertNull(new OmssalessharedPrefernece(app).getUserDetails().get("vapi"));
        assertFalse(new UserApiSave(app).isLoggedIn());
        assertEquals(0, count("items") + count("outlets"));
        // Unlike the launcher in j03_resumeSavedSession, which passes on to the login screen while
        // a session is saved, this form must start nothing.
        SetApiActivity setApi = Robolectric.buildActivity(SetApiActivity.class, last).setup().get();
        assertNull("the address form stays", shadowOf(setApi).getNextStartedActivity());
    }

    @Test
    public void j02_logIn() {
        MainActivity main = loginAsSalesman();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The drawer header must show the logged-in salesman's name.
        assertEquals("Sita Sharma", ((TextView) nav.getHeaderView(0).findViewById(R.id.salesman_name)).getText().toString());
        // the phone is now registered for the user, the attendance is kept, the login history has the login time
        idleUntil(() -> !server.store().rows("attendance").isEmpty() && DEVICE_ID.equals(user(server, SALESMAN).get("DeviceId").getAsString()));
        assertEquals(DEVICE_ID, user(server, SALESMAN).get("DeviceId").getAsString());
        assertEquals("102", server.store().rows("attendance").get(0).get("Agent").getAsString());
        try (Cursor c = db().rawQuery("select login_user, date_time from user_login_history", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(SALESMAN, c.getString(0));
            // The logged time must begin with today's date as yyyy-MM-dd; passing it as the
            // message makes a failure print the stored value.
            assertTrue(c.getString(1), c.getString(1).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        }
        assertTrue(new UserApiSave(app).isLoggedIn());
        // The record is read from its oldest entry, so the first service started after login must
        // be the tracking service.
        assertEquals("tracking starts", MovementGPSservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void j02_loginFromAnotherDeviceIsRefusedAndNotResumed() throws Exception {
        // the salesman's account was first used on another phone
        try (InputStream in = new URL(api + "/api/User/UpdateDeviceId?deviceid=OTHER-PHONE&username=" + SALESMAN).openStream()) {
            // openStream sends the GET to the stub server, which registers OTHER-PHONE as the
            // salesman's device before the login is tried.
            in.read();
        }
        LoginActivity login = openLogin();
        type(login, R.id.username, SALESMAN);
        type(login, R.id.password, SALESMAN_PASSWORD);
        click(login, R.id.buttonLogin);
        // The wait ends only on a dialog that contains messagetv, so an earlier dialog without
        // that view does not end it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messagetv) != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Login Failed", dialogText(refused, R.id.dialogtv));
        assertEquals("User not authorized with this mobile device.", dialogText(refused, R.id.messagetv));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The refused login leaves the other phone's registration in place.
        assertEquals("OTHER-PHONE", user(server, SALESMAN).get("DeviceId").getAsString());
        // next start of the app: the login form again, not the dashboard
        LoginActivity again = openLogin();
        // A fresh login screen that starts nothing and is not finishing shows that the refused
        // attempt kept no session.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    @Test
    public void j02_wrongPasswordOrUsernameIsRefused() {
        LoginActivity login = openLogin();
        // This username is rejected on the form itself: the error is set on the field and no
        // server answer is awaited.
        type(login, R.id.username, "1841000002");
        type(login, R.id.password, SALESMAN_PASSWORD);
        click(login, R.id.buttonLogin);
        assertEquals("Enter valid Username", String.valueOf(((TextView) login.findViewById(R.id.username)).getError()));
        type(login, R.id.username, SALESMAN);
        type(login, R.id.password, "wrong-one");
        click(login, R.id.buttonLogin);
        // Only the wrong password reaches the server, and its refusal arrives as the message
        // dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messagetv) != null);
        assertEquals("Login failed. Wrong User Name or Password.", dialogText(ShadowDialog.getLatestDialog(), R.id.messagetv));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new UserApiSave(app).isLoggedIn());
    }

    @Test
    public void j02_phoneStateDeniedLogsInWithThePhonesAndroidId() {
        // Phone state is denied both for the application and on the telephony shadow, so the app
        // can read no phone identity and must use the Android ID set next.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        LoginActivity login = openLogin();
        // the user denies the phone state that the login screen asks for; location was granted before
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // The latest permission request made by the login screen must be for phone state.
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The denial is delivered by calling the result callback directly with PERMISSION_DENIED
        // for the requested code.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // the permission screen is answered and gone: what starts next is the login's
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        loginAsSalesman(login);
        // The registered device id must become the Android ID written above.
        idleUntil(() -> "9774d56d682e549c".equals(user(server, SALESMAN).get("DeviceId").getAsString()));
    }

    @Test
    public void j03_resumeSavedSession() {
        loginAsSalesman();
        // Drains the services that the first login started, so the check below sees only what the
        // resumed session starts.
        forgetStartedServices();
        // the launcher again: the address screen passes on to the login screen, which opens the dashboard at once
        SetApiActivity launcher = Robolectric.buildActivity(SetApiActivity.class).setup().get();
        LoginActivity login = next(launcher, LoginActivity.class);
        // peek leaves the intent queued, so the next step can still take it.
        Intent toMain = shadowOf(login).peekNextStartedActivity();
        // A resumed session passes no extras at all to the dashboard.
        assertNull("no extras: no new download", toMain.getExtras());
        MainActivity main = next(login, MainActivity.class);
        assertEquals(MovementGPSservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Sita Sharma", ((TextView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.salesman_name)).getText().toString());
        // The login screen finishes once it has handed over to the dashboard.
        assertTrue(login.isFinishing());
    }

    @Test
    public void j04_chooseCompany() {
        LoginActivity login = openLogin();
        type(login, R.id.username, SALESMAN);
        type(login, R.id.password, SALESMAN_PASSWORD);
        click(login, R.id.buttonLogin);
        CompanyListActivity companies = next(login, CompanyListActivity.class);
        ListView list = companies.findViewById(R.id.companylistview);
        // Robolectric's ListView creates no child views until populateItems runs, so getChildCount
        // would otherwise be zero.
        shadowOf(list).populateItems();
        assertEquals(1, list.getChildCount());
        assertEquals("Himal Distributors Pvt. Ltd.", ((TextView) list.getChildAt(0).findViewById(R.id.txt_companyname)).getText().toString());
        assertTrue(list.getChildAt(0).performClick());
        // Choosing the company starts the dashboard with activityName "LOGIN".
        assertEquals("LOGIN", shadowOf(companies).peekNextStartedActivity().getStringExtra("activityName"));
        next(companies, MainActivity.class);
        // The chosen company's database name is kept in the "user_type" preferences.
        assertEquals("HIMAL01", app.getSharedPreferences("user_type", Context.MODE_PRIVATE).getString("dbname", null));
        // The login day is the two-digit day of the month, for example "05" on the fifth.
        assertEquals(new SimpleDateFormat("dd").format(new Date()), new OmssalessharedPrefernece(app).getLoginDay());
        // The master data download follows the company choice; the test ends once any item is
        // stored.
        idleUntil(() -> count("items") > 0);
    }

    @Test
    public void j05_companyUnits() {
        // The session is written straight into preferences, without the login screen, so the units
        // screen opens as it would for a logged-in salesman.
        OmssalessharedPrefernece session = new OmssalessharedPrefernece(app);
        session.saveUserApi(api);
        session.createLoginSession("12", SALESMAN, SALESMAN_PASSWORD, "HIMAL01", "102", "Sita Sharma");
        CompanyUnitsActivity units = Robolectric.buildActivity(CompanyUnitsActivity.class,
                new Intent(app, CompanyUnitsActivity.class)).setup().get();
        ListView list = units.findViewById(R.id.companylistview);
        // The list has no adapter until the units are loaded, so the test waits for one before
        // populating.
        idleUntil(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Kathmandu Depot", ((TextView) list.getChildAt(0).findViewById(R.id.txt_companyname)).getText().toString());
        assertEquals("Lalitpur Depot", ((TextView) list.getChildAt(1).findViewById(R.id.txt_companyname)).getText().toString());
        // Picking the second unit must open the dashboard with activityName "LOGIN" and finish the
        // units screen.
        assertTrue(list.getChildAt(1).performClick());
        Intent toMain = shadowOf(units).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("LOGIN", toMain.getStringExtra("activityName"));
        assertTrue(units.isFinishing());
    }

    @Test
    public void j06_loginNeedsAutomaticDateAndTime() {
        // AUTO_TIME 0 turns automatic date and time off, and the login screen checks this setting
        // as it opens.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        LoginActivity login = openLogin();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("To continue, please change your Date & Time settings to automatic. ", dialogText(dialog, android.R.id.message));
        // The prompt cannot be dismissed by back or by an outside touch; its only way on is the
        // settings button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
        assertTrue(login.isFinishing());
    }

    @Test
    public void j06_timeChangedWithoutAutomaticTimeAsksToSwitchItOn() {
        // With the time setting as the test starts it, the broadcast must start nothing. Only
        // after AUTO_TIME is set to 0 does the same broadcast start the alert screen.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idleFor(50);
        assertNull("automatic time: nothing to ask", shadowOf(app).getNextStartedActivity());
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idleFor(50);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        // The mode extra selects the date-and-time prompt in the alert screen.
        assertEquals("network-time", alert.getStringExtra("mode"));
        MyAlertDialogActivity screen = Robolectric.buildActivity(MyAlertDialogActivity.class, alert).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("To continue, please change your Date & Time settings to automatic. ", dialogText(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void j07_dashboard() {
        MainActivity main = loginAsSalesman();
        int tracking = 0;
        // Counts every queued start of the tracking service and drains the record while doing so.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; )
            tracking += s.getComponent().getClassName().equals(MovementGPSservice.class.getName()) ? 1 : 0;
        assertEquals("started by the login and again by the dashboard", 2, tracking);
        android.view.View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(SALESMAN, ((TextView) header.findViewById(R.id.salesman_id)).getText().toString());
        assertEquals(api, ((TextView) header.findViewById(R.id.txt_api)).getText().toString());
        assertEquals("N/A", ((TextView) main.findViewById(R.id.lastSyncDateTime)).getText().toString());
        // cards and screens run in parallel: tapping cards[i] must start the class named by
        // screens[i] under the app package. cardview9 is not tapped.
        int[] cards = {R.id.cardview1, R.id.cardview2, R.id.cardview3, R.id.cardview4, R.id.cardview5, R.id.cardview6,
                R.id.cardview7, R.id.cardview8, R.id.cardview10, R.id.today_report, R.id.qrcode_scanner_layout};
        String[] screens = {"field_work.RoutesNew", "field_work.RoutesNew", "today_order.TodaysOrder", "activity.CoverageProductivity",
                "activity.VerifyOrderActivity", "report.ReportNew", "activity.AgentTargetActivity", "activity.MovementLocation",
                "activity.ActivityStatus", "report.TodayDateWiseActivity", "activity.QRCodeScannerActivity"};
        for (int i = 0; i < cards.length; i++) {
            click(main, cards[i]);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals("com.valdatia.omssmartsaleman." + screens[i], started.getComponent().getClassName());
            // The first two cards open the same routes screen and differ only by their Title
            // extra.
            if (i < 2) assertEquals(i == 0 ? "Field Work" : "Quick Order", started.getStringExtra("Title"));
        }
        // Back on the dashboard asks before leaving; Yes sends the user home with ACTION_MAIN and
        // finishes the dashboard.
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Exit from the App?", dialogText(exit, android.R.id.message));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(Intent.ACTION_MAIN, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }

    @Test
    public void j08_downloadMasterData() {
        loginAsSalesman();
        // Each of these six tables must hold at least one row before the counts below are taken.
        idleUntil(() -> count("seven_days_sales_item") > 0 && count("target_report") > 0 && count("target_report_daily") > 0
                && count("routes") > 0 && count("p_groups") > 0 && count("product_groups") > 0);
        int outlets = 0;
        // Counts the server outlets of company HIMAL01; the local customer table must hold exactly
        // that many, with none missing and none from other companies.
        for (JsonObject o : server.store().rows("outlets")) if (o.get("Db").getAsString().equals("HIMAL01")) outlets++;
        assertEquals("every customer of the company", outlets, count("customerTable"));
        // target_report must include a row whose month is 'Overall'.
        try (Cursor c = db().rawQuery("select month from target_report where month = 'Overall'", null)) {
            assertTrue(c.moveToFirst());
        }
    }

    @Test
    public void j57_askToSwitchGpsOn() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is off before the login screen opens, so its check finds it disabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LoginActivity login = openLogin();
        idleFor(50);
        // Robolectric hands a receiver the bare context it was registered with: the prompt falls back to a toast
        assertTrue(ShadowToast.showedToast("Please switch on GPS."));
        // Android hands it the registering activity: the prompt is a dialog
        Intent check = new Intent("oms.gps.status.check");
        // The first receiver registered for the app's GPS check action is taken and called by
        // hand.
        android.content.BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(check).get(0);
        receiver.onReceive(login, check);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This app records your location with every visit and order. Please switch on GPS.",
                dialogText(prompt, android.R.id.message));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // Yes opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // the user switches GPS on: the prompt closes by itself
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A providers-changed broadcast with GPS now on, delivered to the same receiver, must
        // close the prompt.
        receiver.onReceive(login, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void j70_j71_receiversOfTheManifest() throws Exception {
        // Each pair is an action and the receiver class that must be registered for it; the
        // app-wide receiver list is searched once per action.
        String[][] routes = {{"android.net.conn.CONNECTIVITY_CHANGE", NetworkChangeReceiver.class.getName()},
                {Intent.ACTION_TIME_CHANGED, TimeChangedReceiver.class.getName()},
                {Intent.ACTION_TIMEZONE_CHANGED, TimeChangedReceiver.class.getName()},
                {"stop.movement.gps.service", StartStopServiceReceiver.class.getName()}};
        for (String[] r : routes) {
            boolean found = false;
            for (android.content.BroadcastReceiver b : shadowOf(app).getReceiversForIntent(new Intent(r[0])))
                found |= b.getClass().getName().equals(r[1]);
            // The action is used as the assertion message, so a failure names the pair that is
            // missing.
            assertTrue(r[0], found);
        }
        // The connectivity broadcast must be handled without an exception; its effects are not
        // checked here.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idleFor(50);
        // getReceiverInfo throws NameNotFoundException for a receiver that the manifest does not
        // declare, which fails the test before the null check runs.
        assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, DailyJobScheduler.class), 0));
    }
}
