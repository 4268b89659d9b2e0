package com.garderen.as.client.common.xmlbeans;

import org.apache.xmlbeans.XmlObject;

import schema.system.sF4BAAE1F06D044F797158CB0FF9C15D3.TypeSystemHolder;

/**
 * An XML document type.
 * Localname: content-type
 * Java type: com.garderen.as.client.common.xmlbeans.ContentTypeDocument
 *
 * Automatically generated - do not modify.
 */
public interface ContentTypeDocument extends XmlObject {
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
    com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType getContentType();

    /**
     * A document root setter.
     * Sets the content of the first element child of this document
     * to be a copy of the provided bean, and not as a nested element.
     * If the first child is already an element, then its schema/declared
     * type info is lost. The bean then behaves like a normal bean.
     *
     * @param contentType Document root bean object to set.
     */
    void setContentType(com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType contentType);

    /**
     * A document root appender/setter.
     * Appends a new first element child of this document
     * to and returns the bean.
     * Its schema/declared type information is then preserved.
     *
     * @return Returns the appended root bean.
     */
    com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType addNewContentType();

    /**
     * An XML content-type(@).
     * <p/>
     * This is a complex type.
     */
    public interface ContentType extends XmlObject {
        /**
         * Gets array of all "attribute-mapping-override" elements
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride[] getAttributeMappingOverrideArray();

        /**
         * Gets ith "attribute-mapping-override" element
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride getAttributeMappingOverrideArray(int i);

        /**
         * Returns number of "attribute-mapping-override" element
         */
        int sizeOfAttributeMappingOverrideArray();

        /**
         * Sets array of all "attribute-mapping-override" element
         */
        void setAttributeMappingOverrideArray(com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride[] attributeMappingOverrideArray);

        /**
         * Sets ith "attribute-mapping-override" element
         */
        void setAttributeMappingOverrideArray(int i, com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride attributeMappingOverride);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "attribute-mapping-override" element
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride insertNewAttributeMappingOverride(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "attribute-mapping-override" element
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride addNewAttributeMappingOverride();

        /**
         * Removes the ith "attribute-mapping-override" element
         */
        void removeAttributeMappingOverride(int i);

        /**
         * Gets the "xmlname" attribute
         */
        java.lang.String getXmlname();

        /**
         * Gets (as xml) the "xmlname" attribute
         */
        org.apache.xmlbeans.XmlString xgetXmlname();

        /**
         * Sets the "xmlname" attribute
         */
        void setXmlname(java.lang.String xmlname);

        /**
         * Sets (as xml) the "xmlname" attribute
         */
        void xsetXmlname(org.apache.xmlbeans.XmlString xmlname);

        /**
         * Gets the "attribute-mapping-policy" attribute
         */
        com.garderen.as.client.common.xmlbeans.MappingType.Enum getAttributeMappingPolicy();

        /**
         * Gets (as xml) the "attribute-mapping-policy" attribute
         */
        com.garderen.as.client.common.xmlbeans.MappingType xgetAttributeMappingPolicy();

        /**
         * True if has "attribute-mapping-policy" attribute
         */
        boolean isSetAttributeMappingPolicy();

        /**
         * Sets the "attribute-mapping-policy" attribute
         */
        void setAttributeMappingPolicy(com.garderen.as.client.common.xmlbeans.MappingType.Enum attributeMappingPolicy);

        /**
         * Sets (as xml) the "attribute-mapping-policy" attribute
         */
        void xsetAttributeMappingPolicy(com.garderen.as.client.common.xmlbeans.MappingType attributeMappingPolicy);

        /**
         * Unsets the "attribute-mapping-policy" attribute
         */
        void unsetAttributeMappingPolicy();

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a content-type element standing alone, outside any document. Null options
             * means the loader's defaults. This one ContentType type also serves as the
             * content-type child of custom-content-type-mappings and ignore-content-types, so a
             * change to it reaches all three documents.
             */
            public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType newInstance() {
                return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ContentType.type, null);
            }

            /**
             * Same as the no-argument form, but the caller's XmlOptions go to the loader
             * unchanged; passing null gives exactly the no-argument result.
             */
            public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType newInstance(org.apache.xmlbeans.XmlOptions options) {
                return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ContentType.type, options);
            }

            /**
             * Factory only holds static methods, so its constructor is private and no instance is
             * ever made.
             */
            private Factory() {
            } // No instance of this class allowed
        }

        /**
         * Schema type for the content-type element, looked up by this handle in the type system
         * held by TypeSystemHolder when ContentType is first initialized. Both ContentType factory
         * methods pass it to the loader, so the handle must stay in step with that type system.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                TypeSystemHolder.typeSystem.resolveHandle("contenttypea93aelemtype");

        /**
         * An XML attribute-mapping-override(@).
         * <p/>
         * This is a complex type.
         */
        public interface AttributeMappingOverride extends XmlObject {
            /**
             * Gets the "xml-name" attribute
             */
            java.lang.String getXmlName();

            /**
             * Gets (as xml) the "xml-name" attribute
             */
            org.apache.xmlbeans.XmlString xgetXmlName();

            /**
             * Sets the "xml-name" attribute
             */
            void setXmlName(java.lang.String xmlName);

            /**
             * Sets (as xml) the "xml-name" attribute
             */
            void xsetXmlName(org.apache.xmlbeans.XmlString xmlName);

            /**
             * Gets the "index-as" attribute
             */
            java.lang.String getIndexAs();

            /**
             * Gets (as xml) the "index-as" attribute
             */
            org.apache.xmlbeans.XmlString xgetIndexAs();

            /**
             * True if has "index-as" attribute
             */
            boolean isSetIndexAs();

            /**
             * Sets the "index-as" attribute
             */
            void setIndexAs(java.lang.String indexAs);

            /**
             * Sets (as xml) the "index-as" attribute
             */
            void xsetIndexAs(org.apache.xmlbeans.XmlString indexAs);

            /**
             * Unsets the "index-as" attribute
             */
            void unsetIndexAs();

            /**
             * A factory class with static methods for creating instances
             * of this type.
             */

            public static final class Factory {
                /**
                 * Makes an attribute-mapping-override that belongs to no content-type. To create
                 * one in place under a content-type, use addNewAttributeMappingOverride or
                 * insertNewAttributeMappingOverride on ContentType.
                 */
                public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride newInstance() {
                    return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(AttributeMappingOverride.type, null);
                }

                /**
                 * Caller's options reach the loader unchanged; null behaves like the no-argument
                 * form.
                 */
                public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride newInstance(org.apache.xmlbeans.XmlOptions options) {
                    return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType.AttributeMappingOverride) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(AttributeMappingOverride.type, options);
                }

                /**
                 * Static methods only; never instantiated.
                 */
                private Factory() {
                } // No instance of this class allowed
            }

            /**
             * Schema type for attribute-mapping-override, looked up by handle in the same type
             * system as the other types in this file. Both factory methods above depend on it.
             */
            public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
                    TypeSystemHolder.typeSystem.resolveHandle("attributemappingoverride48a2elemtype");
        }
    }

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Empty content-type document with no root element yet. getContentType creates the root on
         * first call, and addNewContentType appends one.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument newInstance() {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.type, null);
        }

        /**
         * Options go to the loader as given; null is the same as calling newInstance().
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.type, options);
        }

        /**
         * Parses a whole document whose root element must be content-type. XmlException is thrown
         * when the text is not well-formed or the root is some other element. Null options means
         * defaults.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, ContentTypeDocument.type, null);
        }

        /**
         * As above, with the caller's options passed through unchanged.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xmlAsString, ContentTypeDocument.type, options);
        }

        /**
         * Reads the named file. Failures to read it surface as IOException; bad or mismatched
         * content surfaces as XmlException.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, ContentTypeDocument.type, null);
        }

        /**
         * File form with caller options; null matches the one-argument overload.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, ContentTypeDocument.type, options);
        }

        /**
         * Opens the URL and reads what it returns. Access or transfer failures surface as
         * IOException, and content problems as XmlException.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, ContentTypeDocument.type, null);
        }

        /**
         * URL form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(u, ContentTypeDocument.type, options);
        }

        /**
         * Byte input, so character decoding is done by the parser rather than the caller.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, ContentTypeDocument.type, null);
        }

        /**
         * Stream form with caller options; null gives defaults.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(is, ContentTypeDocument.type, options);
        }

        /**
         * Characters arrive already decoded from the Reader.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, ContentTypeDocument.type, null);
        }

        /**
         * Reader form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(r, ContentTypeDocument.type, options);
        }

        /**
         * Builds the bean from an existing DOM node instead of text, so it throws no IOException.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, ContentTypeDocument.type, null);
        }

        /**
         * DOM form with caller options; null matches the one-argument overload.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, ContentTypeDocument.type, options);
        }

        /**
         * Reads from an XMLBeans XMLInputStream. Stream errors arrive as XMLStreamException,
         * separate from XmlException for content.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, ContentTypeDocument.type, null);
        }

        /**
         * XMLInputStream form with caller options passed through.
         */
        public static com.garderen.as.client.common.xmlbeans.ContentTypeDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.garderen.as.client.common.xmlbeans.ContentTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xis, ContentTypeDocument.type, options);
        }

        /**
         * Parses nothing itself. It returns a wrapper around xis whose events are checked against
         * the content-type document type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ContentTypeDocument.type, null);
        }

        /**
         * Validating wrapper with caller options; null gives defaults.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ContentTypeDocument.type, options);
        }

        /**
         * Static methods only; never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Type of the whole document, with content-type as its root. This is distinct from
     * ContentType.type, which describes the element's content. The document Factory uses this one,
     * so passing the element type where a document is expected yields the wrong kind of bean.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            TypeSystemHolder.typeSystem.resolveHandle("contenttype3410doctype");
}
