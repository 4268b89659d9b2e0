/*
 * Client-side proxy that forwards each interface method to a remote object through a
 * RemoteReference. Every business method packs its arguments into an Object array and passes them
 * to invoke, together with a descriptor and the reflective Method at a fixed index. It then casts
 * or unboxes the reply. The Method table and all descriptors are static: the first constructor
 * call builds them once, under the class lock, and every instance shares them. Each call rethrows
 * Errors, RuntimeExceptions and the checked exceptions its signature declares, and wraps any other
 * Throwable in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Each public method is final and does no work locally beyond marshalling arguments and the reply.
 * Besides the remote interface, the class implements StubInfoIntf through getStubInfo and
 * BusinessObject through _WL_getBusinessObjectHandle.
 */
public final class ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteImpl_1033_WLStub
			extends Stub 
			implements StubInfoIntf, ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf, BusinessObject{

	/**
	 * Set to true only as the last step of ensureInitialized, so a caller that sees it true finds
	 * every descriptor field already assigned. Nothing in the class sets it back to false.
	 */
	private static boolean initialized = false;
	/**
	 * Holds the reflective methods of the stub's interfaces in the order
	 * Utilities.getRemoteRMIMethods returns them. Positions 0 through 30 are read below, so the
	 * array must hold at least 31 entries, or building the descriptors throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Method[] remoteMethods;

	/**
	 * One descriptor per remote method, each built from remoteMethods at a fixed index. The index
	 * used for a field in ensureInitialized and the index its business method passes to invoke
	 * must stay the same, or calls are sent with a mismatched descriptor and Method.
	 */
	private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
	/**
	 * Loaded by the first descriptor built in ensureInitialized and reused by every later
	 * descriptor through the null check in each ternary, so the class name is resolved only until
	 * the first success.
	 */
	private static Class contentInstanceOpsRemoteIntfClass;
	private static RuntimeMethodDescriptor asManagedObjectRefDescriptor;
	private static RuntimeMethodDescriptor asManagedObjectVCMRefDescriptor;
	private static RuntimeMethodDescriptor commitDescriptor;
	private static RuntimeMethodDescriptor deleteDescriptor;
	private static RuntimeMethodDescriptor expireFromCacheDescriptor;
	private static RuntimeMethodDescriptor exportXMLDescriptor;
	private static RuntimeMethodDescriptor exportXMLLocalDescriptor;
	private static RuntimeMethodDescriptor filterRefsForCurrentStageDescriptor;
	private static RuntimeMethodDescriptor findByContentManagementIdDescriptor;
	/**
	 * Overloads get separate descriptors: the RequestParameters form of findByContentManagementId
	 * uses index 10, while the single-argument form uses index 9.
	 */
	private static RuntimeMethodDescriptor findByContentManagementIdWithParametersDescriptor;
	private static RuntimeMethodDescriptor findByContentManagementIdsDescriptor;
	private static RuntimeMethodDescriptor findByContentManagementIdsWithParametersDescriptor;
	private static RuntimeMethodDescriptor findByIdDescriptor;
	private static RuntimeMethodDescriptor findByIdWithParametersDescriptor;
	private static RuntimeMethodDescriptor findByIdsDescriptor;
	private static RuntimeMethodDescriptor findByIdsWithParametersDescriptor;
	private static RuntimeMethodDescriptor findManagedObjectsByQueryDescriptor;
	private static RuntimeMethodDescriptor findManagedObjectsByQueryWithParametersDescriptor;
	private static RuntimeMethodDescriptor getAllCapabilitiesDescriptor;
	private static RuntimeMethodDescriptor getNewCapabilitiesDescriptor;
	private static RuntimeMethodDescriptor getReferredManagedObjectsDescriptor;
	private static RuntimeMethodDescriptor getReferringManagedObjectsDescriptor;
	private static RuntimeMethodDescriptor hasReferencesDescriptor;
	private static RuntimeMethodDescriptor importXMLDescriptor;
	/**
	 * Used by the importXML overload that takes a String and a boolean (index 25), as distinct
	 * from the StreamOps overload at index 24.
	 */
	private static RuntimeMethodDescriptor importXMLFromStringDescriptor;
	private static RuntimeMethodDescriptor importXMLLocalDescriptor;
	private static RuntimeMethodDescriptor isReferencedDescriptor;
	private static RuntimeMethodDescriptor loadReferenceDataDescriptor;
	private static RuntimeMethodDescriptor toXMLDescriptor;
	private static RuntimeMethodDescriptor touchDescriptor;

	/**
	 * Kept so getStubInfo can return exactly the object the stub was constructed with.
	 */
	private final StubInfo stubinfo;
	/**
	 * Target of every invoke call in this class. It is copied from the StubInfo once in the
	 * constructor and never replaced.
	 */
	private final RemoteReference remoteRef;

//-------------------------------------------------------------------------

	public ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteImpl_1033_WLStub(
StubInfo info){
	// The superclass receives the same StubInfo; the fields below are then derived from it.
	super(info);

	stubinfo = info;
	// Read once here so each business method can call invoke without going back through the
	// StubInfo.
	remoteRef = stubinfo.getRemoteRef();

	// Runs before the constructor returns, so no business method on any instance can see null
	// descriptors. Only the first stub to reach this point builds them, using its own StubInfo's
	// interfaces, timeouts and object ID. Later stubs share those values rather than supplying
	// their own.
	ensureInitialized(stubinfo);
}

//-------------------------------------------------------------------------

	public StubInfo getStubInfo(){
	// Returns the StubInfo passed to the constructor, not a copy.
	return stubinfo;
}

//-------------------------------------------------------------------------

	private static synchronized void ensureInitialized(StubInfo stubinfo_param){

	// Checked while holding the class lock, because the method is static synchronized, so two
	// constructors running at once cannot both build the table. Every later call returns here and
	// ignores its argument.
	if(initialized){
		return;
	}

	// Built from the interfaces listed in the first stub's StubInfo. Every later stub reuses this
	// array and indexes into it.
	remoteMethods = Utilities.getRemoteRMIMethods(stubinfo_param.getInterfaces());

	// Each descriptor pairs the Method at one index with the interface Class, four fixed flags,
	// the timeout the StubInfo reports for that Method, and the remote reference's object ID.
	// Index 0 serves _WL_getBusinessObjectHandle. The ternary resolves the interface Class here on
	// first use, and the later ternaries find the field already set.
	getBusinessObjectHandleDescriptor = 
		new MethodDescriptor(remoteMethods[0], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[0]), stubinfo_param.getRemoteRef().getObjectID());

	// Index 1; asManagedObjectRef passes the same index to invoke. Every following assignment
	// follows the same pattern with the next index.
	asManagedObjectRefDescriptor = 
		new MethodDescriptor(remoteMethods[1], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[1]), stubinfo_param.getRemoteRef().getObjectID());

	asManagedObjectVCMRefDescriptor = 
		new MethodDescriptor(remoteMethods[2], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[2]), stubinfo_param.getRemoteRef().getObjectID());

	commitDescriptor = 
		new MethodDescriptor(remoteMethods[3], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[3]), stubinfo_param.getRemoteRef().getObjectID());

	deleteDescriptor = 
		new MethodDescriptor(remoteMethods[4], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[4]), stubinfo_param.getRemoteRef().getObjectID());

	expireFromCacheDescriptor = 
		new MethodDescriptor(remoteMethods[5], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[5]), stubinfo_param.getRemoteRef().getObjectID());

	exportXMLDescriptor = 
		new MethodDescriptor(remoteMethods[6], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[6]), stubinfo_param.getRemoteRef().getObjectID());

	exportXMLLocalDescriptor = 
		new MethodDescriptor(remoteMethods[7], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[7]), stubinfo_param.getRemoteRef().getObjectID());

	filterRefsForCurrentStageDescriptor = 
		new MethodDescriptor(remoteMethods[8], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[8]), stubinfo_param.getRemoteRef().getObjectID());

	findByContentManagementIdDescriptor = 
		new MethodDescriptor(remoteMethods[9], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[9]), stubinfo_param.getRemoteRef().getObjectID());

	findByContentManagementIdWithParametersDescriptor = 
		new MethodDescriptor(remoteMethods[10], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[10]), stubinfo_param.getRemoteRef().getObjectID());

	findByContentManagementIdsDescriptor = 
		new MethodDescriptor(remoteMethods[11], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[11]), stubinfo_param.getRemoteRef().getObjectID());

	findByContentManagementIdsWithParametersDescriptor = 
		new MethodDescriptor(remoteMethods[12], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[12]), stubinfo_param.getRemoteRef().getObjectID());

	// Index 13 is the single-argument findById; its RequestParameters overload takes index 14 just
	// below.
	findByIdDescriptor = 
		new MethodDescriptor(remoteMethods[13], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[13]), stubinfo_param.getRemoteRef().getObjectID());

	findByIdWithParametersDescriptor = 
		new MethodDescriptor(remoteMethods[14], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[14]), stubinfo_param.getRemoteRef().getObjectID());

	findByIdsDescriptor = 
		new MethodDescriptor(remoteMethods[15], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[15]), stubinfo_param.getRemoteRef().getObjectID());

	findByIdsWithParametersDescriptor = 
		new MethodDescriptor(remoteMethods[16], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[16]), stubinfo_param.getRemoteRef().getObjectID());

	findManagedObjectsByQueryDescriptor = 
		new MethodDescriptor(remoteMethods[17], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[17]), stubinfo_param.getRemoteRef().getObjectID());

	findManagedObjectsByQueryWithParametersDescriptor = 
		new MethodDescriptor(remoteMethods[18], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[18]), stubinfo_param.getRemoteRef().getObjectID());

	getAllCapabilitiesDescriptor = 
		new MethodDescriptor(remoteMethods[19], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[19]), stubinfo_param.getRemoteRef().getObjectID());

	getNewCapabilitiesDescriptor = 
		new MethodDescriptor(remoteMethods[20], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[20]), stubinfo_param.getRemoteRef().getObjectID());

	getReferredManagedObjectsDescriptor = 
		new MethodDescriptor(remoteMethods[21], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[21]), stubinfo_param.getRemoteRef().getObjectID());

	getReferringManagedObjectsDescriptor = 
		new MethodDescriptor(remoteMethods[22], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[22]), stubinfo_param.getRemoteRef().getObjectID());

	hasReferencesDescriptor = 
		new MethodDescriptor(remoteMethods[23], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[23]), stubinfo_param.getRemoteRef().getObjectID());

	importXMLDescriptor = 
		new MethodDescriptor(remoteMethods[24], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[24]), stubinfo_param.getRemoteRef().getObjectID());

	importXMLFromStringDescriptor = 
		new MethodDescriptor(remoteMethods[25], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[25]), stubinfo_param.getRemoteRef().getObjectID());

	importXMLLocalDescriptor = 
		new MethodDescriptor(remoteMethods[26], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[26]), stubinfo_param.getRemoteRef().getObjectID());

	isReferencedDescriptor = 
		new MethodDescriptor(remoteMethods[27], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[27]), stubinfo_param.getRemoteRef().getObjectID());

	loadReferenceDataDescriptor = 
		new MethodDescriptor(remoteMethods[28], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[28]), stubinfo_param.getRemoteRef().getObjectID());

	toXMLDescriptor = 
		new MethodDescriptor(remoteMethods[29], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[29]), stubinfo_param.getRemoteRef().getObjectID());

	// Index 30 is the highest one read; touch passes the same index when it calls invoke.
	touchDescriptor = 
		new MethodDescriptor(remoteMethods[30], (contentInstanceOpsRemoteIntfClass == null) ? (contentInstanceOpsRemoteIntfClass = loadClass("com.garderen.as.server.logic.cm.ContentInstanceOps_w9v3qu_IContentInstanceOpsRemoteIntf")) : contentInstanceOpsRemoteIntfClass, false, true, false, false, stubinfo_param.getTimeOut(remoteMethods[30]), stubinfo_param.getRemoteRef().getObjectID());

	// Set only after all 31 descriptors are assigned. If loadClass or a MethodDescriptor
	// constructor throws first, the flag stays false and the next constructor call retries the
	// whole build from the start.
	initialized = true;
}

//-------------------------------------------------------------------------

	static Class loadClass(String className){
	// Resolves a class by name with Class.forName. A ClassNotFoundException becomes a
	// NoClassDefFoundError that carries only the original message. That unchecked Error propagates
	// out of ensureInitialized and the constructor, so building the stub fails.
	try{
	return Class.forName(className);
	}catch(ClassNotFoundException e){
	throw new NoClassDefFoundError(e.getMessage());
	}
}

//-------------------------------------------------------------------------

	public final BusinessHandle _WL_getBusinessObjectHandle()
		throws RemoteException {

	// Sends an empty argument array with the descriptor and Method at index 0 and casts the reply
	// to BusinessHandle. Because only RemoteException is declared, any other checked Throwable
	// from invoke falls through to the final catch.
	try{
	Object[] params = new Object[0] ;
	// The first argument to invoke is null in every method of this class. The per-method settings
	// travel in the descriptor instead.
	Object objReturn = remoteRef.invoke(null, getBusinessObjectHandleDescriptor, params, remoteMethods[0]);
	return (BusinessHandle)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Forwards one ManagedObjectVCMRef through index 1 and casts the reply to ManagedObjectRef. A
	// null reply casts to null and is returned as is.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, asManagedObjectRefDescriptor, params, remoteMethods[1]);
	return (ManagedObjectRef)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// The reverse conversion of asManagedObjectRef: one ManagedObjectRef goes out through index 2,
	// and the reply is cast to ManagedObjectVCMRef.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, asManagedObjectVCMRefDescriptor, params, remoteMethods[2]);
	return (ManagedObjectVCMRef)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject commit(ManagedObject param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Sends the ManagedObject through index 3 and returns the object held in the reply, cast to
	// ManagedObject. It does not return the argument, so callers should use the returned value.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, commitDescriptor, params, remoteMethods[3]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final void delete(ManagedObject param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 4. The method has no return value, so whatever invoke returns is discarded. The method
	// returns normally only when invoke does not throw.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	remoteRef.invoke(null, deleteDescriptor, params, remoteMethods[4]);
	return ;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final void expireFromCache(ManagedObjectVCMRef[] param) throws ApplicationException,AuthorizationException,RemoteException {

	// The whole ManagedObjectVCMRef array goes in as a single element, so params has length 1
	// whatever the array size. No ValidationException is declared, so any checked exception
	// outside the listed three is wrapped by the last catch.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	remoteRef.invoke(null, expireFromCacheDescriptor, params, remoteMethods[5]);
	return ;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final StreamOps exportXML(ManagedObject param1,IExportXMLControl param2) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 6 with two arguments in declaration order: the ManagedObject at position 0 and the
	// IExportXMLControl at position 1. The reply is cast to StreamOps.
	try{
	Object[] params = new Object[2] ;
	params[0] = param1;
	params[1] = param2;
	Object objReturn = remoteRef.invoke(null, exportXMLDescriptor, params, remoteMethods[6]);
	return (StreamOps)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final void exportXMLLocal(ManagedObject param1,Writer param2,IExportXMLControl param3) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 7 with three arguments: the ManagedObject, the Writer and the IExportXMLControl, at
	// positions 0, 1 and 2. The reply is discarded because the method returns nothing.
	try{
	Object[] params = new Object[3] ;
	params[0] = param1;
	params[1] = param2;
	params[2] = param3;
	remoteRef.invoke(null, exportXMLLocalDescriptor, params, remoteMethods[7]);
	return ;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 8. The cast needs the reply's runtime array type to be ManagedObjectRef[] or a
	// subtype. A plain Object[] reply would raise ClassCastException, which the RuntimeException
	// catch rethrows.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, filterRefsForCurrentStageDescriptor, params, remoteMethods[8]);
	return (ManagedObjectRef[])objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject findByContentManagementId(ManagedObjectVCMRef param) throws ApplicationException,ValidationException,RemoteException {

	// Index 9 with one ManagedObjectVCMRef. Only ApplicationException, ValidationException and
	// RemoteException are declared here, so an AuthorizationException, if checked, would arrive
	// wrapped in RemoteRuntimeException.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, findByContentManagementIdDescriptor, params, remoteMethods[9]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject findByContentManagementId(ManagedObjectVCMRef param1,RequestParameters param2) throws ApplicationException,ValidationException,RemoteException {

	// Index 10, the overload that also carries RequestParameters at position 1; it otherwise
	// behaves like the one-argument form.
	try{
	Object[] params = new Object[2] ;
	params[0] = param1;
	params[1] = param2;
	Object objReturn = remoteRef.invoke(null, findByContentManagementIdWithParametersDescriptor, params, remoteMethods[10]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] param) throws ApplicationException,ValidationException,RemoteException {

	// Index 11. The array is sent as one element, and the reply is cast to IPagingList rather than
	// to an array.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, findByContentManagementIdsDescriptor, params, remoteMethods[11]);
	return (IPagingList)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] param1,RequestParameters param2) throws ApplicationException,ValidationException,RemoteException {

	// Index 12 with the reference array at position 0 and RequestParameters at position 1; the
	// reply is cast to IPagingList.
	try{
	Object[] params = new Object[2] ;
	params[0] = param1;
	params[1] = param2;
	Object objReturn = remoteRef.invoke(null, findByContentManagementIdsWithParametersDescriptor, params, remoteMethods[12]);
	return (IPagingList)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject findById(ManagedObjectRef param) throws ApplicationException,ValidationException,RemoteException {

	// Index 13 with one ManagedObjectRef. The same three checked exceptions as
	// findByContentManagementId are declared and rethrown.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, findByIdDescriptor, params, remoteMethods[13]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject findById(ManagedObjectRef param1,RequestParameters param2) throws ApplicationException,ValidationException,RemoteException {

	// Index 14, adding RequestParameters at position 1.
	try{
	Object[] params = new Object[2] ;
	params[0] = param1;
	params[1] = param2;
	Object objReturn = remoteRef.invoke(null, findByIdWithParametersDescriptor, params, remoteMethods[14]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final IPagingList findByIds(ManagedObjectRef[] param) throws ApplicationException,ValidationException,RemoteException {

	// Index 15 with one ManagedObjectRef array sent as a single element; the reply is cast to
	// IPagingList.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, findByIdsDescriptor, params, remoteMethods[15]);
	return (IPagingList)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final IPagingList findByIds(ManagedObjectRef[] param1,RequestParameters param2) throws ApplicationException,ValidationException,RemoteException {

	// Index 16 with the reference array and RequestParameters, in that order.
	try{
	Object[] params = new Object[2] ;
	params[0] = param1;
	params[1] = param2;
	Object objReturn = remoteRef.invoke(null, findByIdsWithParametersDescriptor, params, remoteMethods[16]);
	return (IPagingList)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final IPagingList findManagedObjectsByQuery(ObjectTypeRef param1,String param2,String param3,Object[] param4) throws ApplicationException,RemoteException {

	// Index 17 with four arguments in declaration order. The Object[] param4 is stored as one
	// element rather than spread, so a three-value param4 still gives params a length of 4.
	try{
	Object[] params = new Object[4] ;
	params[0] = param1;
	params[1] = param2;
	params[2] = param3;
	params[3] = param4;
	Object objReturn = remoteRef.invoke(null, findManagedObjectsByQueryDescriptor, params, remoteMethods[17]);
	return (IPagingList)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final IPagingList findManagedObjectsByQuery(ObjectTypeRef param1,String param2,String param3,Object[] param4,RequestParameters param5) throws ApplicationException,RemoteException {

	// Index 18, the five-argument form with RequestParameters last; params has length 5.
	try{
	Object[] params = new Object[5] ;
	params[0] = param1;
	params[1] = param2;
	params[2] = param3;
	params[3] = param4;
	params[4] = param5;
	Object objReturn = remoteRef.invoke(null, findManagedObjectsByQueryWithParametersDescriptor, params, remoteMethods[18]);
	return (IPagingList)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final Capability[] getAllCapabilities() throws RemoteException {

	// Index 19 with no arguments. Only RemoteException is declared, and the reply must be a
	// Capability[] at runtime or the cast throws.
	try{
	Object[] params = new Object[0] ;
	Object objReturn = remoteRef.invoke(null, getAllCapabilitiesDescriptor, params, remoteMethods[19]);
	return (Capability[])objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final Capability[] getNewCapabilities() throws RemoteException {

	// Index 20, same shape as getAllCapabilities but through its own descriptor.
	try{
	Object[] params = new Object[0] ;
	Object objReturn = remoteRef.invoke(null, getNewCapabilitiesDescriptor, params, remoteMethods[20]);
	return (Capability[])objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 21. One ManagedObjectVCMRef goes out, and the reply is cast to ManagedObjectVCMRef[].
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, getReferredManagedObjectsDescriptor, params, remoteMethods[21]);
	return (ManagedObjectVCMRef[])objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 22, same argument and result types as getReferredManagedObjects but a separate
	// descriptor and Method.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, getReferringManagedObjectsDescriptor, params, remoteMethods[22]);
	return (ManagedObjectVCMRef[])objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final boolean hasReferences(ManagedObjectVCMRef param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 23. The reply is unboxed from Boolean. A null reply raises NullPointerException inside
	// the try, and the RuntimeException catch rethrows it unchanged.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, hasReferencesDescriptor, params, remoteMethods[23]);
	return ((Boolean)objReturn).booleanValue();
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject importXML(ObjectTypeRef param1,StreamOps param2,IImportXMLControl param3) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 24 with the ObjectTypeRef, StreamOps and IImportXMLControl at positions 0, 1 and 2;
	// the reply is cast to ManagedObject.
	try{
	Object[] params = new Object[3] ;
	params[0] = param1;
	params[1] = param2;
	params[2] = param3;
	Object objReturn = remoteRef.invoke(null, importXMLDescriptor, params, remoteMethods[24]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject importXML(ObjectTypeRef param1,String param2,boolean param3) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 25, the overload taking a String and a boolean. It has the same result type and
	// declared exceptions as the StreamOps form.
	try{
	Object[] params = new Object[3] ;
	params[0] = param1;
	params[1] = param2;
	// The boolean must be boxed because params is an Object array; invoke receives a Boolean
	// object, not a primitive.
	params[2] = new Boolean(param3);
	Object objReturn = remoteRef.invoke(null, importXMLFromStringDescriptor, params, remoteMethods[25]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject importXMLLocal(ObjectTypeRef param1,Reader param2,IImportXMLControl param3) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 26 with a Reader at position 1 in place of a StreamOps; otherwise the same marshalling
	// as importXML.
	try{
	Object[] params = new Object[3] ;
	params[0] = param1;
	params[1] = param2;
	params[2] = param3;
	Object objReturn = remoteRef.invoke(null, importXMLLocalDescriptor, params, remoteMethods[26]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final boolean isReferenced(ManagedObjectVCMRef param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 27, unboxed exactly like hasReferences, so a null reply likewise ends in a
	// NullPointerException.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, isReferencedDescriptor, params, remoteMethods[27]);
	return ((Boolean)objReturn).booleanValue();
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final ManagedObject loadReferenceData(ManagedObject param) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 28. One ManagedObject goes out, and the ManagedObject from the reply is returned.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, loadReferenceDataDescriptor, params, remoteMethods[28]);
	return (ManagedObject)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final String toXML(ManagedObject param) throws ApplicationException,RemoteException {

	// Index 29. The reply is cast to String. Only ApplicationException and RemoteException are
	// declared, so fewer checked types pass through unwrapped than in most methods here.
	try{
	Object[] params = new Object[1] ;
	params[0] = param;
	Object objReturn = remoteRef.invoke(null, toXMLDescriptor, params, remoteMethods[29]);
	return (String)objReturn;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

	public final void touch(ManagedObject param1,TouchRequestParameters param2) throws ApplicationException,AuthorizationException,ValidationException,RemoteException {

	// Index 30 with the ManagedObject and TouchRequestParameters in that order. The reply is
	// discarded, and the method returns normally only if invoke does not throw.
	try{
	Object[] params = new Object[2] ;
	params[0] = param1;
	params[1] = param2;
	remoteRef.invoke(null, touchDescriptor, params, remoteMethods[30]);
	return ;
	}catch(Error e){
		throw e;
	}catch(RuntimeException e){
		throw e;
	}catch(ApplicationException e){
		throw e;
	}catch(AuthorizationException e){
		throw e;
	}catch(ValidationException e){
		throw e;
	}catch(RemoteException e){
		throw e;
	}catch(Throwable t){
		throw new RemoteRuntimeException("Unexpected Exception", t);
	}
}

//-------------------------------------------------------------------------

}
