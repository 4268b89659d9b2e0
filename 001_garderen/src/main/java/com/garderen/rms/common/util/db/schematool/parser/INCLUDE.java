/*
 * XML data-binding bean with two string properties, from and path, both null until set. It has no
 * logic of its own: XML conversion goes through the bundled Marshaller and Unmarshaller, and
 * validity through a new Validator on each validate call, with isValid mapping a
 * ValidationException to false.
 */
package com.garderen.rms.common.util.db.schematool.parser;

public class INCLUDE implements java.io.Serializable {
    private java.lang.String _from;
    private java.lang.String _path;
    public INCLUDE() 
    {
        super();
    }
    public java.lang.String getFrom() 
    {
        return this._from;
    }
    public java.lang.String getPath() 
    {
        return this._path;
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
    /**
     * Writes this bean as XML to the writer; since ValidationException is declared, an invalid
     * bean may fail here rather than produce output.
     */
    public void marshal(java.io.Writer out) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, out);
    }
    public void marshal(org.xml.sax.DocumentHandler handler) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Marshaller.marshal(this, handler);
    }
    public void setFrom(java.lang.String from) 
    {
        this._from = from;
    }
    public void setPath(java.lang.String path) 
    {
        this._path = path;
    }
    /**
     * Static factory that builds a new INCLUDE from the reader's XML content.
     */
    public static com.garderen.rms.common.util.db.schematool.parser.INCLUDE unmarshalINCLUDE(java.io.Reader reader) throws com.garderen.exolab.castor.xml.MarshalException, com.garderen.exolab.castor.xml.ValidationException 
    {
        return (com.garderen.rms.common.util.db.schematool.parser.INCLUDE) com.garderen.exolab.castor.xml.Unmarshaller.unmarshal(com.garderen.rms.common.util.db.schematool.parser.INCLUDE.class, reader);
    }
    public void validate() throws com.garderen.exolab.castor.xml.ValidationException 
    {
        com.garderen.exolab.castor.xml.Validator validator = new com.garderen.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
