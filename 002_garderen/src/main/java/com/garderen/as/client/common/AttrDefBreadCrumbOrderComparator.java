package com.garderen.as.client.common;

/**
 * Orders bread crumb entries by ascending ordinal. An entry whose ordinal was never set compares
 * as 0.
 */
public class AttrDefBreadCrumbOrderComparator implements java.util.Comparator
{
    public AttrDefBreadCrumbOrderComparator()
    {
    }

    /**
     *
     * @param first
     * @param second
     * @return the difference of the ordinals; nulls and objects that are not
     * AttrDefBreadCrumbData sort after the others.
     */
    public int compare(Object first, Object second) throws ClassCastException
    {
        final int NEGATIVE = -1;
        final int POSITIVE = 1;
        final int ZERO  = 0;

        // Nulls, then non-crumb objects, are pushed to the end before either argument is cast.
        if (first == null)
        {
            return POSITIVE;
        }
        if (second == null)
        {
            return NEGATIVE;
        }
        if (!(first instanceof AttrDefBreadCrumbData))
        {
            return POSITIVE;
        }
        if (!(second instanceof AttrDefBreadCrumbData))
        {
            return NEGATIVE;
        }

        AttrDefBreadCrumbData firstBreadCrumb = (AttrDefBreadCrumbData)first;
        AttrDefBreadCrumbData secondBreadCrumb = (AttrDefBreadCrumbData)second;

        // Use the ordinal to compare.
        return firstBreadCrumb.getOrdinal() - secondBreadCrumb.getOrdinal();
    }
}
