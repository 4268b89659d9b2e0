/*
 * Configures a media player for object and embed rendering. The constructor presets the class id,
 * codebase, plugins page, a transparent wmode, a false status-bar attribute, and the object and
 * embed MIME types. setCommonAttributes copies the autostart, controls and loop flags into
 * attributes. assign for an object tag adds filename and windowless params before calling the
 * superclass. assign for an embed tag sets src from the source. ObjectTag calls setSource before
 * assign(this), and both assign methods read the source, so that order is needed.
 */
package com.garderen.ext.link.tag.player;

import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.ObjectTag;

/**
 * Extends MediaPlayer to support the Windows Media Player.
 *
 */
public class WindowsMediaPlayer 
extends MediaPlayer {

	private static final long serialVersionUID = -8621710602373661131L;

	public static final String VALUE_CLASSID		= "clsid:22D6F312-B0F6-11D0-94AB-0080C74C7E95";
	public static final String VALUE_CODEBASE		= "http://activex.microsoft.com/activex/controls/mplayer/en/nsmp2inf.cab#Version=6,4,5,715";
	public static final String VALUE_PLUGINSPAGE	= "http://microsoft.com/windows/mediaplayer/en/download/";
	public static final String VALUE_OBJECT_TYPE	= "application/x-oleobject"; 
	public static final String VALUE_EMBED_TYPE	= "application/x-mplayer2"; 

	public static final String ATTR_WINDOWLESS		= "windowlessVideo";
	public static final String ATTR_FILENAME		= "filename";
	public static final String ATTR_AUTOSTART		= "autostart";
	public static final String ATTR_SHOWCONTROLS	= "showcontrols";
	public static final String ATTR_SHOWSTATUSBAR	= "showstatusbar";
	public static final String ATTR_LOOP			= "loop";
		
	public WindowsMediaPlayer() {
		super();
		this.setClassid(VALUE_CLASSID);
		this.setCodebase(VALUE_CODEBASE);
		this.setPluginspage(VALUE_PLUGINSPAGE);
		this.setAttribute("wmode", "transparent");  // Sets background color transparent
		// Only the constructor sets the status bar, and setCommonAttributes never touches it, so
		// it stays false unless changed after construction.
		this.setAttribute(ATTR_SHOWSTATUSBAR, false);
		
		this.setObjectType(VALUE_OBJECT_TYPE);
		this.setEmbedType(VALUE_EMBED_TYPE);
	}
	
	public void setCommonAttributes() {
		this.setAttribute(ATTR_AUTOSTART, this.isStartAutomatically());
		this.setAttribute(ATTR_SHOWCONTROLS, this.isShowPlayerControls());
		this.setAttribute(ATTR_LOOP, this.isLoopMedia());
		// Remember - width and height attributes are assigned in the respective tags
	}

	public void assign(ObjectTag objectTag) {
		if (objectTag != null) 
		{
			// addParam ignores a null value, so with no source set no filename param is added; an
			// existing param of the same name is overwritten.
			objectTag.addParam(ATTR_FILENAME, this.getSource());
			objectTag.addParam(ATTR_WINDOWLESS, "true");
			super.assign(objectTag);	
		}
	}

	public void assign(EmbedTag embedTag) {
		if (embedTag != null) 
		{ 
			String src = this.getSource();
			// Example: source "/file_source/a.wmv" with session id "X" becomes
			// "/file_source/a.wmv;JSESSIONID=X"; other paths, or a null session id, pass through
			// unchanged.
			if (this.getSessionId() != null && src != null && src.startsWith("/file_source")) 
			{
				src = src+";JSESSIONID="+this.getSessionId();
			}
			embedTag.setAttribute("src", src);
		}
		super.assign(embedTag);
	}
}
