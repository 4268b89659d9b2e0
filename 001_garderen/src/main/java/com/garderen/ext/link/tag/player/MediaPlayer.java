package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;
import com.garderen.util.StringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The MediaPlayer provides a superclass upon which plugin-drawing
 * "utility" classes should extend.  Content developers do not need
 * to include these classes in display templates.
 *
 */
public class MediaPlayer implements Serializable {
	private String source;
    private String objectType;
    private String embedType;
    private String codebase;
    private String classid;
    private String pluginspage;
    private boolean showPlayerControls = true;
    private boolean startAutomatically = false;
    private boolean loopMedia = false;
    private String jSessionId = null;
    /**
     * Plug-in attributes written to both tags by assign. Names and values that setAttribute finds
     * empty never get in.
     */
    private Map<String, Object> attributesMap = new HashMap<String, Object>();

    public static final String ATTR_SRC             = "src";
    public static final String SUFFIX_JSESSIONID    = ";JSESSIONID=";
    public static final String ATTR_WMODE           = "wmode";
    public static final String DEFAULT_WMODE        = "transparent";
    private static final long serialVersionUID = 4555739348476638552L;

    /**
     * Returns the media's source string.
     * @return the URL of the media
     */
    public String getSource() {
    	// Returns an empty string rather than null when no source is set, so callers can use
    	// string methods on the result.
    	String ret = "";
    	
    	if (source != null) {

    		try {
    	    	ret = URLEncoder.encode(source, "UTF-8");
    			
    			// Restore the '://' characters
    			ret = ret.replaceAll("%3A%2F%2F", "://");
    			
    			// Restore the '/' characters back to text
    			ret = ret.replaceAll("%2F", "/");
    			
    			// Restore the ":" in the server name
    			int start = ret.indexOf("://");
    			int end = -1;
    			// end is the first '/' after the host, or the end of the text when no '/' follows it.
    			// It stays -1 when the source has no '://'.
    			if (start > -1 && start + 3 < ret.length()) {
    				end = ret.indexOf("/", start + 3);
    				if (end == -1) {
    					end = ret.length();
    				}
    			}
    			int pos = ret.indexOf("%3A");
    			// Colons are restored only when the first %3A falls between '://' and that '/',
    			// which is the host part. A relative path such as "/a:b" keeps its %3A. Once the
    			// test passes, String.replace changes every %3A, not just the first.
    			if (start < pos && pos < end) {
    				ret = ret.replace("%3A", ":");
    			}
    			
    			// Spaces become '+' in encoding to become %20 in HTTP
    			ret = ret.replaceAll("[+]", "%20");
    			
    			// Replace the URL special characters for Query String
    			ret = ret.replaceAll("%3F", "?");
    			// Encoded '&' and '=' are turned back as well, so a query string in the source
    			// passes through unchanged. A literal '+' was encoded as %2B, so the space step
    			// above does not touch it.
    			ret = ret.replaceAll("%26", "&");
    			ret = ret.replaceAll("%3D", "=");
    		} catch (UnsupportedEncodingException e) {
    			// Every Java platform must support UTF-8, so this branch is not expected to run;
    			// if it does, the result is still an empty string.
    			ret = "";
    		}
    	}
    	
        return ret;
    }

    /**
     * Required to set the media's source string.
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Retrieves the properly encoded <object> tag type of the media resource.
     * @return the type attribute of the <object> tag
     */
    public String getObjectType() {
        return objectType;
    }

    /**
     * Sets the properly encoded type for the media resource the MediaPlayer
     * creates an <object> tag for.
     * @param objectType The object type
     */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * Retrieves the properly encoded <embed> tag type for the media resource.
     * @return the type attribute for the <embed> tag
     */
    public String getEmbedType() {
        return embedType;
    }

    /**
     * Sets the properly encoded type for the media resource the MediaPlayer 
     * creates an <embed> tag for.
     * @param embedType the embed type
     */
    public void setEmbedType(String embedType) {
        this.embedType = embedType;
    }
    
    /**
     * Retrieves the codebase to fetch for the plug-in.
     * @return the plug-in codebase
     */
    public String getCodebase() {
        return codebase;
    }

    /**
     * Sets the codebase to pass to the plug-in.
     * @param codebase the plug-in codebase
     */
    public void setCodebase(String codebase) {
        this.codebase = codebase;
    }

    /**
     * Retrieves the class identifier for the plug-in ActiveX.
     * @return the classid value
     */
    public String getClassid() {
        return classid;
    }

    /**
     * Sets the class identifier required for the ActiveX control.
     * @param classid
     */
    public void setClassid(String classid) {
        this.classid = classid;
    }

    /**
     * Retrieves the plug-in download page attribute.
     * @return the pluginspage
     */
    public String getPluginspage() {
        return pluginspage;
    }

    /**
     * Sets the download page attribute value.
     * @param pluginspage the download page
     */
    public void setPluginspage(String pluginspage) {
        this.pluginspage = pluginspage;
    }

    /**
     * Returns whether playback controls should be shown.
     * @return true or false concerning display of controls
     */
    public boolean isShowPlayerControls() {
        return showPlayerControls;
    }

    /**
     * Determines whether playback controls should be shown.
     * By default, they are shown (true).
     * @param showPlayerControls
     */
    public void setShowPlayerControls(boolean showPlayerControls) {
        this.showPlayerControls = showPlayerControls;
    }

    /**
     * Returns whether the media is set to start automatically.
     * @return the start automatically setting
     */
    public boolean isStartAutomatically() {
        return startAutomatically;
    }

    /**
     * Determines whether the media starts automatically or waits for the
     * user to press play.  By default, this is false.  The plug-in
     * subclasses map it to their own attribute, such as "autoplay" or
     * "autostart".  This assumes the same value for both <object> and
     * <embed> tags.
     * @param startAutomatically determines whether to start automatically
     */
    public void setStartAutomatically(boolean startAutomatically) {
        this.startAutomatically = startAutomatically;
    }

    /**
     * Returns whether the media plays once or loops.
     * @return true for loop, false for not
     */
    public boolean isLoopMedia() {
        return loopMedia;
    }

    /**
     * Sets whether the media plays once or loops continuously.  This 
     * attribute is not always supported by the various plug-ins.
     * @param loopMedia repeat or don't repeat
     */
    public void setLoopMedia(boolean loopMedia) {
        this.loopMedia = loopMedia;
    }

    /**
     * Retrieves the current HTTP session ID for the player.  This is used
     * by the tag when it sets the <embed> tag's source property.
     * @return the jSessionId
     */
	public String getSessionId() {
		return jSessionId;
	}

	/**
	 * Sets the current HTTP session ID for the player.  The tag calls this
	 * to assign the media the appropriate sessionId reference for the
	 * <embed> source property.
	 * @param jSessionId the jSessionId to set
	 */
	public void setSessionId(String jSessionId) {
		this.jSessionId = jSessionId;
	}

	/**
     * Retrieves the class-supported attributes as a map.
     * @return the attributes map
     */
    public Map<String, Object> getAttributes() {
        // Returns the live map, so changes made through it reach the next assign.
        return attributesMap;
    }

    /**
     * Sets an attribute pair name and value in the map.  If the name exists
     * already, the value is overwritten.  If the name or value is empty,
     * the entry will not be added to the attributes map.
     * @param name the name, such as 'autoplay', to set
     * @param value the value to use, such as 'false'
     */
    public void setAttribute(String name, Object value) {
        // An entry with an empty name or value is skipped rather than stored, so any existing
        // value under that name stays as it was.
        if (!((StringUtil.isEmpty(name)) || (StringUtil.isEmpty(value)))) {
            attributesMap.put(name, value);
        }
    }

    /**
     * Gets a specific value from the map, based on the attribute name.
     * If it is not found, a null is returned.
     * @param name the name of the attribute to retrieve
     * @return the value of the attribute or null if it is not found
     */
    public Object getAttributeValue(String name) {
        Object ret = null;

        if ((name != null) && (attributesMap.containsKey(name))) {
            ret = attributesMap.get(name);
        }

        return ret;
    }

    /**
     * Removes an attribute based on the name supplied.
     * @param name the name of the attribute to remove
     */
    public void removeAttribute(String name) {
        if ((name != null) && (attributesMap.containsKey(name))) {
            attributesMap.remove(name);
        }
    }

    /**
     * Appends type, codebase, and classid to the <object> tag, and adds
     * the attributes as <param> tags.
     * @param objectTag the object tag to update with parameters
     */
    public void assign(ObjectTag objectTag) {
        // A null tag is ignored.
        if (objectTag != null) {
            objectTag.setType(this.getObjectType());
            objectTag.setAttribute("codebase", this.getCodebase());
            objectTag.setAttribute("classid", this.getClassid());
            
            // Runs after the tag's fixed attributes and before the loop, so the values the
            // subclass computes from the current settings are in the map when it is copied.
            this.setCommonAttributes();

            // Set the plug-in's attributes-as-parameters
            for(String key : this.getAttributes().keySet()) {
                Object value = this.getAttributeValue(key);
                if (value != null) {
                    // Every map entry becomes a <param>. toString turns Boolean values into "true"
                    // or "false".
                    objectTag.addParam(key, value.toString());
                }
            }

        }
    }

    /**
     * Sets type and pluginspage for the <embed> tag.
     * @param embedTag the embed tag to update with attributes
     */
    public void assign(EmbedTag embedTag) {
        if (embedTag != null) {
            embedTag.setAttribute("type", this.getEmbedType());
            embedTag.setAttribute("pluginspage", this.getPluginspage());

            // Same order as the <object> variant. setCommonAttributes runs again here, so when
            // both tags are assigned the map is refreshed twice from the same settings.
            this.setCommonAttributes();

            // Sets the plug-in's attributes-as-attributes
            for(String key : this.getAttributes().keySet()) {
                Object value = this.getAttributeValue(key);
                if (value != null) {
                    // On <embed> the same entries become attributes instead of params.
                    embedTag.setAttribute(key, value.toString());
                }
            }
        }
    }

    
    /**
     * Sets the common attributes used between <object> and <embed>
     * tag attribute/property/parameter values.
     */
    protected void setCommonAttributes() {
    }

}
