package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to one action in the response JSON for a Combined_Actions resource: its
 * signature and the URL that runs it.
 */
public class CSActionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("signature")
	private String signature;

	@JsonProperty("url")
	private String url;

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
