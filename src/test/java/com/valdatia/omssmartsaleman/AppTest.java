package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valdatia.omssmartsaleman.activity.CompanyListActivity;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.SetApiActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: the stub server on 127.0.0.1, the fixed hosts of the code pointed at it through the JVM's
 * proxy settings, and a phone as a user has set it up (automatic time on, permissions granted, a GPS fix, a device id).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String SALESMAN = "9841000002";
    public static final String SALESMAN_PASSWORD = "sita1234";
    public static final String MANAGER = "9841000001";
    public static final String MANAGER_PASSWORD = "rm1234";
    public static final String DEVICE_ID = "356938035643809";

    protected StubServer server;
    protected String api;
    protected Application app;

    @Before
    public void setUpPhoneAndServer() throws Exception {
        server = new StubServer();
        int port = server.start(0);
        api = "http://127.0.0.1:" + port;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        setGpsFix(27.7172, 85.3240);
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void setGpsFix(double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Lets the paused main looper run what Volley's and Ion's threads post to it, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 60 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper (and what the network threads post) for a while, for replies that change nothing visible. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the activity that {@code from} starts, and starts it as Android does. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
    }

    /** J1: the first screen takes the server address and opens the login screen. */
    protected LoginActivity openLogin() {
        SetApiActivity setApi = Robolectric.buildActivity(SetApiActivity.class).setup().get();
        type(setApi, R.id.edt_api_set, api);
        click(setApi, R.id.btn_api);
        return next(setApi, LoginActivity.class);
    }

    /** J2 and J4: logs in and picks the company; the dashboard then downloads the master data (J8). */
    protected MainActivity loginAsSalesman() {
        return loginAsSalesman(openLogin());
    }

    /** J2 and J4 from a login form that is already open. */
    protected MainActivity loginAsSalesman(LoginActivity login) {
        type(login, R.id.username, SALESMAN);
        type(login, R.id.password, SALESMAN_PASSWORD);
        click(login, R.id.buttonLogin);
        CompanyListActivity companies = next(login, CompanyListActivity.class);
        ListView list = companies.findViewById(R.id.companylistview);
        shadowOf(list).populateItems();
        assertTrue(list.getChildAt(0).performClick());
        MainActivity main = next(companies, MainActivity.class);
        // also the target reports, whose replies open progress dialogs: none lands in the middle of the test
        idleUntil(() -> count("items") > 0 && count("outlets") > 0 && count("customerTable") > 0
                && count("target_report") == 13 && count("target_report_daily") > 0 && count("report") > 0);
        return main;
    }

    /** J10's sync from the dashboard, then its dialog's Fetch New Data (J8): the server's number of the last order, once the order report holds it. */
    protected String syncAndFetch(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        SyncJobsTest.syncDone("ORDER_DETAILS").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        List<JsonObject> orders = server.store().rows("orders");
        String vno = orders.get(orders.size() - 1).get("Vno").getAsString();
        idleUntil(() -> count("report where v_no = '" + vno + "'") > 0);
        return vno;
    }

    public static SQLiteDatabase db() {
        return new UserDb(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * The phone's media store, as far as a camera EXTRA_OUTPUT needs it: for an app targeting SDK < 30 Android turns a
     * file:// output into the content URI the media store gives the scanned file; here content://media/<the file's
     * path>, so {@code new File(uri.getPath())} is the file the camera writes and the app reads back.
     */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {  // arg: the file's path
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media" + arg));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    public static int count(String table) {
        try (android.database.Cursor c = db().rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
