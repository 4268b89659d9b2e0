/*
 * Base for providers that build services of registered types. Subclasses register each supported
 * Service.Type through setType and supply newOptions and newService. getType finds a registered
 * type by name, getOptions returns new options already tagged with a type, and create assembles a
 * service from a type and options before initialising it.
 */
package com.garderen.as.server.pluggable.service;

import java.util.LinkedList;
import java.util.List;

abstract public class AbstractServiceProvider<T extends ServiceProvider.Properties> extends AbstractProvider<T > implements ServiceProvider<T>
{
	//***************************************************************************
	//                      Inner Classes
	//***************************************************************************
	public static class Properties extends AbstractProvider.Properties implements ServiceProvider.Properties
	{

		}
	//***************************************************************************
	//                      Member Variables
	//***************************************************************************
	protected final List<Service.Type> serviceTypes = new LinkedList<Service.Type>();
	//***************************************************************************
	//                  Public Methods
	//***************************************************************************
	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.service.ServiceProvider#getTypes()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public < T extends Service.Type> List<T> getTypes()
	{
		// Returns the same list the provider fills, not a copy, so a caller's changes alter the
		// registered types. The element type is cast unchecked, so a mismatch shows up as a
		// ClassCastException where the caller uses an element.
		return (List<T>)(List<?>)serviceTypes;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.service.ServiceProvider#getType(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public < T extends Service.Type> T getType(String name)
	{
		if (name == null)
		{
			return null;
		}

		for (Service.Type type : getTypes())
		{
			// Scans in registration order and returns the first type whose name matches exactly;
			// no match, or a null name, gives null.
			if (type.getName().equals(name))
			{
				return (T)type;
			}
		}

		return null;
	}

	protected void setType(Service.Type type)
	{
		Validate.notNull("type", type);
		// Duplicates are not rejected: a second type with an existing name is added, but getType
		// keeps returning the earlier one.
		serviceTypes.add(type);

	}

	@SuppressWarnings("unchecked")
	@Override
	public < T extends Service.Options> T getOptions(Service.Type type)
	{
		// newOptions must return an AbstractService.Options, or this assignment throws a
		// ClassCastException.
		AbstractService.Options options = newOptions(type);
		options.setType(type);
		return (T)options;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.service.ServiceProvider#create(com.garderen.as.server.pluggable.service.Service.Type, com.garderen.as.server.pluggable.service.Service.Options)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public < T extends Service> T create(Service.Type type, Service.Options options)
	{
		AbstractService service = newService(type);
		service.setProvider(this);
		service.setType(type);
		service.setOptions(options);
		// init runs last so it sees the provider, type and options set just above.
		service.init();
		return (T) service;
	}
	
	@Override
	protected AbstractServiceProvider.Properties newProperties()
	{
		return new AbstractServiceProvider.Properties();
	}
	
	abstract protected < T extends Service.Options> T newOptions(Service.Type type);
	
	abstract protected < T extends Service> T newService(Service.Type type);
}
