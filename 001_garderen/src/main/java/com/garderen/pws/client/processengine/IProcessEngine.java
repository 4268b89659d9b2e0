// IProcessEngine: the workflow engine.
package com.garderen.pws.client.processengine;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataManager;
import com.garderen.pws.client.program.IProgramInterface;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.client.utils.ErrorSink;
import java.util.Collection;
import java.util.Properties;

public interface IProcessEngine
{
  void init(IConfigPWS configPWS, IConfigCommon configCommon);

  void install(String userName);

  void uninstall();

  void startup();

  void shutdown();

  short getState();

  void recoverAll();

  void updateSystemCredentials();

  void changeEJBProgramCredentials(String programInterfaceId, String userName, String password);

  IDataManager getDataManager();

  IProcessDef getProcessDefinitionByID(String id);

  IProcessDef getProcessDefinitionByName(String name);

  Collection getProcessDefinitionNames();

  Collection getVersionedProcessDefIDs(int versionStates, String name);

  IProcessDef importProcessDefFromString(String xml, ErrorSink sink);

  void retireProcessDef(String id);

  void removeProcessDef(String id, boolean force);

  void removeProcessDefAllVersions(String name);

  void removeAll(int versionStates);

  String createProcessInstByID(String processDefId, IDataContainer input, String instanceName, Properties properties);

  void startProcessInst(String processInstId);

  boolean existsProcessInst(String processInstId);

  ProcessInstPK getProcessInstanceByID(String id);

  Collection getProcessInstanceIDsForDefinition(IProcessDef def);

  ActivityInstPK getActivityInstanceByID(String id);

  PWSActivityBundle[] getActivityBundles(String processInstId);

  PWSActivityBundle[] getTaskBundles(String resource);

  String importProgramImplementationFromString(String xml, ErrorSink sink);

  IProgramInterface getProgramInterfaceByName(String name);

  IProgramInterfaceMethod getProgramInterfaceMethodByName(String name);

  Collection getProgramInterfaceNames();

  void removeProgramInterfaceByID(String id);

  Collection getEJBProgramInterfaceIdsForUser(String userName);
}
