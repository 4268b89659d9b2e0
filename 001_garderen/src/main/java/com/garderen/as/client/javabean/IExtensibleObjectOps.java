package com.garderen.as.client.javabean;

/**
 * Provides operations for ExtensibleObject.
*/
public interface IExtensibleObjectOps extends IManagedObjectOps {
     /**
      * Implicitly public, static and final; the class name is not compile-checked.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.ExtensibleObjectOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ExtensibleObjectOps";
    /**
     * AS_OPS_JNDI_NAME plus "Home"; keep them paired.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ExtensibleObjectOpsHome";
}
