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
import com.garderen.as.server.persist.ObjectTypePersistor;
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

/**
 * DAO for the vgnShortcut table. Sharing is not a column here: a shortcut counts as shared when
 * vgnProductivityFeatureAssoc holds a row whose featureId equals the shortcut id.
 */
public class ShortcutDao extends ProductivityFeatureDao<Shortcut>
{
  private static final long serialVersionUID = 6966457698422859944L;

  private static final ContextLogger log = LoggingManager.getContextLogger(ShortcutDao.class);

  public static final String TABLE_NAME = "vgnShortcut";
  public static final String COL_TYPE = "type";
  public static final String COL_DATA = "data";
  public static final String COL_DATATYPE = "dataType";
  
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
  
  public static void install(EnvironBase env)
    throws SQLException
  {
    // id is a fixed 40-character column; data holds at most 255 characters; onWelcome and dataType
    // are the only nullable columns.
    String SQL = "create table "+TABLE_NAME+" ("+
      "id" + " "+env.getDbms().getCharType(40)+" "+ "not null" +", "+
      "name" + " "+env.getDbms().getStringType(80)+" "+ "not null" +", "+
      "owner" + " "+env.getDbms().getStringType(80)+" "+ "not null" +", "+
      "onWelcome"  + " "+ env.getDbms().getBooleanType() + " "+ env.getDbms().nullable()+", "+
      COL_TYPE + " "+env.getDbms().getStringType(40)+" "+ "not null" +", "+
      COL_DATA + " "+env.getDbms().getStringType(255)+" "+ "not null" +", "+
      COL_DATATYPE + " "+env.getDbms().getStringType(80)+" "+ env.getDbms().nullable()+")";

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
	    // Close errors are swallowed so they never replace the exception already thrown from the
	    // try block.
	    try 
	    {
  	    stmt.close();
	    } 
	    catch (Exception ignore) { }  
	  }
  }
  
  /**
   * Unlike install, an SQLException is printed rather than rethrown, so a failed drop does not
   * stop the caller.
   */
  public static void uninstall(EnvironBase env)
  {
    String SQL = "drop table " + TABLE_NAME;
    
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
      try 
      {
        stmt.close();
      } 
      catch (Exception ignore) { }  
    }
  }
  
  @Override
  public void insert(Shortcut shortcut)
  {
    // Column order here must match the parameter order below. Row.shared is not stored; find and
    // the owner query derive it from the association table.
    String SQL = "insert into " +TABLE_NAME+
      " (" +
      "id"+", " +
      "name"+", "+
      "owner"+", " +
      "onWelcome"+", "+
      COL_TYPE+", "+
      COL_DATA+", "+
      COL_DATATYPE+
      ") values ( ?,?,?,?,?,?,? )";
    
    Row row = Row.fromShortcut(shortcut);    
      
    DbConnection conn = null;
    PreparedStatement stmt = null;
    try 
    {
      conn = DaoUtil.getDbConnection();
  	  stmt = conn.getConnection().prepareStatement(SQL);
  	  
  	  // n walks the seven placeholders in the column order of the insert list.
  	  int n = 1;
  	  stmt.setString(n++, row.id);
  	  stmt.setString(n++, row.name);
  	  stmt.setString(n++, row.owner);
      stmt.setBoolean(n++, row.onWelcome);
  	  stmt.setString(n++, row.type);
  	  stmt.setString(n++, row.data);
  	  stmt.setString(n++, row.dataType);
   
  	  stmt.executeUpdate();  	       	    	 
    } 
    catch (Exception e) 
    {
	    // Every failure, checked or not, leaves as an unchecked VgnRuntimeException.
	    throw new VgnRuntimeException(e);  
    } 
    finally 
    {
	    try 
	    {
	      stmt.close();
	    } 
	    catch (Exception ignore) {}  
	    
	    try 
	    {
  	    conn.closeConnection();
	    }
	    catch (Exception ignore) {}
    }
  }
  
  @Override
  public void delete(Shortcut shortcut)   
  {
    // Removes only the vgnShortcut row; no statement here touches vgnProductivityFeatureAssoc.
    String id = shortcut.getId().getId();
    
    if (log.isDebugEnabled()) 
    {
      log.debug("Deleting Shortcut, ID: " + id);
    }
    
    String SQL = "delete from "+ TABLE_NAME +" where " + 
      "id" + "=?"; 
    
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
      try 
      {
        stmt.close();
      }
      catch (Exception ignore) { }
            
      try 
      {
        conn.closeConnection();
      }
      catch (Exception ignore) { }
    } 
  }
  
  @Override
  public boolean exists(String id)
  {
    // True when at least one row has this id; no columns are read.
    String SQL = "select 1 from "+TABLE_NAME+" where "+
    "id"+
    "=?";
    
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
      try 
      {
        stmt.close();
      }
      catch (Exception ignore) { }
      
      try 
      {
        conn.closeConnection();
      }
      catch (Exception ignore) { }
    }
  }
  
  @Override
  public Shortcut find(String id)  
  {
    // The left outer join keeps unshared shortcuts, giving them a null featureId. The distinct
    // collapses the repeats produced when several association rows exist for one shortcut, since
    // featureId always equals id on a match.
    String SQL = "select distinct " + TABLE_NAME +"." + "id" + ", " +
      TABLE_NAME +"."+ "name" +", " +
      TABLE_NAME +"."+ "owner" +", " +
      TABLE_NAME +"."+ "onWelcome" +", "+
      TABLE_NAME +"."+ COL_TYPE +", " +
      TABLE_NAME +"."+ COL_DATA +", " +      
      TABLE_NAME +"."+ COL_DATATYPE +", " +
      "vgnProductivityFeatureAssoc" +"."+ "featureId" +
      " from " +
      TABLE_NAME + 
      " left outer join " + "vgnProductivityFeatureAssoc" +
      " on "+TABLE_NAME +"."+ "id" +"="+ "vgnProductivityFeatureAssoc" +"."+ "featureId" +
      " where "+TABLE_NAME +"."+ "id" + "=?";
    
    DbConnection conn = null;
    PreparedStatement stmt = null;
    
    try 
    {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);
      stmt.setString(1, id);
      
      ResultSet rs = stmt.executeQuery();
      
      // Only the first row is used; an unknown id gives null rather than an exception.
      if (rs.next()) 
      {
        // createFromResultSet does not read the content type set, so null is passed.
        return createFromResultSet(rs, null);
      }
      else 
      {
        return null; 
      }
    }
    catch (SQLException e) 
    {
      throw new VgnRuntimeException(e);    
    }
    finally
    {
      try 
      {
        stmt.close();
      }
      catch (Exception ignore) { }
      
      try 
      {
        conn.closeConnection();
      }
      catch (Exception ignore) { }
    }
  }
  
  /**
   * Selects shortcuts owned by the first parameter or listed in the association table as SHORTCUT
   * features. The text deliberately stops after the agent column, inside the "in ( select"
   * subquery: whatever is appended must complete the agent condition, and getSelectPostSql closes
   * the parenthesis. Column order must stay aligned with createFromResultSet.
   */
  private static final String SELECT_SQL =     
    "select distinct " + TABLE_NAME +"." + "id" + ", " +
    TABLE_NAME +"."+ "name" +", " +
    TABLE_NAME +"."+ "owner" +", "+
    TABLE_NAME +"."+ "onWelcome" +", "+
    TABLE_NAME +"."+ COL_TYPE +", "+
    TABLE_NAME +"."+ COL_DATA +", "+ 
    TABLE_NAME +"."+ COL_DATATYPE +", "+
    "vgnProductivityFeatureAssoc" +"."+ "featureId" +
    " from " +
    TABLE_NAME + 
    " left outer join " + "vgnProductivityFeatureAssoc" +
    " on "+TABLE_NAME +"."+ "id" +"="+ "vgnProductivityFeatureAssoc" +"."+ "featureId" +
    " where "+TABLE_NAME+"."+ "owner" +"=? " +
    "or " +TABLE_NAME+"."+"id"+" in ( select "+"vgnProductivityFeatureAssoc" +"."+ "featureId" +
    " from "+"vgnProductivityFeatureAssoc"+
    " where "+"vgnProductivityFeatureAssoc"+"."+"featureType"+"='"+ProductivityFeature.FeatureType.SHORTCUT.name()+"' " +
    "and " +"vgnProductivityFeatureAssoc"+"."+"agent";
  
	@Override
  protected String getSelectPreSql()
  {
    return SELECT_SQL;
  }
  
  @Override
  protected String getSelectPostSql()
  {
    // The leading ")" closes the "in ( select" opened in SELECT_SQL; results are sorted by name.
    return ") order by "+TABLE_NAME+"." + "name";
  }

  @Override
  protected Shortcut createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds)
    throws SQLException
  {
    // Positions 1 to 8 follow the select lists of find and SELECT_SQL; reordering either breaks
    // this mapping.
    Row row = new Row();
    row.id = rs.getString(1);
    row.name = rs.getString(2);
    row.owner = rs.getString(3);
    row.onWelcome = rs.getBoolean(4);
    row.type = rs.getString(5);
    row.data = rs.getString(6);    
    row.dataType = rs.getString(7);
    // Column 8 is the joined featureId, non-null only when an association row matched.
    row.shared = rs.getString(8) != null;
    
    return row.toShortcut();
  }

  /**
   * Flat holder between a Shortcut and its table columns.
   */
  private static class Row
  {
 	  String id;
		String name;
		String owner;
				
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
		  row.shared = shortcut.isShared();
      row.onWelcome = shortcut.isOnWelcome();
		  
      row.type = shortcut.getShortcutType().toString();
		  row.data = shortcut.getData();
		  row.dataType = shortcut.getDataType();
		  
		  return row;
		}
		
		private Shortcut toShortcut()
		{
		  // The type text written by fromShortcut via toString is read back here through
		  // ShortcutType.get, so both must use the same form.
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
   * Static class for holding part of a query for finding Shortcuts.
   * It returns a prepared SQL query with parameter place holders.
   * The parameters are in a list with the same order as the place holders in the query. 
   */
  public static class Subquery 
  {
    /**
     * Maximum number of agents that can be placed in the query clause.
     */
    public static final int MAX_AGENT_PARAMETERS = 200;
    
    /**
     * Constant for quantizing the number of agents.
     * The number of agent parameters placed in the query will be a multiple of this number. 
     */
    public static final int AGENT_CLAUSE_QUANTUM = 10;
    
    /**
     * Inclusive part of query for selecting only the data column,
     * plus the rest of the where clause if all shortcuts for a predetermined set of agents are wanted.
     */
    public static final String QUERY_ALL = "select "+ COL_DATA +" from " + TABLE_NAME +" where ";
    
    /**
     * Inclusive part of query for selecting only the data column,
     * plus the rest of the where clause if all static file (document) shortcuts are wanted.
     */
    public static final String QUERY_STATICFILE = "select "+ COL_DATA +" from " + TABLE_NAME +" where "+ COL_TYPE +"='"+Shortcut.ShortcutType.STATICFILE.toString()+"' and ";
    
    /**
     * Inclusive part of query for selecting only the data column,
     * plus the rest of the where clause if all Content Item shortcuts are wanted that have a specified type.
     */
    public static final String QUERY_CONTENTTYPE = "select "+ COL_DATA +" from " + TABLE_NAME +" where "+ COL_TYPE +"='"+Shortcut.ShortcutType.CONTENTITEM.toString()+"' and "+ COL_DATATYPE +"=? and ";
    
    /**
     * Inclusive part of query for the part of the where clause for the agents list clause.
     * This should always be appended to QUERY_ALL, QUERY_STATICFILE, or QUERY_CONTENTTYPE
     */
    public static final String ASSOCIATIONS_CLAUSE_PREFIX = 
      "("+"owner"+"=? " +
      "or " +"id"+" in ( select "+"featureId" +
      " from "+"vgnProductivityFeatureAssoc"+
      " where "+"featureType"+"='"+ProductivityFeature.FeatureType.SHORTCUT.name()+"' " +
      "and " +"agent"+" in ";
    
    /**
     * Exclusive part of query for the part of the where clause for the agents list clause.
     * This should always be appended to the list of agents specified or to a generated string of question marks
     */    
    public static final String ASSOCIATIONS_CLAUSE_SUFFIX = "))";
    
    /**
     * Placeholders in sql and entries in params are in the same order.
     */
    private String sql;
    private List<Object> params;
        
    /**
     * Get the prepared SQL from this query.
     * @return the prepared SQL string.
     */
    public String getSql()
    {
      return sql;
    }
    
    protected void setSql(String sql)
    {
      this.sql = sql;
    }
    
    /**
     * Get the prepared statement parameters from this query
     * @return the parameters to a prepared statement built from the prepared SQL here.
     */
    public List<Object> getParams()
    {
      return params;
    }
    
    protected void setParams(List<Object> params)
    {
      this.params = params;
    }
    
    private Subquery(String sql, List<Object> params)
    {
      setSql(sql);
      setParams(params);
    }
    
    /**
     * Build subquery for getting all shortcuts in any of the provided agents (including private and public Shortcuts).
     * @param user The current (logged in) user.
     * @param agents The list of Dispatcher productivity agents.
     * @return The Subquery object representing the query.
     */
    public static Subquery getAll(String user, Set<String> agents)
    {
      // The set is copied into a new list, so padding never changes the caller's set; agent order
      // follows the set's iteration order.
      List<Object> params = getQuantizedAgents(new ArrayList<Object>(agents));

      StringBuilder sb = new StringBuilder();
      sb.append(QUERY_ALL);
      sb.append(ASSOCIATIONS_CLAUSE_PREFIX);
      // The placeholder count equals the padded agent count, before user is added.
      sb.append(getQuantizedClause(params.size()));
      sb.append(ASSOCIATIONS_CLAUSE_SUFFIX);
      String sql = sb.toString();
      
      // user goes in front because owner=? precedes the agent list. Example: 3 agents are padded
      // to 10, giving 11 params for the 11 placeholders.
      params.add(0, user);

      return new Subquery(sql, params);
    }
    
    /**
     * Build subquery for getting all {@link Shortcut.ShortcutType#STATICFILE} shortcuts in any of the provided agents (including private and public shortcuts).
     * @param user The current (logged in) user.
     * @param agents The list of Dispatcher productivity agents.
     * @return The Subquery object representing the query.
     */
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
    
    /**
     * Build subquery for getting all {@link Shortcut.ShortcutType#CONTENTITEM} shortcuts 
     * for a specified {@link ContentType} in any of the provided agents (including private and public Shortcuts).
     * @param user The current (logged in) user.
     * @param agents The list of Dispatcher productivity agents.
     * @param ctRef The unique reference to the {@link ContentType} for which Shortcuts should be searched.
     * @return The Subquery object representing the query.
     */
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
      // Inserted at index 0 after user, so it comes first, matching dataType=? in
      // QUERY_CONTENTTYPE, which precedes owner=?. An unknown content type raises an
      // ASRuntimeException.
      params.add(0, getContentTypeNoException(ctRef).getData().getDisplayName());
      
      return new Subquery(sql, params);
    }
    
    /**
     * Get list of agents stretched to a multiple of {@link #AGENT_CLAUSE_QUANTUM}
     * by adding empty entries for short lists.
     * This is done to minimize the number of prepared statement templates.
     * Note: The given list is padded in place with a new string for each added entry.
     * @param agents List of agents.
     * @return Stretched list.
     */
    public static List<Object> getQuantizedAgents(List<Object> agents)
    {
      // Checked before padding; 200 is a multiple of 10, so a padded list never exceeds 200.
      if(agents.size() > MAX_AGENT_PARAMETERS)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("117", agents);
        throw ASRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg);
      }
      
      // Example: 23 agents leave remainder 3, so 7 entries are added for 30. An empty list is
      // padded to 10; a non-empty exact multiple gets no padding.
      int remainder = agents.size()%AGENT_CLAUSE_QUANTUM;
      if(remainder != 0 || agents.isEmpty())
        remainder = AGENT_CLAUSE_QUANTUM - remainder;
      for(int i = 0; i < remainder; i++)
        agents.add(new String());
      
      return agents;
    }
    
    /**
     * Keyed by placeholder count. Through the builders above, the keys are multiples of 10 from 10
     * to 200.
     */
    private static Map<Integer, String> quantizedClauseMap = new ConcurrentHashMap<Integer, String>(20);
    
    /**
     * This method returns a prepared statement clause of (?,?,...) to be placed in the query.
     * The list will be always be a multiple of {@link #AGENT_CLAUSE_QUANTUM}.
     * The method will throw a runtime exception if something is inconsistent.
     * @param quantum Value for quantization. 
     * @return String to be placed in the prepared statement template in the query.
     */
    public static String getQuantizedClause(int quantum)
    {
      // Rejects counts that are not multiples of 10, so every generated statement uses one of a
      // few fixed shapes.
      if(quantum%AGENT_CLAUSE_QUANTUM != 0)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("117", quantum);
        throw ASRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg);
      }
      
      if(!quantizedClauseMap.containsKey(quantum))
      { 
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        // Example: 10 gives "(" followed by ten "?," and then, after the trailing comma is
        // dropped, ")".
        for(int i = 0; i < quantum; i++)
          sb.append("?").append(",");
        if(quantum != 0) // drop the trailing comma; nothing to drop when quantum is zero
          sb.deleteCharAt(sb.length()-1);
  
        sb.append(")");
        
        quantizedClauseMap.put(quantum, sb.toString());
      }
      return quantizedClauseMap.get(quantum);
    }


    /**
     * Looks up a {@link ContentType}, rethrowing lookup failures as runtime exceptions.
     * @param ctRef Unique reference to a {@link ContentType}.
     * @return The content type object.
     */
    private static ContentType getContentTypeNoException(ContentTypeRef ctRef)
    {
      try
      {
        // An ASException from the lookup is rethrown as an ASRuntimeException with the original as
        // its cause.
        return ((ContentType) ObjectTypePersistor.findById(ctRef));
      }
      catch(ASException e)
      {
        MsgObject msg = ClientCommonMsg.getMsgObject("117", ctRef);
        throw ASRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, ProductivityFeature.class, msg, e);
      }
    }
    
  }
  
  @Override
  public List<VCMGUID> findIdsByUser(String user)
  {
    // Returns ids of shortcuts this user owns only; shortcuts shared to the user through agents
    // are not included.
    String SQL = "select "+TABLE_NAME +"." + "id" +
      " from " +
      TABLE_NAME +
      " where "+TABLE_NAME +"."+ "owner" + "=?";
    
    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    
    try 
    {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);
      stmt.setString(1, user);
      
      rs = stmt.executeQuery();
      
      List<VCMGUID> ids = new ArrayList<VCMGUID>();
      
      while(rs.next())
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
      try 
      {
        rs.close();
      }
      catch (Exception ignore) { }

      try 
      {
        stmt.close();
      }
      catch (Exception ignore) { }
      
      try 
      {
        conn.closeConnection();
      }
      catch (Exception ignore) { }
    }
  }
}
