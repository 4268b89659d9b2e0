/*
 * Local EJB view of the segment operations, adding no methods.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface ISegmentOpsLocal
  extends ISegmentOps
{}
