package com.garderen.cms.deployment.epagent.dagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.endpoints.vctd.DeployerConfig;
import com.garderen.cms.endpoints.vctd.IHandlerComponent;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The management stage's agent (its shipped mgmt-da.cfg): a record's job (a content type's) is handled by the
 * application-services handler, which raises the deployment events the search listener takes.
 */
public class ManagementStageAgentTest {

    private static final String CDS = "/vcm-main/cdsvcs/stage-mgmt/cds-mgmt";

    @AfterClass
    public static void forgetTheStage() {
        ConfigUtil.reset();
    }

    @Test
    public void aRecordsJobReachesTheSearchListener() throws Exception {
        File cfg = File.createTempFile("mgmt-da", ".cfg");
        cfg.deleteOnExit();
        try (InputStream in = ManagementStageAgentTest.class.getResourceAsStream("mgmt-da.cfg")) {
            Files.copy(in, cfg.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // the chain RecordDeployer runs for a record (DeployerBase.initializeHandlers)
        DeployerConfig config = new DeployerConfig();
        assertTrue(config.initialize(cfg.getPath(), CDS + "/cdagents/cda-mgmt/vgn/daaglet/da", "Record", "CMSNative"));
        IHandlerComponent[] handlers = config.getDeploymentHandlerComponents();
        assertEquals(1, handlers.length);
        assertEquals("com.garderen.as.endpoints.vctd.AppServiceHandler", handlers[0].getName());
        assertFalse(config.hasPrimaryDeploymentHandler());

        // the stage's application services, as the handler initializes them: the events it fires reach the search
        // listener, and search is configured
        ConfigUtil.initialize(cfg.getPath(), CDS + "/as");
        assertTrue(Arrays.asList(ConfigUtil.getASEventListeners("Deployment.ManagedObjectCreate"))
            .contains("com.garderen.as.server.event.AsSearchRegListener"));
        assertTrue(ConfigUtil.getASComponent().isSearchConfigured());
        // the templating resource the deployment listener reads (SysUtilImpl.initProperties): the management server's viewer
        assertTrue(ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource").contains("viewer.port=18180"));
    }
}
