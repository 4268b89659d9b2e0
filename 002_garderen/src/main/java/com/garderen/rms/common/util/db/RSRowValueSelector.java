package com.garderen.rms.common.util.db;

import com.garderen.util.VgnException;

/**
 * Convert RSRowValues to 1 object.
 *
 */
public class RSRowValueSelector implements RSRowConvert
{
   /**
    * iCol is passed unchanged to values.get, so it uses the same numbering, where the first column
    * is 1.
    */
   public RSRowValueSelector(int iCol)
   {
      m_iCol = iCol;
   }

   public Object convert(RSRowValues values) throws VgnException
   {
      Object ret = values.get(m_iCol);
      return ret;
   }
   
   /**
    * Private, so every selector is built with a column.
    */
   private RSRowValueSelector() {} // forbid use of default constructor
   
   private int m_iCol = -1;
}
