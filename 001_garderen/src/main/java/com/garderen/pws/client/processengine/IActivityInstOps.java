// IActivityInstOps: operations on activity instances (an EJB of the engine).
package com.garderen.pws.client.processengine;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.util.MsgObject;
import java.util.Date;
import java.util.Properties;

public interface IActivityInstOps
{
  Date getStartTime(ActivityInstPK pk);

  Date getEndTime(ActivityInstPK pk);

  Date getTimeoutTime(ActivityInstPK pk);

  Date getEffectiveTimeoutTime(ActivityInstPK pk);

  void setTimeout(ActivityInstPK pk, Date timeout);

  int getState(ActivityInstPK pk);

  int getPriority(ActivityInstPK pk);

  void setPriority(ActivityInstPK pk, int priority, boolean propagate);

  String getID(ActivityInstPK pk);

  IDataContainer getInputContainer(ActivityInstPK pk);

  IDataContainer getOutputContainer(ActivityInstPK pk);

  Properties getProperties(ActivityInstPK pk, String[] keys);

  void pause(ActivityInstPK pk);

  void resume(ActivityInstPK pk);

  void proceed(ActivityInstPK pk);

  void terminate(ActivityInstPK pk, MsgObject reason);

  String getName(ActivityInstPK pk);

  int getType(ActivityInstPK pk);

  IActivityDef getDefinition(ActivityInstPK pk);

  String getEnclosingProcessID(ActivityInstPK pk);

  String getRootProcessID(ActivityInstPK pk);

  ProcessInstPK getChildProcessInstance(ActivityInstPK pk);

  IProgramInterfaceMethod getProgramInterfaceMethod(ActivityInstPK pk);

  String restart(ActivityInstPK pk, IDataContainer input);
}
