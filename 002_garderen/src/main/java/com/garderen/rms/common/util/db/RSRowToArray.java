/*
 * Converts one result row into an Object array holding every column of the row, in column order.
 */
package com.garderen.rms.common.util.db;

import com.garderen.util.VgnException;

/**
 * Convert RSRowValues to Object array.
 *
 */
public class RSRowToArray implements RSRowConvert
{
   public Object convert(RSRowValues values) throws VgnException
   {
      int nCols = values.getColumnCount();
      Object[] r_values = new Object[nCols];
      for( int i = 0; i < nCols; i++ )
         r_values[i] = values.get(i+1);
      return r_values;
   }
}
