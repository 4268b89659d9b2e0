package com.garderen.as.ui.serviceprovider.status;

import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.util.MsgObject;

/**
 * This class represent Status Service Provider Assets, site specific, parent
 * container "Status"
 * 
 * 
 */
public class StatusAsset extends ServiceProviderAssetBase {

	/**
	 * The site name which this site service provider status represents.
	 * 
	 * 
	 */
	private String siteName = "";

	/**
	 * The site status of current site service provider status represents.
	 * 
	 * 
	 */
	private String siteStatus = "";

	/**
	 * The site Id of current site service provider status represents.
	 * 
	 * 
	 */
	private String siteId = "";

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            : The parent to this asset.
	 * @param siteId
	 *            : The site Id which this site service provider status
	 *            represents.
	 * @param siteName
	 *            : The site name which this site service provider status
	 *            represents.
	 * @param siteStatus
	 *            : The site status which this site service provider status
	 *            represents.
	 */
	public StatusAsset(IHierarchicalObject parent, String siteId,
			String siteName, String siteStatus) {
		super(parent);
		// Values are stored as given, so a null argument replaces the empty-string default with
		// null.
		this.siteName = siteName;
		this.siteStatus = siteStatus;
		this.siteId = siteId;
	}

	/**
	 * Place-holder that gives the extended attribute of status asset.
	 * 
	 * @return The extended attributes for the Status service provider asset.
	 */
	public ExtendedAttribute[] getExtendedAttributes(
			RequestParameters requestParameters) throws SPFException {

		MsgObject mo = ServiceProviderStatusMsg.getMsgObject("2");

		ExtendedAttribute eAttr = new ExtendedAttribute(mo
				.localize(requestParameters.getLocale()), siteStatus);

		// Marks the value as a publish status code rather than plain text. This is the only
		// attribute returned, so the array always has length one.
		eAttr.setPubStatCode(true);
		return new ExtendedAttribute[] { eAttr };
	}

	/**
	 * Asset id, which is the site Id of the site which the status represents
	 * 
	 * @return The string site id
	 */
	public String getId() throws SPFException {
		// The asset id is the site id, so ids within one status list stay unique only while each
		// site appears once.
		return siteId;
	}

	/**
	 * Returns the label, which is the site Name
	 * 
	 * @return The label extended attribute
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {

		MsgObject mo = ServiceProviderStatusMsg.getMsgObject("1");

		ExtendedAttribute labelAttr = new ExtendedAttribute(mo
				.localize(requestParameters.getLocale()), siteName);
		// Sortable so status rows can be ordered by site name.
		labelAttr.setSortable(true);
		return labelAttr;
	}

	/**
	 * This method is a no-op in this service provider
	 */
	public synchronized ButtonURLAction[] getButtons(
			RequestParameters requestParameters) throws SPFException {
		// Null rather than an empty array, meaning a status entry offers no buttons.
		return null;
	}

}
