/*
 * Shows a fixed three-row menu in a list. The rows come from three parallel string arrays, which
 * are passed to an OrderAdpater with the host activity as context.
 */
package com.valdatia.omssmartsaleman.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdatia.omssmartsaleman.Adapter.OrderAdpater;
import com.valdatia.omssmartsaleman.R;

public class OrderFragment extends Fragment {
    Context context;
    ListView orderlv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order,container,false);

        //get reference

        orderlv = (ListView)view.findViewById(R.id.orderlistview);

        // Row i takes no[i], STATE_NAMES[i] and CAPITAL_NAMES[i], so the three arrays must keep
        // the same length and order. The numbers are display text, not positions.
        String[] no = {"1" , "2" , "4"};
        String[] STATE_NAMES = {"OutletActivity Status" , "Add Order" , "Add Product availability"};
        String[] CAPITAL_NAMES = {"set the status by selecting this..","Add order to the outlet","Before adding order please add then.."};

        OrderAdpater orderAdpater = new OrderAdpater(getActivity(),no,STATE_NAMES,CAPITAL_NAMES);

        orderlv.setAdapter(orderAdpater);


        return view;

    }

}
