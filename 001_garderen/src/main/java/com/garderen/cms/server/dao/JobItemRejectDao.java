/*
 * Empty subclass that exposes the static JobItemRejectBase table methods under the Dao name.
 */
package com.garderen.cms.server.dao;

public class JobItemRejectDao extends JobItemRejectBase {
}
