/*
 * Exposes every IReferenceQueryOps method, unchanged, as an EJB local business interface.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface IReferenceQueryOpsLocal extends IReferenceQueryOps
{
}
