package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * The approval status of a managed object, held as its status string: "approved", "unapproved",
 * "development", or any other (user defined) string.
 */
public final class ManagedObjectStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String APPROVED_STR = "approved";
    public static final String UNAPPROVED_STR = "unapproved";
    public static final String DEVELOPMENT_STR = "development";

    public static final int UNAPPROVED_VAL = 0;
    public static final int APPROVED_VAL = 1;
    public static final int DEVELOPMENT_VAL = 2;
    /** The value of every user defined status. */
    public static final int USER_DEFINED_VAL = 3;

    public static final ManagedObjectStatus APPROVED = new ManagedObjectStatus(APPROVED_VAL, APPROVED_STR);
    public static final ManagedObjectStatus UNAPPROVED = new ManagedObjectStatus(UNAPPROVED_VAL, UNAPPROVED_STR);
    public static final ManagedObjectStatus DEVELOPMENT = new ManagedObjectStatus(DEVELOPMENT_VAL, DEVELOPMENT_STR);

    private final int value;
    private final String status;

    private ManagedObjectStatus(int value, String status) {
        this.value = value;
        this.status = status;
    }

    /**
     * The constant for a built-in status (in any case), else a user defined status with the
     * given string; null for null.
     */
    public static ManagedObjectStatus getInstance(String status) {
        if (status == null) {
            return null;
        }
        if (APPROVED_STR.equalsIgnoreCase(status)) {
            return APPROVED;
        }
        if (UNAPPROVED_STR.equalsIgnoreCase(status)) {
            return UNAPPROVED;
        }
        if (DEVELOPMENT_STR.equalsIgnoreCase(status)) {
            return DEVELOPMENT;
        }
        return new ManagedObjectStatus(USER_DEFINED_VAL, status);
    }

    public int getValue() {
        return value;
    }

    public boolean isApproved() {
        return equals(APPROVED);
    }

    public boolean isUnapproved() {
        return equals(UNAPPROVED);
    }

    public boolean isDevelopment() {
        return equals(DEVELOPMENT);
    }

    public boolean isUserDefined() {
        return !isApproved() && !isUnapproved() && !isDevelopment();
    }

    public String toString() {
        return status;
    }

    public boolean equals(Object o) {
        return o instanceof ManagedObjectStatus && status.equals(((ManagedObjectStatus) o).status);
    }

    public int hashCode() {
        return status.hashCode();
    }
}
