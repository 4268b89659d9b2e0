package com.garderen.pws.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.IConfigPWS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

//****************************************************************************
// PWSComponent - The config component definition for PWS properties
//****************************************************************************
public class PWSComponent extends ConfigComponent
{
	/**
	 * Read-only view returned by getConfigPWS. It holds the config id and a snapshot of every
	 * variable value taken when it is built, so later changes in the config space do not show
	 * here.
	 */
	private static class ConfigPWSImpl
		implements IConfigPWS
	{

		public ConfigPWSImpl(PWSComponent component)
			{
			super();
			configId = component.getConfigId();
			// Walks the whole subtree once, here. getValue below never goes back to the config
			// space.
			properties = component.getPWSValues();
			}

		public String getValue(String cfgvar)
			{
			return(properties.getProperty(cfgvar));
			}

		public String getConfigId()
			{
			return(configId);
			}

		/**
		 * Returns the held Properties object itself, so a caller's changes to it show in later
		 * getValue calls.
		 */
		public Properties getPWSValues()
			{
			return(properties);
			}

		private String configId;
		private Properties properties;

	}

	/**
	 * Every call walks the full subtree again to build a new snapshot.
	 */
	public IConfigPWS getConfigPWS()
		{
		return(new ConfigPWSImpl(this));
		}


	// The category logger for this class
	static ContextLogger s_logCat = LoggingManager.getContextLogger("com.garderen.pws.config.PWSComponent");

	// The type/category string for the PWS CONFIG component 
	static public final String TYPE_STR = "pws";

	// This is the default label
	static public final String LABEL_STR = "PWS";


	// Name of the config node for this component
	static public final String NODE_NAME_STR = TYPE_STR;

	public static String getNodeName()
		{
		return NODE_NAME_STR;
		}

	public PWSComponent(String compId, IConfigSpaceCS cs)
		{
		super(compId, TYPE_STR, cs);
		}

	/**
	 * Looks up config id + cfgvar. A null or empty name, a missing or null variable, an empty
	 * value and any exception all give null, so a caller cannot tell a missing value from a failed
	 * lookup.
	 */
	public String getValue(String cfgvar)
		{
		if (cfgvar == null || cfgvar.equals(""))
			return (null);

		String val = null;
		try
			{
			if (s_logCat.isDebugEnabled())
				{
				s_logCat.debug("Enter getValue(" + getConfigId() + cfgvar + ")");
				}
			ConfigVariable realVar = getIConfigSpace().getVariable(getConfigId() + cfgvar, true);
			if (realVar != null && !realVar.isNull())
				{
				val = realVar.getRunValue();
				}
			else
				val = null;
			}
		catch (ConfigException cex)
			{
			s_logCat.debug("Got Exception:", cex);
			val = null;
			}
		catch (Exception ex)
			{
			s_logCat.debug("Got Exception:", ex);
			val = null;
			}
		if (val != null && val.length() == 0)
			val = null;

		if (s_logCat.isDebugEnabled())
			{
			s_logCat.debug("Exit getValue(). Returning value:<" + val + ">");
			}
		return (val);
		}

	public String getLabel()
		{
		return LABEL_STR;
		}

	/**
	 * Adds this node's variables first and then walks the child nodes depth first, so a parent's
	 * variables come before its children's. The two reads sit in separate try blocks: if listing
	 * the variables fails, the children are still walked, and the other way round. Child nodes
	 * that are null, null-valued or have no path are skipped.
	 */
	public void listAllVarsRecurse(String nodePath, Collection allvars)
		{
		IConfigSpaceCS mConfigSpace = getIConfigSpace();
		try
			{
			// first get all variables of this node
			ConfigVariable[] vars = mConfigSpace.getVariables(nodePath, false);
			for (int i = 0;
			     i < vars.length;
			     i++)
				{
				ConfigVariable var = vars[i];
				allvars.add(var);
				}
			}
		catch (ConfigException ex)
			{
			s_logCat.debug("Got Exception: ", ex);
			}
		try
			{
			// then collect the variables of all child nodes recursively
			ConfigNode[] childNodes = mConfigSpace.getChildNodes(nodePath, null, false);
			for (int i = 0;
			     i < childNodes.length;
			     i++)
				{
				ConfigNode cnode = childNodes[i];
				if (cnode != null && !cnode.isNull() && cnode.hasNodePath())
					listAllVarsRecurse(cnode.getNodePath(), allvars);
				}
			}
		catch (ConfigException ex)
			{
			s_logCat.debug("Got Exception: ", ex);
			}

		}

	// Return all variable values below this component, keyed by path relative to the config id
	public Properties getPWSValues()
		{
		Properties retVal = new Properties();
		ArrayList vars = new ArrayList();
		listAllVarsRecurse(getConfigId(), vars);
		String configId = getConfigId();
		for (Iterator iterator = vars.iterator();
		     iterator.hasNext();)
			{
			ConfigVariable configVariable = (ConfigVariable)iterator.next();
			String fullPath = configVariable.getFullPath();
			// The key is the path with the config id prefix and its separator cut off. For example,
			// config id + "/workflow/mail/HOST" becomes "workflow/mail/HOST", and a variable of the
			// node itself its bare name. A path without the prefix keeps its full text. If a key
			// repeats, the last value wins.
			if (fullPath.startsWith(configId + "/"))
				fullPath = fullPath.substring(configId.length() + 1);
			String runValue = configVariable.getRunValue();
			retVal.setProperty(fullPath, runValue);
			}
		return retVal;
		}

	/**
	 * Unlike getValue, these getters let ConfigException reach the caller.
	 */
	public String getWorkflowMailHost()
		throws ConfigException
		{
		return (getVariableValue("workflow/mail/HOST"));
		}

	public String getWorkflowMailPort()
		throws ConfigException
		{
		return (getVariableValue("workflow/mail/SMTP_PORT"));
		}


	public String getWorkflowMailFrom()
		throws ConfigException
		{
		return (getVariableValue("workflow/mail/FROM"));
		}

}
