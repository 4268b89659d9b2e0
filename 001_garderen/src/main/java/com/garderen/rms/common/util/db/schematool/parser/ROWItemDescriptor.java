package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of the items of a ROW: a VALUE or a NULLVALUE element.
 */
public class ROWItemDescriptor extends SchemaDescriptorBase {

    public ROWItemDescriptor() {
        super(ROWItem.class, null);
        // One of the two per item, so each VALUE or NULLVALUE starts a new item.
        setCompositorAsChoice();
        element("VALUE", "VALUE", String.class, false);
        element("NULLVALUE", "NULLVALUE", String.class, false);
    }
}
