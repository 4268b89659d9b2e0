/*
 * Builds an asset-selector table of the content types that the site offers for in-context
 * creation. The table is keyed by the site's content-management id and name, with a "name" and a
 * "status" column labelled from other message catalogs. ContentTypeCatalog supplies the content
 * types, and each one becomes a row keyed by its own id. The row holds the HTML-escaped name and a
 * status string localized for the given locale.
 */
package com.garderen.as.ui.serviceprovider.site;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.status.ServiceProviderStatusMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Locale;

import org.springframework.web.util.HtmlUtils;

public class CTXSiteUserObject
  implements Serializable
{
  /**
   * Exceptions from the catalog lookup and the site and content-type getters propagate unchanged
   * to the caller.
   */
  public static AssetSelectorUserObject getUserObject(Site site, Locale locale)
    throws ApplicationException, ValidationException, SPFException, RemoteException
  {
    int i = 0;

    String displayStatus = "";

    // The site name is passed as both the second and third constructor arguments.
    AssetSelectorUserObject ctxTable = new AssetSelectorUserObject(site.getContentManagementId().getId(), site.getName(), site.getName());

    MsgObject labelCTD = ServiceProviderManagedObjectMsg.getMsgObject("41");
    MsgObject labelStatus = ServiceProviderStatusMsg.getMsgObject("4");
    // The "name" column gets true for all three flags, while "status" gets false, false, true.
    ctxTable.createAttributeDefinition("name", labelCTD, true, true, true);
    ctxTable.createAttributeDefinition("status", labelStatus, false, false, true);

    ContentType[] ctArray = ContentTypeCatalog.getContentTypeListForInContextCreation(new SiteRef(site));

    for (i = 0; i < ctArray.length; i++)
    {
      ContentType ct = ctArray[i];
      AssetSelectorUserObjectAsset asset = ctxTable.createAsset(ct.getContentManagementId().getId());

      // Escaped before storage, so a name such as A&B is stored as A&amp;B.
      asset.setAttributeValue("name", HtmlUtils.htmlEscape(ct.getName()));

      // Reset on every row so the status of the previous content type never carries over.
      displayStatus = "";

      ManagedObjectStatus moStatus = ct.getManagedObjectStatus();
      // Checks run in a fixed order: approved, unapproved, development, then user-defined, which
      // uses the raw toString without localizing; a null status, or one matching none of these,
      // leaves the empty string.
      if (moStatus != null)
      {
        if (moStatus.isApproved()) {
          displayStatus = CommonFormMsg.getMsgObject("3").localize(locale);
        }
        else
        {
          if (moStatus.isUnapproved())
            displayStatus = CommonFormMsg.getMsgObject("5").localize(locale);
          else if (moStatus.isDevelopment())
            displayStatus = CommonFormMsg.getMsgObject("26").localize(locale);
          else if (moStatus.isUserDefined())
            displayStatus = moStatus.toString();
        }
      }
      asset.setAttributeValue("status", displayStatus);
    }

    return ctxTable;
  }
}
