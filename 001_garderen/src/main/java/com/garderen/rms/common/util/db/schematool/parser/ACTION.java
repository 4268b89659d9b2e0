/*
 * XML data-binding bean for one action element. It stores the action's type, name, column name,
 * on-exists and on-not-exists settings and timezone, plus an ordered list of ROW children. The
 * schema actions read it through the getters, with getROW() handing out the rows as an array copy.
 * Marshalling, unmarshalling and validation are delegated to the bundled castor Marshaller,
 * Unmarshaller and Validator, and isValid turns a validation failure into false.
 */
package com.garderen.rms.common.util.db.schematool.parser;

import java.util.ArrayList;

public class ACTION implements java.io.Serializable {
    private com.garderen.rms.common.util.db.schematool.parser.types.ACTION_SimpleType _type;
    private java.lang.String _name;
    private java.lang.String _colName;
    private java.lang.String _onExists;
    private java.lang.String _onNotExists;
    private java.lang.String _timezone;
    /**
     * Created empty in the constructor and only cleared, never replaced, so the row accessors use
     * it without null checks; it holds ROW objects in insertion order.
     */
    private java.util.ArrayList _ROWList;
    public ACTION() {
        super();
        _ROWList = new ArrayList();
    }
    public void addROW(com.garderen.rms.common.util.db.schematool.parser.ROW vROW) throws java.lang.IndexOutOfBoundsException 
    {
		_ROWList.add(vROW);
    }
    /**
     * Inserts at index and shifts later rows right; ArrayList throws IndexOutOfBoundsException for
     * a negative index or one greater than the current count, for example index 3 when two rows
     * exist.
     */
    public void addROW(int index, com.garderen.rms.common.util.db.schematool.parser.ROW vROW) throws java.lang.IndexOutOfBoundsException 
    {
        _ROWList.add(index, vROW);
    }
    public void clearROW() 
    {
        _ROWList.clear();
    }
    /**
     * The enumeration walks the live list through its iterator rather than a copy.
     */
    public java.util.Enumeration enumerateROW() 
    {
        return new com.garderen.exolab.castor.util.IteratorEnumeration(_ROWList.iterator());
    }
    public java.lang.String getColName() 
    {
        return this._colName;
    }
    public java.lang.String getName() 
    {
        return this._name;
    }
    public java.lang.String getOnExists() 
    {
        return this._onExists;
    }
    public java.lang.String getOnNotExists() 
    {
        return this._onNotExists;
    }
    /**
     * An index outside the list ends in IndexOutOfBoundsException.
     */
    public com.garderen.rms.common.util.db.schematool.parser.ROW getROW(int index) throws java.lang.IndexOutOfBoundsException 
    {
        if ((index < 0) || (index > _ROWList.size())) 
        {
            throw new IndexOutOfBoundsException();
        } 
        else 
        {
            return (com.garderen.rms.common.util.db.schematool.parser.ROW) _ROWList.get(index);
        }
    }
    /**
     * Returns a fresh array on each call, so reordering it leaves the stored list alone; the ROW
     * objects are shared, so changing one changes this action's row.
     */
    public com.garderen.rms.common.util.db.schematool.parser.ROW[] getROW() 
    {
        int size = _ROWList.size();
        com.garderen.rms.common.util.db.schematool.parser.ROW[] mArray = new com.garderen.rms.common.util.db.schematool.parser.ROW[size];
        for (int index = 0; index < size; index++) 
        {
            mArray[index] = (com.garderen.rms.common.util.db.schematool.parser.ROW) _ROWList.get(index);
        }
        return mArray;
    }
    public int getROWCount() 
    {
        return _ROWList.size();
    }
    public java.lang.String getTimezone() 
    {
        return this._timezone;
    }
    public com.garderen.rms.common.util.db.schematool.parser.types.ACTION_SimpleType getType() 
    {
        return this._type;
    }
    /**
     * A ValidationException from validate is reported as false; callers that need the reason must
     * call validate directly.
     */
    public boolean isValid() 
    {
        try 
        {
            validate();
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
     * Removes the first row that ROW.equals matches and reports whether one was found; later rows
     * shift left.
     */
    public boolean removeROW(com.garderen.rms.common.util.db.schematool.parser.ROW vROW) 
    {
        boolean removed = _ROWList.remove(vROW);
        return removed;
    }
    public void setColName(java.lang.String colName) 
    {
        this._colName = colName;
    }
    public void setName(java.lang.String name) 
    {
        this._name = name;
    }
    public void setOnExists(java.lang.String onExists) 
    {
        this._onExists = onExists;
    }
    public void setOnNotExists(java.lang.String onNotExists) 
    {
        this._onNotExists = onNotExists;
    }
    /**
     * Replaces the row at index in place; the row count stays the same.
     */
    public void setROW(int index, com.garderen.rms.common.util.db.schematool.parser.ROW vROW) throws java.lang.IndexOutOfBoundsException 
    {
        if ((index < 0) || (index > _ROWList.size())) 
        {
            throw new IndexOutOfBoundsException();
        }
        _ROWList.set(index, vROW);
    }
    /**
     * Clears first, then copies the references in array order, so the list ends up matching the
     * array; later changes to the array itself do not reach the list.
     */
    public void setROW(com.garderen.rms.common.util.db.schematool.parser.ROW[] ROWArray) 
    {
        _ROWList.clear();
        for (int i = 0; i < ROWArray.length; i++) 
        {
            _ROWList.add(ROWArray[i]);
        }
    }
    public void setTimezone(java.lang.String timezone) 
    {
        this._timezone = timezone;
    }
    public void setType(com.garderen.rms.common.util.db.schematool.parser.types.ACTION_SimpleType type) 
    {
        this._type = type;
    }
    /**
     * Static factory that builds a new ACTION from the reader's XML through the bundled
     * Unmarshaller.
     */
    public static com.garderen.rms.common.util.db.schematool.parser.ACTION unmarshalACTION(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.ACTION) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.ACTION.class, reader);
    }
    /**
     * Throws ValidationException when the bean breaks its constraints; isValid is the non-throwing
     * form of this check.
     */
    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
