package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.SiteStageAssocData;

import java.util.Comparator;

/**
 * Helper class to sort the SiteStageAssociation Objects based to their
 * ordering
 */
public class SiteStageAssocHelper implements Comparator {

		/**
		 * The compare method of the comparator interface.
		 * This enables two SiteStageAssocation object to be compared
		 * based on the ordering field
		 * @param objA first object 
		 * @param objB second object
		 * @return int depending on the < , >, ==
		 */
		public int compare(Object objA, Object objB)
        {
			SiteStageAssocData ssad1 = (SiteStageAssocData)objA;
		
			SiteStageAssocData ssad2 = (SiteStageAssocData)objB;
		
			int result = 0;
       
			// Comparing the values, rather than subtracting them, cannot overflow. Equal orderings
			// return 0, so the sort decides their relative order.
			if(ssad1.getOrdering() == ssad2.getOrdering())
				result = 0;
			else if(ssad1.getOrdering() > ssad2.getOrdering())
				result = 1;
			else
				result = -1;
				 
			return result;
        }
}
