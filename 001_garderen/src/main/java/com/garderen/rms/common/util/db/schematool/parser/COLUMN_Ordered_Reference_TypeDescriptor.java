package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of COLUMN elements (COLUMN_Ordered_Reference_Type).
 */
public class COLUMN_Ordered_Reference_TypeDescriptor extends SchemaDescriptorBase {

    public COLUMN_Ordered_Reference_TypeDescriptor() {
        super(COLUMN_Ordered_Reference_Type.class, "COLUMN");
        attribute("name", "Name");
        attribute("ordering", "Ordering");
    }
}
