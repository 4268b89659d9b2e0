/*
 * Local EJB view of the stream operations, adding nothing.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IStreamOpsLocal
  extends IStreamOps
{}
