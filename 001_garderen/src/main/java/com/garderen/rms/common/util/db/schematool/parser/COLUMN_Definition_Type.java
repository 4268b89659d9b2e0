/*
 * XML data-binding bean describing one column: its name, type and default value, plus three
 * optional settings (nullable, string length and ASCII-only). Each optional setting is paired with
 * a has-flag that records whether it was set explicitly. Their setters store the value and raise
 * the flag, the delete methods only lower the flag, and the getters return the stored value
 * regardless. Callers must therefore ask the has-method to tell an explicit value from the
 * default.
 */
package com.garderen.rms.common.util.db.schematool.parser;

public class COLUMN_Definition_Type implements java.io.Serializable {
    private java.lang.String _name;
    /**
     * Defaults to false; for example, after setNullable(true) and then deleteNullable(),
     * hasNullable() is false yet getNullable() still returns true.
     */
    private boolean _nullable = false; 
    private boolean _has_nullable;
    /**
     * Stays 0 until setStringLength is called; hasStringLength is what tells that 0 apart from an
     * explicitly set length of 0.
     */
    private int _stringLength;
    private boolean _has_stringLength;
    private com.garderen.rms.common.util.db.schematool.parser.types.TypeType _type;
    /**
     * Unlike the other two optional settings this one defaults to true, so getAsciiString()
     * returns true for a column that never set it.
     */
    private boolean _asciiString = true;
    private boolean _has_asciiString;
    /**
     * Has no has-flag, so an unset default value simply reads as null.
     */
    private java.lang.String _defaultValue;
    public COLUMN_Definition_Type() 
    {
        super();
    }
    public void deleteAsciiString() 
    {
        this._has_asciiString= false;
    }
    public void deleteNullable() 
    {
        this._has_nullable= false;
    }
    public void deleteStringLength() 
    {
        this._has_stringLength= false;
    }
    public boolean getAsciiString() 
    {
        return this._asciiString;
    }
    public java.lang.String getDefaultValue() 
    {
        return this._defaultValue;
    }
    public java.lang.String getName() 
    {
        return this._name;
    }
    public boolean getNullable() 
    {
        return this._nullable;
    }
    public int getStringLength() 
    {
        return this._stringLength;
    }
    public com.garderen.rms.common.util.db.schematool.parser.types.TypeType getType() 
    {
        return this._type;
    }
    public boolean hasAsciiString() 
    {
        return this._has_asciiString;
    }
    public boolean hasNullable() 
    {
        return this._has_nullable;
    }
    public boolean hasStringLength() 
    {
        return this._has_stringLength;
    }
    /**
     * Maps a ValidationException from validate to false; any other exception still propagates.
     */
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
    public void setAsciiString(boolean asciiString) 
    {
        this._asciiString = asciiString;
        this._has_asciiString = true;
    }
    /**
     * Stores the value as given, null included, with no check; constraints only surface through
     * validate or the marshal methods, which declare ValidationException.
     */
    public void setDefaultValue(java.lang.String defaultValue) 
    {
        this._defaultValue = defaultValue;
    }
    public void setName(java.lang.String name) 
    {
        this._name = name;
    }
    public void setNullable(boolean nullable) 
    {
        this._nullable = nullable;
        this._has_nullable = true;
    }
    public void setStringLength(int stringLength) 
    {
        this._stringLength = stringLength;
        this._has_stringLength = true;
    }
    public void setType(com.garderen.rms.common.util.db.schematool.parser.types.TypeType type) 
    {
        this._type = type;
    }
    public static com.garderen.rms.common.util.db.schematool.parser.COLUMN_Definition_Type unmarshalCOLUMN_Definition_Type(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.COLUMN_Definition_Type) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.COLUMN_Definition_Type.class, reader);
    }
    /**
     * A new Validator is built on each call and applied to this bean; a failure arrives as
     * ValidationException.
     */
    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
