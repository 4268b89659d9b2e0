package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.util.HtmlUtils;

/**
 * The FlashPlayer takes care of creating the appropriate HTML <object> tag
 * and its child <param> tags, or <embed> tag, as well as the <object> tag's
 * <embed> child tag at runtime to render an IE- or non-IE-compatible Flash
 * (.SWF) player.  Several values are defaulted, but these can be overridden
 * by specific attribute settings.
 */
public class FlashPlayer extends MediaPlayer {
    private static final long serialVersionUID = 3117273997181816437L;

    public static final String CLASSID =
        "clsid:D27CDB6E-AE6D-11cf-96B8-444553540000";
    public static final String CODEBASE =
        "http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=7,0,19,0";
    public static final String PLUGINSPAGE =
        "http://www.macromedia.com/go/getflashplayer";

    public static final String ATTR_MOVIE          = "movie";
    public static final String ATTR_SALIGN         = "salign";
    public static final String ATTR_QUALITY        = "quality";
    public static final String ATTR_SCALE          = "scale";
    public static final String ATTR_PLAY           = "play";
    public static final String ATTR_LOOP           = "loop";
    public static final String ATTR_FLASHVARS      = "flashvars";

    public static final String DEFAULT_SALIGN      = "lt";
    public static final String DEFAULT_QUALITY     = "high";
    public static final String DEFAULT_SCALE       = "noscale";

    /**
     * Name/value pairs joined into the flashvars attribute on each assign. This is a HashMap, so
     * the order of pairs in the output is not fixed.
     */
    private Map<String, String> flashvarsMap = new HashMap<String, String>();

    /**
     * Creates a FlashPlayer object.  The "setAttribute()" method can
     * be called to override any values, or add optional attributes.
     */
    public FlashPlayer() {
        // Resource links
        this.setClassid(CLASSID);
        this.setCodebase(CODEBASE);
        this.setPluginspage(PLUGINSPAGE);

        // Optional Flash attributes
        this.setAttribute(ATTR_SALIGN,    DEFAULT_SALIGN);
        // Like salign above, these defaults live in attributesMap, so a later setAttribute with
        // the same name replaces them.
        this.setAttribute(ATTR_QUALITY,   DEFAULT_QUALITY);
        this.setAttribute(ATTR_SCALE,     DEFAULT_SCALE);

        // Optional OBJECT attributes
        this.setAttribute(ATTR_WMODE,     DEFAULT_WMODE);

        // NON-IE Object Tag type identifier
        this.setObjectType("application/x-shockwave-flash");

        // NON-IE Object's Embed Child Tag type identifier
        this.setEmbedType("application/x-shockwave-flash");
    }

    /**
     * Retrieves the flashvars Map object.
     * @return a Map of flashvars
     */
    public Map<String, String> getFlashvarsMap() {
        // Returns the live map, so changes made through it show up in the next flashvars string.
        return flashvarsMap;
    }

    /**
     * Adds the flashvars to the plugin as name/value pairs.  If a name
     * is set more than once, the previous value is overridden.  The values
     * are HTML-encoded when the flashvars string is built.
     * @param key the name of the flash movie variable
     * @param value the value of the flash movie variable
     */
    public void addToFlashvarsMap(String key, String value) {
        // put replaces an existing key, so calling this on every assign leaves one pair per name.
        flashvarsMap.put(key, value);
    }

    /**
     * Sets the common attributes used between <object> and <embed> tag ASVs.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#setCommonAttributes()
     */
    @Override
    protected void setCommonAttributes() {
        // Optional common attributes
        this.setAttribute(ATTR_PLAY,    isStartAutomatically());
        this.setAttribute(ATTR_LOOP,    isLoopMedia());

        // Built here rather than in the constructor, so it reflects every pair added up to this
        // assign, including pairs a subclass adds before calling this method. This runs on every
        // assign, so a value set earlier under play, loop or flashvars is replaced whenever the
        // new one passes setAttribute's empty check.
        this.setAttribute(ATTR_FLASHVARS, getFlashvars());

        // The AttributesMap processes any other attributes, so don't clear it
    }

    /*
     * Returns the flashvars list of name/value pairs, separated by an
     * equals sign, joined by an ampersand.
     */
    protected String getFlashvars() {
        // Keys go in as they are; only values are HTML-escaped with decimal entities. For example
        // {a=1, b=x&y} gives "a=1&b=x&#38;y", with either pair first. An empty map gives an empty
        // string.
        StringBuffer fvb = new StringBuffer();
        String separator = "";
        for (String key : flashvarsMap.keySet()) {
            fvb.append(separator).append(key).append("=").append(
                    HtmlUtils.htmlEscapeDecimal(flashvarsMap.get(key)));
            // The separator is empty before the first pair, so the result has no leading '&'.
            separator = "&";
        }
        return fvb.toString();
    }

    /**
     * Assigns the <object> tag required attributes and common values.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#assign(com.garderen.ext.link.tag.ObjectTag)
     */
    @Override
    public void assign(ObjectTag objectTag) {
        // The movie param holds the encoded source, which is the file the plug-in loads.
        if (objectTag != null) {
            // Required <object> child <param> tag
            objectTag.addParam(ATTR_MOVIE, getSource());

            super.assign(objectTag);
        }
    }

    /**
     * Assigns the <embed> tag required attributes and common values.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#assign(com.garderen.ext.link.tag.EmbedTag)
     */
    @Override
    public void assign(EmbedTag embedTag) {
        if (embedTag != null) {
            // Required <embed> tag ASVs
            embedTag.setAttribute(ATTR_SRC, getSource());
        }

        // Called even for a null tag, because the base assign checks for null itself.
        super.assign(embedTag);
    }

}
