package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

/**
 * The FlashVideoPlayer takes care of creating the appropriate HTML <object>
 * tag and its child <param> tags, or <embed> tag, as well as the <object> 
 * tag's <embed> child tag at runtime to render an IE- or non-IE-compatible 
 * Flash (.FLV) video player.  Several values are defaulted, but these can 
 * be overridden by specific attribute settings.
 */
public class FlashVideoPlayer extends FlashPlayer {
	private static final long serialVersionUID = -77202438432967152L;

	public static final String DEFAULT_SKIN_NAME  = "/views/default_skin";
	public static final String DEFAULT_MOVIE_NAME = "/views/flv_progressive.swf";

	public static final String ATTR_STREAM_NAME = "streamName";
	public static final String ATTR_SKIN_NAME   = "skinName";
	
    /**
     * Both default to paths under the viewer context. They are computed once, in the constructor.
     */
    private String skinName;
    private String movieName;

    /**
     * Creates a FlashVideoPlayer object.  The "setAttribute()" method can
     * be called to override any values, or add optional attributes.
     */
    public FlashVideoPlayer() {
        // Default Skin and Movie names under the viewer context
        this.setSkinName(SysUtil.getViewerContext() + DEFAULT_SKIN_NAME);
        // The FlashPlayer constructor has already run, so its defaults are in place before these
        // are set.
        this.setMovieName(SysUtil.getViewerContext() + DEFAULT_MOVIE_NAME);
    }

    /**
     * Gets the skin name.
     * @return the skin name
     */
    public String getSkinName() {
    	return skinName;
    }
    
    /**
     * Sets the skin name.  By default it is '#spVcontext#/views/default_skin'.
     * @param skinName the skin name
     */
    public void setSkinName(String skinName) {
    	this.skinName = skinName;
    }
    
    /**
     * Gets the movie name.
     * @return the movie name
     */
    public String getMovieName() {
    	return movieName;
    }
    
    /**
     * Sets the movie name.  By default it is 
     * '#spVcontext#/views/flv_progressive.swf'.
     * @param movieName the movie name
     */
    public void setMovieName(String movieName) {
    	this.movieName = movieName;
    }
    
    /**
     * Sets the common attributes used between <object> and <embed> tag ASVs.
     *
     * @see com.garderen.ext.link.tag.player.MediaPlayer#setCommonAttributes()
     */
    @Override
    protected void setCommonAttributes() {
        // Required FLV Player parameters
        this.addToFlashvarsMap(ATTR_STREAM_NAME, ContentUtil.getEncodedString(getSource()));
        // These pairs must be in the map before super.setCommonAttributes builds the flashvars
        // string from it. The media source reaches the player as streamName, not as the movie,
        // URL-encoded so that a query string in it stays one value.
        this.addToFlashvarsMap(ATTR_SKIN_NAME,   getSkinName());

        super.setCommonAttributes();
    }
    
    /**
     * Assigns the <object> tag required attributes and common values.
     *
     * @see com.garderen.ext.link.tag.player.FlashPlayer#assign(com.garderen.ext.link.tag.ObjectTag)
     */
    @Override
    public void assign(ObjectTag objectTag) {
        // super.assign adds a movie param holding the source. The param added below comes after it
        // and names the player movie instead.
        super.assign(objectTag);

        // FLV Movie name
        objectTag.addParam(ATTR_MOVIE, getMovieName());
    }

    /**
     * Assigns the <embed> tag required attributes and common values.
     *
     * @see com.garderen.ext.link.tag.player.FlashPlayer#assign(com.garderen.ext.link.tag.EmbedTag)
     */
    @Override
    public void assign(EmbedTag embedTag) {
        // Set after super.assign, so src ends as the movie name rather than the source FlashPlayer
        // put there.
        super.assign(embedTag);

        // FLV Movie name
        embedTag.setAttribute(ATTR_SRC, getMovieName());
    }

}
