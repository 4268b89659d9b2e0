/*
 * Interactive console tool that asks for a database type, connection details, a schema XML file in
 * the working directory and a target in that file, then runs the target over one JDBC connection.
 * main calls initLogging, then initFromConsole, which loads the saved-selections file, opens mCxn,
 * sets mSchemaFile and mTarget, and rewrites the file; run then asks for confirmation, parses the
 * file into a new DBSchema and executes the target as one transaction. Every prompt goes through
 * getInput or getInputWithMenu, which loop until an acceptable answer arrives and throw
 * IllegalStateException once standard input ends.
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

public class DBSchemaMain
{
	/**
	 * Read and written relative to the working directory; it keeps the last host, URL, driver,
	 * database and user as defaults for the next run, but not the password.
	 */
	private static String SAVEDSELECTIONS_FILE = "dbschema.properties";
	private PrintStream out = System.out;
	private BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	
	private static String PROP_HOST = "dbschema.host";
	private static String PROP_URL = "dbschema.url";
	private static String PROP_DRIVER = "dbschema.driver";
	private static String PROP_DATABASE = "dbschema.database";
	private static String PROP_USER = "dbschema.user";
	
	private static short TYPE_STRING = 0;
	private static short TYPE_INTEGER = 1;

	
	private DBSchema mSchema;
	private static final File mRootDir = new File(".");

	/**
	 * Opened in initFromConsole and closed either there, when a selection fails, or in run's
	 * finally block.
	 */
	private Connection mCxn;
	private String mSchemaFile;
	private String mTarget;
	
	/**
	 * Any exception from setup or execution is printed here, and main then returns normally
	 * instead of rethrowing it.
	 */
	public static void main( String[] args )
	{
		System.out.println("DBSchema Tool");
		System.out.println("----------------------------------------------------------------");
		System.out.println();

		DBSchemaMain drv = new DBSchemaMain();
		drv.initLogging();
		
		try
		{
			drv.initFromConsole();
			drv.run();
		}
		catch (Exception x)
		{
			x.printStackTrace();
		}
	}
	
	
	/**
	 * Sets the repository threshold to ALL and attaches a debug-level console appender to the root
	 * logger, so lines appear as, for example, 'DEBUG: message' or 'INFO : message', with the
	 * level padded to five characters.
	 */
	private void initLogging()
	{
		Layout layout = new PatternLayout("%-5p: %m%n");
        LogManager.getLoggerRepository().setThreshold(Level.ALL);
        
        // turn logging on here
        Priority pri = Level.toLevel("debug");
        WriterAppender m_Console = new WriterAppender(layout, System.out);
        m_Console.setThreshold(pri);
        BasicConfigurator.configure( m_Console );
	}
	
	
	
	/**
	 * Offers every entry whose name ends in 'xml', with no dot required, as a numbered menu in
	 * listFiles order, and returns the chosen name; there is no default, so an empty answer
	 * prompts again.
	 */
	private String chooseSchemaFile()
	{
		File[] schemaFiles = mRootDir.listFiles(
			new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.endsWith("xml");
				}
			}
		);
		
		String[] schemaFilenames = new String[schemaFiles.length];
		for (int i = 0; i < schemaFiles.length; i++)
			schemaFilenames[i] = schemaFiles[i].getName();
		return getInputWithMenu("Choose a project", schemaFilenames, schemaFilenames, null, out, in);
	}
	
	
	/**
	 * Parses the schema file only to read its target names; run parses it again before executing.
	 * With no targets, a non-empty free-text name is required; otherwise the user picks from a
	 * menu.
	 */
	private String chooseTarget() throws Exception
	{
		String[] targets = new String[0];
		String target="";
		
		DBSchema schema =  new DBSchema();
		schema.initFromFile(mSchemaFile);
		
		targets = schema.getAllTargets();
		if (targets == null || targets.length == 0)
		{
			target = getInput("Choose a target", "", out, in, TYPE_STRING, false);
		}	
		else
		{
			target = getInputWithMenu("Choose a target", targets, targets, null, out, in);
		}
		
		return target;
	}	
	
	
	private void initFromConsole() throws Exception
	{
		// load the saved selections 
		Properties props = new Properties();
		try
		{
			BufferedInputStream propsIn = new BufferedInputStream(new FileInputStream(SAVEDSELECTIONS_FILE));
			try
			{
				props.load(propsIn);
			}
			finally
			{
				propsIn.close();
			}
		}
		catch (IOException saveex)
		{
		}
		
		String[] dbTypes = { "Oracle", "DB2", "MSSQL", "POSTGRESQL", "DB2 7.2" };
		String prompt = "Database type";
		// The default '1' lets Enter pick the first entry: the empty answer becomes '1', which
		// matches index 0 and returns dbTypes[0].
		String type = getInputWithMenu(prompt, dbTypes, dbTypes, "1", out, in);
		
		// All five are null on a first run, because a missing or unreadable properties file is
		// ignored above; getInput then shows no default.
		String host = props.getProperty(PROP_HOST);
		String url = props.getProperty(PROP_URL);
		String driver = props.getProperty(PROP_DRIVER);
		String database = props.getProperty(PROP_DATABASE);
		String uid = props.getProperty(PROP_USER);
		
		if (type.equals("Oracle"))
		{
			host = getInput("Database host", host, out, in, TYPE_STRING, false);
			// Ports get a fixed default for each type and are not saved; the answer must parse as
			// an int. Host 'db1', port 1521 and SID 'ORCL' give 'jdbc:oracle:thin:@db1:1521:ORCL'.
			String port = getInput("Database port", "1521", out, in, TYPE_INTEGER, false);
			database = getInput("Database SID", database, out, in, TYPE_STRING, false);
			url = "jdbc:oracle:thin:@" + host + ":" + port + ":" + database;
			driver = "oracle.jdbc.driver.OracleDriver";
		}
		else if (type.equals("DB2"))
		{
			host = getInput("Database host", host, out, in, TYPE_STRING, false);
			String port = getInput("Database port", "50000", out, in, TYPE_INTEGER, false);
			database = getInput("Database database", database, out, in, TYPE_STRING, false);
			url = "jdbc:db2://" + host + ":" + port +"/" +database ;
			driver = "com.ibm.db2.jcc.DB2Driver";
		}
		else if (type.equals("MSSQL"))
		{
			host = getInput("Database host", host, out, in, TYPE_STRING, false);
			String port = getInput("Database port", "1433", out, in, TYPE_INTEGER, false);
			database = getInput("Database name", database, out, in, TYPE_STRING, false);
			url = "jdbc:vignette:sqlserver://" + host + ":" + port + ";DatabaseName=" + database;
			driver = "com.garderen.jdbc.sqlserver.SQLServerDriver";
		}
		else if (type.equals("POSTGRESQL"))
		{
			host = getInput("Database host", host, out, in, TYPE_STRING, false);
			String port = getInput("Database port", "5432", out, in, TYPE_INTEGER, false);
			database = getInput("Database name", database, out, in, TYPE_STRING, false);
			url = "jdbc:postgresql://" + host + ":" + port +"/"+database;
			driver = "org.postgresql.Driver";			
		}
		else if (type.equals("DB2 7.2"))
		{
			// No host is asked for here, so host keeps the saved value and is written back
			// unchanged.
			database = getInput("Database database", database, out, in, TYPE_STRING, false);
			url = "jdbc:db2:" + database;
			driver = "COM.ibm.db2.jdbc.app.DB2Driver";
		}
				
		
		uid = getInput("Database username", uid, out, in, TYPE_STRING, false);
		// The empty default still forces a non-empty password, since an empty answer stays '' and
		// is rejected as a string.
		String pwd = getInput("Database password", "", out, in, TYPE_STRING, false);
		System.out.println( );
		
		// Instantiating the driver class lets it register with DriverManager; connecting before
		// the file and target prompts makes bad credentials fail before those choices.
		Class.forName(driver).newInstance();
		mCxn = DriverManager.getConnection(url, uid, pwd);
		
		try
		{
			mSchemaFile = chooseSchemaFile();
			out.println( );
			mTarget = chooseTarget();
		}
		catch (Exception x)
		{
			// run() is not reached, so the connection is closed here.
			try { mCxn.close(); } catch (SQLException sx) {}
			throw x;
		}
		
		// save selections to properties file for future runs
		if (host != null)
			props.setProperty(PROP_HOST, host);
		props.setProperty(PROP_URL, url);
		props.setProperty(PROP_DRIVER, driver);
		props.setProperty(PROP_DATABASE, database);
		props.setProperty(PROP_USER, uid); 
		FileOutputStream propsOut = new FileOutputStream(SAVEDSELECTIONS_FILE);
		try
		{
			props.store(propsOut, "DBSchema Saved Properties File");
		}
		finally
		{
			propsOut.close();
		}
	}
	
	
	private boolean confirmTarget( )
	{
		out.println();
		String prompt = "Execute target '" + mTarget + "'" +
			" for '" + mSchemaFile + "'?";
		String yesNo[] = { "Yes", "No" };
		// Only '1' (Yes) continues and '2' returns false; there is no default, so an empty answer
		// prompts again.
		String choice = getInputWithMenu(prompt, yesNo, yesNo, null, out, in);
		if (choice.equals("No"))
		{
			System.out.println();
			System.out.println("Aborting");
			return false;
		}
		return true;	
	}
	


	/**
	 * Every return, including a declined confirmation, passes through the finally block that
	 * closes the connection; 'successful' prints only when parsing, execution and commit all
	 * succeed.
	 */
	private void run() throws Exception
	{
		try {
			if (!confirmTarget())
				return;
				
			System.out.println( );
			System.out.print("Executing target '" + mTarget + "' for '" + mSchemaFile + "'...");
			
			mSchema = new DBSchema();
			try
			{
				mSchema.initFromFile(mSchemaFile);
				
			} catch (VgnException vex)
			{
				System.err.println();
				System.err.println();
				System.err.println("An error occured while initializing the schema tool: ");
				vex.printStackTrace(System.err);
				return;
			}

			// With auto-commit off, the target's statements form one transaction: a VgnException
			// rolls them all back, and nothing is kept until the commit below.
			mCxn.setAutoCommit(false);
			try
			{
				mSchema.execTarget(mCxn, mTarget);
			}
			catch (VgnException vex)
			{
				try { mCxn.rollback(); } catch (Exception x) {}
				System.err.println();
				System.err.println();
				System.err.println("An error occured while executing the target: ");
				vex.printStackTrace(System.err);
				return;
			}
			
			try { mCxn.commit(); }
			catch (SQLException sx)
			{
				System.err.println();
				System.err.println();
				System.err.println("An error occured committing the data to the database:");
				sx.printStackTrace();
				return;
			}
		}
		finally
		{
			try { mCxn.close(); } catch (SQLException sx) {}
		}
		System.out.println("successful");
	}
	
	

	// if allowEmptyStrings is false and the answer is empty with no non-empty default, 
	// this routine will keep prompting until a value is entered
	private static String getInput(String prompt, String dfault, PrintStream out, BufferedReader in, int type, boolean allowEmptyStrings )
	{
		String answer  = null;
		boolean isValid = false;
	
		while ( !isValid ) {
			if (dfault != null && dfault.length() != 0)
				out.println(prompt + " [" + dfault + "]");
			else
				out.println(prompt);
			out.print("  > ");
			try {
				answer = in.readLine();
				// End of input leaves the loop with answer null, which becomes an
				// IllegalStateException below rather than an endless prompt.
				if (answer == null)
					break;
				
				// The default is applied before validation, so with default '1521' an empty answer
				// returns '1521' once it parses.
				if (answer.equals("") && dfault != null)
					answer = dfault;
						
				if ( type == TYPE_STRING )
				{
					if ( answer.equals("") && !allowEmptyStrings )
						throw new Exception("no input was entered");
				}
				
				if ( type == TYPE_INTEGER )
				{
					// The parsed value is discarded; input such as 'abc' prints the
					// NumberFormatException message and prompts again, and the caller gets text.
					Integer.parseInt(answer);
				}
					
				isValid = true;
			} 
			catch ( Exception e ) 
			{
				out.println("Invalid input: " + e.getMessage());
				out.println("");
			}
		}
		
		if (answer == null)
			throw new IllegalStateException("No more input");
		return answer;
	}
	
	
	/**
	 * Numbers the entries from 1 and returns values[i] for the answer i+1, so values must be at
	 * least as long as menu; typing a label instead of its number is rejected. For {Yes, No}, '2'
	 * returns 'No'. An IOException prompts again, end of input throws, and an empty answer uses
	 * dfault, which must itself be a menu number.
	 */
	private static String getInputWithMenu(String prompt, String[] menu, String[] values, String dfault, PrintStream out, BufferedReader in )
	{
		String answer  = null;
		boolean isValid = false;
	
		while ( !isValid ) 
		{
			if (dfault != null && dfault.length() > 0)
				out.println(prompt + " [" + dfault + "]");
			else
				out.println(prompt);
			for (int i=0; i<menu.length; i++)
				out.println("    " + (i+1) + ". " + menu[i]);
			out.print("  > ");
			try 
			{
				answer = in.readLine();
			} 
			catch ( Exception e ) 
			{
				out.println("Invalid choice: " + e.getMessage());
				out.println("");
				continue;
			}
			
			if (answer == null)
				throw new IllegalStateException("No more input");
			
			if (answer.equals("") && dfault == null)
			{
				out.println("Invalid choice");
				out.println("");
				continue;
			}
			else if (answer.equals(""))
				answer = dfault;
			
			for (int i = 0; i < menu.length; i++)
			{
				if (answer.equals(Integer.toString(i + 1))) 
				{
					isValid = true;
					answer = values[i];
					break;
				}
			}
			if (!isValid)
			{
				out.println("Invalid choice: " + answer);
				out.println("");
			}
		}	
		
		return answer;
	}

	
}
