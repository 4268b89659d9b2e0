package com.garderen.ext.link.tag;

import com.garderen.as.common.util.StringUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * render leaves the tag open, as "<name" plus attributes; a subclass's renderAttributes must
 * append the closing ">" itself, as ImageTag does.
 */
public abstract class BaseTag implements Serializable
{
    /**
     * A TreeMap keeps keys sorted, so attributes render alphabetically, e.g. alt before src,
     * whatever order they were set in.
     */
    private Map<String, String> attributeMap = new TreeMap<String, String>();
    private String tagName = "";

	private static final long serialVersionUID = -238095135514706285L;

	/**
	 * For use as a superclass during extension.
	 * @wmm.hide
	 */
    protected BaseTag()
    {
    }
    
    /**
     * For use as a superclass during extension.
     * @param tagName tag name.
     * @wmm.hide
     */
    public BaseTag(String tagName) {
    	setTagName(tagName);
    }
    
    /**
     * For use as a superclass during extension.
     * @return tag as a string.
     * @wmm.hide
     */
    public String render() {
        StringBuffer sb = new StringBuffer();
        sb.append("<").append(getTagName()).append("");
        renderAttributes(sb);
        return sb.toString();
    }
    
    /**
     * For use as a superclass during extension.
     * @param sb the current buffer.
     * @wmm.hide
     */
    protected void renderAttributes(StringBuffer sb)
    {
        for(String key : attributeMap.keySet())
        {
        	writeTagAttrValue(sb, key, attributeMap.get(key));
        }
    }

    /**
     * Get tag name.
     * 
     * @return String tag name.
     */
    public String getTagName()
    {
        return tagName;
    }
    
    /**
     * Set the tag name. Automatically lowercased.
     * 
     * @param tagName
     *            ignored if null.
     */
    public void setTagName(String tagName)
    {
        if (tagName != null)
        {
            this.tagName = tagName.toLowerCase();
        }
    }
    
    /**
     * Get attributes.
     * 
     * @return Map.
     */
    public Map<String, String> getAttributes()
    {
        // This is the live map: entries put here directly render without the lowercasing that
        // setAttribute applies.
        return this.attributeMap;
    }

    
    /**
     * Sets the attribute. Will add on to the existing attributes. A null
     * name or value is ignored; use removeAttribute to remove an attribute.
     * 
     * @param name
     *            name of the attribute
     * @param value
     *            value of the attribute
     */
    public void setAttribute(String name, String value)
    {
        if (name != null && value != null)
        {
            this.attributeMap.put(name.toLowerCase(), value);
        }
    }
    
    /**
     * Remove an attribute.
     * 
     * @param name
     *            the name of the attribute to remove
     */
    public void removeAttribute(String name)
    {
        // Keys are stored lowercased, so the lookup lowercases too; "SRC" removes "src".
        if (name != null && this.attributeMap.containsKey(name.toLowerCase()))
        {
            this.attributeMap.remove(name.toLowerCase());
        }
    }
    
    /**
     * Write the attribute to the buffer.
     * 
     * @param sb
     *            the current buffer.
     * @param attrName
     *            name of the attribute.
     * @param attrValue
     *            value of the attribute.
     */
    public static void writeTagAttrValue(StringBuffer sb, String attrName, Object attrValue)
    {
        // An attribute is written only when StringUtil.isEmpty reports neither name nor value as
        // empty.
        if (!StringUtil.isEmpty(attrName) && !StringUtil.isEmpty(attrValue))
        {
            sb.append(" ").append(attrName).append("=");
            // Double quotes become &quot; so a value cannot end the quoted attribute early, e.g.
            // a"b renders as "a&quot;b"; other characters pass unchanged.
            sb.append("\"").append(attrValue.toString().replaceAll("\\\"", "&quot;")).append("\"");
        }
    }
    
}
