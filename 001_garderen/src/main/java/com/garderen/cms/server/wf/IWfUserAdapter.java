/*
 * User adapter, a resource with user persistence.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfUserPersistor;

public interface IWfUserAdapter extends IWfResourceAdapter,
                                        IWfUserPersistor {

}
