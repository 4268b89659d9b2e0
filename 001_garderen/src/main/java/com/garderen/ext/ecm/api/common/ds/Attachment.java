package com.garderen.ext.ecm.api.common.ds;

import java.io.Serializable;

import javax.activation.DataHandler;

/**
 * The binary of an imported node and the timestamp that tells same-named static files apart.
 */
public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String timestamp;

	private transient DataHandler attachment;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public DataHandler getAttachment() {
		return attachment;
	}

	public void setAttachment(DataHandler attachment) {
		this.attachment = attachment;
	}
}
