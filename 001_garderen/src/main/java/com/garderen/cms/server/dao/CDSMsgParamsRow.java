/*
 * Holds one name/value row for a cdsId, with one flag per field that the matching setter raises
 * and clean clears. modified() therefore tells whether any field was set since the last clean, for
 * example after the DAO loads a row.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class CDSMsgParamsRow
{
    private ObjectId m_cdsId;
    private boolean m_modCdsId;
    private String m_name;
    private boolean m_modName;
    private String m_val;
    private boolean m_modVal;
    /*setter*/ public void setCdsId(ObjectId x)
    {
        m_cdsId = x;
        m_modCdsId = true;
    }
    /*getter*/ public boolean modCdsId(){ return m_modCdsId; }
    /*getter*/ public ObjectId getCdsId(){ return m_cdsId; }
    /*setter*/ public void setName(String x)
    {
        m_name = x;
        m_modName = true;
    }
    /*getter*/ public boolean modName(){ return m_modName; }
    /*getter*/ public String getName(){ return m_name; }
    /*validate*/ public static void validateName(String x)
    {
        // These static checks are separate from the setters: setName and setVal do not call them,
        // so callers must validate before setting.
        TinyStringValidator.validate(x, false);
    }
    /*setter*/ public void setVal(String x)
    {
        m_val = x;
        m_modVal = true;
    }
    /*getter*/ public boolean modVal(){ return m_modVal; }
    /*getter*/ public String getVal(){ return m_val; }
    /*validate*/ public static void validateVal(String x)
    {
        SmallStringValidator.validate(x, false);
    }
    /**
     * True as soon as any one of the three flags is set.
     */
    public boolean modified()
    {
        boolean result = false;
        if (m_modCdsId || m_modName || m_modVal) {
            result = true;
        }
        return result;
    }
    public void clean()
    {
        m_modCdsId = false;
        m_modName = false;
        m_modVal = false;
    }
}
