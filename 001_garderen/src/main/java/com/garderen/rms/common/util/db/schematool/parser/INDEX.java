/*
 * XML data-binding bean for an index: its name, the owning table name, optional unique and
 * clustered settings with has-flags, and an ordered list of COLUMN_Ordered_Reference_Type entries.
 * The column list follows the same pattern as ACTION's row list: created once in the constructor,
 * changed through add, set, remove and clear, and read by index, as a live enumeration or as a
 * copied array. Unique and clustered default to false. Their setters raise the has-flag and the
 * delete methods lower it without touching the value, so only hasUnique and hasClustered tell an
 * explicit false from the default.
 */
package com.garderen.rms.common.util.db.schematool.parser;

import java.util.ArrayList;

public class INDEX implements java.io.Serializable {
    private java.lang.String _name;
    private java.lang.String _onTable;
    private boolean _unique = false;
    private boolean _has_unique;
    private boolean _clustered = false;
    private boolean _has_clustered;
    /**
     * Entries keep insertion order and duplicates are allowed, since ArrayList neither sorts nor
     * removes repeats.
     */
    private java.util.ArrayList _COLUMNList;
    public INDEX() 
    {
        super();
        _COLUMNList = new ArrayList();
    }
    public void addCOLUMN(com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type vCOLUMN) throws java.lang.IndexOutOfBoundsException 
    {
		_COLUMNList.add(vCOLUMN);
    }
    /**
     * Inserts at index and shifts later entries right; a negative index, or one greater than the
     * count, makes ArrayList throw IndexOutOfBoundsException, for example index 3 on a two-column
     * list.
     */
    public void addCOLUMN(int index, com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type vCOLUMN) throws java.lang.IndexOutOfBoundsException 
    {
        _COLUMNList.add(index, vCOLUMN);
    }
    public void clearCOLUMN() 
    {
        _COLUMNList.clear();
    }
    /**
     * Lowers only the flag; for example, after setClustered(true) and then deleteClustered(),
     * hasClustered() is false while getClustered() still returns true.
     */
    public void deleteClustered() 
    {
        this._has_clustered= false;
    }
    public void deleteUnique() 
    {
        this._has_unique= false;
    }
    /**
     * The enumeration walks the live list through its iterator rather than a copy.
     */
    public java.util.Enumeration enumerateCOLUMN() 
    {
        return new com.garderen.exolab.castor.util.IteratorEnumeration(_COLUMNList.iterator());
    }
    /**
     * An index outside the list ends in IndexOutOfBoundsException.
     */
    public com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type getCOLUMN(int index) throws java.lang.IndexOutOfBoundsException 
    {
        if ((index < 0) || (index > _COLUMNList.size())) 
        {
            throw new IndexOutOfBoundsException();
        } 
        else 
        {
            return (com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type) _COLUMNList.get(index);
        }
    }
    /**
     * Copies the list into a new array on each call, so callers can reorder the result without
     * affecting the index; the column objects themselves are shared.
     */
    public com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type[] getCOLUMN() 
    {
        int size = _COLUMNList.size();
        com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type[] mArray = new com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type[size];
        for (int index = 0; index < size; index++) 
        {
            mArray[index] = (com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type) _COLUMNList.get(index);
        }
        return mArray;
    }
    public int getCOLUMNCount() 
    {
        return _COLUMNList.size();
    }
    public boolean getClustered() 
    {
        return this._clustered;
    }
    public java.lang.String getName() 
    {
        return this._name;
    }
    public java.lang.String getOnTable() 
    {
        return this._onTable;
    }
    public boolean getUnique() 
    {
        return this._unique;
    }
    public boolean hasClustered() 
    {
        return this._has_clustered;
    }
    public boolean hasUnique() 
    {
        return this._has_unique;
    }
    public boolean isValid() 
    {
        try 
        {
            this.validate();
        } 
        catch (com.garderen.exolab.castor.xml.ValidationException vex) 
        {
            return false;
        }
        return true;
    }
    public void marshal(java.io.Writer out) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    }
    public void marshal(org.xml.sax.DocumentHandler handler) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    }
    /**
     * Removes the first entry that equals vCOLUMN and returns whether one was removed; the
     * remaining entries shift left.
     */
    public boolean removeCOLUMN(com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type vCOLUMN) 
    {
        boolean removed = _COLUMNList.remove(vCOLUMN);
        return removed;
    }
    /**
     * Overwrites the entry at index; the column count stays the same.
     */
    public void setCOLUMN(int index, com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type vCOLUMN) throws java.lang.IndexOutOfBoundsException 
    {
        if ((index < 0) || (index > _COLUMNList.size())) 
        {
            throw new IndexOutOfBoundsException();
        }
        _COLUMNList.set(index, vCOLUMN);
    }
    /**
     * Replaces the whole list: it clears it, then adds the array's elements in order, so an array
     * of three columns leaves getCOLUMNCount() at 3 whatever the list held before.
     */
    public void setCOLUMN(com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type[] COLUMNArray) 
    {
        _COLUMNList.clear();
        for (int i = 0; i < COLUMNArray.length; i++) 
        {
            _COLUMNList.add(COLUMNArray[i]);
        }
    }
    public void setClustered(boolean clustered) 
    {
        this._clustered = clustered;
        this._has_clustered = true;
    }
    public void setName(java.lang.String name) 
    {
        this._name = name;
    }
    public void setOnTable(java.lang.String onTable) 
    {
        this._onTable = onTable;
    }
    /**
     * Sets the value and marks it explicit, so setUnique(false) differs from never calling it, as
     * hasUnique() shows.
     */
    public void setUnique(boolean unique) 
    {
        this._unique = unique;
        this._has_unique = true;
    }
    /**
     * Static factory that builds a new INDEX from the reader's XML through the bundled
     * Unmarshaller and casts the result to INDEX.
     */
    public static com.garderen.rms.common.util.db.schematool.parser.INDEX unmarshalINDEX(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.INDEX) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.INDEX.class, reader);
    }
    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
