/*
 * Remote EJB interface that carries the IWorkflowMgmtOps operations.
 */
package com.garderen.as.client.ejb;

import javax.ejb.EJBObject;

public interface WorkflowMgmtOps
    extends EJBObject, com.garderen.as.client.javabean.IWorkflowMgmtOps
{
}
