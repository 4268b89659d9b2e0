package com.garderen.config.upgrade.cli.v81;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VcmObjectList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VcmObjectList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}vcmObject" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VcmObjectList", propOrder = {
    "vcmObject"
})
public class VcmObjectList {

    // Field access lets JAXB fill this list directly on unmarshal. When the document has no
    // vcmObject elements it stays null, and the getter hides that by returning an empty list.
    @XmlElement(required = true)
    protected List<VcmObject> vcmObject;

    /**
     * Gets the value of the vcmObject property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vcmObject property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVcmObject().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VcmObject }
     * 
     * 
     */
    public List<VcmObject> getVcmObject() {
        // Created only once per object, on first access, so callers can add items without a null
        // check.
        if (vcmObject == null) {
            vcmObject = new ArrayList<VcmObject>();
        }
        return this.vcmObject;
    }

}
