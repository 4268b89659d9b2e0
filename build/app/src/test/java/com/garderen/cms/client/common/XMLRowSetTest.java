package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.Test;

public class XMLRowSetTest {

    @Test
    public void placeholderRowKeepsTheRowsAddedBefore() throws CMSException {
        XMLPathName path = new XMLPathName("vgnAsBlobData");
        HashMap templates = new HashMap();
        templates.put(path, new XMLRowValues("vgnAsBlobData", new XMLColumn[] { new XMLColumn("id") }));
        XMLRowSet rowSet = new XMLRowSet(null, templates);
        rowSet.addRow(path, rowSet.getRow(path));
        rowSet.addRow(path, null);
        assertEquals(1, rowSet.getRows(path).size());
    }

    @Test
    public void integerDoesNotEqualDecimalWithFraction() throws CMSException {
        XMLColumn[] cols = new XMLColumn[] { new XMLColumn("id") };
        XMLRowValues whole = new XMLRowValues("vgnAsBlobData", cols);
        whole.setValue("id", Integer.valueOf(5));
        XMLRowValues fraction = new XMLRowValues("vgnAsBlobData", cols);
        fraction.setValue("id", new BigDecimal("5.7"));
        assertFalse(whole.equals(fraction, "id"));
    }
}
