/*
 * Wraps an IPagingList whose elements are StaticFile objects and hands them out as StaticFileRef
 * objects, converting a whole page through adaptPage or one element through adapt. Both paths turn
 * a ValidationException from the StaticFileRef constructor into an ApplicationException.
 */
package com.garderen.as.server.common;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.AdapterPagingList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StaticFileRefPagingList extends AdapterPagingList
{
    public StaticFileRefPagingList(IPagingList pagingList)
    {
        super(pagingList, null);
    }

    protected List adaptPage(List page) throws ApplicationException
    {
        int size = page.size();
        StaticFileRef[] staticFileRefArray = new StaticFileRef[size];
        try
        {
            // Each element must be a StaticFile; any other type fails the cast with a
            // ClassCastException, which is not caught here.
            for (int i = 0; i < size; i++)
            {
                StaticFile sf = (StaticFile) page.get(i);
                staticFileRefArray[i] = new StaticFileRef(sf);
            }
        }
        catch (ValidationException e)
        {
            throw ApplicationException.getOne(this, e);
        }
        // The returned list is fixed-size and backed by the array, so adding or removing elements
        // fails.
        return Arrays.asList(staticFileRefArray);

    }

    protected Object adapt(Object object) throws ApplicationException
    {
        StaticFile sf = (StaticFile) object;
        StaticFileRef sfRef = null;
        try
        {
            sfRef = new StaticFileRef(sf);
            return sfRef;
        }
        catch (ValidationException ve)
        {
            throw ApplicationException.getOne(this, ve);
        }
    }

    public List asList() throws ApplicationException
    {
        int len = size();
        // When size is zero, subList is skipped and a new empty ArrayList is returned.
        return len > 0 ? subList(0, len - 1) : new ArrayList(0);

    }
}
