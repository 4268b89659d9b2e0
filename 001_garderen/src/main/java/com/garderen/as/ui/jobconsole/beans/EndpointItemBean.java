/*
 * Holds the display state of one endpoint in a subjob for the job console: its endpoint bundle,
 * failure info, command progress, and action flags that the caller sets. The getters combine these
 * values rather than just returning them. Start and stop are vetoed while the command processor
 * status is busy, and execute and abort are reported inactive when this server is the Mgmt DA. The
 * command getters fall back to "unknown" or false when the progress, its result or a field is
 * missing. The setters must run before the getters, since nothing is loaded lazily.
 */
package com.garderen.as.ui.jobconsole.beans;

import com.garderen.as.client.common.EndpointCmdProcessor;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpState;
import com.garderen.cms.client.common.SubJobBundle;

import java.util.Locale;

/**
 * Action bean for a list of endpoints that participate in a subjob. It is designed to
 * be used in a JSP page but can be used outside of that context.
 */
public class EndpointItemBean {

    /**
     * Fallback text that every command-related String getter returns when the progress, the result
     * or a field is absent.
     */
    private static String unknown = "unknown";

    /**
     * Stays null until setEpBundle runs, and the two state getters then report UNDEFINED.
     */
    private EndpointBundle epBundle = null;
    private SubJobBundle subjobBundle = null;
    private EpFailureInfo epFailureInfo = null;
    /**
     * Snapshot of command processor progress; when null, the command booleans return false and the
     * command strings return "unknown".
     */
    private EndpointCmdProcessor.Progress cmdProgress = null;

    // Action flags
    private boolean isStartable = false;
    /**
     * Raw flag only; isStoppable also requires that no command is running.
     */
    private boolean isStoppable = false;
    private boolean isStandbyable = false;
    private boolean isActionAvailable = false;
    /**
     * Stored and returned as set; nothing in this class derives it from the endpoint state.
     */
    private boolean isProblemState = false;

    // Is this server the Mgmt DA ? (this Server), set from current server info.
    // Command actions are reported inactive when it is set
    private boolean isMgmtDA = false;
    // Action flags for "in-flight" actions
    //	indicates getPrevCommandResult action is active [for this endpoint]
    private boolean bGetPrevCommandResultActive = false;
    // indicated executeCommand action is active [for this endpoint]
    private boolean bExecuteCommandActive = false;
    // indicated getProcessorProgress action is active [for this endpoint]
    private boolean bGetProcessorProgressActive = false;
    // indicated abortCommand action is active [for this endpoint]
    private boolean bAbortCommandActive = false;
    // locale that can be passed in from the JSP Tag libs for message formatting
    private Locale locale = null;

    public EndpointItemBean() {
    }

    public EndpointItemBean(Locale localeV) {
        locale = localeV;
    }

    public SubJobBundle getSubjobBundle() {
        return subjobBundle;
    }

    public void setSubjobBundle(SubJobBundle subjobBundle) {
        this.subjobBundle = subjobBundle;
    }

    public boolean isProblemState() {
        return isProblemState;
    }

    public void setProblemState(boolean problemStateV) {
        this.isProblemState = problemStateV;
    }

    public boolean isActionAvailable() {
        return isActionAvailable;
    }

    public void setActionAvailable(boolean actionAvailableV) {
        this.isActionAvailable = actionAvailableV;
    }

    /**
     * A bundle of data about the endpoint.
     */
    public EndpointBundle getEpBundle() {
        return epBundle;
    }

    /**
     * Indicates state of the endpoint
     */
    public EndpointState getEndpointState() {
        // A missing bundle maps to UNDEFINED instead of dereferencing null, so isResumable can
        // call isSuspended without a bundle being set.
        return (getEpBundle() != null ? getEpBundle().getEndpointState() : EndpointState.UNDEFINED);
    }

    public EpState getProxyState() {
        return (getEpBundle() != null ? getEpBundle().getEpState() : EpState.UNDEFINED);
    }

    public void setEpBundle(EndpointBundle epBundleV) {
        this.epBundle = epBundleV;
    }

    /**
     * When the endpoint encounters an error, this attribute holds the EpFailureInfo
     */
    public EpFailureInfo getEpFailureInfo() {
        return epFailureInfo;
    }

    public void setEpFailureInfo(EpFailureInfo epFailureInfoV) {
        this.epFailureInfo = epFailureInfoV;
    }

    public boolean isEpFailureInfoAvailable() {
        return getEpFailureInfo() != null;
    }

    // == Actions ==
    public boolean isStartable() {
        // The stored flag is vetoed while the processor is busy: setStartable(true) with status
        // PROCESS_ACTIVITY_STATUS_BUSY returns false.
        return (isStartable && !bCommandRunning());
    }

    public void setStartable(boolean startableV) {
        this.isStartable = startableV;
    }

    public boolean isStoppable() {
        return (isStoppable && !bCommandRunning());
    }

    public void setStoppable(boolean stoppableV) {
        this.isStoppable = stoppableV;
    }

    public boolean isResumable() {
        // Derived only from the endpoint state, with no stored flag and no running-command check.
        return (getEndpointState().isSuspended());
    }

    public boolean isSkipResumable() {
        // Short-circuit order matters, because getEpFailureInfo() is dereferenced only after
        // isEpFailureInfoAvailable confirms it is non-null.
        return (isResumable() && isEpFailureInfoAvailable() && getEpFailureInfo().isSkipResumable());
    }

    /**
     * Means that the current job processed by this Endpoint can be aborted.
     */
    public boolean isCurrentJobAbortable() {
        //no current support for this; yet
        return false;
    }

    public boolean isStandbyable() {
        return isStandbyable;
    }

    public void setStandbyable(boolean standbyableV) {
        this.isStandbyable = standbyableV;
    }

    public void setMgmtDA(boolean mgmtDA) {
        this.isMgmtDA = mgmtDA;
    }

    public void setCmdProgress(EndpointCmdProcessor.Progress progressV) {
        this.cmdProgress = progressV;
    }

    public boolean isCommandProgressAvailable() {
        return cmdProgress != null;
    }

    public boolean isCommandResultReady() {
        if (cmdProgress == null) {
            return false;
        }
        // True only once the processor has produced a result; progress without a result gives
        // false.
        return cmdProgress.getProcessorResult() != null;
    }

    public String getCommandName() {
        if (cmdProgress == null) {
            return unknown;
        }
        return cmdProgress.getProcessorName();
    }

    public String getCommandCompletionPercentage() {
        if (cmdProgress == null) {
            return unknown;
        }
        int workUnitsComplete = cmdProgress.getProcessorWorkUnitsCompleted();
        int totalWorkUnits = cmdProgress.getProcessorWorkUnits();
        // Float division avoids integer truncation. Example: 3 of 8 units gives 0.375 * 100 =
        // 37.5, which rounds to 38, so "38%". With zero total units, 0/0 gives NaN, which rounds
        // to 0, while a positive count over zero gives Infinity, which rounds to
        // Integer.MAX_VALUE.
        int result = Math.round((((float)workUnitsComplete) / ((float)totalWorkUnits)) * 100);
        return result + "%";
    }

    public String getCommandResultBanner() {
        if (cmdProgress == null) {
            return unknown;
        }
        EndpointCmdProcessor.Result result = cmdProgress.getProcessorResult();
        if (result == null) {
            return unknown;
        }
        // Locale is null when the no-arg constructor was used, and it is passed through unchanged.
        return result.getBanner(locale);
    }

    public String getCommandResultExplanation() {
        if (cmdProgress == null) {
            return unknown;
        }
        EndpointCmdProcessor.Result result = cmdProgress.getProcessorResult();
        if (result == null) {
            return unknown;
        }
        String explanation = result.getExplanation(locale);
        // Only null maps to "unknown"; an empty explanation is returned as is, unlike detail and
        // the dates.
        if (explanation == null) {
            explanation = unknown;
        }
        return explanation;
    }

    public boolean isCommandResultDetailAvailable() {
        if (cmdProgress == null) {
            return false;
        }
        EndpointCmdProcessor.Result result = cmdProgress.getProcessorResult();
        if (result == null) {
            return false;
        }
        else {
            // Only the detail flag is checked here; getCommandResultDetail can still return
            // "unknown" for empty text.
            return result.bHaveDetail();
        }
    }

    public String getCommandResultDetail() {
        if (cmdProgress == null) {
            return unknown;
        }
        EndpointCmdProcessor.Result result = cmdProgress.getProcessorResult();
        if (result == null) {
            return unknown;
        }
        String detail = result.getDetail(locale);
        // An empty detail is treated like a missing one.
        if (detail == null || detail.length() == 0) {
            detail = unknown;
        }
        return detail;
    }

    public String getCommandResultStartDate() {
        if (cmdProgress == null) {
            return unknown;
        }
        EndpointCmdProcessor.Result result = cmdProgress.getProcessorResult();
        if (result == null) {
            return unknown;
        }
        String date = result.getStartDate();
        // The date string comes from the result unformatted, and null or empty becomes "unknown".
        if (date == null || date.length() == 0) {
            date = unknown;
        }
        return date;
    }

    public String getCommandResultEndDate() {
        if (cmdProgress == null) {
            return unknown;
        }
        EndpointCmdProcessor.Result result = cmdProgress.getProcessorResult();
        if (result == null) {
            return unknown;
        }
        String date = result.getEndDate();
        if (date == null || date.length() == 0) {
            date = unknown;
        }
        return date;
    }

    // Command Processor control flags and methods
    private String cmdProcessStatus = null;
    public void setCmdProcessStatus(String cmdProcessStatusV) {
        this.cmdProcessStatus = cmdProcessStatusV;
    }
    /**
     * Any status other than the busy constant, including null, counts as not running. This check
     * gates isStartable and isStoppable.
     */
    private boolean bCommandRunning() {
        if (cmdProcessStatus == null) {
            return false;
        }
        return EndpointCmdProcessor.PROCESS_ACTIVITY_STATUS_BUSY.equals(cmdProcessStatus);
    }
    public void setGetPrevCommandResultActive(boolean bActive) {
        this.bGetPrevCommandResultActive = bActive;
    }
    public boolean isGetPrevCommandResultActive() {
        return bGetPrevCommandResultActive;
    }
    public void setExecuteCommandActive(boolean bActive) {
        this.bExecuteCommandActive = bActive;
    }
    public boolean isExecuteCommandActive() {
        // Suppressed on the Mgmt DA even when the flag was set true.
        return (bExecuteCommandActive && !isMgmtDA);
    }
    public void setGetProcessorProgressActive(boolean bActive) {
        this.bGetProcessorProgressActive = bActive;
    }
    public boolean isGetProcessorProgressActive() {
        // Unlike the execute and abort flags, this one ignores isMgmtDA.
        return bGetProcessorProgressActive;
    }
    public void setAbortCommandActive(boolean bActive) {
        this.bAbortCommandActive = bActive;
    }
    public boolean isAbortCommandActive() {
        // Same Mgmt DA suppression as isExecuteCommandActive.
        return (bAbortCommandActive && !isMgmtDA);
    }

}
