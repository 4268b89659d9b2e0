package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of INCLUDE elements (INCLUDE).
 */
public class INCLUDEDescriptor extends SchemaDescriptorBase {

    public INCLUDEDescriptor() {
        super(INCLUDE.class, "INCLUDE");
        attribute("from", "From");
        attribute("path", "Path");
    }
}
