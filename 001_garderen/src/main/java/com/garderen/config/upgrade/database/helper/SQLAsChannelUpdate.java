/*
 * SQL text kept as constants for an upgrade step that links channels to their sites and finds
 * channel snapshots; the class has no state or methods, and callers prepare these strings and bind
 * any ? parameters themselves.
 */
package com.garderen.config.upgrade.database.helper;

public class SQLAsChannelUpdate {   
	
	//----------------------------------------Channels
	//--------------------Top Channels
    public static final String chSelTopChannelsSiteAssoc = 
        "SELECT id, homeChannelId, unassignedContentChannelId, " +
        "archivedContentChannelId, applicationAssetsChannelId " +
        "FROM vgnAsSite";    
    
    /**
     * Returns every channel with its parent id, letting the caller walk each chain up to a top
     * channel.
     */
    public static final String chSelChannelsParentChannelAssoc = 
        "SELECT id, parentChannelId " +
        "FROM vgnAsChannel";
    
    /**
     * Binds the site id first, then the channel id.
     */
    public static final String chUpdChannelSiteAssoc = 
        "UPDATE vgnAsChannel " +
        "SET siteId = ? " +
        "WHERE id = ?";
        
    //--------------------Snapshots   
    public static final String chGetWorkingDir =
        "SELECT runValue FROM vgnConfigVar WHERE nodePath = ? AND name = ?";

    /**
     * Binds the object type code first, then the object name.
     */
    public static final String chFindTypeRecordSourceId =
        "SELECT obj.id FROM vgnCMSObject obj, vgnObjectType objType " +
        "WHERE objType.typeCode = ? AND obj.typeField = objType.type AND obj.name = ?";
    
    /**
     * Takes no parameters and covers every channel that has a matching map row.
     */
    public static final String chFindNotDeployedSnapShots = 
        "SELECT ss.snapshot FROM vgnObjectSnapshotSet ss, vgnAsChannel ch, vgnAsMoMap momap " +
        "WHERE ch.id = momap.keyString1 AND ss.obj = momap.recordId";
    
    /**
     * Binds one value, compared with keyString1 of the map rows.
     */
    public static final String chFindDeployedSnapShots = 
        "SELECT refmap.referrerId FROM vgnReferenceMap refmap, vgnAsMoMap momap " +
        "WHERE momap.keyString1 = ? AND refmap.referentId = momap.recordId";
    
}
