/*
 * Shows one party's ledger, read from the local SQLite store for the outlet code passed in the
 * launching intent, as a list with debit, credit and balance totals. The sync menu item fetches
 * that ledger from the server with Volley, replaces the stored ledger rows and reloads the list.
 * The share menu item checks storage permission, totals the stored rows again, writes a PDF and
 * offers it to other apps through a FileProvider URI. The totals fields are reset and reused by
 * both the list and PDF paths. pdfLoading is created before sharing and is dismissed by whichever
 * path ends it. The progress-dialog helpers read progressMsg, which is first created in
 * fetchFromServerPartyLedger.
 */
package com.valdatia.omssmartsaleman.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.LedgerModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.SavePdfMultipleDimention;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects intent extras "title", used for the toolbar and the PDF name, and "outlet_code", used as
 * the ledger name for local queries and for the server request.
 */
public class PartyLedgerActivity extends AppCompatActivity {
    /**
     * These three keys look up the database name, API base URL and salesman id in the user-details
     * map loaded from shared preferences.
     */
    public static final String DB_NAME = "dbname";
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID ="salesmanid";
    /**
     * The last four views are not part of the activity layout; recyclerLclass assigns them from
     * each row view it creates.
     */
    TextView txt_total_balance, txt_total_dr, txt_total_cr, txt_miti, txt_vno, txt_dr, txt_cr;
    RelativeLayout relative_layout;
    SQLiteDatabase sqLiteDatabase;
    UserDb userDb;
    ListView _view_list;
    RecyclerView recycler_view_list;
    /**
     * Running sums shared by fetchFromLocalDb and shareIt; each of them zeroes these before adding
     * rows.
     */
    double dr_Total;
    double cr_Total;
    RecyclerViewLedgerAdapter adapter;
    HashMap<String, String> userDetails;
    private OmssalessharedPrefernece omssalessharedprefernece;
    ProgressDialog pdfLoading;
    double _Grand_Total;
    private static final int PERMISSIONS_REQUEST_READ_WRITE_STORAGE = 2090;
    public Drawable progressBarDrawable;
    public String ORDER_DETAILS_MSG = "ORDER_DETAILS",
            OUTLET_STATUS_MSG = "OUTLET_STATUS",
            NO_ORDER_REPORT_MSG = "NO_ORDER_REPORT",
            NEW_OUTLET_CREATE_MSG = "CREATE_NEW_OUTLET",
            EDIT_OUTLET_MSG = "EDIT_OUTLET",
            MOVEMENT_REPORT_MSG = "MOVEMENT_REPORT",
            AVAILABILITY_REPORT_MSG = "AVAILABILITY_REPORT",
            USER_DATA_SYNCED = "USER_DATA",
            LEAVE_REQUEST = "LEAVE_DATA",
            LOG_STATUS_MESSAGE = "ACTIVITY_STATUS",
            COVERAGE_PRODUCTIVITY = "COVERAGE_PRODUCTIVITY";
    public String SYNC_STATUS_INPROGRESS = "INPROGRESS";
    public String SYNC_STATUS_DEFAULT_MSG = SYNC_STATUS_INPROGRESS;
    public String SYNC_STATUS_FAILED = "☒ FAILED";
    public String SYNC_STATUS_SUCCESS = "☑ SYNCED";
    /**
     * Counters read by showProgress: count goes up once per server fetch, and the other two decide
     * which dialog buttons appear.
     */
    public int sync_process_count = 0,
            sync_process_requested = 0,
            sync_process_completed = 0;

    public boolean try_again_button = false, ok_button = false;
    public ProgressBar progressBar;
    ProgressDialog uploadProgress;
    public HashMap<String, String> progressMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_ledger);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        txt_total_balance = (TextView) findViewById(R.id.txt_total_balance);
        relative_layout = (RelativeLayout) findViewById(R.id.relative_layout);
        txt_total_dr = (TextView) findViewById(R.id.txt_total_dr);
        txt_total_cr = (TextView) findViewById(R.id.txt_total_cr);
        _view_list = (ListView) findViewById(R.id._view_list);

        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);

        recycler_view_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_list.setHasFixedSize(true);


        userDb = new UserDb(this);
        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedprefernece.getUserDetails();
        fetchFromLocalDb();

    }

    /**
     * Reads the stored rows for this outlet, shows them, and writes the debit, credit and balance
     * totals under the list.
     */
    public void fetchFromLocalDb() {

        dr_Total = 0.00;
        cr_Total = 0.00;
        sqLiteDatabase = userDb.getReadableDatabase();
        List<LedgerModel> list;
        list = userDb.fetchLedger(getIntent().getStringExtra("outlet_code"), sqLiteDatabase);

        // With no rows the adapter is left as it was, so rows shown earlier stay visible while the
        // totals drop to 0.00.
        if (list.size() > 0) {
            listViewShow show;
            show = new listViewShow(this, list);
            _view_list.setAdapter(show);
            _view_list.setSelector(android.R.color.transparent);
        }

        for (int i = 0; i < list.size(); i++) {
            dr_Total += list.get(i).getDr();
            cr_Total += list.get(i).getCr();
        }

        /*Calculate the difference between debit and credit*/

        double grandTotal = dr_Total - cr_Total;

        // The balance is debit minus credit, e.g. Dr 700 and Cr 150 give 550.00; it is negative
        // when credit is larger. "%.02f" formats with the default locale.
        txt_total_dr.setText(String.format("%.02f", dr_Total));
        txt_total_cr.setText(String.format("%.02f", cr_Total));
        txt_total_balance.setText(String.format("%.02f", grandTotal));

    }

    /**
     * Sends a GET request for this outlet and salesman, and on success stores the returned rows
     * and reloads the screen from the local store.
     */
    public void fetchFromServerPartyLedger() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading......");
        progressDialog.show();

        // Built from the user-details map plus the "outlet_code" extra, which is sent as
        // LedgerName.
        String url = userDetails.get(VAPI) + "/api/MasterList/MobileReportLedgerDetailsAgentwise?" +
                "DbName=" + userDetails.get(DB_NAME) +
                "&LedgerName=" + getIntent().getStringExtra("outlet_code") +
                "&AgentCode=" + userDetails.get(SALESMAN_ID);


        StringRequest stringRequest = new StringRequest(Request.Method.GET,

               url

                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    List<LedgerModel> taskListData = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "status_code", "data" or row field throws JSONException. That
                    // exception is caught below before anything is deleted.
                    String status_code = jsonObject.getString("status_code");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        LedgerModel model = new LedgerModel();

                            model.setVno(object.getString("Vno"));
                            model.setDate(object.getString("Date"));
                            model.setMiti(object.getString("Miti"));
                            model.setSource(object.getString("Source"));
                            // Dr and Cr arrive as JSON strings and are parsed to double here.
                            model.setDr(Double.parseDouble(object.getString("Dr")));
                            model.setCr(Double.parseDouble(object.getString("Cr")));
                            model.setLedgerName(getIntent().getStringExtra("outlet_code"));

                        taskListData.add(model);
                    }
                    sqLiteDatabase = userDb.getWritableDatabase();
                    // The stored ledger rows are deleted only after the whole response is parsed.
                    // Then the table holds only the rows of this response.
                    userDb.deleteLedger(sqLiteDatabase);
                    for (LedgerModel model : taskListData) {
                        userDb.insertLedger(model, sqLiteDatabase);
                    }

                    // An empty "data" array still clears the stored rows, but the list is not
                    // reloaded, so the old rows stay on screen until the next local fetch.
                    if (taskListData.size() > 0) {

                        progressDialog.dismiss();
                        fetchFromLocalDb();

                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(PartyLedgerActivity.this, "No data found...", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(PartyLedgerActivity.this, "Unable to load data...", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
            }
        });

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // Resets the progress messages and counts one more requested sync for showProgress.
        progressMsg = new HashMap<>();
        sync_process_count += 1;
        requestQueue.add(stringRequest);
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_share:

                // Made non-cancelable, so it stays until shareIt or the permission result
                // dismisses it.
                pdfLoading = new ProgressDialog(this);
                pdfLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pdfLoading.setMessage("Generating pdf...");
                pdfLoading.setIndeterminate(true);
                pdfLoading.setCancelable(false);
                pdfLoading.show();
                // Installs a VM policy built with no checks enabled, replacing any earlier policy
                // for the process.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                getShareData();

                break;

            case R.id.nav_sync:

                fetchFromServerPartyLedger();
            // The sync case falls through into default, which only breaks.
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {


        // Only the first result is checked, which is the WRITE_EXTERNAL_STORAGE grant from the
        // request order in getShareData.
        if (requestCode == PERMISSIONS_REQUEST_READ_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            shareIt();
        } else {
            // Without the storage grant no PDF is made, so its progress dialog is closed.
            if (requestCode == PERMISSIONS_REQUEST_READ_WRITE_STORAGE) {
                pdfLoading.dismiss();
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs shareIt at once below Android M; from M on, it runs shareIt now or after the permission
     * callback.
     */
    private void getShareData() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean retval = true;

            // The test uses the write-settings grant, not the storage grants. When it is false,
            // the storage permissions are requested, and shareIt runs later from
            // onRequestPermissionsResult.
            retval = Settings.System.canWrite(this);
            if (!retval) {
                this.requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE

                }, PERMISSIONS_REQUEST_READ_WRITE_STORAGE);

            } else {
                shareIt();
            }

        } else {

            shareIt();
        }
    }

    /**
     * Builds the footer totals from the stored rows, has SavePdfMultipleDimention write the PDF,
     * then opens a share chooser for it.
     */
    private void shareIt() {
        dr_Total = 0.00;
        cr_Total = 0.00;
        sqLiteDatabase = userDb.getReadableDatabase();
        ArrayList<HashMap> outletList;
        // Rows come back as maps whose "Dr" and "Cr" values are read as strings and parsed below.
        outletList = userDb.fetchLedgerHashMap(getIntent().getStringExtra("outlet_code"), sqLiteDatabase);
        String fileName = getIntent().getStringExtra("title");
        String reportName = getIntent().getStringExtra("title");

        String width[] = {"Miti","Vno","Dr","Cr"};
        String titleWidth[] = {"1", "2", "3", "4"};
        // Row 0 is the totals line and row 1 the balance line. Empty cells are filled after the
        // sums are known.
        String[][] footerData = new String[][]{
                {"Total","","",""},
                {"Balance","","",""}


        };

        String[] tableHeaderTitle = {"Miti", "Vno", "Dr", "Cr"};

        String[][] topLineFooter = new String[][] {
                {"1", "2", "3", "4"},
                {"1", "2", "3", "4"},
        };

        for (HashMap map : outletList) {
            dr_Total += Double.parseDouble((String) map.get("Dr"));
            cr_Total += Double.parseDouble((String) map.get("Cr"));
        }

        double grandTotal = dr_Total - cr_Total;


        // With rows Dr 500 and 200 and Cr 150, the Total row becomes "", "700.00", "150.00" in
        // columns 1 to 3, and the Balance row gets "550.00" in column 3.
        footerData[0][2]=String.format("%.02f", dr_Total);
        footerData[0][3]=String.format("%.02f", cr_Total);
        footerData[1][3]=String.format("%.02f", grandTotal);

        // The same intent title is used as both the file name and the report name.
        if (new SavePdfMultipleDimention().write(fileName, reportName, tableHeaderTitle, width, titleWidth, footerData, topLineFooter, outletList)) {

            pdfLoading.dismiss();

            String dir = null;
            // Uses the data directory when the external storage state is null, otherwise the
            // external storage root, each with "/OMSReport/".
            if (Environment.getExternalStorageState() == null) {
                dir = (Environment.getDataDirectory()

                        + "/OMSReport/");
            } else {
                dir = (Environment.getExternalStorageDirectory()

                        + "/OMSReport/");
            }

            // For title "Ledger" this gives <root>/OMSReport//Ledger.pdf. It points at the written
            // file only if the writer used the same folder and name.
            String file = dir.toString() + "/"+fileName+".pdf";
            File newDir = new File(file);
            // The authority must match a FileProvider declared for this package, and the file must
            // sit under one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri newDirectoryPath = FileProvider.getUriForFile(this, getPackageName()+".provider", newDir);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Statement");
            intent.putExtra(Intent.EXTRA_TEXT, "Details Statement");
            intent.putExtra(Intent.EXTRA_STREAM, newDirectoryPath);
            startActivity(Intent.createChooser(intent, "Share via"));

        } else {

            pdfLoading.dismiss();
            Toast.makeText(getApplicationContext(), "I/O error", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Holds no view references itself; each new row view overwrites the activity's txt_miti,
     * txt_vno, txt_dr and txt_cr fields.
     */
    public class recyclerLclass extends RecyclerView.ViewHolder {

        public recyclerLclass(@NonNull View itemView) {
            super(itemView);
            txt_miti = (TextView) itemView.findViewById(R.id.txt_miti);
            txt_vno = (TextView) itemView.findViewById(R.id.txt_vno);
            txt_dr = (TextView) itemView.findViewById(R.id.txt_dr);
            txt_cr = (TextView) itemView.findViewById(R.id.txt_cr);
        }
    }

    /**
     * Adapter behind the ledger ListView; it shows the Miti, Vno, Dr and Cr of each LedgerModel.
     */
    public class listViewShow extends ArrayAdapter {

        private Context context;
        List<LedgerModel> list;

        public listViewShow(@NonNull Context context, List<LedgerModel> list) {
            super(context, 0, list);
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Inflates a new row for each call and does not reuse convertView.
            View view = LayoutInflater.from(context).inflate(R.layout.list_partyledger_layout, null);

            TextView txt_miti = (TextView) view.findViewById(R.id.txt_miti);
            TextView txt_vno = (TextView) view.findViewById(R.id.txt_vno);
            TextView txt_dr = (TextView) view.findViewById(R.id.txt_dr);
            TextView txt_cr = (TextView) view.findViewById(R.id.txt_cr);
            final LedgerModel ledgerModel = list.get(position);

            txt_miti.setText(ledgerModel.getMiti());
            txt_vno.setText(ledgerModel.getVno());
            // Debit is always formatted, even at zero. Credit of exactly 0.0 shows blank, so Dr 0
            // and Cr 250 show "0.00" and "250.00", while Dr 80 and Cr 0 show "80.00" and an empty
            // cell.
            txt_dr.setText(String.format("%.02f", ledgerModel.getDr()));

            if (ledgerModel.getCr() == 0.0) {
                txt_cr.setText("");
            } else {
                txt_cr.setText(String.format("%.02f", ledgerModel.getCr()));
            }

            return view;
        }

    }

    /**
     * RecyclerView version of the ledger rows, using recycler_list_layout and the same
     * blank-credit rule as listViewShow.
     */
    public class RecyclerViewLedgerAdapter extends RecyclerView.Adapter {

        private Context context;
        List<LedgerModel> list;

        public RecyclerViewLedgerAdapter(Context context, List<LedgerModel> list) {
            this.context = context;
            this.list = list;


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_list_layout, viewGroup, false);
            return new recyclerLclass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            // Text goes to the activity's shared txt_* fields, which the most recently created
            // recyclerLclass set; the viewHolder argument is not read.
            LedgerModel ledgerModel = list.get(position);

            txt_miti.setText(ledgerModel.getMiti());
            txt_vno.setText(ledgerModel.getVno());
            txt_dr.setText(String.format("%.02f", ledgerModel.getDr()));

            if (ledgerModel.getCr() == 0.0) {
                txt_cr.setText("");
            } else {
                txt_cr.setText(String.format("%.02f", ledgerModel.getCr()));
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }

    /**
     * Shows or refreshes a horizontal progress dialog listing progressMsg. progressMsg must
     * already exist, and nothing is shown while it is empty.
     */
    public final void showProgress() {

        if (!progressMsg.isEmpty()) {
            if (uploadProgress == null) {
                uploadProgress = new ProgressDialog(this);
            }
            progressBarDrawable = getResources().getDrawable(R.drawable.tick_drawable);
            Log.d("COUNT", "TOTAL COUNT: " + sync_process_count);
            Log.d("COUNT", "REQUESTED: " + sync_process_requested);
            Log.d("COUNT", "COMPLETED: " + sync_process_completed);
            // Completed over total as a whole percentage, e.g. 1 of 3 gives 33. With a total of 0
            // the division yields NaN, which casts to 0.
            int percentage = (int) ((sync_process_completed / (double) sync_process_count) * 100);
            Log.d("PERCENTAGE", "" + percentage);
            uploadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            uploadProgress.setMax(100);
            String s = mapToString(progressMsg);
            uploadProgress.setMessage(s);
            uploadProgress.setCancelable(false);
            // Dismissing clears uploadProgress so the next call builds a new dialog.
            uploadProgress.setButton(DialogInterface.BUTTON_NEGATIVE, "IN PROGRESS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    uploadProgress = null;
                }
            });
            // Besides closing the dialog, this button starts a new server fetch.
            uploadProgress.setButton(DialogInterface.BUTTON_NEUTRAL, "IN PROGRESS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    uploadProgress = null;
                    fetchFromServerPartyLedger();
                }
            });
            // The buttons are looked up only after show(), once the dialog has created them. Both
            // start hidden and are revealed by the counter checks below.
            uploadProgress.show();
            uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
            uploadProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.INVISIBLE);
            uploadProgress.setProgress(percentage);
            // When completed reaches the total, both buttons appear as "Ok" and "Fetch New Data".
            // Otherwise, if requested reached the total, only "Try Again" appears.
            if (sync_process_count <= sync_process_completed) {
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
                uploadProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setText("Ok");
                uploadProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setText("Fetch New Data");
            } else if (sync_process_count <= sync_process_requested) {
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setText("Try Again");
            }
        }
    }

    /**
     * Stores msg under its type key, replacing any earlier message of that type, then redraws the
     * dialog. An unknown type stores nothing but still redraws.
     */
    public final void updateProgress(String progressMessageType, String msg) {
        String message = msg;
        if (progressMessageType.equals(ORDER_DETAILS_MSG)) {
            progressMsg.put(ORDER_DETAILS_MSG, message);
        } else if (progressMessageType.equals(OUTLET_STATUS_MSG)) {
            progressMsg.put(OUTLET_STATUS_MSG, message);
        } else if (progressMessageType.equals(NO_ORDER_REPORT_MSG)) {
            progressMsg.put(NO_ORDER_REPORT_MSG, message);
        } else if (progressMessageType.equals(NEW_OUTLET_CREATE_MSG)) {
            progressMsg.put(NEW_OUTLET_CREATE_MSG, message);
        } else if (progressMessageType.equals(EDIT_OUTLET_MSG)) {
            progressMsg.put(EDIT_OUTLET_MSG, message);
        } else if (progressMessageType.equals(MOVEMENT_REPORT_MSG)) {
            progressMsg.put(MOVEMENT_REPORT_MSG, message);
        } else if (progressMessageType.equals(AVAILABILITY_REPORT_MSG)) {
            progressMsg.put(AVAILABILITY_REPORT_MSG, message);
        } else if (progressMessageType.equals(USER_DATA_SYNCED)) {
            progressMsg.put(USER_DATA_SYNCED, message);
        } else if (progressMessageType.equals(LEAVE_REQUEST)) {
            progressMsg.put(LEAVE_REQUEST, message);
        } else if (progressMessageType.equals(LOG_STATUS_MESSAGE)) {
            progressMsg.put(LOG_STATUS_MESSAGE, message);
        } else if (progressMessageType.equals(COVERAGE_PRODUCTIVITY)) {
            progressMsg.put(COVERAGE_PRODUCTIVITY, message);
        }

        showProgress();
    }

    /**
     * Joins entries as "key:value" lines, e.g. {"USER_DATA":"done"} gives "USER_DATA:done". Null
     * keys or values become empty text, and line order follows the map's iteration order.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }
            String value = map.get(key);
            stringBuilder.append((key != null ? key : ""));
            stringBuilder.append(":");
            stringBuilder.append(value != null ? value : "");
        }

        return stringBuilder.toString();
    }
}
