package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;

/**
 * The WindowsMediaPlayer takes care of creating the appropriate HTML <object>
 * tag and its child <param> tags, or <embed> tag, as well as the <object>
 * tag's <embed> child tag at runtime to render an IE- or non-IE-compatible
 * Windows Media (.MPG or .WMV, .MP3, .WMA) player.  Several values are
 * defaulted, but these can be overridden by specific attribute settings.
 */
public class WindowsMediaPlayer extends MediaPlayer {
    private static final long serialVersionUID = -8621710602373661131L;

    public static final String VALUE_CLASSID = 
        "clsid:22D6F312-B0F6-11D0-94AB-0080C74C7E95";
    public static final String VALUE_CODEBASE = 
        "http://activex.microsoft.com/activex/controls/mplayer/en/" +
        "nsmp2inf.cab#Version=6,4,5,715";
    public static final String VALUE_PLUGINSPAGE = 
        "http://microsoft.com/windows/mediaplayer/en/download/";
    public static final String VALUE_OBJECT_TYPE = "application/x-oleobject";
    public static final String VALUE_EMBED_TYPE  = "application/x-mplayer2";
    public static final String ATTR_WINDOWLESS   = "windowlessVideo";
    public static final String ATTR_FILENAME     = "filename";
    public static final String ATTR_AUTOSTART    = "autostart";
    public static final String ATTR_SHOWCONTROLS = "showcontrols";
    public static final String ATTR_SHOWSTATUSBAR= "showstatusbar";
    public static final String ATTR_LOOP         = "loop";

    /**
     * Creates a Windows Media player object.  The "setAttribute()" method can
     * be called to override any values, or add optional attributes.
     */
    public WindowsMediaPlayer() {
        // Attribute values
        this.setClassid(VALUE_CLASSID);

        this.setCodebase(VALUE_CODEBASE);

        this.setPluginspage(VALUE_PLUGINSPAGE);

        // Optional OBJECT attributes
        this.setAttribute(ATTR_WMODE,         DEFAULT_WMODE);
        this.setAttribute(ATTR_SHOWSTATUSBAR, false);

        // Object Tag and Object's Embed Child Tag type identifier
        this.setObjectType(VALUE_OBJECT_TYPE);
        this.setEmbedType(VALUE_EMBED_TYPE);
    }

    /**
     * Sets the common attributes used between <object> and <embed> tag ASVs.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#setCommonAttributes()
     */
    @Override
    public void setCommonAttributes() {
        // Optional common attributes
        this.setAttribute(ATTR_AUTOSTART,    isStartAutomatically());
        this.setAttribute(ATTR_SHOWCONTROLS, isShowPlayerControls());
        // All three are rewritten on every assign, replacing any value set under these names
        // through setAttribute.
        this.setAttribute(ATTR_LOOP,         isLoopMedia());
    }

    /**
     * Adds the filename and windowless parameters, then the type, codebase,
     * classid and additional attribute/values to the <object> tag.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#assign(com.garderen.ext.link.tag.ObjectTag)
     */
    @Override
    public void assign(ObjectTag objectTag) {
        if (objectTag != null) {
            // Optional WMV parameters added to Object's child param
            objectTag.addParam(ATTR_FILENAME,  this.getSource());
            // filename carries the encoded source for <object>, without the session suffix that
            // the <embed> src may get. windowlessVideo is set to "true" here whatever the settings
            // are.
            objectTag.addParam(ATTR_WINDOWLESS, "true");

            super.assign(objectTag);
        }
    }

    /**
     * Sets the SRC entry for the <embed> tag, with the session ID appended
     * for local file sources, then type and pluginspage.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#assign(com.garderen.ext.link.tag.EmbedTag)
     */
    @Override
    public void assign(EmbedTag embedTag) {
        if (embedTag != null) {
            // Required source URL ASV
            String src = this.getSource();
            
        	// getSource returns an empty string rather than null, so the prefix checks need no
        	// null test. The suffix is added only when a session ID is set and the source starts
        	// with one of the two prefixes. For "/file_source/a.wmv" and ID "ABC", src becomes
        	// "/file_source/a.wmv;JSESSIONID=ABC". Absolute URLs get no suffix.
        	if ((this.getSessionId() != null) &&
                (src.startsWith("/file_source") ||
                 src.startsWith("/NDFS_"))) {
                src += SUFFIX_JSESSIONID + this.getSessionId();
            }

            // src goes on the tag directly rather than into attributesMap.
            embedTag.setAttribute(ATTR_SRC, src);
        }
        

        // Runs for a null tag too, because the base assign ignores it.
        super.assign(embedTag);
    }

}
