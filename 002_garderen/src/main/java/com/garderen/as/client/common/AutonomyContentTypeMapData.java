/*
 * Serializable data holder describing how one object type maps to a content-management item. It
 * holds the type reference, the content-management id, a display name, two boolean settings with
 * has-flags, and an ordered list of attribute-definition mappings. The add and set methods point
 * each mapping's parent back at this holder, so children can reach their owning type map. The list
 * is created in the constructor and replaced wholesale only by setAttrDefMapCollection.
 * getAttrDefMapCollection exposes the live list, while getAttrDefMap() returns a copy.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class AutonomyContentTypeMapData
    extends ApplicationObjectData implements Serializable
{


      
    private ObjectTypeRef _objectTypeId;


      
    private ManagedObjectVCMRef _contentManagementId;


      
    private String _displayName;


      
    private boolean _ignoreType;


      
      /**
       * Records whether setIgnoreType was ever called, so an explicit false can be told apart from
       * the default false.
       */
      private boolean _has_ignoreType;


      
    private boolean _customMapping;


      
      /**
       * Same role for customMapping: true only after setCustomMapping.
       */
      private boolean _has_customMapping;


      
    private ArrayList _attrDefMapList;


    
    public AutonomyContentTypeMapData() {
        super();
        // Created here so the list methods never see a null list on a new instance.
        _attrDefMapList = new ArrayList();
    }


      
    public void addAttrDefMap(AutonomyAttrDefMapData vAttrDefMap)
        throws IndexOutOfBoundsException
    {
        // The parent link is set before insertion, so a null mapping throws here and is never
        // added.
        vAttrDefMap.setParentData(this);
        _attrDefMapList.add(vAttrDefMap);
    } //-- void addAttrDefMap(AutonomyAttrDefMapData) 


      
    public void addAttrDefMap(int index, AutonomyAttrDefMapData vAttrDefMap)
        throws IndexOutOfBoundsException
    {
        vAttrDefMap.setParentData(this);
        // ArrayList rejects an index below zero or above the current size, and the list stays
        // unchanged.
        _attrDefMapList.add(index, vAttrDefMap);
    } //-- void addAttrDefMap(int, AutonomyAttrDefMapData) 


      
    public void clearAttrDefMap()
    {
        _attrDefMapList.clear();
    } //-- void clearAttrDefMap() 


      
    public Enumeration enumerateAttrDefMap()
    {
        // The enumeration walks the live list; changing the list while enumerating makes the
        // underlying iterator throw ConcurrentModificationException.
        return new IteratorEnumeration(_attrDefMapList.iterator());
    } //-- Enumeration enumerateAttrDefMap() 


      
    public AutonomyAttrDefMapData getAttrDefMap(int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || 
            (index > _attrDefMapList.size()))
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (AutonomyAttrDefMapData) _attrDefMapList.get(index);
    } //-- AutonomyAttrDefMapData getAttrDefMap(int) 


      
    public AutonomyAttrDefMapData[] getAttrDefMap()
    {
        int size = _attrDefMapList.size();
        // A new array of the current size is filled, so changing the array does not affect this
        // holder, but the mapping objects themselves are shared.
        AutonomyAttrDefMapData[] mArray = new AutonomyAttrDefMapData[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AutonomyAttrDefMapData) _attrDefMapList.get(index);
        }
        return mArray;
    } //-- AutonomyAttrDefMapData[] getAttrDefMap() 


      
    public Collection getAttrDefMapCollection()
    {
        // Returns the backing list itself. Additions through it bypass the parent link set by
        // addAttrDefMap, and a later setAttrDefMapCollection swaps in a new list that this
        // reference no longer sees.
        return _attrDefMapList;
    } //-- Collection getAttrDefMapCollection() 


      
    public int getAttrDefMapCount()
    {
        return _attrDefMapList.size();
    } //-- int getAttrDefMapCount() 


      
    public ManagedObjectVCMRef getContentManagementId()
    {
        return this._contentManagementId;
    } //-- ManagedObjectVCMRef getContentManagementId() 


      
    public boolean getCustomMapping()
    {
        return this._customMapping;
    } //-- boolean getCustomMapping() 


      
    public String getDisplayName()
    {
        return this._displayName;
    } //-- String getDisplayName() 


      
    public boolean getIgnoreType()
    {
        return this._ignoreType;
    } //-- boolean getIgnoreType() 


      
    public ObjectTypeRef getObjectTypeId()
    {
        return this._objectTypeId;
    } //-- ObjectTypeRef getObjectTypeId() 


      
    public boolean hasCustomMapping()
    {
        return this._has_customMapping;
    } //-- boolean hasCustomMapping() 


      
    public boolean hasIgnoreType()
    {
        return this._has_ignoreType;
    } //-- boolean hasIgnoreType() 


      
    public boolean removeAttrDefMap(AutonomyAttrDefMapData vAttrDefMap)
    {
        // Removal matches by equals and leaves the removed mapping's parent link pointing here.
        boolean removed = _attrDefMapList.remove(vAttrDefMap);
        return removed;
    } //-- boolean removeAttrDefMap(AutonomyAttrDefMapData) 


      
    public void setAttrDefMap(int index, AutonomyAttrDefMapData vAttrDefMap)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || 
            (index > _attrDefMapList.size()))
        {
            throw new IndexOutOfBoundsException();
        }
        vAttrDefMap.setParentData(this);
        // Replaces the entry at index without shifting the others.
        _attrDefMapList.set(index, vAttrDefMap);
    } //-- void setAttrDefMap(int, AutonomyAttrDefMapData) 


      
    public void setAttrDefMap(AutonomyAttrDefMapData[] attrDefMapArray)
    {
        //-- copy array
        _attrDefMapList.clear();
        // The old entries were dropped first, so the array becomes the complete new list in its
        // own order.
        for (int i = 0; i < attrDefMapArray.length; i++) {
            attrDefMapArray[i].setParentData(this);
            _attrDefMapList.add(attrDefMapArray[i]);
        }
    } //-- void setAttrDefMap(AutonomyAttrDefMapData[]) 


      
    public void setAttrDefMapCollection(Collection pCollection)
    {
        ArrayList  aList = new ArrayList ();
        Iterator iter = pCollection.iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            // Only elements that are ApplicationObjectData get a parent link; anything else is
            // stored as given.
            if (obj instanceof ApplicationObjectData)
                ((ApplicationObjectData) obj).setParentData(this);
            aList.add(obj);
        }
        // Assigning a new list rather than refilling the old one detaches any collection
        // previously returned by getAttrDefMapCollection.
        this._attrDefMapList = aList;
    } //-- void setAttrDefMapCollection(Collection) 


      
    public void setContentManagementId(ManagedObjectVCMRef contentManagementId)
    {
        this._contentManagementId = contentManagementId;
    } //-- void setContentManagementId(ManagedObjectVCMRef) 


      
    public void setCustomMapping(boolean customMapping)
    {
        this._customMapping = customMapping;
        // Marks the value as explicitly set; no method shown clears this flag again.
        this._has_customMapping = true;
    } //-- void setCustomMapping(boolean) 


      
    public void setDisplayName(String displayName)
    {
        this._displayName = displayName;
    } //-- void setDisplayName(String) 


      
    public void setIgnoreType(boolean ignoreType)
    {
        this._ignoreType = ignoreType;
        this._has_ignoreType = true;
    } //-- void setIgnoreType(boolean) 


      
    public void setObjectTypeId(ObjectTypeRef objectTypeId)
    {
        this._objectTypeId = objectTypeId;
    } //-- void setObjectTypeId(ObjectTypeRef) 


}
