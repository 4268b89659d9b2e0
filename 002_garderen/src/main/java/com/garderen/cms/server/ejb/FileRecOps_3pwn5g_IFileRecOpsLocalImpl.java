/*
 * Lets callers in the same application use the IFileRecOpsLocal operations by passing each call to
 * a stateful bean instance obtained through the WebLogic container. Every business method follows
 * one pattern. It pre-invokes with its method descriptor and boxed arguments. It then loops: fetch
 * the bean from the wrapper, invoke the matching bean method and record any Throwable, then ask
 * the container whether to retry. After the loop, post-invoke cleanup receives the last recorded
 * Throwable, and anything cleanup throws is passed on as an EJBException, a CMSException, or a
 * wrapped EJBException. Java serialization of this object is refused in both directions.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileRecItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileRecItem;
import com.garderen.cms.client.ejb.IFileRecOpsLocal;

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
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * PlatformConstants supplies the EOL used in the wrapped exception messages. The Serializable
 * declaration is paired with writeObject and readObject hooks that always throw.
 */
public final class FileRecOps_3pwn5g_IFileRecOpsLocalImpl extends StatefulLocalObject implements IFileRecOpsLocal, PlatformConstants, Serializable {

	/**
	 * Installed on the bean's context for the length of each call, and reset to null in the
	 * finally block so it does not outlive the call.
	 */
	private static final Class bIClass = IFileRecOpsLocal.class;

	/**
	 * There is one descriptor per business method, and the suffix after the method name follows
	 * the parameter types. That is how the two finishFileSubmit overloads get separate
	 * descriptors: md_eo_finishFileSubmit takes none and md_eo_finishFileSubmit_b takes a boolean.
	 */
	public static MethodDescriptor md_eo_finishFileSubmit;
	public static MethodDescriptor md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_continueFileDownload_i;
	public static MethodDescriptor md_eo_finishFileSubmit_b;
	public static MethodDescriptor md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_remove;
	public static MethodDescriptor md_eo_finishFileDownload;
	public static MethodDescriptor md_eo_startFileSubmit_com_garderen_cms_client_common_FileRecItemBundle;
	public static MethodDescriptor md_eo_continueFileSubmit_Ay;
	public static MethodDescriptor md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;

	/**
	 * Forwards the no-argument finishFileSubmit to the bean and returns its FileRecItem. The loop
	 * and cleanup below are the pattern every method here repeats, so these comments apply to the
	 * others as well.
	 */
	public final FileRecItem finishFileSubmit()
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_finishFileSubmit;
		// Pre-invoke runs once, before the loop, with an empty argument array because this
		// overload takes no parameters. The wrapper it returns supplies the bean and is reused by
		// the retry check and by cleanup.
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] {}));
		// Stays null unless the bean call completes, since it is assigned only from the bean's
		// result.
		FileRecItem returnValue = null;
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			// The bean is fetched again on every pass, so a retried call works with whatever
			// instance the wrapper holds at that point.
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			// Saved before the call so the finally block can restore it even when the bean method
			// throws.
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				// Pushed before the method state changes and popped last in finally, which keeps
				// the helper's stack balanced on both normal and exceptional exit.
				AllowedMethodsHelper.pushBean(oneTxBean);
				// The bean's method state is 128 only while the business method runs. The saved
				// value is put back in finally.
				oneTxBean.__WL_setMethodState(128);
				// newCtx stays null if the context lookup or cast throws, which is why the finally
				// block checks it before clearing the interface class.
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				returnValue = oneTxBean.finishFileSubmit();
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				// A true result repeats the whole call with a fresh bean fetch. If the retry check
				// itself throws, that exception replaces the recorded failure and the loop ends.
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			// Cleanup receives the last recorded Throwable. The return is reached only if cleanup
			// completes without throwing.
			super.__WL_postInvokeCleanup(wrapper, throwable);
			return returnValue;
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.finishFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * Uses the same forwarding pattern, with objectId passed both in the context handler's
	 * argument array and to the bean. The long result stays 0L when the bean call does not
	 * complete.
	 */
	public final long startFileSnapshotDownload(ObjectId objectId)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { objectId }));
		long returnValue = 0L;
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				returnValue = oneTxBean.startFileSnapshotDownload(objectId);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
			return returnValue;
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileSnapshotDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * Returns the bean's byte array reference directly, or null if the bean call did not complete.
	 */
	public final byte[] continueFileDownload(int value)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_continueFileDownload_i;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { new Integer(value) }));
		byte[] returnValue = null;
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				returnValue = oneTxBean.continueFileDownload(value);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
			return returnValue;
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.continueFileDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * This overload takes a boolean flag and is bound to its own descriptor,
	 * md_eo_finishFileSubmit_b. The flag is boxed with new Boolean for the argument array and
	 * passed as a primitive to the bean.
	 */
	public final FileRecItem finishFileSubmit(boolean flag)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_finishFileSubmit_b;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { new Boolean(flag) }));
		FileRecItem returnValue = null;
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				returnValue = oneTxBean.finishFileSubmit(flag);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
			return returnValue;
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			// The message text is identical to the no-argument overload's, so a wrapped exception
			// does not show which overload failed.
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.finishFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * Forwards objectId to the bean's startFileSubmitWithId. With no return value, the method
	 * simply ends once cleanup returns normally.
	 */
	public final void startFileSubmitWithId(ObjectId objectId)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { objectId }));
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				oneTxBean.startFileSubmitWithId(objectId);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileSubmitWithId():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * remove goes through the same pre-invoke, retry loop and cleanup as every other business
	 * method, with an empty argument array. Its exceptions are mapped the same way.
	 */
	public final void remove() throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_remove;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] {}));
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				oneTxBean.remove();
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * Forwards the no-argument finishFileDownload through the same pattern and returns nothing. A
	 * failure reaches the caller only through cleanup or the retry check.
	 */
	public final void finishFileDownload() throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_finishFileDownload;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] {}));
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				oneTxBean.finishFileDownload();
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.finishFileDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * The bundle reference goes unchanged into both the context handler's argument array and the
	 * bean call.
	 */
	public final void startFileSubmit(FileRecItemBundle bundle)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_startFileSubmit_com_garderen_cms_client_common_FileRecItemBundle;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { bundle }));
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				oneTxBean.startFileSubmit(bundle);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * The same byte array object is recorded in the context handler's arguments and handed to the
	 * bean's continueFileSubmit. On a retry the same array is passed again.
	 */
	public final void continueFileSubmit(byte[] bytes)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_continueFileSubmit_Ay;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { bytes }));
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				oneTxBean.continueFileSubmit(bytes);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.continueFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * Mirrors startFileSnapshotDownload, with the same argument handling and a long result that is
	 * 0L unless the bean call completes. It is bound to its own descriptor and bean method.
	 */
	public final long startFileDownload(ObjectId objectId)
			throws CMSException {
		Throwable throwable = null;
		boolean retry = false;
		MethodDescriptor md = md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;
		InvocationWrapper wrapper = super.__WL_preInvoke(md,
				new EJBContextHandler(md, new Object[] { objectId }));
		long returnValue = 0L;
		FileRecOps_3pwn5g_Intf oneTxBean = null;
		do {
			int prevMethodState = 0;
			oneTxBean = (FileRecOps_3pwn5g_Intf)wrapper.getBean();
			prevMethodState = oneTxBean.__WL_getMethodState();
			WLSessionEJBContext newCtx = null;
			try {
				AllowedMethodsHelper.pushBean(oneTxBean);
				oneTxBean.__WL_setMethodState(128);
				newCtx = (WLSessionEJBContext) oneTxBean.__WL_getEJBContext();
				newCtx.setBusinessInterfaceClass(bIClass);
				returnValue = oneTxBean.startFileDownload(objectId);
			} catch(Throwable bt) {
				throwable = bt;
			} finally {
				if (newCtx != null) {
					newCtx.setBusinessInterfaceClass(null);
				}
				oneTxBean.__WL_setMethodState(prevMethodState);
				AllowedMethodsHelper.popBean();
			}
			try {
				retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
			} catch (Throwable t) {
				retry = false;
				throwable = t;
			}
		} while(retry);
		try {
			super.__WL_postInvokeCleanup(wrapper, throwable);
			return returnValue;
		} catch(Exception ce) {
			if (ce instanceof EJBException) {
				throw (EJBException) ce;
			}
			if (ce instanceof CMSException) {
				throw (CMSException) ce;
			}
			throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileRecOpsBean.startFileDownload():" + EOL + StackTraceUtils.throwable2StackTrace(ce), ce);
		}
	}

	/**
	 * Any attempt to serialize this reference fails at once, and the stream is never written.
	 * EJBException is unchecked, so it escapes even though the signature declares only
	 * IOException.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject "
						+ "to a remote client.  A local EJB component may only "
						+ "be accessed by clients co-located in the same ear "
						+ "or standalone jar file.");
	}

	/**
	 * Deserialization is refused the same way, so an instance can never be rebuilt from an object
	 * stream.
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		throw new EJBException(
				"Attempt to pass a reference to an EJBLocalObject "
						+ "to a remote client.  A local EJB component may only "
						+ "be accessed by clients co-located in the same ear "
						+ "or standalone jar file.");
	}

}
