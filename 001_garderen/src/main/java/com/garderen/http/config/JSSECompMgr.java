/*
 * Registers the SSL settings as a configuration sub-component that offers no actions. It returns a
 * new JSSEComponent on each getComponent call and names the resource that holds the variable
 * descriptions.
 */
package com.garderen.http.config;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.http.config.component.JSSEComponent;

/*
 * Title: JSSECompMgr 
 */

public class JSSECompMgr extends ComponentMgrBase {

	public String getName() {
		return "common.jsse";
	}

	public String getLabel() {
		return "SSL";
	}

	public String getGUID() {
		return "{C543DAED-A39F-4882-B43C-BA815587CBF8}";
	}
	
	public ConfigAction[] getActions()
	{
	    return new ConfigAction[0];
	}
	
	public String getActionMgrClassname(String name)
	{
	    return null;
	}
	
	public ConfigComponent getComponent(String name)
	{
	    // The component is given the manager's config space, so it works within the same settings
	    // store.
	    JSSEComponent jc = new JSSEComponent(name, getIConfigSpace());
	    return jc;
	}

	public String getVarDescPropertyName()
	{
	    // A slash-separated resource path, not a dotted bundle name like the message catalog's
	    // BUNDLE.
	    return "com/garderen/http/config/vardesc/JSSECfgVar";
	}

	public boolean isSubComponent()
	{
	    return true;
	}

}
