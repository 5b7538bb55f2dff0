/*
 * Asks for the server API address, stores it and moves on to LoginActivity. onCreate loads the
 * saved user details and the stored API values, and when the session preferences already report a
 * logged-in user it goes straight to LoginActivity and finishes. Otherwise the button checks the
 * typed address: empty text gets a toast, and any other text is saved to UserApiSave and to
 * OmssalessharedPrefernece before LoginActivity opens and this screen closes.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;

import java.util.HashMap;

public class SetApiActivity extends AppCompatActivity {
    OmssalessharedPrefernece omssalessharedPrefernece;
    EditText edt_api_set;
    Button btn_api;

    UserApiSave userApiSave;
    HashMap<String, String> userDetail;
    HashMap<String,String> userDetails;
    private static final String VAPI = "vapi";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_api);

        edt_api_set=(EditText)findViewById(R.id.edt_api_set);
        btn_api=(Button)findViewById(R.id.btn_api);
        // Puts the cursor after any text already in the field so typing appends to it.
        edt_api_set.setSelection(edt_api_set.getText().length());
        omssalessharedPrefernece=new OmssalessharedPrefernece(this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        userApiSave = new UserApiSave(SetApiActivity.this);
        userDetail = userApiSave.getUser();
        // A logged-in user never has to enter the address again; finish() removes this screen so
        // back does not return here.
        if (omssalessharedPrefernece.isLoggedIn()) {
                Intent intent = new Intent(SetApiActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
        }

btn_api.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(SetApiActivity.this,LoginActivity.class);
        String api=edt_api_set.getText().toString();
        // Only a fully empty string is rejected; text made only of spaces is saved as it is.
        if(api.equals("")){
            Toast.makeText(SetApiActivity.this, "Please Enter Valid Api...", Toast.LENGTH_SHORT).show();
        }else{
            // The address is written to both preference stores, so code reading either one sees
            // the same value.
            userApiSave.saveApi(api);
            omssalessharedPrefernece.saveUserApi(api);
            omssalessharedPrefernece.saveUserApi(api);
            startActivity(intent);
            // Finishing here means back from LoginActivity leaves the app instead of returning to
            // this form.
            finish();
        }
    }
});
    }
}
