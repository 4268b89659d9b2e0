package com.garderen.as.client.common.labels.aspects;

import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.labels.ObjectLabelMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.util.MsgObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static entry point for aspects on an ObjectLabel. Factories and utilities are cached per aspect
 * class name, and the label's aspect data bridge records which aspects a label carries.
 */
public class ObjectLabelAspectServices {

	private static final String ASPECT_FACTORY_GET_AS_ASPECT_METHOD_NAME = "getAsAspect";

	public static <T> boolean supportsAspect(Class<T> aspectClass, ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
		if (aspectClass == null || label == null) {
			return false;
		}
		return getAspectFactory(aspectClass).supportsAspect(label);
	}

	public static <T> boolean hasAspect(Class<T> aspectClass, ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
		if (aspectClass == null || label == null) {
			return false;
		}
		// Called only for its side effect: it registers and validates the aspect class and throws
		// ValidationException if the class is invalid, rather than quietly reporting false.
		getAspectFactory(aspectClass);
		// Presence is decided only by the bridge entry keyed on the aspect's binary class name.
		// The factory is not consulted.
		return getAspectDataBridge(label).hasAspectData(aspectClass.getName());
	}

	public static <T> T addAspect(Class<T> aspectClass, ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
		if (aspectClass == null || label == null) {
			return null;
		}
		// Adding an aspect the label already has is not an error. The existing aspect is returned
		// and no second bridge entry is written.
		if (hasAspect(aspectClass, label)) {
			return getAsAspect(aspectClass, label);
		}
		if (!supportsAspect(aspectClass, label)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("14", aspectClass.getCanonicalName(), label.getName()));
		}
		// The factory runs before the bridge entry is recorded, so a factory failure leaves the
		// label without the aspect marker.
		T aspect = getAspectFactory(aspectClass).addAspect(label);
		ObjectLabelAspectData aspectData = new ObjectLabelAspectData();
		aspectData.setAspectName(aspectClass.getName());
		getAspectDataBridge(label).addAspectData(aspectData);
		return aspect;
	}

	public static <T> T getAsAspect(Class<T> aspectClass, ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
		if (aspectClass == null || label == null) {
			return null;
		}
		// A missing aspect is an error here, not a null result. Call hasAspect first if absence is
		// expected.
		if (!hasAspect(aspectClass, label)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("15", label.getName(), aspectClass.getCanonicalName()));
		}
		return getAspectFactory(aspectClass).getAsAspect(label);
	}

	public static <T> boolean removeAspect(Class<T> aspectClass, ObjectLabel label) throws ApplicationException, AuthorizationException, ValidationException {
		if (aspectClass == null || label == null) {
			return false;
		}
		// Removing an absent aspect returns false without touching the factory or the bridge.
		if (!hasAspect(aspectClass, label)) {
			return false;
		}
		boolean aspectRemoved = getAspectFactory(aspectClass).removeAspect(label);
		// The bridge entry is removed whatever the factory reported, so hasAspect is false
		// afterwards even when aspectRemoved is false.
		getAspectDataBridge(label).removeAspectData(aspectClass.getName());
		return aspectRemoved;
	}


	/**
	 * Gets the ObjectLabelAspectFactory for the specified aspect class.
	 *
	 * @param aspectClass The Class that specifies the aspect type to retrieve.
	 *
	 * @return the ObjectLabelAspectFactory, or null if aspectClass is null.
	 *
	 * @throws ValidationException if the Factory class for the aspect is missing or not valid.
	 */
	@SuppressWarnings("unchecked")
	public static <T> ObjectLabelAspect.ObjectLabelAspectFactory<T> getAspectFactory(Class<T> aspectClass) throws ValidationException {
		if (aspectClass == null) {
			return null;
		}
		ObjectLabelAspect.ObjectLabelAspectFactory<T> aspectFactory = null;
		// registerAspectClass either returns true or throws for a non-null class. The registry
		// lookup therefore runs for every valid class, and only a missing cached entry can reach
		// the null check below.
		if (isAspectClassRegistered(aspectClass) || registerAspectClass(aspectClass)) {
			aspectFactory = getRegisteredAspectFactory(aspectClass);
		}
		if (aspectFactory == null) {
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("13", aspectClass.getCanonicalName()));
		}
		return aspectFactory;
	}

	/**
	 * Gets the ObjectLabelAspectUtilities for the specified aspect class.
	 *
	 * @param aspectClass The Class that specifies the aspect type to retrieve.
	 *
	 * @return the ObjectLabelAspectUtilities, or null if it does not exist.
	 *
	 * @throws ValidationException if the aspect class is not yet registered and is not valid.
	 */
	@SuppressWarnings("unchecked")
	public static <T> ObjectLabelAspect.ObjectLabelAspectUtilities<T> getAspectUtilities(Class<T> aspectClass) throws ValidationException {
		if (aspectClass == null) {
			return null;
		}
		ObjectLabelAspect.ObjectLabelAspectUtilities<T> aspectUtilities = null;
		// Utilities are optional. A valid aspect class with no nested Utilities class yields null
		// here rather than an exception.
		if (isAspectClassRegistered(aspectClass) || registerAspectClass(aspectClass)) {
			aspectUtilities = getRegisteredAspectUtilities(aspectClass);
		}
		return aspectUtilities;
	}

	/** Cache of aspects to factories to facilitate faster aspect object creation. */
	private static Map<String, ObjectLabelAspect.ObjectLabelAspectFactory<?>> aspectFactoryRegistry = new TreeMap<String, ObjectLabelAspect.ObjectLabelAspectFactory<?>>();

	/** Cache of aspects to utilities to facilitate faster utility object creation. */
	private static Map<String, ObjectLabelAspect.ObjectLabelAspectUtilities<?>> aspectUtilitiesRegistry = new TreeMap<String, ObjectLabelAspect.ObjectLabelAspectUtilities<?>>();

	/**
	 * Safely checks if an aspect class registry entry exists for the specified class.
	 *
	 * @param <T>
	 * The aspect implementation type.
	 *
	 * @param aspectClass
	 * The non-null aspect implementation class.
	 *
	 * @return true if an aspect class registry entry existed for the aspect class.
	 */
	private static <T> boolean isAspectClassRegistered(Class<T> aspectClass) {
		// Registration is tracked only by the factory registry. A registered class may have no
		// utilities entry.
		return aspectFactoryRegistry.containsKey(aspectClass.getName());
	}

	/**
	 * Safely gets the aspect factory registry entry for the specified aspect class.
	 *
	 * @param <T>
	 * The aspect implementation type.
	 *
	 * @param aspectClass
	 * The non-null aspect implementation class.
	 *
	 * @return The associated ObjectLabelAspectFactory, or
	 * null if no association exists.
	 *
	 * @see ObjectLabelAspect.ObjectLabelAspectFactory
	 */
	@SuppressWarnings("unchecked")
	private static <T> ObjectLabelAspect.ObjectLabelAspectFactory<T> getRegisteredAspectFactory(Class<T> aspectClass) {
		return (ObjectLabelAspect.ObjectLabelAspectFactory<T>) aspectFactoryRegistry.get(aspectClass.getName());
	}

	/**
	 * Safely gets the aspect utilities registry entry for the specified aspect class.
	 *
	 * @param <T>
	 * The aspect implementation type.
	 *
	 * @param aspectClass
	 * The non-null aspect implementation class.
	 *
	 * @return The associated ObjectLabelAspectUtilities, or
	 * null if no association exists.
	 *
	 * @see ObjectLabelAspect.ObjectLabelAspectUtilities
	 */
	@SuppressWarnings("unchecked")
	private static <T> ObjectLabelAspect.ObjectLabelAspectUtilities<T> getRegisteredAspectUtilities(Class<T> aspectClass) {
		return (ObjectLabelAspect.ObjectLabelAspectUtilities<T>) aspectUtilitiesRegistry.get(aspectClass.getName());
	}

	/**
	 * Safely gets the factory internal static class for the specified aspect class.
	 *
	 * @param <T>
	 * The aspect implementation type.
	 *
	 * @param aspectClass
	 * The non-null aspect implementation class.
	 *
	 * @return The factory class Class, or null if none exists.
	 */
	private static <T> Class getAspectFactoryClass(Class<T> aspectClass) {
		// Expects a nested class literally named Factory, e.g. aspect com.x.Foo needs
		// com.x.Foo.Factory.
		String factoryClassName = aspectClass.getCanonicalName() + "." + "Factory";
		Class factoryClass = null;
		// getDeclaredClasses lists only classes declared in aspectClass itself. A Factory declared
		// in a superclass is not found.
		for (Class clazz : aspectClass.getDeclaredClasses()) {
			if (factoryClassName.equals(clazz.getCanonicalName())) {
				factoryClass = clazz;
			}
		}
		return factoryClass;
	}

	/**
	 * Safely gets the utilities internal static class for the specified aspect class.
	 *
	 * @param <T>
	 * The aspect implementation type.
	 *
	 * @param aspectClass
	 * The non-null aspect implementation class.
	 *
	 * @return The utilities class Class, or null if none exists.
	 */
	private static <T> Class getAspectUtilitiesClass(Class<T> aspectClass) {
		String utilitiesClassName = aspectClass.getCanonicalName() + "." + "Utilities";
		Class utilitiesClass = null;
		for (Class clazz : aspectClass.getDeclaredClasses()) {
			if (utilitiesClassName.equals(clazz.getCanonicalName())) {
				utilitiesClass = clazz;
			}
		}
		return utilitiesClass;
	}

	/**
	 * Validates and safely registers the specified aspect class for reuse.
	 *
	 * @param <T>
	 * The aspect implementation type.
	 *
	 * @param aspectClass
	 * The aspect implementation class.
	 *
	 * @return true if the aspect class was registered, or was previously registered; false if aspectClass is null.
	 *
	 * @throws ValidationException if the aspect class was not yet registered and is not valid.
	 *
	 * @see #validateAspectClass(Class)
	 */
	private static <T> boolean registerAspectClass(Class<T> aspectClass) throws ValidationException {
		if (aspectClass == null) {
			return false;
		}			
		if (isAspectClassRegistered(aspectClass)) {
			return true;
		}			
		// Validation runs before anything is instantiated, so an invalid class is never
		// instantiated or placed in either registry.
		validateAspectClass(aspectClass);				
		Class factoryClass = getAspectFactoryClass(aspectClass);				
		if (factoryClass == null) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("2", aspectClass.getCanonicalName(), "Factory"));		
		}		
		ObjectLabelAspect.ObjectLabelAspectFactory<T> aspectFactory = null;
		try {
			// Relies on the public no-argument constructor that validateAspectClass has already
			// required.
			aspectFactory = ObjectLabelAspect.ObjectLabelAspectFactory.class.cast(factoryClass.newInstance());
		} catch (InstantiationException e) {
			MsgObject mo = ObjectLabelMsg.getMsgObject("12", aspectClass.getCanonicalName(), e.getMessage());
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, mo, e);
		} catch (IllegalAccessException e) {
			MsgObject mo = ObjectLabelMsg.getMsgObject("12", aspectClass.getCanonicalName(), e.getMessage());
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, mo, e);
		}
		if (aspectFactory == null) {
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("13", aspectClass.getCanonicalName()));
		}
		aspectFactoryRegistry.put(aspectClass.getName(), aspectFactory);
		Class utilitiesClass = getAspectUtilitiesClass(aspectClass);
		if (utilitiesClass != null) {
			ObjectLabelAspect.ObjectLabelAspectUtilities<T> aspectUtilities = null;
			try {
				aspectUtilities = ObjectLabelAspect.ObjectLabelAspectUtilities.class.cast(utilitiesClass.newInstance());
			} catch (InstantiationException e) {
				MsgObject mo = ObjectLabelMsg.getMsgObject("31", aspectClass.getCanonicalName(), e.getMessage());
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, mo, e);
			} catch (IllegalAccessException e) {
				MsgObject mo = ObjectLabelMsg.getMsgObject("31", aspectClass.getCanonicalName(), e.getMessage());
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, mo, e);
			}
			if (aspectUtilities == null) {
				throw ValidationException.getOne(ASErrorCode.UNKNOWN, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("32", aspectClass.getCanonicalName()));
			}
			// Utilities are cached under the same binary-name key as the factory.
			aspectUtilitiesRegistry.put(aspectClass.getName(), aspectUtilities);
		}
		return true;
	}

	/**
	 * Rules for an aspect class: it must implement ObjectLabelAspect and declare a nested class
	 * named Factory. That class must implement ObjectLabelAspectFactory and be static, protected,
	 * concrete and not an interface, with a public no-argument constructor. A nested Utilities
	 * class is optional but must follow the same rules against ObjectLabelAspectUtilities. A null
	 * class passes silently.
	 */
	public static <T> void validateAspectClass(Class<T> aspectClass) throws ValidationException {
		if (aspectClass == null) {
			return;
		}			
		if (!ObjectLabelAspect.class.isAssignableFrom(aspectClass)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("1", aspectClass.getCanonicalName(), ObjectLabelAspect.class.getCanonicalName()));
		}
		Class factoryClass = getAspectFactoryClass(aspectClass);
		if (factoryClass == null) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("2", aspectClass.getCanonicalName(), "Factory"));						
		}
		if (!ObjectLabelAspect.ObjectLabelAspectFactory.class.isAssignableFrom(factoryClass)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("3", factoryClass.getCanonicalName(), ObjectLabelAspect.ObjectLabelAspectFactory.class.getCanonicalName()));
		}
		int factoryModifiers = factoryClass.getModifiers();
		if (!Modifier.isStatic(factoryModifiers)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("4", factoryClass.getCanonicalName()));			
		}
		// Exactly protected. A public or package-private Factory is rejected.
		if (!Modifier.isProtected(factoryModifiers)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("5", factoryClass.getCanonicalName()));			
		}
		if (Modifier.isInterface(factoryModifiers)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("6", factoryClass.getCanonicalName()));			
		}
		if (Modifier.isAbstract(factoryModifiers)) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("7", factoryClass.getCanonicalName()));			
		}
		try {
			// A Java default constructor takes the access of its class, so a protected Factory's
			// implicit constructor is protected and fails the check below. An explicit public
			// no-argument constructor must be declared.
			Constructor<?> factoryConstructor = factoryClass.getDeclaredConstructor();
			int ctorModifiers = factoryConstructor.getModifiers();
			if (!Modifier.isPublic(ctorModifiers)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("8", factoryClass.getCanonicalName()));			
			}
		} catch (NoSuchMethodException e) {
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
					ObjectLabelMsg.getMsgObject("9", factoryClass.getCanonicalName()));			
		}
		// the Utilities class is optional
		Class utilitiesClass = getAspectUtilitiesClass(aspectClass);
		if (utilitiesClass != null) {			
			if (!ObjectLabelAspect.ObjectLabelAspectUtilities.class.isAssignableFrom(utilitiesClass)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("33", utilitiesClass.getCanonicalName(), ObjectLabelAspect.ObjectLabelAspectUtilities.class.getCanonicalName()));
			}
			int utilitiesModifiers = utilitiesClass.getModifiers();
			if (!Modifier.isStatic(utilitiesModifiers)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("34", utilitiesClass.getCanonicalName()));			
			}
			if (!Modifier.isProtected(utilitiesModifiers)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("35", utilitiesClass.getCanonicalName()));			
			}
			if (Modifier.isInterface(utilitiesModifiers)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("36", utilitiesClass.getCanonicalName()));			
			}
			if (Modifier.isAbstract(utilitiesModifiers)) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("37", utilitiesClass.getCanonicalName()));			
			}
			try {
				Constructor<?> utilitiesConstructor = utilitiesClass.getDeclaredConstructor();
				int ctorModifiers = utilitiesConstructor.getModifiers();
				if (!Modifier.isPublic(ctorModifiers)) {
					throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
							ObjectLabelMsg.getMsgObject("38", utilitiesClass.getCanonicalName()));			
				}
			} catch (NoSuchMethodException e) {
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, ObjectLabelAspectServices.class, 
						ObjectLabelMsg.getMsgObject("39", utilitiesClass.getCanonicalName()));			
			}
		}
	}

	/**
	 * Reads the private field named aspectDataBridge of ObjectLabelData by reflection. Renaming
	 * that field breaks every aspect lookup, add and remove.
	 */
	private static ObjectLabelData.ObjectLabelAspectDataBridge getAspectDataBridge(ObjectLabel label) throws ApplicationException {
		return (ObjectLabelData.ObjectLabelAspectDataBridge) ReflectionUtil.getDeclaredField(ObjectLabelData.class, "aspectDataBridge", label.getData());
	}

}
