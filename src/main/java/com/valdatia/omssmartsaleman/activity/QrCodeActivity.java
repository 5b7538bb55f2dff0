/*
 * Shows a full-screen ZXing camera view. When a code is decoded, it copies the code's text into
 * QRCodeScannerActivity's field and goes back. The camera runs only between onResume and onPause,
 * and the result handler is registered before each start.
 */
package com.valdatia.omssmartsaleman.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
        ZXingScannerView zXingScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zXingScannerView = new ZXingScannerView(this);
        setContentView(zXingScannerView);
    }

    @Override
    public void handleResult(Result result) {
        // The text is only copied once QRCodeScannerActivity has been created, because edt_barcode
        // is null until then.
        if (QRCodeScannerActivity.edt_barcode != null) {
            QRCodeScannerActivity.edt_barcode.setText(result.getText());
        }
        // Back is pressed before the toast is made, so the toast appears over the previous screen.
        onBackPressed();
        Toast.makeText(this, ""+result, Toast.LENGTH_SHORT).show();
    }

    protected void onPause() {
        super.onPause();
        zXingScannerView.stopCamera();
    }
    protected void onResume() {
        super.onResume();
        zXingScannerView.setResultHandler(this::handleResult);
        zXingScannerView.startCamera();
    }
    }
