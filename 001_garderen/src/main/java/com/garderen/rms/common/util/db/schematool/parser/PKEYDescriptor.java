package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of PKEY elements (PKEY).
 */
public class PKEYDescriptor extends SchemaDescriptorBase {

    public PKEYDescriptor() {
        super(PKEY.class, "PKEY");
        attribute("name", "Name");
        element("COLUMN", "COLUMN", COLUMN_Reference_Type.class, true);
    }
}
