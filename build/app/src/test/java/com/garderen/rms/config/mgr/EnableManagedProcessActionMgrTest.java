package com.garderen.rms.config.mgr;

import static org.junit.Assert.assertTrue;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStep;

import org.junit.Test;

public class EnableManagedProcessActionMgrTest {

    @Test
    public void failedConfigFilePushIsReportedAsAnError() {
        EnableManagedProcessActionMgr mgr = new EnableManagedProcessActionMgr() {
            public boolean pushAllConfigFiles() {
                return false;
            }
        };
        // the second step pushes the config files
        ActionStep push = (ActionStep) mgr.getActionStepMgr().getActionSteps().get(1);
        ConfigStatus status = push.doStep();
        assertTrue(status.isError());
    }
}
