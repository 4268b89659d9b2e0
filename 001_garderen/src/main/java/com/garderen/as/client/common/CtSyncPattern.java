package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

/**
 * A ContentPattern to identify and/or reference a specific set of content items for use as "content"
 * attribute values in a ContentSynchronizer operation request. 
 */
public class CtSyncPattern extends ContentPattern
{
    /**
     * Stays null with the public constructor, meaning every item of the parent ContentType is
     * synchronized.
     */
    private ObjectId[] mContent = null;
    public CtSyncPattern()
    {
    }

    //for internal use only
    CtSyncPattern(PublishedCtItem[] item)
    {
        // item must be non-null; ids keep the order of item.
        mContent = new ObjectId[item.length];
        for (int i = 0; i < item.length; i++)
        {
            mContent[i] = item[i].getId();
        }
    }
    
    /**
     * @return array of content item ids, or null if all ContentItems of parent ContentType are to be synchronized.
     */
    public ObjectId[] getContent()
    {
        return mContent;
    }
}
