package com.garderen.ext.link.tag;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//Renders an img tag for an image source.
public class ImageTag extends BaseTag implements IMediaTag
{
	
    /**
     * @wmm.hide
     */
    public static final String PARAM_TIMESTAMP = "timestamp";
    private boolean timestamp = false;

    //Attributes
    private String  altText   = null;
    private String  width     = null;
    private String  height    = null;
    private String  source    = null;
    private String  type      = null;

    private static final long serialVersionUID = 6028594627264599748L;
    
    /**
     * Get the timestamp.
     * 
     * @return boolean - included timestamp.
     */
    public boolean isTimestamp()
    {
        return this.timestamp;
    }

    /**
     * Set whether to append a timestamp to the image tag URL to prevent caching.
     * 
     * @param timestamp value of the timestamp.
     * 
     */
    public void setTimestamp(boolean timestamp)
    {
        this.timestamp = timestamp;
    }
    
    /**
     * Get the timestamp of this request, used to strip away the cache.
     * 
     * @return String - the timestamp
     */
    protected String getTimestamp()
    {
        String ret = "";

        if (isTimestamp())
        {
            // The milliseconds differ between renders, so each rendered src differs, e.g.
            // "pic.gif?timestamp=123456789".
            ret = (getSource().indexOf('?') > -1 ? "&" : "?") + "timestamp=" + new java.util.Date().getTime();
        }

        return ret;
    }
    
    /**
     * Get the width.
     * 
     * @return String
     */
    public String getWidth()
    {
        return width;
    }
    
    /**
     * Set the width.
     * 
     * @param width desired width.
     */
    public void setWidth(String width)
    {
        this.width = width;
    }
    
    /**
     * Get the height.
     * 
     * @return String
     */
    public String getHeight()
    {
        return height;
    }
    
    /**
     * Set the height.
     * 
     * @param height desired height.
     */
    public void setHeight(String height)
    {
        this.height = height;
    }

    /**
     * Get the source.
     * 
     * @return String
     */
    public String getSource()
    {
        String ret = "";

        if (source != null)
        {
        	try
            {
            	ret = URLEncoder.encode(source, "UTF-8");
            	//Restore the protocol separator
            	ret = ret.replaceAll("%3A%2F%2F","://");
            	//Handle all other slashes
            	ret = ret.replaceAll("%2F", "/");
            	//Decode the colon of a port following the host.
            	int start = ret.indexOf("://");
            	int end = -1;
            	if(start > -1 && start + 3 < ret.length()) end = ret.indexOf("/", start + 3);
            	int pos = ret.indexOf("%3A");
            	if(start < pos && pos < end)
            	{
            		// replace changes every %3A in the string, not only the port's colon.
            		ret = ret.replace("%3A", ":");
            	}
            	//Handle spaces, will end up with a plus sign.
            	ret = ret.replaceAll("[+]", "%20");
            	//Handles any ? marks in the queryString
            	ret = ret.replaceAll("%3F", "?");
            	//Handles any & marks
            	ret = ret.replaceAll("%26", "&");
            	//Handles any = marks
            	ret = ret.replaceAll("%3D","=");
            }
        	//String cannot be null, will always use UTF-8
            catch (UnsupportedEncodingException e)
            {
            	ret = "";
			}
        }

        // A null source gives "", never null.
        return ret;
    }
    
    /**
     * Set the source.
     * 
     * @param source desired source.
     */
    public void setSource(String source)
    {
        this.source = source; 
    }
    
    /**
     * Get the type.
     * 
     * @return String
     */
    public String getType()
    {
        return type;
    }
    
    /**
     * Set the type.
     * 
     * @param type desired type.
     */
    public void setType(String type)
    {
        this.type = type;
    }
    
    /**
     * Get the alt text.
     * 
     * @return String
     */
    public String getAltText()
    {
        return altText;
    }
    
    /**
     * Set the alt text.
     * 
     * @param altText
     */
    public void setAltText(String altText)
    {
        this.altText = altText;
    }
    
    /**
    * Basic constructor.
    *
    */
   public ImageTag()
   {
       setTagName("img");
   }
        
    /**
     * Render the tag.
     * @param sb the current buffer.
     */
    protected void renderAttributes(StringBuffer sb)
    {
    	// Rewritten on every render, so src carries the current source and a fresh timestamp; a
    	// null alt is ignored by setAttribute and leaves any earlier alt entry in place.
    	setAttribute("src", getSource() + getTimestamp());
    	setAttribute("alt", getAltText());
        super.renderAttributes(sb);
    	// Closes the tag that BaseTag.render opened.
    	sb.append(">");
    }
}
