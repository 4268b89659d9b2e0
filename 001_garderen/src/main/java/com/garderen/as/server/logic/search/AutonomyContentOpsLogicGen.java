package com.garderen.as.server.logic.search;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.client.javabean.pluggable.IAutonomyContentOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;


/**
 *  AutonomyContent Operations Logic for Search 
 *  These operations extend the default API set. 
 */
public class AutonomyContentOpsLogicGen 
	extends AutonomyContentOpsLogic 
	implements IAutonomyContentOps
{
	/* Loggers */
	private static final ContextLogger __logger = LoggingManager.getContextLogger(((AutonomyContentOpsLogicGen.autonomyContentOpsLogicGenClass == null) ? 
		(autonomyContentOpsLogicGenClass = loadClass("com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen")) : AutonomyContentOpsLogicGen.autonomyContentOpsLogicGenClass));

	/* Create an instance of the ManagedObjectOpsLogic */
	private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();

	/* Create an instance of the AuthorizationOpsLogic for permission checks */
	private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

	/* Authorization capabilities for managed objects */
	private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
	private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
	private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
	private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
	private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
	private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
	private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

	/**
	 * commit() commits an unmanaged object.
	 * @param umObj The unmanaged object to be committed
	 * @return The committed unmanaged object
	 */
	public UnmanagedObject commit(UnmanagedObject umObj)
		throws ApplicationException, AuthorizationException, ValidationException 
	{ 
		// Every public method here wraps the call to super in the same way. It writes debug entry
		// and exit lines, times the call under a per-method key, and counts failures under that
		// key. The checked exceptions the method declares are rethrown unchanged, and anything
		// else is wrapped. The isDebugEnabled guard keeps parameter logging from running when
		// debug is off.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- commit(UnmanagedObject umObj)");
			DebugUtil.logParam(__logger,"commit","umObj",umObj);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key carries the UnmanagedObjectOpsLogicGen name, not this class's name. Its
		// duration and failure monitors are looked up under that name.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
		// This is declared outside the try so it can be returned after the finally block has
		// stopped the timer.
		UnmanagedObject __retValue = null;
		try {
			// Starting the timer inside the try means an exception from the monitor lookup is also
			// counted and wrapped. The timer then stays null, which the finally block accepts.
			__timer = __reportStartToMonitor(__key);
			__retValue = super.commit(umObj);
	} catch (AuthorizationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			// Runtime exceptions and any undeclared checked exception are wrapped with this class
			// as the source. The original is kept as the cause.
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		// This runs on success and on failure, so failed calls also add their elapsed time to the
		// duration monitor.
		__reportStopToMonitor(__timer);
	}
		// The LOG_END line is written only when the call returns normally. An exception leaves a
		// LOG_BEGIN with no matching end in the debug log.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- commit(UnmanagedObject umObj)");
		}
		return __retValue;
	}

	/**
	 * delete() deletes an unmanaged object.
	 * @param umObj The unmanaged object to be deleted
	 */
	public void delete(UnmanagedObject umObj)
		throws ApplicationException, AuthorizationException 
	{ 
		// This method has no ValidationException catch. A ValidationException from super is
		// therefore counted and reaches the caller wrapped in ApplicationException.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- delete(UnmanagedObject umObj)");
			DebugUtil.logParam(__logger,"delete","umObj",umObj);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// Like commit, this key uses the UnmanagedObjectOpsLogicGen name, so delete timings are
		// recorded under that name.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)";
		try {
			__timer = __reportStartToMonitor(__key);
			// There is no return value, so nothing is carried past the finally block.
			super.delete(umObj);
	} catch (AuthorizationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- delete(UnmanagedObject umObj)");
		}
	}

	/**
	 * findByContentManagementId() finds an object via a ManagedObjectVCMRef.
	 * @param vcmRef The ref of the AutonomyContent that is to be found 
	 * @return The AutonomyContent with ref of ManagedObjectVCMRef 
	 */
	public AutonomyContent findByContentManagementId(ManagedObjectVCMRef vcmRef)
		throws ApplicationException, ValidationException 
	{ 
		// Lookup by content management id. No AuthorizationException catch exists here, so one
		// raised by super arrives wrapped in ApplicationException.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef vcmRef)");
			DebugUtil.logParam(__logger,"findByContentManagementId","vcmRef",vcmRef);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// The key includes the parameter list, so each overload has its own timer and failure
		// counter. For example, the two findByContentManagementId keys differ only by the
		// ",RequestParameters parms" suffix.
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef vcmRef)";
		AutonomyContent __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			// A null result from super is passed back as null.
			__retValue = super.findByContentManagementId(vcmRef);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef vcmRef)");
		}
		return __retValue;
	}

	/**
	 * findByContentManagementId() finds an object via a ManagedObjectVCMRef.
	 * @param vcmRef The ref of the AutonomyContent that is to be found 
	 * @param parms The RequestParameters to apply to the find results
	 * @return The AutonomyContent with ref of ManagedObjectVCMRef 
	 */
	public AutonomyContent findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument overload, but parms is passed on to super and logged
		// separately.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findByContentManagementId","vcmRef",vcmRef);
			DebugUtil.logParam(__logger,"findByContentManagementId","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key ends with ",RequestParameters parms", which keeps these timings apart from the
		// one-argument form.
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)";
		AutonomyContent __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementId(vcmRef,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findByContentManagementIds() finds objects via a array of ManagedObjectVCMRefs
	 * @param vcmRefs The refs of the AutonomyContent that are to be found 
	 * @return The IPagingList of AutonomyContent objects which are referenced by the ref array
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
		throws ApplicationException, ValidationException 
	{ 
		// A batch lookup over an array of refs. The array is logged as one parameter and passed to
		// super without being checked.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(__logger,"findByContentManagementIds","vcmRefs",vcmRefs);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key is distinct from the overload with RequestParameters.
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementIds(vcmRefs);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)");
		}
		return __retValue;
	}

	/**
	 * findByContentManagementIds() finds objects via a array of ManagedObjectVCMRefs
	 * @param vcmRefs The refs of the AutonomyContent that are to be found 
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects which are referenced by the ref array
	 */
	public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the array overload, with parms passed through to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findByContentManagementIds","vcmRefs",vcmRefs);
			DebugUtil.logParam(__logger,"findByContentManagementIds","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByContentManagementIds(vcmRefs,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findById() finds an unmanaged object with the held type and AppObjectId.
	 * @see UnmanagedObjectOpsLogic#findById(Class,AppObjectId)
	 */
	public UnmanagedObject findById(Class umObjectType, AppObjectId id)
		throws ApplicationException, ValidationException 
	{ 
		// A generic lookup by type and id. The type is passed through, so the result is whatever
		// super returns for that class.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id)");
			DebugUtil.logParam(__logger,"findById","umObjectType",umObjectType);
			DebugUtil.logParam(__logger,"findById","id",id);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key uses the UnmanagedObjectOpsLogicGen name, as commit and delete do. It is shared
		// with no other method in this class because the parameter list differs.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)";
		UnmanagedObject __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findById(umObjectType, id);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id)");
		}
		return __retValue;
	}

	/**
	 * findById() finds an unmanaged object with the held type and AppObjectId,
	 * applying the given RequestParameters to this find.
	 * @see UnmanagedObjectOpsLogic#findById(Class,AppObjectId,RequestParameters)
	 */
	public UnmanagedObject findById(Class umObjectType, AppObjectId id, RequestParameters reqParams)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the two-argument findById, with reqParams also passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
			DebugUtil.logParam(__logger,"findById","umObjectType",umObjectType);
			DebugUtil.logParam(__logger,"findById","id",id);
			DebugUtil.logParam(__logger,"findById","reqParams",reqParams);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// The ",RequestParameters reqParams" suffix separates this key from the two-argument form.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)";
		UnmanagedObject __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findById(umObjectType, id, reqParams);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
		}
		return __retValue;
	}

	/**
	 * findByIds() finds unmanaged objects with the held type and AppObjectId[].
	 * @see UnmanagedObjectOpsLogic#findByIds(Class, AppObjectId[])
	 */
	public IPagingList findByIds(Class umObjectType, AppObjectId[] ids)
		throws ApplicationException, ValidationException 
	{ 
		// A batch lookup by type and id array, returning a paging list rather than an array.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids)");
			DebugUtil.logParam(__logger,"findByIds","umObjectType",umObjectType);
			DebugUtil.logParam(__logger,"findByIds","ids",ids);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This is logged under the UnmanagedObjectOpsLogicGen name.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByIds(umObjectType, ids);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids)");
		}
		return __retValue;
	}

	/**
	 * findByIds() finds unmanaged objects with the held type and AppObjectId[],
	 * applying the given RequestParameters to this find.
	 * @see UnmanagedObjectOpsLogic#findByIds(Class, AppObjectId[], RequestParameters)
	 */
	public IPagingList findByIds(Class umObjectType, AppObjectId[] ids, RequestParameters reqParams)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the two-argument findByIds, with reqParams passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
			DebugUtil.logParam(__logger,"findByIds","umObjectType",umObjectType);
			DebugUtil.logParam(__logger,"findByIds","ids",ids);
			DebugUtil.logParam(__logger,"findByIds","reqParams",reqParams);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key is separate from the two-argument findByIds key.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByIds(umObjectType, ids, reqParams);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
		}
		return __retValue;
	}

	/**
	 * findByObjectType() finds all AutonomyContent of a given object type 
	 * @param objTypeRef The object type ref of the AutonomyContent that are to be found 
	 * @return The IPagingList of AutonomyContent objects of the object type 
	 */
	public IPagingList findByObjectType(ObjectTypeRef objTypeRef)
		throws ApplicationException, ValidationException 
	{ 
		// Lookup of all AutonomyContent of one object type. The ref is passed to super without
		// being checked.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByObjectType(ObjectTypeRef objTypeRef)");
			DebugUtil.logParam(__logger,"findByObjectType","objTypeRef",objTypeRef);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key uses this class's own name, unlike the generic find and commit methods.
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findByObjectType(ObjectTypeRef objTypeRef)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByObjectType(objTypeRef);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByObjectType(ObjectTypeRef objTypeRef)");
		}
		return __retValue;
	}

	/**
	 * findByObjectType() finds all AutonomyContent of a given object type 
	 * @param objTypeRef The object type ref of the AutonomyContent that are to be found 
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects of the object type 
	 */
	public IPagingList findByObjectType(ObjectTypeRef objTypeRef, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument findByObjectType, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByObjectType(ObjectTypeRef objTypeRef,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findByObjectType","objTypeRef",objTypeRef);
			DebugUtil.logParam(__logger,"findByObjectType","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findByObjectType(ObjectTypeRef objTypeRef,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findByObjectType(objTypeRef,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByObjectType(ObjectTypeRef objTypeRef,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findByQuery() finds unmanaged objects via a query.
	 * @see UnmanagedObjectOpsLogic#findByQuery(Class,String,Object[])
	 */
	public IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams)
		throws ApplicationException, ValidationException 
	{ 
		// The query text and its parameters are logged at debug level before the call, exactly as
		// given.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
			DebugUtil.logParam(__logger,"findByQuery","umObjectType",umObjectType);
			DebugUtil.logParam(__logger,"findByQuery","query",query);
			DebugUtil.logParam(__logger,"findByQuery","queryParams",queryParams);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This is logged under the UnmanagedObjectOpsLogicGen name.
		String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			// The query and its parameters are handed to super unchanged; nothing here binds,
			// checks or escapes them.
			__retValue = super.findByQuery(umObjectType, query, queryParams);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesByChannel() finds all content instances which can use the channel 
	 * @param channelRef The ref of the channel whose content instances can be found
	 * @return The IPagingList of AutonomyContent objects the channel can reference
	 */
	public IPagingList findContentInstancesByChannel(ChannelRef channelRef)
		throws ApplicationException, ValidationException 
	{ 
		// Lookup of content instances by channel. The ref is passed through unchanged.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesByChannel(ChannelRef channelRef)");
			DebugUtil.logParam(__logger,"findContentInstancesByChannel","channelRef",channelRef);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key ends with "(ChannelRef channelRef)", so it stays apart from the
		// findFilesByChannel key that takes the same argument.
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesByChannel(ChannelRef channelRef)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesByChannel(channelRef);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesByChannel(ChannelRef channelRef)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesByChannel() finds all content instances which can use the channel 
	 * @param channelRef The ref of the channel whose content instances can be found
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects the channel can reference
	 */
	public IPagingList findContentInstancesByChannel(ChannelRef channelRef, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument form, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesByChannel(ChannelRef channelRef,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findContentInstancesByChannel","channelRef",channelRef);
			DebugUtil.logParam(__logger,"findContentInstancesByChannel","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesByChannel(ChannelRef channelRef,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesByChannel(channelRef,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesByChannel(ChannelRef channelRef,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesReferencingGUID() finds all objects which embed a reference to the guid
	 * @param guid The ManagedObjectVCMRef of the object which is to be checked
	 * @return The IPagingList of AutonomyContent objects which reference the target
	 */
	public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)
		throws ApplicationException, ValidationException 
	{ 
		// Lookup of instances that refer to the given ref. The guid is passed to super unchanged.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)");
			DebugUtil.logParam(__logger,"findContentInstancesReferencingGUID","guid",guid);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		// This key is separate from the two-argument overload.
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesReferencingGUID(guid);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesReferencingGUID(ManagedObjectVCMRef guid)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesReferencingGUID() finds all objects which embed a reference to the guid
	 * @param guid The ManagedObjectVCMRef of the object which is to be checked
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects which reference the target
	 */
	public IPagingList findContentInstancesReferencingGUID(ManagedObjectVCMRef guid, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument form, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesReferencingGUID(ManagedObjectVCMRef guid,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findContentInstancesReferencingGUID","guid",guid);
			DebugUtil.logParam(__logger,"findContentInstancesReferencingGUID","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesReferencingGUID(ManagedObjectVCMRef guid,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesReferencingGUID(guid,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesReferencingGUID(ManagedObjectVCMRef guid,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesReferencingObjRef() finds all autonomycontent which embed a reference to the target 
	 * @param objRef The ManagedObjectRef of the object which is to be checked
	 * @return The IPagingList of AutonomyContent objects which reference the target
	 */
	public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objRef)
		throws ApplicationException, ValidationException 
	{ 
		// Takes a ManagedObjectRef rather than a ManagedObjectVCMRef, and has its own key.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesReferencingObjRef(ManagedObjectRef objRef)");
			DebugUtil.logParam(__logger,"findContentInstancesReferencingObjRef","objRef",objRef);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesReferencingObjRef(ManagedObjectRef objRef)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesReferencingObjRef(objRef);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesReferencingObjRef(ManagedObjectRef objRef)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesReferencingObjRef() finds all autonomycontent which embed a reference to the target 
	 * @param objRef The ManagedObjectRef of the object which is to be checked
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects which reference the target
	 */
	public IPagingList findContentInstancesReferencingObjRef(ManagedObjectRef objRef, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument form, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesReferencingObjRef(ManagedObjectRef objRef,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findContentInstancesReferencingObjRef","objRef",objRef);
			DebugUtil.logParam(__logger,"findContentInstancesReferencingObjRef","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesReferencingObjRef(ManagedObjectRef objRef,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesReferencingObjRef(objRef,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesReferencingObjRef(ManagedObjectRef objRef,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesReferencingPlacementPath() finds all objects which embed a reference to the target 
	 * @param placementPath The placement path of the object which is to be checked
	 * @return The IPagingList of AutonomyContent objects which reference the target
	 */
	public IPagingList findContentInstancesReferencingPlacementPath(String placementPath)
		throws ApplicationException, ValidationException 
	{ 
		// The placement path string is passed to super as given, with no trimming or null check
		// here.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesReferencingPlacementPath(String placementPath)");
			DebugUtil.logParam(__logger,"findContentInstancesReferencingPlacementPath","placementPath",placementPath);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesReferencingPlacementPath(String placementPath)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesReferencingPlacementPath(placementPath);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesReferencingPlacementPath(String placementPath)");
		}
		return __retValue;
	}

	/**
	 * findContentInstancesReferencingPlacementPath() finds all objects which embed a reference to the target 
	 * @param placementPath The placement path of the object which is to be checked
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects which reference the target
	 */
	public IPagingList findContentInstancesReferencingPlacementPath(String placementPath, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument form, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findContentInstancesReferencingPlacementPath(String placementPath,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findContentInstancesReferencingPlacementPath","placementPath",placementPath);
			DebugUtil.logParam(__logger,"findContentInstancesReferencingPlacementPath","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findContentInstancesReferencingPlacementPath(String placementPath,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findContentInstancesReferencingPlacementPath(placementPath,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findContentInstancesReferencingPlacementPath(String placementPath,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findFilesByChannel() finds all files which can use the channel 
	 * @param channelRef The ref of the channel whose files can be found
	 * @return The IPagingList of AutonomyContent objects the channel can reference
	 */
	public IPagingList findFilesByChannel(ChannelRef channelRef)
		throws ApplicationException, ValidationException 
	{ 
		// Takes the same argument type as findContentInstancesByChannel but has a different key,
		// so the two are monitored apart.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findFilesByChannel(ChannelRef channelRef)");
			DebugUtil.logParam(__logger,"findFilesByChannel","channelRef",channelRef);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findFilesByChannel(ChannelRef channelRef)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findFilesByChannel(channelRef);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findFilesByChannel(ChannelRef channelRef)");
		}
		return __retValue;
	}

	/**
	 * findFilesByChannel() finds all files which can use the channel 
	 * @param channelRef The ref of the channel whose files can be found
	 * @param parms The RequestParameters to apply to the find results
	 * @return The IPagingList of AutonomyContent objects the channel can reference
	 */
	public IPagingList findFilesByChannel(ChannelRef channelRef, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the one-argument form, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findFilesByChannel(ChannelRef channelRef,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findFilesByChannel","channelRef",channelRef);
			DebugUtil.logParam(__logger,"findFilesByChannel","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findFilesByChannel(ChannelRef channelRef,RequestParameters parms)";
		IPagingList __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findFilesByChannel(channelRef,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findFilesByChannel(ChannelRef channelRef,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * findFilesOfPlacementPathsOrIds() finds a set of AutonomyContent objects from either placement paths or content management ids 
	 * @param placementPaths an array of placement paths
	 * @param contentMgmtIds an array of refs to look for 
	 * @return The array of AutonomyContent objects found with either the paths or the refs provided 
	 */
	public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentMgmtIds)
		throws ApplicationException, ValidationException 
	{ 
		// Both arrays are passed to super as given. How null, empty or overlapping arrays are
		// handled is decided there.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds)");
			DebugUtil.logParam(__logger,"findFilesOfPlacementPathsOrIds","placementPaths",placementPaths);
			DebugUtil.logParam(__logger,"findFilesOfPlacementPathsOrIds","contentMgmtIds",contentMgmtIds);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds)";
		// This returns an array, not an IPagingList. It holds null only if super returns null.
		AutonomyContent[] __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findFilesOfPlacementPathsOrIds(placementPaths,contentMgmtIds);
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds)");
		}
		return __retValue;
	}

	/**
	 * findFilesOfPlacementPathsOrIds() finds a set of AutonomyContent objects from either placement paths or content management ids 
	 * @param placementPaths an array of placement paths
	 * @param contentMgmtIds an array of refs to look for 
	 * @param parms The RequestParameters to apply to the find results
	 * @return The array of AutonomyContent objects found with either the paths or the refs provided 
	 */
	public AutonomyContent[] findFilesOfPlacementPathsOrIds(String[] placementPaths, ManagedObjectVCMRef[] contentMgmtIds, RequestParameters parms)
		throws ApplicationException, ValidationException 
	{ 
		// Same as the two-argument form, with parms passed to super.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds,RequestParameters parms)");
			DebugUtil.logParam(__logger,"findFilesOfPlacementPathsOrIds","placementPaths",placementPaths);
			DebugUtil.logParam(__logger,"findFilesOfPlacementPathsOrIds","contentMgmtIds",contentMgmtIds);
			DebugUtil.logParam(__logger,"findFilesOfPlacementPathsOrIds","parms",parms);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds,RequestParameters parms)";
		AutonomyContent[] __retValue = null;
		try {
			__timer = __reportStartToMonitor(__key);
			__retValue = super.findFilesOfPlacementPathsOrIds(placementPaths,contentMgmtIds,parms);
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- findFilesOfPlacementPathsOrIds(String[] placementPaths,ManagedObjectVCMRef[] contentMgmtIds,RequestParameters parms)");
		}
		return __retValue;
	}

	/**
	 * removeByContentManagementId() removes an object via VCM id.
	 * @param vcmRef The ref of the object to be removed
	 */
	public void removeByContentManagementId(ManagedObjectVCMRef vcmRef)
		throws ApplicationException, ValidationException, AuthorizationException 
	{ 
		// This is the only method that rethrows ValidationException and AuthorizationException
		// together. Both reach the caller unchanged after the failure count.
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_BEGIN -- removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
			DebugUtil.logParam(__logger,"removeByContentManagementId","vcmRef",vcmRef);
		}
		/* Begin AS Server monitoring */
		VgnDurationTimer __timer = null;
		String __key = "com.garderen.as.server.logic.search.AutonomyContentOpsLogicGen.removeByContentManagementId(ManagedObjectVCMRef vcmRef)";
		try {
			__timer = __reportStartToMonitor(__key);
			// The void call leaves nothing to return. On success, only the LOG_END line follows
			// the stopped timer.
			super.removeByContentManagementId(vcmRef);
	} catch (AuthorizationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ApplicationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (ValidationException __e) {
		__reportFailureToMonitor(__key);
			throw __e; 
	} catch (Exception __e) {
		__reportFailureToMonitor(__key);
			throw new ApplicationException(this.getClass(), __e);
	} finally {
		__reportStopToMonitor(__timer);
	}
		if (__logger.isDebugEnabled()) {
			__logger.debug("LOG_END -- removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
		}
	}



	/* ************************************************************* */
	/* Asset Services BEGIN Monitoring Section */
	/* ************************************************************* */
	private static final VgnDurationTimer __reportStartToMonitor(String __key) {
		// Returning null tells the caller there is nothing to stop. Every caller hands the result
		// straight to the stop helper, which accepts null.
		VgnDurationTimer __timer = null;
		VgnDurationMonitor __duration =
			AsApiMonitors.getDurationMonitor(__key);
		// There is no timer when no duration monitor is registered for the key or when it is
		// disabled. Calls then run untimed and no error is raised.
		if (__duration != null && __duration.enabled) {
			__timer = __duration.start();
		}
		return __timer;

	}


	/**
	 * This counts one failure per exception that leaves the wrapped call. The exception itself is
	 * not recorded.
	 */
	private static final void __reportFailureToMonitor(String __key) {
		VgnCounterMonitor __count =
			AsApiMonitors.getCounterMonitor(__key);
		// Failures are silently not counted when no counter monitor exists for the key or when it
		// is disabled.
		if (__count != null && __count.enabled) {
			__count.increment();
		}
	}

	/**
	 * This runs from every finally block, including after a failed call and when the timer was
	 * never started.
	 */
	private static final void __reportStopToMonitor(VgnDurationTimer __timer){
		// The timer is null when monitoring was off or the start itself failed, so stop is
		// skipped.
		if (__timer != null) {
			__timer.stop();
		}
	}
	/* ************************************************************* */
	/* Asset Services END Monitoring Section */
	/* ************************************************************* */

	static Class autonomyContentOpsLogicGenClass;

	/**
	 * This is used only to set up the logger. The cache field it fills has no initializer and is
	 * declared after the logger, so it is still null during that set-up and this method always
	 * runs then. The class passed is the one being initialized, so Class.forName returns it
	 * without starting initialization again.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException becomes an Error here. Thrown during static set-up, it
			// prevents the class from initializing at all, rather than leaving a null logger.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
