/*
 * Requester entity adapter combining entity lifecycle with requester persistence.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfRequesterPersistor;

public interface IWfRequesterAdapter extends IWfEntityAdapter,
                                             IWfRequesterPersistor {

}
