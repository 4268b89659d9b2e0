/*
 * Program info entity adapter joining entity lifecycle with the program info persistor contract.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IProgramInfoPersistor;

public interface IProgramInfoAdapter extends IWfEntityAdapter,
                                             IProgramInfoPersistor {

}
