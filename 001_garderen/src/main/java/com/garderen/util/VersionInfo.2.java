package com.garderen.util;

import java.io.Serializable;

/**
 * Holds one shared VersionInfo object per release, each built once when the class initializes and
 * handed out through a static getter named after it. Every entry passes "0" as the fourth part and
 * the same long value. Only the first three parts tell the entries apart.
 */
public class VersionInfo implements IVersionInfo, Serializable
{
	//the singleton list of version information instances.
	//when adding a new one, please remember to add the corresponding singleton field
	//and its corresponding getter
	private static VersionInfo instance1323 = new VersionInfo("13", "2", "3", "0", 1599175016650L);
	/**
	 * Returns the object already stored in the field rather than building a new one. Repeated
	 * calls therefore give the same reference, and callers can compare results with ==. Every
	 * getter below has this same shape.
	 */
	public static VersionInfo getInstance1323()
	{
		return VersionInfo.instance1323;
	}
	/**
	 * Entries are listed in ascending version order. The third part counts 0 to 9, then the second
	 * part steps up and the third restarts at 0. A new entry placed at the end keeps the file
	 * order matching the version order.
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
	 * Here the third part wraps: 13.2.9 is followed by 13.3.0, not 13.2.10.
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
	/**
	 * Last run of third parts under 13.9; 13.9.9 is followed by 13.10.0 below.
	 */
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
	 * The member name is the first three parts joined with no separator: "13" + "10" + "0" gives
	 * instance13100. The scheme can give two versions the same name; for example, "1", "31", "0"
	 * would also give instance13100. A duplicate field name does not compile, so such an entry
	 * needs a different name. The version parts are passed as text, so "10" here is the string,
	 * not the number.
	 */
	private static VersionInfo instance13100 = new VersionInfo("13", "10", "0", "0", 1599175016650L);
	public static VersionInfo getInstance13100()
	{
		return VersionInfo.instance13100;
	}
	/**
	 * The first part changes to "14", and the second and third restart at "0". The name becomes
	 * instance1400 by the same joining rule.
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
	 * 14.0.9 is followed by 14.1.0, the same wrap of the third part as under 13.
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
	/**
	 * 14.2.9 is followed by 14.3.0. The name instance1430 is the three parts "14", "3", "0"
	 * joined.
	 */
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
	/**
	 * 14.3.9 is followed by 14.4.0, continuing the same pattern of ten third-part values per
	 * second part.
	 */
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
	 * Newest entry in the list, 14.4.5. Static fields initialize in the order they are written, so
	 * this object is created after all the entries above it. A later entry belongs after this line
	 * to keep version order.
	 */
	private static VersionInfo instance1445 = new VersionInfo("14", "4", "5", "0", 1599175016650L);
}
