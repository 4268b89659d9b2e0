package com.garderen.cms.client.common;

/**
 * The CMSObjectId class represents the id of a CMSObject.
 *
 */
public class CMSObjectId extends ObjectId
{
  protected CMSObjectId(ObjectId that)
  {
    super(that);
  }
  public static CMSObjectId getOne(ObjectId id)
  {
      // Null gives null, and an object that is already a CMSObjectId is returned as is rather than
      // wrapped. Any other ObjectId is wrapped in a new CMSObjectId.
      return (id == null) ? null :
          ((id instanceof CMSObjectId) ? (CMSObjectId) id :
              new CMSObjectId(id));
  }
}
