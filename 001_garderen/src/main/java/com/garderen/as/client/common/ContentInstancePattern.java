package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;

import java.util.List;

/**
 *    A pattern is an object representation of a set of object id's used to express 
 * multi-object relationships between content items and
 * channels.
 */
public class ContentInstancePattern extends ContentPattern 
{    
   /**
    *    List of content instance ids 
    */
   private ObjectId [] mContentInstanceId = null;
   
   /**
    *    Channel id specified for related content instance search
    */
   private ObjectId mChannelId = null;

 /**
   *    Default constructor
   */
   public ContentInstancePattern()
   {
   }

   /**
   * param ciId id of a content instance
   */
   public ContentInstancePattern(ObjectId ciId)
   {
      // A single id is wrapped in a one-element array, so getContentInstanceId always returns an
      // array.
      if(ciId == null)
         throw new IllegalArgumentException("ciId == null");
      mContentInstanceId = new ObjectId[1];
      mContentInstanceId[0] = ciId;
   }

   /**
   * param ciId ids of content instances
   * param chId is the channel Id
   */
   public ContentInstancePattern(ObjectId [] ciId, ObjectId chId)
   {
      // This form checks only that the array is not null, so an empty array is accepted here. The
      // channel is required, and a null channel fails construction even after the ids are
      // assigned.
      if(ciId == null)
         throw new IllegalArgumentException("ciId == null");
      // The caller's array is stored as it is. Later changes to it show through this pattern.
      mContentInstanceId = ciId;
      if(chId != null)
         mChannelId = chId;
      else
         throw new IllegalArgumentException("chId == null");
   }

   /**
   * param movrArray references to content instances
   * param chId is the channel reference
   */
   public ContentInstancePattern(ManagedObjectVCMRef[] movrArray, ManagedObjectVCMRef chId)
   {
      if(movrArray == null)
         throw new IllegalArgumentException("ciId == null");
      // Each reference is resolved to its id now. A null element throws NullPointerException.
      mContentInstanceId = new ObjectId[movrArray.length];
      for(int i = 0; i < movrArray.length; i++)
          mContentInstanceId[i] = movrArray[i].getObjectId();
      if(chId != null)
         mChannelId = chId.getObjectId();
      else
         throw new IllegalArgumentException("chId == null");
   }


   /**
   * param ciIdArray ids of content instances;
   *  the length of the array is required to be at least 1
   */
   public ContentInstancePattern(ObjectId [] ciIdArray)
   {
      // Unlike the form that takes a channel, this form rejects an empty array as well as null.
      if(ciIdArray == null || ciIdArray.length == 0)
         throw new IllegalArgumentException("ciIdArray == null || ciIdArray.length == 0");

      mContentInstanceId = ciIdArray;
   }


   /**
   * param ciMovr is reference to a content instance
   */
   public ContentInstancePattern(ManagedObjectVCMRef ciMovr)
   {
      if(ciMovr == null)
         throw new IllegalArgumentException("ciMovr == null");
      mContentInstanceId = new ObjectId[1];
      mContentInstanceId[0] = ciMovr.getObjectId();
   }

   /**
   * param movrArray is reference array to a content instances
   */
   public ContentInstancePattern(ManagedObjectVCMRef[] movrArray)
   {
      if(movrArray == null || movrArray.length == 0)
         throw new IllegalArgumentException("movrArray == null || movrArray.length == 0");

      mContentInstanceId = new ObjectId[movrArray.length];
      for(int i = 0; i < movrArray.length; i++)
         mContentInstanceId[i] = movrArray[i].getObjectId();
   }

   /**
   * param movrList is reference list to a content instances
   */
   public ContentInstancePattern(List movrList)
   {
      // Every element must be a ManagedObjectVCMRef; any other element throws ClassCastException
      // when the list is copied.
      if(movrList == null || movrList.size() == 0)
         throw new IllegalArgumentException("movrList == null || movrList.size() == 0");

      mContentInstanceId = new ObjectId[movrList.size()];
      for(int i = 0; i < movrList.size(); i++)
         mContentInstanceId[i] = ((ManagedObjectVCMRef)movrList.get(i)).getObjectId();
   }


   /**
   * output - referenced content instance ids,
   * null if not set
   */
   public ObjectId[] getContentInstanceId()
   {
      // Null only after the no-argument constructor. The internal array is returned, not a copy.
      return mContentInstanceId;
   }

   /**
   * output - referenced channel id,
   * null if not set
   */
   public ObjectId getChannelId()
   {
      // Set only by the constructors that take a channel; null otherwise.
      return mChannelId;
   }
}
