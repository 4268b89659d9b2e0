package com.garderen.config.client.common;

import com.garderen.util.ExportXMLControl;

/**
 * A client side implementation of IConfigExportXMLControl
 *
 */

public class ConfigExportXMLControl
    extends ExportXMLControl
    implements IConfigExportXMLControl {

    /* -- Instance Variables -- */
    private boolean recurse_               = true;
    /**
     * By default the control exports the item's children too and does not treat changes as
     * committed. Both flags are stored without checks.
     */
    private boolean treatChangesAsCommitted_ = false;


//
// CONSTRUCTOR SECTION
//
    public ConfigExportXMLControl() {
    }


    /* -- Interface Methods -- */

    /**
     * Set to true to recurse through the config id's children
     * and export them as well.
     *
     * @param recurse true to recurse through the config id's children
     *     as well
     */
    @Override
    public void setRecurse(boolean recurse) {
        recurse_ = recurse;
    }

    /**
     * Gets the value describing whether to recurse through the
     * config id's children and export them as well.
     *
     * @return true to recurse through the config id's children as well
     */
    @Override
    public boolean getRecurse() {
        return recurse_;
    }

    /**
     * Set to true to treat changes as committed.
     *
     * @param treatChangesAsCommitted true to treat changes as committed
     */
    @Override
    public void setTreatChangesAsCommitted(boolean treatChangesAsCommitted) {
        treatChangesAsCommitted_ = treatChangesAsCommitted;
    }

    /**
     * Gets the value describing whether to treat changes to the
     * config id as committed.
     *
     * @return true to treat changes as committed
     */
    @Override
    public boolean getTreatChangesAsCommitted() {
        return treatChangesAsCommitted_;
    }
}
