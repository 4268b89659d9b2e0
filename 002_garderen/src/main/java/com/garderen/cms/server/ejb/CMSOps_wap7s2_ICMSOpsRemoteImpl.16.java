/*
 * Exposes nine remote content operations as a WebLogic stateless session object, and every method
 * hands its call to a bean through the same container steps. A call first gives its descriptor and
 * arguments to __WL_preInvoke, which returns an InvocationWrapper that supplies the bean. The bean
 * method then runs while the bean's method state and business interface class are temporarily
 * changed and afterwards restored. __WL_postInvokeTxRetry decides whether the bean call is
 * repeated, and __WL_postInvokeCleanup runs once after the loop with the last recorded failure.
 * Exceptions raised by cleanup leave as RemoteException, CMSException or a wrapping
 * UnexpectedException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IRecordOps;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
	/**
	 * Set on the bean's context only for the length of each bean call and reset to null
	 * afterwards, so code that reads the context during the call sees ICMSOpsRemote.
	 */
	private static final Class bIClass = ICMSOpsRemote.class;
	/**
	 * One descriptor per remote operation. Each method copies its own field into _eo_md and passes
	 * it to both __WL_preInvoke and the EJBContextHandler, so the field a method picks decides
	 * which operation the container sees.
	 */
	public static MethodDescriptor md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS;
	public static MethodDescriptor md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_getDeploymentTypes_com_garderen_cms_client_common_CMSObjectType;
	public static MethodDescriptor md_eo_addObjectToGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_detachRecord_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
	public static MethodDescriptor md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectId;
	public static MethodDescriptor md_eo_placementPathExists_S;
	public static MethodDescriptor md_eo_getRecordOps;

	
/**
 * Forwards the four arguments unchanged to the bean's removeTaxonomyAssociations and returns
 * nothing; everything else here is container bookkeeping around that single call.
 */
public void removeTaxonomyAssociations(ObjectId[] _eo_parameter_p1, String[] _eo_parameter_p2, ObjectId _eo_parameter_p3, String _eo_parameter_p4) throws CMSException, RemoteException {
// Holds the latest failure, either the bean's throwable or one thrown by the retry check, and is
// what __WL_postInvokeCleanup receives. It stays null only if no pass has failed.
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_removeTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdS ;
// The arguments are placed in the handler's array in declaration order. __WL_preInvoke runs before
// any bean is touched and yields the wrapper that later supplies the bean.
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1, _eo_parameter_p2, _eo_parameter_p3, _eo_parameter_p4}));
boolean _eo_invocation_okay = false;
// do-while makes the bean call happen at least once; the loop repeats only while
// __WL_postInvokeTxRetry returns true.
do {
// The bean is read from the wrapper on every pass, not once before the loop.
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   // Saved so the finally block can put the bean's previous method state back, whatever the bean
   // call does.
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   // pushBean here and popBean in the finally block bracket the bean call, so the helper's stack
   // is popped on both normal and failing exits.
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   // Assigned only after the push and the state change, so if any step before it throws,
   // _eo_context stays null and the finally block skips clearing the interface class.
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   _eo_bi.removeTaxonomyAssociations(_eo_parameter_p1, _eo_parameter_p2, _eo_parameter_p3, _eo_parameter_p4);
   } catch (Throwable e) {
   // Every throwable, Errors included, is recorded instead of propagated, so the restore steps and
   // the retry decision always run.
   _eo_t = e;
   } finally {
   // Restores in the reverse order of setup: the interface class first, then the method state,
   // then the pushed bean.
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   // True means the whole bean call runs again; false ends the loop. If this check throws, its
   // throwable replaces the recorded failure and the loop ends.
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
// Runs once after the loop with the last recorded failure. Only Exceptions are caught below, so an
// Error thrown here propagates unchanged.
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
// RemoteException and CMSException keep their types because the method declares them. Any other
// Exception, for example an IllegalStateException, becomes an UnexpectedException whose message
// names this bean method, adds a line break and then the full stack trace text.
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeTaxonomyAssociations():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
}

/**
 * Same sequence as removeTaxonomyAssociations with two ObjectId arguments. No result is kept, so
 * success shows only as a normal return.
 */
public void removeScheduledWorkflow(ObjectId _eo_parameter_p1, ObjectId _eo_parameter_p2) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_removeScheduledWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId ;
// Both ids go into the handler's array in parameter order, matching the order of the bean call
// below.
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1, _eo_parameter_p2}));
boolean _eo_invocation_okay = false;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   _eo_bi.removeScheduledWorkflow(_eo_parameter_p1, _eo_parameter_p2);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   // A retried pass calls removeScheduledWorkflow again with the same two ids.
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
// The message names removeScheduledWorkflow, so a wrapped failure can be traced to this operation.
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeScheduledWorkflow():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
}

/**
 * Returns the String array produced by the bean's last successful pass.
 */
public String[] getDeploymentTypes(CMSObjectType _eo_parameter_p1) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_getDeploymentTypes_com_garderen_cms_client_common_CMSObjectType ;
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1}));
boolean _eo_invocation_okay = false;
// Declared outside the loop so that the value survives it. A pass whose bean call throws leaves it
// unchanged, so it keeps null or a value from an earlier pass.
String[] _eo_b_result = null;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   // The assignment happens only when the bean returns normally.
   _eo_b_result = _eo_bi.getDeploymentTypes(_eo_parameter_p1);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getDeploymentTypes():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
// Reached only when __WL_postInvokeCleanup completes without throwing.
return _eo_b_result;
}

/**
 * The two ObjectId values appear in the same order in the handler array and in the bean call. Both
 * places must change together if the parameters change.
 */
public void addObjectToGroup(ObjectId _eo_parameter_p1, ObjectId _eo_parameter_p2) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_addObjectToGroup_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId ;
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1, _eo_parameter_p2}));
boolean _eo_invocation_okay = false;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   _eo_bi.addObjectToGroup(_eo_parameter_p1, _eo_parameter_p2);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   // Same retry rule: true repeats the bean call with the same two ids.
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addObjectToGroup():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
}

/**
 * Single-argument form: the handler array holds just the one ObjectId.
 */
public void detachRecord(ObjectId _eo_parameter_p1) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_detachRecord_com_garderen_cms_client_common_ObjectId ;
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1}));
boolean _eo_invocation_okay = false;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   _eo_bi.detachRecord(_eo_parameter_p1);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   // A throw from the retry check ends the loop, and that throwable is what cleanup receives.
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.detachRecord():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
}

/**
 * Returns the CMSObject array built by the bean for the given bundles, flag and bulk request.
 */
public CMSObject[] createObjects(CMSObjectBundle[] _eo_parameter_p1, boolean _eo_parameter_p2, BulkRequest _eo_parameter_p3) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest ;
// The boolean is boxed with new Boolean because the handler array holds only Objects. For example,
// true is stored as a Boolean object, while the bean call below still receives the primitive.
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1, new Boolean(_eo_parameter_p2), _eo_parameter_p3}));
boolean _eo_invocation_okay = false;
// Holds the objects from the last pass whose bean call returned normally, and is null until then.
CMSObject[] _eo_b_result = null;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   // All three parameters reach the bean exactly as received; only the handler's copy of the flag
   // is boxed.
   _eo_b_result = _eo_bi.createObjects(_eo_parameter_p1, _eo_parameter_p2, _eo_parameter_p3);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createObjects():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
// Returned only after cleanup has completed without throwing.
return _eo_b_result;
}

/**
 * Passes the single id to the bean's purgeDeletedObject and returns nothing. It follows the same
 * retry and cleanup sequence as the other void operations.
 */
public void purgeDeletedObject(ObjectId _eo_parameter_p1) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectId ;
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1}));
boolean _eo_invocation_okay = false;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   // If this throws, the throwable is recorded and the retry check decides whether
   // purgeDeletedObject runs again.
   _eo_bi.purgeDeletedObject(_eo_parameter_p1);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.purgeDeletedObject():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
}

/**
 * Returns the bean's answer for the given path string.
 */
public boolean placementPathExists(String _eo_parameter_p1) throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_placementPathExists_S ;
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] { _eo_parameter_p1}));
boolean _eo_invocation_okay = false;
// Starts as false and is overwritten only when the bean call returns normally.
boolean _eo_b_result = false;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   // The primitive result is stored directly, so no boxing takes place on the return path.
   _eo_b_result = _eo_bi.placementPathExists(_eo_parameter_p1);
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.placementPathExists():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
// The value from the final pass, or the initial false if no pass completed the bean call.
return _eo_b_result;
}

/**
 * Takes no arguments and returns the IRecordOps object that the bean hands back.
 */
public IRecordOps getRecordOps() throws CMSException, RemoteException {
Throwable _eo_t = null;
Object _eo_sys_ex = null;
MethodDescriptor _eo_md = md_eo_getRecordOps ;
// With no parameters, the handler receives an empty array rather than null.
InvocationWrapper _eo_iw = (InvocationWrapper) super.__WL_preInvoke(_eo_md, new EJBContextHandler(_eo_md,new Object[] {}));
boolean _eo_invocation_okay = false;
// Null until a pass's bean call returns normally.
IRecordOps _eo_b_result = null;
do {
CMSOps_wap7s2_Intf _eo_bi = (CMSOps_wap7s2_Intf) _eo_iw.getBean();
   int _eo_old_methodState = _eo_bi.__WL_getMethodState();
   WLSessionEJBContext _eo_context = null;
   try {
   AllowedMethodsHelper.pushBean(_eo_bi);
   _eo_bi.__WL_setMethodState(128);
   _eo_context = (WLSessionEJBContext) _eo_bi.__WL_getEJBContext();
   _eo_context.setBusinessInterfaceClass(bIClass);
   // Whatever object the bean returns is passed through as is, with no wrapping.
   _eo_b_result = _eo_bi.getRecordOps();
   } catch (Throwable e) {
   _eo_t = e;
   } finally {
   if (_eo_context != null) _eo_context.setBusinessInterfaceClass(null);
   _eo_bi.__WL_setMethodState(_eo_old_methodState);
   AllowedMethodsHelper.popBean();
 }
   try {
   _eo_invocation_okay = super.__WL_postInvokeTxRetry(_eo_iw, _eo_t);
   } catch (Throwable x) { /* invocation failed */ _eo_invocation_okay = false; _eo_t = x; }
} while (_eo_invocation_okay);
try {
super.__WL_postInvokeCleanup(_eo_iw, _eo_t);
} catch (Exception e) {
if (e instanceof RemoteException) throw (RemoteException) e;
if (e instanceof CMSException) throw (CMSException) e;
throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getRecordOps():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), e); }
// Returned after cleanup; callers receive the value from the last completed pass.
return _eo_b_result;
}

}
