/*
 * Marker interface that adds no methods to the general CMS object persistor contract.
 */
package com.garderen.cms.server.persist;

public interface ICMSObjectGroupItemPersistor extends ICMSObjectPersistor
{
}
