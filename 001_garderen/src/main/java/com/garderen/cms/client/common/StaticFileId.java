package com.garderen.cms.client.common;

/**
 * Functional access to an Id of a StaticFile object.
 * @see StaticFile
 */
public final class StaticFileId extends FileItemId
{
  /**
   * Constructs a StaticFileId.
   */
  private StaticFileId(ObjectId id)
  {
      super(id);
  }

  /**
   * Wraps the specified ObjectId as a StaticFileId, returning it unchanged
   * if it already is one, or null if it is null.
   */
  public static StaticFileId getOne(ObjectId id)
  {
      // Returns null for null, and the same object when it already is a StaticFileId, so repeated
      // calls do not wrap it again.
      return (id==null) ? null : (id instanceof StaticFileId) ? (StaticFileId) id : new StaticFileId(id);
  }

}
