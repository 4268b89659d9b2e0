package com.garderen.as.client.common.ref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VCMObjectRefTest {

    @Test
    public void recordAndStaticFileIdsNameManagedObjects() {
        assertTrue(VCMObjectRef.isManagedObjectId("f558ccc089837410VgnVCM1000008f0a600aRCRD"));
        assertTrue(VCMObjectRef.isManagedObjectId("9e489a0060647510VgnVCM100000170b600aSTFL"));
        assertFalse(VCMObjectRef.isManagedObjectId("6b68acad34fcf410VgnVCM1000009e0a600aPROJ"));
        assertFalse(VCMObjectRef.isManagedObjectId("RCRD"));
        assertFalse(VCMObjectRef.isManagedObjectId((String) null));
    }

    @Test
    public void refsCompareByTheirId() {
        String id = "f558ccc089837410VgnVCM1000008f0a600aRCRD";
        assertEquals(new VCMObjectRef(id), new VCMObjectRef(id));
        assertEquals(new VCMObjectRef(id).hashCode(), new VCMObjectRef(id).hashCode());
        assertNotEquals(new VCMObjectRef(id), new VCMObjectRef("9e489a0060647510VgnVCM100000170b600aSTFL"));
        assertEquals(id, new VCMObjectRef(id).getObjectId().getId());
        assertEquals("", new VCMObjectRef((String) null).toString());
    }
}
