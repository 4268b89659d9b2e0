package com.garderen.as.client.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Hashtable;
import org.junit.Test;

public class AutonomyRecordDataTest {

    @Test
    public void consolidatingTwiceGivesTheSameValues() {
        FQAttributeDefinitionData path = new FQAttributeDefinitionData(new ApplicationObjectData[0], null);
        AutonomyRecordData record = new AutonomyRecordData();
        record.addAttribute(new SearchAttributeData(path, new AttributeData[] { new AttributeData((AppObjectId) null, "v1", null) }));
        record.addAttribute(new SearchAttributeData(path, new AttributeData[] { new AttributeData((AppObjectId) null, "v3", null) }));

        record.consolidateAttributes();
        Hashtable consolidated = record.consolidateAttributes();

        SearchAttributeData a = (SearchAttributeData) consolidated.get(path.getIdPath());
        assertArrayEquals(new Object[] { "v1", "v3" }, a.getAttributeValue());
        assertArrayEquals(new Object[] { "v1" }, record.getAttribute()[0].getAttributeValue());
    }

    @Test
    public void recordsWithEqualListsAreEqual() {
        AutonomyRecordData a = new AutonomyRecordData();
        AutonomyRecordData b = new AutonomyRecordData();
        a.addFilePlacementPath("/Notes");
        b.addFilePlacementPath("/Notes");
        assertEquals(a, b);
        b.addFilePlacementPath("/Src");
        assertNotEquals(a, b);
    }
}
