package com.garderen.config.upgrade.cli;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VgnReferenceMap complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="VgnReferenceMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}referrerId"/>
 *         &lt;element ref="{}referrentId"/>
 *         &lt;element ref="{}recordSourceId"/>
 *         &lt;element ref="{}referenceName"/>
 *         &lt;element ref="{}type"/>
 *         &lt;element ref="{}publishPolicy"/>
 *         &lt;element ref="{}unpublishPolicy"/>
 *         &lt;element ref="{}snapshotId"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VgnReferenceMap", propOrder =
{ "referrerId", "referrentId", "recordSourceId", "referenceName", "type", "publishPolicy", "unpublishPolicy",
    "snapshotId" })
public class VgnReferenceMap
{

  // All eight fields are plain strings. propOrder fixes their element order when marshalled, so
  // reordering the names changes the output XML.
  @XmlElement(required = true)
  protected String referrerId;
  // The spelling "referrentId" is the element name as bound. Renaming the field would change the
  // XML it maps to.
  @XmlElement(required = true)
  protected String referrentId;
  @XmlElement(required = true)
  protected String recordSourceId;
  @XmlElement(required = true)
  protected String referenceName;
  // type is a free string, with no check against a set of allowed values.
  @XmlElement(required = true)
  protected String type;
  // Both policies are kept as raw text and are not interpreted in this class.
  @XmlElement(required = true)
  protected String publishPolicy;
  @XmlElement(required = true)
  protected String unpublishPolicy;
  @XmlElement(required = true)
  protected String snapshotId;

  /**
   * Gets the value of the referrerId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getReferrerId()
  {
    return referrerId;
  }

  /**
   * Sets the value of the referrerId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setReferrerId(String value)
  {
    // Setters store values as given, with no null or format checks.
    this.referrerId = value;
  }

  /**
   * Gets the value of the referrentId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getReferrentId()
  {
    return referrentId;
  }

  /**
   * Sets the value of the referrentId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setReferrentId(String value)
  {
    this.referrentId = value;
  }

  /**
   * Gets the value of the recordSourceId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getRecordSourceId()
  {
    return recordSourceId;
  }

  /**
   * Sets the value of the recordSourceId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setRecordSourceId(String value)
  {
    this.recordSourceId = value;
  }

  /**
   * Gets the value of the referenceName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getReferenceName()
  {
    return referenceName;
  }

  /**
   * Sets the value of the referenceName property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setReferenceName(String value)
  {
    this.referenceName = value;
  }

  /**
   * Gets the value of the type property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getType()
  {
    return type;
  }

  /**
   * Sets the value of the type property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setType(String value)
  {
    this.type = value;
  }

  /**
   * Gets the value of the publishPolicy property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getPublishPolicy()
  {
    return publishPolicy;
  }

  /**
   * Sets the value of the publishPolicy property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setPublishPolicy(String value)
  {
    this.publishPolicy = value;
  }

  /**
   * Gets the value of the unpublishPolicy property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUnpublishPolicy()
  {
    return unpublishPolicy;
  }

  /**
   * Sets the value of the unpublishPolicy property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUnpublishPolicy(String value)
  {
    this.unpublishPolicy = value;
  }

  /**
   * Gets the value of the snapshotId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSnapshotId()
  {
    return snapshotId;
  }

  /**
   * Sets the value of the snapshotId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setSnapshotId(String value)
  {
    this.snapshotId = value;
  }

}
