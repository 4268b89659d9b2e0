/*
 * Holds the connection settings and tuning values that the upgrade drivers read. Defaults are 32
 * threads, batches of 10, stdout output off and verbose output on. Most setters log the new value
 * at debug level. The two Properties getters create their objects lazily, so neither ever returns
 * null.
 */
package com.garderen.config.upgrade.database;

import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Properties;

public class ProgramInput {
    /**
     * These defaults apply when no setter overrides them. CmsObjectAclUpdate uses maxThreads as
     * the number of thread slots and batchSize as the rows read per batch.
     */
    private static final int DEF_NUM_OF_THREADS = 32;
    private static final int DEF_BATCH_SIZE = 10;
    private static final boolean DEF_WRITE_TO_STDOUT = false;

    private String driver = null;
    private String url = null;
    private String user = null;
    private String password = null;
    private Properties dbProps = null;
    private Properties inputProps = null; //for job specific input
    private int maxThreads = DEF_NUM_OF_THREADS;
    private int batchSize = DEF_BATCH_SIZE;
    private boolean writeToStdout = DEF_WRITE_TO_STDOUT;
    /**
     * Unlike writeToStdout, this starts as true.
     */
    private boolean isVerbose = true;
    private boolean schemaUpdateNeeded = false;

    private static final ContextLogger logger = LoggingManager.getContextLogger(ProgramInput.class);

    /**
     * Creates a new ProgramInput object.
     */
    public ProgramInput() {
        super();
    }

    /**
     * Creates a new ProgramInput object.
     */
    public ProgramInput(String driver, String url, Properties dbProps) {
        // When dbProps is given here, getDBProps returns it as is, and user and password are never
        // used.
        super();
        this.driver = driver;
        this.url = url;
        this.dbProps = dbProps;
    }

    /**
     * Creates a new ProgramInput object.
     */
    public ProgramInput(String driver, String url, Properties dbProps,
                        Properties inputProps) {
        super();
        this.driver = driver;
        this.url = url;
        this.dbProps = dbProps;
        this.inputProps = inputProps;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
        if (logger.isDebugEnabled()) {
            logger.debug("driver = " + this.driver);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        if (logger.isDebugEnabled()) {
            logger.debug("url = " + this.url);
        }
    }

    public void setUser(String user) {
        this.user = user;
        if (logger.isDebugEnabled()) {
            logger.debug("user = " + this.user);
        }
    }

    public void setPassword(String password) {
        this.password = password;
        if (logger.isDebugEnabled()) {
            logger.debug("password = " + Util.obfuscatedPassword(this.password));
        }
    }

    /**
     * Returns the connection properties, building them from user and password if none were set.
     */
    public Properties getDBProps() {
        // The built Properties is cached. A later setUser or setPassword therefore has no effect
        // on it unless setDBProps(null) clears it. Because Properties rejects null values, user
        // and password must both be set before the first call that builds it.
        if (dbProps == null) {
            Properties dbProps = new Properties();
            dbProps.put("user", user);
            dbProps.put("password", password);
            this.dbProps = dbProps;
        }

        return dbProps;
    }

    public void setDBProps(Properties dbProps) {
        this.dbProps = dbProps;
    }

    public Properties getInputProps() {
        // The created object is stored in the field, so entries a caller adds to it remain visible
        // on later calls.
        if (inputProps == null) {
            inputProps = new Properties();
        }

        return inputProps;
    }

    public void setInputProps(Properties inputProps) {
        this.inputProps = inputProps;
    }

    public int getMaxThreads() {
        return maxThreads;
    }

    public void setMaxThreads(int maxThreads) {
        // No range check is done here. The value is used exactly as given, including zero or a
        // negative number.
        this.maxThreads = maxThreads;
        if (logger.isDebugEnabled()) {
            logger.debug("maxThreads = " + this.maxThreads);
        }
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
        if (logger.isDebugEnabled()) {
            logger.debug("batchSize = " + this.batchSize);
        }
    }

    public boolean isWriteToStdout() {
        return writeToStdout;
    }

    public void setWriteToStdout(boolean writeToStdout) {
        this.writeToStdout = writeToStdout;
        if (logger.isDebugEnabled()) {
            logger.debug("writeToStdout = " + this.writeToStdout);
        }
    }

    public void setWriteToStdout(String writeToStdout) {
        // Boolean.valueOf gives true only for "true" in any letter case. Null, "yes" or "1" all
        // give false. The other String setters follow the same rule.
        this.writeToStdout = Boolean.valueOf(writeToStdout).booleanValue();
        if (logger.isDebugEnabled()) {
            logger.debug("writeToStdout = " + this.writeToStdout);
        }
    }

    public boolean isVerbose() {
        return isVerbose;
    }

    public void setVerbose(boolean verbose) {
        isVerbose = verbose;
        if (logger.isDebugEnabled()) {
            logger.debug("isVerbose = " + isVerbose);
        }
    }

    public void setVerbose(String verbose) {
        isVerbose = Boolean.valueOf(verbose).booleanValue();
        if (logger.isDebugEnabled()) {
            logger.debug("isVerbose = " + isVerbose);
        }
    }

    public boolean isSchemaUpdateNeeded() {
        return schemaUpdateNeeded;
    }

    public void setSchemaUpdateNeeded(boolean schemaUpdateNeeded) {
        this.schemaUpdateNeeded = schemaUpdateNeeded;
        if (logger.isDebugEnabled()) {
            logger.debug("schemaUpdateNeeded = " + this.schemaUpdateNeeded);
        }
    }

    public void setSchemaUpdateNeeded(String schemaUpdateNeeded) {
        // A null or unrecognized string quietly turns schemaUpdateNeeded off, even if it was true
        // before.
        this.schemaUpdateNeeded = Boolean.valueOf(schemaUpdateNeeded).booleanValue();
        if (logger.isDebugEnabled()) {
            logger.debug("schemaUpdateNeeded = " + this.schemaUpdateNeeded);
        }
    }
}
