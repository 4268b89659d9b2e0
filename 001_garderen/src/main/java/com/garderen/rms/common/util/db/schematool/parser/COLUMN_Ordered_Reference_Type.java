/*
 * XML data-binding bean naming one column together with an ordering; INDEX keeps its column list
 * as entries of this type. It only stores the two values and passes marshalling, unmarshalling and
 * validation to the bundled castor classes, with isValid reporting the validation result as a
 * boolean.
 */
package com.garderen.rms.common.util.db.schematool.parser;

public class COLUMN_Ordered_Reference_Type implements java.io.Serializable {
    private java.lang.String _name;
    /**
     * Ordering starts as the value OrderingType.valueOf returns for "NONE" rather than null, so a
     * column read from XML without an ordering still has one.
     */
    private com.garderen.rms.common.util.db.schematool.parser.types.OrderingType _ordering = com.garderen.rms.common.util.db.schematool.parser.types.OrderingType.valueOf("NONE");
    public COLUMN_Ordered_Reference_Type() 
    {
        super();
    }
    public java.lang.String getName() 
    {
        return this._name;
    }
    public com.garderen.rms.common.util.db.schematool.parser.types.OrderingType getOrdering() 
    {
        return this._ordering;
    }
    /**
     * Returns false instead of throwing when validate raises ValidationException; other exceptions
     * pass through.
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
    public void setName(java.lang.String name) 
    {
        this._name = name;
    }
    /**
     * Accepts any value, null included, without checking it; bad values surface only through the
     * ValidationException declared by validate and marshal.
     */
    public void setOrdering(com.garderen.rms.common.util.db.schematool.parser.types.OrderingType ordering) 
    {
        this._ordering = ordering;
    }
    /**
     * Static factory that reads one column reference from the reader's XML; failures arrive as the
     * declared MarshalException or ValidationException.
     */
    public static com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type unmarshalCOLUMN_Ordered_Reference_Type(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.COLUMN_Ordered_Reference_Type.class, reader);
    }
    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
