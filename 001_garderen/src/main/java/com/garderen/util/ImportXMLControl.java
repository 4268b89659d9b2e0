package com.garderen.util;

/**
 * Specifies control options to instruct an object on how it should be imported.
 * For example: the namespace prefix or whether to use validation.
 *
 * These settings are set by XOM or API's and checked by the importFromXML() methods
 * to determine how the caller would like the object to be imported.
 */
public class ImportXMLControl implements IImportXMLControl
{
    private String      namespacePrefix_ = "";
    private boolean     validate_  = false;
    private String      schemaPath_ = null;
    private String      version_ = null;

    public ImportXMLControl()
    {
    }

    public void setNamespacePrefix(String namespacePrefix)
    {
        namespacePrefix_ = namespacePrefix;
    }

    public String getNamespacePrefix()
    {
         return namespacePrefix_;
    }

    public void setValidate(boolean validate)
    {
        validate_ = validate;
    }

    public boolean getValidate()
    {
        return validate_;
    }

    public void setVersion(String version)
    {
        version_ = version;
    }

    public String getVersion()
    {
        return version_;
    }

    public void setXMLSchemaPath(String schemaPath)
    {
    	schemaPath_ = schemaPath;
    }

    public String getXMLSchemaPath()
    {
    	return schemaPath_;
    }

}
