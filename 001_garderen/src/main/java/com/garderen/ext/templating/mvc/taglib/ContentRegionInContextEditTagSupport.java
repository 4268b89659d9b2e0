package com.garderen.ext.templating.mvc.taglib;

import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag to display a content region in a request for an open place holder
 */
public class ContentRegionInContextEditTagSupport extends BodyTagSupport
{

	/** The logger */
	private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentRegionInContextEditTagSupport.class);
	/** Name of the content region */
	private String name = null;
	/** Scope of the content region */
	private String scope = "template";
	/** Content Types for the content region */
	private String types = null;
	/** Amount of time to live for the content rendered within the region */
	private String ttl = null;
	/** Request context for the JSP */
	RequestContext requestContext = null;
	/**
	 * This class reads this field, which is filled by setPageContext below, in both renderRegion
	 * and controllerInclude.
	 */
	PageContext pageContext = null;
	
	/**
	 * The request context is looked up once per page context, so the lifecycle methods act on the
	 * current page's context.
	 */
	public void setPageContext(PageContext pc)
	{
	    pageContext = pc;
	    requestContext = PageUtil.getCurrentRequestContext(pc);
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
		return types;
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
	 * Lifecycle Method - Start Tag.
	 *
	 * @return int
	 */
	public int doStartTag() throws JspException
	{
		try
		{
		    // The region name is set before the page evaluation is refreshed, so the refresh runs
		    // with this region as current.
		    requestContext.setRegionName(getName());
			RequestUtil.refreshPageEvaluation(requestContext);
			renderRegion();
		}
		catch (Exception ex)
		{
			// Any failure is rethrown as a JspException that keeps the original exception as its
			// cause.
			throw new JspException(ex.getLocalizedMessage(), ex);
		}
		// The body is never evaluated; the region output comes only from the include.
		return Tag.SKIP_BODY;
	}

	/**
	 * Lifecycle Method - End Tag.
	 *
	 * @return int
	 */
	public int doEndTag()
	{
		// Clears the region so later tags on the same page do not see it.
		requestContext.setRegionName(null);
		requestContext.setRegion(null);
		// Tag instances can be reused, so attributes go back to their defaults, with scope set to
		// "template".
		resetTagAttributes();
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
		request.setAttribute("vgnextregiontypes", getTypes());
		// Controls are shown only inside the management CDS; this tag has no attribute to turn
		// them off.
		String displayInContextControls = requestContext.inMgmtCDS()?"true":"false";
		request.setAttribute("vgnextdisplayincontextedit", displayInContextControls);
		// The menu flag is set to "false" after the include instead of being removed.
		request.setAttribute("vgnextregionmenu", "true");
		// This marks the include as an internal request; it is removed once the include ends.
		request.setAttribute("vgnextinternalrequest", "true");

		try
		{
			controllerInclude("/render/region");
			request.setAttribute("vgnextregionmenu", "false");
		}
		finally
		{
			request.removeAttribute("vgnextinternalrequest");
		}


	}
	
    /**
     * Executes an internal request via an include.
     * @param url The URL that is to be procesed.
     * @throws Exception If including the URL caused an exception to be thrown.
     */
    private void controllerInclude(String url) throws Exception
    {
          final ServletRequest request = pageContext.getRequest();
          final ServletResponse response = pageContext.getResponse();
          final ServletContext servletContext = pageContext.getServletContext();
          // The path is resolved relative to the web application's context.
          final RequestDispatcher dispatcher = servletContext.getRequestDispatcher(url);
          // capture the included output so it can be written to the page's writer
          final HttpServletResponse httpResponse = (HttpServletResponse)response;
          final CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(httpResponse);
          dispatcher.include(request, responseWrapper);
          // Flushed before the content is read, so buffered output from the include is part of it.
          responseWrapper.flush();
          // The captured markup is written at the tag's position in the page.
          pageContext.getOut().write(responseWrapper.getContent());
          // Points the request context back at this page's context after the include has run.
          requestContext.setPageContext(pageContext);
    }
    
}
