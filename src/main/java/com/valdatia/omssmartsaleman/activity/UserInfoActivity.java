/*
 * Captures an outlet photo with the device camera, crops it, and stores it with GPS coordinates in
 * the local database before opening CommentActivity. Tapping imgLv checks for a camera and, on
 * Android M and later, for runtime permissions; onPickImage then starts the camera, which writes
 * to imageFile. onActivityResult sends the CAMERA_CAPTURE result to performCrop and the CROP_PIC
 * result through decodeFile and saveCroppedImage. The imageFile and uri fields carry the capture
 * target across these steps and are restored from saved state, while encodedImage holds the Base64
 * JPEG that the save button needs before it inserts rows.
 */
package com.valdatia.omssmartsaleman.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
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
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.hornet.dateconverter.CalendarView.Calendar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends AppCompatActivity {
    ImageView img;
    Uri uri;
    File imageFile;
    /**
     * Request codes that onActivityResult uses to tell the camera result (1) from the crop result
     * (3).
     */
    int CAMERA_CAPTURE = 1;
    int CROP_PIC = 3;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_CAMERA_PERMISSION = 101;
    private String datePickDay;
            private String GROUP_DESC;
    private String route_code;
    private String outlet_code;

    LinearLayout imgLv;
    Button btn_save;
    UserDb userDb;

    long unixTime = 0;

    Calendar calendar;
    /**
     * Base64 text of the cropped JPEG; null until saveCroppedImage runs, and the save button
     * checks it to decide whether a photo exists.
     */
    String encodedImage;
    SQLiteDatabase sqLiteDatabase;
    GPSTracker gpsTracker;
    String setImgenotValue;
    /**
     * JPEG bytes decoded back into a bitmap, so the dialog shows the image as it will be stored
     * rather than the raw crop.
     */
    Bitmap compressedBitmap;
    private static final String DB_NAME = "dbname";
   private static final String SALESMAN_ID = "salesmanid";
    private static final String VAPI = "vapi";
    HashMap<String,String>userDetails;
    Object objPdcReport;
    OmssalessharedPrefernece omssalessharedPrefernece;
    LocalHostURL localHostURL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can run while this activity is destroyed and recreated, so the capture
        // path comes back from saved state; without it uri and imageFile would be null when the
        // result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
            uri = Uri.fromFile(imageFile);
        }
        setContentView(R.layout.activity_user_info);

        Toolbar toolbar= (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle(getIntent().getStringExtra("childName"));
        localHostURL = new LocalHostURL(this);
        omssalessharedPrefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        userDb = new UserDb(this);

        Intent intent=getIntent();
        // Route and outlet codes tag both rows inserted on save and are passed on to
        // CommentActivity.
        route_code=intent.getStringExtra("route_code");
        outlet_code=intent.getStringExtra("outlet_code");

        img=(ImageView)findViewById(R.id.img);
        btn_save=(Button)findViewById(R.id.btn_save);
        imgLv = (LinearLayout) findViewById(R.id.imgLv);
        gpsTracker=new GPSTracker(this);

        imgLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relaxed VM policy so a file:// Uri can be handed to the camera app
                StrictMode.VmPolicy.Builder build = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(build.build());
                getCamera();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning null into an empty string lets one comparison cover both "never
                // captured" and "empty" cases.
                encodedImage = encodedImage == null ? "" : encodedImage;
                if (encodedImage.equalsIgnoreCase("")) {
                    Toast.makeText(UserInfoActivity.this, "please take image then insert data...", Toast.LENGTH_SHORT).show();

                } else {
                    sqLiteDatabase = userDb.getReadableDatabase();
                    // Position and time are read from GPSTracker when Save is pressed, not when
                    // the photo was taken.
                    double latitude = gpsTracker.getLatitude();
                    double longitude = gpsTracker.getLongitude();
                    String dateTime = gpsTracker.getDateTime();

                    Intent intent = new Intent(UserInfoActivity.this, CommentActivity.class);
                    // CommentActivity matches its comment to these rows by route and outlet code
                    intent.putExtra("routCode", route_code);
                    intent.putExtra("outletCode", outlet_code);
                    // The same photo is written twice on one database handle: an image row tagged
                    // "1" with route and outlet codes, and a salesman-info row keyed only by
                    // outlet code.
                    userDb.insertImagePath("1", route_code, outlet_code, String.valueOf(latitude),
                            String.valueOf(longitude), String.valueOf(gpsTracker.getDateTime()),
                            "", encodedImage, sqLiteDatabase);

                    userDb.insertSalesManInfo(outlet_code, encodedImage, String.valueOf(latitude),
                            String.valueOf(longitude), dateTime, "", sqLiteDatabase);
                    // CommentActivity opens only after both inserts have been called.
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the absolute path is stored; onCreate rebuilds both imageFile and uri from it.
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
    }

    /**
     * Builds a timestamped name such as picture_<millis>.jpg at the external storage root and
     * passes it as EXTRA_OUTPUT, so the camera writes the full-size file there and the result
     * intent's data is never read. Without a camera app the exception is only logged.
     */
    private void onPickImage() {
        try {
            Intent cInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String mImageName= "picture_"+String.valueOf(System.currentTimeMillis())+".jpg";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mImageName;
            imageFile = new File(path);
            uri = Uri.fromFile(imageFile);
            cInt.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cInt, CAMERA_CAPTURE);
        } catch (ActivityNotFoundException anfe) {
            Log.e("ONPICKIMAGE", "Exception on onpick image");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result from either step is ignored without any message.
        if(resultCode == RESULT_OK) {
            if(requestCode == CAMERA_CAPTURE){
                Log.d("picUri",uri.toString());
                // The camera result is not decoded here; the file at uri goes straight to the crop
                // app.
                performCrop();
            }else if(requestCode == CROP_PIC){
                try {
                    // The crop app writes its output back over imageFile, so this reads the
                    // cropped image. If the file is missing, nothing happens.
                    if (imageFile.exists()){
                        Bitmap myBitmap= decodeFile(imageFile);
                        if (myBitmap == null) {
                            Toast.makeText(this, "Could not read the cropped image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Sets encodedImage and shows the preview dialog before the cropped bitmap
                        // appears in img.
                        saveCroppedImage(myBitmap);
                        img.setImageBitmap(myBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private  boolean checkAndRequestPermissions() {
        int camaraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readstorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writestorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (readstorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writestorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (camaraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    MY_CAMERA_PERMISSION);
            return false;
        }
        return true;
    }

    private void getCamera(){
        // On a device without a camera the tap does nothing; below M, permissions are granted at
        // install, so capture starts directly.
        if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(checkAndRequestPermissions()){
                    onPickImage();
                }
            }else{
                onPickImage();
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("PERM","orders.."+requestCode);
        switch (requestCode) {
            case MY_CAMERA_PERMISSION:
                Log.d("PERMG",grantResults.toString());
                // Capture starts only when every requested permission was granted.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted)
                    onPickImage();
                break;
        }
    }


    private void performCrop(){
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setType("image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);
        int size = list.size();
        if (size == 0) {
            Toast.makeText(this, "Cann't find image croping app", Toast.LENGTH_SHORT).show();
        }else{
            cropIntent.setData(uri);
            cropIntent.putExtra("outputX", 750);
            cropIntent.putExtra("outputY", 750);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(imageFile));
            if (size >= 1) {
                Intent i = new Intent(cropIntent);
                // The first resolved activity is targeted explicitly, so no chooser appears.
                ResolveInfo res = list.get(0);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                startActivityForResult(i, CROP_PIC);
            }

        }
    }


    /**
     * Decodes in two passes. The first reads only the dimensions; the second decodes with a
     * power-of-two inSampleSize that keeps halving while both halves stay at least 512. Example:
     * 2048x1536 halves once to 1024x768 (scale 2), then 384 < 512 stops it, so scale is 2; a
     * 750x750 crop gives 375 < 512 at once, so scale is 1. Returns null on IOException.
     */
    private Bitmap decodeFile(File f){
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // A separate stream is opened for each pass because the bounds pass consumes the first
            // one.
            FileInputStream boundsIn = new FileInputStream(f);
            BitmapFactory.decodeStream(boundsIn,null,o);
            boundsIn.close();
            final int REQUIRED_SIZE = 512;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream in = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o2);
            in.close();
            return bitmap;
        } catch (IOException e) {}
        return null;
    }

    /**
     * Compresses the bitmap to JPEG at quality 100, stores the bytes as Base64 in encodedImage
     * (which unblocks the save button), sets setImgenotValue, and decodes the same bytes into
     * compressedBitmap for the dialog.
     */
    public void saveCroppedImage(Bitmap bitmap) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, and that text is what the save
                // button inserts.
                encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                sqLiteDatabase = userDb.getWritableDatabase();
                double latitude = gpsTracker.getLatitude();
        double longitude = gpsTracker.getLongitude();
        setImgenotValue = "yes";
                compressedBitmap = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
                ViewDialog alert = new ViewDialog();
                alert.showDialog(UserInfoActivity.this,"Cropped Image");

    }

    /**
     * Reads the outer activity's compressedBitmap, so it must be shown only after saveCroppedImage
     * has set that field.
     */
    public class ViewDialog {
        public void showDialog(Activity activity, String msg){
            final Dialog dialog1 = new Dialog(activity);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled, so only the OK button closes it.
            dialog1.setCancelable(false);
            dialog1.setContentView(R.layout.croppedimagedialog);
            TextView text = (TextView) dialog1.findViewById(R.id.dialogtv);
            text.setText(msg);
            ImageView imageView=(ImageView)dialog1.findViewById(R.id.imagebox1);
            imageView.setImageBitmap(compressedBitmap);
            Button dialogButton = (Button) dialog1.findViewById(R.id.okbutn);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });

            dialog1.show();

        }
    }



}
