/*
 * Exposes every ISchedOps method, unchanged, as an EJB local business interface.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface ISchedOpsLocal extends ISchedOps
{
}
