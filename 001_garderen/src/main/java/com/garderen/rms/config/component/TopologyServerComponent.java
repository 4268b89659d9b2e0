/*
 * Represents a named topology server and exposes its fault-tolerance flag and its owning site.
 * Deletion is guarded: the server is removed only when no logical association points from it.
 * Otherwise a ConfigException names the first associated path. TopologySiteComponent.delete calls
 * this for each of its servers, so the same guard can also stop a site delete.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.rms.config.message.DCDirectoryMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.message.TopologyServerMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.util.MsgObject;

/**
 * TopologyServerComponent is a model class used to get the configuration
 * information of a topology server.
 *
 */
public class TopologyServerComponent extends NamedComponent
{
	public static final String ROOT_STR     = "catopserver";
	public static final String TYPE_STR     = "caservices.catopserver";
	public static final String GUID_STR     = "{793E1B19-AE79-4f78-9F3C-75293E492946}";
	public static final String NEW_WIZARD   = "/com/garderen/rms/config/wizard/newcatopserver.xml";
	public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/catopserver_cfg.xml";
	public static final String VARDESC      = "com/garderen/rms/config/vardesc/TopologyServerCfgVar";

	// Variable name definitions
	public static final String FAULT_TOLERANT = "FAULT_TOLERANT";



	/**
	 * Construct an instance of a TopologyServerComponent.
	 */
	public TopologyServerComponent(String configId, IConfigSpaceCS cfgSpace)
	{
		super(configId, TYPE_STR, cfgSpace);
	}


	//
	// ConfigComponent methods
	//

	public void delete() throws ConfigException
	{
		// Asks the configuration space for node paths logically associated from this node; a null
		// or empty result lets the delete go ahead.
		String paths[] = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(),
			null, ConfigRelation.LOGICAL_ASSOCIATION, true);
		if ( paths != null && paths.length > 0 )
		{
			// Only paths[0] is reported, so paths /x/dirA and /x/dirB give a message ending in
			// (/x/dirA). The message combines this server's localized label with the localized
			// directory label.
			throw new ConfigException(ExceptionMsg.getMsgObject(
				getClass().getClassLoader(), 
				"16",
				getLabelMsgObj().localize(), 
				DCDirectoryMsg.getMsgObject(getClass().getClassLoader(),
					"1").localize()
					+ "(" + paths[0] + ")"));
		}

		super.delete();
	}


	public MsgObject getLabelMsgObj(  ) throws ConfigException
	{
		// Message "2" is filled with the server's name, so servers can be told apart by their
		// labels.
		return TopologyServerMsg.getMsgObject(getClass().getClassLoader(),
			"2", getName());
	}

	//
	// Java methods
	//

	public boolean getFaultTolerant() throws ConfigException
	{
		return ConversionHelper.toBoolean(getVariableValue(FAULT_TOLERANT));
	}


	//
	// Child Component methods
	//

	public TopologySiteComponent getTopologySiteComponent()
		throws ConfigException
	{
		// The site is built from the parent id, so a server is assumed to sit directly under its
		// site.
		return new TopologySiteComponent(getParentId(), getIConfigSpace());
	}




}
