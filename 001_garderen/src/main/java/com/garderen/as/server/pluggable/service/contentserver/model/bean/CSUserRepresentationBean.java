package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to the response JSON for a current User resource.
 */
public class CSUserRepresentationBean implements Serializable {

	/**
	 * Bound to the JSON key "data"; null when that key is absent.
	 */
	@JsonProperty("data")
	private CSUser user;

	public CSUser getUser() {
		return user;
	}

	public void setUser(CSUser user) {
		this.user = user;
	}

}
