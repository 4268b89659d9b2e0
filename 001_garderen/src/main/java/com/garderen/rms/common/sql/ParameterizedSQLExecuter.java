/*
 * Runs SQL written with brace placeholders. Each call first rewrites the text into a prepared
 * statement with its values bound, then executes it. {name} is pasted into the SQL text, while
 * {=name} becomes a '?' bound in order of appearance. execute and executeUpdate close the
 * statement themselves; executeQuery hands it to the caller along with its result set.
 */
package com.garderen.rms.common.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ParameterizedSQLExecuter {
    public static boolean execute(Connection con, String psql, HashMap params) throws SQLException {
        PreparedStatement pstmt = ParameterizedSQLExecuter.getPreparedStatement(con, psql, params);
        try {
            return pstmt.execute();
        } finally {
            pstmt.close();
        }
    }

    public static int executeUpdate(Connection con, String psql, HashMap params) throws SQLException {
        PreparedStatement pstmt = ParameterizedSQLExecuter.getPreparedStatement(con, psql, params);
        try {
            return pstmt.executeUpdate();
        } finally {
            pstmt.close();
        }
    }

    /**
     * The statement is left open because closing it would also close the returned result set, so
     * the caller must close it, for example through ResultSet.getStatement().
     */
    public static ResultSet executeQuery(Connection con, String psql, HashMap params) throws SQLException {
        PreparedStatement pstmt = ParameterizedSQLExecuter.getPreparedStatement(con, psql, params);
        return pstmt.executeQuery();
    }

    /**
     * Example: with x=5 and t=orders, "select * from {t} where id = {=x}" becomes "select * from
     * orders where id = ?" with 5 bound to index 1. A missing name or unbalanced braces ends in
     * SQLException.
     */
    private static PreparedStatement getPreparedStatement(Connection con, String psql, HashMap params) throws SQLException {
        LinkedList paramList = new LinkedList();
        String sql = "";

        StringTokenizer sp = new StringTokenizer(psql);
        if (psql.indexOf("{") == -1)
            sql = psql;
        else {
            try {
                while (sp.hasMoreTokens()) {
                    // Switching delimiters ends each token before the next brace without consuming
                    // it. After the first placeholder, the token therefore begins with the
                    // previous '}', which the substring drops.
                    String front = sp.nextToken("{");
                    if (!sql.equals(""))
                        front = front.substring(1);
                    if (sp.hasMoreTokens()) {
                        String name = sp.nextToken("}");
                        // Removes the leading '{' that stayed in place when the delimiter changed.
                        name = name.substring(1);
                        if (!name.startsWith("=")) {
                            if (params.containsKey(name))
                                sql = sql + front + params.get(name);
                            else
                                throw new SQLException("Parameter '" + name + "' not provided.");
                        } else {
                            name = name.substring(1);
                            if (params.containsKey(name)) {
                                sql = sql + front + "?";
                                paramList.addLast(params.get(name));
                            } else
                                throw new SQLException("Parameter '" + name + "' not provided.");
                        }
                    } else {
                        sql = sql + front;
                    }
                }
            } catch (NoSuchElementException e) {
                throw new SQLException("Could not parameterize the sql.");
            }
        }

        PreparedStatement pstmt = con.prepareStatement(sql);
        try {
            if (paramList.size() != 0) {
                for (int i = 0; i < paramList.size(); i++) {
                    // A plain java.util.Date is rebound as a Timestamp from its milliseconds so
                    // the time of day is kept.
                    if (paramList.get(i) instanceof Date && !(paramList.get(i) instanceof Timestamp))
                        pstmt.setTimestamp(i + 1, new Timestamp(((Date) paramList.get(i)).getTime()));
                    else
                        pstmt.setObject(i + 1, paramList.get(i));
                }
            }
        } catch (SQLException e) {
            // The statement is closed here on a binding failure, since the caller never receives
            // it.
            pstmt.close();
            throw e;
        }
        return pstmt;
    }
}
