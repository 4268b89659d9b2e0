package com.garderen.ext.link.tag;

import com.elementn.vidavee.api.rest.client.ClientManager;
import com.garderen.as.client.common.MimetypeRegistry;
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
import com.garderen.util.GUID;
import com.garderen.wmm.util.AdvancedVideoUtil;
import com.garderen.wmm.util.WMMUtil;
import com.garderen.wmm.video.model.advancedvideo.EmbedCodeResponse;
import com.garderen.wmm.video.model.advancedvideo.GenericRestClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

//Builds image and object tags for media sources.
public class MediaTagFactory
{
	/**
	 * Generates a media tag given the proper source, this will 
	 * guess the contentType of the file for creating the tag.
	 * 
	 * @param source the source of the media file.
	 * @return the generated tag, either an image tag or an object tag.
	 * @throws ApplicationException if there is a reflection problem.
	 */
	public static IMediaTag getMediaTag(String source) 
	throws ApplicationException
	{
		// Stays null when the source is null, no tag class is registered for its type, or the
		// class does not implement IMediaTag.
		IMediaTag ret = null;
		
		//Make certain we have a valid source
		if(source != null)
		{
			//Get the content type of the file, which helps with the other mimetypes part and tag type.
			String contentType;
			try 
			{
				//If a possible URL was passed attempt to utilize its path for resolving the contentType
				URL url = new URL(source);
				contentType = MimetypeRegistry.getInstance().getContentType(url.getPath());
			} 
			// Otherwise see if we can resolve from the source itself.
			catch (MalformedURLException ignore) 
			{
				// Relative paths and bare file names are not URLs and are resolved as given.
				contentType = MimetypeRegistry.getInstance().getContentType(source);
			}

			//Get the media tag class to load
			String mediaTagClassName = MediaTagRegistry.getInstance().getTagClass(contentType);
			
			if(mediaTagClassName != null)
			{
				try
				{
					Class mediaTagClass = Class.forName(mediaTagClassName);
					//While this should be verified via the Registry, this is for deeper inspection
					//in case something fails. This can be of the types ImageTag or ObjectTag
					if(IMediaTag.class.isAssignableFrom(mediaTagClass))
					{
						// The registered class needs an accessible no-argument constructor;
						// otherwise the reflection exception is rethrown as ApplicationException
						// below.
						IMediaTag mediaTag = (IMediaTag)mediaTagClass.newInstance();
						
						//Set the source and type for the image or object tag
						mediaTag.setSource(source);
						mediaTag.setType(contentType);
						
						//Attempt to add in an object player
						String objectPlayerClassName = MediaTagRegistry.getInstance().getObjectPlayerClass(contentType);
						MediaPlayer objectPlayer = getMediaPlayer(objectPlayerClassName);
						// Image types register no players, so only ObjectTags get players here.
						if(objectPlayer != null  && mediaTag instanceof ObjectTag)
						{
							ObjectTag objectTag = (ObjectTag)mediaTag;
							objectTag.setPlayer(objectPlayer);
							
							//Attempt to add in an embed player
							String embedPlayerClassName = MediaTagRegistry.getInstance().getEmbedPlayerClass(contentType);
							MediaPlayer embedPlayer = getMediaPlayer(embedPlayerClassName);
							if(embedPlayer != null){
								EmbedTag embedTag = new EmbedTag();
								embedTag.setSource(source);
								embedTag.setPlayer(embedPlayer);
								objectTag.setEmbedTag(embedTag);
							}
							else{
								// Without an embed player the object tag is returned with
								// only its object player.
								return mediaTag;
							}							
						}
						
						ret = mediaTag;
					}
				}
				catch (ClassNotFoundException e)
				{
					// Reflection failures become ApplicationException; a class that merely does
					// not implement IMediaTag gives null instead.
					throw ApplicationException.getOne(MediaTagFactory.class, e);
				}
				catch (InstantiationException e)
				{
					throw ApplicationException.getOne(MediaTagFactory.class, e);
				}
				catch (IllegalAccessException e)
				{
					throw ApplicationException.getOne(MediaTagFactory.class, e);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Generates a wrapped media asset tag. This is the same as 
	 * <code>getMediaWrapperTag(mediaItemId, false);</code>
	 * 
	 * @param mediaItemId the ID of the media asset.
	 * @return the generated tag, either an image tag or an object tag.
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public static String getMediaWrapperTag(String mediaItemId) 
	throws AuthorizationException, ValidationException, ApplicationException
	{			
		return getMediaWrapperTag(mediaItemId, false);
	}
	
	/**
	 * Generates a wrapped media asset tag. If the asset's thumbnail resolves to a
	 * managed object, its width, height and alt text are applied; a ready advanced
	 * video returns the embed code from the video store instead.
	 * 
	 * @param mediaItemId the ID of the media asset; null is returned if it is not a valid GUID.
	 * @param enableTimestamp if set to true, it will concatenate the timestamp
	 * to the source of an image tag.
	 * @return the generated tag, either an image tag or an object tag.
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public static String getMediaWrapperTag(String mediaItemId, boolean enableTimestamp) 
	throws AuthorizationException, ValidationException, ApplicationException
	{			
		// Null for an invalid GUID, a missing wrapped file or an unregistered content type.
		String ret = null;

		//Make certain we have a proper value
		if(mediaItemId != null && GUID.isValid(mediaItemId))
		{
			//this should always be in this block, but lets be safe
			WrappedFile wf = FileWrapperManager.getInstance().getWrappedFile(WrappedFileType.MEDIA, mediaItemId);
			
			if(wf != null)
			{
				String source = wf.getSource();
				
				//Attempt to resolve the contenttype from the source.
				String contentType = MimetypeRegistry.getInstance().getContentType(source);
				
				//This provides the mapping of what handles what
				//Get the media tag class to load
				String mediaTagClassName = MediaTagRegistry.getInstance().getTagClass(contentType);
				
				if(mediaTagClassName != null)
				{
					try
					{
						Class mediaTagClass = Class.forName(mediaTagClassName);
						//While this should be verified via the Registry, this is for deeper inspection
						//in case something fails. This can be of the types ImageTag or ObjectTag
						if(IMediaTag.class.isAssignableFrom(mediaTagClass))
						{
							IMediaTag mediaTag = (IMediaTag)mediaTagClass.newInstance();

							//Set the source and type for the image or object tag
							mediaTag.setSource(source);
							mediaTag.setType(contentType);
							
							//Attempt to resolve the thumbnail of the wrapped file
							IThumbnailResolver resolver = wf.getThumbnailResolver();
							String width = null;
							String height = null;
							String alt = null;
							if(resolver != null && resolver instanceof ManagedObjectResolver)
							{
								ManagedObjectResolver wmmResolver =  (ManagedObjectResolver) resolver;
								ManagedObject mo = wmmResolver.getManagedObject();
								if(mo != null && WMMUtil.isWMMContentInstance(mo))
								{
									// Only WMM content instances supply width, height and alt
									// text; otherwise they stay null and are not applied.
									width = (String) mo.getAttributeValue("WIDTH");
									height = (String) mo.getAttributeValue("HEIGHT");
									alt = (String) mo.getAttributeValue("ALTTEXT");
								}
								// Check Advanced Video
								if ((mo != null) && (mo instanceof ContentInstance) && WMMUtil.isAdvancedVideo((ContentInstance) mo)) {

									String systemStatus = (String) mo.getAttributeValue("SYSTEMSTATUS");
									// Any other status, or a store other than otvsstore, falls
									// through to normal tag rendering.
									if ("ready".equals(systemStatus)) {

										String storeId = WMMUtil.getStoreId((ContentInstance) mo);
										String prefix = WMMUtil.getPrefix((ContentInstance) mo);
										if ("otvsstore".equals(storeId)) {

											String dockey = (String) mo.getAttributeValue("REMOTEID");
											Map<String, String> params = new HashMap<String, String>();
											params.put("dockey", dockey);
											params.put("style", "html");
											// Width and height are sent only when known; otherwise
											// the request carries just dockey and style.
											if (width != null) {
												params.put("width", width);
											}
											if (height != null) {
												params.put("height", height);
											}

											try {
												ClientManager clientManager = AdvancedVideoUtil.getClientManager(prefix);
												String response = clientManager.execute(
														new GenericRestClient(
																"/assets/GetDetailsAssetEmbedCode",
																false),
														params);
												EmbedCodeResponse ecr = new EmbedCodeResponse(response);
												// The remote embed code is returned as is; no tag is
												// built and enableTimestamp has no effect.
												return ecr.getEmbedCode();
											} catch (Exception e) {
												// Any failure of the remote call or of parsing its
												// response surfaces as ApplicationException.
												throw ApplicationException.getOne(MediaTagFactory.class, e);
											}
										}
									}
								}
							}

							//Set the height / width / alt of the asset
							if(height != null) mediaTag.setHeight(height);
							if(width != null) mediaTag.setWidth(width);
							// Stored under "alttext" rather than through setAltText, so an
							// ImageTag writes it as an alttext attribute next to its own alt.
							if(alt != null) mediaTag.setAttribute("alttext", alt);

							//Attempt to add in an object player
							String objectPlayerClassName = MediaTagRegistry.getInstance().getObjectPlayerClass(contentType);
							MediaPlayer objectPlayer = getMediaPlayer(objectPlayerClassName);
							if(objectPlayer != null  && mediaTag instanceof ObjectTag)
							{
								ObjectTag objectTag = (ObjectTag)mediaTag;
								objectTag.setPlayer(objectPlayer);
							
								//Attempt to add in an embed player
								String embedPlayerClassName = MediaTagRegistry.getInstance().getEmbedPlayerClass(contentType);
								MediaPlayer embedPlayer = getMediaPlayer(embedPlayerClassName);
								if(embedPlayer != null)
								{
									//Attempt to add in the embed tag to the player.
									EmbedTag embedTag = new EmbedTag();
									embedTag.setSource(source);
									embedTag.setPlayer(embedPlayer);
									objectTag.setEmbedTag(embedTag);
									
									ret = objectTag.render();
								}
								else{
									// As in getMediaTag, without an embed player the object
									// tag is rendered with only its object player.
									return objectTag.render();
								}
							}
							//Otherwise simply render
							else
							{
								// The timestamp applies only to images rendered here; object tags
								// never get one.
								if(mediaTag instanceof ImageTag && enableTimestamp)
								{
									((ImageTag)mediaTag).setTimestamp(true);
								}
								ret = mediaTag.render();
							}
						}
					}
					catch (ClassNotFoundException e)
					{
						throw ApplicationException.getOne(MediaTagFactory.class, e);
					}
					catch (InstantiationException e)
					{
						throw ApplicationException.getOne(MediaTagFactory.class, e);
					}
					catch (IllegalAccessException e)
					{
						throw ApplicationException.getOne(MediaTagFactory.class, e);
					}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Create an ObjectTag
	 * 
	 * @param source source of the tag; if null, an empty object tag is returned.
	 * @param objectPlayer player for the object, can be null.
	 * @param embedPlayer player for the embedded element of the tag, used only with an object player.
	 * @return object tag used for support of embedded players.
	 */
	public static ObjectTag getObjectTag(String source, MediaPlayer objectPlayer, MediaPlayer embedPlayer)
	{	
		// Always returns a tag, empty when source is null; an embed tag is added only together
		// with an object player.
		ObjectTag objectTag = new ObjectTag();
		
		//Source cannot be null.
		if(source != null)
		{
			//Set the source and type of our tag
			objectTag.setSource(source);
			objectTag.setType(MimetypeRegistry.getInstance().getContentType(source));
			
			if(objectPlayer != null)
			{
				//Set in the object player for the object tag
				objectTag.setPlayer(objectPlayer);
				
				if(embedPlayer != null)
				{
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
	 * Instantiates the media player class with the given name.
	 * @param mediaPlayerClassName name of the media player class to load.
	 * @return the media player, or null if the name is null or the class is not a MediaPlayer.
	 * @throws ApplicationException if there is a reflection problem.
	 */
	public static MediaPlayer getMediaPlayer(String mediaPlayerClassName) 
	throws ApplicationException
	{
		// Null for a null name or a class that is not a MediaPlayer; load failures are thrown as
		// ApplicationException.
		MediaPlayer ret = null;
		
		//Lets make certain we have a media player class to work with
		if(mediaPlayerClassName != null)
		{
			try
			{
				Class mediaPlayerClass = Class.forName(mediaPlayerClassName);
				if(MediaPlayer.class.isAssignableFrom(mediaPlayerClass))
				{
					ret = (MediaPlayer)mediaPlayerClass.newInstance();
				}
			}
			catch (ClassNotFoundException e)
			{
				throw ApplicationException.getOne(MediaTagFactory.class, e);
			}
			catch (InstantiationException e)
			{
				throw ApplicationException.getOne(MediaTagFactory.class, e);
			}
			catch (IllegalAccessException e)
			{
				throw ApplicationException.getOne(MediaTagFactory.class, e);
			}
		}

		return ret;
	}
		
}
