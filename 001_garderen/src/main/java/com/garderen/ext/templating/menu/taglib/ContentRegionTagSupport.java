/*
 * Renders a named region of the requested page or template inside a JSP. It does this by sending
 * each of the region's components to the component controller and copying the captured output into
 * the page. doStartTag records the region name on the shared RequestContext, checks the primary
 * requested object and then branches on scope: "template" scope, or a Page under page scope, goes
 * to renderRegion, while a Template under page scope gets only a placeholder box. renderRegion
 * passes each component ref to renderComponent, which can surround the component with an
 * in-context-edit menu and footer around callComponentController. callComponentController hands
 * the tag attributes to the controller as request attributes and includes it through a capturing
 * response wrapper.
 */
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
import com.garderen.ext.templating.util.RequestContext;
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

public class ContentRegionTagSupport extends TagUtil
{
    /**
     * Context-relative path given to ServletContext.getRequestDispatcher; the vgnext* request
     * attributes are set just before each include of this path.
     */
    public static final String COMPONENT_CONTROLLER_URL =  "/render/component";

    /**
     * Use ContextLogger to create log messages.
     */
    private static final ContextLogger LOG = 
    	LoggingManager.getContextLogger(ContentRegionTagSupport.class );
    	

    /*
     * Region name is set by the users in the JSP.
     * This property is REQUIRED attribute.
     */
    private String name = null;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Defaults to "template"; doStartTag compares it with equals, so any other value takes the
     * page-scope branch. It is also handed to the menu builder and renderer and exposed as
     * vgnextregionscope.
     */
    private String scope ="template";
    public String getScope() {
        return scope;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }  
    
    /*
     * Region types are set by the users in the JSP.
     * This property is OPTIONAL attribute.
     * If it is not set, the value is null.
     * If it is set, the format is like this: "type1,type2",
     * restricting the content types this region allows.
     */
    private String types = null;
    public String getTypes() {
        return types;
    }
    public void setTypes(String types) {
        this.types = types;
    }

    /**
     * Kept as a string: only the exact value "true" turns the edit menu on, so "TRUE" counts as
     * off. The accessors make the bean property displayInContextEdit, not the field name.
     */
    private String displayInContextEditing = "true";
    public String getDisplayInContextEdit() {
        return displayInContextEditing;
    }
    public void setDisplayInContextEdit(String displayInContextEditing) {
        this.displayInContextEditing = displayInContextEditing;
    }

    /** By setting xsloverride, the developer can apply a different XSL style sheet 
     * for the components of this region. 
     **/
    private String xsl = null;
    public String getXsl() {
        return xsl;
    }
    public void setXsl(String xsl) {
        this.xsl = xsl;
    }
    
    /** By setting jspoverride, the developer can apply a different JSP 
     * for the components of this region. 
     **/
    private String jsp = null;
    public String getJsp() {
        return jsp;
    }
    public void setJsp(String jsp) {
        this.jsp = jsp;
    }
    
    /*
     * TTL -- time to live attribute for caching
     */
    private String ttl = null;
    public String getTtl() {
        return ttl;
    }
    public void setTtl(String ttl) {
        this.ttl = ttl;
    }  
      
    /**
     * Always returns SKIP_BODY, so the tag body is never evaluated; all output goes through
     * printString to the RequestContext.
     */
    @Override
	public int doStartTag() throws JspException {
        // Preserve the current page content 
        PageContext pc = this.requestContext.setPageContext(this.pageContext);
        // setPageContext above returns the previous page context, and the finally block puts it
        // back on every exit, including the early SKIP_BODY returns and exceptions.
        try {
        	// Stored on the shared RequestContext while this tag runs; doEndTag sets it back to
        	// null.
        	this.requestContext.setRegionName(getName());
            ManagedObject mo = this.requestContext.getPrimaryRequestedObject();
            
            // With no requested object nothing can be rendered: message 716 is logged at debug
            // level, printed, and the body is skipped.
            if (mo == null) {
                MsgObject msg = 
                	CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "716");
                if ( LOG.isDebugEnabled() )
                {
                    LOG.debug("ContentRegionTagSupport.doStartTag():" + msg);
                }
                this.requestContext.printMsg(msg);
                return SKIP_BODY;
            }

            // Only content instances (pages and templates) have regions;
            // for other objects print a notice in the management CDS and return
            if (!(mo instanceof ContentInstance)) {
                // The notice is written only in the management CDS; elsewhere the region produces
                // no output at all.
                if (inMgmtCDS(this.requestContext)) {
                    printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; "
                            + "background-color:#dedede;\" >");
                    
                    // get the current channel
                    Channel reqChannel = this.requestContext.getRequestedChannel();
                    MsgObject msg = null;
                    // Message 64 takes one argument, the requested channel's name; with no channel
                    // an empty string fills it.
                    if (reqChannel == null) {
                    	msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", 
                    			"64", new String[]{""});
                    }else {
                    	msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
                    			"64", new String []{reqChannel.getData().getName()});
                    } 
                    this.requestContext.printMsg(msg);
                    printString("</div>");
                }
                return SKIP_BODY;
            }

            // the requested object is a content instance
            ContentInstance ci = (ContentInstance) this.requestContext.getPrimaryRequestedObject();

            // On only when the attribute is exactly "true" and the request has no vgnextnoice
            // parameter, whatever its value; for example "?vgnextnoice=" on the URL gives an empty
            // string, not null, so the flag is false.
            boolean displayInContextEditing = "true".equals(this.displayInContextEditing) 
                && (this.requestContext.getParameter("vgnextnoice") == null);
            if(scope.equals("template")){
            	renderRegion(displayInContextEditing);
            }
            //scope = Page
            else {
            	// Under page scope a Template gets only a dashed placeholder with a hover label
            	// (message 52), after the script that MenuRenderer.includeMenuJS appends to the
            	// buffer; unlike the other notices this is written without an inMgmtCDS check.
            	if ( ci instanceof Template) {
                    StringBuffer s = new StringBuffer();
                    
                    HttpServletRequest request = getRequest();
                    MenuRenderer mr = new MenuRenderer();
                    mr.includeMenuJS(request,s);
                    
                    // A fresh id per call keeps the ids unique among several regions on one page;
                    // divId and textId share the same suffix, so each div's mouse handlers toggle
                    // only its own label.
                    String id = AppObjectId.generateNew().toString();
                    String divId = "id_" + id;
                    String textId = "textid_" + id;
                    
                    s.append("<div id=\"" + divId + "\" style=\"border:dashed red 1px; height:100%\" ");
                    s.append("onmouseover=\"MM_changeProp('" + textId + "','','style.visibility','visible')\" ");
                    s.append("onmouseout=\"MM_changeProp('" + textId + "','','style.visibility','hidden')\" >");
                    
                    s.append("<div id=\"" + textId + "\" style=\"position:relative; visibility:hidden; font-family:arial; font-size:11px; padding:3px;");
                    s.append(" background-color:#dedede;" + "\" >");
                    
                    s.append(this.requestContext.getMessage("52"));
                    s.append("</div>");
                    
                    s.append("</div>");
                    
                    printString(s.toString());
                }
                else if((ci instanceof Page) ) {
                	renderRegion(displayInContextEditing);
                }else {
                	 // Other content instances under page scope get only a notice in the
                	 // management CDS, message 53 for portal requests and 52 otherwise.
                	 if (inMgmtCDS(this.requestContext)) {
                         printString("<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >");
                         if (this.requestContext.isPortalRequest()) {
                             printString(this.requestContext.getMessage("53"));
                         } else {
                             printString(this.requestContext.getMessage("52"));
                         }
                         printString("</div>");
                     }
             	}
            }
            
        } catch (ApplicationException ae) {
        	// The same message 25 is logged with the cause and used for the JspException, so the
        	// error appears both in the log and to the JSP container.
        	LOG.error(this.requestContext.getMessage("25"), ae);
        	throw new JspException(this.requestContext.getMessage("25"), ae);
        } finally {
        	this.requestContext.setPageContext(pc);
        }

        return SKIP_BODY;
    }
    
    /**
     * Looks up the region for this tag, stores it on the RequestContext, and renders the component
     * refs in list order. An empty list still calls renderComponent once with null, which goes
     * through the edit-menu path when editing is on while callComponentController returns at once.
     */
    void renderRegion(boolean displayInContextEditing) throws JspException{
    	try {
    		//get the region object associated with this tag
            Region region = PageUtil.getAssociatedRegion( this.requestContext );
            this.requestContext.setRegion(region);
   
            // get the list of component refs of this region
           List<ManagedObjectVCMRef> componentRefs =
                PageUtil.getRegionComponents(region, this.requestContext);
            
            	if(componentRefs.isEmpty()){
            		renderComponent(this.requestContext, null);
            	}
            	// loop through all the components for this region
            	else {
		            for (int i = 0; i < componentRefs.size(); i++) {
		                ManagedObjectVCMRef componentVCMRef = componentRefs.get(i);
		                renderComponent(this.requestContext, componentVCMRef);
		            }
            	}
    		
    	} catch (ValidationException e) {
    		// This narrower catch must come before the general one; ValidationException maps to
    		// message 26 and any other exception to message 25.
    		throw new JspException( this.requestContext.getMessage("26"), e);
    	} catch (Exception e){
    		throw new JspException(this.requestContext.getMessage("25") , e);
    	}
    }

    
    
    /**
     * Clears the region name set in doStartTag and lets the rest of the JSP be evaluated.
     */
    @Override
	public int doEndTag() {
    	this.requestContext.setRegionName(null);
        return EVAL_PAGE;
    }
    

    /**
     * Unlike doStartTag, this flag also requires the management CDS. When it is on, the
     * component's object is fetched and stored as the rendered object. The menu gets a fresh id
     * and is built from this tag's scope, name and types; its HTML is printed before the component
     * output, with the renderer's footer after it.
     */
    private void renderComponent(RequestContext requestContext, 
                             ManagedObjectVCMRef componentVCMRef) throws Exception {
        // Decide whether the InContextEdit menu is shown for this component
        boolean displayInContextEditing = "true".equals(this.displayInContextEditing)
        	&& (requestContext.getParameter("vgnextnoice") == null)
        	&& inMgmtCDS(requestContext);
            
        IRegionMenuRenderer iceMenuRenderer = null;
        		
        if (displayInContextEditing) {
            ManagedObject mo = ContentUtil.getManagedObject(componentVCMRef);
            requestContext.setRenderedManagedObject(mo);
            
            // if mo cannot be fetched, we remove the association
            componentVCMRef = (mo == null) ? null : componentVCMRef;

            // After the line above a ref whose object could not be fetched is null, so the menu is
            // built with a null component id and the controller is not called.
            String componentId = (componentVCMRef == null) ? null : componentVCMRef.getId();
            String id = AppObjectId.generateNew().toString();

            IRegionMenuBuilder iceMenuBuilder  = MenuResource.getComponentMenuBuilder();
            iceMenuBuilder.initialize(requestContext, this.scope, this.name, this.types, componentId);
            Menu iceMenu = iceMenuBuilder.build(id);

            iceMenuRenderer = MenuResource.getIceMenuRenderer();
            iceMenuRenderer.initialize(requestContext, this.scope, iceMenu.getId());
            printString(iceMenuRenderer.renderMenu(iceMenu));
        }
        // Called whether or not a menu was printed; a null ref makes it return without output.
        callComponentController(componentVCMRef);
        // The footer is printed only when a menu renderer was created above, so menu and footer
        // always come as a pair.
        if (displayInContextEditing && (iceMenuRenderer!=null) ) {
            printString(iceMenuRenderer.renderFooter());
        }
    }
    

    /**
     * Sets this tag's attributes on the request, includes the controller into a
     * CapturingServletResponseWrapper instead of the real response, and prints the captured text
     * through the RequestContext. An attribute left unset is passed as null, which the Servlet API
     * treats as removing it. The attributes stay on the request, and the next component's call
     * overwrites them.
     */
    private void callComponentController( ManagedObjectVCMRef componentVCMRef ) throws JspException
    {
        if(componentVCMRef == null){
    		return; 
    	}
        ServletRequest request = this.pageContext.getRequest();
		ServletResponse response = this.pageContext.getResponse();
		ServletContext servletContext = this.pageContext.getServletContext();
		
        //tag attributes shared with controller
        request.setAttribute("vgnextcomponentid", componentVCMRef.getId());
        request.setAttribute("vgnextregionname",  getName());
        request.setAttribute("vgnextregionscope", getScope());
        request.setAttribute("vgnextregionttl", getTtl());
        request.setAttribute("vgnextregiontypes", getTypes());
        request.setAttribute("vgnextjspoverrideuri", getJsp());
        request.setAttribute("vgnextxsloverrideuri", getXsl());
        request.setAttribute("vgnextdisplayincontextedit", getDisplayInContextEdit());
               
        //tells the controller to use legacy rendering
        request.setAttribute("LegacyRendering", "true");
        
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(COMPONENT_CONTROLLER_URL);
		try{
			// Assumes an HTTP response; a failure in the cast, the include or the copy is wrapped
			// in a JspException.
			HttpServletResponse hsr = (HttpServletResponse) response;
			CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(hsr);
		    dispatcher.include(request, responseWrapper);
			// The include may have left another page context on the shared RequestContext, so this
			// tag's own context is set again before printString writes through it.
			this.requestContext.setPageContext(this.pageContext);
		    responseWrapper.flush();
		    printString(responseWrapper.getContent());
		}catch (Exception ex){
			throw new JspException(ex);
		}
	}
}
