/*
 * Iterates the strings decoded from one configured string property. init reads the list text and
 * its delimiter, has WfProcessData.decodeList turn them into an array, and hands that array as a
 * list to the parent, which serves the values in order.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.config.client.common.PropertyMetadata;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * An iterator loop using a delimited string as the list of strings. 
 *
 */
public class WfIteratorString extends WfIteratorList<WfIteratorString.Properties, String>{

    public static class Properties extends WfIteratorList.Properties {

        /**
         * Optional, with no metadata default.
         */
        public static PropertyMetadata LIST = 
            new PropertyMetadata("list", 
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_STRING_LIST_DISPLAYNAME),
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_STRING_LIST_DESCRIPTION),
                    null, PropertyMetadata.Type.OPTIONAL);
        
        /**
         * Defaults to ";" when not set.
         */
        public static PropertyMetadata LIST_DELIMITER = 
            new PropertyMetadata("listDelimiter", 
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_STRING_LIST_DELIMITER_DISPLAYNAME),
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_STRING_LIST_DELIMITER_DESCRIPTION),
                    ";", PropertyMetadata.Type.OPTIONAL);  
        
        private Map<String, PropertyMetadata> metadata = null;
        
        /**
         * Adds list and listDelimiter to the one map shared with the parent levels.
         */
        public Map<String, PropertyMetadata> getMetadata() {
            if (metadata == null) {
                metadata = super.getMetadata();
                metadata.put(LIST.getName(), LIST);
                metadata.put(LIST_DELIMITER.getName(), LIST_DELIMITER);   
            }
            return metadata;
        }
        
        public String getList() {
            return getProperty(LIST);
        }
        
        public String getListDelimiter() {
            return getProperty(LIST_DELIMITER);
        }
        
    }
    
    /**
     * The decoding rules belong to decodeList; whatever array it returns is served as is, so three
     * decoded strings give three next() calls and zero give none.
     */
    public void init(WfIteratorString.Properties props) {
        super.init(props);
        String encodedList = getProperties().getList();
        String listDelimiter = getProperties().getListDelimiter();
        // Arrays.asList wraps the array as a fixed-size list without copying; setList then copies
        // it into its own array.
        List<String> list = Arrays.asList(WfProcessData.decodeList(encodedList, listDelimiter));
        setList(list);
    }

    
}
