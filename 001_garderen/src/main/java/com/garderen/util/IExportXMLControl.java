package com.garderen.util;

import java.io.Serializable;

/**
 * Defines the interface for defining how a XOM class should be exported.  The interface mehods
 * allow an object to define whether only its minimal state should be exported when included in an
 * export package file (as per {@link #setExportForPackageFile}.
 * Similarly, the namespace prefix and version are set here (the version is needed to distinguish
 * between incremental and primary XOM import & export formats).
 *
 *
 */
public interface IExportXMLControl extends Serializable
{

    /**
     * Toggles minimal mode when exporting this object.
     *
     * @param exportForPackageFile  <CODE>true</CODE> if the object should be exported for package file.
     */
    public void setExportForPackageFile(boolean exportForPackageFile);

    /**
     * True if the object is being exported for inclusion in a package file.
     * @return  <CODE>true</CODE> if the object is being exported for inclusion in a package file.
     */
    public boolean getExportForPackageFile();

    /**
     * Sets the namespace prefix for the export process
     * @param namespacePrefix - the namespace prefix e.g. 'vgn'
     */
    public void setNamespacePrefix(String namespacePrefix);

    /**
     * Retrieves the namespace prefix used for the export process
     * @return The namespace prefix
     */
    public String getNamespacePrefix();

    /**
     * Sets the version being used for exporting
     * @param version XOM_INCREMENTAL or XOM_PRIMARY
     */
    public void setVersion(String version);

    /**
     * Returns the XOM version for exporting
     * @return XOM_INCREMENTAL or XOM_PRIMARY
     */
    public String getVersion();
}
