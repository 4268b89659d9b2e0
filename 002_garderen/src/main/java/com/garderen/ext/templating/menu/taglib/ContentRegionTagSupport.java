package com.garderen.ext.templating.menu.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.builder.IRegionMenuBuilder;
import com.garderen.ext.templating.menu.renderer.IRegionMenuRenderer;
import com.garderen.ext.templating.menu.renderer.MenuRenderer;
import com.garderen.ext.templating.menu.resource.MenuResource;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This class implements the content region tag, rendering the components
 * of a region.
 */
public class ContentRegionTagSupport extends TagUtil
{
    /**
     * Logger for this class and subclasses
     */
    private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentRegionTagSupport.class);
    
    /**
     * Context-relative path included once for each component when the legacy rendering pathway is
     * off.
     */
    public static final String COMPONENT_CONTROLLER_URL = "/render/component";

    /**
     * Stores the value of the <b>name</b> attribute
     */
    private String name = null;

    /**
     * Stores the value of the <b>scope</b> attribute
     */
    private String scope = "template";

    /**
     * Stores the value of the <b>types</b> attribute
     */
    private String types = null;

    /**
     * Stores the value of the <b>displayInContextEdit</b> attribute
     */
    private String displayInContextEditing = "true";

    /**
     * Stores the value of the <b>xsl</b> attribute
     */
    private String xsl = null;

    /**
     * Stores the value of the <b>jsp</b> attribute
     */
    private String jsp = null;

    /**
     * Stores the value of the <b>ttl</b> attribute
     */
    private String ttl = null;

    /**
     *  Gets the value of the <b>xsl</b> attribute
     *  
     *  @return the <b>xsl</b> attribute value
     */
    public String getXsl()
    {
        return xsl;
    }

    /**
     *  Sets the value of the <b>xsl</b> attribute
     *  
     *  @param xsl the new value for the xsl attribute
     */
    public void setXsl(String xsl)
    {
        this.xsl = xsl;
    }

    /**
     * Gets the value of the <b>jsp</b> attribute
     * 
     * @return the <b>jsp</b> attribute value
     */
    public String getJsp()
    {
        return jsp;
    }

    /**
     * Sets the value of the <b>jsp</b> attribute
     * 
     * @param jsp The new value for the jsp attribute
     */
    public void setJsp(String jsp)
    {
        this.jsp = jsp;
    }

    /**
     * Gets the value of the <b>ttl</b> attribute
     * 
     * @return the <b>ttl</b> attribute value
     */
    public String getTtl()
    {
        return ttl;
    }

    /**
     * Sets the value of the <b>ttl</b> attribute
     * 
     * @param ttl The new value for the ttl attribute
     */
    public void setTtl(String ttl)
    {
        this.ttl = ttl;
    }

    /**
     * Gets the value of the name attribute
     * 
     * @return The value of the name attribute
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name attribute
     * 
     * @param name The new value for the name attribute
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Gets the value of the scope attribute
     * 
     * @return The value of the scope attribute
     */
    public String getScope()
    {
        return scope;
    }

    /**
     * Sets the value of the scope attribute
     * 
     * @param scope The new value for the scope attribute
     */
    public void setScope(String scope)
    {
        this.scope = scope;
    }

    /**
     * Gets the value of the types attribute
     * 
     * @return The value of the types attribute
     */
    public String getTypes()
    {
        return types;
    }

    /**
     * Sets the value of the types attribute
     * 
     * @param types The new value for the types attribute
     */
    public void setTypes(String types)
    {
        this.types = types;
    }

    /**
     * Gets the value of the displayInContextEdit attribute
     * 
     * @return The value of the displayInContextEdit attribute
     */
    public String getDisplayInContextEdit()
    {
        return displayInContextEditing;
    }

    /**
     * Sets the value of the displayInContextEdit attribute
     * 
     * @param displayInContextEdit The new value for the displayInContextEdit
     *        attribute
     */
    public void setDisplayInContextEdit(String displayInContextEdit)
    {
        this.displayInContextEditing = displayInContextEdit;
    }

    /**
     * The method that is used by container to process the tag.
     * 
     * @return The integer representing the results of calling the method.
     * @throws JspException
     */
    public int doStartTag() throws JspException
    {
        // setPageContext returns the previous page context. It is set back before the normal
        // returns so that enclosing tags get their own again.
        PageContext pc = requestContext.setPageContext(pageContext);

        try
        {
            // The region name stays on the shared request context until doEndTag clears it.
            requestContext.setRegionName(getName());
            ManagedObject mo = requestContext.getPrimaryRequestedObject();

            // With no primary object, message 716 is printed and the body is skipped.
            if (mo == null)
            {
                MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "716");
                if (LOG.isDebugEnabled())
                    LOG.debug("ContentRegionTagSupport.doStartTag():" + msg);
                requestContext.printMsg(msg);
                requestContext.setPageContext(pc);
                return SKIP_BODY;
            }
            else if (!(mo instanceof ContentInstance))
            {
                // A primary object that is not a content instance shows a notice only in the
                // management CDS. The channel name is empty when no channel was requested.
                if (inMgmtCDS(requestContext))
                {
                    printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");

                    Channel reqChannel = requestContext.getRequestedChannel();
                    MsgObject msg;

                    if (reqChannel == null)
                    {
                        msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "64",
                                new String[]{ "" });
                    }
                    else
                    {
                        msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "64",
                                new String[]{ reqChannel.getData().getName() });
                    }
                    requestContext.printMsg(msg);

                    printString("</div>");
                }
                requestContext.setPageContext(pc);
                return SKIP_BODY;
            }

            ContentInstance ci = (ContentInstance) requestContext.getPrimaryRequestedObject();
            // True only if the attribute is exactly "true" (case-sensitive, so null gives false)
            // and the request has no vgnextnoice parameter. This local shadows the field of the
            // same name.
            boolean displayInContextEditing = "true".equals(this.displayInContextEditing)
                    && requestContext.getParameter("vgnextnoice") == null ? true : false;

            // scope must be non-null here. Template scope renders the region for any content
            // instance. Otherwise a template shows a placeholder, a page renders, and other types
            // show a message in the management CDS only.
            if (scope.equals("template"))
            {
                renderRegion(displayInContextEditing);
            }
            else if (ci instanceof Template)
            {
                StringBuffer s = new StringBuffer();
                HttpServletRequest request = getRequest();
                // The menu script is appended ahead of the markup whose handlers call
                // MM_changeProp.
                new MenuRenderer().includeMenuJS(request, s);

                // A fresh id per render keeps the element ids unique when several placeholders
                // appear on one page.
                String id = AppObjectId.generateNew().toString();
                String divId = "id_" + id;
                String textId = "textid_" + id;

                s.append("<div id=\"" + divId + "\" style=\"border:dashed red 1px; height:100%\" ");
                s.append("onmouseover=\"MM_changeProp('" + textId + "','','style.visibility','visible')\" ");
                s.append("onmouseout=\"MM_changeProp('" + textId + "','','style.visibility','hidden')\" >");
                s.append("<div id=\"" + textId
                        + "\" style=\"position:relative; visibility:hidden; font-family:arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                s.append(requestContext.getMessage("52"));

                s.append("</div>");
                s.append("</div>");

                printString(s.toString());
            }
            else if (ci instanceof Page)
            {
                renderRegion(displayInContextEditing);
            }
            else
            {
                if (inMgmtCDS(requestContext))
                {
                    printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                    // Portal requests get message 53 and all others get 52.
                    if (requestContext.isPortalRequest())
                        printString(requestContext.getMessage("53"));
                    else
                        printString(requestContext.getMessage("52"));
                    printString("</div>");
                }
            }
        }
        catch (ApplicationException ae)
        {
            LOG.error(requestContext.getMessage("25"), ae);
            throw new JspException(requestContext.getMessage("25"), ae);
        }

        requestContext.setPageContext(pc);
        return SKIP_BODY;
    }

    /**
     * Resolves the region for the current request, stores it on the request context and renders
     * each component in list order. ValidationException maps to message 26. Every other exception,
     * including a JspException from rendering, is wrapped again under message 25.
     */
    void renderRegion(boolean displayInContextEditing) throws JspException
    {
        try
        {
            // Set before any component is rendered, so component rendering can read it from the
            // request context.
            Region region = PageUtil.getAssociatedRegion(requestContext);
            requestContext.setRegion(region);

            // Use the region to get the components
            List<ManagedObjectVCMRef> componentRefs = PageUtil.getRegionComponents(region, requestContext);

            // Render the list of components
            if (componentRefs.isEmpty())
            {
                // Render the null content just to ensure the Ice menu shows up
                // correctly
                renderComponent(requestContext, (ManagedObjectVCMRef) null);
            }
            else
            {
                for (int i = 0; i < componentRefs.size(); i++)
                {
                    ManagedObjectVCMRef componentVCMRef = (ManagedObjectVCMRef) componentRefs.get(i);
                    renderComponent(requestContext, componentVCMRef);
                }
            }
        }
        catch (ValidationException e)
        {
            // This catch must stay ahead of the general one, which would otherwise take
            // ValidationException too.
            throw new JspException(requestContext.getMessage("26"), e);
        }
        catch (Exception e)
        {
            throw new JspException(requestContext.getMessage("25"), e);
        }
    }

    /**
     * Clears the region name so that tags after this one don't see it.
     */
    public int doEndTag()
    {
        requestContext.setRegionName(null);
        return EVAL_PAGE;
    }
    
    /**
     * Renders a component in a region
     * 
     * @param requestContext
     *            the RequestContext to use for this method
     * @param componentVCMRef
     *            the ManagedObjectVCMRef of the component to render
     * @throws Exception
     */
    private void renderComponent(RequestContext requestContext, ManagedObjectVCMRef componentVCMRef) throws Exception
    {
        // Recomputed here rather than taken from renderRegion's argument, and stricter. Besides
        // the attribute being exactly "true" and no vgnextnoice parameter, the request must also
        // be in the management CDS.
        boolean displayInContextEditing = "true".equals(this.displayInContextEditing)
                && requestContext.getParameter("vgnextnoice") == null && inMgmtCDS(requestContext) ? true : false;

        IRegionMenuRenderer iceMenuRenderer = null;
        if (displayInContextEditing)
        {
            // Cache the managed object on the request context
            ManagedObject mo = ContentUtil.getManagedObject(componentVCMRef);
            // Stored even when null, so the request context reflects the component actually being
            // rendered, including the empty-region placeholder.
            requestContext.setRenderedManagedObject(mo);
            // keep our component id tracking consistent between what it
            // should be and what
            // it is in the context of the request (render component).
            if (mo == null) componentVCMRef = null;

            // Null for the empty-region placeholder or for a reference that resolves to nothing.
            // The menu is then built without a component.
            String componentId = componentVCMRef != null ? componentVCMRef.getId() : null;
            String id = AppObjectId.generateNew().toString();
            IRegionMenuBuilder iceMenuBuilder = MenuResource.getComponentMenuBuilder();
            // The builder gets this tag's scope, name and types along with the component id.
            iceMenuBuilder.initialize(requestContext, scope, name, types, componentId);
            Menu iceMenu = iceMenuBuilder.build(id);
            iceMenuRenderer = MenuResource.getIceMenuRenderer();
            // The renderer is tied to the built menu through the menu's id.
            iceMenuRenderer.initialize(requestContext, scope, iceMenu.getId());
            // Menu markup is printed before the content and the footer after it, so the two
            // bracket the component's output.
            printString(iceMenuRenderer.renderMenu(iceMenu));
        }
        
        // Retrieve and render the content
        if (SysUtil.isLegacyRenderingPathway())
            RenderUtil.renderRegionContent(requestContext, componentVCMRef, getName(), getXsl(), getJsp(), getTtl());
        else
            callComponentController(componentVCMRef);
        
        // The footer is written only if a menu was opened above.
        if (displayInContextEditing && iceMenuRenderer != null)
            printString(iceMenuRenderer.renderFooter());
    }
    
    /**
     * A null reference renders nothing, so an empty region yields only its menu. Otherwise the
     * region's attributes are passed as request attributes, /render/component is included into a
     * capturing wrapper, and the captured text is printed through this tag. The attributes are
     * never removed, so each call overwrites the previous region's values.
     */
    private void callComponentController(ManagedObjectVCMRef componentVCMRef) throws JspException
    {
        if (componentVCMRef == null)
            return;
        
        ServletRequest request = pageContext.getRequest();
        ServletResponse response = pageContext.getResponse();
        ServletContext servletContext = pageContext.getServletContext();
        
        request.setAttribute("vgnextcomponentid", componentVCMRef.getId());
        request.setAttribute("vgnextregionname", getName());
        request.setAttribute("vgnextregionscope", getScope());
        request.setAttribute("vgnextregionttl", getTtl());
        request.setAttribute("vgnextregiontypes", getTypes());
        request.setAttribute("vgnextjspoverrideuri", getJsp());
        request.setAttribute("vgnextxsloverrideuri", getXsl());
        request.setAttribute("vgnextdisplayincontextedit", getDisplayInContextEdit());
        request.setAttribute("LegacyRendering", "true");
        
        // If no resource is mapped to this path, the dispatcher may be null. The resulting
        // exception, like any other from the include, is rethrown as a JspException.
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(COMPONENT_CONTROLLER_URL);
        try
        {
            // This cast assumes an HTTP response. Anything else fails the cast and is wrapped
            // below.
            HttpServletResponse hsr = (HttpServletResponse) response;
            // Output is captured instead of written straight to the response, so it goes through
            // the JSP writer in order with the tag's own markup.
            CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(hsr);
            dispatcher.include(request, responseWrapper);
            // The include may change the page context held by the shared request context, so this
            // tag's context is set back before printing.
            requestContext.setPageContext(pageContext);
            // Flush first so that buffered output is part of getContent().
            responseWrapper.flush();
            printString(responseWrapper.getContent());
        }
        catch (Exception ex)
        {
            throw new JspException(ex);
        }
    }
}
