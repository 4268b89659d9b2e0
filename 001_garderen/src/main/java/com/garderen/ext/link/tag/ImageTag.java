/*
 * Renders an img element. At render time it stores a URL-encoded src, optionally followed by a
 * timestamp query parameter, together with alt, then writes the attributes and closes with ">".
 * getSource encodes the raw value and then restores the URL separators. The writeTagAttrValue
 * override keeps alt even when its value is empty.
 */
package com.garderen.ext.link.tag;

import com.garderen.as.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * Creates an instance of the <<KBD>IMG</KBD>> source tag.
 */
public class ImageTag extends BaseTag implements IMediaTag
{
  public static final String PARAM_TIMESTAMP = "timestamp";
  private boolean timestamp = false;
  private String altText = null;
  private String width = null;
  private String height = null;
  private String source = null;
  private String type = null;
  private static final long serialVersionUID = 6028594627264599748L;

  public boolean isTimestamp()
  {
    return timestamp;
  }

  public void setTimestamp(boolean timestamp)
  {
    this.timestamp = timestamp;
  }

  protected String getTimestamp()
  {
    String ret = "";
    if (isTimestamp())
    {
      // The separator depends on whether the encoded source already has a query. "a.png?x=1" gets
      // "&timestamp=" plus the current milliseconds, while "a.png" gets "?timestamp=".
      ret = (getSource().indexOf('?') > -1 ? "&" : "?") + "timestamp=" + new Date().getTime();
    }
    return ret;
  }

  public String getWidth()
  {
    return width;
  }

  public void setWidth(String width)
  {
    this.width = width;
  }

  public String getHeight()
  {
    return height;
  }

  public void setHeight(String height)
  {
    this.height = height;
  }

  public String getSource()
  {
    String ret = "";
    if (source != null)
    {
      try
      {
        ret = URLEncoder.encode(source, "UTF-8");
        ret = ret.replaceAll("%3A%2F%2F", "://");
        ret = ret.replaceAll("%2F", "/");

        int start = ret.indexOf("://");
        int end = -1;
        if (start > -1 && (start + 3) < ret.length())
        {
          end = ret.indexOf("/", start + 3);
          if (end == -1)
          {
            end = ret.length();
          }
        }

        int pos = ret.indexOf("%3A");
        // Colons are decoded, all of them, only when the first %3A falls between "://" and the
        // next "/", or the end when there is none. Without "://", end stays -1 and none are
        // decoded.
        if (start < pos && pos < end)
        {
          ret = ret.replace("%3A", ":");
        }
        // URLEncoder writes spaces as "+". A literal plus in the source was already encoded as
        // %2B, so only spaces become %20.
        ret = ret.replaceAll("[+]", "%20");
        ret = ret.replaceAll("%3F", "?");
        ret = ret.replaceAll("%26", "&");
        ret = ret.replaceAll("%3D", "=");
      }
      catch (UnsupportedEncodingException e)
      {
        // An encoding failure yields an empty source rather than the raw value.
        ret = "";
      }
    }
    return ret;
  }

  public void setSource(String pSource)
  {
    this.source = pSource;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getAltText()
  {
    return altText;
  }

  public void setAltText(String altText)
  {
    this.altText = altText;
  }

  /**
   * The constructor
   */
  public ImageTag()
  {
    setTagName("img");
  }

  @Override
  protected void renderAttributes(StringBuffer sb)
  {
    // getSource returns "" for a null source. With the timestamp off, src is then empty and is not
    // written.
    setAttribute("src", getSource() + getTimestamp());
    // A null alt is not stored. An empty alt is stored and still written as alt="".
    setAttribute("alt", getAltText());
    super.renderAttributes(sb);
    // The img element is closed directly after its attributes because it has no nested content.
    sb.append(">");

  }

  @Override
  public void writeTagAttrValue(StringBuffer sb, String attrName, Object attrValue)
  {
    // Null becomes "" so the toString call cannot fail. Only the alt attribute is written with an
    // empty value.
    attrValue = attrValue == null ? "" : attrValue;
    if ((!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue)) || "alt".equals(attrName))
    {
      sb.append(" ").append(attrName).append("=");
      sb.append("\"");
      sb.append(attrValue.toString().replaceAll("\\\"", "&quot;"));
      sb.append("\"");
    }
  }
}
