/*
 * Exposes the local business interface of the CMS operations bean by forwarding each call to a
 * bean instance held by the container's invocation wrapper. Every public method follows one
 * pattern: pre-invoke with the method's descriptor and an argument array, then a loop that takes
 * the bean from the wrapper, marks it as inside a business call, invokes the same-named bean
 * method, restores the bean's state and asks the container whether to retry. After the loop,
 * cleanup receives the last attempt's throwable. Exceptions that cleanup throws are rethrown as
 * EJBException or CMSException, or wrapped in a new EJBException. The only shared state is the
 * business interface constant and one static descriptor per method.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.IWfOps;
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

/**
 * PlatformConstants is implemented so that the EOL constant can be used unqualified in the
 * wrapped-exception messages below.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal,PlatformConstants,Serializable {

    // Business interface class.
	private final static Class bIClass = com.garderen.cms.client.ejb.ICMSOpsLocal.class;

	/**
	 * Descriptor for getWfOps; here it is only read, and the same instance goes to both pre-invoke
	 * and the context handler.
	 */
	public static MethodDescriptor md_eo_getWfOps;

	/**
	 * Returns what the bean's getWfOps gave on the last attempt; the result stays null if every
	 * attempt failed and cleanup then returned without throwing.
	 */
	public IWfOps getWfOps() throws CMSException {
    
		Throwable throwable = null;
		IWfOps result = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// Pre-invoke runs once, before any attempt, so every retry reuses this wrapper; the empty
		// array matches the method taking no arguments.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getWfOps, new EJBContextHandler(md_eo_getWfOps, new Object[] {
		}));

		// Each pass is one attempt, and the loop repeats only while the container's retry check
		// answers true.
		do {
					// Reset at the start of each pass so a failure from an earlier attempt is not
					// carried into a later attempt that succeeds.
					throwable = null;
					// The bean is read from the wrapper on every pass, so a retried attempt runs
					// on whatever instance the wrapper holds at that point.
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					// Saved before anything changes so the finally block can put the bean back in
					// the state it was found in, whether the call succeeds or throws.
					int originalMethodState = bean.__WL_getMethodState();
					// Stays null until the context is fetched; the finally block checks for null
					// because a step before the fetch can throw.
					WLSessionEJBContext ctx = null;

                    try {
                        // Pushed before the call and popped in the finally block, so each attempt
                        // does one push and one pop.
                        AllowedMethodsHelper.pushBean(bean);
                        // The bean holds state 128 only while the business method runs; the
                        // finally block puts back the saved value.
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						// Every Throwable, including Errors, is caught here, so the retry check
						// and cleanup always see the failure instead of it leaving the loop early.
						result = bean.getWfOps();
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							// Cleared so the context does not keep naming this interface after the
							// call has ended.
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					// The retry check receives this attempt's throwable (null on success) and its
					// answer decides whether another pass runs.
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					// If the retry check itself throws, its throwable replaces the bean's and no
					// further attempt is made.
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				// Cleanup runs exactly once, after the final attempt, and only what it throws can
				// reach the caller from here.
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				// EJBException and CMSException are rethrown as the same objects, so callers can
				// catch CMSException directly.
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					// Any other exception becomes an EJBException whose message holds the method
					// name, a line break and the full stack trace text, with the original kept as
					// the cause.
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getWfOps():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return result;
	}

	/**
	 * Descriptor for addNote taking an ObjectId and a String.
	 */
	public static MethodDescriptor md_eo_addNote_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Forwards the id and note text and returns the bean's int; the result starts at 0, so if the
	 * failure is absorbed by cleanup, the caller gets 0.
	 */
	public int addNote(ObjectId objectId, String note) throws CMSException {
    
		Throwable throwable = null;
		int result = 0;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The arguments go into the handler's array in declaration order: objectId, then note.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addNote_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addNote_com_garderen_cms_client_common_ObjectIdS, new Object[] {
			objectId, note
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						result = bean.addNote(objectId, note);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					// The throwable from the bean's addNote, or null, decides whether the note is
					// sent to the bean again.
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					// The message names addNote, so wrapped failures can be traced to the
					// operation that raised them.
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addNote():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return result;
	}

	/**
	 * Descriptor for findObjectsByName taking a String array, a CMSObjectType array and a
	 * BulkRequest.
	 */
	public static MethodDescriptor md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;

	/**
	 * Passes the name and type arrays and the bulk request to the bean unchanged and returns the
	 * array reference the bean gives, or null if no attempt produced one.
	 */
	public CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest) throws CMSException {
    
		Throwable throwable = null;
		CMSObject[] result = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The handler gets the array references themselves; nothing here copies them or checks
		// their lengths.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest, new Object[] {
			names, types, bulkRequest
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						// Any result from an earlier failed attempt is overwritten by this
						// assignment on each retry.
						result = bean.findObjectsByName(names, types, bulkRequest);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByName():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return result;
	}

	/**
	 * Descriptor for createSnapshot taking an ObjectId and a String.
	 */
	public static MethodDescriptor md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS;

	/**
	 * Returns the ObjectId that the bean's createSnapshot produces for the given object and
	 * version-name expression, or null when no attempt returned one.
	 */
	public ObjectId createSnapshot(ObjectId objectId, String snapshotVersionNameExpression) throws CMSException {
    
		Throwable throwable = null;
		ObjectId result = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The argument array is built once before the loop, so every retry sees the same id and
		// expression.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS, new Object[] {
			objectId, snapshotVersionNameExpression
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						result = bean.createSnapshot(objectId, snapshotVersionNameExpression);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					// The message names createSnapshot; the cause keeps the original exception for
					// callers that inspect it.
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshot():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return result;
	}

	/**
	 * Descriptor for unlockObject taking an ObjectId and a boolean.
	 */
	public static MethodDescriptor md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdb;

	/**
	 * Void, so the caller learns the outcome only from whether an exception is thrown after
	 * cleanup.
	 */
	public void unlockObject(ObjectId objectId, boolean nonJTACall) throws CMSException {
    
		Throwable throwable = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The boolean flag is boxed into a Boolean here because the handler's argument array holds
		// objects.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdb, new EJBContextHandler(md_eo_unlockObject_com_garderen_cms_client_common_ObjectIdb, new Object[] {
			objectId, new Boolean(nonJTACall)
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						// The primitive flag itself goes to the bean; only the handler's copy is
						// boxed.
						bean.unlockObject(objectId, nonJTACall);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.unlockObject():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		// The return is reached only after cleanup finishes without throwing.
		return;
	}

	/**
	 * Descriptor for objectsExist taking an ObjectId array and a BulkRequest.
	 */
	public static MethodDescriptor md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;

	/**
	 * Returns the bean's boolean array for the given ids; this code does not check that its length
	 * matches the id array.
	 */
	public boolean[] objectsExist(ObjectId[] ids, BulkRequest bulkRequest) throws CMSException {
    
		Throwable throwable = null;
		boolean[] result = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_objectsExist_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest, new Object[] {
			ids, bulkRequest
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						// On a retry the array from this attempt replaces any earlier value.
						result = bean.objectsExist(ids, bulkRequest);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectsExist():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return result;
	}

	/**
	 * Descriptor for ping, which takes no arguments.
	 */
	public static MethodDescriptor md_eo_ping;

	/**
	 * Takes no arguments and returns nothing, so a normal return means the bean's ping ran and
	 * cleanup completed without throwing.
	 */
	public void ping() throws CMSException {
    
		Throwable throwable = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The empty array matches the method taking no arguments.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_ping, new EJBContextHandler(md_eo_ping, new Object[] {
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						// Failures from ping go through the same retry check as the other
						// operations.
						bean.ping();
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.ping():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return;
	}

	/**
	 * Descriptor for addPayloadReferenceData taking an ObjectId and two Strings.
	 */
	public static MethodDescriptor md_eo_addPayloadReferenceData_com_garderen_cms_client_common_ObjectIdSS;

	/**
	 * Passes the object id, comment and reference id to the bean in that order; swapping the two
	 * strings would not fail to compile, since both are String.
	 */
	public void addPayloadReferenceData(ObjectId objectId, String comment, String refId) throws CMSException {
    
		Throwable throwable = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The handler's array keeps the same order as the parameters: objectId, comment, refId.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addPayloadReferenceData_com_garderen_cms_client_common_ObjectIdSS, new EJBContextHandler(md_eo_addPayloadReferenceData_com_garderen_cms_client_common_ObjectIdSS, new Object[] {
			objectId, comment, refId
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						bean.addPayloadReferenceData(objectId, comment, refId);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					// The message names addPayloadReferenceData, so a wrapped failure identifies
					// the operation.
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addPayloadReferenceData():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		return;
	}

	/**
	 * Descriptor for setParentCategory taking two ObjectIds.
	 */
	public static MethodDescriptor md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

	/**
	 * Both parameters are ObjectId, so only their order tells the bean that wUUID is the child and
	 * catUUID is the category.
	 */
	public void setParentCategory(ObjectId wUUID, ObjectId catUUID) throws CMSException {
    
		Throwable throwable = null;
		boolean retry;
		CMSOps_wap7s2_Intf bean = null;

		// The ids are recorded for the handler in the same order they are passed to the bean.
		InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_setParentCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId, new Object[] {
			wUUID, catUUID
		}));

		do {
					throwable = null;
					bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
					int originalMethodState = bean.__WL_getMethodState();
					WLSessionEJBContext ctx = null;

                    try {
                        AllowedMethodsHelper.pushBean(bean);
                        bean.__WL_setMethodState(128);
                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                        ctx.setBusinessInterfaceClass(bIClass);

						// A retried attempt repeats this call with the same two ids.
						bean.setParentCategory(wUUID, catUUID);
					} catch (Throwable th) {
						throwable = th;
					} finally {
						if(ctx != null) {
							ctx.setBusinessInterfaceClass(null);
						}
                        bean.__WL_setMethodState(originalMethodState);
                        AllowedMethodsHelper.popBean();
					}

				try {
					retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
				} catch (Throwable th) {
					throwable = th;
					retry = false;
				}

		} while (retry);

			try {
				super.__WL_postInvokeCleanup(wrapper, throwable);
			} catch (Exception e) {
				if (e instanceof EJBException) {
					throw (EJBException) e;
				} else if (e instanceof CMSException) {
					throw (CMSException) e;
				} else {
					throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setParentCategory():" + EOL + "" + StackTraceUtils.throwable2StackTrace(e), e);
				}
			}

		// The return is reached only after cleanup returns normally, so any failure surfaces as an
		// exception instead.
		return;
	}
}
