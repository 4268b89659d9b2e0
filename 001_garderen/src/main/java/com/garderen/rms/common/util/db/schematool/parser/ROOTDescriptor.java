package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of ROOT elements (ROOT).
 */
public class ROOTDescriptor extends SchemaDescriptorBase {

    public ROOTDescriptor() {
        super(ROOT.class, "ROOT");
        attribute("name", "Name");
        element("INCLUDE", "INCLUDE", INCLUDE.class, true);
        element("SCHEMA", "SCHEMA", SCHEMA.class, false);
        element("TARGET", "TARGET", TARGET.class, true);
    }
}
