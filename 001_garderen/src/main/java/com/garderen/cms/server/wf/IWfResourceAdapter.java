/*
 * Shared base for user, group and role adapters.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfResourcePersistor;

public interface IWfResourceAdapter extends IWfEntityAdapter,
                                            IWfResourcePersistor {

}
