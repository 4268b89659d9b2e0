/*
 * Base for persistent workflow entities. init binds an environment and an entity id, and then the
 * argument-free load, store and physicalRemove act on that bound entity, so init must come first.
 * exists takes both values explicitly and needs no prior init.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.IWfEntityPersistor;

public interface IWfEntityAdapter extends IWfEntityPersistor {

    // init methods
    void init(Environ env, WfEntityId entityId);

    Environ getEnv();

    // Persistance methods
    boolean exists(Environ env, WfEntityId entityId) throws CMSException;

    void load() throws CMSException;

    void store() throws CMSException;

    void physicalRemove() throws CMSException;

}
