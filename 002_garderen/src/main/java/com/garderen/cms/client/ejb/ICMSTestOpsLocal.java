/*
 * Marks the test operations as a local EJB business interface.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

@Local
public interface ICMSTestOpsLocal extends ICMSTestOps
{
}
