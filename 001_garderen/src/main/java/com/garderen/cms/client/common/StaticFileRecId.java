package com.garderen.cms.client.common;

/**
 * Type-safe identifier of a StaticFileRec object.
 */
public final class StaticFileRecId extends FileRecItemId
{
  /**
   * Constructs a StaticFileRecId.
   * 
   * @param id
   *          The ObjectId containing the id.
   */
  private StaticFileRecId(ObjectId id)
  {
    super(id);
  }

  /**
   * Returns a StaticFileRecId.
   * 
   * @param id
   *          An object with an ID to be cast.
   */
  public static StaticFileRecId getOne(ObjectId id)
  {
    // null gives null, and an existing StaticFileRecId comes back unwrapped. Any other ObjectId is
    // wrapped in a new instance.
    if (id == null)
    {
      return null;
    }
    else if (id instanceof StaticFileRecId)
    {
      return (StaticFileRecId)id;
    }
    else
    {
      return new StaticFileRecId(id);
    }
  }
}
