package com.garderen.config.csconfig.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpdatecsMsg extends MsgCat
{
    private static final String BUNDLE = "com.garderen.config.csconfig.wizard.UpdatecsMsg";
    private static final int PACKAGE_ID = 119;

/**
 * The help object for \:UpdatecsWindow_title:\
 */
    public static final String UPDATECSMSG_TITLE = "1";


/**
 * The help object for \:jarearPanel_3:\
 */
    public static final String PANEL_CS_EAR_2 = "2";


/**
 * The help object for \:componentPanel_widget_2:\
 */
    public static final String WIDGET_JARPATH = "3";


/**
 * The help object for \:componentPanel_label_2:\
 */
    public static final String WIDGET_JARPATH_LABEL = "4";


/**
 * The help object for \:jarearPanel_widget_jarExtnsPath_label:\
 */
    public static final String WIDGET_EXTNS_LABEL = "5";


/**
 * The help object for \:jarearPanel_widget_jarExtnsPath:\
 */
    public static final String WIDGET_EXTNS = "6";


/**
 * The help object for \:jarearProgressPanel_widget_0:\
 */
    public static final String WIDGET_OPERTIONS = "7";


/**
 * The help object for \:jarearProgressPanel_widget_0_label:\
 */
    public static final String WIDGET_OPERTIONS_LABEL = "8";


/**
 * The help object for \:jarearPanel_4:\
 */
    public static final String PANEL_CS_EAR_1 = "9";


/**
 * The help object for \:jarearProgressPanel_widget_actions_label:\
 */
    public static final String WIDGET_ACTIONS_LABEL = "10";


/**
 * The help object for \:jarearPanel_widget_manage_appsLabel:\
 */
    public static final String MANAGE_APPS_LABEL = "11";


/**
 * The help object for \:jconfigPanel_widget_action_option_0:\
 */
    public static final String UPDATE_APPLICATION = "12";


/**
 * The help object for \:jconfigPanel_widget_action_option_1:\
 */
    public static final String REGISTER_EXTENSION = "13";


/**
 * The help object for \:jarearPanel_widget_selectappLabel:\
 */
    public static final String SELECT_APPS_LABEL = "14";


/**
 * The help object for \:jconfigPanel_widget_Apps_label:\
 */
    public static final String WIDGET_APPS_LABEL = "15";


/**
 * The help object for \:jconfigPanel_widget_Apps:\
 */
    public static final String WIDGET_APPS = "16";


/**
 * The help object for \:jconfigPanel_widget_action:\
 */
    public static final String WIDGET_ACTIONS = "17";


/**
 * The help object for \:jarearProgressPanel_widget_actiontimedelay:\
 */
    public static final String REDEPLOY_TIMEDELAY_WARNING = "18";


/**
 * The help object for \:jarearPanel_widget_redeployextntimedelaywarning:\
 */
    public static final String EXTN_TIMEDELAY_WARNING = "19";


/**
 * The help object for \:jarearProgressPanel_widget_14_label:\
 */
    public static final String REDEPLOY_EAR_PATH_LABEL = "20";


/**
 * The help object for \:jarearProgressPanel_widget_14:\
 */
    public static final String REDEPLOY_EAR_PATH = "21";


/**
 * The help object for \:jarearPanel_widget_5:\
 */
    public static final String CONFIRM_PANEL_TITLE = "22";


/**
 * The help object for \:jarearPanel_widget_confirm_msg:\
 */
    public static final String CONFIRM_PANEL_MSG = "23";


/**
 * The help object for \:jarearPanel_widget_jarnamelabel:\
 */
    public static final String WIDGET_JARNAME_LABEL = "24";


/**
 * The help object for \:jarearPanel_widget_jarname:\
 */
    public static final String WIDGET_JARNAME = "25";


/**
 * The help object for \:jarearProgressPanel_widget_deploye:\
 */
    public static final String DEPLOY_EXTENSION = "26";


/**
 * The help object for \:jarearProgressPanel_widget_undeploye:\
 */
    public static final String UNDEPLOY_EXTENSION = "27";


/**
 * The help object for \:jarearPanel_widget_jarExtnsFilePath:\
 */
    public static final String EXTENSIONS_FILEPATH = "28";


/**
 * The help object for \:jarearProgressPanel_widget_param1_label:\
 */
    public static final String EXTENSIONS_FILEPATH_LABEL = "29";


/**
 * The help object for \:jarearProgressPanel_widget_param1_undeploy:\
 */
    public static final String EXTENSIONS_FILEPATH_UNDEPLOY = "30";


/**
 * The help object for \:jarPanel_3:\
 */
    public static final String PANEL_CS_JAR = "31";


/**
 * The help object for \:jarPanel_2:\
 */
    public static final String PANEL_CS_JAR_2 = "32";


/**
 * The help object for \:warPanel_3:\
 */
    public static final String PANEL_CS_WAR = "33";


/**
 * The help object for \:warPanel_4:\
 */
    public static final String PANEL_CS_WAR_2 = "34";


/**
 * The help object for \:multiprogressPanel_4:\
 */
    public static final String PANEL_CS_MULTI_EXT = "35";


/**
 * The help object for \:warPanel_widget_warpathlabel:\
 */
    public static final String WIDGET_WARPATH_LABEL = "36";


/**
 * The help object for \:warPanel_widget_warnamelabel:\
 */
    public static final String WIDGET_WARNAME_LABEL = "37";


/**
 * The help object for \:multiprogressPanel_widget_0_label:\
 */
    public static final String MULTI_EXTN_TIMEDELAY_WARNING = "38";


/**
 * The help object for \:jarPanel_widget_deploy_undeploy_extn_warning:\
 */
    public static final String EXTN_UNDEPLOY_TIMEDELAY_WARNING = "39";


/**
 * The help object for \:multiprogressPanel_widget_deploy_undeploy_extn_warning:\
 */
    public static final String MULTI_EXTN_UNDEPLOY_TIMEDELAY_WARNING = "40";


/**
 * The help object for \:jarearPanel_widget_regExtn_5:\
 */
    public static final String CONFIRM_PANEL_TITLE_REG_EXTN = "41";


/**
 * The help object for \:jarearPanel_widget_confirm_regExtn_msg:\
 */
    public static final String CONFIRM_MSG_REG_EXTN = "42";


/**
 * The help object for \:jarearProgressPanel_widget_deploy_Modules:\
 */
    public static final String DEPLOY_MODULE = "43";


/**
 * The help object for \:jarearProgressPanel_widget_undeploy_modules:\
 */
    public static final String UNDEPLOY_MODULE = "44";


/**
 * The help object for \:jarearPanel_widget_standaloneapps:\
 */
    public static final String WIDGET_STANDALONE = "45";


/**
 * The help object for \:moduleProgressPanel_widget_0_delay:\
 */
    public static final String MODULE_DEPLOY_TIMEDELAY_WARNING = "46";


/**
 * The help object for \:moduleProgressPanel_widget_4_delay:\
 */
    public static final String MODULE_UNDEPLOY_TIMEDELAY_WARNING = "47";


/**
 * The help object for \:actionPanel_deploy:\
 */
    public static final String DEPLOY_TYPE_PANEL = "48";


/**
 * The help object for \:actionPanel_widget_deploytype:\
 */
    public static final String DEPLOY_TYPE_LABEL = "49";


/**
 * The help object for \:actionPanel_widget_deployOptions:\
 */
    public static final String DEPLOY_TYPE_WIDGET = "50";


/**
 * The help object for \:actionPanel_repair:\
 */
    public static final String REPAIR_TYPE_PANEL = "51";


/**
 * The help object for \:actionPanel_widget_repairtype:\
 */
    public static final String REPAIR_TYPE_LABEL = "52";


/**
 * The help object for \:actionPanel_widget_repairOptions:\
 */
    public static final String REPAIR_TYPE_LIST = "53";


/**
 * The help object for \:requestVCMLabel:\
 */
    public static final String VCM_WORK_DIR_LABEL = "54";


/**
 * The help object for \:requestVCMWorkDir:\
 */
    public static final String VCM_WORK_DIR_WIDGET = "55";


/**
 * The help object for \:confirmRepairLabel:\
 */
    public static final String CONFIRM_REPAIR_LABEL = "56";

    private static UpdatecsMsg mInst = new UpdatecsMsg(8, BUNDLE, PACKAGE_ID);


    private UpdatecsMsg(int product, String bundle, int packageID) {
        super(product, bundle, packageID);
    }

    public static MsgObject getMsgObject(String id, Object[] parms)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(String id)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(),id,null);
    }

    public static MsgObject getMsgObject(String id, Object P1)
    {
        Object[] parms = new Object[1];
        parms[0] = P1;
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(String id, Object P1, Object P2)
    {
        Object[] parms = new Object[2];
        parms[0] = P1;
        parms[1] = P2;
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(String id, Object P1, Object P2, Object P3)
    {
        Object[] parms = new Object[3];
        parms[0] = P1;
        parms[1] = P2;
        parms[2] = P3;
        return mInst.getMO(mInst.getClass().getClassLoader(),id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object[] parms)
    {
        return mInst.getMO(loader,id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id)
    {
        return mInst.getMO(loader,id,null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object P1)
    {
        Object[] parms = new Object[1];
        parms[0] = P1;
        return mInst.getMO(loader,id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object P1, Object P2)
    {
        Object[] parms = new Object[2];
        parms[0] = P1;
        parms[1] = P2;
        return mInst.getMO(loader,id,parms);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String id, Object P1, Object P2, Object P3)
    {
        Object[] parms = new Object[3];
        parms[0] = P1;
        parms[1] = P2;
        parms[2] = P3;
        return mInst.getMO(loader,id,parms);
    }


}
