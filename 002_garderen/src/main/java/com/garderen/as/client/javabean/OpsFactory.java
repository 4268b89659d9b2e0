/*
 * Produces IOps implementations for a given ops class, choosing between a remote path and a local
 * path from configuration. Local creation reads a public static AS_OPS_LOGIC_LOCAL field on the
 * given class, loads the class that field names through a shared name-to-class cache, and
 * instantiates it with its no-argument constructor. Each configuration and reflection failure is
 * rethrown as ApplicationException with an ASErrorCode that matches the failure.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.ejb.IOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class OpsFactory
{
  /**
   * Shared by all threads and never cleared; once a name is stored, later lookups of that name
   * skip Class.forName.
   */
  private static final ConcurrentMap<String, Class> classMap = new ConcurrentHashMap();
  
  private static final ContextLogger logger = LoggingManager.getContextLogger(OpsFactory.class);
  
  private static final String AS_OPS_LOGIC_LOCAL = "AS_OPS_LOGIC_LOCAL";
  
  public static IOps create(Class cls)
    throws ApplicationException
  {
    try
    {
      // Configuration picks the path: when it reports EJB, the remote factory builds the ops,
      // otherwise the logic class is instantiated in this JVM. A ConfigException anywhere in this
      // block is reported as CLASS_NOT_FOUND_ERROR with message 3.
      boolean isEJBCall = ConfigUtil.isEJB();
      
      IOps ops = null;
      if (isEJBCall) {
        ops = RemoteOpsFactory.createRemote(cls);
      } else {
        if ((logger.isTraceEnabled()) && (isEJBCall)) {
          logger.trace(new StringBuilder().append("VCM EJB call within container optimized to local call: ").append(cls != null ? cls.getName() : String.valueOf(cls)).toString());
        }
        ops = createLocal(cls);
      }
      return ops;
    }
    catch (ConfigException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("3");
      throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, OpsFactory.class, mo, e);
    }
  }
  
  public static IOps createLocal(Class cls)
    throws ApplicationException
  {
    if (logger.isDebugEnabled()) {
      logger.debug(new StringBuilder().append("Creating local interface for ").append(cls).toString());
    }
    try
    {
      Class local = getLocalOpsLogicClass(cls);
      // Class.newInstance needs an accessible no-argument constructor; a missing one surfaces as
      // InstantiationException and an inaccessible one as IllegalAccessException. The cast is not
      // caught, so a logic class that does not implement IOps fails with ClassCastException.
      IOps ops = (IOps)local.newInstance();
      return ops;
    }
    catch (IllegalAccessException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.toString());
      throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, OpsFactory.class, mo, e);
    }
    catch (InstantiationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.toString());
      throw ApplicationException.getOne(ASErrorCode.INSTANTIATION_ERROR, OpsFactory.class, mo, e);
    }
  }
  
  public static Class getLocalOpsLogicClass(Class cls)
    throws ApplicationException
  {
    try
    {
      // getField finds only public fields, inherited ones included, and get(null) works only
      // because the field is static; its value must be a String holding a fully qualified class
      // name.
      Field prop = cls.getField("AS_OPS_LOGIC_LOCAL");
      
      String classname = (String)prop.get(null);
      Class local = getClassByName(classname);
      return local;
    }
    catch (ClassNotFoundException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.toString());
      throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, OpsFactory.class, mo, e);
    }
    catch (IllegalAccessException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.toString());
      throw ApplicationException.getOne(ASErrorCode.ILLEGAL_ACCESS_ERROR, OpsFactory.class, mo, e);
    }
    catch (NoSuchFieldException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("2", cls.toString());
      throw ApplicationException.getOne(ASErrorCode.NOSUCH_FIELD_ERROR, OpsFactory.class, mo, e);
    }
  }
  
  static Class getClassByName(String className)
    throws ClassNotFoundException
  {
    Class classFound = (Class)classMap.get(className);
    if (classFound != null) {
      return classFound;
    }
    // Two threads that miss the cache together may both load the class; putIfAbsent keeps the
    // first entry, and both calls resolve through the same class loader to the same Class object.
    classFound = Class.forName(className);
    classMap.putIfAbsent(className, classFound);
    return classFound;
  }
}
