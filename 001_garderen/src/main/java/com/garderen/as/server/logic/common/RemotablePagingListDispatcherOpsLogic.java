/*
 * Runs a named method by reflection on a freshly created instance of a named class, then answers
 * size, whole-list and sub-list requests from the paging list that method returns. Each public
 * method pushes the query logging context, writes a trace line with all its arguments, delegates
 * lookup and invocation to getReflectedPagingList, and pops the context in a finally block. Only
 * invokeSubList hands RequestParameters to the lookup, which does not pass them on to the
 * reflected method; they are used solely by subList.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IRemotablePagingListDispatcherOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.Method;
import java.util.List;

/**
 * RemotablePagingListDispatcherOpsLogic is one of the "xxxxOpsLogic" classes that has been created 
 * to do the work for some of the "xxxxOpsBean" classes.  It cannot be used as 
 * the afore-mentioned "xxxxOpsBean" class.  For information on how to use
 *	"xxxxOpsLogic" classes, see the comments for @link OpsLogic.
 *
 */
public class RemotablePagingListDispatcherOpsLogic extends OpsLogic implements IRemotablePagingListDispatcherOps
{
  private static final ContextLogger log =
          LoggingManager.getContextLogger(RemotablePagingListDispatcherOpsLogic.class);

  /**
   * Returns the logging context pushed by the operations of this class.
   */
  @Override
  protected String getLoggingContext()
  {
    // Overrides the base context so that query dispatch is logged under its own context.
    return "vcm.query";
  }

  /**
   * See the API.
   */
  @Override
  public List invokeSubList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes,
      RequestParameters requestParameters)
      throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled())
    {
      // The message is built only when trace is enabled, so the string building costs nothing
      // otherwise; 256 is just the starting capacity.
      StringBuilder sb = new StringBuilder(256);
      sb.append("invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");
      sb.append('[');
      sb.append(DebugUtil.printableString("objectName", objectName)).append("; ");
      sb.append(DebugUtil.printableString("methodName", methodName)).append("; ");
      sb.append(DebugUtil.printableString("methodParameters", methodParameters)).append("; ");
      sb.append(DebugUtil.printableString("methodParameterTypes", methodParameterTypes)).append("; ");
      sb.append(DebugUtil.printableString("requestParameters", requestParameters));
      sb.append(']');
      log.trace(sb);
    }

    try
    {
      IPagingList pagingList = getReflectedPagingList(objectName, methodName,
              methodParameters, methodParameterTypes, requestParameters);

      // There is no catch here: exceptions thrown by subList itself reach the caller unchanged,
      // while errors from the reflection step already arrive as ApplicationException.
      return pagingList.subList(requestParameters);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * See the API.
   */
  @Override
  public List invokeAsList(String objectName, String methodName,
      Object[] methodParameters, String[] methodParameterTypes)
      throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled())
    {
      StringBuilder sb = new StringBuilder(256);
      sb.append("invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
      sb.append('[');
      sb.append(DebugUtil.printableString("objectName", objectName)).append("; ");
      sb.append(DebugUtil.printableString("methodName", methodName)).append("; ");
      sb.append(DebugUtil.printableString("methodParameters", methodParameters)).append("; ");
      sb.append(DebugUtil.printableString("methodParameterTypes", methodParameterTypes));
      sb.append(']');
      log.trace(sb);
    }

    try
    {
      IPagingList pagingList = getReflectedPagingList(objectName, methodName,
              methodParameters, methodParameterTypes, null);

      return pagingList.asList();
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * See the API.
   */
  @Override
  public int invokeSize(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes)
      throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());

    if (log.isTraceEnabled())
    {
      StringBuilder sb = new StringBuilder(256);
      sb.append("invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
      sb.append('[');
      sb.append(DebugUtil.printableString("objectName", objectName)).append("; ");
      sb.append(DebugUtil.printableString("methodName", methodName)).append("; ");
      sb.append(DebugUtil.printableString("methodParameters", methodParameters)).append("; ");
      sb.append(DebugUtil.printableString("methodParameterTypes", methodParameterTypes));
      sb.append(']');
      log.trace(sb);
    }

    try
    {
      IPagingList pagingList = getReflectedPagingList(objectName, methodName,
              methodParameters, methodParameterTypes, null);

      return pagingList.size();
    }
    finally
    {
      ContextLogger.popContext();
    }
  }


  /**
   * Returns the reflected IPagingList object.
   *
   * @param objectName The name of the object.
   * @param methodName The name of the method.
   * @param methodParameters The parameters of the method.
   * @param methodParameterTypes The parameter types of the method.
   * @param requestParameters The request parameters.
   * @return IPagingList The paging list.
   *
   * @throws ApplicationException
   */
  private IPagingList getReflectedPagingList(String objectName,
      String methodName, Object[] methodParameters,
      String[] methodParameterTypes, RequestParameters requestParameters)
      throws ApplicationException
  {
    try
    {
      // Null arrays become empty ones, so a call with no arguments looks up and invokes a
      // no-argument method.
      if (methodParameters == null)
      {
        methodParameters = new Object[0];
      }

      if (methodParameterTypes == null)
      {
        methodParameterTypes = new String[0];
      }

      Class[] paramTypes = new Class[methodParameterTypes.length];
      // Each type name is resolved with Class.forName and so must be a fully qualified class name.
      // For example, a method taking one String is described by types {"java.lang.String"} with
      // parameters {"abc"}. Primitive names such as int cannot be resolved this way and end in the
      // catch below.
      for (int c = 0; c < methodParameters.length; c++)
      {
        paramTypes[c] = Class.forName(methodParameterTypes[c]);
      }

      // Passing false loads the class without running its static initializers yet; they run when
      // newInstance creates the object below. The loader used is the one that loaded this
      // dispatcher.
      Class clazz = Class.forName(objectName, false,
              RemotablePagingListDispatcherOpsLogic.class.getClassLoader());
      Method methodz = clazz.getMethod(methodName, paramTypes);
      // The return type is checked before any instance is created, so a method that does not
      // declare IPagingList or a subtype as its return type never runs.
      if (!IPagingList.class.isAssignableFrom(methodz.getReturnType()))
      {
        throw new IllegalArgumentException("Method does not return a paging list: " + methodName);
      }

      // A new instance is made through the public no-argument constructor on every call, so no
      // instance is reused between calls.
      IPagingList pagingList = (IPagingList) methodz.invoke(clazz.newInstance(),
              methodParameters);
      return pagingList;
    }
    catch (Exception ex)
    {
      // Every failure in the steps above lands here and is reported with the same dispatcher
      // message. This includes a missing class or method, the IllegalArgumentException for a wrong
      // return type, and any exception from the invoked method.
      MsgObject mo = ServerLogicCommonMsg.getMsgObject(
              ServerLogicCommonMsg.ERR_SERVERLOGICCOMMON_REMOTABLEPAGINGLIST_DISPATCHER);
      throw ApplicationException.getOne(
              ASErrorCode.REMOTE_ERROR,
              RemotablePagingListDispatcherOpsLogic.class,
              mo, ex);
    }
  }
}
