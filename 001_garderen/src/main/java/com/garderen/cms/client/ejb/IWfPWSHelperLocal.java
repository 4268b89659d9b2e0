/*
 * Local EJB business view of the PWS helper; adds nothing to IWfPWSHelper.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Local;

/**
 * Lets callers in the same application use the bean without remote calls.
 */
@Local
public interface IWfPWSHelperLocal extends IWfPWSHelper {
}
