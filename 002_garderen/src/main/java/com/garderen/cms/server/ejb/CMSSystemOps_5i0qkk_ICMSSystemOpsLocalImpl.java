package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSSystemOpsLocal;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Local view of the CMSSystemOps bean. Every business method below runs the same sequence:
 * preinvoke, call the bean inside a retry loop, then cleanup, which decides what the caller
 * finally sees. The class is Serializable, but its writeObject and readObject hooks make any
 * serialization attempt fail.
 */
public final class CMSSystemOps_5i0qkk_ICMSSystemOpsLocalImpl extends StatelessLocalObject implements ICMSSystemOpsLocal, PlatformConstants, java.io.Serializable {
	/**
	 * Set on the bean's session context for the length of each call, so the context reports
	 * ICMSSystemOpsLocal as the interface in use.
	 */
	private static final Class bIClass = ICMSSystemOpsLocal.class;
	/**
	 * These descriptors are static and non-final, and nothing in this class assigns them. Each
	 * method reads one and hands it to preinvoke and to the context handler.
	 */
	public static MethodDescriptor md_eo_getFileContents_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_purgeSchedOp_ii;
	public static MethodDescriptor md_eo_markFileSourceForDelete_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_removeType_com_garderen_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_createType_SSSS;
	public static MethodDescriptor md_eo_getDeploymentTypeInfoByName_com_garderen_cms_client_common_CMSObjectTypeS;
	public static MethodDescriptor md_eo_getDeploymentTypeInfo_com_garderen_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_DeploymentTypeInfo;

	public String getFileContents(ObjectId objectId) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_getFileContents_com_garderen_cms_client_common_ObjectId;
		// Pass method args thru a wrapper
		Throwable error = null;
		// The arguments are packed into an Object[] in parameter order so the context handler can
		// expose them to the container.
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { objectId});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Used to return values from business method.
		String retVal = null;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			// The bean is read from the wrapper again on every pass, so a retried attempt uses
			// whatever instance the wrapper holds at that point.
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			// The current state is saved so the finally block can restore it, even when the
			// business method throws.
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				// This state is in effect only while the business method runs; the saved value is
				// put back in finally.
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				// Any Throwable from here, including CMSException and Errors, is captured instead
				// of thrown. The retry and cleanup calls below decide what reaches the caller.
				retVal =theBean.getFileContents(objectId);
			} catch (Throwable th) {
				error = th;
			} finally {
				// sctx stays null if fetching or casting the context failed, and the guard then
				// skips the reset. Clearing the class keeps it from staying on the bean's context
				// after this call.
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				// Popping in finally keeps pushBean and popBean paired on every path, whether the
				// call succeeded or failed.
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				// A true result runs the loop again with the same wrapper and the same arguments.
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				// An exception from the retry decision replaces the bean's error and ends the
				// loop, so cleanup sees only the later exception.
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			// Cleanup runs exactly once after the loop, with the last recorded error, or null if
			// the call succeeded.
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			// Only Exception is caught here, so Errors thrown by cleanup propagate unwrapped.
			// EJBException and CMSException pass through unchanged. Anything else is wrapped, with
			// its stack trace text in the message and the original kept as the cause.
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.getFileContents():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		// retVal keeps its initial null when the bean call failed. It is returned only if cleanup
		// completes without throwing.
		return(retVal);
	}

	public void purgeSchedOp(int arg0, int arg1) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_purgeSchedOp_ii;
		// Pass method args thru a wrapper
		Throwable error = null;
		// The int arguments have to be boxed to Integer before they can go into the Object[]
		// array.
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { new Integer(arg0),  new Integer(arg1)});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				theBean.purgeSchedOp(arg0, arg1);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.purgeSchedOp():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	public void markFileSourceForDelete(ObjectId objectId) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_markFileSourceForDelete_com_garderen_cms_client_common_ObjectId;
		// Pass method args thru a wrapper
		Throwable error = null;
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { objectId});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				theBean.markFileSourceForDelete(objectId);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.markFileSourceForDelete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	public void removeType(CMSObjectType cmsObjectType) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_removeType_com_garderen_cms_client_common_CMSObjectType;
		// Pass method args thru a wrapper
		Throwable error = null;
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { cmsObjectType});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				theBean.removeType(cmsObjectType);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.removeType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
	}

	public CMSObjectType createType(String arg0, String arg1, String arg2, String arg3) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_createType_SSSS;
		// Pass method args thru a wrapper
		Throwable error = null;
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { arg0,  arg1,  arg2,  arg3});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Used to return values from business method.
		CMSObjectType retVal = null;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				retVal =theBean.createType(arg0, arg1, arg2, arg3);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.createType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		// As above, the caller gets null if the bean failed and cleanup did not throw.
		return(retVal);
	}

	public DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType cmsObjectType, String deploymentType) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_getDeploymentTypeInfoByName_com_garderen_cms_client_common_CMSObjectTypeS;
		// Pass method args thru a wrapper
		Throwable error = null;
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { cmsObjectType,  deploymentType});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Used to return values from business method.
		DeploymentTypeInfo retVal = null;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				retVal =theBean.getDeploymentTypeInfoByName(cmsObjectType, deploymentType);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.getDeploymentTypeInfoByName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		return(retVal);
	}

	public DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType cmsObjectType) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_getDeploymentTypeInfo_com_garderen_cms_client_common_CMSObjectType;
		// Pass method args thru a wrapper
		Throwable error = null;
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { cmsObjectType});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Used to return values from business method.
		DeploymentTypeInfo[] retVal = null;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				retVal =theBean.getDeploymentTypeInfo(cmsObjectType);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.getDeploymentTypeInfo():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		// The array is returned exactly as the bean produced it, or null if the bean call failed
		// and cleanup did not throw.
		return(retVal);
	}

	public boolean deploymentTypeExists(CMSObjectType cmsObjectType, DeploymentTypeInfo deploymentTypeInfo) throws CMSException {
		// Get the MethodDescriptor
		MethodDescriptor md = this.md_eo_deploymentTypeExists_com_garderen_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_DeploymentTypeInfo;
		// Pass method args thru a wrapper
		Throwable error = null;
		EJBContextHandler ctx = new EJBContextHandler(md, new Object[] { cmsObjectType,  deploymentTypeInfo});
		// Get an InvocationWrapper for this call
		InvocationWrapper wrap = super.__WL_preInvoke(md, ctx);
		// Set when the transaction must be retried
		boolean end_tx = false;
		// Used to return values from business method.
		boolean retVal = false;
		// Retry transaction-rollback exceptions until they succeed
		int retries = 0;
		do {
			CMSSystemOps_5i0qkk_Intf theBean = (CMSSystemOps_5i0qkk_Intf)wrap.getBean();
			int oldMethodState = theBean.__WL_getMethodState();
			WLSessionEJBContext sctx = null;
			try {
				// Set thread-bean association
				AllowedMethodsHelper.pushBean(theBean);
				theBean.__WL_setMethodState(128);
				sctx = (WLSessionEJBContext)theBean.__WL_getEJBContext();
				sctx.setBusinessInterfaceClass(bIClass);
				retVal =theBean.deploymentTypeExists(cmsObjectType, deploymentTypeInfo);
			} catch (Throwable th) {
				error = th;
			} finally {
				if (sctx != null) sctx.setBusinessInterfaceClass(null);
				theBean.__WL_setMethodState(oldMethodState);
				AllowedMethodsHelper.popBean();
			}
			// Decide whether the transaction must be retried
			try {
				end_tx = super.__WL_postInvokeTxRetry(wrap, error);
			} catch (Throwable th) {
				// Exceptions thrown by postInvokeTxRetry()
				error = th;
				end_tx = false;
			}
		} while (end_tx);
		// any cleanup (such as closing transacted resources.)
		try {
			super.__WL_postInvokeCleanup(wrap, error);
		} catch (Exception e) {
			if (e instanceof EJBException)
				throw (EJBException) e;
			else if (e instanceof CMSException)
				throw (CMSException) e;
			else
				throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSSystemOpsBean.deploymentTypeExists():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
		}
		// The caller gets false, the initial value, if the bean call failed and cleanup did not
		// throw. In that case false cannot be told apart from a real "does not exist" answer.
		return(retVal);
	}

	/**
	 * Any attempt to serialize this local reference fails at once, so it cannot be passed to a
	 * remote client.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
	    throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
	/**
	 * Deserialization is refused in the same way, so no copy of this object can be rebuilt from a
	 * stream.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
	    throw new javax.ejb.EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
	}
}
