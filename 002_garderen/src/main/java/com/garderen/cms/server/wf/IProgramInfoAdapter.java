/*
 * Joins the entity adapter contract with the server IProgramInfo type.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.common.IProgramInfo;

public interface IProgramInfoAdapter extends IWfEntityAdapter, IProgramInfo
{
}
