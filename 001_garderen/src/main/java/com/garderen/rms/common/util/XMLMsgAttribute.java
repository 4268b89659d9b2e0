package com.garderen.rms.common.util;

import org.w3c.dom.Attr;

/**
  * Attributes are key value pairs that are attached to an XML Element
  */

public class XMLMsgAttribute {
    /**
     * Wraps the live DOM attribute. setValue changes that attribute on its element directly.
     */
    public XMLMsgAttribute( Attr attr ) {
        this.m_attr = attr;
    }

    public String getName() {
        return this.m_attr.getName();
    }

    public String getValue() {
        return this.m_attr.getValue();
    }

    public void setValue( String value ) {
        this.m_attr.setValue( value );
    }
    public Attr getAttr() {
        return this.m_attr;
    }

    private Attr m_attr = null;
}
