/*
 * Runs a command-line report tool that prints a banner echoing its arguments, reads options, and
 * then prints system and operating-system information, JDBC connection information, or both,
 * depending on the flags. The options set flags, a properties path and a detail level, which are
 * checked and turned into an InformationDetailLevel before any report is made; when both reports
 * are asked for, system output comes first. The JDBC path reads user, password, url and driver
 * from a properties file, loads the driver class, opens a connection and hands it to
 * JDBCInformationLogger. User-facing text comes from InformationLoggerMsg keys; normal runs end
 * through System.exit with 0, or 1 after an SQL error, while bad input ends by throwing.
 */
package com.garderen.tools.informationlogger;

import com.garderen.util.GetOpt;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The InformationLogger Utility class is the first class invoked by the
 * InformationLogger tool.  It outputs system level information as well 
 * information retrieved from a given database.  To view the details
 * on its usage run the tool with the -h option. 
 */
public final class InformationLogger
{
    
    /**
     * The private constructor keeps other classes from creating instances; all the work is in
     * static main.
     */
    private InformationLogger()
    {
    }
    
    
    /**
     * InformationLogger main method.
     * 
     * @param args main arguments.
     * 
     * @throws SQLException a SQL exception.
     */
    public static void main(String[] args) throws SQLException
    {
        boolean needSystemProperties = false;

        boolean needJDBCProperties = false;

        String propertiesFilePath = "";

        String infoLevel = "";

        // Stays 0 unless connecting or the JDBC report fails with an SQLException, and becomes the
        // process exit code.
        int exitStatus = 0;
        
        StringBuilder strBuf=new StringBuilder();
        
        // The banner is built in one buffer and printed once: a dash line, message key 1 formatted
        // with this class name and the line separator, every argument followed by a space, and a
        // closing dash line. For args {"-s","-l","ALL"} the middle reads "-s -l ALL ".
        strBuf.append(Constants.SEPERATOR+Constants.DASH_LINE+Constants.SEPERATOR);
        
        strBuf.append(InformationLoggerMsg.getMsgObject("1",InformationLogger.class.getName(),
                                Constants.SEPERATOR).localize());
        
        for (int i = 0; i < args.length; i++)
        {
            strBuf.append(args[i] + " ");
        }
        strBuf.append(Constants.SEPERATOR+Constants.DASH_LINE+Constants.SEPERATOR);
        System.out.println(strBuf);

        // Options are read until nextArg returns '\0'; only l, j and a read a value through
        // optArg.
        GetOpt commandLineOptions = new GetOpt(args, "sl:j:a:h");

        for (char arg = commandLineOptions.nextArg(); arg != '\0'; arg = commandLineOptions
                .nextArg())
        {
            switch (arg)
            {
                case 's':
                    needSystemProperties = true;
                    break;
                // Both -j and -a store the path, so if both appear the later one wins; -a also
                // turns on the system report.
                case 'j':
                    propertiesFilePath = commandLineOptions.optArg();
                    needJDBCProperties = true;
                    break;
                case 'a':
                    propertiesFilePath = commandLineOptions.optArg();
                    needJDBCProperties = true;
                    needSystemProperties = true;
                    break;
                case 'l':
                    infoLevel = commandLineOptions.optArg();
                    break;
                case 'h':
                    System.out.println(usage());
                    // falls through: printing the usage ends the tool
                default:
                    // Any other letter returned, including -h after its fall-through, exits with
                    // status 1 before any report is made.
                    System.exit(1);
            }
        }

        // A JDBC report needs a path: propertiesFilePath starts empty and only -j or -a set it, so
        // an empty or null optArg result with either flag raises an IllegalArgumentException
        // carrying the usage text. With only -s the check is skipped.
        if ((propertiesFilePath == null || propertiesFilePath.length() <= 0)
                && needJDBCProperties)
        {
            throw new IllegalArgumentException(
                    InformationLoggerMsg.getMsgObject("2",Constants.SEPERATOR,usage())
                            .localize());
        }

        InformationDetailLevel infoLevelObj;
        // Matching is case-insensitive against ALL and DETAIL only; anything else, such as
        // "basic", "Full" or no -l at all, gives BASIC. For "-l detail" compareToIgnoreCase
        // returns 0 and DETAIL is chosen.
        if (infoLevel != null && infoLevel.length() > 0)
        {
            if (InformationDetailLevel.ALL.getName().compareToIgnoreCase(
                    infoLevel) == 0)
                infoLevelObj = InformationDetailLevel.ALL;
            else if (InformationDetailLevel.DETAIL.getName()
                    .compareToIgnoreCase(infoLevel) == 0)
                infoLevelObj = InformationDetailLevel.DETAIL;
            else
                infoLevelObj = InformationDetailLevel.BASIC;
        }
        else
            infoLevelObj = InformationDetailLevel.BASIC;

        // Printed before any database work, so system output appears even if the JDBC part fails
        // later.
        if (needSystemProperties)
        {
            System.out.println(SystemInformationLogger
                    .getSystemPropertiesString(infoLevelObj));
            System.out.println(OSInfoLogger.getOperatingSystemInformation());

        }

        if (needJDBCProperties)
        {
            Properties dbConnectProperties = new Properties();

            try
            {

                // The stream is closed in the finally even when load fails; an IOException from
                // opening, loading or closing is printed and rethrown as IllegalArgumentException
                // with message key 3.
                InputStream propertiesStream = new BufferedInputStream(
                        new FileInputStream(propertiesFilePath));

                try
                {
                    dbConnectProperties.load(propertiesStream);
                }
                finally
                {
                    propertiesStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                e.fillInStackTrace();
                throw new IllegalArgumentException(
                        InformationLoggerMsg.getMsgObject("3",e.getMessage()).localize());
            }
            // Keys missing from the file come back as null and are passed on unchanged.
            String userName = dbConnectProperties
                    .getProperty(Constants.JDBC_USER_PROP_NAME);

            String passWord = dbConnectProperties
                    .getProperty(Constants.JDBC_PASSWORD_PROP_NAME);

            String url = dbConnectProperties
                    .getProperty(Constants.JDBC_URL_PROP_NAME);

            String driver = dbConnectProperties
                    .getProperty(Constants.JDBC_DRIVER_PROP_NAME);

            try
            {
                // Loading the class named by the driver property lets DriverManager find it; a
                // missing class is printed and turned into an IllegalStateException with key 4.
                Class.forName(driver);
            }
            catch (ClassNotFoundException e)
            {
                System.err.println(e);
                throw new IllegalStateException(
                        InformationLoggerMsg.getMsgObject("4",e.getMessage()).localize());
            }

            Connection conn = null;

            // An SQLException from connecting or from the report is printed, not rethrown, and
            // sets the exit status to 1; the finally closes any connection that was opened, and an
            // SQLException from close leaves main through its throws clause.
            try
            {
                conn = DriverManager.getConnection(url, userName, passWord);
                System.out.print(JDBCInformationLogger.getJDBCProperties(conn,
                        infoLevelObj));

            }
            catch (SQLException sqEx)
            {
                System.err.println(InformationLoggerMsg.getMsgObject("5",
                        String.valueOf(sqEx.getErrorCode())).localize());
                System.err.println(InformationLoggerMsg.getMsgObject("6",  sqEx
                        .getSQLState()).localize());
                System.err.println(InformationLoggerMsg.getMsgObject("7", 
                        sqEx.getLocalizedMessage()).localize());

                // Chained exceptions are walked through getNextException until null; each gets a
                // key 8 header and then its code, state and message, the message using key 9
                // instead of the top-level key 7.
                SQLException nextSql = sqEx.getNextException();

                while (nextSql != null)
                {
                    System.err.println(InformationLoggerMsg.getMsgObject("8")
                            .localize());
                    System.err.println(InformationLoggerMsg.getMsgObject("5", 
                            String.valueOf(nextSql.getErrorCode())).localize());
                    System.err.println(InformationLoggerMsg.getMsgObject("6", 
                            nextSql.getSQLState()).localize());
                    System.err.println(InformationLoggerMsg.getMsgObject("9",
                            nextSql.getLocalizedMessage()).localize());

                    nextSql = nextSql.getNextException();
                }
                exitStatus = 1;
            }
            finally
            {
                if (conn != null)
                {
                    conn.close();
                }
            }
        }
        // Reached only when no exception escaped; the status is 0 unless the SQLException handler
        // set it to 1.
        System.exit(exitStatus);
    }

    /**
     * Key 10 formatted with the line separator; shared by -h and the missing-path exception.
     */
    private static String usage()
    {
        return InformationLoggerMsg.getMsgObject("10",Constants.SEPERATOR).localize();
    }
}
