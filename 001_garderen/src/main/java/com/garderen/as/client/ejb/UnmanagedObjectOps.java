/*
 * Remote EJB interface that carries the IUnmanagedObjectOps operations.
 */
package com.garderen.as.client.ejb;

import javax.ejb.EJBObject;

public interface UnmanagedObjectOps
    extends EJBObject, com.garderen.as.client.javabean.IUnmanagedObjectOps
{
}
