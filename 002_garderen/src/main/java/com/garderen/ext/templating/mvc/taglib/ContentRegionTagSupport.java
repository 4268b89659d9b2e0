package com.garderen.ext.templating.mvc.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Tag handler that renders a ContentRegion JSP tag
 */
public class ContentRegionTagSupport extends TagUtil {

	private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentRegionTagSupport.class);
	private String name = null;
	private String scope = 	"template";
    private String types = null;
    private String displayInContextEditing = "true";
	private String xsl = null;   		// XSL to use for rendering this region
	private String jsp = null;   		// JSP to use for rendering this region
    private String ttl = null;     // time to live caching override
	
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
		return types == null || types.trim().length() != 0 ? types : null;
	}

	/**
	 * @param types optional list of acceptable content component type paths
	 */
	public void setTypes(String types) {
		this.types = types;
	}

	/**
	 * called at beginning of region in JSP
	 * @See javax.servlet.jsp.tagext.Tag
	 */
	@Override
    public int doStartTag() throws JspException
	{
		try
		{
			requestContext.setRegionName(getName());
									
			// Override defaults for optional xsl/jsp
			this.renderRegion();

		} catch (Exception ex) {
			throw new JspException(ex.getLocalizedMessage(), ex);
		}

		// The region is rendered by the controller, the tag body is skipped
		return SKIP_BODY;
	}
	
	/**
	 * called at end of region in JSP
	 * @See javax.servlet.jsp.tagext.Tag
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
		request.setAttribute("vgnextregionttl", getTtl());
		request.setAttribute("vgnextregiontypes", getTypes());
		request.setAttribute("vgnextjspoverrideuri", getJsp());
		request.setAttribute("vgnextxsloverrideuri", getXsl());
		request.setAttribute("vgnextdisplayincontextedit", getDisplayInContextEdit());

		controllerInclude("/render/region");
	}
}
