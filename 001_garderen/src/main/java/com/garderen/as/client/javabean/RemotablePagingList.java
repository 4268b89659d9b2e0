package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.List;

/**
 * The RemotablePagingList class extends the PagingList and works on remotely
 * defined methods. The size, asList and subList methods are dispatched to the
 * named method of the named server class.
 * 
 */
public class RemotablePagingList extends PagingList
{
    /**
     * The server class, method name and argument arrays are held as given. Every size, asList and
     * subList call sends them unchanged.
     */
    String className;
    String methodName;
    Object[] methodParameters;
    String[] methodParameterTypes;

    // If defaultSizeSet is true, size() returns defaultSize without
    // making a server trip.
    private boolean defaultSizeSet = false;
    /**
     * Only read when defaultSizeSet is true. It is not checked, so a negative or stale value is
     * returned as is.
     */
    private int defaultSize;

    /**
     * Constructor
     */
    public RemotablePagingList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes) 
    {
        this.className = objectName;
        this.methodName = methodName;
        this.methodParameters = methodParameters;
        this.methodParameterTypes = methodParameterTypes;
    }
    

    /**
     * Constructor
     * @param objectName
     * @param methodName
     * @param methodParameters
     * @param methodParametersTypes
     * @param defaultSize result size. The default size is assumed to be correct and no server trip is
     * made to determine the size.
     */
    public RemotablePagingList(String objectName, String methodName, Object[] methodParameters, String[] methodParametersTypes, int defaultSize) 
    {
        // The four-argument constructor must run first. The default size is then layered on top,
        // and size() never contacts the server.
        this(objectName, methodName, methodParameters, methodParametersTypes);
        this.defaultSize = defaultSize;
        this.defaultSizeSet = true;
    }

    /**
     * @see IPagingList#subList(int, int)
     */
    public List subList(int beginIndex, int endIndex) throws ApplicationException
    {
        try
        {
            // Create new request parameters
            RequestParameters reqParams = new RequestParameters(beginIndex, endIndex);

            // Only the bounds are wrapped in RequestParameters. A ValidationException from
            // building them or from the call is rethrown as an ApplicationException.
            return getLocalOps().invokeSubList(className, methodName, methodParameters, methodParameterTypes, reqParams);
        }
        catch (ValidationException e){
            throw com.garderen.as.client.exception.ApplicationException.getOne(this, e);
        }
    }

    /**
     * @see IPagingList#asList()
     */
    public List asList() throws ApplicationException
    {
        return getLocalOps().invokeAsList(className, methodName, methodParameters, methodParameterTypes);
    }


    /**
     * @see IPagingList#size()
     */
    public int size() throws ApplicationException
    {
        if (defaultSizeSet) {
            return defaultSize;
        } else {
            // Return size
            return getLocalOps().invokeSize(className, methodName, methodParameters, methodParameterTypes);
        }

    }

    /**
     * A new ops object is requested from the factory on every call. A factory failure is rethrown
     * with client message "10", wrapping the cause.
     */
    private IRemotablePagingListDispatcherOps getLocalOps() throws ApplicationException 
    {
        try 
        {
            return (IRemotablePagingListDispatcherOps)OpsFactory.create(IRemotablePagingListDispatcherOps.class);
        }
        catch( com.garderen.as.client.exception.ApplicationException ex) 
        {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw  com.garderen.as.client.exception.ApplicationException.getOne(getClass(),mo,ex);
        }
    }
}
