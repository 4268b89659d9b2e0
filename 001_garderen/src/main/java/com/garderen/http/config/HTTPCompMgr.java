/*
 * Registers the HTTP server settings as a configuration sub-component that offers no actions; each
 * getComponent call creates a new HTTPComponent bound to the manager's config space.
 */
package com.garderen.http.config;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.http.config.component.HTTPComponent;

/**
 * Title: HTTPCompMgr description: This is the ComponMgr of HTTP component
 */
public class HTTPCompMgr extends ComponentMgrBase {

	public HTTPCompMgr() {
	}

	public String getName() {
		return "common.http";
	}

	public String getLabel() {
		return "HTTP Server";
	}

	public String getGUID() {
		return "{D784DB3A-CE01-4c69-9982-547F0194038E}";
	}

	public ConfigAction[] getActions() {
		// An empty array rather than null lets callers iterate without a null check.
		return new ConfigAction[0];
	}

	public String getActionMgrClassname(String name) {
		// With no actions there is no action manager class to name.
		return null;
	}

	public ConfigComponent getComponent(String compName) {
		HTTPComponent component = new HTTPComponent(compName,
				getIConfigSpace());
		return component;
	}

	public boolean isSubComponent() {
		return true;
	}
}
