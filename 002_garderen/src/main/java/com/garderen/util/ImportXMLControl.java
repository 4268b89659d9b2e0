package com.garderen.util;

/**
 * ImportXMLControl holds the settings used when importing XML:
 * the namespace prefix, validation, the version and the schema path.
 */

public class ImportXMLControl implements IImportXMLControl
{
    /* Variables */
    private String namespacePrefix_ = "";
    /**
     * Defaults are an empty prefix, validation off, and a null schema path and version until set.
     */
    private boolean validate_ = false;
    private String schemaPath_ = null;
    private String version_ = null;

    /**
     * Sets the namespace prefix so that it might be used when importing the XML.
     *
     * @param    namespacePrefix The namespace prefix.
     */
    public void setNamespacePrefix(String namespacePrefix)
    {
        // Setters store values as given with no checks. A null prefix is kept, so the getter can
        // return null despite the empty default.
        this.namespacePrefix_ = namespacePrefix;
    }

    /**
     * Returns the namespace prefix used when importing the XML.
     *
     * @return    The namespace prefix used.
     */
    public String getNamespacePrefix()
    {
        return(this.namespacePrefix_);
    }

    /**
     * Set to <tt>true</tt> to cause the XML parser to validate the XML.
     * 
     * @param validate Set to <tt>true</tt> to cause the XML parser to validate the XML.
     */
    public void setValidate(boolean validate)
    {
        this.validate_ = validate;
    }

    /**
     * Returns <tt>true</tt> if the XML parser will validate the XML.
     *
     * @return <tt>true</tt> if the XML parser will validate the XML.
     */
    public boolean getValidate()
    {
        return(this.validate_);
    }

    /**
     * Sets the version so that it might be used when importing the XML.
     *
     * @param version   The application version.
     */
    public void setVersion(String version)
    {
        this.version_ = version;
    }

    /**
     * Returns the version used when importing the XML.
     *
     * @return  The version used when importing the XML.
     */
    public String getVersion()
    {
        return(this.version_);
    }

    /**
     * Set the path information of the schema.
     *
     * @param schemaPath The schema path information.
     */
    public void setXMLSchemaPath(String schemaPath)
    {
        // The path is stored as given. Nothing here checks that it exists.
        this.schemaPath_ = schemaPath;
    }

    /**
     * Get the path information of the schema.
     *
     * @return The schema path information.
     */
    public String getXMLSchemaPath()
    {
        return(this.schemaPath_);
    }

}
