/*
 * Common base for process and activity adapters, adding execution-object persistence to entity
 * lifecycle.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfExecutionObjectPersistor;

public interface IWfExecutionObjectAdapter extends IWfEntityAdapter,
                                                   IWfExecutionObjectPersistor {

}
