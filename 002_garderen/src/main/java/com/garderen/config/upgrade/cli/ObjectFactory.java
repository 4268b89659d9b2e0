package com.garderen.config.upgrade.cli;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.garderen.config.upgrade.cli package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

  /**
   * The root element name has an empty namespace, matching the namespace = "" declaration below.
   */
  private final static QName _VcmObjectList_QNAME = new QName("", "vcmObjectList");

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for package: com.garderen.config.upgrade.cli
   * 
   */
  public ObjectFactory()
  {
  }

  /**
   * Create an instance of VcmObject
   * 
   */
  public VcmObject createVcmObject()
  {
    // Each create method returns a new empty instance whose list fields are filled lazily by their
    // getters.
    return new VcmObject();
  }

  /**
   * Create an instance of VgnReferenceMapList
   * 
   */
  public VgnReferenceMapList createVgnReferenceMapList()
  {
    return new VgnReferenceMapList();
  }

  /**
   * Create an instance of VcmObjectList
   * 
   */
  public VcmObjectList createVcmObjectList()
  {
    return new VcmObjectList();
  }

  /**
   * Create an instance of VgnAsMoMetaData
   * 
   */
  public VgnAsMoMetaData createVgnAsMoMetaData()
  {
    return new VgnAsMoMetaData();
  }

  /**
   * Create an instance of VgnReferenceMap
   * 
   */
  public VgnReferenceMap createVgnReferenceMap()
  {
    return new VgnReferenceMap();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link VcmObjectList }
   * {@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "vcmObjectList")
  public JAXBElement<VcmObjectList> createVcmObjectList(VcmObjectList value)
  {
    // A null scope marks vcmObjectList as a global element. This wrapper lets a VcmObjectList be
    // marshalled as a document root.
    return new JAXBElement<VcmObjectList>(_VcmObjectList_QNAME, VcmObjectList.class, null, value);
  }

}
