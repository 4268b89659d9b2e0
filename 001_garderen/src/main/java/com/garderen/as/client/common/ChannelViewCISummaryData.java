package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Summary data for content item from a channel view operation.  
 */
 
public final class ChannelViewCISummaryData implements Serializable 
{

    private String contentMgmtId;

    private String objectTypeId;


    /**
    * Constructor for the ChannelViewCISummaryData class.
    *
    */
    public ChannelViewCISummaryData(String contentMgmtId, String typeId)
    {
        this.contentMgmtId = contentMgmtId;
        this.objectTypeId = typeId;
    }

    /**
    * Gets the contentMgmtId property.
    * <p>Description: The content item unique id.
    */
    public final String getContentMgmtId()
    {
        return(contentMgmtId);
    }

    /**
    * Gets the objectTypeId property.
    * <p>Description: The content item's object type id.
    */
     public final String getObjectTypeId()
     {
         return(objectTypeId);
     }

}
