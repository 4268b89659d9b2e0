/*
 * Wraps objects in wrapper classes from this package, chosen by the object's simple class name,
 * and compares wrappers by what they wrap. wrapObject gets the wrapper class from getWrapperClass,
 * caches it by full class name, creates the wrapper and stores the object in it. equals and
 * hashCode then defer to the wrapped object.
 */
package com.garderen.authz.client.javabean;

import com.garderen.authz.client.AuthzException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * <p>Description: All Authz javabean implementations of data objects use this class
 */
class ObjectWrapper implements Serializable
{
	private static final String THIS_PACKAGE = "com.garderen.authz.client.javabean";
	/**
	 * The map is shared by all threads, and every get and put on it holds its lock.
	 */
	private static HashMap wrapperMap = new HashMap(16, (float)4.0);

	protected static ObjectWrapper wrapObject(Object obj) throws AuthzException
	{
		if (obj == null) return null;
		String className = obj.getClass().getName();
		Class wrapperClass;
		synchronized (wrapperMap)
		{
			wrapperClass = (Class)wrapperMap.get(className);
		}
		// On a cache miss the class is resolved outside the lock, so two threads may both resolve
		// the same name and both store the class they found.
		if (wrapperClass == null)
		{
			wrapperClass = getWrapperClass(obj.getClass());
			if (wrapperClass == null) 
			{
				MsgObject mo = AuthzJBMsg.getMsgObject(AuthzJBMsg.WRAP_ERROR,obj.getClass().getName());
				throw AuthzException.getOne(ObjectWrapper.class,mo,null);
			}
			synchronized (wrapperMap)
			{
				wrapperMap.put(className, wrapperClass);
			}
		}

		ObjectWrapper wrapper = null;
		try
		{
			// The wrapper class needs an accessible no-argument constructor and must extend
			// ObjectWrapper. Otherwise the exception is caught and rethrown as an AuthzException
			// with WRAP_ERROR.
			wrapper = (ObjectWrapper)wrapperClass.newInstance();
			wrapper.setWrappedObject(obj);
			return wrapper;
		}
		catch (Exception e)
		{
			MsgObject mo = AuthzJBMsg.getMsgObject(AuthzJBMsg.WRAP_ERROR,obj.getClass().getName());
			throw AuthzException.getOne(ObjectWrapper.class, mo, e);
		}
	}

	// Looks for a class of the same simple name in this package, then
	// tries the interfaces and finally the superclass.
	private static Class getWrapperClass (Class objClass)
	{
		// The recursion stops here, because interfaces and java.lang.Object have no superclass.
		if (objClass == null) return null;
		String className = objClass.getName();
		// Only the simple name is kept. For example, "a.b.Foo" becomes
		// "com.garderen.authz.client.javabean.Foo".
		int index = className.lastIndexOf('.');
		String baseName = className.substring(index+1);
		className = THIS_PACKAGE + "." + baseName;

		Class wrapperClass = null;
		try
		{
			wrapperClass = Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			// Interfaces are searched depth-first in declaration order before the superclass is
			// tried, so a wrapper named after an interface is chosen over one named after a
			// superclass.
			Class[] interfaceClasses = objClass.getInterfaces();
			for (int i = 0; i < interfaceClasses.length; i++)
			{
				wrapperClass = getWrapperClass(interfaceClasses[i]);
				if (wrapperClass != null) return wrapperClass;
			}

			wrapperClass = getWrapperClass(objClass.getSuperclass());
		}

		return wrapperClass;
	}

	protected ObjectWrapper()
	{
	}

	private Object obj;
	private Object session;

	protected Object getWrappedObject() throws RemoteException
	{
		return obj;
	}

	protected void setWrappedObject(Object obj) throws RemoteException
	{
		this.obj = obj;
	}

	protected Object getSession() throws RemoteException
	{
		// If no session has been set, the wrapped object itself serves as the session.
		return (session == null) ? obj : session;
	}

	protected void setSession(Object session) throws RemoteException
	{
		this.session = session;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ObjectWrapper)) return false;
		ObjectWrapper that = (ObjectWrapper)obj;

		try
		{
			return isIdentical(that);
		}
		catch (RemoteException e)
		{
			// A remote failure during the comparison counts as not equal.
			return false;
		}
	}

	public int hashCode()
	{
		try
		{
			Object w = getWrappedObject();
			// EJB objects are compared by isIdentical, so they share one hash code.
			if (w == null || w instanceof EJBObject) return 0;
			return w.hashCode();
		}
		catch (RemoteException e)
		{
			return 0;
		}
	}

	public boolean isIdentical(ObjectWrapper that) throws RemoteException
	{
		Object wThis = getWrappedObject();
		Object wThat = that.getWrappedObject();

		// The EJB identity check is used only when both sides are EJB objects; otherwise plain
		// equals decides.
		if (wThis instanceof EJBObject &&
		    wThat instanceof EJBObject)
			return ((EJBObject)wThis).isIdentical((EJBObject)wThat);

		return wThis.equals(wThat);
	}

}
