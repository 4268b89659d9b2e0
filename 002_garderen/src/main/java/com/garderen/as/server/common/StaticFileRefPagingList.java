/*
 * Wraps a paging list so each element, whether read singly or a page at a time, comes back as a
 * StaticFileRef built from the underlying StaticFile. The superclass calls adapt and adaptPage to
 * convert elements. A ValidationException from the StaticFileRef constructor is rethrown as an
 * ApplicationException built by ApplicationException.getOne.
 */
package com.garderen.as.server.common;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.AdapterPagingList;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class StaticFileRefPagingList extends AdapterPagingList
{

    public StaticFileRefPagingList(IPagingList pagingList)
    {
        super(pagingList, null);
    }

    /**
     * Builds the refs into an array the size of the page, so the returned list keeps the page
     * order and is fixed-size; an element that is not a StaticFile fails with a
     * ClassCastException.
     */
    protected List adaptPage(List page)
        throws ApplicationException
    {
        int size = page.size();
        StaticFileRef staticFileRefArray[] = new StaticFileRef[size];
        try
        {
            for(int i = 0; i < size; i++)
            {
                StaticFile sf = (StaticFile)page.get(i);
                staticFileRefArray[i] = new StaticFileRef(sf);
            }

        }
        catch(ValidationException e)
        {
            throw ApplicationException.getOne(this, e);
        }
        return Arrays.asList(staticFileRefArray);
    }

    protected Object adapt(Object object)
        throws ApplicationException
    {
        StaticFile sf = (StaticFile)object;
        StaticFileRef sfRef = null;
        try
        {
            sfRef = new StaticFileRef(sf);
            return sfRef;
        }
        catch(ValidationException ve)
        {
            throw ApplicationException.getOne(this, ve);
        }
    }

    public List asList()
        throws ApplicationException
    {
        // An empty list yields a fresh empty Vector instead of calling subList.
        if(size() == 0)
        {
            return new Vector(0);
        } else
        {
            return subList(0, 0 + size() - 1);
        }
    }
}
