/*
 * Creates a new topology site under the component that the action runs on. The site has a single
 * instance-name property. Validation checks the name's format, then looks up the node at the id
 * the site would receive and rejects the name if that node already exists. One rollback-on-failure
 * step applies the site template to the config space. The component updates announce the new id as
 * created and mark the product as changed and needing a commit.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.TopologySiteCfgPropMsg;
import com.garderen.rms.config.stepdesc.TopologySiteCfgStepMsg;
import com.garderen.rms.config.util.VerifyHelper;

import java.util.ArrayList;

public class NewTopologySiteActionMgr extends ActionMgrBase
{
	static Category cat = Category.getInstance(NewTopologySiteActionMgr.class.getName());

	public final static String NAME = "InstanceName";

	/**
	 * doStep applies the site template, and undoStep reverts the enclosing manager's config space
	 * so that the rollback-on-failure manager can back out a failed run.
	 */
	class StepProcessMyBasicTemplate extends CSActionStep
	{
		public StepProcessMyBasicTemplate()
		{
			setDescription(TopologySiteCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
		}

		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled())
				{
					cat.debug("Processing My Template: " + NewTopologySiteActionMgr.this.getConfigId());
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
				NewTopologySiteActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch (Exception e)
			{
				return ConfigStatus.createError(e);
			}
		}
	}

	public String getParentId() throws ConfigException
	{
		return getConfigComponent().getConfigId();
	}

	public String getName() throws ConfigException
	{
		return getPropertyValue(NAME);
	}

	/**
	 * Spaces become underscores and the result is lowercased: parent "/topology/sites" and name
	 * "North Site" give "/topology/sites/north_site".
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
			VerifyHelper.verifyInstanceName(getName(), false, true);

			// check to see if it is unique with other instances
			ConfigNode node = getIConfigSpace().getNode(getConfigId());
			// Uniqueness is judged on the derived id, not the raw name, so "North Site" is
			// rejected when "north_site" already exists. A missing node, or one whose isNull
			// reports true, counts as free.
			if (node != null && !node.isNull())
			{
				// Key "7" is the duplicate-name message; the catch turns this throw into an error
				// status.
				throw new ConfigException(
					ExceptionMsg.getMsgObject(
						getClass().getClassLoader(),
						"7",
						"Instance Name"));
			}

			return ConfigStatus.getOK();
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
	}

	/**
	 * Only the name property is offered; the list-to-array copy keeps the result typed as
	 * ConfigProperty[].
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList propList = new ArrayList();
		ConfigProperty prop = null;

		prop = new ConfigProperty(NAME);
		prop.setDescription(TopologySiteCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
		propList.add(prop);

		ConfigProperty[] cfgProps = new ConfigProperty[propList.size()];
		cfgProps = (ConfigProperty[]) propList.toArray(cfgProps);
		return cfgProps;
	}

	public String getWizardName()
	{
		return "/com/garderen/rms/config/wizard/newcatopsite.xml";
	}

	public String[] getTemplateNames()
	{
		ArrayList templateList = new ArrayList();
		String[] templateArray = null;

		templateList.add("/com/garderen/rms/config/template/catopsite_cfg.xml");

		templateArray = new String[templateList.size()];
		templateArray = (String[]) templateList.toArray(templateArray);
		return templateArray;
	}

	/**
	 * Validation consists of the name check alone, and verifyName already converts its own
	 * exceptions.
	 */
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
			// These are the same three updates a new server reports: created for the site id, and
			// changed and commit-required for the product. Null is returned if the id cannot be
			// built.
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
			// This path must match the one listed by getTemplateNames.
			return getTemplateOps().processTemplate(
				"/com/garderen/rms/config/template/catopsite_cfg.xml",
				this)
				.getConfigStatus();
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(e);
		}
	}
}
