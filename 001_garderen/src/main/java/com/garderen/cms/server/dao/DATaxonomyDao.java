package com.garderen.cms.server.dao;

/**
 * Declares no members of its own.
 */
public class DATaxonomyDao extends DATaxonomyBase
{
}
