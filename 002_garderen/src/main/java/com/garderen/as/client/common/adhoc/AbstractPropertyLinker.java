package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class implements the ILinker interface and provides some common code for classes that
 * implement ILinkers for properties of ManagedObjects.
 */
public abstract class AbstractPropertyLinker implements ILinker, Serializable
{
	private static final long serialVersionUID = -3505374766414088527L;
	private static ContextLogger log = LoggingManager.getContextLogger(AbstractPropertyLinker.class.getName());
    
    /**
     * Constructor.
     */
    protected AbstractPropertyLinker()
    {
    }
    
    ////////
    // Name of the property as defined by this Linker.
    private String propertyName = null;
    public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	///////////////

	/** 
     * A list of all of the Class objects that are supported
     * property owners for the linker.
     * @return the classes whose instances this linker is defined for
     */
	public abstract List<Class> isDefinedForInstancesOf();
	/** 
	 * Checks to see if this Linker supports ManagedObjects of the specified class.
	 * 
	 */
	private boolean isDefinedFor(ManagedObject mo) {
    	// Class.isInstance matches subclasses too. A null mo never matches, and an empty list from
    	// isDefinedForInstancesOf matches nothing. The list is requested again on every call.
    	boolean ret = false;
    	for(Class c : isDefinedForInstancesOf())
    	{
    		if(c.isInstance(mo))
    		{
    			ret = true;
    			break;
    		}
    	}
		return ret;
	}
	
    /**
     * Generates a value for the property on the specified instance.
     * <br><br>
     * Note: getPropertyValue should not have side effects on the mo instance.
     * The object is meant to be used just for read-only purposes by the {@link ILinker}.
     * If an {@link ILinker} implementation needs to hold state, it should do so on its own 
     * and not update the mo instance.
     * 
     * @param mo is the ManagedObject the property value is being retrieved for
     * @return the property value in the ManagedObject, or null if this linker
     * is not defined for the instance.
     * Note: this might not return the same value retrieved using the associated 
     * property definition's getValue method
     */
	public final Object getPropertyValue(ManagedObject mo) {
    	// Null is returned both for an unsupported instance and when getValue yields null, so
    	// callers cannot tell the two apart.
    	Object ret = null;
    	if(isDefinedFor(mo)) {
    		ret = getValue(mo);
    	}
		return ret;
	}

	/**
	 * Generates a value for the property on the specified instance.
	 * The specified instance is of an appropriate type based on the supported list 
	 * returned by {@link #isDefinedForInstancesOf}.
	 * <br><br>
	 * Note: getPropertyValue should not have side effects on the mo instance.
	 * The object is meant to be used just for read-only purposes by the {@link ILinker}.
	 * If an {@link ILinker} implementation needs to hold state, it should do so on its own 
	 * and not update the mo instance.
	 * 
	 * @param mo is the ManagedObject the property value is being retrieved for
     * @return the property value in the ManagedObject (suitable for automated processing)
     * Note: this might not return the same value retrieved using the associated 
     * property definition's getValue method
	 */
	protected abstract Object getValue(ManagedObject mo);
    
	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
	 * @param mo The Managed Object interface of which this linker is a part
	 * @throws ApplicationException  if a problem occurs while processing
	 * @throws ValidationException 
	 */
	public boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException {
		// The hook is only consulted when isDefinedFor is false. With the default hook below, this
		// method always returns true.
		return isDefinedFor(mo) || managesAdHocReferenceForProperty(mo);
	}
	protected boolean managesAdHocReferenceForProperty(ManagedObject mo) throws ApplicationException, ValidationException {
		//default behavior: If this is called (after isDefinedFor fails) we always 
		//want to manage this adhoc reference
		return true;
	}
	
	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
	 * @param mo The Managed Object interface of which this linker is a part
	 * @throws ApplicationException  if a problem occurs while processing
	 * @throws ValidationException 
	 */
	public final List<ManagedObjectVCMRef> getReferencedManagedObjects(ManagedObject mo, Object value) throws ApplicationException, ValidationException
	{
		// A null value or an unsupported instance gives a new empty list, never null, and the
		// subclass hook is not called.
		if((value != null) && isDefinedFor(mo)) {
			return getReferencedManagedObjectsForProperty(mo, value);
		}
		else {
			return new ArrayList<ManagedObjectVCMRef>();
		}
	}
	protected abstract List<ManagedObjectVCMRef> getReferencedManagedObjectsForProperty(ManagedObject mo, Object value) throws ApplicationException, ValidationException;

	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
	 * Always returns an empty list.
	 * @param mo The Managed Object interface of which this linker is a part
	 * @throws ApplicationException  if a problem occurs while processing
	 * @throws ValidationException 
	 */	
	public final List<ManagedObjectVCMRef> getLinkedManagedObjects(ManagedObject mo, Object value) throws ApplicationException, ValidationException
	{		
		return new ArrayList<ManagedObjectVCMRef>();
	}	
	protected abstract List<ManagedObjectVCMRef> getLinkedManagedObjectsForProperty(ManagedObject mo, Object value) throws ApplicationException, ValidationException;
	
	/**
	 * Method is in the ILinker interface. See the interface javadoc for details.
     * @return null since it doesn't make sense to say all the types that might be referenced by the specified property, hence will always return null.
     * @throws ApplicationException 
     * @throws ValidationException 
     */
	public List<ManagedObjectVCMRef> getReferencedObjectTypes() throws ApplicationException, ValidationException
	{
		// Callers must handle null here, unlike the list-returning methods above, which return an
		// empty list.
		return null;
	}
    /**
     * Method is in the ILinker interface. See the interface javadoc for details.
     * @return null since it doesn't make sense to say all the types that might be linked by the specified property, hence will always return null.
     * @throws ApplicationException 
     * @throws ValidationException 
     */
	public List<ManagedObjectVCMRef> getLinkedObjectTypes() throws ApplicationException, ValidationException
	{
		return null;
	}
}
