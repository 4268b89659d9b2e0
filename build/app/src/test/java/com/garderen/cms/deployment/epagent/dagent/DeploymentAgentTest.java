package com.garderen.cms.deployment.epagent.dagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.deployment.epproxy.IEndpointProxyContext;
import com.garderen.cms.deployment.epproxy.daproxy.DAProxy;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.vmp.vgnagent.vgnagent;
import com.garderen.util.GUID;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The deployment agent started from its shipped configuration file, called as the management server calls it
 * (through DAProxy over SOAP).
 */
public class DeploymentAgentTest {

    private static File sDir;
    private static int sPort;
    /** The delivery database of the records (the test database's schema deliverystage), or null. */
    private static String sDbUrl;
    private static final String RECORD_SOURCE = "<?xml version=\"1.0\" ?>\n"
        + "<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"recordSource.xsd\">\n"
        + "  <primaryTable name=\"deliverynote\" >\n    <key name=\"id\" />\n  </primaryTable>\n</recordSource>\n";

    @BeforeClass
    public static void startAgent() throws Exception {
        sDir = Files.createTempDirectory("da").toFile();
        ServerSocket s = new ServerSocket(0);
        sPort = s.getLocalPort();
        s.close();
        String cfg;
        InputStream in = DeploymentAgentTest.class.getResourceAsStream("da.cfg");
        try (Scanner sc = new Scanner(in, "UTF-8")) {
            cfg = sc.useDelimiter("\\A").next();
        }
        String url = System.getProperty("garderen.test.jdbc.url");
        if (url != null && url.length() > 0) {
            try (Connection c = DriverManager.getConnection(url)) {
                c.createStatement().execute("create schema if not exists deliverystage");
                c.createStatement().execute("create table if not exists deliverystage.deliverynote (id char(40) primary key, title varchar(100))");
                c.createStatement().execute("delete from deliverystage.deliverynote");
            }
            sDbUrl = url + (url.indexOf('?') < 0 ? "?" : "&") + "currentSchema=deliverystage&autosave=always";
            // the delivery stage's record metadata tables, by the program's installer
            assertTrue(new JDBCOps().installDeliveryMetadataTables("org.postgresql.Driver", sDbUrl, new Properties()).isOK());
            cfg = cfg.replace("jdbc:postgresql://localhost:5432/garderen_live?autosave=always", sDbUrl.replace("&", "&amp;"));
        }
        cfg = cfg.replace("\"18710\"", "\"" + sPort + "\"")
                 .replace("NAME=\"WORKING_DIR\" VALUE=\".\"", "NAME=\"WORKING_DIR\" VALUE=\"" + sDir + "\"")
                 .replace("NAME=\"ROOT_DIR\" VALUE=\"docroot\"", "NAME=\"ROOT_DIR\" VALUE=\"" + new File(sDir, "docroot") + "\"");
        final File cfgFile = new File(sDir, "da.cfg");
        Files.write(cfgFile.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        System.setProperty("VgnIgnoreVMPChild", "true");
        Thread t = new Thread() {
            public void run() {
                vgnagent.main(new String[] {"-c", cfgFile.getPath(), "-i", "/live/cds/cdagents/cda/vgnagent"});
            }
        };
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("localhost", sPort).close();
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    /** The agent made the stage's application services this process's (ConfigUtil.initialize): forget them. */
    @AfterClass
    public static void forgetTheStage() {
        ConfigUtil.reset();
    }

    @Test
    public void deploysAStaticFileIntoTheStageDocroot() throws Exception {
        DAProxy proxy = new DAProxy();
        Map<String, String> init = new HashMap<String, String>();
        init.put("HOST", "localhost");
        init.put("PORT", Integer.toString(sPort));
        init.put("PROTOCOL", "http");
        init.put("RESPONSETIMEOUT", "30000");
        assertTrue(proxy.initialize(init));
        IEndpointProxyContext ctx = context();

        assertTrue(proxy.ping(ctx).isSuccess());
        assertNotNull(proxy.getVersion(ctx));

        GUID job = new GUID("0123456789abcdef0123456789abcdef0123456a");
        Map<String, String> jobHeaders = new HashMap<String, String>(ctx.getSystemHeaders());
        EPResult r = proxy.begin(ctx, job, jobHeaders);
        assertTrue(r.toString(), r.isSuccess());

        File content = new File(sDir, "upload.txt");
        Files.write(content.toPath(), "hello delivery".getBytes(StandardCharsets.UTF_8));
        StaticFileBundle bundle = new StaticFileBundle();
        bundle.setName("hello.txt");
        bundle.setPlacementPath("/docs/hello.txt");
        ObjectId id = new ObjectId("1123456789abcdef0123456789abcdef0123456b");
        DeploymentMsgBody body = new DeploymentMsgBody(id, bundle, null);
        Map<String, String> item = new HashMap<String, String>(jobHeaders);
        item.put("vgnContentId", id.getId());
        item.put("vgnContentItemOrder", "1");
        item.put("vgnContentType", "STFL");
        item.put("vgnContentDeploymentTypeId", "0");
        item.put("vgnContentDeploymentTypeName", "default");
        item.put("vgnDeploymentOperation", "create");
        r = proxy.handleItem(ctx, job, item, body, new File[] {content}, null);
        assertTrue(r.toString(), r.isSuccess());

        r = untilDone(proxy, ctx, job, jobHeaders, true);
        assertTrue(r.toString(), r.isSuccess());
        r = untilDone(proxy, ctx, job, jobHeaders, false);
        assertTrue(r.toString(), r.isSuccess());

        File deployed = new File(new File(sDir, "docroot"), "docs/hello.txt");
        assertTrue(deployed + " deployed", deployed.isFile());
        assertEquals("hello delivery", new String(Files.readAllBytes(deployed.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deploysARecordIntoTheStageDatabase() throws Exception {
        Assume.assumeTrue("garderen.test.jdbc.url not set", sDbUrl != null);
        DAProxy proxy = new DAProxy();
        Map<String, String> init = new HashMap<String, String>();
        init.put("HOST", "localhost");
        init.put("PORT", Integer.toString(sPort));
        init.put("PROTOCOL", "http");
        init.put("RESPONSETIMEOUT", "30000");
        assertTrue(proxy.initialize(init));
        IEndpointProxyContext ctx = context();

        GUID job = new GUID("0123456789abcdef0123456789abcdef0123457a");
        Map<String, String> jobHeaders = new HashMap<String, String>(ctx.getSystemHeaders());
        EPResult r = proxy.begin(ctx, job, jobHeaders);
        assertTrue(r.toString(), r.isSuccess());

        // the record's data as the management server writes it (XMLTableSet.getData)
        String key = "5123456789abcdef0123456789abcdef01234570";
        ObjectId id = new ObjectId("6123456789abcdef0123456789abcdef0123RCRD");
        File content = new File(sDir, "record.xml");
        Files.write(content.toPath(), ("<root guid='" + id.getId() + "' version='1' >\n"
            + "<table name='deliverynote' start='deliverynote' path='deliverynote'>\n"
            + "<columns count='2'><column name='id'/><column name='title'/></columns>\n"
            + "<row><String><![CDATA[" + key + "]]></String><String><![CDATA[hello record]]></String></row>\n"
            + "</table>\n</root>\n").getBytes(StandardCharsets.UTF_8));
        RecordItemBundle bundle = new RecordItemBundle();
        bundle.setName("note");
        bundle.setKey(new Object[] {key});
        ObjectId recordSource = new ObjectId("7123456789abcdef0123456789abcdef0123RCSR");
        bundle.setRecordSourceId(recordSource);
        DeploymentMsgBody body = new DeploymentMsgBody(id, bundle, null);
        body.setRecordSourceId(recordSource);
        Map<String, String> item = new HashMap<String, String>(jobHeaders);
        item.put("vgnContentId", id.getId());
        item.put("vgnContentItemOrder", "1");
        item.put("vgnContentType", "RCRD");
        item.put("vgnContentDeploymentTypeId", "0");
        item.put("vgnContentDeploymentTypeName", "default");
        item.put("vgnDeploymentOperation", "create");
        r = proxy.handleItem(ctx, job, item, body, new File[] {content}, null);
        assertTrue(r.toString(), r.isSuccess());

        r = untilDone(proxy, ctx, job, jobHeaders, true);
        assertTrue(r.toString(), r.isSuccess());
        r = untilDone(proxy, ctx, job, jobHeaders, false);
        assertTrue(r.toString(), r.isSuccess());

        try (Connection c = DriverManager.getConnection(sDbUrl);
             ResultSet rs = c.createStatement().executeQuery("select title from deliverynote where id = '" + key + "'")) {
            assertTrue("record deployed", rs.next());
            assertEquals("hello record", rs.getString(1));
        }
        try (Connection c = DriverManager.getConnection(sDbUrl);
             ResultSet rs = c.createStatement().executeQuery("select name from vgnCMSObject where id = '" + id.getId() + "'")) {
            assertTrue("record metadata deployed", rs.next());
            assertEquals("note", rs.getString(1));
        }
    }

    @Test
    public void anAbortForAnotherJobLeavesTheRunningJobRunning() throws Exception {
        JobProcessor processor = JobProcessor.getInst();
        processor.startBogusJob(1);
        processor.abortJob("0123456789abcdef0123456789abcdef0123458a");
        int status = processor.getThreadStatus();
        assertTrue(processor.waitForJobCompletion(null));
        assertEquals(JobProcessor.STATUS_BUSY, status);
    }

    private static EPResult untilDone(DAProxy proxy, IEndpointProxyContext ctx, GUID job, Map<String, String> headers,
            boolean synchronize) throws InterruptedException {
        EPResult r = null;
        for (int i = 0; i < 100; i++) {
            r = synchronize ? proxy.synchronize(ctx, job, headers) : proxy.commit(ctx, job);
            if (!r.isRetry()) {
                break;
            }
            Thread.sleep(200);
        }
        return r;
    }

    private static IEndpointProxyContext context() {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("vgnStageName", "live");
        headers.put("vgnStageId", "2123456789abcdef0123456789abcdef0123456c");
        headers.put("vgnCdsName", "cds");
        headers.put("vgnCdsId", "3123456789abcdef0123456789abcdef0123456d");
        headers.put("VgnEpId", "4123456789abcdef0123456789abcdef0123456e");
        headers.put("VgnEpName", "cda");
        return (IEndpointProxyContext) Proxy.newProxyInstance(IEndpointProxyContext.class.getClassLoader(),
                new Class<?>[] {IEndpointProxyContext.class}, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] args) {
                        if (m.getName().equals("getSystemHeaders")) return new HashMap<String, String>(headers);
                        if (m.getName().equals("getSubscriptions")) {
                            return new EpSubscription[] {
                                new EpSubscription("STFL", "vignette.ejb.cms.StaticFile", 1, 0, "default"),
                                new EpSubscription("RCRD", "vignette.ejb.cms.Record", 1, 0, "default")};
                        }
                        if (m.getName().equals("getStageName")) return "live";
                        if (m.getName().equals("getRecordSourceSchema")) return RECORD_SOURCE;
                        if (m.getName().equals("getRecordSourceName")) return "DeliveryNote";
                        throw new UnsupportedOperationException(m.getName());
                    }
                });
    }
}
