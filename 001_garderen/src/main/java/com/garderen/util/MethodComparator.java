/*
 * Orders reflected Method objects by name alone and places null after every non-null value, so
 * overloads compare as equal.
 */
package com.garderen.util;

import java.lang.reflect.Method;

public class MethodComparator implements VComparator
{
    public int compare(Object a, Object b)
    {
        if (a == null) return (b == null) ? 0 : 1;
        if (b == null) return -1;

        Method m1 = (Method)a;
        Method m2 = (Method)b;

        int keyCmp = m1.getName().compareTo(m2.getName());
        return keyCmp;
    }
}
