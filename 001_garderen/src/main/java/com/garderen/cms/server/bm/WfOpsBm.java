package com.garderen.cms.server.bm;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.authz.client.AuthzGroupBundleFlags;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.AuthzUserBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.Authz;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.IWfEventListener;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.ProjectItemId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentBundleFlags;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfGroupBundle;
import com.garderen.cms.client.common.WfGroupBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfRoleBundleFlags;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.common.WfUserBundleFlags;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.WfDefaultDao;
import com.garderen.cms.server.dao.WfEventAuditDao;
import com.garderen.cms.server.dao.WfPayloadDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.IProgramInfoPersistor;
import com.garderen.cms.server.persist.IWfActivityPersistor;
import com.garderen.cms.server.persist.IWfAssignmentPersistor;
import com.garderen.cms.server.persist.IWfGroupPersistor;
import com.garderen.cms.server.persist.IWfPayloadPersistor;
import com.garderen.cms.server.persist.IWfProcessMgrPersistor;
import com.garderen.cms.server.persist.IWfProcessPersistor;
import com.garderen.cms.server.persist.IWfRequesterPersistor;
import com.garderen.cms.server.persist.IWfRolePersistor;
import com.garderen.cms.server.persist.IWfUserPersistor;
import com.garderen.cms.server.persist.ProgramInfoPersistor;
import com.garderen.cms.server.persist.WfActivityPersistor;
import com.garderen.cms.server.persist.WfAssignmentPersistor;
import com.garderen.cms.server.persist.WfGroupPersistor;
import com.garderen.cms.server.persist.WfProcessMgrPersistor;
import com.garderen.cms.server.persist.WfProcessPersistor;
import com.garderen.cms.server.persist.WfRequesterPersistor;
import com.garderen.cms.server.persist.WfRolePersistor;
import com.garderen.cms.server.persist.WfUserPersistor;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EmailMsg;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

/**
 * Business methods for workflow. Most methods delegate either to WfEngine or to a persistor built
 * for the given ID. Engine failures are rewrapped with CMSException.getOne, while persistor
 * failures pass through as thrown.
 */
public class WfOpsBm
{
	private static final ContextLogger log = LoggingManager.getContextLogger(WfOpsBm.class);

	/**
	 * WfOps is managed internally; this default constructor is provided for
	 * subclasses.
	 */
	protected WfOpsBm()
	{
		// nothing to do
	}

	/**
	 * Acquire an instance of WfOpsBm.
	 * 
	 * @param env
	 *            Vignette environment.
	 * @see Environ
	 */
	public static WfOpsBm getInstance(Environ env) throws CMSException
	{

		// Every call returns a new instance and env is not kept. Each instance therefore has its
		// own listener cache.
		return new WfOpsBm();
	}

	// -------------------------------------------------------------------------
	// Other methods
	// -------------------------------------------------------------------------

	/**
	 * Imports a workflow program into CMS.
	 */
	public void importProgram(Environ env, ObjectId progRecordId) throws CMSException
	{

		try
		{
			WfEngine.importProgram(env, progRecordId);
		}
		catch (Exception ex)
		{
			// Marks the surrounding transaction rollback-only so that a partial import is not
			// committed, then rethrows as CMSException. Most other methods here wrap failures
			// without marking rollback.
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Unimports a workflow program from CMS.
	 */
	public void unimportProgram(Environ env, ObjectId progRecordId) throws CMSException
	{

		try
		{
			WfEngine.removeProgram(env, progRecordId);
		}
		catch (Exception ex)
		{
			// As with import, a failed removal marks the transaction rollback-only before
			// rethrowing.
			env.setRollbackOnly();
			throw CMSException.getOne(this, ex);
		}
	}

	

	/**
	 * Creates a WfRequesterId given a name. Note that this does not actually
	 * create a workflow process.
	 * 
	 * @param env
	 *            Vignette environment.
	 * @param name
	 *            Identifies the requester.
	 */
	public WfRequesterId createRequester(Environ env, String name) throws CMSException
	{
		try
		{
			// Only an ID is built from the name; nothing is stored and no process is started.
			return WfRequesterId.getOne(new WfId(name));
		}
		catch (Exception ex)
		{

			throw CMSException.getOne(this, ex);
		}
	}

	// -------------------------------------------------------------------------
	// WfProcessMgr-related methods
	// -------------------------------------------------------------------------

	public WfProcessMgrId[] getProcessMgrIds(Environ env, boolean includeDisabled) throws CMSException
	{
		try
		{
			return WfEngine.getProcessMgrIds(env, includeDisabled);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	// -------------------------------------------------------------------------
	// WfProcess-related methods
	// -------------------------------------------------------------------------

	public WfProcessBundle[] getProcessBundlesInState(Environ env, ObjectId id, WfState state,
			WfProcessBundleFlags flags) throws CMSException
	{
		try {
			List<WfProcessBundle> bundles = new ArrayList();
			// State is forced into the flags because the filter below reads bundle.getState().
			// This changes the caller's flags object as well.
			if (!flags.hasState())
				flags.setState();
			// Processes are found through the payloads whose content matches the given object.
			WfProcessId[] pids = getProcessIdsByPayloadContent(env, id);
			for (WfProcessId pid : pids) {
				try {
					// A process that cannot be loaded throws CMSException, which is skipped. The
					// result may therefore be shorter than the number of processes found for the
					// content.
					IWfProcessPersistor persistor = new WfProcessPersistor(env, pid);
					WfProcessBundle bundle = (WfProcessBundle)persistor.getBundle(flags);
					// A null state selects every process. Otherwise a process is kept when
					// WfState.isSubstateOf reports its state as a substate of the requested one.
					if ((state == null) || (bundle.getState().isSubstateOf(state)) )
					{
						bundles.add(bundle);
					}
				} catch (CMSException ignored) {
				}
			}
			return bundles.toArray(new WfProcessBundle[bundles.size()]);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	public WfProcessBundle getLastProcessBundle(Environ env, ObjectId id)
			throws CMSException
	{
		try
		{
			WfProcessId processId = WfPayloadDao.getLastProcessId(env, id);
			// When no process is recorded for the object, the method returns null rather than
			// throwing.
			if(processId == null) {
				return null;
			}
			IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
			WfProcessBundleFlags flags = new WfProcessBundleFlags();
			// All flags are set, so the caller gets a fully populated bundle.
			flags.setAll();
			WfProcessBundle bundle = (WfProcessBundle)persistor.getBundle(flags);
			return bundle;
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}

	}

	/**
	 * Returns the process ID of every payload whose content matches the object, one entry per
	 * matching payload, in the order the query returns them. Returns an empty array when there is
	 * no match.
	 */
	private WfProcessId[] getProcessIdsByPayloadContent(Environ env, ObjectId id) throws CMSException {
		IQueryOps qops = null;
		try
		{
			WfPayloadWhereClause clause = new WfPayloadWhereClause();
			clause.checkContent(ObjectQueryOp.EQUAL, id);
			WfPayloadBundleFlags returnFlags = new WfPayloadBundleFlags();
			// Only the process ID is requested, because it is the one field read from each result.
			returnFlags.setProcessId();
			WfPayloadQuery query = new WfPayloadQuery();
			query.setWhereClause(clause);
			query.setReturns(returnFlags);
			// The query ops come from a freshly created ICMSOps and must be removed when done,
			// which the finally block below does.
			qops = getCMSOps().getQueryOps();
			qops.runObjectQuery(query);
			// Results are fetched in pages of 100. A full page means more may follow, so another
			// page is requested; a shorter or empty page ends the loop. For 250 matches the pages
			// are 100, 100 and 50. For exactly 200, a third request is made and returns null or an
			// empty array.
			int REQUEST_SIZE = 100;
			CMSObjectBundle[] results = qops.getObjectQueryResults(REQUEST_SIZE);
			List<WfProcessId> ids = new ArrayList<WfProcessId>();
			while (results != null && results.length > 0)
			{
				for (CMSObjectBundle result : results)
				{
					WfPayloadBundle payloadBundle = (WfPayloadBundle) result;
					ids.add(WfProcessId.getOne(payloadBundle.getProcessId()));

				}
				if (results.length == REQUEST_SIZE)
				{
					results = qops.getObjectQueryResults(REQUEST_SIZE);
				}
				else
				{
					results = null;
				}
			}
			return ids.toArray(new WfProcessId[ids.size()]);
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
		finally
		{
			// The query ops are removed even when the query fails. qops stays null if getQueryOps
			// was never reached, and then nothing is removed.
			if (qops != null)
			{
				try
				{
					qops.remove();
				}
				catch (Exception e)
				{
					// A removal failure is only logged at debug level. It cannot replace the
					// exception being thrown or the result being returned.
					log.debug("Exception removing QueryOps instance", e);
				}
			}
		}
	}

	public WfAssignmentId getAssignment(Environ env, WfActivityId activity, WfUserId user) throws CMSException
	{
		try
		{
			return WfEngine.getAssignment(activity, user);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}
	
	// -------------------------------------------------------------------------
	// User-related methods
	// -------------------------------------------------------------------------

	public WfUserId getCurrentUser(Environ env) throws CMSException
	{
		// The user name comes from ConfigUtil, not from env. Failures here are not wrapped, unlike
		// the lookups below.
		return WfUserId.getOne(new WfId(ConfigUtil.getUser()));
	}

	public WfUserId getUser(Environ env, String name) throws CMSException
	{
		// The guard avoids building the message string when trace logging is off.
		if (log.isTraceEnabled())
			log.trace("getUser for user name = " + name);

		try
		{
			return WfUserId.getOne(new WfId(name));
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfGroupId getGroup(Environ env, String name) throws CMSException
	{
		if (log.isTraceEnabled())
			log.trace("getGroup for group name= " + name);

		try
		{
			return WfGroupId.getOne(new WfId(name));
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfRoleId getRole(Environ env, String name) throws CMSException
	{
		if (log.isTraceEnabled())
			log.trace("getRole for role name= " + name);

		try
		{
			return WfRoleId.getOne(new WfId(name));
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfUserId[] getUsers(Environ env, String pattern) throws CMSException
	{
		if (log.isTraceEnabled())
			log.trace("getUser for user " + pattern);

		try
		{
			return WfEngine.getUsers(env, pattern);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfUserId[] getUsersWithAttributes(Environ env, Hashtable attributes) throws CMSException
	{
		if (log.isTraceEnabled())
			log.trace("getUsersWithAttributes " + attributes);

		try
		{
			return WfEngine.getUsersWithAttributes(env, attributes);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	// -------------------------------------------------------------------------
	// Activity-related methods
	// -------------------------------------------------------------------------

	public WfActivityId[] getActivityIds(Environ env, WfUserId user) throws CMSException
	{
		try
		{
			return WfEngine.getActivityIds(env, user);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfActivityBundle[] getActivityBundles(Environ env, WfUserId user) throws CMSException
	{
		try
		{
			return WfEngine.getActivityBundles(env, user);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public com.garderen.cms.client.common.WfActivityBundle getLastActivityBundle(Environ env, WfUserId user,
			WfProcessId processId) throws CMSException
	{
		try
		{
			return WfEngine.getLastActivityBundle(env, user, processId);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfActivityBundle[] getActivityBundlesInState(Environ env, WfProcessId processId, WfState state)
			throws CMSException
	{
		try
		{
			return WfEngine.getActivityBundles(env, processId, state);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	// -------------------------------------------------------------------------
	// Misc role-related methods
	// -------------------------------------------------------------------------

	public WfRoleId[] getRoles(Environ env) throws CMSException
	{
		try
		{
			return WfEngine.getRoles(env);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public IProcessData getProcessData(Environ env) throws CMSException
	{
		try
		{
			return WfEngine.getProcessData();
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	// -------------------------------------------------------------------------
	// Misc group-related methods
	// -------------------------------------------------------------------------

	public WfGroupId[] getGroups(Environ env) throws CMSException
	{
		try
		{
			return WfEngine.getGroups(env);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfGroupId[] getGroups(Environ env, String pattern) throws CMSException
	{
		try
		{
			return WfEngine.getGroups(env, pattern);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfGroupId[] getGroupsWithAttributes(Environ env, Hashtable attributes) throws CMSException
	{
		if (log.isTraceEnabled())
			log.trace("getGroupsWithAttributes " + attributes);

		try
		{
			return WfEngine.getGroupsWithAttributes(env, attributes);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public WfGroupId[] getTopLevelGroups(Environ env) throws CMSException
	{
		try
		{
			return WfEngine.getTopLevelGroups(env);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	// -------------------------------------------------------------------------
	// ProgramInfo-related methods
	// -------------------------------------------------------------------------

	public String[] getProgramNames(Environ env, boolean excludeInternal) throws CMSException
	{
		try
		{
			return WfEngine.getProgramNames(env, excludeInternal);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public ProgramInfoId getProgramInfo(Environ env, String name) throws CMSException
	{
		try
		{
			return ProgramInfoId.getOne(new WfId(name));
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	protected ICMSOps getCMSOps()
			throws CMSException
	{
		try
		{
			// Each call goes back to OpsFactory. purge fetches the ops once and reuses them across
			// all payloads, while purgeWfRelatedData requests them on every call.
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			return (ICMSOps) OpsFactory.create(ICMSOps.class, factory);
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Lock objects associated with a payload.
	 */
	public int lock(Environ env, ObjectId payloadId, ObjectId[] ids) throws CMSException
	{
		// env is not passed on. The payload ID alone determines which objects may be locked.
		return performLockOp(true, payloadId, ids);
	}

	/**
	 * Unlock objects associated with a payload.
	 */
	public int unlock(Environ env, ObjectId payloadId, ObjectId[] ids) throws CMSException
	{
		return performLockOp(false, payloadId, ids);
	}

	/**
	 * Shared by lock and unlock, with isLock selecting the operation. Only objects in the
	 * payload's content are ever touched.
	 */
	protected int performLockOp(boolean isLock, ObjectId payloadId, ObjectId[] ids) throws CMSException
	{
		int count = 0;

		// A null payload returns 0 without contacting CMS.
		if (payloadId == null) 
		{
			return count;
		}

		try
		{
			ICMSOps cmsOps = getCMSOps();

			WfPayloadBundleFlags flags = new WfPayloadBundleFlags();
			flags.setContent();
			WfPayloadBundle bundle = (WfPayloadBundle)cmsOps.getBundle(payloadId, flags);

			ObjectId[] content = bundle.getContent();
			ObjectId[] objs = null;

			// A payload with no content locks nothing and returns 0, even if the caller passed
			// IDs.
			if (content != null && content.length > 0) 
			{
				// Lock/unlock objects in the payload content unless the
				// caller has specified a different set.
				if (ids == null || ids.length == 0) 
				{
					objs = content;
				} 
				else 
				{
					// Filter the caller's IDs vs. the payload IDs
					Set<ObjectId> payloadSet = new HashSet<ObjectId>(content.length);
					// Caller IDs that are not in the payload are dropped, and the caller's order
					// and repeats are kept. For content {A, B, C} and ids {B, D, B}, the objects
					// are {B, B} and the count is 2.
					Collections.addAll(payloadSet, content);

					List<ObjectId> idList = new ArrayList<ObjectId>();
					for (ObjectId id : ids) 
					{
						if (payloadSet.contains(id)) 
						{
							idList.add(id);
						}
					}

					// When none of the caller's IDs belong to the payload, objs stays null.
					// Nothing is locked, the count is 0, and there is no fallback to the whole
					// content.
					if (idList.size() > 0) 
					{
						objs = idList.toArray(new ObjectId[idList.size()]);
					}
				}

				if (objs != null) 
				{
					if (isLock) 
					{
						// ignoreErrors is passed as false for both operations. Any exception from
						// the call is wrapped as CMSException below and the count is not set.
						cmsOps.lockObjects(objs, false /* ignoreErrors */);
					} 
					else 
					{
						cmsOps.unlockObjects(objs, false /* ignoreErrors */);
					}

					// The count is the number of IDs handed to the lock or unlock call, taken
					// after that call returns.
					count = objs.length;
				}
			}
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}

		return count;
	}

	// -----------------------------------------------------------------
	// purge
	// -----------------------------------------------------------------

	/**
	 * Purge workflow instances older than the configured checkpoint interval.
	 * The checkPointInterval, its interval type and checkPointPurgeMax are
	 * retrieved from the CMSComponent and the checkpoint Date is generated
	 * from them.
	 * 
	 * @param env
	 *            User context Environ
	 * @throws CMSException
	 *             CMS exception
	 */
	public void purge(Environ env)
		throws CMSException
	{
		Date threshold;
		int max;

		try
		{
			CMSComponent cmsComponent = CMSLocalData.getCMSComp();
			int intervalType = cmsComponent.getWfCheckPointIntervalType();
			int interval = cmsComponent.getWfCheckPointInterval();

			Calendar cal = Calendar.getInstance();
			// The configured interval type is used as a Calendar field number, and the interval is
			// subtracted from the current local time. For example, with the day field and an
			// interval of 30, the threshold is 30 days before now.
			cal.add(intervalType, -interval);
			threshold = cal.getTime();
			max = cmsComponent.getWfCheckPointPurgeMax();
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}

		// The call is outside the try, so a CMSException from the purge itself is not wrapped a
		// second time.
		purge(env, threshold, max);
	}

	/**
	 * Purge workflow instances older than the specified checkpoint date.
	 * The checkPointPurgeMax is retrieved from the CMSComponent and the 
	 * specified checkpoint date is used. 
	 * 
	 * @param env
	 *            User context Environ
	 * @param threshold
	 *            Truncation point Date below which the workflow instances are purged
	 * @throws com.garderen.cms.client.common.CMSException
	 *             CMS exception
	 */
	public void purge(Environ env, Date threshold)
		throws CMSException
	{
		int max;
		try
		{
			max = CMSLocalData.getCMSComp().getWfCheckPointPurgeMax();
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
		// Outside the try for the same reason. Only reading the configured maximum is wrapped
		// here.
		purge(env, threshold, max);
	}	

	/**
	 * Purge workflow instances older than the specified checkpoint date.
	 * 
	 * @param env
	 *            User context Environ
	 * @param threshold
	 *            Truncation point Date below which the workflow instances are purged
	 * @param max
	 *            The maximum number of WF payloads to purge
	 * @throws com.garderen.cms.client.common.CMSException
	 *             CMS exception
	 */
	public void purge(Environ env, Date threshold, int max)
		throws CMSException
	{

		// The info message is built only when info logging is on.
		if (log.isInfoEnabled())
		{
			MsgObject mo = SBmMsg.getMsgObject("346", String.valueOf(
					threshold), max);
			log.info(mo);
		}

		try
		{
			// max is passed to findForPurge and bounds how many payloads one run handles. Older
			// payloads beyond it are left for a later run.
			WfPayloadBundle payloads[] = WfPayloadDao.findForPurge(env, threshold, max);
			if (payloads != null && payloads.length > 0)
			{
				ICMSOps cms = getCMSOps();
				// Boolean.valueOf returns true only for "true" in any letter case. A null or any
				// other setting keeps the audit records.
				boolean purgeAudit = Boolean.valueOf(CMSLocalData.getCMSComp().getWfCheckPointPurgeAudit()).booleanValue();

				for (WfPayloadBundle payload : payloads)
				{
					// get WF instance payload and process IDs
					ObjectId id = payload.getId();
					WfProcessId pid = WfProcessId.getOne(payload.getProcessId());

					// The order for each instance is: audit records (when configured), then the
					// payload object, then the process. A failure at any step skips the remaining
					// steps for that instance only. Steps already done are not undone here, and
					// the loop moves on to the next payload.
					try
					{
						if (log.isTraceEnabled())
							log.trace("purge instance " + pid);
						if (purgeAudit)
							WfEventAuditDao.removeByProcessId(env, pid);
						cms.deleteObject(id);
						remove(env, pid);
					}
					catch (Exception e)
					{
						// Per-instance failures are visible only with debug logging on; at other
						// levels they are silent.
						if (log.isDebugEnabled())
						{
							// log debug message and continue with the next one.
							log.debug("purge instance " + pid.getId(), e);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			throw CMSException.getOne(this, e);
		}
	}	
	
	/**
	 * Purges Wf related data from DB based on purge configuration
	 * 
	 * @param env
	 * @param payloadBundle
	 * @throws com.garderen.cms.client.common.CMSException
	 */
	private void purgeWfRelatedData(Environ env, WfPayloadBundle payloadBundle)
			throws CMSException {
		// The payload object is deleted before its audit records, which is the reverse of the
		// order in purge. Any Throwable, errors included, is logged at debug level and rethrown as
		// CMSException.
		try {
			getCMSOps().deleteObject(payloadBundle.getId());

			// Purge Wf Audit Data if configured for the component
			String purgeAudit = CMSLocalData.getCMSComp()
					.getWfCheckPointPurgeAudit();
			// Same rule as in purge: only "true" in any letter case removes the audit records.
			if (Boolean.valueOf(purgeAudit).booleanValue()) {
				WfEventAuditDao.removeByProcessId(env, payloadBundle
						.getProcessId());
			}
		} catch (Throwable e) {
			if (log.isDebugEnabled()) {
				log.debug("purgeWfRelatedData() exception ignored", e);
			}
			throw CMSException.getOne(this, e);
		}
	}

	// -------------------------------------------------------------------------
	// Process Engine Support
	// -------------------------------------------------------------------------

	/**
	 * This is the processing point for a variety of workflow event.
	 * 
	 */
	public void receiveEvent(Environ env, WfEventAuditBundle event)
	{
		// This method never throws. Every failure, in the event handling or in a listener, is
		// logged at debug level and dropped, so the engine's flow is not interrupted. An exception
		// in the type-specific handling skips all listeners for that event.
		try
		{
			if (event instanceof WfAssignmentEventAuditBundle)
			{
				WfAssignmentEventAuditBundle bundle = (WfAssignmentEventAuditBundle) event;
				// hasEventType guards against reading an unset type. Comparing from the constant's
				// side lets a null type simply not match. Only the "offered" assignment event
				// sends a notification.
				WfEventType type = bundle.hasEventType() ? bundle.getEventType() : null;
				if (WfEventType.ACTIVITY_ASSIGNMENT_OFFERED.equals(type))
				{
					WfEngine.getWfNotifier().assignment(bundle, null);
				}
			}
			else if (event instanceof WfEscalationEventAuditBundle)
			{
				WfEscalationEventAuditBundle bundle = (WfEscalationEventAuditBundle) event;
				// the event returned by escalate is the one passed on to the
				// notifier and the listeners.
				event = WfEngine.escalate(env, bundle);
				// The event is reassigned, so the listeners below receive the bundle returned by
				// escalate rather than the incoming one. The cast requires escalate to return an
				// escalation bundle.
				WfEngine.getWfNotifier().escalation((WfEscalationEventAuditBundle) event, null);
			}
			else if (event instanceof WfStateEventAuditBundle)
			{
				WfStateEventAuditBundle bundle = (WfStateEventAuditBundle) event;
				WfProcessId wfid = WfProcessId.getOne(bundle.getProcessId());
				IWfProcessPersistor persistor = new WfProcessPersistor(env, wfid);
				// A process that is itself an activity is a sub-flow. Only a root process has its
				// payload's final state recorded and its completion announced.
				boolean isRootProcess = !persistor.isActivity();
				if (!isRootProcess)
				{
					if( log.isTraceEnabled() )
						log.trace("No need to update payload state for sub-flow: " + wfid);
				}	
				WfState state = bundle.getNewState();
				// All three closed states count as the end of a root process. Completed, aborted
				// and terminated each update the payload and send a completion notice. The payload
				// is written before the notifier runs, so a notifier failure happens after the
				// state is set and skips the listeners.
				if (bundle.getEventType().isProcessStateChanged() && isRootProcess &&
				    (state.isClosedCompleted() ||  state.isClosedAborted() || state.isClosedTerminated()))
				{
					// Updating the FinalState of the WfPayload object
					updatePayloadState(env, bundle);
					WfEngine.getWfNotifier().completion(bundle, null);
				}
			}

			// Every event reaches the listeners, whatever its type and whether or not a
			// notification was sent.
			IWfEventListener[] listeners = getEventListeners();

			for (IWfEventListener listener : listeners)

			{
				// Each listener is isolated. A Throwable from one is logged and the next listener
				// still runs.
				try
				{
					listener.receiveEvent(event);
				}
				catch (Throwable t)
				{
					if (log.isDebugEnabled())
						log.debug("receiveEvent listener exception", t);
				}
			}
		}
		catch (Exception e)
		{
			if (log.isDebugEnabled())
				log.debug("receiveEvent exception", e);
		}
	}

	/**
	 * Updates the WfState of the WfPayload object from WF manager.
	 */
	protected void updatePayloadState(Environ env, WfStateEventAuditBundle event)
			throws CMSException
	{

		if (log.isTraceEnabled()) log.trace("updatePayloadState(" + event + ")");
		WfProcessId procId = WfProcessId.getOne(event.getProcessId());
		try
		{
			// Only FinalState is set on this bundle, so it is the only value handed to setBundle.
			WfPayloadBundle bundle = new WfPayloadBundle();

			// Copy the new state to the payload's FinalState.
			WfState newState = event.getNewState();
			bundle.setFinalState(newState);

			WfPayloadTypeInfo plTypeInfo = new WfPayloadTypeInfo();
			IWfPayloadPersistor persistor = plTypeInfo.findByProcessId(env, procId);
			// When no payload belongs to the process there is nothing to update. This is not
			// treated as an error.
			if (persistor != null)
			{
				persistor.setBundle(bundle);
			}
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	private IWfEventListener[] mEventListeners = null;

	/**
	 * Builds the listener list once per WfOpsBm instance and caches it in mEventListeners. The
	 * cache is kept even when the list is empty or loading stopped part way, and later
	 * configuration changes are not seen by this instance. getInstance returns a new WfOpsBm on
	 * every call, so each instance loads its own listeners.
	 */
	private IWfEventListener[] getEventListeners()
	{
		if (mEventListeners == null)
		{
			if (log.isTraceEnabled())
				log.trace("getEventListeners: initializing listeners");

			// The builder collects entries only when debug logging is on, so with debug off this
			// logs just the prefix.
			StringBuilder sb = new StringBuilder(128).append("getEventListeners: ");
			List<IWfEventListener> listeners = new ArrayList<IWfEventListener>();

			try
			{
				String classnames = CMSLocalData.getCMSComp().getWfEventListenerClassnames();
				if (classnames != null)
				{
					// Names are split on every single whitespace character. Empty entries from
					// repeated or leading whitespace are skipped.
					String entries[] = classnames.split("\\s");

					for (String classname : entries)
					{
						if (classname.length() == 0)
							continue;
						// Each class needs a public no-argument constructor. The instance is
						// created before its type is checked, so a rejected class still has its
						// constructor run. Any exception here ends loading of the remaining names,
						// and listeners already added are kept.
						Object instance = Class.forName(classname).newInstance();
						if (instance instanceof IWfEventListener)
						{
							if (log.isDebugEnabled())
								sb.append(" adding ").append(classname);

							listeners.add((IWfEventListener) instance);
						}
						else if (log.isDebugEnabled())
						{
							sb.append(" rejecting noncompliant class ").append(classname);
						}
					}
				}
			}
			catch (Exception e)
			{
				// A loading failure is only logged at debug level. The partial list is still
				// cached below and used from then on.
				if (log.isDebugEnabled()) log.debug("getEventListeners exception", e);
			}
			finally
			{
				// Runs whether or not loading failed, so the debug trace shows which classes were
				// added or rejected before any failure.
				if (log.isDebugEnabled()) log.debug(sb);
			}

			mEventListeners = listeners.toArray(new IWfEventListener[listeners.size()]);
		}

		return mEventListeners;
	}

	// -------------------------------------------------------------------------
	// Email-related methods
	// -------------------------------------------------------------------------

	/**
	 * sends the Email to given recipients.
	 * 
	 * @param to
	 *            the list of recipients for the Email
	 * @param from
	 *            the Email Address of the sender
	 * @param subject
	 *            Email Subject
	 * @param body
	 *            Email Content
	 * @param cc
	 *            Carbon Copy to the recipients
	 * @param bcc
	 *            Blind Carbon Copy to the recipients
	 * @throws CMSException
	 *             CMSException
	 */
	public void email(String[] to, String from, String subject, String body, String[] cc, String[] bcc) throws CMSException
	{
		// EmailMsg expects email addresses, so massage recipient info as
		// necessary to extract email addresses.
		String[] fromAddresses = getEmailRecipientsFromArray(new String[] { from });
		if (fromAddresses == null)
			throw CMSException.getOne(this, new IllegalArgumentException("No email address found for sender " + from));
		String fromAddress = fromAddresses[0];
		// The sender above goes through the same resolution as the recipients, and only its first
		// resolved address is used. So a "g:" sender becomes the first address found among the
		// group's members. A null to, cc or bcc array stays null.
		String toAddress[] = getEmailRecipientsFromArray(to);
		String ccAddress[] = getEmailRecipientsFromArray(cc); // May be null,
		// not a problem
		String bccAddress[] = getEmailRecipientsFromArray(bcc); // May be null,
		// not a problem

		String mailhost = WfEngine.getMailHost();
		// The mail server and port are taken from WfEngine for each message sent.
		int mailport = WfEngine.getMailPort();

		if (log.isTraceEnabled())
			log.trace("email from=" + fromAddress + " to=" + WfProcessData.encodeList(toAddress, null) + " cc="
					+ WfProcessData.encodeList(ccAddress, null) + " bcc=" + WfProcessData.encodeList(bccAddress, null)
					+ " host=" + mailhost + " port=" + mailport);
		

		// Nothing is sent when no "to" entry resolved to an address; a warning is logged instead.
		// This happens even if cc or bcc resolved to addresses.
		if (toAddress != null)
		{
			// ccAddress and bccAddress may be null here, either because they were passed as null
			// or because none of their entries resolved.
			EmailMsg msg = new EmailMsg(toAddress, fromAddress, subject, body, ccAddress, bccAddress);
			msg.setServer(mailhost);
			msg.setPort(mailport);

			// Set the encoding to a known default
			msg.setEncoding("utf-8");
			// Only MessagingException from the send is converted to CMSException.
			try
			{
				msg.send();
			}
			catch (MessagingException e)
			{
				throw CMSException.getOne(this, e);
			}
		}
		else
		{
			if (log.isWarnEnabled())
			{
				MsgObject mo = SBmMsg.getMsgObject("242");
				log.warn(mo);
			}
		}
	}

	/**
	 * Get the the notification email recipients from the input array.
	 * 
	 * @param recipients
	 *            array of recipients
	 * @return String[] recipients
	 */
	private String[] getEmailRecipientsFromArray(String[] recipients)
	{

		if (recipients == null)
			return null;

		List<String> recipientAddress = new ArrayList<String>();
		// Authz is fetched once for the whole array. getEmailAddressForUser fetches its own.
		Authz authz = CMSServerHomeFactory.getAuthz();
		for ( String recipient : recipients)
		{
			try
			{
				String[] users = null;
				int toIndex = 0;
				// The group prefix is searched anywhere in the entry, not only at its start, and
				// it is checked before the role prefix. The name is everything after the first
				// "g:". For example, "r:g:editors" resolves as group "editors", and "xg:sales"
				// resolves as group "sales".
				if ((toIndex = recipient.indexOf("g:")) != -1)
				{
					// The substring runs to the end of the entry, so any text after the name
					// becomes part of the group name.
					String groupName = recipient.substring(toIndex + 2, recipient.length());
					if (authz.isGroupValid(groupName))
					{
						AuthzGroupBundleFlags flags = new AuthzGroupBundleFlags();
						flags.setMembers();
						AuthzGroupBundle group = authz.getGroupBundle(groupName, flags);
						users = group.getMembers();
					}
					else
					{
						if (log.isWarnEnabled())
						{
							MsgObject msg = SBmMsg
									.getMsgObject("316", groupName);
							log.warn(msg);
						}
					}
				}
				else if ((toIndex = recipient.indexOf("r:")) != -1)
				{
					String roleName = recipient.substring(toIndex + 2, recipient.length());
					if (authz.isRoleValid(roleName))
					{
						AuthzUserBundleFlags flags = new AuthzUserBundleFlags();
						flags.setId();
						AuthzUserBundle[] userBundles = authz.getUserBundlesForRole(roleName, flags);
						// The array is sized to the role's holders so that each holder's ID fills
						// one slot, in the order Authz returns them.
						users = new String[userBundles.length];
						for (int j = 0; j < userBundles.length; j++)
						{
							users[j] = userBundles[j].getId();
						}
					}
					else
					{
						if (log.isWarnEnabled())
						{
							MsgObject msg = SBmMsg
									.getMsgObject("407", roleName);
							log.warn(msg);
						}
					}
				}
				else
				{
					// if the recipient is not for role or group, check if it
					// is email id. If not, get the email address of the
					// corresponding user
					Pattern emailPattern = Pattern.compile(".+@.+\\..+");
					Matcher emailMatcher = emailPattern.matcher(recipient);

					if (!emailMatcher.matches())
					{
						// the input came as username
						getEmailAddressForUser(recipient, recipientAddress);
					}
					else
					{
						recipientAddress.add(recipient); // Its email address
					}
				}
				// Group members and role holders are each resolved as user names. A member with no
				// address contributes nothing, and one with several addresses contributes all of
				// them.
				if (users != null)
				{
					for (String user : users)
					{
						getEmailAddressForUser(user, recipientAddress);
					}
				}
			}
			catch (AuthzException e)
			{
				// If there is a issue with authorization
				// settings log the error and continue
				MsgObject mo = e.getMsgObject();
				log.error(mo);
			}
		}
		// Returns null, not an empty array, when nothing resolved. This includes the case where
		// every entry was an unknown user, group or role, and callers test for null.
		if (recipientAddress.size() > 0)
			return recipientAddress.toArray(new String[recipientAddress.size()]);
		else
			return null;
	}

	/**
	 * Adds every address Authz holds for a valid user, in the order returned. An unknown user only
	 * produces a warning, and a user with no address adds nothing. AuthzException propagates to
	 * the caller, which drops just that entry.
	 */
	private void getEmailAddressForUser(String recipient, List<String> recipientAddress) throws AuthzException
	{

		Authz authz = CMSServerHomeFactory.getAuthz();

		if (!authz.isUserValid(recipient))
		{
			if (log.isWarnEnabled())
			{
				MsgObject msg = SBmMsg.getMsgObject("315",
						recipient);
				log.warn(msg);
			}
		}
		else
		{
			String[] userEmail = authz.getEmailForUser(recipient);
			if (userEmail != null && userEmail.length > 0)
			{
				Collections.addAll(recipientAddress, userEmail);
			}
		}
	}

	// -------------------------------------------------------------------------
	// Default related methods
	// -------------------------------------------------------------------------

	/**
	 * Finds the most specific default for the given id, using the defaults
	 * search order.
	 * 
	 * @param env
	 *            Vignette environment.
	 * @param opCode
	 *            the type of default operation (launch, delete..);
	 * @param itemId
	 *            the ID of the triggering object.
	 */
	public WfDefaultDefinitionBundle getDefault(Environ env, WfDefaultCode opCode, ObjectId itemId)
			throws CMSException
	{
		// Stays null when no object has the given ID. In that case no default lookup is made.
		WfDefaultDefinitionBundle result = null;

		// we start from the persistor, so we guarantee that the object
		// exists and matches the ID.
		ICMSObjectPersistor persistor = BmUtil.findObjectById(env, itemId);
		if (persistor != null)
		{
			try
			{
				ObjectId objId = persistor.getId();
				if (objId instanceof ProjectItemId)
				{
					// current object ID is a project item, cast it to a bundle
					// and keep looking
					ProjectItemBundleFlags piFlags = new ProjectItemBundleFlags();
					piFlags.setParentProjectId();
					piFlags.setObjectType();
					piFlags.setDeploymentType();
					ProjectItemBundle bundle = (ProjectItemBundle) persistor.getBundle(piFlags);
					result = WfDefaultDao.findBestDefault(env, opCode, bundle.getParentProjectId(), bundle
							.getObjectType(), bundle.getDeploymentType());
				}
				else
				{
					// we need to get the deployment type, so we cast it to a
					// CMSO
					// bundle, using the flags
					CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
					flags.setObjectType();
					flags.setDeploymentType();
					CMSObjectBundle bundle = persistor.getBundle(flags);
					// there is no project, so use a NIL id
					result = WfDefaultDao.findBestDefault(env, opCode, new ObjectId(), bundle.getObjectType(),
							bundle.getDeploymentType());
				}
			}
			catch (Exception ex)
			{
				throw CMSException.getOne(this, ex);
			}
		}		
		return result;
	}

	/**
	 * Finds a specific default, using the defaults search order, starting at a
	 * given point. The exact argument is used to determine which type of search
	 * to use.
	 * 
	 * @param env
	 *            Vignette environment.
	 * @param opCode
	 *            the type of default operation (launch, delete..).
	 * @param projId
	 *            the ID of the initial project.
	 * @param objType
	 *            the initial object type
	 * @param deployType
	 *            the initial deployment type.
	 * @throws CMSException
	 */
	public WfDefaultDefinitionBundle getDefault(Environ env, WfDefaultCode opCode, ObjectId projId,
			CMSObjectType objType, String deployType, ObjectId defId, boolean exact) throws CMSException
	{
		try
	        {
			WfDefaultDefinitionBundle result;

			// With exact set, defId is used for a direct lookup. Otherwise, escalation ops look up
			// a handler by defId alone, ignoring project, type and deployment type. All other ops
			// search by project, type and deployment type, ignoring defId.
			if (exact)
			{
				result = WfDefaultDao.findDefault(env, opCode, projId, objType, deployType, defId);
			}
			else 
			{
				if (opCode.isEscalationOp()) 
				{
					result = WfDefaultDao.findHandler(env, opCode, defId);
				}
				else
				{
					result = WfDefaultDao.findBestDefault(env, opCode, projId, objType, deployType);
				}
			}
			
			return result;
			
		}
		catch (SQLException se)
		{
			// Only SQLException is converted to CMSException. Unchecked exceptions from the DAO
			// pass through unchanged.
			throw CMSException.getOne(this, se);
		}
	}

	/**
	 * Returns the escalation handler definition for this work item
	 * @param defId The id of the definition whose handler is looked up
	 */
	public WfDefaultDefinitionBundle getEscalationHandler(Environ env, ObjectId defId) 
	throws CMSException
	{
		try
		{
			// The result is read without a null check, so findHandler has to return a bundle even
			// when no handler is configured.
			WfDefaultDefinitionBundle result = WfDefaultDao.findHandler(env, WfDefaultCode.ESCALATION_OP, defId);
			
			// If the work item handler has not been set, leave the id as null
			// instead of throwing an exception.
			if ( !result.hasDefaultId() )
			{
				result.setDefaultId(null);
			}

			// Same for an unset association id.
			if ( !result.hasDefaultAssocId() )
			{
				result.setDefaultAssocId(null);
			}
			
			return result;
		}
		catch (SQLException se)
		{
			throw CMSException.getOne(this, se);
		}
	}

	/**
	 * Escalates a specific WfEscalationEventAuditBundle.
	 */
	public void escalate(Environ env, WfEscalationEventAuditBundle event)
	{
		// The bundle returned by WfEngine.escalate is discarded here. receiveEvent is the path
		// that passes it on to the notifier and the listeners.
		WfEngine.escalate(env, event);
	}

	// -------------------------------------------------------------------------
	// Property-related methods
	// -------------------------------------------------------------------------

	/**
	 * Encrypts a property value
	 */
	public String marshallValue(String value) throws CMSException
	{
		return WfEngine.encryptValue(value);
	}

	/**
	 * Updates the credentials for a given system WfUser. If the user does not
	 * already exist, it is created.
	 */
	public void updateCredentials(Environ env, String username, String password) throws CMSException
	{
		WfEngine.updateCredentials(env, username, password);
	}

	/** Updates the credentials for the system WfUser. */
	public void updateSystemCredentials(Environ env) throws CMSException
	{
		WfEngine.updateSystemCredentials(env);
	}

	/** Initializes schedule tasks persisted in the repository for WF. */
	public void initializeSchedules(Environ env) throws CMSException
	{
		WfEngine.initializeSchedules(env);
	}

	// -------------------------------------------------------------------------
	// Entity Bundle-related methods
	// -------------------------------------------------------------------------

	// =========================
	// Entity Bundle: ProgramInfo
	// =========================

	/**
	 * ProgramInfo exists method. Does a Program info instance exists for this
	 * operation?
	 * @throws com.garderen.cms.client.common.CMSException 
	 */
	public boolean exists(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		return ProgramInfoPersistor.exists(env, programInfoId);
	}

	/**
	 * ProgramInfo getBundle method.
	 */
	public WfEntityBundle getBundle(Environ env, ProgramInfoId programInfoId, WfEntityBundleFlags flags)
			throws CMSException
	{
		// Each wrapper in these entity sections builds a fresh persistor for the ID on every call,
		// so nothing is held between calls. A CMSException from the persistor reaches the caller
		// unwrapped.
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		return persistor.getBundle(flags);
	}
	
	/**
	 * ProgramInfo getDescription method.
	 * 
	 * @see IProgramInfoPersistor#getDescription()
	 */
	public String getDescription(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		return persistor.getDescription();
	}

	/**
	 * ProgramInfo getInputs method.
	 * 
	 * @see IProgramInfoPersistor#getInputs()
	 */
	public IProcessDataInfo getInputs(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		return persistor.getInputs();
	}

	/**
	 * ProgramInfo getName method.
	 * 
	 * @see IProgramInfoPersistor#getName()
	 */
	public String getName(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		return persistor.getName();
	}

	/**
	 * ProgramInfo getOutputs method.
	 * 
	 * @see IProgramInfoPersistor#getOutputs()
	 */
	public IProcessDataInfo getOutputs(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		return persistor.getOutputs();
	}

	/**
	 * ProgramInfo store method.
	 */
	public void store(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		persistor.store();
	}

	/**
	 * ProgramInfo remove method.
	 * 
	 * @see IProgramInfoPersistor#physicalRemove()
	 */
	public void remove(Environ env, ProgramInfoId programInfoId) throws CMSException
	{
		IProgramInfoPersistor persistor = new ProgramInfoPersistor(env, programInfoId);
		persistor.physicalRemove();
	}

	// ==========================
	// Entity Bundle: WfAssignment
	// ==========================

	/**
	 * WfAssignment exists method. Does a WfAssignment instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfAssignmentId assignmentId) throws CMSException
	{
		return WfAssignmentPersistor.exists(env, assignmentId);
	}

	/**
	 * WfAssignment getActivity method.
	 * 
	 * @see IWfAssignmentPersistor#getActivity()
	 */
	public WfActivityId getActivity(Environ env, WfAssignmentId assignmentId) throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		return persistor.getActivity();
	}

	/**
	 * WfAssignment getAssignee method.
	 * 
	 * @see IWfAssignmentPersistor#getAssignee()
	 */
	public WfUserId getAssignee(Environ env, WfAssignmentId assignmentId) throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		return persistor.getAssignee();
	}

	/**
	 * WfAssignment getBundle method.
	 */
	public WfAssignmentBundle getBundle(Environ env, WfAssignmentId assignmentId, WfAssignmentBundleFlags flags)
			throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		return (WfAssignmentBundle) persistor.getBundle(flags);
	}

	/**
	 * WfAssignment setAssignee method.
	 * 
	 * @see IWfAssignmentPersistor#setAssignee(WfUserId)
	 */
	public void setAssignee(Environ env, WfAssignmentId assignmentId, WfUserId userId) throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		persistor.setAssignee(userId);
	}

	/**
	 * WfAssignment unsetAssignee method.
	 */
	public void unsetAssignee(Environ env, WfAssignmentId assignmentId) throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		persistor.unsetAssignee();
	}

	/**
	 * WfAssignment store method.
	 */
	public void store(Environ env, WfAssignmentId assignmentId) throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		persistor.store();
	}

	/**
	 * WfAssignment remove method.
	 * 
	 * @see IWfAssignmentPersistor#physicalRemove()
	 * 
	 */
	public void remove(Environ env, WfAssignmentId assignmentId) throws CMSException
	{
		IWfAssignmentPersistor persistor = new WfAssignmentPersistor(env, assignmentId);
		persistor.physicalRemove();
	}

	// ==========================
	// Entity Bundle: WfActivity
	// ==========================

	/**
	 * WfActivity exists method. Does a WfActivity instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfActivityId activityId) throws CMSException
	{
		return WfActivityPersistor.exists(env, activityId);
	}

	/**
	 * WfActivity activate method.
	 * 
	 * @see IWfActivityPersistor#activate()
	 */
	public void activate(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.activate();
	}

	/**
	 * WfActivity asProcess method.
	 * 
	 * @see IWfActivityPersistor#asProcess()
	 */
	public WfProcessId asProcess(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.asProcess();
	}

	/**
	 * WfActivity assign method.
	 * 
	 * @see IWfActivityPersistor#assign(WfUserId)
	 */
	public void assign(Environ env, WfActivityId activityId, WfUserId userId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.assign(userId);
	}

	/**
	 * WfActivity complete method.
	 * 
	 * @see IWfActivityPersistor#complete()
	 */
	public void complete(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.complete();
	}

	/**
	 * WfActivity getAssignmentCount method.
	 * 
	 * @see IWfActivityPersistor#getAssignmentCount()
	 */
	public int getAssignmentCount(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getAssignmentCount();
	}

	/**
	 * WfActivity getAssignments method.
	 * 
	 * @see IWfActivityPersistor#getAssignments()
	 */
	public WfAssignmentId[] getAssignments(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getAssignments();
	}

	/**
	 * WfActivity getBundle method.
	 */
	public WfActivityBundle getBundle(Environ env, WfActivityId activityId, WfActivityBundleFlags flags)
			throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return (WfActivityBundle) persistor.getBundle(flags);
	}

	/**
	 * WfActivity getHistory method.
	 * 
	 * @see IWfActivityPersistor#getHistory()
	 */
	public WfEventAuditBundle[] getHistory(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getHistory();
	}

	/**
	 * WfActivity getHistoryCount method.
	 * 
	 * @see IWfActivityPersistor#getHistoryCount()
	 */
	public int getHistoryCount(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getHistoryCount();
	}

	
	/**
	 * WfActivity getInputProcessData method.
	 * 
	 * @see IWfActivityPersistor#getInputProcessData()
	 */
	public IProcessData getInputProcessData(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getInputProcessData();
	}

	/**
	 * WfActivity getInputProcessDataInfo method.
	 * 
	 * @see IWfActivityPersistor#getInputProcessDataInfo(boolean)
	 */
	public IProcessDataInfo getInputProcessDataInfo(Environ env, WfActivityId activityId, boolean includeControlData)
			throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getInputProcessDataInfo(includeControlData);
	}

	/**
	 * WfActivity getOutputProcessData method.
	 * 
	 * @see IWfActivityPersistor#getOutputProcessData()
	 */
	public IProcessData getOutputProcessData(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getOutputProcessData();
	}

	/**
	 * WfActivity getOutputProcessDataInfo method.
	 * 
	 * @see IWfActivityPersistor#getOutputProcessDataInfo(boolean)
	 */
	public IProcessDataInfo getOutputProcessDataInfo(Environ env, WfActivityId activityId, boolean includeControlData)
			throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getOutputProcessDataInfo(includeControlData);
	}

	/**
	 * WfActivity getPayload method.
	 * 
	 * @see IWfActivityPersistor#getPayload()
	 */
	public WfPayloadId getPayload(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getPayload();
	}

	/**
	 * WfActivity getProcess method.
	 * 
	 * @see IWfActivityPersistor#getProcess()
	 */
	public WfProcessId getProcess(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getProcess();
	}

	/**
	 * WfActivity getValidStates method.
	 * 
	 * @see IWfActivityPersistor#getValidStates()
	 */
	public WfState[] getValidStates(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.getValidStates();
	}

	/**
	 * WfActivity isAssignedActivity method.
	 * 
	 * @see IWfActivityPersistor#isAssignedActivity(WfAssignmentId)
	 */
	public boolean isAssignedActivity(Environ env, WfActivityId activityId, WfAssignmentId assignmentId)
			throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.isAssignedActivity(assignmentId);
	}

	/**
	 * WfActivity isInputReadOnly method.
	 * 
	 * @see IWfActivityPersistor#isInputReadOnly()
	 */
	public boolean isInputReadOnly(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.isInputReadOnly();
	}

	/**
	 * WfActivity isOutputReadOnly method.
	 * 
	 * @see IWfActivityPersistor#isOutputReadOnly()
	 */
	public boolean isOutputReadOnly(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.isOutputReadOnly();
	}

	/**
	 * WfActivity isProcess method.
	 * 
	 * @see IWfActivityPersistor#isProcess()
	 */
	public boolean isProcess(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		return persistor.isProcess();
	}

	/**
	 * WfActivity offer method.
	 * 
	 * @see IWfActivityPersistor#offer(WfUserId)
	 */
	public void offer(Environ env, WfActivityId activityId, WfUserId userId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.offer(userId);
	}

	/**
	 * WfActivity proceed method.
	 * 
	 * @see IWfActivityPersistor#proceed()
	 */
	public void proceed(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.proceed();
	}

	/**
	 * WfActivity reactivate method.
	 * 
	 * @see IWfActivityPersistor#reactivate(IProcessData)
	 */
	public void reactivate(Environ env, WfActivityId activityId, IProcessData input) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.reactivate(input);
	}

	/**
	 * WfActivity resume method.
	 * 
	 * @see IWfActivityPersistor#resume()
	 */
	public void resume(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.resume();
	}

	/**
	 * WfActivity setInputProcessData method.
	 * 
	 * @see IWfActivityPersistor#setInputProcessData(IProcessData)
	 */
	public void setInputProcessData(Environ env, WfActivityId activityId, IProcessData data) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.setInputProcessData(data);
	}

	/**
	 * WfActivity setOutputProcessData method.
	 * 
	 * @see IWfActivityPersistor#setOutputProcessData(IProcessData)
	 */
	public void setOutputProcessData(Environ env, WfActivityId activityId, IProcessData data) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.setOutputProcessData(data);
	}

	/**
	 * WfActivity setPriority method.
	 * 
	 * @see IWfActivityPersistor#setPriority(WfPriority)
	 */
	public void setPriority(Environ env, WfActivityId activityId, WfPriority priority) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.setPriority(priority);
	}

	/**
	 * WfActivity setTimeout method.
	 * 
	 * @see IWfActivityPersistor#setTimeout(Date)
	 */
	public void setTimeout(Environ env, WfActivityId activityId, Date timeout) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.setTimeout(timeout);
	}

	/**
	 * WfActivity suspend method.
	 * 
	 * @see IWfActivityPersistor#suspend()
	 */
	public void suspend(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.suspend();
	}

	/**
	 * WfActivity terminate method.
	 * 
	 * @see IWfActivityPersistor#terminate()
	 */
	public void terminate(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.terminate();
	}

	/**
	 * WfActivity store method.
	 */
	public void store(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.store();
	}

	/**
	 * WfActivity remove method.
	 * 
	 * @see IWfActivityPersistor#physicalRemove()
	 */
	public void remove(Environ env, WfActivityId activityId) throws CMSException
	{
		IWfActivityPersistor persistor = new WfActivityPersistor(env, activityId);
		persistor.physicalRemove();
	}

	// =========================
	// Entity Bundle: WfProcess
	// =========================

	/**
	 * WfProcess exists method. Does a WfProcess instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfProcessId processId) throws CMSException
	{
		return WfProcessPersistor.exists(env, processId);
	}
		
	/**
	 * WfProcess asActivity method.
	 * 
	 * @see IWfProcessPersistor#asActivity()
	 */
	public WfActivityId asActivity(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.asActivity();
	}

	/**
	 * WfProcess getActivities method.
	 * 
	 * @see IWfProcessPersistor#getActivities()
	 */
	public WfActivityId[] getActivities(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getActivities();
	}

	/**
	 * WfProcess getActivitiesInState method.
	 * 
	 * @see IWfProcessPersistor#getActivitiesInState(WfState)
	 */
	public WfActivityId[] getActivitiesInState(Environ env, WfProcessId processId, WfState state) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getActivitiesInState(state);
	}

	/**
	 * WfProcess getActivityCount method.
	 * 
	 * @see IWfProcessPersistor#getActivityCount()
	 */
	public int getActivityCount(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getActivityCount();
	}

	/**
	 * WfProcess getBundle method.
	 */
	public WfProcessBundle getBundle(Environ env, WfProcessId processId, WfProcessBundleFlags flags) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return (WfProcessBundle) persistor.getBundle(flags);
	}
	
	
	/**
	 * This method declares no checked exception, so the persistor call here cannot raise
	 * CMSException.
	 */
	public Capability[] getCapabilities(Environ env, WfProcessId processId)
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getCapabilities();
	}

	/**
	 * WfProcess getHistory method.
	 * 
	 * @see IWfProcessPersistor#getHistory()
	 */
	public WfEventAuditBundle[] getHistory(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getHistory();
	}

	/**
	 * WfProcess getHistoryCount method.
	 * 
	 * @see IWfProcessPersistor#getHistoryCount()
	 */
	public int getHistoryCount(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getHistoryCount();
	}

	
	/**
	 * WfProcess getInputProcessData method.
	 * 
	 * @see IWfProcessPersistor#getInputProcessData()
	 */
	public IProcessData getInputProcessData(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getInputProcessData();
	}

	/**
	 * WfProcess getInputProcessDataInfo method.
	 * 
	 * @see IWfProcessPersistor#getInputProcessDataInfo(boolean)
	 */
	public IProcessDataInfo getInputProcessDataInfo(Environ env, WfProcessId processId, boolean includeControlData)
			throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getInputProcessDataInfo(includeControlData);
	}

	/**
	 * WfProcess getManager method.
	 * 
	 * @see IWfProcessPersistor#getManager()
	 */
	public WfProcessMgrId getManager(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getManager();
	}

	/**
	 * WfProcess getOutputProcessData method.
	 * 
	 * @see IWfProcessPersistor#getOutputProcessData()
	 */
	public IProcessData getOutputProcessData(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getOutputProcessData();
	}

	/**
	 * WfProcess getOutputProcessDataInfo method.
	 * 
	 * @see IWfProcessPersistor#getOutputProcessDataInfo(boolean)
	 */
	public IProcessDataInfo getOutputProcessDataInfo(Environ env, WfProcessId processId, boolean includeControlData)
			throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getOutputProcessDataInfo(includeControlData);
	}

	/**
	 * WfProcess getPayload method.
	 * 
	 * @see IWfProcessPersistor#getPayload()
	 */
	public WfPayloadId getPayload(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getPayload();
	}

	/**
	 * WfProcess getRequester method.
	 * 
	 * @see IWfProcessPersistor#getRequester()
	 */
	public WfRequesterId getRequester(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getRequester();
	}

	/**
	 * WfProcess getValidStates method.
	 * 
	 * @see IWfProcessPersistor#getValidStates()
	 */
	public WfState[] getValidStates(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.getValidStates();
	}

	/**
	 * WfProcess isActivity method.
	 * 
	 * @see IWfProcessPersistor#isActivity()
	 */
	public boolean isActivity(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.isActivity();
	}

	/**
	 * WfProcess isInputReadOnly method.
	 * 
	 * @see IWfProcessPersistor#isInputReadOnly()
	 */
	public boolean isInputReadOnly(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.isInputReadOnly();
	}

	/**
	 * WfProcess isOutputReadOnly method.
	 * 
	 * @see IWfProcessPersistor#isOutputReadOnly()
	 */
	public boolean isOutputReadOnly(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.isOutputReadOnly();
	}

	/**
	 * WfProcess isProcess method.
	 * 
	 * @see IWfProcessPersistor#isProcess(WfActivityId)
	 */
	public boolean isProcess(Environ env, WfProcessId processId, WfActivityId activityId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		return persistor.isProcess(activityId);
	}

	/**
	 * WfProcess proceed method.
	 * 
	 * @see IWfProcessPersistor#proceed()
	 */
	public void proceed(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.proceed();
	}

	/**
	 * WfProcess resume method.
	 * 
	 * @see IWfProcessPersistor#resume()
	 */
	public void resume(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.resume();
	}

	public void setAcl(Environ env, WfProcessId processId, AccessControlList acl) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setAcl(acl);
	}

	/**
	 * WfProcess setInputProcessData method.
	 * 
	 * @see IWfProcessPersistor#setInputProcessData(IProcessData)
	 */
	public void setInputProcessData(Environ env, WfProcessId processId, IProcessData data) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setInputProcessData(data);
	}

	/**
	 * WfProcess setName method.
	 * 
	 * @see IWfProcessPersistor#setName(String)
	 */
	public void setName(Environ env, WfProcessId processId, String name) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setName(name);
	}

	/**
	 * WfProcess setOutputProcessData method.
	 * 
	 * @see IWfProcessPersistor#setOutputProcessData(IProcessData)
	 */
	public void setOutputProcessData(Environ env, WfProcessId processId, IProcessData data) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setOutputProcessData(data);
	}

	/**
	 * WfProcess setPriority method.
	 * 
	 * @see IWfProcessPersistor#setPriority(WfPriority)
	 */
	public void setPriority(Environ env, WfProcessId processId, WfPriority priority) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setPriority(priority);
	}

	/**
	 * WfProcess setRequester method.
	 * 
	 * @see IWfProcessPersistor#setRequester(WfRequesterId)
	 */
	public void setRequester(Environ env, WfProcessId processId, WfRequesterId requesterId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setRequester(requesterId);
	}

	/**
	 * WfProcess setTimeout method.
	 * 
	 * @see IWfProcessPersistor#setTimeout(Date)
	 */
	public void setTimeout(Environ env, WfProcessId processId, Date timeout) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.setTimeout(timeout);
	}

	/**
	 * WfProcess start method.
	 * 
	 * @see IWfProcessPersistor#start()
	 */
	public void start(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.start();
	}

	/**
	 * WfProcess suspend method.
	 * 
	 * @see IWfProcessPersistor#suspend()
	 */
	public void suspend(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.suspend();
	}

	/**
	 * WfProcess terminate method.
	 * 
	 * @see IWfProcessPersistor#terminate()
	 */
	public void terminate(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.terminate();
	}

	/**
	 * WfProcess store method.
	 */
	public void store(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.store();
	}

	/**
	 * WfProcess remove method.
	 * 
	 * @see IWfProcessPersistor#physicalRemove()
	 */
	public void remove(Environ env, WfProcessId processId) throws CMSException
	{
		IWfProcessPersistor persistor = new WfProcessPersistor(env, processId);
		persistor.physicalRemove();
	}

	// =========================
	// Entity Bundle: WfProcessMgr
	// =========================

	/**
	 * WfProcessMgr exists method. Does a WfProcessMgr instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		return WfProcessMgrPersistor.exists(env, processMgrId);
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess()
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess();
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(IProcessData)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, IProcessData data) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(data);
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(IProcessData, String)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, IProcessData data, String instanceName)
			throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(data, instanceName);
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(String)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, String instanceName) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(instanceName);
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(WfRequesterId)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, WfRequesterId requesterId)
			throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(requesterId);
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(WfRequesterId, IProcessData)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, WfRequesterId requesterId,
			IProcessData data) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(requesterId, data);
	}

	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(WfRequesterId, IProcessData,
	 *      String)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, WfRequesterId requesterId,
			IProcessData data, String instanceName) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(requesterId, data, instanceName);
	}

	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, WfRequesterId requesterId,
			Map<String, Object> dataMap, String instanceName) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(requesterId, dataMap, instanceName);
	}
	
	/**
	 * WfProcessMgr createProcess method.
	 * 
	 * @see IWfProcessMgrPersistor#createProcess(WfRequesterId, String)
	 */
	public WfProcessId createProcess(Environ env, WfProcessMgrId processMgrId, WfRequesterId requesterId,
			String instanceName) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.createProcess(requesterId, instanceName);
	}

	/**
	 * WfProcessMgr getBundle method.
	 */
	public WfProcessMgrBundle getBundle(Environ env, WfProcessMgrId processMgrId, WfProcessMgrBundleFlags flags)
			throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return (WfProcessMgrBundle) persistor.getBundle(flags);
	}

	/**
	 * WfProcessMgr getDefinition method.
	 * 
	 * @see IWfProcessMgrPersistor#getDefinition()
	 */
	public WfDefinitionId getDefinition(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getDefinition();
	}

	/**
	 * WfProcessMgr getDefinitionInputProcessDataInfo method.
	 * 
	 * @see IWfProcessMgrPersistor#getDefinitionInputProcessDataInfo()
	 */
	public IProcessDataInfo getDefinitionInputProcessDataInfo(Environ env, WfProcessMgrId processMgrId)
			throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getDefinitionInputProcessDataInfo();
	}

	/**
	 * WfProcessMgr getInputProcessDataInfo method.
	 * 
	 * @see IWfProcessMgrPersistor#getInputProcessDataInfo()
	 */
	public IProcessDataInfo getInputProcessDataInfo(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getInputProcessDataInfo();
	}

	/**
	 * WfProcessMgr getOutputProcessDataInfo method.
	 * 
	 * @see IWfProcessMgrPersistor#getOutputProcessDataInfo()
	 */
	public IProcessDataInfo getOutputProcessDataInfo(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getOutputProcessDataInfo();
	}

	/**
	 * WfProcessMgr getProcessCount method.
	 * 
	 * @see IWfProcessMgrPersistor#getProcessCount()
	 */
	public int getProcessCount(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getProcessCount();
	}

	/**
	 * WfProcessMgr getProcesses method.
	 * 
	 * @see IWfProcessMgrPersistor#getProcesses()
	 */
	public WfProcessId[] getProcesses(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getProcesses();
	}

	/**
	 * WfProcessMgr getProcessesInState method.
	 * 
	 * @see IWfProcessMgrPersistor#getProcessesInState(WfState)
	 */
	public WfProcessId[] getProcessesInState(Environ env, WfProcessMgrId processMgrId, WfState state)
			throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.getProcessesInState(state);
	}

	/**
	 * WfProcessMgr isEnabled method.
	 * 
	 * @see IWfProcessMgrPersistor#isEnabled()
	 */
	public boolean isEnabled(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.isEnabled();
	}

	/**
	 * WfProcessMgr isProcessMgr method.
	 * 
	 * @see IWfProcessMgrPersistor#isProcessMgr(WfProcessId)
	 */
	public boolean isProcessMgr(Environ env, WfProcessMgrId processMgrId, WfProcessId processId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		return persistor.isProcessMgr(processId);
	}

	/**
	 * WfProcessMgr setEnabled method.
	 * 
	 * @see IWfProcessMgrPersistor#setEnabled(boolean)
	 */
	public void setEnabled(Environ env, WfProcessMgrId processMgrId, boolean enabled) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		persistor.setEnabled(enabled);
	}

	/**
	 * WfProcessMgr store method.
	 */
	public void store(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		persistor.store();
	}

	/**
	 * WfProcessMgr remove method.
	 * 
	 * @see IWfProcessMgrPersistor#physicalRemove()
	 */
	public void remove(Environ env, WfProcessMgrId processMgrId) throws CMSException
	{
		IWfProcessMgrPersistor persistor = new WfProcessMgrPersistor(env, processMgrId);
		persistor.physicalRemove();
	}

	// =========================
	// Entity Bundle: WfRequester
	// =========================

	
	/**
	 * WfRequester exists method. Does a WfRequester instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfRequesterId requesterId) throws CMSException
	{
		return WfRequesterPersistor.exists(env, requesterId);
	}	
	
	/**
	 * WfRequester getBundle method.
	 */
	public WfEntityBundle getBundle(Environ env, WfRequesterId requesterId, WfEntityBundleFlags flags)
			throws CMSException
	{
		IWfRequesterPersistor persistor = new WfRequesterPersistor(env, requesterId);
		return persistor.getBundle(flags);
	}

	/**
	 * WfRequester getName method.
	 * 
	 * @see IWfRequesterPersistor#getName()
	 */
	public String getName(Environ env, WfRequesterId requesterId) throws CMSException
	{
		IWfRequesterPersistor persistor = new WfRequesterPersistor(env, requesterId);
		return persistor.getName();
	}

	/**
	 * WfRequester getProcesses method.
	 * 
	 * @see IWfRequesterPersistor#getProcesses()
	 */
	public WfProcessId[] getProcesses(Environ env, WfRequesterId requesterId) throws CMSException
	{
		IWfRequesterPersistor persistor = new WfRequesterPersistor(env, requesterId);
		return persistor.getProcesses();
	}

	/**
	 * WfRequester receiveEvent method.
	 * 
	 * @see IWfRequesterPersistor#receiveEvent(WfEventAuditBundle)
	 */
	public void receiveEvent(Environ env, WfRequesterId requesterId, WfEventAuditBundle event) throws CMSException
	{
		IWfRequesterPersistor persistor = new WfRequesterPersistor(env, requesterId);
		persistor.receiveEvent(event);
	}

	/**
	 * WfRequester store method.
	 */
	public void store(Environ env, WfRequesterId requesterId) throws CMSException
	{
		IWfRequesterPersistor persistor = new WfRequesterPersistor(env, requesterId);
		persistor.store();
	}

	/**
	 * WfRequester remove method.
	 * 
	 * @see IWfRequesterPersistor#physicalRemove()
	 */
	public void remove(Environ env, WfRequesterId requesterId) throws CMSException
	{
		IWfRequesterPersistor persistor = new WfRequesterPersistor(env, requesterId);
		persistor.physicalRemove();
	}

	// =========================
	// Entity Bundle: WfGroup
	// =========================

	/**
	 * WfGroup exists method. Does a WfGroup instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfGroupId groupId) throws CMSException
	{
		return WfGroupPersistor.exists(env, groupId);
	}
	
	/**
	 * WfGroup getBundle method.
	 */
	public WfGroupBundle getBundle(Environ env, WfGroupId groupId, WfGroupBundleFlags flags) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		return (WfGroupBundle) persistor.getBundle(flags);
	}

	/**
	 * WfGroup getManager method.
	 * 
	 * @see IWfGroupPersistor#getManager()
	 */
	public WfUserId getManager(Environ env, WfGroupId groupId) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		return persistor.getManager();
	}

	/**
	 * WfGroup getName method. The name is the group ID.
	 */
	public String getName(Environ env, WfGroupId groupId) throws CMSException
	{
		// The ID itself is returned and no persistor is consulted, so the group's existence is not
		// checked.
		return groupId.getId();
	}

	/**
	 * WfGroup getRoles method.
	 * 
	 * @see IWfGroupPersistor#getRoles()
	 */
	public WfRoleId[] getRoles(Environ env, WfGroupId groupId) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		return persistor.getRoles();
	}

	/**
	 * WfGroup getSubgroups method.
	 * 
	 * @see IWfGroupPersistor#getSubgroups()
	 */
	public WfGroupId[] getSubgroups(Environ env, WfGroupId groupId) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		return persistor.getSubgroups();
	}

	/**
	 * WfGroup getUsers method.
	 * 
	 * @see IWfGroupPersistor#getUsers()
	 */
	public WfUserId[] getUsers(Environ env, WfGroupId groupId) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		return persistor.getUsers();
	}

	/**
	 * WfGroup store method.
	 */
	public void store(Environ env, WfGroupId groupId) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		persistor.store();
	}

	/**
	 * WfGroup remove method.
	 * 
	 * @see IWfGroupPersistor#physicalRemove()
	 */
	public void remove(Environ env, WfGroupId groupId) throws CMSException
	{
		IWfGroupPersistor persistor = new WfGroupPersistor(env, groupId);
		persistor.physicalRemove();
	}

	// =========================
	// Entity Bundle: WfRole
	// =========================

	/**
	 * WfRole exists method. Does a WfRole instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfRoleId roleId) throws CMSException
	{
		return WfRolePersistor.exists(env, roleId);
	}

	/**
	 * WfRole getBundle method.
	 */
	public WfRoleBundle getBundle(Environ env, WfRoleId roleId, WfRoleBundleFlags flags) throws CMSException
	{
		IWfRolePersistor persistor = new WfRolePersistor(env, roleId);
		return (WfRoleBundle) persistor.getBundle(flags);
	}

	/**
	 * WfRole getGroups method.
	 * 
	 * @see IWfRolePersistor#getGroups()
	 */
	public WfGroupId[] getGroups(Environ env, WfRoleId roleId) throws CMSException
	{
		IWfRolePersistor persistor = new WfRolePersistor(env, roleId);
		return persistor.getGroups();
	}

	/**
	 * WfRole getName method. The name is the role ID.
	 */
	public String getName(Environ env, WfRoleId roleId) throws CMSException
	{
		// The ID itself is returned without any lookup, so the role's existence is not checked.
		return roleId.getId();
	}

	/**
	 * WfRole getUsers method.
	 * 
	 * @see IWfRolePersistor#getUsers()
	 */
	public WfUserId[] getUsers(Environ env, WfRoleId roleId) throws CMSException
	{
		IWfRolePersistor persistor = new WfRolePersistor(env, roleId);
		return persistor.getUsers();
	}

	/**
	 * WfRole store method.
	 */
	public void store(Environ env, WfRoleId roleId) throws CMSException
	{
		IWfRolePersistor persistor = new WfRolePersistor(env, roleId);
		persistor.store();
	}

	/**
	 * WfRole remove method.
	 * 
	 * @see IWfRolePersistor#physicalRemove()
	 */
	public void remove(Environ env, WfRoleId roleId) throws CMSException
	{
		IWfRolePersistor persistor = new WfRolePersistor(env, roleId);
		persistor.physicalRemove();
	}

	// =========================
	// Entity Bundle: WfUser
	// =========================

	/**
	 * WfUser exists method. Does a WfUser instance exists for this
	 * operation?
	 */
	public boolean exists(Environ env, WfUserId userId) throws CMSException
	{
		return WfUserPersistor.exists(env, userId);
	}	
	
	/**
	 * WfUser getAuthzUser method.
	 * 
	 * @see IWfUserPersistor#getAuthzUser()
	 */
	public AuthzUserBundle getAuthzUser(Environ env, WfUserId userId) throws CMSException
	{
		IWfUserPersistor persistor = new WfUserPersistor(env, userId);
		return persistor.getAuthzUser();
	}

	/**
	 * WfUser getBundle method.
	 */
	public WfUserBundle getBundle(Environ env, WfUserId userId, WfUserBundleFlags flags) throws CMSException
	{
		IWfUserPersistor persistor = new WfUserPersistor(env, userId);
		return (WfUserBundle) persistor.getBundle(flags);
	}

	/**
	 * WfUser getGroups method.
	 * 
	 * @see IWfUserPersistor#getGroups()
	 */
	public WfGroupId[] getGroups(Environ env, WfUserId userId) throws CMSException
	{
		IWfUserPersistor persistor = new WfUserPersistor(env, userId);
		return persistor.getGroups();
	}

	/**
	 * WfUser getName method. The name is the user ID.
	 */
	public String getName(Environ env, WfUserId userId) throws CMSException
	{
		// The ID itself is returned without any lookup, so the user's existence is not checked.
		return userId.getId();
	}

	/**
	 * WfUser getRoles method.
	 * 
	 * @see IWfUserPersistor#getRoles()
	 */
	public WfRoleId[] getRoles(Environ env, WfUserId userId) throws CMSException
	{
		IWfUserPersistor persistor = new WfUserPersistor(env, userId);
		return persistor.getRoles();
	}

	/**
	 * WfUser store method.
	 */
	public void store(Environ env, WfUserId userId) throws CMSException
	{
		IWfUserPersistor persistor = new WfUserPersistor(env, userId);
		persistor.store();
	}

	/**
	 * WfUser remove method.
	 * 
	 * @see IWfUserPersistor#physicalRemove()
	 */
	public void remove(Environ env, WfUserId userId) throws CMSException
	{
		IWfUserPersistor persistor = new WfUserPersistor(env, userId);
		persistor.physicalRemove();
	}

}
