// IProcessInstOps: operations on process instances (an EJB of the engine).
package com.garderen.pws.client.processengine;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.util.MsgObject;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;

public interface IProcessInstOps
{
  Date getStartTime(ProcessInstPK pk);

  Date getEndTime(ProcessInstPK pk);

  Date getTimeoutTime(ProcessInstPK pk);

  Date getEffectiveTimeoutTime(ProcessInstPK pk);

  void setTimeout(ProcessInstPK pk, Date timeout);

  int getState(ProcessInstPK pk);

  int getPriority(ProcessInstPK pk);

  void setPriority(ProcessInstPK pk, int priority, boolean propagate);

  String getID(ProcessInstPK pk);

  IDataContainer getInputContainer(ProcessInstPK pk);

  IDataContainer getOutputContainer(ProcessInstPK pk);

  Properties getProperties(ProcessInstPK pk, String[] keys);

  void pause(ProcessInstPK pk);

  void resume(ProcessInstPK pk);

  void proceed(ProcessInstPK pk);

  void terminate(ProcessInstPK pk, MsgObject reason);

  String getInstanceName(ProcessInstPK pk);

  void setInstanceName(ProcessInstPK pk, String name);

  IProcessDef getDefinition(ProcessInstPK pk);

  ActivityInstPK getParentActivityInstance(ProcessInstPK pk);

  Collection<String> getChildActivityInstanceIDs(ProcessInstPK pk);

  void setProperty(ProcessInstPK pk, String key, String value);

  void removeInstance(ProcessInstPK pk, boolean force);
}
