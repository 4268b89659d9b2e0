package com.garderen.util;

/**
 * A comparator for String objects. Null values sort after all
 * non-null values.
**/
public class StringComparator implements VComparator
{
    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.util.VComparator#compare(java.lang.Object,
     * java.lang.Object)
     */
    public int compare(Object a, Object b)
    {
        // Two nulls compare equal; otherwise a null first argument gives 1. Non-null values are ordered by
        // the case-sensitive compareTo.
        if (a == null)
        {
            return (b == null) ? 0 : 1;
        }
        else if (b == null)
        {
            return -1;
        }
        String s1 = (String) a;
        String s2 = (String) b;
        return s1.compareTo(s2);
    }
}
