package com.garderen.as.ui.spf;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This class is a utility base class that implements the com.garderen.as.ui.spf.IServiceProvider
 * interface and provides default behavior for all of its methods. It is recommended that developers
 * of new service providers base their implementations on this class rather than directly
 * on the com.garderen.as.ui.spf.IServiceProvider interface.
 *
 *	<br><br>
 */
public class ServiceProviderBase extends ContainerBase implements IServiceProvider
{

	public ServiceProviderBase(IHierarchicalObject parent)
	{
		super(parent);
	}

	/**
	 * A null parent makes this provider the root that getLocale(node) stops at.
	 */
	public ServiceProviderBase()
	{
		this(null);
	}

	/**
	 * Null until initialize or setLocale is called.
	 */
	private Locale locale;


	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}

	private ServiceProviderAuthn authn = null;

	public ServiceProviderAuthn getAuthn()
	{
		return authn;
	}

	/**
	 * Default implementation stores the authentication and the locale.
	 *
	 *	<br><br>
	 */
	public void initialize(ServiceProviderAuthn authn, Locale locale)
	{
		// Authn stays null until initialize has been called.
		this.authn = authn;
		setLocale(locale);
	}

	/**
	 * Default implementation does nothing.
	 *
	 *	<br><br>
	 */
	public void terminate()
	{
	}

	/**
	 * Default implementation returns an empty String. Best practice is to return the version
	 * of the connector, not the version of the remote application the connector is connecting to.
	 *
	 *	<br><br>
	 */
	public String getVersion()
	{
		return "";
	}


	/**
	 * A Service Provider is always visible.
	 *
	 *	<br><br>
	 */
	public boolean isVisible()
	{
		return true;
	}

	/**
	 * Default implementation returns an empty String so there are no properties to render.
	 *
	 *	<br><br>
	 */
	public String getPropertiesImageURL(RequestParameters requestParameters)
	{
		return "";
	}


	/**
	 * Default implementation returns an empty String so there are no header properties to render.
	 *
	 *	<br><br>
	 */
	public String getPropertiesTextLabel(RequestParameters requestParameters)
	{
		return "";
	}

	/**
	 *	Default implementation does nothing.
	 *
	 *	<br><br>
	 */
	public void setup()
		throws SPFException
	{
	}

	/**
	 *	Default implementation does nothing.
	 *
	 *	<br><br>
	 */
	public void cleanup()
		throws SPFException
	{
	}

    /**
     * Create the return array for the isAuthorized*() methods, and fill it in with TRUE values.
     *
     * @param numFlags  The length of the array to create.
     * @return The fully authorized boolean array.
     */
    private boolean[] getFullyAuthorized(int numFlags) {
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
        // The object-level array check delegates to isAuthorized, so overriding
        // isAuthorized(URLAction[]) changes both checks.
        return isAuthorized(actions);
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorized(URLAction action) throws SPFException
	{
        // Calls the object-level array form, which in turn calls isAuthorized(URLAction[]).
        // isAuthorizedForObject(URLAction) comes back here, so all four URLAction checks end at
        // isAuthorized(URLAction[]).
        return isAuthorizedForObject(new URLAction[]{action})[0];
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorizedForObject(URLAction action) throws SPFException
	{
		return isAuthorized(action);
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorized(PropertySheet[] propertySheets) throws SPFException
	{
		// Returns one true flag for each property sheet passed.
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
	public boolean isAuthorized(String[] capabilities) throws SPFException
	{
		return true;
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorizedForObject(String[] capabilities) throws SPFException
	{
		return true;
	}

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean[] isAuthorized(List capabilityList) throws SPFException
	{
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

	// @see com.garderen.as.ui.spf.IServiceProviderManager
	public boolean isAuthorizedForObjectRead() throws SPFException
	{
		return true;
	}

    /*************************************************************************
     * Starting from the given node, walk up the hierarchy to the root,
     * which is the service provider node, and get the node's locale
     * setting.
     *
     * @param node    The start node.
     * @return Locale The locale setting of the service provider node.
     *************************************************************************/
    public static final Locale getLocale(IHierarchicalObject node)
    {
		// Walks up until it reaches a node with no parent. A null node throws
		// NullPointerException. A root that is not a ServiceProviderBase throws
		// ClassCastException.
		while (node.getParent() != null)
		{
			node = node.getParent();
		}
		ServiceProviderBase sp = (ServiceProviderBase)node;
		return sp.getLocale();
    }
}
