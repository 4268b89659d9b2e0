/*
 * Holds a file widget's extension and project path, with XML marshal, unmarshal and validation in
 * the same pattern as the other widget beans.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.exolab.castor.xml.Validator;

import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.xml.sax.DocumentHandler;

public class File implements Serializable
{
    /**
     * Both settings are plain strings with no presence flags; null means not set.
     */
    private String _extension;
    private String _projectPath;
    
    public File()
    {
    }
    
    public String getExtension()
    {
        return this._extension;
    }
    
    public String getProjectPath()
    {
        return this._projectPath;
    }
    
    /**
     * A ValidationException becomes false; other exceptions propagate.
     */
    public boolean isValid()
    {
        try
        {
            this.validate();
        }
        catch (ValidationException vex)
        {
            return false;
        }
        return true;
    }
    
    public void marshal(Writer out) throws MarshalException, ValidationException
    {
        Marshaller.marshal(this, out);
    }
    
    public void marshal(DocumentHandler handler) throws MarshalException, ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public void setExtension(String extension)
    {
        this._extension= extension;
    }
    
    public void setProjectPath(String projectPath)
    {
        this._projectPath= projectPath;
    }
    
    /**
     * Builds a new File from the XML read from reader.
     */
    public static File unmarshal(Reader reader) throws MarshalException, ValidationException
    {
        return (File)Unmarshaller.unmarshal(File.class, reader);
    }
    
    public void validate() throws ValidationException
    {
        Validator validator= new Validator();
        validator.validate(this);
    }
    
}
