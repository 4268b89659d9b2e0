/*
 * Narrows the project item wrapper to record bundles: getRecordBundle casts the stored bundle
 * back, and BUNDLE_FLAGS repeats the base fields in record-flag form so record queries fetch the
 * same fields.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;

/**
 * {@code CRRecord} interfaces with all the significant methods on a {@code RecordBundle}.
 */
public abstract class CRRecord extends CRProjectItem {

    public static final RecordBundleFlags BUNDLE_FLAGS;

    static {
        BUNDLE_FLAGS = new RecordBundleFlags();
        BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());
    }

    public CRRecord(final RecordBundle recordBundle) {
        super(recordBundle);
    }

    public RecordBundle getRecordBundle() {
        return (RecordBundle) getProjectItemBundle();
    }

}
