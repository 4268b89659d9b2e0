/*
 * Static helpers for bean generation. They convert attribute names to field and property names,
 * lazily load and cache three content-bean configuration values, choose a class loader through a
 * fallback chain, and map an object type to its Java class.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class JavaBeanGenUtil
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(JavaBeanGenUtil.class);
  private static String packageName;
  private static String interfaceBaseName;
  private static String implBaseName;

  public static String asFieldName(String name)
  {
    // For example, "due-date" becomes "due_date"; no other characters change.
    return name.replace('-', '_');
  }

  public static String asPropertyName(String name)
  {
    String fieldName = asFieldName(name);
    // Only the first character is upper-cased, so "due-date" gives "Due_date"; an empty name makes
    // substring(0, 1) throw.
    return fieldName.substring(0, 1).toUpperCase().concat(fieldName.substring(1));
  }

  /**
   * Fills all three cached values together. The AS component is tried first; only an INVALID_STATE
   * error falls back to a config space service made through OpsFactory, and any other failure
   * becomes a ContentBeanException.
   */
  private static void setupGlobalInfo()
  {
    CMSGlobalComponent.ContentBeanComponent comp;
    try {
      comp = ConfigUtil.getASComponent().getCMSGlobalComponent().getContentBeanComponent();
    } catch (ConfigException ex) {
      if (!ex.getErrorCode().equals(ConfigErrorCode.INVALID_STATE)) {
        throw new ContentBeanException(ex);
      }
      try {
        IConfigSpaceCS configSpaceCS = (IConfigSpaceCS)OpsFactory.create(IConfigSpaceCS.class);
        comp = CSComponent.getCSComponent(configSpaceCS).getCMSGlobalComponent().getContentBeanComponent();
      } catch (Exception ex2) {
        throw new ContentBeanException(ex2);
      }
    }
    try {
      packageName = comp.getContentBeanPackage();
      interfaceBaseName = comp.getContentBeanInterfaceBase();
      implBaseName = comp.getContentBeanImplBase();
    } catch (ConfigException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * Synchronized so concurrent first calls do not load at the same time; if the configured value
   * is null, every call reloads.
   */
  public static synchronized String getPackageName()
  {
    if (packageName == null) {
      setupGlobalInfo();
    }
    return packageName;
  }

  public static synchronized String getInterfaceBaseName()
  {
    if (interfaceBaseName == null) {
      setupGlobalInfo();
    }
    return interfaceBaseName;
  }

  public static synchronized String getImplBaseName()
  {
    if (implBaseName == null) {
      setupGlobalInfo();
    }
    return implBaseName;
  }
  
  /**
   * Tries the target's own loader, then the thread context loader, then the system loader. A null
   * target, or a class whose getClassLoader returns null, falls through to the context loader.
   */
  public static ClassLoader getClassLoader(Class targetClass) {
		ClassLoader targetLoader = null;
		if (targetClass != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Target class = " + targetClass.getName());
			}
			targetLoader = targetClass.getClassLoader();
			if (logger.isDebugEnabled()) {
				logger.debug("Preferred class loader = " + targetLoader);
			}
		}
		
		if (targetLoader == null) {
			targetLoader = Thread.currentThread().getContextClassLoader();
			if (logger.isDebugEnabled()) {
				logger.debug("Thread context loader = " + targetLoader);
			}
		}
		
		if (targetLoader == null) {
			targetLoader = ClassLoader.getSystemClassLoader();
			if (logger.isDebugEnabled()) {
				logger.debug("System class loader = " + targetLoader);
			}
		}
		return targetLoader;
  }
  
  public static Class loadClassRelativeTo(String classname, Class targetClass) throws ClassNotFoundException{
		ClassLoader targetLoader = getClassLoader(targetClass);
		return targetLoader.loadClass(classname);
  }
  
  public static Class getClassForOT(ObjectType ot){
	  // A null type maps to ObjectType.class and a type without a Java class name maps to
	  // ContentInstance.class. Otherwise the name is resolved with Class.forName, and a missing
	  // class becomes a ContentBeanException.
	  if (ot == null)
		  return ObjectType.class;
	  
	  String className = ot.getData().getJavaClassName();
	  if (className == null){
		  return ContentInstance.class;
	  }
	  
	  Class retval = null;
	  
	  try{
		  retval = Class.forName(className);
	  }catch(ClassNotFoundException ex){
		  throw new ContentBeanException(ex);
	  }
	  return retval;
  }
  
}
