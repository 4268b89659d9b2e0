/*
 * Adapts one process definition held by the PWS process engine to the CMS workflow process-manager
 * interface, so CMS code can read the definition's metadata, start instances and list its
 * instances. Every accessor reaches the definition through getProcessDef, which reloads it from
 * the engine on each call, so there is no stale cached copy. The createProcess overloads all end
 * in the Map-based variant. That variant fills in a default requester and instance name, types
 * each value against the definition's input parameters, rejects unknown names, and then hands off
 * to WfEngine. The CMS definition id and the ACL both come from the "com.garderen.cms.wf.DefId"
 * property stored on the PWS definition.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.WfDefinitionDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.WfRequesterPersistor;
import com.garderen.cms.server.wf.IWfProcessMgrAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PWSWfProcessMgrAdapter extends PWSWfEntityAdapter implements IWfProcessMgrAdapter {

	private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfProcessMgrAdapter.class);

	/**
	 * Holds the last definition fetched by load; it is written and read only inside synchronized
	 * methods, so callers never see a half-finished reload.
	 */
	private IProcessDef mProcessDef;

	/**
	 * Calls load before each read, so every call costs one engine lookup and throws if the
	 * definition no longer exists.
	 */
	private synchronized IProcessDef getProcessDef() throws CMSException {
		load();
		return mProcessDef;
	}

	public WfProcessMgrId getId() throws CMSException {
		return WfProcessMgrId.getOne(super.getId());
	}

	/**
	 * Any engine failure is logged as a warning and reported as false rather than thrown, so
	 * callers cannot tell a missing definition from an unreachable engine.
	 */
	public boolean exists(Environ env, WfEntityId id) throws CMSException {
		try {
			if (id == null || id.isNull())
				return false;
			return PWS().getProcessDefinitionByID(id.getId()) != null;
		}
		catch (Exception e) {
			if (log.isWarnEnabled()) {
				MsgObject mo = SWfPWSMsg.getMsgObject("15", id);
				log.warn(mo, e);
			}
			return false;
		}
	}

	/**
	 * Fetches the definition by this entity's id; engine exceptions are wrapped, and a null result
	 * is turned into a WF_ERROR so callers never receive a null definition.
	 */
	public synchronized void load() throws CMSException {
		if (log.isDebugEnabled())
			log.debug("load(id=" + getId() + ")");
		try {
			mProcessDef = PWS().getProcessDefinitionByID(getId().getId());
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
		if (mProcessDef == null) {
			MsgObject mo = SWfPWSMsg.getMsgObject("22", getId(), getClass().getName());
			throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
		}
	}

	public String getName() throws CMSException {
		try {
			return getProcessDef().getName();
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	public String getDescription() throws CMSException {
		try {
			return getProcessDef().getDescription();
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	public String getCategory() throws CMSException {
		//PWS Does not support category
		return null;
	}

	public String getVersion() throws CMSException {
		//PWS Does not support version
		return null;
	}

	/**
	 * Returns null when the definition has no properties or lacks the DefId property; otherwise
	 * the property string is parsed as an ObjectId.
	 */
	public WfDefinitionId getDefinition() throws CMSException {
		try {
			WfDefinitionId id = null;
			Properties props = getProcessDef().getProperties();
			if (props != null) {
				String defIdStr = props.getProperty("com.garderen.cms.wf.DefId");
				if (defIdStr != null) {
					if (log.isDebugEnabled())
						log.debug("defIdStr = " + defIdStr);
					id = WfDefinitionId.getOne(new ObjectId(defIdStr));
				}
			}
			return id;
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Each overload below passes null for the arguments it lacks. The IProcessData forms pass
	 * through the converter further down, and all forms then reach the Map version, where the
	 * nulls are replaced with defaults.
	 */
	public WfProcessId createProcess() throws CMSException {
		return createProcess((WfRequesterId) null, (Map) null, (String) null);
	}

	public WfProcessId createProcess(WfRequesterId requesterId) throws CMSException {
		return createProcess(requesterId, (Map) null, (String) null);
	}

	public WfProcessId createProcess(IProcessData data) throws CMSException {
		return createProcess((WfRequesterId) null, data, (String) null);
	}

	public WfProcessId createProcess(String instanceName) throws CMSException {
		return createProcess((WfRequesterId) null, (Map) null, instanceName);
	}

	public WfProcessId createProcess(WfRequesterId requesterId, IProcessData data) throws CMSException {
		return createProcess(requesterId, data, (String) null);
	}

	public WfProcessId createProcess(WfRequesterId requesterId, String instanceName) throws CMSException {
		return createProcess(requesterId, (Map) null, instanceName);
	}

	public WfProcessId createProcess(IProcessData data, String instanceName) throws CMSException {
		return createProcess((WfRequesterId) null, data, instanceName);
	}

	public WfProcessId createProcess(WfRequesterId requesterId, Map<String, Object> dataMap, String instanceName) throws CMSException {
		// A missing requester defaults to the environment's current user.
		if (requesterId == null)
			requesterId = WfRequesterId.getOne(new WfId(getEnv().getUser()));
		if (instanceName == null)
			instanceName = genProcessName();

		// The info adapter is loaded with all input parameter definitions, including any named
		// "vgnPayloadId", so such a value passes the check below even though
		// getInputProcessDataInfo hides it.
		PWSProcessDataInfoAdapter pwsPDIA = getInputPWSProcessDataInfoAdapter();
		PWSProcessDataAdapter pwsPDA = new PWSProcessDataAdapter();
		if (dataMap != null) {
			String [] keywords = dataMap.keySet().toArray(new String[dataMap.keySet().size()]);
			for (int i=0;i<keywords.length;i++) {
				// The declared type of each value comes from the parameter definitions, not from
				// the value itself.
				WfDataType type = pwsPDIA.getType(keywords[i]);
				pwsPDA.set(keywords[i], type, dataMap.get(keywords[i]));
			}
		}
		// Names are checked only after all values are set; the first name not declared as an input
		// parameter aborts with INVALID_PARAMETER before any instance is created.
		String [] names = pwsPDA.getNames();
		for (int i=0;i<names.length;i++) {
			if (pwsPDIA.exists(names[i]) == false) {
				MsgObject mo = SWfPWSMsg.getMsgObject("4", names[i]);
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
		}

		// The requester id is resolved to a name through WfRequesterPersistor, and that name, not
		// the id, is what the engine receives.
		WfRequesterPersistor requester = new WfRequesterPersistor(getEnv(), requesterId);
		return WfEngine.createInstance(getEnv(), getDefinition(), getId(), requester.getName(), pwsPDA, instanceName);
	}

	private String genProcessName() throws CMSException {
		// Combines the terminal element of the definition name, as Path parses it, with "_" and
		// the current Date's toString; for a definition named "Review" the result is "Review_"
		// followed by that date text.
		return (new Path(getName())).getTerminalElement() + "_" + new Date().toString();
	}

	public WfProcessId createProcess(WfRequesterId requesterId, IProcessData data, String instanceName) throws CMSException {
		// Because we lose typing info if we use the map, we need to build up the map by using
		// member functions in the IProcessData interface
		
		Map map = null;
		
		// A null data object leaves the map null, so no input values are set and no name check can
		// fail.
		if (data != null) {
			map = new HashMap();
			String [] names = data.getNames();
			for (int i=0;i<names.length;i++) { 
				map.put(names[i], data.get(names[i]));
			}
		}
		return createProcess(requesterId, map, instanceName);
	}

	public WfProcessId[] getProcesses() throws CMSException {
		List<WfProcessId> wfProcessIds = new ArrayList<WfProcessId>();
		try {
			// Each engine instance id is wrapped as a WfId; an empty collection yields an empty
			// array, never null.
			Collection ids = PWS().getProcessInstanceIDsForDefinition(getProcessDef());
			Iterator it = ids.iterator();
			while (it.hasNext()) {
				wfProcessIds.add(WfProcessId.getOne(new WfId(it.next())));
			}
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
		return wfProcessIds.toArray(new WfProcessId[wfProcessIds.size()]);
	}

	public int getProcessCount() throws CMSException {
		try {
			Collection ids = PWS().getProcessInstanceIDsForDefinition(getProcessDef());
			return ids.size();
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * For every instance of this definition, the handle and its state are fetched one at a time,
	 * so the cost grows with the instance count; only instances whose mapped state equals the
	 * argument are returned.
	 */
	public WfProcessId[] getProcessesInState(WfState state) throws CMSException {
		List<WfProcessId> wfProcessIds = new ArrayList<WfProcessId>();
		try {
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			IProcessInstOps processInstOps = (IProcessInstOps) OpsFactory.create(IProcessInstOps.class, factory);
			IProcessEngine processEngine = PWS();
			Collection ids = processEngine.getProcessInstanceIDsForDefinition(getProcessDef());
			Iterator it = ids.iterator();
			while (it.hasNext()) {
				String pid = (String)it.next();
				ProcessInstPK processInstPK = processEngine.getProcessInstanceByID(pid);
				WfState processState = mapProcessState(processInstOps.getState(processInstPK));
				if (state.equals(processState))
					wfProcessIds.add(WfProcessId.getOne(new WfId(pid)));
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
		return wfProcessIds.toArray(new WfProcessId[wfProcessIds.size()]);
	}

	/**
	 * Returns false for a null id, an unknown instance or an instance with no definition;
	 * otherwise it compares the instance's definition id with this adapter's id.
	 */
	public boolean isProcessMgr(WfProcessId processId) throws CMSException {
		try {
			if (processId == null)
				return false;
			ProcessInstPK processInstPK = PWS().getProcessInstanceByID(processId.getId());
			if (processInstPK == null)
				return false;
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			IProcessInstOps processInstOps = (IProcessInstOps) OpsFactory.create(IProcessInstOps.class, factory);
			IProcessDef pwsDef = processInstOps.getDefinition(processInstPK);
			if (pwsDef == null)
				return false;
			WfId thisId = getId();
			WfId thatId = new WfId(pwsDef.getID());
			return thisId.equals(thatId);
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	public boolean isEnabled() throws CMSException {
		try {
			// version state 1 marks an active definition
			return (1 == getProcessDef().getVersionState());
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	/**
	 * Enabling cannot be changed through this adapter; the call has no effect, and isEnabled keeps
	 * reflecting the engine's version state.
	 */
	public void setEnabled(boolean enabled) throws CMSException {
		//ignore
	}

	/**
	 * Leaves out the input parameter named "vgnPayloadId", so callers describing inputs do not see
	 * it; getDefinitionInputProcessDataInfo below keeps every input parameter.
	 */
	public IProcessDataInfo getInputProcessDataInfo() throws CMSException {
		try {
			Collection c = getProcessDef().getAllInputParameterDefs();
			List<com.garderen.pws.client.processengine.IParameterDef> iParameterDefs = new ArrayList<com.garderen.pws.client.processengine.IParameterDef>(c.size());
			for (Object o : c) {
				IParameterDef ipd = (IParameterDef)o;
				if (!"vgnPayloadId".equals(ipd.getName())) {
					iParameterDefs.add(ipd);
				}
			}
			IParameterDef[] x = iParameterDefs.toArray(new IParameterDef[iParameterDefs.size()]);
			return WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}
	
	/**
	 * Builds the internal adapter createProcess uses for typing values and checking names.
	 */
	private PWSProcessDataInfoAdapter getInputPWSProcessDataInfoAdapter() throws CMSException {
		try {
			PWSProcessDataInfoAdapter info = new PWSProcessDataInfoAdapter();
			Collection c = getProcessDef().getAllInputParameterDefs();
			IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.size()]);
			info.load(new PWSProcessDataInfoWrapper(x));
			return info;
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException {
		try {
			Collection c = getProcessDef().getAllInputParameterDefs();
			IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.size()]);
			IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
			return info;
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	public IProcessDataInfo getOutputProcessDataInfo() throws CMSException {
		try {
			Collection c = getProcessDef().getAllOutputParameterDefs();
			IParameterDef[] x = (IParameterDef[]) c.toArray(new IParameterDef[c.size()]);
			IProcessDataInfo info = WfEngine.getProcessDataInfo(new PWSProcessDataInfoWrapper(x));
			return info;
		} catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	public WfEntityBundle newBundle() {
		return new WfProcessMgrBundle();
	}

	/**
	 * Only the fields requested by the flags are fetched, each costing an engine reload; category
	 * and version are always null. The parent then fills in the fields common to all entities.
	 */
	protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle) throws CMSException {
		WfProcessMgrBundleFlags myFlags = (WfProcessMgrBundleFlags) flags;
		WfProcessMgrBundle myBundle = (WfProcessMgrBundle) bundle;
		if (myFlags.hasName())
			myBundle.setName(getName());
		if (myFlags.hasDescription())
			myBundle.setDescription(getDescription());
		if (myFlags.hasCategory())
			myBundle.setCategory(getCategory());
		if (myFlags.hasVersion())
			myBundle.setVersion(getVersion());
		if (myFlags.hasAcl())
			myBundle.setAcl(getAcl());
		super.loadBundle(flags, bundle);
	}

	/**
	 * Uses the same DefId property as getDefinition to read the stored ACL bytes; when the
	 * property, the bytes or the parsed list is missing, an empty AccessControlList is returned
	 * instead of null.
	 */
	public AccessControlList getAcl() throws CMSException {
		try {
			AccessControlList acl = null;
			Properties props = getProcessDef().getProperties();
			if (props != null) {
				String defIdStr = props.getProperty("com.garderen.cms.wf.DefId");
				if (defIdStr != null) {
					ObjectId defId = new ObjectId(defIdStr);
					byte[] bytes = WfDefinitionDao.getACL(getEnv(), defId);
					if (bytes != null)
						acl = CMSObjectDao.getACLFromBytes(bytes);
				}
			}
			return (acl != null ? acl : new AccessControlList());
		}
		catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	public void physicalRemove() throws CMSException {
		try {
			WfId id = getId();
			IProcessEngine processEngine = PWS();
			// Removal happens only when the id is set and the definition still exists, so
			// repeating the call after a successful removal does nothing.
			if ((id != null) && !(id.isNull()) && (processEngine.getProcessDefinitionByID(id.getId()) != null)) {
				if (log.isInfoEnabled()) {
					MsgObject mo = SWfPWSMsg.getMsgObject("73", getName(), id);
					log.info(mo);
				}
				processEngine.removeProcessDef(id.getId(), true);
			}
		}
		catch (Exception e) {
			throw CMSException.getOne(this, e);
		}
	}

	public PWSWfProcessMgrAdapter() {

	}

}
