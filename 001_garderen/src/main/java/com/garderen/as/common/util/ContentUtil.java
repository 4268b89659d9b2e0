package com.garderen.as.common.util;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;

/**
 * Static helpers that classify attribute definitions by data type or by the reference that points
 * at them in their parent relation.
 */
public final class ContentUtil
{

	/**
	 * This function will evaluate the incoming attribute definition data object
	 * to determine if the underlying attribute definition is a "FILEPATH" attribute 
	 * definition that will have a reference tag associated with it. Returns 
	 * true if the incoming attribute definition is a "FILEPATH" attribute 
	 * definition that will have a reference tag associated with it, false otherwise. 
	 * @param currentAttr the attribute definition to evaluate
	 * @return boolean 
	 */
	public static boolean isFilePath(AttributeDefinitionData currentAttr) { 
		// currentAttr and its data type must be non-null. A String attribute counts as FILEPATH
		// only when a file-path reference keys on it.
		boolean result = false;
		
		DataType dataType = currentAttr.getDataType();
		if (dataType.isFilePath()) { 
			result=true;
		} else if (dataType.isString() && hasFileReference(currentAttr)) {
			result=true;
		}

		return result;
	}
	
	/**
	 * This function will evaluate the incoming attribute definition data object
	 * to determine if the underlying attribute definition is a "GUID" attribute 
	 * definition that will have a reference tag associated with it. Returns 
	 * true if the incoming attribute definition is a "GUID" attribute 
	 * definition that will have a reference tag associated with it, false otherwise. 
	 * @param currentAttr the attribute definition to evaluate
	 * @return boolean 
	 */
	public static boolean isGUID(AttributeDefinitionData currentAttr) { 
		// Same rule as isFilePath: a native GUID type, or a String attribute that a GUID reference
		// keys on.
		boolean result = false;
		
		DataType dataType = currentAttr.getDataType();
		if (dataType.isGUID()) {
			result=true;
		} else if (dataType.isString() && hasGUIDReference(currentAttr)) {
			result=true;
		}
		
		return result;
	}
	
	/**
	 * This function will determine if a FILEPATH reference exists for the passed in  
	 * "String" data type attribute definition. Useful in determining if a
	 * potential FILEPATH attribute definition is truly a FILEPATH.
	 * @param currentAttr the attribute definition to check
	 * @return boolean
	 */
	public static boolean hasFileReference(AttributeDefinitionData currentAttr) {
		ReferenceData existingReference = getExistingReference(currentAttr);
		boolean hasFileReference =  (existingReference != null) && existingReference.isFilePath();
		return hasFileReference;
	}

	/**
	 * This function will determine if a GUID reference exists for the passed in  
	 * "String" data type attribute definition. Useful in determining if a
	 * potential GUID attribute definition is truly a GUID.
	 * @param currentAttr the attribute definition to check
	 * @return boolean
	 */
	public static boolean hasGUIDReference(AttributeDefinitionData currentAttr) {
		ReferenceData existingReference = getExistingReference(currentAttr);
		boolean hasGUIDReference =  (existingReference != null) && existingReference.isVCMGUID();
		return hasGUIDReference;
	}
	
	/**
	 * This function will determine if an "existing" reference exists for the 
	 * passed in attribute definition and will return the reference data object
	 * for which it was found. This function is used internally by several other
	 * functions.
	 * @param currentAttr the attribute definition whose parent relation is searched
	 * @return ReferenceData
	 */
	public static ReferenceData getExistingReference(AttributeDefinitionData currentAttr) {
		ReferenceData result = null;
		
		// No parent gives null. A parent that is not a RelationData fails the cast.
		ApplicationObjectData parentObj = currentAttr.getParentData();
		if (parentObj != null) {
			RelationData parentRelation = (RelationData)parentObj;
			result = getExistingReference(currentAttr, parentRelation);
		}
		
		return result;
	}

	/**
	 * This function will determine if an "existing" reference exists for the 
	 * passed in attribute definition/relation pair and will return the reference 
	 * data object for which it was found.
	 * @param currentAttr the attribute definition to look for
	 * @param targetRelation the relation to search
	 * @return ReferenceData
	 */
	public static ReferenceData getExistingReference(AttributeDefinitionData currentAttr, RelationData targetRelation) {
		ReferenceData result = null;

		boolean foundReference = false;
		// Returns the first reference that has any key naming this attribute. Names are compared
		// exactly, and later matches are ignored.
		if (targetRelation.getReferenceCount() > 0) {

			//check for a matching attribute definition
			ReferenceData[] references = targetRelation.getReference();
			// The inner break leaves the key loop, and foundReference stops the outer loop.
			for (int i = 0; i < references.length && !foundReference; i++) {
				KeyData[] keys = references[i].getKey();
				for (int j = 0; j < keys.length; j++) {
					String targetAttrDef = keys[j].getAttributeDefinitionName();
					if (targetAttrDef.equals(currentAttr.getName())) {
						result = references[i];
						foundReference = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * This function will remove a reference from a given relation based on the
	 * attribute definition.
	 * @param add the attribute definition whose reference is removed
	 */
	public static void removeReference(AttributeDefinitionData add) {
		// Removes only the first matching reference; null or no match does nothing.
		if (add!=null) {
			RelationData relationData = (RelationData)add.getParentData();
			ReferenceData referenceData = getExistingReference(add);
			if (referenceData!=null) { 
				relationData.removeReference(referenceData);
			}
		}
	}
  
}
