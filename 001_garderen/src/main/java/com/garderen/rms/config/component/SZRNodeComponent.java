/*
 * Reads the settings of a sessionizer node from a configuration space and navigates to the
 * components around it. Each typed getter looks up one named variable through getVariableValue.
 * Numeric and flag settings are then converted with ConversionHelper. Navigation goes up through
 * the parent id to the AE component, down to the single included tuning component, and across to
 * the single associated resource for the JDBC connection. It also goes through the AE component's
 * server and agents to collect directory components. No field caches a result, so every call goes
 * back to the configuration space.
 */
package com.garderen.rms.config.component;

import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.message.SZRNodeMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * SZRNodeComponent is a model class used to get the configuration
 * information of a Sessionizer (SZR) node.
 *
 */
public class SZRNodeComponent extends ManagedProcessComponent
{
	/**
	 * TYPE_STR is handed to the superclass constructor, so every instance is typed as a
	 * sessionizer node whatever id is passed in.
	 */
	public static final String ROOT_STR     = "casessionizer";
	public static final String TYPE_STR     = "caservices.casessionizer";
	public static final String GUID_STR     = "{A003FCEF-99DC-4207-A5CE-6282A34A32E6}";
	public static final String NEW_WIZARD   = "/com/garderen/rms/config/wizard/newcasessionizer.xml";
	public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/casessionizer_cfg.xml";
	public static final String ASSOCIATION_TEMPLATE = "/com/garderen/rms/config/template/casessionizer_assoc.xml";
	public static final String VARDESC   = "com/garderen/rms/config/vardesc/SZRNodeCfgVar";

	/**
	 * getClassName and getBinaryArgs return CLASSNAME and BINARYARGS unchanged; read as JVM
	 * options, the arguments ask for a 200 MB initial heap and a 1000 MB maximum heap.
	 */
	public static final String CLASSNAME = "com.garderen.rms.ae.sessionizer.SessionizerStartup";
	public static final String BINARYARGS = "-Xms200m -Xmx1000m";

	// Variable name definitions
	public static final String DATA_DIR = "DATA_DIR";
	public static final String MANIFEST_DIR = "MANIFEST_DIR";
	public static final String IMPRESSION_SOURCE = "IMPRESSION_SOURCE";
	public static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";
	public static final String ANALYZE_UNKNOWN_VISITORS = "ANALYZE_UNKNOWN_VISITORS";
	public static final String DELIVERY_AS_DELIMITER = "DELIVERY_AS_DELIMITER";
	public static final String SITE_AS_DELIMITER = "SITE_AS_DELIMITER";
	public static final String SITE_INHERITANCE = "SITE_INHERITANCE";
	public static final String REMOVE_INTRASESSION_REFERRALS = "REMOVE_INTRASESSION_REFERRALS";
	public static final String PAGES_TO_SET_COOKIE = "PAGES_TO_SET_COOKIE";
	public static final String RESOLVE_IP = "RESOLVE_IP";
	public static final String GAP_TIME = "GAP_TIME";
	public static final String GAP_CONTINUE = "GAP_CONTINUE";



	/**
	 * Construct an instance of a SZRNodeComponent.
	 */
	public SZRNodeComponent(String configId, IConfigSpaceCS cfgSpace)
	{
		super(configId, TYPE_STR, cfgSpace);
	}

	//
	// ManagedProcessComponent methods
	//

	public MsgObject getLabelMsgObj(  ) throws ConfigException
	{
		return SZRNodeMsg.getMsgObject(getClass().getClassLoader(),
			"1");
	}

	public String getBinaryArgs() throws ConfigException
	{
		return BINARYARGS;
	}

	public String getClassName() throws ConfigException
	{
		return CLASSNAME;
	}

	public String[] getClassPathEntries() throws ConfigException
	{
		// The entries keep the #INSTALL_DIR# placeholder instead of a resolved path, in the order
		// lib, bin, jdbc; a fresh array is built on each call, so a caller may change it without
		// affecting later calls.
		String[] entries = new String[]
		{
			"#INSTALL_DIR#/lib",
			"#INSTALL_DIR#/bin",
			"#INSTALL_DIR#/jdbc"
		};

		return entries;
	}

	public String[] getClassPathEnvEntries() throws ConfigException
	{
		// Returns null rather than an empty array, so any caller must test for null before
		// iterating.
		return null;
	}


	//
	// Java methods
	//

	public String getDataDirectory() throws ConfigException
	{
		// The variable name constants are the keys given to getVariableValue, so each value must
		// match the stored variable name. This setting is returned as raw text with no conversion,
		// like the manifest directory, impression source and both delimiter settings.
		return getVariableValue(DATA_DIR);
	}

	public String getManifestDirectory() throws ConfigException
	{
		return getVariableValue(MANIFEST_DIR);
	}

	public String getImpressionSource() throws ConfigException
	{
		return getVariableValue(IMPRESSION_SOURCE);
	}

	public int getSessionTimeout() throws ConfigException
	{
		// The second argument joins the config id and the variable name with a slash and is passed
		// to the converter with the raw text; for example, id szr1 gives szr1/SESSION_TIMEOUT. The
		// other integer getters build their path the same way.
		return ConversionHelper.toInteger(getVariableValue(SESSION_TIMEOUT),
			getConfigId() + "/" + SESSION_TIMEOUT);
	}

	public boolean getAnalyzeUnknownVisitors() throws ConfigException
	{
		// Flag settings pass only the raw text to ConversionHelper.toBoolean, without the id path
		// that the integer settings supply.
		return ConversionHelper.toBoolean(
			getVariableValue(ANALYZE_UNKNOWN_VISITORS));
	}

	public String getDeliveryAsDelimiter() throws ConfigException
	{
		return getVariableValue(DELIVERY_AS_DELIMITER);
	}

	public String getSiteAsDelimiter() throws ConfigException
	{
		return getVariableValue(SITE_AS_DELIMITER);
	}

	public boolean getSiteInheritance()  throws ConfigException
	{
		return ConversionHelper.toBoolean(getVariableValue(SITE_INHERITANCE));
	}

	public boolean getRemoveIntrasessionReferrals()
		throws ConfigException
	{
		return ConversionHelper.toBoolean(
			getVariableValue(REMOVE_INTRASESSION_REFERRALS));
	}

	public int getPagesToSetCookie()
		throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(PAGES_TO_SET_COOKIE),
			getConfigId() + "/" + PAGES_TO_SET_COOKIE);
	}

	public boolean getResolveIP() throws ConfigException
	{
		return ConversionHelper.toBoolean(getVariableValue(RESOLVE_IP));
	}

	public int getGapTime() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(GAP_TIME),
			getConfigId() + "/" + GAP_TIME);
	}

	public int getGapContinue() throws ConfigException
	{
		return ConversionHelper.toInteger(getVariableValue(GAP_CONTINUE),
			getConfigId() + "/" + GAP_CONTINUE);
	}



	//
	// Child Component methods
	//

	public AEComponent getAEComponent() throws ConfigException
	{
		// The AE component is built from this node's parent id, so the code assumes a sessionizer
		// node sits directly under its AE component.
		return new AEComponent(getParentId(), getIConfigSpace());
	}

	public SZRTuningComponent getSZRTuningComponent() throws ConfigException
	{
		final String type = SZRTuningComponent.TYPE_STR;
		// Only components physically included in this node count, and exactly one is accepted.
		// Zero, two or more all raise a ConfigException carrying message "1" and the type string.
		String ids[] = getPhysicallyIncludedComponentIds(type);

		if ( ids.length != 1 )
		{
			throw new ConfigException(ExceptionMsg.getMsgObject(
				getClass().getClassLoader(),
				"1",
				type));
		}

		return new SZRTuningComponent(ids[0], getIConfigSpace());
	}

	public JDBCComponent getJDBCComponent() throws ConfigException
	{
		final String type = ResourceComponent.TYPE_STR;
		// Unlike the tuning lookup, this searches physically associated resources, and it again
		// requires exactly one.
		String ids[] = getPhysicallyAssociatedComponentIds(type);

		if ( ids.length != 1 )
		{
			throw new ConfigException(ExceptionMsg.getMsgObject(
				getClass().getClassLoader(),
				"1",
				type));
		}

		ResourceComponent resComp = new ResourceComponent(ids[0],
			getIConfigSpace());

		// The resource is cast to JDBCComponent, so a resource of another kind raises
		// ClassCastException here rather than ConfigException.
		JDBCComponent jdbc = (JDBCComponent)resComp.getResource();
		return jdbc;
	}

	public ErrorNotifyComponent getErrorNotifyComponent() throws ConfigException
	{
		// Delegates through the parent AE component, so it fails in the same cases as
		// getAEComponent.
		return getAEComponent().getErrorNotifyComponent();
	}

	/**
	 * Return the directory components of all agents.
	 */
	public DCDirectoryComponent[] getDCDirectoryComponents()
		throws ConfigException
	{
		// The list collects directories in agent order, and within each agent in directory order;
		// with no agents the result is an empty array.
		ArrayList dirList = new ArrayList();
		DCDirectoryComponent dirs[] = null;

		//Go through each agent
		DCAgentComponent agents[] =
			getAEComponent().getDCServerComponent().
			getDCAgentsComponent().getDCAgentComponents();

		for (int a = 0; a<agents.length; a++)
		{
			//Get all of it's directories
			dirs = agents[a].getDCDirectorysComponent().getDCDirectoryComponents();

			//Add them all to the directory list
			for (int d=0; d<dirs.length; d++)
			{
				dirList.add(dirs[d]);
			}
		}

		//Put the dirList into an array and return it
		dirs = new DCDirectoryComponent[dirList.size()];
		// toArray fills the presized array and returns it, giving exactly one entry per collected
		// directory.
		dirs = (DCDirectoryComponent[])dirList.toArray(dirs);

		return dirs;
	}


	public DCDirectoryComponent getDCDirectoryComponentByName(final String name)
		throws ConfigException
	{
		// The whole directory list is rebuilt on every call, walking every agent, so each lookup
		// repeats the full traversal.
		DCDirectoryComponent dirs[] = getDCDirectoryComponents();

		for (int i=0; i<dirs.length; i++)
		{
			// The comparison ignores case, and when names repeat across agents the first match in
			// agent order wins. A null name matches nothing, since equalsIgnoreCase returns false
			// for null, so the result is null.
			if (dirs[i].getName().equalsIgnoreCase(name))
			{
				return dirs[i];
			}
		}

		// didn't find it
		return null;
	}

}
