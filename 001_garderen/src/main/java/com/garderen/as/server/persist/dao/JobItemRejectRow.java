/*
 * Serializable subclass of the cms-layer JobItemRejectRow, filled by findByJobId.
 */
package com.garderen.as.server.persist.dao;

import java.io.Serializable;

public class JobItemRejectRow extends com.garderen.cms.server.dao.JobItemRejectRow implements Serializable {

}
