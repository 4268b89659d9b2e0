/*
 * Runs an interactive console session that connects to a database over JDBC, lets the user pick a
 * schema file and a target in it, and executes that target through DBSchema in one transaction.
 * main calls initLogging and then initFromConsole, which reads earlier answers from
 * dbschema.properties as prompt defaults, opens mCxn, records mSchemaFile and mTarget, and saves
 * the answers back. run then confirms, loads the schema again, executes, and commits or rolls
 * back. mCxn is closed either in initFromConsole when selection fails or in run's finally block,
 * so initFromConsole must come first. All prompting goes through getInput and getInputWithMenu,
 * which loop until they get a valid answer or input ends.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.util.VgnException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.WriterAppender;

public class DBSchemaMain {

  /**
   * A relative path, so saved answers are read from and written to the directory the tool is
   * launched in.
   */
  private static String SAVEDSELECTIONS_FILE = "dbschema.properties";

  private PrintStream out = System.out;
  private BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

  private static String PROP_HOST = "dbschema.host";
  private static String PROP_URL = "dbschema.url";
  private static String PROP_DRIVER = "dbschema.driver";
  private static String PROP_DATABASE = "dbschema.database";
  private static String PROP_USER = "dbschema.user";

  /**
   * Validation modes for getInput: TYPE_STRING rejects empty answers unless they are allowed, and
   * TYPE_INTEGER only checks that the text parses as an int.
   */
  private static short TYPE_STRING = 0;
  private static short TYPE_INTEGER = 1;

  private DBSchema mSchema;
  private static final File mRootDir = new File(".");
  private Connection mCxn;
  private String mSchemaFile;
  private String mTarget;

  /**
   * Any exception from setup or run is printed here, and main then returns normally.
   */
  public static void main (String[] args) {
    System.out.println("DBSchema Tool");
    System.out.println("----------------------------------------------------------------");
    System.out.println();

    DBSchemaMain drv = new DBSchemaMain();
    drv.initLogging();

    try {
      drv.initFromConsole();
      drv.run();
    } catch (Exception x) {
      x.printStackTrace();
    }
  }

  /**
   * Prints messages at debug level and above to standard output as the padded level and the
   * message, for example "INFO : text", with the repository threshold opened to ALL.
   */
  private void initLogging() {
    Layout layout = new PatternLayout("%-5p: %m%n");
    LogManager.getLoggerRepository().setThreshold(Level.ALL);
    Priority pri = Level.toLevel("debug");

    WriterAppender m_Console = new WriterAppender(layout, System.out);
    m_Console.setThreshold(pri);
    BasicConfigurator.configure(m_Console);
  }

  private String chooseSchemaFile() {
    // Accepts any name ending in xml, with or without a dot before it; with no matching files the
    // menu is empty, so every answer is rejected until input runs out.
    File[] schemaFiles = mRootDir.listFiles(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith("xml");
      }
    });

    String[] schemaFilenames = new String[schemaFiles.length];
    for (int i = 0; i < schemaFiles.length; i++) {
      schemaFilenames[i] = schemaFiles[i].getName();
    }

    return getInputWithMenu("Choose a project", schemaFilenames, schemaFilenames, null, out, in);
  }

  private String chooseTarget() throws Exception {
    String[] targets = new String[0];
    String target = "";

    // A separate DBSchema is loaded only to list target names, and run parses the file again into
    // mSchema. With no targets, the name is typed freely and must not be empty.
    DBSchema schema = new DBSchema();
    schema.initFromFile(mSchemaFile);

    targets = schema.getAllTargets();

    if (targets != null && targets.length != 0) {
      target = getInputWithMenu("Choose a target", targets, targets, null, out, in);
    } else {
      target = getInput("Choose a target", "", out, in, TYPE_STRING, false);
    }

    return target;
  }

  private void initFromConsole() throws Exception {
    Properties props = new Properties();

    try {
      // A missing or unreadable properties file is ignored, leaving every saved default null, so
      // those prompts show no default.
      BufferedInputStream propsIn = new BufferedInputStream(new FileInputStream(SAVEDSELECTIONS_FILE));
      try {
        props.load(propsIn);
      } finally {
        propsIn.close();
      }
    } catch (IOException iox) {
      //ignore
    }

    String[] dbTypes = {"Oracle", "DB2", "MSSQL", "DB2 7.2"};
    String prompt = "Database type";
    // The default "1" is a menu number, so pressing Enter picks Oracle.
    String type = getInputWithMenu(prompt, dbTypes, dbTypes, "1", out, in);

    String host = props.getProperty(PROP_HOST);
    String url = props.getProperty(PROP_URL);
    String driver = props.getProperty(PROP_DRIVER);
    String database = props.getProperty(PROP_DATABASE);
    String uid = props.getProperty(PROP_USER);
    String port;

    // Each branch builds the JDBC URL and driver class for its type; the port is checked as an
    // integer but kept as text. Because type is always one of the four menu values, url and driver
    // are always set.
    if (type.equals("Oracle")) {
      host = getInput("Database host", host, out, in, TYPE_STRING, false);
      port = getInput("Database port", "1521", out, in, TYPE_INTEGER, false);
      database = getInput("Database SID", database, out, in, TYPE_STRING, false);
      url = "jdbc:oracle:thin:@" + host + ":" + port + ":" + database;
      driver = "oracle.jdbc.driver.OracleDriver";
    } else if (type.equals("DB2")) {
      host = getInput("Database host", host, out, in, TYPE_STRING, false);
      port = getInput("Database port", "50000", out, in, TYPE_INTEGER, false);
      database = getInput("Database database", database, out, in, TYPE_STRING, false);
      url = "jdbc:vignette:db2://" + host + ":" + port + ";DatabaseName=" + database;
      driver = "com.garderen.jdbc.db2.DB2Driver";
    } else if (type.equals("MSSQL")) {
      host = getInput("Database host", host, out, in, TYPE_STRING, false);
      port = getInput("Database port", "1433", out, in, TYPE_INTEGER, false);
      database = getInput("Database name", database, out, in, TYPE_STRING, false);
      url = "jdbc:vignette:sqlserver://" + host + ":" + port + ";DatabaseName=" + database;
      driver = "com.garderen.jdbc.sqlserver.SQLServerDriver";
    } else if (type.equals("DB2 7.2")) {
      // This type asks for no host or port, so host keeps whatever the properties file held,
      // possibly null.
      database = getInput("Database database", database, out, in, TYPE_STRING, false);
      url = "jdbc:db2:" + database;
      driver = "COM.ibm.db2.jdbc.app.DB2Driver";
    }

    uid = getInput("Database username", uid, out, in, TYPE_STRING, false);
    // The default is empty and empty strings are not allowed, so a non-empty password must be
    // typed; it is never written to the properties file.
    String pwd = getInput("Database password", "", out, in, TYPE_STRING, false);
    System.out.println();

    // Loads and instantiates the driver class so DriverManager can find it before connecting.
    Class.forName(driver).newInstance();
    mCxn = DriverManager.getConnection(url, uid, pwd);

    try {
      // If choosing a file or target throws, the connection opened above is closed (close errors
      // are ignored), the exception is rethrown, and saved properties are not updated.
      mSchemaFile = chooseSchemaFile();

      out.println();
      mTarget = chooseTarget();
    } catch (Exception x) {
      try {
        mCxn.close();
      } catch (SQLException sx) {
      }
      throw x;
    }

    //-- set saved properties
    if(host != null) {
      // Host is stored only when set because Properties, a Hashtable, rejects null values, and the
      // DB2 7.2 path can leave it null; the other four values are non-null here, since getInput
      // never returns null.
      props.setProperty(PROP_HOST, host);
    }

    props.setProperty(PROP_URL, url);
    props.setProperty(PROP_DRIVER, driver);
    props.setProperty(PROP_DATABASE, database);
    props.setProperty(PROP_USER, uid);

    // Written only after a file and target were chosen, so the next launch offers these answers as
    // defaults.
    FileOutputStream propsOut = new FileOutputStream(SAVEDSELECTIONS_FILE);
    try {
      props.store(propsOut, "DBSchema Saved Properties File");
    } finally {
      propsOut.close();
    }
  }

  private boolean confirmTarget() {
    out.println();

    String prompt = "Execute target '" + mTarget + "'" + " for '" + mSchemaFile + "'?";

    String[] yesNo = {"Yes", "No"};
    // The menu returns one of its two values, so any result other than "No" means Yes.
    String choice = getInputWithMenu(prompt, yesNo, yesNo, null, out, in);
    if(choice.equals("No")) {
      System.out.println();
      System.out.println("Aborting");
      return false;
    }

    return true;
  }

  private void run() throws Exception {
    try {

      // Returning here still runs the finally block, so an aborted session also closes the
      // connection; only a completed commit reaches the final success message.
      if(!confirmTarget()) { return; }

      System.out.println();
      System.out.print("Executing target '" + mTarget + "' for '" + mSchemaFile + "'...");

      mSchema = new DBSchema();

      try {
        mSchema.initFromFile(mSchemaFile);
      } catch (VgnException vex) {
        System.err.println();
        System.err.println();
        System.err.println("An error occured while initializing the schema tool: ");
        vex.printStackTrace(System.err);
        return;
      }

      //turn autocommit off
      mCxn.setAutoCommit(false);

      // With autocommit off, all the work execTarget does stays in one transaction that a
      // VgnException rolls back. Other exception types skip this handler and propagate to main
      // once finally has closed the connection.
      try{
        mSchema.execTarget(mCxn, mTarget);
      }catch (VgnException vex) {
        //rollback data if error occurs
        try { mCxn.rollback(); } catch (Exception x) {}

        System.err.println();
        System.err.println();
        System.err.println("An error occured while executing the target: ");
        vex.printStackTrace(System.err);
        return;
      }

      try{
        // The commit is separate, so a commit failure is reported apart from execution errors.
        mCxn.commit();
      }catch (SQLException sx) {
        System.err.println();
        System.err.println();
        System.err.println("An error occured committing the data to the database:");
        sx.printStackTrace();
        return;
      }

    }finally{
      try {
        mCxn.close();
      } catch (SQLException sx) {
      }
    }

    System.out.println("successful");
  }

  /**
   * Loops until an answer passes validation, and a blank line takes dfault when it is non-null.
   * For example, with dfault "1521" and TYPE_INTEGER, Enter yields "1521", while "abc" fails
   * Integer.parseInt and prompts again. End of input breaks the loop and raises
   * IllegalStateException.
   */
  private static String getInput(String prompt, String dfault, PrintStream out, BufferedReader in, int type, boolean allowEmptyStrings) {
    String answer = null;
    boolean isValid = false;

    while (!isValid) {
      if (dfault != null && dfault.length() != 0) {
        out.println(prompt + " [" + dfault + "]");
      } else {
        out.println(prompt);
      }

      out.print("  > ");
      try {
        answer = in.readLine();
        if (answer == null) {
          break;
        }
        if (answer.equals("") && dfault != null) {
          answer = dfault;
        }

        if (type == TYPE_STRING) {
          if (answer.equals("") && !allowEmptyStrings) {
            throw new Exception("no input was entered");
          }
        } else if (type == TYPE_INTEGER) {
          // only validates that the answer is a number
          Integer.parseInt(answer);
        }

        isValid = true;
      } catch (Exception e) {
        out.println("Invalid input: " + e.getMessage());
        out.println("");
      }
    }

    if (answer == null) {
      throw new IllegalStateException("No more input");
    }
    return answer;
  }

  /**
   * Expects the 1-based menu number, not the label, and returns values[i] for number i+1, so
   * values must be at least as long as menu. A blank line uses dfault, which must itself be a menu
   * number; with dfault null a blank line is rejected. For example, with menu {Yes, No}, "2"
   * returns "No" and "No" is rejected.
   */
  private static String getInputWithMenu(String prompt, String[] menu, String[] values, String dfault, PrintStream out, BufferedReader in) {
    String answer = null;
    boolean isValid = false;

    while (!isValid) {
      if (dfault != null && dfault.length() > 0) {
        out.println(prompt + " [" + dfault + "]");
      } else {
        out.println(prompt);
      }
      for (int i=0; i<menu.length; i++) {
        out.println("    " + (i+1) + ". " + menu[i]);
      }

      out.print("  > ");
      try {
        answer = in.readLine();
      } catch (Exception e) {
        out.println("Invalid choice: " + e.getMessage());
        out.println("");
        continue;
      }

      if (answer == null) {
        throw new IllegalStateException("No more input");
      }

      if (answer.equals("") && dfault == null) {
        out.println("Invalid choice");
        out.println("");
        continue;
      }

      if (answer.equals("")) {
        answer = dfault;
      }

      for (int i=0; i<menu.length; i++) {
        if (answer.equals(Integer.toString(i+1))) {
          isValid = true;
          answer = values[i];
          break;
        }
      }

      if (!isValid) {
        out.println("Invalid choice: " + answer);
        out.println("");
      }
    }

    return answer;
  }
}
