package com.garderen.util;

import java.lang.reflect.Method;

/**
 * <p>Compares two Method objects by name for sorting.</p>
 */
public class MethodComparator implements VComparator
{
    /** 0 if the names are equal
    * > 0 if a > b
    * < 0 if a < b
    * Sort Order is ascending : a > b means b before a.
    * a,b may be null; null sorts last.
    */
    public int compare(Object a, Object b)
    {
        /* allow for null */
        if (a == null)
        {
            // Null sorts after any method, and when both are null the result is 1.
            return 1;
        }
        if (b == null)
        {
            return -1;
        }

        Method m1 = (Method) a;
        Method m2 = (Method) b;
        // Only names are compared, so overloads compare equal. String.compareTo is case-sensitive,
        // so uppercase sorts before lowercase.
        return m1.getName().compareTo(m2.getName());
    }
}
