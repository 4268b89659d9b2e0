package com.garderen.as.client.common.ref;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AttributeDataRefTest {

    @Test
    public void aRelationIdentityOfThreePartsSurvivesTheTextForm() {
        AttributeDataRef ref = new AttributeDataRef("f558ccc089837410VgnVCM1000008f0a600aRCRD", "chapters:2:5", "title");
        AttributeDataRef back = AttributeDataRef.fromString(ref.toString());
        assertEquals("chapters:2:5", back.getRelationIdentity());
        assertEquals("title", back.getAttributeName());
        assertEquals(ref, back);
        assertEquals(ref.hashCode(), back.hashCode());
    }
}
