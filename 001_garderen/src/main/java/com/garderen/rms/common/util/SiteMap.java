package com.garderen.rms.common.util;

import com.garderen.rms.common.sql.bundle.SQLResourceBundle;
import com.garderen.rms.common.sql.db.DBType;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Class for retrieving the mapping between all site IDs, guids and virtual hosts. The SQL query
 * named "load" for this class is used to retrieve the data.
 */
public class SiteMap
{
	private HashMap m_mapByVh = new HashMap();
	private HashMap m_mapByGuid = new HashMap();
	private HashMap m_mapById = new HashMap();
	private HashSet m_idSet = new HashSet();

	public static final int ALL_SITE_ID = -1;
	/**
	 * Key in m_mapById whose set gathers the guids of every site. The constructor does not put it
	 * into m_idSet.
	 */
	private final Integer m_allSiteId = new Integer(ALL_SITE_ID);
	
	/**
	 * Default constructor. Can't create a SiteMap without calling getInstance method which connects to the database
	 */
	private SiteMap()
	{
		// Seeded here so add can append every guid to the all-sites set without checking that the
		// set exists.
		m_mapById.put(m_allSiteId, new HashSet());
	}

	/**
	 * Static method which creates a SiteMap.
	 * @param conn  A valid JDBC connection object
	 * @return A populated SiteMap object
	 * @throws MissingResourceException Thrown if the SQL query for retrieving the SiteMap cannot be found
	 * @throws SQLException Thrown if there is an error executing the SQL query to retrieve the site map
	 */
	public static SiteMap getInstance( Connection conn ) throws MissingResourceException, SQLException
	{
		Statement stmt  = null;
		SiteMap map = new SiteMap();

		try
		{
			// The SQL text depends on the database type and is looked up under this class name and
			// the key "load".
			DBType dbType = SimpleDBTypeMapper.getDBType(conn);

			String sql = SQLResourceBundle.getSQL(dbType, SiteMap.class.getName(), "load");

			stmt = conn.createStatement();

			// The result set is not closed here; under JDBC, closing the statement in finally
			// closes it as well.
			ResultSet rs = stmt.executeQuery(sql);

			while (rs.next())
			{
				// getInt returns 0 for a NULL SITEID. SITEDESC is passed to add as the virtual
				// host.
				int siteId = rs.getInt("SITEID");
				String siteGuid = rs.getString("SITEGUID");
				String siteDesc = rs.getString("SITEDESC");

				map.add( siteId, siteGuid, siteDesc );
			}

			return map;
		}
		finally
		{
			// Close failures are ignored so they cannot replace the returned map or an exception
			// from the query.
			if ( stmt!=null )
				try { stmt.close(); } catch( Exception ex ) {}
		}
	}

	/**
	 * Add entry to map. If virtualHost is null it is not added to the map.
	 * @param id RMS Site ID
	 * @param guid Vignette GUID
	 * @param virtualHost The virtual host the above guid belongs to
	 */
	private void add( int id, String guid, String virtualHost )
	{
		Integer rmsID = new Integer( id );

		// Every id is recorded, even without a guid, so such a site is known but has no guids.
		m_idSet.add( rmsID );

		// Later rows with the same virtual host or guid replace earlier ones; the last row read
		// wins.
		if ( virtualHost!=null )
			m_mapByVh.put( virtualHost, rmsID );

		if ( guid!=null )
		{
			m_mapByGuid.put( guid, rmsID );

			HashSet hs;

			if ( m_mapById.containsKey( rmsID ) )
			{
				hs = (HashSet)m_mapById.get( rmsID );
			}
			else
			{
				hs = new HashSet();
				m_mapById.put( rmsID, hs );
			}

			// Each guid is kept both in its own site's set and in the all-sites set.
			hs.add( guid );

			// add the guid to the list of all the guids
			hs = (HashSet)m_mapById.get( m_allSiteId );
			hs.add(guid);
		}
	}

	/**
	 * Returns all RMS site IDs known by the site map
	 * @return An ArrayList of known RMS IDs
	 */
	public ArrayList getIdList()
	{
		// Returns a fresh list, so callers cannot change the map. The order follows the HashSet
		// and is unspecified.
		ArrayList al = new ArrayList();
		Iterator iter = m_idSet.iterator();

		while ( iter.hasNext() )
			al.add( iter.next() );

		return al;
	}

	/**
	 * Returns the guids for the given site <code>Integer</code> Please note if siteId is SiteMap.ALL_SITE_ID all
	 * guid strings are returned in the array.
	 * @param siteId An RMS Site ID
	 * @return An ArrayList of guids
	 * @throws VgnException
	 */
	public ArrayList getGuidsFromSiteId( int siteId ) throws VgnException
	{
		// Unknown ids throw; a known id with no guids gets the empty list below.
		if (siteId != ALL_SITE_ID && !m_idSet.contains(new Integer(siteId)))
			throw new VgnException( RMSUtilMsg.getMsgObject(RMSUtilMsg.SITEMAP_UNKNOWN_SITE_ID, new Integer(siteId) ) );

		Object ret = m_mapById.get(  new Integer( siteId ) );

		if ( ret==null )
			return new ArrayList();

		HashSet hs = (HashSet)ret;
		ArrayList al = new ArrayList();

		Iterator iter = hs.iterator();

		while ( iter.hasNext() )
			al.add( iter.next() );

		return al;
	}

	/**
	 * Returns the RMS site ID associated with this guid
	 * @param guid A site guid
	 * @return An RMS site ID
	 * @throws VgnException
	 */
	public int getIdFromGuid( String guid ) throws VgnException
	{
		// Only non-null guids are ever stored, so a null guid finds nothing and throws.
		Object ret = m_mapByGuid.get( guid );

		if ( ret==null )
			throw new VgnException( RMSUtilMsg.getMsgObject(RMSUtilMsg.SITEMAP_UNKNOWN_SITE_GUID, guid ) );

		return ( (Integer)ret ).intValue();
	}

	/**
	 * Returns the RMS site ID associated with this virtual host
	 * @param virtualHost A string representation of the virtual host
	 * @return An RMS site ID
	 * @throws VgnException
	 */
	public int getIdFromVirtualHost( String virtualHost ) throws VgnException
	{
		// As with guids, a null or unknown virtual host throws.
		Object ret = m_mapByVh.get( virtualHost );

		if ( ret==null )
			throw new VgnException( RMSUtilMsg.getMsgObject(RMSUtilMsg.SITEMAP_UNKNOWN_VIRTUAL_HOST, virtualHost) );

		return ( (Integer)ret ).intValue();
	}
}

// SiteMap
