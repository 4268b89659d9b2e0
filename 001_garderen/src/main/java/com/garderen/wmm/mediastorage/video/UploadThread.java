/*
 * Runs one video upload on its own thread and writes the outcome back to the content instance
 * found by vcmId. run first reads the polling and retry limits. It then either uploads the file at
 * uploadFilePath through videoStore with retries, or reuses the stored REMOTEID when there is no
 * file or when an orphan rerun finds the seed marker beside it. Next it polls transcode progress,
 * transcodes each queued format, fires an upload-complete event, and writes status, metadata and
 * per-format results in finally. The status field steers each stage, and vcmId, videoStore,
 * uploadFilePath and title are read from fields set before start.
 */
package com.garderen.wmm.mediastorage.video;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.wmm.bean.WMMFormat;
import com.garderen.wmm.mediastorage.MediaStore;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.NewVideoAsset;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.model.VideoFormat;
import com.garderen.wmm.video.service.VideoException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class UploadThread extends Thread
{

	protected static final ContextLogger log = ContextLogger.getLogger(UploadThread.class);

	private final int DEFAULT_MAX_UPLOAD_RETRIES = 12;
	/**
	 * Starts at 12 and is replaced in loadPollingDetails by a positive configured value; an
	 * absent, zero or negative setting falls back to 12.
	 */
	private int MAX_UPLOAD_RETRIES = DEFAULT_MAX_UPLOAD_RETRIES;

	//polling contants
	public static final int MAX_POLLING_RETRIES = 40;

	/**
	 * The status strings are compared case-insensitively in run, but waitForAssetReady matches
	 * "ready" exactly against the store's answer.
	 */
	private final String STATUS_UPLOAD = "upload";
	private final String STATUS_UPLOADING = "uploading";
	private final String STATUS_UPLOADED = "uploaded";
	private final String STATUS_FAILED = "failed";
	private final String STATUS_READY = "ready";

	private final String ENCODING_FLV = "flv";
	/**
	 * Created in the upload file's directory after a successful upload, so that an orphan rerun
	 * can tell the file was already sent and skip the upload.
	 */
	private static final String UPLOADED_SEED_FILE_NAME = "_upload_completed_";

	private String status = STATUS_UPLOAD;
	private String vcmId;
	private String uploadFilePath;
	private String title;
	private String tags;
	private String exceptionMessage;
	/**
	 * Only matters together with the seed file: an orphan upload whose seed exists reuses the
	 * stored remote id instead of uploading again.
	 */
	private boolean orphanUpload;

	/**
	 * Milliseconds between polls. With the defaults, each polling loop can last up to 1440 × 60000
	 * ms, which is 24 hours.
	 */
	private int transcodePollingInterval = 60000;
	private int transcodeRetries = 1440;

	protected VideoStore videoStore;
	protected MediaStore mediaStore;

	public String getVcmId()
	{
		return vcmId;
	}
	public void setVcmId(String vcmId)
	{
		this.vcmId = vcmId;
	}
	public String getStatus()
	{
		return status;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public VideoStore getVideoStore()
	{
		return videoStore;
	}
	public void setVideoStore(VideoStore mediaStore)
	{
		this.videoStore = mediaStore;
	}
	public MediaStore getMediaStore()
	{
		return mediaStore;
	}
	public void setMediaStore(MediaStore mediaStore)
	{
		// Only a VideoStore is kept, and it is stored in the videoStore field; any other
		// MediaStore is ignored.
		if (mediaStore instanceof VideoStore)
		{
			setVideoStore((VideoStore) mediaStore);
		}
	}
	public boolean isOrphanUpload()
	{
		return orphanUpload;
	}
	public void setOrphanUpload(boolean orphanUpLoaded)
	{
		this.orphanUpload = orphanUpLoaded;
	}
	public String getUploadFilePath()
	{
		return uploadFilePath;
	}
	public void setUploadFilePath(String uploadFilePath)
	{
		this.uploadFilePath = uploadFilePath;
	}
	public String getTitle()
	{
		return title;
	}
	public void setTitle(String title)
	{
		this.title = title;
	}
	public String getTags()
	{
		return tags;
	}
	public void setTags(String tags)
	{
		this.tags = tags;
	}
	public String getExceptionMessage()
	{
		return exceptionMessage;
	}
	public void setExceptionMessage(String exceptionMessage)
	{
		this.exceptionMessage = exceptionMessage;
	}

	/**
	 * Appends with one space between messages, so "a" followed by "b" yields "a b". An empty
	 * current message is replaced outright.
	 */
	public void addExceptionMessage(String exceptionMessage)
	{
		if (StringUtil.isEmpty(this.exceptionMessage))
			this.exceptionMessage = exceptionMessage;
		else
			this.exceptionMessage = this.exceptionMessage + " " + exceptionMessage;
	}

	/**
	 * Reads three settings from the WMM resource properties. A non-numeric value makes
	 * Integer.parseInt throw, and because run calls this before its try block, that exception ends
	 * the thread without the finally writes.
	 */
	public void loadPollingDetails()
	{
		Properties genericProperties = WMMUtil.getWMMResourceValues();
		String sPollingInterval = genericProperties.getProperty("advVideoServices.transcodePollingInterval");
		String sRetries = genericProperties.getProperty("advVideoServices.transcodeRetries");
		int iPollingInterval = 0;
		if (!StringUtil.isEmpty(sPollingInterval))
			iPollingInterval = Integer.parseInt(sPollingInterval);
		int iRetries = StringUtil.isEmpty(sRetries) ? 0 : Integer.parseInt(sRetries);
		// Configured values replace the defaults only when they are sensible. A retry count must
		// be positive, and an interval must exceed 10000 ms, so 5000 is ignored and 60000 stays.
		if (iRetries > 0)
			transcodeRetries = iRetries;
		if (iPollingInterval > 10000)
			transcodePollingInterval = iPollingInterval;

		// MAX_UPLOAD_RETRIES
		String uploadMaxRetries = genericProperties.getProperty("advVideoServices.uploadMaxRetries");
		int maxRetries = 0;
		if (uploadMaxRetries != null)
			maxRetries = Integer.parseInt(uploadMaxRetries);
		MAX_UPLOAD_RETRIES = maxRetries > 0 ? maxRetries : DEFAULT_MAX_UPLOAD_RETRIES;

	}

	public void run()
	{

		if (log.isDebugEnabled())
		{
			log.debug("Upload thread started: isOrphanUpload=" + isOrphanUpload());
		}

		// Starting at 1 means the loop below makes at most MAX_UPLOAD_RETRIES attempts, for
		// example exactly 12 with the default.
		int retryNumber = 1;
		boolean uploaded = false;

		loadPollingDetails();

		File tempFile = null;
		String remoteid = null;
		Map<String, VideoFormat> uploadedArtifacts = null;
		List<WMMFormat> queuedArtifacts = null;
		try
		{
			VideoAsset asset = null;
			// The reuse branch is taken when there is no file to send, or when an orphan rerun
			// finds the seed. It goes straight to "ready" using the REMOTEID already committed on
			// the content instance.
			if (StringUtil.isEmpty(uploadFilePath) || (isOrphanUpload() && seedExists(uploadFilePath)) == true)
			{
				ContentInstance contentInstance = (ContentInstance) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(this.vcmId), RequestParameters.getImmutableInstanceFullRelation());
				queuedArtifacts = getQueuedArtifacts(contentInstance);
				remoteid = (String) contentInstance.getAttributeValue("REMOTEID");
				setStatus(STATUS_READY);
			}
			else
			{
				tempFile = new File(uploadFilePath);
				NewVideoAsset newVideoAsset = new NewVideoAsset(title, tempFile);
				// start uploading
				setStatus(STATUS_UPLOADING);
				// Stops at the first call that returns without throwing. Each failure replaces the
				// exception message with the latest one rather than appending to it.
				while (retryNumber <= MAX_UPLOAD_RETRIES && uploaded == false)
				{
					try
					{
						if (log.isDebugEnabled())
						{
							log.debug("Uploading video file VCMID = " + this.vcmId + " retryNumber = " + retryNumber);
						}

						// call webservice to upload the video
						asset = videoStore.uploadVideo(newVideoAsset);

						// if no exception then its successfully uplaoded
						uploaded = true;
					}
					catch (Exception exp)
					{
						setExceptionMessage(exp.getMessage());
						log.error("Failed to upload video: " + this.vcmId, exp);
						retryNumber++;
					}
				}

				// REMOTEID is committed before the seed is written, so a rerun that sees the seed
				// can find the id. An IOException from putSeed falls to the outer catch and marks
				// the upload failed, even though REMOTEID is already stored.
				if (uploaded)
				{
					// uploading done. now update the video object
					remoteid = asset.getRemoteID();
					ContentInstance contentInstance = (ContentInstance) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(this.vcmId), RequestParameters.getImmutableInstanceFullRelation());
					queuedArtifacts = getQueuedArtifacts(contentInstance);
					contentInstance.setAttributeValue("REMOTEID", remoteid);
					contentInstance.commit();
					putSeed(uploadFilePath);
					setStatus(STATUS_UPLOADED);
				}
				else
				{
					// exceeded max retries, set status to failed
					setStatus(STATUS_FAILED);
				}
			}

			// A missing remote id, for instance when the reuse branch finds no REMOTEID, forces
			// failed. That skips progress polling and all format transcodes.
			if (remoteid == null)
				setStatus(STATUS_FAILED);

			// Both "uploaded" and "ready" wait for the transcode; its outcome alone decides
			// between ready and failed from here on.
			if (STATUS_UPLOADED.equalsIgnoreCase(getStatus()) || STATUS_READY.equalsIgnoreCase(getStatus()))
			{
				if (!checkAssetProgress(remoteid))
					setStatus(STATUS_FAILED);
				else
					setStatus(STATUS_READY);
			}

			if (STATUS_READY.equalsIgnoreCase(getStatus()))
			{
				// Transcode various formats based on configuration
				uploadedArtifacts = uploadArtifacts(remoteid, queuedArtifacts);
			}

			// Fired for every outcome that reached this point, failed included. If the store's
			// handler throws, the catch below turns the status to failed.
			fireUploadCompleteEvent(remoteid, vcmId);
		}
		// catch all, upto web service server side exception
		catch (Exception e)
		{
			// Any exception from the lookups, commit, upload bookkeeping or event lands here, and
			// its message overwrites earlier ones before finally records them.
			log.error(e, e);
			setExceptionMessage(e.getMessage());
			setStatus(STATUS_FAILED);
		}
		finally
		{
			// The content instance is fetched again so the result is written whatever happened
			// above. Upload-specific fields are written whenever there is an upload file, also when
			// an orphan rerun found it already uploaded.
			try
			{
				// update ContentInstance with the results
				ContentInstance contentInstance = (ContentInstance) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(vcmId), RequestParameters.getImmutableInstanceFullRelation());
				// A failed run stores only the status and the accumulated message in VCMDATA; no
				// asset metadata is fetched.
				if (STATUS_FAILED.equalsIgnoreCase(getStatus()))
				{
					contentInstance.setAttributeValue("SYSTEMSTATUS", STATUS_FAILED);
					contentInstance.setAttributeValue("VCMDATA", getExceptionMessage());
				}
				else
				{
					// The asset is queried again for its metadata. Only the four exception types
					// listed below are caught, so, for example, a NumberFormatException from
					// Float.parseFloat leaves run without the commit or temp directory removal.
					VideoAsset videoAsset = videoStore.getVideoAsset(remoteid);
					// Setting the filesize in content instance.
					String fileSizeKB = null;
					try
					{
						// A non-numeric file size is logged and FILESIZE is then written as null,
						// while the other fields still get stored.
						fileSizeKB = WMMUtil.convertToKB(Long.parseLong(videoAsset.getFileSize()));

					}
					catch (NumberFormatException e)
					{
						log.error(e, e);
					}

					String length = videoAsset.getLength();
					// Dimensions may arrive as decimal strings, so they are parsed as floats and
					// truncated; "480.0" becomes 480.
					int height = (int) Float.parseFloat(videoAsset.getHeight());
					int width = (int) Float.parseFloat(videoAsset.getWidth());

					contentInstance.setAttributeValue("SYSTEMSTATUS", STATUS_READY);
					// Fields tied to a source file are written only when one was given, which also
					// covers an orphan rerun that found the seed.
					if (!StringUtil.isEmpty(uploadFilePath))
					{
						contentInstance.setAttributeValue("REMOTEID", remoteid);
						contentInstance.setAttributeValue("SOURCEURL", videoStore.getAssetUrl(remoteid, new File(uploadFilePath).getName()));
						contentInstance.setAttributeValue("SOURCEPATH", null);

						contentInstance.setAttributeValue("VCMDATA", "UTDONE");
						contentInstance.setAttributeValue("FILESIZE", fileSizeKB);
						// getDurationInSeconds returns a decimal string, which the Integer
						// constructor parses back to a number.
						contentInstance.setAttributeValue("VIDEODURATION", new Integer(getDurationInSeconds(length)));
						contentInstance.setAttributeValue("ENCODING", ENCODING_FLV);
						contentInstance.setAttributeValue("HEIGHT", new Integer(height));
						contentInstance.setAttributeValue("WIDTH", new Integer(width));
					}

					// The map holds one entry per queued format id. A non-null value marks that
					// relation ready with its URL and type, and a null value marks it failed.
					// Relations whose id is not in the map keep their state.
					if (uploadedArtifacts != null && uploadedArtifacts.size() > 0)
					{
						AttributedObject[] attrObjectArr = contentInstance.getRelations("VCMCM-DSX-MEDIA-FORMAT");

						if (attrObjectArr != null)
						{
							boolean atleastOneFormatFailed = false;
							for (AttributedObject attrObj : attrObjectArr)
							{
								String formatid = (String) attrObj.getAttributeValue("FORMAT-MEDIAFORMATID");
								if (uploadedArtifacts.containsKey(formatid))
								{
									VideoFormat videoFormat = uploadedArtifacts.get(formatid);
									if (videoFormat != null)
									{
										attrObj.setAttributeValue("FORMAT-SOURCEURL", videoFormat.getFormatURL());
										attrObj.setAttributeValue("FORMAT-SYSTEMSTATUS", STATUS_READY);
										attrObj.setAttributeValue("FORMAT-DURATION", new Integer(getDurationInSeconds(length)));
										attrObj.setAttributeValue("FORMAT-SOURCEPATH", null);
										attrObj.setAttributeValue("FORMAT-ENCODING", videoFormat.getType());
									}
									else
									{
										attrObj.setAttributeValue("FORMAT-SYSTEMSTATUS", STATUS_FAILED);
										atleastOneFormatFailed = true;
									}
								}
							}
							// A failed format turns the whole item failed only when the store also
							// reports the video itself as not "ready".
							if (atleastOneFormatFailed)
							{
								String videoStatus = videoStore.getVideoStatus(remoteid);
								if (!STATUS_READY.equalsIgnoreCase(videoStatus))
									contentInstance.setAttributeValue("SYSTEMSTATUS", STATUS_FAILED);
							}
						}
					}
				}
				// One commit covers both branches. The temporary directory is removed only when an
				// upload was attempted, since tempFile is set only in that branch.
				contentInstance.commit();

				// Delete the temporary upload directory
				if (tempFile != null)
					WMMUtil.deleteTempDir(tempFile.getAbsolutePath());
			}
			catch (ValidationException e)
			{
				log.error(e, e);
			}
			catch (VideoException e)
			{
				log.error(e, e);
			}
			catch (ApplicationException e)
			{
				log.error(e, e);
			}
			catch (AuthorizationException e)
			{
				log.error(e, e);
			}
		}
	}

	/**
	 * Wraps the two ids in an UploadCompleteEvent and hands it to the store; any exception
	 * propagates to run.
	 */
	public void fireUploadCompleteEvent(String remoteId, String vcmId) throws Exception
	{
		videoStore.handleUploadCompleteEvent(new UploadCompleteEvent(remoteId, vcmId));
	}

	/**
	 * Makes one initial progress call, then up to transcodeRetries polls. "done" returns true,
	 * while "failed" adds a message and returns false. Any other value sleeps one interval and
	 * asks again, returning false once the polls are used up. A failed poll leaves the previous
	 * value in place and counts toward MAX_POLLING_RETRIES. A failing first call, or an
	 * interrupted sleep, goes to the outer catch and returns false.
	 */
	public boolean checkAssetProgress(String remoteId)
	{
		int retryNumber = 0;

		try
		{
			if (log.isDebugEnabled())
			{
				log.debug("Checking asset progress, remoteId = " + remoteId);
			}
			String	assetProgress = videoStore.getTranscodeProgress(remoteId);
			for( int i = 0; i < transcodeRetries; i++ )
			{

				if ("done".equals(assetProgress))
				{
					return true;
				}

				if ("failed".equals(assetProgress))
				{
					addExceptionMessage("Transcode progress failed");
					return false;
				}
				Thread.sleep(transcodePollingInterval);
				if (log.isDebugEnabled() )
				{
					log.debug("Checking asset progress again, remoteId = " + remoteId );
				}

				try
				{
					assetProgress = videoStore.getTranscodeProgress(remoteId);
				}
				catch( Throwable t )
				{
					log.error("Exception occurred checking progress of asset with dockey[" + remoteId +"]: " + t.getMessage(), t);
					retryNumber++;
					// With the limit of 40, the fortieth failed poll ends the wait. Successful
					// polls between failures do not reset the count.
					if( retryNumber >= MAX_POLLING_RETRIES )
					{
						log.error("Maximum number of retries exceeding in video progress polling loop [" + remoteId +"]: " + t.getMessage(), t);
						addExceptionMessage(t.getMessage());
						return false;
					}
				}
			}
			return false;
		}
		catch (Exception e)
		{
			log.error("Exception checking progress of asset with dockey["+ remoteId+"]: " + e.getMessage(), e);
			addExceptionMessage(e.getMessage());
		return false;
		}
	}

	/**
	 * Converts "h:m:s", "m:s" or "s" to total seconds. "1:02:03" gives 3600 + 120 + 3 = 3723,
	 * "2:30" gives 150 and "45" gives 45. Four or more parts give "0", and a non-integer part such
	 * as "03.5" throws NumberFormatException.
	 */
	private String getDurationInSeconds(String dur)
	{

		int duration = 0;

		String[] values = dur.split(":");

		if (values.length == 3)
		{

			duration = duration + (Integer.parseInt(values[0]) * 60 * 60);
			duration = duration + (Integer.parseInt(values[1]) * 60);
			duration = duration + Integer.parseInt(values[2]);
		}
		else if (values.length == 2)
		{

			duration = duration + (Integer.parseInt(values[0]) * 60);
			duration = duration + Integer.parseInt(values[1]);
		}
		else if (values.length == 1)
		{

			duration = duration + Integer.parseInt(values[0]);
		}

		return String.valueOf(duration);
	}

	/**
	 * Returns a map from each queued format id to its created VideoFormat. An entry stays null
	 * when the type is unsupported, the asset never became ready, the artifact did not appear, or
	 * a call threw. A null queue yields an empty map.
	 */
	public Map<String, VideoFormat> uploadArtifacts(String remoteid, List<WMMFormat> queuedArtifacts)
	{

		Map<String, VideoFormat> uploadedArtifacts = new HashMap<String, VideoFormat>();
		Map<String, ?> supportedArtifacts = videoStore.getSupportedArtifacts();

		if (queuedArtifacts != null)
		{
			for (WMMFormat queuedFormatBean : queuedArtifacts)
			{
				String formattype = queuedFormatBean.getMediaformattype();
				String formatid = queuedFormatBean.getMediaFormatId();

				// The placeholder is inserted first so that every queued format is reported, and
				// run marks the ones still null as failed.
				uploadedArtifacts.put(formatid, null);

				// Check whether the configuration supports format type
				if (!StringUtil.isEmpty(formattype) && supportedArtifacts.containsKey(formattype))
				{

					// The artifact name is the title without its last extension, plus the current
					// millis, a dot and the configured extension. "clip.mov" at millis 12345 with
					// extension "mp4" gives "clip12345.mp4".
					String srcFileName = this.title;
					int extIndex = srcFileName.lastIndexOf(".");
					if (extIndex > -1)
					{
						srcFileName = srcFileName.substring(0, extIndex);
					}

					String artifactName = srcFileName + System.currentTimeMillis() + "." + supportedArtifacts.get(formattype);

					// Before each format both waits are repeated, because a previous transcode may
					// have put the asset back into progress. A failure skips only this format.
					if (!checkAssetProgress(remoteid))
					{
						log.error("Cannont create artifact vmcid = " + vcmId + " remoteID = " + remoteid + " formatType = " + formattype + " artifactName = " + artifactName + ". Video asset progress is not completed.");
						continue;
					}

					if (!waitForAssetReady(remoteid))
					{
						log.error("Cannont create artifact vmcid = " + vcmId + " remoteID = " + remoteid + " formatType = " + formattype + " artifactName = " + artifactName + ". Video asset is not in a ready state.");
						continue;
					}

					if (log.isDebugEnabled())
					{
						log.debug("Transcoding artifact vmcid = " + vcmId + " remoteID = " + remoteid + " formatType = " + formattype + " artifactName = " + artifactName);
					}

					try
					{
						// Call the webservice
						VideoAsset asset = videoStore.transcodeNewFormat(remoteid, formattype, artifactName);

						// After requesting the new format there is a fixed 10 s pause and a
						// progress wait. The progress result does not gate the steps below; only
						// the ready and artifact waits do.
						Thread.sleep(10000);

						checkAssetProgress( remoteid);
						
						if (waitForAssetReady(remoteid))
						{
							// Once the named artifact shows up, the asset is fetched again, and
							// the matching VideoFormat is taken from its current format list.
							if (waitForArtifactTrascodeComplete(remoteid, artifactName))
							{
								asset = videoStore.getVideoAsset(remoteid);
								List artifacts = asset.getFormats();
								
								if (log.isDebugEnabled())
								{
									log.debug("Got artifacts for mediaObj with remoteId = " + remoteid);
								}

								if (artifacts != null && artifacts.size() > 0)
								{
									Iterator it = artifacts.iterator();
									while (it.hasNext())
									{
										Object artifactObject = it.next();
										VideoFormat artifact = (VideoFormat) artifactObject;
										if (artifactName.equals(artifact.getName()))
										{
											if (log.isDebugEnabled())
											{
												log.debug("Artifact created successfully for remoteId = " + remoteid + " artifact name = " + artifact.getName());
											}
											uploadedArtifacts.put(formatid, artifact);
											break;
										}
									}
								}
							}
							else
							{
								if (log.isDebugEnabled())
								{
									log.debug("Artifact creation failed for remoteId = " + remoteid + " artifact name = " + artifactName + " as transcode could not complete in a specified time" );
								}
							}
						}
						else
						{
							if (log.isDebugEnabled())
							{
								log.debug("Artifact creation failed for remoteId = " + remoteid + " artifact name = " + artifactName + " as transcode could not complete in a specified time");
							}
						}
					}
					catch (InterruptedException e)
					{
						// Every failure is logged and the entry stays null, then the loop
						// continues with the next queued format.
						log.error(e,e);
					}
					catch (VideoException e)
					{
						log.error(e,e);
					}
					catch (Exception e)
					{
						log.error(e,e);
					}
				}
				else
				{
					if (log.isDebugEnabled())
					{
						log.debug("Artifact creation failed for remoteId = " + remoteid + " as format type = '" + formattype + "' is not supported for format id = " + formatid);
					}
				}
			}
		}

		return uploadedArtifacts;
	}

	/**
	 * Waits for the remoteid's transcode status till its in 'ready'
	 * state
	 */
	public boolean waitForAssetReady(String remoteID)
	{
		// Polls up to transcodeRetries times and sleeps after each non-ready answer. A failed call
		// keeps the previous status and counts toward MAX_POLLING_RETRIES. An interrupted sleep
		// returns false through the outer catch.
		int retryNumber = 0;
		try
		{
			String status = "not set";

			for( int i = 0; i < transcodeRetries; i++ )
			{
				try
				{
					if (log.isDebugEnabled())
					{
						log.debug("Checking asset transcode status, remoteId = " + remoteID);
					}

					status = videoStore.getVideoStatus(remoteID);
				}
				catch (Throwable t)
				{
					log.error("Exception occurred checking transcode status of asset with dockey[" + remoteID +"]: " + t.getMessage(), t);
					retryNumber++;
					if( retryNumber >= MAX_POLLING_RETRIES )
					{
						log.error("Maximum number of retries exceeding in video status pollling loop [" + remoteID +"]: " + t.getMessage(), t);
						return false;
					}
				}

				if (STATUS_READY.equals(status))
					return true;

				Thread.sleep(transcodePollingInterval);

			}
			return false;
		}
		catch (Exception e)
		{
			log.error("Exception checking transcode status of asset with dockey[" + remoteID +"]: " + e.getMessage(), e);
			return false;
		}
	}

    /**
     * Waits until the named artifact shows up among the formats
     * of the remoteid's asset
     */
    public boolean waitForArtifactTrascodeComplete(String remoteID, String artifactName)
    {
        // Looks for a format whose name equals artifactName, polling up to transcodeRetries times
        // with a sleep between polls. Errors, including a null asset, count toward
        // MAX_POLLING_RETRIES, and the fortieth one returns false.
        int retryNumber = 0;
        try
        {
            for (int i = 0; i < transcodeRetries; i++)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Checking artifact transcode complete, remoteId = " + remoteID);
                }

                try
                {
                    VideoAsset asset = videoStore.getVideoAsset(remoteID);
                    List artifacts = asset.getFormats();
                    if (artifacts != null && artifacts.size() > 0)
                    {
                        for (Object artifactObject : artifacts )
                        {
                            VideoFormat artifact = (VideoFormat) artifactObject;
                            if (artifactName.equals(artifact.getName()))
                            {
                                return true;
                            }
                        }
                    }
                }
                catch (Throwable t)
                {
                    log.error("Exception occurred checking artifact trancode complete for asset with dockey[" + remoteID
                            + "]: " + t.getMessage(), t);
                    retryNumber++;
                    if (retryNumber >= MAX_POLLING_RETRIES)
                    {
                        log.error(
                                "Maximum number of retries exceeding in artifact transcode complete pollling loop ["
                                        + remoteID + "]: " + t.getMessage(), t);
                        return false;
                    }
                }

                Thread.sleep(transcodePollingInterval);
            }
            return false;
        }
        catch (Exception e)
        {
            log.error("Exception checking transcode status of asset with dockey[" + remoteID + "]: " + e.getMessage(),
                    e);
            return false;
        }
    }
	
	/**
	 * Collects only media-format relations whose FORMAT-SYSTEMSTATUS equals "queued", ignoring
	 * case. The list is empty, never null, when the instance has no relations or none is queued.
	 */
	private ArrayList<WMMFormat> getQueuedArtifacts(ContentInstance contentInstance) throws ApplicationException
	{
		ArrayList<WMMFormat> formatBeanList = new ArrayList<WMMFormat>();

		AttributedObject[] attrObjectArr = contentInstance.getRelations("VCMCM-DSX-MEDIA-FORMAT");
		if (attrObjectArr != null)
		{
			for (AttributedObject attrObj : attrObjectArr)
			{
				String formatSystemStatus = (String) attrObj.getAttributeValue("FORMAT-SYSTEMSTATUS");
				String formattype = (String) attrObj.getAttributeValue("FORMAT-MEDIAFORMATTYPE");
				String formatid = (String) attrObj.getAttributeValue("FORMAT-MEDIAFORMATID");

				if ("queued".equalsIgnoreCase(formatSystemStatus))
				{

					WMMFormat wmmFormatBean = new WMMFormat();
					wmmFormatBean.setMediaformattype(formattype);
					wmmFormatBean.setMediaFormatId(formatid);
					formatBeanList.add(wmmFormatBean);
				}
			}
		}
		return formatBeanList;
	}

	/**
	 * Static and synchronized on the class, so seed checks and seed creation from concurrent
	 * upload threads do not interleave. The upload file itself must still exist; otherwise the
	 * answer is false.
	 */
	private static synchronized boolean seedExists(String filePath)
	{
		if (!com.garderen.as.common.util.StringUtil.isEmpty(filePath))
		{
			File file = new File(filePath);
			if (file.exists())
			{
				File seedFile = new File(file.getParent(), UploadThread.UPLOADED_SEED_FILE_NAME);
				return seedFile.exists();
			}
		}

		return false;
	}

	/**
	 * Returns true without writing anything when the path is empty or the file is missing.
	 * Otherwise it returns true if the seed already exists, or the result of createNewFile.
	 */
	private static synchronized boolean putSeed(String filePath) throws IOException
	{
		if (!com.garderen.as.common.util.StringUtil.isEmpty(filePath))
		{
			File file = new File(filePath);
			if (file.exists())
			{
				File seedFile = new File(file.getParent(), UploadThread.UPLOADED_SEED_FILE_NAME);
				if (seedFile.exists())
					return true;
				return seedFile.createNewFile();
			}
		}

		return true;
	}
}
