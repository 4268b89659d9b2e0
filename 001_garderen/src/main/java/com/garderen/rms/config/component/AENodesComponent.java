/*
 * Container for the analysis node components, found as the physically included children of type
 * AENodeComponent.TYPE_STR. It gives the ManagedProcessesComponent base its list of managed
 * processes by handing back these nodes, and it reaches the server through its parent id.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.rms.config.message.AENodesMsg;
import com.garderen.util.MsgObject;

public class AENodesComponent extends ManagedProcessesComponent    
{
    public static final String ROOT_STR = "caprocesses";

    public static final String TYPE_STR = "caservices." + ROOT_STR;
    
    public static final String GUID_STR = "{35982EB3-D648-47a6-BAB9-C72572B8E808}";   

    public AENodesComponent(String configId, IConfigSpaceCS cfgSpace)        
    {
        super(configId, TYPE_STR, cfgSpace);        
    }

    public MsgObject getLabelMsgObj() 
        throws ConfigException
    {
        return AENodesMsg.getMsgObject(getClass().getClassLoader(), "1");        
    }        
    
    public AEServerComponent getAEServerComponent()
        throws ConfigException
    {
        return new AEServerComponent(getParentId(), getIConfigSpace());
    }

    public AENodeComponent[] getAENodeComponents()
        throws ConfigException    
    {
        // Wrappers are rebuilt from the current ids on each call; no nodes gives an empty array.
        String[] ids = getPhysicallyIncludedComponentIds(AENodeComponent.TYPE_STR);
        
        AENodeComponent[] comps = new AENodeComponent[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            comps[i] = new AENodeComponent(ids[i], getIConfigSpace());
        }
        
        return comps;
    }

    /**
     * The array from getAENodeComponents is returned as the wider ManagedProcessComponent[] type,
     * so the base class works with node components without knowing their type.
     */
    public ManagedProcessComponent[] getManagedProcessComponents()
        throws ConfigException
    {
        return getAENodeComponents();
    }
}
