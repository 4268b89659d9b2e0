/*
 * Holds one row entry as two independent strings, a value and a null-value field, with plain
 * getters and setters. Both start null, and nothing here checks or links them, so any combination
 * can be set.
 */
package com.garderen.rms.common.util.db.schematool.parser;

import java.io.Serializable;

/**
 * Class ROWItem.
 */
public class ROWItem implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -
    // --------------------------------/
    private String _VALUE;
    private String _NULLVALUE;

    // ----------------/
    // - Constructors -
    // ----------------/

    public ROWItem() {
        super();
    }

    // -----------/
    // - Methods -
    // -----------/
    /**
     * Method getNULLVALUE
     */
    public String getNULLVALUE() {
        return this._NULLVALUE;
    }

    /**
     * Method getVALUE
     */
    public String getVALUE() {
        return this._VALUE;
    }

    /**
     * Method setNULLVALUE
     * 
     * @param NULLVALUE
     */
    public void setNULLVALUE(String NULLVALUE) {
        // Stored exactly as given, with no trimming or null check.
        this._NULLVALUE = NULLVALUE;
    }

    /**
     * Method setVALUE
     * 
     * @param VALUE
     */
    public void setVALUE(String VALUE) {
        this._VALUE = VALUE;
    }

}
