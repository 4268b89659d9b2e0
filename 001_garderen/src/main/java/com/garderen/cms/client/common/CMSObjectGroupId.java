/*
 * Typed group id: getOne maps null to null, returns an existing group id unchanged and wraps any
 * other ObjectId.
 */
package com.garderen.cms.client.common;

/**
 * Cms object group id.
 */
public final class CMSObjectGroupId extends CMSObjectId
{

  private CMSObjectGroupId (ObjectId that)
  {
    super (that);
  }

  public static CMSObjectGroupId getOne (ObjectId id)
  {
    return (id == null) ? null : (id instanceof CMSObjectGroupId) ? (CMSObjectGroupId) id : new CMSObjectGroupId (id);
  }
}
