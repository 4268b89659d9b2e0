package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;

import java.util.ArrayList;

/**
 * A content item added to an association with a pattern of type random.
 */
public class  RandomPattern 
extends     ContentPattern
{

  /*==========================
   *  member variables 
   *==========================
   */

  private ObjectId[] mContent = null;

  /**
   * The constructor that creates an empty RandomPattern object.
   */
  public RandomPattern() 
  {
  }
  
  /**
   * Every element must be a ManagedObjectVCMRef or the cast throws ClassCastException. An empty
   * list gives a zero-length array.
   */
  public RandomPattern(ArrayList movrList) {
    mContent = new ObjectId[movrList.size()];
    for(int i=0; i<movrList.size(); i++){
      mContent[i] = ((ManagedObjectVCMRef)movrList.get(i)).getObjectId();
    }
  }
  
  public RandomPattern(ManagedObjectVCMRef movr) {
    mContent = new ObjectId[1];
    mContent[0] = movr.getObjectId();
  }

  /**
   * @return An array of ObjectId's of the content items in 
   * the pattern.
   */
  public ObjectId[] getContent()
  {
    // Returns the internal array itself, or null when built with the no-argument constructor.
    return mContent;
  }

}
