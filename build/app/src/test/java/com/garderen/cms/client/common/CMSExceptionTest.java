package com.garderen.cms.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.sql.SQLException;

import org.junit.Test;

public class CMSExceptionTest {

    @Test
    public void codeComesFromTheCauseUnlessGiven() {
        assertSame(CMSErrorCode.DB_ERROR, CMSException.getOne(this, new SQLException("x")).getErrorCode());
        assertSame(CMSErrorCode.EJB_ERROR, CMSException.getOne(this, new RemoteException("x")).getErrorCode());
        assertSame(CMSErrorCode.UNKNOWN, CMSException.getOne(this, new IllegalStateException("x")).getErrorCode());
        assertSame(CMSErrorCode.NOT_FOUND,
            CMSException.getOne(CMSErrorCode.NOT_FOUND, this, new SQLException("x")).getErrorCode());
    }

    @Test
    public void rethrowReturnsTheSameExceptionAndKeepsItsCodeForUnknown() {
        CMSException first = CMSException.getOne(CMSErrorCode.INVALID_STATE, this, CComMsg.getMsgObject("1"));
        assertSame(first, CMSException.getOne(this, first));
        assertSame(first, CMSException.getOne(CMSErrorCode.UNKNOWN, this, CComMsg.getMsgObject("1"), first));
        assertSame(CMSErrorCode.INVALID_STATE, first.getErrorCode());
        assertSame(first, CMSException.getOne(CMSErrorCode.IN_USE, this, CComMsg.getMsgObject("1"), first));
        assertSame(CMSErrorCode.IN_USE, first.getErrorCode());
    }

    @Test
    public void errorCodesKeepOneInstancePerValue() throws Exception {
        assertSame(CMSErrorCode.WF_DISABLED, CMSErrorCode.getInstance(CMSErrorCode.WF_DISABLED_VAL));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(buf);
        out.writeObject(CMSErrorCode.NOT_FOUND);
        out.close();
        Object read = new ObjectInputStream(new ByteArrayInputStream(buf.toByteArray())).readObject();
        assertSame(CMSErrorCode.NOT_FOUND, read);
        assertEquals("Error 4 (NotFound)", CMSErrorCode.NOT_FOUND.toString());
    }
}
