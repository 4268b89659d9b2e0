package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of COLUMN elements (COLUMN_Reference_Type).
 */
public class COLUMN_Reference_TypeDescriptor extends SchemaDescriptorBase {

    public COLUMN_Reference_TypeDescriptor() {
        super(COLUMN_Reference_Type.class, "COLUMN");
        attribute("name", "Name");
    }
}
