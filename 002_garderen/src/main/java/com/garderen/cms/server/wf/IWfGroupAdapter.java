/*
 * Joins the entity adapter contract with the server IWfGroup type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfGroup;

public interface IWfGroupAdapter extends IWfEntityAdapter, IWfGroup
{
}
