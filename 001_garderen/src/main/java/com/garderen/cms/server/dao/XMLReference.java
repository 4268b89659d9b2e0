package com.garderen.cms.server.dao;

import com.garderen.as.client.common.PolicyType;
import com.garderen.cms.client.common.ReferenceInfo;
import com.garderen.util.ArrayUtil;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An XMLReference reprsents foreign key columns used
 * to reference a RDBMS record, a file system file or a guid.
 */
public class XMLReference implements Serializable {
    
    // XML Document definition
    private static final String RECORD_TAG = "record";
    private static final String FILE_TAG = "file";
    private static final String GUID_TAG = "guid";
    private static final String KEY_TAG = "key";
    private static final String POLICY_TAG = "policy";

    // XML Attribues
    private static final String NAME_ATTR = "name";
    private static final String SOURCE_ATTR = "source";
    private static final String SNAPSHOT_ATTR = "snapshot";
    private static final String PROMOTION_ATTR = "promotion";
    private static final String DEMOTION_ATTR = "demotion";
    private static final String DELETION_ATTR = "deletion";

    // Reference types
    private static final int RECORD = 1;
    private static final int FILE = 2;
    private static final int GUID = 3;

    /* private */
    private String name;

    /* private */
    private int type;

    /* private */
    private String[] keyNameList;

    /* private */
    private String recordSourceName;

    /* private */
    private String snapshotPolicy;

    /* private */
    private String promotionPolicy;

    /* private */
    private String demotionPolicy;

    /* private */
    private String deletionPolicy;

    /* private */
    private XMLTable table;

    /* private */
    private boolean direct = true;

    /** for Serializable */
    static final long serialVersionUID = 612133157800652619L;

    /**
     * Initializes an XMLReference from a reference
     * Element of an XML document.
     *
     * @param table    the XMLTable of this reference
     * @param docRef the reference's Element of an XML document
     */
    public XMLReference(final XMLTable table, final Element docRef) {
                                                                         
        // The type is chosen by the first tag found, in the order record, file, guid.
        // getElementsByTagName searches all descendants, not just direct children.
        this.table = table;
        this.name = docRef.getAttribute(NAME_ATTR);
        this.type = RECORD;

        // Default type is record
        NodeList nodes = docRef.getElementsByTagName(RECORD_TAG);

        // If no record elements, then look in file elements
        if (nodes.getLength() == 0) { 
            this.type = FILE; 
            nodes = docRef.getElementsByTagName(FILE_TAG); 
        }

        // If not record or file, then look in guid elements
        if (nodes.getLength() == 0) { 
            this.type = GUID; 
            nodes = docRef.getElementsByTagName(GUID_TAG); 
        }

        // The element must contain a record, file or guid element. If it has none, item(0) is null
        // and the next line throws NullPointerException.
        Element elem = (Element) nodes.item(0); // found previously

        // Get list of key names
        NodeList keys = elem.getElementsByTagName(KEY_TAG);
        final int keyCount = keys.getLength();
        this.keyNameList = new String[keyCount];

        // Key names keep document order. This order is what toString and toReferenceInfo report.
        for (int i = 0; i < keyCount; ++i) {
            Element key = (Element) keys.item(i);
            this.keyNameList[i] = key.getAttribute(NAME_ATTR);
        }

        // If record, then get record source name
        if (this.type == RECORD) {
            // Only record references carry a source; for file and guid it stays null.
            this.recordSourceName = elem.getAttribute(SOURCE_ATTR);
        }

        // Get update policies
        nodes = docRef.getElementsByTagName(POLICY_TAG);
        // Only the first policy element is read. Without one, all four policies stay null, but the
        // promotion and demotion adjusters below still run.
        if (nodes.getLength() > 0) {
            elem = (Element) nodes.item(0);
            this.snapshotPolicy = elem.getAttribute(SNAPSHOT_ATTR);
            this.promotionPolicy = elem.getAttribute(PROMOTION_ATTR);
            this.demotionPolicy = elem.getAttribute(DEMOTION_ATTR);
            this.deletionPolicy = elem.getAttribute(DELETION_ATTR);
        }
        
        // adjust promotion and demotion policyies
        this.promotionPolicy = PolicyType.adjustForPolicyDeprecation(
                (this.table == null) ? null : this.table.getName(), 
                this.name, this.promotionPolicy);
        
        // The table name is passed as null when no table was given, so a null table is accepted
        // here.
        this.demotionPolicy = PolicyType.adjustForNewUnpubishPolicy(
                (this.table == null) ? null : this.table.getName(), 
                this.name, this.demotionPolicy);
    }

    /**
     * Returns true if this reference establishes a db record
     * relationship, and false otherwise.
     *
     * @return a boolean value indicating if this is a record reference
     */
    public boolean isRecord() {
        return (this.type == RECORD);
    }

    /**
     * Returns true if this reference establishes a file 
     * system relationship, and false otherwise.
     *
     * @return a boolean value indicating if this is a file reference
     */
    public boolean isFile() {
        return (this.type == FILE);
    }

    /**
     * Returns true if this reference establishes a guid
     * relationship, and false otherwise.
     *
     * @return a boolean value indicating if this is a guid reference
     */
    public boolean isGuid() {
        return (this.type == GUID);
    }

    /**
     * Returns the name associated with this reference.
     *
     * @return the String reference name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns an array of key column names for the record
     * or file system references.
     *
     * @return String[] the array of key column names
     */
    public String[] getKeyNames() {
        return this.keyNameList;
    }

    /**
     * Returns the source name for the record reference.
     *
     * @return the record source name
     */
    public String getRecordSourceName() {
        return this.recordSourceName;
    }

    /**
     * Sets the direct reference indicator for the current reference.
     *
     * @param direct a value indicating if this a direct reference
     */
    public void setDirect(final boolean direct)
    {
        this.direct = direct;
    }

    /**
     * Returns the direct reference indicator for the current reference.
     *
     * @return a boolean value indicating if this is a direct reference
     */
    public boolean isDirect()
    {
        return this.direct;
    }

    /**
     * Returns the promotion policy.
     *
     * @return the promotion policy string
     */
    public String getPromotionPolicy() {
        return this.promotionPolicy;
    }

    /**
     * Returns the demotion policy.
     *
     * @return the demotion policy string
     */
    public String getDemotionPolicy() {
        return this.demotionPolicy;
    }

    /**
     * Returns a string description of this XMLReference's information.
     * @return the String description
     */
    public String toString() {
        String string = null;

        switch (this.type) {
            case RECORD:
                // Record lists every key name. File and guid show only the first key, so they need
                // at least one key element.
                string = this.name + " (" +
                    "record of type " + this.recordSourceName + " in" +
                    " column(s) " +
                    ArrayUtil.toString(this.keyNameList, keyNameList.length) +
                    ")";
                break;

            case FILE:
                string = this.name + " (" +
                    "file path in column " + this.keyNameList[0] + ")";
                break;

            case GUID:
                string = this.name + " (" +
                    "guid in column " + this.keyNameList[0] + ")";
        }

        return string;
    }

    /**
     * Converts to an ReferenceInfo for use in Responses.
     *
     * @return the ReferenceInfo
     */
    public ReferenceInfo toReferenceInfo() {
        final ReferenceInfo info = new ReferenceInfo();
        info.setName(this.name);

        switch (this.type) {
            case RECORD:
                // The codes 1, 2 and 3 match the RECORD, FILE and GUID constants.
                info.setType(1);
                info.setKeyNames(this.keyNameList);
                info.setRecordSourceName(this.recordSourceName);
                break;
            case FILE:
                info.setType(2);
                info.setKeyName(this.keyNameList[0]);
                break;
            case GUID:
                info.setType(3);
                info.setKeyName(this.keyNameList[0]);
        }

        // A null policy is left unset on the info. A value that is not recognized is sent as 0.
        if (this.snapshotPolicy != null) {
            info.setPolicy(SNAPSHOT_ATTR, mapPolicyStringToRIInt(this.snapshotPolicy));
        }
        if (this.promotionPolicy != null) {
            info.setPolicy(PROMOTION_ATTR, mapPolicyStringToRIInt(this.promotionPolicy));
        }
        if (this.demotionPolicy != null) {
            info.setPolicy(DEMOTION_ATTR, mapPolicyStringToRIInt(this.demotionPolicy));
        }
        if (this.deletionPolicy != null) {
            info.setPolicy(DELETION_ATTR, mapPolicyStringToRIInt(this.deletionPolicy));
        }

        info.setDirect(this.direct);

        return info;
    }

    /**
     * Maps the policy string to an RI policy int code
     *
     * @param ps the policy string ("strong", "weak", etc)
     *
     * @return the RI int code, or 0 if the string is not recognized
     */
    private int mapPolicyStringToRIInt(final String ps) {
        // "strong", "weak" and "none" match case-sensitively, while "ALWAYS" matches in any case.
        // For example "weak" gives 3 and "Always" gives 1.
        if ("strong".equals(ps)) {
            return 2;
        }
        else if ("weak".equals(ps)) {
            return 3;
        }
        else if ("none".equals(ps)) {
            return 4;
        }
        else if ("ALWAYS".equalsIgnoreCase(ps)) {
            return 1;
        }
        return 0;
    }
}
