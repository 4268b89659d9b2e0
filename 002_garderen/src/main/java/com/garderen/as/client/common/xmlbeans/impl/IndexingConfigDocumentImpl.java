/*
 * Maps the indexing-config XML element onto typed Java accessors backed by an XMLBeans store. The
 * document class reads, replaces or appends the root element, and the nested IndexingConfigImpl
 * exposes its child elements (ignore-content-types, custom-content-type-mappings,
 * preIndexOpClassName) and its two attributes (default-mapping-policy, hot-deploy). Every accessor
 * first takes the lock from monitor() and calls check_orphaned(), which rejects a node that has
 * been detached from its document, and then works on the store from get_store(). Setters reuse the
 * first matching child or attribute and create one only when none exists, so a repeated set
 * overwrites rather than duplicates. When an attribute is missing, its getter falls back to the
 * schema default; element getters return null instead.
 */
package com.garderen.as.client.common.xmlbeans.impl;

import com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument;
import com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument;
import com.garderen.as.client.common.xmlbeans.IndexingConfigDocument;
import com.garderen.as.client.common.xmlbeans.MappingType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: indexing-config
 * Namespace: http://as.garderen.com
 * Java type: com.garderen.as.client.common.xmlbeans.IndexingConfigDocument
 */
public class IndexingConfigDocumentImpl extends XmlComplexContentImpl implements IndexingConfigDocument
{
    /**
     * Lookups match on both namespace and local name, so a root element in another namespace is
     * not found by the accessors below.
     */
    private static final QName INDEXINGCONFIG$0 = new QName("http://as.garderen.com", "indexing-config");

    public IndexingConfigDocumentImpl(SchemaType sType)
    {
        // XMLBeans uses the schema type to choose the Java class for each child the store creates,
        // and the casts in the accessors rely on that choice.
        super(sType);
    }

    /**
     * Gets the "indexing-config" element
     */
    public IndexingConfigDocument.IndexingConfig getIndexingConfig()
    {
        // monitor() gives one lock for the whole XML tree, so reads and writes on any node of the
        // same document are serialized against each other.
        synchronized (monitor())
        {
            check_orphaned();
            IndexingConfigDocument.IndexingConfig target = null;
            // Index 0 selects the first matching child; any further indexing-config elements are
            // ignored by this getter.
            target = (IndexingConfigDocument.IndexingConfig) get_store().find_element_user(INDEXINGCONFIG$0, 0);
            // Null here means the document has no root yet, for example a freshly created document
            // before setIndexingConfig or addNewIndexingConfig has been called.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "indexing-config" element
     */
    public void setIndexingConfig(IndexingConfigDocument.IndexingConfig indexingConfig)
    {
        synchronized (monitor())
        {
            check_orphaned();
            IndexingConfigDocument.IndexingConfig target = null;
            // Reusing an existing root keeps exactly one element when set is called twice; a new
            // child is appended only to a document that has no root.
            target = (IndexingConfigDocument.IndexingConfig) get_store().find_element_user(INDEXINGCONFIG$0, 0);
            if (target == null)
            {
                target = (IndexingConfigDocument.IndexingConfig) get_store().add_element_user(INDEXINGCONFIG$0);
            }
            // set copies the argument's content into the element owned by this document instead of
            // attaching the argument, so later edits to the argument do not show here.
            target.set(indexingConfig);
        }
    }

    /**
     * Appends and returns a new empty "indexing-config" element
     */
    public IndexingConfigDocument.IndexingConfig addNewIndexingConfig()
    {
        synchronized (monitor())
        {
            check_orphaned();
            IndexingConfigDocument.IndexingConfig target = null;
            // Unlike setIndexingConfig, this appends without looking for an existing root, so a
            // second call yields two indexing-config elements, while getIndexingConfig keeps
            // returning the first one.
            target = (IndexingConfigDocument.IndexingConfig) get_store().add_element_user(INDEXINGCONFIG$0);
            return target;
        }
    }

    /**
     * An XML indexing-config(@http://as.garderen.com).
     * This is a complex type.
     */
    public static class IndexingConfigImpl extends XmlComplexContentImpl implements IndexingConfigDocument.IndexingConfig
    {
		public IndexingConfigImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * The three child elements are namespace-qualified, but the two attribute names below use
         * an empty namespace, so the attributes must appear unqualified in the XML for these
         * accessors to find them.
         */
        private static final QName IGNORECONTENTTYPES$0 = new QName("http://as.garderen.com", "ignore-content-types");
        private static final QName CUSTOMCONTENTTYPEMAPPINGS$2 = new QName("http://as.garderen.com",
                "custom-content-type-mappings");
        private static final QName PREINDEXOPCLASSNAME$4 = new QName("http://as.garderen.com", "preIndexOpClassName");
        private static final QName DEFAULTMAPPINGPOLICY$6 = new QName("", "default-mapping-policy");
        private static final QName HOTDEPLOY$8 = new QName("", "hot-deploy");

        /**
         * Gets the "ignore-content-types" element
         */
        public IgnoreContentTypesDocument.IgnoreContentTypes getIgnoreContentTypes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                IgnoreContentTypesDocument.IgnoreContentTypes target = null;
                // The returned object is the live node held in the store, so changes made through
                // it alter this configuration directly.
                target = (IgnoreContentTypesDocument.IgnoreContentTypes) get_store().find_element_user(
                        IGNORECONTENTTYPES$0, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "ignore-content-types" element
         */
        public boolean isSetIgnoreContentTypes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The check counts matching children rather than fetching one, so it reports true
                // for an empty element too, and it still reports true when two copies exist.
                return get_store().count_elements(IGNORECONTENTTYPES$0) != 0;
            }
        }

        /**
         * Sets the "ignore-content-types" element
         */
        public void setIgnoreContentTypes(IgnoreContentTypesDocument.IgnoreContentTypes ignoreContentTypes)
        {
            synchronized (monitor())
            {
                check_orphaned();
                IgnoreContentTypesDocument.IgnoreContentTypes target = null;
                target = (IgnoreContentTypesDocument.IgnoreContentTypes) get_store().find_element_user(
                        IGNORECONTENTTYPES$0, 0);
                // Find-then-add: an existing element is overwritten in place, and only a missing
                // one is appended.
                if (target == null)
                {
                    target = (IgnoreContentTypesDocument.IgnoreContentTypes) get_store().add_element_user(
                            IGNORECONTENTTYPES$0);
                }
                // The content of the argument is copied in; the caller's object stays separate
                // from the document.
                target.set(ignoreContentTypes);
            }
        }

        /**
         * Appends and returns a new empty "ignore-content-types" element
         */
        public IgnoreContentTypesDocument.IgnoreContentTypes addNewIgnoreContentTypes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                IgnoreContentTypesDocument.IgnoreContentTypes target = null;
                // Appends without checking, so calling it when the element already exists leaves
                // two ignore-content-types children, and the getter sees only the first.
                target = (IgnoreContentTypesDocument.IgnoreContentTypes) get_store().add_element_user(
                        IGNORECONTENTTYPES$0);
                return target;
            }
        }

        /**
         * Unsets the "ignore-content-types" element
         */
        public void unsetIgnoreContentTypes()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only the first ignore-content-types child (index 0) is removed; if a second copy
                // existed, isSetIgnoreContentTypes still returns true afterwards.
                get_store().remove_element(IGNORECONTENTTYPES$0, 0);
            }
        }

        /**
         * Gets the "custom-content-type-mappings" element
         */
        public CustomContentTypeMappingsDocument.CustomContentTypeMappings getCustomContentTypeMappings()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CustomContentTypeMappingsDocument.CustomContentTypeMappings target = null;
                // Same lookup as for ignore-content-types: the first matching child is returned as
                // a live node, or null when there is none.
                target = (CustomContentTypeMappingsDocument.CustomContentTypeMappings) get_store().find_element_user(
                        CUSTOMCONTENTTYPEMAPPINGS$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target;
            }
        }

        /**
         * True if has "custom-content-type-mappings" element
         */
        public boolean isSetCustomContentTypeMappings()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // True for any count above zero, including an empty mappings element.
                return get_store().count_elements(CUSTOMCONTENTTYPEMAPPINGS$2) != 0;
            }
        }

        /**
         * Sets the "custom-content-type-mappings" element
         */
        public void setCustomContentTypeMappings(
                CustomContentTypeMappingsDocument.CustomContentTypeMappings customContentTypeMappings)
        {
            synchronized (monitor())
            {
                check_orphaned();
                CustomContentTypeMappingsDocument.CustomContentTypeMappings target = null;
                // The existing element is reused so that a repeated set keeps a single mappings
                // child.
                target = (CustomContentTypeMappingsDocument.CustomContentTypeMappings) get_store().find_element_user(
                        CUSTOMCONTENTTYPEMAPPINGS$2, 0);
                if (target == null)
                {
                    target = (CustomContentTypeMappingsDocument.CustomContentTypeMappings) get_store()
                            .add_element_user(CUSTOMCONTENTTYPEMAPPINGS$2);
                }
                // The argument's content is copied into the element owned by this configuration.
                target.set(customContentTypeMappings);
            }
        }

        /**
         * Appends and returns a new empty "custom-content-type-mappings" element
         */
        public CustomContentTypeMappingsDocument.CustomContentTypeMappings addNewCustomContentTypeMappings()
        {
            synchronized (monitor())
            {
                check_orphaned();
                CustomContentTypeMappingsDocument.CustomContentTypeMappings target = null;
                // Appends a fresh child even when one exists; use setCustomContentTypeMappings to
                // replace the content of the existing one instead.
                target = (CustomContentTypeMappingsDocument.CustomContentTypeMappings) get_store().add_element_user(
                        CUSTOMCONTENTTYPEMAPPINGS$2);
                return target;
            }
        }

        /**
         * Unsets the "custom-content-type-mappings" element
         */
        public void unsetCustomContentTypeMappings()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first mappings child only, leaving any later duplicates in place.
                get_store().remove_element(CUSTOMCONTENTTYPEMAPPINGS$2, 0);
            }
        }

        /**
         * Gets the "preIndexOpClassName" element
         */
        public String getPreIndexOpClassName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // The element is read as a SimpleValue so that its text can be returned as a plain
                // String; a missing element gives null rather than an empty string.
                target = (SimpleValue) get_store().find_element_user(PREINDEXOPCLASSNAME$4, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Gets (as xml) the "preIndexOpClassName" element
         */
        public XmlString xgetPreIndexOpClassName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // No null check is needed, because the typed node is returned as found: null when
                // the element is absent, otherwise the live XmlString whose edits change the
                // document.
                target = (XmlString) get_store().find_element_user(PREINDEXOPCLASSNAME$4, 0);
                return target;
            }
        }

        /**
         * True if has "preIndexOpClassName" element
         */
        public boolean isSetPreIndexOpClassName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is judged by element count, so an element with empty text still counts
                // as set.
                return get_store().count_elements(PREINDEXOPCLASSNAME$4) != 0;
            }
        }

        /**
         * Sets the "preIndexOpClassName" element
         */
        public void setPreIndexOpClassName(String preIndexOpClassName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_element_user(PREINDEXOPCLASSNAME$4, 0);
                // The first preIndexOpClassName element is reused if present; otherwise one is
                // appended, so starting from zero or one element leaves exactly one.
                if (target == null)
                {
                    target = (SimpleValue) get_store().add_element_user(PREINDEXOPCLASSNAME$4);
                }
                // Only the text of the found or created element is replaced; its position among
                // the siblings is unchanged.
                target.setStringValue(preIndexOpClassName);
            }
        }

        /**
         * Sets (as xml) the "preIndexOpClassName" element
         */
        public void xsetPreIndexOpClassName(XmlString preIndexOpClassName)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString) get_store().find_element_user(PREINDEXOPCLASSNAME$4, 0);
                if (target == null)
                {
                    // Same find-then-add rule as setPreIndexOpClassName, but the value is copied
                    // from an XmlString node instead of a String.
                    target = (XmlString) get_store().add_element_user(PREINDEXOPCLASSNAME$4);
                }
                target.set(preIndexOpClassName);
            }
        }

        /**
         * Unsets the "preIndexOpClassName" element
         */
        public void unsetPreIndexOpClassName()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Removes the first preIndexOpClassName element; getPreIndexOpClassName then
                // returns null unless another copy remains.
                get_store().remove_element(PREINDEXOPCLASSNAME$4, 0);
            }
        }

        /**
         * Gets the "default-mapping-policy" attribute
         */
        public MappingType.Enum getDefaultMappingPolicy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Only an attribute actually written in the XML is found here; when it is absent,
                // the schema default is used instead, and null is returned only if the schema
                // declares no default.
                target = (SimpleValue) get_store().find_attribute_user(DEFAULTMAPPINGPOLICY$6);
                if (target == null)
                {
                    target = (SimpleValue) get_default_attribute_value(DEFAULTMAPPINGPOLICY$6);
                }
                if (target == null)
                {
                    return null;
                }
                // getEnumValue converts the attribute text to its enumeration constant, which the
                // cast exposes as MappingType.Enum.
                return (MappingType.Enum) target.getEnumValue();
            }
        }

        /**
         * Gets (as xml) the "default-mapping-policy" attribute
         */
        public MappingType xgetDefaultMappingPolicy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                MappingType target = null;
                target = (MappingType) get_store().find_attribute_user(DEFAULTMAPPINGPOLICY$6);
                if (target == null)
                {
                    // Like getDefaultMappingPolicy, this falls back to the schema default, so the
                    // returned object can come from the schema rather than from the document.
                    target = (MappingType) get_default_attribute_value(DEFAULTMAPPINGPOLICY$6);
                }
                return target;
            }
        }

        /**
         * True if has "default-mapping-policy" attribute
         */
        public boolean isSetDefaultMappingPolicy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Only an attribute present in the XML counts here, so this can return false while
                // getDefaultMappingPolicy still returns a schema default.
                return get_store().find_attribute_user(DEFAULTMAPPINGPOLICY$6) != null;
            }
        }

        /**
         * Sets the "default-mapping-policy" attribute
         */
        public void setDefaultMappingPolicy(MappingType.Enum defaultMappingPolicy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(DEFAULTMAPPINGPOLICY$6);
                // An element cannot hold two attributes with the same name, so the attribute is
                // created only when it is missing and otherwise overwritten.
                if (target == null)
                {
                    target = (SimpleValue) get_store().add_attribute_user(DEFAULTMAPPINGPOLICY$6);
                }
                // setEnumValue writes the enumeration constant's string form as the attribute
                // text.
                target.setEnumValue(defaultMappingPolicy);
            }
        }

        /**
         * Sets (as xml) the "default-mapping-policy" attribute
         */
        public void xsetDefaultMappingPolicy(MappingType defaultMappingPolicy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                MappingType target = null;
                target = (MappingType) get_store().find_attribute_user(DEFAULTMAPPINGPOLICY$6);
                if (target == null)
                {
                    target = (MappingType) get_store().add_attribute_user(DEFAULTMAPPINGPOLICY$6);
                }
                // The given MappingType's value is copied into the attribute; the argument itself
                // is not attached.
                target.set(defaultMappingPolicy);
            }
        }

        /**
         * Unsets the "default-mapping-policy" attribute
         */
        public void unsetDefaultMappingPolicy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getDefaultMappingPolicy falls back to the schema default again
                // rather than returning the removed value.
                get_store().remove_attribute(DEFAULTMAPPINGPOLICY$6);
            }
        }

        /**
         * Gets the "hot-deploy" attribute
         */
        public boolean getHotDeploy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(HOTDEPLOY$8);
                if (target == null)
                {
                    // A missing hot-deploy attribute is replaced by its schema default, if the
                    // schema declares one.
                    target = (SimpleValue) get_default_attribute_value(HOTDEPLOY$8);
                }
                // With neither the attribute nor a default present, the result is false, so this
                // getter cannot tell an absent value from an explicit false; isSetHotDeploy makes
                // that distinction.
                if (target == null)
                {
                    return false;
                }
                // The text is read as xs:boolean, so both "true" and "1" yield true, and both
                // "false" and "0" yield false.
                return target.getBooleanValue();
            }
        }

        /**
         * Gets (as xml) the "hot-deploy" attribute
         */
        public XmlBoolean xgetHotDeploy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean) get_store().find_attribute_user(HOTDEPLOY$8);
                if (target == null)
                {
                    target = (XmlBoolean) get_default_attribute_value(HOTDEPLOY$8);
                }
                // This may be the schema default rather than stored data, or null when the
                // attribute is absent and has no default.
                return target;
            }
        }

        /**
         * True if has "hot-deploy" attribute
         */
        public boolean isSetHotDeploy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Reports only an attribute written in the XML, ignoring any schema default that
                // getHotDeploy would fall back on.
                return get_store().find_attribute_user(HOTDEPLOY$8) != null;
            }
        }

        /**
         * Sets the "hot-deploy" attribute
         */
        public void setHotDeploy(boolean hotDeploy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue) get_store().find_attribute_user(HOTDEPLOY$8);
                if (target == null)
                {
                    target = (SimpleValue) get_store().add_attribute_user(HOTDEPLOY$8);
                }
                // Writes the boolean into the attribute that was found or just added, so
                // hot-deploy becomes explicitly set even when the value equals the default.
                target.setBooleanValue(hotDeploy);
            }
        }

        /**
         * Sets (as xml) the "hot-deploy" attribute
         */
        public void xsetHotDeploy(XmlBoolean hotDeploy)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlBoolean target = null;
                target = (XmlBoolean) get_store().find_attribute_user(HOTDEPLOY$8);
                if (target == null)
                {
                    target = (XmlBoolean) get_store().add_attribute_user(HOTDEPLOY$8);
                }
                // The XmlBoolean's value is copied into the document's own attribute node.
                target.set(hotDeploy);
            }
        }

        /**
         * Unsets the "hot-deploy" attribute
         */
        public void unsetHotDeploy()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // After removal, getHotDeploy falls back to the schema default, or to false when
                // there is none.
                get_store().remove_attribute(HOTDEPLOY$8);
            }
        }
    }
}
