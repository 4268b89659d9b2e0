/*
 * Wraps an ObjectId as a WfPayloadId, passing null through and reusing an instance that already
 * has this type.
 */
package com.garderen.cms.client.common;

public final class WfPayloadId extends CMSObjectId
{
  private WfPayloadId(ObjectId that)
  {
    super(that);
  }

  public static WfPayloadId getOne(ObjectId id)
  {
    return id == null ? null : id instanceof WfPayloadId ? (WfPayloadId)id : new WfPayloadId(id);
  }
}
