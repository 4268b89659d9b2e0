/*
 * Remote EJB interface that carries the IWfGatewayOps operations.
 */
package com.garderen.as.client.ejb;

import javax.ejb.EJBObject;

public interface WfGatewayOps
    extends EJBObject, com.garderen.as.client.javabean.IWfGatewayOps
{
}
