package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

/**
 * This abstract class can be sub-classed to provide dependency link information for a property on a ManagedObject. The
 * key method of this class is {@link #getPropertyValue(ManagedObject)} which will get the value of the property for
 * which a dependency relationship needs to be established. It is this object that is passed to either
 * {@link ILinker#getReferencedManagedObjects} or {@link ILinker#getLinkedManagedObjects}
 * 
 * The ad hoc reference name returned by this class is the property name prefixed with
 * <code>dp_</code>.
 * 
 */
public abstract class PropertyLinker implements ILinker, Serializable {
    
    private static final long serialVersionUID = -3505374766414088527L;

    private static ContextLogger log = LoggingManager.getContextLogger(PropertyLinker.class.getName());

    /**
     * Prefix of every default ad hoc reference name. For example, "siteMetadata" gives
     * "dp_siteMetadata".
     */
    public static final String ADHOC_DP_REFERENCE_NAME_PREFIX = "dp_";
    
    /**
     * Returns the name of the content type where this XML property is stored.
     * @return String The name of the content type for this metadata.
     */
    public abstract String getContentTypeName();
    
    /**
     * Returns the VCM ref of the content type where this XML property is stored.
     * @return ManagedObjectVCMRef The vcmRef of the ContentType for this metadata.
     */
    public ManagedObjectVCMRef getContentTypeVCMRef() throws ValidationException, ApplicationException {
        // Null when the name is null, unknown, or names a non-content object type. Callers must
        // check for null before adding the result to a set.
        ManagedObjectVCMRef ret = null;
        
        // Load the content type based on the name. If the content type is found,
        // return its VCM ref; otherwise return null.
        String ctName = getContentTypeName();
        
        if(ctName != null){
            ObjectType ot = ObjectType.findByName(ctName);
            
            // isInstance is false for null, so an unknown name also returns null here.
            if(ContentType.class.isInstance(ot)){
                ret = ot.getContentManagementId();
            }
        }
        return ret;
    }

    /**
     * Used to determine if this property linker manages the ad hoc reference of the ManagedObject being passed in. This
     * is necessary because some properties may exist on the ManagedObject being passed in, others may not. In the case
     * where the property does not exist, this method should return false.
     * 
     * @param mo
     *            The managed object in question that will be passed to either
     *            {@link ILinker#getReferencedManagedObjects}or {@link ILinker#getLinkedManagedObjects}
     * @return boolean True if this property linker is valid for the ManagedObject passed in.
     */
    public abstract boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException;

    /**
     * Simple implementation which prefixes the property name with {@link #ADHOC_DP_REFERENCE_NAME_PREFIX}. It is
     * expected that extending classes will override if necessary.
     * 
     * @param mo
     *            The ManagedObject in question
     * @return String The base name for the ad hoc reference that this linker manages.
     */
    public String getAdHocReferenceName(ManagedObject mo) {
        // Changing getPropertyName or the prefix changes the key under which this reference is
        // stored and matched.
        return ADHOC_DP_REFERENCE_NAME_PREFIX + getPropertyName();
    }
    
    /**
     * Must be constant for a subclass, because it forms the ad hoc reference name.
     */
    public abstract String getPropertyName();

    /**
     * Implement in extending classes to extract the property value from the managed object being passed in.
     * 
     * @param mo
     *            The ManagedObject in question
     * @return Object The value of the property that this linker manages.
     */
    public abstract Object getPropertyValue(ManagedObject mo) throws ValidationException, ApplicationException;
}
