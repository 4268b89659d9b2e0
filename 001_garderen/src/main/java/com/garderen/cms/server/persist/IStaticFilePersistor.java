package com.garderen.cms.server.persist;

/**
 * The persistent interface for CMS objects that are associated with static files.
 *
 */
public interface IStaticFilePersistor extends IFileItemPersistor
{
}
