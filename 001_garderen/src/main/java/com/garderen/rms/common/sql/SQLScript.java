package com.garderen.rms.common.sql;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.StringTokenizer;

/**
 * This class provides a mechanism for executing a sql script.
 */
public class SQLScript {
    private Connection cxn;
    private File file;
    private String dbType;
    private boolean bDebug;
    /**
     * Stays null unless debug was requested and the file could be opened; a failure to open it
     * only means no debug output.
     */
    private PrintWriter hDebugFile = null;

    /**
     * Constructor for a SQLScript object.
     */
    public SQLScript(Connection cxn, File scriptFile) throws FileNotFoundException, SQLException {
        this(cxn, scriptFile, false);
    }

    /**
     * Constructor for a SQLScript object.
     */
    public SQLScript(Connection cxn, File scriptFile, boolean debug) throws FileNotFoundException, SQLException {

        if (!scriptFile.exists()) throw new FileNotFoundException("Script file \"" + scriptFile.getAbsolutePath() + "\" not found");

        if (cxn.isClosed()) throw new SQLException("Database connection is not open");

        this.cxn = cxn;
        this.file = scriptFile;
        this.bDebug = debug;
        if (bDebug) {
            try {
                // For scripts/create.sql the log is scripts/create.sql.debug, overwritten on each
                // construction.
                hDebugFile = new PrintWriter(new FileWriter(new File(scriptFile.getAbsolutePath() + ".debug")));
            } catch (Exception x) {
                // ok to ignore
            }
        }

    }

    public void execute() throws IOException, ParseException, SQLException {

        // The file length in bytes serves only as an initial capacity for the buffer.
        StringBuffer sbScript = new StringBuffer((int) file.length());
        BufferedReader brScript = new BufferedReader(new FileReader(file));
        String line = null;
        String sep = System.getProperty("line.separator");

        try {
            line = brScript.readLine();
            while (line != null) {
                if (line.trim().length() > 0) {
                    sbScript.append(line);
                    sbScript.append(sep);
                }
                line = brScript.readLine();
            }
        } finally {
            brScript.close();
        }
        try {
            executeParsed(sbScript.toString());
        } finally {
            if (hDebugFile != null) {
                try {
                    hDebugFile.close();
                } catch (Exception x) {
                    // ok to ignore
                }
            }
        }
    }

    private void executeSQL(String sql) throws SQLException {
        if (bDebug && hDebugFile != null) {
            hDebugFile.println(sql);
        }
        Statement stmt = null;

        try {
            stmt = cxn.createStatement();
            // Each statement runs through executeUpdate on its own Statement. The connection's
            // commit mode decides whether earlier statements persist when a later one fails.
            stmt.executeUpdate(sql);
        } catch (SQLException sx) {
            // The rethrown exception carries the failing SQL text plus the original SQL state and
            // vendor code.
            throw new SQLException("Error executing SQL: " + sql + ": " + sx.getMessage(), sx.getSQLState(), sx.getErrorCode());
        } finally {
            try {
                // If createStatement itself failed, stmt is null and the exception raised here is
                // swallowed, so the wrapped SQLException still propagates.
                stmt.close();
            } catch (Exception x) {
                // ok to ignore
            }
        }
    }

    private void executeParsed(String script) throws SQLException, ParseException {
        String tok;

        script = stripComments(script);

        LinkedList sqlList = new LinkedList();

        // Every ';' ends a statement, including one inside a quoted literal, and the terminator
        // itself is never sent to the database.
        StringTokenizer st = new StringTokenizer(script, ";");

        while (st.hasMoreTokens()) {
            tok = st.nextToken();

            tok = tok.trim();

            if (tok.length() > 0) sqlList.addLast(tok);
        }

        ListIterator iter = sqlList.listIterator();

        while (iter.hasNext()) {
            executeSQL((String) iter.next());
        }

    }

    private String stripComments(String script) throws ParseException {

        int startPos = 0;
        int commentPos = -1;
        int newPos = 0;
        StringBuffer sbNew = new StringBuffer(script.length());

        commentPos = script.indexOf("/*", startPos);
        while (commentPos != -1) {
            sbNew.append(script.substring(startPos, commentPos));
            newPos = script.indexOf("*/", commentPos);
            if (newPos == -1)
                throw new ParseException("Missing closing comment token \"*/\" after opening comment token \"/*\"", startPos);
            else
                startPos = newPos + 2;

            commentPos = script.indexOf("/*", startPos);
        }

        sbNew.append(script.substring(startPos, script.length()));

        String tok;
        // Only lines that begin with -- are dropped, so an indented comment or one trailing SQL on
        // the same line is kept. Empty lines vanish because the tokenizer skips them.
        StringTokenizer st = new StringTokenizer(sbNew.toString(), "\n");

        sbNew = new StringBuffer(sbNew.toString().length());
        while (st.hasMoreTokens()) {
            tok = st.nextToken();

            if (!tok.startsWith("--")) {
                sbNew.append(tok);
                sbNew.append("\n");
            }
        }
        return sbNew.toString();
    }
}
