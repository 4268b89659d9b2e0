package com.garderen.ext.link.tag;

import com.garderen.as.client.common.MimetypeRegistry;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.link.tag.player.FlashPlayer;
import com.garderen.ext.link.tag.player.FlashVideoPlayer;
import com.garderen.ext.link.tag.player.QuickTimePlayer;
import com.garderen.ext.link.tag.player.RealPlayer;
import com.garderen.ext.link.tag.player.WindowsMediaPlayer;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

//Maps mime types to tag and player classes; the VgnMediaTagRenderers resource is loaded automatically on top of the defaults.
public class MediaTagRegistry
{
	// The Context Logger
	private static ContextLogger log = LoggingManager.getContextLogger(MediaTagRegistry.class.getName());
		
	/**
	 * Static fields initialize top to bottom, so this instance exists before rMap; that only works
	 * because the constructor touches neither. The static block must stay after rMap and the
	 * class-name constants, or it would run against null values.
	 */
	private static MediaTagRegistry mediaTagRegistry = new MediaTagRegistry();
	
	//Name of the generic resource holding additional renderer mappings
	public static final String MEDIA_TAG_RENDERERS_RESOURCE = "VgnMediaTagRenderers";

	//Hashmap of the mime types for video renderers.
	private static Map<String, Map<String, String>> rMap = new HashMap<String, Map<String, String>>(); //rMap (renderer Map).
	
	//Keys for the rMap, will be within the inner maps for the retrieval of content.
	private static final String TAG = "tag";
	/**
	 * Keys of each inner map; every mime type maps to exactly these three entries: tag, object
	 * player and embed player.
	 */
	private static final String OBJECT_PLAYER = "op";
	private static final String EMBED_PLAYER = "ep";
	public static final String OBJECT_TAG = "object";
	public static final String IMG_TAG = "img";
	// Tag classes
	public static final String OBJECT_TAG_CLASS = ObjectTag.class.getName();
	public static final String IMAGE_TAG_CLASS = ImageTag.class.getName();
	// Player classes
	public static final String REAL_CLASS = RealPlayer.class.getName();
	public static final String FLASH_CLASS = FlashPlayer.class.getName();
	public static final String FLASH_VIDEO_CLASS = FlashVideoPlayer.class.getName();
	public static final String WINDOWS_MEDIA_CLASS = WindowsMediaPlayer.class.getName();
	public static final String QUICKTIME_CLASS = QuickTimePlayer.class.getName();
	
	//Instantiate the map
	static {
		//Add in the various renderers for each mime type (will only occur onces)
		//Start with the audio types first, check for all supported audio types.
		//audio/aiff
		addMimeTypeRenderer("audio/aiff", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		//audio/x-mpegurl
		addMimeTypeRenderer("audio/x-mpegurl", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		//audio/x-midi
		addMimeTypeRenderer("audio/x-midi", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		//audio/mpeg
		addMimeTypeRenderer("audio/mpeg", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		//audio/mpeg3
		addMimeTypeRenderer("audio/mpeg3", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		//audio/x-pn-realaudio-plugin
		addMimeTypeRenderer("audio/x-pn-realaudio-plugin", OBJECT_TAG_CLASS, REAL_CLASS, REAL_CLASS);
		//audio/wav
		addMimeTypeRenderer("audio/wav", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		
		//File extensions require this to be separate in order to read only one mime type
		//for processing of the video content.
		//audio/x-m4a
		addMimeTypeRenderer("audio/x-m4a", OBJECT_TAG_CLASS, QUICKTIME_CLASS, QUICKTIME_CLASS);
		//audio/mp4 (also a type of m4a)
		addMimeTypeRenderer("audio/mp4", OBJECT_TAG_CLASS, QUICKTIME_CLASS, QUICKTIME_CLASS);
		
		//Image mime types
		addMimeTypeRenderer("image/gif", IMAGE_TAG_CLASS, null, null);
		// Image types have null players, so the factory never attaches a player to an ImageTag.
		addMimeTypeRenderer("image/bmp", IMAGE_TAG_CLASS, null, null);
		addMimeTypeRenderer("image/jpeg", IMAGE_TAG_CLASS, null, null);
		addMimeTypeRenderer("image/png", IMAGE_TAG_CLASS, null, null);
		
		//Supports the quicktime tiff player
		addMimeTypeRenderer("image/tiff", OBJECT_TAG_CLASS, QUICKTIME_CLASS, QUICKTIME_CLASS);
		

		//Video mime types
		addMimeTypeRenderer("video/3gpp2", OBJECT_TAG_CLASS, QUICKTIME_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/asf", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, WINDOWS_MEDIA_CLASS);
		addMimeTypeRenderer("video/avi", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/x-motion-jpeg", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/quicktime", OBJECT_TAG_CLASS, QUICKTIME_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/x-sgi-movie", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/mpeg", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/vivo", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, QUICKTIME_CLASS);
		addMimeTypeRenderer("video/x-ms-wmv", OBJECT_TAG_CLASS, WINDOWS_MEDIA_CLASS, WINDOWS_MEDIA_CLASS);
		addMimeTypeRenderer("video/x-flv", OBJECT_TAG_CLASS, FLASH_VIDEO_CLASS, FLASH_VIDEO_CLASS);
		addMimeTypeRenderer("video/mp4", OBJECT_TAG_CLASS, QUICKTIME_CLASS, QUICKTIME_CLASS);
		
		//Additional mime types
		addMimeTypeRenderer("application/vnd.rn-realmedia", OBJECT_TAG_CLASS, REAL_CLASS, REAL_CLASS);
		// The resource loaded after these defaults can replace any of them, because
		// addMimeTypeRenderer overwrites a mime type's whole entry.
		addMimeTypeRenderer("application/x-shockwave-flash", OBJECT_TAG_CLASS, FLASH_CLASS, FLASH_CLASS);
		
		//Load up the resource which will be used.
		loadResource();
	}
	
	/**
	 * Loads additional mime type mappings from the VgnMediaTagRenderers
	 * properties resource. Each value is "tagClass[,objectPlayer[,embedPlayer]]".
	 */
	private static void loadResource()
	{
		// A line such as "video/webm=TagClass, PlayerA" registers tag TagClass, object player
		// PlayerA and a null embed player; names are trimmed.
		Properties properties = new Properties();
		
		//In standalone external mode the resource is not loaded,
		//so only the default mappings are used.
		if(!ConfigUtil.StandaloneMode.isExternalMode())
		{
			try
			{
				//Fetch the properties string body from the config.
				String propertiesBody = ConfigUtil.getGenericResourceValue("Properties", MEDIA_TAG_RENDERERS_RESOURCE);
				
				//If there is a value for the resource attempt to load it.
				if(propertiesBody != null)
				{
					//Load in the properties and add each mapping to the registry
					ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propertiesBody.getBytes("UTF-8"));
					properties.load(propsBodyStream);
					
					Enumeration keys = properties.propertyNames();
					while(keys.hasMoreElements())
					{		
						String key = (String)keys.nextElement();
						String value = properties.getProperty(key);
						
						if(value != null)
						{
							String[] params = value.split(",");
							//Get the values
							//First parameter is the tag type
							String tagClass = (params.length > 0) ? params[0].trim() : null;
							if(tagClass != null)
							{
								//Second parameter is the object player
								String objectPlayer = (params.length > 1) ? params[1].trim() : null;
								//Third parameter is the embed player
								String embedPlayer = (params.length > 2) ? params[2].trim() : null;
								
								addMimeTypeRenderer(key, tagClass, objectPlayer, embedPlayer);
							}
						}
					}
				}
			}
			catch (ConfigException e)
			{
                // Errors are logged and not rethrown; the default mappings stay registered.
                if(log.isErrorEnabled()){
                	log.error("Unable to find the "+MEDIA_TAG_RENDERERS_RESOURCE+" resource", e);
                }
			}
			catch (IOException e)
			{
                if(log.isErrorEnabled()){
                	log.error("Unable to load the contents of the "+MEDIA_TAG_RENDERERS_RESOURCE+" resource", e);
                }
			}
		}

	}

	/**
	 * Adds in the mime type mapping to the existing array, this will
	 * replace any existing mime types for this element
	 * 
	 * @param contentType mime type of the video.
	 * @param tagClass the class of the tag, this is either an image tag or an object tag.
	 * @param otRendererClass Object tag renderer, this determines how the object tag will render.
	 * @param etRendererClass Embed tag renderer, this determines how the embed aspect will render.
     * 
     */
	public static void addMimeTypeRenderer(String contentType, String tagClass, String otRendererClass, String etRendererClass)
	{
		//Get a copy of our map so we can check if it already exists.
		Map<String, String> renderers = rMap.get(contentType);
		// All three entries are overwritten, so a later call with null players clears earlier
		// players rather than keeping them.
		if(renderers == null)
		{
			//Create the map if it doesn't exist.
			renderers = new HashMap<String, String>();
		}

		//Set the value of maps
		renderers.put(TAG, tagClass);
		renderers.put(OBJECT_PLAYER, otRendererClass);
		renderers.put(EMBED_PLAYER, etRendererClass);

		//Add the map into our array for later retrieval
		rMap.put(contentType, renderers);
	}
	
	/**
	 * Get the Tag Class for the given contentType
	 * 
	 * @param contentType
	 * @return the tag class name, or null if none is registered.
	 */
	public String getTagClass(String contentType)
	{
		// Null for a null or unregistered content type; the player lookups below behave the same
		// way.
		String ret = null;
		
		if(contentType != null)
		{
			//Get a copy of this array as outlined previously.
			Map<String, String> renderers = rMap.get(contentType);
			if(renderers != null)
			{
				ret = renderers.get(TAG);
			}
		}

		return ret;
	}
	
	/**
	 * Returns the object player class to be used for the given contentType.
	 * 
	 * @param contentType
	 * @return the object player class name, or null if none is registered.
	 */
	public String getObjectPlayerClass(String contentType)
	{
		String ret = null;
		
		//Make sure we have a value to search for
		if(contentType != null)
		{
			//Get a copy of this array as outlined previously.
			Map<String, String> renderers = rMap.get(contentType);
			if(renderers != null)
			{
				ret = renderers.get(OBJECT_PLAYER);
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns the embed player class, this may be null for most
	 * media types, yet is most important for assets which implement the
	 * objecttag, embedtag structure.
	 * 
	 * @param contentType
	 * @return the embed player class name, or null if none is registered.
	 */
	public String getEmbedPlayerClass(String contentType)
	{
		String ret = null;
		
		if(contentType != null)
		{
			//Get a copy of this array as outlined previously.
			Map<String, String> renderers = rMap.get(contentType);
			if(renderers != null)
			{
				ret = renderers.get(EMBED_PLAYER);
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns the tag type for the given contentType.
	 * 
	 * 
	 * @param contentType mime-type to search for
	 * @return either img or object, or null if it doesn't exist
	 */
	public String getTagType(String contentType)
	{
		String ret = null;
		
		if(contentType != null)
		{
			String tagClass = getTagClass(contentType);
			// Exact class-name match: any other tag class, such as one added by the resource,
			// gives null here.
			if(OBJECT_TAG_CLASS.equals(tagClass))
			{
				ret = OBJECT_TAG;
			}
			else if(IMAGE_TAG_CLASS.equals(tagClass))
			{
				ret = IMG_TAG;
			}
		}
		
		return ret;
	}
	
	/**
	 * Utilize the filepath to get the contentType to be used, the path should
	 * have a supported file extension within it. 
	 * 
	 * 
	 * @param filePath either relative or full path to search by the file extension for
	 * @return either img or object, or null if it doesn't exist
	 */
	public String getTagTypeByFilePath(String filePath)
	{
		String ret = null;
		
		if(filePath == null)return ret;
		
		String contentType = MimetypeRegistry.getInstance().getContentType(filePath);
		ret = getTagType(contentType);
		
		return ret;
	}
	
	/**
	 * Fetch the instance of the MediaTagRegistry and its associated methods.
	 * 
	 * @return the shared registry instance.
	 */
	public static MediaTagRegistry getInstance()
	{
		return mediaTagRegistry;
	}
}
