package com.garderen.cms.server.persist;

/**
 * The persistent interface for all CMS objects that are associated with files and database records.
 *
 */
public interface IFileRecItemPersistor extends IRecordItemPersistor
{
}
