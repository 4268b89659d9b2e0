/*
 * Joins the entity adapter contract with IWfExecutionObject; the activity and process adapters
 * extend it.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfExecutionObject;

public interface IWfExecutionObjectAdapter extends IWfEntityAdapter,
                                                   IWfExecutionObject
{
}
