package com.garderen.util;

import java.io.Serializable;

/**
 * Holds one shared, pre-built object per version, each created once when the class initializes and
 * handed out by a static getter. Every instance gets four text parts and the same long value,
 * 1599175016650l, so only the four strings tell instances apart. The fourth string is "0" in every
 * entry here.
 */
public class VersionInfo 
implements IVersionInfo, Serializable
{

    ///////////////// Static Instances of Versions /////////////////

	private static VersionInfo instance1201 = new VersionInfo("12","0","1","0",1599175016650l);

    /**
     * Returns the same object on every call, so two calls to this getter give references that
     * compare equal with ==. A new object is made only if the class itself is loaded again.
     */
    public static VersionInfo getInstance1201() {
        return instance1201;
    }
    
	/**
	 * Static fields are set in the order they appear in the file. If code that runs while the
	 * class is initializing reads a field declared lower down, it sees null, because that field
	 * has not been assigned yet. New entries that depend on others must therefore come after them.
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
	 * The getter name joins the first three strings and leaves out the fourth. Here "12","1","0"
	 * gives 1210, the version just after 12.0.9 (getInstance1209). The third string runs from "0"
	 * to "9" and then rolls the second string up by one.
	 */
	private static VersionInfo instance1210 = new VersionInfo("12","1","0","0",1599175016650l);

    public static VersionInfo getInstance1210() {
        return instance1210;
    }
    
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
	 * The pattern repeats for each second part. 12.2.0 through 12.2.9 map to names 1220 through
	 * 1229, ten entries per second part.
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
	 * 12.9.0 through 12.9.9 are the last entries under 12 whose second part is a single character.
	 * Each of them still gives a four-digit name.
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
	 * After 12.9.9 the next entry is 12.10.0, not 13.0.0. Code that counts on the second part
	 * never going past "9" will meet "10" in the next entry.
	 */
	private static VersionInfo instance1299 = new VersionInfo("12","9","9","0",1599175016650l);

    public static VersionInfo getInstance1299() {
        return instance1299;
    }
    
	/**
	 * The second string is "10", so the joined name grows to five digits. "12","10","0" gives
	 * 12100, where 12.9.9 gave 1299. Names are not fixed width, so a name cannot be split into
	 * parts by position. The constructor arguments are the only exact record of each version. The
	 * parts are passed as text, so "10" keeps both characters as written.
	 */
	private static VersionInfo instance12100 = new VersionInfo("12","10","0","0",1599175016650l);

    public static VersionInfo getInstance12100() {
        return instance12100;
    }
    
	/**
	 * The first entry under 13 starts again at "0","0", giving name 1300. Between 12.9.9 and
	 * 13.0.0 the only entry is 12.10.0. The long argument does not change when the first part
	 * changes.
	 */
	private static VersionInfo instance1300 = new VersionInfo("13","0","0","0",1599175016650l);

    public static VersionInfo getInstance1300() {
        return instance1300;
    }
    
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
	 * Under 13 the same rule holds: the third string rolls over from "9" to "0" and the second
	 * goes up by one. So 13.0.9 (1309) is followed by 13.1.0 (1310).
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
    
	/**
	 * 13.2.0 maps to 1320. The fourth string stays "0" here too, so it plays no part in any name.
	 */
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
    
	private static VersionInfo instance1323 = new VersionInfo("13","2","3","0",1599175016650l);
    
}
