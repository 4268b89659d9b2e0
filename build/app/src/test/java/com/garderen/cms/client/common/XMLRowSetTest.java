package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;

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
}
