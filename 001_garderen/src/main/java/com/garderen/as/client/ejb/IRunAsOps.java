/*
 * Declares a call that runs a RunAs.Method caller with arguments under a user name, and a
 * companion that takes an Exception.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.server.logic.auth.RunAs;

/**
 * This RunAsOps ejbClient interface definition.
 */
public interface IRunAsOps extends IOps {
    /**
     * JNDI lookup name
     */
    public static final String JNDI = "RunAsOps#com.garderen.as.client.ejb.IRunAsOpsLocal";

    /**
     * Local implementation class
     */
    public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.auth.RunAsOpsLogic";

    /**
     * T is inferred at the call site without a check, so a wrong target type fails as a
     * ClassCastException in the caller.
     */
    public <T> T runAsExecute(final String userName, final RunAs.Method caller, final Object... args) throws Exception;

    public void runAsException(final Exception e, final RunAs.Method caller, final Object... args) throws Exception;
}
