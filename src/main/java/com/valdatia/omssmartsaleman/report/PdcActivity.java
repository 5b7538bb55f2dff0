/*
 * Collects a post-dated cheque entry for one outlet and stores it in the local UserDb table. The
 * entry holds bank, amount, cheque number, a date picked on a Nepali calendar, remarks and a
 * required cropped photo. A tap on the image label runs getCamera, the permission check,
 * onPickImage, onActivityResult, performCrop, decodeFile and saveCroppedImage in turn; these steps
 * share the imageFile and uri fields, so the crop result overwrites the photo file.
 * saveCroppedImage leaves the Base64 photo in encodedImage and onDateSet leaves the cheque date in
 * unixTime, and the save button needs both before it calls insertPdc and returns to MainActivity.
 * uploadPdcReport posts every stored row as JSON and empties pdctable when the server reports
 * status 200.
 */
package com.valdatia.omssmartsaleman.report;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.hornet.dateconverter.CalendarView.Calendar;
import com.hornet.dateconverter.DateConverter;
import com.hornet.dateconverter.DatePicker.DatePickerDialog;
import com.hornet.dateconverter.Model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to both the calendar view and the date picker dialog of the Nepali date converter
 * library; only the dialog callback, onDateSet, does any work.
 */
public class PdcActivity extends AppCompatActivity implements Calendar.OnDateSetListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * Keys read from the userDetails map when building upload records.
     */
    private static final String DB_NAME = "dbname";
    private static final String SALESMAN_ID = "salesmanid";
    private static final int MY_CAMERA_PERMISSION = 101;
    /**
     * Request code 1 lets onActivityResult tell the camera result apart from the crop result, code
     * 3; MY_CAMERA_PERMISSION plays the same role for permission results.
     */
    int CAMERA_CAPTURE = 1;
    /**
     * The single photo file the camera writes and the crop app overwrites in place; its path
     * survives activity recreation through onSaveInstanceState.
     */
    File imageFile;
    int CROP_PIC = 3;
    Uri uri;
    Button btn_save;
    EditText edt_date_picker, edt_bank_name, edt_amount, edt_cheque_no, edt_remarks;
    Calendar calendar;
    private android.app.DatePickerDialog datePickerDialog;
    private int year;
    private int month;
    private int day;
    TextView txt_img;
    ImageView img;
    String setImgenotValue;
    /**
     * Filled from the intent in onCreate or from the form by validateEdt and saveCroppedImage, and
     * read by the save button.
     */
    private String route_code, outlet_code, GROUP_DESC, remarks, amount, chequeNo, chequeDate, datePickDay,bankName;
    GPSTracker gpsTracker;
    SQLiteDatabase sqLiteDatabase;
    OmssalessharedPrefernece omssalessharedPrefernece;
    HashMap<String, String> userDetails;
    UserDb userDb;
    LocalHostURL localHostURL;
    /**
     * Base64 of the cropped JPEG; null or empty means no photo yet, which blocks saving.
     */
    String encodedImage;
    /**
     * Cheque date as seconds since the epoch, set by onDateSet; stays 0 if no date was parsed.
     */
    long unixTime = 0;
    private static final String VAPI = "vapi";
    /**
     * Upload body held between uploadPdcReport and the moment Volley calls getBody.
     */
    Object objPdcReport;
    /**
     * Decoded back from the encoded JPEG bytes, so the preview dialog shows exactly what was
     * encoded.
     */
    Bitmap compressedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdc);
        // Restores the photo path saved in onSaveInstanceState, since the activity may be
        // destroyed while the camera app runs; without this, uri would be null when the result
        // arrives and the log call in onActivityResult would throw.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
            uri = Uri.fromFile(imageFile);
        }

        // Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        Intent i = getIntent();
        getSupportActionBar().setTitle(i.getStringExtra("childName"));

        localHostURL = new LocalHostURL(this);
        omssalessharedPrefernece = new OmssalessharedPrefernece(PdcActivity.this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        userDb = new UserDb(PdcActivity.this);
        // Route, outlet and group come from the launching intent; of these only outlet_code is
        // passed to insertPdc.
        route_code = i.getStringExtra("route_code");
        outlet_code = i.getStringExtra("outlet_code");
        GROUP_DESC = i.getStringExtra("GROUP_DESC");
        txt_img = findViewById(R.id.txt_img);
        img = findViewById(R.id.img);
        edt_date_picker = findViewById(R.id.edt_date_picker);
        edt_amount = findViewById(R.id.edt_amount);
        edt_cheque_no = findViewById(R.id.edt_cheque_no);
        edt_remarks = findViewById(R.id.edt_remarks);
        edt_bank_name=findViewById(R.id.edt_bank_name);

        btn_save = findViewById(R.id.btn_save);
        gpsTracker = new GPSTracker(PdcActivity.this);
        txt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                getCamera();
            }
        });

        new Date().getTime();
        edt_date_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker calls back into onDateSet, which fills the date field and computes
                // unixTime.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(PdcActivity.this);
                datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
                datePickerDialog.setThemeDark(true);
                datePickerDialog.setTitle("Nepali Calendar");
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateEdt also copies the trimmed field values into the fields passed to
                // insertPdc below.
                if (validateEdt()) {
                    // Null is folded into "" so one check covers a photo never taken.
                    encodedImage = encodedImage == null ? "" : encodedImage;
                    if (encodedImage.equalsIgnoreCase("")) {
                        Toast.makeText(PdcActivity.this, "please take image then insert data...", Toast.LENGTH_SHORT).show();
                    } else {
                        sqLiteDatabase = userDb.getReadableDatabase();
                        PdcActivity pdcActivity = PdcActivity.this;
                        Intent intent = new Intent(pdcActivity, MainActivity.class);
                        // The cheque date is stored as the unixTime seconds string rather than the
                        // displayed day/month/year text.
                        userDb.insertPdc(
                                bankName,
                                outlet_code,
                                remarks,
                                amount,
                                chequeNo,
                                String.valueOf(unixTime),
                                encodedImage,
                                sqLiteDatabase);
                        // With CLEAR_TOP, if MainActivity is already in the task, the activities
                        // above it, this one included, are finished instead of a new copy being
                        // stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Builds thirteen models in the current Nepali year and month, one per day from 4 to 16, since
     * i runs from 2 to 14 and each day is i plus 2.
     */
    public List<Model> getList() {
        DateConverter dateConverter = new DateConverter();
        List<Model> lists = new ArrayList<>();
        for (int i = 0 + 2; i < 15; i++) {
            lists.add(new Model(dateConverter.getTodayNepaliDate().getYear(),
                    dateConverter.getTodayNepaliDate().getMonth(), i + 2));
        }
        return lists;
    }

    /**
     * Checks bank, amount, cheque number and date in that order and flags only the first empty
     * one, so the user fixes fields one at a time; remarks may be empty. Returns true only when
     * all four are filled.
     */
    public boolean validateEdt() {
        boolean isvalidate = false;
        bankName = edt_bank_name.getText().toString().trim();
        amount = edt_amount.getText().toString().trim();
        chequeNo = edt_cheque_no.getText().toString().trim();
        chequeDate = edt_date_picker.getText().toString().trim();
        remarks = edt_remarks.getText().toString().trim();
        if (bankName.isEmpty()) {
            edt_bank_name.setError("Please enter bank name");
        } else if (amount.isEmpty()) {
            edt_amount.setError("Please enter amount");
        } else if (chequeNo.isEmpty()) {
            edt_cheque_no.setError("Please enter cheque no");
        } else if (chequeDate.isEmpty()) {
            edt_date_picker.setError("Please enter cheque date");
        } else {
            isvalidate = true;
        }
        return isvalidate;
    }

    /**
     * Each call names a new file in the external storage root from the current milliseconds, so a
     * new photo never reuses an earlier name; EXTRA_OUTPUT makes the camera write the full image
     * there.
     */
    private void onPickImage() {
        try {
            // start the image capture Intent, writing the photo to external storage
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/picture_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            imageFile = new File(path);
            uri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_CAPTURE);
        } catch (ActivityNotFoundException anfe) {
            String errorMessage = "Exception on onpick image";
            Log.e("ONPICKIMAGE", errorMessage);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    /**
     * Results arrive in two rounds: the camera result starts the crop, and the crop result decodes
     * the overwritten file. Results other than RESULT_OK are ignored, leaving any earlier photo
     * and encodedImage in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_CAPTURE) {
                Log.d("picUri", uri.toString());
                performCrop();

            } else if (requestCode == CROP_PIC) {

                try {
                    if (imageFile.exists()) {
                        Bitmap bitmap = decodeFile(imageFile);
                        saveCroppedImage(bitmap);
                        img.setImageBitmap(bitmap);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

    }

    /**
     * Returns true when all three permissions are already granted; otherwise it asks for the
     * missing ones and returns false, and the flow continues in onRequestPermissionsResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkAndRequestPermissions() {
        int permissionCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int permissionStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(PdcActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();


        // Requests are added in the order READ, WRITE, CAMERA. onRequestPermissionsResult starts
        // the camera only when every requested permission is granted.
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionRead != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), MY_CAMERA_PERMISSION);
            return false;
        }
        return true;
    }


    /**
     * On devices without the camera feature the tap does nothing; below API 23 permissions are
     * granted at install, so the photo is taken directly.
     */
    private void getCamera() {

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // camera is available in the device
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkAndRequestPermissions()) {
                    // carry on the normal flow, as the case of  permissions  granted.
                    onPickImage();
                }
            } else {
                onPickImage();
            }


        }
    }

    /**
     * Opens the camera only when the result array is non-empty and every entry is granted; an
     * empty array, which Android delivers when the request is interrupted, and any single denial
     * both end the flow without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        Log.d("PERM", "orders.." + requestCode);
        switch (requestCode) {
            case MY_CAMERA_PERMISSION:
                Log.d("PERMG", grantResults.toString());
                if (grantResults.length > 0) {
                    boolean allGranted = true;
                    for (int result : grantResults) {
                        allGranted &= result == PackageManager.PERMISSION_GRANTED;
                    }
                    if (allGranted
                    ) {
                        onPickImage();
                    }
                }
        }
    }

    /**
     * Targets the first activity that answers the crop action explicitly and asks for a 750 by 750
     * square written back over imageFile. If no app answers, a toast is shown and the photo is
     * never encoded, so saving stays blocked.
     */
    private void performCrop() {
        // call the standard crop action intent (the user device may not support it)
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setType("image/*");//set the choosing file mime type
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);
        int size = list.size();
        if (size == 0) {
            Toast.makeText(this, "Cann't find image croping app", Toast.LENGTH_SHORT).show();
            return;
        } else {
            cropIntent.setData(uri);
            cropIntent.putExtra("outputX", 750);
            cropIntent.putExtra("outputY", 750);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            //start the activity - we handle returning in onActivityResult
            if (size >= 1) {
                Intent i = new Intent(cropIntent);
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, CROP_PIC);
            }
        }

    }

    /**
     * Decodes once with inJustDecodeBounds to read only the size, then again with a power-of-two
     * inSampleSize; returns null if the file can't be opened or read.
     */
    private Bitmap decodeFile(File f) {
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            //The new size we want to scale to
            final int REQUIRED_SIZE = 512;
            //Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            // Halves while both halves stay at least 512. A 3000 by 4000 photo goes to 1500 by
            // 2000 (scale 2), then 750 by 1000 (scale 4), and stops because 375 is below 512; a
            // 750 by 750 crop stops at once with scale 1.
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream in2 = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(in2, null, o2);
            in2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Re-reads the form into the same fields validateEdt fills, encodes the bitmap as a
     * quality-100 JPEG in Base64 for the save button, and shows it in a preview dialog.
     */
    public void saveCroppedImage(Bitmap croppedImage) {
        bankName = edt_bank_name.getText().toString().trim();
        amount = edt_amount.getText().toString().trim();
        chequeNo = edt_cheque_no.getText().toString().trim();
        chequeDate = edt_date_picker.getText().toString().trim();
        remarks = edt_remarks.getText().toString().trim();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] image = stream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the stored string is not a single
        // line.
        encodedImage = Base64.encodeToString(image, Base64.DEFAULT);
        sqLiteDatabase = userDb.getWritableDatabase();
        gpsTracker.getLatitude();
        gpsTracker.getLongitude();
        setImgenotValue = "yes";
        compressedBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        ViewDialog alert = new ViewDialog();
        alert.showDialog(this, "Cropped Image");

    }

    /**
     * Declared as an inner class, not static, so it can read compressedBitmap from the activity.
     */
    public class ViewDialog {
        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps do not close it; only the OK button
            // does.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.croppedimagedialog);
            TextView text = (TextView) dialog.findViewById(R.id.dialogtv);
            text.setText(msg);
            // set the custom dialog components - text, image and button
            ImageView image = dialog.findViewById(R.id.imagebox1);
            image.setImageBitmap(compressedBitmap);
            Button btnok = dialog.findViewById(R.id.okbutn);
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the picked date as day/month/year after adding one to the month, then converts that
     * date to English with DateConverter and turns it into unixTime. The fields year, month and
     * day end up holding the picked values with the incremented month, not the English ones.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        month = month + 1;
        String date = day + "/" + month + "/" + year;
        edt_date_picker.setText(date);
        java.util.Calendar dateOfBirth = java.util.Calendar.getInstance();
        this.year = dateOfBirth.get(java.util.Calendar.YEAR);
        this.month = dateOfBirth.get(java.util.Calendar.MONTH);
        this.day = dateOfBirth.get(java.util.Calendar.DAY_OF_MONTH);
        this.year = year;
        this.month = month;
        this.day = day;
        // Both branches leave year, month and day holding the English date.
        Model todayEnglis;
        if (this.month == 12) {
            todayEnglis = new DateConverter().getEnglishDate(this.year, this.month, this.day);
            year = todayEnglis.getYear();
            month = todayEnglis.getMonth() + 1;
            day = todayEnglis.getDay();
        } else {
            todayEnglis = new DateConverter().getEnglishDate(this.year, this.month, this.day);
            year = todayEnglis.getYear();
            month = todayEnglis.getMonth() + 1;
            day = todayEnglis.getDay();
        }
        String strYear = String.valueOf(year);
        String strMonth = String.valueOf(month);
        // The English month number is parsed with "MM" and reformatted with "MMM", giving a short
        // month name in the default locale; for month 3, day 5 and year Y, datePickDay becomes
        // "Y-Mar-5" in an English locale.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
        SimpleDateFormat monthDate = new SimpleDateFormat("MMM");
        Date datePicker = null;
        try {
            Date m = sdf2.parse(strMonth);

            datePickDay = strYear + "-" + monthDate.format(m) + "-" + day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing, a year pattern of other than two letters reads the digits literally, so
        // "yyy" accepts a four-digit year. The parsed Date is local midnight of that day, and
        // dividing by 1000 turns milliseconds into seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MMM-dd");
        try {
            datePicker = formatter.parse(datePickDay);
            unixTime = datePicker.getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calendar view clicks are ignored; only the dialog callback sets a date.
     */
    @Override
    public void onDateClick(View view, int year, int month, int day) {

    }

    /**
     * The up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Sends all stored cheque rows in one POST to LocalHostURL.SAVEPDC. A reply whose status_code
     * is "200" deletes every row in pdctable; any other code only shows a toast and keeps the
     * rows.
     */
    public void uploadPdcReport() {
        objPdcReport = createJsonPdcReport();
        String url = LocalHostURL.SAVEPDC;
        StringRequest sr = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("CASHBANKRESPONSE", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("message");
                    String status_code = jsonObject.getString("status_code");
                    Log.d("CASHBANKSTATUS", status_code);
                    if (status_code.trim().equals("200")) {
                        String q = "delete from pdctable";
                        userDb.getWritableDatabase().execSQL(q);
                        Toast.makeText(PdcActivity.this, "Pdc data successfully save...", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(PdcActivity.this, "no", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;

                // Only server errors that carry a body are decoded, and only for logging; timeouts
                // and connectivity failures are silent and the rows stay stored.
                if (error instanceof ServerError && response != null) {
                    try {

                        String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
                        Log.d("JSONERRORSAVEORDER", obj.toString());
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        Log.d("ERRORSAVEORDER", "DECODE-ERROR");
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        Log.d("ERRORSAVEORDER", "DATA RETURNED ERROR");
                        e2.printStackTrace();
                    }
                }
            }
        }
        ) {
            @Override
            public String getBodyContentType() {
                // String.format with no arguments returns the text unchanged.
                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // getBytes uses the platform default charset, which is UTF-8 on Android and
                // matches the declared content type.
                return objPdcReport == null ? null : objPdcReport.toString().getBytes();
            }
        };
        // A new queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(PdcActivity.this);
        requestQueue.add(sr);
    }


    /**
     * Copies each row from fetchPdc into one shared map and wraps it in a JSONObject, which copies
     * the entries, so reusing the map does not make array elements share values. In the output,
     * remarks becomes OutletStatus, image_path becomes OutletImage, and lan and lon become Lat and
     * Lng. With no rows the result is an empty object, sent as "{}".
     */
    public Object createJsonPdcReport() {
        List<HashMap> lstBanks = new ArrayList<>();
        sqLiteDatabase = userDb.getReadableDatabase();
        lstBanks = userDb.fetchPdc(sqLiteDatabase);
        JSONObject jsonObjectRecords = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        HashMap<String, Object> hashMap = new HashMap<>();
        if (lstBanks.size() > 0) {
            try {
                for (HashMap map : lstBanks) {
                    hashMap.put("SalesmanId", userDetails.get(SALESMAN_ID));
                    hashMap.put("DbName", userDetails.get(DB_NAME));
                    hashMap.put("RouteCode", map.get("route_code"));
                    hashMap.put("OutletCode", map.get("outlet_code"));
                    hashMap.put("OutletStatus", map.get("remarks"));
                    hashMap.put("OutletImage", map.get("image_path"));
                    hashMap.put("Lat", map.get("lan"));
                    hashMap.put("Lng", map.get("lon"));
                    hashMap.put("OrderBy", "");
                    hashMap.put("Comment", "");
                    hashMap.put("Timestamp", map.get("timestamp"));
                    jsonArray.put(new JSONObject(hashMap));
                }
                jsonObjectRecords.put("OutletStatusDModels", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObjectRecords;
    }

    /**
     * Reports connected only when there is an active network and it says it is connected; the
     * result is not cached.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
