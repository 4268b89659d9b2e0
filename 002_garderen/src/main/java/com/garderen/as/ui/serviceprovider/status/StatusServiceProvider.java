package com.garderen.as.ui.serviceprovider.status;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * This class represent Status Service Provider
 * 
 * 
 */
public class StatusServiceProvider extends ServiceProviderBase {
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            The parent hierarchical object.
	 */
	public StatusServiceProvider(IHierarchicalObject parent) {
		super(parent);
	}

	/**
	 * Constructor.
	 */
	public StatusServiceProvider() {
		// The no-argument form passes a null parent to the base constructor.
		this(null);
	}

	/**
	 * Optionally initializes your service that implements the
	 * 'IServiceProvider' interface. You may use this method to set up objects
	 * required for your service but you cannot use it to retrieve your service
	 * navigational tree assets. For this, use the getChildren() method.
	 * 
	 * @param authn
	 *            An object used to authenticate the service.
	 * @param locale
	 *            The client locale.
	 */
	public void initialize(ServiceProviderAuthn authn, Locale locale) {
		// Only delegates to the base class, and nothing provider-specific is set up here.
		super.initialize(authn, locale);
	}

	/**
	 * Override this method to change the visibility of this service.
	 * 
	 * @return true if visible, false if not.
	 */
	public boolean isVisible() {
		// Returning false hides this service, but it does not change what getContainerChildren
		// returns.
		return false;
	}

	/**
	 * Returns a list of 'IServiceProviderAsset' objects which represent this
	 * service's navigational tree root assets. These objects must either be of
	 * type 'IServiceProviderAsset' or 'IServiceProviderContainerAsset'.
	 * 
	 * @param requestParameters
	 *            The parameters of the current request.
	 * @return A paging list of navigational tree root assets.
	 * @exception SPFException
	 *                Standard exception.
	 */
	public IPagingList getContainerChildren(
			RequestParameters requestParameters) throws SPFException {
		// A new container is built on every call and is the only root. Its fixed id keeps its
		// place in a path the same across calls.
		StatusContainer statusContainer = new StatusContainer(this);
		return new ArrayPagingList(new StatusContainer[] { statusContainer });
	}

}
