/*
 * Container for the topology sites under an AE component. It labels itself with a fixed message
 * and builds one TopologySiteComponent per site physically included in it. Sites get back to this
 * container through their parent id, and the container reaches the AE component the same way.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.TopologySitesMsg;
import com.garderen.util.MsgObject;

/**
 * TopologySitesComponent is a model class used to get the configuration
 * information of all the topology sites.
 *
 */
public class TopologySitesComponent extends ConfigComponent
{
	public static final String ROOT_STR     = "catopsites";
	public static final String TYPE_STR     = "caservices.catopsites";
	public static final String GUID_STR     = "{84A5CBA7-6127-459a-8CFB-B3E7C44E1033}";
	public static final String BASIC_TEMPLATE = "/com/garderen/rms/config/template/catopsites_cfg.xml";

	/**
	 * Construct an instance of a TopologySitesComponent.
	 */
	public TopologySitesComponent(String configId, IConfigSpaceCS cfgSpace)
	{
		super(configId, TYPE_STR, cfgSpace);
	}


	//
	// ConfigComponent methods
	//

	public MsgObject getLabelMsgObj(  ) throws ConfigException
	{
		return TopologySitesMsg.getMsgObject(getClass().getClassLoader(),
			"1");
	}

	//
	// Child Component methods
	//

	public AEComponent getAEComponent() throws ConfigException
	{
		// The AE component is built from this container's parent id, so the container is assumed
		// to sit directly under it.
		return new AEComponent(getParentId(), getIConfigSpace());
	}


	public TopologySiteComponent[] getTopologySiteComponents() throws ConfigException
	{
		final String type = TopologySiteComponent.TYPE_STR;
		String ids[] = getPhysicallyIncludedComponentIds(type);
		// Builds one component per included id, in the order the ids are returned. Zero sites
		// yield an empty array, never null, since the array is always allocated.
		TopologySiteComponent sitesComps[] = new TopologySiteComponent[ids.length];

		for (int i=0; i<ids.length; i++)
		{
			sitesComps[i] = new TopologySiteComponent(ids[i], getIConfigSpace());
		}
		return sitesComps;
	}
}
