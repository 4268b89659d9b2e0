package com.garderen.cms.server.persist;

/**
 * The persistor interface for <b>ChangeHistory</b> objects.
 *
 * @see com.garderen.cms.client.common.CMSObjectBundle CMSObjectBundle
 */
public interface IChangeHistoryPersistor extends ICMSObjectPersistor
{
}
