/*
 * Wraps an arbitrary object in an ObjectWrapper subclass that lives in this package and has the
 * same simple name as the object's class, or as one of its interfaces or superclasses. wrapObject
 * resolves that wrapper class, caches it by the wrapped object's class name, instantiates it
 * through its no-argument constructor and then stores the object in it. Equality compares wrapped
 * objects, using EJB identity when both sides are EJB objects.
 */
package com.garderen.config.client.javabean;

import com.garderen.config.client.common.ConfigException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * This is an internal class NOT TO BE USED BY CLIENTS
 */

class ObjectWrapper implements Serializable {
    private static final String THIS_PACKAGE = "com.garderen.config.client.javabean";
    private static HashMap wrapperMap = new HashMap(16, (float)4.0);

    private Object obj;
    private Object session;

    /**
     * Returns null for null input. Failure to resolve or instantiate a wrapper becomes a
     * ConfigException.
     */
    protected static ObjectWrapper wrapObject(Object obj)
            throws ConfigException {
        if (obj == null) {
            return null;
        }

        String className = obj.getClass().getName();
        Class wrapperClass;
        synchronized (wrapperMap) {
            wrapperClass = (Class)wrapperMap.get(className);
        }
        // The lookup and the store are separate locked sections, so two threads may both resolve
        // the same class before either caches it.
        if (wrapperClass == null) {
            wrapperClass = getWrapperClass(obj.getClass());
            if (wrapperClass == null) {
                throw new ConfigException("ObjectWrapper: Error trying to wrap " + obj.getClass().getName());
            }
            synchronized (wrapperMap) {
                wrapperMap.put(className, wrapperClass);
            }
        }

        ObjectWrapper wrapper = null;
        try {
            // The wrapper class must be a public ObjectWrapper subclass with an accessible
            // no-argument constructor.
            wrapper = (ObjectWrapper)wrapperClass.newInstance();
            wrapper.setWrappedObject(obj);
        }
        catch (Exception e) {
            throw new ConfigException("ObjectWrapper: Error trying to wrap " + obj.getClass().getName(), e);
        }
        return wrapper;
    }

    /**
     * Tries the class itself first, then each direct interface recursively in declared order, then
     * the superclass chain. It returns null once the chain ends at a null superclass.
     */
    private static Class getWrapperClass(Class objClass) {
        if (objClass == null) {
            return null;
        }
        String className = objClass.getName();
        int index = className.lastIndexOf('.');
        // For a.b.Foo the last dot is at index 3, giving Foo; a name without a dot gives -1 and
        // keeps the whole name.
        String baseName = className.substring(index + 1);
        className = THIS_PACKAGE + "." + baseName;
        Class wrapperClass = null;
        try {
            wrapperClass = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            Class [] interfaceClasses = objClass.getInterfaces();
            for (int i = 0; i < interfaceClasses.length; i++) {
                wrapperClass = getWrapperClass(interfaceClasses[i]);
                if (wrapperClass != null) {
                    return wrapperClass;
                }
            }
            wrapperClass = getWrapperClass(objClass.getSuperclass());
        }
        return wrapperClass;
    }

    protected ObjectWrapper() {
    }

    protected Object getWrappedObject() {
        return obj;
    }

    protected void setWrappedObject(Object obj) throws RemoteException {
        this.obj = obj;
    }

    protected Object getSession() throws RemoteException {
        // Without a separate session, the wrapped object serves as the session.
        return session == null ? obj : session;
    }

    protected void setSession(Object session) throws RemoteException {
        this.session = session;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectWrapper))
            return false;
        ObjectWrapper that = (ObjectWrapper)obj;

        try {
            return isIdentical(that);
        }
        catch (RemoteException e) {
            return false;
        }
    }

    public int hashCode() {
        Object w = getWrappedObject();
        // EJB objects are compared by isIdentical, so they share one hash code.
        return (w == null || w instanceof EJBObject) ? 0 : w.hashCode();
    }

    /**
     * Both wrappers must hold EJB objects for EJB identity to be used; otherwise plain equals
     * decides.
     */
    public boolean isIdentical(ObjectWrapper that) throws RemoteException {
        Object wThis = getWrappedObject();
        Object wThat = that.getWrappedObject();
        if ((wThis instanceof EJBObject) && (wThat instanceof EJBObject)) {
            return ((EJBObject)wThis).isIdentical((EJBObject)wThat);
        }
        else {
            return wThis.equals(wThat);
        }
    }
}
