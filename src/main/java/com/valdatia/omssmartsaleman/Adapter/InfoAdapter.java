/*
 * Fills a ListView with outlet contact details, one row per outlet, from nine parallel string
 * arrays that share one index. The outlet-name array is handed to ArrayAdapter, so its length sets
 * the row count. getView reads every other array at that same position.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

public class InfoAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final  String[] infooutletname ;
    private final String[] infomobilenum;
    private final String[] infolandlinenum;
    private final  String[] infoemail;
    private final  String[] infoaddress;
    private final  String[] infocontactperson;
    private final  String[] infopanno;
    private final String[] infopricetag;
    private final String[] inforoute ;

    /**
     * Each array must have at least as many entries as infooutletname, or drawing that row throws
     * ArrayIndexOutOfBoundsException. The arrays are kept by reference, not copied.
     */
    public InfoAdapter(@NonNull Activity context ,  String[] infooutletname, String[] infomobilenum , String[] infolandlinenum ,
                       String[] infoemail , String[] infoaddress , String[] infocontactperson
                        ,String[] infopanno  ,String[] infopricetag  ,String[] inforoute) {
        super(context, R.layout.infoitem, infooutletname);
        this.context=context;
        this.infooutletname = infooutletname;
        this.infomobilenum= infomobilenum;
        this.infolandlinenum = infolandlinenum ;
        this.infoemail = infoemail;
        this.infoaddress=infoaddress;
        this.infocontactperson=infocontactperson;
        this.infopanno=infopanno ;
        this.infopricetag=infopricetag;
        this.inforoute=inforoute;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A fresh row is inflated on every call and the recycled view passed in is ignored.
        // Because the root is null, the attach flag has no effect.
        View rowView=inflater.inflate(R.layout.infoitem, null,true);

        TextView text1=(TextView) rowView.findViewById(R.id.infooname);
        TextView text2=(TextView) rowView.findViewById(R.id.infomnum);
        TextView text3=(TextView) rowView.findViewById(R.id.infolandlinenum);
        TextView text4=(TextView) rowView.findViewById(R.id.infoemail);
        TextView text5=(TextView) rowView.findViewById(R.id.infoaddress);
        TextView text6=(TextView) rowView.findViewById(R.id.infocontact);
        TextView text7=(TextView) rowView.findViewById(R.id.infopan);
        TextView text8=(TextView) rowView.findViewById(R.id.infopricetag);
        TextView text9=(TextView) rowView.findViewById(R.id.inforoute);


        // Row i shows entry i of each array, so entry i of all nine arrays must describe the same
        // outlet.
        text1.setText(infooutletname[position]);
     text2.setText(infomobilenum[position]);
        text3.setText(infolandlinenum[position]);
        text4.setText(infoemail[position]);
        text5.setText(infoaddress[position]);
        text6.setText(infocontactperson[position]);
        text7.setText(infopanno[position]);
        text8.setText(infopricetag[position]);
        text9.setText(inforoute[position]);

        return rowView;
    }
}
