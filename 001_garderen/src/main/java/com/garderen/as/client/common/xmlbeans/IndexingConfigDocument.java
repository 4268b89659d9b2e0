/*
 * Gives typed XMLBeans access to a document whose root is an IndexingConfig element. That element
 * may hold an IgnoreContentTypes list, typed by IgnoreContentTypesDocument, and a
 * CustomContentTypeMappings block. It may also hold three values: preIndexOpClassName as a string,
 * defaultMappingPolicy as a MappingType enum and hotDeploy as a boolean. Every part is optional,
 * so each has isSet and unset beside its getter and setter; the x-prefixed accessors work on XML
 * objects instead of Java values. Both interfaces resolve a static SchemaType through a Class
 * cached in IndexingConfigDocumentLoader, and both Factory classes pass it to the context type
 * loader.
 */
package com.garderen.as.client.common.xmlbeans;

/**
 * An XML document.
 * This is a document type.
 * It is a container for the XML document
 * element.
 */
public interface IndexingConfigDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * A bean class for IndexingConfig element.
     */
    public interface IndexingConfig extends org.apache.xmlbeans.XmlObject {
        /**
         * A static type definition for elements of this type.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.indexingConfigClass == null
            ? (com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.indexingConfigClass = com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.classForName("com.garderen.as.client.common.xmlbeans.IndexingConfigDocument$IndexingConfig"))
            : com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.indexingConfigClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("indexingconfig2d6eelemtype");

        /**
         * Gets the "IgnoreContentTypes" element.
         */
        com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes getIgnoreContentTypes();

        /**
         * True if has "IgnoreContentTypes" element.
         */
        boolean isSetIgnoreContentTypes();

        /**
         * Sets the "IgnoreContentTypes" element.
         */
        void setIgnoreContentTypes(com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes ignoreContentTypes);

        /**
         * Appends and returns a new empty "IgnoreContentTypes" element.
         */
        com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes addNewIgnoreContentTypes();

        /**
         * Unsets the "IgnoreContentTypes" element.
         */
        void unsetIgnoreContentTypes();

        /**
         * Gets the "CustomContentTypeMappings" element.
         */
        com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings getCustomContentTypeMappings();

        /**
         * True if has "CustomContentTypeMappings" element.
         */
        boolean isSetCustomContentTypeMappings();

        /**
         * Sets the "CustomContentTypeMappings" element.
         */
        void setCustomContentTypeMappings(com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings customContentTypeMappings);

        /**
         * Appends and returns a new empty "CustomContentTypeMappings" element.
         */
        com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument.CustomContentTypeMappings addNewCustomContentTypeMappings();

        /**
         * Unsets the "CustomContentTypeMappings" element.
         */
        void unsetCustomContentTypeMappings();

        /**
         * Gets the "preIndexOpClassName" value.
         */
        java.lang.String getPreIndexOpClassName();

        /**
         * Gets (as xml) the "preIndexOpClassName" value.
         */
        org.apache.xmlbeans.XmlString xgetPreIndexOpClassName();

        /**
         * True if has "preIndexOpClassName" value.
         */
        boolean isSetPreIndexOpClassName();

        /**
         * Sets the "preIndexOpClassName" value.
         */
        void setPreIndexOpClassName(java.lang.String preIndexOpClassName);

        /**
         * Sets (as xml) the "preIndexOpClassName" value.
         */
        void xsetPreIndexOpClassName(org.apache.xmlbeans.XmlString preIndexOpClassName);

        /**
         * Unsets the "preIndexOpClassName" value.
         */
        void unsetPreIndexOpClassName();

        /**
         * Gets the "defaultMappingPolicy" value.
         */
        com.garderen.as.client.common.xmlbeans.MappingType.Enum getDefaultMappingPolicy();

        /**
         * Gets (as xml) the "defaultMappingPolicy" value.
         */
        com.garderen.as.client.common.xmlbeans.MappingType xgetDefaultMappingPolicy();

        /**
         * True if has "defaultMappingPolicy" value.
         */
        boolean isSetDefaultMappingPolicy();

        /**
         * Sets the "defaultMappingPolicy" value.
         */
        void setDefaultMappingPolicy(com.garderen.as.client.common.xmlbeans.MappingType.Enum defaultMappingPolicy);

        /**
         * Sets (as xml) the "defaultMappingPolicy" value.
         */
        void xsetDefaultMappingPolicy(com.garderen.as.client.common.xmlbeans.MappingType defaultMappingPolicy);

        /**
         * Unsets the "defaultMappingPolicy" value.
         */
        void unsetDefaultMappingPolicy();

        /**
         * Gets the "hotDeploy" value.
         */
        boolean getHotDeploy();

        /**
         * Gets (as xml) the "hotDeploy" value.
         */
        org.apache.xmlbeans.XmlBoolean xgetHotDeploy();

        /**
         * True if has "hotDeploy" value.
         */
        boolean isSetHotDeploy();

        /**
         * Sets the "hotDeploy" value.
         */
        void setHotDeploy(boolean hotDeploy);

        /**
         * Sets (as xml) the "hotDeploy" value.
         */
        void xsetHotDeploy(org.apache.xmlbeans.XmlBoolean hotDeploy);

        /**
         * Unsets the "hotDeploy" value.
         */
        void unsetHotDeploy();

        /**
         * A factory class with static methods for creating instances of this type.
         */

        public static final class Factory
        {
            /**
             * Creates a standalone IndexingConfig element that starts empty. None of
             * IgnoreContentTypes, CustomContentTypeMappings, preIndexOpClassName,
             * defaultMappingPolicy or hotDeploy is present until a setter or addNew call fills it.
             * It has no parse methods; parsed configuration is reached through the document
             * Factory and getIndexingConfig.
             */
            public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig newInstance()
            {
              // IndexingConfig.type, not the document type, is what makes the cast to the element
              // interface valid. Null options leave the loader on its defaults.
              return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig.type, null ); }

            /**
             * Forwards the caller's XmlOptions to the loader; the type being created is the same
             * as in the no-argument form.
             */
            public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig newInstance(org.apache.xmlbeans.XmlOptions options)
            {
              // Only the options differ from the call above; the element type passed stays
              // IndexingConfig.type.
              return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig.type, options ); }

            /**
             * The private constructor means this Factory exists only for its static methods.
             */
            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A static type definition for this document type.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.indexingConfigDocumentClass == null
        ? (com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.indexingConfigDocumentClass = com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.classForName("com.garderen.as.client.common.xmlbeans.IndexingConfigDocument"))
        : com.garderen.as.client.common.xmlbeans.IndexingConfigDocumentLoader.indexingConfigDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("indexingconfigef59doctype");

    /**
     * Gets the "IndexingConfig" element.
     */
    com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig getIndexingConfig();

    /**
     * Sets the "IndexingConfig" element.
     */
    void setIndexingConfig(com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig indexingConfig);

    /**
     * Appends and returns a new empty "IndexingConfig" element.
     */
    com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig addNewIndexingConfig();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Starts an empty IndexingConfig document. addNewIndexingConfig gives it the root element,
         * and only after that can addNewIgnoreContentTypes, addNewCustomContentTypeMappings or the
         * value setters on that root fill in the configuration.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument newInstance() {
          // The loader is fetched on each call through the calling thread's context class loader,
          // not once when the class is loaded.
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }

        /**
         * Same empty document, with the caller's options passed through to the loader.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The document type is unchanged from the no-argument form; only the options argument
          // differs.
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses configuration text from a String. Syntax errors, or a root other than
          // IndexingConfig, raise XmlException before the cast is reached.
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * A null options argument gives the same result as the single-argument form, which passes
         * null itself.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // String parse with the caller's options forwarded; the expected document type is still
          // IndexingConfigDocument.type.
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /** @param file the file from which to load an xml document */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the configuration from a file on disk. Access problems are reported as
          // IOException, content problems as XmlException.
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // File parse with options; the same two exception types can propagate.
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Fetches the configuration from a URL, so reaching or reading that location can fail with
         * IOException.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * URL parse with options forwarded; the source handling matches the one-argument form.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Parses bytes. Charset detection is left to the parser, since no charset is passed.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * Byte-stream parse with options; the same IOException and XmlException rules apply.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * The Reader supplies characters it has already decoded, so the encoding in the XML
         * declaration plays no part in decoding them.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * Reader parse with caller options; the result type is fixed to IndexingConfigDocument.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Builds from a caller-supplied StAX reader. Only XmlException is declared for this
         * source, with no IOException.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * StAX variant with options forwarded to the loader.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Builds from an existing DOM node instead of serialized text, so no IOException is
         * declared.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * DOM variant that forwards the caller's options.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Reads XMLBeans' XMLInputStream events. XMLStreamException from the stream itself can
         * escape alongside XmlException for the content.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * Options variant; the same two checked exceptions are declared.
         */
        public static com.garderen.as.client.common.xmlbeans.IndexingConfigDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.garderen.as.client.common.xmlbeans.IndexingConfigDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Wraps the given stream so events read through the result are checked against
         * IndexingConfigDocument.type. It returns a stream, not a parsed document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, null ); }
        /**
         * Validating wrapper with caller options; the type checked against does not change.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.type, options ); }

        /**
         * Private, so the document Factory is never instantiated; it serves only its static
         * methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
