/*
 * Robolectric journey tests drive the salesman app from login through a dashboard card, a route
 * and an outlet, into the visit tabs, open or closed status, no-order reasons, availability entry,
 * product groups and the outlet map. Each test checks both what the screens show and what ends up
 * in the local SQLite tables or the test server's store. Static helpers lay out RecyclerViews and
 * ListViews so their rows exist, flatten view trees into "|"-separated text, and turn SQL results
 * into the same "|" and newline format, so most assertions compare plain strings. Navigation
 * chains from openRoute to openOutlet, and asanVisit and asanQuickOrder wrap that chain; each step
 * hands the current activity to next from AppTest to reach the screen it started. The MediaStore
 * provider and deliverPicture let the camera and crop requests of the open-outlet step finish,
 * with a real JPEG written where the app asked for it.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.valdatia.omssmartsaleman.activity.AvailabilityActivity;
import com.valdatia.omssmartsaleman.activity.LocationTraceCustomerActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.OutletActivity;
import com.valdatia.omssmartsaleman.activity.PartyLedgerActivity;
import com.valdatia.omssmartsaleman.field_work.InfoEdit;
import com.valdatia.omssmartsaleman.field_work.OutletTab;
import com.valdatia.omssmartsaleman.field_work.ProductGroup;
import com.valdatia.omssmartsaleman.field_work.Productts;
import com.valdatia.omssmartsaleman.field_work.Routes;
import com.valdatia.omssmartsaleman.field_work.RoutesNew;
import com.valdatia.omssmartsaleman.field_work.RoutesOutletsNew;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;


/** J15-J23, J28, J30: from the dashboard to an outlet visit, its steps and the product groups. */
public class FieldWorkJobsTest extends AppTest {

    /** All texts of a view tree, each followed by "|". */
    static String texts(View v) {
        // Recursion stops at any TextView, which includes EditText and Button since both extend
        // it. The trailing "|" keeps neighbouring texts apart, so contains("X|") only matches a
        // text that ends in X: a row holding "A" and "B" yields "A|B|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup, such as an image or a map, adds
        // nothing and gives an empty string.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Joins the texts of every adapter position in order, after forcing a 480 by 2000 px layout.
     * No frame is drawn under Robolectric, so without measure and layout no view holders are
     * bound. Every row must fit in that height for each position to have a holder, because
     * findViewHolderForAdapterPosition returns null for a position that was not laid out.
     */
    static String rows(RecyclerView rv) {
        // EXACTLY specs fix the list's size without a parent view to ask.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        StringBuilder b = new StringBuilder();
        // Rows are concatenated with no separator between them; only the per-text "|" divides
        // them.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) b.append(texts(rv.findViewHolderForAdapterPosition(i).itemView));
        return b.toString();
    }

    /** Taps the view {@code target} of the row that shows {@code text}. */
    static void tapRow(RecyclerView rv, String text, int target) {
        // Called only for its layout side effect, so that the holders below exist; the returned
        // text is discarded.
        rows(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // The first row whose texts contain the string wins, so a short string that occurs in
            // several rows picks the topmost one.
            if (texts(row).contains(text)) {
                // The click goes to the child with the given id, not to the row itself.
                // performClick returns true only when a click listener ran, so a target with no
                // listener fails here rather than passing silently.
                assertTrue(row.findViewById(target).performClick());
                return;
            }
        }
        // Reached only when no row's texts contained the string.
        fail("no row " + text);
    }

    /** The row of a ListView that shows {@code text}. */
    static View item(ListView list, String text) {
        // populateItems makes the ListView create child views for its adapter items, which an
        // undrawn list would otherwise lack.
        shadowOf(list).populateItems();
        // Searches child views, not adapter items, so only rows that were populated can match.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no item " + text);
    }

    /** Taps the row of a ListView that shows {@code text}. */
    static View tapItem(ListView list, String text) {
        View row = item(list, text);
        // The child index is passed as both position and id. This equals the adapter position only
        // while the list is unscrolled and its first child shows position 0.
        assertTrue(list.performItemClick(row, list.indexOfChild(row), list.indexOfChild(row)));
        return row;
    }

    /** The rows of a query, columns joined by "|", rows by "\n". */
    static String q(String sql, String... args) {
        StringBuilder b = new StringBuilder();
        // The args bind to "?" placeholders in order. Try-with-resources closes the cursor even if
        // the loop throws.
        try (Cursor c = db().rawQuery(sql, args)) {
            // Every column is read with getString, so numbers and comparisons come back as text:
            // count(*) gives "1", and length(x) > 100 gives "1" or "0". A NULL column appends the
            // word "null". Two rows of two columns build "a|b\nc|d\n".
            while (c.moveToNext())
                for (int i = 0; i < c.getColumnCount(); i++) b.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "|" : "\n");
        }
        // trim drops the final newline, so a one-row, one-column result compares equal to a bare
        // value such as "Closed". A query with no rows gives "".
        return b.toString().trim();
    }

    /** J15: a dashboard card, then a route. */
    static RoutesOutletsNew openRoute(MainActivity main, int card, String route) {
        // The card id decides where the outlet row leads later: cardview1 leads to the visit tabs,
        // and cardview2 leads to the product groups.
        click(main, card);
        RoutesNew routes = next(main, RoutesNew.class);
        // The route is chosen by tapping the textRoutes view of the row that shows its name.
        tapRow(routes.findViewById(R.id.recyclerView), route, R.id.textRoutes);
        // next, from AppTest, is given the activity that did the starting and the expected class,
        // and yields the started screen typed as that class.
        return next(routes, RoutesOutletsNew.class);
    }

    /** J16: an outlet of the route: "Field Work" opens the visit tabs, "Quick Order" the product groups. */
    static <T extends Activity> T openOutlet(RoutesOutletsNew outlets, String name, Class<T> type) {
        // Which screen the outlet row opens depends on the card chosen in openRoute, so the caller
        // passes the class it expects.
        tapRow(outlets.findViewById(R.id.recyclerView), name, R.id.childRelativeLayout);
        return next(outlets, type);
    }

    /**
     * The first card leads to the visit tabs of the first outlet on the first listed route.
     */
    static OutletTab asanVisit(MainActivity main) {
        return openOutlet(openRoute(main, R.id.cardview1, "New Road - Asan"), "Asan Kirana Pasal", OutletTab.class);
    }

    /**
     * The second card, with the same route and outlet, leads to the product groups instead of the
     * visit tabs.
     */
    static ProductGroup asanQuickOrder(MainActivity main) {
        return openOutlet(openRoute(main, R.id.cardview2, "New Road - Asan"), "Asan Kirana Pasal", ProductGroup.class);
    }

    /**
     * A DOWN at time 0 and an UP 10 ms later at the same point are dispatched straight to the
     * view. j17 uses this to pick the outlet's point on the map.
     */
    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first row of a server table whose {@code key} is {@code value}, or null. */
    JsonObject serverRow(String table, String key, String value) {
        // Rows are scanned in store order and the first match is returned. Rows without the key
        // are skipped, and the key's value is read with getAsString. value must not be null, since
        // equals is called on it.
        for (JsonObject o : server.store().rows(table))
            if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
        return null;
    }

    /**
     * Returns the dialog shown last anywhere in the process, so it has to be read right after the
     * action that shows it.
     */
    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void j15_pickRoute_listsTheSalesmansRoutesAndOpensTheChosenOnesOutlets() {
        MainActivity main = loginAsSalesman();
        click(main, R.id.cardview1);
        RoutesNew routes = next(main, RoutesNew.class);
        RecyclerView list = routes.findViewById(R.id.recyclerView);
        // The whole list is compared as one string, so the order of the routes is part of the
        // check.
        assertEquals("New Road - Asan|Baneshwor - Koteshwor|Jawalakhel - Ekantakuna|", rows(list));
        tapRow(list, "Baneshwor - Koteshwor", R.id.textRoutes);
        RoutesOutletsNew outlets = next(routes, RoutesOutletsNew.class);
        assertEquals("Baneshwor - Koteshwor", outlets.getSupportActionBar().getTitle());
        String shown = rows(outlets.findViewById(R.id.recyclerView));
        // The "Asan" exclusion shows that only the chosen route's outlets are listed, not those of
        // every route.
        assertTrue(shown, shown.contains("Koteshwor Fresh Mart|") && shown.contains("Baneshwor Suppliers|") && !shown.contains("Asan"));
    }

    @Test
    public void j16_findAndOpenOutlet_searchNarrowsTheListAndTheTapOpensTheVisit() {
        RoutesOutletsNew outlets = openRoute(loginAsSalesman(), R.id.cardview1, "Baneshwor - Koteshwor");
        // The lower-case query is expected to match a capitalised outlet name, so the search
        // ignores case.
        type(outlets, R.id.edtSearch, "kote");
        RecyclerView list = outlets.findViewById(R.id.recyclerView);
        String shown = rows(list);
        // Checking getItemCount proves the adapter itself was narrowed, not just the rows hidden
        // from view.
        assertTrue(shown, list.getAdapter().getItemCount() == 1 && shown.contains("Koteshwor Fresh Mart|"));
        OutletTab tab = openOutlet(outlets, "Koteshwor Fresh Mart", OutletTab.class);
        assertEquals("Koteshwor Fresh Mart", tab.getSupportActionBar().getTitle());
        // The outlet's code travels to the visit tabs as the "OutletCode" extra.
        assertEquals("GL105", tab.getIntent().getStringExtra("OutletCode"));
        // Opening the visit is expected to create a progress row with NA in all three step
        // columns.
        assertEquals("NA|NA|NA", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL105'"));
    }

    @Test
    public void j17_addOutlet_savedAtTheTappedPointSyncedAndDownloadedWithTheRoute() {
        MainActivity main = loginAsSalesman();
        RoutesOutletsNew outlets = openRoute(main, R.id.cardview1, "New Road - Asan");
        click(outlets, R.id.fab1);
        OutletActivity add = next(outlets, OutletActivity.class);
        type(add, R.id.outlet_name, "Asan Tea Corner");
        type(add, R.id.outlet_mobilenum, "9801100199");
        type(add, R.id.outlet_address, "Asan Tole, Kathmandu");
        type(add, R.id.outlet_contactperson, "Gita Rai");
        type(add, R.id.outlet_panno, "300100199");
        ((Spinner) add.findViewById(R.id.pricespinner)).setSelection(2);
        // The idle time lets the map view load before it is tapped.
        idleFor(100);
        MapView map = add.findViewById(R.id.map);
        // The tap lands 100 px right of the map's centre. Below, the stored latitude must stay at
        // 27.7172 within 0.0001, while the longitude must exceed 85.3241: a purely sideways move.
        tap(map, map.getWidth() / 2f + 100, map.getHeight() / 2f);
        click(add, R.id.buttaddoutlet);
        // Saving is expected to return to the route list rather than to the outlet list.
        next(add, RoutesNew.class);
        // Exactly one log row, so a save that logs twice also fails.
        assertEquals("logged once", "1", q("select count(*) from activity where event = 'outlet created'"));
        // The split pattern escapes "|" because String.split takes a regular expression.
        String[] row = q("select outlet_route_code, outlet_price_tag, status_flag, outlet_latitude, outlet_longitude from u_outlets"
                + " where outlet_name='Asan Tea Corner'").split("\\|");
        // Route code 1, the chosen price tag and a status_flag of 0 are expected on the locally
        // added outlet.
        assertEquals("1|Special|0", row[0] + "|" + row[1] + "|" + row[2]);
        assertEquals(27.7172, Double.parseDouble(row[3]), 0.0001);
        assertTrue(row[4], Double.parseDouble(row[4]) > 85.3241);

        // The download menu item also sends local data to the server, so the new outlet is
        // expected to reach the server's outlets table.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> serverRow("outlets", "outlet_desc", "Asan Tea Corner") != null);
        // On the server the route and price tag sit under the keys "Route" and "price_tag".
        assertEquals("1 Special", serverRow("outlets", "outlet_desc", "Asan Tea Corner").get("Route").getAsString()
                + " " + serverRow("outlets", "outlet_desc", "Asan Tea Corner").get("price_tag").getAsString());
        // Clearing and fetching asks for confirmation first; the positive button is pressed to go
        // ahead.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.cleardataandfetch));
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the downloaded outlets table, not on u_outlets, so this proves the outlet
        // came back from the server.
        idleUntil(() -> !q("select outlet_code from outlets where outlet_desc='Asan Tea Corner'").isEmpty());
        // The route list is reopened from the dashboard, so the rows come from the freshly
        // downloaded data.
        String shown = rows(openRoute(main, R.id.cardview1, "New Road - Asan").findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("Asan Tea Corner|"));
    }

    @Test
    public void j17_rules_requiredFieldsAndDuplicateNameKeepTheOutletOut() {
        RoutesOutletsNew outlets = openRoute(loginAsSalesman(), R.id.cardview1, "New Road - Asan");
        click(outlets, R.id.fab1);
        OutletActivity add = next(outlets, OutletActivity.class);
        type(add, R.id.outlet_name, "Asan Kirana Pasal");
        // The five-digit number is expected to be refused with the mobile-number message before
        // the name is checked.
        type(add, R.id.outlet_mobilenum, "98011");
        click(add, R.id.buttaddoutlet);
        // The message view is found inside the latest dialog, so the refusal comes as a dialog,
        // not a field error.
        assertEquals("Mobile Number is required.|", texts(latestDialog().findViewById(R.id.messagetv)));
        type(add, R.id.outlet_mobilenum, "9801100101");
        type(add, R.id.outlet_address, "Asan Tole");
        type(add, R.id.outlet_contactperson, "Ramesh");
        click(add, R.id.buttaddoutlet);
        // With the fields valid, the name of an outlet that already exists is expected to get a
        // field error on the name.
        assertEquals("Duplicate Name", ((TextView) add.findViewById(R.id.outlet_name)).getError().toString());
        // Nothing is stored locally, and no screen is started.
        assertEquals(0, count("u_outlets"));
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void j18_outletVisit_tabsInfoReportMenuAndEditCarryTheOutlet() {
        OutletTab tab = asanVisit(loginAsSalesman());
        TabLayout tabs = tab.findViewById(R.id.tabs);
        // The four tab titles are joined with spaces and compared as one string.
        assertEquals("ORDER SALES HISTORY OUTLET TARGET INFO", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        // The wait lasts until the PDC report button's label shows a count in brackets; the count
        // itself is not checked.
        idleUntil(() -> ((com.github.clans.fab.FloatingActionButton) tab.findViewById(R.id.fab_pdc_report)).getLabelText().matches("Pdc Report \\(\\d+\\)"));
        // SALES HISTORY: the outlet's sales by date, newest first
        ListView sales = tab.findViewById(R.id.list_view);
        // The sales list gets its adapter asynchronously, hence the wait.
        idleUntil(() -> sales.getAdapter() != null);
        assertEquals(2, sales.getAdapter().getCount());
        // Items are Maps keyed by "Vdate". Comparing the strings orders dates correctly only while
        // every value has the same fixed-width format.
        String newest = (String) ((java.util.Map) sales.getAdapter().getItem(0)).get("Vdate");
        assertTrue(newest.compareTo((String) ((java.util.Map) sales.getAdapter().getItem(1)).get("Vdate")) > 0);
        // The INFO tab is selected and given idle time so its list can be created before it is
        // read.
        tabs.getTabAt(3).select();
        idleFor(100);
        ListView info = tab.findViewById(R.id.infolistview);
        shadowOf(info).populateItems();
        // Only the first child of the info list is read; the outlet name, mobile number and route
        // are all expected in it.
        String shown = texts(info.getChildAt(0));
        assertTrue(shown, shown.contains("Asan Kirana Pasal|") && shown.contains("9801100101|") && shown.contains("New Road - Asan|"));

        click(tab, R.id.fab_ledger);
        // The ledger screen is checked through its intent rather than started, since only the
        // extras are tested.
        Intent ledger = shadowOf(tab).getNextStartedActivity();
        assertEquals(PartyLedgerActivity.class.getName(), ledger.getComponent().getClassName());
        // The outlet code and the title are joined with a space and compared in one go.
        assertEquals("GL101 Asan Kirana Pasal", ledger.getStringExtra("outlet_code") + " " + ledger.getStringExtra("title"));
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.infoEdit));
        InfoEdit edit = next(tab, InfoEdit.class);
        assertEquals("Asan Kirana Pasal", edit.getIntent().getStringExtra("OutletNameActivity"));
        // Updating without changes is expected to return to the visit tabs with the outlet name as
        // the title.
        click(edit, R.id.infoButN_update);
        assertEquals("Asan Kirana Pasal", next(edit, OutletTab.class).getSupportActionBar().getTitle());
        // The edit is logged with the database name and the salesman id.
        assertEquals("HIMAL01|102", q("select dbName, salesmanId from activity where event='outlet edited'"));
    }

    /** The phone's media store, as far as a camera intent uses it: a scanned file gets a content Uri for the camera. */
    public static class MediaStore extends ContentProvider {
        /**
         * Maps each content Uri handed out by call to the file path it was given, so
         * deliverPicture can write where the app expects the picture. The map is static and
         * persists for the life of the JVM.
         */
        static final Map<Uri, File> FILES = new HashMap<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // nanoTime makes each Uri distinct, so two calls never map onto the same file.
            Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            FILES.put(uri, new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri);
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        /**
         * Queries, types, inserts, deletes and updates all answer with null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /** Writes a JPEG where the camera or crop app was asked to put its picture, and hands the activity its result. */
    static void deliverPicture(Activity host) throws Exception {
        // Taking the next for-result intent removes it from the queue, so a second call gets the
        // request that followed, the crop after the camera.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        Uri out = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // A content Uri must have come from MediaStore.call; otherwise the lookup yields no file.
        // A file Uri is written at its own path.
        File file = "content".equals(out.getScheme()) ? MediaStore.FILES.get(out) : new File(out.getPath());
        // An 800 by 800 RGB image, all black, is written as JPEG; TYPE_INT_RGB has no alpha
        // channel.
        ImageIO.write(new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The result carries RESULT_OK and an empty intent, so the app must read the picture from
        // the file it named.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void j19_markOutletOpen_photoFromCameraAndCropIsKeptAndOrderingOpens() throws Exception {
        OutletTab tab = asanVisit(loginAsSalesman());
        // The camera feature must be present for the open-outlet step to send a camera request.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // MediaStore is registered under the platform's media authority, so calls made to that
        // authority land in it.
        Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "com.example.gallery";
        crop.activityInfo.name = "com.example.gallery.CropActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), crop);
        // The steps go in this order: open the status panel, choose the first option, then press
        // its button, which sends the camera request.
        click(tab, R.id.orderll1);
        click(tab, R.id.innerll1);
        click(tab, R.id.innerbutn);
        // The first call answers the camera and the second answers the crop.
        deliverPicture(tab);
        deliverPicture(tab);
        Dialog preview = latestDialog();
        assertEquals("Cropped Image|", texts(preview.findViewById(R.id.dialogtv)));
        // length > 100 gives 1 only when the outlet status row holds an image blob of real size.
        assertEquals("Open|1", q("select outlet_status, length(outlet_image_blob) > 100 from outlet_status where outlet_code='GL101'"));
        // After opening, the progress row's status is "0", while the order and availability steps
        // stay NA.
        assertEquals("0|NA|NA", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL101'"));
        // The newest activity log row, by rowid, is expected to be the opening.
        assertEquals("outlet opened", q("select event from activity order by rowid desc limit 1"));
        assertTrue(preview.findViewById(R.id.okbutn).performClick());
        // Only once the outlet is open does the order step start the product groups.
        click(tab, R.id.orderll2);
        assertEquals("Asan Kirana Pasal", next(tab, ProductGroup.class).getSupportActionBar().getTitle());
    }

    @Test
    public void j20_markOutletClosed_recordsTheVisitAndReturnsToTheDashboard() {
        OutletTab tab = asanVisit(loginAsSalesman());
        click(tab, R.id.orderll1);
        click(tab, R.id.innerll2);
        // Choosing the second option is expected to relabel the button as "Submit Status".
        assertEquals("Submit Status", ((TextView) tab.findViewById(R.id.innerbutn)).getText().toString());
        click(tab, R.id.innerbutn);
        MainActivity main = next(tab, MainActivity.class);
        // A closed visit goes back to the dashboard with the "FromAvailability" extra set.
        assertEquals("FromAvailability", main.getIntent().getStringExtra("FromAvailability"));
        assertEquals("Closed", q("select outlet_status from outlet_status where outlet_code='GL101'"));
        // The closed visit is also stored in prod_cov, with area code 1 and agent 102.
        assertEquals("1|Closed|102", q("select AreaCode, Activity, AgentCode from prod_cov where OutletCode='GL101'"));
        // After closing, the progress row is expected to read 1|2|2.
        assertEquals("1|2|2", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL101'"));
    }

    @Test
    public void j19_j20_rules_beforeTheOutletIsOpenOrderAndChecklistDoNotRespond() {
        OutletTab tab = asanVisit(loginAsSalesman());
        click(tab, R.id.orderll2);
        click(tab, R.id.orderll3);
        idleFor(100);
        // The idle time lets any activity start that was posted show up; none should.
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void j21_noOrderReason_typedOtherReasonIsRecordedAndTheDashboardRefetches() {
        OutletTab tab = asanVisit(loginAsSalesman());
        click(tab, R.id.setnobutn);
        tapItem(tab.findViewById(R.id.noorderlv), "Other");
        // Choosing "Other" is expected to reveal the free-text reason field.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.otheredt).getVisibility());
        type(tab, R.id.otheredt, "Owner on leave");
        click(tab, R.id.buttonsaveno);
        MainActivity main = next(tab, MainActivity.class);
        // This path reaches the dashboard with a "Title" extra instead of "FromAvailability",
        // unlike j20.
        assertEquals("Field Work", main.getIntent().getStringExtra("Title"));
        assertNull(main.getIntent().getStringExtra("FromAvailability"));
        assertEquals("1|GL101|Owner on leave", q("select route_code, outlet_code, reason from no_orders"));
        // The typed reason is copied into prod_cov's Activity column as well.
        assertEquals("Owner on leave", q("select Activity from prod_cov where OutletCode='GL101'"));
    }

    @Test
    public void j21_rules_savingWithoutChoosingKeepsTheHighlightedReason_andGroupsScreenAsksFirst() {
        ProductGroup groups = asanQuickOrder(loginAsSalesman());
        click(groups, R.id.setnobutn);
        // Tapping a reason highlights it; saving uses the highlighted reason.
        tapItem(groups.findViewById(R.id.noorderlv), "Stock Not Sold");
        click(groups, R.id.buttonsaveno);
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        MainActivity main = next(groups, MainActivity.class);
        assertEquals("FromAvailability", main.getIntent().getStringExtra("FromAvailability"));
        assertEquals("GL101|Stock Not Sold", q("select outlet_code, reason from no_orders"));
        // From the groups screen the progress row becomes 0|0|NA.
        assertEquals("0|0|NA", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL101'"));

        // A second outlet on the same route is used so that the first outlet's saved reason does
        // not interfere.
        OutletTab tab = openOutlet(openRoute(main, R.id.cardview1, "New Road - Asan"), "Indra Chowk General Store", OutletTab.class);
        click(tab, R.id.setnobutn);
        // Saving without a tap keeps the reason the list shows highlighted, asserted as "Credit
        // Limit Issue".
        click(tab, R.id.buttonsaveno);
        next(tab, MainActivity.class);
        assertEquals("Credit Limit Issue", q("select reason from no_orders where outlet_code='GL102'"));
    }

    @Test
    public void j22_availabilityIsSavedWithoutALocationFix() {
        AvailabilityActivity check = juiceAvailability();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both location providers are turned off, so no position fix can arrive.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ((TextView) item(check.findViewById(R.id.availabilitylv), "Mango").findViewById(R.id.availibilityedt)).setText("12");
        click(check, R.id.buttonchecklist);
        assertEquals("FromAvailability", next(check, MainActivity.class).getIntent().getStringExtra("FromAvailability"));
        // The availability is still saved, with 0.0 in both coordinate columns.
        assertEquals("P201|12|0.0|0.0", q("select item_code, availability, lat, lng from availabilities"));
    }

    /** J19 and J24 done at Asan Kirana (outlet open, order started), then its availability screen searched for juice. */
    private AvailabilityActivity juiceAvailability() {
        MainActivity main = loginAsSalesman();
        // Inserting a progress row with status "0" and order "0" puts the outlet in the opened,
        // order-started state without the camera flow, which the availability step (orderll3)
        // needs in order to respond.
        new UserDb(app).insertOutletProgress("GL101", "0", "0", "NA", db());
        OutletTab tab = asanVisit(main);
        click(tab, R.id.orderll3);
        AvailabilityActivity check = next(tab, AvailabilityActivity.class);
        type(check, R.id.item_search, "juice");
        ListView items = check.findViewById(R.id.availabilitylv);
        // The search filters asynchronously; the wait lasts until exactly the two juice items
        // remain.
        idleUntil(() -> items.getAdapter().getCount() == 2);
        return check;
    }

    @Test
    public void j22_availabilityAndPrice_savedOnceForTheEnteredItems() {
        AvailabilityActivity check = juiceAvailability();
        ListView items = check.findViewById(R.id.availabilitylv);
        ((TextView) item(items, "Mango").findViewById(R.id.availibilityedt)).setText("12");
        ((TextView) item(items, "Mango").findViewById(R.id.priceedt)).setText("185");
        ((TextView) item(items, "Orange").findViewById(R.id.availibilityedt)).setText("30");
        // Only two items had values typed in, and the asserts below expect just those two rows to
        // be saved.
        click(check, R.id.buttonchecklist);
        assertEquals("Items availability saved", ShadowToast.getTextOfLatestToast());
        assertEquals("FromAvailability", next(check, MainActivity.class).getIntent().getStringExtra("FromAvailability"));
        // One dashboard start and nothing after it, so the save runs once.
        assertNull(shadowOf(check).getNextStartedActivity());
        // Ordered by item code. The second item had no price typed, and its selling_price is
        // stored as 0.
        assertEquals("GL101|P201|Valley Mango Juice 1L|12|185\nGL101|P202|Valley Orange Juice 250ml|30|0",
                q("select outlet_code, item_code, item_name, availability, selling_price from availabilities order by item_code"));
        // Saving availability sets the third progress column to 0.
        assertEquals("0|0|0", q("select outlet_status, add_order, add_product_availability from outlet_progress_log where outlet_code='GL101'"));
    }

    @Test
    public void j23_chooseProductGroup_searchAndTapOpenTheGroupsItems() {
        ProductGroup groups = asanQuickOrder(loginAsSalesman());
        // Opening quick order marks the outlet "Open" without a photo.
        assertEquals("Open", q("select outlet_status from outlet_status where outlet_code='GL101'"));
        ListView list = groups.findViewById(R.id.addorderpglv);
        shadowOf(list).populateItems();
        // Two groups before the search; "bev" is expected to narrow them to one.
        assertEquals(2, list.getChildCount());
        type(groups, R.id.inputSearch, "bev");
        // The filter runs asynchronously, so the wait is on the adapter count.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        tapItem(list, "Beverages");
        Productts items = next(groups, Productts.class);
        assertEquals("Beverages", ((TextView) items.findViewById(R.id.ProductTv)).getText().toString());
        ListView products = items.findViewById(R.id.productlv);
        shadowOf(products).populateItems();
        String shown = texts(products);
        // Only the chosen group's products show, so an item from another group must be absent.
        assertTrue(shown, shown.contains("Valley Mango Juice 1L|") && shown.contains("Fizz Cola 500ml|") && !shown.contains("Noodles"));
    }

    @Test
    public void j28_oldRouteList_expandsARouteAndOpensTheTappedOutlet() {
        loginAsSalesman();
        // The older route list is started directly with the "Title" extra it reads.
        Routes routes = Robolectric.buildActivity(Routes.class, new Intent(app, Routes.class).putExtra("Title", "Field Work")).setup().get();
        android.widget.ExpandableListView list = routes.findViewById(R.id.routeexpandableListView);
        // Three route groups, the same three routes that j15 lists.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        assertEquals(View.VISIBLE, routes.findViewById(R.id.fab1).getVisibility());
        shadowOf(list).populateItems();
        // After expanding group 0, child 0 is the group header, so child 2 is the route's second
        // outlet.
        View second = list.getChildAt(2);
        assertTrue(texts(second), texts(second).contains("Indra Chowk General Store|"));
        // The item click uses flat position 2 and its id from the list.
        assertTrue(list.performItemClick(second, 2, list.getItemIdAtPosition(2)));
        OutletTab tab = next(routes, OutletTab.class);
        assertEquals("Indra Chowk General Store", tab.getSupportActionBar().getTitle());
        assertEquals("GL102", tab.getIntent().getStringExtra("OutletCode"));
    }

    @Test
    public void j30_traceOutletOnMap_markerAtTheOutletsStoredPosition() {
        ProductGroup groups = asanQuickOrder(loginAsSalesman());
        click(groups, R.id.fabmap);
        LocationTraceCustomerActivity trace = next(groups, LocationTraceCustomerActivity.class);
        idleFor(100);
        // The one-slot array lets the async map callback hand its result out of the lambda.
        List<Marker>[] markers = new List[1];
        ((MapView) trace.findViewById(R.id.map)).getMapAsync(map -> markers[0] = map.getMarkers());
        // The wait lasts until the callback has run and filled the slot.
        idleUntil(() -> markers[0] != null);
        assertEquals(1, markers[0].size());
        assertEquals("Asan Kirana Pasal", markers[0].get(0).getTitle());
        // The marker must sit at the outlet's stored position within 1e-6 degrees.
        assertEquals(27.7079, markers[0].get(0).getPosition().latitude, 1e-6);
        assertEquals(85.3107, markers[0].get(0).getPosition().longitude, 1e-6);
    }
}
