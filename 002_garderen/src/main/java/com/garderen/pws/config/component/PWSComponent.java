/*
 * Reads the variables of a configuration component of type pws from the config space it was built
 * with. getValue appends a relative path to the component's config id, fetches that variable and
 * returns its run value. Missing, null-valued, empty and failing lookups all come back as null.
 * getPWSValues walks the node tree under the config id through listAllVarsRecurse, then keys each
 * run value by its path with the id prefix stripped. getConfigPWS hands out an adapter that passes
 * every IConfigPWS call back to this component.
 */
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

public class PWSComponent extends ConfigComponent {
	/**
	 * Forwards each IConfigPWS call unchanged to the component it was given.
	 */
	private class ConfigPWSImpl implements IConfigPWS {
		private PWSComponent m_component;

		public ConfigPWSImpl(PWSComponent component) {
			m_component = component;
		}

		public String getValue(String cfgvar) {
			return m_component.getValue(cfgvar);
		}

		public String getConfigId() {
			return m_component.getConfigId();
		}

		public Properties getPWSValues() {
			return m_component.getPWSValues();
		}

	}

	/**
	 * Each call builds a new adapter bound to this component.
	 */
	public IConfigPWS getConfigPWS() {
		return new ConfigPWSImpl(this);
	}

	// context logger
	static ContextLogger s_logCat = LoggingManager.getContextLogger("com.garderen.pws.config.PWSComponent");

	public static final String TYPE_STR = "pws";

	public static final String LABEL_STR = "PWS";

	public static final String NODE_NAME_STR = "pws";

	public PWSComponent(String compId, IConfigSpaceCS cfgSpace) {
		super(compId, PWSComponent.TYPE_STR, cfgSpace);
	}

	public static String getNodeName() {
		return NODE_NAME_STR;
	}

	/**
	 * Get the value of the passed in variable.
	 * 
	 * @param cfgvar
	 *            The cfgvar passed into the method *MUST * be the complete path
	 *            relative to the NODE (NOT the namespace).
	 * 
	 * 
	 * @return the run value
	 * 
	 */
	public String getValue(String cfgvar) {

		// Null or empty paths return null without touching the config space.
		if ((cfgvar == null) || cfgvar.equals("")) {
			return null;
		}

		ConfigVariable realVar;
		String val = null;

		try {
			if (s_logCat.isDebugEnabled()) {
				s_logCat.debug("Enter getValue(" + getConfigId() + cfgvar + ")");
			}

			// The lookup path is config id and cfgvar joined with no separator added, so cfgvar
			// must begin exactly where the id ends.
			realVar = this.getIConfigSpace().getVariable(getConfigId() + cfgvar, true);

			if ((realVar == null) || realVar.isNull())
				val = null;
			else
				val = realVar.getRunValue();

		} catch (ConfigException cex) {
			s_logCat.debug("Got Exception:", cex);

			val = null;

		} catch (Exception ex) {
			// Any other failure is likewise logged at debug level only and mapped to null, so
			// callers cannot tell an error from an unset variable.
			s_logCat.debug("Got Exception:", ex);

			val = null; // just in case something was entered into the val var
						// before

		}

		// don't return 0 length (empty) string
		if (val != null && val.length() == 0) {
			val = null;
		}

		if (s_logCat.isDebugEnabled()) {
			s_logCat.debug("Exit getValue(). Returning value:<" + val + ">");
		}
		return val;
	}

	@Override
	public String getLabel() {
		return LABEL_STR;
	}

	/**
	 * Adds the variables of nodePath first, then recurses into each non-null child that has a node
	 * path. A ConfigException at either step is logged and that step skipped, so the collection
	 * can end up partial.
	 */
	public void listAllVarsRecurse(String nodePath, Collection allvars) {
		IConfigSpaceCS mConfigSpace = this.getIConfigSpace();
		try {
			ConfigVariable[] vars = mConfigSpace.getVariables(nodePath, false);
			for (int i = 0; i < vars.length; i++) {
				ConfigVariable var = vars[i];
				allvars.add(var);
			}
		} catch (ConfigException ex) {
			s_logCat.debug("Got Exception: ", ex);
		}
		try {
			ConfigNode[] childNodes = mConfigSpace.getChildNodes(nodePath, null, false);
			for (int i = 0; i < childNodes.length; i++) {
				ConfigNode cnode = childNodes[i];
				if (cnode != null && !cnode.isNull() && cnode.hasNodePath()) {
					listAllVarsRecurse(cnode.getNodePath(), allvars);
				}
			}
		} catch (ConfigException ex) {
			s_logCat.debug("Got Exception: ", ex);
		}
	}

	public Properties getPWSValues() {
		Properties retVal = new Properties();

		ArrayList vars = new ArrayList();
		// The walk starts at the component's own node, named by its config id.
		listAllVarsRecurse(getConfigId(), vars);
		String configId = getConfigId();

		for (Iterator iterator = vars.iterator(); iterator.hasNext();) {
			ConfigVariable configVariable = (ConfigVariable) iterator.next();
			String fullPath = configVariable.getFullPath();
			// Strips the id so keys match the relative paths getValue accepts; e.g. id "X" and
			// full path "Xport" give key "port", while a path without that prefix keeps its full
			// form.
			if (fullPath.startsWith(configId)) {
				fullPath = fullPath.substring(configId.length());
			}

			// Unlike getValue, an empty run value is stored here as an empty string.
			String runValue = configVariable.getRunValue();
			retVal.setProperty(fullPath, runValue);
		}

		return retVal;
	}
}
