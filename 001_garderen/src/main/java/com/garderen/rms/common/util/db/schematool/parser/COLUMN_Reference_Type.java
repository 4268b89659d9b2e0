package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Column reference by name, as used inside a primary key.
 */
public class COLUMN_Reference_Type implements java.io.Serializable {
    private java.lang.String _name;

    public COLUMN_Reference_Type() 
    {
        super();
    }

    public java.lang.String getName() 
    {
        return this._name;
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

    public void setName(java.lang.String name) 
    {
        this._name = name;
    }

    public static com.garderen.rms.common.util.db.schematool.parser.COLUMN_Reference_Type unmarshalCOLUMN_Reference_Type(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.COLUMN_Reference_Type) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.COLUMN_Reference_Type.class, reader);
    }

    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
