/*
 * Reads a string value from a JSON object by key, giving "" when the key is absent and null when
 * reading the value throws a JSONException, whose stack trace is printed.
 */
package com.valdatia.omssmartsaleman.volleyListner;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectErrorHandler {

    public String checkJsonObjectAvailability(JSONObject jsonObject, String key)
    {
        String data = null;
        try {
            Boolean checkKey = checkAvailabilityKey(jsonObject, key);
            if (checkKey)
            {
                data = jsonObject.getString(key).toString();
            }
            else {
                // An absent key is returned as an empty string rather than null, so null here only
                // signals a failed read.
                data = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    private boolean checkAvailabilityKey(JSONObject jsonObject, String key)
    {
        boolean result = jsonObject.has(key);

        return result;
    }
}
