package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of FKEY elements (FKEY).
 */
public class FKEYDescriptor extends SchemaDescriptorBase {

    public FKEYDescriptor() {
        super(FKEY.class, "FKEY");
        attribute("name", "Name");
        attribute("column", "Column");
        attribute("extTable", "ExtTable");
        attribute("extColumn", "ExtColumn");
    }
}
