package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.exception.ApplicationException;

import java.util.HashMap;
import java.util.Map;

/**
 * The LinkerManager class is a singleton holder for the registered
 * linker properties. In order to override the built-in linker 
 * implementations (Descriptor properties), a developer should register
 * a new implementation class.   
 */
public class LinkerManager {
	
	public static final String TEMPLATE_SPEC_PROPERTY = "templateSpec";
	public static final String WRAPPER_SPEC_PROPERTY = "wrapperSpec";
	/**
	 * Taken from the class literals, so these follow a class rename.
	 */
	public static final String TEMPLATE_SPEC_CLASS = TemplateSpecLinkerProperty.class.getName();
	public static final String WRAPPER_SPEC_CLASS = WrapperSpecLinkerProperty.class.getName();
	
	/** The linker manager (singleton) */
	private static LinkerManager linkerManager = null;
	
	/** The configured linker properties */
	private Map<String, AbstractPropertyLinker> linkerPropertyMap = null;

	/** Returns the linker manager. */
	public static synchronized LinkerManager getInstance() throws ApplicationException {
		// Created lazily; the built-in linkers are registered before the instance is first
		// returned.
		if (linkerManager == null) {
			linkerManager = new LinkerManager();
			
			linkerManager.linkerPropertyMap = new HashMap<String, AbstractPropertyLinker>();

			// Add built-in 
			linkerManager.registerDescriptorProperty(TEMPLATE_SPEC_PROPERTY, TEMPLATE_SPEC_CLASS);
			linkerManager.registerDescriptorProperty(WRAPPER_SPEC_PROPERTY, WRAPPER_SPEC_CLASS);
		}
		return linkerManager;
	}

	/**
	 * Keys are linker ids, not bare property names, e.g. "VgnWrapperSettings-wrapperSpec". A null
	 * name returns null.
	 */
	public AbstractPropertyLinker getLinkerProperty(String propertyName) {
		AbstractPropertyLinker ret = null;
		if (propertyName != null) {
			ret = linkerPropertyMap.get(propertyName);
		}
		return ret;
	}
	
	/**
	 * Returns the live map, so caller changes alter the registry.
	 */
	public Map<String, AbstractPropertyLinker> getLinkerPropertyMap() {
		return linkerPropertyMap;
	}

	/**
	 * Singleton private constructor
	 */
	private LinkerManager() {
	}
	
	/**
	 * Register a descriptor property linker, given as a class name.
	 * The linker is stored under its linker id.
	 * 
	 * @param propertyName the property name, used if the linker has none
	 * @param propertyClassName the class name of the property linker
	 * 
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public void registerDescriptorProperty(String propertyName, String propertyClassName) throws ApplicationException {
		try {
			// The class needs a public no-arg constructor. Any failure is rethrown as
			// ApplicationException; a class not extending AbstractPropertyLinker is silently
			// skipped.
			Class propertyClass = Class.forName(propertyClassName);
			if (AbstractPropertyLinker.class.isAssignableFrom(propertyClass)) {
				// put replaces any linker with the same id, which is how a built-in is overridden.
				AbstractPropertyLinker linkerProperty = (AbstractPropertyLinker) propertyClass.newInstance();
				// propertyName is used only if the instance has no name of its own. Built-ins set
				// theirs in the constructor.
				if (linkerProperty.getPropertyName() == null) {
					// Set the property name
					linkerProperty.setPropertyName(propertyName);
				}
				// Register the property linker
				this.linkerPropertyMap.put(linkerProperty.getLinkerId(), linkerProperty);
			}
		} catch (Exception e) {
			throw ApplicationException.getOne(this, e);
		}
	}
	
	public void registerDescriptorAttribute(String attributeName, String contentTypeName) throws ApplicationException {
		DescriptorAttribute descriptorAttribute = new DescriptorAttribute(contentTypeName, attributeName); 
    	String linkerId = descriptorAttribute.getLinkerId();
    	if (linkerId != null) {
    		// A null linker id is not registered; an existing id is replaced.
    		linkerPropertyMap.put(linkerId, descriptorAttribute);
    	}
	}
	
	public void registerDescriptorContentInstance(String descriptorContentInstanceClassName, String fkAttrName) throws ApplicationException {
		// Keyed by class name, plus "-" and fkAttrName when given.
		DescriptorContentInstance descriptor = new DescriptorContentInstance(descriptorContentInstanceClassName, fkAttrName);
    	String linkerId = descriptor.getLinkerId();
    	if (linkerId != null) {
    		linkerPropertyMap.put(linkerId, descriptor);
    	}
	}
		
	public void unregister(String key) {
		// Removing an absent key does nothing.
		if (linkerPropertyMap.containsKey(key)) {
			linkerPropertyMap.remove(key);
		}
	}

}
