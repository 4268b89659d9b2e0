/*
 * Resolves XML external entities by combining each system id with a fixed base path through
 * JDOXMLUtility and opening the result as an input source.
 */
package com.garderen.as.server.persist.dao;

import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ClassPathEntityResolver implements EntityResolver 
{ 
    private String entityPath = "";
    
    public ClassPathEntityResolver(String _entityPath) 
    {
    	this.entityPath = _entityPath;
    }

    public InputSource resolveEntity (String publicId, String systemId) throws SAXException 
    {
    	try {   
    		InputSource result = null;
			// A null system id yields an empty InputSource.
			if (systemId == null)
			    return new InputSource();
        
		    URL url = JDOXMLUtility.getAbsUrl(entityPath, systemId); 
	        result = JDOXMLUtility.getInputSource(url);
	        
	        return result;
		}
        catch (Exception ex) {
        	throw new SAXException(ex);
        }
    } 

} // End of ClassPathEntityResolver
