/*
 * Drives one endpoint's share of a deployment job, or one endpoint command, through three phases:
 * it calls an endpoint proxy and posts follow-up messages either to the planner or back to the
 * dispatcher. A caller sets the context with one of the setContext overloads, invokes one handle
 * method, then calls finalizeRequest. Four inner caches hold the subjob state, the history dates,
 * the progress pointer and timing totals. Handlers only change these caches, and finalizeRequest
 * writes them back. Long phases are split into repeated continue messages, with the progress
 * pointer (item count and content offset) recording where the next request resumes.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.cms.client.ejb.IJobNotifier;
import com.garderen.cms.client.msg.command.CmdConst;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.EndpointCommandDao;
import com.garderen.cms.server.dao.EndpointCommandRow;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.EpAccumDao;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.dao.JobItemAutoStageRow;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.dao.SubJobHistoryDao;
import com.garderen.cms.server.dao.SubJobHistoryRow;
import com.garderen.cms.server.dao.SubJobProgressDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.cms.server.objdata.JobEngineUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

public class JobDispatcherBm {
	private static final ContextLogger logger = LoggingManager
	.getContextLogger(JobEngineConst.JE_LOGGING_CONTEXT
			+ ".JobDispatcherBm");

	/**
	 * Write-behind cache of the subjob state row. setState only records the new value. flush then
	 * performs a conditional transition from the state last known to be stored to the current one,
	 * which lets a concurrent change (such as a kill) be detected.
	 */
	private class LocalSubJob {
		private SubJobState originalState = null;
		private SubJobState currentState = null;
		private boolean bStateModified = false;
		private String dropPending = null;
		private boolean bDropPendingValid = false;
		
		public LocalSubJob() {		
		}
		
		public void init(SubJobState state) {
			originalState = state;
			currentState = state;
			bStateModified = false;
			dropPending = null;
			bDropPendingValid = false;
		}
		
		/**
		 * Returns false when the transition is refused. The modified flag stays set in that case,
		 * and finalizeRequest treats the refusal as a conflict. With no pending change it returns
		 * true without touching the database.
		 */
		public boolean flush() throws SQLException{
			boolean result = true;
			if (bStateModified) {
				if(JobEngineDb.transitionSubJobState(env, jobId, epId, 	originalState, currentState)) {
					originalState = currentState;
					bStateModified = false;
				}	
				else {
					result = false;
				}
			}
			return result;
		}
		
		public SubJobState getOriginalState() { 
			return originalState; 
		}
		
		public SubJobState getState() { 
			return currentState;
		}
		
		public void setState(SubJobState newState) {
			// Setting the state already held leaves the modified flag as it was, so for example
			// INPROCESS followed by INPROCESS causes no write.
			if (!newState.equals(currentState)) {
				currentState = newState;
				bStateModified = true;
			}
		}
		
		// this method allows lazy evaluation
		public String getDropPending() throws SQLException {
			// A null drop code is cached too, because validity is tracked by the separate flag;
			// the database is read at most once between init calls.
			if (bDropPendingValid == false) {
				dropPending = JobEngineDb.getDropPending(env, jobId, epId);
				bDropPendingValid = true;
			}
			return dropPending;
		}
		
		public boolean isAbortPending() throws SQLException {
			return JobEngineConst.DROP_CODE_ABORT.equals(getDropPending());
		}
		
		public boolean isAbandonPending() throws SQLException {
			String dp = getDropPending();
			// a restart is also viewed as an abandon
			return (JobEngineConst.DROP_CODE_ABANDON.equals(dp) || 
					JobEngineConst.DROP_CODE_RESTART.equals(dp));
		}
		
		public boolean isDropPending() throws SQLException {
			return (getDropPending() != null);
		}
		
		/**
		 * Reads the cached field rather than calling getDropPending, so the result is meaningful
		 * only after another drop query has loaded it. Every caller in this class first calls
		 * isDropPending.
		 */
		public boolean isKilled() {
			return JobEngineConst.DROP_CODE_KILLED.equals(dropPending);
		}
	}
	
	private LocalSubJob subjob = new LocalSubJob();

	/**
	 * Caches the subjob history row's state and its start, in-process and end dates, each with its
	 * own dirty flag. flush writes only the flagged fields, and the date getters lazily merge in
	 * the stored row without overwriting values changed locally.
	 */
	private class LocalSubJobHistory {
		private boolean bSyncedWithDb = false;
		private SubJobState state = null;
		private boolean bStateModified = false;
		private Date startDate = null;
		private boolean bStartDateModified = false;
		private Date inprocessDate = null;
		private boolean bInprocessDateModified = false;
		private Date endDate = null;
		private boolean bEndDateModified = false;

		public LocalSubJobHistory() {			
		}
		
		public void init(SubJobState state) {
			bSyncedWithDb = false;
			this.state = state;
			bStateModified = false;
			startDate = null;
			bStartDateModified = false;
			inprocessDate = null;
			bInprocessDateModified = false;
			endDate = null;
			bEndDateModified = false;
		}
		
		public boolean flush() throws SQLException{
			boolean result = true;
			if (bStateModified || bStartDateModified || 
					bInprocessDateModified || bEndDateModified) {
				if(JobEngineDb.updateSubJobHistory(env, jobId, epId, state,
						bStateModified, startDate, bStartDateModified,
						inprocessDate, bInprocessDateModified, 
						endDate, bEndDateModified)) {
					// Counts as synced only if all four fields were written in one flush, or it
					// was already synced. After a partial write the flag stays false, so a later
					// getter still reads the unwritten fields from the row.
					bSyncedWithDb = (bSyncedWithDb || 
							(bStateModified && 
							bStartDateModified &&
							bInprocessDateModified &&
							bEndDateModified));
					bStateModified = false;
					bStartDateModified = false;
					bInprocessDateModified = false;
					bEndDateModified = false;
				}	
				else {
					result = false;
				}
			}
			return result;
		}
		
		/**
		 * Merges the stored row into the cache field by field. A matching value clears the dirty
		 * flag. A differing value is adopted only when the local field is not dirty. A null stored
		 * date is marked dirty whenever a local value exists, so flush will write it.
		 */
		private void syncFromDb() throws SQLException {
			SubJobHistoryRow row = SubJobHistoryDao.getEntryForJobAndEP(env, jobId, epId);
			// No row yet leaves the cache unsynced, so each later getter tries the read again.
			if (row == null) {
				bSyncedWithDb = false;
				return; // this is legal (we are at first touch)
			}
			this.bSyncedWithDb = true;
			
			SubJobState newState = SubJobState.getInstance(row.getState());
			if (newState.equals(state)) {
				bStateModified = false;
			}
			else {
				if(!bStateModified) {
					state = newState;
				}
			}
			
			Date d =  row.getStartDate();
			if (d == null) {
				bStartDateModified = (startDate != null);
			}
			else if (d.equals(startDate)) {
				bStartDateModified = false;
			}
			else {
				if(!bStartDateModified) {
					startDate = d;
				}
			}

			d =  row.getInprocessDate();
			if (d == null) {
				bInprocessDateModified = (inprocessDate != null);
			}
			else if (d.equals(inprocessDate)) {
				bInprocessDateModified = false;
			}
			else {
				if(!bInprocessDateModified) {
					inprocessDate = d;
				}
			}
			
			d =  row.getEndDate();
			if (d == null) {
				bEndDateModified = (endDate != null);
			}
			else if (d.equals(endDate)) {
				bEndDateModified = false;
			}
			else {
				if(!bEndDateModified) {
					endDate = d;
				}
			}
		}
		
		public SubJobState getState() {
			return state;
		}
		
		public void setState(SubJobState newState) {
			if (!state.equals(newState)) {
				state = newState;
				bStateModified = true;
			}
		}
		
		/**
		 * Example: initializeJobDeploymentStatusEntries sets only the state and the in-process
		 * date, so this call reads the row once to obtain the stored start date used for queue
		 * time.
		 */
		public Date getStartDate() throws SQLException {
			if (!bStartDateModified && (bSyncedWithDb == false)) {
				syncFromDb();
			}
			return startDate;
		}
		
		public void setStartDate(Date newStartDate) { 
			startDate = newStartDate;		
			bStartDateModified = true;
		}
		
		public Date getInprocessDate() throws SQLException {
			if (!bInprocessDateModified  && (bSyncedWithDb == false)) {
				syncFromDb();
			}

			return inprocessDate;
		}

		public void setInprocessDate(Date newInprocessDate) {
			inprocessDate = newInprocessDate;
			bInprocessDateModified = true;
		}
		
		public Date getEndDate() throws SQLException {
			if (!bEndDateModified  && (bSyncedWithDb == false)) {
				syncFromDb();
			}
			return endDate;
		}

		public void setEndDate(Date newEndDate) {
			endDate = newEndDate;
			bEndDateModified = true;
		}
	}

	private LocalSubJobHistory subjobHistory = new LocalSubJobHistory();

	/**
	 * Caches the progress content pointer (item count and content offset) together with a pending
	 * insert or delete. init resets the pointer to count 0 and offset -1 without any database
	 * call, so the first getContentPointer reads the stored row.
	 */
	private class LocalSubJobProgress {
		private boolean bSyncedWithDb = false;
		private boolean bInsertRequired = false;
		private boolean bDeleteRequired = false;
		private SubJobProgressDao.ContentPointer cp = null;
		private boolean bContentPointerModified = false;
		
		public LocalSubJobProgress() {
			cp = new SubJobProgressDao.ContentPointer();
		}
		
		public void init() {
			bSyncedWithDb = false;
			bInsertRequired = false;
			bDeleteRequired = false;
			cp.itemCount = 0;
			cp.offset = -1;
			bContentPointerModified = false;
		}
		
		/**
		 * The existing pointer object is passed to the DAO, and the object it returns becomes the
		 * cache; afterwards nothing is pending.
		 */
		public void syncFromDb() throws SQLException {
			cp = JobEngineDb.getSubJobProgressContentPointer(env, jobId, epId,
			                                          cp);
			bSyncedWithDb = true;
			bContentPointerModified = false;
		}
		
		/**
		 * Only one branch runs per flush. A pending delete wins. A pending insert waits until the
		 * pointer is valid. A plain update is the only branch that can return false, namely when
		 * the stored row was not updated.
		 */
		public boolean flush() throws SQLException{
			boolean result = true;
			
			// deletes overrule inserts and updates
			if (bDeleteRequired) {
				// When an insert is still pending, no progress row has been written by this cache,
				// so no finalize call is made.
				if (!bInsertRequired) {
					JobEngineDb.finalizeSubJobProgressEntry(env, jobId, epId);
				}
				bDeleteRequired = false;
				// end of processing (inserts,updates overruled)
			}
			// inserts are allowed simultaneously with updates.
			else if (bInsertRequired) {
				// do we have sufficient data to perform the insert ?
				if (cp.isValid()) {
					// If the pointer is not valid, the insert remains pending and flush still
					// returns true.
					JobEngineDb.initializeSubJobProgressEntry(env, jobId, 
							epId, cp);
					bInsertRequired = false;
					bContentPointerModified = false;
					bSyncedWithDb = true;
				}
				// end of processing (deletes overruled)
			}
			else if (bContentPointerModified) {
				if (JobEngineDb.updateSubJobProgressContentPointer(env, jobId, 
						epId, cp)) {
					bContentPointerModified = false;
					bSyncedWithDb = true;
				}	
				else {
					result = false;
				}
				// end of processing (deletes and inserts DO NOT overrule)
			}
			return result;
		}
		
		/**
		 * Stages a new progress row. It is called with (-1, -1) at the start of P1, meaning no
		 * item completed and no partial content.
		 */
		public void create(int newItemCount, long newOffset) {
			cp.itemCount = newItemCount;
			cp.offset = newOffset;
			bContentPointerModified = true;
			bInsertRequired = true;
			bSyncedWithDb = false;
		}
		
		public void delete() {
			 bDeleteRequired = true;
		}
		
		/**
		 * Pending local edits are never overwritten: while the pointer is modified, the cached
		 * values are returned without a read. setCount and setOffset also mark the pointer
		 * modified, so no read happens until a flush succeeds.
		 */
		public SubJobProgressDao.ContentPointer getContentPointer() throws SQLException {
			// automatic lazy sync with database
			if (!bContentPointerModified && (bSyncedWithDb == false)) {
				syncFromDb();
			}
			return cp;
		}
		
		public void setCount(int newCount) { 
			cp.itemCount = newCount;		
			bContentPointerModified = true;
			bSyncedWithDb = false;
		}
		
		public void setOffset(long newOffset) { 
			cp.offset = newOffset;		
			bContentPointerModified = true;
			bSyncedWithDb = false;
		}
	}

	private LocalSubJobProgress subjobProgress = new LocalSubJobProgress();

	/**
	 * Sums processing and queue milliseconds for the endpoint and counts how many samples went
	 * into each sum; flush adds them to the endpoint's accumulator row.
	 */
	private  class LocalEpAccum {
		private long processMs = 0;
		private int processIncrement = 0;
		private long queueMs = 0;
		private int queueIncrement = 0;
		
		public LocalEpAccum() {		
		}
		
		public void init() {
			processMs = 0;
			processIncrement = 0;
			queueMs = 0;
			queueIncrement = 0;
		}
		
		public boolean flush() throws SQLException {
			// Totals are cleared only when exactly one row was incremented. Any other count keeps
			// them and returns false.
			int n = EpAccumDao.incrementRow(env, epId, processMs, 
			                                processIncrement, queueMs,
											queueIncrement);
			boolean result = false;			
			if (n==1) {
				init(); // timers; reset.
				result = true;
			}
			return result;
		}
		
		public void incrementProcessMs(long increment) {
			processMs += increment;
			++processIncrement;
		}
		
		public void incrementQueueMs(long increment) {
			queueMs += increment;
			++queueIncrement;
		}
	}
	
	private LocalEpAccum epAccum = new LocalEpAccum();
	
	/**
	 * Request context. A non-null cmdId selects command mode in finalizeRequest, and in command
	 * mode jobId is null.
	 */
	private Environ env;
	private ObjectId epId;
	private ObjectId jobId;
	private ObjectId cmdId;

	/**
	 * Properties of the triggering event. They are copied into every outgoing message, and
	 * sendCmdP2Event changes them in place.
	 */
	private Properties jobProperties;

	/**
	 * Loaded by the job-mode setContext and merged into each deployment envelope's headers before
	 * the endpoint call.
	 */
	private Properties jobHeaders;

	/**
	 * Creates a new instance on every call, so the per-request context and caches are never shared
	 * between callers.
	 */
	public static JobDispatcherBm getInstance() {
		return new JobDispatcherBm();
	}

	private JobDispatcherBm() {
	}
	
	public Properties getJobHeaders() {
		return jobHeaders;
	}
	
	private void setJobHeaders(Properties jobHeaders) {
		this.jobHeaders = jobHeaders;
	}

	/**
	 * Job mode. Resets all four caches and loads the job headers. The given initial state becomes
	 * the expected old state of the later conditional transition, so it must match the stored
	 * subjob state or finalizeRequest sees a conflict.
	 */
	public void setContext(Environ env, ObjectId epId, ObjectId jobId, 
			SubJobState initialState, Properties jobProperties) {
		this.env = env;
		this.epId = epId;
		this.jobId = jobId;
		this.jobProperties = jobProperties;
		cmdId = null;
		subjob.init(initialState);
		subjobHistory.init(initialState);
		subjobProgress.init();
		epAccum.init();
		
		setJobHeaders(JobEngineDb.getJobHeaders(env, jobId));
	}
	
	/**
	 * Command mode. Only the timing totals are reset, and jobId is cleared. finalizeRequest then
	 * skips the subjob caches because cmdId is set.
	 */
	public void setContext(Environ env, ObjectId epId, ObjectId cmdId, 
			Properties jobProperties) {
		this.env = env;
		this.epId = epId;
		this.cmdId = cmdId;
		jobId = null;
		this.jobProperties = jobProperties;
		epAccum.init();
	}

	
	private EPWrapper getEPProxyWrapper(Environ env, ObjectId epId) throws CMSException, SQLException {
		return EPFactory.getInstance().getProxy(env, epId);
	}

	/**
	 * Stages a terminal state: the subjob and history state, an end date of now, and deletion of
	 * the progress row. Processing time is now minus the in-process date; for example an
	 * in-process time of 1000 ms and now of 6500 ms adds 5500 ms. It returns true on every path.
	 */
	private boolean finalizeDeploymentStatusEntries(SubJobState state) throws SQLException {
		Date now = new Date();

		subjob.setState(state);
		subjobHistory.setState(state);
		subjobHistory.setEndDate(now);
		subjobProgress.delete();

		// Collect timing data
		Date inprocessDate = subjobHistory.getInprocessDate();
		if (inprocessDate != null) {
			long processMs = now.getTime() - inprocessDate.getTime();
			epAccum.incrementProcessMs(processMs);
		}
		
		return true;
	}

	/**
	 * Stages INPROCESS, an in-process date of now, and a new progress row at (-1, -1), then
	 * prepares the endpoint manifest. Queue time is now minus the start date. With no start date
	 * it returns false; callers then return without sending any message, while the staged changes
	 * stay in the caches.
	 */
	private boolean initializeJobDeploymentStatusEntries() throws SQLException {
		boolean result = true;
		Date now = new Date();

		subjob.setState(SubJobState.INPROCESS);
		subjobHistory.setState(SubJobState.INPROCESS);
		subjobHistory.setInprocessDate(now);
		subjobProgress.create(-1, -1);
		
		initializeEndpointManifest();
		
		// Collect timing data
		Date startDate = subjobHistory.getStartDate();
		if (startDate != null) {
			epAccum.incrementQueueMs(now.getTime() - startDate.getTime());
		}
		else {
			result = false;  // no start date recorded; cannot proceed
		}
		
		return result;
	}

	/**
	 * Any Throwable from the notifier lookup or send is wrapped, so callers only see a
	 * CMSException.
	 */
	private void sendJobPlannerMessage(Properties props) throws CMSException {
		try {
			IJobNotifier notifier = 
				JobEngineUtil.getJobNotifier();
			notifier.planJob(props);
		}
		catch (Throwable t) {
			throw CMSException.getOne(JobDispatcherBm.class.getName(), t);
		}
	}

	private void sendJobDispatcherMessage(Properties props) throws CMSException {
		try {
			IJobNotifier notifier = 
				JobEngineUtil.getJobNotifier();
			notifier.dispatchJob(props);
		}
		catch (Throwable t) {
			throw CMSException.getOne(JobDispatcherBm.class.getName(), t);
		}
	}

	/**
	 * Reports the P1 outcome to the planner. On success in auto, non-coordinated, non-resync mode,
	 * the job-ep is finalized as COMPLETED and the planner is told P3 is done, skipping the later
	 * phases; otherwise it is told P1 is done. On failure the job-ep is suspended and the reason
	 * is attached.
	 */
	private void sendP1EventStatus(EPResult result, Properties jobEngineProps) 
		throws CMSException, SQLException {
		Properties props = new Properties();

		if (result.isSuccess()) {
			if (!JobEngineUtil.isResyncMode(jobEngineProps) && JobEngineUtil.isAutoDeployment(jobEngineProps) && !JobEngineUtil.isCoordinatedDeployment(jobEngineProps)) {
				props.setProperty(
					JobEngineConst.PROP_PLANNER_EVENT,
					JobEngineConst.PLANNER_EVENT_DONEP3);
				finalizeDeploymentStatusEntries(SubJobState.COMPLETED);
			} else {
				props.setProperty(
					JobEngineConst.PROP_PLANNER_EVENT,
					JobEngineConst.PLANNER_EVENT_DONEP1);
			}

		}
		else {

			// When the test hook returns true, no failure is recorded and no message is sent, so
			// the job-ep simply waits.
			if(bTrojanHorseTest(result)) return;

			reportFailure(result, props);

			props.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_FAILEDP1);
		}

		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());

		if (jobEngineProps != null) {
			// Copied after the ids and the event are set, so any of those keys also present in
			// jobEngineProps takes the incoming value.
			props.putAll(jobEngineProps);
		}

		sendJobPlannerMessage(props);
	}

	/**
	 * Same message shape as sendP1EventStatus, but without the auto-deployment shortcut; a success
	 * always reports P2 done.
	 */
	private void sendP2EventStatus(EPResult result, Properties jobEngineProps) 
		throws CMSException, SQLException {
		Properties props = new Properties();

		if (result.isSuccess()) {
			props.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_DONEP2);
		}
		else {
			if (bTrojanHorseTest(result)) return;

			reportFailure(result, props);

			props.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_FAILEDP2);
		}

		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());

		if (jobEngineProps != null) {
			props.putAll(jobEngineProps);
		}

		sendJobPlannerMessage(props);
	}

	/**
	 * Callers finalize the status entries before reporting a P3 success; here only a failure
	 * changes state, through reportFailure.
	 */
	private void sendP3EventStatus(EPResult result, Properties jobEngineProps)
		throws CMSException, SQLException {
		Properties props = new Properties();

		if (result.isSuccess()) {
			props.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_DONEP3);
		}
		else {
			if (bTrojanHorseTest(result)) return;

			reportFailure(result, props);

			props.setProperty(
				JobEngineConst.PROP_PLANNER_EVENT,
				JobEngineConst.PLANNER_EVENT_FAILEDP3);
		}

		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());

		if (jobEngineProps != null) {
			props.putAll(jobEngineProps);
		}

		sendJobPlannerMessage(props);
	}
	
	/**
	 * Stages SUSPENDED in the subjob and history, drops the cached proxy for the endpoint so the
	 * next attempt obtains a new one, and records the failure. A null reason or error detail is
	 * stored as an empty string, and an item id is recorded only when the result names one.
	 */
	private void reportFailure(EPResult result, Properties props) throws CMSException, SQLException {
		subjob.setState(SubJobState.SUSPENDED);
		subjobHistory.setState(SubJobState.SUSPENDED);
		EPFactory.getInstance().uncacheProxy(epId);
		
		
		String reasonStr = "";
		if (result.getReasonString() != null) {
			reasonStr = result.getReasonString();
		}
		String causedby = "";
		if (result.getErrorDetails() !=  null) {
			causedby = result.getErrorDetails();
		}
		ObjectId item = null;
		if (result.getItem() != null) {
			item = new ObjectId(result.getItem());
		}
		JobEngineDb.recordJobEngineFailure(env, epId, jobId,  reasonStr, 
				causedby, item);
		
		props.setProperty(JobEngineConst.PROP_REASON, reasonStr);
		
	}

	/**
	 * Asks the dispatcher to run another P1 step. In command mode the message carries the command
	 * id instead of the job id.
	 */
	private void sendContinueP1Event(Properties jobEngineProps) throws CMSException {
		Properties props = new Properties();
		props.setProperty(
			JobEngineConst.PROP_DISPATCHER_EVENT,
			JobEngineConst.DISPATCHER_EVENT_CONTINUEP1);
		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
		if (JobEngineUtil.isCmdMode(jobEngineProps)) {
			props.setProperty(JobEngineConst.PROP_CMDID, cmdId.getId());
		}
		else {
			props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());
		}

		if (jobEngineProps != null) {
			props.putAll(jobEngineProps);
		}

		sendJobDispatcherMessage(props);
	}

	/**
	 * Unlike the P1 and P2 variants there is no command-mode branch; the job id is always sent.
	 */
	private void sendContinueP3Event(Properties jobEngineProps) throws CMSException {
		Properties props = new Properties();
		props.setProperty(
			JobEngineConst.PROP_DISPATCHER_EVENT,
			JobEngineConst.DISPATCHER_EVENT_CONTINUEP3);
		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
		props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());

		if (jobEngineProps != null) {
			props.putAll(jobEngineProps);
		}

		sendJobDispatcherMessage(props);
	}

	private void sendContinueP2Event(Properties jobEngineProps) throws CMSException {
		Properties props = new Properties();
		props.setProperty(
			JobEngineConst.PROP_DISPATCHER_EVENT,
			JobEngineConst.DISPATCHER_EVENT_CONTINUEP2);
		props.setProperty(JobEngineConst.PROP_EPID, epId.getId());
		if (JobEngineUtil.isCmdMode(jobEngineProps)) {
			props.setProperty(JobEngineConst.PROP_CMDID, cmdId.getId());
		}
		else {
			props.setProperty(JobEngineConst.PROP_JOBID, jobId.getId());
		}

		if (jobEngineProps != null) {
			props.putAll(jobEngineProps);
		}

		sendJobDispatcherMessage(props);
	}
	
	
	/**
	 * First P1 step of an auto deployment. After the status entries are prepared, a pending drop
	 * is handled here: abort stages count 0 so later phases bypass the deployer, while abandon,
	 * restart and kill stage a delete. A kill sends nothing, and any other drop reports P1
	 * success.
	 */
	public void handleAutoP1Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin auto doP1 " + epId + " " + jobId);
		}

		try {

			if (!initializeJobDeploymentStatusEntries()) {
				return;  // no start date; leave the job-ep open
			}
			
			if (subjob.isDropPending()) {
				if (logger.isDebugEnabled()) {
					logger.debug(
					" Automatic Job deployment :  " +
					jobId.getId() + " is dropped. Caused by " +
				    subjob.getDropPending());
				}
				
				// Removes the stored progress row right away, outside the progress cache.
				SubJobProgressDao.removeByJobIdEpId(env, jobId, epId);
				if (subjob.isAbortPending()) {
					// set progress count so that deployer is bypassed on p2
					subjobProgress.setCount(0);
				}
				else {
					// abandon or kill: remove progress to allow re-do
					subjobProgress.delete();
				}
				// on KILL, do not send event message.
				if (subjob.isKilled()) return;
			
				sendP1EventStatus(EPResult.SUCCESS, jobProperties);
				return;
			}

			// initializeJobDeploymentStatusEntries staged create(-1, -1), so this returns count -1
			// without a read, and the helper takes the envelope-based branch.
			SubJobProgressDao.ContentPointer cp = subjobProgress.getContentPointer();

			logger.debugInfo(cp.toString());

			handleAutoP1EventHelper(cp);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end auto doP1 " + epId + " " + jobId);
			}
		}
	}

	/*
	 * Precondition: subjobProgress, subjobHistory and subjob
	 * 			 are set for Auto P1 event.
	 */
	public void handleContinueAutoP1Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin auto continueP1 " + epId + " " + jobId);
		}

		try {
			if (subjob.isDropPending()) {
				if (logger.isDebugEnabled()) {
					logger.debug(
					" auto job:  " +
					jobId.getId() + " is dropped. Caused by " +
				    subjob.getDropPending());
				}
				
				// on KILL, do not send event message.
				if (subjob.isKilled()) return;
			
				sendP1EventStatus(EPResult.SUCCESS, jobProperties);
				return;
			}

			SubJobProgressDao.ContentPointer cp = subjobProgress.getContentPointer();
			
			logger.debugInfo(" Continue Auto P1 " + cp.toString());

			handleAutoP1EventHelper(cp);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end auto continueP1 " + epId + " " + jobId);
			}
		}
	}


	/**
	 * Picks the deploy call by item count. With a count other than -1, the proxy deploys without
	 * an envelope; a retry posts a continue and increments the count. With count -1, the envelope
	 * stored in the auto-stage manifest row is deployed from the saved offset.
	 */
	private void handleAutoP1EventHelper(SubJobProgressDao.ContentPointer cp) 
		throws CMSException, SQLException {
		EPResult result = EPResult.getFailureInstance();

		EPWrapper proxy = getEPProxyWrapper(env, epId);
		
		int itemPointer = cp.itemCount;
		ObjectId skipId = JobEngineUtil.getSkipItem(jobProperties);
		
		if (itemPointer != -1) {

			result = proxy.autoDeploy(env, jobId, skipId);
			if (result.isRetry()) {
				sendContinueP1Event(jobProperties);
				subjobProgress.setCount(++itemPointer);
			}
			else {
				if (result.isFailure()) {
					updateContentPointerForAutoP1Resume(result.getContentOffset());
				}
				sendP1EventStatus(result, jobProperties);
			}
		} else { // High performance auto deployer

			DispatcherUtil.DeploymentMessageEnvelope envelope = null;
			long contentOffset = cp.offset;
			JobItemAutoStageRow row = 
			    JobEngineDb.getAutoDeploymentEntry(env, jobId, proxy.getStageId(), 
			    									epId);
			// No manifest row: the count moves from -1 to 0 and P1 is reported as successful
			// without contacting the endpoint.
			if (row == null) { 
				logger.debugInfo(" Either row is not found in the manifest for " + jobId.getId() + " STAGE ID: " + proxy.getStageId().getId() + " or the endpoint agent is not subscribed to this object type");
				subjobProgress.setCount(++itemPointer);
				sendP1EventStatus(EPResult.SUCCESS, jobProperties);
				return;
			}
			byte[] envelopeInByes = row.getEnvelope();

			try {
				envelope = DispatcherUtil.getEnvelopeFromBytes(envelopeInByes);
				// Job headers are merged over the stored envelope headers, so a header present in
				// both takes the job value.
				envelope.getHeaders().putAll(getJobHeaders());
				result = proxy.autoDeploy(env, jobId, envelope, contentOffset, skipId);
				
				if (result.isRetry()) {
					sendContinueP1Event(jobProperties);
					subjobProgress.setCount(++itemPointer);
					// A retry moves the count from -1 to 0 and clears the offset, so the next
					// continue request takes the envelope-free branch.
					subjobProgress.setOffset(-1);
				} 
				else if (result.isFailure()) {
					updateContentPointerForAutoP1Resume(result.getContentOffset());
					sendP1EventStatus(result, jobProperties);
				}
				else {
					// Offset -1 means the content was fully sent: the count advances and P1 is
					// reported. Any other offset is a partial send, so a continue is posted and
					// that offset is saved. For example a returned 4096 is passed back as
					// contentOffset on the next request.
					contentOffset = result.getContentOffset();
					if (contentOffset == -1) {
						subjobProgress.setCount(++itemPointer);
						sendP1EventStatus(result, jobProperties);						
					}
					else {
						//for mct
						sendContinueP1Event(jobProperties);
					}
					subjobProgress.setOffset(contentOffset);	
				}
			} finally {
				// Cleanup errors are swallowed so they cannot replace the deploy result or an
				// exception already in flight.
				try {
					if (envelope != null) {
						envelope.cleanup();
					}
				}
				catch (Throwable t) {}
			}
		} 
	}

	/**
	 * Chooses how an auto P1 failure will resume, from the stored count and the offset where the
	 * endpoint stopped. Example: count -1 and next offset 8192 keeps count -1 and stores offset
	 * 8192. Count -1 and next -1 resets the cache. A count of 0 or more leaves the pointer
	 * untouched. Values below -1 reach the final throw.
	 */
	private void updateContentPointerForAutoP1Resume(long nextContentOffset)
		throws SQLException {
		
		SubJobProgressDao.ContentPointer cp = subjobProgress.getContentPointer();
		
		logger.debugInfo("updating CP for autoP1 failure: " + cp.toString() +
				" nextOffset= " + nextContentOffset);
		/*
		 * a valid resume point is one that has only
		 * 1. offset=-1 and count=-1 (restart ct)
		 * 2. count > -1 (restart hp)
		 * 3. offset > -1 (resume mct)
		 */
		if ((cp.itemCount > -1) && (nextContentOffset > -1)) {
			throw new RuntimeException("updateContentPointerForAutoP1Resume found invalid state: itemCount and contentOffset to be > -1");
		}
		
		if ((cp.itemCount == -1) && (nextContentOffset == -1))  {
			logger.debugInfo("strategy: restart ct");
			// init discards every staged pointer change, including the insert staged at P1 start,
			// and resets to count 0 and offset -1.
			subjobProgress.init(); // for restart of content tracks
			return;
		}
		else if(cp.itemCount > -1) {
			logger.debugInfo("strategy: restart hp");
			return; // for restart of high perf
		}
		else if(nextContentOffset > -1) {
			logger.debugInfo("strategy: resume mct");
			subjobProgress.setOffset(nextContentOffset); 
			return; // for resume of mct
		}
		
		// a catch-all
		throw new RuntimeException("updateContentPointerForAutoP1Resume encountered unexpected state");
		
	}
	
	/**
	 * Sends the next chunk of a normal or resync P1, using the pointer saved by the previous
	 * request.
	 */
	public void handleContinueP1Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin continueP1 " + epId + " " + jobId);
		}

		try {
			SubJobProgressDao.ContentPointer cp = subjobProgress.getContentPointer();

			logger.debugInfo(cp.toString());

			handleP1EventHelper(cp);
		} 
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end continueP1 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * The first command P1 and its continuation run the same helper, which repeats until the
	 * proxy-side step reports completion.
	 */
	public void handleCmdP1Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin cmdP1 " + epId + " " + cmdId);
		}
		try {
			handleCmdP1EventHelper();
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end cmdP1 " + epId + " " + cmdId);
			}
		}
	}
	
	public void handleContinueCmdP1Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin continue cmdP1 " + epId + " " + cmdId);
		}
		try {
			handleCmdP1EventHelper();
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(
				" end continue cmdP1 " + epId + " " + cmdId);
			}
		}
	}

	/**
	 * A true result moves the command on to P2 through the dispatcher; false posts another P1
	 * continue carrying the command id.
	 */
	private void handleCmdP1EventHelper() throws CMSException, SQLException {
		if (EndpointCommandOps.executeCmdProxySide(env, epId, cmdId)) {
			sendCmdP2Event();
		}
		else {
			sendContinueP1Event(jobProperties);
		}
	}
	
	public void handleCmdP2Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin cmdP2 " + epId + " " + cmdId);
		}
		try {
			EndpointCommandRow row = new EndpointCommandRow();
			EndpointCommandDao.findByCmdId(env, row, cmdId);
			if (row == null) {  
				logger.debugInfo(" cannot find command " + cmdId.getId());
				// no such row exists, ensure that it has been deleted
				EndpointCommandOps.finalizeCommand(env, epId, cmdId, null);
				return;
			}
			// The command's drop flag is compared with the command abort value; this decides
			// whether the endpoint receives an abort.
			boolean bAbortPending = 
				CmdConst.PROPVAL_DROPFLAG_ABORT.equals(row.getDropPending());
			handleCmdP2EventHelper(env, row.getInData(), bAbortPending);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end cmdP2 " + epId + " " + cmdId);
			}
		}
	}
	
	public void handleContinueCmdP2Event() throws CMSException, SQLException {
		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin continue cmdP2 " + epId + " " + cmdId);
		}
		try {
			// A continuation has no payload to send, so only the abort state for the endpoint is
			// looked up.
			boolean bAbortPending = 
					EndpointCommandOps.bAbortPending(env, epId);
			handleCmdP2EventHelper(env, null, bAbortPending);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end continue cmdP2 " + epId + " " + cmdId);
			}
		}
	}
	
	/**
	 * With an abort pending and no payload (a continuation), the abort is passed to the endpoint
	 * through handleCommand. A retry posts another P2 continue; any other result, success or
	 * failure, finalizes the command with that result.
	 */
	private void handleCmdP2EventHelper(Environ env, byte[] cmdData,
	                                    boolean bAbortPending)
		throws CMSException, SQLException {

		EPResult result = EPResult.getFailureInstance();
		
		if (bAbortPending) {
			logger.debugInfo(" a pending abort has been discovered");
			if (cmdData != null) {
				// the command has not been sent to the endpoint yet;
				// finalize it as aborted without sending it
				result.setReasonString(
				    CmdConst.makeLocalizerString("35"));
				EndpointCommandOps.finalizeCommand(env, epId, cmdId, result);
				return;
			}
			logger.debugInfo(" communicating abort to endpoint");
		}
		EPWrapper proxy = getEPProxyWrapper(env, epId);

		// execute the command
		result = proxy.handleCommand(env, cmdId, cmdData, bAbortPending);
		if (result.isRetry()) {
			sendContinueP2Event(jobProperties);
		}
		else {
			EndpointCommandOps.finalizeCommand(env, epId, cmdId, result);
		}
	}
	
	private void sendCmdP2Event() throws CMSException {
		// Changes the incoming properties in place and resends them, so the message keeps every
		// incoming key and only the dispatcher event becomes DOP2.
		jobProperties.setProperty(JobEngineConst.PROP_DISPATCHER_EVENT, 
		                          JobEngineConst.DISPATCHER_EVENT_DOP2);
		sendJobDispatcherMessage(jobProperties);
	}
	
	/**
	 * A P2 continuation reruns the whole P2 handler, including the drop check.
	 */
	public void handleContinueP2Event()	throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin continueP2 " + epId + " " + jobId);
		}

		try {
			handleP2Event();
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end continueP2 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * A P3 continuation reruns the whole P3 handler, so commit or abort is requested again.
	 */
	public void handleContinueP3Event()	throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin continueP3 " + epId + " " + jobId);
		}

		try {
			handleP3Event();
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end continueP3 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * First P1 step of a normal or resync job. After the status entries are prepared and a drop is
	 * handled, it calls begin (or resyncBegin) on the endpoint. Items are not sent here: on
	 * success the count is set to 0 and a continue is posted, so handleP1EventHelper sends the
	 * chunks in later requests.
	 */
	public  void handleP1Event() throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin doP1 " + epId + " " + jobId);
		}

		try {
			if (!initializeJobDeploymentStatusEntries()) {
				return;  // no start date; leave the job-ep open
						 // for processing.
			}

			if (subjob.isDropPending()) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Job:  " + jobId.getId() + " is dropped: " + 
					  subjob.getDropPending());
				}
				
				// ensure progress is removed, so as to allow for restart
				SubJobProgressDao.removeByJobIdEpId(env, jobId,  epId);
				if (subjob.isAbortPending()) {
					// set the item count to zero to short-circuit p2
					subjobProgress.setCount(0);
				}
				else {
					// abandon or kill: remove entry to allow redo
					subjobProgress.delete();
				}
				// on KILL, do not send event message.
				if (subjob.isKilled()) return;

				sendP1EventStatus(EPResult.SUCCESS, jobProperties);
				return;                  
			}

			EPResult result = EPResult.getFailureInstance();
			
			EPWrapper proxy = getEPProxyWrapper(env, epId);

			if (JobEngineUtil.isResyncMode(jobProperties)) {
				result = proxy.resyncBegin(env, jobId);
			} 
			else {
				result = proxy.begin(env, jobId);
			}
			if (result.isFailure()) {
				// init drops the insert staged by create(-1, -1), so a failed begin leaves no new
				// progress row.
				subjobProgress.init();
				sendP1EventStatus(result, jobProperties);
				return;
			}

			subjobProgress.setCount(0);
			sendContinueP1Event(jobProperties);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end doP1 " + epId + " " + jobId);
			}
		}
	}

	/*
	 * Precondition: subjobProgress is set for normal job p1 event.
	 */

	private void handleP1EventHelper(
		SubJobProgressDao.ContentPointer cp
	) throws CMSException, SQLException {
		EPResult result = EPResult.getFailureInstance();
		int currentItemOrder = cp.itemCount;
		long contentOffset = cp.offset;
		int numItemsDispatched = 0;
		long dispatchStartTime = 0;
		long dispatchEndTime = 0;
		long dispatchChunkQueryStartTime = 0;
		long dispatchChunkQueryEndTime = 0;
		boolean isResync = JobEngineUtil.isResyncMode(jobProperties);

		try {

			if (subjob.isDropPending()) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Job:  " + jobId.getId() + " is dropped: " + 
					  subjob.getDropPending());
				}	
				// on KILL, do not send event message.
				if (subjob.isKilled()) return;
				
				result = EPResult.SUCCESS;
				sendP1EventStatus(result, jobProperties);
				return;
			}

			EPWrapper proxy = getEPProxyWrapper(env, epId);

			int chunkSize = proxy.getChunkSize();
			dispatchChunkQueryStartTime = System.currentTimeMillis();
			// Example: a start of 1000 ms and chunkSize 20 gives a limit of 21000 ms.
			long timeLimitMillis = dispatchChunkQueryStartTime + chunkSize*1000;
			JobEngineDao.SubJobDispatchItem[] dispatchItems;
			if (isResync){
				if (logger.isDebugEnabled()) {
						logger.debug(" Getting the resync chunk for job " + 
						               jobId.toString());
				}
				// Both queries fetch items whose order follows the stored count, so the count acts
				// as the last completed item order.
				dispatchItems = 
					JobEngineDao.getNextResyncSubJobItemsBatchForEndpoint(
										        env, epId, jobId, cp.itemCount, 
										        chunkSize);
			}
			else { 
				dispatchItems =	
					EndpointManifestDao.getNextSubJobItemsBatchForEndpoint(
										        env, epId, jobId, cp.itemCount, 
										        chunkSize);
			}
			dispatchChunkQueryEndTime = System.currentTimeMillis();
			if (logger.isDebugEnabled()) {
				logger.debug(
				  " NumItemsToDispatch : " + dispatchItems.length + 
				  " Computed in (" +	(dispatchChunkQueryEndTime -  
				                     dispatchChunkQueryStartTime) + 
				  ") msecs");
			}

			if (dispatchItems.length > 0) {
				dispatchStartTime = dispatchChunkQueryEndTime;
			}
			else {
				// set result to success in case no item needs to be dispatched.
				result = EPResult.SUCCESS;
			}
			
			// i only advances once an item's content has been fully sent
			for (int i=0; i < dispatchItems.length; ) {
				// Once the limit has passed, the chunk stops unless nothing has been sent yet and
				// no item is partial; in that case it warns and sends anyway, so each request
				// makes progress. A break leaves items unsent, which later posts a continue.
				if (System.currentTimeMillis() > timeLimitMillis) {
					if ((i == 0) && (contentOffset == -1)) {
						// Warn if no item in this chunk is partial, then dispatch anyway
						MsgObject mo = 
						  SBmMsg.getMsgObject("405", new Integer(chunkSize));
						logger.warn(mo);
					}
					else {
						// Log expected terminations for informational purposes only
						MsgObject mo = 
						  SBmMsg.getMsgObject("406",
						                      new Integer(chunkSize),
						                      new Integer(i));
						logger.info(mo);
						break;
					}
				}
				// The result is reset to failure for each item, so if building or sending the
				// envelope throws, the finally block sees a failed result.
				result = EPResult.FAILURE;
				DispatcherUtil.DeploymentMessageEnvelope envelope = null;
				try {
					envelope = DispatcherUtil.getMessageEnvelope(env, dispatchItems[i], JobEngineUtil.isForcedRoster(jobProperties));
				}
				catch(CMSException cex) {
					// A NOT_FOUND error leaves the envelope null; the item is then logged and
					// counted as delivered. Any other error propagates.
					if (!CMSErrorCode.NOT_FOUND.equals(cex.getErrorCode())) {
						throw cex;
					}
				}

				try {
					if (envelope == null) {
						if(logger.isWarnEnabled()) {
							MsgObject mo = SBmMsg.getMsgObject(
							"385",
							((dispatchItems[i].getItemId() != null) ? 
							 dispatchItems[i].getItemId().toString() : "Unknown"),
 							(isResync ? "Resync " + jobId.toString() : jobId.toString()),
							epId.toString());
							logger.warn(mo);
						}
						result = EPResult.SUCCESS;

					}
					else {
						/*
						 * Discover and deal with the VGN_SKIPITEM property, if present
						 */
						if (JobEngineUtil.isSkipItem(jobProperties)) {
							// When the item equals the skip id, its manifest row is updated (or
							// inserted if no row was updated) and the id is added as a header for
							// the endpoint.
							String skipId = (String)jobProperties.get(JobEngineConst.PROP_SKIP_ITEM);
							ObjectId itemId = dispatchItems[i].getItemId();
							if ((skipId != null) && (itemId != null) && 
								(skipId.equals(itemId.getId()))) {
								// here to update the updated column before the item is deployed
								// but only when necessary.
								if (JobEngineDb.updateEndpointManifestForSkipResume(env, jobId, epId, itemId) == 0) {
									// insert row since none was already present.
									JobEngineDao.SubJobDispatchItem item = dispatchItems[i];
									JobEngineDb.insertEndpointManifestForSkipResume(env, epId, itemId, item.getCurrentSnapShotId(), item.getPreviousSnapShotId(), item.getItemOrder(), jobId);
								}
								
								envelope.getHeaders().put("vgnSkipItemId", skipId);
								if (logger.isDebugEnabled()) {
									logger.debug(JobEngineConst.PROP_SKIP_ITEM + "=" + skipId);
								}
							}
						}
						envelope.getHeaders().putAll(getJobHeaders());
						if (isResync) {
							result = 
							  proxy.resyncDeploy(env, jobId, envelope, contentOffset);
						}
						else {
							result = 
  							  proxy.handleItem(env, jobId, envelope, contentOffset);
						}
					}
				}
				finally {
					try {
						if (envelope != null) {
							envelope.cleanup();
						}				
					}
					catch (Throwable t) {
						if (logger.isDebugEnabled()) {
							logger.debug(t, t);
						}
					}
				}
				// The endpoint's offset is kept even on failure, so the pointer saved in finally
				// lets a retry resume mid-item.
				contentOffset = result.getContentOffset();
				if (result.isFailure() || result.isRetry()) {
					// Returning skips the status choice below. The finally block then sends either
					// the failure status or a continue, depending on the result.
					return; 		  // abort loop on failure
				} 
				else if (contentOffset == -1) {
					// the following assignment is safe since we
					// have fallen out of processing the content type.
					currentItemOrder = dispatchItems[i].getItemOrder();
					i++;
					numItemsDispatched++;
				}
			}

			// Send continue event if there are more items or more chunks
			if (numItemsDispatched == dispatchItems.length && 
			    dispatchItems.length < chunkSize) {
				sendP1EventStatus(result, jobProperties);
			}
			else {
				sendContinueP1Event(jobProperties);
			}
		}
		finally {
			// Capture dispatch end time
			if (numItemsDispatched > 0) {
				dispatchEndTime = System.currentTimeMillis();
			}

			// Send status
			if (result.isFailure() &&
				result.getReasonString().length() > 0) {
				sendP1EventStatus(result, jobProperties);
			} 
			else if (result.isRetry()) {
				sendContinueP1Event(jobProperties);						
			}
            // The count and offset are staged on every exit, including the drop and exception
            // paths, so finalizeRequest writes the resume point.
            subjobProgress.setCount(currentItemOrder);
            subjobProgress.setOffset(contentOffset);
			if (logger.isDebugEnabled() && numItemsDispatched > 0) {
				logger.debug(" TimeTakenToDispatchChunk " +
					" JobId: " + jobId.getId() + " NumItems: " +
												numItemsDispatched + " items (" +
												(dispatchEndTime - dispatchStartTime)
												+ ") mSecs");
			}
		}
	}

	/**
	 * P2 synchronizes the endpoint. A drop reports success without contacting it, and a kill sends
	 * nothing. Resync mode also skips the endpoint and reports success. A failure reports P2
	 * failed, a retry posts a P2 continue, and anything else reports P2 done.
	 */
	public void handleP2Event()	throws CMSException, SQLException {
		long syncStartTime = 0;
		long syncEndTime = 0;
		try {

			if (logger.isInfoEnabled()) {
				logger.debugInfo(" begin doP2 " + epId + " " + jobId);
			}

			if (subjob.isDropPending()) {
				if (logger.isDebugEnabled()) {
					logger.debug(
					" Job:  " + jobId.getId() + " is dropped " + 
					  subjob.getDropPending());
				}

				// on KILL, do not send event message.
				if (subjob.isKilled()) return;

				EPResult result = EPResult.SUCCESS;
				sendP2EventStatus(result, jobProperties);
				return;
			}

			EPWrapper proxy = getEPProxyWrapper(env, epId);
			EPResult result;
			
			syncStartTime = System.currentTimeMillis();

			if (JobEngineUtil.isResyncMode(jobProperties))
			{
				result = EPResult.SUCCESS;
			}else {
				Properties props = new Properties();
				/*
				 * Discover and put VGN_SKIPITEM property in props for
				 * use by endpoint during synchronize.
				 */
				if (JobEngineUtil.isSkipItem(jobProperties)) {
					// The skip item is marked in the manifest and passed in the properties given
					// to synchronize.
					ObjectId itemId = JobEngineUtil.getSkipItem(jobProperties);
					JobEngineDb.updateEndpointManifestForSkipResume(env, jobId, epId, itemId);
					props.put(JobEngineConst.PROP_SKIP_ITEM, itemId.getId());
					if (logger.isDebugEnabled()) {
						logger.debug(JobEngineConst.PROP_SKIP_ITEM + "=" + itemId);
					}
				}
				result = proxy.synchronize(env, jobId, props);
			}
			syncEndTime = System.currentTimeMillis();
			if (result.isFailure())
			{
				sendP2EventStatus(result, jobProperties);
				return;
			} else if (result.isRetry()) {
				if (logger.isDebugEnabled()) {
						logger.debug(" Received Retry from EP");
				}
				sendContinueP2Event(jobProperties);
				return;
			}

			sendP2EventStatus(result, jobProperties);
		}
		finally{
			if (logger.isDebugEnabled()) {
				logger.debug(
					" TimeTakenForSync "+
					" JobId: " + jobId +
					" (" +
					(syncEndTime - syncStartTime) + ") mSecs"
				);
			}
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end doP2 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * Auto deployments do no endpoint synchronize here; P2 is reported done right away.
	 */
	public void handleAutoP2Event()	throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin auto doP2 " + epId + " " + jobId);
		}

		try {
			sendP2EventStatus(EPResult.SUCCESS, jobProperties);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end auto doP2 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * P3 ends the endpoint transaction. A drop other than abort reports success without the
	 * endpoint, and a kill sends nothing. A successful commit or abort finalizes the job-ep as
	 * COMPLETED or ABORTED before P3 done is reported.
	 */
	public void handleP3Event() throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin doP3 " + epId + " " + jobId);
		}

		try {
			if (subjob.isDropPending()) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Job:  " + jobId.getId() + " is dropped " + 
					  subjob.getDropPending());
				}

				// on KILL, do not send event message.
				if (subjob.isKilled()) return;

				// unless an abort is pending, skip the endpoint and
				// report success.
				if (!subjob.isAbortPending()) {
					sendP3EventStatus(EPResult.SUCCESS, jobProperties);
					return;
				}
			}
			EPWrapper proxy = getEPProxyWrapper(env, epId);
			EPResult result = EPResult.getFailureInstance();

			boolean isCommit = !subjob.isAbortPending() &&
				JobEngineUtil.isCommitJobEndAction(jobProperties);
			boolean isResync = JobEngineUtil.isResyncMode(jobProperties);
			// The end action chooses commit or abort, except that an abort-pending drop always
			// reaches the endpoint here as an abort.
			if (isCommit) {
				if (isResync) {
					result = proxy.resyncCommit(env, jobId);
				} 
				else {
					result = proxy.commit(env, jobId);
				}
			}
			else {									   
				if (isResync) {
					result = proxy.resyncAbort(env, jobId);
				} 
				else {
					result = proxy.abort(env, jobId);
				}
			}
			
			if (result.isFailure()) {
				sendP3EventStatus(result, jobProperties);
				return;
			}
			else if (result.isRetry()) {
				sendContinueP3Event(jobProperties);
				return;
			}

			// finalizeDeploymentStatusEntries returns true on every path, so this early return is
			// not taken.
			if (!finalizeDeploymentStatusEntries(isCommit ? 
			              SubJobState.COMPLETED : SubJobState.ABORTED)) {
				return;
			}
				                 
			sendP3EventStatus(result, jobProperties);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end doP3 " + epId + " " + jobId);
			}
		}
	}
	
	/**
	 * Auto deployments end without an endpoint call: the job-ep is finalized as COMPLETED and P3
	 * is reported done.
	 */
	public void handleAutoP3Event() throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin auto doP3 " + epId + " " + jobId);
		}

		try {

			if (!finalizeDeploymentStatusEntries(SubJobState.COMPLETED)) {
				return;
			}
                 
			sendP3EventStatus(EPResult.SUCCESS, jobProperties);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end auto doP3 " + epId + " " + jobId);
			}
		}
	}
	
	/**
	 * Unlike handleP1Event there is no begin call and no drop check here; the helper runs at once
	 * with the pointer staged at (-1, -1) and checks the drop itself.
	 */
	public void handleResyncP1Event() throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin resync doP1 " + epId + " " + jobId);
		}

		try {
			if (!initializeJobDeploymentStatusEntries()) {
				return; // no start date; leave the job-ep open
			}
			
			SubJobProgressDao.ContentPointer cp = subjobProgress.getContentPointer();

			logger.debugInfo(cp.toString());

			handleP1EventHelper(cp);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end resync doP1 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * Resync needs no P2 work, so success is reported at once.
	 */
	public void handleResyncP2Event() throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin resync doP2 " + epId + " " + jobId);
		}

		try {
			sendP2EventStatus(EPResult.SUCCESS, jobProperties);
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end resync doP2 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * handleP3Event itself picks the resync commit or abort from the job properties.
	 */
	public void handleResyncP3Event() throws CMSException, SQLException {

		if (logger.isInfoEnabled()) {
			logger.debugInfo(" begin resync doP3 " + epId + " " + jobId);
		}

		try {
			handleP3Event();
		}
		finally {
			if (logger.isInfoEnabled()) {
				logger.debugInfo(" end resync doP3 " + epId + " " + jobId);
			}
		}
	}

	/**
	 * This method serves three functions:<ol>
	 * <li>flush all in-memory state to the database;</li>
	 * <li>guard against a killed subjob being reactivated;</li>
	 * <li>check that the new subjob/cmd state is consistent with the 
	 * earlier subjob/job-ep state</li> </ol>
	 */
	public void finalizeRequest() throws CMSException, SQLException {

		// Command mode has no subjob caches to write; only the timing totals are flushed.
		if (cmdId != null) {
			epAccum.flush();
			return;
		}
		// take care updating status unless killed
		if (!subjob.flush() ||
		    !subjobHistory.flush() ||
		    !subjobProgress.flush()) {
			   SubJobState sjState = 
			   		JobEngineDb.getSubJobHistoryStateByJobIdEpId(env, 
			   		                                             jobId,
			                                                     epId);

			   // log the failure and continue, unless the subjob 
			   //was permanently killed
			   if (sjState != null && !sjState.equals(SubJobState.KILLED)) {
			   		// Throwing here also skips the timing flush at the end of the method.
			   		throw genSubJobStateTransitionException();
			   }
			   // flag the endpoint manifest entries of the killed job-ep
			   JobEngineDb.updateEndpointManifestForKill(env, jobId, epId);  
		  
			   if (logger.isInfoEnabled()) {
				  String arg1 = 
				  	"subjob update failure because job appears to have been" +
				  	" killed. epId=" + epId + " jobId=" + jobId;
				  MsgObject mo = SBmMsg.getMsgObject("353",  arg1);
				  logger.info(mo);
			   }
			   
		}
		epAccum.flush();
	}
	
	/**
	 * The message lists the state expected in the database, the intended new state, and the state
	 * actually stored, or "unknown" when there is no row.
	 */
	private CMSException genSubJobStateTransitionException() 
	    throws SQLException {
	   String currentState = 
	   		SubJobDao.getSubJobStateForJobAndEP(env, jobId, epId);
	   if (currentState == null) currentState = "unknown";
	   
	   MsgObject mo = 
	   	SBmMsg.getMsgObject("369",
	   						subjob.getOriginalState().toString(), 
	   						subjob.getState().toString(),
	   						currentState);

	   return CMSException.getOne(CMSErrorCode.JOB_ENGINE_ERROR, JobDispatcherBm.class.getName(), mo);
	}

	/**
	 * Set false here and not assigned elsewhere in this class, so initializeEndpointManifest takes
	 * the partial branch.
	 */
	private static boolean bUsingFullEndpointManifest = false;
	
	private void initializeEndpointManifest() throws SQLException {
		if (bUsingFullEndpointManifest) {
			initializeFullEndpointManifest();
		}
		else {
			initializePartialEndpointManifest();
		}
	}
	
	/**
	 * For non-auto publish jobs, force mode updates every entry while other modes update stale
	 * entries according to the job's stored overwrite flag, and then new entries are inserted.
	 * Other non-auto jobs update stale entries with overwrites allowed. Auto jobs change the
	 * manifest only for an unpublish outside the management stage.
	 */
	private void initializeFullEndpointManifest() throws SQLException {
		if (!JobEngineUtil.isAutoDeployment(jobProperties)) {
			if (JobEngineUtil.bPublishJob(jobId)){
				JobRow row = JobEngineDb.getJob(env, jobId);
				boolean bForceDeploy = JobEngineDb.bForceDeploy(row);
				boolean bAllowOldOverwrites = JobEngineDb.bAllowOverwrites(row);
				// force mode forces overwrites; else, let the stored flag decide
				if (bForceDeploy) {
					EndpointManifestDao.updateAllForPublishJob(env, jobId, epId);
				} 
				else {
					EndpointManifestDao.updateStaleForPublishJob(env, jobId, epId,
					                                             bAllowOldOverwrites);
				}
				EndpointManifestDao.insertNewEntries(env, epId, jobId);
			}
			else {
				//always true here:
				EndpointManifestDao.updateStaleForPublishJob(env, jobId, epId, true);
			}
		}
		else {
			if (JobEngineUtil.bUnpublishJob(jobId) && 
			    !JobEngineUtil.isManagementStage(env, jobProperties)) {		
				ObjectId stageId = JobEngineUtil.getStageId(jobProperties);
				EndpointManifestDao.UpdateForAutoUnPublishJob(env, jobId, epId, 
				                                              stageId);
			}
		}
	}
	
	/**
	 * Only non-auto jobs prepare the manifest here; auto deployments read their envelopes from the
	 * auto-stage rows instead.
	 */
	private void initializePartialEndpointManifest() throws SQLException {
		if (!JobEngineUtil.isAutoDeployment(jobProperties)) {
			// up-front, reset failed items in the manifest
			EndpointManifestDao.updateFailedItems(env, jobId, epId);  

			//insert union of job-ep and stage-ep item entries
			ObjectId stageId = JobEngineUtil.getStageId(jobProperties);
			EndpointManifestDao.insertStageRosterEntries(env, epId, jobId, 
			                                             stageId);
		}
	}
	
	/**
	 * Turns a lost dispatcher message into a failed report for its phase, so reportFailure
	 * suspends the job-ep. Event names other than the six listed send nothing. The env parameter
	 * is used only for the creation-date lookup; the reports use the context's environment.
	 */
	public void suspendForDroppedEvent(Environ env, String droppedEvent, 
	    String jmsMsgId) throws CMSException, SQLException {
		
		EPResult result = EPResult.getFailureInstance();
		
		Date creationDate = JobEngineUtil.getMsgCreationDate(env, jmsMsgId);
		if (creationDate == null) {
			// set to 60s before now, as an educated guess
			long ms = System.currentTimeMillis();
			// Example: a current time of 1,000,000 ms gives a creation time of 940,000 ms.
			creationDate = new Date(ms - 60000L);
		}
		MsgObject mo = SBmMsg.getMsgObject("400",  creationDate,  jmsMsgId);
		result.setReasonString("Event message dropped");
		result.setErrorDetails(mo.localize());
		
		if (JobEngineConst.DISPATCHER_EVENT_DOP1.equals(droppedEvent)) {
			sendP1EventStatus(result, jobProperties);
		}
		else if (JobEngineConst.DISPATCHER_EVENT_CONTINUEP1.equals(droppedEvent)) {
			sendP1EventStatus(result, jobProperties);
		}
		else if (JobEngineConst.DISPATCHER_EVENT_DOP2.equals(droppedEvent)) {
			sendP2EventStatus(result, jobProperties);
		}
		else if (JobEngineConst.DISPATCHER_EVENT_CONTINUEP2.equals(droppedEvent)) {
			sendP2EventStatus(result, jobProperties);
		}
		else if (JobEngineConst.DISPATCHER_EVENT_DOP3.equals(droppedEvent)) {
			sendP3EventStatus(result, jobProperties);
		}
		else if (JobEngineConst.DISPATCHER_EVENT_CONTINUEP3.equals(droppedEvent)) {
			sendP3EventStatus(result, jobProperties);
		}
	}
	
	/**
	 * Test hook keyed on the failure reason text. "TrojanHorse:stuck" returns true, which makes
	 * the caller send nothing. "TrojanHorse:throw" raises a RuntimeException. Any other reason, or
	 * none, returns false.
	 */
	private boolean bTrojanHorseTest(EPResult result) {		
		String msg = result.getReasonString();
		if (msg == null) return false;
		
		if (msg.indexOf("TrojanHorse:stuck") != -1) {
			// do nothing and return true
			return true;
		}
		if (msg.indexOf("TrojanHorse:throw") != -1) {
			// intentionally cause a java exception for testing
			throw new RuntimeException(
			"TrojanHorse:DLX intentionally threw this exception to inflict an error for testing purposes.");
		}
		return false;
	}
}
