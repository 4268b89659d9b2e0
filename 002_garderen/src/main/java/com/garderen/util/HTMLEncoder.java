package com.garderen.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;

/**
 * This class provides facilities for encoding text elements.
 * <p>
 * This class does not aim to provide rules on where encoded strings can or cannot be saved.
 * <p>
 */
public class HTMLEncoder
{
	/** The Hashtable of special characters that will be encoded for output to an HTML character set. */
	private static final Hashtable entityMap = new Hashtable(96);


	  static {

	    // Covers exactly 160 to 255, the 96 entries the table is sized for, and encode() relies on
	    // every one of them being present.
	    entityMap.put(new Integer(160), "&nbsp;");
	    entityMap.put(new Integer(161), "&iexcl;");
	    entityMap.put(new Integer(162), "&cent;");
	    entityMap.put(new Integer(163), "&pound;");
	    entityMap.put(new Integer(164), "&curren;");
	    entityMap.put(new Integer(165), "&yen;");
	    entityMap.put(new Integer(166), "&brvbar;");
	    entityMap.put(new Integer(167), "&sect;");
	    entityMap.put(new Integer(168), "&uml;");
	    entityMap.put(new Integer(169), "&copy;");
	    entityMap.put(new Integer(170), "&ordf;");
	    entityMap.put(new Integer(171), "&laquo;");
	    entityMap.put(new Integer(172), "&not;");
	    entityMap.put(new Integer(173), "&shy;");
	    entityMap.put(new Integer(174), "&reg;");
	    entityMap.put(new Integer(175), "&macr;");
	    entityMap.put(new Integer(176), "&deg;");
	    entityMap.put(new Integer(177), "&plusmn;");
	    entityMap.put(new Integer(178), "&sup2;");
	    entityMap.put(new Integer(179), "&sup3;");
	    entityMap.put(new Integer(180), "&acute;");
	    entityMap.put(new Integer(181), "&micro;");
	    entityMap.put(new Integer(182), "&para;");
	    entityMap.put(new Integer(183), "&middot;");
	    entityMap.put(new Integer(184), "&cedil;");
	    entityMap.put(new Integer(185), "&sup1;");
	    entityMap.put(new Integer(186), "&ordm;");
	    entityMap.put(new Integer(187), "&raquo;");
	    entityMap.put(new Integer(188), "&frac14;");
	    entityMap.put(new Integer(189), "&frac12;");
	    entityMap.put(new Integer(190), "&frac34;");
	    entityMap.put(new Integer(191), "&iquest;");
	    entityMap.put(new Integer(192), "&Agrave;");
	    entityMap.put(new Integer(193), "&Aacute;");
	    entityMap.put(new Integer(194), "&Acirc;");
	    entityMap.put(new Integer(195), "&Atilde;");
	    entityMap.put(new Integer(196), "&Auml;");
	    entityMap.put(new Integer(197), "&Aring;");
	    entityMap.put(new Integer(198), "&AElig;");
	    entityMap.put(new Integer(199), "&Ccedil;");
	    entityMap.put(new Integer(200), "&Egrave;");
	    entityMap.put(new Integer(201), "&Eacute;");
	    entityMap.put(new Integer(202), "&Ecirc;");
	    entityMap.put(new Integer(203), "&Euml;");
	    entityMap.put(new Integer(204), "&Igrave;");
	    entityMap.put(new Integer(205), "&Iacute;");
	    entityMap.put(new Integer(206), "&Icirc;");
	    entityMap.put(new Integer(207), "&Iuml;");
	    entityMap.put(new Integer(208), "&ETH;");
	    entityMap.put(new Integer(209), "&Ntilde;");
	    entityMap.put(new Integer(210), "&Ograve;");
	    entityMap.put(new Integer(211), "&Oacute;");
	    entityMap.put(new Integer(212), "&Ocirc;");
	    entityMap.put(new Integer(213), "&Otilde;");
	    entityMap.put(new Integer(214), "&Ouml;");
	    entityMap.put(new Integer(215), "&times;");
	    entityMap.put(new Integer(216), "&Oslash;");
	    entityMap.put(new Integer(217), "&Ugrave;");
	    entityMap.put(new Integer(218), "&Uacute;");
	    entityMap.put(new Integer(219), "&Ucirc;");
	    entityMap.put(new Integer(220), "&Uuml;");
	    entityMap.put(new Integer(221), "&Yacute;");
	    entityMap.put(new Integer(222), "&THORN;");
	    entityMap.put(new Integer(223), "&szlig;");
	    entityMap.put(new Integer(224), "&agrave;");
	    entityMap.put(new Integer(225), "&aacute;");
	    entityMap.put(new Integer(226), "&acirc;");
	    entityMap.put(new Integer(227), "&atilde;");
	    entityMap.put(new Integer(228), "&auml;");
	    entityMap.put(new Integer(229), "&aring;");
	    entityMap.put(new Integer(230), "&aelig;");
	    entityMap.put(new Integer(231), "&ccedil;");
	    entityMap.put(new Integer(232), "&egrave;");
	    entityMap.put(new Integer(233), "&eacute;");
	    entityMap.put(new Integer(234), "&ecirc;");
	    entityMap.put(new Integer(235), "&euml;");
	    entityMap.put(new Integer(236), "&igrave;");
	    entityMap.put(new Integer(237), "&iacute;");
	    entityMap.put(new Integer(238), "&icirc;");
	    entityMap.put(new Integer(239), "&iuml;");
	    entityMap.put(new Integer(240), "&eth;");
	    entityMap.put(new Integer(241), "&ntilde;");
	    entityMap.put(new Integer(242), "&ograve;");
	    entityMap.put(new Integer(243), "&oacute;");
	    entityMap.put(new Integer(244), "&ocirc;");
	    entityMap.put(new Integer(245), "&otilde;");
	    entityMap.put(new Integer(246), "&ouml;");
	    entityMap.put(new Integer(247), "&divide;");
	    entityMap.put(new Integer(248), "&oslash;");
	    entityMap.put(new Integer(249), "&ugrave;");
	    entityMap.put(new Integer(250), "&uacute;");
	    entityMap.put(new Integer(251), "&ucirc;");
	    entityMap.put(new Integer(252), "&uuml;");
	    entityMap.put(new Integer(253), "&yacute;");
	    entityMap.put(new Integer(254), "&thorn;");
	    entityMap.put(new Integer(255), "&yuml;");

	  }

	  /**
	   * Creates an HTML 4.0 compatible (lat1) encoding of the String argument.
	   *
	   * @param value The String argument that needs to be encoded.
	   *
	   * @return HTML (lat1) encoded String.
	   */
	  public static String encode(String value)
	  {
	    //Check for null cases.
	    if (value == null || value.length() == 0)
	    {
	      // Null and empty input both give an empty string, never null.
	      return "";
	    }

	    // The extra 8 only presizes the buffer; encoded output grows it as needed.
	    StringBuilder encodedValue = new StringBuilder(value.length() + 8);
	    StringReader in = new StringReader(value);

	    try
	    {
	      int ch;
	      // read() yields one UTF-16 code unit at a time and -1 at the end.
	      while ((ch = in.read()) != -1)
	      {
	        switch (ch)
	        {
	          case '<':
	            encodedValue.append("&lt;");
	            break;
	          case '>':
	            encodedValue.append("&gt;");
	            break;
	          case '\"':
	            encodedValue.append("&quot;");
	            break;
	          // Each character is encoded once in a single pass, but input that is already encoded
	          // is encoded again, so "&lt;" becomes "&amp;lt;".
	          case '&':
	            encodedValue.append("&amp;");
	            break;
	          // These control codes become two-digit decimal references, so a tab becomes "&#09;".
	          case 8:
	            encodedValue.append("&#08;");
	    	    break;
	          case 9:
	            encodedValue.append("&#09;");
	       	    break;
	          case 10:
	            encodedValue.append("&#10;");
	       	    break;
	          case 12:
	            encodedValue.append("&#12;");
	       	    break;
	          case 13:
	            encodedValue.append("&#13;");
	       	    break;
	          default:
	            // Characters below 160 not handled above pass through unchanged, including the
	            // apostrophe and control codes other than 8, 9, 10, 12 and 13.
	            if (ch < 160)
	            {
	              encodedValue.append((char)ch);
	            }
	            else if (ch >= 160 && ch <= 255)
	            {
	              // Every code from 160 to 255 has an entry in entityMap; a missing entry would
	              // append the text "null".
	              encodedValue.append(entityMap.get(new Integer(ch)));
	            }
	            else
	            {
	              // Characters above 255 become decimal references, so 8364 becomes "&#8364;".
	              // A surrogate pair becomes one reference to the whole code point.
	              if (Character.isHighSurrogate((char)ch))
	              {
	                in.mark(1);
	                int low = in.read();
	                if (low != -1 && Character.isLowSurrogate((char)low))
	                {
	                  ch = Character.toCodePoint((char)ch, (char)low);
	                }
	                else
	                {
	                  in.reset();
	                }
	              }
	              encodedValue.append("&#").append(ch).append(";");
	            }
	        }
	      }
	    }
	    catch (IOException ignore)
	    {
	      //Cannot happen for an open StringReader.
	    }

	    return encodedValue.toString();
	  }

	  /**
	   * Creates an XML compatible (8 bit character set) encoding of the String argument.
	   * <p>
	   * This method encodes for &gt;, &lt;, and &amp; only.
	   * <p>
	   *
	   * @param value The String argument that needs to be encoded.
	   *
	   * @return XML encoded String
	   */
	  public static String encodeXML(String value)
	  {
	    // Check for null cases.
	    if (value == null || value.length() == 0)
	    {
	      return "";
	    }

	    StringBuilder encodedValue = new StringBuilder(value.length() + 8);
	    StringReader in = new StringReader(value);

	    try
	    {
	      int ch;
	      while ((ch = in.read()) != -1)
	      {
	        switch (ch)
	        {
	          case '<':
	            encodedValue.append("&lt;");
	            break;
	          case '>':
	            encodedValue.append("&gt;");
	            break;
	          case '&':
	            encodedValue.append("&amp;");
	            break;
	          default:
	            // Quotes and all other characters pass through unchanged, unlike in encode().
	            encodedValue.append((char)ch);
	            break;
	        }
	      }
	    }
	    catch (IOException ignore)
	    {
	      //Cannot happen for an open StringReader.
	    }

	    return encodedValue.toString();
	  }

	  /**
	   * Method encodes JavaScript characters like carriage return, line feed, and tab.
	   * <p>
	   * This method escapes <code>\t</code>, <code>\r</code>, <code>\n</code>, backslash and apostrophe,
	   * then HTML encodes the result with {@link #encode(String)}.
	   * <p>
	   *
	   * @param value The String argument that needs to be encoded.
	   *
	   * @return JavaScript encoded String
	   */
	  public static String encodeJavaScript(String value)
	  {
	    // Check for null cases.
	    if (value == null || value.length() == 0)
	    {
	      return "";
	    }

	    StringBuilder strippedValue = new StringBuilder(value.length() + 8);
	    StringReader in = new StringReader(value);

	    try
	    {
	      int ch;
	      while ((ch = in.read()) != -1)
	      {
	        switch (ch)
	        {
	          // Escaping happens before encode(), which would otherwise turn these characters into
	          // "&#09;", "&#13;" and "&#10;". Done first, a tab becomes a backslash and "t", which
	          // encode() leaves alone.
	          case '\t':
	            strippedValue.append("\\t");
	            break;

	          case '\r':
	            strippedValue.append("\\r");
	            break;

	          case '\n':
	            strippedValue.append("\\n");
	            break;

	          case '\\':
	            strippedValue.append("\\\\");
	            break;

	          case '\'':
	            strippedValue.append("\\'");
	            break;

	          default:
	            strippedValue.append((char)ch);
	            break;
	        }
	      }
	    }
	    catch (IOException ignore)
	    {
	      //Cannot happen for an open StringReader.
	    }

	    // Encode remaining.
	    String safeValue = encode(strippedValue.toString());

	    // Double quotes in the result appear as "&quot;" and characters from 160 up as entities,
	    // since the whole escaped text goes through encode().
	    return safeValue;
	  }

}
