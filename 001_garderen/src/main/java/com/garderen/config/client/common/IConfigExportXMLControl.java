package com.garderen.config.client.common;

import com.garderen.util.IExportXMLControl;

/**
 * Adds the Config export options to IExportXMLControl: recursing into child objects, and treating
 * unsaved changes as committed.
 */
public interface IConfigExportXMLControl extends IExportXMLControl
{
    /**
     * Set whether or not to do a "deep" export, recursively
     * exporting any objects that are children of the current object.
     *
     * @param recurse  <code>true</code> to export this object and all children,
     *                 <code>false</code> otherwise.
     */
    public void setRecurse(boolean recurse);

    /**
     * Obtain whether or not this object is
     * configured to recursively export its child objects.
     *
     * @return  <code>true</code> if the ExportXML code is configured to
     *          export child objects, <code>false</code> otherwise.
     */
    public boolean getRecurse();

    /**
     * Set whether or not we are to treat unsaved changes as though they were
     * committed during export.
     *
     * @param treatChangesAsCommitted  <code>true</code> to treat them as committed,
     *                 <code>false</code> otherwise.
     */
    public void setTreatChangesAsCommitted(boolean treatChangesAsCommitted);

    /**
     * Obtain whether or not this object is configured to treat changes as committed
     * during export.
     *
     * @return  <code>true</code> if the ExportXML code is configured to
     *          treat unsaved changes as committed during export,
     *          <code>false</code> otherwise.
     */
    public boolean getTreatChangesAsCommitted();
}
