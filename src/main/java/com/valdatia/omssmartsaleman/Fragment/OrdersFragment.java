/*
 * Drives one outlet visit as three panels: ll1 records the outlet as open (with a photo) or
 * closed, ll2 starts an order and ll3 starts the availability check. Three progress flags come
 * from the hosting activity's intent, and a missing flag becomes "NA". refreshProgressMarker turns
 * the flags and the stored user type into clickability and colours, and the panel listeners add
 * their own flag checks. Opening the outlet runs camera, crop, decode and Base64 through
 * onActivityResult before the status and image are stored; closing it or saving a no-order reason
 * writes to UserDb and returns to MainActivity. The pending camera file survives fragment
 * recreation through onSaveInstanceState and onCreateView.
 */
package com.valdatia.omssmartsaleman.Fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.AddpGroupAdapter;
import com.valdatia.omssmartsaleman.Adapter.NoCollapselistviewAddapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.AvailabilityActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.field_work.ProductGroup;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State lives in fields shared by the listeners: the three progress flags, the two route codes,
 * the camera file and Uri, and the UserDb helper with its SQLiteDatabase, which layoutMethod and
 * the save paths replace while the fragment runs.
 */
public class OrdersFragment extends Fragment {

    /**
     * Request code of the capture started by onPickImage; a RESULT_OK answer to it makes
     * onActivityResult start the crop.
     */
    public static final int REQUEST_CAMERA = 1;
     /**
      * Request code of the runtime permission request in checkAndRequestPermissions, matched again
      * in onRequestPermissionsResult.
      */
     private static final int MY_CAMERA_PERMISSION = 101;
    private static final int MY_CAMERA_WRITE_PERMISSION = 102;
    /**
     * outlet_code is the OutletCode extra. route_Code holds the RouteCode extra as passed in,
     * while route_code is looked up in the local database by outlet code and is the one most saves
     * and launches use.
     */
    String outlet_code, outlet_Code, route_code, route_Code;
    EditText edtinputSearch, otheredt;
    TextView textViewProductName;
    Intent cropIntent;
    Button setNoOrderbutn, setnobutncollapse,buttonchecklist, buttonsaveno;
    ListView addorderlv, noorderlv,availabilitylv;
    AddpGroupAdapter addpGroupAdapter;
    LinearLayout ll1, ll2, ll3, ll1sub, innerll1, innerll2, layoutaddorder, layouttop;
    Button innerbutn;
    ArrayList<HashMap> products;
    private String userType;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private SQLiteDatabase sqLiteDatabase;
    private UserDb userDb;
    // Starts as the reason highlighted at index 3, for a save without a tap.
    private String nocolapsetxt = "Credit Limit Issue";
    private GPSTracker gpsTracker;
     private OutputStream bytes;

    private byte[] imageByte;
    ImageView img, img1,picView, imagebox;
    /**
     * Set by saveCroppedImage before ViewDialog is shown, because the dialog reads this field when
     * it is built.
     */
    Bitmap compressedBitmap;
    Bitmap bitMap;

    ScrollView scrollView1;
    String[] pnocolpasetext;
    /**
     * Values used here are "NA", "0", "1" and "2". refreshProgressMarker recognises all-"NA" plus
     * the combinations saveOrderProgress writes, such as 0/NA/NA after opening and 1/2/2 after
     * closing.
     */
    String add_order_flag, outlet_status_flag, add_availability_flag;
    Uri uri;
    String imageFileName, childName;
    /**
     * imageFile is where the camera writes its photo and where the crop writes its result; uri is
     * its file Uri. Both are rebuilt in onCreateView after recreation.
     */
    File file, imageFile;

    View divview1,divview2;
     String title;
    TextView nocollapsetv;
    String timeStamp = null;
    File photoFile = null;
    String otheredtText;
    /**
     * Request code of the crop started by performCrop; on RESULT_OK onActivityResult decodes and
     * saves the cropped file.
     */
    final  int CROP_PIC = 3;
    /**
     * Constant true, so the save-reason listener inside the no-order handler is always registered.
     */
    private static final boolean ENABLE_LOG = true;

    final int CAMERA_CAPTURE = 1;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * and take no arguments.
     */
    public OrdersFragment() {

    }

    /**
     * Saves the progress flags of the outlet for the given origin in the database
     * @param origin
     * @param outletCode
     */
    public void saveOrderProgress(String origin, String outletCode, SQLiteDatabase sqLiteDatabase) {


        // Each case overrides only the values it needs over these "0" defaults. For example,
        // "add_product_availability" stores 0, 0, 0, and any unknown origin falls to the default
        // and stores 1, 1, 1.
        String outlet_status = "0";
        String add_order= "0";
        String add_product_availability  = "0";

        // A null origin throws NullPointerException in a string switch. This class passes only
        // "outlet_open" after the photo and "outlet_closed" after the closed submit. The method
        // uses the userDb field, so onCreateView must have run first.
        switch (origin) {
            case "outlet_open":
                outlet_status = "0";
                add_order = "NA";
                add_product_availability = "NA";
                userDb.insertOutletProgress(outletCode,outlet_status,  add_order,  add_product_availability, sqLiteDatabase);
                break;
            case "outlet_closed":
                outlet_status = "1";
                add_order = "2";
                add_product_availability = "2";
                userDb.insertOutletProgress(outletCode, outlet_status,  add_order,   add_product_availability,sqLiteDatabase);
                break;
            case "add_product_availability":
                add_product_availability = "0";

                userDb.insertOutletProgress(outletCode, outlet_status,  add_order, add_product_availability,   sqLiteDatabase);
                break;
            case "add_order":
                add_order = "0";
                add_product_availability = "NA";
                userDb.insertOutletProgress(outletCode, outlet_status,  add_order,   add_product_availability,sqLiteDatabase);
                break;
            default:
                outlet_status = "1";
                add_order = "1";
                add_product_availability = "1";
                userDb.insertOutletProgress(outletCode, outlet_status,  add_order , add_product_availability,sqLiteDatabase);
        }


    }

    /**
     * Method to save in db outlet status
     */
    public void saveOutletStatus(String routeCode, String outletCode, String onlineOfflineCOde,String image, String currentLattitude,
                                 String currentLongitude, String dateTime, SQLiteDatabase sqLiteDatabase) {

        // onlineOfflineCOde receives "Open" or "Closed" from this class. image carries the Base64
        // photo for Open and an empty string for Closed.
        userDb.insertOutletStatus(routeCode, outletCode, onlineOfflineCOde, image, currentLattitude,  currentLongitude, dateTime, sqLiteDatabase);
    }

    /***
     * Method sets reload the progress marker after every event
     */
    public void refreshProgressMarker() {

        // userType comes from the user_type preferences. Any other value, including the empty
        // default, leaves the panels untouched. The two branches differ only when all flags are
        // "NA": a Salesman can tap ll1 only, a Manager all three. Unlisted combinations change
        // nothing, and this method sets backgrounds without clearing earlier ones.
        if (userType.equalsIgnoreCase("Salesman")) {

            // Fresh visit: only the status panel accepts a tap.
            if (outlet_status_flag.equalsIgnoreCase("NA") && add_order_flag.equalsIgnoreCase("NA") && add_availability_flag.equalsIgnoreCase("NA")) {

                ll1.setClickable(true);
                ll2.setClickable(false);
                ll3.setClickable(false);

            } else if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("NA") && add_availability_flag.equalsIgnoreCase("NA")) {

                // Outlet recorded open and no order yet, so ll2 becomes the next step.
                ll1.setClickable(false);
                ll2.setClickable(true);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_enabled);

            } else if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("0") && add_availability_flag.equalsIgnoreCase("NA")) {

                // An order exists: ll2 stays tappable for further orders and ll3 opens.
                ll1.setClickable(false);
                ll2.setClickable(true);
                ll3.setClickable(true);
                ll1.setBackgroundResource(R.color.field_enabled);
                ll2.setBackgroundResource(R.color.field_enabled);

            } else if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("0") && add_availability_flag.equalsIgnoreCase("0")) {

                // All three at "0", as written by saveOrderProgress's "add_product_availability"
                // case, leaves nothing to tap.
                ll1.setClickable(false);
                ll2.setClickable(false);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_enabled);
                ll2.setBackgroundResource(R.color.field_enabled);
                ll3.setBackgroundResource(R.color.field_enabled);

            } else if (outlet_status_flag.equalsIgnoreCase("1") && add_order_flag.equalsIgnoreCase("1") && add_availability_flag.equalsIgnoreCase("1")) {

                // 1/1/1 is what saveOrderProgress's default case writes, and it is painted as
                // completed.
                ll1.setClickable(false);
                ll2.setClickable(false);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_completed);
                ll2.setBackgroundResource(R.color.field_completed);
                ll3.setBackgroundResource(R.color.field_completed);

            } else if (outlet_status_flag.equalsIgnoreCase("1") && add_order_flag.equalsIgnoreCase("2") && add_availability_flag.equalsIgnoreCase("2")) {

                // 1/2/2 is the closed-outlet state set by the submit branch in layoutMethod, so
                // all panels are greyed out.
                ll1.setClickable(false);
                ll2.setClickable(false);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_disabled);
                ll2.setBackgroundResource(R.color.field_disabled);
                ll3.setBackgroundResource(R.color.field_disabled);
            }


        } else if (userType.equalsIgnoreCase("Manager")) {

            // Same table as the Salesman branch except for this first row.
            if (outlet_status_flag.equalsIgnoreCase("NA") && add_order_flag.equalsIgnoreCase("NA") && add_availability_flag.equalsIgnoreCase("NA")) {

                ll1.setClickable(true);
                ll2.setClickable(true);
                ll3.setClickable(true);

            } else if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("NA") && add_availability_flag.equalsIgnoreCase("NA")) {

                ll1.setClickable(false);
                ll2.setClickable(true);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_enabled);

            } else if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("0") && add_availability_flag.equalsIgnoreCase("NA")) {

                ll1.setClickable(false);
                ll2.setClickable(true);
                ll3.setClickable(true);
                ll1.setBackgroundResource(R.color.field_enabled);
                ll2.setBackgroundResource(R.color.field_enabled);

            } else if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("0") && add_availability_flag.equalsIgnoreCase("0")) {

                ll1.setClickable(false);
                ll2.setClickable(false);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_enabled);
                ll2.setBackgroundResource(R.color.field_enabled);
                ll3.setBackgroundResource(R.color.field_enabled);

            } else if (outlet_status_flag.equalsIgnoreCase("1") && add_order_flag.equalsIgnoreCase("1") && add_availability_flag.equalsIgnoreCase("1")) {

                ll1.setClickable(false);
                ll2.setClickable(false);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_completed);
                ll2.setBackgroundResource(R.color.field_completed);
                ll3.setBackgroundResource(R.color.field_completed);

            } else if (outlet_status_flag.equalsIgnoreCase("1") && add_order_flag.equalsIgnoreCase("2") && add_availability_flag.equalsIgnoreCase("2")) {

                ll1.setClickable(false);
                ll2.setClickable(false);
                ll3.setClickable(false);
                ll1.setBackgroundResource(R.color.field_disabled);
                ll2.setBackgroundResource(R.color.field_disabled);
                ll3.setBackgroundResource(R.color.field_disabled);
            }
        }
    }

    /**
     * Must complete before any listener here fires: it sets userType, the flags, userDb and both
     * route codes that every handler reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_orders, container, false);
        // Restores the camera file saved by onSaveInstanceState. The activity can be recreated
        // while the camera app is in front, and onActivityResult and performCrop then need
        // imageFile and uri.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
            uri = Uri.fromFile(imageFile);
        }


        // Supplies the latitude, longitude and date-time stamped onto the saves below.
        gpsTracker = new GPSTracker(getContext(), getActivity());
        scrollView1 = (ScrollView) v.findViewById(R.id.scrollView1);
        textViewProductName = (TextView) v.findViewById(R.id.Textviewproductname);
        addorderlv = (ListView) v.findViewById(R.id.addorderpglv);
        noorderlv = (ListView) v.findViewById(R.id.noorderlv);
        availabilitylv= (ListView) v.findViewById(R.id.availabilitylv);
        // Reason list for the no-order view. Index 3 is the preselected row and matches
        // nocolapsetxt's starting value. Each text is saved as is, except "Other", which can be
        // swapped for typed text.
        pnocolpasetext = new String[]{"Other","OutletActivity Closed", "No Cash Available", "Credit Limit Issue","Authorized Person N/A","Stock Not Sold"};
        divview1=v.findViewById(R.id.div1);
        divview2=v.findViewById(R.id.div2);
        buttonchecklist= (Button) v.findViewById(R.id.buttonchecklist);
        // The same preferences supply agentcode to the no-order save; the other handlers reopen
        // this file for dbname and agentcode.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("user_type", Context.MODE_PRIVATE);
        userType = sharedPreferences.getString("userType", "");


        ll1 = (LinearLayout) v.findViewById(R.id.orderll1);
        ll2 = (LinearLayout) v.findViewById(R.id.orderll2);
        ll3 = (LinearLayout) v.findViewById(R.id.orderll3);
        ll1sub = (LinearLayout) v.findViewById(R.id.ll1sub);
        innerll1 = (LinearLayout) v.findViewById(R.id.innerll1);
        innerll2 = (LinearLayout) v.findViewById(R.id.innerll2);
        layoutaddorder = (LinearLayout) v.findViewById(R.id.layoutaddorder);
        edtinputSearch = (EditText) v.findViewById(R.id.inputSearch);
        otheredt = (EditText) v.findViewById(R.id.otheredt);
        layouttop = (LinearLayout) v.findViewById(R.id.layouttop);
        innerbutn = (Button) v.findViewById(R.id.innerbutn);

        layoutaddorder.setVisibility(View.GONE);
        ll1sub.setVisibility(View.GONE);



        Intent intent = getActivity().getIntent();
        outlet_code = intent.getStringExtra("OutletCode");
        childName = intent.getStringExtra("OutletNameActivity");
        route_Code = intent.getStringExtra("RouteCode");
        title = intent.getStringExtra("Title");
        Log.d("Title OrderFragment get", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);


        /**
         * Get the route code using the outlet code in database and set it to the field
         */
        userDb = new UserDb(getContext());
        // This readable database stays in the field until layoutMethod closes the helper and opens
        // a writable one.
        sqLiteDatabase = userDb.getReadableDatabase();
        route_code = userDb.getRouteCode(outlet_code, sqLiteDatabase);
        Log.d("ROUTE_CODE DB", route_code + " and " + outlet_code);


        outlet_status_flag = intent.getExtras().getString("outlet_status");
        add_order_flag = intent.getExtras().getString("add_order");
        add_availability_flag = intent.getExtras().getString("add_product_availability");
        Log.d(" Title OrderFrag Fg get", "outlet_code:" + outlet_code + "outlet_status:" + outlet_status_flag
                + " addorder:" + add_order_flag + " add_availability:" + add_availability_flag);

        // A missing extra is treated as a step not yet started. Turning null into "NA" here also
        // keeps the equalsIgnoreCase calls below from failing.
        outlet_status_flag = outlet_status_flag == null ? "NA" : outlet_status_flag;
        add_order_flag = add_order_flag == null ? "NA" : add_order_flag;
        add_availability_flag = add_availability_flag == null ? "NA" : add_availability_flag;

        // Runs before the listeners below are set. setOnClickListener makes a view clickable, so
        // registering them makes ll1, ll2 and ll3 clickable again. From then on the checks inside
        // each listener decide what a tap does, until a later refresh clears clickability.
        refreshProgressMarker();


        setNoOrderbutn = (Button) v.findViewById(R.id.setnobutn);
        setnobutncollapse = (Button) v.findViewById(R.id.setnobutncollapse);
        buttonchecklist = (Button) v.findViewById(R.id.buttonchecklist);
        buttonsaveno = (Button) v.findViewById(R.id.buttonsaveno);

        // Preselects the photo sub-option by highlighting innerll1 and giving it the tick. img and
        // img1 are created once and later moved between innerll1 and innerll2.
        innerll1.setBackgroundResource(R.color.black_light);

        img = new ImageView(getContext());
        img1 = new ImageView(getContext());

        /*********************
         *      define sub layout
         *
         ******************************************************/
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        img.setImageResource(R.drawable.ic_action_tick);
        img.setLayoutParams(LLParams);
        innerll1.addView(img);

        /***
         * Check if the user had started the order now navigate the him to the last activity
         */

       ll2.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               if (userType.equalsIgnoreCase("Salesman")) {

                   // Evaluated as (status "0" and order "NA") or order equal to "0". That is the
                   // first order after opening the outlet, or a return to add another. Other
                   // Salesman states ignore the tap, while any non-Salesman user type goes
                   // straight to the order screen.
                   if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("NA") ||
                           add_order_flag.equals("0")) {

                       divview1.setVisibility(View.INVISIBLE);
                       divview2.setVisibility(View.INVISIBLE);
                       Adddorder();
                   }

               } else {
                   divview1.setVisibility(View.INVISIBLE);
                   divview2.setVisibility(View.INVISIBLE);
                   Adddorder();
               }
           }
       });


        // Switches the order area to the reason picker. Each tap builds a new adapter and replaces
        // the item, save and collapse listeners.
        setNoOrderbutn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                addorderlv.setVisibility(View.GONE);
                edtinputSearch.setVisibility(View.GONE);
                textViewProductName.setVisibility(View.GONE);
                setNoOrderbutn.setVisibility(View.GONE);
                setnobutncollapse.setVisibility(View.VISIBLE);
                noorderlv.setVisibility(View.VISIBLE);

                final NoCollapselistviewAddapter adapter= new NoCollapselistviewAddapter(getActivity(), pnocolpasetext);
                Log.d("Error1", ""+adapter);
                // Single choice. setSelectedItem only sets the adapter's highlight; the list's
                // checked state is set when a row is tapped.
                noorderlv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                noorderlv.setAdapter(adapter);
                adapter.setSelectedItem(3);
                buttonsaveno.setVisibility(View.VISIBLE);

                noorderlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Stores the picked row's text for the save button. The Other field is
                        // shown only while the picked text contains "Other".
                        nocolapsetxt = (String) pnocolpasetext[position].toString();

                        noorderlv.setItemChecked(position, true);
                        view.setBackgroundResource(R.color.backgroundcolor_white);

                        if (nocolapsetxt.contains("Other")) {

                            otheredt.setVisibility(View.VISIBLE);
                            otheredtText = otheredt.getText().toString().trim();
                        } else {

                            otheredt.setVisibility(View.GONE);

                        }

                    }
                });

                /***
                 *  the available reason for no order is be saved here
                 */
                if (ENABLE_LOG){

                    buttonsaveno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // read the typed reason at save time, it is empty when "Other" is first selected
                            otheredtText = otheredt.getText().toString().trim();
                            // Only the exact "Other" reason is replaced, and only by non-empty
                            // text. An empty field saves the literal "Other".
                            if (nocolapsetxt.equals("Other") && otheredtText!=null && !otheredtText.isEmpty()) {

                                nocolapsetxt = otheredtText;

                            }

                            Log.d("NoOrders Add NoOrder ", nocolapsetxt);
                            // Opens a fresh helper for writing and replaces the field. It is
                            // closed after the two inserts, before the fragment navigates away.
                            userDb = new UserDb(getContext());
                            sqLiteDatabase = userDb.getWritableDatabase();
                            // Writes two records for the same reason: the no-order row with
                            // position and time, and a coverage status that also carries the
                            // agentcode from the user_type preferences.
                            userDb.insertNoOrder(route_code,outlet_code, nocolapsetxt,  String.valueOf(gpsTracker.getLatitude()),
                                    String.valueOf(gpsTracker.getLongitude()), gpsTracker.getDateTime(),sqLiteDatabase);
                                    userDb.saveProdCovStatus(route_code, outlet_code, nocolapsetxt,
                                    String.valueOf(gpsTracker.getDateTime()), sharedPreferences.getString("agentcode", ""), sqLiteDatabase);
                            userDb.close();
                            // Only starts MainActivity with the title; the current activity is not
                            // finished here.
                            Intent mainIntent = new Intent(getContext(), MainActivity.class);
                            startActivity(mainIntent.putExtra("Title", title));


                        }
                    });
                }

                // Restores the order list and search, and hides the reason picker, the save button
                // and the Other field.
                setnobutncollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setnobutncollapse.setVisibility(View.GONE);
                        setNoOrderbutn.setVisibility(View.VISIBLE);
                        addorderlv.setVisibility(View.VISIBLE);
                        noorderlv.setVisibility(View.GONE);
                        edtinputSearch.setVisibility(View.VISIBLE);
                        textViewProductName.setVisibility(View.VISIBLE);
                        buttonsaveno.setVisibility(View.GONE);
                        otheredt.setVisibility(View.GONE);
                    }
                });
            }
        });


        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This passes for every outlet_status_flag except "0" and "1", so a
                // recorded open or closed status stops the panel from toggling.
                if (!outlet_status_flag.equalsIgnoreCase("0") && !outlet_status_flag.equalsIgnoreCase("1")) {

                    // Toggles the status sub-panel. Each expand also rewires its inner options
                    // through layoutMethod.
                    if (ll1sub.getVisibility() == View.GONE) {
                        expand();
                    } else {
                        collapse();
                    }
                }
            }
        });


        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A Salesman reaches availability only with status "0", order "0" and availability
                // still "NA"; a Manager always does; other user types do nothing.
                if (userType.equalsIgnoreCase("Salesman")) {
                    if (outlet_status_flag.equalsIgnoreCase("0") && add_order_flag.equalsIgnoreCase("0") && add_availability_flag.equals("NA")
                            ) {

                        startAvailabilityActivity();
                    }
                } else if (userType.equalsIgnoreCase("Manager")) {

                    startAvailabilityActivity();
                }

            }
        });
        return v;
    }
    /**
     * Passes the database route code, outlet name and outlet code, but no Title or progress flags.
     */
    public void startAvailabilityActivity(){

        Intent runCheckList = new Intent(getContext(), AvailabilityActivity.class);
        runCheckList.putExtra("RouteCode", route_code);
        runCheckList.putExtra("OutletNameActivity", childName);
        runCheckList.putExtra("OutletCode", outlet_code);
        startActivity(runCheckList);
    }


    /**
     * Sends a fixed progress of 0, 0, NA to ProductGroup whatever the current flags are, together
     * with both names, the route code and the title.
     */
    private void Adddorder() {

        Intent i = new Intent(getContext(), ProductGroup.class);
        Log.d("OUTLET_CODE", "ordersfragment_" + outlet_code);
        i.putExtra("RouteCode", route_code);
        i.putExtra("OutletNameActivity", childName);
        i.putExtra("OutletCode", outlet_code);
        i.putExtra("Title", title);
        i.putExtra("outlet_status","0");
        i.putExtra("add_order","0");
        i.putExtra("add_product_availability","NA");
        startActivity(i);
        Log.d("Title OrderFragment pst", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);
        Log.d(" Title OrdFrag Fg pst", "outlet_status:" + outlet_status_flag
                + " addorder:" + add_order_flag + " add_availability:" + add_availability_flag);


    }

    private void expand() {
        //set Visible
        ll1sub.setVisibility(View.VISIBLE);

        // UNSPECIFIED specs let ll1sub report its full content height, which becomes the target of
        // the 0-to-height animation. It is made VISIBLE first so it takes part in layout while
        // growing.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ll1sub.measure(widthSpec, heightSpec);

        ValueAnimator mAnimator = slideAnimator(0, ll1sub.getMeasuredHeight());
        mAnimator.start();


        // Reopens the database and re-registers the sub-panel listeners on every expand, replacing
        // the previous ones.
        layoutMethod();

    }

    private void layoutMethod(){
        // Closes the helper opened in onCreateView before opening a writable database shared by
        // the sub-panel handlers.
        userDb.close();
        userDb = new UserDb(getContext());
        sqLiteDatabase = userDb.getWritableDatabase();

        innerll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view can have only one parent, so both ticks are removed before one is added
                // back. Adding a still-attached img would throw IllegalStateException.
                innerll1.removeView(img);
                innerll2.removeView(img1);
                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                img.setImageResource(R.drawable.ic_action_tick);
                img.setLayoutParams(LLParams);
                innerll1.addView(img);

                // The button label records the chosen option: the capture label leads to the
                // camera, any other label to the closed submit.
                innerbutn.setText(R.string.captureimage);
            }
        });


        innerll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerbutn.setText(R.string.submitstatus);
                innerll1.removeView(img);
                innerll2.removeView(img1);
                LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                img1.setImageResource(R.drawable.ic_action_tick);
                img1.setLayoutParams(LLParams);
                innerll2.addView(img1);
            }
        });

        innerbutn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares the current label with the capture string. The label is the only record
                // of which sub-option is selected.
                String SeletedText = innerbutn.getText().toString();
                if (SeletedText.equals(getString(R.string.captureimage))) {

                    Log.d("SUBMITACTION", "Camera");
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    getCamera();


                } else {

                    // Closed path: the panel collapses and the flags become 1, 2, 2, so
                    // refreshProgressMarker greys out and disables all three panels.
                    sqLiteDatabase = userDb.getWritableDatabase();
                    collapse();
                    outlet_status_flag = "1";
                    add_order_flag = "2";
                    add_availability_flag = "2";
                    refreshProgressMarker();

                    SharedPreferences info_main = getContext().getSharedPreferences("user_type", Context.MODE_PRIVATE);
                    SQLiteDatabase writableDatabase = userDb.getWritableDatabase();
                    // Logs the event with the dbname and agentcode stored in the user_type
                    // preferences.
                    userDb.insertAvtivityLog(writableDatabase, gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                            "outlet closed", gpsTracker.getDateTime(), info_main.getString("dbname", ""),
                           info_main.getString("agentcode", ""));

                    /**
                     * Save the outlet being open or closed locally so that it can be used during sync
                     */
                    saveOutletStatus(route_code, outlet_code, "Closed", "",
                            String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()),
                            gpsTracker.getDateTime(), sqLiteDatabase);

                    // The coverage status takes route_Code, the RouteCode extra, while the other
                    // saves here use route_code from the database.
                    userDb.saveProdCovStatus(route_Code, outlet_code, "Closed",
                            String.valueOf(gpsTracker.getDateTime()),  info_main.getString("agentcode", ""), sqLiteDatabase);
                    /**
                     * Save the current progress of the outlet onto the local db
                     */
                    saveOrderProgress("outlet_closed", outlet_code, sqLiteDatabase);


                    // log the offline mode to be synced
                    userDb.insertSyncStatus(outlet_code, "NA", "1", sqLiteDatabase);
                    Log.d("SUBMITACTION","route:"+route_code+" outlet:"+outlet_code
                            +" time:"+gpsTracker.getDateTime());

                    // Passes the FromAvailability extra and the title to MainActivity; no progress
                    // flags are sent back.
                    Intent MainAvailabilityActivity = new Intent(getActivity(), MainActivity.class);
                    MainAvailabilityActivity.putExtra("FromAvailability", "FromAvailability");
                    MainAvailabilityActivity.putExtra("Title", title);
                    startActivity(MainAvailabilityActivity);
                }
            }
        });

    }

    /**
     * Collects only the permissions not yet granted and requests them together under
     * MY_CAMERA_PERMISSION. It returns true only when all three are already held. False means a
     * request is pending, and onRequestPermissionsResult continues the flow.
     */
    private boolean checkAndRequestPermissions() {

        int camera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        int readStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {

            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_CAMERA_PERMISSION);
            return false;
        }

        return true;
    }

    private void getCamera() {

        // Without a camera feature nothing happens and no message is shown. Below M, permissions
        // are granted at install, so the camera opens directly.
        if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkAndRequestPermissions()) {

                    onPickImage();
                }
            } else {

                onPickImage();
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        /**
         * Has been called for camera and external storage access
         */

        Log.d("PERM","orders.."+requestCode+"");
        // Other request codes are ignored. A denial stops the flow silently, and the user must tap
        // the capture button again.
        if (requestCode == MY_CAMERA_PERMISSION) {
            Log.d("PERMG",grantResults.toString());
            // Every requested permission (read storage, write storage, camera) must be granted.
            boolean allGranted = grantResults.length > 0;
            // An empty result array, as when the request is interrupted, starts as false and so
            // does not open the camera.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {

                onPickImage();
            }

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file path, so onCreateView can rebuild imageFile and uri if the
        // fragment is recreated while the camera or crop app is in front.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    private void onPickImage() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamped JPEG in the external storage root. The camera writes the full photo
            // there through EXTRA_OUTPUT, and imageFile and uri are set before the launch because
            // onActivityResult and performCrop read them.
            String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "picture_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            imageFile = new File(imagePath);
            uri = Uri.fromFile(imageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);

        } catch (ActivityNotFoundException anfe) {
            // With no camera app the error is only logged, and the user gets no feedback.
            Log.e("ONPICKIMAGE", "Exception on onpick image");
        }

    }


    private void performCrop() {

        File cropFile;
        List<ResolveInfo> dataList = new ArrayList<>();
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setType("image/*");

        PackageManager packageManager = getActivity().getPackageManager();
        // Looks up the activities that handle this crop action. With none installed, the user sees
        // a toast, nothing is saved and the flags are unchanged.
        List<ResolveInfo> list = packageManager.queryIntentActivities(cropIntent, 0);
        int size = list.size();
        if (size == 0) {
            Toast.makeText(getActivity(), "Cann't find image croping app", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Asks for a 750 by 750 crop at a 1:1 aspect, scaled and written back over imageFile.
            // The crop result therefore replaces the original photo on disk.
            cropIntent.setData(uri);

            //set crop properties
            cropIntent.putExtra("outputX", 750);
            cropIntent.putExtra("outputY", 750);
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("scale", true);
            //start the activity - we handle returning in onActivityResult
            cropFile = imageFile;  // new file to save cropped image
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
            // Targets the first resolved activity explicitly, so no chooser is shown.
            if (size >= 1) {
                Intent i = new Intent(cropIntent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, CROP_PIC);
            }
        }
    }


    /**
     * Turns the cropped bitmap into the outlet-open record. It compresses to JPEG at quality 100,
     * encodes Base64 with DEFAULT flags, which insert line breaks, and decodes a copy into
     * compressedBitmap for the dialog. userDb must be open, since the method saves the status, the
     * progress and an activity log.
     */
    public void saveCroppedImage(Bitmap bmp) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A null bmp from decodeFile throws here. The exception reaches the catch in
        // onActivityResult, which shows the save-failure toast.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        byte[] imageByte = bytes.toByteArray();
        String encodedImage = Base64.encodeToString(imageByte, Base64.DEFAULT);

        //Saving image to DB
        sqLiteDatabase = userDb.getWritableDatabase();
        // Assigned before showDialog, because the dialog reads this field when it is built.
        compressedBitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);





        Log.d("Base64", encodedImage);


        ViewDialog alert = new ViewDialog();
        alert.showDialog(getActivity(), "Cropped Image");
        // The flags become 0, NA, NA, so refreshProgressMarker colours ll1 and makes ll2 the only
        // clickable panel. collapse runs here and again from the dialog's OK button.
        outlet_status_flag = "0";
        add_order_flag = "NA";
        add_availability_flag = "NA";
        refreshProgressMarker();
        collapse();

        /**
         * Save the outlet being open or closed locally so that it can be used during sync
         */
        saveOutletStatus(route_code, outlet_code, "Open", encodedImage,
                String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()),
                gpsTracker.getDateTime(), sqLiteDatabase);

        /**
         * Save the current progress of the outlet onto the local db
         */
        saveOrderProgress("outlet_open", outlet_code, sqLiteDatabase);

        // Activity log for the opening, stamped with the dbname and agentcode from preferences.
        SharedPreferences info_main = getContext().getSharedPreferences("user_type", Context.MODE_PRIVATE);
        SQLiteDatabase writableDatabase = userDb.getWritableDatabase();
        userDb.insertAvtivityLog(writableDatabase, gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                "outlet opened", gpsTracker.getDateTime(), info_main.getString("dbname", ""),
                info_main.getString("agentcode", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK is ignored, so a cancelled camera or crop leaves the
        // flags and the database unchanged.
        if (resultCode == Activity.RESULT_OK) {


            if (requestCode == REQUEST_CAMERA) {
                // uri must be non-null here, either set by onPickImage or restored in
                // onCreateView.
                Log.d("picUri", uri.toString());
                performCrop();

            } else {
                try {
                    if (requestCode == CROP_PIC) {
                        // The crop app wrote over imageFile. If the file is missing, nothing is
                        // saved and no message is shown. The path is stored before decoding, so it
                        // stays recorded even if decoding or saving fails afterwards.
                        if (imageFile.exists()) {
                            SQLiteDatabase writableDatabase = userDb.getWritableDatabase();
                            userDb.saveImagePath(writableDatabase, imageFile);
                            Bitmap bm = decodeFile(imageFile);
                            saveCroppedImage(bm);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Could not save the outlet image", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * Samples the file down by a power of two while both halved sides stay at least 512. For 4000
     * x 3000 it halves to 2000 x 1500 (scale 2), then to 1000 x 750 (scale 4). The next halving
     * gives 500 < 512, so scale stays 4 and the bitmap is about 1000 x 750. A 750 x 750 crop gives
     * 375 at once, so scale 1.
     */
    private Bitmap decodeFile(File f) {
        try {
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions into o, without allocating pixels. The
            // stream is then reopened for the real decode.
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            BitmapFactory.decodeStream(boundsStream, null, o);
            boundsStream.close();

            // Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE = 512;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                // Stops as soon as either halved side would be under 512. If the bounds decode
                // failed, outWidth is -1, so the loop stops at scale 1.
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream imageStream = new FileInputStream(f);
            Bitmap decoded = BitmapFactory.decodeStream(imageStream, null, o2);
            imageStream.close();
            return decoded;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        // Reached when either stream cannot be opened or read; the caller gets null.
        return null;
    }


    /**
     * A non-static inner class, so it can read compressedBitmap and rewire ll2 on this fragment.
     */
    public class ViewDialog {

        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancellable, so the OK button is the way to close it and run its handler.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.croppedimagedialog);

            TextView text = (TextView) dialog.findViewById(R.id.dialogtv);
            text.setText(msg);

            ImageView image = (ImageView) dialog.findViewById(R.id.imagebox1);
            image.setImageBitmap(compressedBitmap);

            Button dialogButton = (Button) dialog.findViewById(R.id.okbutn);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    collapse();
                    // Replaces ll2's listener with one that calls Adddorder without the user-type
                    // and flag checks of the listener set in onCreateView.
                    ll2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            divview1.setVisibility(View.INVISIBLE);
                            divview2.setVisibility(View.INVISIBLE);
                            Adddorder();

                        }
                    });}


            });

            dialog.show();
        }
    }

    private void collapse() {

        // Animates from the current height to 0 and hides ll1sub at the end. The layout height is
        // left at 0, and expand re-measures and grows it back. If ll1sub was never laid out the
        // start is 0, and only the final GONE has an effect.
        int finalHeight = ll1sub.getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                ll1sub.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }


    /**
     * Animates an int from start to end over ValueAnimator's default duration. Each value is
     * written into ll1sub's layout height, and setLayoutParams requests a relayout for that frame.
     * Callers add listeners before calling start().
     */
    private ValueAnimator slideAnimator(int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);


        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = ll1sub.getLayoutParams();
                layoutParams.height = value;

                ll1sub.setLayoutParams(layoutParams);
            }


        });
        return animator;
    }

}
