/*
 * Describes one database column: its name, JDBC type, nullability, default, national-character
 * flag and LOB kind. Types.OTHER in the LOB field means the column is not a LOB.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;
import java.sql.Types;

public class XMLColumn
    implements Serializable {
    private String mName;
    private boolean mNullable = true;
    private boolean mHasDefault = false;
    private int mLOBType = Types.OTHER;
    private boolean mIsNational = false;
    private int mNullType = 0;
    private int mJdbcType;

    /**
     * A fixed serialVersionUID keeps serialized instances compatible for as long as it is
     * unchanged.
     */
    static final long serialVersionUID = 5702760531638997655L;

    public XMLColumn(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getNameSQL() {
        // Wraps the name in double quotes so SQL treats it as a quoted identifier and keeps its
        // case.
        return '"' + mName + '"';
    }

    public void setNullable(boolean nullable) {
        mNullable = nullable;
    }

    public boolean getNullable() {
        return mNullable;
    }


    public void setHasDefault(boolean hasDefault) {
        mHasDefault = hasDefault;
    }

    public boolean getHasDefault() {
        return mHasDefault;
    }

    public boolean isLOB() {
        return mLOBType != Types.OTHER;
    }

    public boolean isBLOB() {
        return mLOBType == Types.BLOB;
    }

    public boolean isCLOB() {
        return mLOBType == Types.CLOB;
    }

    public int getType() {
        // A column whose JDBC type is Types.OTHER reports its LOB type instead: JDBC type OTHER
        // with LOB type CLOB returns Types.CLOB, while any other JDBC type is returned as is.
        return (mJdbcType == Types.OTHER && mLOBType != Types.OTHER)
            ? mLOBType : mJdbcType;
    }

    public void setType(int type) {
        mJdbcType = type;
    }

    public int getLOBType() {
        return mLOBType;
    }

    public void setLOBType(int type) {
        mLOBType = type;
    }

    public void setNational(boolean status) {
        mIsNational = status;
    }

    public boolean isNational() {
        return mIsNational;
    }
    
    public void setNullType(int type) {
        mNullType = type;
    } 
    
    public int getNullType() {
        return mNullType;
    } 
    
    public String toString() {
        return mName + " lob=" + mLOBType + " national=" + mIsNational;
    }

}
