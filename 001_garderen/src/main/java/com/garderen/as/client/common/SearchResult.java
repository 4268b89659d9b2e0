package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.IManagedObjectRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * 
 * SearchResult is the Client Object that holds a single search result:
 * the managed object reference, the managed object and its metadata.
 * 
 */
public class SearchResult implements Serializable
{
    //-------------------------------------------------------------------------
    // public members
    //-------------------------------------------------------------------------

   /**
    * Get the ManagedObjectRef property
    * @return the value of managedObjectRef
    */
    public IManagedObjectRef getManagedObjectRef() {
       return managedObjectRef;
    }

   /**
     * Set the ManagedObjectRef property
     * @param managedObjectRef - the value for managedObjectRef
     */
    public void setManagedObjectRef(IManagedObjectRef managedObjectRef) {
       this.managedObjectRef = managedObjectRef;
    }

   /**
    * Get the ManagedObject property
    * @return the value of managedObject
    */
    public ManagedObject getManagedObject() {
       return managedObject;
    }

   /**
     * Set the ManagedObject property
     * @param managedObject - the value for managedObject
     */
    public void setManagedObject(ManagedObject managedObject) {
       this.managedObject = managedObject;
       // The flag turns true even when null is passed, and nothing in this class turns it back to
       // false.
       has_managedObject = true;
    }

   /**
     * checks to see if the object has managedobject
     * 
     * @return - boolean
     */
    public boolean hasManagedObject() {
       return has_managedObject;        
    }

   /**
     * Adds an SearchResultMetaData
     * @param vMetaData - an SearchResultMetaData
     * @exception IndexOutOfBoundsException
     */
    public void addMetaData(SearchResultMetaData vMetaData) throws IndexOutOfBoundsException
    {
        metaDataList.add(vMetaData);
    }

   /**
     * Adds a SearchResultMetaData
     * @param index search result metadata 
     * @param vMetaData search result metadata
     * @exception IndexOutOfBoundsException
     */
    public void addMetaData(int index, SearchResultMetaData vMetaData) throws IndexOutOfBoundsException
    {
        // Inserting shifts later entries right; index may equal the count to append, and a larger
        // or negative index throws.
        metaDataList.add(index, vMetaData);
    }

   /**
     * Clears the SearchResultMetaData list
     * 
     */
    public void clearMetaData()
    {
        metaDataList.clear();
    }

   /**
     * Enumerates the SearchResultMetaData List
     * @return Enumeration
     */
    public Enumeration enumerateMetaData()
    {
        // The enumeration walks the live list, so changing the list while it is in use ends in
        // ConcurrentModificationException.
        return new IteratorEnumeration(metaDataList.iterator());
    }

   /**
     * Gets the SearchResultMetaData List
     * @param index search metadata list index
     * @return SearchResultMetaData List
     * @exception IndexOutOfBoundsException
     */
    public SearchResultMetaData getMetaData(int index) throws IndexOutOfBoundsException
    {
        // Any index outside the stored metadata ends in IndexOutOfBoundsException, from this check
        // or from the list itself.
        if (index >= 0 && index <= metaDataList.size())
        {
            return (SearchResultMetaData) metaDataList.get(index);
        }
        else
        {
         throw new IndexOutOfBoundsException();
        }
    }

   /**
     * Gets the SearchResultMetaData list
     * @return SearchResultMetaData List
     */
    public SearchResultMetaData[] getMetaData()
    {
        // The array is a fresh copy; with no metadata it has length 0.
        int size = metaDataList.size();
        SearchResultMetaData[] mArray = new SearchResultMetaData[size];
        for (int index = 0; index < size; index++) {
           mArray[index] = (SearchResultMetaData) metaDataList.get(index);
        }
        return mArray;
    }

    /**
     * Gets the SearchResultMetaData Collection
     * @return SearchResultMetaData List
     */
    public Collection getMetaDataCollection()
    {
        // Returns the live list, so changes made through it change this result.
        return metaDataList;
    }

   /**
     * Gets the SearchResultMetaData Count
     * @return int
     */
    public int getMetaDataCount()
    {
        return metaDataList.size();
    }

   /**
     * Removes the SearchResultMetaData
     * @param vMetaData the metadata
     * @return boolean
     */
    public boolean removeMetaData(SearchResultMetaData vMetaData)
    {
        boolean removed = metaDataList.remove(vMetaData);
        return removed;
    }

   /**
     * sets the SearchResultMetaData List
     * @param index search result meta data index
     * @param vMetaData SearchResultMetaData object to set
     * @exception IndexOutOfBoundsException
     */
    public void setMetaData(int index, SearchResultMetaData vMetaData) throws IndexOutOfBoundsException
    {
        if (index >= 0 && index <= metaDataList.size())
        {
            metaDataList.set(index, vMetaData);
        }
        else
        {
        	throw new IndexOutOfBoundsException();
        }
    }

    /**
     * sets the SearchResultMetaData List
     * @param metaDataArray SearchResultMetaData object
     */
    public void setMetaData(SearchResultMetaData[] metaDataArray)
    {
        metaDataList.clear();
        // A null array leaves the result with no metadata instead of throwing.
        if (metaDataArray != null)
        {
            for (int i = 0; i < metaDataArray.length; ++i) {
               metaDataList.add(metaDataArray[i]);
            }
        }
    }

   /**
     * sets the  SearchResultMetaData collection
     * @param pCollection search metadata collection
     * 
     */
    public void setMetaDataCollection(Collection pCollection)
    {
        // The caller's list itself is stored; anything other than an ArrayList throws
        // ClassCastException, and null is stored as is, so later metadata calls then throw
        // NullPointerException.
        this.metaDataList = (ArrayList) pCollection;
    }

   /**
     * gets SearchResultMetaData 
     * @param name search result metadata name
     * @return SearchResultMetaData
     */
    public SearchResultMetaData getMetaData(String name)
    {
        Iterator it = getMetaDataCollection().iterator();
        
        while (it.hasNext())
        {
            SearchResultMetaData metaData = (SearchResultMetaData) it.next();

            // A null name throws NullPointerException; with duplicate names the first in list
            // order wins.
            if (name.equals(metaData.getName()))
            {
                return metaData;
            }
        }

        // No metadata with that name gives null.
        return null;
    }

    /**
     * Constructor.
    */
    public SearchResult()
    {
        metaDataList = new ArrayList();
    } //-- SearchResult()

    //-------------------------------------------------------------------------
    // private members
    //-----------------------------------------------------------------------
    private IManagedObjectRef managedObjectRef; 
    private ManagedObject     managedObject;
    private ArrayList         metaDataList;
    private boolean           has_managedObject = false;

} //-------- SearchResult --------
