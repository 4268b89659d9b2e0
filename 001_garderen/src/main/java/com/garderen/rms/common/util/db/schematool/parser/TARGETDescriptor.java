package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of TARGET elements (TARGET).
 */
public class TARGETDescriptor extends SchemaDescriptorBase {

    public TARGETDescriptor() {
        super(TARGET.class, "TARGET");
        attribute("name", "Name");
        element("ACTION", "ACTION", ACTION.class, true);
    }
}
