/*
 * Lets a sort order's attribute be set from a SearchMgmtAttr, storing its toString form through
 * the string setter.
 */
package com.garderen.as.client.common;

public class SortOrder
        extends SortOrderGen
{
    public void setAttr(SearchMgmtAttr attr)
    {
        setAttr(attr.toString());
    }

}
