package com.garderen.as.apps.preseed.helper;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IndexMapTest {

    /** One row of DatabaseMetaData.getIndexInfo: column Cn at ordinal position n of index IX. */
    private static ResultSet row(final int position) {
        return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class[] { ResultSet.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String col = (String) args[0];
                        if (method.getName().equals("getShort"))
                            return Short.valueOf(col.equals(IndexInfo.COL_ORDINALPOSITION) ? (short) position : 0);
                        if (method.getName().equals("getInt"))
                            return Integer.valueOf(0);
                        if (method.getName().equals("getBoolean"))
                            return Boolean.FALSE;
                        return col.equals(IndexInfo.COL_COLUMNNAME) ? "C" + position : col.equals(IndexInfo.COL_INDEXNAME) ? "IX" : "T";
                    }
                });
    }

    @Test
    public void columnsComeInOrdinalOrder() throws Exception {
        IndexMap map = new IndexMap();
        for (int i = 1; i <= 11; i++)
            map.add(IndexInfo.getIndexFromMetadata(row(i), "ORACLE", null));
        List<String> columns = new ArrayList<String>();
        for (Object info : map.getIndexByName("IX").values())
            columns.add(((IndexInfo) info).getColumnName());
        assertEquals("[C1, C2, C3, C4, C5, C6, C7, C8, C9, C10, C11]", columns.toString());
    }
}
