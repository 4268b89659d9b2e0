package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOps;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.List;

import javax.ejb.EJB;

/**
 * A list returning class that is used to carry out operations on its logic bean that are identified during its creation.
 */
public class RemotablePagingList extends PagingList
{
    /**
     * These fields are package-private and are rewritten by subList and asList when a
     * reflDeterminate is set.
     */
    String className;
    String methodName;
    Object[] methodParameters;
    String[] methodParameterTypes;
    /**
     * When this is true, size() returns defaultSize and never calls the server.
     */
    private boolean defaultSizeSet = false;
    private int defaultSize;
    private IReflectionDeterminate reflDeterminate = null;
    
    /**
     * Construct an instance of this class that will call the indicated method on an instance of the class identified by
     * <code>objectName</code> when the method <code>size</code> is invoked.
     * @param objectName The name of the class whose instances contain the method to invoke
     * @param methodName The name of the method to invoke on <i>objectName</i>'s instances.
     * @param methodParameters The parameters to be passed to the method.
     * @param methodParameterTypes The class names of the parameters (to uniquely identify the method).
     */
    public RemotablePagingList( String objectName, String methodName, 
      Object[] methodParameters, String[] methodParameterTypes )
    {
        // The arrays are stored by reference. Changing them in the caller afterwards changes the
        // arguments of every later call.
        className = objectName;
        this.methodName = methodName;
        this.methodParameters = methodParameters;
        this.methodParameterTypes = methodParameterTypes;
    }
    
    /**
     * Construct an instance of this class that will call the indicated method on an instance of the class identified by
     * <code>objectName</code>, reporting the given size without a remote call.
     * @param objectName The name of the class whose instances contain the method to invoke
     * @param methodName The name of the method to invoke on <i>objectName</i>'s instances.
     * @param methodParameters The parameters to be passed to the method.
     * @param methodParametersTypes The class names of the parameters (to uniquely identify the method).
     * @param defaultSize The value returned by <code>size</code>.
     */
    public RemotablePagingList( String objectName, String methodName, 
      Object[] methodParameters, String[] methodParametersTypes, int defaultSize)
    {
        this(objectName, methodName, methodParameters, methodParametersTypes);
        this.defaultSize = defaultSize;
        defaultSizeSet = true;
    }
    
    
    /**
     * Construct an instance of this class whose target class and method are determined per request by
     * <code>reflDeterminate</code>.
     * @param reflDeterminate Supplies the class and method names to invoke for a given range.
     * @param methodParameters The parameters to be passed to the method.
     * @param methodParametersTypes The class names of the parameters (to uniquely identify the method).
     * @param defaultSize The value returned by <code>size</code>.
     */
    public RemotablePagingList( IReflectionDeterminate reflDeterminate,
      Object[] methodParameters, String[] methodParametersTypes, int defaultSize)
    {
        // className and methodName stay null here. They are filled in on each subList or asList
        // call from reflDeterminate.
        this.reflDeterminate = reflDeterminate;
        this.methodParameters = methodParameters;
        this.methodParameterTypes = methodParametersTypes;
        
        this.defaultSize = defaultSize;
        defaultSizeSet = true;
    }
    
  /**
   * Invoke the indicated method on the indicated class (<code>callObject</code> and retrieve the resulting <code>List</code> for the indicated sublist of "this" <code>List</code>.
   * @param beginIndex The first element (inclusive) of the sublist.
   * @param endIndex The first element (exclusive) of the sublist.
   * @return a <code>List</code> containing a subset of the complete <code>List</code> contained by this object.
   */
  public List subList( int beginIndex, int endIndex ) throws ApplicationException {
    try
    {
      if (reflDeterminate != null) {
          // Both names are stored in the fields, so they persist after the call. The last
          // requested range decides them until the next call.
          className = reflDeterminate.getClassName(methodParameters, beginIndex, endIndex);
          methodName = reflDeterminate.getMethodName(methodParameters, beginIndex, endIndex);
      }
      // The range is passed on as RequestParameters(beginIndex, endIndex), with endIndex
      // exclusive. For example, (0, 50) covers elements 0 to 49.
      return(
      getLocalOps().invokeSubList( className, methodName,
      methodParameters, methodParameterTypes, 
      new RequestParameters( beginIndex, endIndex ) ) );
    }
    catch( ValidationException e ){
      // Shouldn't happen
    throw (ApplicationException) ( ApplicationException.getOne( this, e ) );
    }    
  }
  

  /**
   * Invoke the indicated method on the indicated class (<code>callObject</code> and retrieve the resulting <code>List</code>" as this <code>List</code>. 
   * <p>  <font color="red">Depending upon the nature of the <code>List</code> there may be a lot of data being transfered to the client.</font></p>
   * @return a list containing the same entries as this <code>List</code>
   */
  public List asList()  throws ApplicationException  {
    try
    {
      if (reflDeterminate != null) {
          // The range passed here ends at size() - 1, not at size(). With defaultSize 0, the range
          // given to reflDeterminate is 0 to -1.
          className = reflDeterminate.getClassName(methodParameters, 0, size() - 1);
          methodName = reflDeterminate.getMethodName(methodParameters, 0, size() - 1);
      }
      // The entire list comes back in a single call.
      return( getLocalOps().invokeAsList( className, methodName, methodParameters, methodParameterTypes ) );
    }
    catch( ValidationException e ){
      // Shouldn't happen
    throw (ApplicationException) ( ApplicationException.getOne( this, e ) );
    }    
  }

  /**
   * Invoke the indicated method on the indicated class (<code>callObject</code> and return RequestParameters.size().
   * @return The number of elements in "this" <code>List</code>.
   */
  public int size() throws ApplicationException {
    // A default size set through either five-argument constructor short-circuits the remote call.
    if (defaultSizeSet) return defaultSize;
    return( getLocalOps().invokeSize( className, methodName, methodParameters, methodParameterTypes ) );
  }

  /**
   * A new helper is used on every call. Failures are rethrown with message "10" against this
   * list's class.
   */
  private IRemotablePagingListDispatcherOps getLocalOps() throws ApplicationException {
    try {
        return (IRemotablePagingListDispatcherOps) new RemotablePagingListDispatcherOpsBeanHelper().getBean();
    } catch( ApplicationException ex ) {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject( "10" );
      throw (ApplicationException) (
          ApplicationException.getOne( getClass(), mo, ex ));
    }
  }
    
  private static class RemotablePagingListDispatcherOpsBeanHelper {
      @EJB
      private IRemotablePagingListDispatcherOpsLocal _opsLocal;
      
      public IRemotablePagingListDispatcherOps getBean() throws ApplicationException {
          if( _opsLocal != null ) return _opsLocal;
          return (IRemotablePagingListDispatcherOps) OpsFactory.create(IRemotablePagingListDispatcherOps.class);
      }
  }    
}
