package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Tag handler that renders the requested content item through the item controller
 */
public class ItemRegionTagSupport extends TagUtil {

	private String xsl = null;   		// XSL to use for rendering this region
	private String jsp = null;   		// JSP to use for rendering this region
    private String ttl = null;     // time to live caching override
	private String displayInContextEditing = "true";
	
	/**
	 * @return String whether to display in-context editing
	 */
	public String getDisplayInContextEdit() {
		return displayInContextEditing;
	}

	/**
	 * @param displayInContextEditing whether to display in-context editing
	 */
	public void setDisplayInContextEdit(String displayInContextEditing) {
		this.displayInContextEditing = displayInContextEditing;
	}

	/**
	 * @return String Name of the XSL to use for rendering this region
	 */
	public String getXsl() {
		return xsl == null || xsl.trim().length() != 0 ? xsl : null;
	}

	/**
	 * @param xsl Name of the XSL to use for rendering this region
	 */
	public void setXsl(String xsl) {
		this.xsl = xsl;
	}

	/**
	 * @return String Name of the JSP to use for rendering this region
	 */
	public String getJsp() {
		return jsp == null || jsp.trim().length() != 0 ? jsp : null;
	}

	/**
	 * @param jsp Name of the JSP to use for rendering this region
	 */
	public void setJsp(String jsp) {
		this.jsp = jsp;
	}

	/**
	 * @return String time to live caching override
	 */
    public String getTtl() {
    	return ttl;
    }

	/**
	 * @param ttl time to live caching override
	 */
    public void setTtl(String ttl) {
    	this.ttl = ttl;
    }


	/**
	 * called at beginning of region in JSP
	 * @See Tag
	 */
	@Override
    public int doStartTag() throws JspException
	{
		try
		{
			this.renderContentItem();
		} catch (ApplicationException e) {			
			throw new JspException(requestContext.getMessage("29"), e);
		} catch (Exception ex) {
			throw new JspException(requestContext.getMessage("29"), ex);
		}
		
		// The item is rendered by the controller, the tag body is skipped
		return SKIP_BODY;
	}
	
	/**
	 * called at end of region in JSP
	 */
	@Override
	public int doEndTag()
	{
		// Continue processing the rest of the JSP page
		return EVAL_PAGE;
	}

	
	private void renderContentItem() throws Exception
	{
		ServletRequest request = pageContext.getRequest();
		request.setAttribute("com.garderen.ext.templating.portlet.region.ttl", getTtl());
		request.setAttribute("vgnextjspoverrideuri", getJsp());
		request.setAttribute("vgnextxsloverrideuri", getXsl());
		request.setAttribute("vgnextdisplayincontextedit", getDisplayInContextEdit());

		controllerInclude("/render/item");
	}
	
}
