package com.garderen.wmm.mediastorage.video;

import com.garderen.wmm.mediastorage.MediaStore;
import com.garderen.wmm.video.model.NewVideoAsset;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.service.VideoException;

import java.util.Map;

/**
 * Abstract interface that will be used to interface with all different video
 * manager implementations.
 * <p>
 * All video managers should use this interface as the starting point.
 * Different implementations would require different methods to be added to
 * their vendor-specific interface. Implementers of this interface must ensure
 * that the methods they don't support either throw the
 * java.lang.UnsupportedOperationException or a more specific subclass such as
 * com.garderen.wmm.video.service.VideoException.
 *
 */
public interface VideoStore extends MediaStore {

	/**
	 * The same text is stored as the SYSTEMSTATUS attribute. OrphanVideosUploadTask queries the
	 * literal "queued", so changing this constant does not change that query, and the two must
	 * stay equal.
	 */
	public static final String VIDEO_STATUS_QUEUED = "queued";

	/**
	 * Returned by getVideoStatus together with the queued and failed values. The values are lower
	 * case, although that method's comment writes them in capitals.
	 */
	public static final String VIDEO_STATUS_READY = "ready";

	/**
	 * Same text as TRANSCODE_PROGRESS_FAILED. Compare a result against the constant that belongs
	 * to the method that produced it, because the string alone cannot tell a failed upload from a
	 * failed transcode.
	 */
	public static final String VIDEO_STATUS_FAILED = "failed";

	/**
	 * Results of getTranscodeProgress, distinct from the video status values above except for
	 * "failed".
	 */
	public static final String TRANSCODE_PROGRESS_DONE = "done";

	public static final String TRANSCODE_PROGRESS_NOT_DONE = "not_done";

	public static final String TRANSCODE_PROGRESS_FAILED = "failed";


	/**
	 * Return the VideoAsset that matches the dockey supplied.
	 *
	 * @param dockey
	 *            the GUID associated with the video that is on the Video
	 *            Service
	 * @return asset data associated with the assetFile
	 * @throws VideoException
	 *             Exception
	 */
	public VideoAsset getVideoAsset(String dockey) throws VideoException;

	/**
	 * Upload video. Uploads a new video to video service based on new asset
	 * instance.
	 *
	 * @param newVideoAsset
	 *            the new video asset instance, using either a remote URL or the
	 *            local file path to upload the video
	 * @return the asset created for the new video
	 * @throws VideoException
	 *             Exception
	 */

	public VideoAsset uploadVideo(NewVideoAsset newVideoAsset) throws VideoException;

	/**
	 * Delete Asset.
	 *
	 * @param dockey
	 *            the GUID associated with the video that is on the Video
	 *            Service
	 * @throws VideoException
	 *             Exception
	 */
	public void deleteAsset(String dockey) throws VideoException;


	/**
	 * Delete Asset. This method accepts a boolean flag to hard delete assets.
	 *
	 * @param dockey
	 *            the GUID associated with the video that is on the Video
	 *            Service
	 * @param deleteNow Accepts boolean flag to hard delete assets.
	 * @throws VideoException
	 *             Exception
	 */
	public void deleteAsset(String dockey, boolean deleteNow) throws VideoException;


	/**
	 * Get Video Status. This method returns QUEUED | READY | FAILED values
	 * based on the status of the video
	 *
	 * @param dockey
	 *            the GUID associated with the video that is on the Video
	 *            Service
	 * @return Video status
	 * @throws VideoException
	 *             Exception
	 */
	public String getVideoStatus(String dockey) throws VideoException;

	/**
	 * Get Video URLInfo
	 *
	 * @param docKey
	 *            video key
	 * @param preset
	 *            second lookup argument, as the implementation defines it
	 * @return url info
	 * @throws VideoException Exception
	 */

	public String getAssetUrl(String docKey,String preset) throws VideoException;


	/**
	 * Transcode Video Method performs the transcode of the video file uploaded.
	 * This Method transcodes the video based on the formatvalue, formatname
	 * supplied to it.
	 *
	 * @param dockey
	 *            the GUID associated with the video for which additional
	 *            renditions has to be created
	 * @param optionalSet
	 *            Optional field that takes multiple effects as comma separated
	 *            strings
	 * @param formatName
	 *            the various presets available.
	 * @return Video asset that is associated with the created renditions.
	 * @throws VideoException
	 *             Exception
	 */
	public VideoAsset transcodeNewFormat(String dockey, String optionalSet, String formatName) throws VideoException;

	/**
	 * Get Transcode Progress : This method checks if the transcode progress is
	 * complete or in progress for the dockey supplied
	 *
	 * @param dockey
	 *            asset guid
	 * @return String indicating the progress of the transcode
	 * @throws VideoException
	 *             Exception
	 */
	public String getTranscodeProgress(String dockey) throws VideoException;

	/**
	 * Get AssetEmbedCode. This method returns the embed code for the new video
	 * with default width and height
	 *
	 * @param dockey
	 *            asset guid
	 * @return String having the embedCode for the video
	 * @throws VideoException
	 */
	public String getAssetEmbedCode(String dockey) throws VideoException;

	/**
	 * Get AssetEmbedCode. This method returns the embed code for the new video with provided width and height
	 *
	 * @param dockey
	 *            asset guid
	 * @param assetWidth
	 *            String
	 * @param assetHeight
	 *            String
	 * @return String having the embedCode for the video
	 * @throws VideoException
	 */
	public String getAssetEmbedCode(String dockey, String assetWidth, String assetHeight) throws VideoException;

	/**
	 * Handle remote queue upload complete.
	 *
	 * @param videoEvent
	 *            the upload complete event
	 * @throws VideoException VideoException
	 */

	public void handleUploadCompleteEvent(UploadCompleteEvent videoEvent) throws VideoException;

	/**
	 * Determines if a VideoManager supports the generation of video formats (transcode).
	 * @return True, if it does, false otherwise.
	 */
	public boolean supportsFormats();

	/**
	 * Sets the ability of a video manager to support video rendition capabilities
	 * @param supports
	 */
	public void setSupportsFormats(boolean supports);

	/**
	 * Determines if a VideoManager supports preview via streaming URLs
	 * @return True, if it does, false otherwise.
	 */
	public boolean supportsPreview();

	/**
	 * Determines if a VideoStore supports inline preview of videos via streaming URLs without a lightbox
	 * @return True, if it does, false otherwise.
	 */
	public boolean supportsInlinePreview();

	/**
	 * Determines if a VideoManager supports thumbnails
	 * @return True, if it does, false otherwise.
	 */
	public boolean supportsThumbnail();

	/**
	 * Determines if a VideoManager supports download via download URL
	 * @return True, if it does, false otherwise.
	 */
	public boolean supportsDownload();

	/**
	 * Sets the ability of a video manager to support video preview capabilities
	 * @param supportsPreview
	 */
	public void setSupportsPreview(boolean supportsPreview);

	/**
	 * Sets the ability of a video manager to support download capabilities
	 * @param supportsDownload
	 */
	public void setSupportsDownload(boolean supportsDownload);

	/**
	 * Sets the ability of a video manager to support thumbnail capabilities
	 * @param supportsThumbnail
	 */
	public void setSupportsThumbnail(boolean supportsThumbnail);

	/**
	 * Sets the ability of a video manager to support inline video preview capabilities
	 * @param supportsInlinePreview
	 */
	public void setSupportsInlinePreview(boolean supportsInlinePreview);

	/**
	 * Sets the a specific url prefix of a video manager implementation
	 * @param prefix
	 */
	public void setPrefix(String prefix);


	/**
	 * BaseVideoStore throws UnsupportedOperationException here, so any store built on it that does
	 * not override this method offers no artifact map. The value type is the wildcard ?, so
	 * callers can read entries but cannot put anything except null.
	 */
	public Map<String, ?> getSupportedArtifacts();

}
