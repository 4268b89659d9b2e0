/*
 * Adds no methods beyond those inherited from IManagedObjectOps; it only declares three string
 * constants naming a server logic class, a JNDI binding and an EJB home.
 */
package com.garderen.as.client.javabean;

/**
 * Provides operations for ExtensibleApplicationObject.
*/
public interface IExtensibleApplicationObjectOps extends IManagedObjectOps {
     /**
      * Without modifiers this is still public static final, as every interface field is.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ExtensibleApplicationObjectOps";
    /**
     * Same name as AS_OPS_JNDI_NAME with a "Home" suffix.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ExtensibleApplicationObjectOpsHome";
}
