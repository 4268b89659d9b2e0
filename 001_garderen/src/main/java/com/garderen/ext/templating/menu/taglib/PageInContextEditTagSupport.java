/*
 * Prints the page-level in-context-edit menu for the requested object when a template is found for
 * the request. doStartTag puts its page context on the shared RequestContext and calls
 * displayInContextEditing only when both the primary requested object and the template are
 * present. It then restores the previous context in a finally block; any exception becomes a
 * JspException with message 19. The DHTML attribute chooses between the floatee builder and
 * renderer and the non-DHTML pair.
 */
package com.garderen.ext.templating.menu.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.builder.IMenuBuilder;
import com.garderen.ext.templating.menu.renderer.IMenuRenderer;
import com.garderen.ext.templating.menu.resource.MenuResource;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class PageInContextEditTagSupport extends TagUtil {
    /**
     * Use ContextLogger to create log messages.
     */
    private static final ContextLogger LOG = 
    	LoggingManager.getContextLogger( PageInContextEditTagSupport.class );

    
	/**
	 * The unsupported attribute is accepted and ignored: the getter always returns an empty string
	 * and the setter drops its value.
	 */
	public String getUnsupported() {
		return "";
	}

	public void setUnsupported(String uns) { }

	/**
	 * Only the exact string "true" selects the floatee menu; any other value, such as "TRUE" or
	 * "false", selects the non-DHTML menu.
	 */
	private String DHTML = "true";

	public String getDHTML() {
		return this.DHTML;
	}

	public void setDHTML(String dhtml) {
		this.DHTML = dhtml;
	}
	
    /**
     * Prints nothing unless the request is in the management CDS, carries no vgnextnomenu
     * parameter of any value, and has no preview XML.
     */
    void displayInContextEditing() throws Exception {

        String noMenuFlag = this.requestContext.getParameter("vgnextnomenu");
        if (!(inMgmtCDS(this.requestContext)) || (noMenuFlag != null)) {
            // We only render an InContextEdit menu if we are viewing in the
            // Management CDS and we are not specifically requested not to
            // display it
            return;
        }

        String previewXML = this.requestContext.getPreviewXML();
        if (previewXML == null) {
            // Setup the floatee.
            IMenuBuilder menuBuilder;
            IMenuRenderer menuRenderer;
            AppObjectId menuObjId = AppObjectId.generateNew();
            Menu menu;
            // Each call makes a new id, so menu ids are "floatee_" plus that id and differ between
            // menus on one page, whichever pair is used.
            String menuId = "floatee_" + menuObjId.toString();

            if (!this.DHTML.equals("true")) {
                menuBuilder = MenuResource.getNonDhtmlMenuBuilder();
                menuBuilder.initialize(this.requestContext);
                menu = menuBuilder.build(menuId);
                menuRenderer = MenuResource.getNonDhtmlMenuRenderer();
                // Initialised with a null menu type, whereas the floatee renderer below receives
                // the type from its builder.
                menuRenderer.initialize(this.requestContext, null);
                printString(menuRenderer.renderMenu(menu));
            } else {
                menuBuilder = MenuResource.getFloateeMenuBuilder();
                menuBuilder.initialize(this.requestContext);
                menu = menuBuilder.build(menuId);
                menuRenderer = MenuResource.getFloateeMenuRenderer();
                menuRenderer.initialize(this.requestContext, menuBuilder.getMenuType());
                printString(menuRenderer.renderMenu(menu));
            }
        }
    }

    
    @Override
	public int doStartTag() throws JspException {
        PageContext pc = this.requestContext.setPageContext(this.pageContext);

        try {
        	ManagedObject mo = this.requestContext.getPrimaryRequestedObject();
        	Template template = this.requestContext.getTemplateForRequest();
            if (mo != null && template!=null) {
            	displayInContextEditing();
            }
        } catch (Exception ex) {
            throw new JspException(this.requestContext.getMessage("19") , ex);
        } finally {
            // Restore the previous page context
            this.requestContext.setPageContext(pc);
        }
        return SKIP_BODY;
    }
}
