/*
 * Subclass of the cms-layer JobItemSeedRow; insertRow reads its fields.
 */
package com.garderen.as.server.persist.dao;

public class JobItemSeedRow extends com.garderen.cms.server.dao.JobItemSeedRow {

}
