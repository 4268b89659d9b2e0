/*
 * Holds the channel ids that a content pattern is limited to, plus a recursive-behavior flag that
 * starts as true. Each argument constructor turns its input (one id, an id array, one or more
 * ManagedObjectVCMRef references, or a list of them) into the single id array that getChannelId
 * returns. Null or empty input throws IllegalArgumentException.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;

import java.util.List;

public class ChannelPattern extends ContentPattern{

    /**
     * Variable stores the channel object identifiers
     */
    private ObjectId[] mChannelId = null;
    private boolean recursiveBehavior = true;
    
    /**
     * Leaves mChannelId null, so getChannelId returns null for a pattern built this way.
     */
    public ChannelPattern(){
    };

    /**
     * Description: Setup a pattern contructor with a channel id
     *
     *
     * @param chObjId the channel id
     */
    public ChannelPattern(ObjectId chObjId){
        if (chObjId == null) {
            throw new IllegalArgumentException("chObjId == null");
        }        
        mChannelId = new ObjectId[] { chObjId };
    }

    /**
     * Description: Setup a pattern constructor with an array of channel ids
     *
     *
     * @param channelIdArray the channel ids
     */
    public ChannelPattern(ObjectId[] channelIdArray) {
        if ((channelIdArray == null) || (channelIdArray.length == 0)) {
            throw new IllegalArgumentException("channelIdArray == null || channelIdArray.length == 0");
        }
        // Keeps the caller's array itself, so later changes to that array show through
        // getChannelId.
        this.mChannelId = channelIdArray;
    }    
    
    public ChannelPattern( ManagedObjectVCMRef channelMovr )
    {
        if ( channelMovr == null )
            throw new IllegalArgumentException( "channelMovr == null" ) ;

        mChannelId = new ObjectId[1];
        mChannelId[0] = channelMovr.getObjectId() ;
    }

/**
 * <code>ChannelPattern</code> constructor comment.
 * @param movrArray com.garderen.as.client.common.ref.ManagedObjectVCMRef[]
 */
public ChannelPattern(ManagedObjectVCMRef[] movrArray) 
{
    if ((movrArray == null) || (movrArray.length == 0))
    {
        throw new IllegalArgumentException("movrArray == null || movrArray.length == 0");
    }

    // Copies the ids one by one; a null element throws NullPointerException partway through.
    mChannelId = new ObjectId[movrArray.length];
    for(int i = 0; i< movrArray.length; i++){
        mChannelId[i] = movrArray[i].getObjectId();
    }
}

/**
 * Every list element must be a ManagedObjectVCMRef; any other type throws ClassCastException in
 * the cast below.
 */
public ChannelPattern( List movrList )
{
if ((movrList == null) || (movrList.size() == 0))
    {
        throw new IllegalArgumentException("movrList == null || movrList.size() == 0");
    }

    mChannelId = new ObjectId[movrList.size()];
    for(int i = 0; i< movrList.size(); i++){
            mChannelId[i] = ((ManagedObjectVCMRef)movrList.get(i)).getObjectId();
        }
    }

 public ObjectId[]  getChannelId(){
     return mChannelId;
 }

public boolean getRecursiveBehavior() {
        return recursiveBehavior ;
    }
    
    public void setRecursiveBehavior(boolean recursive){
       recursiveBehavior = recursive ;
    }
 
}
