/*
 * Runs one CATranslate per sequence step. execute takes the site id from the parameter map, builds
 * the clone action with this step's object id, target language and workflow flag, and runs it as
 * the step's user. It records that action's result and returns that action's outcome, so the step
 * succeeds only when a new translation was created.
 */
package com.garderen.as.client.common.be.translate;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/*
 * Virtual action backed by a CATranslate action for one source object and one
 * target language. The result of the action is added to this virtual action.
 */
public class VATranslate extends VirtualAction {

    private static final long serialVersionUID = -8315823255072631359L;

    private String targetLanguageId;
    private boolean launchTranslationWorkflow;

    public VATranslate(String objectId,
                       String targetLanguageId,
                       boolean launchTranslationWorkflow,
                       VirtualActionStep step) {
        super(objectId, step);
        setTargetLanguageId(targetLanguageId);
        setLaunchTranslationWorkflow(launchTranslationWorkflow);
        // Message 130 serves as the display name for every translate step.
        setDisplayName(BEMsg.getMsgObject("130"));
    }

    protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {

        // A missing key gives null, which the clone action treats as no site and so builds no
        // page.
        String siteId = (String) parameterMap.get("siteId");

        CATranslate ca = new CATranslate(getObjectId(), getTargetLanguageId(), siteId, isLaunchTranslationWorkflow());
        boolean ret = ca.execute(getUser());

        addCAResult(ca, ret);

        return ret;
    }

    public String getTargetLanguageId() {
        return targetLanguageId;
    }

    public void setTargetLanguageId(String targetLanguageId) {
        this.targetLanguageId = targetLanguageId;
    }

    public boolean isLaunchTranslationWorkflow() {
        return launchTranslationWorkflow;
    }

    public void setLaunchTranslationWorkflow(boolean launchTranslationWorkflow) {
        this.launchTranslationWorkflow = launchTranslationWorkflow;
    }
}
