/*
 * Holds a field for a scanned or typed code, and opens the camera scanner when its layout is
 * tapped. The field is kept in a static so that QrCodeActivity can write a scan result into it
 * while this screen waits in the back stack.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valdatia.omssmartsaleman.R;

public class QRCodeScannerActivity extends AppCompatActivity {
    LinearLayout qr_code_layout;
   /**
    * Set again on every onCreate, so it points at the field of the newest instance.
    */
   public static EditText edt_barcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scanner);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        qr_code_layout = findViewById(R.id.qr_code_layout);
        edt_barcode  = findViewById(R.id.edt_barcode);
        getSupportActionBar().setTitle("QR Code Scanner");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        qr_code_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner returns through back navigation, not through an activity result.
                Intent intent = new Intent(QRCodeScannerActivity.this,QrCodeActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
