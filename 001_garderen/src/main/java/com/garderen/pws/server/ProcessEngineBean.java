package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataManager;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IConfigCommon;
import com.garderen.pws.client.processengine.IConfigPWS;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessEngineLocal;
import com.garderen.pws.client.processengine.IProcessEngineRemote;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.pws.client.program.IProgramInterface;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.client.utils.ErrorSink;
import com.garderen.pws.server.PwsDefinition.ProgramInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * The workflow engine (IProcessEngine): its set-up, definitions, process instances and programs.
 */
@Stateless(name = "ProcessEngine", description = "The workflow engine")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ProcessEngineBean implements IProcessEngineRemote, IProcessEngineLocal
{
	public void init(IConfigPWS configPWS, IConfigCommon configCommon) { PwsEngine.init(configPWS, configCommon); }

	public void install(String userName) { PwsEngine.install(userName); }

	public void uninstall() { PwsEngine.uninstall(); }

	public void startup() { PwsEngine.startup(); }

	public void shutdown() { PwsEngine.shutdown(); }

	public short getState() { return PwsEngine.getState(); }

	public void recoverAll() { PwsEngine.recoverAll(); }

	public void updateSystemCredentials() { PwsEngine.updateSystemCredentials(); }

	public void changeEJBProgramCredentials(String programInterfaceId, String userName, String password)
	{
		PwsEngine.changeEJBProgramCredentials(programInterfaceId, userName, password);
	}

	public IDataManager getDataManager() { return new PwsDataManager(); }

	public IProcessDef getProcessDefinitionByID(String id) { return PwsEngine.getProcessDef(id); }

	public IProcessDef getProcessDefinitionByName(String name) { return PwsEngine.getProcessDefByName(name); }

	public Collection getProcessDefinitionNames() { return PwsEngine.getProcessDefNames(); }

	public Collection getVersionedProcessDefIDs(int versionStates, String name) { return PwsEngine.getVersionedIds(versionStates, name); }

	public IProcessDef importProcessDefFromString(String xml, ErrorSink sink) { return PwsEngine.importProcessDef(xml, sink); }

	public void retireProcessDef(String id) { PwsEngine.retireProcessDef(id); }

	public void removeProcessDef(String id, boolean force) { PwsEngine.removeProcessDef(id, force); }

	public void removeProcessDefAllVersions(String name) { PwsEngine.removeProcessDefAllVersions(name); }

	public void removeAll(int versionStates) { PwsEngine.removeAll(versionStates); }

	public String createProcessInstByID(String processDefId, IDataContainer input, String instanceName, Properties properties)
	{
		return PwsEngine.createProcessInst(processDefId, input, instanceName, properties);
	}

	public void startProcessInst(String processInstId) { PwsEngine.startProcessInst(processInstId); }

	public boolean existsProcessInst(String processInstId)
	{
		PwsEngine.Inst i = PwsEngine.findInst(processInstId);
		return i != null && i.isProcess();
	}

	/** The key of that process instance, or null. */
	public ProcessInstPK getProcessInstanceByID(String id)
	{
		return existsProcessInst(id) ? new ProcessInstPK(id) : null;
	}

	public Collection getProcessInstanceIDsForDefinition(IProcessDef def) { return PwsEngine.getProcessInstIds(def.getID()); }

	/** The key of that activity instance, or null. */
	public ActivityInstPK getActivityInstanceByID(String id)
	{
		PwsEngine.Inst i = PwsEngine.findInst(id);
		return i == null || i.isProcess() ? null : new ActivityInstPK(id);
	}

	public PWSActivityBundle[] getActivityBundles(String processInstId) { return PwsEngine.getActivityBundles(processInstId); }

	public PWSActivityBundle[] getTaskBundles(String resource) { return PwsEngine.getTaskBundles(resource); }

	public String importProgramImplementationFromString(String xml, ErrorSink sink) { return PwsEngine.importProgram(xml, sink); }

	public IProgramInterface getProgramInterfaceByName(String name) { return PwsEngine.getProgram(name); }

	public IProgramInterfaceMethod getProgramInterfaceMethodByName(String name) { return PwsEngine.getProgram(name); }

	public Collection getProgramInterfaceNames() { return PwsEngine.getProgramNames(); }

	public void removeProgramInterfaceByID(String id) { PwsEngine.removeProgram(id); }

	public Collection getEJBProgramInterfaceIdsForUser(String userName)
	{
		return new ArrayList<String>(PwsEngine.getEJBProgramIdsForUser(userName));
	}
}
