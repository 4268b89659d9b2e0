package com.garderen.cms.server.dao;

/**
 * Operations on the job engine drops table; all of them are those of the base class.
 */
public class JobEngineDropsDao extends JobEngineDropsBase
{
}
