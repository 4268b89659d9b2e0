/*
 * Describes one rendition file being created or deleted for an object in a channel context, within
 * a job and site. The type is passed to the superclass as given and is not checked against CREATE
 * or DELETE.
 */
package com.garderen.as.server.event;

/**
 * RenderingEvents describe the creation or deletion of a rendition file.
 * @see AsRenderingHandlerEvent
 */
public class AsRenderingEvent extends AsRenderEvent {
	private String channelContextId = null;
	private String objectId = null;
	private String renditionPath = null;
	public static final String CREATE = "RenditionFile.Create";
	public static final String DELETE = "RenditionFile.Delete";
	/**
	 * The itemId argument is stored as objectId, the value getObjectId returns.
	 */
	public AsRenderingEvent(String type, String jobId, String siteId, String channelContextId, String itemId, String renditionPath) {
		super(type, jobId, siteId);
		setChannelContextId(channelContextId);
		setObjectId(itemId);
		setRenditionPath(renditionPath);
	}
	/**
	 * Returns the objectId of the publishing Object.
	 */
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getRenditionPath() {
		return renditionPath;
	}
	public void setRenditionPath(String renditionPath) {
		this.renditionPath = renditionPath;
	}
	public String getChannelContextId() {
		return channelContextId;
	}
	public void setChannelContextId(String channelContextId) {
		this.channelContextId = channelContextId;
	}
}
