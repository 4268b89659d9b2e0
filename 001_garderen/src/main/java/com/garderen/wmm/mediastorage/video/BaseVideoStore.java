/*
 * Gives video store implementations a default for every VideoStore operation: each upload, delete,
 * status, URL, transcode, embed code and artifact method throws UnsupportedOperationException, so
 * a subclass overrides only what its service really offers. Capability flags are plain protected
 * fields with getters and setters; formats, preview, thumbnail and download start as true, inline
 * preview as false. handleUploadCompleteEvent is the one operation whose default does nothing
 * instead of throwing.
 */
package com.garderen.wmm.mediastorage.video;

import com.garderen.wmm.mediastorage.BaseMediaStore;
import com.garderen.wmm.video.model.NewVideoAsset;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.service.VideoException;

import java.util.Map;

/**
 *
 * Base class for various VideoStore services.
 *
 */

public abstract class BaseVideoStore extends BaseMediaStore implements VideoStore {

	/**
	 * Determines if a VideoStore supports the creation of video formats (transcode.)
	 */
	protected boolean supportsFormats = true;

	/**
	 * Determines if a VideoStore supports the preview of videos via streaming URLs
	 */
	protected boolean supportsPreview = true;

	/**
	 * Determines if a VideoStore supports thumbnails URLs
	 */
	protected boolean supportsThumbnail = true;
	/**
	 * Determines if a VideoStore supports download of videos via download URLs
	 */
	protected boolean supportsDownload = true;

	/**
	 * Determines if a VideoStore supports inline preview of videos via streaming URLs without a lightbox
	 */
	protected boolean supportsInlinePreview = false;

	/**
	 * Determines if a VideoStore is deployed remotely
	 */
	protected boolean remote = true;

	/**
	 * No default value: getPrefix returns null until setPrefix is called.
	 */
	protected String prefix;

	@Override
	public VideoAsset uploadVideo(NewVideoAsset newVideoAsset) throws VideoException {
		// This is an unchecked exception, not VideoException, so callers that catch only
		// VideoException will not catch it.
		throw new UnsupportedOperationException(
				"uploadVideo method not supported in the configured VideoService implementation");

	}

	@Override
	public void deleteAsset(String docKey) throws VideoException {
		throw new UnsupportedOperationException(
				"deleteAsset method not supported in the configured VideoService implementation");

	}

	/**
	 * The delete flag is ignored here; both deleteAsset forms fail the same way until a subclass
	 * overrides them.
	 */
	@Override
	public void deleteAsset(String docKey, boolean permanently) throws VideoException {
		throw new UnsupportedOperationException(
				"deleteAsset method not supported in the configured VideoService implementation");

	}

	@Override
	public VideoAsset getVideoAsset(String dockey) throws VideoException {
		throw new UnsupportedOperationException(
				"getAssetContent method not supported in the configured VideoService implementation");

	}

	@Override
	public String getVideoStatus(String dockey) throws VideoException {
		throw new UnsupportedOperationException(
				"getVideoStatus method not supported in the configured VideoService implementation");
	}

	@Override
	public String getAssetUrl(String docKey, String originalFilename) throws VideoException {
		throw new UnsupportedOperationException(
				"getAssetUrl method not supported in the configured VideoService implementation");
	}

	/**
	 * Subclasses that leave supportsFormats at its default of true but do not override this method
	 * still throw on a transcode request.
	 */
	@Override
	public VideoAsset transcodeNewFormat(String dockey, String effectsChain, String formatName) throws VideoException {
		throw new UnsupportedOperationException(
				"transcodeNewFormat method not supported in the configured VideoService implementation");
	}

	@Override
	public String getTranscodeProgress(String dockey) throws VideoException {
		throw new UnsupportedOperationException(
				"getTranscodeProgress method not supported in the configured VideoService implementation");
	}

	@Override
	public String getAssetEmbedCode(String dockey) throws VideoException {
		throw new UnsupportedOperationException(
				"getAssetEmbedCode method not supported in the configured VideoService implementation");

	}

	@Override
	public String getAssetEmbedCode(String dockey, String width, String height) throws VideoException {
		throw new UnsupportedOperationException(
				"getAssetEmbedCode method not supported in the configured VideoService implementation");

	}


	/**
	 * Stores that do not override this silently ignore upload-complete events rather than failing.
	 */
	@Override
	public void handleUploadCompleteEvent(UploadCompleteEvent event) throws VideoException{
		//no-op by default
	}

	/**
	 * Each flag getter returns its field as is; the setters overwrite it with no checks, and the
	 * last call wins.
	 */
	@Override
	public boolean supportsFormats() {
		return supportsFormats;
	}

	@Override
	public void setSupportsFormats(boolean supportsFormats) {
		this.supportsFormats = supportsFormats;

	}

	@Override
	public boolean supportsPreview() {
		return supportsPreview;
	}

	@Override
	public void setSupportsPreview(boolean supportsPreview) {
		this.supportsPreview = supportsPreview;

	}

	@Override
	public boolean supportsThumbnail() {
		return supportsThumbnail;
	}

	@Override
	public void setSupportsThumbnail(boolean supportsThumbnail) {
		this.supportsThumbnail = supportsThumbnail;
	}

	@Override
	public boolean supportsDownload() {
		return supportsDownload;
	}

	@Override
	public void setSupportsDownload(boolean supportsDownload) {
		this.supportsDownload = supportsDownload;
	}

	@Override
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Unlike the capability flags this has no default map, so callers get an exception from any
	 * store that does not override it.
	 */
	@Override
	public Map<String, ?> getSupportedArtifacts() {
		throw new UnsupportedOperationException(
				"getSupportedArtifacts method not supported in the configured VideoService implementation");
	}

	/**
	 * Returns the VideoService URL prefix.
	 * @return the VideoService URL prefix
	 */
	@Override
	public String getPrefix() {
		return prefix;
	}

	@Override
	public boolean supportsInlinePreview() {
		return supportsInlinePreview;
	}

	@Override
	public void setSupportsInlinePreview(boolean supportsInlinePreview) {
		this.supportsInlinePreview = supportsInlinePreview;
	}

	@Override
	public boolean isRemote() {
		// Defaults to true; this class has no setter for it, so only a subclass can change it
		// through the protected field.
		return remote;
	}


}
