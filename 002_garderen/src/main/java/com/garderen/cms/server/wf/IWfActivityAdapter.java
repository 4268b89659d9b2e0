/*
 * Joins the execution-object adapter contract with the server IWfActivity type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfActivity;

public interface IWfActivityAdapter extends IWfExecutionObjectAdapter,
                                            IWfActivity
{
}
