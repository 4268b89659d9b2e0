package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.AutonomyContentData;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.io.Serializable;

/**
 * 
 * <p>
 * This class represents the <code>AutonomyContentBase</code> JavaBean.
 * This JavaBean has the <code>AutonomyContentData</code> data class associated with it. 
 * <p>
 * 
 */
public abstract class AutonomyContentBase
    extends UnmanagedObject
    implements Serializable
{
    public AutonomyContentBase()
    {
        // Every instance starts with a new AutonomyContentData, the type that
        // AutonomyContent.getData casts its base data to.
        super( new AutonomyContentData() );
    }
    
}
