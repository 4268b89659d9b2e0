/*
 * Local business-interface object for the AuditOps bean; callers in the same application go
 * through it instead of calling AuditOpsLogic directly. Each of the three methods runs the same
 * sequence. First __WL_preInvoke builds an InvocationWrapper from the method descriptor and the
 * arguments. Then a loop takes a bean instance, saves its method state, switches to state 128 and
 * the local interface class, calls the bean, and restores both in finally. __WL_postInvokeTxRetry
 * then decides whether to repeat the attempt, and __WL_postInvokeCleanup finally turns any
 * captured failure into the thrown exception. Serialization is refused, because a local reference
 * must not leave the application.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.ejb.IAuditOpsLocal;
import com.garderen.as.client.exception.ApplicationException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class AuditOps_v7267k_IAuditOpsLocalImpl
  extends StatelessLocalObject
  implements IAuditOpsLocal, PlatformConstants, Serializable
{
  /**
   * Stored on the bean's context for the length of each call and reset to null afterwards, so it
   * only ever describes the call in progress.
   */
  private static final Class businessInterfaceClass = IAuditOpsLocal.class;

  /**
   * Public static descriptors that each method reads as it starts; they are expected to be set
   * before the first call.
   */
  public static MethodDescriptor md_eo_issue_com_garderen_as_client_common_Audit;

  public static MethodDescriptor md_eo_select_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;

  public static MethodDescriptor md_eo_delete_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;

  public void issue(Audit audit)
    throws ApplicationException
  {
    Throwable throwable = null;
    Object result = null;

    MethodDescriptor md = md_eo_issue_com_garderen_as_client_common_Audit;

    // The arguments are packed in signature order together with the same descriptor, and the
    // wrapper returned here is reused by every retry and by the cleanup.
    InvocationWrapper iw = __WL_preInvoke(md, new EJBContextHandler(md, new Object[] { audit }));

    AuditOps_v7267k_Intf bean = null;
    int state = 0;
    boolean retry = false;
    int count = 0;
    // A retry repeats the whole attempt, fetching the bean from the wrapper again instead of
    // reusing the previous instance.
    do
    {
      bean = (AuditOps_v7267k_Intf)iw.getBean();

      // The prior state is saved so that the finally block can put the bean back exactly as it
      // was, whatever happens in the call.
      state = bean.__WL_getMethodState();
      WLSessionEJBContext wctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        wctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        wctx.setBusinessInterfaceClass(businessInterfaceClass);
        bean.issue(audit);
      }
      catch (Throwable throwable1)
      {
        throwable = throwable1;
      } finally {
        // wctx stays null if fetching or casting the context failed, so no interface class was set
        // and none needs clearing.
        if (wctx != null) {
          wctx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(state);

        // The pop matches the push at the top of the try, keeping the helper's bean stack balanced
        // even on failure.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // If this step itself throws, its exception replaces the bean's and the loop ends without
        // a retry.
        retry = __WL_postInvokeTxRetry(iw, throwable);
      } catch (Throwable throwable2) {
        retry = false;
        throwable = throwable2;
      }
    } while (retry);
    try
    {
      // Cleanup is given the last attempt's throwable. EJBException and ApplicationException are
      // rethrown unchanged, and any other Exception is wrapped in an EJBException with its stack
      // trace in the message; a non-Exception Throwable is not caught here.
      __WL_postInvokeCleanup(iw, throwable);
      return;
    } catch (Exception throwable2) {
      if ((throwable2 instanceof EJBException))
        throw ((EJBException)throwable2);
      if ((throwable2 instanceof ApplicationException))
        throw ((ApplicationException)throwable2);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.audit.AuditOpsLogic.issue():" + EOL + StackTraceUtils.throwable2StackTrace(throwable2), throwable2);
    }
  }

  public Audit[] select(String id, AlarmLevel level, AlarmSource source) throws ApplicationException
  {
    Throwable throwable = null;
    Object result = null;

    MethodDescriptor md = md_eo_select_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;

    InvocationWrapper iw = __WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, level, source }));

    // Holds the result of the most recent attempt; it is returned only if cleanup does not throw.
    Audit[] retVal = null;
    AuditOps_v7267k_Intf bean = null;
    int state = 0;
    boolean retry = false;
    int count = 0;
    do
    {
      bean = (AuditOps_v7267k_Intf)iw.getBean();

      state = bean.__WL_getMethodState();
      WLSessionEJBContext wctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        wctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        wctx.setBusinessInterfaceClass(businessInterfaceClass);
        retVal = bean.select(id, level, source);
      }
      catch (Throwable throwable1)
      {
        throwable = throwable1;
      } finally {
        if (wctx != null) {
          wctx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(state);

        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = __WL_postInvokeTxRetry(iw, throwable);
      } catch (Throwable throwable2) {
        retry = false;
        throwable = throwable2;
      }
    } while (retry);
    try
    {
      __WL_postInvokeCleanup(iw, throwable);
      return retVal;
    }
    catch (Exception throwable2) {
      if ((throwable2 instanceof EJBException))
        throw ((EJBException)throwable2);
      if ((throwable2 instanceof ApplicationException))
        throw ((ApplicationException)throwable2);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.audit.AuditOpsLogic.select():" + EOL + StackTraceUtils.throwable2StackTrace(throwable2), throwable2);
    }
  }

  public void delete(String id, AlarmLevel level, AlarmSource source)
    throws ApplicationException
  {
    Throwable throwable = null;
    Object result = null;

    MethodDescriptor md = md_eo_delete_Scom_vignette_as_client_common_AlarmLevelcom_vignette_as_client_common_AlarmSource;

    InvocationWrapper iw = __WL_preInvoke(md, new EJBContextHandler(md, new Object[] { id, level, source }));

    AuditOps_v7267k_Intf bean = null;
    int state = 0;
    boolean retry = false;
    int count = 0;
    do
    {
      bean = (AuditOps_v7267k_Intf)iw.getBean();

      state = bean.__WL_getMethodState();
      WLSessionEJBContext wctx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);

        bean.__WL_setMethodState(128);

        wctx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        wctx.setBusinessInterfaceClass(businessInterfaceClass);
        bean.delete(id, level, source);
      }
      catch (Throwable throwable1)
      {
        throwable = throwable1;
      } finally {
        if (wctx != null) {
          wctx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(state);

        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = __WL_postInvokeTxRetry(iw, throwable);
      } catch (Throwable throwable2) {
        retry = false;
        throwable = throwable2;
      }
    } while (retry);
    try
    {
      __WL_postInvokeCleanup(iw, throwable);
      return;
    } catch (Exception throwable2) {
      if ((throwable2 instanceof EJBException))
        throw ((EJBException)throwable2);
      if ((throwable2 instanceof ApplicationException))
        throw ((ApplicationException)throwable2);

      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.audit.AuditOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(throwable2), throwable2);
    }

  }

  /**
   * Java serialization calls this private hook, so any attempt to write this object fails at once
   * despite the Serializable interface.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Reading fails in the same way, so a serialized copy can never be turned back into a usable
   * local reference.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
