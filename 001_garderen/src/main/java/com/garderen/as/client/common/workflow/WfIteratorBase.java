/*
 * Base for configurable workflow iterators: init stores the properties and checks the required
 * name, then subclasses build their own cursor state and implement hasNext and next, calling
 * assertHasNext before reading an element. The nested Properties adds the required className and
 * name keys to the inherited property metadata. Helpers turn checked failures into runtime
 * exceptions, and custom serialization writes the properties object after the default fields so a
 * deserialized iterator keeps its configuration.
 */
package com.garderen.as.client.common.workflow;

import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class WfIteratorBase <T extends WfIteratorBase.Properties, S> 
        extends AbstractConfigurable<T> implements WfIterator<T, S> {

    private static final long serialVersionUID = -7584180314590554506L;

    public static class Properties extends WfProperties implements WfIterator.Properties {

        public static PropertyMetadata CLASSNAME = 
            new PropertyMetadata("className", 
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_CLASSNAME_DISPLAYNAME),
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_CLASSNAME_DESCRIPTION),
                    null, PropertyMetadata.Type.REQUIRED);
        
        public static PropertyMetadata NAME = 
            new PropertyMetadata("name", 
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_NAME_DISPLAYNAME),
                    WorkflowPropertiesMsg.getMsgObject(WorkflowPropertiesMsg.WFITERATOR_NAME_DESCRIPTION),
                    null, PropertyMetadata.Type.REQUIRED);
        
        private Map<String, PropertyMetadata> metadata = null;
        
        /**
         * Built once on first call: the parent level's map gets the two keys added and is cached;
         * subclass levels add their keys to this same map object, so afterwards this cache holds
         * their keys too.
         */
        public Map<String, PropertyMetadata> getMetadata() {
            if (metadata == null) {
                metadata = super.getMetadata();
                metadata.put(CLASSNAME.getName(), CLASSNAME); 
                metadata.put(NAME.getName(), NAME);
            }
            return metadata;
        }
        
        public String getClassName() {
            return getProperty(CLASSNAME);
        }
        
        public String getName() {
            return getProperty(NAME);
        }
        
    }
    
    
    /**
     * Subclasses call this first so that getProperties() is set before they read from it; the name
     * check passes the key "name" to identify the property.
     */
    public void init(T props) {
        setProperties(props);
        assertNotEmpty(getProperties().getName(), Properties.NAME.getName());
    }
    
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The NoSuchElementException message is the iterator's configured name.
     */
    protected void assertHasNext() {
        if (hasNext()) return;
        throw new NoSuchElementException(getProperties().getName());
    }
    
    /**
     * Returns rather than throws, so callers write throw exception(e); a VgnException keeps its
     * error code and message object and becomes the cause, and any other exception is wrapped as
     * it is.
     */
    protected VgnRuntimeException exception(Exception e) {
        if (e instanceof VgnRuntimeException) return (VgnRuntimeException)e;
        if (e instanceof VgnException) {
            VgnException ve = ((VgnException)e);
            return new VgnRuntimeException(ve.getErrorCode(), ve.getMsgObject(), ve);
        }
        return new VgnRuntimeException(e);
    }
    
    /**
     * Falls back to Object's default form when no name is set.
     */
    public String toString() {
        String name = getProperties().getName(); 
        if (name == null) name = super.toString();
        return name;
    }
    
    // private parent class methods to store state during serialization
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // The properties go out as one extra object after the default fields; readObject must read
        // them back in this same order.
        stream.writeObject(getProperties());
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Unchecked cast: the object written by writeObject is taken to be of type T.
        setProperties((T) stream.readObject());
    }
        
}
