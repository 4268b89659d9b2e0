package com.garderen.as.ui.cm.ctm.shared.common;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The class provides a set of static methods for encoding strings for HTML, XML and JavaScript
 */
public class VCMHTMLEncoder
{
  /**
   * The Map that maps Character codes to HTML entities
   */
  private static final Map<Integer, String> entityMap = new HashMap<>(96);

  /**
   * Initalize the Map of Character to HTML Entities
   */
  static
  {
    // Every code from 160 to 255 has an entry, so the lookup in encode never gets null in that
    // range.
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
   * Transform those chars that have HTML Entities into thier HTML Entity form.
   * 
   * @param value
   * @return encoded String
   */
  public static String encode(String value)
  {
    // Null and empty input both give an empty string, never null.
    if (value == null || value.length() == 0)
    {
      return "";
    }

    // Initialize to size of String object + 8 to allow for
    // a single extra HTML Entity character plus some breathing room.
    StringBuilder encodedValue = new StringBuilder(value.length() + 8);
    StringReader in = new StringReader(value);
    try 
    {
      int ch;
      // Reads UTF-16 code units; a surrogate pair is joined below into one numeric escape.
      while ((ch = in.read()) != -1) {
        switch(ch) {
          case '<':
            encodedValue.append("&lt;");
            break;
          case '>':
            encodedValue.append("&gt;");
            break;
          case '&':
            encodedValue.append("&amp;");
            break;
          // Only the double quote is escaped; a single quote falls through to the copy-as-is
          // branch.
          case '"':
            encodedValue.append("&quot;");
            break;
          // Line breaks, tabs, backspace and form feed become numeric references, so they survive
          // inside attribute values.
          case 10:
            // newline
            encodedValue.append("&#10;");
            break;
          case 9:
            // TAB
            encodedValue.append("&#09;");
            break;
          case 8:
            // Backspace
            encodedValue.append("&#08;");
            break;
          case 12:
            // Form Feed
            encodedValue.append("&#12;");
            break;
          case 13:
            // carriage return
            encodedValue.append("&#13;");
          break;
          default:
            // Other characters below 160, including the remaining control characters, are copied
            // unchanged.
            if (ch < 160) {
              // other character below 160
              // copy through unaltered
              encodedValue.append((char)ch);
            }
            else if (ch >= 160 && ch <= 255) {
              // named HTML entity
              encodedValue.append(entityMap.get(new Integer(ch)));
            }
            else {
              // numeric escape of general unicode
              if (Character.isHighSurrogate((char)ch)) {
                in.mark(1);
                int low = in.read();
                if (low != -1 && Character.isLowSurrogate((char)low)) {
                  ch = Character.toCodePoint((char)ch, (char)low);
                }
                else {
                  in.reset();
                }
              }
              encodedValue.append("&#");
              // Appends the decimal code, so 8364 becomes "&#8364;".
              encodedValue.append(ch);
              encodedValue.append(";");
            }
          }
        }
      } catch (IOException e) 
      {}

    return encodedValue.toString();
  }

  /**
   * This method only does '<', '>' and '&' substitutions
   * 
   * @param value
   * @return encoded String
   */
  public static String encodeXML(String value)
   {
    // Quotes and control characters pass through unchanged; only markup characters are replaced.
    if (value == null || value.length() == 0)
    {
      return "";
    }

    // Initialize to size of String object + 8 to allow for
    // a single extra HTML Entity character plus some breathing room.
    StringBuilder encodedValue = new StringBuilder(value.length() + 8);
    StringReader in = new StringReader(value);
    try 
    {
      int ch;
      while ((ch = in.read()) != -1) {
        switch(ch) {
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
            // Every other character is copied as read, so "a<b" becomes "a&lt;b".
            encodedValue.append((char)ch);
        }
      }
    } catch (IOException e) 
    {}

    return encodedValue.toString();
  }

  /** 
   * Encode a string for inclusion in JavaScript.
   * Linefeed, carriage return, horizontal TAB, backslash and apostrophe are replaced
   * by their backslash escapes, then the result is HTML encoded.
   * 
   * @param value String to be encoded
   * @return encoded String
   */
  public static String encodeJavaScript(String value)
  {
    if (value == null || value.length() == 0)
    {
      return "";
    }

    // Initialize to size of String object + 8 to allow for
    // a single extra HTML Entity character plus some breathing room.
    StringBuilder encodedValue = new StringBuilder(value.length() + 8);
    StringReader in = new StringReader(value);
    try 
    {
      int ch;
      while ((ch = in.read()) != -1) {
        switch(ch) {
          // Backslash escapes come first because encode leaves backslashes alone, so "\n" survives
          // into the output.
          case 10: // linefeed
            encodedValue.append("\\n");
            break;
          case 9: // horizontal TAB
            encodedValue.append("\\t");
            break;
          case 13: // carriage return
            encodedValue.append("\\r");
            break;
          case '\\': // backslash
            encodedValue.append("\\\\");
            break;
          case '\'': // apostrophe
            encodedValue.append("\\'");
            break;
          default:
            encodedValue.append((char)ch);
        }
      }
    } catch (IOException e) 
    {}

    // The escaped text is then HTML encoded: a linefeed becomes the two characters backslash and
    // n, and "<" becomes "&lt;". Swapping the steps would turn the linefeed into "&#10;" before it
    // could be escaped.
    return encode(encodedValue.toString());
  }
}
