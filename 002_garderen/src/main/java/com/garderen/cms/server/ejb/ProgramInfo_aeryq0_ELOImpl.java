/*
 * Forwards calls made through a local ProgramInfo reference to the entity bean instance held by
 * the EJB container. Each business getter follows the same path. It reads its descriptor from a
 * static field and opens an invocation with __WL_preInvoke. It then calls the bean under a pushed
 * method state, and lets __WL_postInvokeTxRetry decide whether to run the call again. Finally it
 * hands any failure to __WL_postInvokeCleanup and translates what that throws. The remove, home,
 * handle, primary key and identity operations pass their own descriptor straight to the
 * superclass. Serializing a reference is refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.ProgramInfoLocal;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.ejb.EJBException;

import weblogic.ejb.EJBLocalObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBLocalObject;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class ProgramInfo_aeryq0_ELOImpl extends EntityEJBLocalObject implements ProgramInfoLocal, PlatformConstants, java.io.Serializable, EJBLocalObject {
  /**
   * Each method reads its descriptor from one of these static fields and passes it to the
   * superclass, so these fields have to be assigned before the first call.
   */
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getDescription;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getName;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getOutputs;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getInputs;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEJBLocalHome;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getLocalHandle;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKey;
  public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isIdentical_javax_ejb_EJBLocalObject;

  /**
   * <p> getDescription </p>
   * @return java.lang.String
   * @exception com.garderen.cms.client.common.CMSException
   */
  public java.lang.String getDescription() throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetDescription = ProgramInfo_aeryq0_ELOImpl.md_eo_getDescription;
    // The InvocationWrapper returned here supplies the bean instance and is what the retry and
    // cleanup steps below need. The empty argument array matches the no-argument getter.
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetDescription, new EJBContextHandler(mdgetDescription, new Object[0]));
    String retVal = null;

	// Loops until the container declines a retry. Each pass fetches the bean from the wrapper
	// again rather than reusing the previous reference.
	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        // The bean is pushed onto the helper's stack, and its method state is changed, only for
        // the duration of the business call. The finally block restores the saved state and pops,
        // so the stack stays balanced even when the getter throws.
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        retVal = bean.getDescription();
      } catch (Throwable t) {
        throwable = t;
      } finally {
        bean.__WL_setMethodState (oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true result makes the loop start over with a fresh call. A false result ends it with
        // the outcome of the last pass.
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
      // Cleanup receives the recorded failure, or null after a clean call. When it returns
      // normally, the stored result is returned.
      super.__WL_postInvokeCleanup(iw,throwable);
	} catch (Exception e) {
      // An EJBException or CMSException from cleanup is rethrown as is. Any other Exception
      // becomes a new EJBException whose message carries the full stack trace text and whose cause
      // is the original. An Error is not caught here and propagates unchanged.
      if (e instanceof EJBException) {
        throw ((EJBException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getDescription():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * <p> getName </p>
   * @return java.lang.String
   * @exception com.garderen.cms.client.common.CMSException
   */
  public java.lang.String getName() throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetName = ProgramInfo_aeryq0_ELOImpl.md_eo_getName;
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetName, new EJBContextHandler(mdgetName, new Object[0]));
    String retVal = null;

	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        // Same invocation, retry and cleanup sequence as getDescription. Only the descriptor, the
        // bean method and the name in the wrapped message differ.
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
      if (e instanceof EJBException) {
        throw ((EJBException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getName():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * <p> getOutputs </p>
   * @return com.garderen.cms.client.ejb.IProcessDataInfo
   * @exception com.garderen.cms.client.common.CMSException
   */
  public IProcessDataInfo getOutputs() throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetOutputs = ProgramInfo_aeryq0_ELOImpl.md_eo_getOutputs;
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetOutputs, new EJBContextHandler(mdgetOutputs, new Object[0]));
    IProcessDataInfo retVal = null;

	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        // Returns the bean's IProcessDataInfo under the same sequence, so a failed first pass that
        // cleanup does not turn into an exception yields null.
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
      if (e instanceof EJBException) {
        throw ((EJBException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getOutputs():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * <p> getInputs </p>
   * @return com.garderen.cms.client.ejb.IProcessDataInfo
   * @exception com.garderen.cms.client.common.CMSException
   */
  public IProcessDataInfo getInputs() throws com.garderen.cms.client.common.CMSException {
    Throwable throwable = null;
    ProgramInfo_aeryq0_Intf bean = null;

    MethodDescriptor mdgetInputs = ProgramInfo_aeryq0_ELOImpl.md_eo_getInputs;
    InvocationWrapper iw = (InvocationWrapper) super.__WL_preInvoke(mdgetInputs, new EJBContextHandler(mdgetInputs, new Object[0]));
    IProcessDataInfo retVal = null;

	for (int retryCount = 0; true; retryCount++) {
      bean = (ProgramInfo_aeryq0_Intf) iw.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean (bean);
        bean.__WL_setMethodState (128);
        // Mirrors getOutputs, reading the bean's inputs instead.
        retVal = bean.getInputs();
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
      if (e instanceof EJBException) {
        throw ((EJBException) e);
	  } else if (e instanceof CMSException) {
        throw ((CMSException) e);
	  } else {
        throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.ProgramInfoAuth.getInputs():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
	  }
	}
    return retVal;
  }

  /**
   * <p> remove </p>
   */
  public void remove() throws javax.ejb.RemoveException {
    // The superclass runs the removal for this descriptor and may throw RemoveException.
    super.remove(ProgramInfo_aeryq0_ELOImpl.md_eo_remove);
  }

  /**
   * <p> getEJBLocalHome </p>
   * @return javax.ejb.EJBLocalHome
   */
  public javax.ejb.EJBLocalHome getEJBLocalHome() throws javax.ejb.EJBException {
    // The home, handle, primary key and identity calls each pass their own descriptor to the
    // matching superclass method and return its result unchanged.
    return super.getEJBLocalHome(ProgramInfo_aeryq0_ELOImpl.md_eo_getEJBLocalHome);
  }

  /**
   * <p> getLocalHandle </p>
   * @return weblogic.ejb20.interfaces.LocalHandle
   */
  public weblogic.ejb20.interfaces.LocalHandle getLocalHandle() throws javax.ejb.EJBException {
    return super.getLocalHandle(ProgramInfo_aeryq0_ELOImpl.md_eo_getLocalHandle);
  }

  /**
   * <p> getPrimaryKey </p>
   * @return java.lang.Object
   */
  public Object getPrimaryKey() throws javax.ejb.EJBException {
    return super.getPrimaryKey(ProgramInfo_aeryq0_ELOImpl.md_eo_getPrimaryKey);
  }

  /**
   * <p> isIdentical </p>
   * @return boolean
   * @param object javax.ejb.EJBLocalObject
   */
  public boolean isIdentical(javax.ejb.EJBLocalObject object) throws javax.ejb.EJBException {
    return super.isIdentical(ProgramInfo_aeryq0_ELOImpl.md_eo_isIdentical_javax_ejb_EJBLocalObject,object);
  }

  private void writeObject(ObjectOutputStream out) throws java.io.IOException {
    // Always throws, so writing an instance to an ObjectOutputStream fails even though the class
    // declares Serializable. The unchecked EJBException propagates out of the stream call.
    throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  private void readObject(ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    // Reading is refused the same way, so no instance can be restored from a stream.
    throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  public void operationsComplete() {
    // Passes the completion notice straight to the superclass.
    super.operationsComplete();
  }
}
