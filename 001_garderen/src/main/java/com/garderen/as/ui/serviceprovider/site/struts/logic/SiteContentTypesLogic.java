/*
 * Edits the content-type associations of the SiteContentType held on a property page under the
 * attribute SiteContentType. Only its data object is changed, and nothing here commits. Removal
 * matches associations by their own id. Addition skips content types that already have an
 * association, looks up each new one, and gives it a temporary id made of a fixed prefix and a
 * two-digit counter. A null id array or a missing page attribute makes either method do nothing.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * @javabean.class	name="SiteContentTypesLogic"
 *					description="methods to support Struts site operations." 
 */
public class SiteContentTypesLogic {

	/**
	 * Prefix for the ids of associations added here. The two-digit suffix after it is parsed back
	 * to choose the next number.
	 */
	private static final String tempId = "SITE_CONTENTTYPE_ASSOCIATION_TEMPORARY";
	private static final String singleDigitPrefix = "0";
	/**
	 * Counters below 10 get a leading zero, so 7 becomes "07". Counters up to maxNumber are used
	 * as they are, and anything higher is rejected.
	 */
	private static final int twoDigitNumber = 10;
	private static final int maxNumber = 99;
	
	public void removeContentTypeAssociation(String[] ids, PropertyPage sitePropertyPage)
	throws ApplicationException {		
		SiteContentType siteContentType = null;
		
		if (ids != null) {		
			SiteContentTypeAssocData assoc = null;
			SiteContentTypeData sctData = null;
			String id = "";
		
			siteContentType = (SiteContentType)sitePropertyPage.getAttribute("SiteContentType");
			if (siteContentType != null) {
				sctData = siteContentType.getData();
							
				for (int i=0; i<ids.length; i++)	{
					id = ids[i];
					// Removal changes the list being scanned, so the break stops at the first
					// match and moves on to the next id.
					for (int j=0; j<sctData.getContentTypeAssocsCount(); j++) {
						assoc = sctData.getContentTypeAssocs(j);
						if (assoc.getId().getId().equals(id)) {
							sctData.removeContentTypeAssocs(assoc);
							break;
						}
					}
				}
			}
		}
	}	
	
	public void addContentTypeAssociation(String[] ids, PropertyPage sitePropertyPage)
	throws ApplicationException {		
		SiteContentType siteContentType = null;
		
		if (ids != null) {		
			String id = "";
			int lastNum = 0;
			int offset = 0;
			
			SiteContentTypeAssocData assoc = null;
			SiteContentTypeAssocData sctAssocData = null;
			SiteContentTypeData sctData = null;
			ManagedObject newMO = null;
			String s = "";
			String str = "";
			String toAppend = "";
			boolean doAdd = true;
			int sctAssocsCnt = 0;
		
			siteContentType = (SiteContentType)sitePropertyPage.getAttribute("SiteContentType");
			try {
				if (siteContentType != null) {
					sctData = siteContentType.getData();
							
					for (int i=0; i<ids.length; i++)	{
						id = ids[i];
						doAdd = true;
	
						// An id whose content type is already associated is skipped. This includes
						// associations added earlier in the same call.
						for (int j=0; j<sctData.getContentTypeAssocsCount(); j++) {
							assoc = sctData.getContentTypeAssocs(j);
							s = (assoc.getContentTypeId()).asManagedObjectVCMRef().getId();
							if (s != null && s.equals(id)) {
								doAdd = false;
								break;
							}
						}
					
						if (doAdd == true) {
							sctAssocData = new SiteContentTypeAssocData();
						
							// The lookup happens before the counter is built; a null result
							// becomes an ApplicationException below.
							newMO = (new ManagedObjectVCMRef(id)).retrieveManagedObject();
						
							sctData = siteContentType.getData();
							sctAssocsCnt = sctData.getContentTypeAssocsCount();
						
							toAppend = singleDigitPrefix.concat(singleDigitPrefix);
							lastNum = 0;
							offset = 0;
							// Every association raises the counter by one, and a temporary suffix
							// larger than the counter first lifts it to that value. Example: a
							// plain association, then one ending in 03: the first gives 1, the
							// second lifts the counter to 3 and then to 4, so the new suffix is
							// "04". With no associations the suffix stays "00".
							for (int j=0; j<sctAssocsCnt; j++) {
								assoc = sctData.getContentTypeAssocs(j);
								str = assoc.getId().getId();
								if(str.startsWith(tempId) ) {
									// A temporary id whose suffix is not numeric makes parseInt
									// throw NumberFormatException.
									offset = Integer.parseInt(str.substring(tempId.length()));
									if (offset > lastNum) {
										lastNum = offset;
									}
								}
								++lastNum;
								if(lastNum < twoDigitNumber) {
									toAppend = (singleDigitPrefix).concat(String.valueOf(lastNum));
								} 
								else if (lastNum <= maxNumber)	{
									toAppend = String.valueOf(lastNum);
								} 
								else {
									// A counter above 99 aborts the add. Associations added
									// earlier in the call stay in the data.
									throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,this,
									ServiceProviderSiteMsg.getMsgObject("106",new Integer(maxNumber)));
								}						
							}
					
							if (newMO != null) {    
								sctAssocData.setContentTypeId(new ContentTypeRef(newMO));
							}
						
							else	{
								MsgObject msg = ServiceProviderSiteMsg.getMsgObject("29");
								throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, msg);
							}
     					    
							sctAssocData.setId(new AppObjectId((new StringBuffer()).append(tempId).append(toAppend).toString()));
							sctData.addContentTypeAssocs(sctAssocData);
						}
					}
				}
			} catch (ValidationException ve) {
				// Lookup validation failures are rethrown as ApplicationException, the only
				// checked exception this method declares.
				throw ApplicationException.getOne(this,ve);
			} catch (RemoteException re) {
				// Remote failures are also rethrown as ApplicationException, with their own
				// message and the original exception attached.
				MsgObject msg = ServiceProviderSiteMsg.getMsgObject("32");
				throw ApplicationException.getOne(this, msg, re);			
			}
		}
	}

}
