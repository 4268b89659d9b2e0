/*
 * Defines a fixed set of job item statuses as singleton objects, each built around an integer
 * code, and links each one to a short string code, a label message key and a description message
 * key. Plain statuses take values 0 to 21 and their custom twins 23 to 43, while the groups from
 * 44 to 63 interleave plain and custom entries; approved has one shared object for both kinds. The
 * static block builds lookup maps from the constant fields declared above it, so it relies on
 * those fields being assigned first. valObjMap and strObjMap serve getInstance and readResolve,
 * valStrMap serves toString and isCustom, and the two message maps feed toMsgObject and
 * getDescription through JobItemStatusMsg. The maps and lists are private and are written only
 * during class initialisation.
 */
package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each instance passes its integer to the EnumObject constructor, and every lookup below is keyed
 * on getValue(), so the integer is the identity a status carries through maps, strings and
 * messages.
 */
public class JobItemStatus extends EnumObject implements ITranslatableConst {
    private static final ContextLogger log = LoggingManager.getContextLogger(JobItemStatus.class);
    /**
     * Plain codes run without a gap from 0 to 21. The matching custom codes further down are these
     * plus 22; for example, STAT_UNAPPROVED_VAL 1 pairs with STAT_UNAPPROVED_CUSTOM_VAL 23.
     */
    public static final int STAT_APPROVED_VAL = 0;
    public static final int STAT_UNAPPROVED_VAL = 1;
    public static final int STAT_UNAPPROVED_BP_VAL = 2;
    /**
     * CH_ANC_SEED uses four consecutive codes, 3 to 6, for plain, BP, TIME and TIME BP.
     * CH_DESC_SEED (7 to 10), ITEM_SEED (11 to 14) and SITE_ANC_SEED (18 to 21) repeat that
     * layout.
     */
    public static final int STAT_CH_ANC_SEED_VAL = 3;
    public static final int STAT_CH_ANC_SEED_BP_VAL = 4;
    public static final int STAT_CH_ANC_SEED_TIME_VAL = 5;
    public static final int STAT_CH_ANC_SEED_TIME_BP_VAL = 6;
    public static final int STAT_CH_DESC_SEED_VAL = 7;
    public static final int STAT_CH_DESC_SEED_BP_VAL = 8;
    public static final int STAT_CH_DESC_SEED_TIME_VAL = 9;
    public static final int STAT_CH_DESC_SEED_TIME_BP_VAL = 10;
    public static final int STAT_ITEM_SEED_VAL = 11;
    public static final int STAT_ITEM_SEED_BP_VAL = 12;
    public static final int STAT_ITEM_SEED_TIME_VAL = 13;
    public static final int STAT_ITEM_SEED_TIME_BP_VAL = 14;
    /**
     * TIME_INELIGIBLE has only a plain and a BP variant, 15 and 16, and CH_ANC_SEED_REDUNDANT has
     * a single code, 17.
     */
    public static final int STAT_TIME_INELIGIBLE_VAL = 15;
    public static final int STAT_TIME_INELIGIBLE_BP_VAL = 16;
    public static final int STAT_CH_ANC_SEED_REDUNDANT_VAL = 17;
    public static final int STAT_SITE_ANC_SEED_VAL = 18;
    public static final int STAT_SITE_ANC_SEED_BP_VAL = 19;
    public static final int STAT_SITE_ANC_SEED_TIME_VAL = 20;
    public static final int STAT_SITE_ANC_SEED_TIME_BP_VAL = 21;
    /**
     * Approved custom reuses 0 rather than taking 22, so no status carries value 22 and
     * getInstance(22) returns null. Code that walks the range 0 to 63 must not assume every number
     * has a status.
     */
    public static final int STAT_APPROVED_CUSTOM_VAL = 0;
    /**
     * Each custom code here is the plain code plus 22; for example, CH_DESC_SEED_TIME_BP 10
     * becomes 32, and SITE_ANC_SEED_TIME_BP 21 becomes 43.
     */
    public static final int STAT_UNAPPROVED_CUSTOM_VAL = 23;
    public static final int STAT_UNAPPROVED_BP_CUSTOM_VAL = 24;
    public static final int STAT_CH_ANC_SEED_CUSTOM_VAL = 25;
    public static final int STAT_CH_ANC_SEED_BP_CUSTOM_VAL = 26;
    public static final int STAT_CH_ANC_SEED_TIME_CUSTOM_VAL = 27;
    public static final int STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL = 28;
    public static final int STAT_CH_DESC_SEED_CUSTOM_VAL = 29;
    public static final int STAT_CH_DESC_SEED_BP_CUSTOM_VAL = 30;
    public static final int STAT_CH_DESC_SEED_TIME_CUSTOM_VAL = 31;
    public static final int STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL = 32;
    public static final int STAT_ITEM_SEED_CUSTOM_VAL = 33;
    public static final int STAT_ITEM_SEED_BP_CUSTOM_VAL = 34;
    public static final int STAT_ITEM_SEED_TIME_CUSTOM_VAL = 35;
    public static final int STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL = 36;
    /**
     * Custom TIME_INELIGIBLE codes 37 and 38 follow the same plus-22 rule as the rest of this
     * block.
     */
    public static final int STAT_TIME_INELIGIBLE_CUSTOM_VAL = 37;
    public static final int STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL = 38;
    public static final int STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL = 39;
    public static final int STAT_SITE_ANC_SEED_CUSTOM_VAL = 40;
    public static final int STAT_SITE_ANC_SEED_BP_CUSTOM_VAL = 41;
    public static final int STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL = 42;
    public static final int STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL = 43;
    /**
     * From 44 on, each status takes four consecutive codes in the order plain, custom, BP, BP
     * custom. So the custom code is the plain code plus one and the BP code is the plain code plus
     * two; EXPIRED, for example, uses 52, 53, 54 and 55.
     */
    public static final int STAT_ITEM_RCM_DEFINITE_VAL = 44;
    public static final int STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL = 45;
    public static final int STAT_ITEM_RCM_DEFINITE_BP_VAL = 46;
    public static final int STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL = 47;
    public static final int STAT_ITEM_RCM_INDEFINITE_VAL = 48;
    public static final int STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL = 49;
    public static final int STAT_ITEM_RCM_INDEFINITE_BP_VAL = 50;
    public static final int STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL = 51;
    public static final int STAT_ITEM_EXPIRED_VAL = 52;
    public static final int STAT_ITEM_EXPIRED_CUSTOM_VAL = 53;
    public static final int STAT_ITEM_EXPIRED_BP_VAL = 54;
    public static final int STAT_ITEM_EXPIRED_BP_CUSTOM_VAL = 55;
    /**
     * The DGEN blocks, 56 to 59 and 60 to 63, end the range at 63.
     */
    public static final int STAT_ITEM_DGEN_DEFINITE_VAL = 56;
    public static final int STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL = 57;
    public static final int STAT_ITEM_DGEN_DEFINITE_BP_VAL = 58;
    public static final int STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL = 59;
    public static final int STAT_ITEM_DGEN_INDEFINITE_VAL = 60;
    public static final int STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL = 61;
    public static final int STAT_ITEM_DGEN_INDEFINITE_BP_VAL = 62;
    public static final int STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL = 63;
    /**
     * These strings are the codes that getInstance(String) accepts and toString returns. Each must
     * stay unique across statuses, because a second put on the same key in strObjMap would replace
     * the first status.
     */
    public static final String STAT_APPROVED_STR = "APPR";
    public static final String STAT_UNAPPROVED_STR = "UNAPPR";
    /**
     * The _P suffix matches the BP variants and _T the TIME variants, combined as _T_P when both
     * apply.
     */
    public static final String STAT_UNAPPROVED_BP_STR = "UNAPPR_P";
    public static final String STAT_CH_ANC_SEED_STR = "CAS";
    public static final String STAT_CH_ANC_SEED_BP_STR = "CAS_P";
    public static final String STAT_CH_ANC_SEED_TIME_STR = "CAS_T";
    public static final String STAT_CH_ANC_SEED_TIME_BP_STR = "CAS_T_P";
    public static final String STAT_CH_DESC_SEED_STR = "CDS";
    public static final String STAT_CH_DESC_SEED_BP_STR = "CDS_P";
    public static final String STAT_CH_DESC_SEED_TIME_STR = "CDS_T";
    public static final String STAT_CH_DESC_SEED_TIME_BP_STR = "CDS_T_P";
    public static final String STAT_ITEM_SEED_STR = "IS";
    public static final String STAT_ITEM_SEED_BP_STR = "IS_P";
    public static final String STAT_ITEM_SEED_TIME_STR = "IS_T";
    /**
     * Declared in a different order from the int constants (TI_P before IS_T_P). This has no
     * effect, because every map below is keyed explicitly rather than by declaration order.
     */
    public static final String STAT_TIME_INELIGIBLE_BP_STR = "TI_P";
    public static final String STAT_ITEM_SEED_TIME_BP_STR = "IS_T_P";
    public static final String STAT_TIME_INELIGIBLE_STR = "TI";
    public static final String STAT_CH_ANC_SEED_REDUNDANT_STR = "CASR";
    public static final String STAT_SITE_ANC_SEED_STR = "AAS";
    public static final String STAT_SITE_ANC_SEED_BP_STR = "AAS_P";
    public static final String STAT_SITE_ANC_SEED_TIME_STR = "AAS_T";
    public static final String STAT_SITE_ANC_SEED_TIME_BP_STR = "AAS_T_P";
    /**
     * Approved custom keeps the plain literal instead of going through JobConst.asCustom, so its
     * code is identical to STAT_APPROVED_STR.
     */
    public static final String STAT_APPROVED_CUSTOM_STR = "APPR";
    /**
     * Values produced by a method call are not compile-time constants, so these fields are
     * assigned in textual order during class initialisation. They sit above the static block,
     * which is why they already hold their values when that block uses them as map keys.
     */
    public static final String STAT_UNAPPROVED_CUSTOM_STR = JobConst.asCustom("UNAPPR");
    public static final String STAT_UNAPPROVED_BP_CUSTOM_STR = JobConst.asCustom("UNAPPR_P");
    public static final String STAT_CH_ANC_SEED_CUSTOM_STR = JobConst.asCustom("CAS");
    public static final String STAT_CH_ANC_SEED_BP_CUSTOM_STR = JobConst.asCustom("CAS_P");
    public static final String STAT_CH_ANC_SEED_TIME_CUSTOM_STR = JobConst.asCustom("CAS_T");
    public static final String STAT_CH_ANC_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom("CAS_T_P");
    public static final String STAT_CH_DESC_SEED_CUSTOM_STR = JobConst.asCustom("CDS");
    public static final String STAT_CH_DESC_SEED_BP_CUSTOM_STR = JobConst.asCustom("CDS_P");
    public static final String STAT_CH_DESC_SEED_TIME_CUSTOM_STR = JobConst.asCustom("CDS_T");
    public static final String STAT_CH_DESC_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom("CDS_T_P");
    public static final String STAT_ITEM_SEED_CUSTOM_STR = JobConst.asCustom("IS");
    public static final String STAT_ITEM_SEED_BP_CUSTOM_STR = JobConst.asCustom("IS_P");
    public static final String STAT_ITEM_SEED_TIME_CUSTOM_STR = JobConst.asCustom("IS_T");
    public static final String STAT_TIME_INELIGIBLE_BP_CUSTOM_STR = JobConst.asCustom("TI_P");
    public static final String STAT_ITEM_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom("IS_T_P");
    public static final String STAT_TIME_INELIGIBLE_CUSTOM_STR = JobConst.asCustom("TI");
    public static final String STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_STR = JobConst.asCustom("CASR");
    public static final String STAT_SITE_ANC_SEED_CUSTOM_STR = JobConst.asCustom("AAS");
    public static final String STAT_SITE_ANC_SEED_BP_CUSTOM_STR = JobConst.asCustom("AAS_P");
    public static final String STAT_SITE_ANC_SEED_TIME_CUSTOM_STR = JobConst.asCustom("AAS_T");
    public static final String STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom("AAS_T_P");
    /**
     * From here on, plain and custom strings alternate, following the interleaved integer codes 44
     * to 63.
     */
    public static final String STAT_ITEM_RCM_DEFINITE_STR = "RCMDEF";
    public static final String STAT_ITEM_RCM_DEFINITE_CUSTOM_STR = JobConst.asCustom("RCMDEF");
    public static final String STAT_ITEM_RCM_DEFINITE_BP_STR = "RCMDEF_P";
    public static final String STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_STR = JobConst.asCustom("RCMDEF_P");
    public static final String STAT_ITEM_RCM_INDEFINITE_STR = "RCMIND";
    public static final String STAT_ITEM_RCM_INDEFINITE_CUSTOM_STR = JobConst.asCustom("RCMIND");
    public static final String STAT_ITEM_RCM_INDEFINITE_BP_STR = "RCMIND_P";
    public static final String STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_STR = JobConst.asCustom("RCMIND_P");
    /**
     * EXPIRED follows the same four-string pattern as RCM and DGEN: plain, custom, _P, and custom
     * _P.
     */
    public static final String STAT_ITEM_EXPIRED_STR = "EXP";
    public static final String STAT_ITEM_EXPIRED_CUSTOM_STR = JobConst.asCustom("EXP");
    public static final String STAT_ITEM_EXPIRED_BP_STR = "EXP_P";
    public static final String STAT_ITEM_EXPIRED_BP_CUSTOM_STR = JobConst.asCustom("EXP_P");
    public static final String STAT_ITEM_DGEN_DEFINITE_STR = "DGENDEF";
    public static final String STAT_ITEM_DGEN_DEFINITE_CUSTOM_STR = JobConst.asCustom("DGENDEF");
    public static final String STAT_ITEM_DGEN_DEFINITE_BP_STR = "DGENDEF_P";
    public static final String STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_STR = JobConst.asCustom("DGENDEF_P");
    public static final String STAT_ITEM_DGEN_INDEFINITE_STR = "DGENIND";
    public static final String STAT_ITEM_DGEN_INDEFINITE_CUSTOM_STR = JobConst.asCustom("DGENIND");
    public static final String STAT_ITEM_DGEN_INDEFINITE_BP_STR = "DGENIND_P";
    public static final String STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_STR = JobConst.asCustom("DGENIND_P");
    /**
     * Static field initialisers and the static block run in source order. These instances
     * therefore exist before the block fills the maps, while the custom fields left blank final
     * here are assigned inside that block.
     */
    public static final JobItemStatus STAT_APPROVED = new JobItemStatus(0);
    /**
     * Blank final, later assigned the very same object as STAT_APPROVED, so the two constants
     * compare equal with ==.
     */
    public static final JobItemStatus STAT_APPROVED_CUSTOM;
    /**
     * Plain instances pass literal numbers that repeat their _VAL constants without referring to
     * them. Changing a _VAL constant alone does not change the object's value or any map key.
     */
    public static final JobItemStatus STAT_UNAPPROVED = new JobItemStatus(1);
    public static final JobItemStatus STAT_UNAPPROVED_CUSTOM;
    public static final JobItemStatus STAT_UNAPPROVED_BP = new JobItemStatus(2);
    public static final JobItemStatus STAT_UNAPPROVED_BP_CUSTOM;
    public static final JobItemStatus STAT_CH_ANC_SEED = new JobItemStatus(3);
    public static final JobItemStatus STAT_CH_ANC_SEED_CUSTOM;
    public static final JobItemStatus STAT_CH_ANC_SEED_BP = new JobItemStatus(4);
    public static final JobItemStatus STAT_CH_ANC_SEED_BP_CUSTOM;
    public static final JobItemStatus STAT_CH_ANC_SEED_TIME = new JobItemStatus(5);
    public static final JobItemStatus STAT_CH_ANC_SEED_TIME_CUSTOM;
    public static final JobItemStatus STAT_CH_ANC_SEED_TIME_BP = new JobItemStatus(6);
    public static final JobItemStatus STAT_CH_ANC_SEED_TIME_BP_CUSTOM;
    public static final JobItemStatus STAT_CH_DESC_SEED = new JobItemStatus(7);
    public static final JobItemStatus STAT_CH_DESC_SEED_CUSTOM;
    public static final JobItemStatus STAT_CH_DESC_SEED_BP = new JobItemStatus(8);
    public static final JobItemStatus STAT_CH_DESC_SEED_BP_CUSTOM;
    public static final JobItemStatus STAT_CH_DESC_SEED_TIME = new JobItemStatus(9);
    public static final JobItemStatus STAT_CH_DESC_SEED_TIME_CUSTOM;
    public static final JobItemStatus STAT_CH_DESC_SEED_TIME_BP = new JobItemStatus(10);
    public static final JobItemStatus STAT_CH_DESC_SEED_TIME_BP_CUSTOM;
    public static final JobItemStatus STAT_ITEM_SEED = new JobItemStatus(11);
    public static final JobItemStatus STAT_ITEM_SEED_CUSTOM;
    public static final JobItemStatus STAT_ITEM_SEED_BP = new JobItemStatus(12);
    public static final JobItemStatus STAT_ITEM_SEED_BP_CUSTOM;
    public static final JobItemStatus STAT_ITEM_SEED_TIME = new JobItemStatus(13);
    public static final JobItemStatus STAT_ITEM_SEED_TIME_CUSTOM;
    public static final JobItemStatus STAT_ITEM_SEED_TIME_BP = new JobItemStatus(14);
    public static final JobItemStatus STAT_ITEM_SEED_TIME_BP_CUSTOM;
    public static final JobItemStatus STAT_TIME_INELIGIBLE = new JobItemStatus(15);
    public static final JobItemStatus STAT_TIME_INELIGIBLE_CUSTOM;
    public static final JobItemStatus STAT_TIME_INELIGIBLE_BP = new JobItemStatus(16);
    public static final JobItemStatus STAT_TIME_INELIGIBLE_BP_CUSTOM;
    public static final JobItemStatus STAT_CH_ANC_SEED_REDUNDANT = new JobItemStatus(17);
    public static final JobItemStatus STAT_CH_ANC_SEED_REDUNDANT_CUSTOM;
    public static final JobItemStatus STAT_SITE_ANC_SEED = new JobItemStatus(18);
    public static final JobItemStatus STAT_SITE_ANC_SEED_CUSTOM;
    public static final JobItemStatus STAT_SITE_ANC_SEED_BP = new JobItemStatus(19);
    public static final JobItemStatus STAT_SITE_ANC_SEED_BP_CUSTOM;
    public static final JobItemStatus STAT_SITE_ANC_SEED_TIME = new JobItemStatus(20);
    public static final JobItemStatus STAT_SITE_ANC_SEED_TIME_CUSTOM;
    public static final JobItemStatus STAT_SITE_ANC_SEED_TIME_BP = new JobItemStatus(21);
    public static final JobItemStatus STAT_SITE_ANC_SEED_TIME_BP_CUSTOM;
    /**
     * Constructed with 44, skipping 22 to 43, which belong to the custom objects built in the
     * static block.
     */
    public static final JobItemStatus STAT_ITEM_RCM_DEFINITE = new JobItemStatus(44);
    public static final JobItemStatus STAT_ITEM_RCM_DEFINITE_CUSTOM;
    public static final JobItemStatus STAT_ITEM_RCM_DEFINITE_BP = new JobItemStatus(46);
    public static final JobItemStatus STAT_ITEM_RCM_DEFINITE_BP_CUSTOM;
    public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE = new JobItemStatus(48);
    public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE_CUSTOM;
    public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE_BP = new JobItemStatus(50);
    public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM;
    public static final JobItemStatus STAT_ITEM_EXPIRED = new JobItemStatus(52);
    public static final JobItemStatus STAT_ITEM_EXPIRED_CUSTOM;
    public static final JobItemStatus STAT_ITEM_EXPIRED_BP = new JobItemStatus(54);
    public static final JobItemStatus STAT_ITEM_EXPIRED_BP_CUSTOM;
    public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE = new JobItemStatus(56);
    public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE_CUSTOM;
    public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE_BP = new JobItemStatus(58);
    public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM;
    public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE = new JobItemStatus(60);
    public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE_CUSTOM;
    public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE_BP = new JobItemStatus(62);
    public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM;
    /**
     * One more than the highest code, 63. Because value 22 is unused, only 63 distinct status
     * objects exist.
     */
    public static final int STATUS_COUNT = 64;
    /**
     * String code to instance, holding 63 distinct keys. Raw types store String keys and
     * JobItemStatus values, so readers must cast, as getInstance does.
     */
    private static HashMap strObjMap;
    /**
     * Integer value to instance. Keys are boxed Integers, and HashMap compares keys with equals,
     * so a lookup with a freshly boxed Integer finds the stored entry.
     */
    private static HashMap valObjMap;
    /**
     * Integer value to string code; read by toString and, through it, by isCustom.
     */
    private static HashMap valStrMap;
    /**
     * Integer value to the label key handed to JobItemStatusMsg.getMsgObject by toMsgObject.
     */
    private static HashMap lblMsgObjMap;
    /**
     * Integer value to the description key handed to JobItemStatusMsg.getMsgObject by
     * getDescription.
     */
    private static HashMap descMsgObjMap;
    /**
     * Holds only STAT_APPROVED once class initialisation ends.
     */
    private static ArrayList includeList;
    /**
     * Holds every status object except STAT_APPROVED, 62 entries in insertion order, copied out by
     * getExcludedStatuses.
     */
    private static ArrayList excludeList;

    static {
        // Aliasing instead of constructing keeps a single approved object, so value 0 and the code
        // APPR resolve to one instance whichever constant a caller names.
        STAT_APPROVED_CUSTOM = STAT_APPROVED;
        // Each custom object here gets its plain counterpart's value plus 22.
        STAT_UNAPPROVED_CUSTOM = new JobItemStatus(23);
        STAT_UNAPPROVED_BP_CUSTOM = new JobItemStatus(24);
        STAT_CH_ANC_SEED_CUSTOM = new JobItemStatus(25);
        STAT_CH_ANC_SEED_BP_CUSTOM = new JobItemStatus(26);
        STAT_CH_ANC_SEED_TIME_CUSTOM = new JobItemStatus(27);
        STAT_CH_ANC_SEED_TIME_BP_CUSTOM = new JobItemStatus(28);
        STAT_CH_DESC_SEED_CUSTOM = new JobItemStatus(29);
        STAT_CH_DESC_SEED_BP_CUSTOM = new JobItemStatus(30);
        STAT_CH_DESC_SEED_TIME_CUSTOM = new JobItemStatus(31);
        STAT_CH_DESC_SEED_TIME_BP_CUSTOM = new JobItemStatus(32);
        // ITEM_SEED custom objects 33 to 36 mirror plain 11 to 14 in the same order.
        STAT_ITEM_SEED_CUSTOM = new JobItemStatus(33);
        STAT_ITEM_SEED_BP_CUSTOM = new JobItemStatus(34);
        STAT_ITEM_SEED_TIME_CUSTOM = new JobItemStatus(35);
        STAT_ITEM_SEED_TIME_BP_CUSTOM = new JobItemStatus(36);
        STAT_TIME_INELIGIBLE_CUSTOM = new JobItemStatus(37);
        STAT_TIME_INELIGIBLE_BP_CUSTOM = new JobItemStatus(38);
        STAT_CH_ANC_SEED_REDUNDANT_CUSTOM = new JobItemStatus(39);
        STAT_SITE_ANC_SEED_CUSTOM = new JobItemStatus(40);
        STAT_SITE_ANC_SEED_BP_CUSTOM = new JobItemStatus(41);
        STAT_SITE_ANC_SEED_TIME_CUSTOM = new JobItemStatus(42);
        STAT_SITE_ANC_SEED_TIME_BP_CUSTOM = new JobItemStatus(43);
        // In the later groups, each custom object takes the odd value just after its plain
        // counterpart; for example, RCM_DEFINITE is 44 and its custom twin is 45.
        STAT_ITEM_RCM_DEFINITE_CUSTOM = new JobItemStatus(45);
        STAT_ITEM_RCM_DEFINITE_BP_CUSTOM = new JobItemStatus(47);
        STAT_ITEM_RCM_INDEFINITE_CUSTOM = new JobItemStatus(49);
        STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM = new JobItemStatus(51);
        STAT_ITEM_EXPIRED_CUSTOM = new JobItemStatus(53);
        STAT_ITEM_EXPIRED_BP_CUSTOM = new JobItemStatus(55);
        STAT_ITEM_DGEN_DEFINITE_CUSTOM = new JobItemStatus(57);
        STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM = new JobItemStatus(59);
        STAT_ITEM_DGEN_INDEFINITE_CUSTOM = new JobItemStatus(61);
        STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM = new JobItemStatus(63);
        // Capacity 64 with HashMap's default load factor of 0.75 gives a resize threshold of 48.
        // Maps that receive 63 distinct keys, such as strObjMap and valObjMap, therefore resize
        // once while this block runs.
        strObjMap = new HashMap(64);
        valObjMap = new HashMap(64);
        valStrMap = new HashMap(64);
        lblMsgObjMap = new HashMap(64);
        descMsgObjMap = new HashMap(64);
        includeList = new ArrayList(64);
        excludeList = new ArrayList(64);
        // The puts must come after every instance and string constant above is assigned. A put
        // that ran earlier would store null, and the matching lookup would later return null.
        strObjMap.put("APPR", STAT_APPROVED);
        strObjMap.put("UNAPPR", STAT_UNAPPROVED);
        strObjMap.put("UNAPPR_P", STAT_UNAPPROVED_BP);
        strObjMap.put("CAS", STAT_CH_ANC_SEED);
        strObjMap.put("CAS_P", STAT_CH_ANC_SEED_BP);
        strObjMap.put("CAS_T", STAT_CH_ANC_SEED_TIME);
        strObjMap.put("CAS_T_P", STAT_CH_ANC_SEED_TIME_BP);
        strObjMap.put("CDS", STAT_CH_DESC_SEED);
        strObjMap.put("CDS_P", STAT_CH_DESC_SEED_BP);
        strObjMap.put("CDS_T", STAT_CH_DESC_SEED_TIME);
        strObjMap.put("CDS_T_P", STAT_CH_DESC_SEED_TIME_BP);
        // The plain keys are literals that repeat the _STR constants rather than referring to
        // them. Renaming a code means changing the constant, this put and the valStrMap entry
        // together.
        strObjMap.put("IS", STAT_ITEM_SEED);
        strObjMap.put("IS_P", STAT_ITEM_SEED_BP);
        strObjMap.put("IS_T", STAT_ITEM_SEED_TIME);
        strObjMap.put("IS_T_P", STAT_ITEM_SEED_TIME_BP);
        strObjMap.put("TI", STAT_TIME_INELIGIBLE);
        strObjMap.put("TI_P", STAT_TIME_INELIGIBLE_BP);
        strObjMap.put("CASR", STAT_CH_ANC_SEED_REDUNDANT);
        strObjMap.put("AAS", STAT_SITE_ANC_SEED);
        strObjMap.put("AAS_P", STAT_SITE_ANC_SEED_BP);
        strObjMap.put("AAS_T", STAT_SITE_ANC_SEED_TIME);
        strObjMap.put("AAS_T_P", STAT_SITE_ANC_SEED_TIME_BP);
        // Same key and same object as the APPR entry above, so this put replaces the value with
        // itself and the map still has one APPR entry.
        strObjMap.put("APPR", STAT_APPROVED_CUSTOM);
        // Custom keys come from the asCustom constants. Each must differ from every plain code,
        // because a put on an existing key would replace the plain status with the custom one.
        strObjMap.put(STAT_UNAPPROVED_CUSTOM_STR, STAT_UNAPPROVED_CUSTOM);
        strObjMap.put(STAT_UNAPPROVED_BP_CUSTOM_STR, STAT_UNAPPROVED_BP_CUSTOM);
        strObjMap.put(STAT_CH_ANC_SEED_CUSTOM_STR, STAT_CH_ANC_SEED_CUSTOM);
        strObjMap.put(STAT_CH_ANC_SEED_BP_CUSTOM_STR, STAT_CH_ANC_SEED_BP_CUSTOM);
        strObjMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM_STR, STAT_CH_ANC_SEED_TIME_CUSTOM);
        strObjMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM_STR, STAT_CH_ANC_SEED_TIME_BP_CUSTOM);
        strObjMap.put(STAT_CH_DESC_SEED_CUSTOM_STR, STAT_CH_DESC_SEED_CUSTOM);
        strObjMap.put(STAT_CH_DESC_SEED_BP_CUSTOM_STR, STAT_CH_DESC_SEED_BP_CUSTOM);
        strObjMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM_STR, STAT_CH_DESC_SEED_TIME_CUSTOM);
        strObjMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM_STR, STAT_CH_DESC_SEED_TIME_BP_CUSTOM);
        strObjMap.put(STAT_ITEM_SEED_CUSTOM_STR, STAT_ITEM_SEED_CUSTOM);
        strObjMap.put(STAT_ITEM_SEED_BP_CUSTOM_STR, STAT_ITEM_SEED_BP_CUSTOM);
        strObjMap.put(STAT_ITEM_SEED_TIME_CUSTOM_STR, STAT_ITEM_SEED_TIME_CUSTOM);
        strObjMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM_STR, STAT_ITEM_SEED_TIME_BP_CUSTOM);
        strObjMap.put(STAT_TIME_INELIGIBLE_CUSTOM_STR, STAT_TIME_INELIGIBLE_CUSTOM);
        strObjMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM_STR, STAT_TIME_INELIGIBLE_BP_CUSTOM);
        strObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_STR, STAT_CH_ANC_SEED_REDUNDANT_CUSTOM);
        strObjMap.put(STAT_SITE_ANC_SEED_CUSTOM_STR, STAT_SITE_ANC_SEED_CUSTOM);
        strObjMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM_STR, STAT_SITE_ANC_SEED_BP_CUSTOM);
        strObjMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM_STR, STAT_SITE_ANC_SEED_TIME_CUSTOM);
        strObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_STR, STAT_SITE_ANC_SEED_TIME_BP_CUSTOM);
        // From 44 the entries follow the interleaved order plain, custom, BP, BP custom, using
        // constants for both kinds.
        strObjMap.put(STAT_ITEM_RCM_DEFINITE_STR, STAT_ITEM_RCM_DEFINITE);
        strObjMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM_STR, STAT_ITEM_RCM_DEFINITE_CUSTOM);
        strObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_STR, STAT_ITEM_RCM_DEFINITE_BP);
        strObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_STR, STAT_ITEM_RCM_DEFINITE_BP_CUSTOM);
        strObjMap.put(STAT_ITEM_RCM_INDEFINITE_STR, STAT_ITEM_RCM_INDEFINITE);
        strObjMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM_STR, STAT_ITEM_RCM_INDEFINITE_CUSTOM);
        strObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_STR, STAT_ITEM_RCM_INDEFINITE_BP);
        strObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_STR, STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM);
        strObjMap.put(STAT_ITEM_EXPIRED_STR, STAT_ITEM_EXPIRED);
        strObjMap.put(STAT_ITEM_EXPIRED_CUSTOM_STR, STAT_ITEM_EXPIRED_CUSTOM);
        strObjMap.put(STAT_ITEM_EXPIRED_BP_STR, STAT_ITEM_EXPIRED_BP);
        strObjMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM_STR, STAT_ITEM_EXPIRED_BP_CUSTOM);
        strObjMap.put(STAT_ITEM_DGEN_DEFINITE_STR, STAT_ITEM_DGEN_DEFINITE);
        strObjMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM_STR, STAT_ITEM_DGEN_DEFINITE_CUSTOM);
        strObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_STR, STAT_ITEM_DGEN_DEFINITE_BP);
        strObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_STR, STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM);
        strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_STR, STAT_ITEM_DGEN_INDEFINITE);
        strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM_STR, STAT_ITEM_DGEN_INDEFINITE_CUSTOM);
        strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_STR, STAT_ITEM_DGEN_INDEFINITE_BP);
        strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_STR, STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM);
        // The new Integer keys match any Integer with the same int value, which getInstance and
        // the other value lookups rely on.
        valObjMap.put(new Integer(0), STAT_APPROVED);
        valObjMap.put(new Integer(1), STAT_UNAPPROVED);
        valObjMap.put(new Integer(2), STAT_UNAPPROVED_BP);
        valObjMap.put(new Integer(3), STAT_CH_ANC_SEED);
        valObjMap.put(new Integer(4), STAT_CH_ANC_SEED_BP);
        valObjMap.put(new Integer(5), STAT_CH_ANC_SEED_TIME);
        valObjMap.put(new Integer(6), STAT_CH_ANC_SEED_TIME_BP);
        valObjMap.put(new Integer(7), STAT_CH_DESC_SEED);
        valObjMap.put(new Integer(8), STAT_CH_DESC_SEED_BP);
        valObjMap.put(new Integer(9), STAT_CH_DESC_SEED_TIME);
        valObjMap.put(new Integer(10), STAT_CH_DESC_SEED_TIME_BP);
        valObjMap.put(new Integer(11), STAT_ITEM_SEED);
        valObjMap.put(new Integer(12), STAT_ITEM_SEED_BP);
        valObjMap.put(new Integer(13), STAT_ITEM_SEED_TIME);
        valObjMap.put(new Integer(14), STAT_ITEM_SEED_TIME_BP);
        valObjMap.put(new Integer(15), STAT_TIME_INELIGIBLE);
        valObjMap.put(new Integer(16), STAT_TIME_INELIGIBLE_BP);
        valObjMap.put(new Integer(17), STAT_CH_ANC_SEED_REDUNDANT);
        valObjMap.put(new Integer(18), STAT_SITE_ANC_SEED);
        valObjMap.put(new Integer(19), STAT_SITE_ANC_SEED_BP);
        valObjMap.put(new Integer(20), STAT_SITE_ANC_SEED_TIME);
        valObjMap.put(new Integer(21), STAT_SITE_ANC_SEED_TIME_BP);
        // Key 0 again, with the same shared object as before, so the entry is unchanged.
        valObjMap.put(new Integer(0), STAT_APPROVED_CUSTOM);
        valObjMap.put(new Integer(23), STAT_UNAPPROVED_CUSTOM);
        valObjMap.put(new Integer(24), STAT_UNAPPROVED_BP_CUSTOM);
        valObjMap.put(new Integer(25), STAT_CH_ANC_SEED_CUSTOM);
        valObjMap.put(new Integer(26), STAT_CH_ANC_SEED_BP_CUSTOM);
        valObjMap.put(new Integer(27), STAT_CH_ANC_SEED_TIME_CUSTOM);
        valObjMap.put(new Integer(28), STAT_CH_ANC_SEED_TIME_BP_CUSTOM);
        valObjMap.put(new Integer(29), STAT_CH_DESC_SEED_CUSTOM);
        valObjMap.put(new Integer(30), STAT_CH_DESC_SEED_BP_CUSTOM);
        valObjMap.put(new Integer(31), STAT_CH_DESC_SEED_TIME_CUSTOM);
        valObjMap.put(new Integer(32), STAT_CH_DESC_SEED_TIME_BP_CUSTOM);
        valObjMap.put(new Integer(33), STAT_ITEM_SEED_CUSTOM);
        valObjMap.put(new Integer(34), STAT_ITEM_SEED_BP_CUSTOM);
        valObjMap.put(new Integer(35), STAT_ITEM_SEED_TIME_CUSTOM);
        valObjMap.put(new Integer(36), STAT_ITEM_SEED_TIME_BP_CUSTOM);
        valObjMap.put(new Integer(37), STAT_TIME_INELIGIBLE_CUSTOM);
        valObjMap.put(new Integer(38), STAT_TIME_INELIGIBLE_BP_CUSTOM);
        valObjMap.put(new Integer(39), STAT_CH_ANC_SEED_REDUNDANT_CUSTOM);
        valObjMap.put(new Integer(40), STAT_SITE_ANC_SEED_CUSTOM);
        valObjMap.put(new Integer(41), STAT_SITE_ANC_SEED_BP_CUSTOM);
        valObjMap.put(new Integer(42), STAT_SITE_ANC_SEED_TIME_CUSTOM);
        valObjMap.put(new Integer(43), STAT_SITE_ANC_SEED_TIME_BP_CUSTOM);
        valObjMap.put(new Integer(44), STAT_ITEM_RCM_DEFINITE);
        valObjMap.put(new Integer(45), STAT_ITEM_RCM_DEFINITE_CUSTOM);
        valObjMap.put(new Integer(46), STAT_ITEM_RCM_DEFINITE_BP);
        valObjMap.put(new Integer(47), STAT_ITEM_RCM_DEFINITE_BP_CUSTOM);
        valObjMap.put(new Integer(48), STAT_ITEM_RCM_INDEFINITE);
        valObjMap.put(new Integer(49), STAT_ITEM_RCM_INDEFINITE_CUSTOM);
        valObjMap.put(new Integer(50), STAT_ITEM_RCM_INDEFINITE_BP);
        valObjMap.put(new Integer(51), STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM);
        valObjMap.put(new Integer(52), STAT_ITEM_EXPIRED);
        valObjMap.put(new Integer(53), STAT_ITEM_EXPIRED_CUSTOM);
        valObjMap.put(new Integer(54), STAT_ITEM_EXPIRED_BP);
        valObjMap.put(new Integer(55), STAT_ITEM_EXPIRED_BP_CUSTOM);
        valObjMap.put(new Integer(56), STAT_ITEM_DGEN_DEFINITE);
        valObjMap.put(new Integer(57), STAT_ITEM_DGEN_DEFINITE_CUSTOM);
        valObjMap.put(new Integer(58), STAT_ITEM_DGEN_DEFINITE_BP);
        valObjMap.put(new Integer(59), STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM);
        valObjMap.put(new Integer(60), STAT_ITEM_DGEN_INDEFINITE);
        valObjMap.put(new Integer(61), STAT_ITEM_DGEN_INDEFINITE_CUSTOM);
        valObjMap.put(new Integer(62), STAT_ITEM_DGEN_INDEFINITE_BP);
        valObjMap.put(new Integer(63), STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM);
        // valStrMap and strObjMap are meant to be inverses, so getInstance(x.toString()) gives
        // back x for each status as long as the custom strings stay distinct. Keep both maps in
        // step when adding a code.
        valStrMap.put(new Integer(0), "APPR");
        valStrMap.put(new Integer(1), "UNAPPR");
        valStrMap.put(new Integer(2), "UNAPPR_P");
        valStrMap.put(new Integer(3), "CAS");
        valStrMap.put(new Integer(4), "CAS_P");
        valStrMap.put(new Integer(5), "CAS_T");
        valStrMap.put(new Integer(6), "CAS_T_P");
        valStrMap.put(new Integer(7), "CDS");
        valStrMap.put(new Integer(8), "CDS_P");
        valStrMap.put(new Integer(9), "CDS_T");
        valStrMap.put(new Integer(10), "CDS_T_P");
        valStrMap.put(new Integer(11), "IS");
        valStrMap.put(new Integer(12), "IS_P");
        valStrMap.put(new Integer(13), "IS_T");
        valStrMap.put(new Integer(14), "IS_T_P");
        valStrMap.put(new Integer(15), "TI");
        valStrMap.put(new Integer(16), "TI_P");
        valStrMap.put(new Integer(17), "CASR");
        valStrMap.put(new Integer(18), "AAS");
        valStrMap.put(new Integer(19), "AAS_P");
        valStrMap.put(new Integer(20), "AAS_T");
        valStrMap.put(new Integer(21), "AAS_T_P");
        // Key 0 is written a second time with the same string APPR, leaving the entry as it was.
        valStrMap.put(new Integer(0), "APPR");
        valStrMap.put(new Integer(23), STAT_UNAPPROVED_CUSTOM_STR);
        valStrMap.put(new Integer(24), STAT_UNAPPROVED_BP_CUSTOM_STR);
        valStrMap.put(new Integer(25), STAT_CH_ANC_SEED_CUSTOM_STR);
        valStrMap.put(new Integer(26), STAT_CH_ANC_SEED_BP_CUSTOM_STR);
        valStrMap.put(new Integer(27), STAT_CH_ANC_SEED_TIME_CUSTOM_STR);
        valStrMap.put(new Integer(28), STAT_CH_ANC_SEED_TIME_BP_CUSTOM_STR);
        valStrMap.put(new Integer(29), STAT_CH_DESC_SEED_CUSTOM_STR);
        valStrMap.put(new Integer(30), STAT_CH_DESC_SEED_BP_CUSTOM_STR);
        valStrMap.put(new Integer(31), STAT_CH_DESC_SEED_TIME_CUSTOM_STR);
        valStrMap.put(new Integer(32), STAT_CH_DESC_SEED_TIME_BP_CUSTOM_STR);
        valStrMap.put(new Integer(33), STAT_ITEM_SEED_CUSTOM_STR);
        valStrMap.put(new Integer(34), STAT_ITEM_SEED_BP_CUSTOM_STR);
        valStrMap.put(new Integer(35), STAT_ITEM_SEED_TIME_CUSTOM_STR);
        valStrMap.put(new Integer(36), STAT_ITEM_SEED_TIME_BP_CUSTOM_STR);
        valStrMap.put(new Integer(37), STAT_TIME_INELIGIBLE_CUSTOM_STR);
        valStrMap.put(new Integer(38), STAT_TIME_INELIGIBLE_BP_CUSTOM_STR);
        valStrMap.put(new Integer(39), STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_STR);
        valStrMap.put(new Integer(40), STAT_SITE_ANC_SEED_CUSTOM_STR);
        valStrMap.put(new Integer(41), STAT_SITE_ANC_SEED_BP_CUSTOM_STR);
        valStrMap.put(new Integer(42), STAT_SITE_ANC_SEED_TIME_CUSTOM_STR);
        valStrMap.put(new Integer(43), STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_STR);
        // From 44 on, both plain and custom codes come from the _STR constants rather than from
        // literals.
        valStrMap.put(new Integer(44), STAT_ITEM_RCM_DEFINITE_STR);
        valStrMap.put(new Integer(45), STAT_ITEM_RCM_DEFINITE_CUSTOM_STR);
        valStrMap.put(new Integer(46), STAT_ITEM_RCM_DEFINITE_BP_STR);
        valStrMap.put(new Integer(47), STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_STR);
        valStrMap.put(new Integer(48), STAT_ITEM_RCM_INDEFINITE_STR);
        valStrMap.put(new Integer(49), STAT_ITEM_RCM_INDEFINITE_CUSTOM_STR);
        valStrMap.put(new Integer(50), STAT_ITEM_RCM_INDEFINITE_BP_STR);
        valStrMap.put(new Integer(51), STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_STR);
        valStrMap.put(new Integer(52), STAT_ITEM_EXPIRED_STR);
        valStrMap.put(new Integer(53), STAT_ITEM_EXPIRED_CUSTOM_STR);
        valStrMap.put(new Integer(54), STAT_ITEM_EXPIRED_BP_STR);
        valStrMap.put(new Integer(55), STAT_ITEM_EXPIRED_BP_CUSTOM_STR);
        valStrMap.put(new Integer(56), STAT_ITEM_DGEN_DEFINITE_STR);
        valStrMap.put(new Integer(57), STAT_ITEM_DGEN_DEFINITE_CUSTOM_STR);
        valStrMap.put(new Integer(58), STAT_ITEM_DGEN_DEFINITE_BP_STR);
        valStrMap.put(new Integer(59), STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_STR);
        valStrMap.put(new Integer(60), STAT_ITEM_DGEN_INDEFINITE_STR);
        valStrMap.put(new Integer(61), STAT_ITEM_DGEN_INDEFINITE_CUSTOM_STR);
        valStrMap.put(new Integer(62), STAT_ITEM_DGEN_INDEFINITE_BP_STR);
        valStrMap.put(new Integer(63), STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_STR);
        // Values here are message keys for JobItemStatusMsg.getMsgObject, not status codes, and
        // they do not follow value order; for example, value 2 maps to 6 while value 3 maps to 3.
        lblMsgObjMap.put(new Integer(0), "1");
        lblMsgObjMap.put(new Integer(1), "2");
        lblMsgObjMap.put(new Integer(2), "6");
        lblMsgObjMap.put(new Integer(3), "3");
        lblMsgObjMap.put(new Integer(4), "7");
        lblMsgObjMap.put(new Integer(5), "8");
        lblMsgObjMap.put(new Integer(6), "9");
        lblMsgObjMap.put(new Integer(7), "4");
        lblMsgObjMap.put(new Integer(8), "10");
        lblMsgObjMap.put(new Integer(9), "11");
        lblMsgObjMap.put(new Integer(10), "12");
        lblMsgObjMap.put(new Integer(11), "5");
        lblMsgObjMap.put(new Integer(12), "13");
        lblMsgObjMap.put(new Integer(13), "14");
        lblMsgObjMap.put(new Integer(14), "15");
        lblMsgObjMap.put(new Integer(15), "16");
        lblMsgObjMap.put(new Integer(16), "17");
        lblMsgObjMap.put(new Integer(17), "18");
        lblMsgObjMap.put(new Integer(18), "19");
        lblMsgObjMap.put(new Integer(19), "20");
        lblMsgObjMap.put(new Integer(20), "21");
        lblMsgObjMap.put(new Integer(21), "22");
        // Second put on key 0, which replaces 1 with 45. toMsgObject on STAT_APPROVED, or on its
        // alias, therefore uses label key 45.
        lblMsgObjMap.put(new Integer(0), "45");
        // For codes 23 to 43, the label key is the plain counterpart's key plus 44; for example,
        // value 5 uses 8 and its custom twin 27 uses 52.
        lblMsgObjMap.put(new Integer(23), "46");
        lblMsgObjMap.put(new Integer(24), "50");
        lblMsgObjMap.put(new Integer(25), "47");
        lblMsgObjMap.put(new Integer(26), "51");
        lblMsgObjMap.put(new Integer(27), "52");
        lblMsgObjMap.put(new Integer(28), "53");
        lblMsgObjMap.put(new Integer(29), "48");
        lblMsgObjMap.put(new Integer(30), "54");
        lblMsgObjMap.put(new Integer(31), "55");
        lblMsgObjMap.put(new Integer(32), "56");
        lblMsgObjMap.put(new Integer(33), "49");
        lblMsgObjMap.put(new Integer(34), "57");
        lblMsgObjMap.put(new Integer(35), "58");
        lblMsgObjMap.put(new Integer(36), "59");
        lblMsgObjMap.put(new Integer(37), "60");
        lblMsgObjMap.put(new Integer(38), "61");
        lblMsgObjMap.put(new Integer(39), "62");
        lblMsgObjMap.put(new Integer(40), "63");
        lblMsgObjMap.put(new Integer(41), "64");
        lblMsgObjMap.put(new Integer(42), "65");
        lblMsgObjMap.put(new Integer(43), "66");
        // From 44 on, the label key is twice the value plus one; for example, 52 gives 105, and
        // the description key set below is the next number, 106.
        lblMsgObjMap.put(new Integer(44), "89");
        lblMsgObjMap.put(new Integer(45), "91");
        lblMsgObjMap.put(new Integer(46), "93");
        lblMsgObjMap.put(new Integer(47), "95");
        lblMsgObjMap.put(new Integer(48), "97");
        lblMsgObjMap.put(new Integer(49), "99");
        lblMsgObjMap.put(new Integer(50), "101");
        lblMsgObjMap.put(new Integer(51), "103");
        lblMsgObjMap.put(new Integer(52), "105");
        lblMsgObjMap.put(new Integer(53), "107");
        lblMsgObjMap.put(new Integer(54), "109");
        lblMsgObjMap.put(new Integer(55), "111");
        lblMsgObjMap.put(new Integer(56), "113");
        lblMsgObjMap.put(new Integer(57), "115");
        lblMsgObjMap.put(new Integer(58), "117");
        lblMsgObjMap.put(new Integer(59), "119");
        lblMsgObjMap.put(new Integer(60), "121");
        lblMsgObjMap.put(new Integer(61), "123");
        lblMsgObjMap.put(new Integer(62), "125");
        lblMsgObjMap.put(new Integer(63), "127");
        // Description keys for 0 to 21 run from 23 to 44 and equal the label key plus 22; for
        // example, value 2 has label 6 and description 28.
        descMsgObjMap.put(new Integer(0), "23");
        descMsgObjMap.put(new Integer(1), "24");
        descMsgObjMap.put(new Integer(2), "28");
        descMsgObjMap.put(new Integer(3), "25");
        descMsgObjMap.put(new Integer(4), "29");
        descMsgObjMap.put(new Integer(5), "30");
        descMsgObjMap.put(new Integer(6), "31");
        descMsgObjMap.put(new Integer(7), "26");
        descMsgObjMap.put(new Integer(8), "32");
        descMsgObjMap.put(new Integer(9), "33");
        descMsgObjMap.put(new Integer(10), "34");
        descMsgObjMap.put(new Integer(11), "27");
        descMsgObjMap.put(new Integer(12), "35");
        descMsgObjMap.put(new Integer(13), "36");
        descMsgObjMap.put(new Integer(14), "37");
        descMsgObjMap.put(new Integer(15), "38");
        descMsgObjMap.put(new Integer(16), "39");
        descMsgObjMap.put(new Integer(17), "40");
        descMsgObjMap.put(new Integer(18), "41");
        descMsgObjMap.put(new Integer(19), "42");
        descMsgObjMap.put(new Integer(20), "43");
        descMsgObjMap.put(new Integer(21), "44");
        // Replaces 23 with 67 for key 0, so getDescription on STAT_APPROVED uses description key
        // 67.
        descMsgObjMap.put(new Integer(0), "67");
        // Custom description keys are the plain description key plus 44; for example, value 1 uses
        // 24 and value 23 uses 68.
        descMsgObjMap.put(new Integer(23), "68");
        descMsgObjMap.put(new Integer(24), "72");
        descMsgObjMap.put(new Integer(25), "69");
        descMsgObjMap.put(new Integer(26), "73");
        descMsgObjMap.put(new Integer(27), "74");
        descMsgObjMap.put(new Integer(28), "75");
        descMsgObjMap.put(new Integer(29), "70");
        descMsgObjMap.put(new Integer(30), "76");
        descMsgObjMap.put(new Integer(31), "77");
        descMsgObjMap.put(new Integer(32), "78");
        descMsgObjMap.put(new Integer(33), "71");
        descMsgObjMap.put(new Integer(34), "79");
        descMsgObjMap.put(new Integer(35), "80");
        descMsgObjMap.put(new Integer(36), "81");
        descMsgObjMap.put(new Integer(37), "82");
        descMsgObjMap.put(new Integer(38), "83");
        descMsgObjMap.put(new Integer(39), "84");
        descMsgObjMap.put(new Integer(40), "85");
        descMsgObjMap.put(new Integer(41), "86");
        descMsgObjMap.put(new Integer(42), "87");
        descMsgObjMap.put(new Integer(43), "88");
        // Even keys 90 to 128, each one more than the label key stored for the same value.
        descMsgObjMap.put(new Integer(44), "90");
        descMsgObjMap.put(new Integer(45), "92");
        descMsgObjMap.put(new Integer(46), "94");
        descMsgObjMap.put(new Integer(47), "96");
        descMsgObjMap.put(new Integer(48), "98");
        descMsgObjMap.put(new Integer(49), "100");
        descMsgObjMap.put(new Integer(50), "102");
        descMsgObjMap.put(new Integer(51), "104");
        descMsgObjMap.put(new Integer(52), "106");
        descMsgObjMap.put(new Integer(53), "108");
        descMsgObjMap.put(new Integer(54), "110");
        descMsgObjMap.put(new Integer(55), "112");
        descMsgObjMap.put(new Integer(56), "114");
        descMsgObjMap.put(new Integer(57), "116");
        descMsgObjMap.put(new Integer(58), "118");
        descMsgObjMap.put(new Integer(59), "120");
        descMsgObjMap.put(new Integer(60), "122");
        descMsgObjMap.put(new Integer(61), "124");
        descMsgObjMap.put(new Integer(62), "126");
        descMsgObjMap.put(new Integer(63), "128");
        // STAT_APPROVED is the only entry in includeList and the one status left out of
        // excludeList, so the two lists together hold all 63 objects once each.
        includeList.add(STAT_APPROVED);
        // The order of these adds is the order of the array getExcludedStatuses returns: plain 1
        // to 21, then custom 23 to 43, then 44 to 63 ascending.
        excludeList.add(STAT_UNAPPROVED);
        excludeList.add(STAT_UNAPPROVED_BP);
        excludeList.add(STAT_CH_ANC_SEED);
        excludeList.add(STAT_CH_ANC_SEED_BP);
        excludeList.add(STAT_CH_ANC_SEED_TIME);
        excludeList.add(STAT_CH_ANC_SEED_TIME_BP);
        excludeList.add(STAT_CH_DESC_SEED);
        excludeList.add(STAT_CH_DESC_SEED_BP);
        excludeList.add(STAT_CH_DESC_SEED_TIME);
        excludeList.add(STAT_CH_DESC_SEED_TIME_BP);
        excludeList.add(STAT_ITEM_SEED);
        excludeList.add(STAT_ITEM_SEED_BP);
        excludeList.add(STAT_ITEM_SEED_TIME);
        excludeList.add(STAT_ITEM_SEED_TIME_BP);
        excludeList.add(STAT_TIME_INELIGIBLE);
        excludeList.add(STAT_TIME_INELIGIBLE_BP);
        excludeList.add(STAT_CH_ANC_SEED_REDUNDANT);
        excludeList.add(STAT_SITE_ANC_SEED);
        excludeList.add(STAT_SITE_ANC_SEED_BP);
        excludeList.add(STAT_SITE_ANC_SEED_TIME);
        excludeList.add(STAT_SITE_ANC_SEED_TIME_BP);
        // Custom objects are excluded just like their plain twins.
        excludeList.add(STAT_UNAPPROVED_CUSTOM);
        excludeList.add(STAT_UNAPPROVED_BP_CUSTOM);
        excludeList.add(STAT_CH_ANC_SEED_CUSTOM);
        excludeList.add(STAT_CH_ANC_SEED_BP_CUSTOM);
        excludeList.add(STAT_CH_ANC_SEED_TIME_CUSTOM);
        excludeList.add(STAT_CH_ANC_SEED_TIME_BP_CUSTOM);
        excludeList.add(STAT_CH_DESC_SEED_CUSTOM);
        excludeList.add(STAT_CH_DESC_SEED_BP_CUSTOM);
        excludeList.add(STAT_CH_DESC_SEED_TIME_CUSTOM);
        excludeList.add(STAT_CH_DESC_SEED_TIME_BP_CUSTOM);
        excludeList.add(STAT_ITEM_SEED_CUSTOM);
        excludeList.add(STAT_ITEM_SEED_BP_CUSTOM);
        excludeList.add(STAT_ITEM_SEED_TIME_CUSTOM);
        excludeList.add(STAT_ITEM_SEED_TIME_BP_CUSTOM);
        excludeList.add(STAT_TIME_INELIGIBLE_CUSTOM);
        excludeList.add(STAT_TIME_INELIGIBLE_BP_CUSTOM);
        excludeList.add(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM);
        excludeList.add(STAT_SITE_ANC_SEED_CUSTOM);
        excludeList.add(STAT_SITE_ANC_SEED_BP_CUSTOM);
        excludeList.add(STAT_SITE_ANC_SEED_TIME_CUSTOM);
        excludeList.add(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM);
        excludeList.add(STAT_ITEM_RCM_DEFINITE);
        excludeList.add(STAT_ITEM_RCM_DEFINITE_CUSTOM);
        excludeList.add(STAT_ITEM_RCM_DEFINITE_BP);
        excludeList.add(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM);
        excludeList.add(STAT_ITEM_RCM_INDEFINITE);
        excludeList.add(STAT_ITEM_RCM_INDEFINITE_CUSTOM);
        excludeList.add(STAT_ITEM_RCM_INDEFINITE_BP);
        excludeList.add(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM);
        excludeList.add(STAT_ITEM_EXPIRED);
        excludeList.add(STAT_ITEM_EXPIRED_CUSTOM);
        excludeList.add(STAT_ITEM_EXPIRED_BP);
        excludeList.add(STAT_ITEM_EXPIRED_BP_CUSTOM);
        excludeList.add(STAT_ITEM_DGEN_DEFINITE);
        excludeList.add(STAT_ITEM_DGEN_DEFINITE_CUSTOM);
        excludeList.add(STAT_ITEM_DGEN_DEFINITE_BP);
        excludeList.add(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM);
        excludeList.add(STAT_ITEM_DGEN_INDEFINITE);
        excludeList.add(STAT_ITEM_DGEN_INDEFINITE_CUSTOM);
        excludeList.add(STAT_ITEM_DGEN_INDEFINITE_BP);
        excludeList.add(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM);
    }

    /**
     * Private, so no code outside this class can create a status. Callers get statuses from the
     * public constants, from getInstance, or through readResolve during deserialisation, all of
     * which give back these existing objects.
     */
    private JobItemStatus(int val) {
        super(val);
    }

    /**
     * Java serialisation calls readResolve after reading an object and uses the returned one
     * instead. A deserialised status is thus swapped for the canonical instance with the same
     * value, so == checks keep working. A stream carrying a value with no instance, such as 22,
     * resolves to null.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * Looks the value up in valObjMap. Any int outside 0 to 63, and also 22, yields null rather
     * than an exception, so callers must check the result. Value 0 always returns the shared
     * approved object.
     */
    public static JobItemStatus getInstance(int val) {
        return (JobItemStatus) valObjMap.get(new Integer(val));
    }

    /**
     * Exact, case-sensitive lookup of a code as produced by toString. An unknown string returns
     * null, and so does null itself, since HashMap accepts a null key and none is stored.
     */
    public static JobItemStatus getInstance(String val) {
        return (JobItemStatus) strObjMap.get(val);
    }

    /**
     * Reads the code from valStrMap; STAT_APPROVED and STAT_APPROVED_CUSTOM both return APPR,
     * because they are the same object.
     */
    public String toString() {
        return (String) valStrMap.get(new Integer(getValue()));
    }

    /**
     * Finds the label key for this value and passes it to JobItemStatusMsg.getMsgObject; for
     * example, STAT_CH_ANC_SEED, value 3, passes key 3.
     */
    public MsgObject toMsgObject() {
        return JobItemStatusMsg.getMsgObject((String) lblMsgObjMap.get(new Integer(getValue())));
    }

    /**
     * Same lookup against the description keys; for example, STAT_CH_ANC_SEED, value 3, passes key
     * 25.
     */
    public MsgObject getDescription() {
        return JobItemStatusMsg.getMsgObject((String) descMsgObjMap.get(new Integer(getValue())));
    }

    /**
     * toArray fills a new array sized to the list's 62 entries, so writing to the returned array
     * does not change excludeList or what later calls return.
     */
    public static JobItemStatus[] getExcludedStatuses() {
        return (JobItemStatus[]) (JobItemStatus[]) excludeList.toArray(new JobItemStatus[excludeList.size()]);
    }

    /**
     * Decided from the string code through JobConst.isCustom, not from the numeric range. Because
     * approved has one object and one code, APPR, STAT_APPROVED_CUSTOM always gives the same
     * answer as STAT_APPROVED.
     */
    public boolean isCustom() {
        return JobConst.isCustom(toString());
    }
}
