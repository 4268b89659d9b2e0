package com.garderen.cms.client.common;

/**
 * An object containing all the information required to uniquely identify a 
 * RecordItem.
 */
public class RecordItemId extends ProjectItemId
{
   /**
    * creates a RecordItemId from an ObjectId
    * @param that the ObjectId to copy
    */
   protected RecordItemId(ObjectId that)
   {
      super(that);
   }

   /**
    * Returns a RecordItemId identification object. This is simply a cast if the input 
    * is a RecordItemId, otherwise a new one of the type is created and returned.
    * @param id the ObjectId to create an instance of RecordItemId from.
    * @return an ID object that uniquely identifies this object.
    */
   public static RecordItemId getOne(ObjectId id)
   {
      // Null yields null, and any RecordItemId, including a RecordId, is returned as the same
      // reference. Any other ObjectId is wrapped in a new RecordItemId.
      return (id==null) ? null : (id instanceof RecordItemId) ? (RecordItemId)id : new RecordItemId(id);
   }
}
