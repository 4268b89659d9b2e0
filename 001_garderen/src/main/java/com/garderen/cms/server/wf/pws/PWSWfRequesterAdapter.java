/*
 * Represents a workflow requester as a PWS user, checking its existence through PWSWfUserAdapter
 * and using the id string itself as its name. Its processes are found by scanning every instance
 * of every engine definition and matching the instance's "com.garderen.cms.wf.requester" property
 * against that name, ignoring case. Events, removal and bundles beyond the base type are not
 * handled here.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfRequesterAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class  PWSWfRequesterAdapter extends PWSWfEntityAdapter implements IWfRequesterAdapter, Serializable {

    private static final ContextLogger log = LoggingManager.getContextLogger(PWSWfRequesterAdapter.class);

    /**
     * Set by load to the id string; the field is never read without load running first.
     */
    private String mName;

    /**
     * Reloads on every call, so each name read also checks that the user still exists.
     */
    public String getName() throws CMSException {
        load();
        return mName;
    }

    public WfRequesterId getId() throws CMSException {
        return WfRequesterId.getOne(super.getId());
    }

    public boolean exists(Environ env, WfEntityId id) throws CMSException {
        if (log.isDebugEnabled())
            log.debug("exists(id=" + id + ")");
        try {
            PWSWfUserAdapter adapter = new PWSWfUserAdapter();
            return adapter.exists(env, id);
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * The WF_ERROR raised inside the try is also caught below and handed to CMSException.getOne
     * along with any other failure.
     */
    public synchronized void load() throws CMSException {
        if (log.isDebugEnabled())
            log.debug("load(id=" + getId() + ")");
        try {
            PWSWfUserAdapter adapter = new PWSWfUserAdapter();
            if (!adapter.exists(getEnv(), getId())) {
                MsgObject mo = SWfPWSMsg.getMsgObject("22", getId(), this.getClass().getName());
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
            }
            mName = getId().getId();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Work grows with the total instance count across all definitions: three definitions with ten
     * instances each mean thirty property lookups. Instances without the requester property are
     * skipped, and a user of "Alice" matches a stored "alice".
     */
    public WfProcessId[] getProcesses() throws CMSException {
        try {
            List<WfProcessId> wfProcessIds = new ArrayList<WfProcessId>();
            IProcessEngine processEngine = PWS();
            IHomeFactory factory = CMSServerHomeFactory.getInstance();
            IProcessInstOps processInstOps = (IProcessInstOps) OpsFactory.create(IProcessInstOps.class, factory);
            Collection defNames = processEngine.getProcessDefinitionNames();
            // Reading the name first makes an unknown requester fail before the scan starts.
            String userName = getName();
            Iterator dit = defNames.iterator();
            while (dit.hasNext()) {
                String defName = (String) dit.next();
                IProcessDef def = processEngine.getProcessDefinitionByName(defName);
                Collection pids = processEngine.getProcessInstanceIDsForDefinition(def);
                Iterator pit = pids.iterator();
                while (pit.hasNext()) {
                    WfId id = new WfId(pit.next());
                    ProcessInstPK processInstPK = processEngine.getProcessInstanceByID(id.getId());
                    String name = processInstOps.getProperties(processInstPK, new String[]{"com.garderen.cms.wf.requester"}).getProperty("com.garderen.cms.wf.requester");
                    if (name != null && userName.equalsIgnoreCase(name)) {
                        wfProcessIds.add(WfProcessId.getOne(id));
                    }
                }
            }
            return wfProcessIds.toArray(new WfProcessId[wfProcessIds.size()]);
        } catch (Exception ex) {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Requesters here cannot receive events; every call throws NotImplementedException.
     */
    public void receiveEvent(WfEventAuditBundle event) throws CMSException {
        throw new NotImplementedException(this);
    }

    public WfEntityBundle newBundle() {
        return new WfEntityBundle();
    }

    public void physicalRemove() throws CMSException {
    }

}
