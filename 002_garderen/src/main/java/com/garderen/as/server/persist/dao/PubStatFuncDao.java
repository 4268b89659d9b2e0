/*
 * Installs and removes four user-defined SQL functions that turn the counts passed to them into
 * short status code strings. It keeps one create script per dialect, for SQL Server, Oracle and
 * DB2, and one shared drop script. install learns the dialect through a DbConnection wrapper,
 * picks the matching create array and runs its statements one by one on a single Statement;
 * uninstall runs the drop array the same way but ignores each failed drop. Both take a flag that
 * skips execution and instead returns the statements as text separated by blank lines. The SQL
 * embeds the HEALTH_DEF and PIPELINE_DEF defaults, so the three scripts and those constants must
 * be kept in step.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.config.util.StringMsgObject;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Publishing statistics functions
 */
public class PubStatFuncDao
{
    /** Logger instance for the class. */
    private static final ContextLogger logger =
                    LoggingManager.getContextLogger(PubStatFuncDao.class);

    /** This function removes <code>null</code> attribute from specified <code>String</code> field */
    public static final String FUNC_VGNPUBSTATNONULL = "vgnPubStatNoNull";

    /** This function creates joined statistical attributes */
    public static final String FUNC_VGNPUBSTAT = "vgnPubStat";

    /** This function creates pipeline type field */
    public static final String FUNC_VGNPUBPIPELINE = "vgnPubPipeline";

    /** This function calculates resource health status */
    public static final String FUNC_VGNPUBHEALTH = "vgnPubHealth";
    
    /** Default resource statistics value when all fields are <code>null</code> */
    private static final String HEALTH_DEF = "4014";
    
    /** Default pipeline statistics value when all fields are <code>null</code> */
    private static final String PIPELINE_DEF = "3";
    

    /** SQL statements for creating custom functions for Sql Server */
    private static final String[] SQL_create_vgnPubStatFunctions_Mssql = new String[]
    {
        "create function vgnPubStatNoNull(@code varchar(12)) returns varchar(12) " +
        "begin " + 
        "declare @codeNoNull varchar(12); " +
        "if @code is null " +
            "set @codeNoNull = '40143'; " +
        "else " +
            "set @codeNoNull = @code; " +
        "return @codeNoNull; " +
        "end",
        
        "create function vgnPubStat(@P varchar(2), @status varchar(10)) returns varchar(12) " +
        "begin " +
        "declare @PNoNull varchar(2); " +
        "declare @statusNoNull varchar(10); " +
        "if @P is null " +
            "set @PNoNull = '"+PIPELINE_DEF+"'; " +
        "else " +
            "set @PNoNull = @P; " +
        
        "if @status is null " +
            "set @statusNoNull = '"+HEALTH_DEF+"'; " +
        "else " +
            "set @statusNoNull = @status; " +
        
        "return @statusNoNull + @PNoNull; " +
        "end",
        
        "create function vgnPubPipeline(@pmin1 int, @pmin2 int, @pmax1 int, @pmax2 int, " +
                                       " @mc1 int, @mc2 int) " +
        "returns varchar(2) " +
        "begin " +
        "declare @P varchar(2); " +
        "if @pmin1 is null and @pmin2 is null " +
            " set @P = '" + PIPELINE_DEF + "'; " +
        "else if @pmin1 <> @pmax1 or @pmin2 <> @pmax2 " +
            "set @P = '0'; " +
        "else if @pmin1 = 0 and @pmin2 = 0 " + 
            "set @P = '1'; " +
        "else if @pmin1 = @mc1 and @pmin2 = @mc2 " +
            "set @P = '2'; " +
        "else " +
            "set @P = '0'; " +
        "return @P; " +
        "end",
        
        "create function vgnPubHealth(@mc1_in int, @mc2_in int, @smc1_in int, @smc2_in int, " +
                                     "@rem_in int, @busy_in int, @total_in int) " +
        "returns varchar(10) " +
        "begin " +
            "declare @mc1 int; " +
            "declare @mc2 int; " +
            "declare @smc1 int; " +
            "declare @smc2 int; " +
            "declare @succ int; " +
            "declare @busy int; " +
            "declare @total int; " +
            "declare @S varchar(2); " +
            "declare @B varchar(2); " +
            "declare @T varchar(2); " +
            "declare @stat varchar(3); " +
            "if @mc1_in is null " +
            "begin " +
                "set @mc1 = 0; " +
                "set @mc2 = 0; " +
            "end " +
            "else " +
            "begin " +
                "set @mc1 = @mc1_in; " +
                "set @mc2 = @mc2_in; " +
            "end " +
            "if @smc1_in is null " +
            "begin " +
                "set @smc1 = 0; " +
                "set @smc2 = 0; " +
            "end " +
            "else " +
            "begin " +
                "set @smc1 = @smc1_in; " +
                "set @smc2 = @smc2_in; " +
            "end " +
            "if @busy_in is null " +
                "set @busy = 0; " +
            "else " +
                "set @busy = @busy_in; " +
            "if @total_in is null " +
                "set @total = 0; " +
            "else " +
                "set @total = @total_in; " +
            "if @rem_in is null " +
                "set @succ = @total; " +
            "else " +
                "set @succ = @total-@rem_in; " +
            "if @smc1 = 0 " +
            "begin " +
                "set @S = '0'; " +
                "if @busy = 0 " +
                "begin " +
                    "set @B = '1'; " +
                    "if @succ = @total " +
                    "begin " +
                       "set @T = '4'; " +
                       "set @stat = '4'; " +  // active 
                    "end " +
                    "else if @succ = 0 " +
                    "begin " +
                       "set @T = '2'; " +
                       "set @stat = '1'; " + // failure
                    "end " +
                    "else " +
                    "begin " +
                       "set @T = '0'; " +
                       "set @stat = '2'; " + // warning
                    "end " +
                "end " +
                "else " + 
                "begin " +
                    "set @B = '0'; " +
                    "if @busy = @total " +
                    "begin " +
                       "set @T = '3'; " +
                       "set @stat = '3'; " + // waiting 
                    "end " +
                    "else if @succ > 0 and @total = @succ + @busy " +
                    "begin " +
                        "set @T = '1'; " +
                        "set @stat = '2'; " +  // warning
                    "end " +
                    "else " +
                    "begin " +
                        "set @T = '0'; " +
                        "set @stat = '2'; " + // warning
                    "end " +
                "end " +
            "end " +
            "else if @smc1 = @mc1 and @smc2 = @mc2 " +
            "begin " +
                "set @S = '2'; " +
                "if @busy = 0 " +
                "begin " +
                    "set @B = '1'; " +
                    "if @succ = @total " +
                    "begin " +
                       "set @T = '4'; " +
                       "set @stat = '6'; " + // incremental
                    "end " +
                    "else if @succ = 0 " +
                    "begin " +
                       "set @T = '2'; " +
                       "set @stat = '1'; " + // failure
                    "end " +
                    "else " +
                    "begin " +
                       "set @T = '0'; " +
                       "set @stat = '2'; " + // warning
                    "end " +
                "end " +
                "else " + 
                "begin " +
                    "set @B = '0'; " +
                    "if @busy = @total " +
                    "begin " +
                       "set @T = '3'; " +
                       "set @stat = '3'; " + // waiting
                    "end " +
                    "else if @succ > 0 and @total = @succ + @busy " +
                    "begin " +
                        "set @T = '1'; " +
                        "set @stat = '2'; " + // warning
                    "end " +
                    "else " +
                    "begin " +
                        "set @T = '0'; " +
                        "set @stat = '2'; " + // warning
                    "end " +
                "end " +
            "end " +
            "else " +
            "begin " +
                "set @S = '1'; " +
                "if @busy = 0 " +
                "begin " +
                    "set @B = '1'; " +
                    "if @succ = @total " +
                    "begin " +
                       "set @T = '4'; " +
                       "set @stat = '5'; " + // ended
                    "end " +
                    "else if @succ = 0 " +
                    "begin " +
                       "set @T = '2'; " +
                       "set @stat = '5'; " + // ended
                    "end " +
                    "else " +
                    "begin " +
                       "set @T = '0'; " +
                       "set @stat = '2'; " + // warning
                    "end " +
                "end " +
                "else " + 
                "begin " +
                    "set @B = '0'; " +
                    "if @busy = @total " +
                    "begin " +
                       "set @T = '3'; " +
                       "set @stat = '5'; " + // ended
                    "end " +
                    "else if @succ > 0 and @total = @succ + @busy " +
                    "begin " +
                        "set @T = '1'; " +
                        "set @stat = '2'; " + // warning
                    "end " +
                    "else " +
                    "begin " +
                        "set @T = '0'; " +
                        "set @stat = '2'; " + // warning
                    "end " +
                "end " +
            "end " +
            "return @stat + @S + @B + @T; " +
        "end",  
    };


    /** SQL statements for creating custom functions for DB2 */
    private static final String[] SQL_create_vgnPubStatFunctions_Db2 = new String[]
    {
        "create function vgnPubStatNoNull(code varchar(12)) " +
        "returns varchar(12) " +
        "language sql " +
        "deterministic " +
        "no external action " +
        "begin atomic " + 
        "declare codeNoNull varchar(12); " +
        "if code is null then " +
            "set codeNoNull = '40143'; " +
        "else " +
            "set codeNoNull = code; " +
        "end if; " +
        "return codeNoNull; " +
        "end",
        
        "create function vgnPubStat(P varchar(2), status varchar(10)) " +
        "returns varchar(12) " +
        "language sql " +
        "deterministic " +
        "no external action " +
        "begin atomic "+
        "declare PNoNull varchar(2); " +
        "declare statusNoNull varchar(10); " +
        "if P is null then " +
            "set PNoNull = '"+PIPELINE_DEF+"'; " +
        
        "else " +
            "set PNoNull = P; " +
        "end if; "+
        "if status is null then " +
            "set statusNoNull = '"+HEALTH_DEF+"'; " +
        
        "else " +
            "set statusNoNull = status; " +
        
        "end if; " +
        "return statusNoNull concat PNoNull; " +
        "end",
        
        "create function vgnPubPipeline(pmin1 int, pmin2 int, pmax1 int, pmax2 int, mc1 int, mc2 int) " +
        "returns varchar(2) " +
        "language sql " +
        "deterministic " +
        "no external action " +
        "begin atomic " +
        "declare P varchar(2); " +
        "if pmin1 is null and pmin2 is null then " +
            "set P = '" + PIPELINE_DEF + "'; " +
        "elseif pmin1 <> pmax1 or pmin2 <> pmax2 then " +
            "set P = '0'; " +
        "elseif pmin1 = 0 and pmin2 = 0 then " +
            "set P = '1'; " +
        "elseif pmin1 = mc1 and pmin2 = mc2 then " +
            "set P = '2'; " +
        "else " +
            "set P = '0'; " + 
        "end if; " +
        "return P; " +
        "end",
        
        "create function vgnPubHealth(mc1_in int, mc2_in int, smc1_in int, smc2_in int, " +
                                     "rem_in int, busy_in int, total_in int) " +
        "returns varchar(10) " +
        "language sql " +
        "deterministic " +
        "no external action " +
        "begin atomic " +
            "declare mc1 int; " +
            "declare mc2 int; " +
            "declare smc1 int; " +
            "declare smc2 int; " +
            "declare succ int; " +
            "declare busy int; " +
            "declare total int; " +
            "declare S varchar(2); " +
            "declare B varchar(2); " +
            "declare T varchar(2); " +
            "declare stat varchar(3); " +
            "if mc1_in is null then " +
                "set mc1 = 0; " + 
                "set mc2 = 0; " +
            "else " +
                "set mc1 = mc1_in; " +
                "set mc2 = mc2_in; " +
            "end if; " +
            "if smc1_in is null then " +
                "set smc1 = 0; " +
                "set smc2 = 0; " +
            "else " +
                "set smc1 = smc1_in; " +
                "set smc2 = smc2_in; " +
            "end if; " +
            "if busy_in is null then " +
                "set busy = 0; " +
            "else " +
                "set busy = busy_in; " +
            "end if; " +
            "if total_in is null then " +
                "set total = 0; " +
            "else " +
                "set total = total_in; " +
            "end if; " +
            "if rem_in is null then " +
                "set succ = total; " +
            "else " +
                "set succ = total-rem_in; " +
            "end if; " +
            "if smc1 = 0 then " +
                "set S = '0'; " +
                "if busy = 0 then " +
                    "set B = '1'; " +
                    "if succ = total then " +
                       "set T = '4'; " +
                       "set stat = '4'; " +    // active
                    "elseif succ = 0 then " +
                       "set T = '2'; " +
                       "set stat = '1'; " +    // failure
                    "else " +
                       "set T = '0'; " +
                       "set stat = '2'; " +    // warning
                    "end if; " +
                "else " +
                    "set B = '0'; " +
                    "if busy = total then " +
                       "set T = '3'; " +
                       "set stat = '3'; " +  // waiting
                    "elseif succ > 0 and total = succ+busy then " +
                        "set T = '1'; " +
                        "set stat = '2'; " + // warning
                    "else " +
                        "set T = '0'; " +
                        "set stat = '2'; " + // warning
                    "end if; " +
                "end if; " +
            "elseif smc1 = mc1 and smc2 = mc2 then " +
                "set S = '2'; " +
                "if busy = 0 then " +
                    "set B = '1'; " +
                    "if succ = total then " +
                       "set T = '4'; " +
                       "set stat = '6'; "  + // incremental
                    "elseif succ = 0 then " +
                       "set T = '2'; " +
                       "set stat = '1'; " + // failure
                    "else " +
                       "set T = '0'; " +
                       "set stat = '2'; " + // warning
                    "end if; " +
                "else "+
                    "set B = '0'; " +
                    "if busy = total then " +
                       "set T = '3'; " +
                       "set stat = '3'; " + // waiting 
                    "elseif succ > 0 and total = succ+busy then " +
                        "set T = '1'; " +
                        "set stat = '2'; " + // warning
                    "else " +
                        "set T = '0'; " +
                        "set stat = '2'; " + // warning
                    "end if; " +
                "end if; " +
            "else " +
                "set S = '1'; " +
                "if busy = 0 then " +
                    "set B = '1'; " +
                    "if succ = total then " +
                       "set T = '4'; " +
                       "set stat = '5'; " +  // ended
                    "elseif succ = 0 then " +
                       "set T = '2'; " +
                       "set stat = '5'; " +  // ended
                    "else " +
                       "set T = '0'; " +
                       "set stat = '2'; " + // warning
                    "end if; " +
                "else " +
                    "set B = '0'; " +
                    "if busy = total then " +
                       "set T = '3'; " +
                       "set stat = '5'; " +  // ended
                    "elseif succ > 0 and total = succ+busy then " +
                        "set T = '1'; " +
                        "set stat = '2'; " +  // warning
                    "else " +
                        "set T = '0'; " +
                        "set stat = '2'; " +  // warning
                    "end if; " +
                "end if; "+
            "end if; " +
            "return stat concat S concat B concat T; " +
        "end",  
    };


    /** SQL statements for creating custom functions for Oracle */
    private static final String[] SQL_create_vgnPubStatFunctions_Ora = new String[]
    {
        "create function vgnPubStatNoNull(code varchar2) " +
        "return varchar2 " +
        "is " +
        "codeNoNull varchar2(12); " +
        "begin " +
            "if code is null then " +
                "codeNoNull := '40143'; " +
            "else " +
                "codeNoNull := code; " +
            "end if; " +
            "return codeNoNull; " +
        "end vgnPubStatNoNull;",
        
        "create function vgnPubStat(P varchar2, status varchar2) " +
        "return varchar2 " +
        "is " +
        "PNoNull varchar2(2); " +
        "statusNoNull varchar2(10); " +
        "begin " +
        "if P is null then " +
            "PNoNull := '"+PIPELINE_DEF+"'; " +
        "else " +
            "PNoNull := P; " +
        "end if; "+
        "if status is null then " +
            "statusNoNull := '"+HEALTH_DEF+"'; " +
        "else " +
            "statusNoNull := status; " +
        "end if; " +
        "return statusNoNull || PNoNull; " +
        "end vgnPubStat;",
        
        "create function vgnPubPipeline(pmin1 int, pmin2 int, pmax1 int, pmax2 int, mc1 int, mc2 int) " +
        "return varchar2 " +
        "is " +
        "P varchar2(2); " +
        "begin " +
        "if pmin1 is null and pmin2 is null then " +
            "P := '"+PIPELINE_DEF+"'; " +
        "elsif pmin1 <> pmax1 or pmin2 <> pmax2 then " +
            "P := '0'; " +
        "elsif pmin1 = 0 and pmin2 = 0 then " +
            "P := '1'; " +
        "elsif pmin1 = mc1 and pmin2 = mc2 then " +
            "P := '2'; " +
        "else " +
            "P := '0'; " + 
        "end if; " +
        "return P; " +
        "end vgnPubPipeline;",
        
        "create function vgnPubHealth(mc1_in int, mc2_in int, smc1_in int, smc2_in int, " +
                                     "rem_in int, busy_in int, total_in int) " +
        "return varchar2 " +
        "is " +
            "mc1 int; " +
            "mc2 int; " +
            "smc1 int; " +
            "smc2 int; " +
            "succ int; " +
            "busy int; " +
            "total int; " +
            "S varchar2(2); " +
            "B varchar2(2); " +
            "T varchar2(2); " +
            "stat varchar2(3); " +
        "begin " +
            "if mc1_in is null then " +
                "mc1 := 0; " + 
                "mc2 := 0; " +
            "else " +
                "mc1 := mc1_in; " +
                "mc2 := mc2_in; " +
            "end if; " +
            "if smc1_in is null then " +
                "smc1 := 0; " +
                "smc2 := 0; " +
            "else " +
                "smc1 := smc1_in; " +
                "smc2 := smc2_in; " +
            "end if; " +
            "if busy_in is null then " +
                "busy := 0; " +
            "else " +
                "busy := busy_in; " +
            "end if; " +
            "if total_in is null then " +
                "total := 0; " +
            "else " +
                "total := total_in; " +
            "end if; " +
            "if rem_in is null then " +
                "succ := total; " +
            "else " +
                "succ := total-rem_in; " +
            "end if; " +
            "if smc1 = 0 then " +
                "S := '0'; " +
                "if busy = 0 then " +
                    "B := '1'; " +
                    "if succ = total then " +
                       "T := '4'; " +
                       "stat := '4'; " +    // active
                    "elsif succ = 0 then " +
                       "T := '2'; " +
                       "stat := '1'; " +    // failure
                    "else " +
                       "T := '0'; " +
                       "stat := '2'; " +    // warning
                    "end if; " +
                "else " +
                    "B := '0'; " +
                    "if busy = total then " +
                       "T := '3'; " +
                       "stat := '3'; " +  // waiting
                    "elsif succ > 0 and total = succ+busy then " +
                        "T := '1'; " +
                        "stat := '2'; " + // warning
                    "else " +
                        "T := '0'; " +
                        "stat := '2'; " + // warning
                    "end if; " +
                "end if; " +
            "elsif smc1 = mc1 and smc2 = mc2 then " +
                "S := '2'; " +
                "if busy = 0 then " +
                    "B := '1'; " +
                    "if succ = total then " +
                       "T := '4'; " +
                       "stat := '6'; "  + // incremental
                    "elsif succ = 0 then " +
                       "T := '2'; " +
                       "stat := '1'; " + // failure
                    "else " +
                       "T := '0'; " +
                       "stat := '2'; " + // warning
                    "end if; " +
                "else "+
                    "B := '0'; " +
                    "if busy = total then " +
                       "T := '3'; " +
                       "stat := '3'; " + // waiting 
                    "elsif succ > 0 and total = succ+busy then " +
                        "T := '1'; " +
                        "stat := '2'; " + // warning
                    "else " +
                        "T := '0'; " +
                        "stat := '2'; " + // warning
                    "end if; " +
                "end if; " +
            "else " +
                "S := '1'; " +
                "if busy = 0 then " +
                    "B := '1'; " +
                    "if succ = total then " +
                       "T := '4'; " +
                       "stat := '5'; " +  // ended
                    "elsif succ = 0 then " +
                       "T := '2'; " +
                       "stat := '5'; " +  // ended
                    "else " +
                       "T := '0'; " +
                       "stat := '2'; " + // warning
                    "end if; " +
                "else " +
                    "B := '0'; " +
                    "if busy = total then " +
                       "T := '3'; " +
                       "stat := '5'; " +  // ended
                    "elsif succ > 0 and total = succ+busy then " +
                        "T := '1'; " +
                        "stat := '2'; " +  // warning
                    "else " +
                        "T := '0'; " +
                        "stat := '2'; " +  // warning
                    "end if; " +
                "end if; "+
            "end if; " +
            "return stat || S || B || T; " +
        "end vgnPubHealth;",  
    };
    

    /** SQL statements for dropping custom functions */
    private static final String[] SQL_drop_vgnPubStatFunctions = new String[]
    {
        "drop function vgnPubStatNoNull",
        "drop function vgnPubStat",
        "drop function vgnPubPipeline",
        "drop function vgnPubHealth"
    };

    
    /**
     * Creates the statistics functions in the connected database, or only
     * collects their SQL when execution is skipped.
     *
     * @param conn Connection
     * @param skipExecuteAndReturnSQL if true, nothing is executed and the SQL is returned
     * @throws SQLException if creating a function fails
     * @return the collected SQL, or an empty string when the statements were executed
     */
    public static String install(Connection conn, 
                                 boolean skipExecuteAndReturnSQL) 
        throws SQLException
    {
        // Declared outside the try so the finally block can close it; it stays null when the
        // method fails before createStatement, as on an unsupported database, and then there is
        // nothing to close.
        Statement stmt = null;
        try
        {
            // The JDBC connection is wrapped only to learn which dialect it speaks; the create
            // statements later run directly on conn, and the Dbms object is told apart by its
            // concrete class alone.
            DbConnection dbConn = new DbConnection();
            dbConn.connect(conn);
            Dbms dbms = dbConn.getDbms();
            
            // Holds the chosen script. In every dialect vgnPubStat returns status followed by P,
            // replacing a null status with HEALTH_DEF and a null P with PIPELINE_DEF, so two nulls
            // give "4014" + "3" = "40143". That is the same literal vgnPubStatNoNull writes in
            // place of a null code. The literal is typed into the SQL while the two defaults are
            // spliced in from the constants, so changing either constant means changing "40143" in
            // all three scripts as well.
            String[] stmtStr = null;
            // Only the concrete Dbms class chooses the script. The three arrays hold the same four
            // functions in the same order with the same branches, written in T-SQL (@variables, +
            // to join text), DB2 SQL PL (begin atomic, elseif, concat) and Oracle PL/SQL (:=,
            // elsif, ||); the DB2 versions are also declared deterministic with no external
            // action. A change to the logic of one array must be copied into the other two, or the
            // same counts will yield different codes per database.
            if (dbms instanceof MssqlDbms)
                stmtStr = SQL_create_vgnPubStatFunctions_Mssql;
            else if (dbms instanceof OracleDbms)
                stmtStr = SQL_create_vgnPubStatFunctions_Ora;
            else if (dbms instanceof Db2Dbms)
                stmtStr = SQL_create_vgnPubStatFunctions_Db2;
            else
            {
                // Any other dialect is rejected before a Statement is opened, so nothing is
                // created; the message starts with a fixed text and gets the product name appended
                // when the metadata can be read.
                StringBuffer unsupportedDB =
                    new StringBuffer("Unsupported database type");
                // Reading metadata serves only the message; any Throwable from it is logged and
                // swallowed so the RuntimeException below is still thrown, just without the
                // product name.
                try
                {
                    DatabaseMetaData dbMetaData = conn.getMetaData();
                    // The hyphen is appended before the name is read, so if getMetaData fails the
                    // message has no hyphen, but if getDatabaseProductName fails it ends with a
                    // bare hyphen.
                    unsupportedDB.append('-');
                    unsupportedDB.append(dbMetaData.getDatabaseProductName());
                }
                catch (Throwable t)
                {
                    MsgObject mo = new StringMsgObject(t.getMessage());
                    // Logs the metadata failure with its stack trace, separately from the
                    // unsupported-database error logged below.
                    logger.error(mo, t);
                }

                MsgObject mo = new StringMsgObject(unsupportedDB.toString());
                logger.error(mo);
                // The same text is logged and then thrown as an unchecked RuntimeException rather
                // than a SQLException, so callers catching only SQLException will not see it.
                throw new RuntimeException(unsupportedDB.toString());
            }

            // One Statement serves all four creates in array order. Among them, vgnPubPipeline
            // maps two pairs of counts to one character: both pmin values null gives PIPELINE_DEF,
            // a pmin that differs from its pmax gives '0', both pmin zero gives '1', a pmin pair
            // equal to the mc pair gives '2', and anything else gives '0'. The tests run top to
            // bottom, so pmin = pmax = mc = (0, 0) yields '1', not '2'. If only one pmin is null,
            // every comparison is unknown under SQL three-valued logic and the result is '0'.
            stmt = conn.createStatement();
            // Collects text only in skip mode; 2048 is an initial capacity, not a limit, and the
            // buffer grows to fit the long vgnPubHealth bodies.
            StringBuffer skippedStatements = new StringBuffer(2048);
            // vgnPubHealth, the last function created here, first replaces null inputs. A null
            // mc1_in zeroes both mc values, a null smc1_in zeroes both smc values, null busy and
            // total become 0, and succ is total minus rem_in, or all of total when rem_in is null.
            // A null mc2_in or smc2_in beside a non-null first value is copied as null, which
            // makes the later pair comparison unknown and therefore false.
            for ( int i = 0; i < stmtStr.length; i++)
            {
                // vgnPubHealth then returns the four characters stat, S, B and T. S is '0' when
                // smc1 is 0, '2' when the smc pair equals the mc pair, and '1' otherwise; the smc1
                // = 0 test comes first, so mc = smc = (0, 0) still gives '0'. B is '1' when busy
                // is 0, else '0'. S also selects the meaning of stat: with S = '2' a clean run
                // reads incremental ('6') instead of active ('4'), and with S = '1' the finished
                // cases read ended ('5').
                if (!skipExecuteAndReturnSQL)
                    stmt.executeUpdate(stmtStr[i]); 
                else
                {
                    // With no busy items, T is '4' when succ equals total, '2' when succ is 0, and
                    // '0' otherwise; the first test wins, so total = 0 gives '4'. With busy items,
                    // T is '3' when busy equals total, '1' when succ > 0 and succ + busy = total,
                    // and '0' otherwise. Example: total 10, rem 6, busy 6 gives succ 4, and 4 + 6
                    // = 10, so T = '1' with stat '2'; with busy 4 the sum is 8 and T is '0'.
                    // All-null input gives "4014", equal to HEALTH_DEF.
                    skippedStatements.append(stmtStr[i]);
                    // Statements are separated by a blank line and no terminator is added, though
                    // each Oracle body already ends with a semicolon of its own.
                    skippedStatements.append("\n\n");
                }
            }
            // In execute mode nothing was appended, so the result is an empty string. A
            // SQLException from any create propagates after the finally block closes the
            // statement, and the remaining creates are not attempted.
            return skippedStatements.toString();
        }
        finally 
        {
            // Close errors are swallowed so they cannot replace an exception already leaving the
            // try block or the value being returned.
            if (stmt != null)
              try {
                stmt.close();
              } catch (SQLException ex) {
              }
        }
    }

    
    /**
    * Drops the statistics functions, or only collects their SQL when
    * execution is skipped. Failures of single drops are ignored.
    *
    * @param conn Connection
    * @param skipExecuteAndReturnSQL if true, nothing is executed and the SQL is returned
    * @return the collected SQL, or an empty string when the statements were executed
    */
   public static String uninstall(Connection conn,
                                  boolean skipExecuteAndReturnSQL)
   {
       Statement stmt = null;
       // Set only when the driver returns a SpyStatement, whose two-argument executeUpdate is then
       // used for the drops; otherwise the plain JDBC call runs them.
       SpyStatement sstmt = null;
       try
       {
           // Attempt to drop all user-defined statistics functions
           stmt = conn.createStatement();
           if (stmt instanceof SpyStatement)
               sstmt = (SpyStatement) stmt;

           // As in install, text is collected only in skip mode and drops are separated by blank
           // lines; there is no dialect check here, and the same drop statements are used for
           // every database.
           StringBuffer skippedStatements = new StringBuffer(2048);
           // The drop order matches the create order; none of the functions calls another, so the
           // order carries no dependency.
           for (int i = 0; i < SQL_drop_vgnPubStatFunctions.length; i++)
           {
               // Each drop has its own try, so a function that is missing or cannot be dropped is
               // skipped silently and the remaining drops still run; calling uninstall before
               // install, or twice, therefore does not fail.
               try
               {
                   // The flag is tested inside the loop but is fixed for the call, so either all
                   // four drops run or all four are collected.
                   if (!skipExecuteAndReturnSQL)
                   {
                       if (sstmt != null)
                           sstmt.executeUpdate(SQL_drop_vgnPubStatFunctions[i], true);
                       else
                           stmt.executeUpdate(SQL_drop_vgnPubStatFunctions[i]);
                   }
                   else
                   {
                       skippedStatements.append(SQL_drop_vgnPubStatFunctions[i]);
                       skippedStatements.append("\n\n");
                   }
               }
               catch (SQLException ex) {}
           }
           // The result is an empty string in execute mode even when every drop failed, so it does
           // not tell whether anything was removed.
           return skippedStatements.toString();
       }
       catch (SQLException ex) {
           // Only createStatement can throw a SQLException outside the per-drop catch; it is
           // rethrown unchecked with just its toString text, which is why the method declares no
           // SQLException.
           throw new RuntimeException(ex.toString());
       }
       finally
       {
           // Closing mirrors install, and errors from close are swallowed for the same reason.
           if (stmt != null)
             try {
               stmt.close();
             } catch (SQLException ex) {
             }
       }
   }

}
