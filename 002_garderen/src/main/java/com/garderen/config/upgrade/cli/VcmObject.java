package com.garderen.config.upgrade.cli;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for vcmObject complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="vcmObject">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}vgnReferenceMapList" maxOccurs="unbounded"/>
 *         &lt;element ref="{}vgnAsMoMetaData" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="contentMgmtId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vcmObject", propOrder =
{ "vgnReferenceMapList", "vgnAsMoMetaData" })
public class VcmObject
{

  // required = true is schema metadata. The field may still be null after unmarshalling input that
  // lacks these elements, until the getter creates it.
  @XmlElement(required = true)
  protected List<VgnReferenceMapList> vgnReferenceMapList;
  // propOrder writes all vgnReferenceMapList elements before any vgnAsMoMetaData element.
  @XmlElement(required = true)
  protected List<VgnAsMoMetaData> vgnAsMoMetaData;
  // This is an XML attribute, not an element. A null value means the attribute was absent.
  @XmlAttribute
  protected String contentMgmtId;

  /**
   * Gets the value of the vgnReferenceMapList property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the vgnReferenceMapList property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getVgnReferenceMapList().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link VgnReferenceMapList }
   * 
   * 
   */
  public List<VgnReferenceMapList> getVgnReferenceMapList()
  {
    // Lazy creation means the getter never returns null. Callers add to the returned live list.
    if (vgnReferenceMapList == null)
    {
      vgnReferenceMapList = new ArrayList<VgnReferenceMapList>();
    }
    return this.vgnReferenceMapList;
  }

  /**
   * Gets the value of the vgnAsMoMetaData property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the vgnAsMoMetaData property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getVgnAsMoMetaData().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link VgnAsMoMetaData }
   * 
   * 
   */
  public List<VgnAsMoMetaData> getVgnAsMoMetaData()
  {
    // Same lazy rule: this yields an empty list rather than null when no metadata was read.
    if (vgnAsMoMetaData == null)
    {
      vgnAsMoMetaData = new ArrayList<VgnAsMoMetaData>();
    }
    return this.vgnAsMoMetaData;
  }

  /**
   * Gets the value of the contentMgmtId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getContentMgmtId()
  {
    return contentMgmtId;
  }

  /**
   * Sets the value of the contentMgmtId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setContentMgmtId(String value)
  {
    this.contentMgmtId = value;
  }

}
