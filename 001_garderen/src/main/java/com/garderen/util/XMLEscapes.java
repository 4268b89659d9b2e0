package com.garderen.util;

/**
 * This class has utility methods to escape XML.
 **/
public class XMLEscapes
{
	public static final String AMP     = "&amp;";
	public static final String LT      = "&lt;";
	public static final String GT      = "&gt;";
	public static final String QUOT    = "&quot;";
	public static final String APOS    = "&apos;";
	public static final String TAB     = "&#x9;";
	public static final String LF      = "&#xA;";
	public static final String CR      = "&#xD;";

	/** escape &amp; character */
	public static final int AMP_FLAG           = 1 << 0;
	/** escape &lt; character */
	public static final int LT_FLAG            = 1 << 1;
	/** escape &gt; character */
	public static final int GT_FLAG            = 1 << 2;
	/** escape &quot; character */
	public static final int QUOT_FLAG          = 1 << 3;
	/** escape &apos; character */
	public static final int APOS_FLAG          = 1 << 4;
	/** escape horizontal tab character */
	public static final int TAB_FLAG           = 1 << 5;
	/** escape linefeed character */
	public static final int LF_FLAG            = 1 << 6;
	/** escape carriage return character */
	public static final int CR_FLAG            = 1 << 7;
	/** entirely skip invalid characters */
	public static final int SKIP_INVALID_FLAG  = 1 << 8;
	public static final int WARN_INVALID_FLAG  = 1 << 9;
	/** throw an exception for invalid characters */
	public static final int ERROR_INVALID_FLAG = 1 << 10;

	/** escape &amp; lt; and gt; */
	public static final int STD_FLAGS          = AMP_FLAG | LT_FLAG | GT_FLAG;

	/** escape PCDATA */
	public static final int PCDATA_FLAGS       = STD_FLAGS;

	/** escape TAB, LF and CR */
	public static final int WS_FLAGS           = TAB_FLAG | LF_FLAG | CR_FLAG;

	/** escape Attribute value, note that doublequote, singlequote and white space are escaped */
	public static final int ATTR_FLAGS         =
		PCDATA_FLAGS | QUOT_FLAG | APOS_FLAG | WS_FLAGS;
	/** escape Attribute value with doublequote, note that singlequote is not escaped */
	public static final int ATTR_DQ_FLAGS      = ATTR_FLAGS & ~APOS_FLAG;
	/** escape Attribute value with singlequote, note that doublequte is not escaped */
	public static final int ATTR_SQ_FLAGS      = ATTR_FLAGS & ~QUOT_FLAG;

	/**
	 * Escape the specified string.
	 *
	 * @param input
	 * @param flags
	 *
	 * @returns escaped string
	 */
	public static final String escapeXML( String input, int flags )
	{
		// A null input throws NullPointerException here, and an empty input returns an empty
		// string.
		char[] chars = input.toCharArray();
		int len = chars.length;
		// The builder is sized for the case where nothing is escaped. It grows when an escape is
		// longer than one character.
		StringBuilder buf = new StringBuilder(len);
		for(int i = 0; i < len; i++ ) {
			char c = chars[i];
			String escape = escapeXML(c, flags);
			// A null escape keeps the character as it is. An empty string, returned under
			// SKIP_INVALID_FLAG, drops the character.
			if (escape == null) {
				buf.append(c);
			} else {
				buf.append(escape);
			}
		}
		return buf.toString();
	}

	/**
	 * Escape the specified character.
	 *
	 * @param c
	 * @param flags
	 *
	 * @returns escape string, or null if the character is not escaped
	 */
	public static final String escapeXML( char c, int flags )
	{
		String escape = null;
		switch( c )
		{
			// entity
			case '<':  if ((flags & LT_FLAG) != 0)   escape=LT;   break;
			case '>':  if ((flags & GT_FLAG) != 0)   escape=GT;   break;
			case '&':  if ((flags & AMP_FLAG) != 0)  escape=AMP;  break;
			case '"':  if ((flags & QUOT_FLAG) != 0) escape=QUOT; break;
			case '\'': if ((flags & APOS_FLAG) != 0) escape=APOS; break;

			// white space
			case '\t': if ((flags & TAB_FLAG) != 0)  escape=TAB;  break;
			case '\n': if ((flags & LF_FLAG) != 0)   escape=LF;   break;
			case '\r': if ((flags & CR_FLAG) != 0)   escape=CR;   break;

			// Every character not listed above lands here. Valid characters leave escape null, and
			// only isValidXML decides what is invalid.
			default:
				// control codes are invalid chars
				if (!isValidXML(c)) {
					// ERROR_INVALID_FLAG wins when both it and SKIP_INVALID_FLAG are set. With
					// neither flag set, an invalid character passes through unchanged.
					if ((flags & ERROR_INVALID_FLAG) != 0) {
						MsgObject msg = VgnUtilMsg.getMsgObject( "72", Character.valueOf(c) );
						throw new VgnIllegalArgumentException( msg );
					} else if ((flags & SKIP_INVALID_FLAG) != 0) {
						escape = "";
					} else {
						escape = null;
					}
				}
				break;
		}

		return escape;
	}

	/**
	 * Is the specified character valid XML?
	 *
	 * @param c
	 *
	 * @returns true if the character is valid XML
	 * otherwise false
	 */
	 public static final boolean isValidXML( char c )
	 {
		// These are the XML 1.0 Char ranges tested on one UTF-16 unit. Surrogates 0xD800–0xDFFF
		// and 0xFFFE–0xFFFF fall outside them, so each half of a supplementary character counts as
		// invalid and is dropped or rejected under the skip or error flags.
		return ( (c == 0x9) || (c == 0xA) || (c == 0xD) ||
			(c >= 0x20 && c <= 0xD7FF) ||
			(c >= 0xE000 && c <= 0xFFFD));
	 }

	/**
	 * XML does not support control characters like unicode. This method gets the unicode escape character
	 * for the control character.
	 * @param name the string to convert.
	 * @return the xml representation of the unicode control characters.
	 */
	public static String unicodeToXmlEntity(String name) {
		String ret = null;
		// A null name returns null rather than throwing.
		if(name!=null){
			StringBuffer sb = new StringBuffer();
		    char[] chars = name.toCharArray();
			for(char c:chars){
				switch(c){
				case 0x1:
					sb.append("&#01;"); break;
				case 0x2:
					sb.append("&#02;"); break;
				case 0x3:
					sb.append("&#03;"); break;
				case 0x4:
					sb.append("&#04;"); break;
				case 0x5:
					sb.append("&#05;"); break;
				case 0x6:
					sb.append("&#06;"); break;
				case 0x7:
					sb.append("&#07;"); break;
				case 0x8:
					sb.append("&#08;"); break;
				case 0x9:
					sb.append("&#09;"); break;
				case 0xB:
					sb.append("&#x0b;"); break;
				case 0xC:
					sb.append("&#x0c;"); break;
				case 0xE:
					sb.append("&#x0e;"); break;
				case 0xF:
					sb.append("&#x0f;"); break;
				case 0x10:
					sb.append("&#x10;"); break;
				case 0x11:
					sb.append("&#x11;"); break;
				case 0x12:
					sb.append("&#x12;"); break;
				case 0x13:
					sb.append("&#x13;"); break;
				case 0x14:
					sb.append("&#x14;"); break;
				case 0x15:
					sb.append("&#x15;"); break;
				case 0x16:
					sb.append("&#x16;"); break;
				case 0x17:
					sb.append("&#x17;"); break;
				case 0x18:
					sb.append("&#x18;"); break;
				case 0x19:
					sb.append("&#x19;"); break;
				// Every character not listed, including LF, CR and printable text, is copied
				// unchanged.
				default:
					sb.append(c); break;
				}
			}
			ret = sb.toString();
		}
		return ret;
	}
}
