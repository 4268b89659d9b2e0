/*
 * Works out a combined state for every endpoint listed in the monitor table, writes it back,
 * raises alarms for problem states and resumes some suspended endpoints. monitor takes the
 * sched-op lock and loads three tables whose rows must line up by index. It then makes several
 * passes over the same epMon array, in this order: ping each agent, derive the endpoint state,
 * mark sync-group waits, save, alarm and resume. Ready-job ids and endpoint init params are cached
 * in instance fields on first use. The timeout and the id are static, so every instance shares
 * them.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Throughout monitor, epMon[i], epState[i] and epAccum[i] are assumed to describe the same
 * endpoint; isValid and the validate methods enforce this before any pass runs.
 */
public class MDBMonitorDpEndpoint extends MDBMonitor {

	/**
	 * Logger
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(MDBMonitorDpEndpoint.class);

	/**
	 * Monitor name
	 */
	private static final String NAME = "MDBMonitorDpEndpoint";

	/**
	 * Monitor ID
	 */
	private static ObjectId ID = null;

	/**
	 * Constructor specifying a name.
	 * 
	 * @param name java.lang.String
	 */
	protected MDBMonitorDpEndpoint(String name) {
		super(name);
	}

	/**
	 * Return instance of class.
	 * 
	 * @return MDBMonitorDpEndpoint
	 */
	public static MDBMonitorDpEndpoint getInstance() {
		// Each call builds a new instance, so the per-instance caches (_epsWithReadyJob,
		// _allEpInitParams) start empty for every instance obtained here.
		return new MDBMonitorDpEndpoint(NAME);
	}

	/**
	 * Return this monitor's id.
	 * 
	 * @return com.garderen.cms.client.common.ObjectId
	 */
	@Override
	public ObjectId getId() {
		// ID is static, so the first instance to ask stores the base-class id and all later
		// instances return that same value.
		if (ID == null) {
			ID = super.getId();
		}
		return ID;
	}

	/**
	 * Return AlarmSource.ENDPOINT.
	 * 
	 * @return com.garderen.as.client.common.AlarmSource
	 */
	@Override
	public AlarmSource getAlarmSource() {
		return AlarmSource.ENDPOINT;
	}

	/**
	 * Returns local data monitor interval.
	 * 
	 * @return int local data monitor interval
	 * @exception CMSException Wrapping interval error
	 */
	@Override
	public int getInterval() throws CMSException {
		try {
			// Any failure reading the configured interval, of any exception type, is rethrown as a
			// MONITOR_ERROR CMSException wrapping the cause.
			return CMSLocalData.getCMSComp().getMonitorDpEndpointInterval();
		} catch (Exception e) {
			MsgObject mo = SMonMsg.getMsgObject("31", getName());
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, e);
		}
	}

	/**
	 * Return true to acquire lock on vgnSchedOpLock table.
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean bLockable() {
		return true;
	}

	/**
	 * Monitor EP state.
	 * 
	 * @param env environment
	 * @param mark a Date
	 * @exception Exception monitor error
	 */
	@Override
	public void monitor(Environ env, Date mark) throws Exception {
		// The lock is keyed by this monitor's id and is taken before any table is read, so the
		// reads, pokes and updates below all run after it is acquired.
		SchedOpLockDao.lock(env, getId());

		EpStateRow[] epState = EpStateDao.findAll(env);

		// Need to know so that we can see how recently the endpoint
		// has contacted CMS...
		EpAccumRow[] epAccum = EpAccumDao.findAll(env);

		// The monitor rows are the reference set: only endpoints present here are checked, and the
		// other two arrays are matched against them.
		MonitorDpEndpointRow[] epMon = MonitorDpEndpointDao.findAll(env);
		// The later passes index epState and epAccum by epMon's position, so any length or id
		// mismatch sends all three through validate. epMon is validated first because the other
		// two are trimmed against it.
		if (!isValid(epMon, epState, epAccum)) {
			epMon = validate(epMon);
			epState = validate(epState, epMon);
			epAccum = validate(epAccum, epMon);
		}

		// First pass: the agent state stays UNDEFINED when getURL returns null (a test proxy class
		// with no PORT); otherwise it is RUNNING or STOPPED depending on the ping.
		for (int i = 0; i < epMon.length; i++) {
			ObjectId epId = epMon[i].getEpId();
			EndpointState agentState = EndpointState.UNDEFINED;
			URL epURL = getURL(env, epId);
			if (epURL != null) {
				if (EpOpsBm.ping(epURL)) {
					agentState = EndpointState.RUNNING;
				} else {
					agentState = EndpointState.STOPPED;
				}
			}

			// The agent state is kept only as a string on the row, and the second pass parses it
			// back with EndpointState.getInstance.
			epMon[i].setAgentState(agentState.toString());
		}

		// Second pass: the first matching branch wins, so order matters. For example, an offline
		// proxy with a stopped agent gives STOPPED; an offline proxy with a running agent gives
		// STANDBY. An X-suffixed proxy state gives SUSPENDED even when the heartbeat is fresh.
		for (int i = 0; i < epMon.length; i++) {
			ObjectId epId = epMon[i].getEpId();
			EndpointState agentState = EndpointState.getInstance(epMon[i].getAgentState());
			EpState proxyState = EpState.getInstance(epState[i].getState());
			// proxyPrior is the proxy state saved by the previous run, which may be the POKED
			// marker written by the poke branch below.
			String proxyPrior = epMon[i].getProxyState();
			// The heartbeat may be null; isAlive then treats it as time 0, so the endpoint does
			// not count as alive.
			Date heartbeat = epAccum[i].getLastActivity();
			EndpointState endpointState = EndpointState.UNDEFINED;

			if (proxyState.isUndefined()) {
				endpointState = EndpointState.UNDEFINED;
			} else if (proxyState.isOffline() && agentState.isStopped()) {
				// Proxy offline, Agent offline
				endpointState = EndpointState.STOPPED;
			} else if (isOfflineCmd(proxyState) && !agentState.isStopped()) {
				// Proxy offline, or final command pending
				// Agent online
				endpointState = EndpointState.STANDBY;
			} else if (!proxyState.isOffline() && agentState.isStopped()) {
				// Proxy online
				// Agent offline
				endpointState = EndpointState.DISCONNECTED;
			} else if (isSuspended(proxyState)) {
				endpointState = EndpointState.SUSPENDED;
			} else if (isAlive(heartbeat)) {
				endpointState = EndpointState.RUNNING;
			} else if (isRunning(proxyState)) {
				endpointState = EndpointState.NOT_RESPONDING;
			} else if (!isJobPending(env, epId)) {
				endpointState = EndpointState.RUNNING;
			} else {
				// Pokes alternate across runs while a job stays ready. Run 1 pokes and saves
				// POKED; run 2 sees POKED, reports NOT_RESPONDING and saves the real proxy state;
				// run 3 pokes again.
				if (!proxyPrior.equals(EndpointState.POKED.toString())) {
					// The job queue to poke is found through the endpoint's CDS id, which is
					// logged with the endpoint id when info logging is on.
					GUID cdsId = EpOpsBm.getInstance(env).getCdsIdOfEp(env, epId);
					if (log.isInfoEnabled()) {
						log.info(SMonMsg.getMsgObject("37", epId, cdsId));
					}

					EpOpsBm.getInstance(env).pokeJobQueue(env, cdsId);

					epMon[i].setEpId(epId);
					epMon[i].setTime(mark);
					epMon[i].setProxyState(EndpointState.POKED.toString());
					epMon[i].setAgentState(agentState.toString());
					epMon[i].setEndpointState(EndpointState.RUNNING.toString());
					epMon[i].setProxyHeartbeat(heartbeat);

					// A poked row is saved right away and is saved again with the same values in
					// the persist pass. Its endpoint state is RUNNING, so the waiting pass never
					// picks it up.
					MonitorDpEndpointDao.update(env, epMon[i]);
					// Moves on to the next row; this row keeps the POKED state set above.
					continue;
				} else {
					endpointState = EndpointState.NOT_RESPONDING;
				}
			}

			// The rows that are not poked are only changed in memory here. They are written later,
			// after the waiting pass may have changed their endpoint state.
			epMon[i].setEpId(epId);
			epMon[i].setTime(mark);
			epMon[i].setProxyState(proxyState.toString());
			epMon[i].setAgentState(agentState.toString());
			epMon[i].setEndpointState(endpointState.toString());
			epMon[i].setProxyHeartbeat(heartbeat);
		}

		// Third pass: a NOT_RESPONDING endpoint becomes WAITING when any endpoint in its sync
		// group sits one step away in the online sequence, as defined by isOnlineAdjacent.
		for (int i = 0; i < epMon.length; i++) {
			if (EndpointState.getInstance(epMon[i].getEndpointState()).isNotResponding()) {
				// Row i is NOT_RESPONDING, so it was not poked in this run and its proxy state
				// string parses as a real EpState.
				EpState proxyState1 = EpState.getInstance(epMon[i].getProxyState());

				for (int j = 0; j < epMon.length; j++) {
					// A row poked on this pass holds POKED, which is no proxy state.
					if (EndpointState.POKED.toString().equals(epMon[j].getProxyState())) {
						continue;
					}
					EpState proxyState2 = EpState.getInstance(epMon[j].getProxyState());
					// isOnlineAdjacent is tested first, so isSync, which queries the database on
					// every call, runs only for pairs whose states are adjacent.
					if (isOnlineAdjacent(proxyState1, proxyState2) && isSync(env, epMon[i].getEpId(), epMon[j].getEpId())) {
						epMon[i].setEndpointState(EndpointState.WAITING_STR);
						break;
					}
				}
			}
		}

		// Persist pass: this runs after the waiting pass so that WAITING states reach the table.
		for (int i = 0; i < epMon.length; i++) {
			MonitorDpEndpointDao.update(env, epMon[i]);
		}

		// Alarm pass: each problem state has its own alarm level key and is alarmed only when that
		// level is not inactive. Every alarm uses message "20" with the endpoint name, id and
		// state string, and is followed by a diagnostic log.
		for (int i = 0; i < epMon.length; i++) {
			EndpointState state = EndpointState.getInstance(epMon[i].getEndpointState());

			if (state.isStopped() && !Alarm.getLevel("21").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = { ep.getEpName(), ep.getEpId().toString(), EndpointState.STOPPED_STR };
				AlarmLevel level = Alarm.getLevel("21");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			} else if (state.isStandby() && !Alarm.getLevel("22").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = { ep.getEpName(), ep.getEpId().toString(), EndpointState.STANDBY_STR };
				AlarmLevel level = Alarm.getLevel("22");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			} else if (state.isDisconnected() && !Alarm.getLevel("26").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = { ep.getEpName(), ep.getEpId().toString(), EndpointState.DISCONNECTED_STR };
				AlarmLevel level = Alarm.getLevel("26");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			} else if (state.isSuspended() && !Alarm.getLevel("23").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = { ep.getEpName(), ep.getEpId().toString(), EndpointState.SUSPENDED_STR };
				AlarmLevel level = Alarm.getLevel("23");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);

				// The suspend job id is looked up again here. When there is no job or no EP
				// result, the alarm is issued without data.
				ObjectId epId = epMon[i].getEpId();
				// The alarm data carries the reason and details of the suspending job's result for
				// this endpoint, when one is found.
				ObjectId jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
				EPResult failure = jobId != null ? JobEngineDb.getEPResult(env, jobId, epId) : null;
				if (failure != null) {
					String reason = failure.getReasonString();
					String detail = failure.getErrorDetails();
					alarm.setData(Audit.getByteArray(SMonMsg.getMsgObject("48", reason, detail)));
				}

				alarm.issue();
				diagnostic(env, epMon[i]);
			} else if (state.isNotResponding() && !Alarm.getLevel("24").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = { ep.getEpName(), ep.getEpId().toString(), EndpointState.NOT_RESPONDING_STR };
				AlarmLevel level = Alarm.getLevel("24");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			} else if (state.isWaiting() && !Alarm.getLevel("25").isInactive()) {
				EpOverview ep = EpOpsBm.getEpOverview(env, epMon[i].getEpId());
				String[] args = { ep.getEpName(), ep.getEpId().toString(), EndpointState.WAITING_STR };
				AlarmLevel level = Alarm.getLevel("25");
				Alarm alarm = new Alarm(level, AlarmSource.ENDPOINT, "20", args);
				alarm.issue();
				diagnostic(env, epMon[i]);
			}
		}

		// Resume suspended endpoints whose failure is recoverable
		for (int i = 0; i < epMon.length; i++) {
			// A suspended endpoint is skipped when it has no suspend job, or when that job row
			// cannot be found.
			if (EndpointState.getInstance(epMon[i].getEndpointState()).isSuspended()) {
				ObjectId epId = epMon[i].getEpId();
				ObjectId jobId = JobEngineDb.getSuspendJobIdOfEP(env, epId);
				if (jobId == null)
					continue;
				JobRow job = JobEngineDb.getJob(env, jobId);
				if (job == null)
					continue;
				String requester = job.getRequestor();
				if ("VgnAutoPublisher".equals(requester)) {
					// Suspended jobs requested by AutoPublisher are not
					// recovered automatically here.
					continue;
				}
				// The endpoint is resumed only when the suspend job's result for it exists and
				// reports itself recoverable; any other result leaves it suspended.
				EPResult failure = JobEngineDb.getEPResult(env, jobId, epId);
				if (failure != null && failure.isRecoverable()) {
					if (log.isInfoEnabled()) {
						String reason = failure.getReasonString();
						// A null or empty reason is logged as "unreported", so the info message
						// always has a reason.
						if (reason == null || reason.length() == 0)
							reason = "unreported";
						log.info(SMonMsg.getMsgObject("43", getName(), epId, reason));
					}

					EpOpsBm.getInstance(env).resumeEP(env, epId, false);
				}
			}
		}
	}

	//
	// State Implementation
	//

	/**
	 * Has CMS had recent activity from the endpoint?
	 * 
	 * @param heartbeat CMS's last activity from the endpoint
	 * @return true if alive
	 */
	private boolean isAlive(Date heartbeat) {
		// Example with a 300000 ms timeout: a heartbeat 240000 ms old gives true, and one 360000
		// ms old gives false. A null heartbeat measures from the epoch, so it is never alive under
		// a realistic timeout.
		long now = System.currentTimeMillis();
		long time = heartbeat != null ? heartbeat.getTime() : 0;
		return (now - time) < getTimeout();
	}

	/**
	 * Has Proxy signaled a suspend request?
	 * 
	 * @param state from Proxy
	 * @return true if suspended
	 */
	private boolean isSuspended(EpState state) {
		// True for the X1 to X3 variants of the online, restart and resync states. monitor checks
		// this after the offline and agent checks and before the heartbeat check.
		return state.isOnlineX1() || state.isOnlineX2() || state.isOnlineX3() || state.isRestartX1() || state.isRestartX2() || state.isRestartX3()
				|| state.isResyncX1() || state.isResyncX2() || state.isResyncX3();
	}

	/**
	 * Has Proxy signaled a running state?
	 * 
	 * @param state from Proxy
	 * @return true if running
	 */
	private boolean isRunning(EpState state) {
		// True for the P1 to P3 variants of online, restart and resync, plus CmdP1 and CmdP2.
		// monitor uses it only after the heartbeat has been found stale, to choose NOT_RESPONDING.
		return state.isOnlineP1() || state.isOnlineP2() || state.isOnlineP3() || state.isRestartP1() || state.isRestartP2() || state.isRestartP3()
				|| state.isResyncP1() || state.isResyncP2() || state.isResyncP3() || state.isCmdP1() || state.isCmdP2();
	}

	/**
	 * Has Proxy signaled a state offline or waiting for its agent to stop?
	 * 
	 * @param state from Proxy
	 * @return true if waiting
	 */
	private boolean isOfflineCmd(EpState state) {
		// CmdP1 and CmdP2 count as offline here, so a running agent during those commands gives
		// STANDBY instead of falling through to the later checks.
		return state.isOffline() || state.isCmdP1() || state.isCmdP2();
	}

	/**
	 * Compare two Proxy state transitions are online adjacent.
	 * 
	 * @param s1 first state
	 * @param s2 second state
	 * @return true if adjacent; false otherwise
	 */
	private boolean isOnlineAdjacent(EpState s1, EpState s2) {
		// s1 must be one step after s2 in the cycle Ready, P1, P2, P3, Ready. For example, s1
		// OnlineP2 matches s2 OnlineP1 or OnlineX1, and s1 OnlineReady matches s2 OnlineP3 or
		// OnlineX3.
		return (s1.isOnlineP1() && s2.isOnlineReady()) || 
			   (s1.isOnlineP2() && (s2.isOnlineP1() || s2.isOnlineX1())) || 
			   (s1.isOnlineP3() && (s2.isOnlineP2() || s2.isOnlineX2())) || 
			   (s1.isOnlineReady() && (s2.isOnlineP3() || s2.isOnlineX3()));
	}

	//
	// Eps with ready job
	//

	private ObjectId[] _epsWithReadyJob = null;

	/**
	 * Queried once per instance on first use and never refreshed here, so every later check on
	 * this instance sees the same snapshot.
	 */
	private ObjectId[] getEpsWithReadyJob(Environ env) throws Exception {
		if (_epsWithReadyJob == null) {
			_epsWithReadyJob = JobEngineDao.getEpsWithReadyJob(env);
		}
		return _epsWithReadyJob;
	}

	/**
	 * Is there a pending job for the given EP?
	 * 
	 * @param env environment
	 * @param epId endpoint id
	 * @return true if job is pending; false otherwise.
	 * @exception Exception database error
	 */
	private boolean isJobPending(Environ env, ObjectId epId) throws Exception {
		// A linear search using ObjectId.equals over the cached list. diagnostic also calls it, so
		// logging can be the first trigger of the query.
		ObjectId[] epsWithReadyJob = getEpsWithReadyJob(env);
		return Arrays.asList(epsWithReadyJob).contains(epId);
	}

	//
	// Sync Information
	//

	/**
	 * Check to see if two endpoints are sync endpoints.
	 * 
	 * @param env environment
	 * @param ep1 the first endpoint id
	 * @param ep2 the second endpoint id
	 * @return true if ep1 and ep2 are part of the same enpoint sync set;
	 *         otherwise false.
	 * @exception Exception database error
	 */
	private boolean isSync(Environ env, ObjectId ep1, ObjectId ep2) throws Exception {
		// The sync group of ep1 is queried on every call, with no caching. A null result is
		// treated as an empty group, so the method returns false.
		ArrayList sync = JobEngineDao.getEpsOfSyncGroup(env, ep1);

		if (sync == null) {
			sync = new ArrayList();
		}

		for (int i = 0; i < sync.size(); i++) {
			if (((JobEngineDao.EpSyncInfo) sync.get(i)).epId.equals(ep2))
				return true;
		}
		return false;
	}

	//
	// Timeout Information
	//

	// 300000ms=5minutes
	private static final long DEFAULT_TIMEOUT = 5 * 60 * 1000;
	private static Long timeout = null;

	/**
	 * Cached in a static field, so it is computed once for all instances. The app-server
	 * transaction timeout is read in seconds and scaled to ms, so 120 s gives 120000. Any failure
	 * falls back to 300000 ms and logs a warning.
	 */
	private long getTimeout() {
		if (timeout == null) {
			try {
				IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();
				int jtaTimeout = as.getTransactionTimeout();
				timeout = new Long(jtaTimeout * 1000);

				if (log.isDebugEnabled()) {
					log.debug("timeout initialized " + timeout.toString());
				}
			} catch (Exception e) {
				timeout = new Long(DEFAULT_TIMEOUT);
				if (log.isWarnEnabled()) {
					log.warn(SMonMsg.getMsgObject("42", getName(), "TIMEOUT", timeout), e);
				}
			}
		}
		return timeout.longValue();
	}

	//
	// URL Information
	//

	private Map _allEpInitParams = null;

	/**
	 * All endpoints' init params are loaded once per instance into a map keyed by endpoint id; an
	 * id not in the map yields null.
	 */
	private Map getEpParams(Environ env, ObjectId epId) throws Exception {
		if (_allEpInitParams == null) {
			_allEpInitParams = EpOpsDb.getAllEpInitParams(env);
		}

		return (Map) _allEpInitParams.get(epId);
	}

	/**
	 * Builds the endpoint status URL from the PROTOCOL, HOST and PORT params with the path
	 * /vgnstatus/frame; for example, protocol http and port 8080 give an http URL on port 8080.
	 */
	private URL getURL(Environ env, ObjectId epId) throws Exception {
		URL result = null;

		String protocol = (String) getEpParams(env, epId).get("PROTOCOL");
		String host = (String) getEpParams(env, epId).get("HOST");
		String portString = (String) getEpParams(env, epId).get("PORT");
		// With no PORT, a proxy class that equals the EPTest class name after trimming has no
		// status page, so null is returned and the agent state stays UNDEFINED.
		if (portString == null) {
			String proxyClass = (String) getEpParams(env, epId).get("EPCLASSNAME");
			if (proxyClass != null && EPTest.class.getName().equals(proxyClass.trim())) {
				return null;
			}
		}

		int port;
		try {
			// A missing PORT on any other proxy class, or a non-numeric PORT, makes parseInt
			// throw. That becomes a MONITOR_ERROR, which ends the monitor run.
			port = Integer.parseInt(portString);
		} catch (NumberFormatException e) {
			MsgObject msg = SMonMsg.getMsgObject("44", getName(), "PORT", portString);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg, e);
		}

		result = new URL(protocol, host, port, "/vgnstatus/frame");

		return result;
	}

	//
	// Diagnostic Logging
	//

	private void diagnostic(Environ env, MonitorDpEndpointRow row) throws Exception {
		// Logged only at info level: the row's states, its heartbeat, whether a job is pending and
		// the timeout in ms.
		if (log.isInfoEnabled()) {
			Object[] args = { row.getEpId(), row.getEndpointState(), row.getProxyState(), row.getAgentState(), row.getProxyHeartbeat(),
					new Boolean(isJobPending(env, row.getEpId())), new Long(getTimeout()) };
			MsgObject msg = SMonMsg.getMsgObject("45", args);
			log.info(msg);
		}
	}

	//
	// Table Validation
	//

	private boolean isValid(MonitorDpEndpointRow[] epMon, EpStateRow[] epState, EpAccumRow[] epAccum) {
		// A null table, a length mismatch or any position whose ids differ under equals makes the
		// tables invalid and triggers validate.
		if (epMon == null || epState == null || epAccum == null) {
			return false;
		}

		if (epMon.length != epState.length || epMon.length != epAccum.length) {
			return false;
		}

		for (int i = 0; i < epMon.length; i++) {
			if (!epMon[i].getEpId().equals(epState[i].getEpId())) {
				return false;
			}

			if (!epMon[i].getEpId().equals(epAccum[i].getEpId())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Validates epMon array.
	 * 
	 * @param epMon array from vgnMonitorDpEndpoint
	 * @return MonitorDpEndpointRow[] vgnMonitorDpEndpoint table
	 * @exception Exception validation error
	 */
	private MonitorDpEndpointRow[] validate(MonitorDpEndpointRow[] epMon) throws Exception {
		// An empty or null monitor table is fatal for the run, because there are no endpoints to
		// check.
		if (epMon == null || epMon.length == 0) {
			String violation = "vgnMonitorDpEndpoint has no entries";
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg);
		}

		return epMon;
	}

	/**
	 * Validates epState array with epMon array.
	 * 
	 * @param epState array from vgnEpState
	 * @param epMon array from vgnMonitorDpEndpoint
	 * @return EpStateRow[] vgnEpState table
	 * @exception Exception validation error
	 */
	private EpStateRow[] validate(EpStateRow[] epState, MonitorDpEndpointRow[] epMon) throws Exception {
		// A two-pointer merge that assumes both arrays are sorted ascending by upper-cased id.
		// Example: epState A,B,D against epMon A,C,D keeps A and D, marks B invalid and C missing.
		if (epState == null)
			epState = new EpStateRow[] {};
		if (epMon == null)
			epMon = new MonitorDpEndpointRow[] {};

		List<EpStateRow> valid = new ArrayList<EpStateRow>(epMon.length);
		List<ObjectId> invalid = new ArrayList<ObjectId>(epState.length);
		List<ObjectId> missing = new ArrayList<ObjectId>(epMon.length);

		int i = 0;
		int j = 0;
		for (; i < epState.length && j < epMon.length;) {
			String id1 = epState[i].getEpId().getId().toUpperCase();
			String id2 = epMon[j].getEpId().getId().toUpperCase();
			int compare = id1.compareTo(id2);
			if (compare == 0) {
				valid.add(epState[i]);
				i += 1;
				j += 1;
			} else if (compare < 0) {
				invalid.add(epState[i++].getEpId());
			} else {
				missing.add(epMon[j++].getEpId());
			}
		}

		// Leftover rows are classified after the merge: epState rows past the end of epMon are
		// invalid, and epMon rows past the end of epState are missing.
		while (i < epState.length)
			invalid.add(epState[i++].getEpId());
		while (j < epMon.length)
			missing.add(epMon[j++].getEpId());

		// Missing rows would break index alignment, so they abort the run. Extra rows are only
		// reported by a warning alarm and are dropped from the result.
		if (!missing.isEmpty()) {
			String violation = "vgnEpState has " + missing.size() + " missing entries " + toString(missing.toArray(new ObjectId[missing.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg);
		}

		if (!invalid.isEmpty()) {
			String violation = "vgnEpState has " + invalid.size() + " invalid entries " + toString(invalid.toArray(new ObjectId[invalid.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			Alarm alarm = new Alarm(AlarmLevel.WARNING, AlarmSource.ENDPOINT, "63", new String[] { "Endpoint" });
			alarm.setData(Audit.getByteArray(msg));
			alarm.issue();
		}

		return valid.toArray(new EpStateRow[valid.size()]);
	}

	/**
	 * Validates epAccum array with epMon array.
	 * 
	 * @param epAccum array from vgnEpAccum
	 * @param epMon array from vgnMonitorDpEndpoint
	 * @return EpAccumRow[] vgnEpAccum table
	 * @exception Exception validation error
	 */
	private EpAccumRow[] validate(EpAccumRow[] epAccum, MonitorDpEndpointRow[] epMon) throws Exception {
		// Uses the same sorted merge as the epState overload: matched rows are kept in epMon
		// order, missing rows abort the run, and extra rows raise a warning alarm.
		if (epAccum == null)
			epAccum = new EpAccumRow[] {};
		if (epMon == null)
			epMon = new MonitorDpEndpointRow[] {};

		List<EpAccumRow> valid = new ArrayList<EpAccumRow>(epMon.length);
		List<ObjectId> invalid = new ArrayList<ObjectId>(epAccum.length);
		List<ObjectId> missing = new ArrayList<ObjectId>(epMon.length);

		int i = 0;
		int j = 0;
		for (; i < epAccum.length && j < epMon.length;) {
			String id1 = epAccum[i].getEpId().getId().toUpperCase();
			String id2 = epMon[j].getEpId().getId().toUpperCase();
			int compare = id1.compareTo(id2);
			if (compare == 0) {
				valid.add(epAccum[i]);
				i += 1;
				j += 1;
			} else if (compare < 0) {
				invalid.add(epAccum[i++].getEpId());
			} else {
				missing.add(epMon[j++].getEpId());
			}
		}

		while (i < epAccum.length)
			invalid.add(epAccum[i++].getEpId());
		while (j < epMon.length)
			missing.add(epMon[j++].getEpId());

		if (!missing.isEmpty()) {
			String violation = "vgnEpAccum has " + missing.size() + " missing entries "
					+ toString(missing.toArray(new ObjectId[missing.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, msg);
		}

		if (!invalid.isEmpty()) {
			String violation = "vgnEpAccum has " + invalid.size() + " invalid entries " + toString(invalid.toArray(new ObjectId[invalid.size()]));
			MsgObject msg = SMonMsg.getMsgObject("47", getName(), violation);
			Alarm alarm = new Alarm(AlarmLevel.WARNING, AlarmSource.ENDPOINT, "63", new String[] { "Endpoint" });
			alarm.setData(Audit.getByteArray(msg));
			alarm.issue();
		}

		return valid.toArray(new EpAccumRow[valid.size()]);
	}

	/**
	 * Joins the ids with ", " and no trailing separator; a null or empty array gives an empty
	 * string.
	 */
	private String toString(ObjectId[] ids) {
		StringBuilder sb = new StringBuilder();

		if (ids == null)
			ids = new ObjectId[] {};
		for (int i = 0; i < ids.length; i++) {
			sb.append(ids[i]);
			if (i + 1 < ids.length) {
				sb.append(", ");
			}
		}
		return sb.toString();
	}
}
