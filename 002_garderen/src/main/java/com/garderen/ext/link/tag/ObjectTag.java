package com.garderen.ext.link.tag;

import com.garderen.ext.link.tag.player.MediaPlayer;
import com.garderen.util.StringUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * Wrapper to handle rendering an instance of an "object" tag.
 * 
 */
public class ObjectTag
extends NestedTag
implements IMediaTag 
{
	/**
	 * Kept in a TreeMap, so params render sorted by name, and adding a name that already exists
	 * replaces its entry instead of duplicating it.
	 */
	private Map<String, ParamTag> params = new TreeMap<String,ParamTag>();
	private String width = null;
	private String height = null;
	private String source = null;
	private String type = null;
	private MediaPlayer player = null;
	private EmbedTag embedTag = null;	
	/** Nested content as the caller set it, before params and embed were added by a render. */
	private String originalContent = null;
	/** Nested content as the last render left it. */
	private String renderedContent = null;
	
	private static final long serialVersionUID = 7983071550221627517L;
	
	public ObjectTag()
	{
		super();
		this.setTagName("object");
	}
	
	/** @return the EmbedTag which will be rendered inside the object tag */ 
	public EmbedTag getEmbedTag() {
		return this.embedTag;
	}
	/** @param embedTag - the EmbedTag to render inside the object tag */
	public void setEmbedTag(EmbedTag embedTag) {
		this.embedTag = embedTag;
	}

	/** @return the width of the player in pixels (or percent) */
	public String getWidth() {
		return this.width;
	}
	/** @param width - width of the player in pixels (or percent) */
	public void setWidth(String width) {
		this.width = width;
	}
		
	/** @return the height of the player in pixels (or percent) */
	public String getHeight() {
		return this.height;
	}
	/** @param height - height of the player in pixels (or percent) */
	public void setHeight(String height) {
		this.height = height;
	}	
	
	/** @return link to a content instance which is the source of the media to play */
	public String getSource() {
		return this.source;
	}
	/**
	 * Sets a link to a content instance which contains the data that is to be displayed by the control or
     * URL of a Web file that contains the data that is to be displayed by the object. 
     * <p> 
	 * Example: 
	 * <code>
	 * ...setSource("/plugins/movies/pelican_movie.mov");
	 * </code>
	 * And: 
     * <code>
	 * ...setSource("?vgnextoid=abc123&vgnextfmt=default");
	 * </code>
	 * 
	 * @param source the source of the media to play
	 */
	public void setSource(String source) {
		this.source = source;
	}
	
	/** @return mime type */
	public String getType() {
		return this.type;
	}
	/** @param type - mime type */
	public void setType(String type) {
		this.type = type;
	}
	
	/** @return the MediaPlayer assigned to this tag */
	public MediaPlayer getPlayer() {
		return this.player;
	}
	/** @param player - the MediaPlayer to assign to this tag */
	public void setPlayer(MediaPlayer player) {
		this.player = player;
	}
	
	/**
	 * Add a <code>&lt;PARAM&gt;</code> tag to this <code>&lt;OBJECT&gt;</code> 
	 * @param paramName - the name of the PARAM to reference
	 * @param paramTag - the object tag instance containing the information for the desired PARAM tag
	 */
	public void addParam(String paramName, ParamTag paramTag) {
		// An empty name or a null tag is ignored. A tag under an existing name replaces the old
		// one.
		if (!StringUtil.isEmpty(paramName) && paramTag != null) {
			this.params.put(paramName, paramTag);
		}
	}
	
	/**
	 * Add a <code>&lt;PARAM&gt;</code> tag to this <code>&lt;OBJECT&gt;</code> 
	 * @param paramName - the name of the PARAM to reference
	 * @param paramValue - the desired value for this PARAM
	 */
	public void addParam(String paramName, String paramValue) {
		// An empty name or a null value is ignored. An existing ParamTag for the name is reused,
		// so only its value changes and its other settings stay.
		if (!StringUtil.isEmpty(paramName) && paramValue != null) {
			ParamTag paramTag = this.params.get(paramName);
			if (paramTag == null) {
				paramTag = new ParamTag();
				paramTag.setName(paramName);
			}
			paramTag.setValue(paramValue);
			this.params.put(paramName, paramTag);
		}
	}
	
	/**
	 * Get the ParamTag associated with the specified name
	 * @param paramName
	 * @return the associated ParamTag
	 */
	public ParamTag getParamTag(String paramName) {
		// Returns null for a null name or a name that was never added.
		ParamTag paramTag = null;
		if (paramName != null && this.params.containsKey(paramName)) {
			paramTag = this.params.get(paramName);
		}
		return paramTag;
	}
	
	/**
	 * Remove the specific <code>&lt;PARAM&gt;</code> tag from this <code>&lt;OBJECT&gt;</code> 
	 * @param paramName - The name of the PARAM tag to remove 
	 */
	public void removeParam(String paramName) {
		if (paramName != null && this.params.containsKey(paramName)) {
			this.params.remove(paramName);
		}
	}
	
	/**
	 * Does nothing until an EmbedTag has been set.
	 */
	public void setEmbedAttribute(String name, String value) {
		if (this.embedTag != null) {
			this.embedTag.setAttribute(name, value);
		}
	}
	public void removeEmbedAttribute(String name) {
		if (this.embedTag != null) {
			this.embedTag.removeAttribute(name);
		}
	}
	
	/**
	 * Order matters. Attributes are set before the player's assign so the player sees the current
	 * values. Params are rendered after it so params the player adds are included.
	 * super.renderAttributes runs last so it writes everything set here.
	 */
	protected void renderAttributes(StringBuffer sb) 
	{
		this.setAttribute("width", this.getWidth());
		this.setAttribute("height", this.getHeight());
		this.setAttribute("data", this.getSource());
		this.setAttribute("type", this.getType());
		
		MediaPlayer objectPlayer = this.getPlayer();
		if (objectPlayer != null) {
			// The player's source is refreshed from this tag's source on every render.
			this.getPlayer().setSource(this.getSource());
			this.getPlayer().assign(this);
		}
				
		// Render parameters and project into the nested content
		StringBuffer pb = new StringBuffer();
		for (ParamTag paramTag : this.params.values()) {
			pb.append(paramTag.render());
		}
		// Rendered params go ahead of the nested content set by the caller. What an earlier
		// render added is not kept.
		String baseContent = this.getNestedContent();
		if (this.renderedContent != null && this.renderedContent.equals(baseContent)) {
			baseContent = this.originalContent;
		} else {
			this.originalContent = baseContent;
		}
		this.setNestedContent(pb.toString() + baseContent);
		
		// Render the embedded tag into the nested content
		if (this.embedTag != null) {
			this.embedTag.setWidth(this.getWidth());
			this.embedTag.setHeight(this.getHeight());
			MediaPlayer embedPlayer = this.embedTag.getPlayer();
			// Playback flags are copied to the embed player only when both players exist.
			// Otherwise the embed keeps its own settings.
			if (embedPlayer != null && objectPlayer != null) {
				embedPlayer.setStartAutomatically(objectPlayer.isStartAutomatically());
				embedPlayer.setShowPlayerControls(objectPlayer.isShowPlayerControls());
				embedPlayer.setLoopMedia(objectPlayer.isLoopMedia());
			}
			// The embed goes after the params and existing content, with the same width and height
			// as the object.
			this.setNestedContent(this.getNestedContent() + this.embedTag.render());
		}
		this.renderedContent = this.getNestedContent();
		super.renderAttributes(sb);
	}
}
