package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of TABLE elements (TABLE).
 */
public class TABLEDescriptor extends SchemaDescriptorBase {

    public TABLEDescriptor() {
        super(TABLE.class, "TABLE");
        attribute("name", "Name");
        element("COLUMN", "COLUMN", COLUMN_Definition_Type.class, true);
        element("PKEY", "PKEY", PKEY.class, false);
        element("FKEY", "FKEY", FKEY.class, true);
    }
}
