/*
 * Classifies every data plane endpoint on each scheduled pass, stores the result, raises alarms
 * and resumes endpoints suspended by a recoverable failure. monitor() takes the scheduler lock and
 * loads the monitor, proxy state and activity rows. It repairs them into index-aligned arrays,
 * pings each agent and derives an endpoint state from ordered rules. It then turns NOT_RESPONDING
 * into WAITING where an adjacent peer shares a sync group, writes rows back, issues alarms per
 * state and resumes eligible suspended endpoints. Pending resumes live in a shared cache backed by
 * endpoint message parameter rows, so later passes wait one timeout before retrying; the id and
 * timeout are static, other caches per instance.
 */
package com.garderen.cms.server.monitor;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.deployment.epproxy.eptest.EPTest;
import com.garderen.cms.server.bm.EpOpsBm;
import com.garderen.cms.server.dao.EpAccumDao;
import com.garderen.cms.server.dao.EpAccumRow;
import com.garderen.cms.server.dao.EpMsgParamsDao;
import com.garderen.cms.server.dao.EpMsgParamsRow;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.dao.EpStateRow;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.dao.JobRow;
import com.garderen.cms.server.dao.MonitorDpEndpointDao;
import com.garderen.cms.server.dao.MonitorDpEndpointRow;
import com.garderen.cms.server.dao.SchedOpLockDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.cms.server.objdata.JobEngineDb;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Monitors the data plane endpoints and resumes an endpoint
 * that was suspended for a recoverable problem.
 */
public class MDBMonitorDpEndpoint extends MDBMonitor {
	
	private static final ContextLogger log
		= LoggingManager.getContextLogger(MDBMonitorDpEndpoint.class);
	
	/*
	 * static vars
	 */
	private static final String NAME = "MDBMonitorDpEndpoint";
	/**
	 * Computed lazily by getId() and shared by all instances, since getInstance() builds a new
	 * object on each call.
	 */
	private static ObjectId ID = null;

	/*
	 * ctor
	 */
	protected MDBMonitorDpEndpoint(String name) {
		super(name);
	}

	public static MDBMonitorDpEndpoint getInstance() {
		// Each call creates a new monitor, so the per-instance ready-job list and endpoint
		// parameter map start empty for each instance.
		return new MDBMonitorDpEndpoint(NAME);
	}

	/*
	 * MDBMonitor overrides
	 */
	
	public ObjectId getId() {
		// Caches the base class id on first use; the same id keys the scheduler lock taken in
		// monitor().
		if (ID == null) {
			ID = super.getId();
		}
		return ID;
	}

	public AlarmSource getAlarmSource() {
		return AlarmSource.ENDPOINT;
	}

	/**
	 * get interval from the CMS component configuration
	 */
	public int getInterval() throws CMSException {
		// Any failure reading the configured interval is rethrown as a CMSException with
		// MONITOR_ERROR.
		try {
			return CMSLocalData.getCMSComp().getMonitorDpEndpointInterval();
		}
		catch (Exception e) {
			MsgObject mo = SMonMsg.getMsgObject("31", getName());
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, e);
		}
	}

	/**
	 * Returns true to report this monitor as lockable; monitor() itself locks on getId() before
	 * reading any rows.
	 */
	protected boolean bLockable() {
		return true;
	}

	/**
	 * monitor the data plane endpoints.
	 */
	public void monitor(Environ env, Date mark) throws Exception {
		
		/*
		 * lock this monitor.
		 */
		SchedOpLockDao.lock(env, getId());

		/*
		 * get monitor data
		 */
		EpStateRow[] epState = EpStateDao.findAll(env);
		// All three tables are read in full; later loops index epState[i] and epAccum[i] with the
		// same i as epMon[i], so the arrays must line up row for row.
		EpAccumRow[] epAccum = EpAccumDao.findAll(env);
		MonitorDpEndpointRow[] epMon = MonitorDpEndpointDao.findAll(env);
		
		/*
		 * validate the monitor data.
		 */
		if (!isValid(epMon, epState, epAccum)) {
			// Repair runs only when lengths or per-index ids differ. epMon is checked first
			// because the other two are filtered against it; a missing state or activity row
			// throws, while extra rows are dropped with a warning alarm.
			epMon = validate(epMon);
			epState = validate(epState, epMon);
			epAccum = validate(epAccum, epMon);
		}

		/*
		 * get agent state for each endpoint
		 */
		for (int i = 0; i < epMon.length; i++) {

			ObjectId epId = epMon[i].getEpId();

			/*
			 * ping
			 */
			EndpointState agentState = EndpointState.UNDEFINED;
            // getURL returns null for an endpoint using the EPTest proxy with no port, which
            // leaves the agent state UNDEFINED; otherwise the ping result picks RUNNING or
            // STOPPED.
            URL epURL = getURL(env, epId);
			if (epURL != null) {
                if (EpOpsBm.ping(epURL)) {
                    agentState = EndpointState.RUNNING;
                } else {
                    agentState = EndpointState.STOPPED;
                }
            }
			// Stored on the row so the second loop reads it back from epMon rather than pinging
			// again.
			epMon[i].setAgentState(agentState.toString());
		}
		
		/*
		 * get endpoint state for each endpoint
		 */
		for (int i = 0; i < epMon.length; i++) {
			
			ObjectId epId = epMon[i].getEpId();
			EndpointState agentState = EndpointState.getInstance(epMon[i].getAgentState());
			EpState proxyState = EpState.getInstance(epState[i].getState());
			// The proxy state saved by the previous pass, read before this pass overwrites it; it
			// is how a repeated poke is detected.
			String proxyPrior = epMon[i].getProxyState();
			Date heartbeat = epAccum[i].getLastActivity();
			
			// The rules below are tried in order and the first match wins; for example a proxy in
			// a suspended phase reports SUSPENDED even with a fresh heartbeat, because rule 5
			// comes before rule 6.
			EndpointState endpointState = EndpointState.UNDEFINED;
			
			/*
			 * determine state
			 */
			
			/*
			 * 1.  Proxy state undefined
			 * UNDEFINED
			 */
			if (proxyState.isUndefined()) {
				endpointState = EndpointState.UNDEFINED;
				
			}
			
			/*
			 * 2.  Proxy offline and agent stopped
			 * STOPPED
			 */
			else if (proxyState.isOffline() && agentState.isStopped()) {
				endpointState = EndpointState.STOPPED;
			}
			
			/*
			 * 3.  Proxy state in an offline or cmd mode while agent is running
			 * STANDBY
			 */
			else if (isOfflineCmd(proxyState) && !agentState.isStopped()) {
				endpointState = EndpointState.STANDBY;
			}
			
			/*
			 * 4.  Proxy is up but agent is down
			 * DISCONNECTED
			 */
			else if (!proxyState.isOffline() && agentState.isStopped()) {
				endpointState = EndpointState.DISCONNECTED;
			}
			
			/*
			 * 5.  Proxy is suspended
			 * SUSPENDED
			 */
			else if (isSuspended(proxyState)) {
				endpointState = EndpointState.SUSPENDED;
			}
			
			/*
			 * 6.  Proxy heartbeat within allotted timeframe
			 * RUNNING
			 */
			else if (isAlive(heartbeat)) {
				// A heartbeat younger than getTimeout() wins here; with a 300000 ms timeout,
				// activity 240000 ms ago gives RUNNING, while 360000 ms ago falls through to rule
				// 7.
				endpointState = EndpointState.RUNNING;
			}
			
			/*
			 * 7.  Proxy is online but heartbeat older than timeout
			 * NOT-RESPONDING
			 */
			else if (isRunning(proxyState)) {
				endpointState = EndpointState.NOT_RESPONDING;
			}
			
			/*
			 * 8.  Active CDS job pending 
			 * POKED
			 */
			else if (isJobPending(env, epId)) {
				
				// Reached only with a stale heartbeat and a proxy state outside the running set.
				// The first such pass pokes the job queue and records POKED; if a later pass lands
				// here with POKED as the prior state, the endpoint becomes NOT_RESPONDING.
				if (!proxyPrior.equals(EndpointState.POKED.toString())) {
					
					/*
					 * Get the CDS id to poke
					 */
					GUID cdsId = EpOpsBm.getInstance(env).getCdsIdOfEp(env, epId);
					
					if (log.isInfoEnabled()) {
						log.info(SMonMsg.getMsgObject("37",
									epId, cdsId));
					}
					
					/*
					 * Poke the CDS to deliver
					 */
					EpOpsBm.getInstance(env).pokeJobQueue(env, cdsId);
					// The row is written at once and the loop continues past the common assignment
					// below, so the stored proxy state is POKED rather than a real proxy state and
					// the endpoint state reads RUNNING.
					epMon[i].setEpId(epId);
					epMon[i].setTime(mark);
					epMon[i].setProxyState(EndpointState.POKED.toString());
					epMon[i].setAgentState(agentState.toString());
					epMon[i].setEndpointState(EndpointState.RUNNING.toString());
					epMon[i].setProxyHeartbeat(heartbeat);
					MonitorDpEndpointDao.update(env, epMon[i]);
					continue;
				}
				
				/*
				 * Not heartbeating and last state is POKED
				 * NOT-RESPONDING
				 */
				else {
					endpointState = EndpointState.NOT_RESPONDING;
				}
			}
			
			/*
			 * 9.  No job pending
			 * RUNNING 
			 */
			else {
				endpointState = EndpointState.RUNNING;
			}
			
			/*
			 * set
			 */
			epMon[i].setEpId(epId);
			// Every other branch falls through to here; these values are persisted in the update
			// loop, after the WAITING pass may change the endpoint state.
			epMon[i].setTime(mark);
			epMon[i].setProxyState(proxyState.toString());
			epMon[i].setAgentState(agentState.toString());
			epMon[i].setEndpointState(endpointState.toString());
			epMon[i].setProxyHeartbeat(heartbeat);
		}
		
		/*
		 * WAITING pass.
		 *
		 * Any endpoint not responding and adjacent to a
		 * similar endpoint should now be waiting rather
		 * than not responding.
		 */
		for (int i = 0; i < epMon.length; i++) {
			
			// Only NOT_RESPONDING rows are reconsidered; one becomes WAITING when another row's
			// proxy state is adjacent to its own and both endpoints share a sync group.
			if (EndpointState.getInstance(epMon[i].getEndpointState()).isNotResponding()) {
				
				EpState proxyState1 = EpState.getInstance(epMon[i].getProxyState());
				
				// The inner loop scans every row, including i itself; isSync is queried only after
				// the cheaper adjacency test passes.
				for (int j = 0; j < epMon.length; j++) {
					
					// A row poked on this pass holds POKED, which is no proxy state.
					if (EndpointState.POKED.toString().equals(epMon[j].getProxyState())) {
						continue;
					}
					EpState proxyState2 = EpState.getInstance(epMon[j].getProxyState());
					
					/*
					 * Adjacent 
					 */
					if (isOnlineAdjacent(proxyState1, proxyState2)) {
						
						/*
						 * Sync group 
						 */
						if (isSync(env, epMon[i].getEpId(), epMon[j].getEpId())) {
							epMon[i].setEndpointState(EndpointState.WAITING_STR);
							// One matching peer is enough, so the scan stops at the first.
							break;
						}
					}
				}
			}
		}
		
		/*
		 * update monitor data
		 */
		for (int i = 0; i < epMon.length; i++) {
			// Rows are written after all passes so each stored endpoint state already reflects the
			// WAITING adjustment; rows poked above are written a second time here.
			MonitorDpEndpointDao.update(env, epMon[i]);
		}

		/*
		 * put alarms
		 */
		for (int i = 0; i < epMon.length; i++) {
			
			ObjectId epId = epMon[i].getEpId();
			EndpointState state = EndpointState.getInstance(epMon[i].getEndpointState());
			
			// Each state has its own alarm level key, and an alarm is raised only when that level
			// is not inactive. All alarms carry the endpoint name, id and state label, and each is
			// followed by a diagnostic log line.
			if (state.isStopped() && !Alarm.getLevel("21").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = {
					ep.getEpName(),
					ep.getEpId().toString(),
					EndpointState.STOPPED_STR
				};
				AlarmLevel level = Alarm.getLevel("21");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
			else if (state.isStandby() && !Alarm.getLevel("22").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = {
					ep.getEpName(),
					ep.getEpId().toString(),
					EndpointState.STANDBY_STR
				};
				AlarmLevel level = Alarm.getLevel("22");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
			else if (state.isDisconnected() && !Alarm.getLevel("26").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = {
					ep.getEpName(),
					ep.getEpId().toString(),
					EndpointState.DISCONNECTED_STR
				};
				AlarmLevel level = Alarm.getLevel("26");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
			else if (state.isSuspended() && !Alarm.getLevel("23").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = {
					ep.getEpName(),
					ep.getEpId().toString(),
					EndpointState.SUSPENDED_STR
				};
				AlarmLevel level = Alarm.getLevel("23");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				// A suspension alarm also carries the reason and details of the job that suspended
				// the endpoint, when one is found.
				ObjectId jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
				EPResult failure = jobId != null ? JobEngineDb.getEPResult(env, jobId, epId) : null;
				if (failure != null) {
					String reason = failure.getReasonString();
					String detail = failure.getErrorDetails();
					alarm.setData(Audit.getByteArray(SMonMsg.getMsgObject(
						"48", reason, detail)));
				}
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
			else if (state.isNotResponding() && !Alarm.getLevel("24").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = {
					ep.getEpName(),
					ep.getEpId().toString(),
					EndpointState.NOT_RESPONDING_STR
				};
				AlarmLevel level = Alarm.getLevel("24");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
			else if (state.isWaiting() && !Alarm.getLevel("25").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = {
						ep.getEpName(),
						ep.getEpId().toString(),
						EndpointState.WAITING_STR
				};
				AlarmLevel level = Alarm.getLevel("25");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
		}
		
		/*
		 * resume suspended eps
		 */
		for (int i=0; i<epMon.length; i++) {
			
			/*
			 * Is the endpoint suspended according to our 
			 * most recent monitor iteration.
			 */
			if (EndpointState.getInstance(epMon[i].getEndpointState()).isSuspended()) {
			
				// An endpoint is resumed only when no resume is pending, its suspending job and
				// job row are found, the requester is not VgnAutoPublisher and the recorded
				// failure is recoverable.
				ObjectId epId = epMon[i].getEpId();
				
				/*
				 * Not already resuming from a previous monitor iteration.
				 */
				if (!isResumePending(env, epId)) {

					/*
					 * Was the job that last suspended the endpoint done by the 
					 * VgnAutoPublisher?
					 */
					ObjectId jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
					if (jobId != null) {
						JobRow job = JobEngineDb.getJob(env,  jobId);
						if (job != null) {
							String requester = job.getRequestor();
							// A requester equal to the literal is skipped; a null requester passes
							// this test like any other name.
							if (!"VgnAutoPublisher".equals(requester)) {

								/*
								 * Is this suspension recoverable?
								 */
								EPResult failure = JobEngineDb.getEPResult(env, jobId, epId);
								if (failure != null && failure.isRecoverable()) {
									if (log.isInfoEnabled()) {
										String reason = failure.getReasonString();
										// A null or empty reason is logged as unreported so the
										// message always has a value.
										if (reason == null || reason.length() == 0) {
											reason = "unreported";
										}
										log.info(SMonMsg.getMsgObject("43", 
												getName(), epId, reason));
									}
									
									/*
									 * resume the endpoint
									 */
									EpOpsBm.getInstance(env).resumeEP(env, epId, false);
									
									/*
									 * Mark this endpoint as pending resume so that on 
									 * subsequent monitors we don't try to resume again
									 * until the timeout has passed.
									 */
									setResumePending(env, epId, mark);
								}
							}
						}
					}
				}
			}
		}
	}

	
	/*
	 * resume pending cache
	 */
	public static final class Cache extends VgnGlobalData {
		
		/**
		 * Name used to register, invalidate, validate and notify this cache under the VCM group.
		 */
		private static final String CACHE_NAME = "EndpointMonitorResumeCache";
		
		/**
		 * Single instance used for registration; all data lives in the static _cache map.
		 */
		private static Cache cache = new Cache();
		
		private Cache() {
		}
		
		public static void register() {
			if (log.isDebugEnabled()) {
				log.debug("register");
			}
			// Registration and invalidation use the same group and name that getCache validates
			// and that set and clear notify.
			cache.register("VCM",CACHE_NAME);
			cache.invalidate(CACHE_NAME,1,null);
		}

		@Override
		protected void init() throws VgnException {
			reload();
		}

		@Override
		protected void init(String key) throws VgnException {
			// The key is ignored; any key reloads every entry.
			reload();
		}
		
		/*
		 * prime cache
		 */
		private static Map<ObjectId,Date> _cache = null;
		private static synchronized void reload() throws VgnException {
			EnvironBase env = null;
			// Rebuilds the map from all resume rows, each value being epoch milliseconds as text,
			// so "60000" becomes a Date 60 seconds after the epoch; a non-numeric value fails the
			// whole reload as a VgnException.
			try {
				env = Environ.getASInstance();
				EpMsgParamsRow[] rows = EpMsgParamsDao.findByMonitorResume(env);
				// A new map replaces the old one in one assignment; get, set and clear take the
				// same class lock as reload.
				_cache = new HashMap<ObjectId,Date>(rows.length);
				for (EpMsgParamsRow row : rows) {
					_cache.put(row.getEpId(), new Date(Long.parseLong(row.getVal())));
				}
			}
			catch (Exception e) {
				throw new VgnException(e);
			}
			finally {
				// Close failures are swallowed so an earlier error is the one thrown.
				try {
					env.closeConnection();
				} catch (Exception ignore) {
				}
			}
		}
		
		/*
		 * validate and return cache
		 */
		private static Map<ObjectId,Date> getCache() throws Exception {
			// Validates the VCM entry before each access; the map returned is the shared static
			// one.
			validateLocalData("VCM", CACHE_NAME);
			return _cache;
		}
		
		/**
		 * get
		 */
		protected synchronized static Date get(EnvironBase env, ObjectId epId) throws Exception {
			// Returns the recorded resume time, or null when the endpoint has none.
			return getCache().get(epId);
		}
		
		/*
		 * set
		 */
		private static synchronized void set(EnvironBase env, ObjectId epId, Date date) throws Exception {
			// The in-memory map, the database row and the change notice are updated in that order
			// under the class lock.
			getCache().put(epId, date);
			EpMsgParamsDao.setMonitorResume(env, epId, date);
			notifyGlobalData("VCM", CACHE_NAME);
		}
		
		/*
		 * clear
		 */
		private static synchronized void clear(EnvironBase env, ObjectId epId) throws Exception {
			// Removes the entry from the map and the database, then sends the same change notice
			// as set.
			getCache().remove(epId);
			EpMsgParamsDao.clearMonitorResume(env, epId);
			notifyGlobalData("VCM", CACHE_NAME);
		}
	}
	
	/*
	 * resume pending support
	 */
	
	private boolean isResumePending(EnvironBase env, ObjectId epId) {
		try {
			Date pending = getResumePending(env, epId);
			// A marker older than getTimeout() is cleared, so a resume stays pending for at most
			// one timeout; with 300000 ms, a marker set 360000 ms ago is removed and the second
			// lookup returns null, allowing a new resume.
			if (pending != null &&
					(System.currentTimeMillis() - pending.getTime()) > getTimeout()) {
				Cache.clear(env, epId);			
			}
			return getResumePending(env, epId) != null;
		}
		catch (Exception e) {
			log.error("Unable to assess monitor resume state", e);
			// Any failure reports not pending, which lets the resume loop try again.
			return false;
		}
	}
	
	private Date getResumePending(EnvironBase env, ObjectId epId) {
		try {
			// Cache errors are logged and read as no pending resume.
			return Cache.get(env, epId);
		}
		catch (Exception e) {
			log.error("Unable to get monitor resume state", e);
			return null;
		}
	}
	
	private void setResumePending(EnvironBase env, ObjectId epId, Date date) {
		try {
			// On failure the resume already issued stands but no marker is stored, so the next
			// pass may resume again.
			Cache.set(env, epId, date);
		}
		catch (Exception e) { 
			log.error("Unable to set monitor resume state", e);
		}
	}

	private void clearResumePending(EnvironBase env, ObjectId epId) {
		try {
			// Errors are logged and not rethrown, like the other resume helpers.
			Cache.clear(env, epId);
		}
		catch (Exception e) { 
			log.error("Unable to clear monitor resume state", e);
		}
	}
	
	private boolean isAlive(Date heartbeat) {
		long now = System.currentTimeMillis();
		// A null heartbeat counts as time zero, making its age the whole current time, so it is
		// alive only if the timeout exceeds that.
		long time = heartbeat != null ? heartbeat.getTime() : 0;
		return (now - time) < getTimeout();
	}
	
	private boolean isSuspended(EpState state) {
		// The X phases of online, restart and resync form the suspended set checked by rule 5.
		return (
				state.isOnlineX1() || state.isOnlineX2() || state.isOnlineX3()
				|| state.isRestartX1() || state.isRestartX2() || state.isRestartX3()
				|| state.isResyncX1() || state.isResyncX2() || state.isResyncX3()
				);
	}
	
	private boolean isRunning(EpState state) {
		// The P phases of online, restart and resync plus both command phases form the running
		// set; rule 7 marks one of these with a stale heartbeat NOT_RESPONDING.
		return (
				state.isOnlineP1() || state.isOnlineP2() || state.isOnlineP3()
				|| state.isRestartP1() || state.isRestartP2() || state.isRestartP3()
				|| state.isResyncP1() || state.isResyncP2() || state.isResyncP3()
				|| state.isCmdP1() || state.isCmdP2()
				);
	}
	
	private boolean isOfflineCmd(EpState state) {
		// Offline or either command phase. A command phase never reaches rule 7: an agent not
		// stopped gives STANDBY in rule 3 and a stopped one DISCONNECTED in rule 4.
		return (
				state.isOffline()
				|| state.isCmdP1() || state.isCmdP2()
				);
	}
	
	private boolean isOnlineAdjacent(EpState s1, EpState s2) {
		// True for four pairings: s1 P1 with s2 READY, s1 P2 with s2 P1 or X1, s1 P3 with s2 P2 or
		// X2, and s1 READY with s2 P3 or X3. The relation is not symmetric, so argument order
		// matters.
		return (
				(s1.isOnlineP1() && s2.isOnlineReady())
				|| (s1.isOnlineP2() && (s2.isOnlineP1() || s2.isOnlineX1()))
				|| (s1.isOnlineP3() && (s2.isOnlineP2() || s2.isOnlineX2()))
				|| (s1.isOnlineReady() && (s2.isOnlineP3() || s2.isOnlineX3()))
				);
	}

	/*
	 * cache an array of endpoints that are part of deployment groups
	 * in which there is a job with status ready.
	 */
	private ObjectId[] _epsWithReadyJob = null;
	
	private ObjectId[] getEpsWithReadyJob(Environ env) throws Exception {
		// Loaded once per instance and reused for every endpoint and diagnostic call, so jobs
		// becoming ready during the pass are not seen.
		if (_epsWithReadyJob == null) {
			_epsWithReadyJob = JobEngineDao.getEpsWithReadyJob(env);
		}
		return _epsWithReadyJob;
	}
	
	private boolean isJobPending(Environ env, ObjectId epId) throws Exception {
		ObjectId[] epsWithReadyJob = getEpsWithReadyJob(env);
		// Linear search by ObjectId equality over the cached array.
		return Arrays.asList(epsWithReadyJob).contains(epId);
	}
	
	private boolean isSync(Environ env, ObjectId ep1, ObjectId ep2) throws Exception {
		// Looks up ep1's sync group and checks whether ep2 is a member; a null group is treated as
		// empty and gives false.
		ArrayList sync = JobEngineDao.getEpsOfSyncGroup(env, ep1);
		if (sync == null) {
			sync = new ArrayList();
		}
		for (int i=0; i<sync.size(); i++) {
			if (((JobEngineDao.EpSyncInfo)sync.get(i)).epId.equals(ep2)) {
				return true;
			}
		}
		return false;
	}
	
	/*
	 * tx timeout stuff
	 */
	
	private static final long DEFAULT_TIMEOUT = 300000L;
	/**
	 * Shared by all instances and computed once: the app server transaction timeout in seconds
	 * times 1000, so 120 gives 120000 ms; if that lookup fails, DEFAULT_TIMEOUT of 300000 ms is
	 * used and a warning is logged.
	 */
	private static Long timeout = null;
	private long getTimeout() {
		if (timeout == null) {
			try {
				IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();
				int jtaTimeout = as.getTransactionTimeout();
				timeout = new Long(jtaTimeout * 1000);
				if (log.isDebugEnabled()) {
					log.debug("timeout initialized " + timeout.toString());
				}
			}
			catch (Exception e) {
				timeout = new Long(DEFAULT_TIMEOUT);
				if (log.isWarnEnabled()) {
					log.warn(SMonMsg.getMsgObject("42",
							getName(), "TIMEOUT", timeout), e);
				}
			}
		}
		return timeout;
	}
	/*
	 * ep stuff
	 */
	
	private Map _allEpInitParams = null;
	
	private Map getEpParams(Environ env, ObjectId epId) throws Exception {
		// All endpoints' init parameters are loaded in one call on first use and kept for this
		// instance; an unknown epId yields null.
		if (_allEpInitParams == null) {
			_allEpInitParams = EpOpsDb.getAllEpInitParams(env);
		}
		return (Map) _allEpInitParams.get(epId);
	}
	
	private URL getURL(Environ env, ObjectId epId) throws Exception {
		
		URL result = null;
		String protocol = (String) getEpParams(env, epId).get("PROTOCOL");
		String host = (String) getEpParams(env, epId).get("HOST");
		String portString = (String) getEpParams(env, epId).get("PORT");
        // A missing PORT is accepted only when the trimmed EPCLASSNAME names EPTest, returning
        // null so no ping is made. Any other missing or non-numeric PORT fails parsing and throws
        // MONITOR_ERROR, which propagates out of monitor().
        if (portString == null) {
            String proxyClass = (String) getEpParams(env, epId).get("EPCLASSNAME");
            if (proxyClass != null && EPTest.class.getName().equals(proxyClass.trim())) {
                return null;
            }
        }
		int port;
		try {
			port = Integer.parseInt(portString);
		}
		catch (NumberFormatException e) {
			MsgObject msg = SMonMsg.getMsgObject("44", getName(),
					"PORT", portString);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg, e);
		}
		return new URL(protocol, host, port, "/vgnstatus/frame");
	}
	
	/*
	 * log diagnostic information
	 */
	private void diagnostic(Environ env, MonitorDpEndpointRow row) throws Exception {
		// Arguments, including a job-pending lookup, are built only when info logging is on.
		if (log.isInfoEnabled()) {
			Object[] args = {
				row.getEpId(),
				row.getEndpointState(),
				row.getProxyState(),
				row.getAgentState(),
				row.getProxyHeartbeat(),
				new Boolean(isJobPending(env, row.getEpId())),
				new Long(getTimeout())
			};
			MsgObject msg = SMonMsg.getMsgObject("45", args);
			log.info(msg);
		}
	}
	
	/*
	 * validation helpers
	 */
	
	private boolean isValid(MonitorDpEndpointRow[] epMon, EpStateRow[] epState, EpAccumRow[] epAccum) {
		
		// A null array fails here; during repair a null state or activity array becomes empty, so
		// every monitor row then counts as missing and repair throws.
		if (epMon == null || epState == null || epAccum == null) {
			return false;
		}
		
		// Equal lengths and equal ids at each index are the alignment the classification loops
		// rely on; the first mismatch sends the data through repair.
		if (epMon.length != epState.length || epMon.length != epAccum.length) {
			return false;
		}
		
		for (int i=0; i<epMon.length; i++) {
			
			if (!epMon[i].getEpId().equals(epState[i].getEpId())) {
				return false;
			}
			
			if (!epMon[i].getEpId().equals(epAccum[i].getEpId())) {
				return false;
			}
		}
		
		return true;
	}
	
	private MonitorDpEndpointRow[] validate(MonitorDpEndpointRow[] epMon) throws Exception {
		
		// When repair runs, a null or empty monitor table throws, since nothing else can be
		// matched against it.
		if (epMon == null || epMon.length == 0) {
			String violation = "vgnMonitorDpEndpoint has no entries";
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg);
		}
		
		return epMon;
	}
	
	private EpStateRow[] validate(EpStateRow[] epState, MonitorDpEndpointRow[] epMon) throws Exception {
		
		if (epState == null) {
			epState = new EpStateRow[0];
		}
		if (epMon == null) {
			epMon = new MonitorDpEndpointRow[0];
		}
		
		List<EpStateRow> valid = new ArrayList<EpStateRow>(epMon.length);
		List<ObjectId> invalid = new ArrayList<ObjectId>(epState.length);
		List<ObjectId> missing = new ArrayList<ObjectId>(epMon.length);
		
		int i=0;
		int j=0;
		// A merge walk that needs both arrays sorted ascending by upper-cased id. State ids A, B,
		// C against monitor ids A, C give A matched, B invalid because B is less than C, then C
		// matched; a monitor id with no state row is collected as missing.
		while (i < epState.length && j < epMon.length) {
			String id1 = epState[i].getEpId().getId().toUpperCase();
			String id2 = epMon[j].getEpId().getId().toUpperCase();
			int compare = id1.compareTo(id2);
			if (compare == 0) {
				valid.add(epState[i]);
				i++;
				j++;
				continue;
			}
			/*
			 * if epState id less than epMon id then it's not supposed to be here
			 */
			if (compare < 0) {
				invalid.add(epState[i].getEpId());
				i++;
				continue;
			}
			/*
			 * the epMon entry has no matching epState entry
			 */
			else {
				missing.add(epMon[j].getEpId());
				j++;
				continue;
			}
		}
		/*
		 * there are entries in the epSet that did not match
		 */
		while (i < epState.length) {
			invalid.add(epState[i++].getEpId());
		}
		/*
		 * there are entries in the monitor epSet that did not match
		 */
		while (j < epMon.length) {
			missing.add(epMon[j++].getEpId());
		}
		
		// Missing rows are fatal because every monitor row needs a state row at its index; invalid
		// extras only raise a warning alarm and are left out.
		if (!missing.isEmpty()) {
			String violation = "vgnEpState has " + missing.size() + " missing entries "
				+ toString(missing.toArray(new ObjectId[missing.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg);
		}
		
		if (!invalid.isEmpty()) {
			String violation = "vgnEpState has " + invalid.size() + " invalid entries "
				+ toString(invalid.toArray(new ObjectId[invalid.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			Alarm alarm = new Alarm(AlarmLevel.WARNING, AlarmSource.ENDPOINT, "63", new String[]{"Endpoint"});
			alarm.setData(Audit.getByteArray(msg));
			alarm.issue();
		}
		
		// Holds exactly the matched rows in monitor order, so it lines up with epMon by index.
		return  valid.toArray(new EpStateRow[valid.size()]);
	}
	
	private EpAccumRow[] validate(EpAccumRow[] epAccum, MonitorDpEndpointRow[] epMon) throws Exception {
		
		if (epAccum == null) {
			epAccum = new EpAccumRow[0];
		}
		if (epMon == null) {
			epMon = new MonitorDpEndpointRow[0];
		}
		
		List<EpAccumRow> valid = new ArrayList<EpAccumRow>(epMon.length);
		List<ObjectId> invalid = new ArrayList<ObjectId>(epAccum.length);
		List<ObjectId> missing = new ArrayList<ObjectId>(epMon.length);
		
		int i=0;
		int j=0;
		// Same merge as for state rows, applied to activity rows, which supply each endpoint's
		// heartbeat.
		while (i < epAccum.length && j < epMon.length) {
			String id1 = epAccum[i].getEpId().getId().toUpperCase();
			String id2 = epMon[j].getEpId().getId().toUpperCase();
			int compare = id1.compareTo(id2);
			if (compare == 0) {
				valid.add(epAccum[i]);
				i++;
				j++;
				continue;
			}
			/*
			 * if epAccum id less than epMon id then it's not supposed to be here
			 */
			if (compare < 0) {
				invalid.add(epAccum[i].getEpId());
				i++;
				continue;
			}
			/*
			 * the epMon entry has no matching epAccum entry
			 */
			else {
				missing.add(epMon[j].getEpId());
				j++;
				continue;
			}
		}
		/*
		 * there are entries in the epSet that did not get matched
		 */
		while (i < epAccum.length) {
			invalid.add(epAccum[i++].getEpId());
		}
		/*
		 * there are entries in the monitor epSet that should have matched
		 */
		while (j < epMon.length) {
			missing.add(epMon[j++].getEpId());
		}
		
		// Missing activity rows throw; extras only raise a warning alarm and are dropped.
		if (!missing.isEmpty()) {
			String violation = "vgnEpAccum has " + missing.size() + " missing entries "
				+ toString(missing.toArray(new ObjectId[missing.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg);
		}
		
		if (!invalid.isEmpty()) {
			String violation = "vgnEpAccum has " + invalid.size() + " invalid entries "
				+ toString(invalid.toArray(new ObjectId[invalid.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			Alarm alarm = new Alarm(AlarmLevel.WARNING, AlarmSource.ENDPOINT, "63", new String[]{"Endpoint"});
			alarm.setData(Audit.getByteArray(msg));
			alarm.issue();
		}
		
		return  valid.toArray(new EpAccumRow[valid.size()]);
	}
	
	private String toString(ObjectId[] ids) {
		
		// Joins ids with a comma and a space, so ids a, b, c give "a, b, c"; a null or empty array
		// gives an empty string.
		StringBuilder sb = new StringBuilder();
		if (ids == null) {
			ids = new ObjectId[0];
		}
		
		for (int i=0; i<ids.length; i++) {
			sb.append(ids[i]);
			if ((i+1) < ids.length) {
				sb.append(", ");
			}
		}
		
		return sb.toString();
	}
}
