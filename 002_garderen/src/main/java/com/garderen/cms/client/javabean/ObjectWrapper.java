/*
 * Wraps remote CMS objects in client bean classes of this package and chooses the bean class.
 * wrapObject looks up the wrapper class for an object's runtime class in a shared cache. On a miss
 * it tries name matching in getWrapperClass, then a caller-suggested class, and caches the result.
 * The new wrapper keeps either the id, for ejb CMSObjects, or the object itself, plus an optional
 * session that getSession replaces with the object when absent. equals and hashCode go through the
 * wrapped object and use EJB identity when both sides are EJBObjects.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.HashMap;

class ObjectWrapper
  implements java.io.Serializable
{
  private static final String THIS_PACKAGE = "com.garderen.cms.client.javabean";

  /**
   * Cache from runtime class name to wrapper class. With capacity 16 and load factor 4.0 it first
   * grows after 64 entries. Each get and put locks the map separately, so two threads missing at
   * once may both resolve and store a class.
   */
  private static HashMap<String, Class> wrapperMap = new HashMap(16, 4.0F);

  private Object obj;
  private ObjectId id;
  private Object session;

  /**
   * Returns null for a null object or null suggested class. Otherwise it builds the wrapper and
   * then attaches the session.
   */
  protected static ObjectWrapper wrapObject(Object obj, Object session, Class suggestedWrapperClass)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    ObjectWrapper wrapper = null;
    if ((obj == null) || (suggestedWrapperClass == null))
    {
      return wrapper;
    }
    wrapper = wrapObject(obj, suggestedWrapperClass);
    wrapper.setSession(session);
    return wrapper;
  }

  private static ObjectWrapper wrapObject(Object obj, Class suggestedWrapperClass)
    throws com.garderen.cms.client.common.CMSException
  {
    if (obj == null)
    {
      return null;
    }
    ObjectWrapper wrapper = null;
    String className = obj.getClass().getName();
    try
    {
      Class wrapperClass = null;
      Object wrapperCandadate = null;

      synchronized (wrapperMap)
      {
        wrapperClass = (Class)wrapperMap.get(className);
      }
      if (wrapperClass == null)
      {
        wrapperClass = getWrapperClass(obj.getClass());
        if ((wrapperClass == null) && (suggestedWrapperClass != null))
        {
          try
          {
            wrapperCandadate = suggestedWrapperClass.newInstance();
          }
          catch (InstantiationException ignore)
          {
          }
          catch (IllegalAccessException ignore)
          {
          }
          // The instance made for this check becomes the wrapper, so it is not created twice.
          // Because the suggested class is cached under this class name, later calls for the same
          // runtime class reuse it whatever they suggest.
          if ((wrapperCandadate != null) && ((wrapperCandadate instanceof ObjectWrapper)))
          {
            wrapperClass = suggestedWrapperClass;
            wrapper = (ObjectWrapper)wrapperCandadate;
          }
        }
        if (wrapperClass == null)
        {
          MsgObject mo = CMSBeanMsg.getMsgObject("33", obj.getClass().getName());
          throw CMSException.getOne(CMSErrorCode.NOT_FOUND, ObjectWrapper.class, mo);
        }
        
        synchronized (wrapperMap)
        {
          wrapperMap.put(className, wrapperClass);
        }
      }

      if (wrapper == null)
      {
        wrapper = (ObjectWrapper)wrapperClass.newInstance();
      }

      // ejb CMSObjects are kept by id only and their wrapped object stays null, so getSession
      // returns just the session. Other objects are stored directly.
      if ((obj instanceof com.garderen.cms.client.ejb.CMSObject))
      {
        wrapper.setWrappedId(((com.garderen.cms.client.ejb.CMSObject)obj).getId());
      }
      else
      {
        wrapper.setWrappedObject(obj);
      }
    }
    catch (Exception e)
    {
      MsgObject mo = CMSBeanMsg.getMsgObject("33", className);
      throw CMSException.getOne(ObjectWrapper.class, mo, e);
    }
    return wrapper;
  }

  // Finds a same-named wrapper in this package, dropping an interface's leading 'I',
  // and falls back to matching interfaces and then the superclass.
  private static Class getWrapperClass(Class objClass)
  {
    if (objClass == null)
    {
      return null;
    }
    String objClassSimpleName = objClass.getSimpleName();
    try
    {
      if (isIPrefixedInterface(objClass))
      {
        String className = THIS_PACKAGE + "." + objClassSimpleName.substring(1);
        return Class.forName(className);
      }
    }
    catch (ClassNotFoundException ignore)
    {
    }
    try
    {
      String className = THIS_PACKAGE + "." + objClassSimpleName;
      return Class.forName(className);
    }
    catch (ClassNotFoundException ignore)
    {
      // Example: a runtime class ProjectStub implementing IProject has no same-named class here.
      // IProject trimmed to Project occurs inside ProjectStub, so the method recurses on IProject
      // and returns this package's Project.
      Class[] interfaceClasses = objClass.getInterfaces();
      for (Class interfaceClass : interfaceClasses)
      {
        String interfaceClassSimpleName = interfaceClass.getSimpleName();
        if (isIPrefixedInterface(interfaceClass))
        {
          interfaceClassSimpleName = interfaceClassSimpleName.substring(1);
        }
        // The test is containment, not equality. The first interface in getInterfaces order that
        // matches decides the result, even when its recursion yields null.
        if (objClassSimpleName.indexOf(interfaceClassSimpleName) >= 0)
        {
          return getWrapperClass(interfaceClass);
        }
      }
      Class superClass = objClass.getSuperclass();
      if (superClass != null)
      {
        return getWrapperClass(objClass.getSuperclass());
      }
    }return null;
  }

  /**
   * True for interfaces named 'I' followed by an uppercase letter: IJobOps qualifies, Item does
   * not.
   */
  private static boolean isIPrefixedInterface(Class objClass)
  {
    if (objClass.isInterface())
    {
      String simpleName = objClass.getSimpleName();
      if ((simpleName.charAt(0) == 'I') && (Character.isUpperCase(simpleName.charAt(1))))
      {
        return true;
      }
    }
    return false;
  }

  protected ObjectWrapper()
  {
  }

  protected Object getWrappedObject()
    throws java.rmi.RemoteException
  {
    return this.obj;
  }

  protected void setWrappedObject(Object obj)
    throws java.rmi.RemoteException
  {
    this.obj = obj;
  }

  protected Object getSession()
    throws java.rmi.RemoteException
  {
    // Without a session, the wrapped object itself serves as the session.
    return this.session == null ? this.obj : this.session;
  }

  protected void setSession(Object session)
    throws java.rmi.RemoteException
  {
    this.session = session;
  }

  public ObjectId getWrappedId()
  {
    return this.id;
  }

  protected void setWrappedId(ObjectId id)
  {
    this.id = id;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof ObjectWrapper))
    {
      return false;
    }
    try
    {
      return isIdentical((ObjectWrapper)obj);
    }
    catch (java.rmi.RemoteException e) {
    }
    return false;
  }

  /**
   * EJB objects and null wrapped objects share one hash value, since server identity has no local
   * hash. Otherwise the wrapped object's hash is used.
   */
  public int hashCode()
  {
    try
    {
      Object w = getWrappedObject();
      if ((w == null) || ((w instanceof javax.ejb.EJBObject)))
      {
        return 0;
      }
      return w.hashCode();
    }
    catch (java.rmi.RemoteException e) {
    }
    return 0;
  }

  /**
   * Two EJBObjects are compared by EJB identity, which may be a remote call; any other pair uses
   * equals on this side's object. A null object on this side gives false, and ids set by
   * setWrappedId are not compared.
   */
  public boolean isIdentical(ObjectWrapper that)
    throws java.rmi.RemoteException
  {
    Object wThis = getWrappedObject();
    Object wThat = that.getWrappedObject();
    if (((wThis instanceof javax.ejb.EJBObject)) && ((wThat instanceof javax.ejb.EJBObject)))
    {
      return ((javax.ejb.EJBObject)wThis).isIdentical((javax.ejb.EJBObject)wThat);
    }
    return (wThis != null) && (wThis.equals(wThat));
  }
}
