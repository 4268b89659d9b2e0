package com.garderen.config.upgrade.cli.v81;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.garderen.config.upgrade.cli.v81 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace URI is empty, matching namespace = "" on the element declaration below, so the
     * root element is unqualified.
     */
    private final static QName _VcmObjectList_QNAME = new QName("", "vcmObjectList");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.garderen.config.upgrade.cli.v81
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link VcmObject }
     * 
     */
    public VcmObject createVcmObject() {
        // Each creator returns a new empty object; list properties stay null until their getter is
        // first called.
        return new VcmObject();
    }

    /**
     * Create an instance of {@link VgnReferenceMapList }
     * 
     */
    public VgnReferenceMapList createVgnReferenceMapList() {
        return new VgnReferenceMapList();
    }

    /**
     * Create an instance of {@link VcmObjectList }
     * 
     */
    public VcmObjectList createVcmObjectList() {
        return new VcmObjectList();
    }

    /**
     * Create an instance of {@link VgnAsMoMetaData }
     * 
     */
    public VgnAsMoMetaData createVgnAsMoMetaData() {
        return new VgnAsMoMetaData();
    }

    /**
     * Create an instance of {@link VgnReferenceMap }
     * 
     */
    public VgnReferenceMap createVgnReferenceMap() {
        return new VgnReferenceMap();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VcmObjectList }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "vcmObjectList")
    public JAXBElement<VcmObjectList> createVcmObjectList(VcmObjectList value) {
        // VcmObjectList carries no root annotation, so it must be wrapped in this JAXBElement to
        // marshal as the vcmObjectList root. The null scope marks a global element.
        return new JAXBElement<VcmObjectList>(_VcmObjectList_QNAME, VcmObjectList.class, null, value);
    }

}
