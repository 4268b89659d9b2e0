/*
 * Serves the remote ProgramInfo interface by forwarding each getter to the container-held bean
 * instance. It uses the same sequence as the local class above: descriptor lookup, __WL_preInvoke,
 * a retry loop driven by __WL_postInvokeTxRetry, then __WL_postInvokeCleanup. Every method also
 * declares RemoteException. Failures from cleanup that are neither a RemoteException nor a
 * CMSException reach the caller wrapped in java.rmi.UnexpectedException. remove and the home,
 * handle, primary key and identity calls pass their own descriptor to the superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.ProgramInfo;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class ProgramInfo_aeryq0_EOImpl extends EntityEJBObject_Activatable implements ProgramInfo, PlatformConstants, EJBObject {
  /**
   * Each business method reads its descriptor from these static fields, so they must be assigned
   * before any call arrives.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getInputs;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getName;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getOutputs;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getDescription;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEJBHome;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHandle;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKey;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

  /**
   * @return com.garderen.cms.client.ejb.IProcessDataInfo
   * @exception com.garderen.cms.client.common.CMSException
   */
  public IProcessDataInfo getInputs() throws com.garderen.cms.client.common.CMSException, RemoteException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetInputs = ProgramInfo_aeryq0_EOImpl.md_eo_getInputs;
    // The InvocationWrapper created here supplies the bean and is passed to both the retry check
    // and the cleanup.
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetInputs, new EJBContextHandler(mdgetInputs, new Object[0]));
    IProcessDataInfo retVal = null;

	// Repeats the bean call while the container asks for a retry, fetching the bean from the
	// wrapper again on each pass.
	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        // The push and the method-state change last only for the business call. The finally block
        // restores the saved state and pops, even when the getter throws.
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        retVal = bean.getInputs();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        bean.__WL_setMethodState (oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true result repeats the call, and false keeps the outcome of the last pass.
        if (super.__WL_postInvokeTxRetry(iw,throwable)) {
          continue;
        }
        break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
	}

    try {
      // Cleanup receives null after a clean call or the recorded failure otherwise. A normal
      // return lets the stored result be returned.
      super.__WL_postInvokeCleanup(iw,throwable);
	} catch (Exception e) {
      // UnexpectedException is itself a RemoteException, so every Exception leaving cleanup
      // reaches the caller as one of the two declared types, with the original kept as the cause.
      // An Error is not caught here and propagates unchanged.
      if (e instanceof RemoteException) {
        throw ((RemoteException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getInputs():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * @return java.lang.String
   * @exception com.garderen.cms.client.common.CMSException
   */
  public String getName() throws com.garderen.cms.client.common.CMSException, RemoteException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetName = ProgramInfo_aeryq0_EOImpl.md_eo_getName;
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetName, new EJBContextHandler(mdgetName, new Object[0]));
    String retVal = null;

	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        // Same sequence as getInputs. Only the descriptor, the bean method and the name in the
        // wrapped message differ.
        retVal = bean.getName();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        bean.__WL_setMethodState (oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        if (super.__WL_postInvokeTxRetry(iw,throwable)) {
          continue;
        }
        break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
	}

    try {
      super.__WL_postInvokeCleanup(iw,throwable);
	} catch (Exception e) {
      if (e instanceof RemoteException) {
        throw ((RemoteException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getName():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * @return com.garderen.cms.client.ejb.IProcessDataInfo
   * @exception com.garderen.cms.client.common.CMSException
   */
  public IProcessDataInfo getOutputs() throws com.garderen.cms.client.common.CMSException, RemoteException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetOutputs = ProgramInfo_aeryq0_EOImpl.md_eo_getOutputs;
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetOutputs, new EJBContextHandler(mdgetOutputs, new Object[0]));
    IProcessDataInfo retVal = null;

	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        // Returns the bean's outputs through the identical retry and cleanup path.
        retVal = bean.getOutputs();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        bean.__WL_setMethodState (oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        if (super.__WL_postInvokeTxRetry(iw,throwable)) {
          continue;
        }
        break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
	}

    try {
      super.__WL_postInvokeCleanup(iw,throwable);
	} catch (Exception e) {
      if (e instanceof RemoteException) {
        throw ((RemoteException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getOutputs():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * @return java.lang.String
   * @exception com.garderen.cms.client.common.CMSException
   */
  public String getDescription() throws com.garderen.cms.client.common.CMSException, RemoteException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetDescription = ProgramInfo_aeryq0_EOImpl.md_eo_getDescription;
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetDescription, new EJBContextHandler(mdgetDescription, new Object[0]));
    String retVal = null;

	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        // Mirrors getName for the description text.
        retVal = bean.getDescription();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        bean.__WL_setMethodState (oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        if (super.__WL_postInvokeTxRetry(iw,throwable)) {
          continue;
        }
        break;
      } catch (Throwable t) {
        throwable = t;
        break;
      }
	}

    try {
      super.__WL_postInvokeCleanup(iw,throwable);
	} catch (Exception e) {
      if (e instanceof RemoteException) {
        throw ((RemoteException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getDescription():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  public void remove() throws javax.ejb.RemoveException, RemoteException {
    // The superclass carries out removal for this descriptor and may throw RemoveException or
    // RemoteException.
    super.remove(ProgramInfo_aeryq0_EOImpl.md_eo_remove);
  }

  /**
   * @return javax.ejb.EJBHome
   */
  public javax.ejb.EJBHome getEJBHome() throws RemoteException {
    // The home, handle, primary key and identity calls each hand their descriptor to the matching
    // superclass method and return its result unchanged.
    return super.getEJBHome(ProgramInfo_aeryq0_EOImpl.md_eo_getEJBHome);
  }

  /**
   * @return javax.ejb.Handle
   */
  public javax.ejb.Handle getHandle() throws RemoteException {
    return super.getHandle(ProgramInfo_aeryq0_EOImpl.md_eo_getHandle);
  }

  /**
   * @return java.lang.Object
   */
  public Object getPrimaryKey() throws RemoteException {
    return super.getPrimaryKey(ProgramInfo_aeryq0_EOImpl.md_eo_getPrimaryKey);
  }

  /**
   * @return boolean
   * @param object javax.ejb.EJBObject
   */
  public boolean isIdentical(javax.ejb.EJBObject object) throws RemoteException {
    return super.isIdentical(ProgramInfo_aeryq0_EOImpl.md_eo_isIdentical_javax_ejb_EJBObject,object);
  }

  public void operationsComplete() {
    // Passes the completion notice straight to the superclass.
    super.operationsComplete();
  }
}
