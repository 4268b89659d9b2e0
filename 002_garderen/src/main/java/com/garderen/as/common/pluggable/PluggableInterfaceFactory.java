package com.garderen.as.common.pluggable;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.PluggableComponent;
import com.garderen.as.server.event.AsSearchRegListener;
import com.garderen.as.server.pluggable.archive.ArchiveMsg;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.IArchiveAdmin;
import com.garderen.as.server.pluggable.archive.IArchiveFactory;
import com.garderen.as.server.pluggable.archive.IArchiveIndex;
import com.garderen.as.server.pluggable.archive.IArchiveQuery;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.as.server.pluggable.search.ISearchFactory;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.as.server.pluggable.search.SearchMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * This is a pluggable interface factory to access server pluggable modules.
 * 
 */

public class PluggableInterfaceFactory
{
	/**
	 * Context logger for this class
	 */
	private static ContextLogger logger = LoggingManager
			.getContextLogger(PluggableInterfaceFactory.class);

	/**
	 * Cache of loaded implementations, keyed by interface name.
	 */
	private static Hashtable impls = new Hashtable();

	/**
	 * Pluggable component and variables.
	 */
	private static PluggableComponent pluggableComponent = null;

	/**
	 * Returns an implementation of the <code>interfaceName</code> interface.
	 * 
	 * @param interfaceName
	 *            The interface name.
	 * @return The implementation class.
	 * @exception ApplicationException
	 *                When the backend class could not be found.
	 */
	public static Object getInterfaceImpl(String interfaceName)
			throws ApplicationException
	{
		// With no default, an interface that has no configured class fails with a load error.
		return getInterfaceImpl(interfaceName, null);
	}

	/**
	 * Returns an implementation of the <code>interfaceName</code> interface.
	 * 
	 * @param interfaceName
	 *            The interface name.
	 * @param defaultClassName
	 *            The default implementation class.
	 * @return The implementation class.
	 * @exception ApplicationException
	 *                When the backend class could not be found.
	 */
	public static Object getInterfaceImpl(String interfaceName,
			String defaultClassName) throws ApplicationException
	{
		Object impl = null;

		try
		{
			//
			// Always load (not from table) implementations for marshallers as they can be dynamic
			//
			if (interfaceName.equals("XML_SERIALIZER"))
			{
				// XML_SERIALIZER is never cached, so every call builds a fresh instance from the
				// current configuration.
				return loadImplOnDemand(interfaceName, defaultClassName);
			}
			
			if (impls.containsKey(interfaceName))
			{
				impl = impls.get(interfaceName);
			} else
			{
				impl = loadImplOnDemand(interfaceName, defaultClassName);
				// A null result is not stored, so a later call tries loading again.
				if (impl != null)
				{
					impls.put(interfaceName, impl);
				}
			}
		} catch (ApplicationException e)
		{
			// Every ApplicationException from loading is rewrapped as a class-load failure with
			// CLASS_NOT_FOUND_ERROR. This includes the no-class-defined and configuration cases.
			// The original exception is kept as the cause.
			String[] args =
			{ interfaceName };
			MsgObject mo = CommonPluggableMsg.getMsgObject(
					CommonPluggableMsg.ERR_PLUGGABLE_CLASS_LOAD_FAILURE, args);
			throw ApplicationException.getOne(
					ASErrorCode.CLASS_NOT_FOUND_ERROR,
					PluggableInterfaceFactory.class, mo, e);
		}
		return impl;
	}

	/**
	 * Will reset the impls table so that new interface implementations can be
	 * created.
	 */
	public void reset()
	{
		// Replaces the shared static cache, so the reset reaches all callers even though this is
		// an instance method. Instances already handed out stay with their holders. The archive
		// factory, search factory and class caches are not touched.
		impls = new Hashtable();
	}

	/**
	 * Load an implementation class and create as instance.
	 * 
	 * @param interfaceName
	 *            The interface name.
	 * @param defaultClassName
	 *            The default implementation class.
	 * @return The newly loaded implementation class.
	 * @exception ApplicationException
	 *                When a class could not be loaded.
	 */
	private static Object loadImplOnDemand(String interfaceName,
			String defaultClassName) throws ApplicationException
	{
		// The configured variable wins over defaultClassName, and a blank or whitespace-only value
		// counts as missing. Example: a value of "  " with default "a.B" loads a.B.
		Object newImpl = null;
		String className = null;
		try
		{
			className = getPluggableComponent().getVariableValue(
					interfaceName);

			if ((className == null) || (className.trim().length() == 0))
			{
				className = defaultClassName;
			}
			if ((className == null) || (className.trim().length() == 0))
			{
				String[] args =
				{ interfaceName };
				MsgObject mo = CommonPluggableMsg.getMsgObject(
						CommonPluggableMsg.ERR_PLUGGABLE_NOCLASS_DEFINED,
						args);
				throw ApplicationException.getOne(
						ASErrorCode.INVALID_PARAMETER,
						PluggableInterfaceFactory.class, mo);
			}

			Class newImplClass = Class.forName(className);
			// Class.newInstance needs an accessible no-argument constructor. Failures surface as
			// the IllegalAccessException or InstantiationException handled below.
			newImpl = newImplClass.newInstance();
		} catch (ConfigException ce)
		{
			String[] args =
			{ interfaceName };
			MsgObject mo = CommonPluggableMsg
					.getMsgObject(
									CommonPluggableMsg.ERR_PLUGGABLE_COMPONTENT_GET_VAR_FAILURE,
									args);
			throw ApplicationException
					.getOne(
								ASErrorCode.CONFIG_ERROR,
								PluggableInterfaceFactory.class,
								mo, ce);
		} catch (ClassNotFoundException cnfe)
		{
			// className may be the default by this point, so the message names the class actually
			// tried.
			MsgObject mo = CommonPluggableMsg.getMsgObject(
					CommonPluggableMsg.ERR_PLUGGABLE_CLASS_NOT_FOUND,
					className);
			throw ApplicationException.getOne(
					ASErrorCode.CLASS_NOT_FOUND_ERROR,
					PluggableInterfaceFactory.class, mo, cnfe);
		} catch (IllegalAccessException iae)
		{
			MsgObject mo = CommonPluggableMsg.getMsgObject(
					CommonPluggableMsg.ERR_PLUGGABLE_ILLEGAL_ACCESS,
					className);
			throw ApplicationException.getOne(
					ASErrorCode.ILLEGAL_ACCESS_ERROR,
					PluggableInterfaceFactory.class, mo, iae);
		} catch (InstantiationException ie)
		{
			MsgObject mo = CommonPluggableMsg.getMsgObject(
					CommonPluggableMsg.ERR_PLUGGABLE_INSTANTIATION,
					className);
			throw ApplicationException.getOne(
					ASErrorCode.INSTANTIATION_ERROR,
					PluggableInterfaceFactory.class, mo, ie);
		}

		return newImpl;
	}

	/**
	 * Return the Class object based on the name.
	 * 
	 * @param interfaceName
	 *            The interface name.
	 * @param defaultClassName
	 *            The default implementation class.
	 * @return The newly loaded implementation class.
	 * @exception ApplicationException
	 *                When a class could not be loaded.
	 */
	public static Class getClass(String interfaceName, String defaultClassName) throws ApplicationException
	{
		// Resolves the class the same way loadImplOnDemand does, but without instantiating it.
		// Nothing is cached.
		Class newImplClass = null;
		String className = null;
		try
		{
			className = getPluggableComponent().getVariableValue(
					interfaceName);

			if ((className == null) || (className.trim().length() == 0))
			{
				className = defaultClassName;
			}
			if ((className == null) || (className.trim().length() == 0))
			{
				String[] args = { interfaceName};
				MsgObject mo = CommonPluggableMsg.getMsgObject(
						CommonPluggableMsg.ERR_PLUGGABLE_NOCLASS_DEFINED,
						args);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,PluggableInterfaceFactory.class, mo);
			}
			newImplClass = Class.forName(className);
		} catch (ClassNotFoundException cnfe)
		{
			MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_CLASS_NOT_FOUND,className);
			throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, PluggableInterfaceFactory.class, mo, cnfe);
		} catch (ConfigException ce)
		{
			String[] args = { interfaceName};
			MsgObject mo = CommonPluggableMsg.getMsgObject(CommonPluggableMsg.ERR_PLUGGABLE_COMPONTENT_GET_VAR_FAILURE,args);
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,PluggableInterfaceFactory.class,mo, ce);
		}	
		return newImplClass;
	}

	/**
	 * Retrieve the pluggable configuration component from the config system.
	 * 
	 * @return The pluggable component.
	 */
	public static PluggableComponent getPluggableComponent()
	{
		try
		{
			// Lazily fetched and kept for the life of the class. A failed lookup leaves the field
			// null, so the next call retries.
			if (pluggableComponent == null)
			{
				pluggableComponent = ConfigUtil.getASPluggableComponent();
			}
		} catch (ConfigException ce)
		{
			// Should throw a runtime exception.
			MsgObject mo = CommonPluggableMsg.getMsgObject(
					CommonPluggableMsg.ERR_PLUGGABLE_COMPONENT_NOT_FOUND);
			// The checked ConfigException becomes a runtime exception. Callers that catch only
			// ConfigException will not see it.
			throw ConfigRuntimeException.getOne(ASErrorCode.CONFIG_ERROR,
					PluggableInterfaceFactory.class, mo, ce);
		}
		return pluggableComponent;
	}

	/**
	 * Check a target class to see if it's an IArchiveFactory
	 * 
	 * @param className
	 *            The class to be checked for compliance.
	 * @return True if it's a IArchiveFactory, false otherwise.
	 */
	public static boolean isArchiveFactory(String className)
	{
		try
		{
			// Null or empty names return false without attempting any load.
			if (className == null || className.length() == 0)
			{
				return false;
			}

			// Builds and discards an instance only to test its type. Any load, construction or
			// type mismatch yields false.
			newInstance(className, IArchiveFactory.class);
			return true;
		} catch (ValidationException e)
		{
			return false;
		}
	}

	/**
	 * Get an instance of IArchiveFactory given the class name as input.
	 * 
	 * @param factoryClassName
	 *            The classname that implements the IArchiveFactory interface.
	 * @return Returns a IArchiveFactory instance.
	 */
	public static IArchiveFactory getArchiveFactory(String factoryClassName) throws ValidationException
	{
		// Factories are cached per class name. A failed newInstance throws before the put, so
		// failures are never cached and are retried on the next call.
		synchronized (archiveFactories)
		{
			if (!archiveFactories.containsKey(factoryClassName))
			{
				archiveFactories.put(factoryClassName,(IArchiveFactory)PluggableInterfaceFactory.newInstance(factoryClassName, IArchiveFactory.class));
			}
			return (IArchiveFactory)archiveFactories.get(factoryClassName);
		}
	}
	
	private static Map<String, IArchiveFactory> archiveFactories = new HashMap();
	private static ArchiveProperties archiveProperties;

	/**
	 * Get the Archive factory as configured in the pluggable component.
	 * 
	 * @return the archive factory as configured in the pluggable component.
	 */
	public static IArchiveFactory getArchiveFactory()
	{
		try
		{		
			// Any VgnException from configuration or construction is rethrown unchecked.
			return getArchiveFactory(getPluggableComponent().getArchiveComponent().getPluggableClass());
		} catch (VgnException e)
		{
			MsgObject msg = SearchMsg.getMsgObject("2");
			throw new VgnRuntimeException(msg, e);
		}

	}

	/**
	 * Retrieves the Archive specific properties from the configuration.
	 * 
	 * @return Returns a ArchiveProperties object which contains technology
	 *         properties information for the archive instance.
	 */
	public static ArchiveProperties getArchiveProperties()
	{
		// Computed once, then reused by every archive getter. While the archive is not configured,
		// nothing is stored and each call throws again.
		if (archiveProperties == null)
		{
			try
			{
				if (!ConfigUtil.getASComponent().isArchiveConfigured())
				{
					throw ConfigRuntimeException.getOne(ArchiveMsg.getMsgObject("2"));
				}
				Properties properties = getPluggableComponent().getArchiveComponent().getProperties();
				archiveProperties = getArchiveFactory().getArchiveProperties(properties);

			} catch (VgnException e)
			{
				throw new VgnRuntimeException(e);
			}
		}
		return archiveProperties;
	}

	/**
	 * Get an implementation for the archive admin interface.
	 * 
	 * @return IArchiveAdmin instance.
	 * @exception VgnRuntimeException
	 *                When the archive admin instance could not be found.
	 */
	public static IArchiveAdmin getArchiveAdmin()
	{
		try
		{
			// Each call asks the factory again with the shared properties. Whether the result is a
			// new object depends on the factory.
			return getArchiveFactory().getArchiveAdmin(getArchiveProperties());
		} catch (VgnException e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Get an implementation for the archive index interface.
	 * 
	 * @return IArchiveIndex instance.
	 * @exception VgnRuntimeException
	 *                When the archive index instance could not be found.
	 */
	public static IArchiveIndex getArchiveIndex()
	{
		try
		{
			return getArchiveFactory().getArchiveIndex(getArchiveProperties());
		} catch (VgnException e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Get an implementation for the archive query interface.
	 * 
	 * @return IArchiveQuery instance.
	 * @exception VgnRuntimeException
	 *                When the archive query instance could not be found.
	 */
	public static IArchiveQuery getArchiveQuery()
	{
		try
		{
			return getArchiveFactory().getArchiveQuery(getArchiveProperties());
		} catch (VgnException e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Check a target class to see if it's an ISearchFactory
	 * 
	 * @param className
	 *            The class to be checked for compliance.
	 * @return True if it's a ISearchFactory, false otherwise.
	 */
	public static boolean isSearchFactory(String className)
	{
		try
		{
			// Null or empty names return false without attempting any load.
			if (className == null || className.length() == 0)
			{
				return false;
			}

			newInstance(className, ISearchFactory.class);
			return true;
		} catch (ValidationException e)
		{
			return false;
		}
	}

	/**
	 * Get an instance of ISearchFactory given the class name as input.
	 * 
	 * @param factoryClassName
	 *            The classname that implements the ISearchFactory interface.
	 * @return Returns a ISearchFactory instance.
	 */
	public static ISearchFactory getSearchFactory(String factoryClassName)
			throws ValidationException
	{
		// Unlike archive factories, these are not cached, so each call creates a new instance.
		return PluggableInterfaceFactory.newInstance(factoryClassName,
				ISearchFactory.class);
	}

	/**
	 * Get the search factory as configured in the pluggable component.
	 * 
	 * @return the search factory as configured in the pluggable component.
	 */
	public static ISearchFactory getSearchFactory() throws ValidationException
	{
		// The configured factory is created once and reused. A failed attempt leaves it null, so
		// the next call retries.
		if (searchFactory == null)
		{
			String className = null;
			try
			{
				className = getPluggableComponent().getSearchComponent()
						.getPluggableClass();
				searchFactory = getSearchFactory(className);
			} catch (ValidationException e)
			{
				// Every load or type failure is reported as the same SEARCH validation error.
				MsgObject msg = SearchMsg
						.getMsgObject("2");
				throw ValidationException.getOne(
						ASErrorCode.SEARCH,
						PluggableInterfaceFactory.class, msg);
			} catch (ConfigException ex)
			{				
				throw ConfigRuntimeException.getOne(ex);
			}
		}
		return searchFactory;
	}
	
	/**
	 * ISearchFactory to encompass search technology specific implementation
	 * classes and property settings.
	 */
	private static ISearchFactory searchFactory = null;

	/**
	 * Get an implementation for the search admin interface.
	 * 
	 * @return ISearchAdmin instance.
	 * @exception ApplicationException
	 *                When the search admin instance could not be found.
	 */
	public static ISearchAdmin getSearchAdmin() throws ApplicationException
	{
		try
		{
			ISearchFactory factory = getSearchFactory();
			// Properties are taken from the factory on every call; they are not held here.
			SearchProperties properties = factory.getSearchProperties();
			return factory.getSearchAdmin(properties);
		} catch (VgnException ex)
		{
			throw ApplicationException.getOne(AsSearchRegListener.class, ex);
		}
	}

	/**
	 * Get an implementation for the search index interface.
	 * 
	 * @return ISearchIndex instance.
	 * @exception ApplicationException
	 *                When the search index instance could not be found.
	 */
	public static ISearchIndex getSearchIndex() throws ApplicationException
	{
		try
		{
			ISearchFactory factory = getSearchFactory();
			SearchProperties properties = factory.getSearchProperties();
			return factory.getSearchIndex(properties);
		} catch (VgnException ex)
		{
			throw ApplicationException.getOne(AsSearchRegListener.class, ex);
		}
	}
	
	/**
	 * Get an implementation for the search query interface.
	 * 
	 * @return ISearchQuery instance.
	 * @exception ApplicationException
	 *                When the search query instance could not be found.
	 */
	public static ISearchQuery getSearchQuery() throws ApplicationException
	{
		try
		{
			ISearchFactory factory = getSearchFactory();
			SearchProperties properties = factory.getSearchProperties();
			return factory.getSearchQuery(properties);
		} catch (VgnException ex)
		{
			throw ApplicationException.getOne(AsSearchRegListener.class, ex);
		}
	}

	
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String classname, Class type) throws ValidationException
    {
    	// T is inferred from the call site, and the unchecked cast is never checked against it.
    	// Only the check against type below guards the result.
    	Class<T> javaClass = null;
    	try {
    		javaClass = (Class<T>)getClassByName(classname);
    	} catch (Exception ex) {
    		MsgObject msg = ClientCommonMsg.getMsgObject("110", classname);
    		throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, classname, msg );
		} 
		T javaObject = null;
		try {
			// The constructor runs before the type check, so a class of the wrong type is still
			// instantiated once.
			javaObject = javaClass.newInstance();
		} catch (Exception ex) {
    		MsgObject msg = ClientCommonMsg.getMsgObject("111",javaClass.getName());
    		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, classname, msg);
		} 
		// Example: newInstance("x.Impl", ISearchFactory.class) where x.Impl does not implement
		// ISearchFactory fails here with message "112".
		if (!(type.isAssignableFrom(javaObject.getClass())))
		{
    		MsgObject msg = ClientCommonMsg.getMsgObject("112",
    				javaObject.getClass().getName(),
    				type.getName(),
    				type.getName());
    		throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,classname, msg );
		}
		return javaObject;
	}

	/**
	 * Class objects are cached by name for the life of the class. reset() never clears this map.
	 */
	@SuppressWarnings("unchecked")
    private static Map<String, Class> classMap = new HashMap();
    
    @SuppressWarnings("unchecked")
	protected final static Class getClassByName(String classname) throws ClassNotFoundException {
    	synchronized (classMap) {
    		if( classMap.containsKey(classname) == false) {
				// Class.forName throws before the put, so only names that resolved are ever stored.
				classMap.put(classname, Class.forName(classname));
			}
    		return classMap.get(classname);
    	}
    }

}
