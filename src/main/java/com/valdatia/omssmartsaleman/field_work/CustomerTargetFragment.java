/*
 * Downloads the sales targets for the host activity's outlet, stores them in the local database,
 * and lists the stored details in a RecyclerView. onViewCreated prepares the list, reads user
 * details from shared preferences, creates the progress dialog and database helper, then starts
 * the request. On success the callback clears the target tables, refills them from the response
 * and calls loadAdapter, which reads the rows back filtered by outlet name. On any failure it only
 * dismisses the progress dialog, so no adapter is set.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatia.omssmartsaleman.Adapter.CustomerTargetDetailsAdapter;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.CustomerTargetDetailsItem;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.CustomerTargets;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.SalesmanApplication;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.HashMap;
import java.util.List;

public class CustomerTargetFragment extends Fragment {

    private OmssalessharedPrefernece omssalessharedprefernece;
    private HashMap<String, String> userDetails;
    private Gson gson = new Gson();
    /**
     * Key in the stored user details whose value is the server base address that the request path
     * is appended to.
     */
    private static final String VAPI = "vapi";
    private CustomerTargets customertarget;
    private RecyclerView recyclerView;
    private List<CustomerTargetDetailsItem> customerTargetDetailsItemList;
    private CustomDialog progressView;
    private UserDb userDb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_customer_target, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        omssalessharedprefernece = new OmssalessharedPrefernece(SalesmanApplication.getContext());
        userDetails = omssalessharedprefernece.getUserDetails();

        progressView = new CustomDialog(getContext());
        userDb = new UserDb(SalesmanApplication.getContext());

        fetchCustomerTargetData();
    }

    private void fetchCustomerTargetData() {
        progressView.show();
        String url = userDetails.get(VAPI) + "/api/MasterList/CustomerTargetList";
        // Sends the database name and the outlet name from the host activity's
        // "OutletNameActivity" extra as query parameters, and parses the reply as a JSON object.
        Ion.with(this)
                .load(url)
                .addQuery("DbName", userDetails.get("dbname"))
                .addQuery("OutletName", getActivity().getIntent().getStringExtra("OutletNameActivity"))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Data is stored only when the request raised no exception and returned a
                        // body; otherwise the old table contents are left as they were.
                        if (e == null && result != null) {
                            customertarget = gson.fromJson(result, CustomerTargets.class);
                            SQLiteDatabase db = userDb.getWritableDatabase();
                            // The tables are emptied before both inserts, so repeated visits
                            // replace earlier targets instead of adding duplicates.
                            userDb.removeCustomerTargetTableData(db);
                            userDb.storeCustomerTargetData(db, customertarget.getData());
                            userDb.storeCustomerTargetDataDetails(db, customertarget.getData());
                            db.close();

                            progressView.dismiss();
                            // The list is filled from the database rather than straight from the
                            // response, so it shows only rows matching this outlet's name.
                            loadAdapter();
                        } else {
                            progressView.dismiss();
                        }
                    }
                });
    }

    private void loadAdapter() {
        SQLiteDatabase db = userDb.getWritableDatabase();
        // Uses the same intent extra as the request, so the stored rows and the filter refer to
        // the same outlet.
        String outletName = getActivity().getIntent().getStringExtra("OutletNameActivity");
        customerTargetDetailsItemList = userDb.retrieveCustomerDetails(db, outletName);
        db.close();

        recyclerView.setAdapter(new CustomerTargetDetailsAdapter(getContext(), customerTargetDetailsItemList));
    }
}
