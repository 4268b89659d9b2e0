package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;

/**
 * Holds one mapping and its list of AutonomyAttrDefMapData entries. Every entry added through
 * addAttrDefMap or setAttrDefMap gets this object as its parent.
 */
public class AutonomyContentTypeMapData extends ApplicationObjectData implements java.io.Serializable
{
   private ObjectTypeRef _objectTypeId;
   private ManagedObjectVCMRef _contentManagementId;
   private String _displayName;
   private boolean _ignoreType;
   private boolean _customMapping;
   /**
    * Only AutonomyAttrDefMapData is ever added here. getAttrDefMap casts each element back to that
    * type.
    */
   private java.util.ArrayList _attrDefMapList = new java.util.ArrayList();

   /**
    * Retrieve the value of the ContentManagementId field
    *
    **/
   public ManagedObjectVCMRef getContentManagementId() { return _contentManagementId; }

   /**
    * Set the value of the ContentManagementId field
    *
    **/
   public void setContentManagementId( ManagedObjectVCMRef value ) { _contentManagementId = value; }

   /**
    * Retrieve the value of the CustomMapping field
    *
    **/
   public boolean getCustomMapping() { return _customMapping; }

   /**
    * Set the value of the CustomMapping field
    *
    **/
   public void setCustomMapping( boolean value ) { _customMapping = value; }

   /**
    * Retrieve the value of the DisplayName field
    *
    **/
   public String getDisplayName() { return _displayName; }

   /**
    * Set the value of the DisplayName field
    *
    **/
   public void setDisplayName( String value ) { _displayName = value; }

   /**
    * Retrieve the value of the IgnoreType field
    *
    **/
   public boolean getIgnoreType() { return _ignoreType; }

   /**
    * Set the value of the IgnoreType field
    *
    **/
   public void setIgnoreType( boolean value ) { _ignoreType = value; }

   /**
    * Retrieve the value of the ObjectTypeId field
    *
    **/
   public ObjectTypeRef getObjectTypeId() { return _objectTypeId; }

   /**
    * Set the value of the ObjectTypeId field
    *
    **/
   public void setObjectTypeId( ObjectTypeRef value ) { _objectTypeId = value; }

   /**
    * Retrieve the value of the AttrDefMap field
    *
    **/
   public AutonomyAttrDefMapData[] getAttrDefMap()
   {
      int size = _attrDefMapList.size();
      // A new array is built on each call. Reordering it leaves the list alone, but the elements
      // are shared with the list.
      AutonomyAttrDefMapData  mArray[] = new AutonomyAttrDefMapData[size];

      for (int index = 0; index < size; index++)
      {
         mArray[index] = (AutonomyAttrDefMapData) _attrDefMapList.get(index);
      }

      return mArray;
   }

   /**
    * The attribute definition mappings, in list order.
    **/
   public java.util.Enumeration enumerateAttrDefMap()
   {
      return java.util.Collections.enumeration(_attrDefMapList);
   }

   /**
    * Adds the given <B>vAttrDefMap</B> to the current AutonomyContentTypeMapData object
    * and makes this object its parent.
    *
    * @param vAttrDefMap identifies the AutonomyAttrDefMapData object for the current AutonomyContentTypeMapData object
    *
    **/
   public void addAttrDefMap( AutonomyAttrDefMapData vAttrDefMap )
   {
      // The parent is set before the add, so a null entry throws NullPointerException and the list
      // is left unchanged.
      vAttrDefMap.setParentData(this);
      _attrDefMapList.add( vAttrDefMap );
   }

   /**
    * Set the value of the AttrDefMap field
    *
    **/
   public void setAttrDefMap( AutonomyAttrDefMapData[] attrDefMapArray )
   {
      // first clear 
      clearAttrDefMap();

      // A null array throws NullPointerException here, after the list has already been cleared.
      for (int i = 0; i < attrDefMapArray.length; i++ )
      {
         addAttrDefMap(attrDefMapArray[i]);
      }
   }

   /**
    * Clears the AutonomyAttrDefMapData objects associated with the current AutonomyContentTypeMapData.
    *
    **/
   public void clearAttrDefMap()
   {
      // Removed entries keep their parent reference.
      _attrDefMapList.clear();
   }

   /**
    * Removes the AutonomyAttrDefMapData associated with the current AutonomyContentTypeMapData 
    * whose value is set to <B>vAttrDefMap</B>.
    *
    * @param vAttrDefMap identifies the AutonomyAttrDefMapData object for the current AutonomyContentTypeMapData object
    *
    **/
   public boolean removeAttrDefMap( AutonomyAttrDefMapData vAttrDefMap )
   {

      // Matching uses equals, and only the first match is removed. The removed entry keeps its
      // parent reference.
      boolean removed = _attrDefMapList.remove( vAttrDefMap );

      return removed;
   }

}
