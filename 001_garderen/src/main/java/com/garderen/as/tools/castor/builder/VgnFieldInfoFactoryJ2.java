package com.garderen.as.tools.castor.builder;

import com.garderen.exolab.castor.builder.CollectionInfo;
import com.garderen.exolab.castor.builder.FieldInfo;
import com.garderen.exolab.castor.builder.FieldInfoFactory;
import com.garderen.exolab.castor.builder.types.XSType;

/**
 *  Used to create FieldInfo -- like objects.
 */
public class VgnFieldInfoFactoryJ2 extends FieldInfoFactory
{
    
    
     /**
     * Create a new collection object for the specified type, name and element name
     * @param contentType the type information for the content
     * @param name the name of the field
     * @param elementName the element name of the Collection field
    **/
    public CollectionInfo createCollection(XSType contentType,
        String name, String elementName)
    {
        // Returns the Vgn collection subclass so collection fields get this package's generation
        // rules.
        return new VgnCollectionInfoJ2(contentType, name, elementName);
    }
    
    /**
     * Create a new FieldInfo object for the specified type and name
     * @param type the type information for the content
     * @param name the name of the field
    **/
    public FieldInfo createFieldInfo(XSType type, String name)
    {
        // Returns VgnFieldInfo so every single-valued field gets its access methods and
        // parent-link logic.
        return new VgnFieldInfo(type, name);
    }

}
