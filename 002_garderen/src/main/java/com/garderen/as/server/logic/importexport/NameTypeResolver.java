/*
 * Turns an import type code and an object name into the matching repository object or reference,
 * using site, channel, object type, project, static file and CMS project-path lookups. resolve and
 * resolveManagedObject check the name, switch on the type code and call one private resolver per
 * type. Each resolver first checks its own HashMap in cache_, creating it on first use, and stores
 * only successful lookups, so a name that is not found is queried again on every call. Static
 * helpers map type names to codes and classify codes or object references. resetCache clears only
 * the name caches, not the lazily fetched CMS handle or record source id.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ChannelBaseData;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ImportExportConst;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRWfProgramTaskDefinition;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.ProjectItem;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class is used by the Import engine to resolve a name and type to an
 * ObjectId.
 * 
 * Resolved objects are cached per type in hash maps; resetCache() empties the
 * cache.
 */
public class NameTypeResolver
{
	// default location for workflow definitions
	private static final String PROJ_WORKFLOW = "/System/vgnworkflow/definitions";

	// default location for workflow program tasks
	private static final String PROJ_PROGRAMTASK = "/System/vgnworkflow/programs";

	// record source name to query for Program Task objects (definitions)
	private static final String VCM_RECORD_SOURCE_NAME = "WfPWSProgImpl";

	/**
	 * Table with HashMaps used to store Objects indexed by name. The array is indexed by type.
	 */
	private HashMap[] cache_ = null;

	/**
	 * CMS handle fetched from configuration the first time isProgramTask, resolveWorkflow or
	 * resolveProgramTask needs it; resetCache does not clear it.
	 */
	private CMS cms_ = null;

	/**
	 * Id of the record source that holds program task definitions; it is looked up by name once
	 * and reused by every later isProgramTask call.
	 */
	private ObjectId progTaskRsId_ = null;

	/**
	 * Create a NameTypeResolver object.
	 */
	public NameTypeResolver()
	{
		resetCache();
	}

	/**
	 * reset the cache.
	 */
	public void resetCache()
	{
		// Fourteen slots, one for each type code 0 to 13. Each slot stays null until its resolver
		// first runs, and replacing the array drops every cached entry at once.
		cache_ = new HashMap[14];
		return;
	}

	/**
	 * getTypeInt
	 * 
	 * @param typeName
	 *            java.lang.String
	 * @return int, -1 if the name is empty or not recognized
	 */
	public static int getTypeInt(String typeName)
	{
		// Null or empty names return -1 before the table is searched.
		if ((typeName == null) || (typeName.length() == 0))
		{
			return -1;
		}

		// Linear, case-sensitive search of the fourteen names, so the result is the position of
		// the first exact match; that code is also the index into cache_.
		for (int i = 0; i < 14; i++)
		{
			if (typeName.equals(ImportExportConst.TYPE_NAME[i])) { return i; }
		}
		return -1;
	}

	/**
	 * checkings for configuration node
	 * 
	 * @param type
	 *            int
	 * @return boolean
	 */
	public static boolean isConfigNode(int type)
	{
		return (type == 0);
	}

	/**
	 * checkings for preferences
	 * 
	 * @param type
	 *            int
	 * @return boolean
	 */
	public static boolean isPreferences(int type)
	{
		return (type == 1);
	}

	/**
	 * Checks whether the type is a VCM object type.
	 * 
	 * @param type
	 *            int
	 * @return boolean
	 */
	public static boolean isVCMObject(int type)
	{
		// True for codes 3 through 11 and for 13; codes 0, 1, 2 and 12, and any code outside 0 to
		// 13, give false.
		return (type == 8 || type == 9 || type == 7 || type == 11 || type == 4 || type == 13 || type == 10
				|| type == 6 || type == 5 || type == 3);
	}

	/**
	 * isProject
	 * 
	 * @param id
	 *            com.garderen.as.client.common.ref.VCMObjectRef
	 * @return boolean
	 */
	public static boolean isProject(VCMObjectRef id)
	{
		// A null reference gives false; otherwise the object id's type code is compared with a
		// fixed code, and the two checks below work the same way.
		return (id == null ? false : "PROJ".equals(id.getObjectId().getTypeCode()));
	}

	/**
	 * isWorkflowDefinition
	 * 
	 * @param id
	 *            com.garderen.as.client.common.ref.VCMObjectRef
	 * @return boolean
	 */
	public static boolean isWorkflowDefinition(VCMObjectRef id)
	{
		return (id == null ? false : "WFDF".equals(id.getObjectId().getTypeCode()));
	}

	/**
	 * isTaxonomy
	 * 
	 * @param id
	 *            com.garderen.as.client.common.ref.VCMObjectRef
	 * @return boolean
	 */
	public static boolean isTaxonomy(VCMObjectRef id)
	{
		return (id == null ? false : "TAXO".equals(id.getObjectId().getTypeCode()));
	}

	/**
	 * isProgramTask
	 * 
	 * @param id
	 *            com.garderen.as.client.common.ref.VCMObjectRef
	 * @return boolean
	 * @throws com.garderen.as.client.exception.ApplicationException
	 */
	public boolean isProgramTask(VCMObjectRef id) throws ApplicationException
	{
		try
		{
			// The CMS handle and the record source id are fetched only on the first call and
			// reused after that.
			if (cms_ == null)
			{
				cms_ = ConfigUtil.getCMS();
			}

			if (progTaskRsId_ == null)
			{
				progTaskRsId_ = cms_.findObjectIdByName(VCM_RECORD_SOURCE_NAME, CMSConstants.RecordSource.TYPE);
			}

			// A record matches only if its id equals the given object's id and it belongs to the
			// program task record source, so any positive count means the object is a program
			// task.
			RecordWhereClause clause = new RecordWhereClause();
			clause.checkId(ObjectQueryOp.EQUAL, id.getObjectId());
			clause.checkRecordSourceId(ObjectQueryOp.EQUAL, progTaskRsId_);

			RecordQuery query = new RecordQuery();
			query.setReturns(CRWfProgramTaskDefinition.BUNDLE_FLAGS);
			query.setWhereClause(clause);

			QueryOps qops = cms_.getQueryOps();
			try
			{
				boolean retVal = (qops.getObjectCount(query) > 0);
				return retVal;
			}
			finally
			{
				// The query is closed whether counting succeeds or throws.
				qops.closeObjectQuery();
			}
		}
		catch (ConfigException ex)
		{
			// Config, CMS and remote failures are each wrapped in an ApplicationException with
			// their own error code.
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
		}
		catch (CMSException ex)
		{
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
		}
		catch (RemoteException ex)
		{
			throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, null, ex);
		}
	}

	/**
	 * Resolve a type name to a ContentMangementId.
	 * 
	 * @param type
	 *            int
	 * @param name
	 *            java.lang.String
	 * @return ManagedObjectVCMRef
	 */
	public ManagedObjectVCMRef resolve(int type, String name) throws ApplicationException,
			ValidationException
	{
		MsgObject msg = null;
		// A null or empty name raises a ValidationException before the type is checked, so this
		// error wins even for rejected types.
		if ((name == null) || (name.length() == 0))
		{
			msg = ServerLogicImportExportMsg.getMsgObject("6");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		ManagedObjectVCMRef id = null;
		switch (type)
		{
			// Codes 0, 1 and 2 are rejected with the type's name. Code 13 gets a different
			// message, and any unlisted code, such as 12 or -1, is reported as an unknown type.
			case 0:
			case 1:
			case 2:
				msg = ServerLogicImportExportMsg.getMsgObject("9", ImportExportConst.TYPE_NAME[type], name);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
			case 3:
				id = resolveTaxonomy(name);
				break;
			case 4:
				id = resolveProject(name);
				break;
			case 5:
				id = resolveProgramTask(name);
				break;
			case 6:
				id = resolveWorkflow(name);
				break;
			// Codes 7 and 11 share the object type lookup and cache slot 7, so a name resolves to
			// the same object type under either code.
			case 7:
			case 11:
				ObjectType ot = resolveObjectType(name);
				// Lookups that return an object yield null when nothing is found, so the caller
				// gets null rather than an exception for an unknown name.
				id = ((ot == null) ? null : ot.getContentManagementId());
				break;
			case 8:
				Site site = resolveSite(name);
				id = ((site == null) ? null : site.getContentManagementId());
				break;
			case 9:
				Channel chan = resolveChannel(name);
				id = ((chan == null) ? null : chan.getContentManagementId());
				break;
			case 10:
				StaticFile sf = resolveStaticFile(name);
				id = ((sf == null) ? null : sf.getContentManagementId());
				break;
			case 13:
				msg = ServerLogicImportExportMsg.getMsgObject("19", ImportExportConst.TYPE_NAME[type], name);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
			default:
				msg = ServerLogicImportExportMsg.getMsgObject("9", "unknown type", name);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		// Codes 3 to 6 return their resolver's reference directly, which is also null when nothing
		// is found.
		return id;
	}

	/**
	 * Resolve a type name to a ManagedObject.
	 * 
	 * @param type
	 *            int
	 * @param name
	 *            java.lang.String
	 * @return ManagedObject
	 */
	public ManagedObject resolveManagedObject(int type, String name) throws ApplicationException,
			ValidationException
	{
		MsgObject msg = null;
		if ((name == null) || (name.length() == 0))
		{
			msg = ServerLogicImportExportMsg.getMsgObject("6");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		ManagedObject obj = null;
		// Only codes 7 to 11 return an object here. Codes 0 and 2 to 6 are rejected with the
		// type's name, 13 with its own message, and every other code, including 1 and 12, gets the
		// unknown type message.
		switch (type)
		{
			case 0:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				msg = ServerLogicImportExportMsg.getMsgObject("9", ImportExportConst.TYPE_NAME[type], name);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
			case 7:
			case 11:
				obj = resolveObjectType(name);
				break;
			case 8:
				obj = resolveSite(name);
				break;
			case 9:
				obj = resolveChannel(name);
				break;
			case 10:
				obj = resolveStaticFile(name);
				break;
			case 13:
				msg = ServerLogicImportExportMsg.getMsgObject("19", ImportExportConst.TYPE_NAME[type], name);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
			default:
				msg = ServerLogicImportExportMsg.getMsgObject("9", "unknown type", name);
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		return obj;
	}

	/**
	 * resolveSite
	 * 
	 * @param name
	 *            java.lang.String
	 * @return com.garderen.as.client.javabean.Site
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * @throws com.garderen.as.client.exception.ValidationException
	 */
	private Site resolveSite(String name) throws ApplicationException, ValidationException
	{
		Site site = null;
		// Slot 8 holds sites by name; it is created on the first call so that later calls can read
		// and store entries in it.
		HashMap siteCache = cache_[8];
		if (siteCache != null)
		{
			site = (Site) siteCache.get(name);
		}
		else
		{
			siteCache = new HashMap();
			cache_[8] = siteCache;
		}
		// Only sites that are found are cached, so an unknown name is looked up again on each
		// call.
		if (site == null)
		{
			site = Site.findByName(name);
			if (site != null)
			{
				siteCache.put(name, site);
			}
		}
		return site;
	}

	/**
	 * resolveChannel
	 * 
	 * @param name
	 *            java.lang.String
	 * @return com.garderen.as.client.javabean.Channel
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * @throws com.garderen.as.client.exception.ValidationException
	 */
	private Channel resolveChannel(String name) throws ApplicationException, ValidationException
	{
		Channel chan = null;
		HashMap chanCache = cache_[9];
		if (chanCache != null)
		{
			chan = (Channel) chanCache.get(name);
		}
		else
		{
			chanCache = new HashMap();
			cache_[9] = chanCache;
		}
		if (chan == null)
		{
			// if channel is not cached resolve it
			StringTokenizer tok = new StringTokenizer(name, "/");
			// The name needs at least a site and a root channel separated by slashes. The
			// tokenizer skips empty segments, so "/News/Home" and "News//Home" both give two
			// tokens.
			int numToks = tok.countTokens();
			if (numToks < 2)
			{
				MsgObject msg = ServerLogicImportExportMsg.getMsgObject("10", name);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
			}
			else
			{
				String siteName = tok.nextToken();
				String rootChanName = tok.nextToken();
				ChannelDBQuery query;
				ChannelWhereClause clause;
				// An unknown site leaves chan null, so nothing is cached and null is returned.
				Site site = Site.findByName(siteName);
				if (site != null)
				{
					// get the root channel
					clause = new ChannelWhereClause();
					clause.checkSiteRef(ObjectQueryOp.EQUAL, new SiteRef(site));
					// Root channels are the site's channels with no parent; their names are
					// compared one by one with the second token.
					clause.checkParentChannelRef(ObjectQueryOp.EQUAL, null);
					query = new ChannelDBQuery();
					query.setWhereClause(clause);
					List list = QueryManager.execute(query).asList();

					for (int i = 0; i < list.size(); i++)
					{
						Channel rootChan = (Channel) list.get(i);
						String chanName = ((ChannelBaseData) rootChan.getBaseData()).getName();
						if (rootChanName.equals(chanName))
						{
							chan = rootChan;
							break;
						}
					}
					// Each remaining token names a child of the channel found so far, and the
					// first match is taken; a missing child sets chan to null, which ends the
					// walk. Example: "News/Home/Sports/Local" finds site News, then root Home,
					// then Sports under Home, then Local under Sports.
					if (numToks > 2)
					{
						while (tok.hasMoreTokens() && (chan != null))
						{
							clause = new ChannelWhereClause();
							clause.checkName(StringQueryOp.EQUAL, tok.nextToken());
							clause.checkParentChannelRef(ObjectQueryOp.EQUAL, new ChannelRef(chan));
							query = new ChannelDBQuery();
							query.setWhereClause(clause);
							list = QueryManager.execute(query).asList();
							if (list.size() > 0)
							{
								chan = (Channel) list.get(0);
							}
							else
							{
								chan = null;
							}
						}
					}
					if (chan != null)
					{
						// The cache key is the name exactly as given, so differently written paths
						// to the same channel get separate entries.
						chanCache.put(name, chan);
					}
				}
			}
		}
		return chan;
	}

	/**
	 * resolveObjectType
	 * 
	 * @param name
	 *            java.lang.String
	 * @return com.garderen.as.client.javabean.ObjectType
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * @throws com.garderen.as.client.exception.ValidationException
	 */
	private ObjectType resolveObjectType(String name) throws ApplicationException, ValidationException
	{
		ObjectType ot = null;
		HashMap otCache = cache_[7];
		if (otCache != null)
		{
			ot = (ObjectType) otCache.get(name);
		}
		else
		{
			otCache = new HashMap();
			cache_[7] = otCache;
		}
		if (ot == null)
		{
			// A null result from the lookup is returned without being cached.
			ot = ObjectType.findByName(name);
			if (ot != null)
			{
				otCache.put(name, ot);
			}
		}
		return ot;
	}

	/**
	 * resolveProject
	 * 
	 * @param name
	 *            java.lang.String
	 * @return ManagedObjectVCMRef
	 * @throws com.garderen.as.client.exception.ApplicationException
	 */
	private ManagedObjectVCMRef resolveProject(String name) throws ApplicationException
	{
		ManagedObjectVCMRef vcmId = null;
		HashMap projCache = cache_[4];
		if (projCache != null)
		{
			vcmId = (ManagedObjectVCMRef) projCache.get(name);
		}
		else
		{
			projCache = new HashMap();
			cache_[4] = projCache;
		}
		if (vcmId == null)
		{
			// The name is used as a project path, and the cache holds a reference to the project's
			// id rather than the project itself.
			Project proj = Project.findProjectByPath(name);
			if (proj != null)
			{
				vcmId = new ManagedObjectVCMRef(proj.getProjectData().getId());
				projCache.put(name, vcmId);
			}
		}
		return vcmId;
	}

	/**
	 * resolve static file
	 * 
	 * @param name
	 *            java.lang.String
	 * @return com.garderen.as.client.javabean.StaticFile
	 * @throws com.garderen.as.client.exception.ApplicationException
	 * @throws com.garderen.as.client.exception.ValidationException
	 */
	private StaticFile resolveStaticFile(String name) throws ApplicationException, ValidationException
	{
		StaticFile sf = null;
		HashMap sfCache = cache_[10];
		if (sfCache != null)
		{
			sf = (StaticFile) sfCache.get(name);
		}
		else
		{
			sfCache = new HashMap();
			cache_[10] = sfCache;
		}
		if (sf == null)
		{
			// The name is passed as the only placement path, and the first file returned is used.
			List list = StaticFile.findByPlacementPath(new String[] { name }, null).asList();
			if (list.size() > 0)
			{
				sf = (StaticFile) list.get(0);
				if (sf != null)
				{
					sfCache.put(name, sf);
				}

			}
		}
		return sf;
	}

	/**
	 * resolveWorkflow
	 * 
	 * @param name
	 *            java.lang.String
	 * @return ManagedObjectVCMRef
	 * @throws com.garderen.as.client.exception.ApplicationException
	 */
	private ManagedObjectVCMRef resolveWorkflow(String name) throws ApplicationException
	{
		ManagedObjectVCMRef vcmId = null;
		HashMap wfCache = cache_[6];
		if (wfCache != null)
		{
			vcmId = (ManagedObjectVCMRef) wfCache.get(name);
		}
		else
		{
			wfCache = new HashMap();
			cache_[6] = wfCache;
		}
		if (vcmId == null)
		{
			try
			{
				if (cms_ == null)
				{
					cms_ = ConfigUtil.getCMS();
				}
				// The name is appended to the definitions folder, with a slash added if it has
				// none. Example: "approval" and "/approval" both look up
				// "/System/vgnworkflow/definitions/approval" but are cached under different keys.
				// resolve rejects empty names first, so charAt(0) always has a character to read
				// on that path.
				ProjectItem pi = cms_.findObjectByProjectPath(PROJ_WORKFLOW
						+ ((name.charAt(0) == '/') ? name : '/' + name));
				if (pi != null)
				{
					vcmId = new ManagedObjectVCMRef(pi.getId());
					wfCache.put(name, vcmId);
				}
			}
			catch (ConfigException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
			}
			catch (CMSException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
			}
			catch (RemoteException ex)
			{
				// Remote failures carry a message naming the workflow type and the name.
				MsgObject msg = ServerLogicImportExportMsg.getMsgObject("9",
						ImportExportConst.TYPE_NAME[6], name);
				throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, ex);
			}
		}
		return vcmId;
	}

	/**
	 * resolveProgramTask
	 * 
	 * @param name
	 *            java.lang.String
	 * @return ManagedObjectVCMRef
	 * @throws com.garderen.as.client.exception.ApplicationException
	 */
	private ManagedObjectVCMRef resolveProgramTask(String name) throws ApplicationException
	{
		ManagedObjectVCMRef vcmId = null;
		HashMap ptCache = cache_[5];
		if (ptCache != null)
		{
			vcmId = (ManagedObjectVCMRef) ptCache.get(name);
		}
		else
		{
			ptCache = new HashMap();
			cache_[5] = ptCache;
		}
		if (vcmId == null)
		{
			try
			{
				if (cms_ == null)
				{
					cms_ = ConfigUtil.getCMS();
				}
				// Follows the same path rule as workflows, but under the program task folder.
				ProjectItem pi = cms_.findObjectByProjectPath(PROJ_PROGRAMTASK
						+ ((name.charAt(0) == '/') ? name : '/' + name));
				if (pi != null)
				{
					vcmId = new ManagedObjectVCMRef(pi.getId());
					ptCache.put(name, vcmId);
				}
			}
			catch (ConfigException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ex);
			}
			catch (CMSException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, ex);
			}
			catch (RemoteException ex)
			{
				MsgObject msg = ServerLogicImportExportMsg.getMsgObject("9",
						ImportExportConst.TYPE_NAME[5], name);
				throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, ex);
			}
		}
		return vcmId;
	}

	/**
	 * resolveTaxonomy
	 * 
	 * @param name
	 *            java.lang.String
	 * @return ManagedObjectVCMRef
	 */
	private ManagedObjectVCMRef resolveTaxonomy(String name)
	{
		// Returns only what is already cached under the name, or null; on a miss, nothing outside
		// the cache is consulted.
		ManagedObjectVCMRef vcmId = null;
		HashMap taxCache = cache_[3];
		if (taxCache != null)
		{
			vcmId = (ManagedObjectVCMRef) taxCache.get(name);
		}
		else
		{
			taxCache = new HashMap();
			cache_[3] = taxCache;
		}
		if (vcmId == null)
		{
			if (vcmId != null)
			{
				taxCache.put(name, vcmId);
			}
		}
		return vcmId;
	}
}
