package com.garderen.cms.client.common;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Serves a schema from the resources of a given class instead of fetching it by its system id.
 */
public class VgnEntityResolver implements EntityResolver
{
	 /**
	  * Resolves the configured schema id to a resource of the schema class,
	  * otherwise delegates to the previous resolver if there is one.
	  *
	  * @param	publicId : Public id, can be null
	  * @param	systemId: The SYSTEM id
	  * @return InputSource for the resource, or null if it is not resolved
	  * 
	  */
	public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException
	{
		InputSource result = null;

		// On an exact match, the system id itself is looked up as a resource. The lookup is
		// relative to mClass's package unless the id starts with a slash.
		if ( systemId != null && systemId.equals(mSchemaId)) {
			InputStream in = mClass.getResourceAsStream(systemId);
			// If the resource is missing, the result stays null, which tells the parser to resolve
			// the entity in its default way.
			if ( in != null ) {
				result = new InputSource(in);
			}
		} else if ( systemId != null && systemId.endsWith("/" + mSchemaId)) {
			// A system id ending in "/" plus the schema id, such as "dir/types.xsd" for the id
			// "types.xsd", loads the schema id alone, so any directory prefix is ignored.
			InputStream in = mClass.getResourceAsStream(mSchemaId);
			if ( in != null ) {
				result = new InputSource(in);
			}
		} else if ( mPrevResolver != null ) {
			result = mPrevResolver.resolveEntity(publicId, systemId);
		}

		return result;
	}

	/**
	 * Creates a new VgnEntityResolver and makes it the Schema resolver
	 * for the argument parser.
	 * @param parser the parser to set the Schema resolver  
	 * @param schemaClass the Class for which to get the Schema resource stream 
	 * @param schemaId the name of the Schema resource to be read
	 */ 
	public static void setSchemaResolver(DocumentBuilder parser, Class schemaClass, String schemaId) {
		EntityResolver previousResolver = null;
		EntityResolver vgnEntityResolver = 
			  new VgnEntityResolver(previousResolver, schemaClass, schemaId);
		// Replaces any resolver already set on the parser.
		parser.setEntityResolver(vgnEntityResolver);
	}
	
	private VgnEntityResolver (EntityResolver previousResolver, Class schemaClass, String schemaId)
	{
		mPrevResolver = previousResolver;
		mClass   = schemaClass;
		mSchemaId = schemaId;
	}

	private Class        mClass;
	private String       mSchemaId;
	private EntityResolver mPrevResolver;
}
