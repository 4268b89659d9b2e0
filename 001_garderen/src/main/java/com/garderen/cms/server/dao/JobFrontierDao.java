/*
 * Exposes JobFrontierBase's table operations unchanged under the Dao name and adds no members of
 * its own.
 */
package com.garderen.cms.server.dao;

public class JobFrontierDao extends JobFrontierBase
{
}
