package com.garderen.as.client.common;

import java.util.Comparator;

/**
 * Orders ApplicationObjectData instances by the string form of their ids.
 * Returns
     +  0 for 'same',
     + -1 for 'A is before B',
     +  1 for 'A is after B'
 */
public class AppObjIdComparator implements Comparator {

    /**
     * Compares two ApplicationObjects by their ids
     * @param a ApplicationObject A
     * @param b ApplicationObject B
     * @return  0 for 'same',
     *         negative for 'A is before B',
     *         positive for 'A is after B'
     */
    public int compare (Object a, Object b)
    throws ClassCastException
    {
        final int NEGATIVE = -1;
        final int POSITIVE =  1;
        final int ZERO = 0;

        // nulls and non-ApplicationObjectData values sort last
        if (a == null)
        {
            return (b == null) ? ZERO : POSITIVE;
        }
        else if (b == null)
        {
            return NEGATIVE;
        }
        // The checks run in this order: null object, wrong type, null id, null id string. Any
        // object that fails a check ranks after one that passes it.
        if (!(a instanceof ApplicationObjectData))
        {
            return (b instanceof ApplicationObjectData) ? POSITIVE : ZERO;
        }
        else if (!(b instanceof ApplicationObjectData))
        {
            return NEGATIVE;
        }
        
        ApplicationObjectData
                aAppObjData = (ApplicationObjectData) a,
                bAppObjData = (ApplicationObjectData) b;
        if (aAppObjData.getId() == null)
        {
            return (bAppObjData.getId() == null) ? ZERO : POSITIVE;
        }
        else if (bAppObjData.getId() == null)
        {
            return NEGATIVE;
        }
        
        // The ids are compared as strings with String.compareTo, so the order is lexicographic:
        // "10" sorts before "9".
        String 
                aIdString = aAppObjData.getId().getId(),
                bIdString = bAppObjData.getId().getId();
        if (aIdString == null)
        {
            return (bIdString == null) ? ZERO : POSITIVE;
        }
        else if (bIdString == null)
        {
            return NEGATIVE;
        }
                
        // in every case here, we should have valid order ids to compare:
        return aIdString.compareTo(bIdString);
    }
}
