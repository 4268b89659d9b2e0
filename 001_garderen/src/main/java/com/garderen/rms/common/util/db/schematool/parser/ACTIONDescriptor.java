package com.garderen.rms.common.util.db.schematool.parser;

/**
 * Castor descriptor of ACTION elements (ACTION).
 */
public class ACTIONDescriptor extends SchemaDescriptorBase {

    public ACTIONDescriptor() {
        super(ACTION.class, "ACTION");
        attribute("type", "Type");
        attribute("name", "Name");
        attribute("colName", "ColName");
        attribute("onExists", "OnExists");
        attribute("onNotExists", "OnNotExists");
        attribute("timezone", "Timezone");
        element("ROW", "ROW", ROW.class, true);
    }
}
