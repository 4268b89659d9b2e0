/*
 * Installs and removes four database functions that turn publishing counters into short status
 * code strings, with a separate set of create statements for each of four database types. install
 * attaches a DbConnection to the given JDBC connection to learn the database type, picks the
 * matching statement array, and either runs the statements in array order or only joins them into
 * a returned script. uninstall runs the same four drop statements on every database type and
 * ignores each failing drop, or likewise returns them as a script. The class holds no mutable
 * state: all SQL sits in static final arrays built once from the name and default constants.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.config.util.StringMsgObject;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.dbms.PostgreSQLDbms;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * This class is used to install and remove the database FUNCTIONS
 * used for publishing status.
 */

public class PubStatFuncDao {

	/**
	 * Used by install to log an unsupported database type and any failure while reading that
	 * database's product name.
	 */
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(PubStatFuncDao.class);

	/**
	 * These names are spliced into every create and drop statement, so changing one changes the
	 * database object that gets installed and dropped, and any SQL that calls it must change too.
	 */
	public static final String FUNC_VGNPUBSTATNONULL = "vgnPubStatNoNull";
	public static final String FUNC_VGNPUBSTAT = "vgnPubStat";
	public static final String FUNC_VGNPUBPIPELINE = "vgnPubPipeline";
	public static final String FUNC_VGNPUBHEALTH = "vgnPubHealth";

	/**
	 * Default health part, four characters long to match the four one-character pieces
	 * vgnPubHealth joins. vgnPubStat uses it when its status argument is null, and it forms the
	 * first part of the vgnPubStatNoNull default.
	 */
	private static final String HEALTH_DEF = "4014";
	/**
	 * Default pipeline part, one character like every value vgnPubPipeline returns. vgnPubPipeline
	 * returns it when both pmin arguments are null, and vgnPubStat uses it for a null P. It is
	 * appended after HEALTH_DEF in the vgnPubStatNoNull default, so vgnPubStatNoNull(null) equals
	 * vgnPubStat(null, null).
	 */
	private static final String PIPELINE_DEF = "3";

	/**
	 * SQL Server dialect: @-prefixed parameters, set for assignment, + for string joining, and
	 * nested if/else in place of elseif. In every dialect vgnPubPipeline checks its cases in this
	 * order. It returns PIPELINE_DEF when both pmin values are null and '0' when either min
	 * differs from its max. It returns '1' when both mins are zero, '2' when the min pair equals
	 * the mc pair, and '0' otherwise. For example, pmin=(4,9), pmax=(4,9), mc=(4,9) skips the
	 * first three tests and gives '2'. vgnPubStat returns the status (or HEALTH_DEF) followed by P
	 * (or PIPELINE_DEF).
	 */
	private static final String[] SQL_create_vgnPubStatFunctions_Mssql = new String[] {
			"create function "
					+ FUNC_VGNPUBSTATNONULL
					+ "(@code varchar(12)) "
					+ "returns varchar(12) "
					+ "begin "
					+ "declare @codeNoNull varchar(12); "
					+ "if @code is null set @codeNoNull = '" + HEALTH_DEF
					+ PIPELINE_DEF + "'; " + "else set @codeNoNull = @code; "
					+ "return @codeNoNull; " + "end",

			"create function "
					+ FUNC_VGNPUBSTAT
					+ "(@P varchar(2), @status varchar(10)) "
					+ "returns varchar(12) "
					+ "begin "
					+ "declare @PNoNull varchar(2); "
					+ "declare @statusNoNull varchar(10); "
					+ "if @P is null set @PNoNull = '" + PIPELINE_DEF + "'; "
					+ "else set @PNoNull = @P; "
					+ "if @status is null set @statusNoNull = '" + HEALTH_DEF
					+ "'; " + "else set @statusNoNull = @status; "
					+ "return @statusNoNull + @PNoNull; " + "end",

			"create function "
					+ FUNC_VGNPUBPIPELINE
					+ "(@pmin1 int, @pmin2 int, "
					+ "@pmax1 int, @pmax2 int,  "
					+ "@mc1 int, @mc2 int) "
					+ "returns varchar(2) "
					+ "begin "
					+ "declare @P varchar(2); "
					+ "if @pmin1 is null and @pmin2 is null "
					+ " set @P = '" + PIPELINE_DEF + "'; "
					+ "else "
					+ "if @pmin1 <> @pmax1 or @pmin2 <> @pmax2 "
					+ "set @P = '0'; "
					+ "else "
					+ "if @pmin1 = 0 and @pmin2 = 0 "
					+ "set @P = '1'; "
					+ "else "
					+ "if @pmin1 = @mc1 and @pmin2 = @mc2 "
					+ "set @P = '2'; "
					+ "else "
					+ "set @P = '0'; "
					+ "return @P; "
					+ "end",

			"create function "
					+ FUNC_VGNPUBHEALTH
					+ "(@mc1_in int, @mc2_in int, "
					+ "@smc1_in int, @smc2_in int, "
					+ "@rem_in int, @busy_in int, @total_in int) "
					+ "returns varchar(10) "
					+ "begin "
					+ "declare @mc1 int; "
					+ "declare @mc2 int; "
					+ "declare @smc1 int; "
					+ "declare @smc2 int; "
					+ "declare @succ int; "
					+ "declare @busy int; "
					+ "declare @total int; "
					+ "declare @S varchar(2); "
					+ "declare @B varchar(2); "
					+ "declare @T varchar(2); "
					+ "declare @stat varchar(3); "
					+ "if @mc1_in is null "
					+ "begin "
					+ "set @mc1 = 0; "
					+ "set @mc2 = 0; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @mc1 = @mc1_in; "
					+ "set @mc2 = @mc2_in; "
					+ "end "
					+ "if @smc1_in is null "
					+ "begin "
					+ "set @smc1 = 0; "
					+ "set @smc2 = 0; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @smc1 = @smc1_in; "
					+ "set @smc2 = @smc2_in; "
					+ "end "
					+ "if @busy_in is null "
					+ "set @busy = 0; "
					+ "else "
					+ "set @busy = @busy_in; "
					+ "if @total_in is null "
					+ "set @total = 0; "
					+ "else "
					+ "set @total = @total_in; "
					+ "if @rem_in is null "
					+ "set @succ = @total; "
					+ "else "
					+ "set @succ = @total-@rem_in; "
					+ "if @smc1 = 0 "
					+ "begin "
					+ "set @S = '0'; "
					+ "if @busy = 0 "
					+ "begin "
					+ "set @B = '1'; "
					+ "if @succ = @total "
					+ "begin "
					+ "set @T = '4'; "
					+ "set @stat = '4'; "
					+ "end "
					+ "else if @succ = 0 "
					+ "begin "
					+ "set @T = '2'; "
					+ "set @stat = '1'; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @T = '0'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @B = '0'; "
					+ "if @busy = @total "
					+ "begin "
					+ "set @T = '3'; "
					+ "set @stat = '3'; "
					+ "end "
					+ "else if @succ > 0 and"
					+ " @total = @succ + @busy "
					+ "begin "
					+ "set @T = '1'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @T = '0'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "end "
					+ "end "
					+ "else "
					+ "if @smc1 = @mc1 and @smc2 = @mc2 "
					+ "begin "
					+ "set @S = '2'; "
					+ "if @busy = 0 "
					+ "begin "
					+ "set @B = '1'; "
					+ "if @succ = @total "
					+ "begin "
					+ "set @T = '4'; "
					+ "set @stat = '6'; "
					+ "end "
					+ "else if @succ = 0 "
					+ "begin "
					+ "set @T = '2'; "
					+ "set @stat = '1'; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @T = '0'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @B = '0'; "
					+ "if @busy = @total "
					+ "begin "
					+ "set @T = '3'; "
					+ "set @stat = '3'; "
					+ "end "
					+ "else if @succ > 0 and"
					+ " @total = @succ + @busy "
					+ "begin "
					+ "set @T = '1'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @T = '0'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "end "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @S = '1'; "
					+ "if @busy = 0 "
					+ "begin "
					+ "set @B = '1'; "
					+ "if @succ = @total "
					+ "begin "
					+ "set @T = '4'; "
					+ "set @stat = '5'; "
					+ "end "
					+ "else if @succ = 0 "
					+ "begin "
					+ "set @T = '2'; "
					+ "set @stat = '5'; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @T = '0'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @B = '0'; "
					+ "if @busy = @total "
					+ "begin "
					+ "set @T = '3'; "
					+ "set @stat = '5'; "
					+ "end "
					+ "else if @succ > 0 and @total = @succ + @busy "
					+ "begin "
					+ "set @T = '1'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "else "
					+ "begin "
					+ "set @T = '0'; "
					+ "set @stat = '2'; "
					+ "end "
					+ "end "
					+ "end "
					+ "return @stat + @S + @B + @T; "
					+ "end"

	};

	/**
	 * DB2 dialect: bodies are declared deterministic with no external action, are wrapped in begin
	 * atomic, and join strings with concat. In every dialect vgnPubHealth first normalises its
	 * inputs. A null mc1 sets both mc values to zero and a null smc1 sets both smc values to zero;
	 * mc2 and smc2 are only tested through their partners. Null busy and total become zero. succ
	 * is total minus rem, or all of total when rem is null, so total 5 with rem 3 gives succ 2.
	 */
	private static final String[] SQL_create_vgnPubStatFunctions_Db2 = new String[] {

			"create function "
					+ FUNC_VGNPUBSTATNONULL
					+ "(code varchar(12)) "
					+ "returns varchar(12) "
					+ "language sql deterministic no external action "
					+ "begin atomic "
					+ "declare codeNoNull varchar(12); "
					+ "if code is null then "
					+ "set codeNoNull = '" + HEALTH_DEF + PIPELINE_DEF + "'; "
					+ "else "
					+ "set codeNoNull = code; "
					+ "end if; "
					+ "return codeNoNull; " + "end",

			"create function "
					+ FUNC_VGNPUBSTAT
					+ "(P varchar(2), status varchar(10)) "
					+ "returns varchar(12) "
					+ "language sql deterministic no external action "
					+ "begin atomic "
					+ "declare PNoNull varchar(2); "
					+ "declare statusNoNull varchar(10); "
					+ "if P is null then "
					+ "set PNoNull = '" + PIPELINE_DEF + "'; "
					+ "else "
					+ "set PNoNull = P; "
					+ "end if; "
					+ "if status is null then "
					+ "set statusNoNull = '" + HEALTH_DEF + "'; "
					+ "else "
					+ "set statusNoNull = status; "
					+ "end if; "
					+ "return statusNoNull concat PNoNull; " + "end",

			"create function "
					+ FUNC_VGNPUBPIPELINE
					+ "(pmin1 int, pmin2 int, "
					+ "pmax1 int, pmax2 int, "
					+ "mc1 int, mc2 int) "
					+ "returns varchar(2) "
					+ "language sql deterministic no external action "
					+ "begin atomic "
					+ "declare P varchar(2); "
					+ "if pmin1 is null and pmin2 is null then"
					+ " set P = '" + PIPELINE_DEF + "'; "
					+ "elseif pmin1 <> pmax1 or pmin2 <> pmax2 then"
					+ " set P = '0'; "
					+ "elseif pmin1 = 0 and pmin2 = 0 then"
					+ " set P = '1'; "
					+ "elseif pmin1 = mc1 and pmin2 = mc2 then"
					+ " set P = '2'; "
					+ "else set P = '0'; "
					+ "end if; "
					+ "return P; "
					+ "end",

			"create function "
					+ FUNC_VGNPUBHEALTH
					+ "(mc1_in int, mc2_in int, "
					+ "smc1_in int, smc2_in int, "
					+ "rem_in int, busy_in int, total_in int) "
					+ "returns varchar(10) "
					+ "language sql deterministic no external action "
					+ "begin atomic "
					+ "declare mc1 int; "
					+ "declare mc2 int; "
					+ "declare smc1 int; "
					+ "declare smc2 int; "
					+ "declare succ int; "
					+ "declare busy int; "
					+ "declare total int; "
					+ "declare S varchar(2); "
					+ "declare B varchar(2); "
					+ "declare T varchar(2); "
					+ "declare stat varchar(3); "
					+ "if mc1_in is null then "
					+ "set mc1 = 0; "
					+ "set mc2 = 0; "
					+ "else "
					+ "set mc1 = mc1_in; "
					+ "set mc2 = mc2_in; "
					+ "end if; "
					+ "if smc1_in is null then "
					+ "set smc1 = 0; "
					+ "set smc2 = 0; "
					+ "else "
					+ "set smc1 = smc1_in; "
					+ "set smc2 = smc2_in; "
					+ "end if; "
					+ "if busy_in is null then "
					+ "set busy = 0; "
					+ "else "
					+ "set busy = busy_in; "
					+ "end if; "
					+ "if total_in is null then "
					+ "set total = 0; "
					+ "else "
					+ "set total = total_in; "
					+ "end if; "
					+ "if rem_in is null then "
					+ "set succ = total; "
					+ "else "
					+ "set succ = total-rem_in; "
					+ "end if; "
					+ "if smc1 = 0 then "
					+ "set S = '0'; "
					+ "if busy = 0 then "
					+ "set B = '1'; "
					+ "if succ = total then "
					+ "set T = '4'; "
					+ "set stat = '4'; "
					+ "elseif succ = 0 then "
					+ "set T = '2'; "
					+ "set stat = '1'; "
					+ "else "
					+ "set T = '0'; "
					+ "set stat = '2'; "
					+ "end if; "
					+ "else "
					+ "set B = '0'; "
					+ "if busy = total then "
					+ "set T = '3'; "
					+ "set stat = '3'; "
					+ "elseif succ > 0 and "
					+ "total = succ+busy then "
					+ "set T = '1'; "
					+ "set stat = '2'; "
					+ "else "
					+ "set T = '0'; "
					+ "set stat = '2'; "
					+ "end if; "
					+ "end if; "
					+ "elseif "
					+ "smc1 = mc1 and smc2 = mc2 then "
					+ "set S = '2'; "
					+ "if busy = 0 then "
					+ "set B = '1'; "
					+ "if succ = total then "
					+ "set T = '4'; "
					+ "set stat = '6'; "
					+ "elseif succ = 0 then "
					+ "set T = '2'; "
					+ "set stat = '1'; "
					+ "else "
					+ "set T = '0'; "
					+ "set stat = '2'; "
					+ "end if; "
					+ "else "
					+ "set B = '0'; "
					+ "if busy = total then "
					+ "set T = '3'; "
					+ "set stat = '3'; "
					+ "elseif succ > 0 and "
					+ "total = succ+busy then "
					+ "set T = '1'; "
					+ "set stat = '2'; "
					+ "else "
					+ "set T = '0'; "
					+ "set stat = '2'; "
					+ "end if; "
					+ "end if; " + "else " + "set S = '1'; "
					+ "if busy = 0 then "
					+ "set B = '1'; "
					+ "if succ = total then "
					+ "set T = '4'; "
					+ "set stat = '5'; "
					+ "elseif succ = 0 then "
					+ "set T = '2'; "
					+ "set stat = '5'; "
					+ "else "
					+ "set T = '0'; "
					+ "set stat = '2'; "
					+ "end if; "
					+ "else "
					+ "set B = '0'; "
					+ "if busy = total then "
					+ "set T = '3'; "
					+ "set stat = '5'; "
					+ "elseif succ > 0 and total = succ+busy then "
					+ "set T = '1'; "
					+ "set stat = '2'; "
					+ "else "
					+ "set T = '0'; "
					+ "set stat = '2'; " + "end if; " + "end if; "
					+ "end if; " + "return stat concat S concat B concat T; "
					+ "end"
	};

	/**
	 * Oracle PL/SQL dialect: varchar2 parameters without length, locals declared after is, :=
	 * assignment, || for joining, and each body closed by end plus the function name. In every
	 * dialect vgnPubHealth builds its result from four characters. S is '0' when smc1 is zero, '2'
	 * when the smc pair equals the mc pair, and '1' otherwise. B is '1' when busy is zero and '0'
	 * otherwise. When busy is zero, T is '4' if succ equals total (checked first, so total 0 gives
	 * '4') and '2' if succ is zero. When busy is not zero, T is '3' if busy equals total and '1'
	 * if succ is positive and total equals succ plus busy. In all other cases T is '0'.
	 */
	private static final String[] SQL_create_vgnPubStatFunctions_Ora = new String[] {

			"create function "
					+ FUNC_VGNPUBSTATNONULL
					+ "(code varchar2) "
					+ "return varchar2 "
					+ "is codeNoNull varchar2(12); "
					+ "begin "
					+ "if code is null then "
					+ "codeNoNull := '" + HEALTH_DEF + PIPELINE_DEF + "'; "
					+ "else "
					+ "codeNoNull := code; "
					+ "end if; "
					+ "return codeNoNull; "
					+ "end " + FUNC_VGNPUBSTATNONULL + ";",

			"create function "
					+ FUNC_VGNPUBSTAT
					+ "(P varchar2, status varchar2) "
					+ "return varchar2 "
					+ "is PNoNull varchar2(2); "
					+ "statusNoNull varchar2(10); "
					+ "begin "
					+ "if P is null then "
					+ "PNoNull := '" + PIPELINE_DEF + "'; "
					+ "else "
					+ "PNoNull := P; "
					+ "end if; "
					+ "if status is null then "
					+ "statusNoNull := '" + HEALTH_DEF + "'; "
					+ "else "
					+ "statusNoNull := status; "
					+ "end if; "
					+ "return statusNoNull || PNoNull; "
					+ "end " + FUNC_VGNPUBSTAT + ";",

			"create function "
					+ FUNC_VGNPUBPIPELINE
					+ "(pmin1 int, pmin2 int, "
					+ "pmax1 int, pmax2 int, "
					+ "mc1 int, mc2 int) "
					+ "return varchar2 "
					+ "is P varchar2(2); "
					+ "begin "
					+ "if pmin1 is null and pmin2 is null then "
					+ "P := '" + PIPELINE_DEF + "'; "
					+ "elsif pmin1 <> pmax1 or pmin2 <> pmax2 then "
					+ "P := '0'; "
					+ "elsif pmin1 = 0 and pmin2 = 0 then "
					+ "P := '1'; "
					+ "elsif pmin1 = mc1 and pmin2 = mc2 then "
					+ "P := '2'; "
					+ "else P := '0'; "
					+ "end if; "
					+ "return P; "
					+ "end " + FUNC_VGNPUBPIPELINE + ";",

			"create function "
					+ FUNC_VGNPUBHEALTH
					+ "(mc1_in int, mc2_in int, "
					+ "smc1_in int, smc2_in int, "
					+ "rem_in int, busy_in int, total_in int) "
					+ "return varchar2 "
					+ "is mc1 int; "
					+ "mc2 int; "
					+ "smc1 int; "
					+ "smc2 int; "
					+ "succ int; "
					+ "busy int; "
					+ "total int; "
					+ "S varchar2(2); "
					+ "B varchar2(2); "
					+ "T varchar2(2); "
					+ "stat varchar2(3); "
					+ "begin "
					+ "if mc1_in is null then "
					+ "mc1 := 0; "
					+ "mc2 := 0; "
					+ "else "
					+ "mc1 := mc1_in; "
					+ "mc2 := mc2_in; "
					+ "end if; "
					+ "if smc1_in is null then "
					+ "smc1 := 0; "
					+ "smc2 := 0; "
					+ "else "
					+ "smc1 := smc1_in; "
					+ "smc2 := smc2_in; "
					+ "end if; "
					+ "if busy_in is null then "
					+ "busy := 0; "
					+ "else "
					+ "busy := busy_in; "
					+ "end if; "
					+ "if total_in is null then "
					+ "total := 0; "
					+ "else "
					+ "total := total_in; "
					+ "end if; "
					+ "if rem_in is null then "
					+ "succ := total; "
					+ "else "
					+ "succ := total-rem_in; "
					+ "end if; "
					+ "if smc1 = 0 then "
					+ "S := '0'; "
					+ "if busy = 0 then "
					+ "B := '1'; "
					+ "if succ = total then "
					+ "T := '4'; "
					+ "stat := '4'; "
					+ "elsif succ = 0 then "
					+ "T := '2'; "
					+ "stat := '1'; "
					+ "else "
					+ "T := '0'; "
					+ "stat := '2'; "
					+ "end if; "
					+ "else "
					+ "B := '0'; "
					+ "if busy = total then "
					+ "T := '3'; "
					+ "stat := '3'; "
					+ "elsif succ > 0 and total = succ+busy then "
					+ "T := '1'; "
					+ "stat := '2'; "
					+ "else "
					+ "T := '0'; "
					+ "stat := '2'; "
					+ "end if; " + "end if; "
					+ "elsif smc1 = mc1 and smc2 = mc2 then " + "S := '2'; "
					+ "if busy = 0 then " + "B := '1'; "
					+ "if succ = total then " + "T := '4'; "
					+ "stat := '6'; " + "elsif succ = 0 then "
					+ "T := '2'; " + "stat := '1'; " + "else "
					+ "T := '0'; " + "stat := '2'; " + "end if; "
					+ "else " + "B := '0'; " + "if busy = total then "
					+ "T := '3'; " + "stat := '3'; "
					+ "elsif succ > 0 and total = succ+busy then "
					+ "T := '1'; " + "stat := '2'; " + "else "
					+ "T := '0'; " + "stat := '2'; " + "end if; "
					+ "end if; " + "else " + "S := '1'; "
					+ "if busy = 0 then " + "B := '1'; "
					+ "if succ = total then " + "T := '4'; "
					+ "stat := '5'; " + "elsif succ = 0 then "
					+ "T := '2'; " + "stat := '5'; " + "else "
					+ "T := '0'; " + "stat := '2'; " + "end if; "
					+ "else " + "B := '0'; " + "if busy = total then "
					+ "T := '3'; " + "stat := '5'; "
					+ "elsif succ > 0 and total = succ+busy then "
					+ "T := '1'; " + "stat := '2'; " + "else "
					+ "T := '0'; " + "stat := '2'; " + "end if; "
					+ "end if; " + "end if; "
					+ "return stat || S || B || T; " + "end "
					+ FUNC_VGNPUBHEALTH + ";"
	};

	/**
	 * PostgreSQL dialect: plpgsql bodies quoted with $body$, text parameters for the string
	 * functions, and create or replace, whereas the other dialects use plain create. Each null
	 * test is written as coalesce(x::text, '') = '', so an empty text argument also receives the
	 * default. In every dialect the first character of vgnPubHealth, stat, is '2' whenever T is
	 * '0' or '1'. When S is '1', stat is '5'. Otherwise T '2' gives '1', T '3' gives '3', and T
	 * '4' gives '4' (S '0') or '6' (S '2'). For example, mc=(5,7), smc=(5,7), rem 0, busy 0, total
	 * 3 gives succ 3 and returns "6214".
	 */
	private static final String[] SQL_create_vgnPubStatFunctions_PostgreSQL = new String[] {
			"create or replace function "
					+ FUNC_VGNPUBSTATNONULL
					+ " (code text) "
					+ "returns varchar "
					+ "as $body$ "
					+ "declare "
					+ "codeNoNull varchar(12); "
					+ "begin "
					+ "if coalesce(code::text, '') = '' then "
					+ "codeNoNull := '"
					+ HEALTH_DEF
					+ PIPELINE_DEF
					+ "'; "
					+ "else "
					+ "codeNoNull := code; "
					+ "end if; "
					+ "return codeNoNull; "
					+ "end; "
					+ "$body$ "
					+ "language plpgsql;",

			"create or replace function "
					+ FUNC_VGNPUBSTAT
					+ " (P text, status text) "
					+ "returns varchar "
					+ "as $body$ "
					+ "declare "
					+ "PNoNull varchar(2); "
					+ "statusNoNull varchar(10); "
					+ "begin "
					+ "if coalesce(P::text, '') = '' then "
					+ "PNoNull := '"
					+ PIPELINE_DEF
					+ "'; "
					+ "else "
					+ "PNoNull := P; "
					+ "end if; "
					+ "if coalesce(status::text, '') = '' then "
					+ "statusNoNull := '"
					+ HEALTH_DEF
					+ "'; "
					+ "else "
					+ "statusNoNull := status; "
					+ "end if; "
					+ "return statusNoNull || PNoNull; "
					+ "end; "
					+ "$body$ "
					+ "language plpgsql;",

			"create or replace function "
					+ FUNC_VGNPUBPIPELINE
					+ " (pmin1 int, pmin2 int, "
					+ "pmax1 int, pmax2 int,  "
					+ "mc1 int, mc2 int) "
					+ "returns varchar "
					+ "as $body$ "
					+ "declare "
					+ "P varchar(2); "
					+ "begin "
					+ "if coalesce(pmin1::text, '') = '' and coalesce(pmin2::text, '') = '' then "
					+ "P := '"
					+ PIPELINE_DEF
					+ "'; "
					+ "elsif pmin1 <> pmax1 or pmin2 <> pmax2 then "
					+ "P := '0'; "
					+ "elsif pmin1 = 0 and pmin2 = 0 then "
					+ "P := '1'; "
					+ "elsif pmin1 = mc1 and pmin2 = mc2 then "
					+ "P := '2'; "
					+ "else P := '0'; "
					+ "end if; "
					+ "return P; "
					+ "end; $body$ "
					+ "language plpgsql;",

			"create or replace function "
					+ FUNC_VGNPUBHEALTH
					+ " (mc1_in int, mc2_in int, "
					+ "smc1_in int, smc2_in int, "
					+ "rem_in int, busy_in int, total_in int) "
					+ "returns varchar "
					+ "as $body$ "
					+ "declare "
					+ "mc1 int; "
					+ "mc2 int; "
					+ "smc1 int; "
					+ "smc2 int; "
					+ "succ int; "
					+ "busy int; "
					+ "total int; "
					+ "S varchar(2); "
					+ "B varchar(2); "
					+ "T varchar(2); "
					+ "stat varchar(3); "
					+ "begin "
					+ "if coalesce(mc1_in::text, '') = '' then "
					+ "mc1 := 0; "
					+ "mc2 := 0; "
					+ "else "
					+ "mc1 := mc1_in; "
					+ "mc2 := mc2_in; "
					+ "end if; "
					+ "if coalesce(smc1_in::text, '') = '' then "
					+ "smc1 := 0; "
					+ "smc2 := 0; "
					+ "else "
					+ "smc1 := smc1_in; "
					+ "smc2 := smc2_in; "
					+ "end if; "
					+ "if coalesce(busy_in::text, '') = '' then "
					+ "busy := 0; "
					+ "else "
					+ "busy := busy_in; "
					+ "end if; "
					+ "if coalesce(total_in::text, '') = '' then "
					+ "total := 0; "
					+ "else "
					+ "total := total_in; "
					+ "end if; "
					+ "if coalesce(rem_in::text, '') = '' then "
					+ "succ := total; "
					+ "else "
					+ "succ := total - rem_in; "
					+ "end if; "
					+ "if smc1 = 0 then "
					+ "S := '0'; "
					+ "if busy = 0 then "
					+ "B := '1'; "
					+ "if succ = total then "
					+ "T := '4'; "
					+ "stat := '4'; "
					+ "elsif succ = 0 then "
					+ "T := '2'; "
					+ "stat := '1'; "
					+ "else "
					+ "T := '0'; "
					+ "stat := '2';"
					+ " end if; "
					+ "else "
					+ "B := '0'; "
					+ "if busy = total then "
					+ "T := '3'; "
					+ "stat := '3'; "
					+ "elsif succ > 0 and total = succ + busy then "
					+ "T := '1'; "
					+ "stat := '2';"
					+ " else "
					+ "T := '0'; "
					+ "stat := '2';"
					+ " end if; "
					+ "end if; "
					+ "elsif smc1 = mc1 and smc2 = mc2 then "
					+ "S := '2'; "
					+ "if busy = 0 then "
					+ "B := '1'; "
					+ "if succ = total then "
					+ "T := '4'; "
					+ "stat := '6'; "
					+ "elsif succ = 0 then "
					+ "T := '2'; "
					+ "stat := '1'; "
					+ "else "
					+ "T := '0'; "
					+ "stat := '2'; "
					+ "end if; "
					+ "else "
					+ "B := '0'; "
					+ "if busy = total then "
					+ "T := '3'; "
					+ "stat := '3'; "
					+ "elsif succ > 0 and total = succ + busy then "
					+ "T := '1'; "
					+ "stat := '2'; "
					+ "else "
					+ "T := '0'; "
					+ "stat := '2'; "
					+ "end if; "
					+ "end if; "
					+ "else " + "S := '1'; " + "if busy = 0 then "
					+ "B := '1'; " + "if succ = total then " + "T := '4'; "
					+ "stat := '5'; " + "elsif succ = 0 then " + "T := '2'; "
					+ "stat := '5'; " + "else " + "T := '0'; "
					+ "stat := '2'; " + "end if; " + "else "
					+ "B := '0'; " + "if busy = total then " + "T := '3'; "
					+ "stat := '5'; " + "elsif succ > 0 and total = succ + busy then "
					+ "T := '1'; " + "stat := '2'; " + "else " + "T := '0'; "
					+ "stat := '2'; " + "end if; " + "end if; " + "end if; "
					+ "return stat || S || B || T; " + "end; $body$ "
					+ "language plpgsql;"
	};

	/**
	 * One drop list serves every database type. Each statement names its function without argument
	 * types and follows the same order as the create arrays.
	 */
	private static final String[] SQL_drop_vgnPubStatFunctions = new String[] {
			"drop function " + FUNC_VGNPUBSTATNONULL,
			"drop function " + FUNC_VGNPUBSTAT,
			"drop function " + FUNC_VGNPUBPIPELINE,
			"drop function " + FUNC_VGNPUBHEALTH };

	/**
	 * Install the publishing status functions.
	 * 
	 * @return String if skipExecuteAndReturnSQL then will return create SQL
	 *         else an empty string
	 * @exception SQLException
	 */
	public static String install(Connection conn,
			boolean skipExecuteAndReturnSQL) throws SQLException {
		// Declared outside the try so the finally block can close it. It is still null when the
		// method fails before createStatement, as it does for an unsupported database.
		Statement stmt = null;

		try {
			// determine the DBMS to decide which statement to use
			DbConnection dbConn = new DbConnection();
			// getDbms below reports the type of the caller's connection only after this connect
			// call has attached it.
			dbConn.connect(conn);
			Dbms dbms = dbConn.getDbms();
			String[] stmtStr = null;
			// The checks use instanceof, so a subclass of one of these four Dbms types gets that
			// type's dialect.
			if (dbms instanceof MssqlDbms) {
				stmtStr = SQL_create_vgnPubStatFunctions_Mssql;
			} else if (dbms instanceof OracleDbms) {
				stmtStr = SQL_create_vgnPubStatFunctions_Ora;
			} else if (dbms instanceof Db2Dbms) {
				stmtStr = SQL_create_vgnPubStatFunctions_Db2;
			} else if (dbms instanceof PostgreSQLDbms) {
				stmtStr = SQL_create_vgnPubStatFunctions_PostgreSQL;
			} else {
				// Any other database type is a hard failure. The message gets a hyphen and the
				// JDBC product name appended when the metadata can be read, is logged, and is
				// thrown as an unchecked exception, so no statement is created or run.
				StringBuffer unsupportedDB = new StringBuffer(
						"Unsupported database type");

				// A failure while reading metadata is only logged, so the unsupported-type error
				// below is still thrown with the base message.
				try {
					DatabaseMetaData dbMetaData = conn.getMetaData();
					unsupportedDB.append('-').append(
							dbMetaData.getDatabaseProductName());
				} catch (Throwable t) {
					MsgObject mo = new StringMsgObject(t.getMessage());
					logger.error(mo, t);
				}

				MsgObject mo = new StringMsgObject(unsupportedDB.toString());
				logger.error(mo);
				throw new RuntimeException(unsupportedDB.toString());
			}

			// The statement is created even when only the script is requested, so that mode still
			// needs a working connection.
			stmt = conn.createStatement();

			// Stays empty when the statements are executed, so in that mode the method returns an
			// empty string.
			StringBuffer skippedStatements = new StringBuffer(2048);

			// Runs one executeUpdate per statement in array order, with no transaction handling
			// here. An SQLException from one statement ends the loop and propagates, leaving the
			// functions created by earlier statements in place. None of the function bodies calls
			// another, so the order creates no dependency between them.
			for (int i = 0; i < stmtStr.length; i++) {
				if (!skipExecuteAndReturnSQL) {
					stmt.executeUpdate(stmtStr[i]);
				} else {
					// Script mode separates statements with a blank line. The Oracle and
					// PostgreSQL strings already end in a semicolon, while the SQL Server and DB2
					// strings carry no terminator.
					skippedStatements.append(stmtStr[i]);
					skippedStatements.append("\n\n");
				}
			}

			return skippedStatements.toString();

		} finally {
			// Close errors are swallowed so they cannot replace an exception thrown from the try
			// block or the returned script.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
					// ignore
				}
			}
		}

	}

	/**
	 * Uninstall the publishing status functions. Failures of individual
	 * drop statements are ignored.
	 * 
	 * @return String if skipExecuteAndReturnSQL then will return drop SQL
	 *         else an empty string
	 */
	public static String uninstall(Connection conn,
			boolean skipExecuteAndReturnSQL) {
		// When the created statement is a SpyStatement, both variables refer to the same object,
		// and only stmt is closed.
		Statement stmt = null;
		SpyStatement sstmt = null;

		try {
			// A failure here, before the loop, is the only SQLException that escapes the
			// per-statement handler. The catch below rethrows it as a RuntimeException whose
			// message is ex.toString().
			stmt = conn.createStatement();
			// A SpyStatement is driven through its two-argument executeUpdate with true; any other
			// statement uses the plain JDBC call.
			if (stmt instanceof SpyStatement) {
				sstmt = (SpyStatement) stmt;
			}

			StringBuffer skippedStatements = new StringBuffer(2048);
			// No database type check is needed because the drop SQL is the same for all types.
			// Each drop has its own try, so a failing drop does not stop the rest, and the caller
			// gets no sign of which ones failed.
			for (int i = 0; i < SQL_drop_vgnPubStatFunctions.length; i++) {
				try {
					if (!skipExecuteAndReturnSQL) {
						if (sstmt != null) {
							sstmt.executeUpdate(
									SQL_drop_vgnPubStatFunctions[i], true);
						} else {
							stmt
									.executeUpdate(SQL_drop_vgnPubStatFunctions[i]);
						}
					} else {
						// add drop function statement to buffer
						skippedStatements
								.append(SQL_drop_vgnPubStatFunctions[i]);
						// Appending cannot throw SQLException, so in script mode all four drop
						// statements are always returned.
						skippedStatements.append("\n\n");
					}
				} catch (SQLException ignore) {
					// ignore
				}
			}

			// Empty unless the caller asked for the script instead of execution.
			return skippedStatements.toString();

		} catch (SQLException ex) {
			// never swallow this exception
			throw new RuntimeException(ex.toString());
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
					// ignore
				}
			}
		}
	}
}
