/*
 * Reinitializes the AE component's datamart for one analysis group, picked from a list whose
 * contents depend on whether the stage is production. A single step, run with STOP_ON_FAILURE,
 * refuses to start while any AE job or the sessionizer node is alive. It then maps the chosen
 * group label to an AnalysisGroup value and calls the datamart reinitialization with the
 * component's JDBC settings. Afterwards it deletes sessionizer temporary files from the
 * sessionizer's working directory. No component updates are reported.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.common.AnalysisGroup;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.propdesc.ReprocessAnalysisCfgPropMsg;
import com.garderen.rms.config.util.DatabaseHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

public class ReinitializeDatamartActionMgr extends ActionMgrBase
{
	private static final Category mLog =
		Category.getInstance(ReinitializeDatamartActionMgr.class);
	public final static String PROP_ANALYSISGROUP = "AnalysisGroup";

	/**
	 * These labels serve both as the list values offered by getGroups and as the strings doStep
	 * matches against, so changing one side breaks the other.
	 */
	private final static String VAL_ALL = "All";
	private final static String VAL_DELIVERY = "Delivery";
	private final static String VAL_PROCESS = "Process";

	public ActionStepMgr getActionStepMgr()
	{
		ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);

		StepDoTask stepMine = new StepDoTask();
		stepMgr.addStep(stepMine);

		return stepMgr;
	}

	public String getWizardName()
	{
		return "/com/garderen/rms/config/wizard/reinitializedatamart.xml";
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		return null;
	}

	public ConfigProperty[] getProperties()
	{
		ConfigProperty[] props = new ConfigProperty[1];

		props[0] = new ConfigProperty(PROP_ANALYSISGROUP);
		props[0].setDescription(
			ReprocessAnalysisCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));

		return props;
	}

	/**
	 * Production stages offer All, Delivery and Process. Other stages, or a stage lookup that
	 * throws, offer only Process.
	 */
	public ListItem[] getGroups()
	{
		ArrayList valueList = new ArrayList();

		boolean isProduction = false;
		try
		{
			isProduction = getAEComponent().getStageComponent().isProductionStage();
		}
		catch (Exception ignore)
		{
		}

		ListItem tempItem = null;
		if (isProduction)
		{
			tempItem = new ListItem();
			tempItem.setLabel(VAL_ALL);
			tempItem.setValue(VAL_ALL);
			valueList.add(tempItem);

			tempItem = new ListItem();
			tempItem.setLabel(VAL_DELIVERY);
			tempItem.setValue(VAL_DELIVERY);
			valueList.add(tempItem);
		}

		tempItem = new ListItem();
		tempItem.setLabel(VAL_PROCESS);
		tempItem.setValue(VAL_PROCESS);
		valueList.add(tempItem);

		ListItem[] valueArray = new ListItem[valueList.size()];
		valueArray = (ListItem[]) valueList.toArray(valueArray);

		return valueArray;
	}

	/**
	 * Always returns OK; a missing or unknown group is rejected only when the step runs.
	 */
	public ConfigStatus validateProperties()
	{
		return ConfigStatus.getOK();
	}

	/**
	 * The cast assumes the action was started on an AE component.
	 */
	private AEComponent getAEComponent()
	{
		return ((AEComponent) getConfigComponent());
	}

	class StepDoTask extends LocalActionStep
	{
		public ConfigStatus doStep()
		{
			try
			{
				AEComponent aeComponent = getAEComponent();
				JDBCComponent jdbcComp = aeComponent.getJDBCComponent();

				// make sure no ae jobs are running
				AEJobComponent[] rawJobArray =
					aeComponent.getAEServerComponent().getAEJobsComponent().getAEJobComponents();
				// Any live job aborts the step with message "28" naming that job, before the
				// database is touched.
				for (int i = 0; i < rawJobArray.length; i++)
				{
					if (VMPHelper.isAlive(
						rawJobArray[i].getConfigAgent().getAgentContext(),
						rawJobArray[i].getVMPComponent()))
					{
						throw new ConfigException(
							AEMsg.getMsgObject("28", rawJobArray[i].getName()));
					}
				}

				// make sure the szr node is not doing anything
				SZRNodeComponent szrComp = aeComponent.getSZRNodeComponent();
				// A null sessionizer node skips both this liveness check and the temp-file cleanup
				// below.
				if (szrComp != null)
				{
					if (VMPHelper.isAlive(
						szrComp.getConfigAgent().getAgentContext(),
						szrComp.getVMPComponent()))
					{
						throw new ConfigException(AEMsg.getMsgObject("29"));
					}
				}

				// get the name of the group
				String group = ReinitializeDatamartActionMgr.this.getPropertyValue(PROP_ANALYSISGROUP);
				// A missing property becomes "" so the equals calls below cannot throw; "" then
				// matches none of the labels and raises message "72".
				if (group == null)
				{
					group = "";
				}
				mLog.debug("Reinitializing for group: " + group);

				// translate the group name to a value
				int groupID = 0;
				if (group.equals(VAL_ALL))
				{
					groupID = AnalysisGroup.ALL_VAL;
				}
				else if (group.equals(VAL_DELIVERY))
				{
					groupID = AnalysisGroup.DELIVERY_VAL;
				}
				else if (group.equals(VAL_PROCESS))
				{
					groupID = AnalysisGroup.PROCESS_VAL;
				}
				else
				{
					throw new ConfigException(AEMsg.getMsgObject("72", group));
				}
				mLog.debug("Reinitializing for group: " + groupID);

				// reinitialize the datamart
				ConfigStatus status = DatabaseHelper.reinitializeDatamart(
					aeComponent.getConfigAgent().getAgentContext(),
					jdbcComp.getDriverClass(),
					jdbcComp.getDriverURL(),
					jdbcComp.getDriverProperties(),
					groupID);

				// remove any sessionizer temp files
				if (szrComp != null)
				{
					// get the list of all files in the szr directory
					String szrDir = szrComp.getWorkingDirectory();
					String[] fileArray =
						FileHelper.getFilesForDirectory(
							aeComponent.getConfigAgent().getAgentContext(),
							szrDir);

					// check each file to see if it is a sessionizer temp file
					for (int i = 0; i < fileArray.length; i++)
					{
						// Only names ending in .vdc or .vss are deleted, and each is joined to the
						// directory with "/": "/data/szr" and "s1.vss" give "/data/szr/s1.vss".
						if (fileArray[i].endsWith(".vdc") || fileArray[i].endsWith(".vss"))
						{
							String filename = szrDir + "/" + fileArray[i];
							if (mLog.isDebugEnabled())
							{
								mLog.debug("Removing Sessionizer temporary file '" + filename + "'");
							}

							// remove the file
							FileHelper.removeFile(
								aeComponent.getConfigAgent().getAgentContext(),
								filename);
						}
					}
				}

				// A bare OK with no message is replaced by INFO message "6" so the run reports a
				// result; statuses that carry a message, or errors, pass through unchanged.
				if (status.isOK() && (!status.hasMessage()))
				{
					status =
						new ConfigStatus(
							ConfigStatusCode.INFO,
							AEMsg.getMsgObject(getClass().getClassLoader(), "6"));
				}

				// return our status
				return status;
			}
			catch (Exception e)
			{
				return ConfigStatus.createError(e);
			}
		}
	}
}
