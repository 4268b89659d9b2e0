/*
 * Wraps one security session bean under the session key inside the session_resource root.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("session_resource")
public class SessionRepresentationBean {

	private SecuritySessionBean session;

	@JsonProperty("session")
	public SecuritySessionBean getSession() {
		return session;
	}

	@JsonProperty("session")
	public void setSession(SecuritySessionBean session) {
		this.session = session;
	}

}
