package com.garderen.config.upgrade.cli.v85;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for vcmObject complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="vcmObject">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}VgnFileItem"/>
 *         &lt;element ref="{}VgnCMSObject"/>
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
@XmlType(name = "vcmObject", propOrder = {
    "vgnFileItem",
    "vgnCMSObject"
})
public class VcmObject {

    // The name attribute is required because the element is VgnFileItem with a capital V. Without
    // it JAXB would look for vgnFileItem, and this field would stay null.
    @XmlElement(name = "VgnFileItem", required = true)
    protected VgnFileItem vgnFileItem;
    // The same applies to VgnCMSObject. Each vcmObject holds exactly one of each, so these are
    // single objects rather than lists.
    @XmlElement(name = "VgnCMSObject", required = true)
    protected VgnCMSObject vgnCMSObject;
    @XmlAttribute
    protected String contentMgmtId;

    /**
     * Gets the value of the vgnFileItem property.
     * 
     * @return
     *     possible object is
     *     {@link VgnFileItem }
     *     
     */
    public VgnFileItem getVgnFileItem() {
        // Returns null when the element was absent from the input; nothing creates a default.
        return vgnFileItem;
    }

    /**
     * Sets the value of the vgnFileItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link VgnFileItem }
     *     
     */
    public void setVgnFileItem(VgnFileItem value) {
        this.vgnFileItem = value;
    }

    /**
     * Gets the value of the vgnCMSObject property.
     * 
     * @return
     *     possible object is
     *     {@link VgnCMSObject }
     *     
     */
    public VgnCMSObject getVgnCMSObject() {
        return vgnCMSObject;
    }

    /**
     * Sets the value of the vgnCMSObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link VgnCMSObject }
     *     
     */
    public void setVgnCMSObject(VgnCMSObject value) {
        this.vgnCMSObject = value;
    }

    /**
     * Gets the value of the contentMgmtId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContentMgmtId() {
        return contentMgmtId;
    }

    /**
     * Sets the value of the contentMgmtId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContentMgmtId(String value) {
        this.contentMgmtId = value;
    }

}
