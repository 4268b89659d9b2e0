/*
 * Describes a segment provider sub-node with three modify actions: test connection, remove
 * provider and import segments. It maps each action id to the manager class that runs it and
 * builds a segment component for a named node. Import is declared but reported as hidden for every
 * component, and force delete is turned off.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class SegmentProviderCompMgr extends ComponentMgrBase 
{
     public static final String TEST_CONNECTION = "TEST_CONNECTION";
     public static final String IMPORT_SEGMENTS = "IMPORT_SEGMENTS";
     public static final String REMOVE_SEGMENT_PROVIDER = "REMOVE_SEGMENT_PROVIDER";

	@Override
	public String getName() 
	{
		return "vcm.segment.provider";
	}

	@Override
	public String getLabel() 
	{
		return "Segment Provider";
	}

	@Override
	public ConfigAction[] getActions() 
	{
		// Array order sets the order in which actions are listed, and each name is a localized
		// message loaded through this class's class loader.
		ConfigAction[] actions = new ConfigAction[3];
		actions[0] = new ConfigAction();
		actions[0].setId(TEST_CONNECTION);
		actions[0].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(),"468"));
		actions[0].setType(ConfigActionType.MODIFY);
		actions[1]= new ConfigAction();
		actions[1].setId(REMOVE_SEGMENT_PROVIDER);
		actions[1].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(),"470"));
		actions[1].setType(ConfigActionType.MODIFY);
		actions[2] = new ConfigAction();
		actions[2].setId(IMPORT_SEGMENTS);
		actions[2].setName(ConfigMsg.getMsgObject(getClass().getClassLoader(),"469"));
		actions[2].setType(ConfigActionType.MODIFY);
		return actions;
	}

	@Override
	public String getActionMgrClassname(String actionId) 
	{
		// Ids are compared against the constants above, and an unknown id returns null. A null id
		// throws NullPointerException because equals is called on it.
		if (actionId.equals(TEST_CONNECTION))
		{
			return SegmentProviderTestConnActionMgr.class.getName();
		}
		else if (actionId.equals(IMPORT_SEGMENTS))
		{
			return SegmentProviderImportActionMgr.class.getName();
		}
		else if (actionId.equals(REMOVE_SEGMENT_PROVIDER))
		{
			return UnConfigureSegmentProviderActionMgr.class.getName();
		}
		return null;
	}

	@Override
	public String[] getHiddenActionIds(ConfigComponent component)
	{
	     // This is returned for any component, so import never shows even though getActions still
	     // declares it.
	     return new String[]{IMPORT_SEGMENTS};
	}
	
	@Override
	public ConfigComponent getComponent(String name) 
	{
		return new SegmentComponent(name, this.getIConfigSpace());
	}

	@Override
	public boolean isSubComponent() 
	{
		return true;
	}
	
	@Override
    public boolean needForceDeleteAction()
    {
		return false;
    }
}
