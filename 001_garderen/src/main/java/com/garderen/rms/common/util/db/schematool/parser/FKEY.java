/*
 * XML data-binding bean holding four strings: name, column, extTable and extColumn. None has a
 * default, so any unset one reads as null. The bean checks nothing itself: validity comes from the
 * bundled castor Validator through validate and isValid, and XML conversion from the Marshaller
 * and Unmarshaller.
 */
package com.garderen.rms.common.util.db.schematool.parser;

public class FKEY implements java.io.Serializable {
    private java.lang.String _name;
    private java.lang.String _column;
    private java.lang.String _extTable;
    private java.lang.String _extColumn;
    public FKEY() 
    {
        super();
    }
    public java.lang.String getColumn() 
    {
        return this._column;
    }
    public java.lang.String getExtColumn() 
    {
        return this._extColumn;
    }
    public java.lang.String getExtTable() 
    {
        return this._extTable;
    }
    public java.lang.String getName() 
    {
        return this._name;
    }
    /**
     * Catches only ValidationException and reports it as false; other runtime failures still
     * propagate.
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
    /**
     * Writes this bean as XML to the writer; because ValidationException is declared, an invalid
     * bean may fail here instead of producing output.
     */
    public void marshal(java.io.Writer out) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    }
    public void marshal(org.xml.sax.DocumentHandler handler) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    }
    public void setColumn(java.lang.String column) 
    {
        this._column = column;
    }
    public void setExtColumn(java.lang.String extColumn) 
    {
        this._extColumn = extColumn;
    }
    public void setExtTable(java.lang.String extTable) 
    {
        this._extTable = extTable;
    }
    public void setName(java.lang.String name) 
    {
        this._name = name;
    }
    /**
     * Static factory that reads one FKEY from the reader's XML; problems arrive as the declared
     * MarshalException or ValidationException.
     */
    public static com.garderen.rms.common.util.db.schematool.parser.FKEY unmarshalFKEY(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.FKEY) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.FKEY.class, reader);
    }
    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
