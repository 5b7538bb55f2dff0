/*
 * Shows ordered items from the local database with their overall total, and a confirm button that
 * opens Addcomment. onCreateView loads rows through getOrderedItems with the argument "0", binds
 * them to a Confirmadapter and stretches the list to its full height. onViewCreated runs after it
 * and reads the same loaded rows to fill the outlet name and total.
 */
package com.valdatia.omssmartsaleman.Fragment;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Adapter.Confirmadapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.field_work.Addcomment;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.ArrayList;
import java.util.HashMap;

public class OurFragment extends Fragment {
    ListView ourlv;
    ArrayList<HashMap> orders;
    Context context;
    UserDb userDb;
    SQLiteDatabase db;
    Button buttonconfirm;
    String route_code, outlet_code, title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_our,container,false);
        ourlv = (ListView)view.findViewById(R.id.confirmlv);
        buttonconfirm = (Button) view.findViewById(R.id.buttonconfirm);
        // the codes come with the fragment (OutletTab.newOurFragment), the rest from the host's intent
        route_code = getArguments().getString("RouteCode");
        outlet_code = getArguments().getString("OutletCode");
        title = getActivity().getIntent().getStringExtra("Title");
        orders = new ArrayList<>();
        userDb = new UserDb(getActivity().getApplicationContext());
        db = userDb.getReadableDatabase();
        // This replaces the empty list made above. The helper is closed right after the query, so
        // everything the screen needs must already be in the returned list.
        orders = userDb.getOrderedItems("0", db);
        userDb.close();

        Confirmadapter confirmadapter = new Confirmadapter(getActivity(),orders);
        ourlv.setAdapter(confirmadapter);
        // This is called after setAdapter because the method measures rows through the list's
        // adapter. It returns without changing anything if there is no adapter.
        setListViewHeightBasedOnChildren(ourlv);
        ourlv.setSelector(android.R.color.transparent);
        buttonconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), Addcomment.class);
                // The extra keys are the ones Addcomment reads.
                intent.putExtra("RouteCode", route_code);
                intent.putExtra("OutletCode", outlet_code);
                intent.putExtra("OutletNameActivity", getActivity().getIntent().getStringExtra("OutletNameActivity"));
                intent.putExtra("Title", title);
                Log.d("OURFRAGMENT_INTENT", route_code + " and "+outlet_code + "for Add comment" + title);
                startActivity(intent);
            }
        });

        return view;
    }

    // sizes the list to the full height of its rows
    public static void setListViewHeightBasedOnChildren(ListView mListView) {
        ListAdapter mListAdapter = mListView.getAdapter();
        if (mListAdapter == null) {
            return;
        }

        int height = 0;
        // Builds the width spec from the list's current width. In UNSPECIFIED mode that width is
        // only a hint, so rows are measured without a width bound.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View mView = null;

        for (int price = 0; price < mListAdapter.getCount(); price++) {
            // Passes the previous row back as the convert view, so an adapter that recycles views
            // can reuse one view for every measurement.
            mView = mListAdapter.getView(price, mView, mListView);

            if (price == 0) {
                mView.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mView.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            height += mView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams mParams = mListView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 120 px with 2 px
        // dividers give 360 + 2 × 2 = 364 px.
        mParams.height = height + (mListView.getDividerHeight() * (mListAdapter.getCount() - 1));
        mListView.setLayoutParams(mParams);
    }

    /**
     * This runs after onCreateView, so orders is already loaded. The header text comes from the
     * first row's outlet_desc when that value is present.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //total of orders
        if (!orders.isEmpty() && orders.get(0).get("outlet_desc")!=null) {
            ((TextView)getView().findViewById(R.id.confirmtv)).setText((String)orders.get(0).get("outlet_desc"));
        }
        // Each row's total string is parsed as a float and added up, then shown with two decimals.
        // For example, rows "12.5" and "7.25" give 19.75, shown as "19.75".
        float total = 0;
        for(HashMap order:orders) {
            total += Float.parseFloat((String) order.get("total"));
        }

        ((TextView)getView().findViewById(R.id.overalltotal)).setText(String.format("%.2f", total));


    }
}
