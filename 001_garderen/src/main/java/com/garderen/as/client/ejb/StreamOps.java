/*
 * Remote EJB interface that exposes the IStreamOps operations to clients.
 */
package com.garderen.as.client.ejb;

import javax.ejb.EJBObject;

public interface StreamOps
    extends EJBObject, com.garderen.as.client.javabean.IStreamOps
{
}
