/*
 * Pages through a fixed array of ManagedObjectVCMRef values, loading each requested inclusive
 * range of managed objects through an IPersistor; FindByIdsPagingList drives size, subList and
 * asList and calls findByIds.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Arrays;
import java.util.List;

public class FindByManagedObjectVCMRefsPagingList extends FindByIdsPagingList
{
    private ManagedObjectVCMRef[] moVCMRefs = null;
    private IPersistor persistor;

    public FindByManagedObjectVCMRefsPagingList(ManagedObjectVCMRef[] moVCMRefs,
            IPersistor persistor, RequestParameters params)
    {
        super(moVCMRefs, params);
        this.moVCMRefs = moVCMRefs;
        this.persistor = persistor;
    }

    protected List findByIds(int beginIndex, int endIndex,
            RequestParameters requestParameters)
            throws ApplicationException
    {
        ManagedObjectVCMRef[] idList = moVCMRefs;
        int size = endIndex-beginIndex+1;
        // Only a partial range is copied: begin 0, end 4 of ten refs copies five, while 0 to 9
        // passes the original array to the persistor.
        if (shouldNarrowList(beginIndex, endIndex))
        {
            idList = new ManagedObjectVCMRef[size];
            System.arraycopy(moVCMRefs, beginIndex, idList, 0, size);
        }
        ManagedObject[] managedObjects = persistor.findByIds(idList, requestParameters);
        return Arrays.asList( managedObjects );
    }
}
