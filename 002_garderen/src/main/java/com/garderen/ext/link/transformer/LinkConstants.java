/*
 * Holds the shared string constants used to turn an HTML anchor into a map of link properties and
 * back again. They cover the property-map keys, the link-type and context codes, HTML attribute
 * names, window targets, and the punctuation and markup pieces the transformer joins into tags and
 * window.open() calls.
 */
package com.garderen.ext.link.transformer;

/**
 * Constants for the link transformer. 
 */
public class LinkConstants {
	// Attribute names
	public static final String ATTR_LINKTEXT = "linktext";
	/**
	 * The transformer first stores the whole input string under this key, while linktext gets the
	 * anchor's inner HTML, or the whole input when no anchor is found.
	 */
	public static final String ATTR_SELECTEDTEXT = "selectedtext";
	public static final String ATTR_LINKTYPE = "linktype";
	public static final String ATTR_TAGTYPE = "tagtype";
	public static final String ATTR_TARGETCI = "contentinstance";
	public static final String ATTR_CONTEXTTYPE = "contexttype";
	public static final String ATTR_CONTEXTCH = "contextchannel";
	public static final String ATTR_SITEASSOC = "siteassoc";
	public static final String ATTR_SITECHANNEL = "sitechannel";
	public static final String ATTR_TARGETCH = "channel";
	public static final String ATTR_TARGETXU = "externalurl";
	public static final String ATTR_TARGETSF = "filepath";
	public static final String ATTR_TARGETFW = "filewrapper";
	public static final String ATTR_TARGETBK = "bookmark";
	public static final String ATTR_FORMAT = "format";
	/**
	 * Set to "1" when an onclick window.open() call has a name argument; a non-empty value
	 * together with a _blank target makes toContentString write href="#" plus an onclick popup
	 * call.
	 */
	public static final String ATTR_WINPOPUP = "winpopup";
	/**
	 * Holds one of the four standard targets, or TARGET_FRAME with the real target name kept under
	 * framename.
	 */
	public static final String ATTR_WINTARGET = "wintarget";
	public static final String ATTR_FRAMENAME = "framename";
	public static final String ATTR_WINNAME = "winname";
	public static final String ATTR_WINFEATURES = "winfeatures";
	public static final String ATTR_ALTTEXT = "alttext";
	public static final String ATTR_METADATA = "metadata";
	public static final String ATTR_WIDTH = "width";
	public static final String ATTR_HEIGHT = "height";
	public static final String ATTR_AUTOSTART = "autostart";
	public static final String ATTR_LOOP = "loop";
	public static final String ATTR_SHOWCONTROLS = "showcontrols";
	public static final String ATTR_MIMETYPE = "mimetype";
	/**
	 * Holds newline-separated name="value" lines for anchor attributes that map to no other key;
	 * on output each line is split at its first '=' and the name is lowercased.
	 */
	public static final String ATTR_TAGATTRS = "tagattrs";
	public static final String ATTR_EMBEDATTRS = "embedattrs";
	
	public static final String TAGTYPE_IMG = "img";
	public static final String TAGTYPE_OBJECT = "object";
	
	// attribute values
	public static final String LINKTYPE_CI = "CI";
	public static final String LINKTYPE_FILE = "SF";
	public static final String LINKTYPE_EXTURL = "XU";
	public static final String LINKTYPE_CHANNEL = "CH";
	/**
	 * Chosen when an href starts with '#' and has at least one more character; the text after the
	 * '#' goes to the bookmark key, so "#top" gives bookmark "top".
	 */
	public static final String LINKTYPE_INTERNAL = "IN";
	
	public static final String CONTEXTTYPE_EXPLICIT = "explicit";
	/**
	 * buildDefaultTag uses currentSite for a CI link with no context channel, and explicitSite
	 * plus the contextchannel key when one is given.
	 */
	public static final String CONTEXTTYPE_CURRENTSITE = "currentSite";
	public static final String CONTEXTTYPE_CURRENTCHANNEL = "currentChannel";
	public static final String CONTEXTTYPE_EXPLICITSITE = "explicitSite";
	
    // parameters
	public static final String PARAM_SOURCE_ATTR_NAME = "sourceAttrName";
	public static final String PARAM_SOURCE_OBJECT_TYPE_NAME = "sourceObjectTypeName";
	public static final String PARAM_CURRENT_PATH = "currentPath";
	
	// content type
	public static final String DEFAULT_LINK_FORM_CT_NAME = "linkdef";
	public static final String DEFAULT_MEDIA_FORM_CT_NAME = "mediadef";
		
	// tags and attributes
	public static final String TAG_ATTR_ALT = "alt";
	public static final String TAG_ATTR_HREF = "href";
	public static final String TAG_ATTR_NAME = "name";
	public static final String TAG_ATTR_VALUE = "value";
	public static final String TAG_ATTR_ONCLICK = "onclick";
	public static final String TAG_ATTR_SRC = "src";
	public static final String TAG_ATTR_TARGET = "target";
	public static final String TAG_ATTR_TITLE = "title";
	public static final String TAG_ATTR_WIDTH = "width";
	public static final String TAG_ATTR_HEIGHT = "height";
	public static final String TAG_ATTR_CLASSID = "classid";
	public static final String TAG_ATTR_CODEBASE = "codebase";
	public static final String TAG_ATTR_DATA = "data";
	public static final String TAG_ATTR_TYPE = "type";
	public static final String TAG_ATTR_PLUGINSPAGE = "pluginspage";
	public static final String TAG_ATTR_PARAM = "param";
	public static final String TAG_ATTR_EMBED = "embed";
	public static final String TAG_ATTR_AUTOSTART = "autostart";
	public static final String TAG_ATTR_LOOP = "loop";
	public static final String TAG_ATTR_SHOWCONTROLS = "showcontrols";
	public static final String TAG_ATTR_EXT_PARAMS = "vgn_ext_params";
	
	public static final String TAG_ATTR_WIDTH_MEDIA_DEFAULT_VALUE = "640";
	public static final String TAG_ATTR_HEIGHT_MEDIA_DEFAULT_VALUE = "385";
	
	public static final String TARGET_BLANK = "_blank";
	public static final String TARGET_TOP = "_top";
	public static final String TARGET_SELF = "_self";
	public static final String TARGET_PARENT = "_parent";
	/**
	 * This is not a standard HTML target: toContentString swaps it for the framename value before
	 * writing the target attribute, and it omits the attribute when the target is _self.
	 */
	public static final String TARGET_FRAME = "_frame";
	
	public static final String AMPERSAND = "&";
	/**
	 * An href of exactly "#" means the real URL comes from the first argument of an onclick
	 * window.open() call.
	 */
	public static final String HASH = "#";
	public static final String QUESTION_MARK = "?";
	public static final String EQUAL = "=";
	public static final String DOUBLE_QUOTE = "\"";
	public static final String SINGLE_QUOTE = "'";
	public static final String COMMA = ",";
    public static final String OPEN_PAR = "(";
    public static final String CLOSE_PAR = ")";	
	public static final String SPACE = " ";
	/**
	 * Written as the anchor body when the map has no linktext, so the anchor is never left empty.
	 */
	public static final String NON_BREAKING_SPACE = "&nbsp;";
	public static final String BLANK = "";
	
	// javascript	
	public static final String JS_WINDOW_OPEN = "window.open";
	/**
	 * Used as the window name in the generated window.open() call when none is set.
	 */
	public static final String DEFAULT_WINDOW_OPEN_NAME = "popup";
	
	public static final String XML_PROLOGUE = "<?xml version=\"1.0\"?>";
	public static final String OPEN_CDATA = "<![CDATA[";
	public static final String CLOSE_CDATA = "]]>";
	public static final String START_TAG = "<";
	public static final String START_CLOSE_TAG = "</";
	public static final String END_TAG = ">";
	public static final String END_CLOSE_TAG = "/>";
	public static final String START_XML_TAG = "<?";
	public static final String END_XML_TAG = "?>";

}
