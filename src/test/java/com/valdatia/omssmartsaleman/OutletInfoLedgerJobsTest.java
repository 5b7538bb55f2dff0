/*
 * Robolectric tests that walk the app the way a salesman does, from login through a dashboard
 * card, a route and an outlet to an outlet screen. From there they open the info, edit, photo,
 * ledger, ageing, receipt, cheque and sales-history screens. Most tests check visible text,
 * toasts, dialogs and local table counts. Tests that sync through the main menu then poll the fake
 * server's store with idleUntil until the sent rows appear. Navigation goes through visit,
 * outletTapped and tap; takePhoto fakes the camera and crop round trip; rows and outlet read
 * server records. The expected figures are the seeded values the assertions fix.
 */
package com.valdatia.omssmartsaleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Base64;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.hornet.dateconverter.DateConverter;
import com.hornet.dateconverter.Model;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.valdatia.omssmartsaleman.activity.AgeingReportActivity;
import com.valdatia.omssmartsaleman.activity.CashBankRecieptActivity;
import com.valdatia.omssmartsaleman.activity.CashReportActivity;
import com.valdatia.omssmartsaleman.activity.CommentActivity;
import com.valdatia.omssmartsaleman.activity.InfoCustomerActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.PartyLedgerActivity;
import com.valdatia.omssmartsaleman.activity.PdcReportActivity;
import com.valdatia.omssmartsaleman.activity.SalesHistoryDatewiseActivity;
import com.valdatia.omssmartsaleman.activity.TodayDeliveryDateWiseActivity;
import com.valdatia.omssmartsaleman.activity.UserInfoActivity;
import com.valdatia.omssmartsaleman.field_work.InfoEdit;
import com.valdatia.omssmartsaleman.field_work.InfoEdit2;
import com.valdatia.omssmartsaleman.field_work.OutletTab;
import com.valdatia.omssmartsaleman.field_work.ProductGroup;
import com.valdatia.omssmartsaleman.field_work.RoutesNew;
import com.valdatia.omssmartsaleman.field_work.RoutesOutletsNew;
import com.valdatia.omssmartsaleman.report.PdcActivity;
import com.valdatia.omssmartsaleman.report.ThirtyDaysSaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** J31-J42: outlet details, edits, photo, ledger, ageing, cash receipts, cheques and sales history of an outlet. */
public class OutletInfoLedgerJobsTest extends AppTest {

    /**
     * Opens outlet details two ways: from Quick Order through the info button, and from Field Work
     * on the fourth pager page. The map marker must sit at the outlet's stored coordinates.
     */
    @Test
    public void j31_outletDetailsAndLocation() {
        MainActivity main = loginAsSalesman();
        ProductGroup group = visit(main, R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        click(group, R.id.fabinfo);
        InfoCustomerActivity info = next(group, InfoCustomerActivity.class);
        View row = row(info.findViewById(R.id.infolistview), 0);
        assertEquals("Asan Kirana Pasal", text(row, R.id.infooname));
        assertEquals("9801100101", text(row, R.id.infomnum));
        assertEquals("300100101", text(row, R.id.infopan));
        assertEquals("Retail", text(row, R.id.infopricetag));
        assertEquals("New Road - Asan", text(row, R.id.inforoute));
        GoogleMap map = map(info);
        LatLng marker = map.getMarkers().get(0).getPosition();
        // Both coordinates are joined into one string so a single assertion checks latitude and
        // longitude together.
        assertEquals("27.7079,85.3107", marker.latitude + "," + marker.longitude);

        // On the Field Work path the details are a pager page, not a separate activity, so the
        // test waits until that page has built its list.
        OutletTab tab = visit(main, R.id.cardview1, "New Road - Asan", "Indra Chowk General Store", OutletTab.class);
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(3);
        idleUntil(() -> tab.findViewById(R.id.infolistview) != null);
        View infoRow = row(tab.findViewById(R.id.infolistview), 0);
        assertEquals("Indra Chowk General Store", text(infoRow, R.id.infooname));
        assertEquals("Kamala Tuladhar", text(infoRow, R.id.infocontact));
    }

    /**
     * Edits two outlets before one sync: the map location and landline of GL101 through InfoEdit2,
     * and the contact person of GL102 through InfoEdit. Then it checks that the server holds both
     * edits and one activity row per edit.
     */
    @Test
    public void j32_editedOutletDetailsReachTheServerAtTheNextSync() {
        MainActivity main = loginAsSalesman();
        ProductGroup group = visit(main, R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        click(group, R.id.fabinfo);
        InfoCustomerActivity info = next(group, InfoCustomerActivity.class);
        GoogleMap map = map(info);
        // The tap lands away from the marker; reading the marker after the tap captures the
        // location the edit will save.
        tapMap(info);
        LatLng picked = map.getMarkers().get(0).getPosition();
        click(info, R.id.fabedit);
        InfoEdit2 edit2 = next(info, InfoEdit2.class);
        type(edit2, R.id.info_landLine, "014221999");
        click(edit2, R.id.infoButN_update);
        next(edit2, ProductGroup.class);

        OutletTab tab = visit(main, R.id.cardview1, "New Road - Asan", "Indra Chowk General Store", OutletTab.class);
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.infoEdit));
        InfoEdit edit = next(tab, InfoEdit.class);
        type(edit, R.id.info_cPerson, "Sabina Tuladhar");
        click(edit, R.id.infoButN_update);
        next(edit, OutletTab.class);

        // Edits stay local until this menu sync sends them.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        // Only GL102 is waited on; once its contact shows the new name, the GL101 fields are read
        // without another wait.
        idleUntil(() -> "Sabina Tuladhar".equals(outlet("GL102").get("outlet_person").getAsString()));
        JsonObject asan = outlet("GL101");
        assertEquals("014221999", asan.get("phone_no").getAsString());
        // A tolerance of 1e-9 demands the exact picked coordinates back, allowing only rounding
        // through JSON.
        assertEquals(picked.latitude, asan.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(picked.longitude, asan.get("Longitude").getAsDouble(), 1e-9);
        // Guards the test itself: the tapped location must differ from the seeded longitude, or
        // the equality checks above would prove nothing.
        assertTrue(Math.abs(picked.longitude - 85.3107) > 1e-4);
        // A field the edit did not touch must keep its seeded value.
        assertEquals("9801100102", outlet("GL102").get("mobile_no").getAsString());
        // Two edits give exactly two rows, each tagged with the logged-in salesman's agent code
        // 102.
        idleUntil(() -> rows("activities", "Activity", "outlet edited").size() == 2);
        rows("activities", "Activity", "outlet edited").forEach(a -> assertEquals("102", a.get("Agent").getAsString()));
    }

    /**
     * Two refusals. An edit with the mobile number cleared shows a toast, opens nothing and writes
     * no u_outlets row. A photo save with no photo taken shows a toast and writes no
     * imagepathTable row.
     */
    @Test
    public void j32_j33_rules_editWithAnEmptyRequiredFieldOrSaveWithoutAPhotoKeepsNothing() {
        MainActivity main = loginAsSalesman();
        OutletTab tab = visit(main, R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal", OutletTab.class);
        tab.onOptionsItemSelected(new RoboMenuItem(R.id.infoEdit));
        InfoEdit edit = next(tab, InfoEdit.class);
        type(edit, R.id.info_mobNum, "");
        click(edit, R.id.infoButN_update);
        assertEquals("Any Field should not be empty", ShadowToast.getTextOfLatestToast());
        // A null next activity shows the screen stayed open instead of returning.
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals(0, count("u_outlets"));

        ProductGroup group = visit(main, R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        click(group, R.id.fab_takeimg);
        UserInfoActivity photo = next(group, UserInfoActivity.class);
        click(photo, R.id.btn_save);
        assertEquals("please take image then insert data...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photo).getNextStartedActivity());
        assertEquals(0, count("imagepathTable"));
    }

    /**
     * A photo plus comment is stored as a visit and sent at the next sync with the outlet code,
     * comment, route and a Base64 JPEG.
     */
    @Test
    public void j33_outletPhotoWithCommentReachesTheServerAtTheNextSync() {
        MainActivity main = loginAsSalesman();
        ProductGroup group = visit(main, R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        click(group, R.id.fab_takeimg);
        UserInfoActivity photo = next(group, UserInfoActivity.class);
        takePhoto(photo, R.id.imgLv);
        click(photo, R.id.btn_save);
        CommentActivity comment = next(photo, CommentActivity.class);
        type(comment, R.id.edt_comment, "New signboard at the shop");
        click(comment, R.id.btn_comment);
        MainActivity dashboard = next(comment, MainActivity.class);

        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        idleUntil(() -> !rows("visits", "OrderBy", "by order").isEmpty());
        JsonObject visit = rows("visits", "OrderBy", "by order").get(0);
        assertEquals("GL101", visit.get("Outlet").getAsString());
        assertEquals("New signboard at the shop", visit.get("Comment").getAsString());
        assertEquals("1", visit.get("Route").getAsString());
        byte[] jpeg = Base64.decode(visit.get("OutletImage").getAsString(), Base64.DEFAULT);
        // takePhoto writes a 1600-pixel capture and then a 750-pixel crop; a decoded width of 750
        // shows that the cropped picture is the one sent.
        assertEquals(750, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    /**
     * Fetches the ledger of one outlet, checks its rows and totals, then shares it as a PDF.
     * Balance is debit minus credit: 14374.63 - 9200.00 = 5174.63. The same balance must appear
     * inside the generated file.
     */
    @Test
    public void j34_partyLedgerWithTotalsIsSharedAsPdf() throws Exception {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "Baneshwor - Koteshwor", "Baneshwor Suppliers", OutletTab.class);
        click(tab, R.id.fab_ledger);
        PartyLedgerActivity ledger = next(tab, PartyLedgerActivity.class);
        ledger.onOptionsItemSelected(new RoboMenuItem(R.id.nav_sync));
        // The totals start at 0.00, so a changed debit total is the sign that the fetched rows
        // have been shown.
        idleUntil(() -> !text(ledger, R.id.txt_total_dr).equals("0.00"));
        View opening = row(ledger.findViewById(R.id._view_list), 0);
        assertEquals("OB-104 12000.00", text(opening, R.id.txt_vno) + " " + text(opening, R.id.txt_dr));
        assertEquals(4, ((ListView) ledger.findViewById(R.id._view_list)).getAdapter().getCount());
        assertEquals("14374.63 9200.00 5174.63", text(ledger, R.id.txt_total_dr) + " " + text(ledger, R.id.txt_total_cr)
                + " " + text(ledger, R.id.txt_total_balance));

        ledger.onOptionsItemSelected(new RoboMenuItem(R.id.nav_share));
        // Sharing starts a chooser; the real ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(ledger).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " application/pdf", send.getAction() + " " + send.getType());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The space in the party name is percent-encoded in the content Uri, while the file on
        // external storage keeps the plain name.
        assertEquals("content://com.valdatia.omssmartsaleman.provider/oms_report/Baneshwor%20Suppliers.pdf", pdf.toString());
        try (InputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "OMSReport/Baneshwor Suppliers.pdf"))) {
            // Page 1 of the file is read back as text, so the test checks the content, not only
            // that a file exists.
            String page = new PdfTextExtractor(new PdfReader(in)).getTextFromPage(1);
            assertTrue(page, page.contains("Baneshwor Suppliers") && page.contains("JV-0041") && page.contains("5174.63"));
        }
    }

    /**
     * An outlet with no ledger entries gives a "No data found..." toast, zero totals and no
     * ledgerName rows. If both requested permissions are then denied, the PDF dialog must end up
     * closed.
     */
    @Test
    public void j34_rules_anOutletWithoutLedgerEntriesShowsNoDataAndZeroTotals() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "Baneshwor - Koteshwor", "Shantinagar Kirana", OutletTab.class);
        click(tab, R.id.fab_ledger);
        PartyLedgerActivity ledger = next(tab, PartyLedgerActivity.class);
        ledger.onOptionsItemSelected(new RoboMenuItem(R.id.nav_sync));
        idleUntil(() -> "No data found...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00 0.00 0.00", text(ledger, R.id.txt_total_dr) + " " + text(ledger, R.id.txt_total_cr) + " "
                + text(ledger, R.id.txt_total_balance));
        assertEquals(0, count("ledgerName"));

        // the app may not modify system settings, so sharing asks for storage, and the user denies it
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ledger.onOptionsItemSelected(new RoboMenuItem(R.id.nav_share));
        ShadowActivity.PermissionsRequest asked = shadowOf(ledger).getLastRequestedPermission();
        // Exactly two denials are passed, one per grant slot the test expects the request to hold.
        ledger.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse("the PDF dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Ageing for the same outlet as the ledger test. The buckets add up to the net: 0.00 + 0.00 +
     * 2374.63 + 2800.00 = 5174.63, the ledger balance.
     */
    @Test
    public void j35_ageingSplitsTheBalanceByAge() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "Baneshwor - Koteshwor", "Baneshwor Suppliers", OutletTab.class);
        click(tab, R.id.fab_ageing);
        AgeingReportActivity ageing = next(tab, AgeingReportActivity.class);
        // The net amount field stays empty until the report arrives, so the wait ends on its first
        // text.
        idleUntil(() -> !text(ageing, R.id.txt_net_amt).isEmpty());
        assertEquals("5174.63 0.00 0.00 2374.63 2800.00", text(ageing, R.id.txt_net_amt) + " " + text(ageing, R.id.txt_thirty_days)
                + " " + text(ageing, R.id.txt_sixty_days) + " " + text(ageing, R.id.txt_ninety_days) + " " + text(ageing, R.id.txt_over_ninety));
    }

    /**
     * With no active network, the ageing, PDC, cash and sales-history buttons each open nothing
     * and leave the connection toast. The ledger button still opens its screen, since the ledger
     * can be synced from inside it.
     */
    @Test
    public void j35_j37_j39_j42_rules_offlineTheProductGroupsServerReportsDoNotOpen() {
        ProductGroup group = visit(loginAsSalesman(), R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int fab : new int[]{R.id.fab_ageing, R.id.fab_pdc_report, R.id.fab_cash_report, R.id.fab_saleshistory}) {
            click(group, fab);
        }
        // getNextStartedActivity takes from a queue, so a null after four clicks means none of
        // them started an activity.
        assertNull(shadowOf(group).getNextStartedActivity());
        // The expected toast text includes its trailing space.
        assertEquals("No internet connection... ", ShadowToast.getTextOfLatestToast());
        click(group, R.id.fab_ledger);
        assertEquals(PartyLedgerActivity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A receipt is stored locally, sent at the next sync, and then shows first in the cash report.
     * The report total grows from the 34000.00 checked in j37 by 2500 to 36500.00.
     */
    @Test
    public void j36_cashReceiptIsSentByTheNextSync() {
        MainActivity main = loginAsSalesman();
        OutletTab tab = visit(main, R.id.cardview1, "Baneshwor - Koteshwor", "Baneshwor Suppliers", OutletTab.class);
        click(tab, R.id.fab_cash_reciept);
        CashBankRecieptActivity receipt = next(tab, CashBankRecieptActivity.class);
        assertEquals("Baneshwor Suppliers", text(receipt, R.id.rcvPayCustomerName));
        type(receipt, R.id.receiptEdt, "2500");
        type(receipt, R.id.commentEdt, "Part payment of SO-1002");
        click(receipt, R.id.receivePayButtonSave);
        // A cleared amount field is the visible sign that the save went through.
        assertEquals("", text(receipt, R.id.receiptEdt));
        assertEquals(1, count("MobileCashBank"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        // The local MobileCashBank table empties once the sync has sent the row, so an empty table
        // is what the wait checks.
        idleUntil(() -> count("MobileCashBank") == 0);
        JsonObject sent = rows("receipts", "Remarks", "Part payment of SO-1002").get(0);
        // Receipt comes back as the JSON number 2500.0, hence the decimal in the expected text.
        assertEquals("GL104 102 2500.0", sent.get("Outlet").getAsString() + " " + sent.get("Agent").getAsString() + " "
                + sent.get("Receipt").getAsString());
        // The report is opened from the same outlet tab used before the sync.
        click(tab, R.id.fab_cash_report);
        CashReportActivity report = next(tab, CashReportActivity.class);
        idleUntil(() -> text(report, R.id.txt_total_amt).equals("36500.00"));
        View newest = ((RecyclerView) report.findViewById(R.id.recyler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Baneshwor Suppliers Part payment of SO-1002 2500.00", text(newest, R.id.txt_customer) + " "
                + text(newest, R.id.txt_narration) + " " + text(newest, R.id.txt_amt_reciept));
    }

    /**
     * Checks the receipt rules: an amount is required. After one saved receipt, a second needs a
     * date and is then refused until a sync, so MobileCashBank never holds more than one row here.
     */
    @Test
    public void j36_rules_amountIsRequiredAndOnlyOneReceiptWaitsForTheSync() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "Baneshwor - Koteshwor", "Baneshwor Suppliers", OutletTab.class);
        click(tab, R.id.fab_cash_reciept);
        CashBankRecieptActivity receipt = next(tab, CashBankRecieptActivity.class);
        click(receipt, R.id.receivePayButtonSave);
        assertEquals("Receipt or Payment is required", dialogText(R.id.messagetv));
        type(receipt, R.id.receiptEdt, "1000");
        click(receipt, R.id.receivePayButtonSave);
        assertEquals(1, count("MobileCashBank"));
        type(receipt, R.id.receiptEdt, "500");
        click(receipt, R.id.receivePayButtonSave);
        // After the first save the date field must be filled again before a second save is
        // checked.
        assertEquals("Date is required", dialogText(R.id.messagetv));
        type(receipt, R.id.dobEdit, "2026-Dec-02");
        click(receipt, R.id.receivePayButtonSave);
        // Only the start of the message is fixed; the rest of the dialog text is not checked.
        assertTrue(dialogText(R.id.messagetv).startsWith("Please sync then insert value"));
        assertEquals(1, count("MobileCashBank"));
    }

    /**
     * The provisional cash report lists the agent's receipts across outlets. The newest row
     * belongs to another outlet than the one opened, and four rows total 34000.00.
     */
    @Test
    public void j37_provisionalCashReportListsTheAgentsReceiptsWithTheirTotal() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal", OutletTab.class);
        click(tab, R.id.fab_cash_report);
        CashReportActivity report = next(tab, CashReportActivity.class);
        idleUntil(() -> !text(report, R.id.txt_total_amt).isEmpty());
        assertEquals("34000.00", text(report, R.id.txt_total_amt));
        RecyclerView list = report.findViewById(R.id.recyler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("CR-1005 Indra Chowk General Store 4000.00", text(newest, R.id.txt_vno) + " " + text(newest, R.id.txt_customer)
                + " " + text(newest, R.id.txt_amt_reciept));
    }

    /**
     * A post-dated cheque with bank, amount, number, remarks, a Nepali date and a photo is stored,
     * then sent at the next sync. Its date reaches the server converted to the Gregorian calendar.
     */
    @Test
    public void j38_postDatedChequeWithPhotoAndNepaliDateIsSentByTheNextSync() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal", OutletTab.class);
        click(tab, R.id.fab_pdc);
        PdcActivity pdc = next(tab, PdcActivity.class);
        type(pdc, R.id.edt_bank_name, "Nabil Bank");
        type(pdc, R.id.edt_amount, "8200");
        type(pdc, R.id.edt_cheque_no, "100777");
        type(pdc, R.id.edt_remarks, "For SO-1010");
        Model today = new DateConverter().getTodayNepaliDate();
        // The code treats Model months as 0-based, so getMonth() + 2 is the next month counted
        // from 1. For example, index 3 (month 4) gives month 5 in the same year, while index 11
        // (the last month) gives month 1 of the next year. Day 15 of that month is always a future
        // date.
        int year = today.getYear() + (today.getMonth() == 11 ? 1 : 0), month = today.getMonth() == 11 ? 1 : today.getMonth() + 2;
        pickNepaliDate(pdc, year, month, 15);
        // The field shows day/month/year without zero padding.
        assertEquals("15/" + month + "/" + year, text(pdc, R.id.edt_date_picker));
        takePhoto(pdc, R.id.txt_img);
        click(pdc, R.id.btn_save);
        MainActivity dashboard = next(pdc, MainActivity.class);

        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.navdownload));
        // Both conditions are needed: the server row exists and the local pdctable has emptied.
        idleUntil(() -> !rows("cheques", "ChequeNo", "100777").isEmpty() && count("pdctable") == 0);
        JsonObject cheque = rows("cheques", "ChequeNo", "100777").get(0);
        Model ad = new DateConverter().getEnglishDate(year, month, 15);
        // getEnglishDate takes a 1-based month, while its result's month is read 0-based, hence
        // the +1 before zero-padding.
        assertEquals(String.format("%d-%02d-%02dT00:00:00", ad.getYear(), ad.getMonth() + 1, ad.getDay()), cheque.get("ChDate").getAsString());
        assertEquals("GL101 Nabil Bank 8200.0 For SO-1010", cheque.get("Outlet").getAsString() + " " + cheque.get("BankName").getAsString()
                + " " + cheque.get("Amount").getAsString() + " " + cheque.get("Remarks").getAsString());
        // Only a payload longer than 100 characters is required; the image content itself is not
        // compared.
        assertTrue(cheque.get("Image").getAsString().length() > 100);
    }

    /**
     * Saving without a date puts an error on the date field. Saving with today's date but no photo
     * shows the photo toast, and pdctable stays empty.
     */
    @Test
    public void j38_rules_chequeDateAndPhotoAreRequired() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal", OutletTab.class);
        click(tab, R.id.fab_pdc);
        PdcActivity pdc = next(tab, PdcActivity.class);
        type(pdc, R.id.edt_bank_name, "Nabil Bank");
        type(pdc, R.id.edt_amount, "8200");
        type(pdc, R.id.edt_cheque_no, "100777");
        click(pdc, R.id.btn_save);
        assertEquals("Please enter cheque date", String.valueOf(((TextView) pdc.findViewById(R.id.edt_date_picker)).getError()));
        Model today = new DateConverter().getTodayNepaliDate();
        pickNepaliDate(pdc, today.getYear(), today.getMonth() + 1, today.getDay());
        click(pdc, R.id.btn_save);
        assertEquals("please take image then insert data...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("pdctable"));
    }

    /**
     * The PDC Report button label carries the count of due cheques on both outlet screens. The
     * report opened from it shows the total and the first cheque, due ten days from now in the
     * device's long date format.
     */
    @Test
    public void j39_duePostDatedChequesAndTheirCountOnTheFloatingMenu() {
        MainActivity main = loginAsSalesman();
        ProductGroup group = visit(main, R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        // The label is filled in after the screen opens, so both screens wait for the text instead
        // of reading it at once.
        idleUntil(() -> "Pdc Report (2)".equals(((FloatingActionButton) group.findViewById(R.id.fab_pdc_report)).getLabelText()));
        OutletTab tab = visit(main, R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal", OutletTab.class);
        idleUntil(() -> "Pdc Report (2)".equals(((FloatingActionButton) tab.findViewById(R.id.fab_pdc_report)).getLabelText()));
        click(tab, R.id.fab_pdc_report);
        PdcReportActivity report = next(tab, PdcReportActivity.class);
        idleUntil(() -> !text(report, R.id.txt_total_amount).isEmpty());
        assertEquals("22500.00", text(report, R.id.txt_total_amount));
        View first = row(report.findViewById(R.id.pdc_list_view), 0);
        assertEquals("Asan Kirana Pasal Nabil Bank 100234 7500.00", text(first, R.id.txt_party_name) + " " + text(first, R.id.txt_bank_name)
                + " " + text(first, R.id.txt_chque_no) + " " + text(first, R.id.txt_tamt));
        assertEquals(longDate(LocalDate.now().plusDays(10)), text(first, R.id.txt_cheque_date));
    }

    /**
     * Sales by date on the outlet tab, then the delivered-date list and the voucher lines of one
     * date. The voucher screen's net is amount plus term amount: 1620.00 + 271.62 = 1891.62, the
     * same Rs figure as the newest date row.
     */
    @Test
    public void j40_j41_outletSalesByDateAndTheVoucherLinesOfADate() {
        OutletTab tab = visit(loginAsSalesman(), R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal", OutletTab.class);
        ListView byDate = tab.findViewById(R.id.list_view);
        idleUntil(() -> byDate.getAdapter() != null);
        View latest = row(byDate, 0);
        assertEquals(longDate(LocalDate.now().minusDays(5)) + " Qty: 48 Rs: 1891.62", text(latest, R.id.txt_date) + " "
                + text(latest, R.id.txt_qty) + " " + text(latest, R.id.txt_net_amt));
        assertEquals(2, byDate.getAdapter().getCount());

        tab.onOptionsItemSelected(new RoboMenuItem(R.id.sync_date));
        // The sync_date menu item clears the stored date-wise sales.
        assertEquals(0, count("saledatewisereport"));
        click(tab, R.id.fab_delivered_report);
        TodayDeliveryDateWiseActivity delivered = next(tab, TodayDeliveryDateWiseActivity.class);
        ListView dates = delivered.findViewById(R.id.list_delivery_report);
        idleUntil(() -> dates.getAdapter() != null);
        View row = row(dates, 1);
        // This list shows the Gregorian date followed by its Nepali date in parentheses, and this
        // amount is shown without a trailing zero.
        assertEquals(LocalDate.now().minusDays(100) + "  (" + miti(LocalDate.now().minusDays(100)) + ") Qty: 54 Rs: 2610.3",
                text(row, R.id.txt_date) + " " + text(row, R.id.txt_qty) + " " + text(row, R.id.txt_net_amt));

        // Row 0 is the newest date, five days ago, which the opened screen's title confirms in its
        // Nepali form.
        assertTrue(row(dates, 0).performClick());
        ThirtyDaysSaleActivity vouchers = next(delivered, ThirtyDaysSaleActivity.class);
        assertEquals(miti(LocalDate.now().minusDays(5)), vouchers.getSupportActionBar().getTitle());
        idleUntil(() -> ((ListView) vouchers.findViewById(R.id.list_view_product)).getAdapter() != null);
        assertEquals("48 1620.00 271.62 1891.62", text(vouchers, R.id.txt_qty) + " " + text(vouchers, R.id.txt_amt) + " "
                + text(vouchers, R.id.txt_term_amt) + " " + text(vouchers, R.id.txt_net_amt));
        ListView lines = vouchers.findViewById(R.id.list_view_product);
        View first = row(lines, 0), last = row(lines, 1);
        assertEquals("SO-1007 Himali Chicken Noodles 70g 36", text(first, R.id.txt_vno) + " " + text(first, R.id.txt_desc) + " "
                + text(first, R.id.txt_qty));
        // The voucher number block is shown on a voucher's first line.
        assertEquals(View.VISIBLE, first.findViewById(R.id.vno_layout).getVisibility());
        assertEquals("Fizz Cola 500ml 1891.62", text(last, R.id.txt_desc) + " " + text(last, R.id.txt_total_amt));
    }

    /**
     * Leaves the outlet screen while a sales request it started is still pending. The test passes
     * if nothing throws once the late reply arrives.
     */
    @Test
    public void j40_rules_leavingTheOutletBeforeItsSalesArrive() {
        RoutesOutletsNew outlets = outletTapped(loginAsSalesman(), R.id.cardview1, "New Road - Asan", "Asan Kirana Pasal");
        // The tab is built by hand from the intent the outlet list started, so the test controls
        // its lifecycle up to destroy.
        ActivityController<OutletTab> tab = Robolectric.buildActivity(OutletTab.class, shadowOf(outlets).getNextStartedActivity()).setup();
        // the menu's sync empties the stored sales; INFO and back to SALES HISTORY fetches them again; then back at once
        tab.get().onOptionsItemSelected(new RoboMenuItem(R.id.sync_date));
        ViewPager tabs = tab.get().findViewById(R.id.viewpager);
        // Passing false switches pages without smooth scrolling, so each switch takes effect at
        // once.
        tabs.setCurrentItem(3, false);
        tabs.setCurrentItem(1, false);
        tab.pause().stop().destroy();
        idleFor(2000);  // the sales reply comes to a screen that is gone, and the app goes on
    }

    /**
     * Places a second order for an outlet that already has one today, then opens today's vouchers.
     * Each voucher number must head its own first line.
     */
    @Test
    public void j41_twoVouchersOfOneDate_eachUnderItsOwnNumber() {
        ProductGroup groups = visit(loginAsSalesman(), R.id.cardview2, "Jawalakhel - Ekantakuna", "Jawalakhel Wholesale", ProductGroup.class);
        // OrderJobsTest's helpers add a line of 2 juices from Beverages, review the order and
        // confirm it, ending on the dashboard.
        MainActivity main = OrderJobsTest.confirm(OrderJobsTest.review(OrderJobsTest.addLine(groups, "Beverages", "Valley Mango Juice 1L", "2")));
        String vno = syncAndFetch(main);  // today's second voucher of the outlet, after SO-1012
        OutletTab tab = visit(main, R.id.cardview1, "Jawalakhel - Ekantakuna", "Jawalakhel Wholesale", OutletTab.class);
        click(tab, R.id.fab_delivered_report);
        TodayDeliveryDateWiseActivity delivered = next(tab, TodayDeliveryDateWiseActivity.class);
        ListView dates = delivered.findViewById(R.id.list_delivery_report);
        idleUntil(() -> dates.getAdapter() != null);
        assertTrue(row(dates, 0).performClick());
        ThirtyDaysSaleActivity vouchers = next(delivered, ThirtyDaysSaleActivity.class);
        ListView lines = vouchers.findViewById(R.id.list_view_product);
        idleUntil(() -> lines.getAdapter() != null);
        // the vouchers come in the order of their time: each one's first row shows its number over its own line
        for (String[] voucher : new String[][] {{"SO-1012", "Fizz Cola 500ml"}, {vno, "Valley Mango Juice 1L"}}) {
            int i = 0;
            // Scans forward to the first line carrying this voucher number; the checks below apply
            // to that line.
            while (!text(row(lines, i), R.id.txt_vno).equals(voucher[0])) {
                i++;
            }
            assertEquals(voucher[1], text(row(lines, i), R.id.txt_desc));
            assertEquals(View.VISIBLE, row(lines, i).findViewById(R.id.vno_layout).getVisibility());
        }
    }

    /**
     * Product sales history with its group filter. Unfiltered there are 3 products totalling 102.
     * BEV narrows it to 2 products totalling 18, so the remaining product, the noodles, holds 102
     * - 18 = 84, matching the first row. txt_all restores the full list.
     */
    @Test
    public void j42_outletProductSalesHistoryWithTheGroupFilter() {
        ProductGroup group = visit(loginAsSalesman(), R.id.cardview2, "New Road - Asan", "Asan Kirana Pasal", ProductGroup.class);
        click(group, R.id.fab_saleshistory);
        SalesHistoryDatewiseActivity history = next(group, SalesHistoryDatewiseActivity.class);
        idleUntil(() -> text(history, R.id.txt_net_qty).equals("102"));
        ListView products = history.findViewById(R.id.list_view_product);
        assertEquals(3, products.getAdapter().getCount());
        View first = row(products, 0);
        assertEquals("1 Himali Chicken Noodles 70g 84", text(first, R.id.txt_sno) + " " + text(first, R.id.txt_product) + " "
                + text(first, R.id.txt_qty));

        Spinner groups = history.findViewById(R.id.spn_group_desc);
        assertEquals("BEV", groups.getItemAtPosition(1));
        // Selecting the group starts a new load, so the test waits for the filtered total before
        // counting rows.
        groups.setSelection(1);
        idleUntil(() -> text(history, R.id.txt_net_qty).equals("18"));
        assertEquals(2, products.getAdapter().getCount());
        assertEquals("Valley Mango Juice 1L 6", text(row(products, 0), R.id.txt_product) + " " + text(row(products, 0), R.id.txt_qty));

        click(history, R.id.txt_all);
        idleUntil(() -> text(history, R.id.txt_net_qty).equals("102"));
        assertEquals(3, products.getAdapter().getCount());
    }

    /** Dashboard card (cardview1 "Field Work", cardview2 "Quick Order") -> route -> outlet, tapped as the salesman does. */
    private <T extends Activity> T visit(MainActivity main, int card, String route, String outlet, Class<T> screen) {
        // The screen class sets which activity next expects after the outlet tap: ProductGroup
        // from Quick Order, OutletTab from Field Work in these tests.
        return next(outletTapped(main, card, route, outlet), screen);
    }

    /**
     * Taps the card, the route row and then the outlet row by their text. It returns the outlet
     * list so the caller can take the screen it started, either through next or by building it by
     * hand.
     */
    private static RoutesOutletsNew outletTapped(MainActivity main, int card, String route, String outlet) {
        click(main, card);
        RoutesNew routes = next(main, RoutesNew.class);
        // For a route the text view itself is clicked; for an outlet the click goes to the row's
        // inner layout.
        tap(routes.findViewById(R.id.recyclerView), R.id.textRoutes, route, R.id.textRoutes);
        RoutesOutletsNew outlets = next(routes, RoutesOutletsNew.class);
        tap(outlets.findViewById(R.id.recyclerView), R.id.country_name, outlet, R.id.childRelativeLayout);
        return outlets;
    }

    /**
     * Finds the first row whose text view shows the given text and clicks the given child view in
     * it. Rows are read through their bound view holders, so the target row must already be laid
     * out. performClick must report a handled click, and no match raises an AssertionError naming
     * the text.
     */
    private static void tap(RecyclerView list, int textId, String text, int clickId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(text(item, textId))) {
                assertTrue(item.findViewById(clickId).performClick());
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A tap on the screen's photo view; the camera and the crop app it starts for a result each write a JPEG where the
     * screen asked (EXTRA_OUTPUT) and return RESULT_OK, as Android delivers it; then the preview dialog is closed with OK.
     */
    private void takePhoto(Activity screen, int photoView) {
        // The camera feature is switched on so the screen takes its camera path.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo cropApp = new ResolveInfo();
        cropApp.activityInfo = new ActivityInfo();
        cropApp.activityInfo.packageName = "com.example.gallery";
        cropApp.activityInfo.name = "com.example.gallery.CropImage";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), cropApp);
        click(screen, photoView);
        // The capture is written at 1600 pixels and the crop at 750, so later checks can tell
        // which picture was used.
        int size = 1600;
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            // Each pass takes the next for-result request, and the action check fixes the order:
            // camera first, then crop.
            Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(action, request.getAction());
            Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(200, 120, 40));
            // The JPEG goes to the path of the Uri the screen put in EXTRA_OUTPUT, where the
            // screen will look for it.
            try (FileOutputStream out = new FileOutputStream(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // A null data intent is returned, so the screen must read the picture from its output
            // file.
            shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
            size = 750;
        }
        Dialog preview = ShadowDialog.getLatestDialog();
        // After the crop a preview dialog titled Cropped Image opens, and its OK button ends the
        // photo step.
        assertEquals("Cropped Image", text(preview.findViewById(android.R.id.content), R.id.dialogtv));
        assertTrue(preview.findViewById(R.id.okbutn).performClick());
    }

    /** The server's rows of a table whose key has this value. */
    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.store().rows(table)) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Returns the first server outlet with this code, or throws an AssertionError. Inside an
     * idleUntil condition, that throw happens on the first check that finds no such outlet.
     */
    private JsonObject outlet(String code) {
        for (JsonObject o : server.store().rows("outlets")) {
            if (o.get("outlet_code").getAsString().equals(code)) {
                return o;
            }
        }
        throw new AssertionError("no outlet " + code);
    }

    /** A tap on the map 100 dp right of its centre, where no marker is. */
    private static void tapMap(Activity activity) {
        View map = activity.findViewById(R.id.map);
        // 100 dp is turned into pixels through the display density; at density 2, for example, the
        // tap lands 200 px right of the centre.
        float x = map.getWidth() / 2f + 100 * map.getResources().getDisplayMetrics().density, y = map.getHeight() / 2f;
        // A down and an up at the same point and time make a tap with no movement.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * populateItems makes the list create its child views. getChildAt then counts only the
     * children that exist, so position is relative to the first shown row and gives null past the
     * last.
     */
    private static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * The id must name a TextView inside parent, or the cast or lookup fails.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The Nepali date picker opened from the date field, set to a Bikram Sambat date (month 1..12), then OK. */
    private static void pickNepaliDate(Activity screen, int year, int month, int day) {
        click(screen, R.id.edt_date_picker);
        // The picker's wheels appear after the click has been handled, so the wait polls the
        // latest dialog's views for a NumberPicker.
        idleUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The three wheels share one parent, taken in child order as year, month and day.
        ViewGroup wheels = (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        // setValue does not call a NumberPicker's value-change listener, so the chosen date takes
        // effect through what the OK handler reads.
        assertTrue(picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        idleUntil(() -> !picker.isShowing());
    }

    /**
     * Depth-first search in child order that returns the first view of the type, including the
     * start view itself, or null. A view that is not a ViewGroup stops the loop at once.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads a text view in the most recently created dialog only; earlier dialogs are ignored.
     */
    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), id);
    }

    /**
     * Formats the date with the device locale's long date format. java.sql.Date.valueOf gives
     * midnight of that local date, so the day does not shift.
     */
    private String longDate(LocalDate date) {
        return android.text.format.DateFormat.getLongDateFormat(app).format(java.sql.Date.valueOf(date));
    }

    /**
     * getNepaliDate takes a 1-based Gregorian month and returns a Model whose month is read
     * 0-based. A result of month index 0 and day 5 is therefore written as year-01-05.
     */
    private static String miti(LocalDate date) {
        Model bs = new DateConverter().getNepaliDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        return String.format("%d-%02d-%02d", bs.getYear(), bs.getMonth() + 1, bs.getDay());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The one-element array lets the callback lambda hand the map out. The wait ends only when the
     * callback has run and at least one marker is on the map.
     */
    private static GoogleMap map(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }
}
