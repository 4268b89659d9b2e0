package com.garderen.config.upgrade.cli.v85;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VgnFileItem complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VgnFileItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}fileSourceId"/>
 *         &lt;element ref="{}fileModTime"/>
 *         &lt;element ref="{}fileSize"/>
 *         &lt;element ref="{}placementPath"/>
 *         &lt;element ref="{}id"/>
 *         &lt;element ref="{}fileSizeInt"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VgnFileItem", propOrder = {
    "fileSourceId",
    "fileModTime",
    "fileSize",
    "placementPath",
    "id",
    "fileSizeInt"
})
public class VgnFileItem {

    // propOrder fixes the six elements in the order listed; all of them are Strings with no
    // conversion.
    @XmlElement(required = true)
    protected String fileSourceId;
    // fileModTime keeps whatever text format the input used and is written back unchanged.
    @XmlElement(required = true)
    protected String fileModTime;
    // fileSize and fileSizeInt are held separately, and nothing checks that they agree.
    @XmlElement(required = true)
    protected String fileSize;
    // placementPath is plain text; no path normalisation or existence check happens here.
    @XmlElement(required = true)
    protected String placementPath;
    // This id element is independent of the id inside VgnCMSObject; nothing in these classes links
    // the two.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String fileSizeInt;

    /**
     * Gets the value of the fileSourceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileSourceId() {
        return fileSourceId;
    }

    /**
     * Sets the value of the fileSourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileSourceId(String value) {
        // Setters keep the value as given; a null value omits the element when marshalled.
        this.fileSourceId = value;
    }

    /**
     * Gets the value of the fileModTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileModTime() {
        return fileModTime;
    }

    /**
     * Sets the value of the fileModTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileModTime(String value) {
        this.fileModTime = value;
    }

    /**
     * Gets the value of the fileSize property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileSize() {
        return fileSize;
    }

    /**
     * Sets the value of the fileSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileSize(String value) {
        this.fileSize = value;
    }

    /**
     * Gets the value of the placementPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlacementPath() {
        return placementPath;
    }

    /**
     * Sets the value of the placementPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlacementPath(String value) {
        this.placementPath = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the fileSizeInt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileSizeInt() {
        return fileSizeInt;
    }

    /**
     * Sets the value of the fileSizeInt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileSizeInt(String value) {
        this.fileSizeInt = value;
    }

}
