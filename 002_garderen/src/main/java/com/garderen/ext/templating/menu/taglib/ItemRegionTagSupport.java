package com.garderen.ext.templating.menu.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.builder.IRegionMenuBuilder;
import com.garderen.ext.templating.menu.renderer.IRegionMenuRenderer;
import com.garderen.ext.templating.menu.resource.MenuResource;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This class implements the item region tag, rendering the primary
 * requested content item.
 */
public class ItemRegionTagSupport extends TagUtil
{
    /**
     * Context-relative path included for the item when the legacy rendering pathway is off.
     */
    public static final String CONTROLLER_URL = "/render/item";

    /**
     * Stores the value of the xsl attribute
     */
    private String xsl = null;

    /**
     * Stores the value of the jsp attribute
     */
    private String jsp = null;

    /**
     * Stores the value of the ttl attribute
     */
    private String ttl = null;

    /**
     * Stores the value of the displayInContextEdit attribute
     */
    private String displayInContextEditing = "true";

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
     * Gets the value of the xsl attribute
     * 
     * @return the current set <b>xsl</b> attribute value
     */
    public String getXsl()
    {
        return xsl;
    }

    /**
     * Sets the value of the <b>xsl</b> attribute
     * 
     * @param xsl the new value for the xsl attribute
     */
    public void setXsl(String xsl)
    {
        this.xsl = xsl;
    }

    /**
     * Gets the value of the <b>jsp</b> attribute
     * 
     * @return the current set <b>jsp</b> attribute value
     */
    public String getJsp()
    {
        return jsp;
    }

    /**
     * Sets the value of the <b>jsp</b> attribute
     * 
     * @param jsp the new value for the jsp attribute
     */
    public void setJsp(String jsp)
    {
        this.jsp = jsp;
    }

    /**
     * Gets the value of the <b>ttl</b> attribute
     * 
     * @return the current set <b>ttl</b> attribute value
     */
    public String getTtl()
    {
        return ttl;
    }

    /**
     * Sets the value of the <b>ttl</b> attribute
     * 
     * @param ttl the new value for the ttl attribute
     */
    public void setTtl(String ttl)
    {
        this.ttl = ttl;
    }

    /**
     * The method that is used by container to process the tag.
     * 
     * @return The integer representing the results of calling the method.
     * @throws JspException
     */
    public int doStartTag() throws JspException
    {
        try
        {
            ManagedObject mo = requestContext.getPrimaryRequestedObject();

            if (mo != null)
            {
                // In the management CDS, a template or page as primary object gets a notice
                // instead of its content. Outside it, templates and pages fall through and render
                // like any other item.
                if (mo instanceof Template && inMgmtCDS(requestContext))
                {
                    printString("<div style=\"border:dashed red 1px; height:100%; font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                    printString(requestContext.getMessage("55"));
                    printString("</div>");
                }
                else if (mo instanceof Page && inMgmtCDS(requestContext))
                {
                    printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                    printString(requestContext.getMessage("54"));
                    printString("</div>");
                }
                else
                {
                    IRegionMenuRenderer itemMenuRenderer = null;
                    // The item menu appears only outside preview, in the management CDS, with the
                    // attribute exactly "true", no vgnextnoice parameter and no preview XML.
                    if (!requestContext.isPreview() && inMgmtCDS(requestContext))
                    {
                        ManagedObjectVCMRef ref = mo.getContentManagementId();
                        String idRef = ref.getId();

                        if ("true".equals(displayInContextEditing) && requestContext.getParameter("vgnextnoice") == null)
                        {
                            // if we are dealing with previewXML, don't show the
                            // menu
                            String previewXML = requestContext.getPreviewXML();
                            if (previewXML == null)
                            {
                                IRegionMenuBuilder itemMenuBuilder = MenuResource.getItemMenuBuilder();
                                // Only the item id is passed. Scope, name and types are null.
                                itemMenuBuilder.initialize(requestContext, null, null, null, idRef);
                                Menu itemMenu = itemMenuBuilder.build(AppObjectId.generateNew().toString());
                                itemMenuRenderer = MenuResource.getIceMenuRenderer();
                                // Initialized with the builder's menu type, where the content
                                // region passes its scope instead.
                                itemMenuRenderer.initialize(requestContext, itemMenuBuilder.getMenuType(), itemMenu
                                        .getId());
                                printString(itemMenuRenderer.renderMenu(itemMenu));
                            }
                        }
                    }

                    // The previous page context is restored after rendering. That restore also
                    // replaces the context renderContentItemMvc sets.
                    PageContext pc = requestContext.setPageContext(pageContext);

                    try
                    {
                        if (SysUtil.isLegacyRenderingPathway())
                            RenderUtil.renderContentItem(requestContext, mo, getXsl(), getJsp(), getTtl());
                        else
                            renderContentItemMvc();
                    }
                    finally
                    {
                        requestContext.setPageContext(pc);
                    }

                    // Same conditions as the menu block above. itemMenuRenderer is null when any
                    // condition there skipped the menu.
                    if (!requestContext.isPreview() && inMgmtCDS(requestContext))
                    {
                        // The itemMenuRenderer may be null if no menu was
                        // rendered above
                        if (itemMenuRenderer != null) printString(itemMenuRenderer.renderFooter());
                    }
                }
            }
            else
            {
                // With no primary object, message 27 is printed instead.
                printString(requestContext.getMessage("27"));
            }
        }
        catch (ApplicationException e)
        {
            throw new JspException(requestContext.getMessage("29"), e);
        }
        catch (Exception e)
        {
            // Every failure, including a JspException from rendering, is rethrown under message
            // 29.
            throw new JspException(requestContext.getMessage("29"), e);
        }
        return SKIP_BODY;
    }

    /**
     * Nothing to clear here, since this tag sets no region name.
     */
    public int doEndTag()
    {
        return EVAL_PAGE;
    }
    
    /**
     * Passes the override attributes as request attributes, includes /render/item into a capturing
     * wrapper and prints the captured text. Always returns SKIP_BODY.
     */
    private int renderContentItemMvc() throws JspException
    {
        ServletRequest request = pageContext.getRequest();
        ServletResponse response = pageContext.getResponse();
        ServletContext servletContext = pageContext.getServletContext();
        
        // The ttl goes under a different key than the vgnextregionttl used for components.
        request.setAttribute("com.garderen.ext.templating.portlet.region.ttl", getTtl());
        request.setAttribute("vgnextjspoverrideuri", getJsp());
        request.setAttribute("vgnextxsloverrideuri", getXsl());
        request.setAttribute("vgnextdisplayincontextedit", getDisplayInContextEdit());
        
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(CONTROLLER_URL);
        try
        {
            // This cast assumes an HTTP response. Captured output is printed through the JSP
            // writer in order with the tag's own markup.
            CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper((HttpServletResponse) response);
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
        
        return SKIP_BODY;
    }
}
