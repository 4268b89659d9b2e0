package com.garderen.config.upgrade.cli.v85;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.garderen.config.upgrade.cli.v85 package.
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
     * The root name is unqualified, matching namespace = "" on the declaration below.
     */
    private final static QName _VcmObjectList_QNAME = new QName("", "vcmObjectList");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.garderen.config.upgrade.cli.v85
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link VcmObjectList }
     * 
     */
    public VcmObjectList createVcmObjectList() {
        return new VcmObjectList();
    }

    /**
     * Create an instance of {@link VcmObject }
     * 
     */
    public VcmObject createVcmObject() {
        return new VcmObject();
    }

    /**
     * Create an instance of {@link VgnCMSObject }
     * 
     */
    public VgnCMSObject createVgnCMSObject() {
        // There is no list wrapper type in this package; VcmObject holds one VgnFileItem and one
        // VgnCMSObject directly.
        return new VgnCMSObject();
    }

    /**
     * Create an instance of {@link VgnFileItem }
     * 
     */
    public VgnFileItem createVgnFileItem() {
        return new VgnFileItem();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VcmObjectList }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "vcmObjectList")
    public JAXBElement<VcmObjectList> createVcmObjectList(VcmObjectList value) {
        // Wrapping is needed because VcmObjectList has no root annotation; the null scope marks a
        // global element.
        return new JAXBElement<VcmObjectList>(_VcmObjectList_QNAME, VcmObjectList.class, null, value);
    }

}
