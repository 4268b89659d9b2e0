package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to the response JSON for a Combined_Actions resource.
 */
public class CSActionsCollectionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the JSON key "actions". It stays null when that key is absent, so callers check
	 * before iterating.
	 */
	@JsonProperty("actions")
	private List<CSActionBean> actions;

	// Getter Method for actions
	public List<CSActionBean> getActions() {
		return actions;
	}

	// Setter Method for actions
	public void setActions(List<CSActionBean> value) {
		this.actions = value;
	}

}
