/*
 * Activity adapter, an execution object with activity persistence.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfActivityPersistor;

public interface IWfActivityAdapter extends IWfExecutionObjectAdapter,
                                            IWfActivityPersistor {

}
