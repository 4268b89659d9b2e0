package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;

/**
 * Extends the Flash player for playing FLV files.
 */
public class FlashVideoPlayer
extends FlashPlayer
{	
	private static final long serialVersionUID = -77202438432967152L;

	public static final String DEFAULT_SKIN_NAME = "/vgn-ext-templating/views/default_skin";

	public static final String DEFAULT_MOVIE_NAME = "/vgn-ext-templating/views/flv_progressive.swf";

	public static final String ATTR_STREAM_NAME	= "streamName";

	public static final String ATTR_SKIN_NAME = "skinName";
	
	private String skinName;
	
	private String movieName;
		
	/**
	 * Defaults the skin and movie, so a player works with only a source set.
	 */
	public FlashVideoPlayer() 
	{
		super();
		this.setSkinName(DEFAULT_SKIN_NAME);
		this.setMovieName(DEFAULT_MOVIE_NAME);
	}
	
	/** @return Location of the Flash movie assembly to play skin  */
	public String getSkinName() {
		return skinName;
	}
	/** 
	 * @param skinName Sets the location of the Flash movie assembly to be used as a skin for the player. Value is a URL pointing
	 *	to a Web file that is the skin to be used. If nothing is set, the default skin is used.
	 */
	public void setSkinName(String skinName) {
		this.skinName = skinName;
	}

	/** @return Location of the Flash movie assembly */
	public String getMovieName() {
		return movieName;
	}
	/**
	 * @param movieName Location of the Flash movie assembly containing a video player.
	 */
	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}
	
	/**
	 * streamName carries the media source and skinName the skin. Both are added before the
	 * parent's step runs.
	 */
	protected void setCommonAttributes() {
		this.addToFlashvarsMap(ATTR_STREAM_NAME, this.getSource());
		this.addToFlashvarsMap(ATTR_SKIN_NAME, this.getSkinName());
		super.setCommonAttributes();
	}
	/**
	 * Runs after the parent's assign, so the movie param holds this player's movie name even if
	 * the parent set one.
	 */
	public void assign(ObjectTag objectTag) {
		super.assign(objectTag);
		objectTag.addParam("movie", this.getMovieName());
	}

	/**
	 * src is set after the parent's assign and points at the movie, not at the media source.
	 */
	public void assign(EmbedTag embedTag) {
		super.assign(embedTag);
		embedTag.setAttribute("src", this.getMovieName());
	}
}
