package com.garderen.as.client.sdo;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ExtensibleObjectTrackedProp;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The extensible attribute values of a managed object as stored in one row: ten slots each of
 * numbers, dates, strings and GUIDs, keyed by the object's record id and an internal key.
 * Setters record the change of the
 * matching ExtensibleObjectTrackedProp when the value changes.
 */
public class ExtensibleObjectAttributesData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Integer, byte[]> blobs = new HashMap<Integer, byte[]>();
    private String internalKey;
    private ManagedObjectVCMRef recordId;
    private Double doubleVal1;
    private Double doubleVal2;
    private Double doubleVal3;
    private Double doubleVal4;
    private Double doubleVal5;
    private Double doubleVal6;
    private Double doubleVal7;
    private Double doubleVal8;
    private Double doubleVal9;
    private Double doubleVal10;
    private Date dateVal1;
    private Date dateVal2;
    private Date dateVal3;
    private Date dateVal4;
    private Date dateVal5;
    private Date dateVal6;
    private Date dateVal7;
    private Date dateVal8;
    private Date dateVal9;
    private Date dateVal10;
    private String stringVal1;
    private String stringVal2;
    private String stringVal3;
    private String stringVal4;
    private String stringVal5;
    private String stringVal6;
    private String stringVal7;
    private String stringVal8;
    private String stringVal9;
    private String stringVal10;
    private String guidVal1;
    private String guidVal2;
    private String guidVal3;
    private String guidVal4;
    private String guidVal5;
    private String guidVal6;
    private String guidVal7;
    private String guidVal8;
    private String guidVal9;
    private String guidVal10;

    public String getInternalKey() {
        return internalKey;
    }

    public void setInternalKey(String internalKey) {
        if (!equals(this.internalKey, internalKey)) {
            trackChange(ExtensibleObjectTrackedProp.INTERNAL_KEY);
        }
        this.internalKey = internalKey;
    }

    public ManagedObjectVCMRef getRecordId() {
        return recordId;
    }

    public void setRecordId(ManagedObjectVCMRef recordId) {
        this.recordId = recordId;
    }

    public Double getDoubleVal1() {
        return doubleVal1;
    }

    public void setDoubleVal1(Double doubleVal1) {
        if (!equals(this.doubleVal1, doubleVal1)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal1 = doubleVal1;
    }

    public Double getDoubleVal2() {
        return doubleVal2;
    }

    public void setDoubleVal2(Double doubleVal2) {
        if (!equals(this.doubleVal2, doubleVal2)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal2 = doubleVal2;
    }

    public Double getDoubleVal3() {
        return doubleVal3;
    }

    public void setDoubleVal3(Double doubleVal3) {
        if (!equals(this.doubleVal3, doubleVal3)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal3 = doubleVal3;
    }

    public Double getDoubleVal4() {
        return doubleVal4;
    }

    public void setDoubleVal4(Double doubleVal4) {
        if (!equals(this.doubleVal4, doubleVal4)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal4 = doubleVal4;
    }

    public Double getDoubleVal5() {
        return doubleVal5;
    }

    public void setDoubleVal5(Double doubleVal5) {
        if (!equals(this.doubleVal5, doubleVal5)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal5 = doubleVal5;
    }

    public Double getDoubleVal6() {
        return doubleVal6;
    }

    public void setDoubleVal6(Double doubleVal6) {
        if (!equals(this.doubleVal6, doubleVal6)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal6 = doubleVal6;
    }

    public Double getDoubleVal7() {
        return doubleVal7;
    }

    public void setDoubleVal7(Double doubleVal7) {
        if (!equals(this.doubleVal7, doubleVal7)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal7 = doubleVal7;
    }

    public Double getDoubleVal8() {
        return doubleVal8;
    }

    public void setDoubleVal8(Double doubleVal8) {
        if (!equals(this.doubleVal8, doubleVal8)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal8 = doubleVal8;
    }

    public Double getDoubleVal9() {
        return doubleVal9;
    }

    public void setDoubleVal9(Double doubleVal9) {
        if (!equals(this.doubleVal9, doubleVal9)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal9 = doubleVal9;
    }

    public Double getDoubleVal10() {
        return doubleVal10;
    }

    public void setDoubleVal10(Double doubleVal10) {
        if (!equals(this.doubleVal10, doubleVal10)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE);
        }
        this.doubleVal10 = doubleVal10;
    }

    public Date getDateVal1() {
        return dateVal1;
    }

    public void setDateVal1(Date dateVal1) {
        if (!equals(this.dateVal1, dateVal1)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal1 = dateVal1;
    }

    public Date getDateVal2() {
        return dateVal2;
    }

    public void setDateVal2(Date dateVal2) {
        if (!equals(this.dateVal2, dateVal2)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal2 = dateVal2;
    }

    public Date getDateVal3() {
        return dateVal3;
    }

    public void setDateVal3(Date dateVal3) {
        if (!equals(this.dateVal3, dateVal3)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal3 = dateVal3;
    }

    public Date getDateVal4() {
        return dateVal4;
    }

    public void setDateVal4(Date dateVal4) {
        if (!equals(this.dateVal4, dateVal4)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal4 = dateVal4;
    }

    public Date getDateVal5() {
        return dateVal5;
    }

    public void setDateVal5(Date dateVal5) {
        if (!equals(this.dateVal5, dateVal5)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal5 = dateVal5;
    }

    public Date getDateVal6() {
        return dateVal6;
    }

    public void setDateVal6(Date dateVal6) {
        if (!equals(this.dateVal6, dateVal6)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal6 = dateVal6;
    }

    public Date getDateVal7() {
        return dateVal7;
    }

    public void setDateVal7(Date dateVal7) {
        if (!equals(this.dateVal7, dateVal7)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal7 = dateVal7;
    }

    public Date getDateVal8() {
        return dateVal8;
    }

    public void setDateVal8(Date dateVal8) {
        if (!equals(this.dateVal8, dateVal8)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal8 = dateVal8;
    }

    public Date getDateVal9() {
        return dateVal9;
    }

    public void setDateVal9(Date dateVal9) {
        if (!equals(this.dateVal9, dateVal9)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal9 = dateVal9;
    }

    public Date getDateVal10() {
        return dateVal10;
    }

    public void setDateVal10(Date dateVal10) {
        if (!equals(this.dateVal10, dateVal10)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE);
        }
        this.dateVal10 = dateVal10;
    }

    public String getStringVal1() {
        return stringVal1;
    }

    public void setStringVal1(String stringVal1) {
        if (!equals(this.stringVal1, stringVal1)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal1 = stringVal1;
    }

    public String getStringVal2() {
        return stringVal2;
    }

    public void setStringVal2(String stringVal2) {
        if (!equals(this.stringVal2, stringVal2)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal2 = stringVal2;
    }

    public String getStringVal3() {
        return stringVal3;
    }

    public void setStringVal3(String stringVal3) {
        if (!equals(this.stringVal3, stringVal3)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal3 = stringVal3;
    }

    public String getStringVal4() {
        return stringVal4;
    }

    public void setStringVal4(String stringVal4) {
        if (!equals(this.stringVal4, stringVal4)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal4 = stringVal4;
    }

    public String getStringVal5() {
        return stringVal5;
    }

    public void setStringVal5(String stringVal5) {
        if (!equals(this.stringVal5, stringVal5)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal5 = stringVal5;
    }

    public String getStringVal6() {
        return stringVal6;
    }

    public void setStringVal6(String stringVal6) {
        if (!equals(this.stringVal6, stringVal6)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal6 = stringVal6;
    }

    public String getStringVal7() {
        return stringVal7;
    }

    public void setStringVal7(String stringVal7) {
        if (!equals(this.stringVal7, stringVal7)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal7 = stringVal7;
    }

    public String getStringVal8() {
        return stringVal8;
    }

    public void setStringVal8(String stringVal8) {
        if (!equals(this.stringVal8, stringVal8)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal8 = stringVal8;
    }

    public String getStringVal9() {
        return stringVal9;
    }

    public void setStringVal9(String stringVal9) {
        if (!equals(this.stringVal9, stringVal9)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal9 = stringVal9;
    }

    public String getStringVal10() {
        return stringVal10;
    }

    public void setStringVal10(String stringVal10) {
        if (!equals(this.stringVal10, stringVal10)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING);
        }
        this.stringVal10 = stringVal10;
    }

    public String getGuidVal1() {
        return guidVal1;
    }

    public void setGuidVal1(String guidVal1) {
        if (!equals(this.guidVal1, guidVal1)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal1 = guidVal1;
    }

    public String getGuidVal2() {
        return guidVal2;
    }

    public void setGuidVal2(String guidVal2) {
        if (!equals(this.guidVal2, guidVal2)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal2 = guidVal2;
    }

    public String getGuidVal3() {
        return guidVal3;
    }

    public void setGuidVal3(String guidVal3) {
        if (!equals(this.guidVal3, guidVal3)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal3 = guidVal3;
    }

    public String getGuidVal4() {
        return guidVal4;
    }

    public void setGuidVal4(String guidVal4) {
        if (!equals(this.guidVal4, guidVal4)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal4 = guidVal4;
    }

    public String getGuidVal5() {
        return guidVal5;
    }

    public void setGuidVal5(String guidVal5) {
        if (!equals(this.guidVal5, guidVal5)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal5 = guidVal5;
    }

    public String getGuidVal6() {
        return guidVal6;
    }

    public void setGuidVal6(String guidVal6) {
        if (!equals(this.guidVal6, guidVal6)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal6 = guidVal6;
    }

    public String getGuidVal7() {
        return guidVal7;
    }

    public void setGuidVal7(String guidVal7) {
        if (!equals(this.guidVal7, guidVal7)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal7 = guidVal7;
    }

    public String getGuidVal8() {
        return guidVal8;
    }

    public void setGuidVal8(String guidVal8) {
        if (!equals(this.guidVal8, guidVal8)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal8 = guidVal8;
    }

    public String getGuidVal9() {
        return guidVal9;
    }

    public void setGuidVal9(String guidVal9) {
        if (!equals(this.guidVal9, guidVal9)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal9 = guidVal9;
    }

    public String getGuidVal10() {
        return guidVal10;
    }

    public void setGuidVal10(String guidVal10) {
        if (!equals(this.guidVal10, guidVal10)) {
            trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID);
        }
        this.guidVal10 = guidVal10;
    }
    /**
     * The binary value of the extensible attribute with the ordinal; null if none is set.
     */
    public byte[] getBlob(Integer ordinal) {
        return blobs.get(ordinal);
    }

    public void setBlob(Integer ordinal, byte[] value) {
        blobs.put(ordinal, value);
        trackChange(ExtensibleObjectTrackedProp.EXTENSIBLE_BLOB);
    }
}
