/*
 * Marks the beginning or end of renditioning for a job and site, and carries the lists of created
 * and deleted rendition files. The type is not checked against BEGIN or END. The lists are kept by
 * reference, so later changes to them show through the getters, and either list may be null.
 */
package com.garderen.as.server.event;

import com.garderen.util.PartitionedList;

/**
 * AsRenderingHandlerEvents represent the beginning and end of Renditioning.
 * @see AsRenderingEvent
 */
public class AsRenderingHandlerEvent extends AsRenderEvent {
	private PartitionedList createdRenditionFiles = null;
	private PartitionedList deletedRenditionFiles = null;
	public static final String BEGIN = "Renditioning.Begin";
	public static final String END = "Renditioning.End";
	public AsRenderingHandlerEvent(String type, String jobId, String siteId, PartitionedList createdRenditionFiles, PartitionedList deletedRenditionFiles) {
		super(type, jobId, siteId);
		setCreatedRenditionFiles(createdRenditionFiles);
		setDeletedRenditionFiles(deletedRenditionFiles);
	}
	public PartitionedList getCreatedRenditionFiles() {
		return createdRenditionFiles;
	}
	public void setCreatedRenditionFiles(PartitionedList createdRenditionFiles) {
		this.createdRenditionFiles = createdRenditionFiles;
	}
	public PartitionedList getDeletedRenditionFiles() {
		return deletedRenditionFiles;
	}
	public void setDeletedRenditionFiles(PartitionedList deletedRenditionFiles) {
		this.deletedRenditionFiles = deletedRenditionFiles;
	}
}
