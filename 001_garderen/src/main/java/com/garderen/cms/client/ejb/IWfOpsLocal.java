package com.garderen.cms.client.ejb;

import javax.ejb.Local;

/**
 * The local interface of the WfOps session bean. The interface exports the same
 * methods as the remote interface.
 *
 * @see com.garderen.cms.client.ejb.IWfOps
 */

@Local
public interface IWfOpsLocal extends IWfOps {

}
