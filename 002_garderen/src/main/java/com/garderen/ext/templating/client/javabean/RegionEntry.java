/*
 * A serializable pair of a region id and a sequence number, plus a factory for comparators that
 * order entries by sequence number only.
 */
package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;
import java.util.Comparator;

public class RegionEntry implements Serializable {
    
    private String regionId;
    private int sequenceNumber;
    
    public RegionEntry() {
    }

    public RegionEntry(String regionId, int sequenceNumber) {
        this.regionId = regionId;
        this.sequenceNumber = sequenceNumber;
    }
    
    public String getRegionId() {
        return regionId;
    }
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
    public int getSequenceNumber() {
        return sequenceNumber;
    }
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    
    public static Comparator<RegionEntry> getSequenceComparator(final boolean asc) {
        Comparator c = new Comparator<RegionEntry>() {
            public int compare(RegionEntry tr1, RegionEntry tr2) {
                int seq1 = tr1.getSequenceNumber();
                int seq2 = tr2.getSequenceNumber();
                // Uses comparisons rather than subtraction, so extreme values cannot overflow;
                // sequences 1,3,2 sort to 1,2,3 when asc is true and 3,2,1 when false, and equal
                // numbers compare as 0.
                return asc ? (seq1 > seq2 ? 1 : (seq1 < seq2 ? -1 : 0)) :
                    (seq2 > seq1 ? 1 : (seq2 < seq1 ? -1 : 0));                
            }
            
        };
        return c;
    }
}
