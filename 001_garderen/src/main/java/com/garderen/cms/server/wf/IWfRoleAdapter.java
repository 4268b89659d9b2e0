/*
 * Role adapter, a resource with role persistence.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.persist.IWfRolePersistor;

public interface IWfRoleAdapter extends IWfResourceAdapter,
                                        IWfRolePersistor {

}
