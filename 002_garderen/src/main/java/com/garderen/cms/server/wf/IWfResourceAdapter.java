/*
 * Joins the entity adapter contract with the server IWfResource type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IWfResource;

public interface IWfResourceAdapter extends IWfEntityAdapter, IWfResource
{
}
