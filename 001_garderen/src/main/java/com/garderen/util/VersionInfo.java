/*
 * Keeps a catalogue of version objects, each built once when the class initializes from four
 * numeric text parts and a build time in epoch milliseconds, and also parses dotted text into
 * fresh objects. The private constructor works out every text form (short, full, full with patch,
 * squeezed without dots, directory) at construction, so each getter only returns a stored field
 * and no field is reassigned afterwards. Each static getter returns its shared field,
 * getInstance() returns a separate object holding the 16.7 values, and getInstance(String) creates
 * a new object on every call. equals and hashCode look only at fullVersion, while isIdentical also
 * compares the patch part and the build time.
 */
package com.garderen.util;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds one shared, pre-built object per version, each created once when the class initializes and
 * handed out by a static getter. Every instance from 12.0.1 on gets four text parts and the same long
 * value, 1599175016650l, so only the four strings tell those instances apart. The fourth string is "0" in every
 * entry here.
 */
public class VersionInfo 
implements IVersionInfo, Serializable
{

    ///////////////// Static Instances of Versions /////////////////

	/**
	 * Older releases that upgrade code still compares against, with their own build time.
	 */
	private static VersionInfo instance730 = new VersionInfo("7","3","0","0",1391628111357l);

    /**
     * Returns the one object stored in the field, so repeated calls give the same reference. For
     * 7.3.0 the constructor gives fullVersion "7.3", because revision "0" is dropped. dirVersion
     * is "7_3_0", because major is 7 and minor 3 is below 5.
     */
    public static VersionInfo getInstance730() {
        return instance730;
    }
    
	/**
	 * Revision "1" is not "0", so it appears in every derived form: fullVersion and
	 * fullPatchVersion are "7.3.1", squeezedVersion is "731" and dirVersion is "7_3_1". The build
	 * time matches 7.3.0, so toString differs from that entry only in the version text.
	 */
	private static VersionInfo instance731 = new VersionInfo("7","3","1","0",1391628111357l);

    public static VersionInfo getInstance731() {
        return instance731;
    }
    
	/**
	 * Minor 4 still passes the minor < 5 test, so dirVersion keeps the zero revision as "7_4_0".
	 * fullVersion drops that revision and reads "7.4".
	 */
	private static VersionInfo instance740 = new VersionInfo("7","4","0","0",1391628111357l);

    public static VersionInfo getInstance740() {
        return instance740;
    }
    
	/**
	 * First 7.x entry past the directory rule: minor 5 fails minor < 5, so dirVersion is "7_5"
	 * with no revision part. squeezedVersion is "75".
	 */
	private static VersionInfo instance750 = new VersionInfo("7","5","0","0",1391628111357l);

    public static VersionInfo getInstance750() {
        return instance750;
    }
    
	/**
	 * Gives fullVersion "7.6", squeezedVersion "76" and dirVersion "7_6". Only major 7 with minor
	 * 0 to 4 adds the revision to the directory name.
	 */
	private static VersionInfo instance760 = new VersionInfo("7","6","0","0",1391628111357l);

    public static VersionInfo getInstance760() {
        return instance760;
    }
    
	/**
	 * Major 8 makes the first test of the directory rule false, and because && stops there, the
	 * minor text is not parsed for this entry or for any later one. dirVersion is "8_0".
	 */
	private static VersionInfo instance800 = new VersionInfo("8","0","0","0",1391628111357l);

    public static VersionInfo getInstance800() {
        return instance800;
    }
    
	/**
	 * fullVersion is "8.0.1" but dirVersion stays "8_0", the same as for 8.0.0. So the two objects
	 * share a directory name, while equals still tells them apart.
	 */
	private static VersionInfo instance801 = new VersionInfo("8","0","1","0",1391628111357l);

    public static VersionInfo getInstance801() {
        return instance801;
    }
    
	/**
	 * Gives shortVersion and fullVersion "8.1", squeezedVersion "81" and dirVersion "8_1".
	 */
	private static VersionInfo instance810 = new VersionInfo("8","1","0","0",1391628111357l);

    public static VersionInfo getInstance810() {
        return instance810;
    }
    
	/**
	 * Gives fullVersion "8.5" and squeezedVersion "85". As in every entry above, the patch part
	 * "0" leaves fullPatchVersion equal to fullVersion.
	 */
	private static VersionInfo instance850 = new VersionInfo("8","5","0","0",1391628111357l);

    public static VersionInfo getInstance850() {
        return instance850;
    }
    
	/**
	 * First entry with the later build time. squeezedVersion joins the parts with no separator, so
	 * 12.0.1 becomes "1201", while dirVersion is "12_0".
	 */
	private static VersionInfo instance1201 = new VersionInfo("12","0","1","0",1599175016650l);

    /**
     * Returns the shared 12.0.1 object. A value parsed by getInstance("12.0.1") equals it, since
     * both have fullVersion "12.0.1", but it is a different reference. A == test only holds when
     * both sides come from this getter.
     */
    public static VersionInfo getInstance1201() {
        return instance1201;
    }
    
	/**
	 * fullVersion is "12.0.2" and dirVersion is "12_0". Every 12.0.x entry shares that directory
	 * name, because only major 7 keeps the revision there.
	 */
	private static VersionInfo instance1202 = new VersionInfo("12","0","2","0",1599175016650l);

    public static VersionInfo getInstance1202() {
        return instance1202;
    }
    
	private static VersionInfo instance1203 = new VersionInfo("12","0","3","0",1599175016650l);

    public static VersionInfo getInstance1203() {
        return instance1203;
    }
    
	private static VersionInfo instance1204 = new VersionInfo("12","0","4","0",1599175016650l);

    public static VersionInfo getInstance1204() {
        return instance1204;
    }
    
	private static VersionInfo instance1205 = new VersionInfo("12","0","5","0",1599175016650l);

    public static VersionInfo getInstance1205() {
        return instance1205;
    }
    
	private static VersionInfo instance1206 = new VersionInfo("12","0","6","0",1599175016650l);

    public static VersionInfo getInstance1206() {
        return instance1206;
    }
    
	private static VersionInfo instance1207 = new VersionInfo("12","0","7","0",1599175016650l);

    public static VersionInfo getInstance1207() {
        return instance1207;
    }
    
	private static VersionInfo instance1208 = new VersionInfo("12","0","8","0",1599175016650l);

    public static VersionInfo getInstance1208() {
        return instance1208;
    }
    
	private static VersionInfo instance1209 = new VersionInfo("12","0","9","0",1599175016650l);

    public static VersionInfo getInstance1209() {
        return instance1209;
    }
    
	/**
	 * 12.1.0 drops its zero revision, so fullVersion is "12.1" and squeezedVersion is "121", not
	 * "1210". Here the digits in the field name do not match the squeezed text.
	 */
	private static VersionInfo instance1210 = new VersionInfo("12","1","0","0",1599175016650l);

    public static VersionInfo getInstance1210() {
        return instance1210;
    }
    
	/**
	 * With revision "1" the squeezed form is "1211" and fullVersion is "12.1.1"; dirVersion stays
	 * "12_1".
	 */
	private static VersionInfo instance1211 = new VersionInfo("12","1","1","0",1599175016650l);

    public static VersionInfo getInstance1211() {
        return instance1211;
    }
    
	private static VersionInfo instance1212 = new VersionInfo("12","1","2","0",1599175016650l);

    public static VersionInfo getInstance1212() {
        return instance1212;
    }
    
	private static VersionInfo instance1213 = new VersionInfo("12","1","3","0",1599175016650l);

    public static VersionInfo getInstance1213() {
        return instance1213;
    }
    
	private static VersionInfo instance1214 = new VersionInfo("12","1","4","0",1599175016650l);

    public static VersionInfo getInstance1214() {
        return instance1214;
    }
    
	private static VersionInfo instance1215 = new VersionInfo("12","1","5","0",1599175016650l);

    public static VersionInfo getInstance1215() {
        return instance1215;
    }
    
	private static VersionInfo instance1216 = new VersionInfo("12","1","6","0",1599175016650l);

    public static VersionInfo getInstance1216() {
        return instance1216;
    }
    
	private static VersionInfo instance1217 = new VersionInfo("12","1","7","0",1599175016650l);

    public static VersionInfo getInstance1217() {
        return instance1217;
    }
    
	private static VersionInfo instance1218 = new VersionInfo("12","1","8","0",1599175016650l);

    public static VersionInfo getInstance1218() {
        return instance1218;
    }
    
	private static VersionInfo instance1219 = new VersionInfo("12","1","9","0",1599175016650l);

    public static VersionInfo getInstance1219() {
        return instance1219;
    }
    
	/**
	 * Same pattern at the next minor: fullVersion "12.2", squeezedVersion "122", dirVersion
	 * "12_2".
	 */
	private static VersionInfo instance1220 = new VersionInfo("12","2","0","0",1599175016650l);

    public static VersionInfo getInstance1220() {
        return instance1220;
    }
    
	private static VersionInfo instance1221 = new VersionInfo("12","2","1","0",1599175016650l);

    public static VersionInfo getInstance1221() {
        return instance1221;
    }
    
	private static VersionInfo instance1222 = new VersionInfo("12","2","2","0",1599175016650l);

    public static VersionInfo getInstance1222() {
        return instance1222;
    }
    
	private static VersionInfo instance1223 = new VersionInfo("12","2","3","0",1599175016650l);

    public static VersionInfo getInstance1223() {
        return instance1223;
    }
    
	private static VersionInfo instance1224 = new VersionInfo("12","2","4","0",1599175016650l);

    public static VersionInfo getInstance1224() {
        return instance1224;
    }
    
	private static VersionInfo instance1225 = new VersionInfo("12","2","5","0",1599175016650l);

    public static VersionInfo getInstance1225() {
        return instance1225;
    }
    
	private static VersionInfo instance1226 = new VersionInfo("12","2","6","0",1599175016650l);

    public static VersionInfo getInstance1226() {
        return instance1226;
    }
    
	private static VersionInfo instance1227 = new VersionInfo("12","2","7","0",1599175016650l);

    public static VersionInfo getInstance1227() {
        return instance1227;
    }
    
	private static VersionInfo instance1228 = new VersionInfo("12","2","8","0",1599175016650l);

    public static VersionInfo getInstance1228() {
        return instance1228;
    }
    
	private static VersionInfo instance1229 = new VersionInfo("12","2","9","0",1599175016650l);

    public static VersionInfo getInstance1229() {
        return instance1229;
    }
    
	/**
	 * 12.3.0 gives fullVersion "12.3" and squeezedVersion "123"; its fullPatchVersion is also
	 * "12.3", since both trailing parts are "0".
	 */
	private static VersionInfo instance1230 = new VersionInfo("12","3","0","0",1599175016650l);

    public static VersionInfo getInstance1230() {
        return instance1230;
    }
    
	private static VersionInfo instance1231 = new VersionInfo("12","3","1","0",1599175016650l);

    public static VersionInfo getInstance1231() {
        return instance1231;
    }
    
	private static VersionInfo instance1232 = new VersionInfo("12","3","2","0",1599175016650l);

    public static VersionInfo getInstance1232() {
        return instance1232;
    }
    
	private static VersionInfo instance1233 = new VersionInfo("12","3","3","0",1599175016650l);

    public static VersionInfo getInstance1233() {
        return instance1233;
    }
    
	private static VersionInfo instance1234 = new VersionInfo("12","3","4","0",1599175016650l);

    public static VersionInfo getInstance1234() {
        return instance1234;
    }
    
	private static VersionInfo instance1235 = new VersionInfo("12","3","5","0",1599175016650l);

    public static VersionInfo getInstance1235() {
        return instance1235;
    }
    
	private static VersionInfo instance1236 = new VersionInfo("12","3","6","0",1599175016650l);

    public static VersionInfo getInstance1236() {
        return instance1236;
    }
    
	private static VersionInfo instance1237 = new VersionInfo("12","3","7","0",1599175016650l);

    public static VersionInfo getInstance1237() {
        return instance1237;
    }
    
	private static VersionInfo instance1238 = new VersionInfo("12","3","8","0",1599175016650l);

    public static VersionInfo getInstance1238() {
        return instance1238;
    }
    
	private static VersionInfo instance1239 = new VersionInfo("12","3","9","0",1599175016650l);

    public static VersionInfo getInstance1239() {
        return instance1239;
    }
    
	private static VersionInfo instance1240 = new VersionInfo("12","4","0","0",1599175016650l);

    public static VersionInfo getInstance1240() {
        return instance1240;
    }
    
	private static VersionInfo instance1241 = new VersionInfo("12","4","1","0",1599175016650l);

    public static VersionInfo getInstance1241() {
        return instance1241;
    }
    
	private static VersionInfo instance1242 = new VersionInfo("12","4","2","0",1599175016650l);

    public static VersionInfo getInstance1242() {
        return instance1242;
    }
    
	private static VersionInfo instance1243 = new VersionInfo("12","4","3","0",1599175016650l);

    public static VersionInfo getInstance1243() {
        return instance1243;
    }
    
	private static VersionInfo instance1244 = new VersionInfo("12","4","4","0",1599175016650l);

    public static VersionInfo getInstance1244() {
        return instance1244;
    }
    
	private static VersionInfo instance1245 = new VersionInfo("12","4","5","0",1599175016650l);

    public static VersionInfo getInstance1245() {
        return instance1245;
    }
    
	private static VersionInfo instance1246 = new VersionInfo("12","4","6","0",1599175016650l);

    public static VersionInfo getInstance1246() {
        return instance1246;
    }
    
	private static VersionInfo instance1247 = new VersionInfo("12","4","7","0",1599175016650l);

    public static VersionInfo getInstance1247() {
        return instance1247;
    }
    
	private static VersionInfo instance1248 = new VersionInfo("12","4","8","0",1599175016650l);

    public static VersionInfo getInstance1248() {
        return instance1248;
    }
    
	private static VersionInfo instance1249 = new VersionInfo("12","4","9","0",1599175016650l);

    public static VersionInfo getInstance1249() {
        return instance1249;
    }
    
	/**
	 * 12.5.0 gives fullVersion "12.5" and dirVersion "12_5". The minor 5 here is not parsed,
	 * because major is 12.
	 */
	private static VersionInfo instance1250 = new VersionInfo("12","5","0","0",1599175016650l);

    public static VersionInfo getInstance1250() {
        return instance1250;
    }
    
	private static VersionInfo instance1251 = new VersionInfo("12","5","1","0",1599175016650l);

    public static VersionInfo getInstance1251() {
        return instance1251;
    }
    
	private static VersionInfo instance1252 = new VersionInfo("12","5","2","0",1599175016650l);

    public static VersionInfo getInstance1252() {
        return instance1252;
    }
    
	private static VersionInfo instance1253 = new VersionInfo("12","5","3","0",1599175016650l);

    public static VersionInfo getInstance1253() {
        return instance1253;
    }
    
	private static VersionInfo instance1254 = new VersionInfo("12","5","4","0",1599175016650l);

    public static VersionInfo getInstance1254() {
        return instance1254;
    }
    
	private static VersionInfo instance1255 = new VersionInfo("12","5","5","0",1599175016650l);

    public static VersionInfo getInstance1255() {
        return instance1255;
    }
    
	private static VersionInfo instance1256 = new VersionInfo("12","5","6","0",1599175016650l);

    public static VersionInfo getInstance1256() {
        return instance1256;
    }
    
	private static VersionInfo instance1257 = new VersionInfo("12","5","7","0",1599175016650l);

    public static VersionInfo getInstance1257() {
        return instance1257;
    }
    
	private static VersionInfo instance1258 = new VersionInfo("12","5","8","0",1599175016650l);

    public static VersionInfo getInstance1258() {
        return instance1258;
    }
    
	private static VersionInfo instance1259 = new VersionInfo("12","5","9","0",1599175016650l);

    public static VersionInfo getInstance1259() {
        return instance1259;
    }
    
	private static VersionInfo instance1260 = new VersionInfo("12","6","0","0",1599175016650l);

    public static VersionInfo getInstance1260() {
        return instance1260;
    }
    
	private static VersionInfo instance1261 = new VersionInfo("12","6","1","0",1599175016650l);

    public static VersionInfo getInstance1261() {
        return instance1261;
    }
    
	private static VersionInfo instance1262 = new VersionInfo("12","6","2","0",1599175016650l);

    public static VersionInfo getInstance1262() {
        return instance1262;
    }
    
	private static VersionInfo instance1263 = new VersionInfo("12","6","3","0",1599175016650l);

    public static VersionInfo getInstance1263() {
        return instance1263;
    }
    
	private static VersionInfo instance1264 = new VersionInfo("12","6","4","0",1599175016650l);

    public static VersionInfo getInstance1264() {
        return instance1264;
    }
    
	private static VersionInfo instance1265 = new VersionInfo("12","6","5","0",1599175016650l);

    public static VersionInfo getInstance1265() {
        return instance1265;
    }
    
	private static VersionInfo instance1266 = new VersionInfo("12","6","6","0",1599175016650l);

    public static VersionInfo getInstance1266() {
        return instance1266;
    }
    
	private static VersionInfo instance1267 = new VersionInfo("12","6","7","0",1599175016650l);

    public static VersionInfo getInstance1267() {
        return instance1267;
    }
    
	private static VersionInfo instance1268 = new VersionInfo("12","6","8","0",1599175016650l);

    public static VersionInfo getInstance1268() {
        return instance1268;
    }
    
	private static VersionInfo instance1269 = new VersionInfo("12","6","9","0",1599175016650l);

    public static VersionInfo getInstance1269() {
        return instance1269;
    }
    
	private static VersionInfo instance1270 = new VersionInfo("12","7","0","0",1599175016650l);

    public static VersionInfo getInstance1270() {
        return instance1270;
    }
    
	private static VersionInfo instance1271 = new VersionInfo("12","7","1","0",1599175016650l);

    public static VersionInfo getInstance1271() {
        return instance1271;
    }
    
	private static VersionInfo instance1272 = new VersionInfo("12","7","2","0",1599175016650l);

    public static VersionInfo getInstance1272() {
        return instance1272;
    }
    
	private static VersionInfo instance1273 = new VersionInfo("12","7","3","0",1599175016650l);

    public static VersionInfo getInstance1273() {
        return instance1273;
    }
    
	private static VersionInfo instance1274 = new VersionInfo("12","7","4","0",1599175016650l);

    public static VersionInfo getInstance1274() {
        return instance1274;
    }
    
	private static VersionInfo instance1275 = new VersionInfo("12","7","5","0",1599175016650l);

    public static VersionInfo getInstance1275() {
        return instance1275;
    }
    
	private static VersionInfo instance1276 = new VersionInfo("12","7","6","0",1599175016650l);

    public static VersionInfo getInstance1276() {
        return instance1276;
    }
    
	private static VersionInfo instance1277 = new VersionInfo("12","7","7","0",1599175016650l);

    public static VersionInfo getInstance1277() {
        return instance1277;
    }
    
	private static VersionInfo instance1278 = new VersionInfo("12","7","8","0",1599175016650l);

    public static VersionInfo getInstance1278() {
        return instance1278;
    }
    
	private static VersionInfo instance1279 = new VersionInfo("12","7","9","0",1599175016650l);

    public static VersionInfo getInstance1279() {
        return instance1279;
    }
    
	private static VersionInfo instance1280 = new VersionInfo("12","8","0","0",1599175016650l);

    public static VersionInfo getInstance1280() {
        return instance1280;
    }
    
	private static VersionInfo instance1281 = new VersionInfo("12","8","1","0",1599175016650l);

    public static VersionInfo getInstance1281() {
        return instance1281;
    }
    
	private static VersionInfo instance1282 = new VersionInfo("12","8","2","0",1599175016650l);

    public static VersionInfo getInstance1282() {
        return instance1282;
    }
    
	private static VersionInfo instance1283 = new VersionInfo("12","8","3","0",1599175016650l);

    public static VersionInfo getInstance1283() {
        return instance1283;
    }
    
	private static VersionInfo instance1284 = new VersionInfo("12","8","4","0",1599175016650l);

    public static VersionInfo getInstance1284() {
        return instance1284;
    }
    
	private static VersionInfo instance1285 = new VersionInfo("12","8","5","0",1599175016650l);

    public static VersionInfo getInstance1285() {
        return instance1285;
    }
    
	private static VersionInfo instance1286 = new VersionInfo("12","8","6","0",1599175016650l);

    public static VersionInfo getInstance1286() {
        return instance1286;
    }
    
	private static VersionInfo instance1287 = new VersionInfo("12","8","7","0",1599175016650l);

    public static VersionInfo getInstance1287() {
        return instance1287;
    }
    
	private static VersionInfo instance1288 = new VersionInfo("12","8","8","0",1599175016650l);

    public static VersionInfo getInstance1288() {
        return instance1288;
    }
    
	private static VersionInfo instance1289 = new VersionInfo("12","8","9","0",1599175016650l);

    public static VersionInfo getInstance1289() {
        return instance1289;
    }
    
	/**
	 * 12.9.0 gives fullVersion "12.9" and dirVersion "12_9".
	 */
	private static VersionInfo instance1290 = new VersionInfo("12","9","0","0",1599175016650l);

    public static VersionInfo getInstance1290() {
        return instance1290;
    }
    
	private static VersionInfo instance1291 = new VersionInfo("12","9","1","0",1599175016650l);

    public static VersionInfo getInstance1291() {
        return instance1291;
    }
    
	private static VersionInfo instance1292 = new VersionInfo("12","9","2","0",1599175016650l);

    public static VersionInfo getInstance1292() {
        return instance1292;
    }
    
	private static VersionInfo instance1293 = new VersionInfo("12","9","3","0",1599175016650l);

    public static VersionInfo getInstance1293() {
        return instance1293;
    }
    
	private static VersionInfo instance1294 = new VersionInfo("12","9","4","0",1599175016650l);

    public static VersionInfo getInstance1294() {
        return instance1294;
    }
    
	private static VersionInfo instance1295 = new VersionInfo("12","9","5","0",1599175016650l);

    public static VersionInfo getInstance1295() {
        return instance1295;
    }
    
	private static VersionInfo instance1296 = new VersionInfo("12","9","6","0",1599175016650l);

    public static VersionInfo getInstance1296() {
        return instance1296;
    }
    
	private static VersionInfo instance1297 = new VersionInfo("12","9","7","0",1599175016650l);

    public static VersionInfo getInstance1297() {
        return instance1297;
    }
    
	private static VersionInfo instance1298 = new VersionInfo("12","9","8","0",1599175016650l);

    public static VersionInfo getInstance1298() {
        return instance1298;
    }
    
	/**
	 * 12.9.9 gives squeezedVersion "1299" and fullVersion "12.9.9".
	 */
	private static VersionInfo instance1299 = new VersionInfo("12","9","9","0",1599175016650l);

    public static VersionInfo getInstance1299() {
        return instance1299;
    }
    
	/**
	 * The field name joins 12, 10 and 0. It is a different object from instance1210, which holds
	 * 12.1.0. Minor here is "10", so fullVersion is "12.10", squeezedVersion is "1210" and
	 * dirVersion is "12_10".
	 */
	private static VersionInfo instance12100 = new VersionInfo("12","10","0","0",1599175016650l);

    /**
     * Returns the 12.10 object. It is not equal to getInstance1210(), since "12.10" and "12.1"
     * differ as text.
     */
    public static VersionInfo getInstance12100() {
        return instance12100;
    }
    
	/**
	 * Major 13 begins at minor 0. fullVersion is "13.0", because shortVersion keeps the minor even
	 * when it is "0". squeezedVersion is "130" and dirVersion is "13_0".
	 */
	private static VersionInfo instance1300 = new VersionInfo("13","0","0","0",1599175016650l);

    public static VersionInfo getInstance1300() {
        return instance1300;
    }
    
	/**
	 * fullVersion is "13.0.1" and squeezedVersion is "1301"; dirVersion stays "13_0".
	 */
	private static VersionInfo instance1301 = new VersionInfo("13","0","1","0",1599175016650l);

    public static VersionInfo getInstance1301() {
        return instance1301;
    }
    
	private static VersionInfo instance1302 = new VersionInfo("13","0","2","0",1599175016650l);

    public static VersionInfo getInstance1302() {
        return instance1302;
    }
    
	private static VersionInfo instance1303 = new VersionInfo("13","0","3","0",1599175016650l);

    public static VersionInfo getInstance1303() {
        return instance1303;
    }
    
	private static VersionInfo instance1304 = new VersionInfo("13","0","4","0",1599175016650l);

    public static VersionInfo getInstance1304() {
        return instance1304;
    }
    
	private static VersionInfo instance1305 = new VersionInfo("13","0","5","0",1599175016650l);

    public static VersionInfo getInstance1305() {
        return instance1305;
    }
    
	private static VersionInfo instance1306 = new VersionInfo("13","0","6","0",1599175016650l);

    public static VersionInfo getInstance1306() {
        return instance1306;
    }
    
	private static VersionInfo instance1307 = new VersionInfo("13","0","7","0",1599175016650l);

    public static VersionInfo getInstance1307() {
        return instance1307;
    }
    
	private static VersionInfo instance1308 = new VersionInfo("13","0","8","0",1599175016650l);

    public static VersionInfo getInstance1308() {
        return instance1308;
    }
    
	private static VersionInfo instance1309 = new VersionInfo("13","0","9","0",1599175016650l);

    public static VersionInfo getInstance1309() {
        return instance1309;
    }
    
	/**
	 * 13.1.0 gives fullVersion "13.1" and squeezedVersion "131".
	 */
	private static VersionInfo instance1310 = new VersionInfo("13","1","0","0",1599175016650l);

    public static VersionInfo getInstance1310() {
        return instance1310;
    }
    
	private static VersionInfo instance1311 = new VersionInfo("13","1","1","0",1599175016650l);

    public static VersionInfo getInstance1311() {
        return instance1311;
    }
    
	private static VersionInfo instance1312 = new VersionInfo("13","1","2","0",1599175016650l);

    public static VersionInfo getInstance1312() {
        return instance1312;
    }
    
	private static VersionInfo instance1313 = new VersionInfo("13","1","3","0",1599175016650l);

    public static VersionInfo getInstance1313() {
        return instance1313;
    }
    
	private static VersionInfo instance1314 = new VersionInfo("13","1","4","0",1599175016650l);

    public static VersionInfo getInstance1314() {
        return instance1314;
    }
    
	private static VersionInfo instance1315 = new VersionInfo("13","1","5","0",1599175016650l);

    public static VersionInfo getInstance1315() {
        return instance1315;
    }
    
	private static VersionInfo instance1316 = new VersionInfo("13","1","6","0",1599175016650l);

    public static VersionInfo getInstance1316() {
        return instance1316;
    }
    
	private static VersionInfo instance1317 = new VersionInfo("13","1","7","0",1599175016650l);

    public static VersionInfo getInstance1317() {
        return instance1317;
    }
    
	private static VersionInfo instance1318 = new VersionInfo("13","1","8","0",1599175016650l);

    public static VersionInfo getInstance1318() {
        return instance1318;
    }
    
	private static VersionInfo instance1319 = new VersionInfo("13","1","9","0",1599175016650l);

    public static VersionInfo getInstance1319() {
        return instance1319;
    }
    
	private static VersionInfo instance1320 = new VersionInfo("13","2","0","0",1599175016650l);

    public static VersionInfo getInstance1320() {
        return instance1320;
    }
    
	private static VersionInfo instance1321 = new VersionInfo("13","2","1","0",1599175016650l);

    public static VersionInfo getInstance1321() {
        return instance1321;
    }
    
	private static VersionInfo instance1322 = new VersionInfo("13","2","2","0",1599175016650l);

    public static VersionInfo getInstance1322() {
        return instance1322;
    }

	//the singleton list of version information instances.
	//when adding a new one, please remember to add the corresponding singleton field
	//and its corresponding getter
	private static VersionInfo instance1323 = new VersionInfo("13", "2", "3", "0", 1599175016650L);
	/**
	 * Reads the field through the class name, which names the same static field that a bare name
	 * would. The result is the shared 13.2.3 object.
	 */
	public static VersionInfo getInstance1323()
	{
		return VersionInfo.instance1323;
	}
	/**
	 * 13.2.4 gives fullVersion "13.2.4" and dirVersion "13_2".
	 */
	private static VersionInfo instance1324 = new VersionInfo("13", "2", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1324()
	{
		return VersionInfo.instance1324;
	}
	private static VersionInfo instance1325 = new VersionInfo("13", "2", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1325()
	{
		return VersionInfo.instance1325;
	}
	private static VersionInfo instance1326 = new VersionInfo("13", "2", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1326()
	{
		return VersionInfo.instance1326;
	}
	private static VersionInfo instance1327 = new VersionInfo("13", "2", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1327()
	{
		return VersionInfo.instance1327;
	}
	private static VersionInfo instance1328 = new VersionInfo("13", "2", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1328()
	{
		return VersionInfo.instance1328;
	}
	private static VersionInfo instance1329 = new VersionInfo("13", "2", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1329()
	{
		return VersionInfo.instance1329;
	}
	/**
	 * 13.3.0 gives fullVersion "13.3" and squeezedVersion "133".
	 */
	private static VersionInfo instance1330 = new VersionInfo("13", "3", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1330()
	{
		return VersionInfo.instance1330;
	}
	private static VersionInfo instance1331 = new VersionInfo("13", "3", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1331()
	{
		return VersionInfo.instance1331;
	}
	private static VersionInfo instance1332 = new VersionInfo("13", "3", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1332()
	{
		return VersionInfo.instance1332;
	}
	private static VersionInfo instance1333 = new VersionInfo("13", "3", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1333()
	{
		return VersionInfo.instance1333;
	}
	private static VersionInfo instance1334 = new VersionInfo("13", "3", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1334()
	{
		return VersionInfo.instance1334;
	}
	private static VersionInfo instance1335 = new VersionInfo("13", "3", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1335()
	{
		return VersionInfo.instance1335;
	}
	private static VersionInfo instance1336 = new VersionInfo("13", "3", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1336()
	{
		return VersionInfo.instance1336;
	}
	private static VersionInfo instance1337 = new VersionInfo("13", "3", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1337()
	{
		return VersionInfo.instance1337;
	}
	private static VersionInfo instance1338 = new VersionInfo("13", "3", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1338()
	{
		return VersionInfo.instance1338;
	}
	private static VersionInfo instance1339 = new VersionInfo("13", "3", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1339()
	{
		return VersionInfo.instance1339;
	}
	private static VersionInfo instance1340 = new VersionInfo("13", "4", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1340()
	{
		return VersionInfo.instance1340;
	}
	private static VersionInfo instance1341 = new VersionInfo("13", "4", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1341()
	{
		return VersionInfo.instance1341;
	}
	private static VersionInfo instance1342 = new VersionInfo("13", "4", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1342()
	{
		return VersionInfo.instance1342;
	}
	private static VersionInfo instance1343 = new VersionInfo("13", "4", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1343()
	{
		return VersionInfo.instance1343;
	}
	private static VersionInfo instance1344 = new VersionInfo("13", "4", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1344()
	{
		return VersionInfo.instance1344;
	}
	private static VersionInfo instance1345 = new VersionInfo("13", "4", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1345()
	{
		return VersionInfo.instance1345;
	}
	private static VersionInfo instance1346 = new VersionInfo("13", "4", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1346()
	{
		return VersionInfo.instance1346;
	}
	private static VersionInfo instance1347 = new VersionInfo("13", "4", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1347()
	{
		return VersionInfo.instance1347;
	}
	private static VersionInfo instance1348 = new VersionInfo("13", "4", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1348()
	{
		return VersionInfo.instance1348;
	}
	private static VersionInfo instance1349 = new VersionInfo("13", "4", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1349()
	{
		return VersionInfo.instance1349;
	}
	private static VersionInfo instance1350 = new VersionInfo("13", "5", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1350()
	{
		return VersionInfo.instance1350;
	}
	private static VersionInfo instance1351 = new VersionInfo("13", "5", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1351()
	{
		return VersionInfo.instance1351;
	}
	private static VersionInfo instance1352 = new VersionInfo("13", "5", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1352()
	{
		return VersionInfo.instance1352;
	}
	private static VersionInfo instance1353 = new VersionInfo("13", "5", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1353()
	{
		return VersionInfo.instance1353;
	}
	private static VersionInfo instance1354 = new VersionInfo("13", "5", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1354()
	{
		return VersionInfo.instance1354;
	}
	private static VersionInfo instance1355 = new VersionInfo("13", "5", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1355()
	{
		return VersionInfo.instance1355;
	}
	private static VersionInfo instance1356 = new VersionInfo("13", "5", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1356()
	{
		return VersionInfo.instance1356;
	}
	private static VersionInfo instance1357 = new VersionInfo("13", "5", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1357()
	{
		return VersionInfo.instance1357;
	}
	private static VersionInfo instance1358 = new VersionInfo("13", "5", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1358()
	{
		return VersionInfo.instance1358;
	}
	private static VersionInfo instance1359 = new VersionInfo("13", "5", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1359()
	{
		return VersionInfo.instance1359;
	}
	/**
	 * 13.6.0 gives fullVersion "13.6" and dirVersion "13_6".
	 */
	private static VersionInfo instance1360 = new VersionInfo("13", "6", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1360()
	{
		return VersionInfo.instance1360;
	}
	private static VersionInfo instance1361 = new VersionInfo("13", "6", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1361()
	{
		return VersionInfo.instance1361;
	}
	private static VersionInfo instance1362 = new VersionInfo("13", "6", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1362()
	{
		return VersionInfo.instance1362;
	}
	private static VersionInfo instance1363 = new VersionInfo("13", "6", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1363()
	{
		return VersionInfo.instance1363;
	}
	private static VersionInfo instance1364 = new VersionInfo("13", "6", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1364()
	{
		return VersionInfo.instance1364;
	}
	private static VersionInfo instance1365 = new VersionInfo("13", "6", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1365()
	{
		return VersionInfo.instance1365;
	}
	private static VersionInfo instance1366 = new VersionInfo("13", "6", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1366()
	{
		return VersionInfo.instance1366;
	}
	private static VersionInfo instance1367 = new VersionInfo("13", "6", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1367()
	{
		return VersionInfo.instance1367;
	}
	private static VersionInfo instance1368 = new VersionInfo("13", "6", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1368()
	{
		return VersionInfo.instance1368;
	}
	private static VersionInfo instance1369 = new VersionInfo("13", "6", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1369()
	{
		return VersionInfo.instance1369;
	}
	private static VersionInfo instance1370 = new VersionInfo("13", "7", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1370()
	{
		return VersionInfo.instance1370;
	}
	private static VersionInfo instance1371 = new VersionInfo("13", "7", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1371()
	{
		return VersionInfo.instance1371;
	}
	private static VersionInfo instance1372 = new VersionInfo("13", "7", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1372()
	{
		return VersionInfo.instance1372;
	}
	private static VersionInfo instance1373 = new VersionInfo("13", "7", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1373()
	{
		return VersionInfo.instance1373;
	}
	private static VersionInfo instance1374 = new VersionInfo("13", "7", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1374()
	{
		return VersionInfo.instance1374;
	}
	private static VersionInfo instance1375 = new VersionInfo("13", "7", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1375()
	{
		return VersionInfo.instance1375;
	}
	private static VersionInfo instance1376 = new VersionInfo("13", "7", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1376()
	{
		return VersionInfo.instance1376;
	}
	private static VersionInfo instance1377 = new VersionInfo("13", "7", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1377()
	{
		return VersionInfo.instance1377;
	}
	private static VersionInfo instance1378 = new VersionInfo("13", "7", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1378()
	{
		return VersionInfo.instance1378;
	}
	private static VersionInfo instance1379 = new VersionInfo("13", "7", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1379()
	{
		return VersionInfo.instance1379;
	}
	private static VersionInfo instance1380 = new VersionInfo("13", "8", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1380()
	{
		return VersionInfo.instance1380;
	}
	private static VersionInfo instance1381 = new VersionInfo("13", "8", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1381()
	{
		return VersionInfo.instance1381;
	}
	private static VersionInfo instance1382 = new VersionInfo("13", "8", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1382()
	{
		return VersionInfo.instance1382;
	}
	private static VersionInfo instance1383 = new VersionInfo("13", "8", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1383()
	{
		return VersionInfo.instance1383;
	}
	private static VersionInfo instance1384 = new VersionInfo("13", "8", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1384()
	{
		return VersionInfo.instance1384;
	}
	private static VersionInfo instance1385 = new VersionInfo("13", "8", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1385()
	{
		return VersionInfo.instance1385;
	}
	private static VersionInfo instance1386 = new VersionInfo("13", "8", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1386()
	{
		return VersionInfo.instance1386;
	}
	private static VersionInfo instance1387 = new VersionInfo("13", "8", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1387()
	{
		return VersionInfo.instance1387;
	}
	private static VersionInfo instance1388 = new VersionInfo("13", "8", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1388()
	{
		return VersionInfo.instance1388;
	}
	private static VersionInfo instance1389 = new VersionInfo("13", "8", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1389()
	{
		return VersionInfo.instance1389;
	}
	private static VersionInfo instance1390 = new VersionInfo("13", "9", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1390()
	{
		return VersionInfo.instance1390;
	}
	private static VersionInfo instance1391 = new VersionInfo("13", "9", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1391()
	{
		return VersionInfo.instance1391;
	}
	private static VersionInfo instance1392 = new VersionInfo("13", "9", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1392()
	{
		return VersionInfo.instance1392;
	}
	private static VersionInfo instance1393 = new VersionInfo("13", "9", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1393()
	{
		return VersionInfo.instance1393;
	}
	private static VersionInfo instance1394 = new VersionInfo("13", "9", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1394()
	{
		return VersionInfo.instance1394;
	}
	private static VersionInfo instance1395 = new VersionInfo("13", "9", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1395()
	{
		return VersionInfo.instance1395;
	}
	private static VersionInfo instance1396 = new VersionInfo("13", "9", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1396()
	{
		return VersionInfo.instance1396;
	}
	private static VersionInfo instance1397 = new VersionInfo("13", "9", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1397()
	{
		return VersionInfo.instance1397;
	}
	private static VersionInfo instance1398 = new VersionInfo("13", "9", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1398()
	{
		return VersionInfo.instance1398;
	}
	private static VersionInfo instance1399 = new VersionInfo("13", "9", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1399()
	{
		return VersionInfo.instance1399;
	}
	/**
	 * Holds 13.10.0, not 13.1.0.0. Minor is "10", so fullVersion is "13.10" and dirVersion is
	 * "13_10".
	 */
	private static VersionInfo instance13100 = new VersionInfo("13", "10", "0", "0", 1599175016650L);
	public static VersionInfo getInstance13100()
	{
		return VersionInfo.instance13100;
	}
	/**
	 * Major 14 starts at minor 0, with fullVersion "14.0" and dirVersion "14_0".
	 */
	private static VersionInfo instance1400 = new VersionInfo("14", "0", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1400()
	{
		return VersionInfo.instance1400;
	}
	private static VersionInfo instance1401 = new VersionInfo("14", "0", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1401()
	{
		return VersionInfo.instance1401;
	}
	private static VersionInfo instance1402 = new VersionInfo("14", "0", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1402()
	{
		return VersionInfo.instance1402;
	}
	private static VersionInfo instance1403 = new VersionInfo("14", "0", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1403()
	{
		return VersionInfo.instance1403;
	}
	private static VersionInfo instance1404 = new VersionInfo("14", "0", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1404()
	{
		return VersionInfo.instance1404;
	}
	private static VersionInfo instance1405 = new VersionInfo("14", "0", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1405()
	{
		return VersionInfo.instance1405;
	}
	private static VersionInfo instance1406 = new VersionInfo("14", "0", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1406()
	{
		return VersionInfo.instance1406;
	}
	private static VersionInfo instance1407 = new VersionInfo("14", "0", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1407()
	{
		return VersionInfo.instance1407;
	}
	private static VersionInfo instance1408 = new VersionInfo("14", "0", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1408()
	{
		return VersionInfo.instance1408;
	}
	private static VersionInfo instance1409 = new VersionInfo("14", "0", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1409()
	{
		return VersionInfo.instance1409;
	}
	/**
	 * 14.1.0 gives fullVersion "14.1" and squeezedVersion "141".
	 */
	private static VersionInfo instance1410 = new VersionInfo("14", "1", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1410()
	{
		return VersionInfo.instance1410;
	}
	private static VersionInfo instance1411 = new VersionInfo("14", "1", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1411()
	{
		return VersionInfo.instance1411;
	}
	private static VersionInfo instance1412 = new VersionInfo("14", "1", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1412()
	{
		return VersionInfo.instance1412;
	}
	private static VersionInfo instance1413 = new VersionInfo("14", "1", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1413()
	{
		return VersionInfo.instance1413;
	}
	private static VersionInfo instance1414 = new VersionInfo("14", "1", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1414()
	{
		return VersionInfo.instance1414;
	}
	private static VersionInfo instance1415 = new VersionInfo("14", "1", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1415()
	{
		return VersionInfo.instance1415;
	}
	private static VersionInfo instance1416 = new VersionInfo("14", "1", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1416()
	{
		return VersionInfo.instance1416;
	}
	private static VersionInfo instance1417 = new VersionInfo("14", "1", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1417()
	{
		return VersionInfo.instance1417;
	}
	private static VersionInfo instance1418 = new VersionInfo("14", "1", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1418()
	{
		return VersionInfo.instance1418;
	}
	private static VersionInfo instance1419 = new VersionInfo("14", "1", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1419()
	{
		return VersionInfo.instance1419;
	}
	private static VersionInfo instance1420 = new VersionInfo("14", "2", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1420()
	{
		return VersionInfo.instance1420;
	}
	private static VersionInfo instance1421 = new VersionInfo("14", "2", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1421()
	{
		return VersionInfo.instance1421;
	}
	private static VersionInfo instance1422 = new VersionInfo("14", "2", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1422()
	{
		return VersionInfo.instance1422;
	}
	private static VersionInfo instance1423 = new VersionInfo("14", "2", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1423()
	{
		return VersionInfo.instance1423;
	}
	private static VersionInfo instance1424 = new VersionInfo("14", "2", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1424()
	{
		return VersionInfo.instance1424;
	}
	private static VersionInfo instance1425 = new VersionInfo("14", "2", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1425()
	{
		return VersionInfo.instance1425;
	}
	private static VersionInfo instance1426 = new VersionInfo("14", "2", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1426()
	{
		return VersionInfo.instance1426;
	}
	private static VersionInfo instance1427 = new VersionInfo("14", "2", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1427()
	{
		return VersionInfo.instance1427;
	}
	private static VersionInfo instance1428 = new VersionInfo("14", "2", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1428()
	{
		return VersionInfo.instance1428;
	}
	private static VersionInfo instance1429 = new VersionInfo("14", "2", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1429()
	{
		return VersionInfo.instance1429;
	}
	private static VersionInfo instance1430 = new VersionInfo("14", "3", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1430()
	{
		return VersionInfo.instance1430;
	}
	private static VersionInfo instance1431 = new VersionInfo("14", "3", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1431()
	{
		return VersionInfo.instance1431;
	}
	private static VersionInfo instance1432 = new VersionInfo("14", "3", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1432()
	{
		return VersionInfo.instance1432;
	}
	private static VersionInfo instance1433 = new VersionInfo("14", "3", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1433()
	{
		return VersionInfo.instance1433;
	}
	private static VersionInfo instance1434 = new VersionInfo("14", "3", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1434()
	{
		return VersionInfo.instance1434;
	}
	private static VersionInfo instance1435 = new VersionInfo("14", "3", "5", "0", 1599175016650L);
	public static VersionInfo getInstance1435()
	{
		return VersionInfo.instance1435;
	}
	private static VersionInfo instance1436 = new VersionInfo("14", "3", "6", "0", 1599175016650L);
	public static VersionInfo getInstance1436()
	{
		return VersionInfo.instance1436;
	}
	private static VersionInfo instance1437 = new VersionInfo("14", "3", "7", "0", 1599175016650L);
	public static VersionInfo getInstance1437()
	{
		return VersionInfo.instance1437;
	}
	private static VersionInfo instance1438 = new VersionInfo("14", "3", "8", "0", 1599175016650L);
	public static VersionInfo getInstance1438()
	{
		return VersionInfo.instance1438;
	}
	private static VersionInfo instance1439 = new VersionInfo("14", "3", "9", "0", 1599175016650L);
	public static VersionInfo getInstance1439()
	{
		return VersionInfo.instance1439;
	}
	private static VersionInfo instance1440 = new VersionInfo("14", "4", "0", "0", 1599175016650L);
	public static VersionInfo getInstance1440()
	{
		return VersionInfo.instance1440;
	}
	private static VersionInfo instance1441 = new VersionInfo("14", "4", "1", "0", 1599175016650L);
	public static VersionInfo getInstance1441()
	{
		return VersionInfo.instance1441;
	}
	private static VersionInfo instance1442 = new VersionInfo("14", "4", "2", "0", 1599175016650L);
	public static VersionInfo getInstance1442()
	{
		return VersionInfo.instance1442;
	}
	private static VersionInfo instance1443 = new VersionInfo("14", "4", "3", "0", 1599175016650L);
	public static VersionInfo getInstance1443()
	{
		return VersionInfo.instance1443;
	}
	private static VersionInfo instance1444 = new VersionInfo("14", "4", "4", "0", 1599175016650L);
	public static VersionInfo getInstance1444()
	{
		return VersionInfo.instance1444;
	}
	/**
	 * 14.4.5 gives fullVersion "14.4.5", squeezedVersion "1445" and dirVersion "14_4".
	 */
	private static VersionInfo instance1445 = new VersionInfo("14", "4", "5", "0", 1599175016650L);


  // 15.6.7
  private static VersionInfo instance1567 = new VersionInfo("15", "6", "7", "0", 1599175016650L);
  /**
   * One-line form of the same shared-object getter. 15.6.7 gives fullVersion "15.6.7" and
   * dirVersion "15_6".
   */
  public static VersionInfo getInstance1567 ()  { return instance1567; }

  // 15.6.8
  private static VersionInfo instance1568 = new VersionInfo("15", "6", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1568 ()  { return instance1568; }

  // 15.6.9
  private static VersionInfo instance1569 = new VersionInfo("15", "6", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1569 ()  { return instance1569; }

  // 15.7
  private static VersionInfo instance1570 = new VersionInfo("15", "7", "0", "0", 1599175016650L);
  /**
   * For 15.7.0 the zero revision and zero patch are both dropped. So shortVersion, fullVersion and
   * fullPatchVersion are all "15.7", matching the two-part label above.
   */
  public static VersionInfo getInstance1570 ()  { return instance1570; }

  // 15.7.1
  private static VersionInfo instance1571 = new VersionInfo("15", "7", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1571 ()  { return instance1571; }

  // 15.7.2
  private static VersionInfo instance1572 = new VersionInfo("15", "7", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1572 ()  { return instance1572; }

  // 15.7.3
  private static VersionInfo instance1573 = new VersionInfo("15", "7", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1573 ()  { return instance1573; }

  // 15.7.4
  private static VersionInfo instance1574 = new VersionInfo("15", "7", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1574 ()  { return instance1574; }

  // 15.7.5
  private static VersionInfo instance1575 = new VersionInfo("15", "7", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1575 ()  { return instance1575; }

  // 15.7.6
  private static VersionInfo instance1576 = new VersionInfo("15", "7", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1576 ()  { return instance1576; }

  // 15.7.7
  private static VersionInfo instance1577 = new VersionInfo("15", "7", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1577 ()  { return instance1577; }

  // 15.7.8
  private static VersionInfo instance1578 = new VersionInfo("15", "7", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1578 ()  { return instance1578; }

  // 15.7.9
  private static VersionInfo instance1579 = new VersionInfo("15", "7", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1579 ()  { return instance1579; }

  // 15.8.0
  private static VersionInfo instance1580 = new VersionInfo("15", "8", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1580 ()  { return instance1580; }

  // 15.8.1
  private static VersionInfo instance1581 = new VersionInfo("15", "8", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1581 ()  { return instance1581; }

  // 15.8.2
  private static VersionInfo instance1582 = new VersionInfo("15", "8", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1582 ()  { return instance1582; }

  // 15.8.3
  private static VersionInfo instance1583 = new VersionInfo("15", "8", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1583 ()  { return instance1583; }

  // 15.8.4
  private static VersionInfo instance1584 = new VersionInfo("15", "8", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1584 ()  { return instance1584; }

  // 15.8.5
  private static VersionInfo instance1585 = new VersionInfo("15", "8", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1585 ()  { return instance1585; }

  // 15.8.6
  private static VersionInfo instance1586 = new VersionInfo("15", "8", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1586 ()  { return instance1586; }

  // 15.8.7
  private static VersionInfo instance1587 = new VersionInfo("15", "8", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1587 ()  { return instance1587; }

  // 15.8.8
  private static VersionInfo instance1588 = new VersionInfo("15", "8", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1588 ()  { return instance1588; }

  // 15.8.9
  private static VersionInfo instance1589 = new VersionInfo("15", "8", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1589 ()  { return instance1589; }

  // 15.9.0
  private static VersionInfo instance1590 = new VersionInfo("15", "9", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1590 ()  { return instance1590; }

  // 15.9.1
  private static VersionInfo instance1591 = new VersionInfo("15", "9", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1591 ()  { return instance1591; }

  // 15.9.2
  private static VersionInfo instance1592 = new VersionInfo("15", "9", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1592 ()  { return instance1592; }

  // 15.9.3
  private static VersionInfo instance1593 = new VersionInfo("15", "9", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1593 ()  { return instance1593; }

  // 15.9.4
  private static VersionInfo instance1594 = new VersionInfo("15", "9", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1594 ()  { return instance1594; }

  // 15.9.5
  private static VersionInfo instance1595 = new VersionInfo("15", "9", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1595 ()  { return instance1595; }

  // 15.9.6
  private static VersionInfo instance1596 = new VersionInfo("15", "9", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1596 ()  { return instance1596; }

  // 15.9.7
  private static VersionInfo instance1597 = new VersionInfo("15", "9", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1597 ()  { return instance1597; }

  // 15.9.8
  private static VersionInfo instance1598 = new VersionInfo("15", "9", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1598 ()  { return instance1598; }

  // 15.9.9
  private static VersionInfo instance1599 = new VersionInfo("15", "9", "9", "0", 1599175016650L);
  /**
   * 15.9.9 gives squeezedVersion "1599" and dirVersion "15_9".
   */
  public static VersionInfo getInstance1599 ()  { return instance1599; }

  // 15.10.0
  private static VersionInfo instance15100 = new VersionInfo("15", "10", "0", "0", 1599175016650L);
  /**
   * Minor "10" again: fullVersion "15.10", squeezedVersion "1510", dirVersion "15_10". A 15.1.0
   * value would instead have fullVersion "15.1", so the two are not equal.
   */
  public static VersionInfo getInstance15100 ()  { return instance15100; }

  // 16.0
  private static VersionInfo instance1600 = new VersionInfo("16", "0", "0", "0", 1599175016650L);
  /**
   * 16.0.0 gives fullVersion "16.0", not "16", since shortVersion always joins major and minor.
   */
  public static VersionInfo getInstance1600 ()  { return instance1600; }

  // 16.0.1
  private static VersionInfo instance1601 = new VersionInfo("16", "0", "1", "0", 1599175016650L);
  /**
   * 16.0.1 gives fullVersion "16.0.1" and dirVersion "16_0".
   */
  public static VersionInfo getInstance1601 ()  { return instance1601; }

  // 16.0.2
  private static VersionInfo instance1602 = new VersionInfo("16", "0", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1602 ()  { return instance1602; }

  // 16.0.3
  private static VersionInfo instance1603 = new VersionInfo("16", "0", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1603 ()  { return instance1603; }

  // 16.0.4
  private static VersionInfo instance1604 = new VersionInfo("16", "0", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1604 ()  { return instance1604; }

  // 16.0.5
  private static VersionInfo instance1605 = new VersionInfo("16", "0", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1605 ()  { return instance1605; }

  // 16.0.6
  private static VersionInfo instance1606 = new VersionInfo("16", "0", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1606 ()  { return instance1606; }

  // 16.0.7
  private static VersionInfo instance1607 = new VersionInfo("16", "0", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1607 ()  { return instance1607; }

  // 16.0.8
  private static VersionInfo instance1608 = new VersionInfo("16", "0", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1608 ()  { return instance1608; }

  // 16.0.9
  private static VersionInfo instance1609 = new VersionInfo("16", "0", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1609 ()  { return instance1609; }

  // 16.1.0
  private static VersionInfo instance1610 = new VersionInfo("16", "1", "0", "0", 1599175016650L);
  /**
   * 16.1.0 gives fullVersion "16.1" and squeezedVersion "161".
   */
  public static VersionInfo getInstance1610 ()  { return instance1610; }

  // 16.1.1
  private static VersionInfo instance1611 = new VersionInfo("16", "1", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1611 ()  { return instance1611; }

  // 16.1.2
  private static VersionInfo instance1612 = new VersionInfo("16", "1", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1612 ()  { return instance1612; }

  // 16.1.3
  private static VersionInfo instance1613 = new VersionInfo("16", "1", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1613 ()  { return instance1613; }

  // 16.1.4
  private static VersionInfo instance1614 = new VersionInfo("16", "1", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1614 ()  { return instance1614; }

  // 16.1.5
  private static VersionInfo instance1615 = new VersionInfo("16", "1", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1615 ()  { return instance1615; }

  // 16.1.6
  private static VersionInfo instance1616 = new VersionInfo("16", "1", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1616 ()  { return instance1616; }

  // 16.1.7
  private static VersionInfo instance1617 = new VersionInfo("16", "1", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1617 ()  { return instance1617; }

  // 16.1.8
  private static VersionInfo instance1618 = new VersionInfo("16", "1", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1618 ()  { return instance1618; }

  // 16.1.9
  private static VersionInfo instance1619 = new VersionInfo("16", "1", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1619 ()  { return instance1619; }

  // 16.2.0
  private static VersionInfo instance1620 = new VersionInfo("16", "2", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1620 ()  { return instance1620; }

  // 16.2.1
  private static VersionInfo instance1621 = new VersionInfo("16", "2", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1621 ()  { return instance1621; }

  // 16.2.2
  private static VersionInfo instance1622 = new VersionInfo("16", "2", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1622 ()  { return instance1622; }

  // 16.2.3
  private static VersionInfo instance1623 = new VersionInfo("16", "2", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1623 ()  { return instance1623; }

  // 16.2.4
  private static VersionInfo instance1624 = new VersionInfo("16", "2", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1624 ()  { return instance1624; }

  // 16.2.5
  private static VersionInfo instance1625 = new VersionInfo("16", "2", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1625 ()  { return instance1625; }

  // 16.2.6
  private static VersionInfo instance1626 = new VersionInfo("16", "2", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1626 ()  { return instance1626; }

  // 16.2.7
  private static VersionInfo instance1627 = new VersionInfo("16", "2", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1627 ()  { return instance1627; }

  // 16.2.8
  private static VersionInfo instance1628 = new VersionInfo("16", "2", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1628 ()  { return instance1628; }

  // 16.2.9
  private static VersionInfo instance1629 = new VersionInfo("16", "2", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1629 ()  { return instance1629; }

  // 16.3.0
  private static VersionInfo instance1630 = new VersionInfo("16", "3", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1630 ()  { return instance1630; }

  // 16.3.1
  private static VersionInfo instance1631 = new VersionInfo("16", "3", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1631 ()  { return instance1631; }

  // 16.3.2
  private static VersionInfo instance1632 = new VersionInfo("16", "3", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1632 ()  { return instance1632; }

  // 16.3.3
  private static VersionInfo instance1633 = new VersionInfo("16", "3", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1633 ()  { return instance1633; }

  // 16.3.4
  private static VersionInfo instance1634 = new VersionInfo("16", "3", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1634 ()  { return instance1634; }

  // 16.3.5
  private static VersionInfo instance1635 = new VersionInfo("16", "3", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1635 ()  { return instance1635; }

  // 16.3.6
  private static VersionInfo instance1636 = new VersionInfo("16", "3", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1636 ()  { return instance1636; }

  // 16.3.7
  private static VersionInfo instance1637 = new VersionInfo("16", "3", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1637 ()  { return instance1637; }

  // 16.3.8
  private static VersionInfo instance1638 = new VersionInfo("16", "3", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1638 ()  { return instance1638; }

  // 16.3.9
  private static VersionInfo instance1639 = new VersionInfo("16", "3", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1639 ()  { return instance1639; }

  // 16.4.0
  private static VersionInfo instance1640 = new VersionInfo("16", "4", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1640 ()  { return instance1640; }

  // 16.4.1
  private static VersionInfo instance1641 = new VersionInfo("16", "4", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1641 ()  { return instance1641; }

  // 16.4.2
  private static VersionInfo instance1642 = new VersionInfo("16", "4", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1642 ()  { return instance1642; }

  // 16.4.3
  private static VersionInfo instance1643 = new VersionInfo("16", "4", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1643 ()  { return instance1643; }

  // 16.4.4
  private static VersionInfo instance1644 = new VersionInfo("16", "4", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1644 ()  { return instance1644; }

  // 16.4.5
  private static VersionInfo instance1645 = new VersionInfo("16", "4", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1645 ()  { return instance1645; }

  // 16.4.6
  private static VersionInfo instance1646 = new VersionInfo("16", "4", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1646 ()  { return instance1646; }

  // 16.4.7
  private static VersionInfo instance1647 = new VersionInfo("16", "4", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1647 ()  { return instance1647; }

  // 16.4.8
  private static VersionInfo instance1648 = new VersionInfo("16", "4", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1648 ()  { return instance1648; }

  // 16.4.9
  private static VersionInfo instance1649 = new VersionInfo("16", "4", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1649 ()  { return instance1649; }

  // 16.5.0
  private static VersionInfo instance1650 = new VersionInfo("16", "5", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1650 ()  { return instance1650; }

  // 16.5.1
  private static VersionInfo instance1651 = new VersionInfo("16", "5", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1651 ()  { return instance1651; }

  // 16.5.2
  private static VersionInfo instance1652 = new VersionInfo("16", "5", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1652 ()  { return instance1652; }

  // 16.5.3
  private static VersionInfo instance1653 = new VersionInfo("16", "5", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1653 ()  { return instance1653; }

  // 16.5.4
  private static VersionInfo instance1654 = new VersionInfo("16", "5", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1654 ()  { return instance1654; }

  // 16.5.5
  private static VersionInfo instance1655 = new VersionInfo("16", "5", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1655 ()  { return instance1655; }

  // 16.5.6
  private static VersionInfo instance1656 = new VersionInfo("16", "5", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1656 ()  { return instance1656; }

  // 16.5.7
  private static VersionInfo instance1657 = new VersionInfo("16", "5", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1657 ()  { return instance1657; }

  // 16.5.8
  private static VersionInfo instance1658 = new VersionInfo("16", "5", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1658 ()  { return instance1658; }

  // 16.5.9
  private static VersionInfo instance1659 = new VersionInfo("16", "5", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1659 ()  { return instance1659; }

  // 16.6.0
  private static VersionInfo instance1660 = new VersionInfo("16", "6", "0", "0", 1599175016650L);
  public static VersionInfo getInstance1660 ()  { return instance1660; }

  // 16.6.1
  private static VersionInfo instance1661 = new VersionInfo("16", "6", "1", "0", 1599175016650L);
  public static VersionInfo getInstance1661 ()  { return instance1661; }

  // 16.6.2
  private static VersionInfo instance1662 = new VersionInfo("16", "6", "2", "0", 1599175016650L);
  public static VersionInfo getInstance1662 ()  { return instance1662; }

  // 16.6.3
  private static VersionInfo instance1663 = new VersionInfo("16", "6", "3", "0", 1599175016650L);
  public static VersionInfo getInstance1663 ()  { return instance1663; }

  // 16.6.4
  private static VersionInfo instance1664 = new VersionInfo("16", "6", "4", "0", 1599175016650L);
  public static VersionInfo getInstance1664 ()  { return instance1664; }

  // 16.6.5
  private static VersionInfo instance1665 = new VersionInfo("16", "6", "5", "0", 1599175016650L);
  public static VersionInfo getInstance1665 ()  { return instance1665; }

  // 16.6.6
  private static VersionInfo instance1666 = new VersionInfo("16", "6", "6", "0", 1599175016650L);
  public static VersionInfo getInstance1666 ()  { return instance1666; }

  // 16.6.7
  private static VersionInfo instance1667 = new VersionInfo("16", "6", "7", "0", 1599175016650L);
  public static VersionInfo getInstance1667 ()  { return instance1667; }

  // 16.6.8
  private static VersionInfo instance1668 = new VersionInfo("16", "6", "8", "0", 1599175016650L);
  public static VersionInfo getInstance1668 ()  { return instance1668; }

  // 16.6.9
  private static VersionInfo instance1669 = new VersionInfo("16", "6", "9", "0", 1599175016650L);
  public static VersionInfo getInstance1669 ()  { return instance1669; }

  // 16.7
  private static VersionInfo instance1670 = new VersionInfo("16", "7", "0", "0", 1599175016650L);
  /**
   * Returns the shared 16.7 object held in instance1670. getInstance() returns a different object
   * with the same text and build time.
   */
  public static VersionInfo getInstance1670 ()  { return instance1670; }

  /**
   * Built separately from instance1670 with the same arguments, so getInstance() ==
   * getInstance1670() is false, while equals and isIdentical both return true. Its dirVersion is
   * "16_7", which main prints.
   */
  private static VersionInfo instance = new VersionInfo("16", "7", "0", "0", 1599175016650L);

  // The value the class had before hashCode was added, so earlier serialized forms stay readable.
  private static final long serialVersionUID = 5274896587480067876L;

  /**
   * Text exactly as passed in; the constructor does not trim it. It is parsed as an int only to
   * choose dirVersion.
   */
  private String majorVersion;
  /**
   * Parsed as an int only when major is 7, so with any other major a non-numeric minor is accepted
   * and stored.
   */
  private String minorVersion;
  /**
   * Kept as given even when it is "0"; the derived forms below leave it out in that case.
   */
  private String revision;
  /**
   * Used only in fullPatchVersion, and only when it is non-empty and not "0". equals ignores it.
   */
  private String patchLevel;
  private String fullPatchVersion;
  /**
   * Major.minor, plus .rev only when the revision is significant; the patch never appears here.
   * equals and hashCode rely on this field alone.
   */
  private String fullVersion;
  /**
   * Major and minor joined by a dot, with no special case for "0", for example "16.0".
   */
  private String shortVersion;
  /**
   * Major and minor joined by '_', with the revision added only for major 7 below minor 5. For
   * example, 7.4.0 gives "7_4_0" while 7.5.0 gives "7_5".
   */
  private String dirVersion;
  /**
   * Major, minor and significant revision joined with no separator, for example 12.0.1 gives
   * "1201".
   */
  private String squeezedVersion;
  /**
   * Built from the epoch milliseconds given to the constructor. isIdentical and toString read it;
   * equals does not.
   */
  private Date   buildTime;

  /**
   * Returns the separate 16.7 object stored in instance, not the one returned by
   * getInstance1670().
   */
  public static VersionInfo getInstance () { return instance; }

  /**
   * Parses text such as "13.2.3" into a new object on each call, filling absent parts with "0" and
   * reading an optional fifth part as epoch milliseconds. The result is never one of the shared
   * objects, so it can match them through equals but not through ==.
   */
  public static VersionInfo getInstance (String version) 
  {
    // Trims only the outer whitespace; spaces around the dots stay inside the parts. A null
    // argument makes this call throw NullPointerException.
    version = version.trim();
    // The dot is escaped because split takes a regular expression, in which a bare '.' matches any
    // character. split also drops trailing empty strings, so "12.0." yields two parts, and text
    // made only of dots yields an empty array, which makes the next line throw
    // ArrayIndexOutOfBoundsException.
    String[]        components = version.split("\\.");
    // For empty text, split returns a single "" part. That part reaches Integer.parseInt in the
    // constructor, which throws NumberFormatException.
    String          maj        = components [0] ;
    String          min        = components.length >= 2 ? components [1] : "0" ;
    String          rev        = components.length >= 3 ? components [2] : "0" ;
    String          patch      = components.length >= 4 ? components [3] : "0" ;
    // Without a fifth part the build time text is "0", giving new Date(0). Such a value can equal
    // a shared object but is not identical to it.
    String          buildTime  = components.length >= 5 ? components [4] : "0" ;
    // Parts after the fifth are ignored, so "12.0.1.0.5.9" builds 12.0.1 with build time 5. A
    // fifth part that is not a plain long throws NumberFormatException here, before the
    // constructor runs.
    return new VersionInfo(maj, min, rev, patch, Long.parseLong(buildTime));
  }
  
  /**
   * Private, so objects come only from the static fields and getInstance(String). It stores the
   * four raw parts, then works out every text form once; no later code changes them.
   */
  private VersionInfo (String major,
		       String minor,
		       String rev,
		       String patch,
		       long   time) 
  { 
    majorVersion  = major;
    minorVersion  = minor;
    revision      = rev;
    patchLevel    = patch;
    // Epoch milliseconds wrapped in a Date; 0 yields the epoch origin.
    buildTime     = new Date(time) ;
    // A revision counts only if it is non-null, non-empty and not exactly "0". So "00" counts, and
    // 12.0.00 would keep it in fullVersion as "12.0.00".
    boolean sigRev   = (rev != null && rev.length() > 0 && !"0".equals(rev));
    // Same test as for the revision, applied to the patch part.
    boolean sigPatch = (patch != null && patch.length() > 0 && !"0".equals(patch));
    // major is a String, so '.' is appended as text, not added as a number. The same holds for the
    // char literals below, since each is joined to a String operand.
    shortVersion     = major + '.' + minor;
    // For example, 12.0.1 gives "12.0.1" and 12.1.0 gives "12.1".
    fullVersion      = shortVersion + (sigRev   ? '.' + rev                                  : "");
    fullPatchVersion = shortVersion + (sigRev || sigPatch ? '.' + rev + (sigPatch ? '.' + patch : "") : "");
    // No separators: 7.3.1 gives "731" and 12.10.0 gives "1210".
    squeezedVersion  = major + minor + (sigRev ? rev                                        : "");
    // && short-circuits, so minor is parsed only when major is 7. A non-numeric major, such as
    // "v13" passed to getInstance, throws NumberFormatException here, and no object is made.
    if(Integer.parseInt(major) == 7 && Integer.parseInt(minor) < 5)
    dirVersion       = major + '_' + minor + '_' + rev;
    else
    dirVersion       = major + '_' + minor;
  }

  /**
   * The raw-part getters return the text as stored, with "0" kept for zero parts.
   */
  public String                   getMajorVersion  () { return majorVersion; }
  public String                   getMinorVersion  () { return minorVersion; }
  public String                   getRevision      () { return revision; }
  public String                   getPatchLevel    () { return patchLevel; }
  public String                   getFullPatchVersion() { return fullPatchVersion;    }
  public String                   getFullVersion   () { return fullVersion; }
  public String                   getShortVersion  () { return shortVersion; }
  /**
   * Among the shared objects, only 7.3.0, 7.3.1 and 7.4.0 include the revision here; all others
   * give major_minor.
   */
  public String                   getDirVersion    () { return dirVersion; }
  public String                   getSqueezedVersion() { return squeezedVersion; }
  public Date                     getBuildTime     () { return buildTime; }
  /**
   * Joins fullPatchVersion with Date.toString in parentheses, so the time text depends on the
   * default time zone.
   */
  public String                   toString         () { return fullPatchVersion + " (" + buildTime + ")"; }

  public boolean equals     (Object obj) 
  {
    // instanceof is false for null, so equals(null) returns false without a NullPointerException.
    if (!(obj instanceof VersionInfo))
      return false;

    VersionInfo that = (VersionInfo) obj;

    // Shortcut when both references are the same object; the text comparison below would give the
    // same answer.
    if (this == that)
      return true;

    // Parsed "12.1" also equals getInstance1210(), since 12.1.0 drops its zero revision and both
    // give "12.1".
    return fullVersion.equals(that.fullVersion);
  }

  /**
   * Hashes the same field that equals compares, so equal objects get equal hash codes, and a
   * hash-based set holds one entry per fullVersion.
   */
  public int hashCode()
  {
    return fullVersion.hashCode();
  }
  
  /**
   * Stricter than equals: both fullPatchVersion and build time must match.
   */
  public boolean isIdentical(Object obj) 
  {
      if (!(obj instanceof VersionInfo))
        return false;

      VersionInfo that = (VersionInfo) obj;

      // Same identity shortcut as in equals.
      if (this == that)
        return true;

      // getInstance("12.0.1") has build time 0, so it is not identical to getInstance1201(),
      // although equals holds. getInstance("12.0.1.0.1599175016650") is identical to it.
      return fullPatchVersion.equals(that.fullPatchVersion) && buildTime.equals(that.buildTime);
  }

  /**
   * Prints the directory name of getInstance(), which is "16_7".
   */
  public static void main(String[] args)
  {
    System.out.println(getInstance().getDirVersion());
  }

}
