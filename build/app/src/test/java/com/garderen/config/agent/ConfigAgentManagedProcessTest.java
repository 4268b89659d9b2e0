package com.garderen.config.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.config.client.agent.AgentMethodArgs;
import com.garderen.config.client.agent.AgentRequest;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.agent.RemoteAgentContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/**
 * The Config Agent as the launcher starts it, with the shipped configuration (cfa.cfg and the deployment agent's
 * da.cfg, on ports 19010 and 19011): it starts the deployment agent as its managed process, shows it, stops and
 * starts it on request, refuses unknown ids, and stops it with itself.
 */
public class ConfigAgentManagedProcessTest {

    private static final int AGENT_PORT = 19010;
    private static final int DA_PORT = 19011;

    private File dir;
    private Process agent;

    @Test
    public void startsShowsAndStopsTheDeploymentAgentAsItsManagedProcess() throws Exception {
        Assume.assumeTrue(System.getProperty("os.name").startsWith("Linux"));
        startAgent();

        // enabled daemon: started with the agent
        waitFor(true);
        assertEquals(Boolean.TRUE, remoteVMPOps().isAlive("/da"));
        assertEquals("1", vmpProcessesCounter());

        // an argument of a class that no action manager takes is refused before it is read
        AgentMethodArgs uri = new AgentMethodArgs();
        uri.setArgs(new Object[] {new URI("/da")});
        String refused = new RemoteAgentContext("/cfa-test", false, "localhost", AGENT_PORT)
            .getResponse(new AgentRequest(IRemoteVMPOps.AGENT_CLASS, "isAlive", null, null, uri)).getStatus().getDetailedMessage();
        assertTrue(refused, refused.contains("InvalidClassException: java.net.URI"));

        assertEquals("Invalid VMP ConfigId", get("/vmpstart?/nope"));
        assertEquals("Invalid VMP ConfigId", get("/vmpstop?/nope"));

        assertEquals("Stopped vmp process:/da", get("/vmpstop?/da"));
        waitFor(false);
        assertEquals(Boolean.FALSE, remoteVMPOps().isAlive("/da"));
        assertEquals("0", vmpProcessesCounter());

        assertEquals("Started vmp process:/da", get("/vmpstart?/da"));
        waitFor(true);
        assertEquals("1", vmpProcessesCounter());

        // the agent stops its managed processes that shut down with it, then ends
        get("/shutdown");
        assertTrue("agent did not end", agent.waitFor(60, TimeUnit.SECONDS));
        assertFalse("deployment agent still answers", answers(DA_PORT));
    }

    @After
    public void tearDown() throws Exception {
        if (agent != null && agent.isAlive()) {
            agent.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
        File pidFile = dir == null ? null : new File(dir, "working/da.pid");
        if (pidFile != null && pidFile.exists() && answers(DA_PORT)) {
            new ProcessBuilder("kill", "-9", new String(Files.readAllBytes(pidFile.toPath()), "UTF-8").trim())
                .start().waitFor();
        }
    }

    private void startAgent() throws Exception {
        dir = Files.createTempDirectory("cfa").toFile();
        File conf = new File(dir, "conf");
        conf.mkdirs();
        copy("cfa.cfg", conf, "27110", String.valueOf(AGENT_PORT));
        copy("da.cfg", conf, "19001", String.valueOf(DA_PORT));
        copy("vgnlog.xml", conf, null, null);
        // the deployment agent runs on the test class path (the build's jar and lib/ come with the package phase)
        StringBuilder cp = new StringBuilder();
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        for (int i = 0; i < entries.length; i++) {
            cp.append("CLASSPATH.").append(i + 1).append('=').append(entries[i].replace("\\", "\\\\")).append('\n');
        }
        write(new File(conf, "da.classpath"), cp.toString());

        // target/: lib/ holds libVgnConfigVMP.so and vgnconfiglauncher.jar
        File target = new File(ConfigAgentManagedProcessTest.class.getProtectionDomain().getCodeSource().getLocation()
            .toURI()).getParentFile();
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djavax.xml.parsers.SAXParserFactory=org.apache.xerces.jaxp.SAXParserFactoryImpl");
        cmd.add("-Djava.library.path=" + new File(target, "lib"));
        cmd.add("-Dcom.garderen.installDir=" + target);
        cmd.add("-DVgnStartupClass=com.garderen.config.agent.Agent");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("com.garderen.config.launcher.vgnlauncher");
        cmd.add("-c");
        cmd.add(new File(conf, "cfa.cfg").getPath());
        cmd.add("-i");
        cmd.add("/cfa");
        agent = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
            .redirectOutput(new File(dir, "agent.out")).start();
        long end = System.currentTimeMillis() + 30000;
        while (!answers(AGENT_PORT)) {
            if (!agent.isAlive() || System.currentTimeMillis() > end) {
                fail("agent did not start: " + new String(Files.readAllBytes(new File(dir, "agent.out").toPath()), "UTF-8"));
            }
            Thread.sleep(200);
        }
    }

    /** Waits until the deployment agent's own HTTP port answers (up) or refuses (down). */
    private void waitFor(boolean up) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (answers(DA_PORT) != up) {
            if (System.currentTimeMillis() > end) {
                fail("deployment agent " + (up ? "did not start: " : "did not stop: ")
                     + new String(Files.readAllBytes(new File(dir, "agent.out").toPath()), "UTF-8"));
            }
            Thread.sleep(200);
        }
    }

    /** The agent's count of managed processes as /vgnstatus/csv shows it (monitor "vmpProcesses", message 7). */
    private String vmpProcessesCounter() throws Exception {
        for (String line : get("/vgnstatus/csv").split("\n")) {
            String[] fields = line.split("\\|");
            if (fields.length > 4 && fields[1].trim().equals("/Vignette/cfa/" + AgentMonitorMsg.class.getName() + ":"
                                                              + AgentMonitorMsg.VMP_COUNTER_MONITOR_NAME)) {
                return fields[4].trim();
            }
        }
        return null;
    }

    /** The action manager the configuration console calls through /execute. */
    private static com.garderen.config.client.agent.IRemoteVMPOps remoteVMPOps() throws Exception {
        return new RemoteAgentContext("/cfa-test", false, "localhost", AGENT_PORT).getRemoteVMPOps();
    }

    private static String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + AGENT_PORT + path).openConnection();
        InputStream in = c.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static boolean answers(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/vgnstatus/csv").openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(5000);
            c.getInputStream().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(String resource, File conf, String from, String to) throws IOException {
        InputStream in = ConfigAgentManagedProcessTest.class.getResourceAsStream(resource);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        String text = out.toString("UTF-8");
        write(new File(conf, resource), from == null ? text : text.replace(from, to));
    }

    private static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
