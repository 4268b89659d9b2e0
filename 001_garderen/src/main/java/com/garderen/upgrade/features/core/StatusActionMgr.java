/*
 * Reports how far each installed component has been upgraded, as a read-only action whose single
 * step builds a text report and returns it inside an INFO status. The step opens the config space,
 * lists the local install, every config agent, the CS component and the CDS components of each
 * production stage, and compares each component's short version with the local one. Each entry
 * adds a name line and a status line to a shared buffer. The config space is removed in a finally
 * block whether the step succeeds or fails.
 */
package com.garderen.upgrade.features.core;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

/**
 * Lists the upgrade status of the installed components.
 *
 */
public class StatusActionMgr extends UpgradeActionMgrBase
{
	private static ContextLogger cat = LoggingManager.getContextLogger(StatusActionMgr.class.getName());
	@Override
	public String[] getTemplateNames()
	{
		return new String[] {};
	}
	@Override
	public boolean isUpgraded()
	{
		return false;
	}
	@Override
	public ActionStepMgr getActionStepMgr()
	{
		// With only one step, stop-on-failure simply means an error from that step ends the run.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
		mgr.addStep(new StepListUpgradeStatus());
		return mgr;
	}
	
	class StepListUpgradeStatus extends LocalActionStep
	{
		
		/**
		 * Rebuilt at the start of every doStep and appended to by addUpgradedMessage, so
		 * addUpgradedMessage may only run during doStep, after the buffer exists.
		 */
		StringBuffer mStatus = null;
		
		public StepListUpgradeStatus()
		{
			super(CSConfigMsg.getMsgObject("103"));
		}
		
		@Override
		public ConfigStatus doStep()
		{
			ConfigStatus status = ConfigStatus.getOK();
			
			// versions of the different components
			
			IConfigSpaceCS configSpaceCS = null;
			try
			{
				mStatus = new StringBuffer();
				configSpaceCS = StatusActionMgr.this.getIConfigSpace();
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
							
				// The local version is the reference that every other entry is compared against,
				// so here it is compared with itself.
				addUpgradedMessage(VersionInfo.getInstance(), CSConfigMsg.getMsgObject("111").localize());
				
				// all agents
				CSAgentComponent[] agents = csComp.getConfigAgents();
				for (int i=0; i<agents.length; i++)
				{
					addUpgradedMessage(VersionInfo.getInstance(agents[i].getVersion()), 
						CSConfigMsg.getMsgObject("108", agents[i].getName() + " on " + agents[i].getHost()).localize());
				}
				
				// Both entries below read the same csComp version and differ only in their label
				// messages, 107 and 106.
				addUpgradedMessage(VersionInfo.getInstance(csComp.getVersion()), CSConfigMsg.getMsgObject("107").localize());
				
				addUpgradedMessage(VersionInfo.getInstance(csComp.getVersion()), CSConfigMsg.getMsgObject("106").localize());
				
				// cds components of the production stages
				String[] stageIds = cmsComp.getStageIds();
				int stageIdsCount = stageIds.length;
				// Stays false when there are no stages or none is a production stage, which
				// selects the placeholder block below.
				boolean productionStageFound = false;
				for (int i=0; i < stageIdsCount; i++)
				{  
					StageComponent stageComp = new StageComponent(stageIds[i], configSpaceCS);
					if (stageComp.isProductionStage())
					{
						productionStageFound = true;
						// Writes the stage header at four spaces; its CDS entries below pass an
						// extra four-space indent, so they appear at eight.
						mStatus.append("    " ).append(CSConfigMsg.getMsgObject("109",stageComp.getName()).localize()).append(UpgradeConstants.CRLF);
						String[] cdsIds = stageComp.getCDSIds();
						for (int j=0; j<cdsIds.length; j++)
						{
							CDSComponent cds = new CDSComponent(cdsIds[j], configSpaceCS);
							addUpgradedMessage(VersionInfo.getInstance(cds.getVersion()), 
								CSConfigMsg.getMsgObject("110", cds.getName()).localize(), "    ");
						}
					}
				}
				// Keeps the report's shape without a production stage: two name and status pairs
				// in the same layout that addUpgradedMessage writes, using messages 114/116 and
				// 115/116.
				if (!productionStageFound)
				{
					mStatus.append("    " ).append(CSConfigMsg.getMsgObject("100").localize()).append(": ");
					mStatus.append(CSConfigMsg.getMsgObject("114").localize());
					mStatus.append(UpgradeConstants.CRLF);
					mStatus.append("    " ).append(CSConfigMsg.getMsgObject("101").localize()).append(": ");
					mStatus.append(CSConfigMsg.getMsgObject("116").localize());
					mStatus.append(UpgradeConstants.CRLF);
					mStatus.append("    " ).append(CSConfigMsg.getMsgObject("100").localize()).append(": ");
					mStatus.append(CSConfigMsg.getMsgObject("115").localize());
					mStatus.append(UpgradeConstants.CRLF);
					mStatus.append("    " ).append(CSConfigMsg.getMsgObject("101").localize()).append(": ");
					mStatus.append(CSConfigMsg.getMsgObject("116").localize());
					mStatus.append(UpgradeConstants.CRLF);
				}
				// overwrite the default status with the collected status text
				MsgObject mo = CSConfigMsg.getMsgObject("79", mStatus.toString());
				status = new ConfigStatus(ConfigStatusCode.INFO, mo);
				status.setMessage(mStatus.toString());
				status.setFormattedMessage(true);
			}
			catch (ConfigException ex)
			{
				// The finally block still runs after this return, so the config space is removed
				// on error too.
				return ConfigStatus.createError(CSConfigMsg.getMsgObject("102"), ex);
			}
			finally			
			{
				// Make sure we remove the ConfigSpace
				if (null != configSpaceCS)
				{
					// Errors while removing are swallowed so they cannot replace the status the
					// step already has.
					try {configSpaceCS.remove ();} catch (Exception ignore) {}
				}
			}
			return status;
		}
			
		@Override
		public ConfigStatus undoStep()
		{
			// Nothing is changed by doStep, so there is nothing to undo.
			return ConfigStatus.getOK();
		}
		
		private boolean addUpgradedMessage(VersionInfo currVersion, String compName)
		{
			return addUpgradedMessage(currVersion, compName, "");
		}
	
		/**
		 * A null version gives "(n/a)", an equal short version gives message 104 and returns true,
		 * and any other gives message 105. For example, indent "    " puts eight spaces before the
		 * label lines. Callers in doStep ignore the result.
		 */
		private boolean addUpgradedMessage(VersionInfo currVersion, String compName, String indent)
		{
			boolean upgraded = false;
	
			String upgStr = "";
			if (currVersion == null)
			{
				upgStr = "(n/a)";
			}
			else
			{
				if (currVersion.getShortVersion().equals(VersionInfo.getInstance().getShortVersion()))
				{
					upgraded = true;
	        upgStr = CSConfigMsg.getMsgObject("104").localize();
	      } 
	      else 
	      {
	        upgStr = CSConfigMsg.getMsgObject("105").localize();
				}
			}
	
			mStatus.append("    " ).append(indent).append(CSConfigMsg.getMsgObject("100").localize()).append(": ").append(compName);
			mStatus.append(UpgradeConstants.CRLF);
			mStatus.append("    " ).append(indent).append(CSConfigMsg.getMsgObject("101").localize()).append(": ").append(upgStr);
			mStatus.append(UpgradeConstants.CRLF);
			
			return upgraded;
		}
  }
}
