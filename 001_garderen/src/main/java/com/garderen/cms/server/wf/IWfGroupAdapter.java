/*
 * Group adapter, a resource with group persistence.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfGroupPersistor;

public interface IWfGroupAdapter extends IWfResourceAdapter,
                                         IWfGroupPersistor {

}
