/*
 * Wraps the administration server node and gives access to its JNDI child, whose id is this config
 * id plus "/" and JNDIComponent.getNodeName(). delete removes the child first, then this node's
 * inclusion relations, then the node.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;

public class WLASComponent extends ConfigComponent {
    public static final String TYPE_STR      = "wlas";
    public static final String NODE_NAME_STR = "wlas";

    private JNDIComponent mJNDIComponent = null;

    public WLASComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }
    
	public String getLabel() {
	  return "Administration Server";
	}

	public JNDIComponent getJNDIComponent()
		throws ConfigException {
		
		// The JNDI wrapper is created on the first call and reused by later calls on the same
		// instance, including delete.
		if(null == mJNDIComponent)
		{
			String cfgId = getConfigId() +
			  "/"+JNDIComponent.getNodeName();
			mJNDIComponent = new JNDIComponent(cfgId, getIConfigSpace());
		}

		return mJNDIComponent;
	}

	public void delete() throws ConfigException
	{
    	getJNDIComponent().delete();

		getIConfigSpace().deleteAssociation(null, 
						  getConfigId(),
						  ConfigRelation.PHYSICAL_INCLUSION);
	
		getIConfigSpace().deleteNode(getConfigId());
	}
}
