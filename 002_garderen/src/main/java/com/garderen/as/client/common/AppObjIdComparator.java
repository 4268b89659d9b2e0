package com.garderen.as.client.common;

import java.util.Comparator;

/**
 * Orders ApplicationObjectData by id string. Nulls, other types and entries without an id are
 * returned as greater, so they sort after valid entries.
 */
public class AppObjIdComparator implements Comparator {
	
	
	public int compare(Object a, Object b) throws ClassCastException {
		
		// constants for returned values
		int NEGATIVE = -1;
		int POSITIVE = 1;
		int ZERO = 0;
				
		// if a equals null then we return a positive value [thus b > a], or zero if b is null too
		if (a == null) {
			return((b == null) ? ZERO : POSITIVE);
		}
		else if (b == null) {
			return(NEGATIVE);
		}
			
		// objects of another type sort after ApplicationObjectData
		else if (!(a instanceof ApplicationObjectData)) { 
			return ((b instanceof ApplicationObjectData) ? POSITIVE : ZERO);	
		}
		else if (!(b instanceof ApplicationObjectData)) {
			return (NEGATIVE);
		}
	
		// cast as appropriate type
		ApplicationObjectData aAppObjData = (ApplicationObjectData)a;
		ApplicationObjectData bAppObjData = (ApplicationObjectData)b;
	
		// sanity check for internal data corruption, handle like the case of a null pointer as above
		if (aAppObjData.getId() == null) {
			return ((bAppObjData.getId() == null) ? ZERO : POSITIVE);
		}
		else if (bAppObjData.getId() == null) {
			return (NEGATIVE);
		}
	
		// get the id strings
		String aIdString = aAppObjData.getId().getId();
		// String.compareTo compares UTF-16 code units, so the order is case-sensitive: "B" sorts
		// before "a".
		String bIdString = bAppObjData.getId().getId();
	
		// handle like the case of a null pointer as above
	
		if (aIdString == null) {
			return ((bIdString == null) ? ZERO : POSITIVE);
		}
		else if (bIdString == null) {
			return (NEGATIVE);
		}
			
		// return the comparison of the id strings
		return (aIdString.compareTo(bIdString));
	
	} // compare(Object a, Object b)

} // AppObjIdComparator
