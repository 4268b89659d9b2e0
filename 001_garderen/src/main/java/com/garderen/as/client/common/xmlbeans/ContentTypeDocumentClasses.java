/*
 * Holds the lazily loaded Class objects that ContentTypeDocument's type fields use, and turns
 * lookup failures into NoClassDefFoundError.
 */
package com.garderen.as.client.common.xmlbeans;

class ContentTypeDocumentClasses
{
    static Class contentTypeDocumentClass;
    static Class contentTypeClass;
    static Class attributeMappingOverrideClass;
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
