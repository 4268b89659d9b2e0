/*
 * Typed group item id: getOne maps null to null, returns an existing group item id unchanged and
 * wraps any other ObjectId in a new instance.
 */
package com.garderen.cms.client.common;

/**
 * Cms object group item id.
 */
public final class CMSObjectGroupItemId extends CMSObjectId
{

  private CMSObjectGroupItemId (ObjectId that)
  {
    super (that);
  }

  public static CMSObjectGroupItemId getOne (ObjectId id)
  {
    return (id == null) ? null : (id instanceof CMSObjectGroupItemId) ? (CMSObjectGroupItemId) id : new CMSObjectGroupItemId (id);
  }
}
