package com.garderen.config.upgrade.cli;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for VgnAsMoMetaData complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * 
 * <pre>
 * &lt;complexType name="VgnAsMoMetaData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}lastPublishDate"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VgnAsMoMetaData", propOrder =
{ "lastPublishDate" })
public class VgnAsMoMetaData
{

  // The date is kept as plain text. Nothing here parses or checks its format.
  @XmlElement(required = true)
  protected String lastPublishDate;

  /**
   * Gets the value of the lastPublishDate property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLastPublishDate()
  {
    return lastPublishDate;
  }

  /**
   * Sets the value of the lastPublishDate property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLastPublishDate(String value)
  {
    // The value is stored as given, including null.
    this.lastPublishDate = value;
  }

}
