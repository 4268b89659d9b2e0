/*
 * Removes the component that the action runs on. It has no properties and validation always
 * passes. The step manager deletes the component from the config space and then pushes all config
 * files, rolling back on failure, and the component is reported as deleted.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;

import java.util.ArrayList;

public class RemoveActionMgr extends ActionMgrBase
{
	static Category cat = Category.getInstance(RemoveActionMgr.class.getName());

	public ConfigProperty[] getProperties()
	{
		ArrayList propList = new ArrayList();
		// The list stays empty, so this returns a zero-length array rather than null.
		ConfigProperty[] ret = new ConfigProperty[propList.size()];
		ret = (ConfigProperty[]) propList.toArray(ret);
		return ret;
	}

	public String getWizardName()
	{
		return "/com/garderen/rms/config/wizard/remove.xml";
	}

	public ConfigStatus validateProperties()
	{
		return ConfigStatus.getOK();
	}

	public ActionStepMgr getActionStepMgr()
	{
		// The order matters: the files are pushed after the deletion step, so the push runs
		// against a config space that no longer holds the component.
		ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		actionStepMgr.addStep(new StepRemoveConfigSpace());
		actionStepMgr.addStep(new StepPushCacheFiles());
		return actionStepMgr;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		ComponentUpdate[] compUpdateArray = new ComponentUpdate[1];
		// The only update is a DELETED entry for the component's own id.
		compUpdateArray[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.DELETED);
		return compUpdateArray;
	}

	class StepRemoveConfigSpace extends CSActionStep
	{
		public StepRemoveConfigSpace()
		{
			super();
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "11"));
		}

		public ConfigStatus doStep()
		{
			try
			{
				// A successful delete returns INFO message "28" instead of a plain OK.
				RemoveActionMgr.this.getConfigComponent().delete();
				return new ConfigStatus(
					ConfigStatusCode.INFO,
					CommonMsg.getMsgObject(getClass().getClassLoader(), "28"));
			}
			catch (Exception e)
			{
				return ConfigStatus.createError(e);
			}
		}
	}

	class StepPushCacheFiles extends LocalActionStep
	{
		public StepPushCacheFiles()
		{
			super();
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
		}

		public ConfigStatus doStep()
		{
			try
			{
				// pushAllConfigFiles is inherited from ActionMgrBase; an exception from it becomes
				// an error status, and only a clean run reaches the OK below.
				RemoveActionMgr.this.pushAllConfigFiles();
			}
			catch (Exception e)
			{
				return ConfigStatus.createError(e);
			}
			return ConfigStatus.getOK();
		}
	}

}
