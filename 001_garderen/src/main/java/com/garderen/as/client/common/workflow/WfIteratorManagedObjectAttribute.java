/*
 * Iterates the attribute data references of one managed object. init reads the object's id and a
 * filter class name from the properties, loads the object, asks it for the attribute references
 * the filter accepts, and hands that list to the array-backed parent, which serves them in order.
 * Any failure during loading surfaces from init as a VgnRuntimeException.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.as.client.common.AcceptableAttribute;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AttributeDataRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.config.client.common.PropertyMetadata;

import java.util.List;
import java.util.Map;

public class WfIteratorManagedObjectAttribute 
        extends WfIteratorList<WfIteratorManagedObjectAttribute.Properties, AttributeDataRef>{
    
    // metadata of the managed object id and the attribute filter class name
    public static class Properties extends WfIteratorList.Properties {

        /**
         * Required; its value is read as a GUID property whose id builds the managed object
         * reference.
         */
        public static PropertyMetadata ID = new PropertyMetadata("id", 
                WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_ID_DISPLAYNAME), 
                WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_ID_DESCRIPTION), 
                null, PropertyMetadata.Type.REQUIRED);
        
        /**
         * Optional; defaults to the fully qualified name of AcceptableAttribute itself.
         */
        public static PropertyMetadata FILTER_CLASSNAME = new PropertyMetadata("filterClassName", 
                WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_FILTER_CLASSNAME_DISPLAYNAME), 
                WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_MANAGED_OBJECT_ATTRIBUTE_FILTER_CLASSNAME_DESCRIPTION), 
                AcceptableAttribute.class.getName(), PropertyMetadata.Type.OPTIONAL);
        
        private Map<String, PropertyMetadata> metadata = null;
        
        /**
         * Adds id and filterClassName to the one map shared with the parent levels.
         */
        public Map<String, PropertyMetadata> getMetadata() {
            if (metadata == null) {
                metadata = super.getMetadata();
                metadata.put(ID.getName(), ID); 
                metadata.put(FILTER_CLASSNAME.getName(), FILTER_CLASSNAME); 
            }
            return metadata;
        }
        
        /**
         * Creates a new reference on each call from the GUID's id string.
         */
        public ManagedObjectVCMRef getId() {
            return new ManagedObjectVCMRef( getGuidProperty(ID).getId());
        }
        
        public String getFilterClassName() {
            return getProperty(FILTER_CLASSNAME);
        }
        
    }
    
    // loads the filtered attribute data refs of the managed object as the list
    public void init(WfIteratorManagedObjectAttribute.Properties props) {
        // Must run first so the properties are set before getId and getFilterClassName read them.
        super.init(props);
        try {
            ManagedObjectVCMRef movRef = getProperties().getId();
            // Retrieved with the immutable full-relation request parameters supplied by
            // RequestParameters.
            ManagedObject mo = movRef.retrieveManagedObject(RequestParameters.getImmutableInstanceFullRelation());
            List<AttributeDataRef> list = mo.getAttributeDataRefs(getFilter());
            // When the object has no matching attributes, setList stores null and hasNext is false
            // from the start.
            setList(list);
        } catch (Exception e) {
            // exception() keeps a VgnException's error code and message when wrapping.
            throw exception(e);
        }
    }
    
    
    /**
     * The named class is instantiated through PluggableInterfaceFactory as an AcceptableAttribute;
     * any exception from this reaches init, which wraps it.
     */
    protected AcceptableAttribute getFilter() throws Exception {
        return PluggableInterfaceFactory.newInstance(
                getProperties().getFilterClassName(), AcceptableAttribute.class);
    }
    
    
}
