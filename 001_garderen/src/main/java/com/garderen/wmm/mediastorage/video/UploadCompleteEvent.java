package com.garderen.wmm.mediastorage.video;

/**
 * Sent to the video store when a video has been uploaded: the remote ID the store gave it and the
 * ID of the video in the content manager.
 */
public class UploadCompleteEvent implements VideoEvent {

	private String remoteID;

	private String vcmId;

	public UploadCompleteEvent(String remoteID, String vcmId) {
		this.remoteID = remoteID;
		this.vcmId = vcmId;
	}

	public String getRemoteID() {
		return remoteID;
	}

	public void setRemoteID(String remoteID) {
		this.remoteID = remoteID;
	}

	public String getVcmId() {
		return vcmId;
	}

	public void setVcmId(String vcmId) {
		this.vcmId = vcmId;
	}
}
