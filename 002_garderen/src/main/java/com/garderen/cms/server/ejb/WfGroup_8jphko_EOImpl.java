/*
 * Implements the remote WfGroup interface as a thin layer that hands each business call to a bean
 * obtained from the container and leaves transaction, retry and cleanup work to the superclass.
 * Each business method follows the same path. It opens an invocation with its own descriptor and
 * the call's arguments, and calls the bean inside a loop that repeats while the superclass asks
 * for a transaction retry. It then runs cleanup, which decides the outcome. Standard EJB object
 * methods such as remove, getHandle and isIdentical go straight to the superclass with their
 * descriptors.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.EJBObject;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.EntityEJBObject_Activatable;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class WfGroup_8jphko_EOImpl extends EntityEJBObject_Activatable implements WfGroup, PlatformConstants, EJBObject {
  /**
   * One descriptor per remote method, passed to every superclass call for that method. They are
   * public, static and mutable, and nothing in this class assigns them.
   */
  public static MethodDescriptor md_eo_getManager;
  public static MethodDescriptor md_eo_getRoles;
  public static MethodDescriptor md_eo_getName;
  public static MethodDescriptor md_eo_getId;
  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags;
  public static MethodDescriptor md_eo_getUsers;
  public static MethodDescriptor md_eo_getSubgroups;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_getEJBHome;
  public static MethodDescriptor md_eo_getHandle;
  public static MethodDescriptor md_eo_getPrimaryKey;
  public static MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;

  /**
   * Sets the pattern every business method below repeats: preInvoke, a retry loop around the bean
   * call, then cleanup that maps failures to the declared exceptions.
   */
  public WfUser getManager() throws CMSException, RemoteException {
    WfUser ret_val = null;
    // The context handler carries the descriptor and an empty argument array, since this call
    // takes no parameters. The returned wrapper supplies the bean for each attempt and is handed
    // back to the retry and cleanup steps.
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getManager, new EJBContextHandler(md_eo_getManager, new Object[0]));

    Throwable actualEx = null;
    // The loop body runs at least once, and it runs again only when the retry check returns true.
    boolean retry = false;
    do {
      // The bean is fetched again on every pass, so a retry may run against a different instance
      // from the one used first.
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      // The bean's current method state is saved so the finally block can put it back after the
      // call.
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        // The bean is pushed before its state changes, and the finally block pops it, so each
        // attempt leaves the helper's stack at the depth it had before.
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        // Any Throwable from the bean, including Errors, is caught into actualEx rather than
        // thrown here, so the retry check and cleanup always see it.
        ret_val = nowBean.getManager();
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        // The superclass is given the attempt's failure, or null on success, and its answer alone
        // decides whether the loop runs again.
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        // If the retry check itself throws, that throwable replaces the bean's failure and the
        // loop stops.
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      // Cleanup receives the final failure. If it returns normally the method returns ret_val,
      // which is null when no attempt assigned it.
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      // Only an Exception thrown by cleanup reaches this block, so an Error escapes unwrapped. The
      // two declared checked types are rethrown as they are.
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      // Any other Exception, such as a RuntimeException, is wrapped in UnexpectedException. Its
      // message joins the method name, a platform line separator and the full stack trace, and the
      // cause is kept.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getManager():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * Same flow as getManager. The array is returned from the last attempt as given, and no copy is
   * made here.
   */
  public WfRole[] getRoles() throws CMSException, RemoteException {
    WfRole[] ret_val = null;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getRoles, new EJBContextHandler(md_eo_getRoles, new Object[0]));

    Throwable actualEx = null;
    boolean retry = false;
    do {
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        ret_val = nowBean.getRoles();
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getRoles():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * Same invocation, retry and cleanup flow as getManager, returning the bean's name.
   */
  public String getName() throws CMSException, RemoteException {
    String ret_val = null;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getName, new EJBContextHandler(md_eo_getName, new Object[0]));

    Throwable actualEx = null;
    boolean retry = false;
    do {
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        ret_val = nowBean.getName();
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getName():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * Same flow as getManager, returning the bean's WfId.
   */
  public WfId getId() throws CMSException, RemoteException {
    WfId ret_val = null;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getId, new EJBContextHandler(md_eo_getId, new Object[0]));

    Throwable actualEx = null;
    boolean retry = false;
    do {
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        ret_val = nowBean.getId();
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * The only business method with a parameter. flags is recorded in the invocation context and
   * passed unchanged to the bean on every attempt, including retries.
   */
  public WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException, RemoteException {
    WfEntityBundle ret_val = null;
    // The argument array holds the single flags value, so the context sees the same parameters the
    // bean call receives.
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_WfEntityBundleFlags, new Object[] {flags}));

    Throwable actualEx = null;
    boolean retry = false;
    do {
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        ret_val = nowBean.getBundle(flags);
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      // The message names getBundle without its parameter type, while the descriptor name above
      // carries it.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getBundle():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * Same flow as getManager, returning the bean's user array.
   */
  public WfUser[] getUsers() throws CMSException, RemoteException {
    WfUser[] ret_val = null;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getUsers, new EJBContextHandler(md_eo_getUsers, new Object[0]));

    Throwable actualEx = null;
    boolean retry = false;
    do {
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        ret_val = nowBean.getUsers();
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getUsers():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * Same flow as getManager. The returned subgroups are WfGroup references of the same interface
   * this class implements.
   */
  public WfGroup[] getSubgroups() throws CMSException, RemoteException {
    WfGroup[] ret_val = null;
    InvocationWrapper ivw = super.__WL_preInvoke(md_eo_getSubgroups, new EJBContextHandler(md_eo_getSubgroups, new Object[0]));

    Throwable actualEx = null;
    boolean retry = false;
    do {
      WfGroup_8jphko_Intf nowBean = (WfGroup_8jphko_Intf)ivw.getBean();
      int oldMethodState = nowBean.__WL_getMethodState();

      try {
        AllowedMethodsHelper.pushBean( nowBean );
        nowBean.__WL_setMethodState(128);

        ret_val = nowBean.getSubgroups();
      } catch(Throwable th) {
        actualEx = th;
      } finally {
        nowBean.__WL_setMethodState( oldMethodState );
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(ivw, actualEx);
      } catch(Throwable t) {
        actualEx = t;
        retry = false;
      }

    } while ( retry );

    try {
      super.__WL_postInvokeCleanup(ivw, actualEx);
    }
    catch( Exception e ) {
      if ( e instanceof RemoteException ) {
        throw (RemoteException)e;
      }
      else if ( e instanceof CMSException ) {
        throw (CMSException)e;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfGroupAuth.getSubgroups():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    return ret_val;
  }

  /**
   * Removal bypasses the retry loop. The superclass handles it with this method's descriptor and
   * may throw RemoveException as declared.
   */
  public void remove() throws RemoveException, RemoteException {
    super.remove(md_eo_remove);
  }

  /**
   * Home, handle and primary-key lookups pass only their descriptors to the superclass, with no
   * bean invocation in this class.
   */
  public EJBHome getEJBHome() throws RemoteException {
    return super.getEJBHome(md_eo_getEJBHome);
  }

  public Handle getHandle() throws RemoteException {
    return super.getHandle(md_eo_getHandle);
  }

  public Object getPrimaryKey() throws RemoteException {
    return super.getPrimaryKey(md_eo_getPrimaryKey);
  }

  /**
   * Identity comparison is left to the superclass, which receives the other object together with
   * this method's descriptor.
   */
  public boolean isIdentical(javax.ejb.EJBObject object) throws RemoteException {
    return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, object);
  }

  /**
   * Overrides only to call the superclass version, adding no behaviour of its own.
   */
  @Override
  public void operationsComplete() {
    super.operationsComplete();
  }

}
