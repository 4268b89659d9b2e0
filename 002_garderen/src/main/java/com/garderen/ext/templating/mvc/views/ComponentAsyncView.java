/*
 * Builds the URL from which a component's HTML is fetched asynchronously, for subclasses such as
 * ComponentAjaxView to put into their markup. The URL starts from the base URI from getBaseUri.
 * Appended to it in order are the component id, an editing switch in the management CDS, the
 * component's required parameters from MVCUtil, and vgnextxhr=true. A site or template id chosen
 * through MVCUtil.getRegionScope comes last.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.springframework.web.servlet.View;

public abstract class ComponentAsyncView implements View {
  
  private static final String PORTLET_REGION_ASYNCURI = "com.garderen.ext.templating.portlet.region.asyncuri";
  
  public String getContentType()
  {
    return "text/html";
  }

  protected String buildComponentUrl(RequestContext rc) throws Exception {
    
    ManagedObject mo = rc.getRenderedManagedObject();
    StringBuilder strbuf = new StringBuilder(getBaseUri(rc));

    // Picks the separator so that a base URI already carrying a query string, such as one supplied
    // for a portal, gets '&'. A '?' at index 0 does not count.
    if (strbuf.lastIndexOf("?") > 0) 
    {
        strbuf.append("&");
    } 
    else 
    {
        strbuf.append("?");
    }
    
    // Now append the componentId.
    strbuf.append("vgnextcomponentid");
    strbuf.append("=");
    strbuf.append(mo.getContentManagementId().getId());
    
    // In the management CDS the fetched request carries vgnextdisplayincontextedit=false, which
    // makes MVCUtil.isDisplayInContextEdit return false for it.
    if (rc.inMgmtCDS())
    {
      strbuf.append("&");
      strbuf.append("vgnextdisplayincontextedit");
      strbuf.append("=");
      strbuf.append("false");
    }

    // Add the parameters of the region that are required by the component
    Map<String, Object> parameterMap = MVCUtil.getComponentRequiredParameters(rc);
    Set<Map.Entry<String, Object>> entries = parameterMap.entrySet();
    Iterator<Map.Entry<String, Object>> iter = entries.iterator();
    while (iter.hasNext())
    {
      Map.Entry<String, Object> entry = iter.next();
      strbuf.append("&");
      strbuf.append(entry.getKey());
      strbuf.append("=");
      strbuf.append(entry.getValue());
    }

    strbuf.append("&");
    strbuf.append("vgnextxhr").append("=").append(Boolean.TRUE.toString());

    // "page" scope adds the current site id; any other scope adds the request template id, and a
    // null site or template leaves the parameter out. Outside the management CDS, with no required
    // parameters and template scope, the result is
    // /vgn-ext-templating/render/component?vgnextcomponentid=<id>&vgnextxhr=true&vgnexttemplate=<id>.
    String scope = MVCUtil.getRegionScope(rc);          
    if("page".equalsIgnoreCase(scope)){
      // The id of the request site needs to be added here.
      Site site = rc.getCurrentSite();
      if (site != null)
      {
        strbuf.append("&");
        strbuf.append("vgnextsite");
        strbuf.append("=");
        strbuf.append(site.getContentManagementId().getId());
      }
    }
    else{            
      // The id of the request template needs to be added here.
      Template template = rc.getTemplateForRequest();
      if (template != null)
      {
        strbuf.append("&");
        strbuf.append("vgnexttemplate");
        strbuf.append("=");
        strbuf.append(template.getContentManagementId().getId());
      }
    }
    
    return strbuf.toString();
  }
  
  /**
   * A portal request uses the base URI passed in the PORTLET_REGION_ASYNCURI parameter when
   * present. Every other case falls back to the fixed render path.
   */
  private String getBaseUri(RequestContext rc){
    
    String baseUri = null;
    
    if(rc.isPortalRequest()){
      String portalBaseUri = rc.getParameter(PORTLET_REGION_ASYNCURI);
      if(portalBaseUri != null)
      baseUri = portalBaseUri;
    }
    
    if(baseUri == null){
      StringBuilder strbuf = new StringBuilder("/");
      strbuf.append("vgn-ext-templating");
      strbuf.append("/render/component");
      baseUri = strbuf.toString();
    }
    
    return baseUri;
  }

}
