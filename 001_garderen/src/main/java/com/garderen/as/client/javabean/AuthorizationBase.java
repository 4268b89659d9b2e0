/*
 * Empty abstract base that makes subclasses serializable, so their objects can be passed by value.
 */
package com.garderen.as.client.javabean;

import java.io.Serializable;

public abstract class AuthorizationBase
    implements Serializable
{
}
