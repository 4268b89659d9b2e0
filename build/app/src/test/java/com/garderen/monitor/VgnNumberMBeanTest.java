package com.garderen.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.monitor.framework.VgnMBeanInfo;
import com.garderen.util.MsgObject;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.Test;

public class VgnNumberMBeanTest {

    private static MsgObject msg(String key) {
        return new MsgObject("com.garderen.monitor.TestBundle", key, null, 0, 0, null);
    }

    @Test
    public void valueAndInfoAreReadThroughTheMBeanServer() throws Exception {
        VgnNumberMonitor monitor = new VgnNumberMonitor("/TestMon/Pool/Size", msg("name"), msg("desc"));
        try {
            monitor.setValue(7);
            MBeanServer server = MonitorUtils.getMBeanServer();
            ObjectName on = new ObjectName("/TestMon/Pool:name=Size");

            assertEquals(Integer.valueOf(7), server.getAttribute(on, "value"));

            MBeanInfo info = server.getMBeanInfo(on);
            assertTrue(info instanceof VgnMBeanInfo);
            assertEquals(monitor.getName(MonitorUtils.getLocale("")), ((VgnMBeanInfo) info).getShortName());
            assertEquals(1, info.getAttributes().length);
            assertEquals("value", info.getAttributes()[0].getName());
            assertEquals("int", info.getAttributes()[0].getType());

            try {
                server.getAttribute(on, "Value");
                fail("attribute names are case-sensitive");
            } catch (AttributeNotFoundException expected) {
            }
        } finally {
            monitor.deleteMonitor();
        }
    }

    @Test
    public void aTakenNameGetsADigitAppended() throws Exception {
        VgnNumberMonitor first = new VgnNumberMonitor("/TestMon/Dup/Hits", msg("a"), msg("b"));
        VgnNumberMonitor second = new VgnNumberMonitor("/TestMon/Dup/Hits", msg("a"), msg("b"));
        try {
            assertEquals("Hits", first.getMBean().getId());
            assertEquals("Hits0", second.getMBean().getId());
            assertTrue(MonitorUtils.getMBeanServer().isRegistered(new ObjectName("/TestMon/Dup:name=Hits0")));
        } finally {
            second.deleteMonitor();
            first.deleteMonitor();
        }
    }
}
