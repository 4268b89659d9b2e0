package com.garderen.ext.templating.menu.taglib;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.builder.IRegionMenuBuilder;
import com.garderen.ext.templating.menu.renderer.IRegionMenuRenderer;
import com.garderen.ext.templating.menu.resource.MenuResource;
import com.garderen.ext.templating.util.ContentRefEntry;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * ContentRegionInContextEditTagSupport
 *      Support class for content region tags
 *        renders out content block regions
 *      If in management mode, provide menu for the user to edit the content block
 *
 */
public class ContentRegionInContextEditTagSupport extends BodyTagSupport {
  private static final ContextLogger logger = LoggingManager.getContextLogger(
      ContentRegionInContextEditTagSupport.class);
  private String name = null;
  private String scope = "template";
  private String types = null;
  private String ttl = null;

  private IRegionMenuRenderer menuRenderer = null;

  private static final String MENU_JS =
  "com.garderen.ext.templating.menujs";

  public ContentRegionInContextEditTagSupport() {
    // does nothing
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getScope() {
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public String getTypes() {
    return types;
  }

  public void setTypes(String types) {
    this.types = types;
  }

  public String getTtl() {
     return ttl;
   }

   public void setTtl(String ttl) {
     this.ttl = ttl;
   }

  /**
   * render a menu for content block edit
   *
   * @throws JspException if one of sub-exceptions has been thrown
   */
  void renderInContextEditing() throws JspException {
    java.lang.String menuID = null;
    try {
      ContentRefEntry contentRefEntry =
          PageUtil.getContentReferenceByRegionName(requestContext, getName());
      ManagedObjectVCMRef componentRef = null;
      if (contentRefEntry != null) {
        componentRef = contentRefEntry.getComponentVCMRef();
      }

      // With no content reference for this region, the builder is still initialized, with a null
      // region id.
      String regionRef = componentRef != null ? componentRef.getId() : null;
      if ( inMgmtCDS(requestContext)) {
        // A fresh id on every call keeps several region menus on one page distinct.
        menuID = AppObjectId.generateNew().toString();
        IRegionMenuBuilder menuBuilder =
            MenuResource.getComponentMenuBuilder();
              menuBuilder.initialize(requestContext, scope, name, types, regionRef);
              Menu menu = menuBuilder.build(menuID);
              menuRenderer = MenuResource.getIceMenuRenderer();
              menuRenderer.initialize(requestContext, scope,menu.getId() );
              printString(menuRenderer.renderMenu(menu));
      }
    }
    catch (ApplicationException appEx) {
      throw new JspException( requestContext.getMessage("25"), appEx);
    }
    catch ( ValidationException e ) {
      throw new JspException( requestContext.getMessage("26"), e);
    }
    catch ( AuthorizationException e ) {
      throw new JspException( requestContext.getMessage("25"), e);
    }

  }

  /**
   * perform end tag processing
   *
   * @throws JspException if can not write input to bodyContent
   */
  public int doEndTag() throws JspException {
    try {
      // write the buffered body and the menu footer; menu rendering is skipped in noice mode
      if ( inMgmtCDS(requestContext) && requestContext.getParameter("vgnextnoice") == null ) {
        ManagedObject mo = requestContext.getPrimaryRequestedObject();
        if (scope.equals("template") || (scope.equals("page") && (mo instanceof Page))) {
          getPreviousOut().print(bodyContent.getString());
          // menuRenderer is set only after renderInContextEditing got as far as fetching the ICE
          // renderer.
          if (this.menuRenderer != null) {
            String endEdit = this.menuRenderer.renderFooter();
            getPreviousOut().print(endEdit);
          }
        }
      } else if (bodyContent != null) {
        getPreviousOut().print(bodyContent.getString());
      }
      return EVAL_PAGE;
    }
    catch ( Exception ioex ) {
      throw new JspException(requestContext.getMessage("24"), ioex);
    }
  }

  /**
   * Process the content block region tag
   *
   * @return EVAL_BODY_BUFFERED to buffer and process the content
   * @throws JspException if some sub-exception has been thrown
   */
  public int doStartTag() throws JspException {
    // This swaps in the tag's own page context while the menu is rendered. The previous context is
    // put back just before returning.
    PageContext pc = requestContext.setPageContext(pageContext);
    try {
      // skip menu rendering if in noice mode in management mode
      if ( inMgmtCDS(requestContext) && requestContext.getParameter("vgnextnoice") == null ) {
        ManagedObject mo = requestContext.getPrimaryRequestedObject();
        // The page scope only renders for a Page. Otherwise, a primary object that is not a
        // ContentComponentContainer gets a notice, portal or non-portal. The scope must be
        // non-null.
        if ( scope.equals("template") || (scope.equals("page") && (mo instanceof Page)) ) {
          renderInContextEditing();
        } else if (scope.equals("page") && !(mo instanceof ContentComponentContainer)) {
          if (requestContext.isPortalRequest()) {
            printString(requestContext.getMessage("53"));
          } else {
            printString(requestContext.getMessage("52"));
          }
        }
      }
    }
    catch (ApplicationException e) {
      throw new JspException(requestContext.getMessage("25"), e);
    }
    finally {
      requestContext.setPageContext(pc);
    }
    // The body is always buffered into bodyContent, and only doEndTag decides whether it reaches
    // the page.
    return EVAL_BODY_BUFFERED;
  }

  /**
   * Gets the content component elligible types
   *
   * @return a List containing all elligible component types
   */
  private List getEligibleTypes() {
    List typesList = new ArrayList();
    if (types == null)
      return typesList;
    // StringTokenizer drops empty tokens and does not trim, so "a,,b" gives "a" and "b", while "a,
    // b" gives "a" and " b".
    StringTokenizer tokenizer = new StringTokenizer(types, ",");
    while(tokenizer.hasMoreTokens()) {
      String type = tokenizer.nextToken();
      typesList.add(type);
    }
    return typesList;
  }
  /**
   * check if this menu has been included before or needs to be included.
   */
   private boolean isMenuJSIncluded(javax.servlet.http.HttpServletRequest request) {
     return request.getAttribute(MENU_JS) != null;
   }
  /**
   * set a flag so we don't include mneu js twice in subsequent tag calls.
   */
  private void setMenuJSIncluded(javax.servlet.http.HttpServletRequest request) {
     // The flag is a request attribute, so it is shared by every tag rendered within the same
     // request.
     request.setAttribute(MENU_JS, "true");
  }
   /**
    * PageContext for the jsp this tag is in
    */
   PageContext pageContext = null;

   /**
    * Request context for the current request
    */
   RequestContext requestContext = null;

   /**
    * The page context object
    *
    * @param pageContext - context of the Java Server Page
    */
   public void setPageContext(PageContext pageContext) {
     this.pageContext = pageContext;
     // requestContext is derived here, so every other method depends on the container calling this
     // before doStartTag.
     requestContext = PageUtil.getCurrentRequestContext(pageContext);
   }

   /**
    * Helper method to print a string out
    *
    * @param obj object to print out
    */
   protected void printString(String obj) throws ApplicationException {
     requestContext.printString(obj);
   }

    /**
     * Obtain the current request
     *
     */
    protected HttpServletRequest getRequest() {
       HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
       return request;
    }

    /**
     * Helper method to determine if this request is located in the MGMT CDS
     *
     * @param requestContext the RequestContext for this request
     * @return boolean true if in MGMT CDS, false if in DEP CDS
     */
    protected boolean inMgmtCDS(RequestContext requestContext)
           throws ApplicationException {
      return requestContext.inMgmtCDS();
    }
}
