/*
 * Describes a renditioning failure. Its type is always ERROR, the job and site go to the
 * superclass, and the event records the object, channel context, requested URI, rendition file
 * path and the throwable that caused it. Each field is a plain mutable property that starts null
 * and is set by the constructor through its setter.
 */
package com.garderen.as.server.event;

/**
 * RenderErrorEvents describe an exception during Renditioning.
 * @see AsRenderingEvent
 */
public class AsRenderErrorEvent extends AsRenderEvent {
	private String objectId = null;
	private String channelContextId = null;
	private String requestedURI = null;
	private String renditionFilePath = null;
	private Throwable causedByException = null;
	public static final String ERROR = "Renditioning.Error";
	/**
	 * Argument order differs from field order: causedByException comes before requestedURI and
	 * renditionFilePath, so callers passing arguments by position must follow this signature.
	 */
	public AsRenderErrorEvent(String jobId, String siteId, String objectId, String channelContextId, Throwable causedByException, String requestedURI, String renditionFilePath) {
		super(ERROR, jobId, siteId);
		setObjectId(objectId);
		setChannelContextId(channelContextId);
		setCausedByException(causedByException);
		setRequestedURI(requestedURI);
		setRenditionFilePath(renditionFilePath);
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
	public String getChannelContextId() {
		return channelContextId;
	}
	public void setChannelContextId(String channelContextId) {
		this.channelContextId = channelContextId;
	}
	public Throwable getCausedByException() {
		return causedByException;
	}
	public void setCausedByException(Throwable causedByException) {
		this.causedByException = causedByException;
	}
	public String getRequestedURI() {
		return requestedURI;
	}
	public void setRequestedURI(String requestedURI) {
		this.requestedURI = requestedURI;
	}
	public String getRenditionFilePath() {
		return renditionFilePath;
	}
	public void setRenditionFilePath(String renditionFilePath) {
		this.renditionFilePath = renditionFilePath;
	}
}
