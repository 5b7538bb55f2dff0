/*
 * Reads user rows from the local SQLite database through UserDb and flattens them into one list of
 * strings. Each method opens a readable database, walks the returned cursor from its first row to
 * its last while appending a fixed group of columns per row, then closes the cursor and the helper
 * before returning.
 */
package com.valdatia.omssmartsaleman.local_db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class GetDataInArrayList {


    /**
     * Shared by both methods and replaced on each call, so they hold only the objects of the
     * latest call.
     */
    private static UserDb userDb;
    private static SQLiteDatabase sqLiteDatabase;
    private static Cursor cursor;


    public static List<String> getLoginCredentials(Context context){

        List<String> dataList = new ArrayList<>();

        userDb = new UserDb(context);
        sqLiteDatabase = userDb.getReadableDatabase();
        cursor = userDb.retrieveUserLoginDetails(sqLiteDatabase);


        // An empty result skips the loop and returns an empty list.
        if(cursor.moveToFirst()){

            do{

                // Column 0 is not read; each row adds three entries in this order, so two rows
                // give six.
                String userCode = cursor.getString(1);
                String password = cursor.getString(2);
                String dbName = cursor.getString(3);

                dataList.add(userCode);
                dataList.add(password);
                dataList.add(dbName);

            }while (cursor.moveToNext());

        }

        cursor.close();
        userDb.close();

        return dataList;
    }


    public static List<String> getUserGPSTrackingDetails(Context context){

        List<String> dataList = new ArrayList<>();

        userDb = new UserDb(context);
        sqLiteDatabase = userDb.getReadableDatabase();
       cursor = userDb.retrieveUserGPSTracking(sqLiteDatabase);


       if(cursor.moveToFirst()){

           do {

               String latitude= cursor.getString(0);
               String longitude= cursor.getString(1);
               String time= cursor.getString(2);
               String userId= cursor.getString(3);

               dataList.add(latitude);
               dataList.add(longitude);
               dataList.add(time);
               dataList.add(userId);

           }
           while (cursor.moveToNext());

       }

        cursor.close();
        userDb.close();

        return dataList;
    }
}
