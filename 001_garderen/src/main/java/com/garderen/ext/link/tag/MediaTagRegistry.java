/*
 * Maps each MIME content type to three class names: the tag class that renders a media asset, and
 * the player classes for its object and embed forms. A static initializer fills one shared static
 * map with built-in defaults and then merges entries from the VgnMediaTagRenderers properties
 * resource, which replace the defaults for the same type. Lookups go through the singleton from
 * getInstance, whose getters all read that shared map. getTagTypeByFilePath first turns a file
 * path into a content type and then reduces the tag class to an element name.
 */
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

/**
 * This class registers mime types with the tag and player classes needed to render them for assets. It also uses the VgnMediaTagRenderers resource to load custom values.
 */

public class MediaTagRegistry {
    private static ContextLogger log = LoggingManager.getContextLogger(MediaTagRegistry.class.getName());
    /**
     * Created while the static fields initialize; the instance holds no state of its own, so every
     * getter reads the static map.
     */
    private static MediaTagRegistry mediaTagRegistry = new MediaTagRegistry();
    
    public static final String MEDIA_TAG_RENDERERS_RESOURCE = "VgnMediaTagRenderers";

    /**
     * Outer key is the exact content type string, matched case-sensitively, and the inner map
     * holds the three keys below. This field must stay declared above the static block, because
     * static initializers run in source order and the block's calls would otherwise find it null.
     */
    private static Map<String, Map<String, String>> rMap = new HashMap<String, Map<String,String>>();
    
    /**
     * Keys of each inner map: tag class, object player class and embed player class. Image and
     * native HTML5 types store null for both players.
     */
    private static final String TAG = "tag";
    private static final String OBJECT_PLAYER = "op";
    private static final String EMBED_PLAYER = "ep";
    
    
    /**
     * Element names returned by getTagType; only object and img are ever returned there, never
     * audio or video.
     */
    public static final String OBJECT_TAG = "object";
    public static final String IMG_TAG = "img";
    public static final String VIDEO_TAG = "video";
    public static final String AUDIO_TAG = "audio";

    /**
     * Fully qualified class names, compared with equals in getTagType, so a custom class
     * registered under another name is not recognised as an object or image tag.
     */
    public static final String OBJECT_TAG_CLASS = ObjectTag.class.getName();
    public static final String AUDIO_TAG_CLASS = AudioTag.class.getName();
    public static final String VIDEO_TAG_CLASS = VideoTag.class.getName();
    public static final String IMAGE_TAG_CLASS = ImageTag.class.getName();
    public static final String REAL_CLASS = RealPlayer.class.getName();
    public static final String FLASH_CLASS = FlashPlayer.class.getName();
    public static final String FLASH_VIDEO_CLASS = FlashVideoPlayer.class.getName();
    public static final String WINDOWS_MEDIA_CLASS = WindowsMediaPlayer.class.getName();
    public static final String QUICKTIME_CLASS = QuickTimePlayer.class.getName();
    
    static {
        //Mime type to tag rendering class
        addMimeTypeRenderer("audio/aiff",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/x-mpequrl",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/x-midi",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/mpeg",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/mpeg3",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/x-pn-realaudio-plugin",OBJECT_TAG_CLASS,REAL_CLASS,REAL_CLASS);
        addMimeTypeRenderer("audio/wav",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/x-m4a",OBJECT_TAG_CLASS,QUICKTIME_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("audio/mp4",OBJECT_TAG_CLASS,QUICKTIME_CLASS,QUICKTIME_CLASS);
        // HTML5 native support
        addMimeTypeRenderer("audio/ogg",AUDIO_TAG_CLASS,null,null);

        
        // Browser-native image types need no player, so both player entries stay null; TIFF
        // instead goes through an object tag with a player.
        addMimeTypeRenderer("image/gif",IMAGE_TAG_CLASS,null,null);
        addMimeTypeRenderer("image/bmp",IMAGE_TAG_CLASS,null,null);
        addMimeTypeRenderer("image/jpeg",IMAGE_TAG_CLASS,null,null);
        addMimeTypeRenderer("image/png",IMAGE_TAG_CLASS,null,null);
        addMimeTypeRenderer("image/tiff",OBJECT_TAG_CLASS,QUICKTIME_CLASS,QUICKTIME_CLASS);
    
        addMimeTypeRenderer("video/3gpp2",OBJECT_TAG_CLASS,QUICKTIME_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/asf",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,WINDOWS_MEDIA_CLASS);
        addMimeTypeRenderer("video/avi",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/x-motion-jpeg",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/quicktime",OBJECT_TAG_CLASS,QUICKTIME_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/x-sgi-movie",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/mpeg",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/vivo",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,QUICKTIME_CLASS);
        addMimeTypeRenderer("video/x-ms-wmv",OBJECT_TAG_CLASS,WINDOWS_MEDIA_CLASS,WINDOWS_MEDIA_CLASS);
        addMimeTypeRenderer("video/x-flv",OBJECT_TAG_CLASS,FLASH_VIDEO_CLASS,FLASH_VIDEO_CLASS); 
        addMimeTypeRenderer("video/mp4",OBJECT_TAG_CLASS,QUICKTIME_CLASS,QUICKTIME_CLASS); 
        // HTML5 native support
        addMimeTypeRenderer("video/webm",VIDEO_TAG_CLASS,null,null);
        addMimeTypeRenderer("video/ogg",VIDEO_TAG_CLASS,null,null);

        addMimeTypeRenderer("application/vnd.rn-realmedia",OBJECT_TAG_CLASS,REAL_CLASS,REAL_CLASS);
        addMimeTypeRenderer("application/x-shockwave-flash",OBJECT_TAG_CLASS,FLASH_CLASS,FLASH_CLASS);

        // Runs last, so a resource entry for a type already listed above replaces its defaults.
        loadResource();
    }
    
    @SuppressWarnings("unchecked")
    private static void loadResource() {
        Properties properties = new Properties();
        // In external standalone mode the resource is not read and only the built-in mappings
        // apply.
        if ( !ConfigUtil.StandaloneMode.isExternalMode() ) {
            try {
                // The resource body is text in properties format, with one content type per key.
                String propBody = ConfigUtil.getGenericResourceValue("Properties", MEDIA_TAG_RENDERERS_RESOURCE);
                if ( propBody != null ) {
                    ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propBody.getBytes("UTF-8"));
                    properties.load(propsBodyStream);
                    Enumeration keys = properties.propertyNames();
                    String key = null;
                    String value = null;
                    while( keys.hasMoreElements() ) {
                        key = (String)keys.nextElement();
                        value = properties.getProperty(key);
                        if ( value != null ) {
                            // Each value is a comma list of tag class, object player and embed
                            // player, with spaces trimmed; missing fields become null and fields
                            // past the third are ignored. For example, video/mp4=my.VideoTag gives
                            // that tag class with both players null, replacing the default players
                            // for that type.
                            String[] params = value.split(",");                            
                            // An empty value yields an empty tag class name rather than skipping
                            // the key.
                            String tagClass = params.length > 0 ? params[0].trim() : null;
                            if ( tagClass != null ) {
                                String objectPlayer = params.length > 1 ? params[1].trim() : null;
                                String embedPlayer  = params.length > 2 ? params[2].trim() : null;
                                addMimeTypeRenderer(key,tagClass,objectPlayer,embedPlayer);
                            }
                        }
                    }
                }
            } catch (ConfigException e) {
                // A missing resource is logged, and the built-in mappings stay in effect.
                if( log.isErrorEnabled() )
                    log.error("Unable to find the " + MEDIA_TAG_RENDERERS_RESOURCE + " resource",e);
            } catch (IOException e) {
                // A read failure happens before any entry is added, so only the built-in mappings
                // remain.
                if( log.isErrorEnabled() )
                    log.error("Unable to load the contents of the " + MEDIA_TAG_RENDERERS_RESOURCE + " resource",e);
            }
        }
    }

    /**
     * Creates or updates the entry for a content type and always writes all three keys, so passing
     * null for a player clears a player that was set earlier. An existing inner map is reused, and
     * the change is seen at once by every later lookup through the shared map.
     */
    public static void addMimeTypeRenderer(String contentType, String tagClass, String otRendererClass, String etRendererClass) {
        Map<String, String> renderers = rMap.get(contentType);
        if( renderers == null ) renderers = new HashMap<String, String>();
        renderers.put(TAG,tagClass);
        renderers.put(OBJECT_PLAYER,otRendererClass);
        renderers.put(EMBED_PLAYER,etRendererClass);
        rMap.put(contentType,renderers);
    }
    
    /**
     * Returns null when the content type is null or not registered; the two player getters below
     * follow the same rule.
     */
    public String getTagClass(String contentType) {
        String ret = null;
        if( contentType != null ) {
            Map<String, String> renderers = rMap.get(contentType);
            if( renderers != null ) ret = renderers.get(TAG);
        }
        return ret;
    }
    
    public String getObjectPlayerClass(String contentType) {
        String ret = null;
        if( contentType != null ) {
            Map<String, String> renderers = rMap.get(contentType);
            if( renderers != null ) ret = renderers.get(OBJECT_PLAYER);
        }
        return ret;
    }
    
    public String getEmbedPlayerClass(String contentType) {
        String ret = null;
        if( contentType != null ) {
            Map<String, String> renderers = rMap.get(contentType);
            if( renderers != null ) ret = renderers.get(EMBED_PLAYER);
        }
        return ret;
    }

    
 
    /**
     * Reduces the tag class to an element name. For example, image/png maps to the image tag class
     * and gives img, and video/x-flv gives object. video/webm maps to the video tag class and
     * gives null, as does an unknown type.
     */
    public String getTagType(String contentType) {
        String ret = null;
        if( contentType != null ) {
            String tagClass = getTagClass(contentType);
            if( OBJECT_TAG_CLASS.equals(tagClass) ) {
                ret = OBJECT_TAG;
            } else if( IMAGE_TAG_CLASS.equals(tagClass) ) {
                ret = IMG_TAG;
            }
        }
        return ret;
    }
    
    /**
     * Resolves the path's content type through MimetypeRegistry, then applies getTagType; a null
     * path returns null without a lookup.
     */
    public String getTagTypeByFilePath( String filePath ) {
        if( filePath == null ) return null;
        return getTagType( MimetypeRegistry.getInstance().getContentType(filePath) );
    }
    
    public static MediaTagRegistry getInstance() {
        return mediaTagRegistry;
    }
    
}
