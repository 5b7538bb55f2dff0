/*
 * Turns a Volley error into a toast for the user. When the failed response carries body bytes,
 * they are parsed as JSON and the "message" field is shown in a long toast. With no response, no
 * body, or an unusable body, a fixed short network-problem toast is shown instead.
 */
package com.valdatia.omssmartsaleman.volleyListner;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyResponseErrServer {

    public String trimErrorMessage(String body,String message)
    {

        try {
            // Throws if the body is not a JSON object or lacks the key, and both cases fall
            // through to return null.
            JSONObject message_get_body_value = new JSONObject(body);
            String msg =message_get_body_value.getString(message);

            return msg;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public void displayErrorMessage(Context ct,String msg)
    {
        Toast.makeText(ct, msg, Toast.LENGTH_LONG).show();
    }

    public void showServerError(Context ct,VolleyError error)
    {
        NetworkResponse networkResponse = error.networkResponse;
        VolleyResponseErrServer mMessageHandler = new VolleyResponseErrServer();
        if (networkResponse != null && networkResponse.data != null) {
            // Decodes the raw response bytes using the platform default charset.
            String body = new String(networkResponse.data);
            String msg = mMessageHandler.trimErrorMessage(body,"message");
            // A body that is not JSON or lacks "message" gives null, and then a generic toast is
            // shown instead.
            if (msg != null)
            {
                mMessageHandler.displayErrorMessage(ct,msg);
            }
            else
            {
                Toast.makeText(ct, "Network Problem !!! Try Again", Toast.LENGTH_SHORT).show();
            }

        }else
        {
            // Reached when the error has no network response or that response holds no data.
            Toast.makeText(ct, "Network Problem !!! Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
