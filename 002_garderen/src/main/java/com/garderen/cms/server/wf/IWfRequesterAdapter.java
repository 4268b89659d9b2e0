/*
 * Joins the entity adapter contract with the server IWfRequester type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfRequester;

public interface IWfRequesterAdapter extends IWfEntityAdapter, IWfRequester
{
}
