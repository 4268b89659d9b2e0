package com.garderen.config.upgrade.cli.v85;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VgnCMSObject complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VgnCMSObject">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}id"/>
 *         &lt;element ref="{}typeField"/>
 *         &lt;element ref="{}deploymentTypeId"/>
 *         &lt;element ref="{}name"/>
 *         &lt;element ref="{}lastModComment"/>
 *         &lt;element ref="{}creationTime"/>
 *         &lt;element ref="{}creator"/>
 *         &lt;element ref="{}lastModTime"/>
 *         &lt;element ref="{}lastModifier"/>
 *         &lt;element ref="{}modCount"/>
 *         &lt;element ref="{}lockCount"/>
 *         &lt;element ref="{}lockOwner"/>
 *         &lt;element ref="{}lockTime"/>
 *         &lt;element ref="{}accessControl"/>
 *         &lt;element ref="{}parentProjectId"/>
 *         &lt;element ref="{}autoChangeHistoryTracking"/>
 *         &lt;element ref="{}pubModCount1"/>
 *         &lt;element ref="{}pubModCount2"/>
 *         &lt;element ref="{}pubModTime"/>
 *         &lt;element ref="{}localeId"/>
 *         &lt;element ref="{}translationGroupId"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VgnCMSObject", propOrder = {
    "id",
    "typeField",
    "deploymentTypeId",
    "name",
    "lastModComment",
    "creationTime",
    "creator",
    "lastModTime",
    "lastModifier",
    "modCount",
    "lockCount",
    "lockOwner",
    "lockTime",
    "accessControl",
    "parentProjectId",
    "autoChangeHistoryTracking",
    "pubModCount1",
    "pubModCount2",
    "pubModTime",
    "localeId",
    "translationGroupId"
})
public class VgnCMSObject {

    // propOrder fixes all 21 elements to the order listed, and marshalling writes them from id to
    // translationGroupId in that order.
    @XmlElement(required = true)
    protected String id;
    // Every field except accessControl is a String, so counts, times and flags are carried as text
    // with no parsing or range check.
    @XmlElement(required = true)
    protected String typeField;
    @XmlElement(required = true)
    protected String deploymentTypeId;
    // Field names are the XML element names, so renaming a field changes the element that is read
    // and written.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String lastModComment;
    // creationTime, lastModTime, lockTime and pubModTime keep whatever text format the input used,
    // and marshalling writes them back unchanged.
    @XmlElement(required = true)
    protected String creationTime;
    @XmlElement(required = true)
    protected String creator;
    @XmlElement(required = true)
    protected String lastModTime;
    @XmlElement(required = true)
    protected String lastModifier;
    // modCount is text, so comparing two values as strings orders "10" before "9".
    @XmlElement(required = true)
    protected String modCount;
    // lockCount, lockOwner and lockTime are separate strings; nothing here keeps them consistent
    // with each other.
    @XmlElement(required = true)
    protected String lockCount;
    @XmlElement(required = true)
    protected String lockOwner;
    @XmlElement(required = true)
    protected String lockTime;
    // JAXB binds byte[] to base64Binary, so the element text is base64 and is decoded into raw
    // bytes on unmarshal and encoded again on marshal.
    @XmlElement(required = true)
    protected byte[] accessControl;
    @XmlElement(required = true)
    protected String parentProjectId;
    // This value is stored as text; "true" and "false" are not converted to a boolean.
    @XmlElement(required = true)
    protected String autoChangeHistoryTracking;
    // pubModCount1 and pubModCount2 are independent values; no relation between them is enforced.
    @XmlElement(required = true)
    protected String pubModCount1;
    @XmlElement(required = true)
    protected String pubModCount2;
    @XmlElement(required = true)
    protected String pubModTime;
    // localeId and translationGroupId are plain strings; no lookup or validation happens here.
    @XmlElement(required = true)
    protected String localeId;
    @XmlElement(required = true)
    protected String translationGroupId;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        // Returns null when the element was missing from the input; required = true does not
        // prevent that during unmarshalling without a schema.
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
        // Setters store the value as given, without trimming or checking; a null value leaves the
        // element out on marshal.
        this.id = value;
    }

    /**
     * Gets the value of the typeField property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeField() {
        return typeField;
    }

    /**
     * Sets the value of the typeField property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeField(String value) {
        this.typeField = value;
    }

    /**
     * Gets the value of the deploymentTypeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeploymentTypeId() {
        return deploymentTypeId;
    }

    /**
     * Sets the value of the deploymentTypeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeploymentTypeId(String value) {
        this.deploymentTypeId = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the lastModComment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastModComment() {
        return lastModComment;
    }

    /**
     * Sets the value of the lastModComment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastModComment(String value) {
        this.lastModComment = value;
    }

    /**
     * Gets the value of the creationTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreationTime() {
        return creationTime;
    }

    /**
     * Sets the value of the creationTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreationTime(String value) {
        this.creationTime = value;
    }

    /**
     * Gets the value of the creator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Sets the value of the creator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * Gets the value of the lastModTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastModTime() {
        return lastModTime;
    }

    /**
     * Sets the value of the lastModTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastModTime(String value) {
        this.lastModTime = value;
    }

    /**
     * Gets the value of the lastModifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastModifier() {
        return lastModifier;
    }

    /**
     * Sets the value of the lastModifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastModifier(String value) {
        this.lastModifier = value;
    }

    /**
     * Gets the value of the modCount property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModCount() {
        return modCount;
    }

    /**
     * Sets the value of the modCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModCount(String value) {
        this.modCount = value;
    }

    /**
     * Gets the value of the lockCount property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLockCount() {
        return lockCount;
    }

    /**
     * Sets the value of the lockCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLockCount(String value) {
        this.lockCount = value;
    }

    /**
     * Gets the value of the lockOwner property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLockOwner() {
        return lockOwner;
    }

    /**
     * Sets the value of the lockOwner property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLockOwner(String value) {
        this.lockOwner = value;
    }

    /**
     * Gets the value of the lockTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLockTime() {
        return lockTime;
    }

    /**
     * Sets the value of the lockTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLockTime(String value) {
        this.lockTime = value;
    }

    /**
     * Gets the value of the accessControl property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getAccessControl() {
        // Returns the stored array itself, not a copy, so changes the caller makes show up in this
        // object.
        return accessControl;
    }

    /**
     * Sets the value of the accessControl property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setAccessControl(byte[] value) {
        // The cast has no effect. The caller's array is kept by reference, so later changes to it
        // alter what is marshalled.
        this.accessControl = (value);
    }

    /**
     * Gets the value of the parentProjectId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentProjectId() {
        return parentProjectId;
    }

    /**
     * Sets the value of the parentProjectId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentProjectId(String value) {
        this.parentProjectId = value;
    }

    /**
     * Gets the value of the autoChangeHistoryTracking property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutoChangeHistoryTracking() {
        return autoChangeHistoryTracking;
    }

    /**
     * Sets the value of the autoChangeHistoryTracking property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutoChangeHistoryTracking(String value) {
        this.autoChangeHistoryTracking = value;
    }

    /**
     * Gets the value of the pubModCount1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPubModCount1() {
        return pubModCount1;
    }

    /**
     * Sets the value of the pubModCount1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPubModCount1(String value) {
        this.pubModCount1 = value;
    }

    /**
     * Gets the value of the pubModCount2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPubModCount2() {
        return pubModCount2;
    }

    /**
     * Sets the value of the pubModCount2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPubModCount2(String value) {
        this.pubModCount2 = value;
    }

    /**
     * Gets the value of the pubModTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPubModTime() {
        return pubModTime;
    }

    /**
     * Sets the value of the pubModTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPubModTime(String value) {
        this.pubModTime = value;
    }

    /**
     * Gets the value of the localeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocaleId() {
        return localeId;
    }

    /**
     * Sets the value of the localeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocaleId(String value) {
        this.localeId = value;
    }

    /**
     * Gets the value of the translationGroupId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTranslationGroupId() {
        return translationGroupId;
    }

    /**
     * Sets the value of the translationGroupId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTranslationGroupId(String value) {
        this.translationGroupId = value;
    }

}
