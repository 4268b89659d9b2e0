package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of INDEX elements (INDEX).
 */
public class INDEXDescriptor extends SchemaDescriptorBase {

    public INDEXDescriptor() {
        super(INDEX.class, "INDEX");
        attribute("name", "Name");
        attribute("onTable", "OnTable");
        attribute("unique", "Unique");
        attribute("clustered", "Clustered");
        element("COLUMN", "COLUMN", COLUMN_Ordered_Reference_Type.class, true);
    }
}
