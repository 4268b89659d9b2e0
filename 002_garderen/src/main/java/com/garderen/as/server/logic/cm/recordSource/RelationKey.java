/*
 * Renders one left/right column pair: left "A" and right "B" give six spaces followed by <key
 * left="A" right="B" />.
 */
package com.garderen.as.server.logic.cm.recordSource;

public class RelationKey implements XMLGenerator {
    RelationKey(String strLeft, String strRight) {
        this.strLeft = strLeft;
        this.strRight = strRight;
    }

    public String generateXML() {
        String strXML = "      <key ";
        strXML = strXML + "left=\"" + strLeft + "\" ";
        strXML = strXML + "right=\"" + strRight + "\" ";
        strXML = strXML + "/>\r\n";
        return strXML;
    }

    String strLeft = "";
    String strRight = "";
}
