/*
 * Exposes a stateful session bean's remote business interface and forwards each remote call to the
 * bean instance the container holds for this object. Every business method runs the same sequence:
 * preInvoke builds an invocation wrapper from the method's descriptor and boxed arguments, the
 * bean is fetched from that wrapper and prepared, the bean method runs, and the bean is restored
 * in a finally block. postInvokeTxRetry then decides whether to run the attempt again. Last,
 * postInvokeCleanup finishes the call and its exceptions are mapped for the caller. The shared
 * static state is the business interface class and one MethodDescriptor per remote method.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.ejb.IReferenceQueryOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends the container's stateful remote object to reuse its pre- and post-invoke machinery.
 * BusinessObject lets it hand out a business handle, and PlatformConstants supplies the EOL used
 * in the UnexpectedException messages.
 */
public final class ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteImpl extends StatefulRemoteObject implements ReferenceQueryOps_h3jtrk_IReferenceQueryOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
  /**
   * Holds the remote business interface class, assigned once in the static initializer. Each call
   * records it on the bean context, and getImplementedBusinessInterfaceName reports its name.
   */
  private static final Class bIClass;
  /**
   * Each remote method has its own descriptor, which is passed to preInvoke and the
   * EJBContextHandler. The two runQuery overloads are told apart by their field suffixes, with the
   * trailing "i" marking the int pageSize variant.
   */
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQueryi;
  public static MethodDescriptor md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQuery;
  public static MethodDescriptor md_eo_closeQuery;
  public static MethodDescriptor md_eo_getQueryResults_i;
  public static MethodDescriptor md_eo_getCount_com_garderen_cms_client_common_CMSReferenceQuery;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Forwards remove to the bean through the shared invoke-and-retry sequence and returns nothing.
   */
  public void remove()
    throws CMSException, RemoteException
  {
    Throwable th = null;
    Object inv = null;

    MethodDescriptor md = md_eo_remove;

    // The method takes no arguments, so the context handler gets an empty array. The returned
    // wrapper must reach both post-invoke calls, because it carries the bean for this invocation.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));

    int j = 0;
    boolean retry;
    // The bean is read from the wrapper at the start of each attempt rather than once before the
    // loop, so a retried attempt uses whatever instance the wrapper holds at that point.
    do { ReferenceQueryOps_h3jtrk_Intf bi = (ReferenceQueryOps_h3jtrk_Intf)iw.getBean();

      // The current method state is saved so the finally block can put it back after the call.
      // This holds even when the business method throws.
      int prevMethodState = bi.__WL_getMethodState();

      WLSessionEJBContext wlSec = null;
      try {
        // The bean is pushed before its state changes and popped last in finally, so the push and
        // pop stay paired on every path.
        AllowedMethodsHelper.pushBean(bi);
        // For the duration of the business call the method state is set to the fixed value 128,
        // and the finally block restores the saved value.
        bi.__WL_setMethodState(128);

        wlSec = (WLSessionEJBContext)bi.__WL_getEJBContext();

        // The interface class is recorded on the context for the call and reset to null in
        // finally. If the cast or context lookup throws, wlSec stays null and the guard skips the
        // reset.
        wlSec.setBusinessInterfaceClass(bIClass);
        bi.remove();
      } catch (Throwable t) {
        th = t;
      }
      finally {
        if (wlSec != null) wlSec.setBusinessInterfaceClass(null);
        bi.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A true result runs the loop body again. A false result ends the loop and passes the
        // current th to cleanup.
        retry = super.__WL_postInvokeTxRetry(iw, th);
      } catch (Throwable t) {
        // If the retry decision itself throws, that throwable replaces the earlier one and no
        // further attempt is made.
        th = t;
        retry = false;
      }
    }while (retry);
    try
    {
      // Cleanup receives the final throwable, or null on success. A normal return here ends the
      // call.
      super.__WL_postInvokeCleanup(iw, th); return;
    } catch (Exception ex) {
      // RemoteException and CMSException reach the caller unchanged. Any other Exception is
      // wrapped in UnexpectedException with its stack trace after EOL. Non-Exception throwables
      // from cleanup are not caught here.
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards runQuery with a page size and returns the bean's array. retVal starts as null and
   * holds the value from the last attempt that assigned it.
   */
  public CMSReferenceBundle[] runQuery(CMSReferenceQuery ref, int pageSize)
    throws CMSException, RemoteException
  {
    Throwable th = null;
    Object inv = null;

    MethodDescriptor md = md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQueryi;

    // The int is boxed so it can travel in the Object[] argument array the context handler
    // receives.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, new Integer(pageSize) }));

    CMSReferenceBundle[] retVal = null;
    int j = 0;
    boolean retry;
    do { ReferenceQueryOps_h3jtrk_Intf bi = (ReferenceQueryOps_h3jtrk_Intf)iw.getBean();

      int prevMethodState = bi.__WL_getMethodState();

      WLSessionEJBContext wlSec = null;
      try {
        AllowedMethodsHelper.pushBean(bi);
        bi.__WL_setMethodState(128);

        wlSec = (WLSessionEJBContext)bi.__WL_getEJBContext();

        wlSec.setBusinessInterfaceClass(bIClass);
        retVal = bi.runQuery(ref, pageSize);
      } catch (Throwable t) {
        th = t;
      }
      finally {
        if (wlSec != null) wlSec.setBusinessInterfaceClass(null);
        bi.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, th);
      } catch (Throwable t) {
        th = t;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, th); return retVal;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.runQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards the single-argument runQuery to the bean and returns nothing. The descriptor differs
   * from the paged overload's.
   */
  public void runQuery(CMSReferenceQuery ref)
    throws CMSException, RemoteException
  {
    Throwable th = null;
    Object inv = null;

    MethodDescriptor md = md_eo_runQuery_com_garderen_cms_client_common_CMSReferenceQuery;

    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));

    int j = 0;
    boolean retry;
    do { ReferenceQueryOps_h3jtrk_Intf bi = (ReferenceQueryOps_h3jtrk_Intf)iw.getBean();

      int prevMethodState = bi.__WL_getMethodState();

      WLSessionEJBContext wlSec = null;
      try {
        AllowedMethodsHelper.pushBean(bi);
        bi.__WL_setMethodState(128);

        wlSec = (WLSessionEJBContext)bi.__WL_getEJBContext();

        wlSec.setBusinessInterfaceClass(bIClass);
        bi.runQuery(ref);
      } catch (Throwable t) {
        th = t;
      }
      finally {
        if (wlSec != null) wlSec.setBusinessInterfaceClass(null);
        bi.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, th);
      } catch (Throwable t) {
        th = t;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, th); return;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.runQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards closeQuery to the bean with no arguments, using the same invoke, retry and cleanup
   * sequence.
   */
  public void closeQuery()
    throws CMSException, RemoteException
  {
    Throwable th = null;
    Object inv = null;

    MethodDescriptor md = md_eo_closeQuery;

    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));

    int j = 0;
    boolean retry;
    do { ReferenceQueryOps_h3jtrk_Intf bi = (ReferenceQueryOps_h3jtrk_Intf)iw.getBean();

      int prevMethodState = bi.__WL_getMethodState();

      WLSessionEJBContext wlSec = null;
      try {
        AllowedMethodsHelper.pushBean(bi);
        bi.__WL_setMethodState(128);

        wlSec = (WLSessionEJBContext)bi.__WL_getEJBContext();

        wlSec.setBusinessInterfaceClass(bIClass);
        bi.closeQuery();
      } catch (Throwable t) {
        th = t;
      }
      finally {
        if (wlSec != null) wlSec.setBusinessInterfaceClass(null);
        bi.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, th);
      } catch (Throwable t) {
        th = t;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, th); return;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.closeQuery():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards getQueryResults with startIndex boxed into the argument array. It returns the bean's
   * array, which starts as null before the first attempt.
   */
  public CMSReferenceBundle[] getQueryResults(int startIndex)
    throws CMSException, RemoteException
  {
    Throwable th = null;
    Object inv = null;

    MethodDescriptor md = md_eo_getQueryResults_i;

    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { new Integer(startIndex) }));

    CMSReferenceBundle[] retVal = null;
    int j = 0;
    boolean retry;
    do { ReferenceQueryOps_h3jtrk_Intf bi = (ReferenceQueryOps_h3jtrk_Intf)iw.getBean();

      int prevMethodState = bi.__WL_getMethodState();

      WLSessionEJBContext wlSec = null;
      try {
        AllowedMethodsHelper.pushBean(bi);
        bi.__WL_setMethodState(128);

        wlSec = (WLSessionEJBContext)bi.__WL_getEJBContext();

        wlSec.setBusinessInterfaceClass(bIClass);
        retVal = bi.getQueryResults(startIndex);
      } catch (Throwable t) {
        th = t;
      }
      finally {
        if (wlSec != null) wlSec.setBusinessInterfaceClass(null);
        bi.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, th);
      } catch (Throwable t) {
        th = t;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, th); return retVal;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.getQueryResults():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Forwards getCount and returns the bean's int. retVal is preset to 0 and keeps that value
   * unless an attempt assigns it.
   */
  public int getCount(CMSReferenceQuery ref)
    throws CMSException, RemoteException
  {
    Throwable th = null;
    Object inv = null;

    MethodDescriptor md = md_eo_getCount_com_garderen_cms_client_common_CMSReferenceQuery;

    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));

    int retVal = 0;
    int j = 0;
    boolean retry;
    do { ReferenceQueryOps_h3jtrk_Intf bi = (ReferenceQueryOps_h3jtrk_Intf)iw.getBean();

      int prevMethodState = bi.__WL_getMethodState();

      WLSessionEJBContext wlSec = null;
      try {
        AllowedMethodsHelper.pushBean(bi);
        bi.__WL_setMethodState(128);

        wlSec = (WLSessionEJBContext)bi.__WL_getEJBContext();

        wlSec.setBusinessInterfaceClass(bIClass);
        retVal = bi.getCount(ref);
      } catch (Throwable t) {
        th = t;
      }
      finally {
        if (wlSec != null) wlSec.setBusinessInterfaceClass(null);
        bi.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, th);
      } catch (Throwable t) {
        th = t;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, th); return retVal;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ReferenceQueryOpsBean.getCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Delegates handle creation to the superclass with this method's own descriptor. Unlike the
   * business methods, it has no pre-invoke, retry or exception mapping here.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  protected String getImplementedBusinessInterfaceName()
  {
    // Returns the fully qualified name of the remote business interface held in bIClass.
    return bIClass.getName();
  }

  /**
   * Assigns bIClass when the class is initialized, so it is set before any instance method can
   * read it.
   */
  static
  {
    bIClass = IReferenceQueryOpsRemote.class;
  }
}
