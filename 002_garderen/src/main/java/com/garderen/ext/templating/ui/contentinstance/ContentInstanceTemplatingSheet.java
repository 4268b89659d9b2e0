/*
 * Prepares the state a content-instance property view reads. It records the instance id and site
 * id, and finds the page that links the instance to a site. The page is looked up by the site's
 * application-object id together with the instance id. If no page exists and the session holds a
 * template id, a page is created from that template and the id is removed from the session. New
 * objects stop straight after the base initialisation, so all three fields stay null.
 */
package com.garderen.ext.templating.ui.contentinstance;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFBasePropertySheet;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ContentInstanceTemplatingSheet extends SPFBasePropertySheet
{

  /**
   * Set by doInit from the property page's object id and read by the page lookup and creation.
   */
  private String contentInstanceVCMID = null;
  private ContentInstancePage contentInstancePage = null;
  /**
   * Null whenever no site could be resolved from the object path.
   */
  private String siteVCMId = null;
  
  public void doInit(ActionMapping actionMapping, PropertyPage propertyPage, HttpServletRequest request, ActionErrors actionErrors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(actionMapping, propertyPage, request, actionErrors);

    // A new instance has no id or path yet, so there is nothing to look up.
    if (isContentInstanceNew())
    {
      return;
    }
    
    String contentInstaceVCMID = (String) propertyPage.getAttribute("consolePropertyObjectId");
    // Only the second token is used, as the site id: tokens {"a", "s1", "x"} give "s1", and a
    // single token leaves the site unresolved.
    String[] path = (String[]) propertyPage.getAttribute("consolePropertyObjectPathTokens"); //TokenedPath
    
    String siteVCMID = null;
    if (path.length > 1)
    {
      siteVCMID = path[1];
    }
    setContentInstanceVCMID(contentInstaceVCMID);
    
    // Without a site id the managed-object lookup is skipped entirely and site is null.
    Site site = (siteVCMID != null) ? (Site)ContentUtil.getManagedObject(new ManagedObjectVCMRef(siteVCMID)) : null;

    // Without a site no page can be found, so the site id and the page are cleared.
    if (site == null)
    {
      setSiteVCMId(null);
      setContentInstancePage(null);
      return;
    }

    setSiteVCMId(siteVCMID);
    // The page is cleared first so that a failed lookup below leaves null, not the value from an
    // earlier call.
    setContentInstancePage(null);

    SiteRef siteRef = new SiteRef(site);
    SiteContentType siteCT = SiteContentType.findBySite(siteRef);
    // Pages are stored under the site's application-object id, not under the VCM id held in
    // siteVCMId.
    String siteAppObjId = siteCT.getData().getSiteId().getId().toString();
    contentInstancePage = ContentInstancePage.findBySiteAndContentInstanceId(siteAppObjId, this.getContentInstanceVCMID());
    if (contentInstancePage != null)
    {
      setContentInstancePage(contentInstancePage);
    }

    // no page yet: create one from the template id left in the session
    if (getContentInstancePage() == null)
    {
      VgnSession session = VgnSessionMgr.getSession(request,false);
      String templateVCMId = (String)session.getAttribute("hb_results");
      if(templateVCMId != null){
        Template template = (Template)ContentUtil.getManagedObject(new ManagedObjectVCMRef(templateVCMId));
        session.removeAttribute("hb_results");
        if(template != null){
          // The page is created from the instance id, the site's application-object id and the
          // template's id.
          ContentInstancePage contentInstancePage = ContentInstancePage.create(contentInstanceVCMID, siteAppObjId, template.getId());
          setContentInstancePage(contentInstancePage);
        }       
      }
    }

  }

  /**
   * The answer comes from the property page that the base class holds, so it is valid only after
   * super.doInit has run.
   */
  public boolean isContentInstanceNew()
    throws ApplicationException
  {
    PropertyPage propertyPage = getPropertyPage();
    return propertyPage.isNewObject();
  }

  public String getContentInstanceVCMID()
  {
    return contentInstanceVCMID;
  }

  private void setContentInstanceVCMID(String contentInstanceVCMID)
  {
    this.contentInstanceVCMID = contentInstanceVCMID;
  }

  /**
   * False for new objects, for unresolved sites, and when neither a stored page nor a session
   * template was found.
   */
  public boolean hasPage()
  {
    return getContentInstancePage() != null;
  }

  public ContentInstancePage getContentInstancePage()
  {
    return contentInstancePage;
  }

  private void setContentInstancePage(ContentInstancePage contentInstancePage)
  {
    this.contentInstancePage = contentInstancePage;
  }

  public String getSiteVCMId()
  {
    return siteVCMId;
  }

  /**
   * Only assigns the value; the declared exceptions are never raised here.
   */
  private void setSiteVCMId(String siteVCMId)
    throws ApplicationException, ValidationException
  {
    this.siteVCMId = siteVCMId;

  }

}
