/*
 * Builds SQL placeholder text that casts a bound parameter to a dialect type, and maps a username
 * to a uid through the authorization service. Each cast helper has an EnvironBase overload that
 * only fetches env.getDbms() and delegates. On OracleDbms every helper returns a bare "?", and on
 * other dialects it wraps the placeholder in a cast.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.OracleDbms;

import java.sql.SQLException;

/** DaoUtil
 *  Utility class for DAO's.
 */

class DaoUtil {

    public static final String TOKEN_JOBID     = "#JOBID#";
    public static final String TOKEN_STATE     = "#STATE#";
    public static final String TOKEN_DATE      = "#DATE#";
    public static final String TOKEN_STAGEID   = "#STAGEID#";
    public static final String TOKEN_PLANNED   = "#PLANNED#";
    public static final String TOKEN_PUBLISHPOLICY   = "#PUBLISHPOLICY#";
    public static final String TOKEN_ORD       = "#ORD#";

    public static String getStringCASTExpr(EnvironBase env, int length) 
        throws SQLException {
        return getStringCASTExpr (env.getDbms(), length);
    }

    /**
     * For a non-Oracle dialect and length 80, this returns " cast ( ? as " plus getStringType(80)
     * plus " )". The leading space lets callers append it directly after an SQL keyword.
     */
    public static String getStringCASTExpr(Dbms dbms, int length) {
        if (dbms instanceof OracleDbms)
            return "?";
        else
            return " cast ( ? as " + dbms.getStringType(length) + " )";
    }

    public static String getDateCASTExpr(EnvironBase env)
        throws SQLException {
        return getDateCASTExpr(env.getDbms());
    }

    public static String getDateCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms)
            return "?";
        else
            return " cast ( ? as " + dbms.getDateType() + " )";        
    }
    
    public static String getBooleanCASTExpr(EnvironBase env)
        throws SQLException {
        return getBooleanCASTExpr(env.getDbms());
    }

    public static String getBooleanCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms)
            return "?";
        else
            return " cast ( ? as " + dbms.getBooleanType() + " )";        
    }

    public static String getObjectIdCASTExpr(EnvironBase env) 
        throws SQLException {
        return getObjectIdCASTExpr(env.getDbms());
    }

    /**
     * Casts to getCharType(40), the same width the taxonomy category table uses for its id
     * columns.
     */
    public static String getObjectIdCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms)
            return "?";
        else
            return " cast ( ? as " + dbms.getCharType(40) + " )";
    }
    
    public static String getIntegerCASTExpr(EnvironBase env) 
        throws SQLException {
        return getIntegerCASTExpr(env.getDbms());
    }
    /**
     * Uses the literal type name integer rather than asking the Dbms for it, so the non-Oracle
     * result is " cast ( ?  as  integer )" with doubled spaces.
     */
    public static String getIntegerCASTExpr(Dbms dbms) {
        if (dbms instanceof OracleDbms)
            return "?";
        else
            return " cast ( ? as " + " integer" + " )";
    }
    
    /**
     * Returns a null or empty username unchanged without calling the authorization service. If the
     * lookup throws any exception, the original username is returned instead.
     */
    public static String getUid(String username) {
        String uid = username;
        try {
            if (uid != null && uid.length() > 0)
                uid = CMSServerHomeFactory.getAuthz().getUser(uid);
        } catch (Exception e) {
            uid = username;
        }
        return uid;
    }

}
