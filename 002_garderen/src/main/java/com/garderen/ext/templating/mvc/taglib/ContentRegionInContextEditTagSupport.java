package com.garderen.ext.templating.mvc.taglib;

import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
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

/**
 * Tag handler that renders a ContentRegion JSP tag
 */
public class ContentRegionInContextEditTagSupport extends BodyTagSupport
{

	private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentRegionInContextEditTagSupport.class);
	private String name = null;
	private String scope = 	"template";
    private String types = null;
    private String ttl = null;     // time to live caching override
	
	// Easy access for this request
	RequestContext requestContext = null;
	PageContext pageContext = null;

	/**
	 * Called by JSP container after tag instantiation 
	 */
	public void setPageContext(PageContext pc)
	{
		pageContext = pc;
		requestContext = PageUtil.getCurrentRequestContext(pc);
	}

    public String getTtl() {
    	return ttl;
    }

    public void setTtl(String ttl) {
    	this.ttl = ttl;
    }

	/**
	 * @return String Name of Region to render
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name Name of Region to render
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return String The scope limit to rendering components in this region. Defaults to
	 * "template".
	 */
	public String getScope() {
		return scope;
	}

	/**
	 * @param scope The scope limit to rendering components in this region. Defaults to
	 * "template".
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * @return String optional list of acceptable content component type paths
	 */
	public String getTypes() {
		return types;
	}

	/**
	 * @param types optional list of acceptable content component type paths
	 */
	public void setTypes(String types) {
		this.types = types;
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
			requestContext.setRegionName(getName());
									
			this.renderRegion();

		} catch (Exception ex) {
			throw new JspException(ex.getLocalizedMessage(), ex);
		}

		// The region is rendered by the controller, the tag body is skipped
		return SKIP_BODY;
	}
	
	/**
	 * called at end of region in JSP
	 * @See Tag
	 */
	@Override
	public int doEndTag()
	{
		// Clean up
		requestContext.setRegionName(null);
		requestContext.setRegion(null);

		// Continue processing the rest of the JSP page
		return EVAL_PAGE;
	}

	/**
	 * Renders the region using the controller.
	 * @throws Exception
	 */
	private void renderRegion() throws Exception
	{
		ServletRequest request = pageContext.getRequest();
		request.setAttribute("vgnextregionname", getName());
		request.setAttribute("vgnextregionscope", getScope());
		request.setAttribute("vgnextregiontypes", getTypes());
		request.setAttribute("vgnextdisplayincontextedit", "true");
    	// This parameter tells the controller it is rendering the 'region menu' (used for display only)
		request.setAttribute("vgnextregionmenu", "true");
		controllerInclude("/render/region");
    	// Reset the attribute
		request.setAttribute("vgnextregionmenu", "false");
	}

	/**
	 * Performs an include within this segment's context
	 * 
	 * @param url
	 * @throws Exception 
	 */
	private void controllerInclude(String url) throws Exception
	{
		ServletRequest request = pageContext.getRequest();
		ServletResponse response = pageContext.getResponse();
		ServletContext servletContext = pageContext.getServletContext();
		RequestDispatcher dispatcher = servletContext.getRequestDispatcher(url);

		HttpServletResponse hsr = (HttpServletResponse) response;
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(hsr);

		dispatcher.include(request, responseWrapper);

		responseWrapper.flush();
		
		pageContext.getOut().write(responseWrapper.getContent());
		
		// Restore this JSP's page context on the request context after the include
		requestContext.setPageContext(pageContext);
	}
}
