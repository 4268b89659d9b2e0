package com.garderen.as.client.common.xmlbeans;

import org.apache.xmlbeans.XmlObject;

import schema.system.sF4BAAE1F06D044F797158CB0FF9C15D3.TypeSystemHolder;

/**
 * An XML document type.
 * Localname: custom-content-type-mappings
 * Java type: com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument
 *
 * Automatically generated - do not modify.
 */
public interface CustomContentTypeMappingsDocument extends XmlObject {
    /**
     * A document root.
     * <p/>
     * This method selects the first element child of this document
     * with the specified declared type and returns it as a bean.
     * Its schema/declared type information is lost and it behaves like a normal bean.
     * If no such element exists, one is created implicitly by this method.
     *
     * @return Returns the root bean.
     */
    com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings getCustomContentTypeMappings();

    /**
     * A document root setter.
     * Sets the content of the first element child of this document
     * to be a copy of the provided bean, and not as a nested element.
     * If the first child is already an element, then its schema/declared
     * type info is lost. The bean then behaves like a normal bean.
     *
     * @param customContentTypeMappings Document root bean object to set.
     */
    void setCustomContentTypeMappings(com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings customContentTypeMappings);

    /**
     * A document root appender/setter.
     * Appends a new first element child of this document
     * to and returns the bean.
     * Its schema/declared type information is then preserved.
     *
     * @return Returns the appended root bean.
     */
    com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings addNewCustomContentTypeMappings();

    /**
     * An XML custom-content-type-mappings(@).
     * <p/>
     * This is a complex type.
     */
    public interface CustomContentTypeMappings extends XmlObject {
        /**
         * Gets array of all "content-type" elements
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType[] getContentTypeArray();

        /**
         * Gets ith "content-type" element
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType getContentTypeArray(int i);

        /**
         * Returns number of "content-type" element
         */
        int sizeOfContentTypeArray();

        /**
         * Sets array of all "content-type" element
         */
        void setContentTypeArray(com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType[] contentTypeArray);

        /**
         * Sets ith "content-type" element
         */
        void setContentTypeArray(int i, com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType contentType);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "content-type" element
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType insertNewContentType(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "content-type" element
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType addNewContentType();

        /**
         * Removes the ith "content-type" element
         */
        void removeContentType(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a custom-content-type-mappings element outside any document. Null options
             * means loader defaults. Its content-type children are ContentTypeDocument.ContentType
             * beans, the same type used by ignore-content-types.
             */
            public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings newInstance() {
                return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappings.type, null);
            }

            /**
             * Caller's options reach the loader unchanged; null behaves like the no-argument form.
             */
            public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappings.type, options);
            }

            /**
             * Factory holds only static methods, so its constructor is private.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Element type for custom-content-type-mappings, looked up by handle in the type system
         * shared with ContentTypeDocument. Both factory methods above depend on it.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("customcontenttypemappingsba7aelemtype");
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Empty document without a root element. getCustomContentTypeMappings creates the root on
         * first use, and addNewCustomContentTypeMappings appends one.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument newInstance() {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * Options pass through unchanged; null equals newInstance().
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * The root must be custom-content-type-mappings. XmlException is thrown for text that is
         * not well-formed or for any other root element.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * String form with caller options; null gives defaults.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * Read failures raise IOException, and content failures raise XmlException.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * File form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * Fetches the URL's content before parsing. Failures reaching it surface as IOException.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * URL form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * Byte input; the parser does the character decoding.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * Stream form with caller options; null gives defaults.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * The Reader supplies characters that are already decoded.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * Reader form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * Starts from a DOM node rather than text, so no IOException is declared.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * DOM form with caller options; null matches the one-argument overload.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * XMLInputStream source. Stream faults come as XMLStreamException, content faults as
         * XmlException.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * XMLInputStream form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * Returns a wrapper around xis that validates events against the
         * custom-content-type-mappings document type as they are read. Nothing is parsed here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CustomContentTypeMappingsDocument.type, null);
        }

        /**
         * Validating wrapper with caller options; null gives defaults.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CustomContentTypeMappingsDocument.type, options);
        }

        /**
         * Never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Document type with custom-content-type-mappings as root. It differs from
     * CustomContentTypeMappings.type, which the element factory uses.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("customcontenttypemappings3df6doctype");
}
