/*
 * Inflates the tab's layout, then reads the saved outlet info map from preferences once the view
 * exists. Each of nine values is wrapped in a one-element array and the arrays are handed to
 * InfoAdapter on the list view. Data flows one way, from preferences to the adapter, and nothing
 * is written back. Map keys are the InfoCustomerActivity constants, so a value saved under any
 * other key is not shown.
 */
package com.valdatia.omssmartsaleman.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdatia.omssmartsaleman.Adapter.InfoAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.InfoCustomerActivity;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.HashMap;

/**
 * INFO tab of the outlet screen: the outlet's details as InfoCustomerActivity lists them, read from
 * the outlet info saved in preferences when the outlet was picked.
 */
public class InfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // passing container still lets the parent's layout params apply.
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is read on every view creation, so the tab shows whichever outlet info was saved
        // most recently.
        HashMap<String, String> infoData = new OmssalessharedPrefernece(getContext()).getInfoData();

        // One-element arrays, in InfoAdapter's parameter order, as InfoCustomerActivity builds them.
        String[] outletDescription = {infoData.get(InfoCustomerActivity.KEY_OUTLET_DESCRIPTION)};
        // A key absent from the map puts null inside the array; the array itself is never empty.
        String[] outleMobNum = {infoData.get(InfoCustomerActivity.KEY_OUTLET_MOBILE_NUM)};
        String[] outletLandNum = {infoData.get(InfoCustomerActivity.KEY_OUTLET_LAND_NUM)};
        String[] outletEmail = {infoData.get(InfoCustomerActivity.KEY_OUTLET_EMAIL)};
        String[] outletPerson = {infoData.get(InfoCustomerActivity.KEY_OUTLET_CONTACT_PERSON)};
        String[] outletPanNum = {infoData.get(InfoCustomerActivity.KEY_OUTLET_PAN_NUM)};
        String[] outletRouteName = {infoData.get(InfoCustomerActivity.KEY_OUTLET_ROUTE_NAME)};
        String[] outletAddress = {infoData.get(InfoCustomerActivity.KEY_OUTLET_ADDRESS)};
        String[] outletPriceTag = {infoData.get(InfoCustomerActivity.KEY_OUTLET_PRICE_TAG)};

        ListView infolv = (ListView) view.findViewById(R.id.infolistview);
        // The order differs from the declarations above: address comes before person, and price
        // tag before route name. Since every argument is a String[], swapping two would compile
        // and silently put values under the wrong labels, so this order must follow InfoAdapter's
        // constructor.
        infolv.setAdapter(new InfoAdapter(getActivity(), outletDescription, outleMobNum, outletLandNum, outletEmail,
                outletAddress, outletPerson, outletPanNum, outletPriceTag, outletRouteName));
        // A transparent selector removes the tap highlight on the rows.
        infolv.setSelector(android.R.color.transparent);
    }
}
