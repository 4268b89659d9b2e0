/*
 * Joins the entity adapter contract with the server IWfUser type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfUser;

public interface IWfUserAdapter extends IWfEntityAdapter, IWfUser
{
}
