/*
 * Holds one key name and renders it as a self-closing key element with four leading spaces, or ten
 * once indent() has run.
 */
package com.garderen.as.server.logic.cm.recordSource;

public class NamedKey implements XMLGenerator {
    public String generateXML() {
        String strXML = indent + "    <key name=\"" + strName + "\" />\r\n";
        return strXML;
    }

    String indent = "";

    public void indent() {
        indent = "      ";
    }

    public NamedKey(String strName) {
        this.strName = strName;
    }

    public String getName() {
        return strName;
    }

    String strName = "";
}
