/*
 * Holds the string constants that the link transformer shares. They cover the keys of the
 * attribute map built by toPropertyMap, the coded values stored under those keys, HTML attribute
 * names, frame targets, and the punctuation used to build or split anchor tags and window.open
 * calls. Only static final fields appear, so there is no state and no call order. Keys and values
 * are compared with equals, so changing a spelling breaks the round trip between stored maps and
 * generated HTML.
 */
package com.garderen.ext.link.transformer;

/**
 * Constants used in LinkTransformer and its sub-classes
 */

public class LinkConstants {
    
	//-------------------------------------------------------------------------
	// Attribute name constants
	// Note: must be lower case
	//-------------------------------------------------------------------------	

    public static final String ATTR_LINKTEXT = "linktext";
    /**
     * toPropertyMap stores the whole input under this key before it looks for an anchor, so the
     * key keeps the full selection even though only the first anchor is parsed.
     */
    public static final String ATTR_SELECTEDTEXT = "selectedtext";
    /**
     * Holds one of the LINKTYPE_ values. toPropertyMap sets LINKTYPE_INTERNAL itself for an href
     * such as "#top" and leaves the other types to parseHref.
     */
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
    /**
     * The bookmark name is stored without its leading hash, so href "#top" is stored as "top".
     */
    public static final String ATTR_TARGETBK = "bookmark";
    public static final String ATTR_FORMAT = "format";
    /**
     * toPropertyMap writes "1" here for a window.open popup. toContentString only checks that the
     * value is non-empty and that ATTR_WINTARGET is _blank, and then emits href="#" with an
     * onclick instead of a plain href.
     */
    public static final String ATTR_WINPOPUP = "winpopup";
    public static final String ATTR_WINTARGET = "wintarget";
    /**
     * Set only when the target attribute is not one of the four standard names. ATTR_WINTARGET
     * then holds TARGET_FRAME and this key holds the real name, so target="main" is stored as
     * _frame plus "main".
     */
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
     * Anchor attributes without a dedicated key are kept here as one name="value" pair per line.
     * toContentString reads the lines back, splits each at its first equals sign and lowercases
     * the name.
     */
    public static final String ATTR_TAGATTRS = "tagattrs";
    public static final String ATTR_EMBEDATTRS = "embedattrs";

	//-------------------------------------------------------------------------
	// Tag Type values
	//-------------------------------------------------------------------------	

    public static final String TAGTYPE_IMG = "img";
    public static final String TAGTYPE_OBJECT = "object";
    
	//-------------------------------------------------------------------------
	// Link Type values
	//-------------------------------------------------------------------------	

    public static final String LINKTYPE_CI = "CI";
    public static final String LINKTYPE_FILE = "SF";
    public static final String LINKTYPE_EXTURL = "XU";
    public static final String LINKTYPE_CHANNEL = "CH";
    public static final String LINKTYPE_INTERNAL = "IN";
    
	//-------------------------------------------------------------------------
	// Context Type values
	//-------------------------------------------------------------------------	

    // Explicit type
    public static final String CONTEXTTYPE_EXPLICIT = "explicit";

    // Current site type
    public static final String CONTEXTTYPE_CURRENTSITE = "currentSite";

    // Current Channel type
    public static final String CONTEXTTYPE_CURRENTCHANNEL = "currentChannel";

    // Explicit site type (context channel stored in ATTR_CONTEXTCH)
    public static final String CONTEXTTYPE_EXPLICITSITE = "explicitSite";
    
	//-------------------------------------------------------------------------
	// Parameter names
	//-------------------------------------------------------------------------	

    public static final String PARAM_SOURCE_ATTR_NAME = "sourceAttrName";
    public static final String PARAM_SOURCE_OBJECT_TYPE_NAME = "sourceObjectTypeName";
    public static final String PARAM_CURRENT_PATH = "currentPath";
    
	//-------------------------------------------------------------------------
	// Default names for UC forms
	//-------------------------------------------------------------------------	

    public static final String DEFAULT_LINK_FORM_CT_NAME = "linkdef";
    public static final String DEFAULT_MEDIA_FORM_CT_NAME = "mediadef";

	//-------------------------------------------------------------------------
	// HTML tag constants
	//-------------------------------------------------------------------------	

    public static final String TAG_ATTR_ALT = "alt";
    public static final String TAG_ATTR_HREF = "href";
    public static final String TAG_ATTR_NAME = "name";
    public static final String TAG_ATTR_VALUE = "value";
    /**
     * For popup links the href is "#" and the URL comes from the window.open arguments in this
     * attribute. An onclick that yields fewer than two arguments is kept in ATTR_TAGATTRS instead.
     */
    public static final String TAG_ATTR_ONCLICK = "onclick";

    public static final String TAG_ATTR_SRC = "src";
    public static final String TAG_ATTR_MEDIA = "media";
    public static final String TAG_ATTR_TARGET = "target";
    /**
     * Maps to ATTR_ALTTEXT in both directions. On output, double quotes in the text become &quot;.
     */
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
    
    public static final String TAG_ATTR_POSTER = "poster";
    public static final String TAG_ATTR_EXT_PARAMS = "vgn_ext_params";
    public static final String TAG_ATTR_XID = "xid";
    public static final String TAG_ATTR_PXID = "pxid";
    
    
	// HTML5 additions
    // Video attribute 
    public static final String TAG_ATTR_AUTOPLAY = "autoplay";
    public static final String TAG_ATTR_PRELOAD = "preload";
    public static final String TAG_ATTR_CONTROLS = "controls";
    public static final String TAG_ATTR_MUTED = "muted";
    // Audio attribute 
    // auto, none
    public static final String MUTED = "muted";
    public static final String AUTO = "auto";
    public static final String NONE = "none";
    
    public static final String TAG_ATTR_WIDTH_MEDIA_DEFAULT_VALUE = "640";
    public static final String TAG_ATTR_HEIGHT_MEDIA_DEFAULT_VALUE = "385";

	//-------------------------------------------------------------------------
	// Standard HTML frame name constants
	//-------------------------------------------------------------------------	

    public static final String TARGET_BLANK = "_blank";
    public static final String TARGET_TOP = "_top";
    /**
     * toContentString writes no target attribute for this value, so a stored _self produces an
     * anchor with no target.
     */
    public static final String TARGET_SELF = "_self";
    public static final String TARGET_PARENT = "_parent";
    /**
     * Not an HTML target but a marker meaning the real frame name is under ATTR_FRAMENAME.
     * toContentString swaps the name back in before writing the target.
     */
    public static final String TARGET_FRAME = "_frame";

	//-------------------------------------------------------------------------
	// Delimiters used by LinkTransformer and sub-classes
	//-------------------------------------------------------------------------	
	  
    public static final String AMPERSAND = "&";
  
    /**
     * An href of exactly this value means the URL sits in onclick. A longer value starting with it
     * is an internal bookmark.
     */
    public static final String HASH = "#";
    public static final String QUESTION_MARK = "?";
    /**
     * Joins name and value in ATTR_TAGATTRS lines. Because toContentString splits at the first
     * occurrence, values may themselves contain equals signs.
     */
    public static final String EQUAL = "=";
    
    /**
     * A stored value containing this character is wrapped in SINGLE_QUOTE instead, and its own
     * single quotes become &#39;. getWindowOpenArgs accepts either quote around each argument.
     */
    public static final String DOUBLE_QUOTE = "\"";
    public static final String SINGLE_QUOTE = "'";
    
    /**
     * getWindowOpenArgs splits the arguments on this character, so features are rejoined. For
     * 'width=300,height=200' the token "'width=300" adds "width=300," and "height=200'" adds
     * "height=200", giving "width=300,height=200".
     */
    public static final String COMMA = ",";
    
    /**
     * The text before the first open parenthesis, with whitespace and "javascript:" removed, must
     * equal JS_WINDOW_OPEN. The arguments are read only up to the first close parenthesis after
     * it.
     */
    public static final String OPEN_PAR = "(";
    public static final String CLOSE_PAR = ")";
    
    public static final String SPACE = " ";
    /**
     * Used as link text only when ATTR_LINKTEXT is missing; an empty string is written as it is.
     */
    public static final String NON_BREAKING_SPACE = "&nbsp;";
    /**
     * getWindowOpenArgs adds this as the popup name when a second argument exists but is not
     * quoted, which still gives the list two entries.
     */
    public static final String BLANK = "";

	//-------------------------------------------------------------------------
	// Javascript constants used by LinkTransformer and subclasses
	//-------------------------------------------------------------------------	

    public static final String JS_WINDOW_OPEN = "window.open";
    /**
     * Substituted when ATTR_WINNAME is empty, so every generated window.open call carries a window
     * name argument.
     */
    public static final String DEFAULT_WINDOW_OPEN_NAME = "popup";

	//-------------------------------------------------------------------------
	// HTML constants used by LinkTransformer and subclasses
	//-------------------------------------------------------------------------	

    public static final String XML_PROLOGUE = "<?xml version=\"1.0\"?>";

    public static final String OPEN_CDATA = "<![CDATA[";
    public static final String CLOSE_CDATA = "]]>";

    /**
     * toContentString builds the anchor as "<a", then its attributes, then ">", the link text and
     * "</a>".
     */
    public static final String START_TAG = "<";
    public static final String START_CLOSE_TAG = "</";
    public static final String END_TAG = ">";
    public static final String END_CLOSE_TAG = "/>";

    public static final String START_XML_TAG = "<?";
    public static final String END_XML_TAG = "?>";


}
