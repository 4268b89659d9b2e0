package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to the response JSON of a sign-in: the ticket later requests carry.
 */
public class CSSecuritySessionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("ticket")
	private String ticket;

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
}
