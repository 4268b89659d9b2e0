/*
 * Builds the set of service providers from configuration. Each property name under the
 * ServiceProviders child of the top config node is taken as a class name, instantiated through its
 * no-argument constructor and stored by id, and providers that report themselves visible also go
 * into a second map. The top node lives in a static field shared by all instances; each create
 * call replaces it, and refresh reloads it.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class ServiceProviderConfiguration {
	private static ContextLogger logCat =  LoggingManager.getContextLogger(ServiceProviderConfiguration.class);
  
	/**
	 * All providers keyed by getId(); a later provider with the same id replaces an earlier one.
	 */
	private HashMap serviceProviders;
	/**
	 * Holds only the providers whose isVisible() returned true during loading.
	 */
	private HashMap visibleServiceProviders;

	/** top configuration node holding the service provider nodes **/
	private static IConfigNode topServiceProviderNode;
	
	private ServiceProviderConfiguration() throws SPFException
	{
		serviceProviders = new HashMap();
		visibleServiceProviders = new HashMap();
		load();
	}

	/** Loads service provider configuration **/
	protected void load() throws SPFException
	{
		loadServiceProviders();
	}

	/**
	 * Instantiates the service providers named in the configuration.
	 */
	protected synchronized void loadServiceProviders() throws SPFException
	{
		try
		{
			topServiceProviderNode = ConfigFactory.create();

			IConfigNode serviceProviderRootNode = topServiceProviderNode.getChild("ServiceProviders");

			String[] serviceProviderClassNames = serviceProviderRootNode.getPropertyNames();

			for (int i = 0; i < serviceProviderClassNames.length; i++)
			{
				try {
					// A missing class is logged and skipped so the rest still load. Any other
					// failure, such as a failed instantiation or a class that is not an
					// IServiceProvider, reaches the outer catch and turns the whole load into a
					// fatal SPFException.
					Class spClass = Class.forName(serviceProviderClassNames[i]);

					IServiceProvider serviceProvider = (IServiceProvider)spClass.newInstance();

					if (serviceProvider.isVisible())
						this.visibleServiceProviders.put(serviceProvider.getId(),serviceProvider);

					this.serviceProviders.put(serviceProvider.getId(),serviceProvider);
				} catch ( ClassNotFoundException e ) {
					logCat.warn( SpfMsg.getMsgObject("33"));
					
				}

		   }

      } catch (Exception e) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, SpfMsg.getMsgObject("41"), e); 

      }
   }

	public static ServiceProviderConfiguration create() throws SPFException
	{	
		return new ServiceProviderConfiguration();
	}


	/**
	 * Refreshes the top service provider <code>IConfigNode</code>.
 	 */
	public static void refresh() throws SPFException
	{
		try
		{
			// Works on the node stored by loadServiceProviders and refreshes only that node, not
			// the provider maps.
			topServiceProviderNode.refresh();
		}
		catch (ApplicationException e)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, ServiceProviderConfiguration.class, SpfMsg.getMsgObject("42"), e);
		}
	}


	public IServiceProvider[] getServiceProviders()
	{
		return (IServiceProvider[])this.serviceProviders.values().toArray(new IServiceProvider[0]);
	}
	
	public IServiceProvider[] getVisibleServiceProviders()
	{
		return (IServiceProvider[])this.visibleServiceProviders.values().toArray(new IServiceProvider[0]);
	}

	public IServiceProvider getServiceProviderById(String id, Object obj) {

		if (this.serviceProviders.containsKey(id))
			return ((IServiceProvider)this.serviceProviders.get(id));
		else
			if (this.visibleServiceProviders.containsKey(id))
				return ((IServiceProvider)this.visibleServiceProviders.get(id));

		// Both Hashmaps didn't contain the requested id, return null pointer.
		return null;
	}

	/** returns a configuration node<P> */
	public static IConfigNode getServiceProviderConfigSpace(final String serviceProviderName) throws SPFException {
		IConfigNode topServiceProviderNode;
		
		try {
			// Creates a fresh top node on each call instead of using the static one, then returns
			// whatever getChild gives for the provider name.
			topServiceProviderNode = ConfigFactory.create();
		}
		catch (ApplicationException e)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, ServiceProviderConfiguration.class, SpfMsg.getMsgObject("43"), e);
		}
		
		IConfigNode serviceProviderNode = topServiceProviderNode.getChild(serviceProviderName);
		
		return serviceProviderNode;
	}

}
