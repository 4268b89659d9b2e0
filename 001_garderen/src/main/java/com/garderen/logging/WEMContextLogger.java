package com.garderen.logging;

import com.garderen.logging.context.ContextLogger;
import com.garderen.logging.context.ITransactionLogger;
import com.garderen.util.VgnSystemProps;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.helpers.LogLog;

/**
 * Context logger that, when initialization fails, recreates the log properties
 * file with defaults and retries the initialization.
 */
public class WEMContextLogger extends ContextLogger {

	private static final String VGNJVMID = "com.garderen.jvmid";
    /**
     * Constructor
     * 
     * @param className  Fully qualified class name for the logger context
     */
    protected WEMContextLogger(String className) {
        super(className);
    }
    
    /**
     * Constructor
     * 
     * @param className  Fully qualified class name for the logger context
     * @param traceLogger  An instance of the ITransactionLogger to allow
     *                     achieving of full transaction logging
     */
    protected WEMContextLogger(String className, ITransactionLogger traceLogger) {
        super(className, traceLogger);
    }
    
    @Override
    protected void init() {
        super.init();
        // super.init() records failure rather than throwing, so it is checked here.
        if (isInitFailed()) {
            // back up the current log properties file, write one with defaults and try again
        	handleInitFailure(getInitFailureException());
        	System.err.println("Retrying init");
            // There is only one retry; if it fails too, the failure stays as super.init() left it.
            super.init();
        }
    }

    /**
     * Handling log init failure
     */
    static void handleInitFailure (Exception e) {
        String errorMsg = "WEMContextLogger: In handleInitFailure. Exception: " + e.getMessage();
        System.err.println(errorMsg);
        backupLogPropertiesFile();
        prepareLogPropertiesFile();
    }
    /**
     * Creates the Log Properties File with the defaults if it does not exist
     */
     static void prepareLogPropertiesFile() {
    	// Does nothing when com.garderen.logProperties is unset, and never overwrites a file that
    	// exists.
    	String logPropertiesFilePath = System.getProperty("com.garderen.logProperties");
    	if (logPropertiesFilePath != null) {
			File logPropertiesFile = new File(logPropertiesFilePath);
			if (!logPropertiesFile.exists()) {
				createLogDefaultsDefaultFile(logPropertiesFilePath);	
				String msg = "The log properties file '" + logPropertiesFilePath
						+ "' is created with the defaults, " + "it may be required to commit/push the Log component(Configuration Console > Subcomponents > Log) variable, "
						+ "so that this file gets updated with the real values.";
				System.out.println(msg);
			}
		}
     }
     /**
      * Backup the Log Properties File, 
      */
      static void backupLogPropertiesFile() {
     	// Does nothing when com.garderen.logProperties is unset or names no file.
     	String logPropertiesFilePath = System.getProperty("com.garderen.logProperties");
     	if (logPropertiesFilePath != null) {
 			File logPropertiesFile = new File(logPropertiesFilePath);
 			if (logPropertiesFile.exists()) {
 				// The backup name is the absolute path plus ".bak" and a yyyyMMddHHmmss timestamp,
 				// so two backups in the same second would share a name. A numeric suffix is then
 				// added so an older backup is kept and the rename has a free target.
 				String backupName = logPropertiesFile.getAbsolutePath()+".bak"+getTimeStamp();
 				File backupFile = new File(backupName);
 	    		for (int i = 1; backupFile.exists(); i++) {
 	    			backupFile = new File(backupName + "." + i);
 	    		}
 	    		System.out.println("Renaming log defaults properties file " + 
 						logPropertiesFile.getAbsolutePath() + " to " + backupFile.getAbsolutePath());
 				// If the rename fails the original file stays, and prepareLogPropertiesFile will
 				// not replace it.
 				boolean rename = logPropertiesFile.renameTo(backupFile);
 				if(!rename){
 					System.err.println("Could not rename log defaults properties file " + 
 							logPropertiesFile.getAbsolutePath() + " to " + backupFile.getAbsolutePath());
 				}
 			}
 		}
      }
    /**
     * These defaults match those in NewLoggingActionMgr, and the keys match those in
     * LoggingConfigUtils.createUpdateLogDefaultsFile. ${com.garderen.jvmid} is written literally,
     * as LoggingConfigUtils does.
     */
    private static void createLogDefaultsDefaultFile(String logPropertiesFilePath) {
        String logName = "${com.garderen.jvmid}-runtime.log";
        String logTemplate = VgnSystemProps.replacePlaceholders("#INSTALL_DIR#/adm/logging/vgnlog.xml");
        String logDir = VgnSystemProps.replacePlaceholders("#WORKING_DIR#/logs/");
        String logLevel = Priority.INFO.toString();
        String logSize = "25000000";
        String backupCount = "10";
        String osAppenderSourceAttribute = "user";
        String osLogHost = "localhost";
        String osLogLevel = Priority.ERROR.toString();
        Properties p = new Properties();
        p.setProperty("com.garderen.logName", logName);
        p.setProperty("com.garderen.logTemplate", logTemplate);
        p.setProperty("com.garderen.logDir", logDir);
        p.setProperty("com.garderen.logLevel", logLevel);
        p.setProperty("com.garderen.logSize", logSize);
        p.setProperty("com.garderen.logBackupCount", backupCount);
        p.setProperty("com.garderen.OSLogAppender", "org.apache.log4j.net.SyslogAppender");
        p.setProperty("com.garderen.OSAppenderSourceAttribute", osAppenderSourceAttribute);
        p.setProperty("com.garderen.OSLogHost", osLogHost);
        p.setProperty("com.garderen.OSLogLevel", osLogLevel);
        try {
			addProperties(logPropertiesFilePath, p);
		} catch (IOException e) {
			// The failure is only reported; init is still retried afterwards.
			String errorMsg = "WEMContextLogger: Unable to create log defaults properties file "+logPropertiesFilePath;
			System.err.println(errorMsg);
			LogLog.error(errorMsg, e);
		}
    }
    /**
     * Merges p into any existing file: keys in p replace existing values, other keys are kept, and
     * the whole file is rewritten by Properties.store.
     */
    private static void addProperties(String fileName, Properties p) throws IOException {
        Properties fp = new Properties();
        File f = new File(fileName);
        //create parent dir if missing, else created file would be invalid
        File dir = f.getParentFile();
        // The directory result is not checked; if it cannot be created, opening the output stream
        // throws IOException to the caller.
        if(dir != null && !dir.exists()){
        	dir.mkdirs();
        }
        if (f.exists()) {
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(f));
                fp.load(bis);
            }
            finally {
                if (bis != null) {
                    try {
						bis.close();
					} catch (IOException ignore) {
						//Ignore IO exception when closing InputStream
					}
                }
            }
        }
        for (Map.Entry<Object, Object> entry: p.entrySet()) {
        	fp.put(entry.getKey(),entry.getValue());
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            fp.store(bos, "Vignette property file: do not modify");
                
        }
        finally {
            if (bos != null) {
                try {
					bos.close();
				} catch (IOException ignore) {
					//Ignore IO exception when closing OutputStream
				}
            }
        }
    
    }
    
    /**
     * This method works as a replacement for the getLogger()
     * found in the inherited class ContextLogger.
     * @param cls  Class to set as log4j context
     * @param transactionLogger Transaction logger to use
     * @return ContextLogger (a WEMContextLogger) Context logger
     * 
     */
    public static WEMContextLogger getLogger(Class cls, ITransactionLogger transactionLogger) {
        // A new logger is built on every call; nothing is cached.
        return new WEMContextLogger(cls.getName(), transactionLogger);
    }
    /**
     * This method works as a replacement for the getLogger()
     * found in the inherited class ContextLogger.
     * @param name Name of the context
     * @param transactionLogger Transaction logger to use
     * @return ContextLogger (a WEMContextLogger) Context logger
     * 
     */
    public static WEMContextLogger getLogger(String name, ITransactionLogger transactionLogger) {
        return new WEMContextLogger(name, transactionLogger);
    }
    
    private static SimpleDateFormat _timeStampFormat
	= new SimpleDateFormat("yyyyMMddHHmmss");

	private static synchronized String getTimeStamp() {
		// The yyyyMMddHHmmss pattern always gives 14 digits, used as the backup file suffix.
		return _timeStampFormat.format(new Date());
	}
}
