/*
 * Loads translation metadata for managed objects and turns each result row into a Member, or a
 * Mapping that pairs a source Member with a target Member. Each static query method builds an SQL
 * string that stops right after an id column name and gives it to an anonymous MultiQuery whose
 * newResult decides which row object to build. MultiQuery.execute binds the requested ids in
 * batches through MultiIdQuery, runs one query per batch and collects every row into one list.
 * Staleness comes from joins against labels that carry the TranslationStale aspect name; a joined
 * indicator of 1 marks the object stale. Mapping rows read the source from columns 1 to 6 and the
 * target from columns 7 to 12, and the type is Create when the target id column is null.
 */
package com.garderen.as.server.logic.service;

import com.garderen.as.client.common.labels.aspects.TranslationStale;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.as.server.pluggable.service.action.TranslationActionProvider;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.util.VgnRuntimeException;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Translation
{
  /**
   * One object as seen in translation metadata; it is built from six consecutive result columns
   * and compared by id alone.
   */
  public static class Member implements TranslationActionProvider.Member
  {
    private static final long serialVersionUID = 8982400552148492419L;
    private ManagedObjectVCMRef id;

    private String name;

    private ObjectTypeRef objectTypeRef;

    private Locale locale;

    private TranslationGroupRef translationGroupId;

    private boolean stale;

    /**
     * Reads columns n to n+5 in the order id, name, object type, locale, translation group and
     * stale flag, so every query feeding this constructor must select them in that order. Mapping
     * uses n=1 for the source and n=7 for the target. A database connection is opened only to
     * reach the Dbms that decodes the flag, and it is closed in the finally block. A null column
     * leaves its field null.
     */
    private Member(ResultSet rs, int n) throws Exception
    {
      Dbms dbms;
      String id;
      String name;
      String objectTypeId;
      String localeId;
      boolean stale;
      String translationGroupId;
      DbConnection dbConnection = null;
      try
      {
        dbConnection = DaoUtil.getDbConnection();
        dbms = dbConnection.getDbms();
        id = rs.getString(n++);
        name = rs.getString(n++);
        objectTypeId = rs.getString(n++);
        localeId = rs.getString(n++);
        translationGroupId = rs.getString(n++);
        // The flag column is a joined indicator (1 or null) or a literal 0 or 1, and the Dbms
        // turns it into a boolean.
        stale = dbms.getBoolean(rs, n++);

        if (id != null)
        {
          setId(new ManagedObjectVCMRef(id));
        }
        if (name != null)
        {
          setName(name);
        }
        if (objectTypeId != null)
        {
          setObjectTypeRef(new ObjectTypeRef(objectTypeId));
        }
        if (localeId != null)
        {
          // The column stores an AS locale id rather than a Java locale string; AsLocaleRef maps
          // it back, the reverse of getAsLocaleId below.
          setLocale(new AsLocaleRef(localeId).getJavaLocale());
        }
        if (translationGroupId != null)
        {
          setTranslationGroupId(new TranslationGroupRef(translationGroupId));
        }

        setStale(stale);
      }
      finally
      {
        if (dbConnection != null)
        {
          try
          {
            dbConnection.closeConnection();
          }
          catch (Exception ignore)
          {

          }
        }
      }
    }

    @Override
    public ManagedObjectVCMRef getId()
    {
      return this.id;
    }

    @Override
    public void setId(ManagedObjectVCMRef id)
    {
      this.id = id;
    }

    /**
     * Falls back to the id string when the name column was null. It returns null only when both
     * are null, as for the target of a create mapping, whose columns are all null.
     */
    @Override
    public String getName()
    {
      if (this.name != null)
      {
        return this.name;
      }

      if (getId() != null)
      {
        return getId().getId();
      }

      return null;
    }

    protected void setName(String name)
    {
      this.name = name;
    }

    @Override
    public ObjectTypeRef getObjectTypeId()
    {
      return this.objectTypeRef;
    }

    protected void setObjectTypeRef(ObjectTypeRef objectTypeRef)
    {
      this.objectTypeRef = objectTypeRef;
    }

    @Override
    public Locale getLocale()
    {
      return this.locale;
    }

    protected void setLocale(Locale locale)
    {
      this.locale = locale;
    }

    @Override
    public TranslationGroupRef getTranslationGroupId()
    {
      return this.translationGroupId;
    }

    protected void setTranslationGroupId(TranslationGroupRef translationGroupId)
    {
      this.translationGroupId = translationGroupId;
    }

    @Override
    public boolean isStale()
    {
      return this.stale;
    }

    protected void setStale(boolean stale)
    {
      this.stale = stale;
    }

    @Override
    public boolean equals(Object o)
    {
      if (this == o)
      {
        return true;
      }
      if (o == null)
      {
        return false;
      }
      if (!(o instanceof Member))
      {
        return false;
      }
      // A member without an id is equal only to itself.
      ManagedObjectVCMRef otherId = ((Member) o).getId();
      return otherId != null && otherId.equals(getId());
    }

    /**
     * Hashes the id, which matches equals only when an id is set. A member read from a row with a
     * null id, such as a Create target, must not be placed in a hash-based collection.
     */
    @Override
    public int hashCode()
    {
      return getId().hashCode();
    }
  }

  /**
   * Returns one Member per requested id found in vgnAsMoMetaData; ids with no metadata row produce
   * nothing. The stale column is 1 when the object belongs to any label with the TranslationStale
   * aspect. The distinct in the subquery keeps an object that is in several such labels from
   * showing up more than once.
   */
  public static List<? extends Member> getMembers(List<ManagedObjectVCMRef> memberIds)
  {
    final StringBuilder SQL = new StringBuilder()
      .append("select contentMgmtId, name, objectTypeId, locale, translationGroupId, stale.indicator from vgnAsMoMetaData left outer join (select distinct memberId, 1 as indicator from vgnObjectLabelMember member, vgnObjectLabel label, vgnObjectLabelAspect aspect where member.objectLabelId=label.objectLabelId and label.objectLabelId=aspect.objectLabelId and aspect.aspectName='")
      .append(TranslationStale.class.getName()).append("'").append(") stale on ").append("contentMgmtId")
      .append("=").append("stale.").append("memberId").append(" where ").append("contentMgmtId");

    Translation.MultiQuery<Member> query = new Translation.MultiQuery<Member>()
    {
      @Override
      public Translation.Member newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Member(resultSet, 1);
      }
    };
    return query.execute(SQL.toString(), memberIds);
  }

  /**
   * For each requested target id, every group member allowed as a source is paired with it. The
   * stale subquery finds, per translation group, objects named by the
   * TranslationStale.sourceTranslationId property of a stale label. The coalesce then makes the
   * choice: if the group has such a tracked source, only that member can be the source; if the
   * join gave null, the test is true for every member of the group, including the target itself.
   * The source flag is a literal 0, and the target is set, so these mappings are Update.
   */
  public static List<Mapping> getSourceMappings(List<ManagedObjectVCMRef> ids)
  {
    final StringBuilder SQL = new StringBuilder()
      .append("select distinct source.contentMgmtId, source.name, source.objectTypeId, source.locale, source.translationGroupId, 0, target.contentMgmtId, target.name, target.objectTypeId, target.locale, target.translationGroupId, staleTarget.indicator from vgnAsMoMetaData source left outer join (select other.translationGroupId, other.contentMgmtId as trackedSource from vgnAsMoMetaData other, vgnObjectLabel label, vgnObjectLabelMember member, vgnObjectLabelAspect aspect, vgnObjectLabelProperty property where label.objectLabelId=member.objectLabelId and label.objectLabelId=aspect.objectLabelId and label.objectLabelId=property.objectLabelId and aspect.aspectName='")
      .append(TranslationStale.class.getName()).append("'").append(" and ").append("property.")
      .append("propertyName").append("=").append("'").append("TranslationStale.sourceTranslationId")
      .append("'").append(" and ").append("property.").append("propertyValue").append("=").append("other.")
      .append("contentMgmtId").append(") stale on source.").append("translationGroupId").append("=")
      .append("stale.").append("translationGroupId").append(", ").append("vgnAsMoMetaData").append(" target ")
      .append("left outer join (").append("select ").append("memberId").append(", ").append("1 as indicator")
      .append(" from ").append("vgnObjectLabelMember").append(" member, ").append("vgnObjectLabel")
      .append(" label, ").append("vgnObjectLabelAspect").append(" aspect").append(" where ").append("member.")
      .append("objectLabelId").append("=").append("label.").append("objectLabelId").append(" and ")
      .append("label.").append("objectLabelId").append("=").append("aspect.").append("objectLabelId")
      .append(" and ").append("aspect.").append("aspectName").append("=").append("'")
      .append(TranslationStale.class.getName()).append("'").append(") staleTarget on target.")
      .append("contentMgmtId").append("=").append("staleTarget.").append("memberId").append(" where ")
      .append("source.").append("translationGroupId").append("=").append("target.")
      .append("translationGroupId").append(" and ").append("source.").append("contentMgmtId")
      .append("= coalesce(stale.trackedSource, source.").append("contentMgmtId").append(") and ")
      .append("target.").append("contentMgmtId");

    // The anonymous subclass only chooses the row type; batching and closing stay in
    // MultiQuery.execute.
    Translation.MultiQuery<Mapping> query = new Translation.MultiQuery<Mapping>()
    {
      @Override
      public Translation.Mapping newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Mapping(resultSet);
      }
    };
    return query.execute(SQL.toString(), ids);
  }

  public static List<Mapping> getOverrideSourceMappings(List<ManagedObjectVCMRef> ids)
  {
    // Every group member that is not itself in a TranslationStale label is offered as a source for
    // each requested target. Only the stale target join is distinct.
    final StringBuilder SQL = new StringBuilder()
      .append("select source.contentMgmtId, source.name, source.objectTypeId, source.locale, source.translationGroupId, 0, target.contentMgmtId, target.name, target.objectTypeId, target.locale, target.translationGroupId, staleTarget.indicator from vgnAsMoMetaData source left outer join (select memberId, 1 as indicator from vgnObjectLabelMember member, vgnObjectLabel label, vgnObjectLabelAspect aspect where member.objectLabelId=label.objectLabelId and label.objectLabelId=aspect.objectLabelId and aspect.aspectName='")
      .append(TranslationStale.class.getName()).append("'").append(") staleSource on source.")
      .append("contentMgmtId").append("=").append("staleSource.").append("memberId").append(", ")
      .append("vgnAsMoMetaData").append(" target ").append("left outer join (").append("select distinct ")
      .append("memberId").append(", ").append("1 as indicator").append(" from ")
      .append("vgnObjectLabelMember").append(" member, ").append("vgnObjectLabel").append(" label, ")
      .append("vgnObjectLabelAspect").append(" aspect").append(" where ").append("member.")
      .append("objectLabelId").append("=").append("label.").append("objectLabelId").append(" and ")
      .append("label.").append("objectLabelId").append("=").append("aspect.").append("objectLabelId")
      .append(" and ").append("aspect.").append("aspectName").append("=").append("'")
      .append(TranslationStale.class.getName()).append("'").append(") staleTarget on target.")
      .append("contentMgmtId").append("=").append("staleTarget.").append("memberId").append(" where ")
      .append("staleSource.indicator is null").append(" and ").append("source.").append("translationGroupId")
      .append("=").append("target.").append("translationGroupId").append(" and ").append("target.")
      .append("contentMgmtId");

    Translation.MultiQuery<Mapping> query = new Translation.MultiQuery<Mapping>()
    {
      @Override
      public Translation.Mapping newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Mapping(resultSet);
      }
    };
    return query.execute(SQL.toString(), ids);
  }

  /**
   * Uses inner joins only, so a target yields rows only if it belongs to a TranslationStale label
   * whose sourceTranslationId property names the source. The stale flag is a literal 1. There is
   * no distinct, so a target in two such labels that name the same source gives two rows.
   */
  public static List<Mapping> getUpdateSourceMappings(List<ManagedObjectVCMRef> ids)
  {
    final StringBuilder SQL = new StringBuilder()
      .append(" select source.contentMgmtId, source.name, source.objectTypeId, source.locale, source.translationGroupId, 0, target.contentMgmtId, target.name, target.objectTypeId, target.locale, target.translationGroupId, 1 from vgnAsMoMetaData source, vgnAsMoMetaData target, vgnObjectLabel label, vgnObjectLabelMember member, vgnObjectLabelAspect aspect, vgnObjectLabelProperty property  where label.objectLabelId=member.objectLabelId and label.objectLabelId=aspect.objectLabelId and label.objectLabelId=property.objectLabelId and aspect.aspectName='")
      .append(TranslationStale.class.getName()).append("'").append(" and ").append("property.")
      .append("propertyName").append("=").append("'").append("TranslationStale.sourceTranslationId")
      .append("'").append(" and ").append("property.").append("propertyValue").append("=").append("source.")
      .append("contentMgmtId").append(" and ").append("target.").append("contentMgmtId").append("=")
      .append("member.").append("memberId").append(" and ").append("target.").append("contentMgmtId");

    Translation.MultiQuery<Mapping> query = new Translation.MultiQuery<Mapping>()
    {
      @Override
      public Translation.Mapping newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Mapping(resultSet);
      }
    };
    return query.execute(SQL.toString(), ids);
  }

  /**
   * Pairs a source Member with a target Member and carries a type and a metadata map for the
   * action provider.
   */
  public static class Mapping implements TranslationActionProvider.Mapping
  {
    private static final long serialVersionUID = -2500743336499981369L;
    private TranslationActionProvider.Mapping.Type type;
    private Translation.Member source;
    private Translation.Member target;
    private Map<String, String> metadata;

    /**
     * The type depends only on column 7. For example, getCreateTranslationMappings selects null
     * there, so its rows become Create with an empty target. Every other query reads a real target
     * id, so those rows become Update.
     */
    private Mapping(ResultSet rs) throws Exception
    {
      setSource(new Translation.Member(rs, 1));
      setTarget(new Translation.Member(rs, 7));
      setType(getTarget().getId() == null ? TranslationActionProvider.Mapping.Type.Create : TranslationActionProvider.Mapping.Type.Update);
    }

    /**
     * Create rows select no target locale, so the requested locale is filled in after the row is
     * read. In getCreateAndUpdateTranslationMappings the joined target already matched the same
     * locale id, so this sets the target's locale to the requested Java Locale.
     */
    private Mapping(ResultSet rs, Locale targetLocale) throws Exception
    {
      this(rs);
      getTarget().setLocale(targetLocale);
    }

    @Override
    public TranslationActionProvider.Mapping.Type getType()
    {
      return this.type;
    }

    protected void setType(TranslationActionProvider.Mapping.Type type)
    {
      this.type = type;
    }

    @Override
    public Translation.Member getSource()
    {
      return this.source;
    }

    protected void setSource(Translation.Member source)
    {
      this.source = source;
    }

    @Override
    public Translation.Member getTarget()
    {
      return this.target;
    }

    protected void setTarget(Translation.Member target)
    {
      this.target = target;
    }

    /**
     * Created on first access and returned as the same map each time, so callers add entries by
     * writing into the returned map.
     */
    @Override
    public Map<String, String> getMetadata()
    {
      if (this.metadata == null)
      {
        this.metadata = new HashMap<String, String>();
      }
      return this.metadata;
    }
  }

  /**
   * Each requested id acts as an exemplar naming its translation group. A row is produced for the
   * group member in the source locale, but only when no member of that group has the target
   * locale. For example, if A is in group G with en and de members, source en and target fr give
   * one Create row, while target de gives none. The distinct collapses several exemplars from the
   * same group.
   */
  public static List<Mapping> getCreateTranslationMappings(final Locale sourceLocale, final Locale targetLocale, List<ManagedObjectVCMRef> ids)
  {
    String SQL = "select distinct source.contentMgmtId, source.name, source.objectTypeId, source.locale, source.translationGroupId, 0, null, null, null, null, null, 0"
      + " from vgnAsMoMetaData exemplar inner join vgnAsMoMetaData source on source.translationGroupId= exemplar.translationGroupId and source.locale=?"
      + " where not exists (select 1 from vgnAsMoMetaData target where target.translationGroupId= exemplar.translationGroupId and target.locale=?) and exemplar.contentMgmtId";

    Translation.MultiQuery<Mapping> query = new Translation.MultiQuery<Mapping>()
    {
      @Override
      public Translation.Mapping newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Mapping(resultSet, targetLocale);
      }
    };
    // The list order must match the placeholders: the source locale id binds the first ?, the
    // target locale id the second.
    return query.execute(SQL, Arrays.asList(getAsLocaleId(sourceLocale), getAsLocaleId(targetLocale)), ids);
  }

  /**
   * Like the create query, but the target locale member is left-outer-joined. A group that already
   * has one yields an Update row carrying that target and its stale flag, and a group without one
   * yields a Create row with null target columns. If no group member has the source locale, the
   * inner join drops that exemplar.
   */
  public static List<Mapping> getCreateAndUpdateTranslationMappings(final Locale sourceLocale, final Locale targetLocale, List<ManagedObjectVCMRef> ids)
  {
    final StringBuilder SQL = new StringBuilder()
      .append("select distinct source.contentMgmtId, source.name, source.objectTypeId, source.locale, source.translationGroupId, 0, target.contentMgmtId, target.name, target.objectTypeId, target.locale, target.translationGroupId, staleTarget.indicator from vgnAsMoMetaData exemplar inner join vgnAsMoMetaData source on source.translationGroupId= exemplar.translationGroupId and source.locale=? left outer join vgnAsMoMetaData target on target.translationGroupId= exemplar.translationGroupId and target.locale=? left outer join ( select memberId, 1 as indicator from vgnObjectLabel label, vgnObjectLabelAspect aspect, vgnObjectLabelMember member where label.objectLabelId=aspect.objectLabelId and label.objectLabelId=member.objectLabelId and aspect.aspectName='")
      .append(TranslationStale.class.getName()).append("'").append(") staleTarget on target.")
      .append("contentMgmtId").append("=").append("staleTarget.").append("memberId").append(" where ")
      .append("exemplar.").append("contentMgmtId");

    Translation.MultiQuery<Mapping> query = new Translation.MultiQuery<Mapping>()
    {
      @Override
      public Translation.Mapping newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Mapping(resultSet, targetLocale);
      }
    };
    return query.execute(SQL.toString(), Arrays.asList(getAsLocaleId(sourceLocale), getAsLocaleId(targetLocale)), ids);
  }

  /**
   * Same stale-label join as getUpdateSourceMappings, narrowed to sources whose locale matches
   * sourceLocale. The single ? binds the source locale id.
   */
  public static List<Mapping> getUpdateTranslationMappings(final Locale sourceLocale, List<ManagedObjectVCMRef> ids)
  {
    final StringBuilder SQL = new StringBuilder()
      .append(" select source.contentMgmtId, source.name, source.objectTypeId, source.locale, source.translationGroupId, 0, target.contentMgmtId, target.name, target.objectTypeId, target.locale, target.translationGroupId, 1 from vgnAsMoMetaData source, vgnAsMoMetaData target, vgnObjectLabel label, vgnObjectLabelMember member, vgnObjectLabelAspect aspect, vgnObjectLabelProperty property  where label.objectLabelId=member.objectLabelId and label.objectLabelId=aspect.objectLabelId and label.objectLabelId=property.objectLabelId and aspect.aspectName='")
      .append(TranslationStale.class.getName()).append("'").append(" and ").append("property.")
      .append("propertyName").append("=").append("'").append("TranslationStale.sourceTranslationId")
      .append("'").append(" and ").append("property.").append("propertyValue").append("=").append("source.")
      .append("contentMgmtId").append(" and ").append("source.").append("locale").append("=?").append(" and ")
      .append("target.").append("contentMgmtId").append("=").append("member.").append("memberId")
      .append(" and ").append("target.").append("contentMgmtId");

    Translation.MultiQuery<Mapping> query = new Translation.MultiQuery<Mapping>()
    {
      @Override
      public Translation.Mapping newResult(ResultSet resultSet) throws Exception
      {
        return new Translation.Mapping(resultSet);
      }
    };
    return query.execute(SQL.toString(), Arrays.asList(getAsLocaleId(sourceLocale)), ids);
  }

  /**
   * This converts a Java locale into the locale id stored in the locale column. A null locale
   * fails on toString.
   */
  private static String getAsLocaleId(Locale locale)
  {
    return AsLocale.calculateLocaleId(locale.toString());
  }

  /**
   * Subclasses supply only newResult; execute owns the connection, the id batching and the
   * cleanup.
   */
  public static abstract class MultiQuery<T>

  {
    /**
     * Called once per row, with the cursor already on that row; implementations read columns and
     * must not advance the ResultSet.
     */
    public abstract T newResult(ResultSet resultSet) throws Exception;

    public List<T> execute(String sql, List<?> ids)
    {
      return execute(new MultiIdQuery(sql), ids);
    }

    /**
     * Values for the ? placeholders go to MultiIdQuery as an array with its default list sizes;
     * the ids travel separately and are bound after them.
     */
    public List<T> execute(String sql, List<?> parameters, List<?> ids)
    {
      Object[] parameterArray = parameters.toArray(new Object[parameters.size()]);
      return execute(new MultiIdQuery(sql, parameterArray, MultiIdQuery.DEFAULT_LIST_SIZES), ids);
    }

    /**
     * The list named parameters here holds the ids to bind, not placeholder values. An empty list
     * runs no statement and returns an empty list. Results keep batch order, then row order, and
     * rows repeated across batches are not merged.
     */
    private List<T> execute(MultiIdQuery query, List<?> parameters)
    {
      List<T> results = new LinkedList<T>();

      Environ env = new Environ();
      MultiIdQuery.MultiIdQueryInstance stmt = null;
      ResultSet rs = null;
      try
      {
        // The connection comes from a fresh Environ and is closed in the finally block, so every
        // call uses its own connection.
        stmt = query.getInstance(env.getConnection());
        int i = 0;
        // ids are bound in batches as large as the statement can take
        while (i < parameters.size())
        {
          // canTakeMore limits each batch; the outer loop then runs the batch and starts the next
          // one.
          while ((i < parameters.size()) && (stmt.canTakeMore()))
          {
            stmt.setId(parameters.get(i++));
          }

          rs = stmt.execute();
          while (rs.next())
          {
            results.add(newResult(rs));
          }
          try
          {
            if (rs != null)
            {
              rs.close();
            }
          }
          catch (Exception ignore)
          {

          }
          // Cleared so the finally block does not close an already closed result set again.
          rs = null;
        }
      }
      catch (Exception e)
      {
        // Any failure while binding, running or building rows is wrapped in VgnRuntimeException,
        // and rows already gathered are dropped.
        throw new VgnRuntimeException(e);
      }
      finally
      {
        // The connection is closed first, then any open result set and the statement. Each close
        // has its own try so that one failure does not skip the others.
        try
        {
          env.closeConnection();
        }
        catch (Exception ignore)
        {

        }
        try
        {
          if (rs != null)
          {
            rs.close();
          }
        }
        catch (Exception ignore)
        {

        }
        try
        {
          if (stmt != null)
          {
            stmt.close();
          }
        }
        catch (Exception ignore)
        {

        }
      }
      return results;
    }
  }
}
