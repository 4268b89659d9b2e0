package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Arrays;

/**
 * An attribute value within an ApplicationObjectData...  The value
 * for numeric datatypes should be one of java.lang.Long, java.lang.Double,
 * or java.lang.BigDecimal.
 */
@SuppressWarnings("serial")
public class AttributeData extends ApplicationObjectData implements Cloneable, Serializable {

  /**
   * The value of the attribute.  This value may be null.
   */
  private Object value;
  /**
   * Not serialized: after deserialization this is null and getAttributeDefinition reloads it from
   * objectTypeRef by attrDefId. The id, name and data type below are kept as separate copies that
   * survive the trip.
   */
  private transient AttributeDefinitionData attrDef;
  private AppObjectId attrDefId;
  private String attrDefName;
  private DataType attrDefDataType;
  private AttributeData referencedAttributeData;
  private ObjectTypeRef objectTypeRef;
  
  /**
   * Constructor.
   *
   * @param theAttrDef Attribute definition for the attribute.
   * @param value Value of the attribute.  May be null.
   * @param objectTypeRef ID of the ObjectType which owns this AttributeData.
   *
   */
  public AttributeData(AttributeDefinitionData theAttrDef, Object value, ObjectTypeRef objectTypeRef) throws ApplicationException {
    initialize(theAttrDef, value, objectTypeRef);
  }
  
  /**
   * Constructor.
   *
   * @param theAttrDefId ID of the AttributeDefinition for this AttributeData.
   * @param value Value of the attribute.  May be null.
   * @param objectTypeRef ID of the ObjectType which owns this AttributeData.
   *
   */
  public AttributeData(AppObjectId theAttrDefId, Object value, ObjectTypeRef objectTypeRef) {
    // Lookup failures leave def null, and any ApplicationException from initialize is dropped, so
    // this constructor never throws. Fields assigned before such a failure keep their values.
    AttributeDefinitionData def = null;
    try {
  	  if (theAttrDefId != null && objectTypeRef != null) {
  		  ObjectType ot = null;
  		  try { ot = objectTypeRef.getObjectType(); } catch (ApplicationException e) {}
  		  if (ot != null) {
  		      def = ot.getData().getAttributeDefinition(theAttrDefId);
  		  }
  	  }
  	  
  	  initialize(def, value, objectTypeRef);
    }
    catch (ApplicationException e) {
    }
  }

  /**
   * Order matters. The definition is stored first. The owning type is then taken from its nearest
   * ObjectTypeData ancestor. Next, an unstored definition is swapped for the stored one by name.
   * Only then is the value checked or set. Change tracking is cleared last so that building the
   * object is not recorded as an edit.
   */
  private void initialize(AttributeDefinitionData definition, Object newValue, ObjectTypeRef typeRef) throws ApplicationException {
  	  
	  this.attrDef = definition;
	  this.objectTypeRef = typeRef;
	  
	  if (this.attrDef != null) {
		  this.attrDefName = this.attrDef.getName();
		  this.attrDefDataType = this.attrDef.getDataType();
		  ApplicationObjectData parentData = this.attrDef.getParentData();
	  	  // Walks up until an ObjectTypeData is found; ends at null when the definition has no
	  	  // such ancestor.
	  	  while (parentData != null && !ObjectTypeData.class.isInstance(parentData)) {
	  		  parentData = parentData.getParentData();
	  	  }
	  	  if (parentData != null) {
	  		  AppObjectId otAoid = parentData.getId();
	  		  if (otAoid != null) {
	  			  String otId = otAoid.getId();
	  		      // The ancestor's id wins over the passed reference whenever they differ.
	  		      if (objectTypeRef == null || !otId.equals(objectTypeRef.getId()))
	  			      this.objectTypeRef = AsObjectType.asObjectTypeRef(otId);
	  		  }
	  		  else if (objectTypeRef == null) {
	  			  // Only reached when the ancestor has no id and no reference was given; a failed
	  			  // lookup by name leaves objectTypeRef null.
	  			  try {
	  				  ObjectType ot = ObjectType.findByName(((ObjectTypeData)parentData).getName());
	  				  this.objectTypeRef = AsObjectType.asObjectTypeRef(ot.getId().getId());
	  				  this.objectTypeRef.setCachedObject(ot);
	  			  }
	  			  catch (ValidationException ve) {
	  				  // do nothing
	  			  }
	  			  catch (RemoteException re) {
	  				  // do nothing
	  			  }
	  		  }
	  	  }
		  this.attrDefId = this.attrDef.getId();
		  // A missing or invalid id means the definition has not been stored, so the type's
		  // definition of the same name replaces it. If none is found, attrDef becomes null while
		  // attrDefName and attrDefDataType keep the values read from the original.
		  if ((this.attrDefId == null || !this.attrDefId.isValid()) && objectTypeRef != null) {
	          ObjectType ot = objectTypeRef.getObjectType();
	          if (ot != null) {
	        	  this.attrDef = ot.getData().getAttributeDefinition(this.attrDef.getName());
	        	  if (this.attrDef != null) {
	        		  this.attrDefId = this.attrDef.getId();
	        	  }
	          }
		  }
	  }

	  // An AttributeData value is checked against the name of the definition this attribute refers
	  // to and kept as the referenced attribute; it is not assigned to value here.
	  if (newValue != null && newValue instanceof AttributeData) {
		  AttributeData refAttributeData = (AttributeData) newValue;

		  if (this.attrDef != null && this.attrDef.hasNullReferencedAttrDef()) {
			  MsgObject mo = ClientCommonMsg.getMsgObject("68", this.attrDef.getName());
			  throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		  }

		  AttributeDefinitionData refAttrDef = refAttributeData.getAttributeDefinition();
		  // With no definition on either side, both names are the empty string and the check
		  // passes. A null referenced name on this definition never matches.
		  String refAttrDefName = refAttrDef != null ? refAttrDef.getName() : "";
		  String trueRefAttrDefName = this.attrDef != null ? this.attrDef.getReferencedAttributeDefinition() : "";

		  if (!refAttrDefName.equals(trueRefAttrDefName)) {
			  MsgObject mo = ClientCommonMsg.getMsgObject("67", refAttrDefName, trueRefAttrDefName);
			  throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		  }
		  this.setReferencedAttributeData(refAttributeData);
	  }
  	  else {
  		this.setValue(newValue);
  	  }
  	 
  	  this.clearChanges();
  }
  
  /**
   * Return the value of this AttributeData.
   *
   * @return The attribute value, or null if no value has been set.
   */
  public Object getValue() {
    return this.value;
  }

  /**
   * Sets the value of this AttributeData.
   *
   * @param value Value for this attribute value.  If this is not null, it must
   *              match the DataType required by the AttributeDefinition.
   */
  public void setValue(Object value) {
	//Track Changes only if there is Change in Value - Start
	if (!attributeValuesEqual(this.getDataType(), this.value, value)) {
		// Only a real change is recorded, using the BLOB/CLOB-aware comparison. The tracked
		// property is ATTRIBUTE without a definition, EXTENSIBLE_ATTRIBUTE for an extensible one,
		// and DATA_SOURCE_ATTRIBUTE otherwise.
		AttributeValueChange change = new AttributeValueChange();
		change.setProperty(this.attrDef == null ? ManagedObjectTrackedProp.ATTRIBUTE : this.attrDef.isExtensible() ? ExtensibleObjectTrackedProp.EXTENSIBLE_ATTRIBUTE : ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE);
		change.setChangeContext(this.getDefaultChangeContext());
		change.setName(this.getName());
		trackChange(change);
	}
	//Track Changes only if there is Change in Value - End
    this.value = value;
  }
  
  /**
   * Gets the definition  of this AttributeData.
   *
   * @return definition object or null if there isn't one
   * @throws ApplicationException 
   *
   */
  public AttributeDefinitionData getAttributeDefinition() throws ApplicationException {
	  if (this.attrDef == null && this.objectTypeRef != null) {
		  ObjectType ot = this.objectTypeRef.getObjectType();
		  if (ot != null) {
			  this.attrDef = ot.getData().getAttributeDefinition(this.attrDefId);
		  }
	  }
	  return this.attrDef;
  }

   /**
   * Gets the definition id of this AttributeData.
   *
   * @return id for this AttributeData's AttributeDefinition
   *
   */
  public AppObjectId getAttributeDefinitionId() {
	  return this.attrDefId;
  }

  /**
   * Gets the ObjectType id of the AttributeDefinition of this AttributeData.
   *
   */
  public ObjectTypeRef getObjectTypeId() {
	  return objectTypeRef;
  }

 
  /**
   * Gets the data type  of this AttributeData.
   *
   * @return data type object
   *
   */
  public DataType getDataType() {
	  return this.attrDefDataType;
  }
  
  /**
   * Gets the name  of this AttributeData.
   *
   * @return name 
   *
   */
  public String getName() {
	  return this.attrDefName;
  }
  
  /**
   * Gets the referenced AttributeData for this AttributeData (may be null).
   *
   * @return referenced AttributeData or null if none
   *
   */
  public AttributeData getReferencedAttributeData() {
	  return this.referencedAttributeData;
  }
  
  /**
   * Sets the referenced AttributeData for this AttributeData.
   *
   * @param refAd  AttributeData to reference
   *
   */
  public void setReferencedAttributeData(AttributeData refAd) {
	  this.referencedAttributeData = refAd;
  }

  /**
   * Tests two AttributeData instances for equality.
   */
  public static boolean attributeValuesEqual(AttributeData attrValue0, AttributeData attrValue1) {

  	  // Two nulls are equal, and a null counts as equal to an AttributeData whose value is null.
  	  // Otherwise data types must both be null or equal before the values are compared.
  	  return (attrValue0 == null && attrValue1 == null) ||
		     ((attrValue0 != null && attrValue1 != null) &&
		      (dataTypesEqual(attrValue0.getDataType(), attrValue1.getDataType()) &&
		       attributeValuesEqual(attrValue0.getDataType(), attrValue0.getValue(), attrValue1.getValue()))) ||
		       (attrValue0 == null && attrValue1.getValue() == null) ||
		       (attrValue1 == null && attrValue0.getValue() == null);
  }

  /**
   * Compares two AttributeDefinition DataTypes for equality
   */
  private static boolean dataTypesEqual(DataType dtypeA, DataType dtypeB) {

  	  return (dtypeA == null && dtypeB == null) ||
  	  	      (dtypeA != null && dtypeB != null && dtypeA.equals(dtypeB));
  }

  /**
   * Tests two attribute values for equality.
   *
   */
  public static boolean attributeValuesEqual(DataType dataType, Object attrValue0, Object attrValue1) {

    boolean valuesEqual = false;

    boolean streaming0;
    boolean streaming1;

    // For BLOB and CLOB types, two stream values are equal when their keys match; content is not
    // read. A stream never equals a non-stream.
    if (dataType != null && (dataType.equals(DataType.BLOB) || dataType.equals(DataType.CLOB)) ) {
      streaming0 = attrValue0 instanceof StreamOps;
      streaming1 = attrValue1 instanceof StreamOps;

      if (streaming0 != streaming1) {
        valuesEqual = false;
      } else if (streaming0) {
        String key0 = ((StreamOps)attrValue0).getKey();
        String key1 = ((StreamOps)attrValue1).getKey();

        valuesEqual = (key0 == null && key1 == null) ||
            (key0 != null && key1 != null && key0.equals(key1));
      } else {
        valuesEqual = (attrValue0 == null && attrValue1 == null) ||
            (attrValue0 != null && attrValue1 != null && attrValue0.equals(attrValue1));
      }
    } else {
      valuesEqual = (attrValue0 == null && attrValue1 == null) ||
          (attrValue0 != null && attrValue1 != null && attrValue0.equals(attrValue1));
    }

    return valuesEqual;
  }

  /**
   * Compares AttributeData instances for equality.
   */
  public boolean equals(Object o) {
  	
  	//First, check to see if both instances are of AttributeData class
    if(!(o instanceof AttributeData))
      return false;
    
    // Object type ids and names are compared only when both sides have one, so a missing id or
    // name matches any. byte[] values compare by content.
    AttributeData otherAttr = (AttributeData)o;
    
    //Check for ObjectType Ids for both the elements to match
    if ( objectTypeRef != null && otherAttr.objectTypeRef != null && !objectTypeRef.getId().equals(otherAttr.objectTypeRef.getId()))
      return false;
    
    //Check for Attribute Definition Names for both the elements to match
    if ( attrDefName != null && otherAttr.attrDefName != null && !attrDefName.equals(otherAttr.attrDefName))
      return false;

    // Check if both instances of AttributeData
    // have null values
    if ( value == null && otherAttr.value == null)
      return true;
    // Check if both instances of AttributeData
    // have non-null values
    else if ( value != null && otherAttr.value != null) {
      // Check for equality when BYTE[] encountered
      if (value instanceof byte[])
        return otherAttr.value instanceof byte[] &&
            Arrays.equals((byte[]) value, (byte[]) otherAttr.value);
        // Default when not BYTE[]
        return (value.equals(otherAttr.value));
    }
    // Only one of the values is null
    return false;
  }

  /**
   * Returns the hashcode for this AttributeData.
   *
   */
  public int hashCode() {
  	  
  	  int hashCode = 0;
  	  
  	  // Object type id and name are left out because equals lets a missing one match any.
  	  if (value instanceof byte[]) {
  	  	  hashCode += Arrays.hashCode((byte[]) value);
  	  }
  	  else if (value != null) {
  	  	  hashCode += value.hashCode();
  	  }
  	  
  	  return hashCode;
  }

  /**
   * Returns the formatted contents of the attribute.
   *
   */
  public String toString() {
  	  return (value != null ? value.toString() : "null");
  }

  /**
   * Returns the shallow clone of this AttributdData.
   *
   */
  protected Object clone() throws CloneNotSupportedException {
	  return super.clone();
  }
}
