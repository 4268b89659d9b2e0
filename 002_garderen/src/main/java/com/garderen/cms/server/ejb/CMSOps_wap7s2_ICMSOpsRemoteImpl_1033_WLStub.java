/*
 * Client-side WebLogic RMI stub for the CMS operations remote interface. It is built from a
 * StubInfo, from which it takes the RemoteReference it keeps. It returns that same StubInfo
 * through getStubInfo. The constructor passes the StubInfo to the Stub superclass, stores it,
 * reads the remote reference from it, and only then calls ensureInitialized with the stored
 * object. Many static fields are declared alongside a static initialized flag and shared by every
 * instance, while the StubInfo and RemoteReference belong to each instance and are final.
 */
package com.garderen.cms.server.ejb;

import java.lang.reflect.Method;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * Extends the WebLogic Stub and implements StubInfoIntf, whose getStubInfo is below. It also
 * implements the CMSOps remote interface and BusinessObject, so callers can hold an instance as
 * any of those types.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf,
        CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject {
    /**
     * Static, so each of these fields holds one value per loaded class that every stub instance
     * shares, rather than a value set per object by the constructor.
     */
    private static RuntimeMethodDescriptor md181;
    private static RuntimeMethodDescriptor md180;
    private static RuntimeMethodDescriptor md17;
    private static RuntimeMethodDescriptor md16;
    private static RuntimeMethodDescriptor md185;
    private static RuntimeMethodDescriptor md184;
    private static RuntimeMethodDescriptor md183;
    private static RuntimeMethodDescriptor md182;
    private static RuntimeMethodDescriptor md11;
    private static RuntimeMethodDescriptor md10;
    private static RuntimeMethodDescriptor md187;
    private static RuntimeMethodDescriptor md186;
    private static RuntimeMethodDescriptor md204;
    private static RuntimeMethodDescriptor md203;
    private static RuntimeMethodDescriptor md202;
    private static RuntimeMethodDescriptor md201;
    private static RuntimeMethodDescriptor md222;
    private static RuntimeMethodDescriptor md170;
    private static RuntimeMethodDescriptor md174;
    private static RuntimeMethodDescriptor md173;
    private static RuntimeMethodDescriptor md172;
    private static RuntimeMethodDescriptor md171;
    private static RuntimeMethodDescriptor md178;
    private static RuntimeMethodDescriptor md177;
    /**
     * Assigned exactly once, in the constructor, from the StubInfo's getRemoteRef, and final, so a
     * stub stays bound for its whole life to the reference that StubInfo returned at construction.
     */
    private final RemoteReference ror;
    private static RuntimeMethodDescriptor md175;
    private static RuntimeMethodDescriptor md195;
    private static RuntimeMethodDescriptor md179;
    private static RuntimeMethodDescriptor md193;
    private static RuntimeMethodDescriptor md163;
    private static RuntimeMethodDescriptor md162;
    private static RuntimeMethodDescriptor md161;
    private static RuntimeMethodDescriptor md160;
    private static RuntimeMethodDescriptor md167;
    private static RuntimeMethodDescriptor md166;
    private static RuntimeMethodDescriptor md165;
    private static RuntimeMethodDescriptor md164;
    private static RuntimeMethodDescriptor md169;
    private static RuntimeMethodDescriptor md168;
    private static RuntimeMethodDescriptor md12;
    private static RuntimeMethodDescriptor md200;
    private static RuntimeMethodDescriptor md152;
    private static RuntimeMethodDescriptor md151;
    private static RuntimeMethodDescriptor md150;
    private static RuntimeMethodDescriptor md156;
    private static RuntimeMethodDescriptor md155;
    private static RuntimeMethodDescriptor md154;
    private static RuntimeMethodDescriptor md153;
    private static RuntimeMethodDescriptor md159;
    private static RuntimeMethodDescriptor md158;
    private static RuntimeMethodDescriptor md157;
    private static RuntimeMethodDescriptor md191;
    private static RuntimeMethodDescriptor md228;
    private static RuntimeMethodDescriptor md9;
    private static RuntimeMethodDescriptor md8;
    private static RuntimeMethodDescriptor md7;
    private static RuntimeMethodDescriptor md6;
    private static RuntimeMethodDescriptor md5;
    private static RuntimeMethodDescriptor md4;
    private static RuntimeMethodDescriptor md3;
    private static RuntimeMethodDescriptor md2;
    private static RuntimeMethodDescriptor md1;
    private static RuntimeMethodDescriptor md0;
    private static RuntimeMethodDescriptor md145;
    private static RuntimeMethodDescriptor md144;
    private static RuntimeMethodDescriptor md143;
    private static RuntimeMethodDescriptor md142;
    private static RuntimeMethodDescriptor md149;
    private static RuntimeMethodDescriptor md148;
    private static RuntimeMethodDescriptor md101;
    private static RuntimeMethodDescriptor md146;
    private static RuntimeMethodDescriptor md226;
    private static RuntimeMethodDescriptor md139;
    private static RuntimeMethodDescriptor md224;
    private static RuntimeMethodDescriptor md223;
    private static RuntimeMethodDescriptor md218;
    private static RuntimeMethodDescriptor md130;
    private static RuntimeMethodDescriptor md190;
    private static RuntimeMethodDescriptor md196;
    private static RuntimeMethodDescriptor md134;
    private static RuntimeMethodDescriptor md133;
    private static RuntimeMethodDescriptor md132;
    private static RuntimeMethodDescriptor md131;
    private static RuntimeMethodDescriptor md138;
    private static RuntimeMethodDescriptor md137;
    private static RuntimeMethodDescriptor md136;
    private static RuntimeMethodDescriptor md135;
    private static RuntimeMethodDescriptor md129;
    private static RuntimeMethodDescriptor md128;
    private static RuntimeMethodDescriptor md19;
    private static RuntimeMethodDescriptor md18;
    private static RuntimeMethodDescriptor md15;
    private static RuntimeMethodDescriptor md123;
    private static RuntimeMethodDescriptor md122;
    private static RuntimeMethodDescriptor md121;
    private static RuntimeMethodDescriptor md120;
    private static RuntimeMethodDescriptor md127;
    private static RuntimeMethodDescriptor md126;
    private static RuntimeMethodDescriptor md77;
    private static RuntimeMethodDescriptor md124;
    private static RuntimeMethodDescriptor md119;
    private static RuntimeMethodDescriptor md118;
    private static RuntimeMethodDescriptor md117;
    private static RuntimeMethodDescriptor md112;
    private static RuntimeMethodDescriptor md111;
    private static RuntimeMethodDescriptor md110;
    private static RuntimeMethodDescriptor md230;
    private static RuntimeMethodDescriptor md116;
    private static RuntimeMethodDescriptor md115;
    private static RuntimeMethodDescriptor md114;
    private static RuntimeMethodDescriptor md113;
    private static RuntimeMethodDescriptor md109;
    private static RuntimeMethodDescriptor md108;
    private static RuntimeMethodDescriptor md107;
    private static RuntimeMethodDescriptor md106;
    private static Class class$com$vignette$cms$server$ejb$CMSOps_wap7s2_ICMSOpsRemoteIntf;
    private static RuntimeMethodDescriptor md99;
    private static RuntimeMethodDescriptor md98;
    private static RuntimeMethodDescriptor md97;
    private static RuntimeMethodDescriptor md96;
    private static RuntimeMethodDescriptor md105;
    private static RuntimeMethodDescriptor md104;
    private static RuntimeMethodDescriptor md103;
    private static RuntimeMethodDescriptor md102;
    private static RuntimeMethodDescriptor md91;
    private static RuntimeMethodDescriptor md90;
    private static RuntimeMethodDescriptor md13;
    private static RuntimeMethodDescriptor md216;
    private static RuntimeMethodDescriptor md89;
    private static RuntimeMethodDescriptor md88;
    private static RuntimeMethodDescriptor md87;
    private static RuntimeMethodDescriptor md86;
    private static RuntimeMethodDescriptor md85;
    private static RuntimeMethodDescriptor md84;
    private static RuntimeMethodDescriptor md83;
    private static RuntimeMethodDescriptor md82;
    private static RuntimeMethodDescriptor md81;
    private static RuntimeMethodDescriptor md80;
    private static RuntimeMethodDescriptor md207;
    private static RuntimeMethodDescriptor md206;
    private static RuntimeMethodDescriptor md205;
    private static RuntimeMethodDescriptor md236;
    private static RuntimeMethodDescriptor md209;
    private static RuntimeMethodDescriptor md79;
    private static RuntimeMethodDescriptor md141;
    private static RuntimeMethodDescriptor md140;
    private static RuntimeMethodDescriptor md76;
    private static RuntimeMethodDescriptor md75;
    private static RuntimeMethodDescriptor md74;
    private static RuntimeMethodDescriptor md73;
    private static RuntimeMethodDescriptor md72;
    private static RuntimeMethodDescriptor md71;
    private static RuntimeMethodDescriptor md70;
    private static RuntimeMethodDescriptor md147;
    private static RuntimeMethodDescriptor md221;
    private static RuntimeMethodDescriptor md225;
    private static RuntimeMethodDescriptor md69;
    private static RuntimeMethodDescriptor md68;
    private static RuntimeMethodDescriptor md67;
    private static RuntimeMethodDescriptor md66;
    private static RuntimeMethodDescriptor md65;
    private static RuntimeMethodDescriptor md64;
    private static RuntimeMethodDescriptor md63;
    private static RuntimeMethodDescriptor md62;
    private static RuntimeMethodDescriptor md61;
    private static RuntimeMethodDescriptor md60;
    private static RuntimeMethodDescriptor md199;
    private static RuntimeMethodDescriptor md198;
    private static RuntimeMethodDescriptor md211;
    /**
     * Final and set from the constructor argument before anything else reads it. getStubInfo
     * therefore returns the very object the superclass was also given through super(stubinfo).
     */
    private final StubInfo stubinfo;
    private static RuntimeMethodDescriptor md59;
    private static RuntimeMethodDescriptor md58;
    private static RuntimeMethodDescriptor md57;
    private static RuntimeMethodDescriptor md56;
    private static RuntimeMethodDescriptor md55;
    private static RuntimeMethodDescriptor md54;
    private static RuntimeMethodDescriptor md53;
    private static RuntimeMethodDescriptor md52;
    private static RuntimeMethodDescriptor md51;
    private static RuntimeMethodDescriptor md50;
    private static RuntimeMethodDescriptor md189;
    private static RuntimeMethodDescriptor md188;
    private static RuntimeMethodDescriptor md78;
    private static RuntimeMethodDescriptor md125;
    private static Method[] m;
    private static RuntimeMethodDescriptor md49;
    private static RuntimeMethodDescriptor md48;
    private static RuntimeMethodDescriptor md47;
    private static RuntimeMethodDescriptor md46;
    private static RuntimeMethodDescriptor md45;
    private static RuntimeMethodDescriptor md44;
    private static RuntimeMethodDescriptor md43;
    private static RuntimeMethodDescriptor md42;
    private static RuntimeMethodDescriptor md41;
    private static RuntimeMethodDescriptor md40;
    private static RuntimeMethodDescriptor md231;
    private static RuntimeMethodDescriptor md176;
    private static RuntimeMethodDescriptor md235;
    private static RuntimeMethodDescriptor md234;
    private static RuntimeMethodDescriptor md229;
    private static RuntimeMethodDescriptor md194;
    private static RuntimeMethodDescriptor md227;
    /**
     * Starts false, as every static boolean does, and is one value for the whole class rather than
     * per stub. ensureInitialized is still called on every construction, not only the first.
     */
    private static boolean initialized;
    private static RuntimeMethodDescriptor md39;
    private static RuntimeMethodDescriptor md38;
    private static RuntimeMethodDescriptor md37;
    private static RuntimeMethodDescriptor md36;
    private static RuntimeMethodDescriptor md35;
    private static RuntimeMethodDescriptor md34;
    private static RuntimeMethodDescriptor md33;
    private static RuntimeMethodDescriptor md32;
    private static RuntimeMethodDescriptor md31;
    private static RuntimeMethodDescriptor md30;
    private static RuntimeMethodDescriptor md100;
    private static RuntimeMethodDescriptor md220;
    private static RuntimeMethodDescriptor md95;
    private static RuntimeMethodDescriptor md94;
    private static RuntimeMethodDescriptor md93;
    private static RuntimeMethodDescriptor md92;
    private static RuntimeMethodDescriptor md219;
    private static RuntimeMethodDescriptor md14;
    private static RuntimeMethodDescriptor md217;
    private static RuntimeMethodDescriptor md192;
    private static RuntimeMethodDescriptor md29;
    private static RuntimeMethodDescriptor md28;
    private static RuntimeMethodDescriptor md27;
    private static RuntimeMethodDescriptor md26;
    private static RuntimeMethodDescriptor md25;
    private static RuntimeMethodDescriptor md24;
    private static RuntimeMethodDescriptor md23;
    private static RuntimeMethodDescriptor md22;
    private static RuntimeMethodDescriptor md21;
    private static RuntimeMethodDescriptor md20;
    private static RuntimeMethodDescriptor md197;
    private static RuntimeMethodDescriptor md210;
    private static RuntimeMethodDescriptor md215;
    private static RuntimeMethodDescriptor md214;
    private static RuntimeMethodDescriptor md213;
    private static RuntimeMethodDescriptor md212;
    private static RuntimeMethodDescriptor md208;
    private static RuntimeMethodDescriptor md233;
    private static RuntimeMethodDescriptor md232;

    /**
     * Order matters here. Java requires super(stubinfo) to run first. The field must be assigned
     * next, because the following two lines read this.stubinfo rather than the parameter. If the
     * assignment were moved below them, getRemoteRef would be called on a null field and throw
     * NullPointerException before the stub was usable.
     */
    public CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub(StubInfo stubinfo) {
        super(stubinfo);
        this.stubinfo = stubinfo;
        // The remote reference is fetched from the stored StubInfo once and cached in the final
        // ror field. Later changes to what that StubInfo would return do not reach this instance.
        this.ror = this.stubinfo.getRemoteRef();
        // Runs last, after both instance fields are set, and is handed the stored StubInfo. It
        // therefore sees the same object that the superclass and getStubInfo use.
        ensureInitialized(this.stubinfo);
    }

    /**
     * Fulfils StubInfoIntf by returning the constructor's StubInfo reference as is, with no copy.
     * The caller gets the same object this stub and its superclass were built with.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }

}
