package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for paging lists over a fixed id array. The size is the array length, and subclasses load
 * the objects for an inclusive index range.
 */
public abstract class FindByIdsPagingList extends PagingList
{
    private Object[] idArray;
    private RequestParameters reqParams;
    private static final ArrayList EMPTY_ARRAYLIST = new ArrayList(0);

    protected FindByIdsPagingList(Object [] idArray,
            RequestParameters reqParams)
    {
        this.idArray = idArray;
        // A clone is kept so the index range set in subList lands in this list's own parameters,
        // not the caller's.
        if (reqParams != null)
            this.reqParams = reqParams.clone();
        else
            this.reqParams = new RequestParameters();
    }

    public List subList(int beginIndex, int endIndex)
            throws ApplicationException
    {
        try
        {
            // An open-ended range is resolved to the last element
            if(endIndex == Integer.MAX_VALUE)
            	endIndex = size() - 1;
			reqParams.setBeginEndIndex(0, endIndex);
			
            return findByIds(beginIndex, endIndex, reqParams);
        }
        catch (ApplicationException ae)
        {
            throw ae;
        }
        catch (ValidationException ve)
        {
            // A ValidationException from setBeginEndIndex is reported as FINDER_ERROR. An
            // ApplicationException from size or findByIds is rethrown unchanged.
            MsgObject mo = ServerPersistMsg.getMsgObject("43");
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, mo, ve);
        }
    }

    /**
     * Default implementation of shouldNarrowList(int ,int) returns true unless
     * beginIndex=0 and endIndex is the last element in the list.
     * 
     * @param beginIndex
     * @param endIndex
     * @return true unless (beginIndex==0) && (endIndex is greater than or equal to the last index of the list).
     * @throws ApplicationException
     */
    protected boolean shouldNarrowList(int beginIndex, int endIndex) throws ApplicationException
    {
        // For an empty array, size()-1 is -1, so any range starting at 0 counts as the whole list.
        if ((beginIndex == 0) && (endIndex >= (this.size()-1)))
            return false;
        else
            return true;
    }

    /**
     * Returns a list of objects in this paging list, starting with the element at
     * index <tt>beginIndex</tt> through the element at index <tt>endIndex</tt>, inclusive.
     *
     * @param beginIndex the beginning index, inclusive.
     * @param endIndex the ending index, inclusive.
     * @return List of beans
     * @exception ApplicationException
     *             if an unrecoverable error occurs, an ApplicationException will be thrown.
     */
    protected abstract List findByIds(int beginIndex, int endIndex,
            RequestParameters requestParameters)
            throws ApplicationException;

    /**
     * A null id array counts as size 0.
     */
    public synchronized int size()
            throws ApplicationException
    {
        try
        {
            int size = 0;
            if (idArray != null)
                size = idArray.length;
            return size;
        }
        catch (Exception e)
        {
            // Wrap the cause in a nested exception
            MsgObject mo = ServerPersistMsg.getMsgObject("44");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    /**
     * Returns a list with all objects in the paging list. Only use this method
     * but be aware that with a large number of objects it
     * may not be possible to retrieve them all into
     * a single list.
     *
     * @return List of all objects in this paging list.
      * @exception ApplicationException
     *             if an unrecoverable error occurs, an ApplicationException will be thrown.
     */
    public List asList()
            throws ApplicationException
    {
        int size = size();
        // An empty list returns a shared static ArrayList without calling findByIds, so callers
        // must not modify the result.
        if (size == 0)
            return EMPTY_ARRAYLIST;
        else
            return subList(0, size-1);
    }
}
