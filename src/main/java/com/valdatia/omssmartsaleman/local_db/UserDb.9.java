package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.valdatia.omssmartsaleman.Model.DateVouchserSaleAdapter;
import com.valdatia.omssmartsaleman.Model.LedgerModel;
import com.valdatia.omssmartsaleman.Model.SalesDateWiseModel;
import com.valdatia.omssmartsaleman.Model.SalesHistoryModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method works on the SQLiteDatabase handed in by the caller. This class neither opens nor
 * closes it. Each fetch returns an empty list, never null, when no row matches.
 */
public class UserDb extends SQLiteOpenHelper {

    //For LEdger
    public List<LedgerModel> fetchLedger(String ledName, SQLiteDatabase sqLiteDatabase) {
        List<LedgerModel> parentlist = new ArrayList<>();
        // String.valueOf turns a null ledName into the text "null", so the query compares against
        // that literal.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM ledgerName WHERE ledName=?", new String[]{String.valueOf(ledName)});

        if (c.moveToFirst()) {
            do {
                LedgerModel ledgerModel = new LedgerModel();
                ledgerModel.setMiti(c.getString(c.getColumnIndex("Miti")));
                ledgerModel.setVno(c.getString(c.getColumnIndex("Vno")));
                // Dr and Cr come back as strings and are parsed here. A NULL column makes
                // parseDouble throw NullPointerException, and non-numeric text throws
                // NumberFormatException.
                ledgerModel.setDr(Double.parseDouble(c.getString(c.getColumnIndex("Dr"))));
                ledgerModel.setCr(Double.parseDouble(c.getString(c.getColumnIndex("Cr"))));
                parentlist.add(ledgerModel);
            } while (c.moveToNext());
        }
        return parentlist;
    }

    /**
     * Same rows as fetchLedger, returned as maps keyed by column name.
     */
    public ArrayList<HashMap> fetchLedgerHashMap(String ledName, SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> parentlist = new ArrayList<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM ledgerName WHERE ledName=?", new String[]{String.valueOf(ledName)});

        if (c.moveToFirst()) {
            do {
                HashMap ledgerModel = new HashMap();
                ledgerModel.put("Miti", c.getString(c.getColumnIndex("Miti")));
                ledgerModel.put("Vno", c.getString(c.getColumnIndex("Vno")));
                // Unlike fetchLedger, Dr and Cr stay unparsed strings, so bad values reach the
                // caller rather than throwing here.
                ledgerModel.put("Dr", c.getString(c.getColumnIndex("Dr")));
                ledgerModel.put("Cr", c.getString(c.getColumnIndex("Cr")));
                parentlist.add(ledgerModel);
            } while (c.moveToNext());
        }
        return parentlist;
    }

    public void deleteLedger(SQLiteDatabase sqLiteDatabase) {

        // Removes every row of ledgerName; the table itself stays.
        sqLiteDatabase.execSQL(" delete from ledgerName");
    }


    //for Movement Data
    public void insertMovementData(double latitude, double longitude, String timeStamp, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Lat", latitude);
        contentValues.put("Lng", longitude);
        contentValues.put("Timestamp", timeStamp);
        // insert reports failure through a -1 return, not an exception. This method returns
        // nothing either way.
        sqLiteDatabase.insert("movementDataTable", null, contentValues);
    }

    /**
     * Returns every stored movement point. The table keeps growing until deleteMovementData clears
     * it.
     */
    public List<HashMap> fetchMovementData(SQLiteDatabase sqLiteDatabase) {
        List<HashMap> movementList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from movementDataTable", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                // Lat and Lng were stored as doubles but are read back here as strings.
                getModel.put("Lat", cursor.getString(cursor.getColumnIndex("Lat")));
                getModel.put("Lng", cursor.getString(cursor.getColumnIndex("Lng")));
                getModel.put("Timestamp", cursor.getString(cursor.getColumnIndex("Timestamp")));
                movementList.add(getModel);
            } while (cursor.moveToNext());
        }
        return movementList;
    }

    public void deleteMovementData(SQLiteDatabase sqLiteDatabase) {
        // Removes every movement row; the table itself stays.
        sqLiteDatabase.execSQL("delete from movementDataTable");
    }


    //for sales datewise

    public void insertSaleDateWise(SalesDateWiseModel salesDateWiseModel, String outletCode, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("outletCode", salesDateWiseModel.getOutletCode());
        contentValues.put("Vdate", outletCode);
        // desc turns a "DD/MM/YYYY" Vdate into "YYYYMMDD" text, so a plain text sort on it is also
        // a date sort. Vdate must be at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException.
        contentValues.put("desc", salesDateWiseModel.getVdate().substring(6, 10) + "" + salesDateWiseModel.getVdate().substring(3, 5) + "" + salesDateWiseModel.getVdate().substring(0, 2));
        contentValues.put("Vmiti", salesDateWiseModel.getVmiti());
        contentValues.put("Qty", salesDateWiseModel.getQty());
        contentValues.put("Amt", salesDateWiseModel.getAmt());
        contentValues.put("TermAmt", salesDateWiseModel.getTermAmt());
        contentValues.put("NetAmount", salesDateWiseModel.getNetAmount());
        sqLiteDatabase.insert("saledatewisereport", null, contentValues);
    }

    public ArrayList<HashMap> fetchSalesDateWiseReport(String outletCode, SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> groupList = new ArrayList<>();
        // Rows match on the outletCode taken from the model at insert time. They come back newest
        // first through the YYYYMMDD desc key.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM saledatewisereport where outletCode=? ORDER BY desc DESC ", new String[]{String.valueOf(outletCode)});

        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("Vdate", cursor.getString(cursor.getColumnIndex("Vdate")));
                getModel.put("Vmiti", cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                getModel.put("NetAmount", cursor.getString(cursor.getColumnIndex("NetAmount")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    public void deleteSaleDate(SQLiteDatabase sqLiteDatabase) {
        // Clears saledatewisereport only. Voucher rows in saledatevouchsersale are left in place.
        sqLiteDatabase.execSQL("delete from saledatewisereport");
    }

    //for sales datewise vouchser
    public void insertDateVouchserSales(DateVouchserSaleAdapter dateVouchserSaleAdapter, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Vno", dateVouchserSaleAdapter.getVno());
        contentValues.put("Vdate", dateVouchserSaleAdapter.getVdate());
        // desc is built the same way as in insertSaleDateWise: "DD/MM/YYYY" becomes "YYYYMMDD".
        contentValues.put("desc", dateVouchserSaleAdapter.getVdate().substring(6, 10) + "" + dateVouchserSaleAdapter.getVdate().substring(3, 5) + "" + dateVouchserSaleAdapter.getVdate().substring(0, 2));
        contentValues.put("Vmiti", dateVouchserSaleAdapter.getVmiti());
        contentValues.put("PDesc", dateVouchserSaleAdapter.getPDesc());
        contentValues.put("Qty", dateVouchserSaleAdapter.getQty());
        contentValues.put("Amt", dateVouchserSaleAdapter.getAmt());
        contentValues.put("TermAmt", dateVouchserSaleAdapter.getTermAmt());
        contentValues.put("NetAmount", dateVouchserSaleAdapter.getNetAmount());
        sqLiteDatabase.insert("saledatevouchsersale", null, contentValues);
    }

    public List<DateVouchserSaleAdapter> fetchSDateVouchserOnlyVoucher(SQLiteDatabase sqLiteDatabase) {
        List<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        // distinct gives one entry per Vno and Vmiti pair, however many item rows a voucher has.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT distinct Vno,Vmiti FROM saledatevouchsersale", null);

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVno(cursor.getString(cursor.getColumnIndex("Vno")));
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    /**
     * Returns every item row of one voucher, including rows written by
     * insertTodaDateVouchserSales.
     */
    public ArrayList<DateVouchserSaleAdapter> fetchSalesVouucherAll(String vno, SQLiteDatabase sqLiteDatabase) {
        ArrayList<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM saledatevouchsersale WHERE Vno=?", new String[]{String.valueOf(vno)});

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.setPDesc(cursor.getString(cursor.getColumnIndex("PDesc")));
                getModel.setQty(cursor.getInt(cursor.getColumnIndex("Qty")));
                // Amt, TermAmt and NetAmount are parsed from text and fail the same way as the
                // ledger amounts. Qty is read with getInt, which does not throw on text.
                getModel.setAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("Amt"))));
                getModel.setTermAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("TermAmt"))));
                getModel.setNetAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("NetAmount"))));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    public void insertTodaySaleDateWise(SalesDateWiseModel salesDateWiseModel, String position, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // This insert expects the model's Vdate as "YYYY-MM-DD" and stores it as "DD/MM/YYYY". The
        // empty-string pieces add nothing to the result.
        contentValues.put("Vdate", salesDateWiseModel.getVdate().substring(8, 10) + "" + "/" + "" + salesDateWiseModel.getVdate().substring(5, 7) + "/" + salesDateWiseModel.getVdate().substring(0, 4));
        // The same input is stored in desc as "YYYYMMDD", the sort key used by
        // fetchTodaySalesDateWiseReport.
        contentValues.put("desc", salesDateWiseModel.getVdate().substring(0, 4) + "" + salesDateWiseModel.getVdate().substring(5, 7) + "" + salesDateWiseModel.getVdate().substring(8, 10));
        contentValues.put("Vmiti", salesDateWiseModel.getVmiti());
        contentValues.put("GlDesc", salesDateWiseModel.getGlDesc());
        contentValues.put("Qty", salesDateWiseModel.getQty());
        contentValues.put("Amt", salesDateWiseModel.getAmt());
        contentValues.put("TermAmt", salesDateWiseModel.getTermAmt());
        contentValues.put("NetAmount", salesDateWiseModel.getNetAmount());

        sqLiteDatabase.insert("todaySaledatewisereport", null, contentValues);
    }

    public ArrayList<HashMap> fetchTodaySalesDateWiseReport(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> groupList = new ArrayList<>();
        // Newest first, because desc holds YYYYMMDD text, where text order equals date order.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM todaySaledatewisereport ORDER BY desc DESC ", null);

        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("Vdate", cursor.getString(cursor.getColumnIndex("Vdate")));
                getModel.put("Vmiti", cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                getModel.put("NetAmount", cursor.getString(cursor.getColumnIndex("NetAmount")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    public void deleteTodaySaleDate(SQLiteDatabase sqLiteDatabase) {
        // Clears todaySaledatewisereport only.
        sqLiteDatabase.execSQL("delete from todaySaledatewisereport");
    }

    //for sales datewise vouchser for today
    public void insertTodaDateVouchserSales(DateVouchserSaleAdapter dateVouchserSaleAdapter, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Vno", dateVouchserSaleAdapter.getVno());
        contentValues.put("Vdate", dateVouchserSaleAdapter.getVdate());
        // This writes to saledatevouchsersale, the same table as insertDateVouchserSales. Rows
        // from both inserts appear together in every query on it.
        contentValues.put("desc", dateVouchserSaleAdapter.getVdate().substring(6, 10) + "" + dateVouchserSaleAdapter.getVdate().substring(3, 5) + "" + dateVouchserSaleAdapter.getVdate().substring(0, 2));
        contentValues.put("Vmiti", dateVouchserSaleAdapter.getVmiti());
        contentValues.put("GlDesc", dateVouchserSaleAdapter.getGlDesc());
        contentValues.put("PDesc", dateVouchserSaleAdapter.getPDesc());
        contentValues.put("glCode", dateVouchserSaleAdapter.getGlcode());
        contentValues.put("agentCode", dateVouchserSaleAdapter.getAgentCode());
        contentValues.put("Qty", dateVouchserSaleAdapter.getQty());
        contentValues.put("Amt", dateVouchserSaleAdapter.getAmt());
        contentValues.put("TermAmt", dateVouchserSaleAdapter.getTermAmt());
        contentValues.put("NetAmount", dateVouchserSaleAdapter.getNetAmount());
        sqLiteDatabase.insert("saledatevouchsersale", null, contentValues);
    }

    public List<DateVouchserSaleAdapter> fetchSTodayDateVouchserOnlyVoucher(String glCode, String miti, String agentCode, SQLiteDatabase sqLiteDatabase) {
        List<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        // The leading + on Vmiti and agentCode leaves the compared values unchanged. It removes
        // the column affinity and keeps SQLite from using an index for those terms. Rows written
        // by insertDateVouchserSales set no glCode or agentCode value of their own.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT distinct Vno,Vmiti,glCode FROM saledatevouchsersale WHERE glCode=? and  +Vmiti=? and  +agentCode=?", new String[]{String.valueOf(glCode), String.valueOf(miti), String.valueOf(agentCode)});

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVno(cursor.getString(cursor.getColumnIndex("Vno")));
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.setGlcode(cursor.getString(cursor.getColumnIndex("glCode")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    /**
     * Reads the same table as fetchSalesVouucherAll. This version also fills Vno, and returns List
     * rather than ArrayList.
     */
    public List<DateVouchserSaleAdapter> fetchTodaySalesVouucherAll(String vno, SQLiteDatabase sqLiteDatabase) {
        List<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM saledatevouchsersale WHERE Vno=?", new String[]{String.valueOf(vno)});

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVno(cursor.getString(cursor.getColumnIndex("Vno")));
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.setPDesc(cursor.getString(cursor.getColumnIndex("PDesc")));
                getModel.setQty(cursor.getInt(cursor.getColumnIndex("Qty")));
                getModel.setAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("Amt"))));
                getModel.setTermAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("TermAmt"))));
                getModel.setNetAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("NetAmount"))));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    //for PDCtable
    public void insertPdc(String routeCode, String outletCode, String remarks, String lan, String lon, String nestedTime, String imagePath, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("route_code", routeCode);
        contentValues.put("outlet_code", outletCode);
        contentValues.put("remarks", remarks);
        contentValues.put("lan", lan);
        contentValues.put("lon", lon);
        contentValues.put("timestamp", nestedTime);
        contentValues.put("image_path", imagePath);
        sqLiteDatabase.insert("pdctable", null, contentValues);
    }

    /**
     * Returns every pdctable row. No delete for this table is defined in this class.
     */
    public List<HashMap> fetchPdc(SQLiteDatabase sqLiteDatabase) {
        List<HashMap> pdcList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM pdctable", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                getModel.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                getModel.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
                getModel.put("lan", cursor.getString(cursor.getColumnIndex("lan")));
                getModel.put("lon", cursor.getString(cursor.getColumnIndex("lon")));
                getModel.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));
                getModel.put("image_path", cursor.getString(cursor.getColumnIndex("image_path")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }

    //for Cash bank details
    public void insertMobileCashBank(String code, String mitiVdate, String reciptAmount, String comment, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("VDate", mitiVdate);
        contentValues.put("code", code);
        contentValues.put("ReceiptAmt", reciptAmount);
        contentValues.put("Narration", comment);
        sqLiteDatabase.insert("MobileCashBank", null, contentValues);
    }

    /**
     * VDate is stored by insertMobileCashBank but not returned here.
     */
    public ArrayList<HashMap> getMobileCashBankDetails(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> pdcList = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM MobileCashBank";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("ReceiptAmt", cursor.getString(cursor.getColumnIndex("ReceiptAmt")));
                getModel.put("code", cursor.getString(cursor.getColumnIndex("code")));
                getModel.put("Narration", cursor.getString(cursor.getColumnIndex("Narration")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }

    /**
     * Reads the same rows as getMobileCashBankDetails but keeps only Narration.
     */
    public ArrayList<HashMap> getMobileCommentDetails(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> pdcList = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM MobileCashBank";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("Narration", cursor.getString(cursor.getColumnIndex("Narration")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }

    public void deleteMobileCashBank(SQLiteDatabase sqLiteDatabase) {
        // Removes every row of MobileCashBank.
        sqLiteDatabase.execSQL("delete from MobileCashBank");
    }

    //for salesHistory
    public void insertSalesHistory(SalesHistoryModel model, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Glcode", model.getGlcode());
        contentValues.put("GlShortName", model.getGlShortName());
        contentValues.put("GlDesc", model.getGlDesc());
        contentValues.put("Pcode", model.getPcode());
        contentValues.put("PDesc", model.getPDesc());
        contentValues.put("GrpCode", model.getGrpCode());
        contentValues.put("GrpShortName", model.getGrpShortName());
        contentValues.put("GrpDesc", model.getGrpDesc());
        contentValues.put("Qty", model.getQty());
        sqLiteDatabase.insert("salesHistory", null, contentValues);
    }

    /**
     * Only PDesc and Qty are filled in each model. The other stored columns are left unset.
     */
    public ArrayList<SalesHistoryModel> fetchSalesHistory(String groupName, SQLiteDatabase sqLiteDatabase) {
        ArrayList<SalesHistoryModel> groupList = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM salesHistory where GrpShortName=?";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, new String[]{String.valueOf(groupName)});
        if (cursor.moveToFirst()) {
            do {
                SalesHistoryModel salesHistoryModel = new SalesHistoryModel();
                salesHistoryModel.setPDesc(cursor.getString(cursor.getColumnIndex("PDesc")));
                salesHistoryModel.setQty(cursor.getInt(cursor.getColumnIndex("Qty")));
                groupList.add(salesHistoryModel);
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    /**
     * One entry per distinct GrpShortName. These are the values fetchSalesHistory accepts as
     * groupName.
     */
    public ArrayList<String> fetchGroupName(SQLiteDatabase sqLiteDatabase) {
        ArrayList<String> groupList = new ArrayList<>();
        String SELECT_QUERY = "SELECT distinct GrpShortName FROM salesHistory ";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                groupList.add(cursor.getString(cursor.getColumnIndex("GrpShortName")));
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    public void deleteSalesHistory(SQLiteDatabase sqLiteDatabase) {
        // Removes all sales history, so fetchGroupName then returns an empty list.
        sqLiteDatabase.execSQL("delete from salesHistory");
    }

    //for salesman info; extra is not stored
    public void insertSalesManInfo(String outLetCode, String image, String latitude, String longitude, String timStamps, String extra, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("OutLetCode", outLetCode);
        contentValues.put("OutLetImage", image);
        contentValues.put("Latitude", latitude);
        contentValues.put("Longitude", longitude);
        contentValues.put("TimeStamp", timStamps);
        sqLiteDatabase.insert("SalesManInfo", null, contentValues);
    }

    /**
     * Returns all SalesManInfo rows as maps keyed by column name, including Id.
     */
    public ArrayList<HashMap> geSalesManInfo(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> salesManInfoModels = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM SalesManInfo";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap salesManInfoModel = new HashMap();
                // Id is never set by insertSalesManInfo, so its value comes from the table itself.
                salesManInfoModel.put("Id", cursor.getString(cursor.getColumnIndex("Id")));
                salesManInfoModel.put("OutLetCode", cursor.getString(cursor.getColumnIndex("OutLetCode")));
                salesManInfoModel.put("OutLetImage", cursor.getString(cursor.getColumnIndex("OutLetImage")));
                salesManInfoModel.put("Latitude", cursor.getString(cursor.getColumnIndex("Latitude")));
                salesManInfoModel.put("Longitude", cursor.getString(cursor.getColumnIndex("Longitude")));
                salesManInfoModel.put("TimeStamp", cursor.getString(cursor.getColumnIndex("TimeStamp")));
                salesManInfoModels.add(salesManInfoModel);
            } while (cursor.moveToNext());
        }
        return salesManInfoModels;
    }

    public void deleteSalesManInfo(SQLiteDatabase sqLiteDatabase) {
        // Removes every row of SalesManInfo.
        sqLiteDatabase.execSQL("delete from SalesManInfo");
    }

    //for imagepathTable save
    public void insertImagePath(String statusFlag,String routCode, String outleteCode, String lat, String lng, String nestedTime, String comment, String image, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("image", image);
        contentValues.put("routCode", routCode);
        contentValues.put("outleteCode", outleteCode);
        contentValues.put("lat", lat);
        contentValues.put("lng", lng);
        contentValues.put("timestamp",nestedTime);
        contentValues.put("comment",comment);
        // Stored under the column name ststusFlag as spelled. fetchImagePath filters on the same
        // name.
        contentValues.put("ststusFlag",statusFlag);

        sqLiteDatabase.insert("imagepathTable", null, contentValues);
    }

    /**
     * Only rows whose ststusFlag equals the argument are returned. The flag itself is not put in
     * the maps.
     */
    public List<HashMap> fetchImagePath(String statusFlag, SQLiteDatabase sqLiteDatabase) {
        List<HashMap> pdcList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from imagepathTable where ststusFlag=?", new String[]{String.valueOf(statusFlag)});
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("routCode", cursor.getString(cursor.getColumnIndex("routCode")));
                getModel.put("outleteCode", cursor.getString(cursor.getColumnIndex("outleteCode")));
                getModel.put("image", cursor.getString(cursor.getColumnIndex("image")));
                getModel.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                getModel.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                getModel.put("comment", cursor.getString(cursor.getColumnIndex("comment")));
                getModel.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }
    public void updateOutletStatusImage(String comment,String routCode, String outlateCode,SQLiteDatabase sqLiteDatabase) {
        // Changes comment in every row with this route and outlet pair, not just one. Nothing
        // changes when no row matches.
        String UPDATE_QUERY="update imagepathTable SET comment=? Where routCode=? AND outleteCode=?";
        sqLiteDatabase.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(comment), String.valueOf(routCode), String.valueOf(outlateCode)});
    }
    public void deleteImagePath(SQLiteDatabase sqLiteDatabase) {
        // Removes image rows of every ststusFlag value, not only one.
        sqLiteDatabase.execSQL("delete from imagepathTable");
    }

}
