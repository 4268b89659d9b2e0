/*
 * A message catalog for the database migration tool: it maps string keys to localized MsgObjects
 * drawn from a resource bundle. A single eagerly created instance backs every static getMsgObject
 * overload. Each overload packs zero to three arguments into an array, or takes an array directly,
 * and then calls getMO. Variants without a ClassLoader use the catalog class's own loader to
 * resolve the bundle; the others let the caller pass one.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class DBMigrateToolMsg extends MsgCat {

    /**
     * Same bundle name as the literal passed to the singleton constructor below.
     */
    private static final String BUNDLE = "com.garderen.as.apps.dbmigratetool.DBMigrateToolMsg";

    private static final int PACKAGE_ID = 429;

    /**
     * Keys are string numbers looked up in the bundle; callers pass these constants rather than
     * raw strings.
     */
    public static final String MAIN_HELP = "1";

    //Disabled Action 字符串
    public static final String DISABLED_ACTION = "2";

    //重新确认消息
    public static final String RECONFIRM_MESSAGE = "3";

    //属性用法说明
    public static final String PROP_USAGE = "4";

    //菜单标题
    public static final String CONSOLE_TITLE = "5";

    //默认禁用提示文本
    public static final String DISABLED_PROMPT_TEXT_DEFAULT = "6";

    //该选项不支持时的提示信息
    public static final String OPTION_NOT_SUPPORTED = "7";

    //导入某个CDS阶段的参考数据的菜单选项
    public static final String IMPORT_REFERENCE_FOR_CDS = "8";

    //导入参考数据提示
    public static final String IMPORT_REFERENCE = "9";

    //导出参考数据提示
    public static final String EXPORT_REFERENCE = "10";

    //导出所有Stage的选择文本
    public static final String MENU_ALL_DEL_STAGES = "11";

    //连接到搜索引擎的提示
    public static final String SEARCH_ENGINE_CONNECTED = "12";

    //无法连接到搜索引擎
    public static final String SEARCH_ENGINE_FAILED = "13";

    //未找到清单文件
    public static final String MANIFEST_FILE_NOT_FOUND = "14";

    //输入的实例名称错误
    public static final String WRONG_INSTANCE_NAME = "15";

    //工作目录属性缺失
    public static final String WORKING_DIR_PROP_MISSING = "16";

    //VCM实例属性缺失
    public static final String VCM_INST_PROP_MISSING = "17";

    //未找到：清单目录
    public static final String MANIFEST_DIR_NOT_FOUND = "18";

    /**
     * Built during class initialization, so the catalog exists before any static lookup runs.
     */
    private static DBMigrateToolMsg mInst = new DBMigrateToolMsg(26, "com.garderen.as.apps.dbmigratetool.DBMigrateToolMsg", 429);

    /**
     * Private, so this class can only be used through the static getters.
     */
    private DBMigrateToolMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    public static MsgObject getMsgObject(String key, Object[] args)
    {
        // The message is resolved with the class loader that loaded this catalog class.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key)
    {
        // No arguments are passed as a null array, not an empty one.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    public static MsgObject getMsgObject(String key, Object arg)
    {
        Object[] args = {
                arg
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = {
                arg1, arg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {
                arg1, arg2, arg3
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * For callers that need the bundle resolved through a different class loader.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = {
                arg
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = {
                arg1, arg2
        };
        return mInst.getMO(loader, key, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = {
                arg1, arg2, arg3
        };
        return mInst.getMO(loader, key, args);
    }
}
