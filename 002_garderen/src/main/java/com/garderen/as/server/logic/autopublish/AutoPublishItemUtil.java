package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ContentItemTrackedProp;
import com.garderen.as.client.common.IPublishEligibilities;
import com.garderen.as.client.common.IPublishEnlister;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishEligibilities;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.AutoPublishFailureDao;
import com.garderen.as.server.persist.dao.AutoPublishItemDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Calendar;
import java.util.Date;

/**
 * Utility methods for AutoPublishItems
 */
public class AutoPublishItemUtil 
{

	private static final ContextLogger log = 
		LoggingManager.getContextLogger(AutoPublishItemUtil.class);

	/**
	 * validate - Validates the fields in an AutoPublishItem.  
	 * @param item AutoPublishItem to validate
	 * @param enlist Whether this is for purposes of enlisting an item
	 * @return AutoPublishItem if this is for purposes of enlisting an item, 
	 * then the item is qualified with internal references 
	 * @throws ValidationException 
	 */
	public static AutoPublishItem validate(AutoPublishItem item, boolean enlist)
			throws ValidationException, ApplicationException
	{
		// A null item is rejected even when not enlisting. Without enlisting, the item comes back
		// with no other checks.
		if (item == null)
		{
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "item");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublishItemUtil.class, msg);
		}
		else if (!enlist) 
			return item;
		// Enlisting needs a timestamp, and the publisher must also pass AutoPublisherUtil.validate
		// with its flag set to true.
		if (item.getTimestamp() == null)
		{
			MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "timestamp");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublishItemUtil.class, msg);
		}
		AutoPublisherUtil.validate(item.getPublisher(), true);
		return item;
	}

	/**
	 * enlist - Adds an AutoPublishItem to the work list.  
	 * @param item AutoPublishItem to enlist
	 * @return AutoPublishItem (qualified with internal references) or null
	 * @throws ApplicationException 
	 */
	public static AutoPublishItem enlist(AutoPublishItem item) 
			throws ApplicationException
	{
		// Enlisting keeps at most one row per item, job type and publisher. A match found by find
		// is deleted, along with its failure records, before the insert. If the insert came first,
		// find would meet two rows.
		if (item == null)
			return null;
		AutoPublishItem existing;
		try 
		{
			existing = AutoPublishItemUtil.find(item);
			if (existing != null)
				AutoPublishItemUtil.delist(existing.getId());
			item = AutoPublishItemDao.insert(item);
			// Message "31" logs a new entry and "32" logs one that replaced an existing row.
			if (existing == null)
				AutoPublishItemUtil.log("31", item);
			else
				AutoPublishItemUtil.log("32", item);
			return item;
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("2");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

		/**
	 * resume - Enlists an item which has failed including failure details
	 * @param item AutoPublishItem to enlist
	 * @throws ApplicationException 
	 */
	public static void resume(AutoPublishItem item) 
			throws ApplicationException
	{
		if (item == null)
			return;
		AutoPublishItem existing;
		try 
		{
			existing = find(item);
			// Only items whose stored status is failed are re-enlisted. A missing or non-failed
			// match does nothing. enlist finds this row again, deletes it and its failure records,
			// and then inserts it as READY.
			if (existing != null && existing.getStatus().isFailed()) {
				 existing.setStatus(AutoPublishItemStatus.READY);
				 enlist(existing);
			}
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("2", item);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
	
	/**
	 * delist - Deletes an AutoPublishItem from the dispatcher
	 * @param id ObjectId with value of AutoPublishItem to remove
	 * @return true/false, did it work?
	 * @throws ApplicationException 
	 */
	private static boolean delist(ObjectId id) 
			throws ApplicationException
	{
		// A null or null-valued id deletes nothing and returns false.
		if (id == null || id.isNull())
			return false;
		try 
		{
			// Returns true only when exactly one item row was deleted. Failure records for the id
			// are deleted whatever that count is.
			boolean delisted= (AutoPublishItemDao.delete(id) == 1);
			AutoPublishFailureDao.deleteByItem(id);
			return (delisted);
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("3", id);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * delist - Deletes an AutoPublishItem from the dispatcher
	 * @param item item to delete
	 * @throws ApplicationException 
	 */
	public static void delist(AutoPublishItem item) 
			throws ApplicationException
	{
		if (item == null)
			return;
		// The item is matched by item, job type and publisher, not by its own id. Message "33" is
		// logged only when a match was removed.
		AutoPublishItem existing = AutoPublishItemUtil.find(item);
		if (existing != null)
		{
			AutoPublishItemUtil.delist(existing.getId());
			AutoPublishItemUtil.log("33", existing);
		}
	}
					
	/**
	 * update - Save a list of AutoPublishItems
	 * @param items array of AutoPublishItems to save
	 * @return Int value representing the number of AutoPublishItems saved
	 * @throws ApplicationException 
	 */
	public static int update(AutoPublishItem[] items) 
			throws ApplicationException
	{
		if (items == null)
			return 0;
		// Each item is logged before the save, so items are logged even when the save then fails.
		// A null element fails inside log if info logging is on.
		for (int i = 0; i < items.length; i++)
			AutoPublishItemUtil.log("34", items[i]);
		try 
		{
			return (AutoPublishItemDao.update(items));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * delist - Deletes all AutoPublishItems from the dispatcher that are for 
	 * a given AutoPublisher
	 * @param pub AutoPublisher
	 * @throws ApplicationException 
	 */
	public static void delist(AutoPublisher pub) 
			throws ApplicationException
	{
		if (pub == null)
			return;
		// When info logging is on, pub.getSiteId() must be non-null.
		if(log.isInfoEnabled())
		{
			Object[] args = {pub.getSiteId().getId(), pub.getStage()};
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("36", args);
			log.info(msg);
		}
		try 
		{
			int deleted = AutoPublishItemDao.delete(pub);
			// Failure records are cleared only when at least one item row was deleted.
			if (deleted>0) AutoPublishFailureDao.deletebyPubId(pub.getId());
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("3", pub);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * delist - Deletes all AutoPublishItems from the dispatcher associated with
	 * a piece of content and for a given publisher.
	 * @param mo ManagedObject
	 * @param pub AutoPublisher
	 * @throws ApplicationException 
	 */
	public static void delist(ManagedObject mo, AutoPublisher pub) 
			throws ApplicationException
	{
		if (mo == null)
			return;
		if (pub == null)
			return;
		// The rows come from the DAO's findForDelist. Each row is deleted with its failure records
		// and logged with "33". The loop expects a non-null array.
		AutoPublishItem[] items = findForDelist(mo.getContentManagementId(), pub);
		for (int i = 0; i < items.length; i++)
		{
			AutoPublishItemUtil.delist(items[i].getId());
			AutoPublishItemUtil.log("33", items[i]);
		}
	}

	/**
	 * delistAll - Clear any existing AutoPublishItems from the dispatcher
	 * This is done on startup in case of a prior crash
	 */
	public static void delistAll() 
		throws ApplicationException
	{
		// The first publisher that fails to delist throws, and any later publishers are not
		// cleared.
		AutoPublisher[] pubs = AutoPublisherUtil.findAll();
		for (int i = 0; i < pubs.length; i++)
			delist(pubs[i]);
	}

	/**
	 * find - Find an AutoPublishItem by item, job type and publisher
	 * @param item AutoPublishItem with item, job type and publisher
	 * @return AutoPublishItem 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem find(AutoPublishItem item) 
		throws ApplicationException
	{
		if (item == null)
			return null;
		try 
		{
			ManagedObjectVCMRef itemId = item.getItem();
			JobType jobType = item.getJobType();
			AutoPublisher pub = item.getPublisher();
			// The select arguments are positional. From the calls in this class: 2nd is the upper
			// date bound, 3rd the item id, 4th the content ref, 5th the job type, 6th the
			// publisher, 7th the enlister, 8th the notified flag, 9th the job id, 10th the status,
			// 11th the row cap. A cap of 1 means only the first match is returned, or null when
			// there is none.
			AutoPublishItem[] items = AutoPublishItemDao.select(
				null, null, null, itemId, jobType, pub, null, null, null, null, 1);
			AutoPublishItem result = null;
			if (items.length == 1)
				result = items[0];
			return result;
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", item);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * findById - Find an AutoPublishItem by its id
	 * @param id ObjectId of AutoPublishItem to find
	 * @return AutoPublishItem 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem findById(ObjectId id) 
		throws ApplicationException
	{
		try 
		{
			// The id is not checked for null before the select.
			AutoPublishItem[] items = AutoPublishItemDao.select(
				null, null, id, null, null, null, null, null, null, null, 1);
			AutoPublishItem result = null;
			if (items.length == 1)
				result = items[0];
			return result;
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", id);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
	
	/**
	 * findByItem - Find an array of AutoPublishItems by item
	 * @param item ManagedObjectVCMRef
	 * @return array of AutoPublishItems 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] findByItem(ManagedObjectVCMRef item) 
		throws ApplicationException
	{
		try 
		{
			// Integer.MAX_VALUE makes the cap no practical limit, so all matches are returned.
			return (AutoPublishItemDao.select(
				null, null, null, item, null, null, null, null, null, null, Integer.MAX_VALUE));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", item);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * findByJob - Find an array of AutoPublishItems by job
	 * @param job ObjectId
	 * @return array of AutoPublishItems 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] findByJob(ObjectId job) 
		throws ApplicationException
	{
		try 
		{
			return (AutoPublishItemDao.select(
				null, null, null, null, null, null, null, null, job, null, Integer.MAX_VALUE));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", job);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * findByStatus - Find an array of AutoPublishItems by status
	 * @param status status id
	 * @return array of AutoPublishItems 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] findByStatus(AutoPublishItemStatus status) 
		throws ApplicationException
	{
		try 
		{
			return (AutoPublishItemDao.select(
				null, null, null, null, null, null, null, null, null, status, Integer.MAX_VALUE));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", status);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * findByPublisher - Find an array of AutoPublishItems by publisher
	 * @param pub AutoPublisher
	 * @return array of AutoPublishItems 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] findByPublisher(AutoPublisher pub) 
		throws ApplicationException
	{
		try 
		{
			return (AutoPublishItemDao.select(
				null, null, null, null, null, pub, null, null, null, null, Integer.MAX_VALUE));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", pub);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * findAll - Find all AutoPublishItems
	 * @return array of AutoPublishItems 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] findAll() 
		throws ApplicationException
	{
		try 
		{
			return (AutoPublishItemDao.select(
				null, null, null, null, null, null, null, null, null, null, Integer.MAX_VALUE));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
	
	/**
	 * findByJobAndItem - Find an AutoPublishItem by job id and item
	 * @return AutoPublishItem 
	 * @throws ApplicationException
	 */
	public static AutoPublishItem findByJobAndItem(ObjectId jobId, ManagedObjectVCMRef itemId) 
		throws ApplicationException
	{
		try 
		{
			AutoPublishItem[] items = AutoPublishItemDao.select(
				null, null, null, itemId, null, null, null, null, jobId, null, 1);
			AutoPublishItem result = null;
			if (items.length == 1)
				result = items[0];
			return result;
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	
	/**
	 * findForDelist - Find any AutoPublishItem for delisting for a given
	 * item and AutoPublisher.
	 * @param id ManagedObjectVCMRef of item
	 * @param pub AutoPublisher
	 * @return array of AutoPublishItems
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] findForDelist(ManagedObjectVCMRef id, 
		AutoPublisher pub) 
			throws ApplicationException
	{
		try 
		{
			return AutoPublishItemDao.findForDelist(id, pub);
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("4", id);
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * getUnpublishNotifications - Return an array of AutoPublishItem for reporting
	 * @param pub AutoPublisher
	 * @param enlister Class name of enlister
	 * @return array of AutoPublishItems
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] getUnpublishNotifications(
		AutoPublisher pub, String enlister) 
			throws ApplicationException
	{
		try 
		{
			// The date bound is now plus the publisher's notify limit in days. For example, a
			// limit of 7 at noon on the 1st gives noon on the 8th. A negative limit moves the
			// bound into the past. A null pub fails inside the try and is reported with message
			// "1".
			int days = pub.getUnpublishNotifyLimit();
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, days);
			Date maxDate = cal.getTime();
			// Only READY UNPUBLISH rows that are not yet notified, belong to this enlister and
			// fall up to the bound are returned, capped at pub.getMaxItems().
			return AutoPublishItemDao.select(null, maxDate, null, null, JobType.UNPUBLISH, pub, enlister, 
				Boolean.FALSE, null, AutoPublishItemStatus.READY, pub.getMaxItems());
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * setUnpublishNotifications - Marks an array of AutoPublishItem as reported
	 * @param items array of Autopublish items
	 * @throws ApplicationException
	 */
	public static void setUnpublishNotifications(
		AutoPublishItem[] items) 
			throws ApplicationException
	{
		try 
		{
			AutoPublishItemDao.setNotified(items);
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * deleteJob - Deletes an array of AutoPublishItem associated with a particular job
	 * @param job ObjectId
	 * @throws ApplicationException
	 */
	public static void deleteJob(ObjectId job) 
			throws ApplicationException
	{
		try 
		{
			AutoPublishItemDao.deleteJob(job);
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * enlist - Ask any AutoPublishers to enlist a content item for publish
	 * if eligible.
	 * @param mo ManagedObject object to enlist
	 * @throws ApplicationException
	 */
	public static void enlist(ManagedObject mo) 
			throws ApplicationException
	{
		// Enlisting ignores whether anything changed. relist passes true instead.
		if (!AutoPublishItemUtil.isEnlistable(mo, false))
			return;
		if (log.isDebugEnabled())
		{
			ManagedObjectVCMRef id = mo.getContentManagementId();
			AsObjectType type = AsObjectType.getInstance(mo);
			log.debug("enlist(id=" + id.getId() + " (" + type + "))");
		}
		AutoPublisher[] pubs = AutoPublisherUtil.findByAssociation(mo);
		for (int i = 0; i < pubs.length; i++)
		{
			IPublishEnlister enlister = EnlisterFactory.getInstance(pubs[i]);
			// A publisher with no enlister from EnlisterFactory is skipped.
			if (enlister != null)
				enlister.enlist(mo, pubs[i]);
		}
	}

	/**
	 * relist - Ask any AutoPublishers to update a content item on the list, if 
	 * eligible and if changed.  If the channel associations changed, the
	 * object is delisted and enlisted again.
	 * @param mo ManagedObject object to enlist
	 * @throws ApplicationException
	 */
	public static void relist(ManagedObject mo) 
			throws ApplicationException
	{
		if (!AutoPublishItemUtil.isEnlistable(mo, true))
			return;
		if (log.isDebugEnabled())
		{
			ManagedObjectVCMRef id = mo.getContentManagementId();
			AsObjectType type = AsObjectType.getInstance(mo);
			log.debug("relist(id=" + id.getId() + " (" + type + "))");
		}
		// When associations changed, the object is first delisted from every publisher. That
		// includes publishers it is no longer associated with. It is then enlisted with only the
		// currently associated ones. enlist re-runs isEnlistable with changesOnly false.
		if (hasAssocsChanged(mo))
		{
			if (log.isDebugEnabled())
				log.debug("relist: re-enlisting upon associations changes");
			delist(mo);
			enlist(mo);
			return;
		}
		AutoPublisher[] pubs = AutoPublisherUtil.findByAssociation(mo);
		for (int i = 0; i < pubs.length; i++)
		{
			IPublishEnlister enlister = EnlisterFactory.getInstance(pubs[i]);
			if (enlister != null)
				enlister.relist(mo, pubs[i]);
		}
	}

	/**
	 * delist - Ask any AutoPublishers to delist a content item from publish.
	 * @param mo ManagedObject object to delist
	 * @throws ApplicationException
	 */
	public static void delist(ManagedObject mo) 
			throws ApplicationException
	{
		// All publishers are asked, not only the associated ones, so entries left under a removed
		// association are also removed.
		AutoPublisher[] pubs = AutoPublisherUtil.findAll();
		for (int i = 0; i < pubs.length; i++)
		{
			IPublishEnlister enlister = EnlisterFactory.getInstance(pubs[i]);
			if (enlister != null)
				enlister.delist(mo, pubs[i]);
		}
	}

	/**
	 * isEnlistable - Is a particular object possibly eligible
	 * to be left on the enlisting queue. This does not test whether the object
	 * is currently eligible to be published, but rather whether it is eligible 
	 * for the dispatcher database table.
	 * @param mo ManagedObject to test
	 * @param changesOnly should enlistability depend on changes only? If true,
	 * then the object also fails enlistment if there are no changes to its
	 * associations or standard eligibility.
	 * @return true / false
	 * @throws ApplicationException
	 */
	private static boolean isEnlistable(ManagedObject mo, boolean changesOnly) 
			throws ApplicationException
	{
		// The checks run from cheapest to most global: null object, object type, the object's own
		// auto-enlist flag, then the global enlisting setting.
		if (mo == null)
		{
			if (log.isDebugEnabled())
				log.debug("isEnlistable returns false : null object");
			return false;
		}
		AsObjectType type = AsObjectType.getInstance(mo);
		if (!AutoPublishItem.isEligible(type))
		{
			if (log.isDebugEnabled())
				log.debug("isEnlistable returns false : ineligible object type=" + type);
			return false;
		}
		if (!mo.isAutoEnlist())
		{
			if (log.isDebugEnabled())
				log.debug("isEnlistable returns false : object autoenlist disabled");
			return false;
		}
		if (!AutoPublisherUtil.isAutoEnlisting())
		{
			if (log.isDebugEnabled())
				log.debug("isEnlistable returns false : enlisting not configured");
			return false;
		}
		IPublishEligibilities eligibilities = mo.getObjectType().getData().
			getPublishEligibilities();
		// The "unchanged" shortcut applies only when the eligibilities object is exactly
		// PublishEligibilities, compared by class name. Any other implementation, subclasses
		// included, always counts as changed and is passed to the enlisters.
		if (changesOnly && 
			!hasAssocsChanged(mo) &&
			eligibilities.getClass().getName().equals(PublishEligibilities.class.getName()) &&
			!eligibilities.hasStatusChanged(mo, null) &&
			!eligibilities.hasPublishDateChanged(mo, null) &&
			!eligibilities.hasUnpublishDateChanged(mo, null))
		{
			if (log.isDebugEnabled())
				log.debug("isEnlistable returns false : standard eligibility unchanged");
			return false;
		}
		return true;
	}

	/**
	 * hasAssocsChanged - Change of channel associations
	 * @param mo ManagedObject to test
	 * @return boolean
	 */
	private static boolean hasAssocsChanged(ManagedObject mo)
	{
		boolean result = false;
		AsObjectType type = AsObjectType.getInstance(mo);
		// Only content instances and static files track channel associations. Channels and every
		// other type always report false, so for them relist never takes the delist-then-enlist
		// path.
		if (type.isContentInstance() || type.isStaticFile())
		{
			result = mo.hasChanges(ContentItemTrackedProp.CHANNEL_ASSOCIATIONS);
		}
		else if (type.isChannel())
		{
			result = false; 
		}
		if (log.isDebugEnabled())
			log.debug("hasAssocsChanged returns " + result);
		return result;
	}

	/**
	 * recreate - Recreate 
	 * @param pub AutoPublisher to interrogate internally
	 * @param min the earliest date to check for recreating
	 * @return array of AutoPublishItem which have changed
	 * @throws ApplicationException
	 */
	public static AutoPublishItem[] recreate(AutoPublisher pub, Date min)
			throws ApplicationException
	{
		// A null publisher gives an empty array, never null.
		if (pub == null)
			return new AutoPublishItem[0];
		try 
		{
			return (AutoPublishItemDao.recreate(pub, min));
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
	
	/**
	 * enlistBatch - Adds an array of AutoPublishItems to the work list.  
	 * @param items AutoPublishItems to enlist.
	 * @return int length or 0
	 * @throws ApplicationException 
	 */
	public static int enlistBatch(AutoPublishItem[] items) 
			throws ApplicationException
	{
		// Unlike enlist(AutoPublishItem), no existing row is looked up or delisted first. Every
		// item is inserted and logged as new with "31".
		if (items == null)
			return 0;
		try 
		{
			AutoPublishItemDao.insert(items);
			for (int i = 0; i < items.length; i++)
				AutoPublishItemUtil.log("31", items[i]);
			// The return value is the length of the array passed in, not a count reported by the
			// DAO.
			return items.length;
		}
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
	
	/**
	 * log - Logs the action for an AutoPublishItem. 
	 * @param key msg id
	 * @param item AutoPublish item
	 */
	public static void log(String key, AutoPublishItem item)
	{
		// When info logging is on, the item, its content ref and object id, status, job type,
		// publisher and site id must all be non-null. The enlister and timestamp are passed to the
		// message as they are.
		if(log.isInfoEnabled())
		{
			Object[] msgargs = {item.getItem().getObjectId().getId(), item.getStatus().toString(), 
				item.getJobType().toString(), item.getEnlister(), item.getTimestamp(),
				item.getPublisher().getSiteId().getId(), item.getPublisher().getStage()};
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject(key, msgargs);
			log.info(msg);
		}
	}

	/**
	 * Set once in the constructor. Every instance query and update is scoped to this publisher.
	 */
	private AutoPublisher publisher = null;
	
	public AutoPublishItemUtil(AutoPublisher publisher)
	{
		this.publisher = publisher; 
	}

	/**
	 * Returns this publisher's rows with the given status, at most max of them.
	 */
	public AutoPublishItem[] getItems(
		AutoPublishItemStatus status, int max) 
			throws ApplicationException
	{
		try 
		{
			AutoPublishItem[] items = 
				AutoPublishItemDao.select(
					null, null, null, null, null, publisher, 
					null, null, null, status, max);
			return items;
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * Job ids for this publisher and status, at most max of them, as returned by the DAO's
	 * getJobs.
	 */
	public ObjectId[] getJobs(
		AutoPublishItemStatus status, int max)
			throws ApplicationException
	{
		try 
		{
			return AutoPublishItemDao.getJobs(publisher, status, max);
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
	
	/**
	 * getEnlistments - Return an array of ready AutoPublishItems up to
	 * the specified maximum date
	 * @param maximum Date
	 * @return array of AutoPublishItems
	 * @throws ApplicationException
	 */
	public AutoPublishItem[] getEnlistments(Date maximum) 
			throws ApplicationException
	{
		try 
		{
			// Only READY rows up to the maximum date are returned, capped at
			// publisher.getMaxItems(). A null publisher fails inside the try and is reported with
			// message "1".
			return AutoPublishItemDao.select(
				null, maximum, null, null, null, publisher, null, null, null, 
					AutoPublishItemStatus.READY, publisher.getMaxItems());
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}

	/**
	 * All arguments go to the DAO together with this instance's publisher.
	 */
	public void update(ObjectId[] itemIds, JobType jobType, Boolean notified, 
		ObjectId jobId, AutoPublishItemStatus status)
			throws ApplicationException
	{
		try 
		{
			AutoPublishItemDao.update(itemIds, jobType, publisher, notified, jobId, status);
		} 
		catch (Exception e)
		{
			MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");
			throw ApplicationException.getOne(AutoPublishItemUtil.class, msg, e);
		} 
	}
}
