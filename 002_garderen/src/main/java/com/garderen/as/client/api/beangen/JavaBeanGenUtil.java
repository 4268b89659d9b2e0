package com.garderen.as.client.api.beangen;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.naming.InitialContext;

/**
 * <p>
 * Provides constants and utility methods used by the JavaBean Generator
 * framework.
 * </p>
 */

public class JavaBeanGenUtil {

  /**
   * Declare a ContextLogger.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger(JavaBeanGenUtil.class);

  /**
   * Default package name for all generated bean classes and interfaces.
   */
  private static String packageName;

  /**
   * Default base name for all generated bean interfaces.
   */
  private static String interfaceBaseName;

  /**
   * Default base name for all generated bean implementation classes.
   */
  private static String implBaseName;

  /**
   * This method takes in an attribute name and converts it to an instance
   * field name by converting hyphens to underscores. It is assumed that the
   * attribute name only contains alphanumerics, underscores, and hyphens.
   * 
   * @param name the attribute name
   * @return the instance field name
   */
  public static String asFieldName(String name) {
    return name.replace('-', '_');
  }

  /**
   * Converts an attribute name into a property name by capitalizing its first
   * letter. (This translation is known as "mixed case".)
   * 
   * @param name The attribute name to be translated
   * @return The property name
   */
  public static String asPropertyName(String name) {
    String fieldName = asFieldName(name);
    // For example, "first-name" becomes "First_name". An empty name makes substring(0, 1) throw
    // StringIndexOutOfBoundsException.
    return fieldName.substring(0, 1).toUpperCase().concat(fieldName.substring(1));
  }

  /**
   * Sets up all of the global static data.
   * 
   */
  private static void setupGlobalInfo() {
    CMSGlobalComponent.ContentBeanComponent comp;
    try {
      comp = ConfigUtil.getASComponent().getCMSGlobalComponent().getContentBeanComponent();
    } catch (ConfigException ex) {
      // Only INVALID_STATE, meaning no local configuration, falls back to the JNDI lookup. Any
      // other configuration error is wrapped and rethrown.
      if (!ex.getErrorCode().equals(ConfigErrorCode.INVALID_STATE)) {
        throw new ContentBeanException(ex);
      }
      // Local configuration is not available; look up the config space remotely.
      InitialContext ctx = null;
      try {
        ctx = new InitialContext();
        IConfigSpaceCS configSpaceCS = (IConfigSpaceCSRemote) ctx.lookup(IConfigSpaceCSRemote.JNDI);
        comp = CSComponent.getCSComponent(configSpaceCS).getCMSGlobalComponent().getContentBeanComponent();
      } catch (Exception ex2) {
        throw new ContentBeanException(ex2);
      } finally {
        if (ctx != null) {
          try {
            ctx.close();
          } catch (Exception ignore) {
            // nothing more can be done with the context here
          }
        }
      }
    }
    // One call fills all three fields, so the other getters skip loading afterwards. A field that
    // stays null makes its getter load the configuration again on every call.
    try {
      packageName = comp.getContentBeanPackage();
      interfaceBaseName = comp.getContentBeanInterfaceBase();
      implBaseName = comp.getContentBeanImplBase();
    } catch (ConfigException ex) {
      throw new ContentBeanException(ex);
    }
  }

  /**
   * The getters and the load all run under the class lock, so concurrent first calls cannot
   * interleave while the fields are being written.
   */
  public static synchronized String getPackageName() {
    if (packageName == null) {
      setupGlobalInfo();
    }
    return packageName;
  }

  public static synchronized String getInterfaceBaseName() {
    if (interfaceBaseName == null) {
      setupGlobalInfo();
    }
    return interfaceBaseName;
  }

  public static synchronized String getImplBaseName() {
    if (implBaseName == null) {
      setupGlobalInfo();
    }
    return implBaseName;
  }

  /**
   * Returns the class loader of the given target class. If that class is null
   * or its classloader is null, then it will first try to get the
   * ContextClassLoader from the current thread, and if that returns null then
   * it will use the System ClassLoader.
   * 
   * @param targetClass the class whose class loader is preferred.
   * @return The <code>classLoader</code> to use.
   */
  public static ClassLoader getClassLoader(Class targetClass) {
    // Loaders are tried in this order: the target class's loader, the thread context loader, then
    // the system loader. A class from the bootstrap loader reports null and falls through.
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

  public static Class loadClassRelativeTo(String classname,
                                          Class targetClass)
                                                            throws ClassNotFoundException {
    // Uses the same fallback chain as getClassLoader, so a null targetClass starts at the thread
    // context loader.
    return getClassLoader(targetClass).loadClass(classname);
  }

  /**
   * A null OT gives ObjectType.class. An OT with no Java class name gives ContentInstance.class.
   */
  public static Class getClassForOT(ObjectType ot) {
    if (ot == null) {
      // default if no OT passed in
      return ObjectType.class;
    }
    String className = ot.getData().getJavaClassName();
    if (className == null) {
      // default if no java class name defined in CS
      return ContentInstance.class;
    }
    try {
      // Class.forName resolves against this class's own loader, not the getClassLoader chain. A
      // missing class surfaces as ContentBeanException.
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new ContentBeanException(ex);
    }
  }
}
