package com.garderen.cms.server.persist;

/**
 * The persistent interface for CMS objects that are associated with static files and database records.
 *
 */
public interface IStaticFileRecPersistor extends IFileRecItemPersistor
{
}
