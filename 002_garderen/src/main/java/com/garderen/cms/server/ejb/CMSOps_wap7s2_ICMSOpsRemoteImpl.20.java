/*
 * Exposes CMS operations as remote methods of a stateless session object on the WebLogic EJB
 * container; each public method wraps one call to the same-named method on a bean of type
 * CMSOps_wap7s2_Intf. Every wrapper follows the same sequence. It calls __WL_preInvoke with a
 * method descriptor and the arguments, then loops: it fetches the bean, marks its method state and
 * business interface, calls it and records any Throwable. It then asks __WL_postInvokeTxRetry
 * whether to run again. After the loop __WL_postInvokeCleanup settles the outcome, and exceptions
 * escaping it reach the caller as RemoteException, CMSException or a wrapping UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Inherits the hooks __WL_preInvoke, __WL_postInvokeTxRetry and __WL_postInvokeCleanup from
 * StatelessRemoteObject, and takes EOL, used in error messages, from PlatformConstants. It holds
 * no instance fields, so calls share only the static descriptors and bIClass.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
        extends StatelessRemoteObject
        implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
    /**
     * Set as the business interface class on the bean's context before every bean call and cleared
     * afterwards, so the context reports ICMSOpsRemote only while a call through this object is
     * running.
     */
    private static final Class bIClass = ICMSOpsRemote.class;
    /**
     * Descriptor read by getAllDefaults and passed both to __WL_preInvoke and to its
     * EJBContextHandler; being static, it is shared by every instance of this class.
     */
    public static MethodDescriptor md_eo_getAllDefaults_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundleFlags;
    /**
     * Descriptor read by getPayloadReferenceData into its local md once per call, before
     * preInvoke.
     */
    public static MethodDescriptor md_eo_getPayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
    /**
     * Descriptor used only by the eleven-parameter createScan overload, kept apart from the
     * nine-parameter overload's descriptor declared near the end of the class.
     */
    public static MethodDescriptor md_eo_createScan_com_garderen_cms_client_common_ObjectIdiiiilSbiASS;

    /**
     * Returns the Map produced by the bean's getPayloadReferenceData for id and locale. Both
     * values go unchanged to the bean and, inside an Object array, to the context handler given to
     * preInvoke.
     */
    public Map getPayloadReferenceData(ObjectId id, String locale) throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;
        // Stays null if the bean call throws; a retried attempt that returns overwrites it with
        // its own result.
        Map _result = null;
        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_getPayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
        // preInvoke runs once per client call even when the loop below retries; the
        // EJBContextHandler carries the descriptor and the argument values in declaration order.
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{id, locale}));
        do {
            // The bean is taken from the wrapper on every pass, so a retry runs against whatever
            // bean the wrapper holds at that point rather than a reference cached before the loop.
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            // Saved before any change so the finally block can put the bean back in the state it
            // had, whether the call returns or throws.
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                // Each pushBean here is matched by the popBean in the finally block, keeping
                // AllowedMethodsHelper's record balanced on both normal return and failure.
                AllowedMethodsHelper.pushBean(bean);
                // The value 128 is held only while the business method runs; the finally block
                // restores oldState afterwards.
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                // If fetching or casting the context throws, ic stays null and the finally block
                // skips the reset, since there is no context to clear.
                ic.setBusinessInterfaceClass(bIClass);

                _result = bean.getPayloadReferenceData(id, locale);
            } catch (Throwable __ex) {
                // Anything the bean throws, errors included, is kept rather than propagated, so
                // the container's retry and cleanup steps see it and decide the outcome.
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                // True means the container wants another attempt, so the loop repeats from
                // fetching the bean; false ends the loop with the current localThrowable.
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                // A failure inside the retry check replaces any earlier throwable and stops
                // retrying, so cleanup sees the newer failure.
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            // Runs once after the loop with the last recorded throwable, and is where a stored
            // failure can surface to this method as an exception.
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            // Only Exception is caught, so an Error thrown by cleanup passes straight through; the
            // two declared checked types are rethrown as they are.
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                // Any other exception, for example a RuntimeException, is wrapped with a message
                // naming the bean method, a line break taken from EOL and the full stack trace
                // text, with the original kept as the cause.
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getPayloadReferenceData():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
        return _result;
    }

    /**
     * Void wrapper around the bean's restoreSnapshots, passing idChain, ids, restoreComponents and
     * batchJobRequest through unchanged; success is signalled only by returning without an
     * exception.
     */
    public void restoreSnapshots(ObjectId[] idChain, ObjectId[] ids, boolean restoreComponents, BulkRequest batchJobRequest)
            throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;

        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
        // restoreComponents is boxed to a Boolean because the argument array handed to
        // EJBContextHandler holds objects only; the bean itself still receives the primitive.
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{idChain, ids, new Boolean(restoreComponents), batchJobRequest}));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                // No result is captured, but the same retry loop applies, so the bean method can
                // run more than once for one client call when the container asks for a retry.
                bean.restoreSnapshots(idChain, ids, restoreComponents, batchJobRequest);
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshots():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
    }

    /**
     * Returns the ObjectId from the bean's getParentCategory for id; _result remains null when no
     * attempt returns a value.
     */
    public ObjectId getParentCategory(ObjectId id)
            throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;
        ObjectId _result = null;
        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_getParentCategory_com_garderen_cms_client_common_ObjectId;
        // A one-element argument array mirrors the single parameter.
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{id}));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                _result = bean.getParentCategory(id);
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getParentCategory():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
        return _result;
    }

    /**
     * Returns the WfDefaultDefinitionBundle array the bean gives for scopeId and flag; the
     * reference from the bean is returned as is, with no copy made here.
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId scopeId, WfDefaultDefinitionBundleFlags flag)
            throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;

        // Null until a bean call returns; a caller receives null only if no attempt returned and
        // cleanup threw nothing.
        WfDefaultDefinitionBundle[] _result = null;

        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_getAllDefaults_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_WfDefaultDefinitionBundleFlags;
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{scopeId, flag}));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                _result = bean.getAllDefaults(scopeId, flag);
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getAllDefaults():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
        return _result;
    }

    /**
     * Takes no arguments and returns the bean's default file source id, using the same wrapping
     * sequence as the methods above.
     */
    public ObjectId getDefaultFileSourceId() throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;
        ObjectId _result = null;
        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_getDefaultFileSourceId;
        // An empty Object array, not null, is handed to EJBContextHandler when the method has no
        // parameters.
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                _result = bean.getDefaultFileSourceId();
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getDefaultFileSourceId():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
        return _result;
    }

    /**
     * Eleven-parameter overload of createScan; each argument reaches the bean in the same position
     * it arrives here.
     */
    public void createScan(ObjectId id, int firstInt, int secondInt, int thirdInt, int fourthInt, long longValue,
            String text, boolean flag, int fifthInt, String[] values, String extra)
            throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;

        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_createScan_com_garderen_cms_client_common_ObjectIdiiiilSbiASS;
        // The five ints, the long and the boolean are boxed for the argument array; for example
        // firstInt 3, longValue 10 and flag true become Integer 3, Long 10 and Boolean true at
        // indexes 1, 5 and 7.
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{id, new Integer(firstInt),
                new Integer(secondInt), new Integer(thirdInt), new Integer(fourthInt), new Long(longValue), text,
                new Boolean(flag), new Integer(fifthInt), values, extra}));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                // values and extra go to the bean as the same references the client passed in.
                bean.createScan(id, firstInt, secondInt, thirdInt, fourthInt, longValue, text, flag, fifthInt, values,
                        extra);
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScan():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
    }

    /**
     * Nine-parameter createScan overload. Java chooses between the two overloads by argument count
     * and types, and each overload sends its own descriptor to the container.
     */
    public void createScan(ObjectId id, int firstInt, int secondInt, long longValue, String text, boolean flag,
            int thirdInt, String[] values, String extra)
            throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;

        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        // Differs from the descriptor in the other createScan overload, so the container is told
        // which signature was called.
        MethodDescriptor md = md_eo_createScan_com_garderen_cms_client_common_ObjectIdiilSbiASS;
        // This array has nine entries: index 3 holds the boxed long and index 6 the boxed third
        // int.
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{id, new Integer(firstInt),
                new Integer(secondInt), new Long(longValue), text, new Boolean(flag), new Integer(thirdInt), values,
                extra}));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                bean.createScan(id, firstInt, secondInt, longValue, text, flag, thirdInt, values, extra);
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createScan():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
    }

    /**
     * Returns the int that the bean's deleteSnapshotVersion gives for the two ids.
     */
    public int deleteSnapshotVersion(ObjectId firstId, ObjectId secondId) throws CMSException, RemoteException {
        // A Throwable is used to catch serious errors such as NoSuchMethodError etc.
        Throwable localThrowable = null;
        // Starts at 0, which is what is returned if no attempt assigns a value and cleanup throws
        // nothing.
        int _result = 0;
        // Need a do loop to allow bean managed transactions to retry the method invocation.
        InvocationWrapper iw = null; // Do NOT move inside do loop.
        MethodDescriptor md = md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
        iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[]{firstId, secondId}));
        do {
            CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) iw.getBean();
            int oldState = bean.__WL_getMethodState();
            WLSessionEJBContext ic = null;
            try {
                AllowedMethodsHelper.pushBean(bean);
                bean.__WL_setMethodState(128);
                ic = (WLSessionEJBContext) bean.__WL_getEJBContext();
                ic.setBusinessInterfaceClass(bIClass);

                _result = bean.deleteSnapshotVersion(firstId, secondId);
            } catch (Throwable __ex) {
                localThrowable = __ex;
            } finally {
                if (ic != null) {
                    ic.setBusinessInterfaceClass(null);
                }
                bean.__WL_setMethodState(oldState);
                AllowedMethodsHelper.popBean();
            }
            try {
                if (!super.__WL_postInvokeTxRetry(iw, localThrowable)) {
                    break;
                }
            } catch (Throwable __ex) {
                localThrowable = __ex;
                break;
            }
        } while (true);
        // try catch around postInvoke handles if any exceptions escape.
        try {
            super.__WL_postInvokeCleanup(iw, localThrowable);
        } catch (Exception __ex) {
            if (__ex instanceof RemoteException) {
                throw (RemoteException) __ex;
            } else if (__ex instanceof CMSException) {
                throw (CMSException) __ex;
            } else {
                throw new java.rmi.UnexpectedException(
                        "Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshotVersion():" +
                                EOL +
                                StackTraceUtils.throwable2StackTrace(__ex), __ex);
            }
        }
        return _result;
    }

    /**
     * Descriptor read by getDefaultFileSourceId, the one method here without parameters.
     */
    public static MethodDescriptor md_eo_getDefaultFileSourceId;
    /**
     * Descriptor for the nine-parameter createScan overload.
     */
    public static MethodDescriptor md_eo_createScan_com_garderen_cms_client_common_ObjectIdiilSbiASS;
    /**
     * Descriptor read by deleteSnapshotVersion.
     */
    public static MethodDescriptor md_eo_deleteSnapshotVersion_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    /**
     * Descriptor read by restoreSnapshots. Like the others it is public, static and non-final, so
     * a value assigned to it affects every later call on every instance.
     */
    public static MethodDescriptor md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdbcom_vignette_cms_client_common_BulkRequest;
    /**
     * Descriptor read by getParentCategory.
     */
    public static MethodDescriptor md_eo_getParentCategory_com_garderen_cms_client_common_ObjectId;
}
