package com.garderen.ext.templating.mvc.taglib;

import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag to display a content region
 */
public class ContentRegionTagSupport extends TagUtil
{

	/** The logger */
	private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentRegionTagSupport.class);
	/** Name of the content region */
	private String name = null;
	/** Scope of the content region */
	private String scope = "template";
	/** Content Types for the content region */
	private String types = null;
	/** Whether to display place holders for the content region */
	private String displayInContextEditing = "true";
	/** XSL template to use to transform the output of the content items when rendering the region */
	private String xsl = null;
	/** JSP page including relative path to use for the rendering of the content items */
	private String jsp = null;
	/** Amount of time to live for all the content rendered within the region */
	private String ttl = null;

	/**
	 * Retrieves the xsl template name.
	 *
	 * @return the xsl template name, or null if it is blank
	 */
	public String getXsl()
	{
		// A blank value such as "  " reads as null, so an empty attribute means no override.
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
	 * Accessors and mutators.
	 *
	 * @return name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name of the content region
	 *
	 * @param name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Accessors and mutators
	 *
	 * @return scope
	 */
	public String getScope()
	{
		return scope;
	}

	/**
	 * Sets the scope of the content region
	 * @param scope
	 */
	public void setScope(String scope)
	{
		this.scope = scope;
	}

	/**
	 * Accessors and mutators
	 *
	 * @return types
	 */
	public String getTypes()
	{
		// Blank types read as null, in the same way as xsl and jsp.
		return (types != null && types.trim().length() == 0)?null:types;
	}

	/**
	 * Sets the content types of the content region
	 *
	 * @param types
	 */
	public void setTypes(String types)
	{
		this.types = types;
	}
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
	 * Lifecycle Method - Start Tag.
	 *
	 * @return int
	 */
	@Override
	public int doStartTag() throws JspException
	{
		try
		{
		    // The region name must be set before the page evaluation is refreshed.
		    requestContext.setRegionName(getName());
			RequestUtil.refreshPageEvaluation(requestContext);
			renderRegion();
		}
		catch (Exception ex)
		{
			// The original exception is kept as the cause of the JspException.
			throw new JspException(ex.getLocalizedMessage(), ex);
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
		// Attributes go back to their defaults for reuse of the tag instance, and the region is
		// then cleared for later tags.
		resetTagAttributes();
		requestContext.setRegionName(null);
		requestContext.setRegion(null);
		return Tag.EVAL_PAGE;
	}

	/**
	 * Resets the tag attributes.
	 */
	private void resetTagAttributes()
	{
		name = null;
		scope = "template";
		types = null;
		displayInContextEditing = "true";
		xsl = null;
		jsp = null;
		ttl = null;
	}

	/**
	 * Render the content region
	 * @throws Exception
	 */
	private void renderRegion() throws Exception
	{
		final ServletRequest request = pageContext.getRequest();
		request.setAttribute("vgnextregionname", getName());
		request.setAttribute("vgnextregionscope", getScope());
		// The time to live is passed to the include together with the region's other settings.
		request.setAttribute("vgnextregionttl", getTtl());
		request.setAttribute("vgnextregiontypes", getTypes());
		// These overrides are null when the attribute was blank, through the getters.
		request.setAttribute("vgnextjspoverrideuri", getJsp());
		request.setAttribute("vgnextxsloverrideuri", getXsl());
		// Outside the management CDS the controls are always "false"; inside it, the attribute
		// value is used, and it defaults to "true".
		String displayInContextControls = requestContext.inMgmtCDS()?getDisplayInContextEdit():"false";
		request.setAttribute("vgnextdisplayincontextedit", displayInContextControls);
		// This flag is set only for the duration of the include.
		request.setAttribute("vgnextinternalrequest", "true");
		
		try
		{
			controllerInclude("/render/region");
		}
		finally
		{
			request.removeAttribute("vgnextinternalrequest");
		}

	}
	
}
