/*
 * Pairs a company name with a database name as two plain strings. Each has its own getter and
 * setter, with no check that both are set.
 */
package com.valdatia.omssmartsaleman.Model;

public class companyNameList {
    String companyname;
    String DbName;

    public String getCompanyname() {
        return companyname;
    }

    public String getDbName() {
        return DbName;
    }

    public void setDbName(String dbName) {
        DbName = dbName;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
}
