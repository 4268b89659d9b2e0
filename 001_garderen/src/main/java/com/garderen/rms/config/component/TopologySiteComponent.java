/*
 * Represents a named topology site inside the sites container and reaches the servers physically
 * included in it. Deleting a site first applies the same logical-association check that servers
 * use. It then deletes each server in turn and only then removes the site through the superclass.
 * A server whose own check fails throws out of the loop, so the site is not removed. Servers
 * earlier in the array have already had delete called by then.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.rms.config.message.DCDirectoryMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.message.TopologySiteMsg;
import com.garderen.util.MsgObject;

/**
 * TopologySiteComponent is a model class used to get the configuration
 * information of a topology site.
 *
 */
public class TopologySiteComponent extends NamedComponent
{
	public static final String ROOT_STR     = "catopsite";
	public static final String TYPE_STR     = "caservices.catopsite";
	public static final String GUID_STR     = "{7BB72C1B-4652-4d0b-AEAA-706E8C3C5359}";
	public static final String NEW_WIZARD   = "/com/garderen/rms/config/wizard/newcatopsite.xml";
	public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/catopsite_cfg.xml";
	public static final String VARDESC      = "com/garderen/rms/config/vardesc/TopologySiteCfgVar";

	/**
	 * Construct an instance of a TopologySiteComponent.
	 */
	public TopologySiteComponent(String configId, IConfigSpaceCS cfgSpace)
	{
		super(configId, TYPE_STR, cfgSpace);
	}


	//
	// ConfigComponent methods
	//

	public void delete() throws ConfigException
	{
		// A null or empty result means nothing is associated from the site and deletion can
		// continue; otherwise only the first path is named in the exception.
		String paths[] = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(),
			null, ConfigRelation.LOGICAL_ASSOCIATION, true);
		if ( paths != null && paths.length > 0 )
		{
			throw new ConfigException(ExceptionMsg.getMsgObject(
				getClass().getClassLoader(), 
				"16",
				getLabelMsgObj().localize(), 
				DCDirectoryMsg.getMsgObject(getClass().getClassLoader(),
					"1").localize()
					+ "(" + paths[0] + ")"));
		}

		//Go through each server for this site and delete them each.  A server
		//that is still referenced stops the delete
		TopologyServerComponent svrComps[] = getTopologyServerComponents();
		for (int svrIdx=0; svrIdx<svrComps.length; svrIdx++)
		{
			// The site's own check has already run before any server is touched, so a site with an
			// association leaves all its servers in place.
			svrComps[svrIdx].delete();
		}

		// Reached only after every server delete has returned normally.
		super.delete();
	}


	public MsgObject getLabelMsgObj(  ) throws ConfigException
	{
		// Label message "2" is filled with the site's name.
		return TopologySiteMsg.getMsgObject(getClass().getClassLoader(),
			"2", getName());
	}


	//
	// Child Component methods
	//

	public TopologySitesComponent getTopologySitesComponent() throws ConfigException
	{
		return new TopologySitesComponent(getParentId(), getIConfigSpace());
	}

	public TopologyServerComponent[] getTopologyServerComponents() throws ConfigException
	{
		final String type = TopologyServerComponent.TYPE_STR;
		String ids[] = getPhysicallyIncludedComponentIds(type);
		// The array length equals the number of included server ids; with no servers an empty
		// array comes back, and delete's loop does nothing.
		TopologyServerComponent svrComps[] = new TopologyServerComponent[ids.length];

		for (int i=0; i<ids.length; i++)
		{
			svrComps[i] = new TopologyServerComponent(ids[i], getIConfigSpace());
		}

		return svrComps;
	}
}
