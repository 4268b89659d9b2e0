/*
 * Serializable holder for a static file reference: its file id, a sequence number, a friendly id
 * and a path. The only constructor sets all four fields, and each field has a plain getter and
 * setter.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

public class FileEntry implements Serializable {

	String staticFileId = null;
	/**
	 * The -1 default is always replaced, because the only constructor assigns seqId.
	 */
	int seqId = -1;
	String friendlyId = null;
	String path = null;

	public FileEntry(String fileId, int seqId, String friendlyId, String path) {

		this.staticFileId = fileId;
		this.seqId = seqId;
		this.path = path;
		this.friendlyId = friendlyId;
	}

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public String getStaticFileId() {
		return staticFileId;
	}

	public void setStaticFileId(String staticFileId) {
		this.staticFileId = staticFileId;
	}

	public String getFriendlyId() {
		return friendlyId;
	}

	public void setFriendlyId(String friendlyId) {
		this.friendlyId = friendlyId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
