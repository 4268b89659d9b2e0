/*
 * Lets a DOM parser load one schema from the classpath instead of fetching it from its system id.
 * setSchemaResolver installs a resolver bound to a class and a schema id. When the parser asks for
 * an entity, resolveEntity loads the resource through that class if the system id equals the
 * schema id or ends with "/" followed by it. Otherwise it defers to the previous resolver if one
 * is held.
 */
package com.garderen.cms.client.common;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves a schema by its system id to a resource loaded through a given class.
 */
public class VgnEntityResolver implements EntityResolver
{
    private Class mClass;
    private String mSchemaId;
    private EntityResolver mPrevResolver;

    public static void setSchemaResolver(
        DocumentBuilder parser, Class targetClass, String sysId)
    {
        // No previous resolver is passed here, so for any other entity resolveEntity returns null,
        // which SAX treats as a request to use its default resolution.
        EntityResolver vgnResolver = new VgnEntityResolver((EntityResolver) null, targetClass, sysId);
        parser.setEntityResolver(vgnResolver);
    }
    
    private VgnEntityResolver(EntityResolver entRes, Class targetClass, String sysId)
    {
        mPrevResolver = entRes;
        mClass = targetClass;
        mSchemaId = sysId;
    }
    
    /**
     * This method passes the request to the prev if necessary
     */
    public InputSource resolveEntity(String publicId, String systemId)
        throws SAXException, IOException 
    {
        InputSource src = null;
        if ( systemId != null && systemId.equals(mSchemaId) )
        {
            // Class.getResourceAsStream resolves a name without a leading slash relative to the
            // class's package. A missing resource yields null, and then the method returns null as
            // well.
            InputStream ins = mClass.getResourceAsStream(systemId);
            if ( ins != null )
            {
                src = new InputSource(ins);
            }
        }
        else if ( systemId != null && systemId.endsWith("/" + mSchemaId) )
        {
            // A system id such as "a/b/x.xsd" with schema id "x.xsd" matches this branch. The
            // resource is loaded by the schema id alone, so the directory prefix is dropped.
            InputStream ins = mClass.getResourceAsStream(mSchemaId);
            if ( ins != null )
            {
                src = new InputSource(ins);
            }
        }
        else if ( mPrevResolver != null )
        {
            src = mPrevResolver.resolveEntity(publicId, systemId);
        }
        return src;
    }
}
