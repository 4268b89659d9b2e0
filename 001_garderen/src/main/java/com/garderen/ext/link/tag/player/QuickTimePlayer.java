package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;

/**
 * The QuickTimePlayer takes care of creating the appropriate HTML <object>
 * tag and its child <param> tags, or <embed> tag, as well as the <object>
 * tag's <embed> child tag at runtime to render an IE- or non-IE-compatible
 * QuickTime (.MOV) player.  Several values are defaulted, but these can be
 * overridden by specific attribute settings.
 */
public class QuickTimePlayer extends MediaPlayer {
	private static final long serialVersionUID = 399225279332781425L;
	
	public static final String VALUE_CLASSID = 
		"clsid:02BF25D5-8C17-4B23-BC80-D3488ABDDC6B";
	public static final String VALUE_CODEBASE = 
		"http://www.apple.com/qtactivex/qtplugin.cab";
	public static final String VALUE_PLUGINSPAGE = 
		"http://www.apple.com/quicktime/download/";
	public static final String VALUE_TYPE = 
		"video/quicktime";
	public static final String DEFAULT_VALUE_SCALE = "aspect";
	
	public static final String ATTR_AUTOPLAY = "autoplay";
	public static final String ATTR_CONTROLLER = "controller";
	public static final String ATTR_LOOP = "loop";
	/**
	 * Same value as MediaPlayer.ATTR_SRC, which this field hides within this class.
	 */
	public static final String ATTR_SRC = "src";
	public static final String ATTR_SCALE = "scale";

	/**
	 * Kept outside attributesMap. assign writes it straight onto each tag.
	 */
	private String scale;
	
	/**
	 * Creates a QuickTime player object.  The "setAttribute()" method
	 * can be called to override any values, or add optional attributes.
	 */
	public QuickTimePlayer() {
        // Resource links
        this.setClassid(VALUE_CLASSID);
        this.setCodebase(VALUE_CODEBASE);
        this.setPluginspage(VALUE_PLUGINSPAGE);

        // Optional OBJECT attributes
        this.setAttribute(ATTR_WMODE,     DEFAULT_WMODE);

        // Object Tag and Object's Embed Child Tag type identifier
        this.setObjectType(VALUE_TYPE);
        this.setEmbedType(VALUE_TYPE);
        
        // Optional media parameters
        this.setScale(DEFAULT_VALUE_SCALE);
	}
	
    /**
     * Sets the common attributes used between <object> and <embed>
     * tag attribute/property values.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#setCommonAttributes()
     */
	@Override
	public void setCommonAttributes() {	        
        // Optional common attributes
        this.setAttribute(ATTR_AUTOPLAY,    isStartAutomatically());
        // Each flag is read at assign time, so setters called after construction still take
        // effect.
        this.setAttribute(ATTR_CONTROLLER,  isShowPlayerControls());
        // src also goes into the map, so the source is written as a <param> on <object> and as an
        // attribute on <embed>. An empty source is not added to the map.
        this.setAttribute(ATTR_LOOP,    	isLoopMedia());

        // Required media attribute name/value pair
        this.setAttribute(ATTR_SRC, this.getSource());
	}

	/**
	 * Returns the value of the media playback scale.  Note that this is used
	 * in conjunction with the <embed> and <object> media parameters.
	 * @return the scale
	 */
	public String getScale() {
		return scale;
	}

	/**
	 * Sets the base (normal) scale for rendering the media, such as
	 * 'aspect' or a multiplier expression like '.5'.
	 * @param scale the scale to set
	 */
	public void setScale(String scale) {
		this.scale = scale;
	}

    /**
     * Adds the scale parameter, then the type, codebase, classid and
     * additional attribute/values to the <object> tag.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#assign(com.garderen.ext.link.tag.ObjectTag)
     */
	@Override
	public void assign(ObjectTag objectTag) {
        // The scale param is added before super.assign, so it comes before type, codebase, classid
        // and the map entries. A "scale" entry set through setAttribute would be written after it.
        if (objectTag != null) {
            // Optional media parameter
            objectTag.addParam(ATTR_SCALE, this.getScale());
        }

        // Called even for a null tag, because the base assign ignores it.
        super.assign(objectTag);
	}

    /**
     * Sets the scale attribute, then type and pluginspage for the
     * <embed> tag.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#assign(com.garderen.ext.link.tag.EmbedTag)
     */
	@Override
	public void assign(EmbedTag embedTag) {
        // Scale is applied first for <embed> too. super.assign then sets type, pluginspage and the
        // map entries.
        if (embedTag != null) {
            // Optional media attribute
            embedTag.setAttribute(ATTR_SCALE, this.getScale());
        }

        super.assign(embedTag);
	}

}
