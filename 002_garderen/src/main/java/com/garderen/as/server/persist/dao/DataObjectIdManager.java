package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.common.exception.PersistorBookkeepingException;
import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Provides a utility for managing the structual integrity of DataObjects
 * prior to being persisted.
 */
public class DataObjectIdManager {

	/**
	 * Walks the graph in update mode, so objects keep their ids and only those without one get a
	 * new id.
	 */
	public static void clearChangedStructureFlag(ApplicationObjectData data) throws PersistorBookkeepingException {
		setIds(data, true, null);
	}

	/**
	 * Copies the parent's preserveAppId flag to the child. It does nothing if either is null. It
	 * runs before the child's setIds, so the child's add-or-update choice follows the parent.
	 */
	private static void preserveAppId(ApplicationObjectData child, ApplicationObjectData parent) {
		if (child != null && parent != null) {
			child.preserveAppId(parent.preserveAppId());
		}
        
	}
	
    /**
     * Ensure the transitive closure to a DataObject has ids set.
     *
     * @param data the data
     * @param isUpdateParameter true if we are updating the DataObject and
     *                 existing objects should not be given new ids.
     *                 false if we are adding the DataObject
     *                 value should still be preserved correctly if
     *                 preserveAppId is set
     * @param map the objects already visited, or null
     * @return the given data
     * @throws PersistorBookkeepingException
     */
    public static ApplicationObjectData setIds(ApplicationObjectData data, boolean isUpdateParameter, HashMap map) throws PersistorBookkeepingException {
    	// In add mode, an object with preserveAppId set is treated as an update and keeps any id
    	// it has. That mode then passes to every descendant.
    	boolean isUpdate = isUpdateParameter;
    	if (isUpdate == false) {
    		isUpdate = data.preserveAppId();
    	}
        if (map == null) {
            map = new HashMap();
        }

        // protection against circular references
        if (map.containsKey(data)) {
            return data;
        }
        map.put(data, data);

        try {

            // set the id for this object
            if (isUpdate == false) {
                // Add mode replaces any id the object already has.
                data.setId(AppObjectId.generateNew());
            } else if (data.getId() == null) {
                data.setId(AppObjectId.generateNew());
            }
            
            processChildren(data, isUpdate, map);
            
            return data;
        } catch (Exception ex) {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("7");
            throw new PersistorBookkeepingException(mo, ex);
        }
    }

    /**
     * The stack is never popped, so it acts as a visited list rather than a path. Each contains
     * call is a linear scan using equals.
     */
    public static ApplicationObjectData setParents(ApplicationObjectData data, LinkedList stack) throws PersistorBookkeepingException {
        if (stack == null) {
            stack = new LinkedList();
        }

        // protection against circular references
        if (stack.contains(data)) {
            return data;
        }
        stack.add(data);

        try {

            // Scans the public methods on every call instead of using the cache that setIds relies
            // on.
            Class clazz = data.getClass();
            Method[] methodz = clazz.getMethods();
            for (int i = 0; i < methodz.length; i++) {
                Method method = methodz[i];
                Class returnType = method.getReturnType();

                // only look at methods with custom class types as return values
                // but not the getParent method..
                if (method.getName().startsWith("get") &&
                    !method.getName().equals("getParentData") &&
                    !returnType.isPrimitive() &&
                    method.getParameterTypes().length == 0) {

                    // scalar return type
                    if (inheritsFrom(returnType, ApplicationObjectData.class)) {

                        ApplicationObjectData dataReflect = (ApplicationObjectData) method.invoke(data, null);
                        // A getter that returns the object itself is skipped, so an object is
                        // never made its own parent.
                        if (dataReflect != null && dataReflect != data) {
                            // The parent is set before the visited check in the recursive call. An
                            // object reached twice ends up with the last parent that reached it.
                            setContainedObjectParent(dataReflect, data);
                            dataReflect = setParents(dataReflect, stack);
                        }

                        // collection return type
                    } else if (returnType == Collection.class) {
                        Collection collectionReflect = (Collection) method.invoke(data, null);
                        if (collectionReflect != null) {
                            Iterator it = collectionReflect.iterator();
                            while (it.hasNext()) {
                                Object collectionObjReflect = it.next();
                                if (collectionObjReflect instanceof ApplicationObjectData && collectionObjReflect != data) {
                                    setContainedObjectParent((ApplicationObjectData) collectionObjReflect, data);
                                    // For example, in [a, "x", b] only a is handled.
                                    collectionObjReflect = setParents((ApplicationObjectData) collectionObjReflect, stack);
                                } else {
                                    // stop at the first element that is not another ApplicationObjectData
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            return data;
        } catch (Exception ex) {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("8");
            throw new PersistorBookkeepingException(mo, ex);
        }
    }

    private static void setContainedObjectParent(ApplicationObjectData containedDataObject, ApplicationObjectData parentDataObject)
        throws NoSuchMethodException,
               java.lang.IllegalAccessException,
               java.lang.reflect.InvocationTargetException {
        // The child must declare a public setParentData(ApplicationObjectData). Otherwise
        // NoSuchMethodException is thrown, which setParents wraps with message "8".
        Method m = containedDataObject.getClass().getMethod("setParentData", new Class[]{ApplicationObjectData.class});
        Object[] val = new Object[]{parentDataObject};
        m.invoke(containedDataObject, val);
    }

    /**
     * Follows superclasses only. It is false when subClass equals superClass, and interfaces are
     * never checked. A getter declared as exactly ApplicationObjectData is therefore not treated
     * as scalar.
     */
    public static boolean inheritsFrom(Class subClass, Class superClass) {
        Class immediateSuperClass = subClass.getSuperclass();
        if (immediateSuperClass == null || immediateSuperClass == java.lang.Object.class) {
            return false;
        }
        if (immediateSuperClass == superClass) {
            return true;
        }
        return inheritsFrom(immediateSuperClass, superClass);
    }

    /**
     * Per concrete class, these hold the getters to follow. Collection getters match only a
     * declared return type of exactly Collection, not List or Set.
     */
    private static HashMap scalarMethods = new HashMap();
    private static HashMap collectionMethods = new HashMap();

    private static LinkedList getScalarMethods(ApplicationObjectData data) {
        synchronized (collectionMethods) {
            Class aClass = initializeMethods(data);
            return (LinkedList) scalarMethods.get(aClass);
        }
    }

    private static LinkedList getCollectionMethods(ApplicationObjectData data) {
        synchronized (collectionMethods) {
            Class aClass = initializeMethods(data);
            return (LinkedList) collectionMethods.get(aClass);
        }
    }

    private static Class initializeMethods(ApplicationObjectData data) {
        // Use reflect to cache the methods that we will need to invoke when
        // this type is first seen.
        Class aClass = data.getClass();
        // An entry in scalarMethods marks a class as scanned. Both maps are filled under the
        // collectionMethods lock.
        if (scalarMethods.get(aClass) == null) {
            synchronized (collectionMethods) {
                if (scalarMethods.get(aClass) == null) {
                    LinkedList tempScalar = new LinkedList();
                    LinkedList tempCollection = new LinkedList();

                    Method[] methodz = aClass.getMethods();
                    for (int i = 0; i < methodz.length; i++) {
                        Method method = methodz[i];
                        Class returnType = method.getReturnType();

                        // only look at methods with custom class types as return values
                        // but not the getParent method..
                        if (method.getName().startsWith("get") &&
                            !method.getName().equals("getParentData") &&
                            !returnType.isPrimitive() &&
                            method.getParameterTypes().length == 0) {

                            // scalar return type
                            if (inheritsFrom(returnType, ApplicationObjectData.class)) {
                                tempScalar.add(method);
                                // collection return type
                            } else if (returnType == Collection.class) {
                                tempCollection.add(method);
                            }
                        }
                    }

                    // now set the maps..
                    scalarMethods.put(aClass, tempScalar);
                    collectionMethods.put(aClass, tempCollection);
                }
            }
        }
        return aClass;
    }
    private static void processChildren(ApplicationObjectData data, boolean isUpdate, HashMap map)
        throws PersistorBookkeepingException {
        try {
            Method method;
            // now process the child data objects..
            LinkedList methods = getScalarMethods(data);
            ListIterator superIterator = methods.listIterator();
            while (superIterator.hasNext()) {
                method = (Method) superIterator.next();
                ApplicationObjectData dataReflect = (ApplicationObjectData) method.invoke(data, null);
                // Called even for a null or self-returning getter; the helper ignores nulls.
                preserveAppId(dataReflect, data);
                if (dataReflect != null && dataReflect != data) {
                    dataReflect = setIds(dataReflect, isUpdate, map);
                }
            }

            methods = getCollectionMethods(data);
            superIterator = methods.listIterator();
            while (superIterator.hasNext()) {
                method = (Method) superIterator.next();
                Collection collectionReflect = (Collection) method.invoke(data, null);
                if (collectionReflect != null) {
                    Iterator it = collectionReflect.iterator();
                    while (it.hasNext()) {
                        Object collectionObjReflect = it.next();
                        if (collectionObjReflect instanceof ApplicationObjectData && collectionObjReflect != data) {
                            preserveAppId((ApplicationObjectData) collectionObjReflect, data);
                            collectionObjReflect = setIds((ApplicationObjectData) collectionObjReflect, isUpdate, map);
                        } else if (collectionObjReflect != null) {
                            // remove this method, it should not be re-processed
                            synchronized (collectionMethods) {
                                // This replaces the cached list, so the getter is skipped for every
                                // later object of this class. A null element is skipped, and an
                                // empty collection does not trigger it.
                                LinkedList current = new LinkedList((LinkedList) collectionMethods.get(data.getClass()));
                                current.remove(method);
                                collectionMethods.put(data.getClass(), current);
                            }
                            // stop at the first element that is not another ApplicationObjectData
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("7");
            throw new PersistorBookkeepingException(mo, ex);
        }

    }

}
