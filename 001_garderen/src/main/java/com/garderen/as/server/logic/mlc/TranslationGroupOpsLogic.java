/*
 * Serves translation group requests: reads a group's member rows through
 * TranslationGroupMemberDao, and keeps per-group "translation stale" object labels that record
 * which translations need updating from a source. Each stale label is a SYSTEM-domain label under
 * one shared root label. It is named after the group id and carries a TranslationStale aspect
 * holding the source translation; its members are the stale targets. markTranslationStale checks
 * its input and adds targets to the label, clearTranslationStale takes one target out and deletes
 * the label when none are left, and clearTranslationPending deletes the label outright. Each
 * database lookup opens its own environment through DaoUtil, closes that connection in a finally
 * block, and turns an SQLException into an ApplicationException with DB_ERROR.
 */
package com.garderen.as.server.logic.mlc;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.labels.aspects.TranslationStale;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.ejb.ITranslationGroupOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.dao.TranslationGroupMemberDao;
import com.garderen.as.server.persist.dao.TranslationGroupMemberRow;
import com.garderen.cms.server.dao.AsMoMetaDataDao;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TranslationGroupOpsLogic
        extends OpsLogic
        implements
            ITranslationGroupOps
{
    /**
     * Fixed id of the root label that every stale label is parented under.
     * getTranslationStaleRootLabel looks the root up by this id and, if it is absent, creates a
     * label that carries this id.
     */
    public static final String TRANSLATION_STALE_ROOT_LABEL_ID = "TRANSLATION_STALE_000000000000000000RCRD";
    public static final String TRANSLATION_STALE_ROOT_LABEL_NAME = "Translation Stale";
    public static final String TRANSLATION_STALE_ROOT_LABEL_DESCRIPTION = "Root label for translation stale labels";
    /**
     * Resolves to "TranslationStale", so stale label names take the form prefix plus group id. For
     * example, group id G1 gives "TranslationStale.G1".
     */
    public static final String TRANSLATION_STALE_BASE_LABEL_NAME = TranslationStale.class.getSimpleName();
    public static final String TRANSLATION_STALE_LABEL_NAME_PREFIX = TRANSLATION_STALE_BASE_LABEL_NAME
            + ".";
    /**
     * newTranslationStaleLabel appends the group id to this text to build each stale label's
     * description.
     */
    public static final String TRANSLATION_STALE_BASE_LABEL_DESCRIPTION = "Translation stale label for translation group: ";

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#findById(com.garderen.as.client
     * .common.ref.TranslationGroupRef)
     */
    @Override
    public TranslationGroup findById(TranslationGroupRef groupRef) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // Passing true makes the shared helper read the rows by the group's primary key, treating
        // the id as a TranslationGroupRef.
        return findById(groupRef, true);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#findByMember(com.garderen.as
     * .client.common.ref.ManagedObjectVCMRef)
     */
    @Override
    public TranslationGroup findByMember(ManagedObjectVCMRef member) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // Passing false makes the helper read rows by member id, so the result is the group that
        // contains this managed object, or null when no rows come back.
        return findById(member, false);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#getTranslationsByLocale(com
     * .vignette.as.client.common.ref.TranslationGroupRef,
     * com.garderen.as.client.common.ref.AsLocaleRef)
     */
    @Override
    public List<ManagedObjectVCMRef> getTranslationsByLocale(TranslationGroupRef groupRef,
            AsLocaleRef locale) throws ApplicationException, AuthorizationException,
            ValidationException
    {
        // Passing true selects the DAO overload that takes a TranslationGroupRef. The locale is
        // passed to the DAO unchanged.
        return findByLocale(groupRef, true, locale);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#getTranslationsByLocale(com
     * .vignette.as.client.common.ref.ManagedObjectVCMRef,
     * com.garderen.as.client.common.ref.AsLocaleRef)
     */
    @Override
    public List<ManagedObjectVCMRef> getTranslationsByLocale(ManagedObjectVCMRef exemplar,
            AsLocaleRef locale) throws ApplicationException, AuthorizationException,
            ValidationException
    {
        // Passing false selects the overload keyed by a member, so the exemplar only identifies
        // the group whose translations in the locale are returned.
        return findByLocale(exemplar, false, locale);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#isExemplarTranslation(com.
     * vignette.as.client.common.ref.ManagedObjectVCMRef)
     */
    @Override
    public boolean isExemplarTranslation(ManagedObjectVCMRef member) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // A null or invalid member returns false without opening a database environment.
        if (member != null && member.isValid())
        {
            Environ env = null;

            try
            {
                // The environment is created for this one call, and its connection is closed in
                // the finally block.
                env = DaoUtil.createASEnviron();
                return TranslationGroupMemberDao.isMultilingualExemplar(env, member);
            }
            catch (SQLException e)
            {
                // The SQL error text becomes the message parameter, and the exception is rethrown
                // as DB_ERROR with the member as its subject.
                MsgObject error = ServerPersistMsg.getMsgObject(
                        "105", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR, member, error, e);
            }
            finally
            {
                // Errors from closing are swallowed, so they cannot replace the value being
                // returned or the DB_ERROR being thrown.
                try
                {
                    if (env != null)
                    {
                        env.getConnection().close();
                    }
                }
                catch (Exception e)
                {
                    // Do-nothing.
                }
            }
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#getObjectTypeRef(com.garderen
     * .as.client.common.ref.TranslationGroupRef)
     */
    @Override
    public ObjectTypeRef getObjectTypeRef(TranslationGroupRef groupRef)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        if (groupRef != null && groupRef.isValid())
        {
            try
            {
                // Unlike the other lookups, this DAO call takes only the ref, and no environment
                // is created here.
                return TranslationGroupMemberDao.getObjectTypeRef(groupRef);
            }
            catch (SQLException e)
            {
                MsgObject error = ServerPersistMsg.getMsgObject(
                        "105", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR, groupRef, error, e);
            }
        }

        // Returned for a null or invalid group ref.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#markTranslationStale(com.
     * vignette.as.client.common.ref.ManagedObjectVCMRef, java.util.List)
     */
    @Override
    public void markTranslationStale(ManagedObjectVCMRef sourceTranslationId,
            List<ManagedObjectVCMRef> targetTranslationIds) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // The logging context is pushed before validation and popped in finally, so it is restored
        // on each validation throw as well as on normal return.
        ContextLogger.pushContext(this.getLoggingContext());

        try
        {
            // The source must be present and valid before any lookup runs.
            if (sourceTranslationId == null || !sourceTranslationId.isValid())
            {
                MsgObject msg = ServerLogicTranslationGroupMsg
                        .getMsgObject(ServerLogicTranslationGroupMsg.ERR_NO_SOURCE_TRANSLATION);
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, TranslationStale.class, msg);
            }
            // This check only applies to an explicit target list. It relies on the refs' equals,
            // so a ref equal to the source is rejected even if it is a different instance.
            if (targetTranslationIds != null && targetTranslationIds.contains(sourceTranslationId))
            {
                MsgObject msg = ServerLogicTranslationGroupMsg.getMsgObject(
                        ServerLogicTranslationGroupMsg.ERR_TRANSLATION_STALE_SOURCE_SPECIFIED_AS_TARGET,
                        sourceTranslationId);
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, TranslationStale.class, msg);
            }

            // The group is resolved from the source's metadata. A null result means the source
            // belongs to no translation group and is reported as not multilingual.
            TranslationGroupRef tgRef = getTranslationGroupId(sourceTranslationId);

            if (tgRef == null)
            {
                MsgObject msg = ServerLogicTranslationGroupMsg
                        .getMsgObject(
                                ServerLogicTranslationGroupMsg.ERR_TRANSLATION_STALE_SOURCE_NOT_MULTILINGUAL,
                                sourceTranslationId);
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, TranslationStale.class, msg);
            }

            // A group has at most one pending stale label. If one already exists with a different
            // source, the call is rejected. With the same source, the new targets are added to the
            // existing label.
            TranslationStale staleLabel = findTranslationStaleLabel(tgRef);

            if (staleLabel != null)
            {
                if (!staleLabel.getSourceTranslationId().equals(sourceTranslationId))
                {
                    MsgObject msg = ServerLogicTranslationGroupMsg
                            .getMsgObject(
                                    ServerLogicTranslationGroupMsg.ERR_TRANSLATION_GROUP_IS_TRANSLATION_PENDING_WITH_OTHER_SOURCE,
                                    sourceTranslationId);
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, TranslationStale.class, msg);
                }
            }
            else
            {
                // The new label is not persisted here. The single commit at the end of the method
                // stores it together with its members.
                staleLabel = newTranslationStaleLabel(tgRef);
                staleLabel.setSourceTranslationId(sourceTranslationId);
            }

            // Members are re-read from the database, and the list includes the source itself.
            List<ManagedObjectVCMRef> tgMemberIds = getMemberIds(tgRef, true);

            // With no explicit targets, every other member becomes a target. For example, members
            // A, B and C with source A give targets B and C, while a group holding only A is
            // rejected.
            if (targetTranslationIds == null || targetTranslationIds.isEmpty())
            {
                tgMemberIds.remove(sourceTranslationId);
                targetTranslationIds = tgMemberIds;

                if (targetTranslationIds.isEmpty())
                {
                    MsgObject msg = ServerLogicTranslationGroupMsg.getMsgObject(
                            ServerLogicTranslationGroupMsg.ERR_TRANSLATION_STALE_NO_TARGET_TRANSLATIONS,
                            sourceTranslationId);
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, TranslationStale.class, msg);
                }
            }
            else
            {
                // Every explicit target must belong to the source's group. The first one that does
                // not aborts the call before the label is changed.
                for (ManagedObjectVCMRef targetTranslationId : targetTranslationIds)
                {
                    if (!tgMemberIds.contains(targetTranslationId))
                    {
                        MsgObject msg = ServerLogicTranslationGroupMsg
                                .getMsgObject(
                                        ServerLogicTranslationGroupMsg.ERR_TRANSLATION_STALE_TARGET_NOT_IN_SOURCE_TRANSLATION_GROUP,
                                        targetTranslationId, sourceTranslationId);
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, TranslationStale.class, msg);
                    }
                }
            }

            // All targets are added to the label in memory, then written in one commit, which also
            // creates the label if it is new.
            ObjectLabel label = staleLabel.getObjectLabel();
            for (ManagedObjectVCMRef targetTranslationId : targetTranslationIds)
            {
                label.getData().addMember(targetTranslationId);
            }
            label.commit();
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#clearTranslationStale(com.
     * vignette.as.client.common.ref.ManagedObjectVCMRef)
     */
    @Override
    public boolean clearTranslationStale(ManagedObjectVCMRef translationId)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Resolves the translation's group from its metadata and then delegates. A null or invalid
        // translation, or one in no group, returns false.
        ContextLogger.pushContext(this.getLoggingContext());

        try
        {
            if (translationId == null || !translationId.isValid())
            {
                return false;
            }

            TranslationGroupRef tgRef = getTranslationGroupId(translationId);

            if (tgRef == null)
            {
                return false;
            }

            // The overload pushes its own logging context and pops it in its own finally block, so
            // the pushes and pops stay balanced.
            return clearTranslationStale(translationId, tgRef);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    @Override
    public boolean clearTranslationStale(ManagedObjectVCMRef translationId, TranslationGroupRef tgRef)
    		throws ApplicationException, AuthorizationException, ValidationException 
    {
        ContextLogger.pushContext(this.getLoggingContext());

        try
        {
    	// Invalid arguments return false without querying labels.
    	if (translationId == null || !translationId.isValid() || tgRef == null || !tgRef.isValid())
        {
            return false;
        }

        // With no stale label for the group, nothing is pending, and false means nothing was
        // cleared.
        TranslationStale staleLabel = findTranslationStaleLabel(tgRef);
        if (staleLabel == null)
        {
            return false;
        }

        ObjectLabel label = staleLabel.getObjectLabel();
        // A translation that is not a member of the label leaves the label untouched and returns
        // false.
        if (!label.getData().hasMemberData(translationId, false))
        {
            return false;
        }
        label.getData().removeMemberData(translationId);

        // If members remain, the reduced label is committed. Otherwise the label is removed, which
        // ends the group's pending state. For example, a label holding B and C keeps C after
        // clearing B, and is deleted after clearing C.
        if (label.getData().hasMemberData(false))
        {
            label.commit();
        }
        else
        {
            label.remove();
        }

        return true;
    }
    finally
    {
        ContextLogger.popContext();
    }
    	}
    
    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#clearTranslationPending(com
     * .vignette.as.client.common.ref.TranslationGroupRef)
     */
    @Override
    public boolean clearTranslationPending(TranslationGroupRef tgRef) throws ApplicationException,
            AuthorizationException, ValidationException
    {    
        
		ContextLogger.pushContext(this.getLoggingContext());
		try
		{    		
    		// Unlike clearTranslationStale, this removes the whole label no matter how many
    		// targets it still lists. It returns false only when the group has no stale label.
    		TranslationStale staleLabel = findTranslationStaleLabel(tgRef);
    		
    		if (staleLabel == null)
    		{
    			return false;
    		}
    		
    		ObjectLabel label = staleLabel.getObjectLabel();
    		
    		label.remove();
    		return true;
    }
    finally 
    {
        ContextLogger.popContext();
    }
   
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.client.ejb.ITranslationGroupOps#findTranslationStaleLabel(com
     * .vignette.as.client.common.ref.TranslationGroupRef)
     */
    @Override
    public TranslationStale findTranslationStaleLabel(TranslationGroupRef tgRef)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // The query matches labels under the root that have the group's derived name and a
        // TranslationStale aspect. Fetching the root first may create the root as a side effect.
        ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
        wc.checkParentLabelId(ObjectQueryOp.EQUAL, getTranslationStaleRootLabel()
                .getManagedObjectRef());
        wc.checkName(StringQueryOp.EQUAL, getTranslationStaleLabelName(tgRef), false);
        wc.checkAspect(ObjectQueryOp.EQUAL, TranslationStale.class);

        ObjectLabelDBQuery q = new ObjectLabelDBQuery();
        q.setWhereClause(wc);

        List<ObjectLabel> labels = QueryManager.execute(q).asList();
        // No match gives null. If several labels match, the first one in query order is used.
        ObjectLabel label = labels.isEmpty() ? null : labels.get(0);

        return label == null ? null : label
                .getAsAspect(TranslationStale.class);
    }

    // private implementation(s)

    // support method to retrieve a translation group by memberId or groupId
    @SuppressWarnings("unchecked")
	private TranslationGroup findById(Object id, boolean groupId) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // A null id yields no group, rather than an empty one.
        if (id == null)
        {
            return null;
        }

        TranslationGroupMemberRow[] rows = getMemberRows(id, groupId);
        if (rows.length == 0)
        {
            return null;
        }

        // The group id and object type come from the first row. Each row, the first included, is
        // then converted into a member.
        TranslationGroupSetter tgs = new TranslationGroupSetter();
        tgs.setTranslationGroupId(new TranslationGroupRef(rows[0].getTranslationGroupId()));
        tgs.setObjectTypeRef(AsObjectType.asObjectTypeRef(rows[0].getObjectTypeId().getId()));

        for (TranslationGroupMemberRow row : rows)
        {
            tgs.addMember(TranslationGroupMemberDao.rowToData(row));
        }

        // Callers receive a read-only clone, not the setter that was built here.
        return tgs.getReadOnlyClone();
    }

    // support method to retrieve the translations of a locale by memberId or groupId
    @SuppressWarnings("unchecked")
	private List<ManagedObjectVCMRef> findByLocale(Object id, boolean groupId, AsLocaleRef locale)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // A null id gives an empty list, not null, so callers can iterate without a check.
        if (id == null)
        {
            return new ArrayList<ManagedObjectVCMRef>(0);
        }

        Environ env = null;

        try
        {
            env = DaoUtil.createASEnviron();

            // The flag must match the runtime type of id, or the cast throws ClassCastException.
            // The public callers pass a flag that matches their parameter type.
            return groupId ? TranslationGroupMemberDao.findTranslationsByLocale(env,
                    (TranslationGroupRef) id, locale) : TranslationGroupMemberDao
                    .findTranslationsByLocale(env, (ManagedObjectVCMRef) id, locale);
        }
        catch (SQLException e)
        {
            MsgObject error = ServerPersistMsg.getMsgObject("105",
                    e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, id, error, e);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // Do-nothing.
            }
        }
    }

    /**
     * Returns the group id recorded for the member's object id, or null when the member is null or
     * invalid or the DAO finds none.
     */
    private TranslationGroupRef getTranslationGroupId(ManagedObjectVCMRef memberId)
            throws ApplicationException
    {
        if (memberId != null && memberId.isValid())
        {
            Environ env = null;

            try
            {
                env = DaoUtil.createASEnviron();
                return AsMoMetaDataDao.getTranslationGroupId(env, memberId.getObjectId());
            }
            catch (SQLException e)
            {
                MsgObject error = ServerPersistMsg.getMsgObject(
                        "105", e.getMessage());
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR, memberId, error, e);
            }
            finally
            {
                try
                {
                    if (env != null)
                    {
                        env.getConnection().close();
                    }
                }
                catch (Exception e)
                {
                    // Do-nothing.
                }
            }
        }
        return null;
    }

    /**
     * Converts each row's content management id into a ManagedObjectVCMRef, keeping the DAO's row
     * order. The list is empty when there are no rows.
     */
    private List<ManagedObjectVCMRef> getMemberIds(Object id, boolean groupId)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        TranslationGroupMemberRow[] memberRows = getMemberRows(id, groupId);
        List<ManagedObjectVCMRef> memberIds = new ArrayList<ManagedObjectVCMRef>(memberRows.length);

        for (TranslationGroupMemberRow memberRow : memberRows)
        {
            memberIds.add(new ManagedObjectVCMRef(memberRow.getContentMgmtId()));
        }

        return memberIds;
    }

    /**
     * Shared by findById and getMemberIds. The flag selects a primary-key lookup for a group, or a
     * member-id lookup for a managed object.
     */
    private TranslationGroupMemberRow[] getMemberRows(Object id, boolean groupId)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        if (id == null)
        {
            return new TranslationGroupMemberRow[0];
        }

        Environ env = null;

        try
        {
            env = DaoUtil.createASEnviron();
            // Each call uses its own environment, so two calls in one operation run on separate
            // connections.
            return groupId ? TranslationGroupMemberDao.findByPrimaryKey(env,
                    (TranslationGroupRef) id) : TranslationGroupMemberDao.findByMemberId(env,
                    (ManagedObjectVCMRef) id);
        }
        catch (SQLException e)
        {
            MsgObject error = ServerPersistMsg.getMsgObject("105",
                    e.getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR, id, error, e);
        }
        finally
        {
            try
            {
                if (env != null)
                {
                    env.getConnection().close();
                }
            }
            catch (Exception e)
            {
                // Do-nothing.
            }
        }
    }

    /**
     * Builds an uncommitted SYSTEM label under the root, with the group-derived name and
     * description, and returns the TranslationStale aspect attached to it. The caller must commit
     * through getObjectLabel(), as markTranslationStale does. An invalid ref returns null.
     */
    @Override
    public TranslationStale newTranslationStaleLabel(TranslationGroupRef tgRef)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        if (tgRef != null && tgRef.isValid())
        {
            ObjectLabel label = ObjectLabel.newInstance(ObjectLabelDomain.SYSTEM);
            label.getData().setParentLabel(
                    getTranslationStaleRootLabel().getManagedObjectRef());
            label.getData().setName(getTranslationStaleLabelName(tgRef));
            label.getData().setDescription(
                    TRANSLATION_STALE_BASE_LABEL_DESCRIPTION + tgRef.getId());
            return label.addAspect(TranslationStale.class);
        }

        return null;
    }

    /**
     * Looks the root up by its fixed id and creates it on first use. This runs on every
     * stale-label find or create, so each of those calls makes an extra query.
     */
    private static ObjectLabel getTranslationStaleRootLabel() throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ObjectLabelRef tsrlRef = new ObjectLabelRef(TRANSLATION_STALE_ROOT_LABEL_ID);

        ObjectLabelWhereClause wc = new ObjectLabelWhereClause();
        wc.checkLabelId(ObjectQueryOp.EQUAL, tsrlRef);

        ObjectLabelDBQuery q = new ObjectLabelDBQuery();
        q.setWhereClause(wc);

        List<ObjectLabel> ols = QueryManager.execute(q).asList();
        ObjectLabel tsrl = ols.isEmpty() ? null : ols.get(0);

        if (tsrl == null)
        {
            tsrl = ObjectLabel.newInstance(ObjectLabelDomain.SYSTEM);

            tsrl.getData().setName(TRANSLATION_STALE_ROOT_LABEL_NAME);
            tsrl.getData().setDescription(TRANSLATION_STALE_ROOT_LABEL_DESCRIPTION);
            // The fixed ref is written into the data's objectLabelRef field by reflection, so the
            // committed root has that id and later lookups by the id find it.
            ReflectionUtil.setDeclaredField(ObjectLabelData.class, "objectLabelRef",
                    tsrl.getData(), tsrlRef);

            tsrl.commit();
        }

        return tsrl;
    }

    private static String getTranslationStaleLabelName(TranslationGroupRef tgRef)
    {
        // Yields null for a null or invalid ref, otherwise the prefix followed by the group id.
        return tgRef != null && tgRef.isValid() ? TRANSLATION_STALE_LABEL_NAME_PREFIX
                + tgRef.getId() : null;
    }
}
