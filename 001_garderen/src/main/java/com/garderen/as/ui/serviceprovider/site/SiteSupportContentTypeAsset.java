/*
 * Presents one site-to-content-type association as a service-provider asset, answering the asset
 * queries from the association supplied at construction. getId returns the association's own id
 * string. getLabelAttribute follows the association to its content type and shows the type's
 * display name, and getButtons supplies a single remove action. Both getId and getLabelAttribute
 * read the stored association, so it has to be non-null before either is called.
 */
package com.garderen.as.ui.serviceprovider.site;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

public class SiteSupportContentTypeAsset extends
		ServiceProviderAssetTypeSpecificationBackedAsset implements IServiceProviderAsset {

	public static final String TYPE_NAME = "SiteContentType";

	// the site to content type assoc being backed
	SiteContentTypeAssocData siteContentTypeAssoc = null;

	/**
	 * The parent goes to the superclass first, as Java requires, and the association is stored
	 * afterwards. ca is not checked for null.
	 */
	public SiteSupportContentTypeAsset(
			IHierarchicalObject prnt, SiteContentTypeAssocData ca) throws SPFException {
		super(prnt); 
		siteContentTypeAssoc = ca;
	}

	/**
	 * This returns the fixed TYPE_NAME whatever reqInfo holds.
	 */
	@Override
	protected String getTypeName(RequestParameters reqInfo)
			throws SPFException {
		return TYPE_NAME;
	}


	@Override
	public String getId() throws SPFException {
		return siteContentTypeAssoc.getId().getId();
	}

	@Override
	public ExtendedAttribute getLabelAttribute(RequestParameters reqInfo) throws SPFException {
		String sContentType = null;
		try {
			// The content type id is followed to its managed object. If that object is null, the
			// attribute value stays null instead of failing. Any exception on the way is rethrown
			// as a FATAL_ERROR SPFException that keeps the cause.
			ContentType aContentType = (ContentType) siteContentTypeAssoc.getContentTypeId().asManagedObjectVCMRef().retrieveManagedObject();
			if (aContentType != null)
				sContentType = aContentType.getData().getDisplayName();
		} catch (Exception excp) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderSiteMsg.getMsgObject(ServiceProviderSiteMsg.ERR_FINDING_LABEL_ATTRIBUTE), excp);
		}
		ExtendedAttribute eaAttr = new ExtendedAttribute(ServiceProviderSiteMsg.getMsgObject(ServiceProviderSiteMsg.TXT_LBL_CONTENT_TYPE_ASSOCIATIONS).localize(reqInfo.getLocale()), sContentType);
		// Marking the attribute sortable lets lists of these assets be ordered by the content type
		// name.
		eaAttr.setSortable(true);
		return eaAttr;
	}


	@Override
	public ButtonURLAction[] getButtons(RequestParameters reqInfo)throws SPFException
	{
		ButtonURLAction[] aButtons = new ButtonURLAction[1];
		aButtons[0] = new ButtonURLAction();
		// The image, label, disabled-image and rollover texts come from AccessControlMsg keys;
		// only the confirmation text comes from ServiceProviderSiteMsg.
		aButtons[0].setImageURL(AccessControlMsg.getMsgObject("12").localize(reqInfo.getLocale()));
		aButtons[0].setTextLabel(AccessControlMsg.getMsgObject("11").localize(reqInfo.getLocale()));
		aButtons[0].setDisabledImageURL(AccessControlMsg.getMsgObject("14").localize(reqInfo.getLocale()));
		aButtons[0].setRolloverImageURL(AccessControlMsg.getMsgObject("13").localize(reqInfo.getLocale()));
		aButtons[0].setConfirmationMessage(ServiceProviderSiteMsg.getMsgObject(ServiceProviderSiteMsg.TXT_MSG_REMOVE_CONTENT_TYPE_ASSOC).localize(reqInfo.getLocale()));
		// The action submits the doRemoveContentType command. Because showConfirmation is true,
		// the confirmation text set above is shown first, and refreshMainWindow asks for the main
		// window to be refreshed afterwards.
		aButtons[0].setAction("javascript:submitCMD(\"doRemoveContentType\", true)");
		aButtons[0].setRefreshMainWindow(true);
		aButtons[0].setShowConfirmation(true);
		return aButtons;
	}	
	
}
