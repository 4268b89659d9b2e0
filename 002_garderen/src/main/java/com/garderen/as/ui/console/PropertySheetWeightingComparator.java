/*
 * Orders property sheets by ascending display weighting, so lower weights come first when sheets
 * are sorted for a property page.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.PropertySheet;

import java.util.Comparator;

public class PropertySheetWeightingComparator implements Comparator
{
   public PropertySheetWeightingComparator() { }

   public int compare(Object left, Object right)
   {
      return (((PropertySheet)left).getDisplayWeighting() - ((PropertySheet)right).getDisplayWeighting());
   }
}
