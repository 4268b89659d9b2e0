package com.garderen.util;

import java.io.Serializable;

/**
 * Defines the interface for defining how a XOM class should be imported.
 *
 *
 */ 
public interface IImportXMLControl extends Serializable  
{
    /**
     * Sets the namespace prefix for the import process
     * @param namespacePrefix - the namespace prefix e.g. 'vgn'
     */
    public void setNamespacePrefix(String namespacePrefix);

    /**
     * Retrieves the namespace prefix used for the import process
     * @return The namespace prefix
     */ 
    public String getNamespacePrefix();
 
    /**
     * Sets whether the XML should be validated against its schema
     * @param validate If true, validates against schema
     */
    public void setValidate(boolean validate);

    /**
     * Retrieves whether the XML should be validated against its schema
     * @return If true, validates against schema
     */
    public boolean getValidate();
	
	/**
     * Sets the version being used for importing
     * @param version XOM_INCREMENTAL or XOM_PRIMARY
     */
    public void setVersion(String version);

    /**
     * Returns the XOM version for importing
     * @return XOM_INCREMENTAL or XOM_PRIMARY
     */
    public String getVersion();

    /**
     * Sets the XML schema path for the import process
     * @param xmlSchemaPath - the path to the schema
     */
    public void setXMLSchemaPath(String xmlSchemaPath);

    /**
     * Retrieves the XML schema path for the import process
     * @return The XML schema path
     */
    public String getXMLSchemaPath();
}
