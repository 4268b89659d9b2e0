package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * A property a where clause can test that is not a bundle property (it has no flag), known by its
 * name. Query props of the same name are equal, also after serialization.
 */
public class QueryProp implements IObjectProp, Serializable, ITranslatableROJavaBean
{
    private static final long serialVersionUID = 1L;

    private String mName;

    public QueryProp(String name)
    {
        mName = name;
    }

    public String getName()
    {
        return mName;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof QueryProp && (mName == null ? ((QueryProp) obj).mName == null : mName.equals(((QueryProp) obj).mName));
    }

    public int hashCode()
    {
        return (mName == null) ? 0 : mName.hashCode();
    }

    public String toString()
    {
        return mName;
    }
}
