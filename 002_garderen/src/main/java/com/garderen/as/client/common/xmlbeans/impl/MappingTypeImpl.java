/*
 * Holds a value of the string enumeration MappingType, letting XMLBeans turn attribute text such
 * as default-mapping-policy into MappingType.Enum constants.
 */
package com.garderen.as.client.common.xmlbeans.impl;

import com.garderen.as.client.common.xmlbeans.MappingType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML MappingType.
 * Java type: com.garderen.as.client.common.xmlbeans.MappingType
 */
public class MappingTypeImpl extends JavaStringEnumerationHolderEx implements MappingType
{
    public MappingTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }

    /**
     * The flag is passed unchanged to the base class; the public constructor fixes it to false.
     */
    protected MappingTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
