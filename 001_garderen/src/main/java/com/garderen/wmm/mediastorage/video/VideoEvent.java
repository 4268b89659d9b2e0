package com.garderen.wmm.mediastorage.video;

/**
 *
 * The interface for video events.
 *
 */

public interface VideoEvent {

	/**
	 * Gets the remoteID of the video asset associated with the event.
	 *
	 * @return The remote ID.
	 */
	public String getRemoteID();


	/**
	 * Sets the remote ID for the video asset.
	 *
	 * @param remoteID Remote ID to use.
	 */
	public void setRemoteID(String remoteID);

	/**
	 * Get the VignetteCM Video / WMM Video ID
	 *
	 * @return vcmID - CMS Video ID
	 */
	public String getVcmId();


	/**
	 * Set the VignetteCM/WMM Video ID
	 *
	 * @param vcmId
	 *            - CMS Video ID.
	 */
	public void setVcmId(String vcmId);

}
