/*
 * Decides whether an attribute definition holds a file path or a GUID. It checks the attribute's
 * own data type first. For a string-typed attribute it instead checks the reference in the parent
 * relation whose keys name the attribute, and both has-reference checks find that reference
 * through getExistingReference.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;

public final class ContentUtil
{
  public static boolean isFilePath(AttributeDefinitionData current)
  {
    boolean isFilePath = false;
    // A file-path type answers at once. A string type answers only through its matching reference.
    // Any other type gives false.
    DataType type = current.getDataType();
    if (type.isFilePath())
    {
      isFilePath = true;
    }
    else if (type.isString() && hasFileReference(current))
    {
      isFilePath = true;
    }

    return isFilePath;
  }

  public static boolean isGUID(AttributeDefinitionData current)
  {
    boolean isGUID = false;
    DataType type = current.getDataType();
    if (type.isGUID())
    {
      isGUID = true;
    }
    else if (type.isString() && hasGUIDReference(current))
    {
      isGUID = true;
    }

    return isGUID;
  }

  public static boolean hasFileReference(AttributeDefinitionData current)
  {
    ReferenceData reference = getExistingReference(current);
    // False when the attribute has no parent, or when no key in the parent relation names it.
    boolean isFileReference = (reference != null) && reference.isFilePath();
    return isFileReference;
  }

  public static boolean hasGUIDReference(AttributeDefinitionData current)
  {
    ReferenceData reference = getExistingReference(current);
    boolean isGUIDRef = (reference != null) && reference.isVCMGUID();
    return isGUIDRef;
  }

  public static ReferenceData getExistingReference(AttributeDefinitionData current)
  {
    ReferenceData value = null;

    ApplicationObjectData parentObject = current.getParentData();
    if (parentObject != null)
    {
      // Every non-null parent must be a relation, since any other type fails this cast with
      // ClassCastException.
      RelationData parentRelation = (RelationData) parentObject;
      value = getExistingReference(current, parentRelation);
    }

    return value;
  }

  public static ReferenceData getExistingReference(AttributeDefinitionData current, RelationData parentRelation)
  {
    ReferenceData value = null;
    boolean found = false;

    // A relation with no references yields null without reading the array.
    if (parentRelation.getReferenceCount() > 0)
    {
      ReferenceData[] references = parentRelation.getReference();
      // Takes the first reference that has a key whose attribute definition name equals this
      // attribute's name. The inner break plus the found flag stop both loops, so later matches
      // are ignored.
      for (int i = 0; i < references.length && !found; i++)
      {
        KeyData[] keys = references[i].getKey();
        // For this attribute, grab the reference and return it
        for (int j = 0; j < keys.length; j++)
        {
          String name = keys[j].getAttributeDefinitionName();

          if (name.equals(current.getName()))
          {
            value = references[i];
            found = true;
            break;
          }
        }
      }
    }

    return value;
  }
}
