package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of COLUMN elements (COLUMN_Definition_Type).
 */
public class COLUMN_Definition_TypeDescriptor extends SchemaDescriptorBase {

    public COLUMN_Definition_TypeDescriptor() {
        super(COLUMN_Definition_Type.class, "COLUMN");
        attribute("name", "Name");
        attribute("type", "Type");
        attribute("stringLength", "StringLength");
        attribute("nullable", "Nullable");
        attribute("asciiString", "AsciiString");
        attribute("defaultValue", "DefaultValue");
    }
}
