/*
 * Declares a reflection InvocationHandler with a settable target object and a user name accessor,
 * plus fixed lookup and bean names.
 */
package com.garderen.as.client.ejb;

import java.lang.reflect.InvocationHandler;

public interface IRunAsPrincipalProxy extends InvocationHandler {
    public static final String JNDI = "RunAsPrincipalProxyLocal";
    public static final String NAME = "RunAsPrincipalProxy";
    public static final boolean AS_OPS_CACHEABLE_BEAN = false;

    public String getUser() throws Exception;

    public void setTarget(final Object instance) throws Exception;
}
