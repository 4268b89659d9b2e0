/*
 * Marks PWS entity adapters as workflow execution objects, adding no behaviour.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.server.wf.IWfExecutionObjectAdapter;

public abstract class PWSWfExecutionObjectAdapter extends PWSWfEntityAdapter implements IWfExecutionObjectAdapter
{

}
