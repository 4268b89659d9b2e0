/*
 * Builds HTML media markup, or an unrendered tag object, for a raw source string or a stored media
 * item. The content type comes from the source path through MimetypeRegistry. MediaTagRegistry
 * maps that type to a tag class name and to optional object and embed player class names, and each
 * is loaded by reflection. When an object player resolves and the tag is an ObjectTag, the player
 * is attached, and if an embed player also resolves, a nested EmbedTag with the same source is
 * added. The getMediaWrapperTag variants copy width, height and alt text from the managed object
 * onto the tag and render it, but for advanced video they return embed code from a remote REST
 * call instead.
 */
package com.garderen.ext.link.tag;

import com.elementn.vidavee.api.rest.client.ClientManager;
import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.IThumbnailResolver;
import com.garderen.as.client.common.wrapper.ManagedObjectResolver;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.link.tag.player.MediaPlayer;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.advancedvideo.EmbedCodeResponse;
import com.garderen.wmm.video.model.advancedvideo.GenericRestClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaTagFactory {
	private static final ContextLogger logger = ContextLogger.getLogger(
			MediaTagFactory.class.getName());
	
	/**
	 * Returns an unrendered tag, or null when source is null, no tag class is registered for the
	 * derived content type, or the registered class does not implement IMediaTag.
	 */
	public static IMediaTag getMediaTag(String source) throws ApplicationException {
		IMediaTag ret = null;
		if (source != null) {
			String contentType=null;
			try {
				URL url = new URL(source);
				contentType = MimetypeRegistry.getInstance().getContentType(url.getPath());
			}
			catch (MalformedURLException ignore){
				contentType= MimetypeRegistry.getInstance().getContentType(source);
			}
			
			String mediaTagClassName = MediaTagRegistry.getInstance().getTagClass(contentType);
			if (mediaTagClassName!= null) {
				try {
					Class mediaTagClass = Class.forName(mediaTagClassName);
					// Returning null here avoids the ClassCastException that casting a registry
					// entry of the wrong class would throw.
					if (!IMediaTag.class.isAssignableFrom(mediaTagClass)) {
						return ret;
					}
					// newInstance needs an accessible no-argument constructor; the two reflection
					// failures this can raise are wrapped as ApplicationException below.
					IMediaTag mediaTag = (IMediaTag) mediaTagClass.newInstance();
					mediaTag.setSource(source);
					mediaTag.setType(contentType);
					// A player class name that does not implement MediaPlayer gives null from
					// getMediaPlayer, so the tag is returned without a player, as is any tag that
					// is not an ObjectTag.
					MediaPlayer objectPlayer = getMediaPlayer(MediaTagRegistry.getInstance().getObjectPlayerClass(contentType));
					if (objectPlayer == null || !(mediaTag instanceof ObjectTag)) {
						return mediaTag;
					}
					ObjectTag objectTag = (ObjectTag) mediaTag;
					objectTag.setPlayer(objectPlayer);
					MediaPlayer embedPlayer = getMediaPlayer(MediaTagRegistry.getInstance().getEmbedPlayerClass(contentType));
					if (embedPlayer == null) {
						return objectTag;
					}
					// The embed tag reuses the object tag's source, so both elements point at the
					// same media.
					EmbedTag embedTag = new EmbedTag();
					embedTag.setSource(source);
					embedTag.setPlayer(embedPlayer);
					objectTag.setEmbedTag(embedTag);
					return objectTag;
				}
				catch (ClassNotFoundException classNotFoundException) {
					throw ApplicationException.getOne(MediaTagFactory.class, classNotFoundException);
				}
				catch (InstantiationException instantiationException) {
					throw ApplicationException.getOne(MediaTagFactory.class, instantiationException);
				}
				catch (IllegalAccessException illegalAccessException) {
					throw ApplicationException.getOne(MediaTagFactory.class, illegalAccessException);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Same as the two-argument form with image timestamps turned off.
	 */
	public static String getMediaWrapperTag(String mediaItemId) throws AuthorizationException, ValidationException, ApplicationException {
		return getMediaWrapperTag(mediaItemId, false);
	}
	
	/**
	 * Returns null for a null or non-GUID id, localized message 41 when no wrapped file or no tag
	 * class is found, and otherwise rendered markup or remote embed code.
	 */
	public static String getMediaWrapperTag(String mediaItemId, boolean imgTimestamp) throws AuthorizationException, ValidationException, ApplicationException {
		String ret = null;
		if (mediaItemId != null && GUID.isValid(mediaItemId)) {
			WrappedFile wf = FileWrapperManager.getInstance().getWrappedFile(WrappedFileType.MEDIA, mediaItemId);
			if (wf != null) {
				String source = wf.getSource();
				// Unlike getMediaTag, the wrapped file's source string is looked up whole, without
				// URL parsing.
				String contentType = MimetypeRegistry.getInstance().getContentType(source);
				String mediaTagClassName = MediaTagRegistry.getInstance().getTagClass(contentType);
				if (mediaTagClassName != null) {
					try {
						Class mediaTagClass = Class.forName(mediaTagClassName);
						if (!IMediaTag.class.isAssignableFrom(mediaTagClass)) {
							return ret;
						}
						IMediaTag mediaTag = (IMediaTag) mediaTagClass.newInstance();
						mediaTag.setSource(source);
						mediaTag.setType(contentType);
						IThumbnailResolver resolver = wf.getThumbnailResolver();
						String width = null;
						String height = null;
						String alt= null;
						
						// Dimensions and alt text are only read through a ManagedObjectResolver;
						// any other resolver, or none, leaves them null, so the tag renders
						// without them.
						if(resolver != null && (resolver instanceof ManagedObjectResolver)){
							ManagedObjectResolver wmmResolver = (ManagedObjectResolver)resolver;
							ManagedObject mo = wmmResolver.getManagedObject();
							
							if(mo!=null && WMMUtil.isWMMContentInstance(mo)){
								Object widthVal = mo.getAttributeValue("WIDTH");
								Object heightVal = mo.getAttributeValue("HEIGHT");
								// When StringUtil.isEmpty reports the value empty, width stays
								// null, so no width is set on the tag or sent to the remote call.
								if (!StringUtil.isEmpty(widthVal)) {
									width=widthVal.toString();
								}
								if (!StringUtil.isEmpty(heightVal)) {
									height=heightVal.toString();
								}	
								alt = (String)mo.getAttributeValue("ALTTEXT");
							}
							
							// This branch never reaches the tag built above: it returns a message
							// or the remote embed code instead of rendered markup.
							if(mo!=null && (mo instanceof ContentInstance) && WMMUtil.isAdvancedVideo((ContentInstance)mo)){
								String systemStatus = (String) mo.getAttributeValue("SYSTEMSTATUS");
								// Any SYSTEMSTATUS other than exactly "ready", including null,
								// yields message 41.
								if(! "ready".equals(systemStatus)){
									if (logger.isDebugEnabled()) {
										logger.debug("The status for the advanced video is not found to be ready");
									}
									MsgObject msgObj = WMMMsg.getMsgObject("41");
									return msgObj.localize();
								}
								String storeId = WMMUtil.getStoreId((ContentInstance)mo);
								String prefix = WMMUtil.getPrefix((ContentInstance)mo);
								// Only store id "otvsstore" is served; any other store, including
								// null, yields message 40.
								if(!"otvsstore".equals(storeId)){
									if (logger.isDebugEnabled()) {
										logger.debug("The store for the advanced video is not found to be a vidavee media store");
									}
									MsgObject msgObj = WMMMsg.getMsgObject("40");
									return msgObj.localize();
								}
								String dockey = (String) mo.getAttributeValue("REMOTEID");
								// For example, WIDTH 640 with no HEIGHT sends dockey from
								// REMOTEID, style "html" and width "640", with no height
								// parameter.
								Map<String, String> params = new HashMap<String, String>();
								params.put("dockey", dockey);
								params.put("style", "html");
								if (width != null) {
									params.put("width", width);
								}
								if (height != null) {
									params.put("height", height);
								}
								
								// Failures in client lookup, the request or response parsing are
								// all wrapped as ApplicationException.
								try {
									ClientManager clientManager = AdvancedVideoUtil.getClientManager(prefix);
									String response = clientManager.execute(new GenericRestClient("/assets/GetDetailsAssetEmbedCode",false), params);
									EmbedCodeResponse ecr = new  EmbedCodeResponse(response);
									return ecr.getEmbedCode();
								} catch (Exception e) {
									throw ApplicationException.getOne(MediaTagFactory.class,e);
								}
							}
						}
						// Setters are called only for known values, so missing ones leave the
						// tag's own defaults in place.
						if (height != null) {
							mediaTag.setHeight(height);
						}
						if (width != null) {
							mediaTag.setWidth(width);
						}
						if (alt != null) {
							mediaTag.setAttribute("alttext", alt);
						}
						MediaPlayer objectPlayer = getMediaPlayer(MediaTagRegistry.getInstance().getObjectPlayerClass(contentType));
						if (objectPlayer == null || !(mediaTag instanceof ObjectTag)) {
							// The timestamp flag applies only on this non-object path and only to
							// an ImageTag; object tags ignore imgTimestamp.
							if(mediaTag instanceof ImageTag && imgTimestamp){
								((ImageTag)mediaTag).setTimestamp(true);
							}
							return mediaTag.render();
						}
						ObjectTag objectTag = (ObjectTag) mediaTag;
						objectTag.setPlayer(objectPlayer);
						MediaPlayer embedPlayer = getMediaPlayer(MediaTagRegistry.getInstance().getEmbedPlayerClass(contentType));
						if (embedPlayer == null) {
							return objectTag.render();
						}
						EmbedTag embedTag = new EmbedTag();
						embedTag.setSource(source);
						embedTag.setPlayer(embedPlayer);
						objectTag.setEmbedTag(embedTag);
						return objectTag.render();
					}
					catch (ClassNotFoundException classNotFoundException) {
						throw ApplicationException.getOne(MediaTagFactory.class, classNotFoundException);
					}
					catch (InstantiationException instantiationException) {
						throw ApplicationException.getOne(MediaTagFactory.class, instantiationException);
					}
					catch (IllegalAccessException illegalAccessException) {
						throw ApplicationException.getOne(MediaTagFactory.class, illegalAccessException);
					}	
				}
				// Reached when no tag class is registered for the content type.
				MsgObject msgObj = WMMMsg.getMsgObject("41");
				return msgObj.localize();
			}
			MsgObject msgObj = WMMMsg.getMsgObject("41");
			return msgObj.localize();
		}
		return ret;
	}
	
	/**
	 * Same as the three-argument form with image timestamps turned off.
	 */
	public static String getMediaWrapperTag(String mediaItemId , String mediaFormat) throws AuthorizationException, ValidationException, ApplicationException {
		return getMediaWrapperTag(mediaItemId, mediaFormat, false);
	}
	
	/**
	 * Resolves the item by content management id; returns null when the id is invalid or the
	 * object is missing or not a WMM content instance, and mediaFormat chooses between the source
	 * and a derived format.
	 */
	public static String getMediaWrapperTag(String mediaItemId , String mediaFormat, boolean imgTimestamp) throws AuthorizationException, ValidationException, ApplicationException {
		String ret = null;
		if (ContentUtil.isValidWEMObjectId(mediaItemId)) {
			ManagedObjectVCMRef mediaItemVcmRef = new ManagedObjectVCMRef(mediaItemId);
			ManagedObject  mo = ManagedObject.findByContentManagementId(mediaItemVcmRef);
			
			if(mo!=null && WMMUtil.isWMMContentInstance(mo)){
				/*use the source path, or the source url when no path is present*/
				String sourceFormatPath = (String) mo.getAttributeValue("SOURCEPATH");
				String sourceFormatType = null;
				String source = null;
				// SOURCEPATH is preferred and mapped through the static file source; SOURCEURL is
				// the fallback and is used as the source unchanged.
				if(sourceFormatPath == null){
					sourceFormatPath = (String) mo.getAttributeValue("SOURCEURL");
					source = sourceFormatPath;
				}
				else{
					source = FileWrapperManager.getInstance().getStaticFileSource(sourceFormatPath);
				}
				if(sourceFormatPath != null){
					// If WMMUtil.getFileName gives "clip.mp4", the source format label is "Source
					// [clip.mp4]", which is what mediaFormat is compared against below.
					sourceFormatType = "Source ["+WMMUtil.getFileName(sourceFormatPath)+"]";
				}
				// An empty mediaFormat defaults to the source label, so the source branch is
				// taken.
				if(com.garderen.as.common.util.StringUtil.isEmpty(mediaFormat)){
					mediaFormat =  "Source ["+WMMUtil.getFileName(sourceFormatPath)+"]";
				}
				String width = null;
				String height = null;
				String alt= null;
				
				Object widthVal = null;
				Object heightVal = null;
				/*for src formats get attributes */
				if(mediaFormat.equals(sourceFormatType)){
					widthVal = mo.getAttributeValue("WIDTH");
					heightVal = mo.getAttributeValue("HEIGHT");
					alt = (String)mo.getAttributeValue("ALTTEXT");
				}
				else{
					/*to get the attributes of derived formats read the formats property of 
					 * the media asset and then find the entry whose format type matches
					 */
					Map<String,Object> uniqueFormatsMap =  WMMUtil.getUniqueFormatsMap(mediaItemVcmRef, false);
					Object formatsList = uniqueFormatsMap.get("formats");
					if(List.class.isInstance(formatsList)){
						List<Object> formats = (List)formatsList;
						if(formats.size()>0){
							for(Object format : formats){
								if(Map.class.isInstance(format)){
									Map<String,Object> formatMap = (Map)format;
									if(mediaFormat.equals(formatMap.get("formattype"))){
										source = (String)formatMap.get("file");
										widthVal = formatMap.get("width");
										heightVal =  formatMap.get("height");
										break;
									}
								}
							}
						}
					}
				}
				
				if (!com.garderen.util.StringUtil.isEmpty(widthVal)) {
					width=widthVal.toString();
				}
				if (!com.garderen.util.StringUtil.isEmpty(heightVal)) {
					height=heightVal.toString();
				}
				// The content type, and so the tag class and players, always come from the source
				// path, even when a derived format's file is rendered.
				String contentType = MimetypeRegistry.getInstance().getContentType(sourceFormatPath);
				String mediaTagClassName = MediaTagRegistry.getInstance().getTagClass(contentType);
				if (mediaTagClassName != null) {
					try {
						Class mediaTagClass = Class.forName(mediaTagClassName);
						if (!IMediaTag.class.isAssignableFrom(mediaTagClass)) {
							return ret;
						}
						IMediaTag mediaTag = (IMediaTag) mediaTagClass.newInstance();
						/*Set the source and content type*/
						mediaTag.setSource(source);
						mediaTag.setType(contentType);
						
						// Unlike the GUID variant, the advanced video check runs on the object
						// directly, and the width and height sent may come from a derived format
						// entry.
						if((mo instanceof ContentInstance)&& WMMUtil.isAdvancedVideo((ContentInstance)mo)){
							String systemStatus = (String) mo.getAttributeValue("SYSTEMSTATUS");
							if(! "ready".equals(systemStatus)){
								if (logger.isDebugEnabled()) {
									logger.debug("The status for the advanced video is not found to be ready");
								}
								MsgObject msgObj = WMMMsg.getMsgObject("41");
								return msgObj.localize();
							}
							String storeId = WMMUtil.getStoreId((ContentInstance)mo);
							String prefix = WMMUtil.getPrefix((ContentInstance)mo);
							if(!"otvsstore".equals(storeId)){
								if (logger.isDebugEnabled()) {
									logger.debug("The store for the advanced video is not found to be a vidavee media store");
								}
								MsgObject msgObj = WMMMsg.getMsgObject("40");
								return msgObj.localize();
							}
							String dockey = (String) mo.getAttributeValue("REMOTEID");
							Map<String, String> params = new HashMap<String, String>();
							params.put("dockey", dockey);
							params.put("style", "html");
							if (width != null) {
								params.put("width", width);
							}
							if (height != null) {
								params.put("height", height);
							}
							
							try {
								ClientManager clientManager = AdvancedVideoUtil.getClientManager(prefix);
								String response = clientManager.execute(new GenericRestClient("/assets/GetDetailsAssetEmbedCode",false), params);
								EmbedCodeResponse ecr = new  EmbedCodeResponse(response);
								return ecr.getEmbedCode();
							} catch (Exception e) {
								// Logged at debug level before being wrapped, so the cause stays
								// visible even if callers drop the wrapped exception.
								if (logger.isDebugEnabled()) {
									logger.debug("Error while resolving WMM media asset", e);
						    	}
								throw ApplicationException.getOne(MediaTagFactory.class,e);
							}
						}
						else {
							// Same tag assembly as the GUID variant, but the source may be a
							// derived format's file.
							if (height != null) {
								mediaTag.setHeight(height);
							}
							if (width != null) {
								mediaTag.setWidth(width);
							}
							if (alt != null) {
								mediaTag.setAttribute("alttext", alt);
							}
							MediaPlayer objectPlayer = getMediaPlayer(MediaTagRegistry.getInstance().getObjectPlayerClass(contentType));
							if (objectPlayer == null || !(mediaTag instanceof ObjectTag)) {
								if(mediaTag instanceof ImageTag && imgTimestamp){
									((ImageTag)mediaTag).setTimestamp(true);
								}
								return mediaTag.render();
							}
							ObjectTag objectTag = (ObjectTag) mediaTag;
							objectTag.setPlayer(objectPlayer);
							MediaPlayer embedPlayer = getMediaPlayer(MediaTagRegistry.getInstance().getEmbedPlayerClass(contentType));
							if (embedPlayer == null) {
								return objectTag.render();
							}
							EmbedTag embedTag = new EmbedTag();
							embedTag.setSource(source);
							embedTag.setPlayer(embedPlayer);
							objectTag.setEmbedTag(embedTag);
							return objectTag.render();
						}
						
					}
					catch (ClassNotFoundException classNotFoundException) {
						if (logger.isDebugEnabled()) {
							logger.debug("Error while resolving WMM media asset", classNotFoundException);
				    	}
						throw ApplicationException.getOne(MediaTagFactory.class, classNotFoundException);
					}
					catch (InstantiationException instantiationException) {
						if (logger.isDebugEnabled()) {
							logger.debug("Error while resolving WMM media asset", instantiationException);
				    	}
						throw ApplicationException.getOne(MediaTagFactory.class, instantiationException);
					}
					catch (IllegalAccessException illegalAccessException) {
						if (logger.isDebugEnabled()) {
							logger.debug("Error while resolving WMM media asset", illegalAccessException);
				    	}
						throw ApplicationException.getOne(MediaTagFactory.class, illegalAccessException);
					}	
				}
				MsgObject msgObj = WMMMsg.getMsgObject("41");
				return msgObj.localize();
			}
		}
		return ret;
	}
	
	/**
	 * Builds an ObjectTag directly from the given players with no registry lookup; a null source
	 * gives an empty ObjectTag, and the embed player is only used when an object player is also
	 * given.
	 */
	public static ObjectTag getObjectTag(String source, MediaPlayer objectPlayer, MediaPlayer embedPlayer) {
		ObjectTag objectTag = new ObjectTag();
		if (source != null) {
			objectTag.setSource(source);
			objectTag.setType(MimetypeRegistry.getInstance().getContentType(source));
			if (objectPlayer != null) {
				objectTag.setPlayer(objectPlayer);
				if (embedPlayer != null) {
					EmbedTag embedTag = new EmbedTag();
					embedTag.setSource(source);
					embedTag.setPlayer(embedPlayer);
					objectTag.setEmbedTag(embedTag);
				}
			}
		}
		return objectTag;
	}
	
	/**
	 * Creates a new player per call; returns null for a null name or a class that does not
	 * implement MediaPlayer, and wraps reflection failures as ApplicationException.
	 */
	public static MediaPlayer getMediaPlayer(String mediaPlayerClassName) throws ApplicationException {
		MediaPlayer ret = null;
		if (mediaPlayerClassName != null) {
			try {
				Class mediaPlayerClass = Class.forName(mediaPlayerClassName);
				if (MediaPlayer.class.isAssignableFrom(mediaPlayerClass)) {
					ret = (MediaPlayer) mediaPlayerClass.newInstance();
				}
			}
			catch (ClassNotFoundException classNotFoundException) {
				throw ApplicationException.getOne(MediaTagFactory.class, classNotFoundException);
			}
			catch (InstantiationException instantiationException) {
				throw ApplicationException.getOne(MediaTagFactory.class, instantiationException);
			}
			catch (IllegalAccessException illegalAccessException) {
				throw ApplicationException.getOne(MediaTagFactory.class, illegalAccessException);
			}
		}
		return ret;
	}
}
