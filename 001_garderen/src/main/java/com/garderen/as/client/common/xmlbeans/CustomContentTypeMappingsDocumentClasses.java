/*
 * Caches the Class objects behind CustomContentTypeMappingsDocument's type fields, and turns a
 * failed lookup into NoClassDefFoundError.
 */
package com.garderen.as.client.common.xmlbeans;

class CustomContentTypeMappingsDocumentClasses
{
    static Class customContentTypeMappingsDocumentClass;
    static Class customContentTypeMappingsClass;
    
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	}
    }
}
