package com.garderen.as.client.common.xmlbeans;

import org.apache.xmlbeans.XmlObject;

import schema.system.sF4BAAE1F06D044F797158CB0FF9C15D3.TypeSystemHolder;

/**
 * An XML document type.
 * Localname: ignore-content-types
 * Java type: com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument
 *
 * Automatically generated - do not modify.
 */
public interface IgnoreContentTypesDocument extends XmlObject {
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
    com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes getIgnoreContentTypes();

    /**
     * A document root setter.
     * Sets the content of the first element child of this document
     * to be a copy of the provided bean, and not as a nested element.
     * If the first child is already an element, then its schema/declared
     * type info is lost. The bean then behaves like a normal bean.
     *
     * @param ignoreContentTypes Document root bean object to set.
     */
    void setIgnoreContentTypes(com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes ignoreContentTypes);

    /**
     * A document root appender/setter.
     * Appends a new first element child of this document
     * to and returns the bean.
     * Its schema/declared type information is then preserved.
     *
     * @return Returns the appended root bean.
     */
    com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes addNewIgnoreContentTypes();

    /**
     * An XML ignore-content-types(@).
     * <p/>
     * This is a complex type.
     */
    public interface IgnoreContentTypes extends XmlObject {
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
             * Creates an ignore-content-types element outside any document. Null options means
             * loader defaults. It lists the same ContentTypeDocument.ContentType beans as
             * custom-content-type-mappings, so entries with attribute mappings are accepted here
             * too.
             */
            public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes newInstance() {
                return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(IgnoreContentTypes.type, null);
            }

            /**
             * Options pass to the loader as given; null equals the no-argument form.
             */
            public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(IgnoreContentTypes.type, options);
            }

            /**
             * Only static methods, so the constructor stays private.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Element type for ignore-content-types, looked up by handle in the type system shared
         * with the other documents in this package.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("ignorecontenttypes27baelemtype");
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Document with no root yet. getIgnoreContentTypes creates the root on first call, and
         * addNewIgnoreContentTypes appends one.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument newInstance() {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(IgnoreContentTypesDocument.type, null);
        }

        /**
         * Caller options pass through; null matches newInstance().
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(IgnoreContentTypesDocument.type, options);
        }

        /**
         * The root element must be ignore-content-types. XmlException is thrown when the text is
         * not well-formed or another root is found.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, IgnoreContentTypesDocument.type, null);
        }

        /**
         * String form with caller options; null gives defaults.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, IgnoreContentTypesDocument.type, options);
        }

        /**
         * IOException is thrown for read failures, and XmlException for content.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, IgnoreContentTypesDocument.type, null);
        }

        /**
         * File form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, IgnoreContentTypesDocument.type, options);
        }

        /**
         * Reads whatever the URL returns. Failures to reach it raise IOException.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, IgnoreContentTypesDocument.type, null);
        }

        /**
         * URL form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, IgnoreContentTypesDocument.type, options);
        }

        /**
         * Bytes in; the parser decodes the characters.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, IgnoreContentTypesDocument.type, null);
        }

        /**
         * Stream form with caller options; null gives defaults.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, IgnoreContentTypesDocument.type, options);
        }

        /**
         * Input is characters already decoded by the Reader.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, IgnoreContentTypesDocument.type, null);
        }

        /**
         * Reader form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, IgnoreContentTypesDocument.type, options);
        }

        /**
         * From a DOM node; no IOException is possible here.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, IgnoreContentTypesDocument.type, null);
        }

        /**
         * DOM form with caller options; null matches the one-argument overload.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, IgnoreContentTypesDocument.type, options);
        }

        /**
         * Stream-level faults are XMLStreamException, and content faults are XmlException.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, IgnoreContentTypesDocument.type, null);
        }

        /**
         * XMLInputStream form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, IgnoreContentTypesDocument.type, options);
        }

        /**
         * Only wraps xis. Events read through the result are validated against the
         * ignore-content-types document type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, IgnoreContentTypesDocument.type, null);
        }

        /**
         * Validating wrapper with caller options; null gives defaults.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, IgnoreContentTypesDocument.type, options);
        }

        /**
         * Never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Document type with ignore-content-types as root. It is separate from
     * IgnoreContentTypes.type, which the element factory uses.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("ignorecontenttypes7c34doctype");
}
