/*
 * Stores Shortcut objects in the vgnShortcut table and reads them back, and builds SQL fragments
 * that select shortcut data for a user and a set of agents. The static install and uninstall
 * methods create and drop the table. Each instance method gets its own connection from DaoUtil and
 * closes its statement and connection in a finally block. Reads left-join the association table,
 * and a non-null featureId there marks a shortcut as shared. Row moves values between a Shortcut
 * and the seven columns in one fixed order, which insert, the selects and createFromResultSet all
 * rely on. The nested Subquery pads agent lists to multiples of ten and caches the matching
 * placeholder lists.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.Shortcut;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ASRuntimeException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.QualifierFactory;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShortcutDao
extends ProductivityFeatureDao<Shortcut>
{
	private static final long serialVersionUID = 6966457698422859944L;
	
	private static final ContextLogger log = LoggingManager.getContextLogger(ShortcutDao.class);
	
	public static final String TABLE_NAME = "vgnShortcut";

        /**
         * These column names are shared with Subquery, and COL_TYPE and COL_DATATYPE also serve as
         * the keys looked up in the data map of exists(name, ...).
         */
        public static final String COL_TYPE="type";
	public static final String COL_DATA="data";
	public static final String COL_DATATYPE="dataType";
	
        @Override
        protected String getTableName()
	{
		return TABLE_NAME;
	}
	
	@Override
	protected String getColumnOwner()
	{
		return "owner";
	}
	
	/**
	 * Column sizes are id 40, name and owner 80, type 40, data 255 and dataType 80, and only
	 * onWelcome and dataType may be null. Any failure, SQL or otherwise, is rethrown as an
	 * unchecked VgnRuntimeException.
	 */
	public static void install(EnvironBase env)
	throws SQLException
	{
		String SQL = "create table "+TABLE_NAME+" ("+
			"id"+" "+env.getDbms().getCharType(40)+" "+"not null"+", "+
			"name"+" "+env.getDbms().getStringType(80)+" "+"not null"+", "+
			"owner"+" "+env.getDbms().getStringType(80)+" "+"not null"+", "+
			"onWelcome"+" "+env.getDbms().getBooleanType()+" "+env.getDbms().nullable()+", "+
            COL_TYPE+" "+ env.getDbms().getStringType(40)+" "+"not null"+", " +
            COL_DATA+" "+ env.getDbms().getStringType(255)+" "+"not null"+", " +
			COL_DATATYPE+" "+ env.getDbms().getStringType(80)+" "+env.getDbms().nullable() +
			")";
		
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore) {}
		}
	}
	
	/**
	 * A SQLException, such as one from dropping a table that is not there, is printed and
	 * swallowed, so it never reaches the caller.
	 */
	public static void uninstall(EnvironBase env)
	{
		String SQL = "drop table "+TABLE_NAME;
		
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(SQL);
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore) {}
		}
	}
	
	@Override
	public void insert(Shortcut shortcut)
	{
		// The column order here must match the seven setter calls below. The shared flag is not
		// stored in this table; it is worked out on read from the association table.
		String SQL = "insert into "+TABLE_NAME+" ("
			+"id"+", "
			+"name"+", "
			+"owner"+", "
			+"onWelcome"+", "
			+COL_TYPE + ", "
			+COL_DATA+", "
			+COL_DATATYPE
			+") values ( ?,?,?,?,?,?,? )";
		
		Row row = Row.fromShortcut(shortcut);
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			
			// n counts from 1 to 7, one step per placeholder, so adding a column means adding its
			// setter in the same position.
			int n = 1;
			
			stmt.setString(n++, row.id);
			stmt.setString(n++, row.name);
			stmt.setString(n++, row.owner);
			// The boolean goes through the Dbms helper because the column type comes from
			// getBooleanType and so depends on the database.
			conn.getDbms().setBoolean(stmt, n++, row.onWelcome);
			stmt.setString(n++, row.type);
			stmt.setString(n++, row.data);
			stmt.setString(n++, row.dataType);
			
			stmt.executeUpdate();
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}

    }
	
	@Override
	public void delete(Shortcut shortcut)
	{
		// Only the row in this table is deleted. Association rows that refer to this id are not
		// touched here.
		String id = shortcut.getId().getId();
		
		if (log.isDebugEnabled()) log.debug("Deleting Shortcut, ID: "+id);
		
		String SQL = "delete from "+TABLE_NAME+" where "+"id"+"=?";
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			
			int n = 1;
			
			stmt.setString(n++, id);
			
			stmt.executeUpdate();
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}
	
	@Override
	public boolean exists(String id)
	{
		// The query returns a row only when the id matches, so rs.next() alone answers the
		// question.
		String SQL = "select 1 from "+TABLE_NAME+" where "+"id"+"=?";
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			return rs.next();
		}
		catch (SQLException e)
		{
			throw new VgnRuntimeException(e);
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}
	
	/**
	 * The WHERE clause is built from optional parts. The binding code below repeats the same tests
	 * in the same order, so placeholders and values stay in step. Example: with
	 * isUniqueForCurrentUser true and data holding only a non-empty type, the SQL ends in "name=?
	 * and owner=? and type=?", and n takes the values 1, 2 and 3. A null map, a missing key or a
	 * value that StringUtil.isEmpty accepts leaves that condition out.
	 */
	@Override
	public boolean exists(String shortcutName, boolean isUniqueForCurrentUser, Map<String, Object> data)
    {
        StringBuilder sqlBuilder = new StringBuilder("select 1 from ");
        sqlBuilder.append(TABLE_NAME).append(" where ");
        sqlBuilder.append("name").append("=?");
		if (isUniqueForCurrentUser)
        {
            sqlBuilder.append(" and ").append("owner").append("=?");
        }

		if (data != null && data.containsKey(COL_TYPE) && !StringUtil.isEmpty(data.get(COL_TYPE)))
		{
			sqlBuilder.append(" and ").append(COL_TYPE).append("=?");
		}
		
		if (data != null && data.containsKey(COL_DATATYPE) && !StringUtil.isEmpty(data.get(COL_DATATYPE)))
		{
			sqlBuilder.append(" and ").append(COL_DATATYPE).append("=?");
		}

		DbConnection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int n = 0;
        try
        {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(sqlBuilder.toString());
			stmt.setString(++n, shortcutName);
            if (isUniqueForCurrentUser)
            {
                // The owner is compared with getCurrentUser() from the superclass, not with any
                // value passed in.
                stmt.setString(++n, getCurrentUser());
			}

			if (data != null && data.containsKey(COL_TYPE) && !StringUtil.isEmpty(data.get(COL_TYPE)))
			{
				stmt.setString(++n, data.get(COL_TYPE).toString());
			}
			
			if (data != null && data.containsKey(COL_DATATYPE) && !StringUtil.isEmpty(data.get(COL_DATATYPE)))
			{
				stmt.setString(++n, data.get(COL_DATATYPE).toString());
			}

            rs = stmt.executeQuery();
            
            // The loop body returns on the first row, so it behaves like a single if (rs.next()).
            while (rs.next())
            {
                return true;
            }
            return false;
        }
        catch (SQLException e)
        {
            throw new VgnRuntimeException(e);
        }
        finally
        {
            try { rs.close(); } catch (Exception ignore) {}
            try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
        }
    }

	@Override
	public Shortcut find(String id)
	{
		// The outer join keeps a shortcut that has no association rows, and column 8 is then null.
		// Since featureId equals the id, several association rows yield identical tuples, and
		// distinct collapses them to one.
		String SQL = "select distinct"
			+ " "+TABLE_NAME+"."+"id"
			+", "+TABLE_NAME+"."+"name"
			+", "+TABLE_NAME+"."+"owner"
			+", "+TABLE_NAME+"."+"onWelcome"
			+", "+TABLE_NAME+"."+COL_TYPE
			+", "+TABLE_NAME+"."+COL_DATA
			+", "+TABLE_NAME+"."+COL_DATATYPE
			+", "+"vgnProductivityFeatureAssoc"+"."+"featureId"
			+" from "+TABLE_NAME
			+" left outer join "+"vgnProductivityFeatureAssoc"
			+" on "+TABLE_NAME+"."+"id"+"="+"vgnProductivityFeatureAssoc"+"."+"featureId"
			+" where "+TABLE_NAME+"."+"id"+"=?";
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, id);
			ResultSet rs = stmt.executeQuery();
			// A missing id gives null, and only the first row is read.
			if (!rs.next()) return null;
			// The content type set is passed as null because createFromResultSet in this class
			// does not use it.
			return createFromResultSet(rs, null);
		}
		catch (SQLException e)
		{
			throw new VgnRuntimeException(e);
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}
	
	/**
	 * The first two placeholders are matched against owner. The text ends right after the agent
	 * column, so whatever is placed between this and getSelectPostSql must supply the agent
	 * condition. The ")" that starts the post SQL closes the subquery opened here.
	 */
	private static final String SELECT_SQL = "select distinct"
			+ " "+TABLE_NAME+"."+"id"
			+", "+TABLE_NAME+"."+"name"
			+", "+TABLE_NAME+"."+"owner"
			+", "+TABLE_NAME+"."+"onWelcome"
			+", "+TABLE_NAME+"."+COL_TYPE
			+", "+TABLE_NAME+"."+COL_DATA
			+", "+TABLE_NAME+"."+COL_DATATYPE
			+", "+"vgnProductivityFeatureAssoc"+"."+"featureId"
			+" from "+TABLE_NAME
			+" left outer join "+"vgnProductivityFeatureAssoc"
			+" on "+TABLE_NAME+"."+"id"+"="+"vgnProductivityFeatureAssoc"+"."+"featureId"
			+" where "+TABLE_NAME+"."+"owner"+" in (?,?) "
			+" or "+TABLE_NAME+"."+"id"+" in"
			+" ( select "+"vgnProductivityFeatureAssoc"+"."+"featureId"
			+" from "+"vgnProductivityFeatureAssoc"
			+" where "+"vgnProductivityFeatureAssoc"+"."+"featureType"+"='"+ProductivityFeature.FeatureType.SHORTCUT.name()+"'"
			+" and "+"vgnProductivityFeatureAssoc"+"."+"agent";
	
	@Override
	protected String getSelectPreSql()
	{
		return SELECT_SQL;
	}
	
	@Override
	protected String getSelectPostSql()
	{
		return ") order by "+TABLE_NAME+"."+"name";
	}
	
    /**
     * Columns are read by position 1 to 8, so this depends on the column order in find and
     * SELECT_SQL. A separate connection is opened only to reach the Dbms boolean reader, and it is
     * closed again in finally. The owner is passed through the agent qualifier before it is
     * stored.
     */
    @Override
    protected Shortcut createFromResultSet(ResultSet rs
										  ,Set<ContentTypeRef> contentTypeIds
										  ) throws SQLException
    {
    	DbConnection conn = null;
    	try
		{
			conn = DaoUtil.getDbConnection();
			IAgentQualifier qualifier = QualifierFactory.getInstance();
			Row row = new Row();
			row.id = rs.getString(1);
			row.name = rs.getString(2);
			row.owner = qualifier.qualifyUserAgent(rs.getString(3));
			row.onWelcome = conn.getDbms().getBoolean(rs, 4);
			row.type = rs.getString(5);
			row.data = rs.getString(6);
			row.dataType = rs.getString(7);
			
			// A shortcut counts as shared when the outer join found at least one association row.
			row.shared = (rs.getString(8) != null);
			return row.toShortcut();
		}
		finally
		{
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
    }
	
	/**
	 * Holds the flat column values between a ResultSet or Shortcut and the SQL statements.
	 */
	private static class Row
	{
		String id;
		String name;
		String owner;
		
		//Shortcut specific fields
		String type;
		String data;
    	String dataType;
    	
    	boolean shared;
		boolean onWelcome;
		
		private static Row fromShortcut(Shortcut shortcut)
		{
			Row row = new Row();
			row.id = shortcut.getId().getId();
			row.name = shortcut.getName();
			row.owner = shortcut.getOwner();
			// shared is copied here, but insert never writes it.
			row.shared = shortcut.isShared();
			row.onWelcome = shortcut.isOnWelcome();
			
			// The type is stored as ShortcutType.toString() and turned back into a ShortcutType by
			// ShortcutType.get in toShortcut, so the two must round-trip.
			row.type = shortcut.getShortcutType().toString();
			row.data = shortcut.getData();
			row.dataType = shortcut.getDataType();
			return row;
		}
		
		private Shortcut toShortcut()
		{
			Shortcut.ShortcutType shortcutType = Shortcut.ShortcutType.get(type);
			Shortcut shortcut = new Shortcut(shortcutType, id, owner);
			shortcut.setName(name);
			shortcut.setShared(shared);
			shortcut.setOnWelcome(onWelcome);
			shortcut.setData(data);
			shortcut.setDataType(dataType);
			return shortcut;
		}
	}

    /**
     * Builds a SQL string that selects the data column of shortcuts the user owns or that are
     * associated with any of the given agents, together with the parameter values in placeholder
     * order.
     */
    public static class Subquery
    {
        /**
         * With a cap of 200 and padding to multiples of 10, at most 20 distinct IN-list sizes
         * exist (10, 20, ..., 200), which bounds the cached clauses.
         */
        public static final int MAX_AGENT_PARAMETERS = 200;
        /**
         * Agent lists are padded up to a multiple of this size.
         */
        public static final int AGENT_CLAUSE_QUANTUM = 10;
        
        /**
         * Each base query ends in "where " or "and ", so the association clause can be appended
         * directly.
         */
        public static final String QUERY_ALL = 
                "select "+ShortcutDao.COL_DATA+" from "+ShortcutDao.TABLE_NAME+" where ";
        public static final String QUERY_STATICFILE = 
            "select "+ShortcutDao.COL_DATA+" from "+ShortcutDao.TABLE_NAME+" where "
            +ShortcutDao.COL_TYPE + "='"+Shortcut.ShortcutType.STATICFILE.toString() + "'"
            + " and ";

        /**
         * The dataType placeholder comes before the association clause, which is why
         * getContentType puts its value first in the parameter list.
         */
        public static final String QUERY_CONTENTTYPE = 
            "select "+ShortcutDao.COL_DATA+" from "+ShortcutDao.TABLE_NAME+" where "
            +ShortcutDao.COL_TYPE + "='"+Shortcut.ShortcutType.CONTENTITEM.toString() + "'"
            + " and "
            +ShortcutDao.COL_DATATYPE + "=" + "?"
            + " and ";
        
        // (owner=? or id in ( select featureId from vgnProductivityFeatureAssoc where featureType='SHORTCUT' and agent in (?,?,...) ))
        public static final String ASSOCIATIONS_CLAUSE_PREFIX="(owner=? or id in ( select featureId from vgnProductivityFeatureAssoc where featureType='"+ProductivityFeature.FeatureType.SHORTCUT.name()+"'"
        	    + " and "
        	    + "agent"
        	    + " in ";

        /**
         * The first parenthesis closes the subquery and the second closes the group that starts
         * with owner=?.
         */
        public static final String  ASSOCIATIONS_CLAUSE_SUFFIX = "))";
        
        private String sql;
        private List<Object> params;
        
        public String getSql()
        {
            return sql;
        }
        
        protected void setSql(String sql)
        {
            this.sql = sql;
        }
        
        public List<Object> getParams()
        {
            return params;
        }
        
        protected void setParams(List<Object> params)
        {
            this.params = params;
        }

        /**
         * The constructor is private, so instances come only from the static factories below.
         */
        private Subquery(String sql, List<Object> params)
        {
            setSql(sql);
            setParams(params);
        }

        /**
         * The agents set is copied into a new list, so padding does not change the caller's set.
         * Example: 3 agents are padded to 10, the clause gets 10 placeholders, and putting the
         * user first makes 11 parameters, matching owner=? followed by the IN list.
         */
        public static Subquery getAll(String user, Set<String> agents)
        {
            List<Object> params = getQuantizedAgents(new ArrayList<Object>(agents));

            StringBuilder sb = new StringBuilder();
            sb.append(QUERY_ALL);
            sb.append(ASSOCIATIONS_CLAUSE_PREFIX);
            sb.append(getQuantizedClause(params.size()));
            sb.append(ASSOCIATIONS_CLAUSE_SUFFIX);
            String sql = sb.toString();
            
            params.add(0, user);
            return new Subquery(sql, params);
        }
        
        public static Subquery getStaticFile(String user, Set<String> agents)
        {
            List<Object> params = getQuantizedAgents(new ArrayList<Object>(agents));
            
            StringBuilder sb = new StringBuilder();
            sb.append(QUERY_STATICFILE);
            sb.append(ASSOCIATIONS_CLAUSE_PREFIX);
            sb.append(getQuantizedClause(params.size()));
            sb.append(ASSOCIATIONS_CLAUSE_SUFFIX);
            String sql = sb.toString();
            
            params.add(0, user);
            return new Subquery(sql, params);
        }

        public static Subquery getContentType(String user, Set<String> agents, ContentTypeRef ctRef)
        {
            List<Object> params = getQuantizedAgents(new ArrayList<Object>(agents));
            
            StringBuilder sb = new StringBuilder();
            sb.append(QUERY_CONTENTTYPE);
            sb.append(ASSOCIATIONS_CLAUSE_PREFIX);
            sb.append(getQuantizedClause(params.size()));
            sb.append(ASSOCIATIONS_CLAUSE_SUFFIX);
            String sql = sb.toString();
            
            params.add(0, user);
            // The user goes in at index 0 first and the display name after it, so the final order
            // is display name, user, then agents. This matches dataType=?, owner=? and the IN
            // list. dataType is compared against the content type's display name.
            params.add(0, getContentTypeNoException(ctRef).getData().getDisplayName());
            
            return new Subquery(sql, params);
        }
		
        /**
         * Pads the given agent list with empty strings up to the next multiple
         * of AGENT_CLAUSE_QUANTUM.
         *
         * @param agents the agents; modified in place
         * @return the padded list
         */
        public static List<Object> getQuantizedAgents(List<Object> agents)
        {
            // Enforce parameter count limit
            if (agents.size() > MAX_AGENT_PARAMETERS)
            {
                // A list longer than MAX_AGENT_PARAMETERS is rejected before any padding, with an
                // INVALID_PARAMETER error.
                MsgObject msg = ClientCommonMsg.getMsgObject("117", agents);
                throw ASRuntimeException.getOne(
                    ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg);
            }

            // quantize the number of agents (that is, limit the number of permutations of the IN clause)
            int remainder = agents.size() % AGENT_CLAUSE_QUANTUM;
            // Example: 13 agents leave remainder 3, so 7 entries are added, giving 20. A non-zero
            // exact multiple gets none; an empty list is padded to one full quantum.
            if (remainder != 0 || agents.isEmpty()) remainder = AGENT_CLAUSE_QUANTUM - remainder;
            for (int i = 0; i < remainder; i++)
            {
                // The padding entries are empty strings that fill the extra placeholders in the IN
                // list.
                agents.add(new String());
            }
            return agents;
        }
        
        /**
         * A static cache of placeholder lists keyed by their size. It is a ConcurrentHashMap
         * because every thread shares it.
         */
        private static Map<Integer, String> quantizedClauseMap = new ConcurrentHashMap<Integer, String>(20); 
                    
        /**
         * Any size that is not a multiple of AGENT_CLAUSE_QUANTUM is rejected. For example, 20
         * builds "(?,?,...,?)" with twenty marks, and the trailing comma is removed. A size of 0
         * passes the check and gives "()", because the comma removal is skipped. Two threads that
         * miss the cache at once both build the same string and store it.
         */
        public static String getQuantizedClause(int quantum)
        {
            if ((quantum % AGENT_CLAUSE_QUANTUM) != 0) 
            {
                MsgObject msg = ClientCommonMsg.getMsgObject("117", quantum);
                throw ASRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg);
            }
            
            if (!quantizedClauseMap.containsKey(quantum))
            {
                StringBuilder sb = new StringBuilder();
                sb.append("(");
                for (int i = 0; i < quantum; i++)
                {
                    sb.append("?").append(",");
                }
                
                if (quantum != 0) sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                quantizedClauseMap.put(quantum, sb.toString());
            }
                
            return quantizedClauseMap.get(quantum);
        }

        /**
         * A checked ASException is turned into an unchecked INVALID_PARAMETER error, so
         * getContentType needs no throws clause. The cast assumes the reference resolves to a
         * ContentType.
         */
        private static ContentType getContentTypeNoException(ContentTypeRef ctRef)
        {
            try
            {
                return (ContentType) ManagedObject.findById(ctRef);
            }
            catch (ASException ex)
            {
                MsgObject msg = ClientCommonMsg.getMsgObject("117", ctRef);
                throw ASRuntimeException.getOne(
                    ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg, ex);
            }
        }
    }
    
	/**
	 * Returns the ids of shortcuts whose owner equals either the user or the unqualified username.
	 * It does not include shortcuts that are only associated with the user, and it returns an
	 * empty list when there are none.
	 */
	@Override
	public List<VCMGUID> findIdsByUser(String user, String unqualifiedUsername)
	{
		String SQL="select "+TABLE_NAME+"."+"id"
					+" from "+TABLE_NAME
					+" where "
					+TABLE_NAME+"."+"owner"+" in (?,?) ";
		
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL);
			stmt.setString(1, user);
			stmt.setString(2, unqualifiedUsername);
			rs = stmt.executeQuery();
			List<VCMGUID> ids = new ArrayList<VCMGUID>();
			while (rs.next())
			{
				ids.add(new VCMGUID(rs.getString(1)));
			}
			return ids;
		}
		catch (SQLException e)
		{
			throw new VgnRuntimeException(e);
		}
		finally
		{
			try { rs.close(); } catch (Exception ignore) {}
			try { stmt.close(); } catch (Exception ignore) {}
			try { conn.closeConnection(); } catch (Exception ignore) {}
		}
	}
}
