/*
 * Creates a new topology server entry under the topology site that the action runs on. Callers
 * read two properties: an instance name, and a FaultTolerant flag that defaults to False.
 * validateProperties checks that the name is well formed and that no server in any site already
 * uses it, and getActionStepMgr returns a single step that applies the server template to the
 * config space. The new server's id is the parent site's id plus the normalized name.
 * getComponentUpdates reports that id as created and marks the product as changed and needing a
 * commit.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.TopologyServerComponent;
import com.garderen.rms.config.component.TopologySiteComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.TopologyServerCfgPropMsg;
import com.garderen.rms.config.stepdesc.TopologyServerCfgStepMsg;
import com.garderen.rms.config.util.VerifyHelper;

import java.util.ArrayList;

public class NewTopologyServerActionMgr extends ActionMgrBase
{
	static Category cat = Category.getInstance(NewTopologyServerActionMgr.class.getName());

	public final static String NAME = "InstanceName";
	public final static String FAULT_TOLERANT = "FaultTolerant";

	public final static String DEFAULT_FAULT_TOLERANT = "False";

	/**
	 * The only action step here: doStep applies the server template, and undoStep gives the
	 * ROLLBACK_ON_FAILURE step manager a way to back out a failed run.
	 */
	class StepProcessMyBasicTemplate extends CSActionStep
	{
		public StepProcessMyBasicTemplate()
		{
			setDescription(TopologyServerCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
		}

		/**
		 * Any exception is returned as an error status rather than thrown, including one raised
		 * while building the config id for the debug message.
		 */
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled())
				{
					cat.debug("Processing My Template: " + NewTopologyServerActionMgr.this.getConfigId());
				}

				// process the basic template
				return processBasicTemplate();
			}
			catch (Exception e)
			{
				return ConfigStatus.createError(e);
			}
		}

		public ConfigStatus undoStep()
		{
			try
			{
				// Undo works by reverting the enclosing manager's config space; no record of the
				// template's individual changes is kept here.
				NewTopologyServerActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch (Exception e)
			{
				return ConfigStatus.createError(e);
			}
		}
	}

	/**
	 * The component this action runs against is the parent site, so its id becomes the prefix of
	 * the new server's id.
	 */
	public String getParentId() throws ConfigException
	{
		return getConfigComponent().getConfigId();
	}

	public String getName() throws ConfigException
	{
		return getPropertyValue(NAME);
	}

	/**
	 * Spaces become underscores and the result is lowercased: parent "/sites/east" and name "Web
	 * Server 1" give "/sites/east/web_server_1". A null name makes the replace call throw a
	 * NullPointerException.
	 */
	public String getConfigId() throws ConfigException
	{
		return getParentId() + "/" + getName().replace(' ', '_').toLowerCase();
	}

	public ConfigStatus verifyName()
	{
		try
		{
			// check format of the value
			VerifyHelper.verifyInstanceName(getName(), true, false);

			// check to see if it is unique with other instances
			TopologySiteComponent[] topSiteCompArray =
				((TopologySiteComponent) getConfigComponent()).getTopologySitesComponent()
					.getTopologySiteComponents();

			// The cast above assumes the action was started on a site component. The search covers
			// the servers of every site reached from it, not just this one, and ignores case, so
			// "Web1" clashes with an existing "WEB1".
			for (int i = 0; i < topSiteCompArray.length; i++)
			{
				TopologyServerComponent[] topServCompArray =
					topSiteCompArray[i].getTopologyServerComponents();

				for (int j = 0; j < topServCompArray.length; j++)
				{
					if (topServCompArray[j].getName().equalsIgnoreCase(getName()))
					{
						// Message key "7" with the field label reports the duplicate; the catch
						// below turns this throw into an error status.
						throw new ConfigException(
							ExceptionMsg.getMsgObject(
								getClass().getClassLoader(),
								"7",
								"Instance Name"));
					}
				}
			}

			return ConfigStatus.getOK();
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
	}

	public ConfigProperty[] getProperties()
	{
		ArrayList propList = new ArrayList();
		ConfigProperty prop = null;

		// These are the fixed choices for FaultTolerant, and the default set below is one of them.
		String[] booleanOptions = { "True", "False" };

		prop = new ConfigProperty(NAME);
		prop.setDescription(
			TopologyServerCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
		propList.add(prop);

		prop = new ConfigProperty(FAULT_TOLERANT);
		prop.setDescription(
			TopologyServerCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
		prop.setOptions(booleanOptions);
		prop.setValue(DEFAULT_FAULT_TOLERANT);
		propList.add(prop);

		// toArray with a typed array yields ConfigProperty[] rather than Object[], so the cast
		// succeeds; the same pattern appears in getTemplateNames.
		ConfigProperty[] cfgProps = new ConfigProperty[propList.size()];
		cfgProps = (ConfigProperty[]) propList.toArray(cfgProps);
		return cfgProps;
	}

	public String getWizardName()
	{
		return "/com/garderen/rms/config/wizard/newcatopserver.xml";
	}

	public String[] getTemplateNames()
	{
		ArrayList templateList = new ArrayList();
		String[] templateArray = null;

		templateList.add("/com/garderen/rms/config/template/catopserver_cfg.xml");

		templateArray = new String[templateList.size()];
		templateArray = (String[]) templateList.toArray(templateArray);
		return templateArray;
	}

	public ConfigStatus validateProperties()
	{
		try
		{
			return verifyName();
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
	}

	public ActionStepMgr getActionStepMgr()
	{
		ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		actionStepMgr.addStep(new StepProcessMyBasicTemplate());
		return actionStepMgr;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		try
		{
			// Entry 0 is the new server's id, and entries 1 and 2 both refer to the product. If
			// building the id throws, for example because the name is missing, null is returned
			// instead of an array.
			ComponentUpdate[] compUpdateArray = new ComponentUpdate[3];
			compUpdateArray[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
			compUpdateArray[1] = new ComponentUpdate(getProductId(), ComponentUpdate.CHANGED);
			compUpdateArray[2] = new ComponentUpdate(getProductId(), ComponentUpdate.COMMIT_REQUIRED);
			return compUpdateArray;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private ConfigStatus processBasicTemplate()
	{
		try
		{
			// This template path duplicates the literal in getTemplateNames, so the two must be
			// changed together.
			return getTemplateOps().processTemplate(
				"/com/garderen/rms/config/template/catopserver_cfg.xml",
				this)
				.getConfigStatus();
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
	}

}
