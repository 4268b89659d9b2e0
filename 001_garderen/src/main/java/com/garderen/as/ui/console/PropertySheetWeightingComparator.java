/*
 * Orders property sheets by ascending display weighting. For example, weighting 2 sorts before 5
 * because 2-5 is -3.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.PropertySheet;

import java.util.Comparator;

public class PropertySheetWeightingComparator implements Comparator
{
	@Override
	public int compare(Object obj1, Object obj2)
	{
		PropertySheet ps1 = (PropertySheet)obj1;
		PropertySheet ps2 = (PropertySheet)obj2;

		int ret = ps1.getDisplayWeighting() - ps2.getDisplayWeighting();
			
		return ret;
	}
}
