/*
 * Pages through a fixed array of ManagedObjectRef values, loading each requested inclusive range
 * of managed objects through an IPersistor; FindByIdsPagingList drives size, subList and asList
 * and calls findByIds.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Arrays;
import java.util.List;

public class FindByManagedObjectRefsPagingList extends FindByIdsPagingList
{
    private ManagedObjectRef[] moRefs = null;
    private IPersistor persistor;

    public FindByManagedObjectRefsPagingList(ManagedObjectRef[] moRefs,
            IPersistor persistor, RequestParameters params)
    {
        super(moRefs, params);
        this.moRefs = moRefs;
        this.persistor = persistor;
    }

    protected List findByIds(int beginIndex, int endIndex,
            RequestParameters requestParameters)
            throws ApplicationException
    {
        ManagedObjectRef[] idList = moRefs;
        int size = endIndex-beginIndex+1;
        // A range other than 0 to the last index is copied out, e.g. begin 10, end 19 copies 10
        // refs; the full range reuses the array.
        if (shouldNarrowList(beginIndex, endIndex))
        {
            idList = new ManagedObjectRef[size];
            System.arraycopy(moRefs, beginIndex, idList, 0, size);
        }
        ManagedObject[] managedObjects = persistor.findByIds(idList, requestParameters);
        return Arrays.asList( managedObjects );
    }

}
