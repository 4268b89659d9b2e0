/*
 * Implements a video store backed by a remote asset service reached through a lazily created
 * ClientManager. Each store operation becomes a named request with a string-keyed parameter map,
 * and the XML reply is parsed into model objects; client failures are logged and rethrown as
 * VideoException. Connection and display settings come from getConfiguration, which reads resource
 * properties under the store's prefix once and caches them for getAssetUrl, getName and
 * getDescription. A transcode is started with transcodeNewFormat and then polled through
 * getTranscodeProgress or getVideoStatus, which both query the same progress endpoint.
 */
package com.garderen.wmm.mediastorage.impl.video.vvs;

import com.elementn.vidavee.api.rest.client.ClientException;
import com.elementn.vidavee.api.rest.client.ClientManager;
import com.elementn.vidavee.api.rest.client.services.assets.DeleteAsset;
import com.elementn.vidavee.api.rest.client.services.assets.NewAssetVideo;
import com.elementn.vidavee.api.rest.client.services.assets.NewVTag;
import com.elementn.vidavee.api.rest.client.services.gallery.GetGalleryAssets;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.wmm.mediastorage.video.BaseVideoStore;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.NewVideoAsset;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.model.VideoClip;
import com.garderen.wmm.video.model.advancedvideo.AdvancedVideoAsset;
import com.garderen.wmm.video.model.advancedvideo.AssetResponse;
import com.garderen.wmm.video.model.advancedvideo.EmbedCodeResponse;
import com.garderen.wmm.video.model.advancedvideo.FlattenedAssetResponse;
import com.garderen.wmm.video.model.advancedvideo.GenericRestClient;
import com.garderen.wmm.video.model.advancedvideo.MultipleAssetResponse;
import com.garderen.wmm.video.model.advancedvideo.ParseException;
import com.garderen.wmm.video.model.advancedvideo.ResponseObject;
import com.garderen.wmm.video.model.advancedvideo.VideoClipResponse;
import com.garderen.wmm.video.service.VideoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Plugin for the Advanced Video Services Server Accelerator.
 * 
 */
public class VVSStore extends BaseVideoStore
{
	/**
	 * Not final: setId replaces it, and getName and getDescription fall back to the current value
	 * when their configured text is empty.
	 */
	private String VVS_STORE_ID = "otvsstore";

	// V3 artifact names
	private final String XML_3GP_IPOD_HIGH_TRANSCODE = "3gp_ipodHighTranscode.xml";

	/**
	 * Parameter keys for the /assets/TranscodeNewArtifact request; the second output name key is
	 * added only for the chain above.
	 */
	private final String PARAM_AF_DOCUMENT_KEY = "AF_documentKey";
	private final String PARAM_EFFECTS_CHAIN = "effectsChain";
	private final String PARAM_OUTPUT_ASSET_NAME = "outputAssetName";
	private final String PARAM_OUTPUT_ASSET_NAME2 = "outputAssetName2";

	/**
	 * Used only as fallbacks in getConfiguration when the port or path property is null; the port
	 * is stored as the string "80".
	 */
	private static final int DEFAULT_PORT = 80;
	private static final String DEFAULT_PATH = "";

	/**
	 * Built on the first call to getSupportedArtifacts and reused afterwards; maps an effects
	 * chain file name to the extension of its output.
	 */
	private HashMap<String, String> supportedArtifacts;

	private static final ContextLogger log =
	ContextLogger.getLogger(VVSStore.class);

	/**
	 * Stays null until getClientManager first succeeds; once set, that same manager serves every
	 * request from this instance.
	 */
	ClientManager clientManager = null;

	/**
	 * Null until the first getConfiguration call, which fills it once.
	 */
	private Map<String, String> configMap = null;

	public VVSStore()
	{
		setSupportsInlinePreview(true);
	}

	public ClientManager getClientManager() throws VideoException,
	ClientException
	{
		// If AdvancedVideoUtil throws, the field stays null, so the next call tries again.
		if (clientManager == null)
		{
			clientManager = AdvancedVideoUtil.getClientManager(getPrefix());
		}
		return clientManager;
	}

	public VideoClip createNewVideoClip(String srcAssetDockey, String title,
		float startTime, float endTime, float snapShotOffset)
		throws VideoException
	{
		try
		{
			// Times are sent as their float text, so 12.5f goes as "12.5"; the reply is parsed
			// into the new clip.
			Map<String, String> params = new HashMap<String, String>();
			params.put("asset", srcAssetDockey);
			params.put("title", title);
			params.put("startTime", String.valueOf(startTime));
			params.put("endTime", String.valueOf(endTime));
			params.put("snapshotOffset", String.valueOf(snapShotOffset));

			String xmlResponse =
			getClientManager().execute(new NewVTag(), params);
			return new VideoClipResponse(xmlResponse).getClip();
		}
		catch (ClientException e)
		{
			log.error(e.getMessage(), e);
			throw new VideoException(e);
		}
	}

	@Override
	public VideoAsset getVideoAsset(String dockey) throws VideoException
	{
		return AdvancedVideoUtil.getVideoAsset(dockey, getPrefix());
	}

	public List getGalleryAssets() throws VideoException
	{
		try
		{
			// Sends no parameters; each asset in the parsed reply becomes one element of the
			// returned list.
			String xmlResponse =
			getClientManager().execute(new GetGalleryAssets(),
				new HashMap());
			MultipleAssetResponse response =
			new MultipleAssetResponse(xmlResponse);
			return response.getAssets();
		}
		catch (ClientException e)
		{
			log.error(e, e);
			throw new VideoException("Error retrieving gellery assets.", e);
		}

	}

	@Override
	public void deleteAsset(String docKey) throws VideoException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("dockey", docKey);
		try
		{
			String xmlResponse =
			getClientManager().execute(new DeleteAsset(), params);
			AdvancedVideoAsset asset =
			new AssetResponse(xmlResponse).getAsset();
			// Only the exact string "true" counts as success, so null, "false" or "TRUE" all
			// throw. This VideoException is not a ClientException, so it passes the catch below
			// untouched.
			if (!"true".equals(asset.getDeleted()))
			{
				throw new VideoException("Deletion of Asset [dockey = '"
					+ docKey + "'] failed.");
			}
		}
		catch (ClientException e)
		{
			log.error(e, e);
			throw new VideoException(e);
		}
	}

	@Override
	public void deleteAsset(String docKey, boolean permanently)
		throws VideoException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("dockey", docKey);
		try
		{
			String xmlResponse =
			getClientManager().execute(new DeleteAsset(), params);
			AdvancedVideoAsset asset =
			new AssetResponse(xmlResponse).getAsset();
			// As in the single-argument overload, a failed delete is thrown.
			if (!"true".equals(asset.getDeleted()))
			{
				throw new VideoException("Deletion of Asset [dockey = '"
					+ docKey + "'] failed.");
			}
			// The trash call is only attempted after the first delete succeeded, and it
			// reuses the same "dockey" parameter map.
			if (permanently)
			{
				// Any failure of the trash call is only logged, so once the first delete succeeded
				// the method returns normally.
				try
				{
					xmlResponse =
					getClientManager().execute(
						new GenericRestClient("/trash/DeleteFromTrash"),
						params);
					// The result is discarded; the construction matters only if it throws, which
					// the catch below logs.
					new ResponseObject(xmlResponse);
				}
				catch (Exception e2)
				{
					log.error("Deletion from Trash of Asset [dockey = '"
						+ docKey + "'] failed.", e2);
				}
			}
		}
		catch (ClientException e)
		{
			log.error("Deletion of Asset [dockey = '" + docKey + "'] failed.",
				e);
			throw new VideoException(e);
		}
	}

	@Override
	public VideoAsset uploadVideo(NewVideoAsset newVideoAsset)
		throws VideoException
	{
		// Values are Serializable because the file itself goes in under "Asset"; transcoderVersion
		// is always "3".
		Map<String, Serializable> params =
		new HashMap<String, Serializable>();
		params.put("title", newVideoAsset.getTitle());
		params.put("Asset", newVideoAsset.getFile());
		params.put("transcoderVersion", "3");

		List tags = newVideoAsset.getTags();
		// Tags are numbered from 1: tags [news, sport] become tag:1=news and tag:2=sport. Each
		// element is cast to String, so a non-String tag throws ClassCastException.
		for (int i = 0; i < tags.size(); i++)
		{
			String tag = (String) tags.get(i);
			params.put("tag:" + String.valueOf(i + 1), tag);
		}

		try
		{
			String response =
			getClientManager().execute(new NewAssetVideo(), params);
			FlattenedAssetResponse flResponse =
			new FlattenedAssetResponse(response);
			return flResponse.getAsset();
		}
		catch (ClientException e)
		{
			log.error(e, e);
			throw new VideoException(e);
		}
	}

	@Override
	public String getVideoStatus(String dockey) throws VideoException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("dockey", dockey);

		try
		{
			// Uses the same progress endpoint as getTranscodeProgress but returns the raw status
			// text instead of mapping it.
			String response =
			getClientManager().execute(
				new GenericRestClient("/assets/GetTranscodeProgress"), params);

			AssetResponse flResponse = new AssetResponse(response);
			return flResponse.getAsset().getStatus();
		}
		catch (ClientException e)
		{
			log.error(e.getMessage(), e);
			throw new VideoException(e);
		}
	}

	@Override
	public VideoAsset transcodeNewFormat(String dockey, String effectsChain,
		String artifactName) throws VideoException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put(PARAM_AF_DOCUMENT_KEY, dockey);
		params.put(PARAM_EFFECTS_CHAIN, effectsChain);
		params.put(PARAM_OUTPUT_ASSET_NAME, artifactName);

		// For this chain a second output name is built from the part before the last dot, then
		// "_2", then the extension from WMMUtil. So a.b.mp4 becomes a.b_2.mp4 when that extension
		// is mp4, and a name with no dot and an empty extension, such as clip, becomes clip_2.
		if (XML_3GP_IPOD_HIGH_TRANSCODE.equalsIgnoreCase(effectsChain))
		{
			String artifactName2 = null;
			int lastDotPos = artifactName.lastIndexOf('.');
			if (lastDotPos != -1)
				artifactName2 = artifactName.substring(0, lastDotPos);
			else
				artifactName2 = artifactName;

			String extn = WMMUtil.getFileExtension(artifactName);
			artifactName2 +=
			"_2" + (StringUtil.isEmpty(extn) ? "" : "." + extn);

			params.put(PARAM_OUTPUT_ASSET_NAME2, artifactName2);
		}

		try
		{
			String response =
			getClientManager().execute(
				new GenericRestClient("/assets/TranscodeNewArtifact", true),
				params);
			FlattenedAssetResponse flResponse =
			new FlattenedAssetResponse(response);
			return flResponse.getAsset();
		}
		catch (ClientException e)
		{
			// The request parameters are logged before the exception so the failing call can be
			// identified.
			log.error("ClientException occurred creating new artifact with params: dockey="
				+ dockey
				+ ", effectsChain="
				+ effectsChain
				+ ", artifactName=" + artifactName);
			log.error(e.getMessage(), e);
			throw new VideoException(e);
		}
		catch (ParseException pe)
		{
			// A reply that cannot be parsed is wrapped in VideoException as well, so callers see
			// one exception type for both failures.
			log.error("ParseException occurred creating new artifact with params: dockey="
				+ dockey
				+ ", effectsChain="
				+ effectsChain
				+ ", artifactName=" + artifactName);
			log.error(pe.getMessage(), pe);
			throw new VideoException(pe);
		}
	}

	@Override
	public String getTranscodeProgress(String dockey) throws VideoException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("dockey", dockey);

		try
		{
			String response =
			getClientManager().execute(
				new GenericRestClient("/assets/GetTranscodeProgress"), params);

			AssetResponse flResponse = new AssetResponse(response);
			// A failed status takes precedence over progress and is matched ignoring case.
			// Otherwise only the exact text "100" means done; "99", "100.0" or a null progress
			// give not_done.
			if ("failed".equalsIgnoreCase(flResponse.getAsset().getStatus()))
			{
				return "failed";
			}
			else
			{
				return ("100".equals(flResponse.getAsset().getProgress())) ? "done"
					: "not_done";
			}
		}
		catch (ClientException e)
		{
			log.error(e.getMessage(), e);
			throw new VideoException(e);
		}
	}

	@Override
	public String getAssetUrl(String docKey, String originalFilename)
		throws VideoException
	{
		String apiServerName =
		(String) getConfiguration().get("advVideoServices.apiServerName");

		// Port and path are read from getConfiguration under this store's prefix, with its
		// defaults of 80 and "". A non-numeric port throws NumberFormatException, which is not
		// wrapped.
		int servicePort =
		Integer.parseInt(((String) getConfiguration().get(
			"advVideoServices.servicePort")).trim());
		String serverPath =
		((String) getConfiguration().get("advVideoServices.apiServerPath")).trim();

		return "http://" + apiServerName + ":" + servicePort + serverPath
			+ "/file/GetFileAsset/" + docKey + "/" + originalFilename;
	}

	@Override
	public String getAssetEmbedCode(String dockey) throws VideoException
	{
		// Passes null width and height, so neither is sent.
		return getAssetEmbedCode(dockey, null, null);
	}

	@Override
	public String getAssetEmbedCode(String dockey, String width, String height)
		throws VideoException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("dockey", dockey);

		// Width and height are added only when non-null and are passed through as given, without
		// checks.
		if (width != null)
			params.put("width", width);

		if (height != null)
			params.put("height", height);

		try
		{
			String response =
			getClientManager().execute(
				new GenericRestClient(
					"/assets/GetDetailsAssetEmbedCode", false), params);

			EmbedCodeResponse ecr = new EmbedCodeResponse(response);
			return ecr.getEmbedCode();
		}
		catch (ClientException e)
		{
			log.error(e.getMessage(), e);
			throw new VideoException(e);
		}
	}

	@Override
	public Map getConfiguration()
	{
		// Loaded once per instance, so property changes made later are not seen by this store.
		if (configMap == null)
		{
			configMap = new HashMap<String, String>();
			Properties wmmresourceproperties =
			WMMUtil.getWMMResourceValues();

			// Each key is looked up for this store's prefix through WMMUtil. Entries other than
			// path and port are stored as returned, so they can be null.
			configMap.put("advVideoServices.name", WMMUtil.getPropertyValue(
				wmmresourceproperties, "advVideoServices.name", getPrefix()));
			configMap.put("advVideoServices.description",
				WMMUtil.getPropertyValue(wmmresourceproperties,
					"advVideoServices.description", getPrefix()));
			configMap.put("advVideoServices.APIKey", WMMUtil
			.getPropertyValue(wmmresourceproperties,
				"advVideoServices.APIKey", getPrefix()));
			configMap.put("advVideoServices.sharedSecret",
				WMMUtil.getPropertyValue(wmmresourceproperties,
					"advVideoServices.sharedSecret", getPrefix()));
			configMap.put("advVideoServices.apiServerName",
				WMMUtil.getPropertyValue(wmmresourceproperties,
					"advVideoServices.apiServerName", getPrefix()));

			String path =
			WMMUtil.getPropertyValue(wmmresourceproperties,
				"advVideoServices.apiServerPath", getPrefix());
			// The defaults replace only null; an empty or blank value is kept as is, and
			// getAssetUrl trims it.
			configMap.put(
				"advVideoServices.apiServerPath",
				(path != null) ? path : DEFAULT_PATH);

			String port =
			WMMUtil.getPropertyValue(wmmresourceproperties,
				"advVideoServices.servicePort", getPrefix());
			configMap.put(
				"advVideoServices.servicePort",
				(port != null) ? port : String.valueOf(DEFAULT_PORT));

			configMap.put("advVideoServices.username",
				WMMUtil.getPropertyValue(wmmresourceproperties,
					"advVideoServices.username", getPrefix()));
			configMap.put("advVideoServices.password",
				WMMUtil.getPropertyValue(wmmresourceproperties,
					"advVideoServices.password", getPrefix()));
		}

		return configMap;
	}

	@Override
	public String getId()
	{
		return VVS_STORE_ID;
	}

	@Override
	public void setId(String id)
	{
		VVS_STORE_ID = id;
	}

	@Override
	public String getName()
	{
		String name = (String) getConfiguration().get("advVideoServices.name");
		// A null or empty name falls back to the store id; getDescription does the same with its
		// description.
		return (StringUtil.isEmpty(name)) ? getId() : name;
	}

	@Override
	public String getDescription()
	{
		String desc =
		(String) getConfiguration().get("advVideoServices.description");
		return (StringUtil.isEmpty(desc)) ? getId() : desc;
	}

	@Override
	public Map<String, ?> getSupportedArtifacts()
	{
		// Built lazily and cached per instance; the field itself is returned, so later calls hand
		// back the same map object.
		if (supportedArtifacts == null)
		{
			supportedArtifacts = new HashMap<String, String>();
			supportedArtifacts.put("wmv2Transcode.xml", "asf");
			supportedArtifacts.put("ipodHighTranscode.xml", "3g2");
			supportedArtifacts.put("ipodLowTranscode.xml", "3g2");
			// The only entry for which transcodeNewFormat also requests a second output name.
			supportedArtifacts.put("3gp_ipodHighTranscode.xml", "3g2");
			supportedArtifacts.put("iphoneLow.xml", "3g2");
			supportedArtifacts.put("wmvLow.xml", "asf");
			supportedArtifacts.put("3gp_vlq.xml", "3g2");
			supportedArtifacts.put("ipod_iphone_mq.xml", "mp4");
			supportedArtifacts.put("ipod_iphone_vlq.xml", "3g2");
			supportedArtifacts.put("wmv_vlq.xml", "asf");
		}
		return supportedArtifacts;
	}
}
