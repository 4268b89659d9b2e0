package com.garderen.cms.server.objdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import javax.jms.Message;

import org.junit.Test;

public class JobEngineUtilTest {

    @Test
    public void serializeMessagePropertiesSkipsAPropertyWithANullValue() throws Exception {
        Message msg = (Message) Proxy.newProxyInstance(Message.class.getClassLoader(),
            new Class[] { Message.class }, (proxy, method, args) -> {
                if (method.getName().equals("getPropertyNames")) {
                    return Collections.enumeration(Arrays.asList("jobId", "empty"));
                }
                if (method.getName().equals("getStringProperty")) {
                    return "jobId".equals(args[0]) ? "42" : null;
                }
                throw new UnsupportedOperationException(method.getName());
            });

        byte[] bytes = JobEngineUtil.serializeMessageProperties(msg);

        Properties props = JobEngineUtil.deserializeMessageProperties(bytes);
        assertEquals("42", props.getProperty("jobId"));
        assertFalse(props.containsKey("empty"));
    }
}
