/*
 * Holds one process-wide list of companyNameList entries in a static field, which stays null until
 * setListGlobal is first called.
 */
package com.valdatia.omssmartsaleman;

import com.valdatia.omssmartsaleman.Model.companyNameList;

import java.util.List;

public class global {
private static List<companyNameList> listGlobal=null;

    public static List<companyNameList> getListGlobal() {
        return listGlobal;
    }

    public static void setListGlobal(List<companyNameList> listGlobal) {
        global.listGlobal = listGlobal;
    }
}
