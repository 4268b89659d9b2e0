package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of TRIGGER elements (TRIGGER).
 */
public class TRIGGERDescriptor extends SchemaDescriptorBase {

    public TRIGGERDescriptor() {
        super(TRIGGER.class, "TRIGGER");
        attribute("name", "Name");
        attribute("type", "Type");
        attribute("sourceTable", "SourceTable");
        attribute("sourceColumn", "SourceColumn");
        attribute("objectTable", "ObjectTable");
        attribute("objectColumn", "ObjectColumn");
    }
}
