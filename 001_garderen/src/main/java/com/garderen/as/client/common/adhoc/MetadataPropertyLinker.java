/*
 * Resolves the dependencies held in an XML metadata property by passing the property value's
 * string form, together with a stored content type name, to the XMLTransformer obtained from
 * TransformerFactory. The Site subclasses record that name in managesAdHocReference, so it must
 * run before getReferencedManagedObjects or getLinkedManagedObjects, which pass
 * getContentTypeName() straight to the transformer. Both object-type queries always return the
 * immutable empty set.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.XMLTransformer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class MetadataPropertyLinker extends PropertyLinker {

    private static final long serialVersionUID = 6382275711696008006L;

    /**
     * Stays null until a subclass calls setContentTypeName, and the reference methods pass
     * whatever it holds to the transformer.
     */
    private String contentTypeName = null;

    /**
     * getContentTypeVCMRef returns this field directly instead of using PropertyLinker's lookup by
     * name, so the result is null until setContentTypeVCMRef is called.
     */
    private ManagedObjectVCMRef contentTypeVCMRef = null;

    @Override
    public String getContentTypeName() {
        return contentTypeName;
    }

    protected void setContentTypeName(String ctName) {
        contentTypeName = ctName;
    }

    @Override
    public ManagedObjectVCMRef getContentTypeVCMRef() throws ValidationException, ApplicationException {
        return contentTypeVCMRef;
    }

    protected void setContentTypeVCMRef(ManagedObjectVCMRef ctVCMRef) {
        contentTypeVCMRef = ctVCMRef;
    }

    public Set<ManagedObjectVCMRef> getReferencedManagedObjects(Object value) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();

        // A null value gives an empty set without touching the transformer; any other value is
        // handed over as its toString() form, so an XML String passes through unchanged.
        if (value != null) {
            XMLTransformer transformer = (XMLTransformer) TransformerFactory.getTransformerInstance(XMLTransformer.class.getName());
            ret.addAll(transformer.getReferencedManagedObjects(getContentTypeName(), value.toString()));
        }

        return ret;
    }
    
    public Set<ManagedObjectVCMRef> getLinkedManagedObjects(Object value) throws ApplicationException, ValidationException {
        Set<ManagedObjectVCMRef> ret = new HashSet<ManagedObjectVCMRef>();

        if (value != null) {
            XMLTransformer transformer = (XMLTransformer) TransformerFactory.getTransformerInstance(XMLTransformer.class.getName());
            ret.addAll(transformer.getLinkedManagedObjects(getContentTypeName(), value.toString()));
        }

        return ret;
    }

    public Set<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException {
        return Collections.emptySet();
    }
    
    public Set<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException {
        return Collections.emptySet();
    }
}
