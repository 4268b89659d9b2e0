/*
 * Joins the entity adapter contract with the server IWfRole type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfRole;

public interface IWfRoleAdapter extends IWfEntityAdapter, IWfRole
{
}
