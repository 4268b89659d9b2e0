/*
 * Picks one column's value from each row, using the 1-based index fixed at construction; SQL NULL
 * yields null.
 */
package com.garderen.rms.common.util.db;

import com.garderen.util.VgnException;

public class RSRowValueSelector implements RSRowConvert 
{
    public RSRowValueSelector(int iCol)
    {
        m_iCol = iCol;
    }
    
    public Object convert(RSRowValues values) throws VgnException
    {
        Object ret = null;

        ret = values.get(m_iCol);
        return ret;
    }
    

    private RSRowValueSelector()
    {
    }

    private int m_iCol = -1;
}
