package com.garderen.as.client.common.workflow;

import com.garderen.config.client.common.IConfigurable;
import com.garderen.config.client.common.IConfigurableProperties;

import java.io.Serializable;
import java.util.Iterator;

/*
 * Unless properties are set to transient, implementors of this interface need to be Serializable.
 */
public interface WfIterator<T extends WfIterator.Properties, S> extends IConfigurable<T>, Iterator<S>, Serializable {
    
    /**
     * Initializes the workflow iterator from the given properties.
     */
    void init(T props);
    
    /**
     * Configuration shared by every iterator. WfIteratorBase.init rejects an empty name.
     */
    public interface Properties extends IConfigurableProperties {
        
        String getClassName(); 
        
        String getName();
        
    }
	
}
