/*
 * Converts the current result-set row into an Object array that holds every column in order.
 */
package com.garderen.rms.common.util.db;

import com.garderen.util.VgnException;

public class RSRowToArray implements RSRowConvert 
{
    public Object convert(RSRowValues v) throws VgnException
    {
        Object[] r_values;
        int nCols = v.getColumnCount();

        r_values = new Object[nCols];
    
        for (int i=0; i<nCols; i++)
        {
            // Column i+1 goes to slot i, since get is 1-based.
            r_values[i] = v.get(i+1);
        }
        return r_values;
    }
}
