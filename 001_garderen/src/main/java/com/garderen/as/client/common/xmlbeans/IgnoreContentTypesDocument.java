/*
 * Gives typed XMLBeans access to a document whose root is an IgnoreContentTypes element holding a
 * repeatable list of ContentType entries, reachable by index or as a whole array. Each of the two
 * interfaces carries a static SchemaType. It is resolved when the interface is initialized, by
 * loading a compiled type system through the class loader of a Class cached in
 * IgnoreContentTypesDocumentLoader. Both Factory classes hand that type to the thread's context
 * type loader to create or parse instances. Reading goes parse, getIgnoreContentTypes, then
 * sizeOfContentTypeArray with getContentTypeArray(i). Building goes newInstance,
 * addNewIgnoreContentTypes, addNewContentType.
 */
package com.garderen.as.client.common.xmlbeans;

/**
 * An XML document.
 * This is a document type.
 * It is a container for the XML document
 * element.
 */
public interface IgnoreContentTypesDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * A bean class for IgnoreContentTypes element.
     */
    public interface IgnoreContentTypes extends org.apache.xmlbeans.XmlObject
    {

        /**
         * A static type definition for elements of this type.
         */
        org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.ignoreContentTypesClass == null
            ? (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.ignoreContentTypesClass = com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.classForName("com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument$IgnoreContentTypes"))
            : com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.ignoreContentTypesClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("ignorecontenttypes1322elemtype");

        /**
         * Gets all "ContentType" elements.
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType[] getContentTypeArray();

        /**
         * Gets the ith "ContentType" element.
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType getContentTypeArray(int i);

        /**
         * Returns the number of "ContentType" elements.
         */
        int sizeOfContentTypeArray();

        /**
         * Sets all "ContentType" elements.
         */
        void setContentTypeArray(com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType[] contentTypeArray);

        /**
         * Sets the ith "ContentType" element.
         */
        void setContentTypeArray(int i, com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType contentType);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "ContentType".
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType insertNewContentType(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "ContentType".
         */
        com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType addNewContentType();

        /**
         * Removes the ith "ContentType".
         */
        void removeContentType(int i);

        /**
         * A factory class with static methods for creating instances of this type.
         */

        public static final class Factory
        {
            /**
             * Creates an IgnoreContentTypes value on its own, not yet inside any document. This
             * element-level Factory has no parse methods, so input is read through the document
             * Factory and the element is taken from it with getIgnoreContentTypes.
             */
            public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes newInstance()
            {
              // Passing IgnoreContentTypes.type rather than the document type is what lets the
              // result be cast to the element interface. Null options mean the loader's defaults.
              return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes.type, null ); }

            /**
             * Same creation, with the caller's XmlOptions handed to the loader as given instead of
             * null.
             */
            public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes newInstance(org.apache.xmlbeans.XmlOptions options)
            {
              // The element type is fixed here as well; only the options differ from the
              // no-argument form.
              return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes.type, options ); }

            /**
             * The private constructor leaves this class as a holder of static methods only, so
             * nothing can instantiate it.
             */
            private Factory() { } // No instance of this class allowed
        }
    }

    /**
     * A static type definition for this document type.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.ignoreContentTypesDocumentClass == null
        ? (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.ignoreContentTypesDocumentClass = com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.classForName("com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument"))
        : com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocumentLoader.ignoreContentTypesDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("ignorecontenttypes679cdoctype");

    /**
     * Gets the "IgnoreContentTypes" element.
     */
    com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes getIgnoreContentTypes();

    /**
     * Sets the "IgnoreContentTypes" element.
     */
    void setIgnoreContentTypes(com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes ignoreContentTypes);

    /**
     * Appends and returns a new empty "IgnoreContentTypes" element.
     */
    com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.IgnoreContentTypes addNewIgnoreContentTypes();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty document that has no IgnoreContentTypes root yet.
         * addNewIgnoreContentTypes or setIgnoreContentTypes must run before ContentType entries
         * can be added under that root.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument newInstance() {
          // getContextTypeLoader is asked on every call, so the current thread's context class
          // loader decides which loader builds the instance.
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }

        /**
         * Variant that forwards the caller's XmlOptions; otherwise identical to the no-argument
         * form above.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The document type argument matches the no-argument form, so only the options reaching
          // newInstance change.
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /** @param xmlAsString the string value to parse */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException
        {
          // Parses XML held in a String. The cast runs only on success: malformed text, or a root
          // element other than IgnoreContentTypes, comes back as XmlException rather than as a
          // ClassCastException.
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        /**
         * Passing null as options here behaves exactly like the one-argument overload, which
         * supplies null itself.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          // Same String parse with the caller's options forwarded; the cast target does not change
          // with them.
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /** @param file the file from which to load an xml document */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // Reads the whole file and parses it. A missing or unreadable file surfaces as
          // IOException, kept apart from XmlException for bad content.
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          // File parse with options forwarded; both IOException and XmlException can still
          // propagate to the caller.
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Loads the content from the given URL, so failure to reach or read that location arrives
         * as IOException.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Parses raw bytes. No charset is passed in, so the parser works out the character
         * encoding from the bytes and the XML declaration.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Parses characters the Reader has already decoded, so an encoding named in the XML
         * declaration does not change how the text is read.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Builds the document from events pulled from a StAX reader the caller supplies. Unlike
         * the File, URL, stream and Reader forms, it declares only XmlException.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Builds the document from an existing DOM node rather than serialized text, so no
         * IOException is declared.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Takes XMLBeans' own XMLInputStream event type. Errors from reading that stream come out
         * as its XMLStreamException, alongside XmlException for the content.
         */
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        public static com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Returns a stream, not a document. The given stream is wrapped so that events read
         * through the result are checked against IgnoreContentTypesDocument.type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, null ); }
        /**
         * Options variant of the validating wrapper; the type it checks against stays fixed to
         * this document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument.type, options ); }

        /**
         * Private, so the document Factory is never instantiated either; every member it has is
         * static.
         */
        private Factory() { } // No instance of this class allowed
    }
}
