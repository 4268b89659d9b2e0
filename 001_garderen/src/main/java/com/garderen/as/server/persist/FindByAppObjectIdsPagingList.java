/*
 * Pages through a fixed array of AppObjectId values, loading the unmanaged objects of one type for
 * each requested range through UnmanagedObjectPersistor. FindByIdsPagingList supplies size,
 * subList and asList, and calls findByIds here with an inclusive index range.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

public class FindByAppObjectIdsPagingList extends FindByIdsPagingList
{
    private AppObjectId[] appObjectIds = null;
    private UnmanagedObjectPersistor umoPersistor;
    private Class umObjectType;

    public FindByAppObjectIdsPagingList(Class umObjectType, AppObjectId[] appObjectIds,
            UnmanagedObjectPersistor umoPersistor, RequestParameters params)
    {
        super(appObjectIds, params);
        this.umObjectType = umObjectType;
        this.appObjectIds = appObjectIds;
        this.umoPersistor = umoPersistor;
    }

    protected List findByIds(int beginIndex, int endIndex,
            RequestParameters requestParameters)
            throws ApplicationException
    {
        AppObjectId[] idList = appObjectIds;
        int size = endIndex-beginIndex+1;
        // Only a partial range is copied out: begin 2, end 4 gives size 3 and ids 2 to 4, while 0
        // to the last index passes the whole array unchanged.
        if (shouldNarrowList(beginIndex, endIndex))
        {
            idList = new AppObjectId[size];
            System.arraycopy(appObjectIds, beginIndex, idList, 0, size);
        }

        UnmanagedObject[] unmanagedObjects = null;
        try
        {
            // Any exception from the persistor is rethrown as an ApplicationException carrying the
            // cause.
            unmanagedObjects = umoPersistor.findByIds(umObjectType, idList, requestParameters);
        }
        catch (Exception e)
        {
            // Wrap the cause in a nested exception
            MsgObject mo = ServerPersistMsg.getMsgObject("45");
            throw ApplicationException.getOne(this, mo, e);
        }

        return Arrays.asList( unmanagedObjects );
    }
}
