/*
 * Builds a report of default deployment type mappings as a three-column table, run from a single
 * local step whose undo does nothing. It first loads object types, then loads and reads the
 * static-file mappings and writes their rows. It then loads the record-type mappings and reads
 * them again, because each load replaces what getDefaultDeploymentTypeMappings returns. The table
 * goes back inside an INFO status.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class ListDefaultDeploymentTypesActionMgr extends com.garderen.cms.config.mgr.CMSOpsAgentActionMgrBase
{

  /**
   * Both constructors set the log category to this class's name.
   */
  public ListDefaultDeploymentTypesActionMgr()
  {
    super();
    setLogCategory(com.garderen.cms.config.mgr.ListDefaultDeploymentTypesActionMgr.class.getName());
  }

  public ListDefaultDeploymentTypesActionMgr(IActionMgrEnv env, ICMSOpsAgent cmsClient)
  {
    super(env, cmsClient);
    setLogCategory(com.garderen.cms.config.mgr.ListDefaultDeploymentTypesActionMgr.class.getName());
  }
  
public com.garderen.config.client.mgr.ActionStepMgr getActionStepMgr() {
    // The manager holds only the one listing step.
    ActionStepMgr mgr=new ActionStepMgr(3);
    mgr.addStep(new StepListDefaultDeploymentTypes());
    return mgr;
};

class StepListDefaultDeploymentTypes extends LocalActionStep {
    public StepListDefaultDeploymentTypes() {
        super(ConfigMgrMsg.getMsgObject("93"));
    }
    public ConfigStatus doStep() {
        return listDefaultDeploymentTypes();
    }
    public ConfigStatus undoStep() {
        return ConfigStatus.getOK();
    }
};

/**
 * List the default deployment type mappings.
 */
public ConfigStatus listDefaultDeploymentTypes()
{
  ConfigStatus status = ConfigStatus.getOK();
  try
  {
    ConfigInfoBundle bundle = new ConfigInfoBundle();
    bundle.setColumnTitle(ConfigMgrMsg.getMsgObject("110").localize());
    bundle.setColumnTitle(ConfigMgrMsg.getMsgObject("111").localize());
    bundle.setColumnTitle(ConfigMgrMsg.getMsgObject("112").localize());
    // Object types are loaded before any type code is looked up through getObjectTypeCode.
    loadObjectTypes(true, true);
    loadDefaultDeploymentTypeMappings(getObjectTypeCode(getStaticFileTypeName()));

    Hashtable ddts = getDefaultDeploymentTypeMappings();
    String[] fsNames = new String[0];
    // Static-file mappings are nested, with an outer key mapped to an inner Hashtable of
    // deployment type key to value. Both levels are sorted so that the output order is stable.
    fsNames = (String[]) ddts.keySet().toArray(fsNames);
    Arrays.sort(fsNames);
    for (int i = 0; i < fsNames.length; i++)
    {
      Hashtable fsddts = (Hashtable)ddts.get(fsNames[i]);
      String[] ddtKeys = new String[0];
      ddtKeys = (String[]) fsddts.keySet().toArray(ddtKeys);
      Arrays.sort(ddtKeys);

      for (int j = 0; j < ddtKeys.length; j++)
      {
        ArrayList vals = new ArrayList();
        // Example: outer key X with inner entry a mapped to v gives the row [static type name + "
        // (X)", "a", "v"].
        vals.add(getStaticFileTypeName() + " (" + fsNames[i] + ")");
        vals.add(ddtKeys[j]);
        vals.add((String)fsddts.get(ddtKeys[j]));
        String[] valRow = new String[vals.size()];
        bundle.setRow((String[]) vals.toArray(valRow));
      }
    }

    // Record-type mappings are flat, one row for each key, sorted by key.
    loadDefaultDeploymentTypeMappings(getObjectTypeCode(getRecordTypeName()));
    ddts = getDefaultDeploymentTypeMappings();

    String[] dsNames = new String[0];
    dsNames = (String[]) ddts.keySet().toArray(dsNames);
    Arrays.sort(dsNames);
    for (int i = 0; i < dsNames.length; i++)
    {
      ArrayList vals = new ArrayList();
      vals.add(getRecordTypeName());
      vals.add(dsNames[i]);
      vals.add((String)ddts.get(dsNames[i]));
      String[] valRow = new String[vals.size()];
      bundle.setRow((String[]) vals.toArray(valRow));
    }

    // The printed table is embedded in the message text and also attached as a formatted table to
    // the same status.
    MsgObject mo = ConfigMgrMsg.getMsgObject("173", bundle.print());
    status = new ConfigStatus(ConfigStatusCode.INFO, mo);
    status.setFormattedTable(bundle);
    status.setFormattedMessage(true);
    return status;
  }
  catch (Exception ex)
  {
    // Any failure while loading or building the table becomes an error status with its own
    // message.
    return ConfigStatus.createError(
    ConfigMgrMsg.getMsgObject("117"), ex);
  }
}

};
