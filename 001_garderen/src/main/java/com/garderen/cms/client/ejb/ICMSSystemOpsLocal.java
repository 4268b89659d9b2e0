/*
 * Exposes the ICMSSystemOps operations as the EJB local business interface.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

public @Local interface ICMSSystemOpsLocal extends ICMSSystemOps{}
