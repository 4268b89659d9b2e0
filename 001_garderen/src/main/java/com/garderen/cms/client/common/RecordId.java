package com.garderen.cms.client.common;

/**
 * An object containing all the information required to uniquely identify 
 * a Record.
 */
public final class RecordId extends RecordItemId
{
   /**
    * creates a RecordId from an ObjectId
    * @param that the ObjectId to copy
    */
   private RecordId(ObjectId that)
   {
      super(that);
   }

   /**
    * Returns a Record identification object. This is simply a cast if the input 
    * is a Record identification object, otherwise a new one of the type is created and returned.
    * @param id the ObjectId to create an instance of RecordId from.
    * @return a Record ID object that uniquely identifies this object.
    */
   public static RecordId getOne(ObjectId id)
   {
      // Null yields null, and an existing RecordId is returned as the same reference. Any other
      // ObjectId is wrapped in a new RecordId, including a plain RecordItemId.
      return (id==null) ? null : (id instanceof RecordId) ? (RecordId)id : new RecordId(id);
   }
}
