package com.garderen.as.ui.jobconsole.beans;

import java.util.Hashtable;

/**
 * This class contains information about the Mgmt jobs that currently exist for a site. Note that
 * the only operation now supported for Mgmt jobs is job abort, and only certain ones are able to be
 * aborted.
 */
public class MgmtJobInfoBean {

    public boolean isEnableJobAbort() {
        return enableJobAbort;
    }
    public void setEnableJobAbort(boolean enableJobAbort) {
        this.enableJobAbort = enableJobAbort;
    }

    public boolean isDisableOperationSelection() {
        return disableOperationSelection;
    }
    public void setDisableOperationSelection(boolean disableOperationSelection) {
        this.disableOperationSelection = disableOperationSelection;
    }

    public String getMgmtInfoMsg() {
        return mgmtInfoMsg;
    }
    public void setMgmtInfoMsg(String mgmtInfoMsg) {
        this.mgmtInfoMsg = mgmtInfoMsg;
    }

    public boolean isMgmtJobsExist() {
        return mgmtJobsExist;
    }
    public void setMgmtJobsExist(boolean mgmtJobsExist) {
        this.mgmtJobsExist = mgmtJobsExist;
    }
    /**
     * Returns the stored table itself, so changes made through it show in this bean.
     */
    public Hashtable getSummaryInfo() {
        return summaryInfo;
    }
    public void setSummaryInfo(Hashtable summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    private boolean enableJobAbort;
    private boolean mgmtJobsExist;
    private Hashtable summaryInfo;
    /**
     * Starts true, so operation selection stays disabled until a caller clears it. The other flags
     * start false.
     */
    private boolean disableOperationSelection = true;
    private String mgmtInfoMsg;

}
