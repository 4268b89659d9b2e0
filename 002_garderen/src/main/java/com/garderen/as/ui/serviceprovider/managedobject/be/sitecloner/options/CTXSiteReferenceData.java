/*
 * Builds the selection XML of content types offered in the site clone options. When the request
 * carries a parent relation object with a "ctid", only that one content type is listed. Otherwise
 * it lists the site's in-context-creation content types, leaving out those already keyed in the
 * clone options' default item settings. A ValidationException from the lookups is rethrown wrapped
 * as an ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class CTXSiteReferenceData implements IReferenceData
{
  public CTXSiteReferenceData()
  {
  }

  public Object getReferenceData(Map context) throws ApplicationException
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<selection>");
    try
    {

      HttpServletRequest request = (HttpServletRequest)context.get("CONTEXT_REQUEST");
      // we are in the configure options window
      AttributedObject ao = (AttributedObject)request.getAttribute("parentRelationAttr");
      // A relation attribute with a ctid means a single row is being configured; without one, the
      // whole site's list is offered.
      if (ao != null && ao.getAttributeValue("ctid") != null)
      {
        String ctId = (String)ao.getAttributeValue("ctid");
        // Only a ctid of exactly 40 characters is looked up; any other length yields an empty
        // selection.
        if (ctId.length() == 40)
        {
          ContentType ct = (ContentType)ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId), new RequestParameters(true));
          // If no content type matches the id, no option is written and the selection stays empty.
          if (ct != null)
          {
            sb.append("<option>");
            sb.append("<value>").append(ctId).append("</value>");
            sb.append("<name>").append(ct.getData().getDisplayName()).append("</name>");
            sb.append("</option>");
          }
        }
      }
      else
      {
        // we are in the general browser site window
        PropertyPage page = PropertyUtils.getPropertyPage((HttpServletRequest)context.get("CONTEXT_REQUEST"));
        if (page != null)
        {
          // The site cached on the page is preferred; the lookup by the page's object id runs only
          // when that attribute is missing.
          Site site = (Site)page.getAttribute("VgnSite");
          if (site == null)
            site = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(page.getObjectId()), new RequestParameters(false));
          if (site != null)
          {
            // get the site clone options
            SiteCloneOptions ci = (SiteCloneOptions)page.getAttribute("vignette.coe.ContentInstance");
            // poll the list of CT already specified for instance creation
            Map itemSettings = ci.getDefaultItemSettings();
            // Content types already present in the default item settings are skipped below, so
            // each type can be added only once.
            Set ctIds = itemSettings.keySet();
  
            // get the content types  
            ContentType[] ctArray = ContentTypeCatalog.getContentTypeListForInContextCreation(site);
            if(ctArray != null)
            {
              for(int i = 0; i < ctArray.length; i++)
              {
                String ctId = ctArray[i].getContentManagementId().getId();
                // Example: with settings keyed by A and a site list A, B, C, only B and C become
                // options.
                if(!ctIds.contains(ctId))
                {
                  sb.append("<option>");
                  sb.append("<value>").append(ctId).append("</value>");
                  sb.append("<name>").append(ctArray[i].getData().getDisplayName()).append("</name>");
                  sb.append("</option>");                  
                }
              }
            }
          }
        }
      }
    }
    catch (ValidationException e)
    {
      // Wrapping keeps the method's declared contract of throwing only ApplicationException.
      throw ApplicationException.getOne(this, e);
    }
    sb.append("</selection>");
    return sb.toString();
  }

}
