package com.garderen.authn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Vignette Event Recorder Audit provider. Writes entries to vgnEventRecorder table.
 */
public class DatabaseVgnAuditProviderImpl implements VgnAuditProvider
{
    private static final Logger LOGGER = Logger.getLogger(DatabaseVgnAuditProviderImpl.class.getName());

    private boolean disabled = false;

    private volatile DataSource datasource = null;

    private static final String AUTHZ_NONTXDATASOURCE_JNDI_NAME = "java:openejb/Resource/vignette.jdbc.VgnNonTxDataSource";

    private static final String NAME = "EventRecorderAuditProvider";

    private String serverName;

    private static final String TARGET_TYPE = "USER";
    private static final String LOGIN = "LOGIN";
    private static final String LOCK = "LOCK";
    private static final String EVENT_OPERATION = "eventOperation";
    private static final String LOGIN_MODE = "loginMode";

    public static final String TABLE_NAME = "vgnEventRecorder";

    public static final String COL_EVENTID = "eventId";
    public static final String COL_EVENTTYPE = "eventType";
    public static final String COL_EVENTCLASS = "eventClass";
    public static final String COL_EVENTTARGET = "eventTarget";
    public static final String COL_EVENTTARGETTYPE = "eventTargetType";
    public static final String COL_EVENTTARGETOP = "eventTargetOp";
    public static final String COL_EVENTTIME = "eventTime";
    public static final String COL_EVENTDATA = "eventData";

    private static final String SQL_INSERT = "insert into " +
                                                 TABLE_NAME +
                                                 " ("+COL_EVENTID+", "+COL_EVENTTYPE+", "+
                                                 COL_EVENTCLASS+", "+COL_EVENTTARGET+", "+
                                                 COL_EVENTTARGETTYPE+", "+COL_EVENTTARGETOP+", "+
                                                 COL_EVENTTIME+", "+COL_EVENTDATA+
                                                 ") values ( ?, ?, '" + NAME +
                                                 "', ?,?,?,?,? )";

    public boolean isEnabled()
    {
        return !disabled && null != getDatasource();
    }

    public void writeEvent(String eventType, String eventInfo, String username)
    {
        Data data = new Data();

        if ("FAILED_LOGIN_EVENT".equals(eventType))
        {
            data.put(EVENT_OPERATION, LOGIN);
        }
        else if ("LOCKED_LOGIN_EVENT".equals(eventType))
        {
            data.put(EVENT_OPERATION, LOCK);
        }
        else if ("SUCCESSFUL_LOGIN_EVENT".equals(eventType))
        {
            data.put(EVENT_OPERATION, LOGIN);
        }

        data.put(COL_EVENTTARGETTYPE, eventType);
        data.put("serverName", serverName);
        data.put("details", eventInfo);
        data.put("userId", username);
        data.put("result", eventInfo);

        insertEventIntoTable("Security.Authenticate",   // COL_EVENTTYPE
                eventType,          // COL_EVENTTARGET
                data);
    }

    private InitialContext getInitialContext()
    {
        InitialContext ctx = null;

        try
        {
            ctx = new InitialContext();
        }
        catch (NamingException e)
        {
            LOGGER.log(Level.SEVERE, "Unable to create initial context.", e);
        }

        return ctx;
    }

    private DataSource getDatasource()
    {
        if (null == datasource)
        {
            synchronized (this)
            {
                if (null == datasource)
                {
                    try
                    {
                        disabled = true;

                        InitialContext ctx = getInitialContext();

                        if (null != ctx)
                        {
                            datasource = (DataSource) ctx.lookup(AUTHZ_NONTXDATASOURCE_JNDI_NAME);
                        }

                        disabled = false;
                    }
                    catch (Exception e)
                    {
                        LOGGER.log(Level.SEVERE, "Unable to initialize. Event recording disabled.", e);
                    }
                }
            }
        }

        return datasource;
    }

    private void insertEventIntoTable(String event, String target, Data data)
    {
        int n;

        PreparedStatement stmt = null;
        Connection connection = null;

        try
        {
            n = 1;

            connection = datasource.getConnection();
            stmt = connection.prepareStatement(SQL_INSERT);
            stmt.setString(n++, UUID.randomUUID().toString());
            stmt.setString(n++, event);
            stmt.setString(n++, target);
            stmt.setString(n++, TARGET_TYPE);
            stmt.setString(n++, data.get(EVENT_OPERATION));
            stmt.setLong(n++, new java.util.Date().getTime());
            stmt.setString(n++, data.toString());
            stmt.executeUpdate();
        }
        catch (Exception e)
        {
            LOGGER.log(Level.SEVERE, "Unable to record event", e);
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }

            if (connection != null)
            {
                try { connection.close(); } catch (SQLException ignore) { }
            }
        }
    }

    public static class Data extends HashMap<String, String>
    {
        private static final long serialVersionUID = 6128128806882954320L;

        @Override
        public String toString()
        {
            Iterator<Entry<String,String>> i = entrySet().iterator();
            if (! i.hasNext())
                return "{}";

            StringBuilder sb = new StringBuilder();
            sb.append('{');

            for (;;) {
                Entry<String,String> e = i.next();
                String key = e.getKey();
                String value = e.getValue();
                sb.append('"').append(key).append("\":\"");
                sb.append(encodeStr(value));
                sb.append('"');

                if (! i.hasNext())
                    return sb.append('}').toString();
                sb.append(",");
            }
        }

        private String encodeStr(String value)
        {
            if (null == value || 0 == value.length())
                return "";

            StringBuilder sb = new StringBuilder(value.length() + 0x002);
            char c;
            for (int idx = 0; idx < value.length(); idx++)
            {
                c = value.charAt(idx);
                switch (c)
                {
                    case '"':
                    case '\\':
                        sb.append('\\');
                        sb.append(c);
                        break;
                    case '\b':
                        sb.append("\\b");
                        break;
                    case '\t':
                        sb.append("\\t");
                        break;
                    case '\n':
                        sb.append("\\n");
                        break;
                    case '\f':
                        sb.append("\\f");
                        break;
                    case '\r':
                        sb.append("\\r");
                        break;
                    default:
                        if (c > 0x001F)
                        {
                            sb.append(c);
                        }
                        else
                        {
                            String unicode = Integer.toHexString(c);
                            sb.append("\\u0000", 0, 6 - unicode.length());
                            sb.append(unicode);
                        }
                }
            }

            return sb.toString();
        }
    }

}
