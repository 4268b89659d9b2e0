/*
 * Escapes text for embedding in HTML, XML or JavaScript string literals. Each method walks its
 * input one char at a time through a StringReader and appends replacements to a StringBuilder. A
 * StringReader throws IOException only once closed, and none is closed here, so the empty catch
 * blocks are not reached. encode maps markup and several control characters to references, codes
 * 160 to 255 to named entities from a static table, and higher codes to decimal references.
 * encodeXML replaces only the three markup characters, and encodeJavaScript adds backslash escapes
 * before handing its result to encode.
 */
package com.garderen.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class HTMLEncoder
{
  /**
   * Holds one entry for each code from 160 to 255, 96 in all. The static block fills it once and
   * it is only read afterwards, so the lookup in encode never returns null for that range.
   */
  private static final Map<Integer, String> entityMap = new HashMap<>(96);

  /**
   * Null and empty input both return "". A surrogate pair becomes one numeric reference to the
   * whole code point.
   */
  public static String encode(String value)
  {
    if ((value == null) || (value.length() == 0)) {
      return "";
    }
    // The extra 8 only sizes the first buffer; it grows as longer entities are appended.
    StringBuilder encodedValue = new StringBuilder(value.length() + 8);


    StringReader in = new StringReader(value);
    try
    {
      int ch;
      while ((ch = in.read()) != -1)
      {
        // Markup characters become named entities. Tab, newline, carriage return, backspace and
        // form feed become zero-padded decimal references such as "&#09;". Apostrophes are not in
        // this list and pass through unchanged.
        switch (ch)
        {
          case 60:
            encodedValue.append("&lt;");
            break;
          case 62:
            encodedValue.append("&gt;");
            break;
          case 38:
            encodedValue.append("&amp;");
            break;
          case 34:
            encodedValue.append("&quot;");
            break;
          case 9:
            encodedValue.append("&#09;");
            break;
          case 10:
            encodedValue.append("&#10;");
            break;
          case 13:
            encodedValue.append("&#13;");
            break;
          case 8:
            encodedValue.append("&#08;");
            break;
          case 12:
            encodedValue.append("&#12;");
            break;
          default:

            // Below 160 only the characters handled above are altered; letters, digits, DEL and
            // the remaining control characters are copied as they are.
            if (ch < 160)
            {
              encodedValue.append((char)ch);
            }
            else if ((ch >= 160) && (ch <= 255))
            {
              // The named-entity range, e.g. 233 becomes "&eacute;".
              encodedValue.append(entityMap.get(Integer.valueOf(ch)));
            }
            else
            {
              // Everything above 255 becomes a decimal reference, e.g. 8364 becomes "&#8364;".
              if (Character.isHighSurrogate((char)ch))
              {
                // mark lets the reader step back one char when the next one is not a low
                // surrogate, so that char is handled on its own in the next round. A lone high
                // surrogate such as 55357 becomes "&#55357;".
                in.mark(1);
                int low = in.read();
                if ((low != -1) && Character.isLowSurrogate((char)low))
                {
                  ch = Character.toCodePoint((char)ch, (char)low);
                }
                else
                {
                  in.reset();
                }
              }
              encodedValue.append("&#");
              encodedValue.append(ch);
              encodedValue.append(";");
            }
            break;
        }
      }
    }
    catch (IOException localIOException) {}

    return encodedValue.toString();
  }

  /**
   * Only '<', '>' and '&' are replaced. Quotes, control characters and all non-ASCII chars,
   * including both halves of a surrogate pair, are copied unchanged.
   */
  public static String encodeXML(String value)
  {
    if ((value == null) || (value.length() == 0)) {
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
          case 60:
            encodedValue.append("&lt;");
            break;
          case 62:
            encodedValue.append("&gt;");
            break;
          case 38:
            encodedValue.append("&amp;");
            break;
          default:
            encodedValue.append((char)ch);
        }
      }
    }
    catch (IOException localIOException) {}

    return encodedValue.toString();
  }

  /**
   * Line breaks, tabs, backslashes and apostrophes become backslash escapes, e.g. a newline becomes
   * the two characters backslash and n. The result is then HTML-encoded, so double quotes end up as
   * "&quot;". This step must come first; otherwise encode would turn those characters into numeric
   * references.
   */
  public static String encodeJavaScript(String value)
  {
    if ((value == null) || (value.length() == 0)) {
      return "";
    }
    StringBuilder encodedValue = new StringBuilder(value.length() + 8);

    StringReader in = new StringReader(value);
    try
    {
      int ch;
      while ((ch = in.read()) != -1)
      {
        // Each input backslash is doubled, so when the string literal is read back the added
        // escapes such as \n cannot be confused with a backslash that was in the text.
        switch (ch)
        {
          case 10:
            encodedValue.append("\\n");
            break;
          case 9:
            encodedValue.append("\\t");
            break;
          case 13:
            encodedValue.append("\\r");
            break;
          case 92:
            encodedValue.append("\\\\");
            break;
          case 39:
            encodedValue.append("\\'");
            break;
          default:
            encodedValue.append((char)ch);
        }
      }
    }
    catch (IOException localIOException) {}
    // The added backslashes (92) and apostrophes (39) are below 160 and are not markup, so encode
    // keeps them. For example, it's <b> becomes it\'s &lt;b&gt;.
    return encode(encodedValue.toString());
  }

  /**
   * Fills entityMap with the HTML named entity for each Latin-1 code from 160 to 255; encode
   * relies on no code in that range being absent.
   */
  static
  {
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
}
