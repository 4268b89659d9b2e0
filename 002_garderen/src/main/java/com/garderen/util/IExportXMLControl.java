package com.garderen.util;

import java.io.Serializable;

/**
 * IExportXMLControl is an interface that will be implemented by classes
 * that can be exported as logical XML branches within larger XML documents.
 */
public interface IExportXMLControl extends Serializable
{

    /**
     * Sets the namespace prefix so that it might be used when
     * instantiating the root XML branch.
     *
     * @param    namespacePrefix The namespace prefix.
     */
    public void setNamespacePrefix(String namespacePrefix);

    /**
     * Returns the namespace prefix used when instantiating the root XML branch.
     *
     * @return    The namespace prefix.
     */
    public String getNamespacePrefix();

    /**
     * Sets the VXML version so that it might be used when instantiating
     * the root XML branch.
     *
     * @param    version     The version.
     */
    public void setVersion(String version);

    /**
     * Returns the VXML version used when instantiating the root XML branch.
     *
     * @return    The version.
     */
    public String getVersion();

}
