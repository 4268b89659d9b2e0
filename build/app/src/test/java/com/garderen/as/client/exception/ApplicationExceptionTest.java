package com.garderen.as.client.exception;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.SQLException;

import org.junit.Test;

public class ApplicationExceptionTest {

    private static ApplicationException wrapping(SQLException e) {
        // wrapped twice, as a server failure reaches the client
        return ApplicationException.getOne(ApplicationExceptionTest.class,
            new RuntimeException(e));
    }

    @Test
    public void deadlockIsRecognisedInTheCauseChain() {
        assertTrue(wrapping(new SQLException("deadlock", "40P01")).isDeadlock());
        assertTrue(wrapping(new SQLException("victim", "40001", 1205)).isDeadlock());
        assertTrue(wrapping(new SQLException("ORA-00060", "61000", 60)).isDeadlock());
    }

    @Test
    public void otherFailuresAreNoDeadlock() {
        assertFalse(wrapping(new SQLException("duplicate key", "23505")).isDeadlock());
        assertFalse(wrapping(new SQLException("no state")).isDeadlock());
        assertFalse(ApplicationException.getOne(ApplicationExceptionTest.class,
            new RuntimeException("plain")).isDeadlock());
    }

    @Test
    public void rootCauseIsTheInnermostCause() {
        SQLException root = new SQLException("deadlock", "40P01");
        assertSame(root, wrapping(root).getRootCause());
        assertNull(ApplicationException.getOne(ASErrorCode.UNKNOWN, ApplicationExceptionTest.class,
            ApplicationException.simpleMsgObject("no cause")).getRootCause());
    }
}
