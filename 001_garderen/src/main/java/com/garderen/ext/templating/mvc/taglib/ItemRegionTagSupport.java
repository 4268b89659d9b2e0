package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag to display an item's region
 */
public class ItemRegionTagSupport extends TagUtil
{

	/** XSL template to use to transform the output of the content items when rendering the region */
	private String xsl = null;
	/** JSP page including relative path to use for the rendering of the content items */
	private String jsp = null;
	/** Amount of time to live for all the content rendered within the region */
	private String ttl = null;
	/** Whether to display place holders for the content region */
	private String displayInContextEditing = "true";
	
	/**
	 * Accessors and mutators
	 *
	 * @return in context editing
	 */
	public String getDisplayInContextEdit()
	{
		return displayInContextEditing;
	}

	/**
	 * Whether to display the in context controls
	 *
	 * @param displayInContextEditing
	 */
	public void setDisplayInContextEdit(String displayInContextEditing)
	{
		this.displayInContextEditing = displayInContextEditing;
	}
	
	/**
	 * Retrieves the xsl template name.
	 *
	 * @return the xsl template name, or null if it is blank
	 */
	public String getXsl()
	{
		// A blank value reads as null, so an empty attribute means no override.
		return (xsl != null && xsl.trim().length() == 0)?null:xsl;
	}

	/**
	 * Sets the xsl template name
	 *
	 * @param xsl
	 */
	public void setXsl(String xsl)
	{
		this.xsl = xsl;
	}

	/**
	 * The JSP name and relative path within the webapp.
	 *
	 * @return the JSP path, or null if it is blank
	 */
	public String getJsp()
	{
		// A blank path reads as null in the same way as xsl.
		return (jsp != null && jsp.trim().length() == 0)?null:jsp;
	}

	/**
	 * Sets the name of the JSP page and the path relative to the webapplication.
	 *
	 * @param jsp
	 */
	public void setJsp(String jsp)
	{
		this.jsp = jsp;
	}

	/**
	 * Accessors and Mutators.
	 *
	 * @return ttl
	 */
	public String getTtl()
	{
		return ttl;
	}

	/**
	 * Sets the time to live
	 *
	 * @param ttl
	 */
	public void setTtl(String ttl)
	{
		this.ttl = ttl;
	}
	
	/**
	 * Lifecycle Method - Start Tag.
	 *
	 * @return int
	 */
	@Override
	public int doStartTag() throws JspException
	{
		try
		{
			renderContentItem();
		}
		catch (ApplicationException e)
		{
			// Both failure kinds are reported with the same message from the request context,
			// keeping the original exception as the cause.
			throw new JspException(requestContext.getMessage("29"), e);
		}
		catch (Exception e)
		{
			throw new JspException(requestContext.getMessage("29"), e);
		}
		return Tag.SKIP_BODY;
	}

	/**
	 * Lifecycle Method - End Tag.
	 *
	 * @return int
	 */
	public int doEndTag()
	{
		// Tag instances can be reused, so attributes go back to their defaults after each use.
		resetTagAttributes();
		return Tag.EVAL_PAGE;
	}

	/**
	 * Resets the tag attributes.
	 */
	private void resetTagAttributes()
	{
		xsl = null;
		jsp = null;
		ttl = null;
		displayInContextEditing = "true";
	}

	/**
	 * Render the region of the content item
	 * @throws Exception
	 */
	private void renderContentItem() throws Exception
	{
		final ServletRequest request = pageContext.getRequest();
		// The time to live is stored under a different attribute name than the one the region tags
		// use.
		request.setAttribute("com.garderen.ext.templating.portlet.region.ttl", getTtl());
		request.setAttribute("vgnextjspoverrideuri", getJsp());
		request.setAttribute("vgnextxsloverrideuri", getXsl());
		// Outside the management CDS the controls are always "false"; inside it, the attribute
		// value is used, and it defaults to "true".
		String displayInContextControls = requestContext.inMgmtCDS()?getDisplayInContextEdit():"false";
		request.setAttribute("vgnextdisplayincontextedit", displayInContextControls);

		// Unlike the region tags, no region name or internal-request flag is set around this
		// include.
		controllerInclude("/render/item");
	}

}
