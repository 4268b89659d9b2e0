package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.util.Hashtable;

/**
 * Collects search attributes, file placement paths and two kinds of object references for one
 * record. Each list keeps insertion order and allows duplicates and nulls.
 */
public class AutonomyRecordData implements java.io.Serializable
{
   private java.util.ArrayList _attributeList = new java.util.ArrayList();
   private java.util.ArrayList _filePlacementPathList = new java.util.ArrayList();
   private java.util.ArrayList _managedObjectVCMRefList = new java.util.ArrayList();
   private java.util.ArrayList _managedObjectRefList = new java.util.ArrayList();
   private static final String SEPARATOR = " ";

   /**
    * Empties all four lists. The list objects are kept, so collections handed out earlier see the
    * clearing.
    */
   public void clear( ) {
      clearAttribute();
      clearFilePlacementPath();
      clearManagedObjectVCMRef();
      clearManagedObjectRef();
    }

   /**
    * Consolidate the attribute value for same attribute keys.
    *
    **/
   public Hashtable consolidateAttributes() {
      // Maps IdPath to one SearchAttributeData. Hashtable does not keep insertion order, and a
      // null IdPath throws NullPointerException.
      Hashtable attrHashtable = new Hashtable();
      java.util.HashSet copiedKeys = new java.util.HashSet();
      // For all of it's attributes, look for the same attribute and add values
      SearchAttributeData[] attributes = this.getAttribute();
      for (int i=0; i<attributes.length; i++) {
        String key = attributes[i].getAttributeDefinition().getIdPath();
        // The first attribute seen for a path is kept, and the values of later ones are folded
        // into a copy of it. For example, attributes A(v1), B(v2), A(v3) give two entries, and A holds v1
        // and v3.
        if (attrHashtable.containsKey(key)) {
            SearchAttributeData hashedAttribute = (SearchAttributeData) attrHashtable.get(key);
            if (copiedKeys.add(key)) {
                hashedAttribute = new SearchAttributeData(hashedAttribute.getAttributeDefinition(),
                      hashedAttribute.getAttribute(), hashedAttribute.getReferencedAttribute());
                attrHashtable.put(key, hashedAttribute);
            }
            AttributeData[] attrDataArray = attributes[i].getAttribute();
            AttributeData[] referencedAttrDataArray = attributes[i].getReferencedAttribute();
            for (int j=0; j<attrDataArray.length; j++) {
                // This changes only the copy, so the attribute objects in this record's list
                // stay as they were and a second call gives the same result.
                hashedAttribute.addAttribute(attrDataArray[j]);
            }
            for (int j=0; j<referencedAttrDataArray.length; j++) {
                hashedAttribute.addReferencedAttribute(referencedAttrDataArray[j]);
            }
        } else {
            attrHashtable.put(key, attributes[i]);
        }
      }
      return attrHashtable;
   }
   
   /**
    * Merge the given data into this record.
    *
    **/
   public void merge(AutonomyRecordData record) {
       // Elements are shared with the other record, not copied, and are appended after this
       // record's own. Attributes with the same IdPath are not combined here;
       // consolidateAttributes does that. A null record throws NullPointerException before any
       // list changes.
       this.getAttributeCollection().addAll(record.getAttributeCollection());
       this.getFilePlacementPathCollection().addAll(record.getFilePlacementPathCollection());
       this.getManagedObjectRefCollection().addAll(record.getManagedObjectRefCollection());
       this.getManagedObjectVCMRefCollection().addAll(record.getManagedObjectVCMRefCollection());
   }

   /**
    * Adds the given <B>vAttribute</B> to the SearchAttributeData list 
    * of the current AutonomyRecordData object.
    *
    * @param vAttribute identifies the SearchAttributeData object for the current AutonomyRecordData object
    *
    **/
   public void addAttribute( SearchAttributeData vAttribute ) throws java.lang.IndexOutOfBoundsException
   {
      // Appends at the end. Null is accepted.
      _attributeList.add( vAttribute );
   }

   /**
    * Inserts the value of the SearchAttributeData to the specified <B>vAttribute</B>
    * at the specified <code>index</code> of the SearchAttributeData array for the 
    * current AutonomyRecordData object.
    *
    * @param index identifies the location within the SearchAttributeData array for a particular AutonomyRecordData 
    *              where the given <B>vAttribute</B> will be set
    * @param vAttribute identifies the SearchAttributeData object for the current AutonomyRecordData object
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void addAttribute( int index, SearchAttributeData vAttribute )
          throws java.lang.IndexOutOfBoundsException
   {
      // Allowed indexes run from 0 to the current size inclusive. Later elements shift right by
      // one.
      _attributeList.add(index, vAttribute);
   }

   /**
    * Adds the given <B>vFilePlacementPath</B> to the String list 
    * of the current AutonomyRecordData object.
    *
    * @param vFilePlacementPath identifies the String object for the current AutonomyRecordData object
    *
    **/
   public void addFilePlacementPath( String vFilePlacementPath ) throws java.lang.IndexOutOfBoundsException
   {
      // Appends at the end. Null and duplicate paths are accepted.
      _filePlacementPathList.add( vFilePlacementPath );
   }

   /**
    * Inserts the value of the String to the specified <B>vFilePlacementPath</B>
    * at the specified <code>index</code> of the String array for the 
    * current AutonomyRecordData object.
    *
    * @param index identifies the location within the String array for a particular AutonomyRecordData 
    *              where the given <B>vFilePlacementPath</B> will be set
    * @param vFilePlacementPath identifies the String object for the current AutonomyRecordData object
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void addFilePlacementPath( int index, String vFilePlacementPath )
          throws java.lang.IndexOutOfBoundsException
   {
      // Allowed indexes run from 0 to the current size inclusive. Later elements shift right by
      // one.
      _filePlacementPathList.add(index, vFilePlacementPath);
   }

   /**
    * Adds the given <B>vManagedObjectRef</B> to the ManagedObjectRef list 
    * of the current AutonomyRecordData object.
    *
    * @param vManagedObjectRef identifies the ManagedObjectRef object for the current AutonomyRecordData object
    *
    **/
   public void addManagedObjectRef( ManagedObjectRef vManagedObjectRef ) throws java.lang.IndexOutOfBoundsException
   {
      // Appends at the end. Null and duplicates are accepted.
      _managedObjectRefList.add( vManagedObjectRef );
   }

   /**
    * Inserts the value of the ManagedObjectRef to the specified <B>vManagedObjectRef</B>
    * at the specified <code>index</code> of the ManagedObjectRef array for the 
    * current AutonomyRecordData object.
    *
    * @param index identifies the location within the ManagedObjectRef array for a particular AutonomyRecordData 
    *              where the given <B>vManagedObjectRef</B> will be set
    * @param vManagedObjectRef identifies the ManagedObjectRef object for the current AutonomyRecordData object
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void addManagedObjectRef( int index, ManagedObjectRef vManagedObjectRef )
          throws java.lang.IndexOutOfBoundsException
   {
      // Allowed indexes run from 0 to the current size inclusive. Later elements shift right by
      // one.
      _managedObjectRefList.add(index, vManagedObjectRef);
   }

   /**
    * Adds the given <B>vManagedObjectVCMRef</B> to the ManagedObjectVCMRef list 
    * of the current AutonomyRecordData object.
    *
    * @param vManagedObjectVCMRef identifies the ManagedObjectVCMRef object for the current AutonomyRecordData object
    *
    **/
   public void addManagedObjectVCMRef( ManagedObjectVCMRef vManagedObjectVCMRef ) throws java.lang.IndexOutOfBoundsException
   {
      // Appends at the end. Null and duplicates are accepted.
      _managedObjectVCMRefList.add( vManagedObjectVCMRef );
   }

   /**
    * Inserts the value of the ManagedObjectVCMRef to the specified <B>vManagedObjectVCMRef</B>
    * at the specified <code>index</code> of the ManagedObjectVCMRef array for the 
    * current AutonomyRecordData object.
    *
    * @param index identifies the location within the ManagedObjectVCMRef array for a particular AutonomyRecordData 
    *              where the given <B>vManagedObjectVCMRef</B> will be set
    * @param vManagedObjectVCMRef identifies the ManagedObjectVCMRef object for the current AutonomyRecordData object
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void addManagedObjectVCMRef( int index, ManagedObjectVCMRef vManagedObjectVCMRef )
          throws java.lang.IndexOutOfBoundsException
   {
      // Allowed indexes run from 0 to the current size inclusive. Later elements shift right by
      // one.
      _managedObjectVCMRefList.add(index, vManagedObjectVCMRef);
   }

   /**
    * Clears the SearchAttributeData objects associated with the current AutonomyRecordData.
    *
    **/
   public void clearAttribute()
   {
      _attributeList.clear();
   }

   /**
    * Clears the String objects associated with the current AutonomyRecordData.
    *
    **/
   public void clearFilePlacementPath()
   {
      _filePlacementPathList.clear();
   }

   /**
    * Clears the ManagedObjectRef objects associated with the current AutonomyRecordData.
    *
    **/
   public void clearManagedObjectRef()
   {
      _managedObjectRefList.clear();
   }

   /**
    * Clears the ManagedObjectVCMRef objects associated with the current AutonomyRecordData.
    *
    **/
   public void clearManagedObjectVCMRef()
   {
      _managedObjectVCMRefList.clear();
   }

   /**
    * @see java.lang.Object#equals(java.lang.Object)
    **/
   public boolean equals( Object obj )
   {
      // The same instance is always equal to itself.
      if( this == obj ) return true;

      if( obj != null )
      {

         if( obj instanceof AutonomyRecordData )
         {
            AutonomyRecordData temp = (AutonomyRecordData) obj;

            // A list is null only after a null was passed to a set...Collection method. In that
            // case this side skips the comparison for that list.
            if( _attributeList != null )
            {
               if( !_attributeList.equals( temp._attributeList ) )
                  return false;
            }
            if( _filePlacementPathList != null )
            {
               if( !_filePlacementPathList.equals( temp._filePlacementPathList ) )
                  return false;
            }
            if( _managedObjectVCMRefList != null )
            {
               if( !_managedObjectVCMRefList.equals( temp._managedObjectVCMRefList ) )
                  return false;
            }
            if( _managedObjectRefList != null )
            {
               if( !_managedObjectRefList.equals( temp._managedObjectRefList ) )
                  return false;
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Retrieve the value of the SearchAttributeData at a specified <code>index</code> in 
    * the SearchAttributeData array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the SearchAttributeData array 
    *              for a particular AutonomyRecordData where the requested
    *              SearchAttributeData is stored
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public SearchAttributeData getAttribute( int index ) throws java.lang.IndexOutOfBoundsException
   {
      // An out-of-range index always ends in IndexOutOfBoundsException. The check rejects
      // negatives, and ArrayList.get rejects index == size.
      if( index >= 0 && index <= _attributeList.size() )
      {
         return (SearchAttributeData)_attributeList.get( index );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Retrieve the value of the SearchAttributeData for the AutonomyRecordData object.
    *
    **/
   public SearchAttributeData[] getAttribute()
   {
      int size = _attributeList.size();
      // This is a snapshot: changes to the array do not reach the list, but the elements are
      // shared.
      SearchAttributeData  mArray[] = new SearchAttributeData[size];

      for (int index = 0; index < size; index++)
      {
         mArray[index] = (SearchAttributeData) _attributeList.get(index);
      }

      return mArray;
   }

   /**
    * Retrieve the collection of SearchAttributeData for the AutonomyRecordData object.
    *
    **/
   public java.util.Collection getAttributeCollection()
   {
      // Returns the live list, so additions or removals through it change this record. merge
      // relies on this.
      return _attributeList;
   }

   /**
    * Returns the size of the collection of SearchAttributeData for this class.
    *
    **/
   public int getAttributeCount()
   {
      return _attributeList.size();
   }

   /**
    * Retrieve the value of the String at a specified <code>index</code> in 
    * the String array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the String array 
    *              for a particular AutonomyRecordData where the requested
    *              String is stored
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public String getFilePlacementPath( int index ) throws java.lang.IndexOutOfBoundsException
   {
      // The check rejects negatives, and ArrayList.get rejects index == size. Both end in
      // IndexOutOfBoundsException.
      if( index >= 0 && index <= _filePlacementPathList.size() )
      {
         return (String)_filePlacementPathList.get( index );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Retrieve the value of the String for the AutonomyRecordData object.
    *
    **/
   public String[] getFilePlacementPath()
   {
      int size = _filePlacementPathList.size();
      // This is a snapshot of the paths. Later changes to the list do not show in it.
      String  mArray[] = new String[size];

      for (int index = 0; index < size; index++)
      {
         mArray[index] = (String) _filePlacementPathList.get(index);
      }

      return mArray;
   }

   /**
    * Retrieve the collection of String for the AutonomyRecordData object.
    *
    **/
   public java.util.Collection getFilePlacementPathCollection()
   {
      // Returns the live list, not a copy.
      return _filePlacementPathList;
   }

   /**
    * Returns the size of the collection of String for this class.
    *
    **/
   public int getFilePlacementPathCount()
   {
      return _filePlacementPathList.size();
   }

   /**
    * Retrieve the value of the ManagedObjectRef at a specified <code>index</code> in 
    * the ManagedObjectRef array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the ManagedObjectRef array 
    *              for a particular AutonomyRecordData where the requested
    *              ManagedObjectRef is stored
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public ManagedObjectRef getManagedObjectRef( int index ) throws java.lang.IndexOutOfBoundsException
   {
      // The check rejects negatives, and ArrayList.get rejects index == size. Both end in
      // IndexOutOfBoundsException.
      if( index >= 0 && index <= _managedObjectRefList.size() )
      {
         return (ManagedObjectRef)_managedObjectRefList.get( index );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Retrieve the value of the ManagedObjectRef for the AutonomyRecordData object.
    *
    **/
   public ManagedObjectRef[] getManagedObjectRef()
   {
      int size = _managedObjectRefList.size();
      // This is a snapshot: the array is new, but the references in it are shared.
      ManagedObjectRef  mArray[] = new ManagedObjectRef[size];

      for (int index = 0; index < size; index++)
      {
         mArray[index] = (ManagedObjectRef) _managedObjectRefList.get(index);
      }

      return mArray;
   }

   /**
    * Retrieve the collection of ManagedObjectRef for the AutonomyRecordData object.
    *
    **/
   public java.util.Collection getManagedObjectRefCollection()
   {
      // Returns the live list, not a copy.
      return _managedObjectRefList;
   }

   /**
    * Returns the size of the collection of ManagedObjectRef for this class.
    *
    **/
   public int getManagedObjectRefCount()
   {
      return _managedObjectRefList.size();
   }

   /**
    * Retrieve the value of the ManagedObjectVCMRef at a specified <code>index</code> in 
    * the ManagedObjectVCMRef array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the ManagedObjectVCMRef array 
    *              for a particular AutonomyRecordData where the requested
    *              ManagedObjectVCMRef is stored
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public ManagedObjectVCMRef getManagedObjectVCMRef( int index ) throws java.lang.IndexOutOfBoundsException
   {
      // The check rejects negatives, and ArrayList.get rejects index == size. Both end in
      // IndexOutOfBoundsException.
      if( index >= 0 && index <= _managedObjectVCMRefList.size() )
      {
         return (ManagedObjectVCMRef)_managedObjectVCMRefList.get( index );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Retrieve the value of the ManagedObjectVCMRef for the AutonomyRecordData object.
    *
    **/
   public ManagedObjectVCMRef[] getManagedObjectVCMRef()
   {
      int size = _managedObjectVCMRefList.size();
      // This is a snapshot: the array is new, but the references in it are shared.
      ManagedObjectVCMRef  mArray[] = new ManagedObjectVCMRef[size];

      for (int index = 0; index < size; index++)
      {
         mArray[index] = (ManagedObjectVCMRef) _managedObjectVCMRefList.get(index);
      }

      return mArray;
   }

   /**
    * Retrieve the collection of ManagedObjectVCMRef for the AutonomyRecordData object.
    *
    **/
   public java.util.Collection getManagedObjectVCMRefCollection()
   {
      // Returns the live list, not a copy.
      return _managedObjectVCMRefList;
   }

   /**
    * Returns the size of the collection of ManagedObjectVCMRef for this class.
    *
    **/
   public int getManagedObjectVCMRefCount()
   {
      return _managedObjectVCMRefList.size();
   }

   /**
    * Removes the SearchAttributeData associated with the current AutonomyRecordData 
    * whose value is set to <B>vAttribute</B>.
    *
    * @param vAttribute identifies the SearchAttributeData object for the current AutonomyRecordData object
    *
    **/
   public boolean removeAttribute( SearchAttributeData vAttribute )
   {

      // Matching uses equals, and only the first match is removed. It returns false if nothing
      // matched.
      boolean removed = _attributeList.remove( vAttribute );

      return removed;
   }

   /**
    * Removes the String associated with the current AutonomyRecordData 
    * whose value is set to <B>vFilePlacementPath</B>.
    *
    * @param vFilePlacementPath identifies the String object for the current AutonomyRecordData object
    *
    **/
   public boolean removeFilePlacementPath( String vFilePlacementPath )
   {

      // Only the first equal path is removed. Duplicates after it stay.
      boolean removed = _filePlacementPathList.remove( vFilePlacementPath );

      return removed;
   }

   /**
    * Removes the ManagedObjectRef associated with the current AutonomyRecordData 
    * whose value is set to <B>vManagedObjectRef</B>.
    *
    * @param vManagedObjectRef identifies the ManagedObjectRef object for the current AutonomyRecordData object
    *
    **/
   public boolean removeManagedObjectRef( ManagedObjectRef vManagedObjectRef )
   {

      // Only the first equal reference is removed.
      boolean removed = _managedObjectRefList.remove( vManagedObjectRef );

      return removed;
   }

   /**
    * Removes the ManagedObjectVCMRef associated with the current AutonomyRecordData 
    * whose value is set to <B>vManagedObjectVCMRef</B>.
    *
    * @param vManagedObjectVCMRef identifies the ManagedObjectVCMRef object for the current AutonomyRecordData object
    *
    **/
   public boolean removeManagedObjectVCMRef( ManagedObjectVCMRef vManagedObjectVCMRef )
   {

      // Only the first equal reference is removed.
      boolean removed = _managedObjectVCMRefList.remove( vManagedObjectVCMRef );

      return removed;
   }

   /**
    * Set the value of the SearchAttributeData at a specified <code>index</code> in 
    * the SearchAttributeData array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the SearchAttributeData array 
    *              for a particular AutonomyRecordData where the given
    *              <B>vAttribute</B> will be set
    * @param vAttribute the SearchAttributeData value to set
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void setAttribute( int index, SearchAttributeData vAttribute ) throws java.lang.IndexOutOfBoundsException
   {
      if( index >= 0 && index <= _attributeList.size() )
      {
         // Replaces in place, and the size is unchanged. ArrayList.set throws for index == size.
         _attributeList.set( index, vAttribute );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Set the value of the SearchAttributeData for the AutonomyRecordData object.
    *
    * @param attributeArray the SearchAttributeData array to set
    *
    **/
   public void setAttribute( SearchAttributeData[] attributeArray )
   {
      // The list is cleared first. A null array then throws NullPointerException with the list
      // already empty.
      _attributeList.clear();

      for (int i = 0; i < attributeArray.length; i++ )
      {
         _attributeList.add( attributeArray[i] );
      }
   }

   /**
    * Set the collection of SearchAttributeData for the AutonomyRecordData object.
    *
    * @param pCollection the collection of SearchAttributeData to set
    *
    **/
   public void setAttributeCollection( java.util.Collection pCollection )
   {
      // The collection is stored by reference, not copied. Anything other than an ArrayList throws
      // ClassCastException here.
      _attributeList = (java.util.ArrayList) pCollection;
   }

   /**
    * Set the value of the String at a specified <code>index</code> in 
    * the String array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the String array 
    *              for a particular AutonomyRecordData where the given
    *              <B>vFilePlacementPath</B> will be set
    * @param vFilePlacementPath the String value to set
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void setFilePlacementPath( int index, String vFilePlacementPath ) throws java.lang.IndexOutOfBoundsException
   {
      if( index >= 0 && index <= _filePlacementPathList.size() )
      {
         // Replaces in place. ArrayList.set throws for index == size.
         _filePlacementPathList.set( index, vFilePlacementPath );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Set the value of the String for the AutonomyRecordData object.
    *
    * @param filePlacementPathArray the String array to set
    *
    **/
   public void setFilePlacementPath( String[] filePlacementPathArray )
   {
      // The list is cleared first. A null array then throws NullPointerException with the list
      // already empty.
      _filePlacementPathList.clear();

      for (int i = 0; i < filePlacementPathArray.length; i++ )
      {
         _filePlacementPathList.add( filePlacementPathArray[i] );
      }
   }

   /**
    * Set the collection of String for the AutonomyRecordData object.
    *
    * @param pCollection the collection of String to set
    *
    **/
   public void setFilePlacementPathCollection( java.util.Collection pCollection )
   {
      // Stored by reference, not copied. The argument must be an ArrayList, or the cast throws
      // ClassCastException.
      _filePlacementPathList = (java.util.ArrayList) pCollection;
   }

   /**
    * Set the value of the ManagedObjectRef at a specified <code>index</code> in 
    * the ManagedObjectRef array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the ManagedObjectRef array 
    *              for a particular AutonomyRecordData where the given
    *              <B>vManagedObjectRef</B> will be set
    * @param vManagedObjectRef the ManagedObjectRef value to set
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void setManagedObjectRef( int index, ManagedObjectRef vManagedObjectRef ) throws java.lang.IndexOutOfBoundsException
   {
      if( index >= 0 && index <= _managedObjectRefList.size() )
      {
         // Replaces in place. ArrayList.set throws for index == size.
         _managedObjectRefList.set( index, vManagedObjectRef );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Set the value of the ManagedObjectRef for the AutonomyRecordData object.
    *
    * @param managedObjectRefArray the ManagedObjectRef array to set
    *
    **/
   public void setManagedObjectRef( ManagedObjectRef[] managedObjectRefArray )
   {
      // The list is cleared first. A null array then throws NullPointerException with the list
      // already empty.
      _managedObjectRefList.clear();

      for (int i = 0; i < managedObjectRefArray.length; i++ )
      {
         _managedObjectRefList.add( managedObjectRefArray[i] );
      }
   }

   /**
    * Set the collection of ManagedObjectRef for the AutonomyRecordData object.
    *
    * @param pCollection the collection of ManagedObjectRef to set
    *
    **/
   public void setManagedObjectRefCollection( java.util.Collection pCollection )
   {
      // Stored by reference, not copied. The argument must be an ArrayList, or the cast throws
      // ClassCastException.
      _managedObjectRefList = (java.util.ArrayList) pCollection;
   }

   /**
    * Set the value of the ManagedObjectVCMRef at a specified <code>index</code> in 
    * the ManagedObjectVCMRef array for the AutonomyRecordData object.
    *
    * @param index specifies the location within the ManagedObjectVCMRef array 
    *              for a particular AutonomyRecordData where the given
    *              <B>vManagedObjectVCMRef</B> will be set
    * @param vManagedObjectVCMRef the ManagedObjectVCMRef value to set
    *
    * @exception java.lang.IndexOutOfBoundsException if the index is out of range
    **/
   public void setManagedObjectVCMRef( int index, ManagedObjectVCMRef vManagedObjectVCMRef ) throws java.lang.IndexOutOfBoundsException
   {
      if( index >= 0 && index <= _managedObjectVCMRefList.size() )
      {
         // Replaces in place. ArrayList.set throws for index == size.
         _managedObjectVCMRefList.set( index, vManagedObjectVCMRef );
      }
      else
      {
         throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Set the value of the ManagedObjectVCMRef for the AutonomyRecordData object.
    *
    * @param managedObjectVCMRefArray the ManagedObjectVCMRef array to set
    *
    **/
   public void setManagedObjectVCMRef( ManagedObjectVCMRef[] managedObjectVCMRefArray )
   {
      // The list is cleared first. A null array then throws NullPointerException with the list
      // already empty.
      _managedObjectVCMRefList.clear();

      for (int i = 0; i < managedObjectVCMRefArray.length; i++ )
      {
         _managedObjectVCMRefList.add( managedObjectVCMRefArray[i] );
      }
   }

   /**
    * Set the collection of ManagedObjectVCMRef for the AutonomyRecordData object.
    *
    * @param pCollection the collection of ManagedObjectVCMRef to set
    *
    **/
   public void setManagedObjectVCMRefCollection( java.util.Collection pCollection )
   {
      // Stored by reference, not copied. The argument must be an ArrayList, or the cast throws
      // ClassCastException.
      _managedObjectVCMRefList = (java.util.ArrayList) pCollection;
   }

}
