package com.garderen.util;

import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class UtilErrorCodeTest {

    @Test
    public void valueAndDeserializedCopyResolveToTheSharedConstant() throws Exception {
        assertSame(UtilErrorCode.XML_ERROR, UtilErrorCode.getInstance(UtilErrorCode.XML_ERROR_VAL));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(UtilErrorCode.XML_ERROR);
        out.close();
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertSame(UtilErrorCode.XML_ERROR, read);
    }
}
