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

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Tag handler that renders the requested content item through the item controller, with an
 * InContextEdit menu around it in the management CDS. Templates and pages get a notice instead.
 */
public class ItemRegionTagSupport extends TagUtil
{
	public static final String CONTROLLER_URL=  "/render/item";

	private String xsl = null;

     /** By setting jspoverride, we can apply a different JSP rendering for this content instance. **/
     private String jsp = null;

     /** Value of Time To Live attribute for caching. */
     private String ttl = null;

     /**
      * displayInContextEditing indicates whether an InContextEdit menu should be
      * displayed for the item contained in this region. 
      * 
      *  - "true" indicates that an InContextEditing menu should be displayed. This value is the default. 
      *  - "false" indicates that an InContextEditing menu should not be displayed. 
      */
     private String displayInContextEditing = "true";
     public String getDisplayInContextEdit() {
         return this.displayInContextEditing;
     }

     public void setDisplayInContextEdit(String displayInContextEditing) {
         this.displayInContextEditing = displayInContextEditing;
     }
	
	
	public String getXsl() { return this.xsl; }
	public void setXsl(String xsl) { this.xsl = xsl; }

	public String getJsp() { return this.jsp; }
	public void setJsp(String jsp) { this.jsp = jsp; }

    public String getTtl() { return this.ttl; }
    public void setTtl(String ttl) { this.ttl = ttl; }

    
    @Override
	public int doStartTag() throws JspException {
        try {
            ManagedObject mo = this.requestContext.getPrimaryRequestedObject();

            if (mo != null) {
                // Templates and pages print a notice only in the management CDS. Outside it they
                // fall through to the else branch and are rendered like any other item.
                if ((mo instanceof Template) && inMgmtCDS(this.requestContext)) {
                	printString("<div style=\"border:dashed red 1px; height:100%; font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                    printString(this.requestContext.getMessage("55"));
                    printString("</div>");
                } else if ((mo instanceof Page) && inMgmtCDS(this.requestContext)) {
                    printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                    printString(this.requestContext.getMessage("54"));
                    printString("</div>");
                } else {

                    IRegionMenuRenderer itemMenuRenderer = null;
                    
                    // render an InContextEdit menu only if we are viewing in the
                    // Management CDS and not in preview mode
                    if (!(this.requestContext.isPreview()) && inMgmtCDS(this.requestContext)) {
                        // The id is read whenever the request is in the management CDS and not in
                        // preview, even if no menu is built.
                        ManagedObjectVCMRef ref = mo.getContentManagementId();
                        String idRef = ref.getId();

                        // A menu is built only when all of these hold: not preview, management
                        // CDS, attribute exactly "true", no vgnextnoice parameter, and no preview
                        // XML.
                        if ("true".equals(this.displayInContextEditing)
                            && (this.requestContext.getParameter("vgnextnoice") == null)) {

                            // render the InContextMenu only if we are not in preview mode
                            String previewXML = this.requestContext.getPreviewXML();
                            if (previewXML == null ) {
                                // Setup the Menu for the Item Region

                                IRegionMenuBuilder itemMenuBuilder = MenuResource.getItemMenuBuilder();
                                itemMenuBuilder.initialize(this.requestContext, null, null, null, idRef);
                                Menu itemMenu = itemMenuBuilder.build(AppObjectId.generateNew().toString());
                                itemMenuRenderer = MenuResource.getIceMenuRenderer();
                                itemMenuRenderer.initialize(this.requestContext,
                                    itemMenuBuilder.getMenuType(), itemMenu.getId());
                                printString(itemMenuRenderer.renderMenu(itemMenu));
                            }
                        }
                     }

                    // Preserve the current page content
                    PageContext pc = this.requestContext.setPageContext(this.pageContext);
                    try {
                        //render using a new MVC process
                        renderContentItemMvc();
                    } finally {
                        // The earlier page context is restored before the footer is printed.
                        this.requestContext.setPageContext(pc);
                    }
                    

                     // now render the footer if in Content Management and not
                     // previewing. Don't render if menuRenderer was not created
                    if(!this.requestContext.isPreview()) {
                        if(inMgmtCDS(this.requestContext)) {
                            if(itemMenuRenderer != null) {
                                printString(itemMenuRenderer.renderFooter());
                            }
                        }
                    }
                }
            } else {
                // A missing primary object prints message 27 instead of the item, and the tag
                // still skips its body.
                printString(this.requestContext.getMessage("27"));
            }
        } catch (ApplicationException e) {
        	throw new JspException(this.requestContext.getMessage("29"),e);
        } catch (Exception e) {
        	throw new JspException(this.requestContext.getMessage("29"),e);
        }

        return SKIP_BODY;
    }
    

    
    @Override
	public int doEndTag() {
        return EVAL_PAGE;
    }
    
    
    /**
     * The return value is always SKIP_BODY and the caller ignores it.
     */
    private int renderContentItemMvc() throws JspException {

		ServletRequest request = this.pageContext.getRequest();
		ServletResponse response = this.pageContext.getResponse();
		ServletContext servletContext = this.pageContext.getServletContext();
		
		//tag attributes shared with controller
		request.setAttribute("com.garderen.ext.templating.portlet.region.ttl", getTtl());
		request.setAttribute("vgnextjspoverrideuri", getJsp());
		request.setAttribute("vgnextxsloverrideuri", getXsl());
		request.setAttribute("vgnextdisplayincontextedit", getDisplayInContextEdit());

		RequestDispatcher dispatcher = servletContext.getRequestDispatcher(CONTROLLER_URL);

		try{
			
			CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper((HttpServletResponse)response);
		    dispatcher.include(request, responseWrapper);
			//reset requestContext pagecontext
			this.requestContext.setPageContext(this.pageContext);
		    responseWrapper.flush();
		    printString(responseWrapper.getContent());
		    return SKIP_BODY;
		}catch (Exception ex){
			throw new JspException(ex);
		}
	}
}
