/*
 * Links a ContentType's wrapper spec to the content type named by CONTENT_TYPE_NAME.
 * managesAdHocReference accepts any ContentType, and getPropertyValue reads the wrapper spec
 * string. The referenced and linked queries return the same set: it holds that content type's ref
 * when the value is a String and the name lookup in PropertyLinker finds a ContentType.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class WrapperSpecPropertyLinker extends PropertyLinker {

    private static final long serialVersionUID = 7684062270483891663L;

    public static final String CONTENT_TYPE_NAME = "VgnWrapperSettings";
    
    /**
     * The inherited getAdHocReferenceName turns this into "dp_wrapperSpec".
     */
    public static final String PROPERTY_NAME = "wrapperSpec";

    public String getPropertyName() {
        return PROPERTY_NAME;
    }

    @Override
    public String getContentTypeName() {
        return CONTENT_TYPE_NAME;
    }
  
    @Override
    public boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException {
        // Also false for null, since isInstance(null) is false.
        return ContentType.class.isInstance(mo);
    }

    public Object getPropertyValue(ManagedObject mo) {
        String ret = null;
        
        if (ContentType.class.isInstance(mo)) {
            ContentType ct = (ContentType)mo;
            ret = ct.getData().getWrapperSpec();
        }
        
        return ret;
    }
        
    /**
     * Delegates so that referenced and linked objects are always the same set.
     */
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(Object object) throws ApplicationException, ValidationException {
        return getLinkedManagedObjects(object);
    }
        
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(Object object) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
        
        // A null wrapper spec, or a value from a non-ContentType, fails this check and gives an
        // empty set; the spec's text is never parsed.
        if (String.class.isInstance(object)) {
            ManagedObjectVCMRef moVCMRef = getContentTypeVCMRef();
            if (moVCMRef != null) {
                ret.add(moVCMRef);
            }
        }
        
        return ret;
    }

    /**
     * Wrapper specs contribute no object types, so both type queries return an empty set.
     */
    public Set<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException {
        return Collections.<ManagedObjectVCMRef> emptySet();
    }

    public Set<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException {
        return Collections.<ManagedObjectVCMRef> emptySet();
    }
}
