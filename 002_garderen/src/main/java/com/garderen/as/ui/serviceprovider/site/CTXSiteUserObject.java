/*
 * Builds the asset-selector table that lists the content types a site offers for in-context
 * creation, one row per content type with an escaped name and a localized status. getUserObject
 * creates the table keyed by the site's content-management id and defines the name and status
 * columns. It then fills one row for each entry the content type catalog returns for the site.
 */
package com.garderen.as.ui.serviceprovider.site;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.sheets.struts.form.CommonFormMsg;
import com.garderen.as.ui.common.util.managedobject.ContentTypeCatalog;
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

public class CTXSiteUserObject implements Serializable
{
	
	public static AssetSelectorUserObject getUserObject(Site site, Locale locale) throws ApplicationException, ValidationException, SPFException, RemoteException
	{
		// The site's name is passed for both of the last two constructor arguments.
		AssetSelectorUserObject ctxTable = new AssetSelectorUserObject(site.getContentManagementId().getId(), site.getName(), site.getName());
		
		MsgObject labelCTD = ServiceProviderManagedObjectMsg.getMsgObject("41");
		MsgObject labelStatus = ServiceProviderStatusMsg.getMsgObject("4");
		
		ctxTable.createAttributeDefinition("name", labelCTD, true, true, true);
		ctxTable.createAttributeDefinition("status", labelStatus, false, false, true);
		ContentType[] ctArray = ContentTypeCatalog.getContentTypeListForInContextCreation(site);
		for (int i=0; i<ctArray.length; i++)
		{
			ContentType ct = ctArray[i]; 
			AssetSelectorUserObjectAsset asuao = ctxTable.createAsset(ct.getContentManagementId().getId()); 
			// The name is HTML-escaped before it is stored, so a name such as a<b> is shown as the
			// text a&lt;b&gt; rather than as markup.
			asuao.setAttributeValue("name", HtmlUtils.htmlEscape(ct.getName()));
			// Stays empty when the content type has no status, or has a status that none of the
			// four checks below match.
			String displayStatus = "";
			ManagedObjectStatus moStatus =  ct.getManagedObjectStatus();
			if (moStatus != null)
			{
				// The checks run in this order and the first true one wins; only a user-defined
				// status is shown through toString instead of a localized message.
				if (moStatus.isApproved())
				{
					displayStatus = CommonFormMsg.getMsgObject("3").localize(locale);
				}
				else if (moStatus.isUnapproved())
				{
					displayStatus = CommonFormMsg.getMsgObject("5").localize(locale);
				}	
				else if (moStatus.isDevelopment())
				{
					displayStatus = CommonFormMsg.getMsgObject("26").localize(locale);
				}
				else if (moStatus.isUserDefined())
				{
					displayStatus = moStatus.toString();
				}
			}
			asuao.setAttributeValue("status", displayStatus);
			
		}
		return ctxTable; 
	}
}
