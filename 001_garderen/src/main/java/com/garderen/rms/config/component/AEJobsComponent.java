/*
 * Container for the analysis job components, found as the physically included children of type
 * AEJobComponent.TYPE_STR. It builds job wrappers on demand, looks one up by name and deletes its
 * children before deleting itself. Its parent is taken to be the server, reached through
 * getParentId.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.AEJobsMsg;
import com.garderen.util.MsgObject;

public class AEJobsComponent extends ConfigComponent    
{
    public static final String ROOT_STR = "cajobs";

    public static final String TYPE_STR = "caservices." + ROOT_STR;
    
    public static final String GUID_STR = "{DCDF7E2A-FC83-46fe-A996-4FBE670073FD}";   

    public AEJobsComponent(String configId, IConfigSpaceCS cfgSpace)        
    {
        super(configId, TYPE_STR, cfgSpace);        
    }
    
    public void delete()
        throws ConfigException
    {
        // delete all contained jobs
        AEJobComponent[] jobComps = getAEJobComponents();
        for (int jobIdx = 0; jobIdx < jobComps.length; jobIdx++)
        {
            jobComps[jobIdx].delete();
        }

        super.delete();
    }
    
    public MsgObject getLabelMsgObj() 
        throws ConfigException
    {
        return AEJobsMsg.getMsgObject(getClass().getClassLoader(), "1");        
    }

    public AEServerComponent getAEServerComponent()
        throws ConfigException
    {
        return new AEServerComponent(getParentId(), getIConfigSpace());
    }

    
    public AEJobComponent[] getAEJobComponents()
        throws ConfigException    
    {
        // Wrappers are rebuilt from the current ids on each call; an empty id list gives an empty
        // array, not null.
        String[] ids = getPhysicallyIncludedComponentIds(AEJobComponent.TYPE_STR);
        
        AEJobComponent[] comps = new AEJobComponent[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            comps[i] = new AEJobComponent(ids[i], getIConfigSpace());
        }
        
        return comps;
    }

    /**
     * The match ignores case and the first match in the order of getAEJobComponents wins; returns
     * null if no job has that name.
     */
    public AEJobComponent getAEJobComponentByName(String name)
        throws ConfigException
    {
        AEJobComponent[] comps = getAEJobComponents();
        
        for (int i = 0; i < comps.length; i++)
        {
            if (comps[i].getName().equalsIgnoreCase(name))
            {
                return comps[i];
            }
        }
        return null;        
    }    
}
