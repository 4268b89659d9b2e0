package com.garderen.monitor.framework;

import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;

public class VgnAgentTest {

    @Test
    public void answersAfterItsStartUpProbe() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        VgnAgent agent = new VgnAgent();
        agent.start(port);
        try {
            // The one handler of the pool served the start-up probe; it must take this request too.
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/").openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            int code = c.getResponseCode();
            assertTrue("status " + code, code > 0);
        } finally {
            agent.stop(port);
        }
    }
}
