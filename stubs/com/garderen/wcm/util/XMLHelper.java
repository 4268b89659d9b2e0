// Stand-in for the content-editing widget framework's com.garderen.wcm.util.XMLHelper: reads the
// content of a named element out of an XML fragment given as text.
package com.garderen.wcm.util;

public class XMLHelper
{
  /**
   * Returns the text between the first &lt;nodeName&gt; and the next &lt;/nodeName&gt; after it,
   * or null when the fragment is null or either tag is missing.
   */
  public static String getXmlValue(String xml, String nodeName)
  {
    if (xml == null || nodeName == null)
      return null;
    String open = "<" + nodeName + ">";
    int start = xml.indexOf(open);
    if (start < 0)
      return null;
    start += open.length();
    int end = xml.indexOf("</" + nodeName + ">", start);
    return end < 0 ? null : xml.substring(start, end);
  }
}
