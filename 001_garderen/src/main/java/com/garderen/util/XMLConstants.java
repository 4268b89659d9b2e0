package com.garderen.util;

/**
 * This interface is to be used as a convenience for strings commonly used in
 * the construction tags, attributes, and their meta characters.
 * 
 */

public interface XMLConstants
{
	public static final String AMP = "&";

	public static final String LT = "<";

	public static final String GT = ">";

	public static final String SLASH = "/";

	public static final String SPACE = " ";

	/**
	 * The opener includes the equals sign, so name + ATTR_OPEN + value + ATTR_CLOSE yields
	 * name="value".
	 */
	public static final String ATTR_OPEN = "=\"";

	public static final String ATTR_CLOSE = "\"";

	public static final String CDATA_OPEN = "<![CDATA[";

	public static final String CDATA_CLOSE = "]]>";

	public static final String COMMENT_OPEN = "<!--";

	public static final String COMMENT_CLOSE = "-->";

	public static final String PI_OPEN = "<?";

	public static final String PI_CLOSE = "?>";
}
