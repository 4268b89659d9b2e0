package com.garderen.as.client.common;

/**
 * One recorded change to a tracked property. The original value may itself be null, so
 * hasOriginalValue tells a null value apart from none being set.
 */
public class TrackedChange implements ITrackedChange, java.io.Serializable
{
	private ITrackedProp _property = null;
	
	/**
	 * Never null, because the setter maps null to UNKNOWN.
	 */
	private IChangeContext _changeContext = ChangeContext.UNKNOWN;	

	private Object _originalValue = null;
	
	private boolean _hasOriginalValue = false;
	
	/**
	 * Sets the property that this change represents.
	 * 
	 * @param 	property		the tracked property.
	 */
	 public void setProperty(ITrackedProp property)
	 {
	 	_property = property;
	 }
	 
	/**
	 * Retrieves the property that this change represents.
	 * 
	 * @return	the tracked property.
	 */
	 public ITrackedProp getProperty()
	 {
	 	return _property;
	 }
	
	/**
	 * Sets the context for this change.
	 * @param 	context			the context for this change. Use <code>null</code>,
	 								to set the value to {@link ChangeContext#UNKNOWN}
	 */	
	 public void setChangeContext(IChangeContext context)
	 {
	 	_changeContext = (context == null)
	 		? ChangeContext.UNKNOWN
	 		: context;
	 } 
	 		
	/**
	 * Gets the context for this change.
	 * @return		the context of this change.
	 */	
	 public IChangeContext getChangeContext()
	 {
	 	return _changeContext;
	 }	
	
	/**
	 * Sets the original value of the property and marks it as set.  This value is
	 * typically used to represent the original/pertinent value prior
	 * to an update.
	 * 
	 * @param	originalValue	original value that the property had; may be
	 * 							<code>null</code>.
	 */
	 public void setOriginalValue(Object originalValue)
	 {
	 	_originalValue = originalValue;
	 	_hasOriginalValue = true;
	 }
	
	/**
	 * Gets the original value of the property.  This value is
	 * typically used to represent the original/pertinent value prior
	 * to an update.
	 * 
	 * @return			the original value of the property, or <code>null</code>
	 * 					if none was set.
	 */
	 public Object getOriginalValue()
	 {
	 	return _originalValue;
	 }	
	 
	/**
	 * Gets whether this change has an original value.
	 * 
	 * @return			<code>true</code> if the original value of a property
	 * 					was set; otherwise, <code>false</code>.
	 */
	 public boolean hasOriginalValue()
	 {
	 	return _hasOriginalValue;
	 }
	 
	/**
	 * Clears the original value of the property (marks it as not set).
	 */
	 public void clearOriginalValue()
	 {
	 	// Both fields reset together, keeping getOriginalValue null whenever hasOriginalValue is
	 	// false.
	 	_originalValue = null;
	 	_hasOriginalValue = false;
	 }
	 
	 /**
	  * Prints null both when no original value was set and when it was set to null.
	  */
	 public String toString()
	 {
	 	return "TrackedChange(property=" + getProperty()
	 			+ ", originalValue=" + getOriginalValue()
	 			+ ", context=" + getChangeContext()
	 			+ ")";
	 }
	 
}
