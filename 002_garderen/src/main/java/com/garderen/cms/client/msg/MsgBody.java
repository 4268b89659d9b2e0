/*
 * Keeps named serializable parts in a hash map, read back by key or as the map's entry-set view.
 */
package com.garderen.cms.client.msg;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

public class MsgBody implements IMsgBody
{
    protected HashMap mPartMap = null;

    /**
     * Builds the map on first use, so lookups before any put return null or an empty set.
     */
    protected HashMap getPartMap()
    {
        if (mPartMap == null)
            mPartMap = new HashMap();
        return mPartMap;
    }

    public void putElement(String key, Serializable element)
    {
        getPartMap().put(key, element);
    }

    public Object getElement(String key)
    {
        return getPartMap().get(key);
    }

    public Set getElementSet()
    {
        return getPartMap().entrySet();
    }
}
