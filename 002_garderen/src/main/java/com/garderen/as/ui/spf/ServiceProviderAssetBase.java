package com.garderen.as.ui.spf;

import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

/**
 * This class is a utility base class that implements the
 * com.garderen.as.ui.spf.IServiceProviderAsset interface and provides default
 * behavior for all of its methods.  It is recommended that developers of new service providers base
 * their asset implementations on this class rather than directly on the
 * com.garderen.as.ui.spf.IServiceProviderAsset interface.
 *
 *	<br><br>
 */
public class ServiceProviderAssetBase
		extends HierarchicalObjectBase
		implements IServiceProviderAsset
{
	/**
	 * Name of the label attribute. It is localized with the request locale when the label
	 * attribute is first built.
	 */
	public final static MsgObject LABEL_ATTRIBUTE_NAME = SpfMsg.getMsgObject("54");

	/**
	 * Built lazily by getLabelAttribute and then reused. Its name keeps the locale of the first
	 * call.
	 */
	private ExtendedAttribute labelAttribute = null;

	public ServiceProviderAssetBase(IHierarchicalObject parent)
	{
		super(parent);
	}

	/*************************************************************************
	 * Define some reasonable default image URLs.
	 *************************************************************************/
	public String getDefaultImageURL(RequestParameters requestParameters)
			throws SPFException
	{
		return "/common/images/listview/list_generic.gif";
	}

	/*************************************************************************
	 * Inherit the default image URL as the default "open image".
	 *************************************************************************/
	public String getOpenImageURL(RequestParameters requestParameters)
			throws SPFException
	{
		return getDefaultImageURL(requestParameters);
	}

	/*************************************************************************
	 * Default implementation returns no extended attributes, not even the
	 * label attribute; subclasses add the attributes they want displayed.
	 *************************************************************************/
	public ExtendedAttribute[]	getExtendedAttributes(RequestParameters requestParameters) throws SPFException
	{
		return new ExtendedAttribute[0];
	}

	/**
	 * Linear search by exact name over getExtendedAttributes, where the first match wins. Returns
	 * null if the array is null or nothing matches. A null name throws NullPointerException unless
	 * the array is null or empty. With the base getExtendedAttributes this always returns null.
	 */
	public ExtendedAttribute getExtendedAttribute(String name, RequestParameters requestParameters) throws SPFException
	{
		ExtendedAttribute[] attributes = getExtendedAttributes(requestParameters);
		if (attributes != null)
		{
			for (int i = 0; i < attributes.length; i++)
			{
				if (name.equals(attributes[i].getName()))
				{
					return attributes[i];
				}
			}
		}
 		return null;
	}


	/*************************************************************************
	 * Default implementation returns empty button array.
	 *************************************************************************/
	public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
	{
		return new ButtonURLAction[0];
	}

	/**
	 * Default implementation returns an empty property page for the request locale.
	 *
	 *	<br><br>
	 */
	public PropertyPage getPropertyPage(RequestParameters requestParameters) throws SPFException
	{
		return new PropertyPage(requestParameters.getLocale());
	}

	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException
	{
		// Created only once, so a later request with another locale still gets the first localized
		// name. The value is the asset id.
		if (labelAttribute == null)
		{
			labelAttribute = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), getId());
		}
		// Marked sortable on every call, not only on creation.
		labelAttribute.setSortable(true);
		
		return labelAttribute;
	}

    /**
     * Create the return array for the isAuthorized*() methods, and fill it in with TRUE values.
     *
     * @param numFlags  The length of the array to create.
     * @return The fully authorized boolean array.
     */
    private boolean[] getFullyAuthorized(int numFlags) {
        // The result has one flag per input item, at the same index. A null input array throws
        // before this is reached.
        boolean[]    authz = new boolean[numFlags];
        Arrays.fill(authz, true);
        return authz;
    }

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorized(URLAction[] actions) throws SPFException
	{
		return getFullyAuthorized(actions.length);
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException
	{
		return getFullyAuthorized(actions.length);
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorized(URLAction action) throws SPFException
	{
		// The single-item forms wrap the item in a one-element array and read flag [0]. Overriding
		// the array forms therefore also changes these.
		return isAuthorized(new URLAction[]{action})[0];
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorizedForObject(URLAction action) throws SPFException
	{
		return isAuthorizedForObject(new URLAction[]{action})[0];
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorized(PropertySheet[] propertySheets) throws SPFException
	{
		return getFullyAuthorized(propertySheets.length);
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorizedForObject(PropertySheet[] propertySheets) throws SPFException
	{
		return getFullyAuthorized(propertySheets.length);
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorized(PropertySheet propertySheet) throws SPFException
	{
		return isAuthorized(new PropertySheet[]{propertySheet})[0];
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorizedForObject(PropertySheet propertySheet) throws SPFException
	{
		return isAuthorizedForObject(new PropertySheet[]{propertySheet})[0];
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorized(String[] capabilities) throws SPFException { return true; }

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorizedForObject(String[] capabilities) throws SPFException { return true; }
	
	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorized(List capabilityList) throws SPFException
	{
		// Every capability is granted. An empty list gives an empty array.
		boolean[] results = new boolean[capabilityList.size()];
		for(int i=0; i< results.length; i++)
		{
			results[i]=true;
		}
		return results;
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorizedForObject(List capabilityList) throws SPFException
	{
		boolean[] results = new boolean[capabilityList.size()];
		for(int i=0; i< results.length; i++)
		{
			results[i]=true;
		}
		return results;
	}
	
	// @see com.garderen.as.ui.spf.IServiceProviderAsset
	public boolean isAuthorizedForObjectRead() throws SPFException
	{
		return true;
	}

    /**
     * Return the first node of this asset's path, which is the service provider,
     * or null if the asset has no path.
     *
     *	<br><br>
     */
    public IServiceProvider getServiceProvider() {
		// A null path gives null. An empty path array throws ArrayIndexOutOfBoundsException. A
		// first element that is not an IServiceProvider throws ClassCastException.
		return (IServiceProvider)((getPath() != null) ? getPath()[0] : null);
    }

	/**
	 * Default URL action will be a properties link action which will link to the
	 * asset's properties page with a text link label.
	 *
	 *	<br><br>
	 */
	public URLAction getDefaultAction(RequestParameters requestParameters) throws SPFException
	{
		PropertiesLinkURLAction propertiesLink = new PropertiesLinkURLAction();

		// The link text is the label attribute value, which is the asset id unless
		// getLabelAttribute is overridden.
		propertiesLink.setTextLabel(getLabelAttribute(requestParameters).getValue());

		return propertiesLink;
	}

	// @see com.garderen.as.ui.spf.IServiceProviderAsset
	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException
	{
		//
		// by default, return the empty list of templates
		//
		return new String[0];
	}

	// @see com.garderen.as.ui.spf.IServiceProviderAsset
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException
	{
		//
		// by default, return the empty list of layout specifications
		//
		return new ViewTemplateSpecification[0];
	}
}
