/*
 * Declares the resource persistor, which extends the entity persistor and adds just a name getter
 * that can throw CMSException.
 */
package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;

public interface IWfResourcePersistor extends IWfEntityPersistor {

  String getName()
    throws CMSException;
}
