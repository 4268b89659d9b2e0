package com.garderen.ext.link.tag;

import com.garderen.as.common.util.StringUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * The primary interface to the tag classes.
 */
public abstract class BaseTag implements Serializable
{
  /**
   * A TreeMap keeps attributes sorted by their lowercased name, so output order is alphabetical
   * whatever the insertion order.
   */
  private Map<String, String> attributeMap = new TreeMap<String, String>();
  /**
   * Stays empty until a non-null name is set, because setTagName ignores null and keeps the
   * previous name.
   */
  private String tagName = "";
  private static final long serialVersionUID = -238095135514706285L;

  protected BaseTag()
  {
  }

  /**
   * The constructor
   * 
   * @param pTagName
   *          the name for this tag
   */
  public BaseTag(String pTagName)
  {
    setTagName(pTagName);
  }

  /**
   * Renders the TAG to a string value
   * 
   * @return the rendered value as string
   */
  public String render()
  {
    StringBuffer sb = new StringBuffer();
    // Writes only "<name " and the attributes. Subclasses append ">" and any closing content, as
    // ImageTag does.
    sb.append("<").append(getTagName()).append(" ");
    renderAttributes(sb);
    return sb.toString();
  }

  protected void renderAttributes(StringBuffer sb)
  {
    for (String key : attributeMap.keySet())
    {
      writeTagAttrValue(sb, key, attributeMap.get(key));
    }
  }

  /**
   * @return the tagName
   */
  public String getTagName()
  {
    return tagName;
  }

  /**
   * @param pTagName
   *          the tagName to set
   */
  public void setTagName(String pTagName)
  {
    if (pTagName != null)
    {
      this.tagName = pTagName.toLowerCase();
    }
  }

  /**
   * @return the attributeMap
   */
  public Map<String, String> getAttributes()
  {
    return attributeMap;
  }

  /**
   * @param pname
   *          The attribute name to set
   * @param pvalue
   *          The attribute value to set
   */
  public void setAttribute(String pname, String pvalue)
  {
    // A null name or value is ignored. Names are lowercased, so "SRC" and "src" share one entry
    // and the later value wins.
    if (pname != null && pvalue != null)
    {
      this.attributeMap.put(pname.toLowerCase(), pvalue);
    }
  }

  /**
   * @param pname
   *          The attribute name to set
   */
  public void removeAttribute(String pname)
  {
    if (pname != null)
    {
      if (this.attributeMap.containsKey(pname.toLowerCase()))
      {
        this.attributeMap.remove(pname.toLowerCase());
      }
    }
  }

  public void writeTagAttrValue(StringBuffer sb, String attrName, Object attrValue)
  {
    // Empty names and values are skipped. Only double quotes are replaced, for example a"b becomes
    // a&quot;b.
    if (!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue))
    {
      sb.append(" ").append(attrName).append("=");
      sb.append("\"");
      sb.append(attrValue.toString().replaceAll("\\\"", "&quot;"));
      sb.append("\"");
    }
  }
}
