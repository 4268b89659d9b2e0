/*
 * Subclass of the cms-layer JobRow, adding no fields or methods.
 */
package com.garderen.as.server.persist.dao;

public class JobRow extends com.garderen.cms.server.dao.JobRow {

}
