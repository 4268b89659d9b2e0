package com.garderen.as.client.common.be.projectremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteRemoveAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.util.Map;

/**
 * This class deletes a project object.
 */
public class CARemoveProject extends ConcreteRemoveAction {
    /**
     * constructor
     * @param projectId the id of the project to be deleted.
     */
    public CARemoveProject(ObjectId projectId) {
        // A null projectId fails here, before the action is built.
        super(projectId.getId());
    }

    // this method is implemented to satisfy base class
    // but no parameters are required
    public void defineParamTypes() {
    }

    /**
     * Returns false, without error, when no project has this id; true only after the project is
     * removed.
     */
    protected boolean execute(String user, Map<String, Object> inputParams)
            throws ApplicationException, ValidationException,
            AuthorizationException {
        boolean ret = false;
        ObjectId projectId = new ObjectId(getSourceObjectId());
        Project p = Project.findById(projectId);
        if (p != null) {
            // The name goes into the message arguments before the authorization check, so it is
            // there even if that check throws.
            addToMsgArgs(p.getProjectData().getName());
            checkAuthorization(user, p.getProjectData()
                    .getAcl(), p.getProjectData().getName());
            p.remove();
            ret = true;
        }
        return ret;
    }

    /**
     * Removal requires the project delete capability.
     */
    protected Capability[] getRequiredCapabilities() {
        return new Capability[] {
            VCM_PROJECT_DELETE};
    }

    /**
     * message localizable resource
     */
    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("1");
    }

    /**
     * message localizable resource
     */
    public MsgObject getDisplayName() {
        return BEMsg.getMsgObject("27");
    }
}
