/*
 * Integer iterator driven by the min and max properties: init copies them into the counter and max
 * fields, hasNext compares the two, and next returns the counter and then advances it by one. Both
 * fields are ordinary serializable ints, so a serialized iterator resumes from its current
 * position.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.config.client.common.PropertyMetadata;

import java.util.Map;

/*
 * A sample "Counter" iterator showing how to use the WfIteratorBase abstract class.
 * A counter takes a minimum number (default 0) and a maximum number
 * (default Integer.MAX_VALUE) and iterates from the minimum up to, but
 * excluding, the maximum.
 */

public class WfIteratorCounter extends WfIteratorBase<WfIteratorCounter.Properties, Integer> {
    
    public static class Properties extends WfIteratorBase.Properties {
        
        /**
         * The metadata default "0" applies when min is not set.
         */
        public static PropertyMetadata MIN = 
            new PropertyMetadata("min", 
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_COUNTER_MIN_DISPLAYNAME),
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_COUNTER_MIN_DESCRIPTION),
                    "0", PropertyMetadata.Type.OPTIONAL);
        
        /**
         * The default is Integer.MAX_VALUE written as a string.
         */
        public static PropertyMetadata MAX = 
            new PropertyMetadata("max", 
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_COUNTER_MAX_DISPLAYNAME),
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_COUNTER_MAX_DESCRIPTION),
                    Integer.toString(Integer.MAX_VALUE), PropertyMetadata.Type.OPTIONAL);
        
        private Map<String, PropertyMetadata> metadata = null;
        
        /**
         * Same lazy, shared-map pattern as the parent Properties, adding min and max.
         */
        public Map<String, PropertyMetadata> getMetadata() {
            if (metadata == null) {
                metadata = super.getMetadata();
                metadata.put(MIN.getName(), MIN);
                metadata.put(MAX.getName(), MAX);
            }
            return metadata;
        }
        
        public int getMin() {
            return getIntProperty(MIN);
        }
        
        public int getMax() {
            return getIntProperty(MAX);
        }
        
    }
    
    /**
     * super.init must set the properties before min and max are read; with min 2 and max 5 the
     * iterator yields 2, 3, 4, and with min >= max it yields nothing.
     */
    public void init(WfIteratorCounter.Properties props) {
        super.init(props);
        setCounter(getProperties().getMin());
        setMax(getProperties().getMax());
    }

    private int max;

    protected void setMax( int max ) {
        this.max = max;
    }

    
    public int getMax() {
        return max;
    }

    private int counter = 0;

    protected void setCounter(int counter) {
        this.counter = counter;
    }

    public int getCounter() {
        return counter;
    }
    
    /**
     * With max at Integer.MAX_VALUE the last value returned is MAX_VALUE - 1; the counter then
     * equals max, so hasNext is false and the increment never overflows.
     */
    public Integer next() {
        assertHasNext();
        Integer element = getCounter(); 
        setCounter(element.intValue()+1);
        return element;
    }

    public boolean hasNext() {
        return (getCounter() < getMax());
    }

}
