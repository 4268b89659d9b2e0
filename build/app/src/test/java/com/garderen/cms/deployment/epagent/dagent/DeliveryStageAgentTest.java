package com.garderen.cms.deployment.epagent.dagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.server.bm.ConfigOpsBm;
import com.garderen.config.server.mgr.CSEnv;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * The delivery stage's machine as its shipped files set it up (cfa.cfg and da.cfg): the Config Agent runs the
 * deployment agent as its managed process, and the configuration server, reading the same nodes, finds that process
 * alive through the agent (as EndpointUtil.startDA asks before the management server deploys to the stage).
 */
public class DeliveryStageAgentTest {

    private static final String AGENT_ID = "/live/cds/cdagents/cda/vgnagent";

    private Process configAgent;
    private File dir;
    private int cfaPort;
    private int daPort;

    @Test
    public void theConfigurationServerFindsTheStagesAgentRunning() throws Exception {
        Assume.assumeTrue(System.getProperty("os.name").startsWith("Linux"));
        dir = Files.createTempDirectory("live").toFile();
        File conf = new File(dir, "conf");
        conf.mkdirs();
        cfaPort = freePort();
        daPort = freePort();
        File cfa = write(new File(conf, "cfa.cfg"), resource("cfa.cfg").replace("\"18711\"", "\"" + cfaPort + "\""));
        write(new File(conf, "da.cfg"), resource("da.cfg").replace("\"18710\"", "\"" + daPort + "\""));
        StringBuilder cp = new StringBuilder();
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            cp.append("CLASSPATH.").append(i + 1).append('=').append(entries[i]).append('\n');
        }
        write(new File(conf, "da.classpath"), cp.toString());
        // target/lib holds the launcher's native library and vgnconfiglauncher.jar
        File target = new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        configAgent = new ProcessBuilder(Arrays.asList(System.getProperty("java.home") + "/bin/java",
            "-Djavax.xml.parsers.SAXParserFactory=org.apache.xerces.jaxp.SAXParserFactoryImpl",
            "-Djava.library.path=" + new File(target, "lib"), "-Dcom.garderen.installDir=" + target,
            "-DVgnStartupClass=com.garderen.config.agent.Agent", "-cp", System.getProperty("java.class.path"),
            "com.garderen.config.launcher.vgnlauncher", "-c", cfa.getPath(), "-i", "/cfa-live"))
            .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "agent.out")).start();
        long end = System.currentTimeMillis() + 60000;
        while (!answers(daPort, "/vgnstatus/csv")) {
            if (!configAgent.isAlive() || System.currentTimeMillis() > end) {
                fail("the stage's agent did not start: "
                     + new String(Files.readAllBytes(new File(dir, "agent.out").toPath()), StandardCharsets.UTF_8));
            }
            Thread.sleep(200);
        }

        ConfigOpsBm configServer = new ConfigOpsBm(new CSEnv(new ConfigSpaceLocal(cfa.getPath())));
        assertTrue(configServer.isManagedProcessAlive(AGENT_ID));
        try {
            configServer.isManagedProcessAlive("/live/cds");
            fail("a node without a vmp child was taken for a managed process");
        } catch (ConfigException expected) {
            assertEquals(ConfigErrorCode.NOT_FOUND, expected.getErrorCode());
        }
    }

    @After
    public void stopAgents() throws Exception {
        if (configAgent == null) {
            return;
        }
        // the Config Agent stops the processes that shut down with it, then ends
        answers(cfaPort, "/shutdown");
        if (!configAgent.waitFor(60, TimeUnit.SECONDS)) {
            configAgent.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        File pidFile = new File(dir, "working/da.pid");
        if (answers(daPort, "/vgnstatus/csv") && pidFile.exists()) {
            new ProcessBuilder("kill", "-9", new String(Files.readAllBytes(pidFile.toPath()), "UTF-8").trim())
                .start().waitFor();
        }
    }

    private static String resource(String name) {
        InputStream in = DeliveryStageAgentTest.class.getResourceAsStream(name);
        try (Scanner sc = new Scanner(in, "UTF-8")) {
            return sc.useDelimiter("\\A").next();
        }
    }

    private static File write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static boolean answers(int port, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(30000);
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
