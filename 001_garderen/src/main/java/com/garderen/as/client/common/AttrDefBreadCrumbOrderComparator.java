package com.garderen.as.client.common;

import java.util.Comparator;

/**
 * A comparator which compares BreadCrumb objects based on Ordinal position in the BreadCrumb Path
 * 
 */
public class AttrDefBreadCrumbOrderComparator implements Comparator<AttrDefBreadCrumbData> 
{

   /**
    * Compares the two <class>BreadCrumb</class> objects
    * 
    * @param a The first <class>BreadCrumb</class> object.
    * @param b The second <class>BreadCrumb</class> object.
    */
   @Override
   public int compare(AttrDefBreadCrumbData a, AttrDefBreadCrumbData b) throws ClassCastException
   {
      // Negative int value for <
      int NEGATIVE = -1;
      // Positive int value for >
      int POSITIVE = 1;

      // Null crumbs sort after non-null ones. Otherwise the ordinal difference gives ascending
      // order, so ordinals 2 and 5 give -3.
      if (a == null)
         return (b == null) ? 0 : POSITIVE;

      if (b == null)
         return NEGATIVE;
      
      //Return >, < or 0 based on result
      return a.getOrdinal() - b.getOrdinal();

   }

}
