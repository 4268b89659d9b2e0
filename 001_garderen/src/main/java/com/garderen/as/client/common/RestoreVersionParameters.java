package com.garderen.as.client.common;

import java.io.Serializable;

/**
* Common parameters for a restore version to control what is restored.
*/
public class RestoreVersionParameters implements Serializable
{
    /**
     * Package-private and false by default, so channel associations are not restored unless set.
     * Unlike RequestParameters, this class has no immutability guard.
     */
    boolean _restoreChannelAssociations = false;

    /**
     * Sets whether or not channel associations should be restored for the version object.
     * @param restoreChannelAssociations True will restore channel associations of the 
     * previous version object when the restore version method executes.
     */
    public void setRestoreChannelAssociations(boolean restoreChannelAssociations) 
    {
        _restoreChannelAssociations = restoreChannelAssociations;
    }

    /**
     * The state of restore channel associations attribute.
     * @return True indicates the restore channel associations attribute is set, and channel associations
     * will be restored when the restore version method executes.
     */
    public boolean getRestoreChannelAssociations() 
    {
        return _restoreChannelAssociations;
    }
}
