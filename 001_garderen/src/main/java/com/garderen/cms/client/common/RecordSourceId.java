/*
 * Wraps a generic ObjectId as a RecordSourceId: getOne returns null for null, returns the same
 * object if it already is one, and otherwise returns a new wrapper.
 */
package com.garderen.cms.client.common;

public final class RecordSourceId extends CMSObjectId
{
   private RecordSourceId(ObjectId that)
   {
      super(that);
   }

   /**
    * Creates an ID object from a generic ObjectId instance.
    */
   public static RecordSourceId getOne(ObjectId id)
   {
      return id == null ? null
                        : ((id instanceof RecordSourceId) ? (RecordSourceId) id
                                                          : new RecordSourceId(id));
   }
}
