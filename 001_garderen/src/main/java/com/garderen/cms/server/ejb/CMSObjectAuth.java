package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.BmUtil;
import com.garderen.cms.server.bm.CMSOpsBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.ICMSObjectPersistor;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Base of the content engine's EJB 2.x entity beans (bean-managed persistence). The bean keeps no
 * state of its own: each call finds the object's persistor by the primary key, on a fresh Environ
 * bound to the entity context, hands the work to it and closes the Environ's connection. Creation
 * and lookup go through the type's ICMSObjectTypeInfo, as in CMSOpsBean. The beans are declared in
 * META-INF/ejb-jar.xml.
 */
public abstract class CMSObjectAuth implements EntityBean
{
	protected EntityContext mCtx;

	/**
	 * The type info of the objects this bean stands for.
	 */
	protected abstract ICMSObjectTypeInfo getTypeInfo();

	protected interface Work<P, T>
	{
		T run(P persistor) throws Exception;
	}

	protected Environ newEnviron()
	{
		Environ env = new Environ(mCtx);
		env.setTransactionRequired();
		return env;
	}

	protected <T> T withEnv(CMSSessionBean.Work<T> work) throws CMSException
	{
		return CMSSessionBean.call(newEnviron(), this, work);
	}

	/**
	 * Runs the work on this entity's persistor, seen as the given persistor type.
	 */
	protected <P, T> T call(Class<P> kind, Work<P, T> work) throws CMSException
	{
		return withEnv(env -> work.run(kind.cast(getTypeInfo().getPersistor(env, (ObjectId) mCtx.getPrimaryKey()))));
	}

	protected <T> T call(Work<ICMSObjectPersistor, T> work) throws CMSException
	{
		return call(ICMSObjectPersistor.class, work);
	}

	/**
	 * The access control list of an object, as its bundle holds it.
	 */
	static AccessControlList acl(ICMSObjectPersistor persistor) throws CMSException
	{
		CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
		flags.setAcl();
		return persistor.getBundle(flags).getAcl();
	}

/*/ Life cycle =================================================================*/

	public void setEntityContext(EntityContext ctx)
	{
		mCtx = ctx;
	}

	public void unsetEntityContext()
	{
		mCtx = null;
	}

	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{
	}

	public void ejbLoad()
	{
	}

	public void ejbStore()
	{
	}

	/**
	 * Deletes the object; a failure reaches the container as a RemoveException caused by it.
	 */
	public void ejbRemove() throws RemoveException
	{
		try
		{
			call(p -> {
				p.delete();
				return null;
			});
		}
		catch (CMSException ex)
		{
			RemoveException re = new RemoveException(ex.getMessage());
			re.initCause(ex);
			throw re;
		}
	}

	protected ObjectId create(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf) throws CMSException
	{
		return withEnv(env -> getTypeInfo().create(env, bundle, flags, suppressWf).getId());
	}

	protected ObjectId findByPrimaryKey(ObjectId id) throws CMSException
	{
		return withEnv(env -> getTypeInfo().findByPrimaryKey(env, id).getId());
	}

	protected ObjectId findByName(String name) throws CMSException
	{
		return withEnv(env -> getTypeInfo().findIdByName(env, name));
	}

	protected ObjectId findByProjectPath(String path) throws CMSException, ObjectNotFoundException
	{
		return found(withEnv(env -> BmUtil.findObjectIdByProjectPath(env, getTypeInfo().getCMSObjectType(), path)), path);
	}

	protected ObjectId findByPlacementPath(String path) throws CMSException, ObjectNotFoundException
	{
		return found(withEnv(env -> CMSOpsBm.getInstance().findObjectIdByPlacementPath(env, path)), path);
	}

	private static ObjectId found(ObjectId id, String path) throws ObjectNotFoundException
	{
		if (id == null)
			throw new ObjectNotFoundException(path);
		return id;
	}

/*/ CMSObject ===================================================================*/

	public void remove(boolean logicalDelete) throws CMSException
	{
		call(p -> {
			p.delete(logicalDelete);
			return null;
		});
	}

	public int addNote(String note) throws CMSException
	{
		return call(p -> p.addNote(note));
	}

	public void removeNote(int index) throws CMSException
	{
		call(p -> {
			p.removeNote(index);
			return null;
		});
	}

	public void replaceNote(int index, String note) throws CMSException
	{
		call(p -> {
			p.replaceNote(index, note);
			return null;
		});
	}

	public void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException
	{
		call(p -> {
			p.addSnapshotLabel(snapshotId, label);
			return null;
		});
	}

	public void removeSnapshotLabel(String label) throws CMSException
	{
		call(p -> {
			p.removeSnapshotLabel(label);
			return null;
		});
	}

	public ObjectId createLabelledSnapshot(String label, String comment) throws CMSException
	{
		return call(p -> p.createLabelledSnapshot(label, comment));
	}

	public ObjectId createLabelledSnapshot(String label) throws CMSException
	{
		return call(p -> p.createLabelledSnapshot(label));
	}

	public ObjectId createSnapshot(String comment) throws CMSException
	{
		return call(p -> p.createSnapshot(comment));
	}

	public ObjectId createSnapshot() throws CMSException
	{
		return call(p -> p.createSnapshot());
	}

	public void deleteSnapshot(ObjectId snapshotId) throws CMSException
	{
		call(p -> {
			p.deleteSnapshots(snapshotId);
			return null;
		});
	}

	public void deleteSnapshot(String label) throws CMSException
	{
		call(p -> {
			p.deleteSnapshots(label);
			return null;
		});
	}

	public void restoreSnapshot(ObjectId snapshotId) throws CMSException
	{
		call(p -> {
			p.restoreSnapshot(snapshotId);
			return null;
		});
	}

	public void restoreSnapshot(String label) throws CMSException
	{
		call(p -> {
			p.restoreSnapshot(label);
			return null;
		});
	}

	public void restoreSnapshot(ObjectId snapshotId, boolean suppressWf) throws CMSException
	{
		call(p -> {
			p.restoreSnapshot(snapshotId, suppressWf);
			return null;
		});
	}

	public void restoreSnapshot(String label, boolean suppressWf) throws CMSException
	{
		call(p -> {
			p.restoreSnapshot(label, suppressWf);
			return null;
		});
	}

	public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException
	{
		return call(p -> p.getBundle(flags));
	}

	public ObjectId getId() throws CMSException
	{
		return (ObjectId) mCtx.getPrimaryKey();
	}

	public void setBundle(CMSObjectBundle bundle) throws CMSException
	{
		call(p -> {
			p.setBundle(bundle);
			return null;
		});
	}

	public void setBundle(CMSObjectBundle bundle, boolean suppressWf) throws CMSException
	{
		call(p -> {
			p.setBundle(bundle, suppressWf);
			return null;
		});
	}

	public Capability[] getCapabilitiesForCurrentUser() throws CMSException
	{
		return call(p -> CMSServerHomeFactory.getAuthz().getCapabilitiesForCurrentUser(acl(p)));
	}

	public Capability[] getCapabilitiesForUser(String userName) throws CMSException
	{
		return call(p -> CMSServerHomeFactory.getAuthz().getCapabilitiesForUser(userName, acl(p)));
	}

	public void lock(boolean force) throws CMSException
	{
		call(p -> {
			p.lock(force);
			return null;
		});
	}

	public void unlock(boolean force) throws CMSException
	{
		call(p -> {
			p.unlock(force);
			return null;
		});
	}

	public void objectUpdated() throws CMSException
	{
		call(p -> {
			p.objectUpdated();
			return null;
		});
	}

	public void objectUpdated(boolean suppressWf) throws CMSException
	{
		call(p -> {
			p.objectUpdated(suppressWf);
			return null;
		});
	}

	public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo) throws CMSException
	{
		call(p -> {
			p.objectUpdated(checkRefsFrom, checkRefsTo);
			return null;
		});
	}

	public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo, ObjectId relatedId) throws CMSException
	{
		call(p -> {
			p.objectUpdated(checkRefsFrom, checkRefsTo, relatedId);
			return null;
		});
	}

	public void addTaxonomyAssociations(ObjectId[] categoryIds, String attributeName) throws CMSException
	{
		call(p -> {
			p.addTaxonomyAssociations(categoryIds, attributeName);
			return null;
		});
	}

	public void removeTaxonomyAssociations(ObjectId[] categoryIds, String attributeName) throws CMSException
	{
		call(p -> {
			p.removeTaxonomyAssociations(categoryIds, attributeName);
			return null;
		});
	}

	public void removeAllTaxonomyAssociations() throws CMSException
	{
		call(p -> {
			p.removeAllTaxonomyAssociations();
			return null;
		});
	}
}
