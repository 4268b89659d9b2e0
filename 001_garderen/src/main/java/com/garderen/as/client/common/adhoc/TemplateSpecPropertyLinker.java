/*
 * Reports a single content type, found by the name in CONTENT_TYPE_NAME, as the dependency of a
 * Site's template spec, without parsing the spec value itself. It does not store the content type
 * name: it relies on PropertyLinker's getContentTypeVCMRef, which looks the name up through
 * ObjectType.findByName and accepts only a ContentType. managesAdHocReference returns false for
 * every object passed in.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TemplateSpecPropertyLinker extends PropertyLinker {

    public static final String CONTENT_TYPE_NAME = "VgnSiteCloneDefaults";
    
    public static final String PROPERTY_NAME = "templateSpec";

    private static final long serialVersionUID = -3402917825685166828L;

    @Override
    public String getPropertyName() {
        return PROPERTY_NAME;
    }
    
    @Override
    public String getContentTypeName() {
        return CONTENT_TYPE_NAME;
    }
    
    /**
     * Returns false for any input, Site or not, without inspecting it.
     */
    public boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException {
        return false;
    }

    @Override
    public Object getPropertyValue(ManagedObject mo) {
        Object ret = null;
        
        // Any object that is not a Site gives null.
        if (Site.class.isInstance(mo)) {
            ret = ((Site)mo).getData().getTemplateSpec();           
        }
        return ret;
    }
    
    @Override
    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(Object value) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
        
        // The value argument is ignored; the set holds the content type ref, or nothing when no
        // ContentType carries that name.
        ManagedObjectVCMRef moVCMRef = getContentTypeVCMRef();
        if (moVCMRef != null) {
            ret.add(moVCMRef);            
        }
       
        return ret;
    }
    
    @Override
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(Object value) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();
        
        // Identical to the referenced case, so both queries always return the same content.
        ManagedObjectVCMRef moVCMRef = getContentTypeVCMRef();
        if (moVCMRef != null) {
            ret.add(moVCMRef);            
        }
       
        return ret;
    }

    /**
     * The template spec contributes no object types, so both type queries return an empty set.
     */
    @Override
    public Set<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException {
        return Collections.<ManagedObjectVCMRef> emptySet();
    }

    @Override
    public Set<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException {
        return Collections.<ManagedObjectVCMRef> emptySet();
    }

}
