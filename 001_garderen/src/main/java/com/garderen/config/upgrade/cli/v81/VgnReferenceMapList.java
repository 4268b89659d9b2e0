package com.garderen.config.upgrade.cli.v81;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VgnReferenceMapList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VgnReferenceMapList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}vgnReferenceMap" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VgnReferenceMapList", propOrder = {
    "vgnReferenceMap"
})
public class VgnReferenceMapList {

    // Holds every vgnReferenceMap child of one vgnReferenceMapList element, in document order;
    // VcmObject in turn holds a list of these lists.
    @XmlElement(required = true)
    protected List<VgnReferenceMap> vgnReferenceMap;

    /**
     * Gets the value of the vgnReferenceMap property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vgnReferenceMap property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVgnReferenceMap().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VgnReferenceMap }
     * 
     * 
     */
    public List<VgnReferenceMap> getVgnReferenceMap() {
        // Created lazily so callers can add maps without a null check; an empty list marshals to
        // an element with no children.
        if (vgnReferenceMap == null) {
            vgnReferenceMap = new ArrayList<VgnReferenceMap>();
        }
        return this.vgnReferenceMap;
    }

}
