/*
 * Manages the JDBC sub-component type under the name common.jdbc. getComponent wraps any id in a
 * new JDBCComponent bound to this manager's config space. The manager offers no actions, returning
 * an empty action list and a null manager class for any action id.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;

public class JDBCCompMgr extends ComponentMgrBase 
{
    public String	getName() { return("common.jdbc"); }
    public String	getLabel() { return("JDBC"); }
    public ConfigAction[] getActions() { return(new ConfigAction[0]); }  //for now no actions
    public String	getActionMgrClassname(String actionId) { return(null); }  //for now no actions
    
	public ConfigComponent getComponent(String id)
	{
		JDBCComponent 	comp = new JDBCComponent ( id, getIConfigSpace() );
		return(comp);
	}
    
	public boolean isSubComponent()
	{
		return (true);
	}
}
