package welbefen.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import welbefen.database.dao.behavior.BehaviorDataIdDao;
import welbefen.database.dao.behavior.BehaviorDataSentDao;
import welbefen.database.dao.behavior.BehaviorSavingSettingsDao;
import welbefen.database.dao.behavior.CellMeasurementDao;
import welbefen.database.dao.behavior.DeviceTagReportDao;
import welbefen.database.dao.behavior.EventDao;
import welbefen.database.dao.behavior.IncompleteMeasurementsDao;
import welbefen.database.dao.behavior.InetStateHistoryDao;
import welbefen.database.dao.behavior.InetStateTracerDao;
import welbefen.database.dao.behavior.NoConnMeasurementDao;
import welbefen.database.dao.behavior.WifiMeasurementDao;
import welbefen.database.dao.behavior.WimaxMeasurementDao;
import welbefen.database.dao.incomingEvents.OldEventsDao;
import welbefen.database.dao.incomingEvents.ConnectionsDao;
import welbefen.database.dao.incomingEvents.CallbacksReceivedDao;
import welbefen.database.dao.uxt.UxtDao;
import welbefen.database.dao.uxt.UxtUploadHistoryDao;
import welbefen.database.dao.BeaconDao;
import welbefen.database.dao.WeFiPartitionsDataDao;
import welbefen.database.dao.WeFiSuggestedNetworkDao;
import welbefen.database.dao.simchanger.SimActionDao;
import welbefen.database.dao.simchanger.SimChangerDao;
import welbefen.database.dao.simchanger.SimInfoDao;
import welbefen.database.dao.behavior.BehaviorDataIdDao_Impl;
import welbefen.database.dao.behavior.BehaviorDataSentDao_Impl;
import welbefen.database.dao.behavior.BehaviorSavingSettingsDao_Impl;
import welbefen.database.dao.behavior.CellMeasurementDao_Impl;
import welbefen.database.dao.behavior.DeviceTagReportDao_Impl;
import welbefen.database.dao.behavior.EventDao_Impl;
import welbefen.database.dao.behavior.IncompleteMeasurementsDao_Impl;
import welbefen.database.dao.behavior.InetStateHistoryDao_Impl;
import welbefen.database.dao.behavior.InetStateTracerDao_Impl;
import welbefen.database.dao.behavior.NoConnMeasurementDao_Impl;
import welbefen.database.dao.behavior.WifiMeasurementDao_Impl;
import welbefen.database.dao.behavior.WimaxMeasurementDao_Impl;
import welbefen.database.dao.incomingEvents.OldEventsDao_Impl;
import welbefen.database.dao.incomingEvents.ConnectionsDao_Impl;
import welbefen.database.dao.incomingEvents.CallbacksReceivedDao_Impl;
import welbefen.database.dao.uxt.UxtDao_Impl;
import welbefen.database.dao.uxt.UxtUploadHistoryDao_Impl;
import welbefen.database.dao.BeaconDao_Impl;
import welbefen.database.dao.WeFiPartitionsDataDao_Impl;
import welbefen.database.dao.WeFiSuggestedNetworkDao_Impl;
import welbefen.database.dao.simchanger.SimActionDao_Impl;
import welbefen.database.dao.simchanger.SimChangerDao_Impl;
import welbefen.database.dao.simchanger.SimInfoDao_Impl;

/**
 * Room's implementation of {@link Database} at version 26: it creates the tables of version 26 on
 * a fresh install, carries older databases up through the auto migrations, checks the schema it
 * finds, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  private volatile BehaviorDataIdDao _behaviorDataIdDao;

  private volatile BehaviorDataSentDao _behaviorDataSentDao;

  private volatile BehaviorSavingSettingsDao _behaviorSavingSettingsDao;

  private volatile CellMeasurementDao _cellMeasurementDao;

  private volatile DeviceTagReportDao _deviceTagReportDao;

  private volatile EventDao _eventDao;

  private volatile IncompleteMeasurementsDao _incompleteMeasurementsDao;

  private volatile InetStateHistoryDao _inetStateHistoryDao;

  private volatile InetStateTracerDao _inetStateTracerDao;

  private volatile NoConnMeasurementDao _noConnMeasurementDao;

  private volatile WifiMeasurementDao _wifiMeasurementDao;

  private volatile WimaxMeasurementDao _wimaxMeasurementDao;

  private volatile OldEventsDao _oldEventsDao;

  private volatile ConnectionsDao _connectionsDao;

  private volatile CallbacksReceivedDao _callbacksReceivedDao;

  private volatile UxtDao _uxtDao;

  private volatile UxtUploadHistoryDao _uxtUploadHistoryDao;

  private volatile BeaconDao _beaconDao;

  private volatile WeFiPartitionsDataDao _weFiPartitionsDataDao;

  private volatile WeFiSuggestedNetworkDao _weFiSuggestedNetworkDao;

  private volatile SimActionDao _simActionDao;

  private volatile SimChangerDao _simChangerDao;

  private volatile SimInfoDao _simInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WifiMeasurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `apIpAddress` TEXT, `apConnTm` INTEGER NOT NULL, `bssid` TEXT, `cnr` INTEGER NOT NULL, `connDev` INTEGER NOT NULL, `connDevMask` INTEGER NOT NULL, `connected` INTEGER NOT NULL, `connectedTime` INTEGER NOT NULL, `encType` TEXT, `internetFailure` INTEGER NOT NULL, `operatorFriendlyName` TEXT, `profileStatus` INTEGER NOT NULL, `ssid` TEXT, `venueName` TEXT, `inetStateTrace` TEXT, `avgLinkSpeed` INTEGER NOT NULL, `avgRssi` INTEGER NOT NULL, `bw` INTEGER NOT NULL, `capexTrafficCost` REAL NOT NULL, `connectedGrade` INTEGER NOT NULL, `curRssi` INTEGER NOT NULL, `deviceSupports5g` INTEGER NOT NULL, `disconnectReason` INTEGER NOT NULL, `endAbsRx` INTEGER NOT NULL, `endAbsTx` INTEGER NOT NULL, `exitBer` INTEGER NOT NULL, `exitEcio` INTEGER NOT NULL, `exitLinkSpeed` INTEGER NOT NULL, `ignoreThis` INTEGER NOT NULL, `incRx` INTEGER NOT NULL, `incTx` INTEGER NOT NULL, `latency` INTEGER NOT NULL, `maxBer` INTEGER NOT NULL, `maxLinkSpeed` INTEGER NOT NULL, `maxRssi` INTEGER NOT NULL, `maxRxThrpt` INTEGER NOT NULL, `maxRxThrptBytes` INTEGER NOT NULL, `maxTxThrpt` INTEGER NOT NULL, `maxTxThrptBytes` INTEGER NOT NULL, `mCapex` REAL NOT NULL, `minEcio` INTEGER NOT NULL, `minLinkSpeed` INTEGER NOT NULL, `minRssi` INTEGER NOT NULL, `mOpex` REAL NOT NULL, `mvalidRssiFound` INTEGER NOT NULL, `mVirtual` INTEGER NOT NULL, `negDeltaRx` INTEGER NOT NULL, `negDeltaTx` INTEGER NOT NULL, `opexTrafficCost` REAL NOT NULL, `opnNetworkId` INTEGER NOT NULL, `posDeltaRx` INTEGER NOT NULL, `posDeltaTx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `startAbsRx` INTEGER NOT NULL, `startAbsTx` INTEGER NOT NULL, `startBer` INTEGER NOT NULL, `startEcio` INTEGER NOT NULL, `startLinkSpeed` INTEGER NOT NULL, `startRssi` INTEGER NOT NULL, `thrptTimeMilli` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `usedApi` INTEGER NOT NULL, `wAvgLatency` INTEGER NOT NULL, `wAvgRxThrpt` INTEGER NOT NULL, `wAvgTxThrpt` INTEGER NOT NULL, `wefiEngRx` INTEGER NOT NULL, `wefiEngTx` INTEGER NOT NULL, `wefiRx` INTEGER NOT NULL, `wefiTx` INTEGER NOT NULL, `apList` TEXT, `batteryChargingDuration` INTEGER NOT NULL, `batteryChargingStartTime` INTEGER NOT NULL, `batteryPercentBegin` INTEGER NOT NULL, `batteryPercentEnd` INTEGER NOT NULL, `bgFetchCount` INTEGER NOT NULL, `candidatesWiFi` INTEGER NOT NULL, `cellData` TEXT, `connectionId` INTEGER NOT NULL, `connFilter` TEXT, `connMode` TEXT, `crashState` TEXT, `crTmLcl` INTEGER NOT NULL, `crTmSrvr` INTEGER NOT NULL, `crTmUtc` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `group` INTEGER NOT NULL, `groups` TEXT, `hostedAppPkgName` TEXT, `hostedAppVersion` INTEGER NOT NULL, `location` TEXT, `locationForDistanceCalculation` TEXT, `locChangeCount` INTEGER NOT NULL, `mMeasurementName` TEXT, `osVersion` TEXT, `parentConnId` INTEGER NOT NULL, `permsBitFlag` INTEGER NOT NULL, `provId` INTEGER NOT NULL, `sessionData` TEXT NOT NULL, `sessType` TEXT, `wefiVersion` INTEGER NOT NULL, `wifiAround` TEXT, `wifiState` TEXT, `wimaxData` TEXT, `tInetState` TEXT, `activeMode` TEXT, `createExtraVirtualSessions` INTEGER NOT NULL DEFAULT 0, `bestCandidateType` TEXT, `bestCandidateGradeCnr` TEXT, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CellMeasurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cellSubTech` TEXT NOT NULL, `cellSubTechDataMap` TEXT NOT NULL, `cellTech` TEXT NOT NULL, `cellTechChanged` INTEGER NOT NULL, `mobileHs` INTEGER NOT NULL, `telephonyDisplayInfo` INTEGER NOT NULL, `avgLinkSpeed` INTEGER NOT NULL, `avgRssi` INTEGER NOT NULL, `bw` INTEGER NOT NULL, `capexTrafficCost` REAL NOT NULL, `connectedGrade` INTEGER NOT NULL, `curRssi` INTEGER NOT NULL, `deviceSupports5g` INTEGER NOT NULL, `disconnectReason` INTEGER NOT NULL, `endAbsRx` INTEGER NOT NULL, `endAbsTx` INTEGER NOT NULL, `exitBer` INTEGER NOT NULL, `exitEcio` INTEGER NOT NULL, `exitLinkSpeed` INTEGER NOT NULL, `ignoreThis` INTEGER NOT NULL, `incRx` INTEGER NOT NULL, `incTx` INTEGER NOT NULL, `latency` INTEGER NOT NULL, `maxBer` INTEGER NOT NULL, `maxLinkSpeed` INTEGER NOT NULL, `maxRssi` INTEGER NOT NULL, `maxRxThrpt` INTEGER NOT NULL, `maxRxThrptBytes` INTEGER NOT NULL, `maxTxThrpt` INTEGER NOT NULL, `maxTxThrptBytes` INTEGER NOT NULL, `mCapex` REAL NOT NULL, `minEcio` INTEGER NOT NULL, `minLinkSpeed` INTEGER NOT NULL, `minRssi` INTEGER NOT NULL, `mOpex` REAL NOT NULL, `mvalidRssiFound` INTEGER NOT NULL, `mVirtual` INTEGER NOT NULL, `negDeltaRx` INTEGER NOT NULL, `negDeltaTx` INTEGER NOT NULL, `opexTrafficCost` REAL NOT NULL, `opnNetworkId` INTEGER NOT NULL, `posDeltaRx` INTEGER NOT NULL, `posDeltaTx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `startAbsRx` INTEGER NOT NULL, `startAbsTx` INTEGER NOT NULL, `startBer` INTEGER NOT NULL, `startEcio` INTEGER NOT NULL, `startLinkSpeed` INTEGER NOT NULL, `startRssi` INTEGER NOT NULL, `thrptTimeMilli` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `usedApi` INTEGER NOT NULL, `wAvgLatency` INTEGER NOT NULL, `wAvgRxThrpt` INTEGER NOT NULL, `wAvgTxThrpt` INTEGER NOT NULL, `wefiEngRx` INTEGER NOT NULL, `wefiEngTx` INTEGER NOT NULL, `wefiRx` INTEGER NOT NULL, `wefiTx` INTEGER NOT NULL, `apList` TEXT, `batteryChargingDuration` INTEGER NOT NULL, `batteryChargingStartTime` INTEGER NOT NULL, `batteryPercentBegin` INTEGER NOT NULL, `batteryPercentEnd` INTEGER NOT NULL, `bgFetchCount` INTEGER NOT NULL, `candidatesWiFi` INTEGER NOT NULL, `cellData` TEXT, `connectionId` INTEGER NOT NULL, `connFilter` TEXT, `connMode` TEXT, `crashState` TEXT, `crTmLcl` INTEGER NOT NULL, `crTmSrvr` INTEGER NOT NULL, `crTmUtc` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `group` INTEGER NOT NULL, `groups` TEXT, `hostedAppPkgName` TEXT, `hostedAppVersion` INTEGER NOT NULL, `location` TEXT, `locationForDistanceCalculation` TEXT, `locChangeCount` INTEGER NOT NULL, `mMeasurementName` TEXT, `osVersion` TEXT, `parentConnId` INTEGER NOT NULL, `permsBitFlag` INTEGER NOT NULL, `provId` INTEGER NOT NULL, `sessionData` TEXT NOT NULL, `sessType` TEXT, `wefiVersion` INTEGER NOT NULL, `wifiAround` TEXT, `wifiState` TEXT, `wimaxData` TEXT, `tInetState` TEXT, `activeMode` TEXT, `createExtraVirtualSessions` INTEGER NOT NULL DEFAULT 0, `bestCandidateType` TEXT, `bestCandidateGradeCnr` TEXT, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WimaxMeasurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `avgLinkSpeed` INTEGER NOT NULL, `avgRssi` INTEGER NOT NULL, `bw` INTEGER NOT NULL, `capexTrafficCost` REAL NOT NULL, `connectedGrade` INTEGER NOT NULL, `curRssi` INTEGER NOT NULL, `deviceSupports5g` INTEGER NOT NULL, `disconnectReason` INTEGER NOT NULL, `endAbsRx` INTEGER NOT NULL, `endAbsTx` INTEGER NOT NULL, `exitBer` INTEGER NOT NULL, `exitEcio` INTEGER NOT NULL, `exitLinkSpeed` INTEGER NOT NULL, `ignoreThis` INTEGER NOT NULL, `incRx` INTEGER NOT NULL, `incTx` INTEGER NOT NULL, `latency` INTEGER NOT NULL, `maxBer` INTEGER NOT NULL, `maxLinkSpeed` INTEGER NOT NULL, `maxRssi` INTEGER NOT NULL, `maxRxThrpt` INTEGER NOT NULL, `maxRxThrptBytes` INTEGER NOT NULL, `maxTxThrpt` INTEGER NOT NULL, `maxTxThrptBytes` INTEGER NOT NULL, `mCapex` REAL NOT NULL, `minEcio` INTEGER NOT NULL, `minLinkSpeed` INTEGER NOT NULL, `minRssi` INTEGER NOT NULL, `mOpex` REAL NOT NULL, `mvalidRssiFound` INTEGER NOT NULL, `mVirtual` INTEGER NOT NULL, `negDeltaRx` INTEGER NOT NULL, `negDeltaTx` INTEGER NOT NULL, `opexTrafficCost` REAL NOT NULL, `opnNetworkId` INTEGER NOT NULL, `posDeltaRx` INTEGER NOT NULL, `posDeltaTx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `startAbsRx` INTEGER NOT NULL, `startAbsTx` INTEGER NOT NULL, `startBer` INTEGER NOT NULL, `startEcio` INTEGER NOT NULL, `startLinkSpeed` INTEGER NOT NULL, `startRssi` INTEGER NOT NULL, `thrptTimeMilli` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `usedApi` INTEGER NOT NULL, `wAvgLatency` INTEGER NOT NULL, `wAvgRxThrpt` INTEGER NOT NULL, `wAvgTxThrpt` INTEGER NOT NULL, `wefiEngRx` INTEGER NOT NULL, `wefiEngTx` INTEGER NOT NULL, `wefiRx` INTEGER NOT NULL, `wefiTx` INTEGER NOT NULL, `apList` TEXT, `batteryChargingDuration` INTEGER NOT NULL, `batteryChargingStartTime` INTEGER NOT NULL, `batteryPercentBegin` INTEGER NOT NULL, `batteryPercentEnd` INTEGER NOT NULL, `bgFetchCount` INTEGER NOT NULL, `candidatesWiFi` INTEGER NOT NULL, `cellData` TEXT, `connectionId` INTEGER NOT NULL, `connFilter` TEXT, `connMode` TEXT, `crashState` TEXT, `crTmLcl` INTEGER NOT NULL, `crTmSrvr` INTEGER NOT NULL, `crTmUtc` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `group` INTEGER NOT NULL, `groups` TEXT, `hostedAppPkgName` TEXT, `hostedAppVersion` INTEGER NOT NULL, `location` TEXT, `locationForDistanceCalculation` TEXT, `locChangeCount` INTEGER NOT NULL, `mMeasurementName` TEXT, `osVersion` TEXT, `parentConnId` INTEGER NOT NULL, `permsBitFlag` INTEGER NOT NULL, `provId` INTEGER NOT NULL, `sessionData` TEXT NOT NULL, `sessType` TEXT, `wefiVersion` INTEGER NOT NULL, `wifiAround` TEXT, `wifiState` TEXT, `wimaxData` TEXT, `tInetState` TEXT, `activeMode` TEXT, `createExtraVirtualSessions` INTEGER NOT NULL DEFAULT 0, `bestCandidateType` TEXT, `bestCandidateGradeCnr` TEXT, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NoConnMeasurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastTimestamp` INTEGER NOT NULL, `avgLinkSpeed` INTEGER NOT NULL, `avgRssi` INTEGER NOT NULL, `bw` INTEGER NOT NULL, `capexTrafficCost` REAL NOT NULL, `connectedGrade` INTEGER NOT NULL, `curRssi` INTEGER NOT NULL, `deviceSupports5g` INTEGER NOT NULL, `disconnectReason` INTEGER NOT NULL, `endAbsRx` INTEGER NOT NULL, `endAbsTx` INTEGER NOT NULL, `exitBer` INTEGER NOT NULL, `exitEcio` INTEGER NOT NULL, `exitLinkSpeed` INTEGER NOT NULL, `ignoreThis` INTEGER NOT NULL, `incRx` INTEGER NOT NULL, `incTx` INTEGER NOT NULL, `latency` INTEGER NOT NULL, `maxBer` INTEGER NOT NULL, `maxLinkSpeed` INTEGER NOT NULL, `maxRssi` INTEGER NOT NULL, `maxRxThrpt` INTEGER NOT NULL, `maxRxThrptBytes` INTEGER NOT NULL, `maxTxThrpt` INTEGER NOT NULL, `maxTxThrptBytes` INTEGER NOT NULL, `mCapex` REAL NOT NULL, `minEcio` INTEGER NOT NULL, `minLinkSpeed` INTEGER NOT NULL, `minRssi` INTEGER NOT NULL, `mOpex` REAL NOT NULL, `mvalidRssiFound` INTEGER NOT NULL, `mVirtual` INTEGER NOT NULL, `negDeltaRx` INTEGER NOT NULL, `negDeltaTx` INTEGER NOT NULL, `opexTrafficCost` REAL NOT NULL, `opnNetworkId` INTEGER NOT NULL, `posDeltaRx` INTEGER NOT NULL, `posDeltaTx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `startAbsRx` INTEGER NOT NULL, `startAbsTx` INTEGER NOT NULL, `startBer` INTEGER NOT NULL, `startEcio` INTEGER NOT NULL, `startLinkSpeed` INTEGER NOT NULL, `startRssi` INTEGER NOT NULL, `thrptTimeMilli` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `usedApi` INTEGER NOT NULL, `wAvgLatency` INTEGER NOT NULL, `wAvgRxThrpt` INTEGER NOT NULL, `wAvgTxThrpt` INTEGER NOT NULL, `wefiEngRx` INTEGER NOT NULL, `wefiEngTx` INTEGER NOT NULL, `wefiRx` INTEGER NOT NULL, `wefiTx` INTEGER NOT NULL, `apList` TEXT, `batteryChargingDuration` INTEGER NOT NULL, `batteryChargingStartTime` INTEGER NOT NULL, `batteryPercentBegin` INTEGER NOT NULL, `batteryPercentEnd` INTEGER NOT NULL, `bgFetchCount` INTEGER NOT NULL, `candidatesWiFi` INTEGER NOT NULL, `cellData` TEXT, `connectionId` INTEGER NOT NULL, `connFilter` TEXT, `connMode` TEXT, `crashState` TEXT, `crTmLcl` INTEGER NOT NULL, `crTmSrvr` INTEGER NOT NULL, `crTmUtc` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `group` INTEGER NOT NULL, `groups` TEXT, `hostedAppPkgName` TEXT, `hostedAppVersion` INTEGER NOT NULL, `location` TEXT, `locationForDistanceCalculation` TEXT, `locChangeCount` INTEGER NOT NULL, `mMeasurementName` TEXT, `osVersion` TEXT, `parentConnId` INTEGER NOT NULL, `permsBitFlag` INTEGER NOT NULL, `provId` INTEGER NOT NULL, `sessionData` TEXT NOT NULL, `sessType` TEXT, `wefiVersion` INTEGER NOT NULL, `wifiAround` TEXT, `wifiState` TEXT, `wimaxData` TEXT, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `evTmLcl` INTEGER NOT NULL, `evType` INTEGER NOT NULL, `ssid` TEXT, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceTagReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstSet` INTEGER NOT NULL, `name` TEXT, `value` TEXT, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncompleteMeasurements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weFiConnnectingStart` INTEGER NOT NULL, `apStart` INTEGER NOT NULL, `cellSession` TEXT, `wimaxSession` TEXT, `wifiSession` TEXT, `weFiOwnTraffic` TEXT, `weFiState` TEXT, `cellDecisionCounter` INTEGER NOT NULL, `weFiStartsConnectingAfterCellDecision` INTEGER NOT NULL, `weFiShutDown` INTEGER NOT NULL, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BehaviorDataId` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `sent` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tempEntry` INTEGER NOT NULL, `lastAction` INTEGER NOT NULL, `idInIdTable` INTEGER NOT NULL DEFAULT 0, `exceptionMessage` TEXT NOT NULL DEFAULT '', `hessianResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BehaviorDataSent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionTime` INTEGER NOT NULL, `ssid` TEXT, `savedTime` INTEGER NOT NULL, `sentTime` INTEGER, `sentAs` INTEGER, `inetState` INTEGER NOT NULL, `netTechnology` INTEGER NOT NULL, `connectionMode` INTEGER NOT NULL, `lng` REAL, `lat` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InetStateHistoryEntity` (`ssid` TEXT NOT NULL, `inetState` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`ssid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InetStateTraceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ssid` TEXT NOT NULL, `className` TEXT NOT NULL, `methodName` TEXT NOT NULL, `line` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeaconEntity` (`content` TEXT NOT NULL, `filenamePrefix` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeFiPartitionsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `subtype` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `json` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Connection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `action` TEXT NOT NULL, `ssid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CallbacksReceived` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `callbackName` TEXT NOT NULL, `network` TEXT NOT NULL, `networkCapabilities` TEXT, `cellInfo` TEXT, `wifiInfo` TEXT, `ssid` TEXT, `source` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OldEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `state` TEXT NOT NULL, `oldState` TEXT, `ssid` TEXT, `startIgnoreStatus` INTEGER NOT NULL DEFAULT 0, `endIgnoreStatus` INTEGER NOT NULL DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Uxt` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filename` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `header` TEXT NOT NULL, `domains` TEXT NOT NULL, `uxtPixels` TEXT NOT NULL, `InstalledApps` TEXT NOT NULL, `installedSysApps` TEXT NOT NULL, `pastUrlsList` TEXT NOT NULL, `extraObjects` TEXT NOT NULL, `crc` INTEGER, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL, `errorMessage` TEXT, `tWfHttpResult` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UxtUploadHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filename` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `processed` TEXT NOT NULL, `tWfHttpResult` TEXT, `errorMessage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BehaviorSavingSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `behaviourSavingMode` TEXT NOT NULL DEFAULT 'DONT_SAVE')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeFiSuggestedNetwork` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ssid` TEXT, `bssid` TEXT, `password` TEXT, `tEncMode` TEXT, `eapConfig` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimInfoEntity` (`encryptedContent` TEXT NOT NULL, `decryptedContent` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimChangerBroadcastReceiverEntity` (`content` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimChangerActionEntity` (`isWifiDataEnabled` INTEGER NOT NULL, `isSimDataEnabled` INTEGER NOT NULL, `dataSim` INTEGER NOT NULL, `voiceSim` INTEGER NOT NULL, `encrypted` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c95fa0e5ca7c37b848479113c878e26')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `WifiMeasurement`");
        _db.execSQL("DROP TABLE IF EXISTS `CellMeasurement`");
        _db.execSQL("DROP TABLE IF EXISTS `WimaxMeasurement`");
        _db.execSQL("DROP TABLE IF EXISTS `NoConnMeasurement`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceTagReport`");
        _db.execSQL("DROP TABLE IF EXISTS `IncompleteMeasurements`");
        _db.execSQL("DROP TABLE IF EXISTS `BehaviorDataId`");
        _db.execSQL("DROP TABLE IF EXISTS `BehaviorDataSent`");
        _db.execSQL("DROP TABLE IF EXISTS `InetStateHistoryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `InetStateTraceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BeaconEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `WeFiPartitionsData`");
        _db.execSQL("DROP TABLE IF EXISTS `Connection`");
        _db.execSQL("DROP TABLE IF EXISTS `CallbacksReceived`");
        _db.execSQL("DROP TABLE IF EXISTS `OldEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `Uxt`");
        _db.execSQL("DROP TABLE IF EXISTS `UxtUploadHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `BehaviorSavingSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `WeFiSuggestedNetwork`");
        _db.execSQL("DROP TABLE IF EXISTS `SimInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SimChangerBroadcastReceiverEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SimChangerActionEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Each table must hold exactly the columns of version 26, with their types, NOT NULL
      // constraints, primary keys and defaults.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWifiMeasurement = new HashMap<String, TableInfo.Column>(120);
        _columnsWifiMeasurement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("apIpAddress", new TableInfo.Column("apIpAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("apConnTm", new TableInfo.Column("apConnTm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("cnr", new TableInfo.Column("cnr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connDev", new TableInfo.Column("connDev", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connDevMask", new TableInfo.Column("connDevMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connectedTime", new TableInfo.Column("connectedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("encType", new TableInfo.Column("encType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("internetFailure", new TableInfo.Column("internetFailure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("operatorFriendlyName", new TableInfo.Column("operatorFriendlyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("profileStatus", new TableInfo.Column("profileStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("venueName", new TableInfo.Column("venueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("inetStateTrace", new TableInfo.Column("inetStateTrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("avgLinkSpeed", new TableInfo.Column("avgLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("avgRssi", new TableInfo.Column("avgRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("bw", new TableInfo.Column("bw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("capexTrafficCost", new TableInfo.Column("capexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connectedGrade", new TableInfo.Column("connectedGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("curRssi", new TableInfo.Column("curRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("deviceSupports5g", new TableInfo.Column("deviceSupports5g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("disconnectReason", new TableInfo.Column("disconnectReason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("endAbsRx", new TableInfo.Column("endAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("endAbsTx", new TableInfo.Column("endAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("exitBer", new TableInfo.Column("exitBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("exitEcio", new TableInfo.Column("exitEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("exitLinkSpeed", new TableInfo.Column("exitLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("ignoreThis", new TableInfo.Column("ignoreThis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("incRx", new TableInfo.Column("incRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("incTx", new TableInfo.Column("incTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxBer", new TableInfo.Column("maxBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxLinkSpeed", new TableInfo.Column("maxLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxRssi", new TableInfo.Column("maxRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxRxThrpt", new TableInfo.Column("maxRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxRxThrptBytes", new TableInfo.Column("maxRxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxTxThrpt", new TableInfo.Column("maxTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("maxTxThrptBytes", new TableInfo.Column("maxTxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("mCapex", new TableInfo.Column("mCapex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("minEcio", new TableInfo.Column("minEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("minLinkSpeed", new TableInfo.Column("minLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("minRssi", new TableInfo.Column("minRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("mOpex", new TableInfo.Column("mOpex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("mvalidRssiFound", new TableInfo.Column("mvalidRssiFound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("mVirtual", new TableInfo.Column("mVirtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("negDeltaRx", new TableInfo.Column("negDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("negDeltaTx", new TableInfo.Column("negDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("opexTrafficCost", new TableInfo.Column("opexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("opnNetworkId", new TableInfo.Column("opnNetworkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("posDeltaRx", new TableInfo.Column("posDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("posDeltaTx", new TableInfo.Column("posDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("rx", new TableInfo.Column("rx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("startAbsRx", new TableInfo.Column("startAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("startAbsTx", new TableInfo.Column("startAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("startBer", new TableInfo.Column("startBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("startEcio", new TableInfo.Column("startEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("startLinkSpeed", new TableInfo.Column("startLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("startRssi", new TableInfo.Column("startRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("thrptTimeMilli", new TableInfo.Column("thrptTimeMilli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("tx", new TableInfo.Column("tx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("usedApi", new TableInfo.Column("usedApi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wAvgLatency", new TableInfo.Column("wAvgLatency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wAvgRxThrpt", new TableInfo.Column("wAvgRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wAvgTxThrpt", new TableInfo.Column("wAvgTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wefiEngRx", new TableInfo.Column("wefiEngRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wefiEngTx", new TableInfo.Column("wefiEngTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wefiRx", new TableInfo.Column("wefiRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wefiTx", new TableInfo.Column("wefiTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("apList", new TableInfo.Column("apList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("batteryChargingDuration", new TableInfo.Column("batteryChargingDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("batteryChargingStartTime", new TableInfo.Column("batteryChargingStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("batteryPercentBegin", new TableInfo.Column("batteryPercentBegin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("batteryPercentEnd", new TableInfo.Column("batteryPercentEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("bgFetchCount", new TableInfo.Column("bgFetchCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("candidatesWiFi", new TableInfo.Column("candidatesWiFi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("cellData", new TableInfo.Column("cellData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connFilter", new TableInfo.Column("connFilter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("connMode", new TableInfo.Column("connMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("crashState", new TableInfo.Column("crashState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("crTmLcl", new TableInfo.Column("crTmLcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("crTmSrvr", new TableInfo.Column("crTmSrvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("crTmUtc", new TableInfo.Column("crTmUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("hostedAppPkgName", new TableInfo.Column("hostedAppPkgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("hostedAppVersion", new TableInfo.Column("hostedAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("locationForDistanceCalculation", new TableInfo.Column("locationForDistanceCalculation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("locChangeCount", new TableInfo.Column("locChangeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("mMeasurementName", new TableInfo.Column("mMeasurementName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("parentConnId", new TableInfo.Column("parentConnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("permsBitFlag", new TableInfo.Column("permsBitFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("provId", new TableInfo.Column("provId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("sessionData", new TableInfo.Column("sessionData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("sessType", new TableInfo.Column("sessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wefiVersion", new TableInfo.Column("wefiVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wifiAround", new TableInfo.Column("wifiAround", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wifiState", new TableInfo.Column("wifiState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("wimaxData", new TableInfo.Column("wimaxData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("tInetState", new TableInfo.Column("tInetState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("activeMode", new TableInfo.Column("activeMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("createExtraVirtualSessions", new TableInfo.Column("createExtraVirtualSessions", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("bestCandidateType", new TableInfo.Column("bestCandidateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("bestCandidateGradeCnr", new TableInfo.Column("bestCandidateGradeCnr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiMeasurement.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWifiMeasurement = new TableInfo("WifiMeasurement", _columnsWifiMeasurement, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWifiMeasurement = TableInfo.read(_db, "WifiMeasurement");
        if (!_infoWifiMeasurement.equals(_existingWifiMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "WifiMeasurement(welbefen.database.entity.behavior.WifiMeasurementEntity).\n Expected:\n" + _infoWifiMeasurement + "\n Found:\n" + _existingWifiMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsCellMeasurement = new HashMap<String, TableInfo.Column>(110);
        _columnsCellMeasurement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("cellSubTech", new TableInfo.Column("cellSubTech", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("cellSubTechDataMap", new TableInfo.Column("cellSubTechDataMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("cellTech", new TableInfo.Column("cellTech", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("cellTechChanged", new TableInfo.Column("cellTechChanged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("mobileHs", new TableInfo.Column("mobileHs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("telephonyDisplayInfo", new TableInfo.Column("telephonyDisplayInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("avgLinkSpeed", new TableInfo.Column("avgLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("avgRssi", new TableInfo.Column("avgRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("bw", new TableInfo.Column("bw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("capexTrafficCost", new TableInfo.Column("capexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("connectedGrade", new TableInfo.Column("connectedGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("curRssi", new TableInfo.Column("curRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("deviceSupports5g", new TableInfo.Column("deviceSupports5g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("disconnectReason", new TableInfo.Column("disconnectReason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("endAbsRx", new TableInfo.Column("endAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("endAbsTx", new TableInfo.Column("endAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("exitBer", new TableInfo.Column("exitBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("exitEcio", new TableInfo.Column("exitEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("exitLinkSpeed", new TableInfo.Column("exitLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("ignoreThis", new TableInfo.Column("ignoreThis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("incRx", new TableInfo.Column("incRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("incTx", new TableInfo.Column("incTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxBer", new TableInfo.Column("maxBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxLinkSpeed", new TableInfo.Column("maxLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxRssi", new TableInfo.Column("maxRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxRxThrpt", new TableInfo.Column("maxRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxRxThrptBytes", new TableInfo.Column("maxRxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxTxThrpt", new TableInfo.Column("maxTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("maxTxThrptBytes", new TableInfo.Column("maxTxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("mCapex", new TableInfo.Column("mCapex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("minEcio", new TableInfo.Column("minEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("minLinkSpeed", new TableInfo.Column("minLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("minRssi", new TableInfo.Column("minRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("mOpex", new TableInfo.Column("mOpex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("mvalidRssiFound", new TableInfo.Column("mvalidRssiFound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("mVirtual", new TableInfo.Column("mVirtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("negDeltaRx", new TableInfo.Column("negDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("negDeltaTx", new TableInfo.Column("negDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("opexTrafficCost", new TableInfo.Column("opexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("opnNetworkId", new TableInfo.Column("opnNetworkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("posDeltaRx", new TableInfo.Column("posDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("posDeltaTx", new TableInfo.Column("posDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("rx", new TableInfo.Column("rx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("startAbsRx", new TableInfo.Column("startAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("startAbsTx", new TableInfo.Column("startAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("startBer", new TableInfo.Column("startBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("startEcio", new TableInfo.Column("startEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("startLinkSpeed", new TableInfo.Column("startLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("startRssi", new TableInfo.Column("startRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("thrptTimeMilli", new TableInfo.Column("thrptTimeMilli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("tx", new TableInfo.Column("tx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("usedApi", new TableInfo.Column("usedApi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wAvgLatency", new TableInfo.Column("wAvgLatency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wAvgRxThrpt", new TableInfo.Column("wAvgRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wAvgTxThrpt", new TableInfo.Column("wAvgTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wefiEngRx", new TableInfo.Column("wefiEngRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wefiEngTx", new TableInfo.Column("wefiEngTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wefiRx", new TableInfo.Column("wefiRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wefiTx", new TableInfo.Column("wefiTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("apList", new TableInfo.Column("apList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("batteryChargingDuration", new TableInfo.Column("batteryChargingDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("batteryChargingStartTime", new TableInfo.Column("batteryChargingStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("batteryPercentBegin", new TableInfo.Column("batteryPercentBegin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("batteryPercentEnd", new TableInfo.Column("batteryPercentEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("bgFetchCount", new TableInfo.Column("bgFetchCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("candidatesWiFi", new TableInfo.Column("candidatesWiFi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("cellData", new TableInfo.Column("cellData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("connFilter", new TableInfo.Column("connFilter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("connMode", new TableInfo.Column("connMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("crashState", new TableInfo.Column("crashState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("crTmLcl", new TableInfo.Column("crTmLcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("crTmSrvr", new TableInfo.Column("crTmSrvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("crTmUtc", new TableInfo.Column("crTmUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("hostedAppPkgName", new TableInfo.Column("hostedAppPkgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("hostedAppVersion", new TableInfo.Column("hostedAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("locationForDistanceCalculation", new TableInfo.Column("locationForDistanceCalculation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("locChangeCount", new TableInfo.Column("locChangeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("mMeasurementName", new TableInfo.Column("mMeasurementName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("parentConnId", new TableInfo.Column("parentConnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("permsBitFlag", new TableInfo.Column("permsBitFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("provId", new TableInfo.Column("provId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("sessionData", new TableInfo.Column("sessionData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("sessType", new TableInfo.Column("sessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wefiVersion", new TableInfo.Column("wefiVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wifiAround", new TableInfo.Column("wifiAround", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wifiState", new TableInfo.Column("wifiState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("wimaxData", new TableInfo.Column("wimaxData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("tInetState", new TableInfo.Column("tInetState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("activeMode", new TableInfo.Column("activeMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("createExtraVirtualSessions", new TableInfo.Column("createExtraVirtualSessions", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("bestCandidateType", new TableInfo.Column("bestCandidateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("bestCandidateGradeCnr", new TableInfo.Column("bestCandidateGradeCnr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsCellMeasurement.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCellMeasurement = new TableInfo("CellMeasurement", _columnsCellMeasurement, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCellMeasurement = TableInfo.read(_db, "CellMeasurement");
        if (!_infoCellMeasurement.equals(_existingCellMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "CellMeasurement(welbefen.database.entity.behavior.CellMeasurementEntity).\n Expected:\n" + _infoCellMeasurement + "\n Found:\n" + _existingCellMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsWimaxMeasurement = new HashMap<String, TableInfo.Column>(104);
        _columnsWimaxMeasurement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("avgLinkSpeed", new TableInfo.Column("avgLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("avgRssi", new TableInfo.Column("avgRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("bw", new TableInfo.Column("bw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("capexTrafficCost", new TableInfo.Column("capexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("connectedGrade", new TableInfo.Column("connectedGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("curRssi", new TableInfo.Column("curRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("deviceSupports5g", new TableInfo.Column("deviceSupports5g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("disconnectReason", new TableInfo.Column("disconnectReason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("endAbsRx", new TableInfo.Column("endAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("endAbsTx", new TableInfo.Column("endAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("exitBer", new TableInfo.Column("exitBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("exitEcio", new TableInfo.Column("exitEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("exitLinkSpeed", new TableInfo.Column("exitLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("ignoreThis", new TableInfo.Column("ignoreThis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("incRx", new TableInfo.Column("incRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("incTx", new TableInfo.Column("incTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxBer", new TableInfo.Column("maxBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxLinkSpeed", new TableInfo.Column("maxLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxRssi", new TableInfo.Column("maxRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxRxThrpt", new TableInfo.Column("maxRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxRxThrptBytes", new TableInfo.Column("maxRxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxTxThrpt", new TableInfo.Column("maxTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("maxTxThrptBytes", new TableInfo.Column("maxTxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("mCapex", new TableInfo.Column("mCapex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("minEcio", new TableInfo.Column("minEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("minLinkSpeed", new TableInfo.Column("minLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("minRssi", new TableInfo.Column("minRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("mOpex", new TableInfo.Column("mOpex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("mvalidRssiFound", new TableInfo.Column("mvalidRssiFound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("mVirtual", new TableInfo.Column("mVirtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("negDeltaRx", new TableInfo.Column("negDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("negDeltaTx", new TableInfo.Column("negDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("opexTrafficCost", new TableInfo.Column("opexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("opnNetworkId", new TableInfo.Column("opnNetworkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("posDeltaRx", new TableInfo.Column("posDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("posDeltaTx", new TableInfo.Column("posDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("rx", new TableInfo.Column("rx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("startAbsRx", new TableInfo.Column("startAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("startAbsTx", new TableInfo.Column("startAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("startBer", new TableInfo.Column("startBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("startEcio", new TableInfo.Column("startEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("startLinkSpeed", new TableInfo.Column("startLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("startRssi", new TableInfo.Column("startRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("thrptTimeMilli", new TableInfo.Column("thrptTimeMilli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("tx", new TableInfo.Column("tx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("usedApi", new TableInfo.Column("usedApi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wAvgLatency", new TableInfo.Column("wAvgLatency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wAvgRxThrpt", new TableInfo.Column("wAvgRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wAvgTxThrpt", new TableInfo.Column("wAvgTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wefiEngRx", new TableInfo.Column("wefiEngRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wefiEngTx", new TableInfo.Column("wefiEngTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wefiRx", new TableInfo.Column("wefiRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wefiTx", new TableInfo.Column("wefiTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("apList", new TableInfo.Column("apList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("batteryChargingDuration", new TableInfo.Column("batteryChargingDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("batteryChargingStartTime", new TableInfo.Column("batteryChargingStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("batteryPercentBegin", new TableInfo.Column("batteryPercentBegin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("batteryPercentEnd", new TableInfo.Column("batteryPercentEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("bgFetchCount", new TableInfo.Column("bgFetchCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("candidatesWiFi", new TableInfo.Column("candidatesWiFi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("cellData", new TableInfo.Column("cellData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("connFilter", new TableInfo.Column("connFilter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("connMode", new TableInfo.Column("connMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("crashState", new TableInfo.Column("crashState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("crTmLcl", new TableInfo.Column("crTmLcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("crTmSrvr", new TableInfo.Column("crTmSrvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("crTmUtc", new TableInfo.Column("crTmUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("hostedAppPkgName", new TableInfo.Column("hostedAppPkgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("hostedAppVersion", new TableInfo.Column("hostedAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("locationForDistanceCalculation", new TableInfo.Column("locationForDistanceCalculation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("locChangeCount", new TableInfo.Column("locChangeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("mMeasurementName", new TableInfo.Column("mMeasurementName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("parentConnId", new TableInfo.Column("parentConnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("permsBitFlag", new TableInfo.Column("permsBitFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("provId", new TableInfo.Column("provId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("sessionData", new TableInfo.Column("sessionData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("sessType", new TableInfo.Column("sessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wefiVersion", new TableInfo.Column("wefiVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wifiAround", new TableInfo.Column("wifiAround", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wifiState", new TableInfo.Column("wifiState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("wimaxData", new TableInfo.Column("wimaxData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("tInetState", new TableInfo.Column("tInetState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("activeMode", new TableInfo.Column("activeMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("createExtraVirtualSessions", new TableInfo.Column("createExtraVirtualSessions", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("bestCandidateType", new TableInfo.Column("bestCandidateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("bestCandidateGradeCnr", new TableInfo.Column("bestCandidateGradeCnr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWimaxMeasurement.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWimaxMeasurement = new TableInfo("WimaxMeasurement", _columnsWimaxMeasurement, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWimaxMeasurement = TableInfo.read(_db, "WimaxMeasurement");
        if (!_infoWimaxMeasurement.equals(_existingWimaxMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "WimaxMeasurement(welbefen.database.entity.behavior.WimaxMeasurementEntity).\n Expected:\n" + _infoWimaxMeasurement + "\n Found:\n" + _existingWimaxMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsNoConnMeasurement = new HashMap<String, TableInfo.Column>(100);
        _columnsNoConnMeasurement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("lastTimestamp", new TableInfo.Column("lastTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("avgLinkSpeed", new TableInfo.Column("avgLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("avgRssi", new TableInfo.Column("avgRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("bw", new TableInfo.Column("bw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("capexTrafficCost", new TableInfo.Column("capexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("connectedGrade", new TableInfo.Column("connectedGrade", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("curRssi", new TableInfo.Column("curRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("deviceSupports5g", new TableInfo.Column("deviceSupports5g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("disconnectReason", new TableInfo.Column("disconnectReason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("endAbsRx", new TableInfo.Column("endAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("endAbsTx", new TableInfo.Column("endAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("exitBer", new TableInfo.Column("exitBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("exitEcio", new TableInfo.Column("exitEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("exitLinkSpeed", new TableInfo.Column("exitLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("ignoreThis", new TableInfo.Column("ignoreThis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("incRx", new TableInfo.Column("incRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("incTx", new TableInfo.Column("incTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("latency", new TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxBer", new TableInfo.Column("maxBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxLinkSpeed", new TableInfo.Column("maxLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxRssi", new TableInfo.Column("maxRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxRxThrpt", new TableInfo.Column("maxRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxRxThrptBytes", new TableInfo.Column("maxRxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxTxThrpt", new TableInfo.Column("maxTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("maxTxThrptBytes", new TableInfo.Column("maxTxThrptBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("mCapex", new TableInfo.Column("mCapex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("minEcio", new TableInfo.Column("minEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("minLinkSpeed", new TableInfo.Column("minLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("minRssi", new TableInfo.Column("minRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("mOpex", new TableInfo.Column("mOpex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("mvalidRssiFound", new TableInfo.Column("mvalidRssiFound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("mVirtual", new TableInfo.Column("mVirtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("negDeltaRx", new TableInfo.Column("negDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("negDeltaTx", new TableInfo.Column("negDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("opexTrafficCost", new TableInfo.Column("opexTrafficCost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("opnNetworkId", new TableInfo.Column("opnNetworkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("posDeltaRx", new TableInfo.Column("posDeltaRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("posDeltaTx", new TableInfo.Column("posDeltaTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("rx", new TableInfo.Column("rx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("startAbsRx", new TableInfo.Column("startAbsRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("startAbsTx", new TableInfo.Column("startAbsTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("startBer", new TableInfo.Column("startBer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("startEcio", new TableInfo.Column("startEcio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("startLinkSpeed", new TableInfo.Column("startLinkSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("startRssi", new TableInfo.Column("startRssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("thrptTimeMilli", new TableInfo.Column("thrptTimeMilli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("tx", new TableInfo.Column("tx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("usedApi", new TableInfo.Column("usedApi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wAvgLatency", new TableInfo.Column("wAvgLatency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wAvgRxThrpt", new TableInfo.Column("wAvgRxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wAvgTxThrpt", new TableInfo.Column("wAvgTxThrpt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wefiEngRx", new TableInfo.Column("wefiEngRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wefiEngTx", new TableInfo.Column("wefiEngTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wefiRx", new TableInfo.Column("wefiRx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wefiTx", new TableInfo.Column("wefiTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("apList", new TableInfo.Column("apList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("batteryChargingDuration", new TableInfo.Column("batteryChargingDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("batteryChargingStartTime", new TableInfo.Column("batteryChargingStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("batteryPercentBegin", new TableInfo.Column("batteryPercentBegin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("batteryPercentEnd", new TableInfo.Column("batteryPercentEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("bgFetchCount", new TableInfo.Column("bgFetchCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("candidatesWiFi", new TableInfo.Column("candidatesWiFi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("cellData", new TableInfo.Column("cellData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("connectionId", new TableInfo.Column("connectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("connFilter", new TableInfo.Column("connFilter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("connMode", new TableInfo.Column("connMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("crashState", new TableInfo.Column("crashState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("crTmLcl", new TableInfo.Column("crTmLcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("crTmSrvr", new TableInfo.Column("crTmSrvr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("crTmUtc", new TableInfo.Column("crTmUtc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("group", new TableInfo.Column("group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("hostedAppPkgName", new TableInfo.Column("hostedAppPkgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("hostedAppVersion", new TableInfo.Column("hostedAppVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("locationForDistanceCalculation", new TableInfo.Column("locationForDistanceCalculation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("locChangeCount", new TableInfo.Column("locChangeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("mMeasurementName", new TableInfo.Column("mMeasurementName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("parentConnId", new TableInfo.Column("parentConnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("permsBitFlag", new TableInfo.Column("permsBitFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("provId", new TableInfo.Column("provId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("sessionData", new TableInfo.Column("sessionData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("sessType", new TableInfo.Column("sessType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wefiVersion", new TableInfo.Column("wefiVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wifiAround", new TableInfo.Column("wifiAround", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wifiState", new TableInfo.Column("wifiState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("wimaxData", new TableInfo.Column("wimaxData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNoConnMeasurement.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNoConnMeasurement = new TableInfo("NoConnMeasurement", _columnsNoConnMeasurement, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNoConnMeasurement = TableInfo.read(_db, "NoConnMeasurement");
        if (!_infoNoConnMeasurement.equals(_existingNoConnMeasurement)) {
          return new RoomOpenHelper.ValidationResult(false, "NoConnMeasurement(welbefen.database.entity.behavior.NoConnMeasurementEntity).\n Expected:\n" + _infoNoConnMeasurement + "\n Found:\n" + _existingNoConnMeasurement);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(13);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("evTmLcl", new TableInfo.Column("evTmLcl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("evType", new TableInfo.Column("evType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(welbefen.database.entity.behavior.EventEntity).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceTagReport = new HashMap<String, TableInfo.Column>(13);
        _columnsDeviceTagReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("firstSet", new TableInfo.Column("firstSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceTagReport.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDeviceTagReport = new TableInfo("DeviceTagReport", _columnsDeviceTagReport, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDeviceTagReport = TableInfo.read(_db, "DeviceTagReport");
        if (!_infoDeviceTagReport.equals(_existingDeviceTagReport)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceTagReport(welbefen.database.entity.behavior.DeviceTagReportEntity).\n Expected:\n" + _infoDeviceTagReport + "\n Found:\n" + _existingDeviceTagReport);
        }
        final HashMap<String, TableInfo.Column> _columnsIncompleteMeasurements = new HashMap<String, TableInfo.Column>(20);
        _columnsIncompleteMeasurements.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("weFiConnnectingStart", new TableInfo.Column("weFiConnnectingStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("apStart", new TableInfo.Column("apStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("cellSession", new TableInfo.Column("cellSession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("wimaxSession", new TableInfo.Column("wimaxSession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("wifiSession", new TableInfo.Column("wifiSession", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("weFiOwnTraffic", new TableInfo.Column("weFiOwnTraffic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("weFiState", new TableInfo.Column("weFiState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("cellDecisionCounter", new TableInfo.Column("cellDecisionCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("weFiStartsConnectingAfterCellDecision", new TableInfo.Column("weFiStartsConnectingAfterCellDecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("weFiShutDown", new TableInfo.Column("weFiShutDown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsIncompleteMeasurements.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoIncompleteMeasurements = new TableInfo("IncompleteMeasurements", _columnsIncompleteMeasurements, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingIncompleteMeasurements = TableInfo.read(_db, "IncompleteMeasurements");
        if (!_infoIncompleteMeasurements.equals(_existingIncompleteMeasurements)) {
          return new RoomOpenHelper.ValidationResult(false, "IncompleteMeasurements(welbefen.database.entity.behavior.IncompleteMeasurementsEntity).\n Expected:\n" + _infoIncompleteMeasurements + "\n Found:\n" + _existingIncompleteMeasurements);
        }
        final HashMap<String, TableInfo.Column> _columnsBehaviorDataId = new HashMap<String, TableInfo.Column>(11);
        _columnsBehaviorDataId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("tempEntry", new TableInfo.Column("tempEntry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("lastAction", new TableInfo.Column("lastAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("idInIdTable", new TableInfo.Column("idInIdTable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataId.put("hessianResult", new TableInfo.Column("hessianResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBehaviorDataId = new TableInfo("BehaviorDataId", _columnsBehaviorDataId, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBehaviorDataId = TableInfo.read(_db, "BehaviorDataId");
        if (!_infoBehaviorDataId.equals(_existingBehaviorDataId)) {
          return new RoomOpenHelper.ValidationResult(false, "BehaviorDataId(welbefen.database.entity.behavior.BehaviorDataIdEntity).\n Expected:\n" + _infoBehaviorDataId + "\n Found:\n" + _existingBehaviorDataId);
        }
        final HashMap<String, TableInfo.Column> _columnsBehaviorDataSent = new HashMap<String, TableInfo.Column>(11);
        _columnsBehaviorDataSent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("actionTime", new TableInfo.Column("actionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("savedTime", new TableInfo.Column("savedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("sentTime", new TableInfo.Column("sentTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("sentAs", new TableInfo.Column("sentAs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("inetState", new TableInfo.Column("inetState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("netTechnology", new TableInfo.Column("netTechnology", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("connectionMode", new TableInfo.Column("connectionMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorDataSent.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBehaviorDataSent = new TableInfo("BehaviorDataSent", _columnsBehaviorDataSent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBehaviorDataSent = TableInfo.read(_db, "BehaviorDataSent");
        if (!_infoBehaviorDataSent.equals(_existingBehaviorDataSent)) {
          return new RoomOpenHelper.ValidationResult(false, "BehaviorDataSent(welbefen.database.entity.behavior.BehaviorDataSentEntity).\n Expected:\n" + _infoBehaviorDataSent + "\n Found:\n" + _existingBehaviorDataSent);
        }
        final HashMap<String, TableInfo.Column> _columnsInetStateHistoryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsInetStateHistoryEntity.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInetStateHistoryEntity.put("inetState", new TableInfo.Column("inetState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInetStateHistoryEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoInetStateHistoryEntity = new TableInfo("InetStateHistoryEntity", _columnsInetStateHistoryEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingInetStateHistoryEntity = TableInfo.read(_db, "InetStateHistoryEntity");
        if (!_infoInetStateHistoryEntity.equals(_existingInetStateHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InetStateHistoryEntity(welbefen.database.entity.behavior.InetStateHistoryEntity).\n Expected:\n" + _infoInetStateHistoryEntity + "\n Found:\n" + _existingInetStateHistoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsInetStateTraceEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsInetStateTraceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInetStateTraceEntity.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInetStateTraceEntity.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInetStateTraceEntity.put("methodName", new TableInfo.Column("methodName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInetStateTraceEntity.put("line", new TableInfo.Column("line", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoInetStateTraceEntity = new TableInfo("InetStateTraceEntity", _columnsInetStateTraceEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingInetStateTraceEntity = TableInfo.read(_db, "InetStateTraceEntity");
        if (!_infoInetStateTraceEntity.equals(_existingInetStateTraceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InetStateTraceEntity(welbefen.database.entity.behavior.InetStateTraceEntity).\n Expected:\n" + _infoInetStateTraceEntity + "\n Found:\n" + _existingInetStateTraceEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBeaconEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsBeaconEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconEntity.put("filenamePrefix", new TableInfo.Column("filenamePrefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeaconEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBeaconEntity = new TableInfo("BeaconEntity", _columnsBeaconEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBeaconEntity = TableInfo.read(_db, "BeaconEntity");
        if (!_infoBeaconEntity.equals(_existingBeaconEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BeaconEntity(welbefen.database.entity.BeaconEntity).\n Expected:\n" + _infoBeaconEntity + "\n Found:\n" + _existingBeaconEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWeFiPartitionsData = new HashMap<String, TableInfo.Column>(5);
        _columnsWeFiPartitionsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiPartitionsData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiPartitionsData.put("subtype", new TableInfo.Column("subtype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiPartitionsData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiPartitionsData.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWeFiPartitionsData = new TableInfo("WeFiPartitionsData", _columnsWeFiPartitionsData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWeFiPartitionsData = TableInfo.read(_db, "WeFiPartitionsData");
        if (!_infoWeFiPartitionsData.equals(_existingWeFiPartitionsData)) {
          return new RoomOpenHelper.ValidationResult(false, "WeFiPartitionsData(welbefen.database.entity.WeFiPartitionsData).\n Expected:\n" + _infoWeFiPartitionsData + "\n Found:\n" + _existingWeFiPartitionsData);
        }
        final HashMap<String, TableInfo.Column> _columnsConnection = new HashMap<String, TableInfo.Column>(5);
        _columnsConnection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnection.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnection.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnection.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnection.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoConnection = new TableInfo("Connection", _columnsConnection, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingConnection = TableInfo.read(_db, "Connection");
        if (!_infoConnection.equals(_existingConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "Connection(welbefen.database.entity.incomingEvents.Connection).\n Expected:\n" + _infoConnection + "\n Found:\n" + _existingConnection);
        }
        final HashMap<String, TableInfo.Column> _columnsCallbacksReceived = new HashMap<String, TableInfo.Column>(9);
        _columnsCallbacksReceived.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("callbackName", new TableInfo.Column("callbackName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("networkCapabilities", new TableInfo.Column("networkCapabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("cellInfo", new TableInfo.Column("cellInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("wifiInfo", new TableInfo.Column("wifiInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallbacksReceived.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCallbacksReceived = new TableInfo("CallbacksReceived", _columnsCallbacksReceived, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCallbacksReceived = TableInfo.read(_db, "CallbacksReceived");
        if (!_infoCallbacksReceived.equals(_existingCallbacksReceived)) {
          return new RoomOpenHelper.ValidationResult(false, "CallbacksReceived(welbefen.database.entity.incomingEvents.CallbacksReceived).\n Expected:\n" + _infoCallbacksReceived + "\n Found:\n" + _existingCallbacksReceived);
        }
        final HashMap<String, TableInfo.Column> _columnsOldEvents = new HashMap<String, TableInfo.Column>(8);
        _columnsOldEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("oldState", new TableInfo.Column("oldState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("startIgnoreStatus", new TableInfo.Column("startIgnoreStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOldEvents.put("endIgnoreStatus", new TableInfo.Column("endIgnoreStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoOldEvents = new TableInfo("OldEvents", _columnsOldEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingOldEvents = TableInfo.read(_db, "OldEvents");
        if (!_infoOldEvents.equals(_existingOldEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "OldEvents(welbefen.database.entity.incomingEvents.OldEvents).\n Expected:\n" + _infoOldEvents + "\n Found:\n" + _existingOldEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsUxt = new HashMap<String, TableInfo.Column>(15);
        _columnsUxt.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("domains", new TableInfo.Column("domains", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("uxtPixels", new TableInfo.Column("uxtPixels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("InstalledApps", new TableInfo.Column("InstalledApps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("installedSysApps", new TableInfo.Column("installedSysApps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("pastUrlsList", new TableInfo.Column("pastUrlsList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("extraObjects", new TableInfo.Column("extraObjects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("crc", new TableInfo.Column("crc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxt.put("tWfHttpResult", new TableInfo.Column("tWfHttpResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUxt = new TableInfo("Uxt", _columnsUxt, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUxt = TableInfo.read(_db, "Uxt");
        if (!_infoUxt.equals(_existingUxt)) {
          return new RoomOpenHelper.ValidationResult(false, "Uxt(welbefen.database.entity.uxt.UxtEntity).\n Expected:\n" + _infoUxt + "\n Found:\n" + _existingUxt);
        }
        final HashMap<String, TableInfo.Column> _columnsUxtUploadHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsUxtUploadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxtUploadHistory.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxtUploadHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxtUploadHistory.put("processed", new TableInfo.Column("processed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxtUploadHistory.put("tWfHttpResult", new TableInfo.Column("tWfHttpResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUxtUploadHistory.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUxtUploadHistory = new TableInfo("UxtUploadHistory", _columnsUxtUploadHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUxtUploadHistory = TableInfo.read(_db, "UxtUploadHistory");
        if (!_infoUxtUploadHistory.equals(_existingUxtUploadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "UxtUploadHistory(welbefen.database.entity.uxt.UxtUploadHistoryEntity).\n Expected:\n" + _infoUxtUploadHistory + "\n Found:\n" + _existingUxtUploadHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBehaviorSavingSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsBehaviorSavingSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBehaviorSavingSettings.put("behaviourSavingMode", new TableInfo.Column("behaviourSavingMode", "TEXT", true, 0, "'DONT_SAVE'", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBehaviorSavingSettings = new TableInfo("BehaviorSavingSettings", _columnsBehaviorSavingSettings, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBehaviorSavingSettings = TableInfo.read(_db, "BehaviorSavingSettings");
        if (!_infoBehaviorSavingSettings.equals(_existingBehaviorSavingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "BehaviorSavingSettings(welbefen.database.entity.behavior.BehaviorSavingSettingsEntity).\n Expected:\n" + _infoBehaviorSavingSettings + "\n Found:\n" + _existingBehaviorSavingSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsWeFiSuggestedNetwork = new HashMap<String, TableInfo.Column>(6);
        _columnsWeFiSuggestedNetwork.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiSuggestedNetwork.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiSuggestedNetwork.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiSuggestedNetwork.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiSuggestedNetwork.put("tEncMode", new TableInfo.Column("tEncMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeFiSuggestedNetwork.put("eapConfig", new TableInfo.Column("eapConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoWeFiSuggestedNetwork = new TableInfo("WeFiSuggestedNetwork", _columnsWeFiSuggestedNetwork, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingWeFiSuggestedNetwork = TableInfo.read(_db, "WeFiSuggestedNetwork");
        if (!_infoWeFiSuggestedNetwork.equals(_existingWeFiSuggestedNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "WeFiSuggestedNetwork(welbefen.database.entity.WeFiSuggestedNetwork).\n Expected:\n" + _infoWeFiSuggestedNetwork + "\n Found:\n" + _existingWeFiSuggestedNetwork);
        }
        final HashMap<String, TableInfo.Column> _columnsSimInfoEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSimInfoEntity.put("encryptedContent", new TableInfo.Column("encryptedContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimInfoEntity.put("decryptedContent", new TableInfo.Column("decryptedContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSimInfoEntity = new TableInfo("SimInfoEntity", _columnsSimInfoEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSimInfoEntity = TableInfo.read(_db, "SimInfoEntity");
        if (!_infoSimInfoEntity.equals(_existingSimInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SimInfoEntity(welbefen.database.entity.simchanger.SimInfoEntity).\n Expected:\n" + _infoSimInfoEntity + "\n Found:\n" + _existingSimInfoEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSimChangerBroadcastReceiverEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSimChangerBroadcastReceiverEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimChangerBroadcastReceiverEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSimChangerBroadcastReceiverEntity = new TableInfo("SimChangerBroadcastReceiverEntity", _columnsSimChangerBroadcastReceiverEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSimChangerBroadcastReceiverEntity = TableInfo.read(_db, "SimChangerBroadcastReceiverEntity");
        if (!_infoSimChangerBroadcastReceiverEntity.equals(_existingSimChangerBroadcastReceiverEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SimChangerBroadcastReceiverEntity(welbefen.database.entity.simchanger.SimChangerBroadcastReceiverEntity).\n Expected:\n" + _infoSimChangerBroadcastReceiverEntity + "\n Found:\n" + _existingSimChangerBroadcastReceiverEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSimChangerActionEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSimChangerActionEntity.put("isWifiDataEnabled", new TableInfo.Column("isWifiDataEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimChangerActionEntity.put("isSimDataEnabled", new TableInfo.Column("isSimDataEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimChangerActionEntity.put("dataSim", new TableInfo.Column("dataSim", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimChangerActionEntity.put("voiceSim", new TableInfo.Column("voiceSim", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimChangerActionEntity.put("encrypted", new TableInfo.Column("encrypted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimChangerActionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSimChangerActionEntity = new TableInfo("SimChangerActionEntity", _columnsSimChangerActionEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSimChangerActionEntity = TableInfo.read(_db, "SimChangerActionEntity");
        if (!_infoSimChangerActionEntity.equals(_existingSimChangerActionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SimChangerActionEntity(welbefen.database.entity.simchanger.SimChangerActionEntity).\n Expected:\n" + _infoSimChangerActionEntity + "\n Found:\n" + _existingSimChangerActionEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c95fa0e5ca7c37b848479113c878e26", "7c95fa0e5ca7c37b848479113c878e26");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WifiMeasurement","CellMeasurement","WimaxMeasurement","NoConnMeasurement","Event","DeviceTagReport","IncompleteMeasurements","BehaviorDataId","BehaviorDataSent","InetStateHistoryEntity","InetStateTraceEntity","BeaconEntity","WeFiPartitionsData","Connection","CallbacksReceived","OldEvents","Uxt","UxtUploadHistory","BehaviorSavingSettings","WeFiSuggestedNetwork","SimInfoEntity","SimChangerBroadcastReceiverEntity","SimChangerActionEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WifiMeasurement`");
      _db.execSQL("DELETE FROM `CellMeasurement`");
      _db.execSQL("DELETE FROM `WimaxMeasurement`");
      _db.execSQL("DELETE FROM `NoConnMeasurement`");
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `DeviceTagReport`");
      _db.execSQL("DELETE FROM `IncompleteMeasurements`");
      _db.execSQL("DELETE FROM `BehaviorDataId`");
      _db.execSQL("DELETE FROM `BehaviorDataSent`");
      _db.execSQL("DELETE FROM `InetStateHistoryEntity`");
      _db.execSQL("DELETE FROM `InetStateTraceEntity`");
      _db.execSQL("DELETE FROM `BeaconEntity`");
      _db.execSQL("DELETE FROM `WeFiPartitionsData`");
      _db.execSQL("DELETE FROM `Connection`");
      _db.execSQL("DELETE FROM `CallbacksReceived`");
      _db.execSQL("DELETE FROM `OldEvents`");
      _db.execSQL("DELETE FROM `Uxt`");
      _db.execSQL("DELETE FROM `UxtUploadHistory`");
      _db.execSQL("DELETE FROM `BehaviorSavingSettings`");
      _db.execSQL("DELETE FROM `WeFiSuggestedNetwork`");
      _db.execSQL("DELETE FROM `SimInfoEntity`");
      _db.execSQL("DELETE FROM `SimChangerBroadcastReceiverEntity`");
      _db.execSQL("DELETE FROM `SimChangerActionEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BehaviorDataIdDao.class, BehaviorDataIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BehaviorDataSentDao.class, BehaviorDataSentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BehaviorSavingSettingsDao.class, BehaviorSavingSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CellMeasurementDao.class, CellMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceTagReportDao.class, DeviceTagReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IncompleteMeasurementsDao.class, IncompleteMeasurementsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InetStateHistoryDao.class, InetStateHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InetStateTracerDao.class, InetStateTracerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoConnMeasurementDao.class, NoConnMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WifiMeasurementDao.class, WifiMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WimaxMeasurementDao.class, WimaxMeasurementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OldEventsDao.class, OldEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConnectionsDao.class, ConnectionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallbacksReceivedDao.class, CallbacksReceivedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UxtDao.class, UxtDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UxtUploadHistoryDao.class, UxtUploadHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BeaconDao.class, BeaconDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeFiPartitionsDataDao.class, WeFiPartitionsDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeFiSuggestedNetworkDao.class, WeFiSuggestedNetworkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimActionDao.class, SimActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimChangerDao.class, SimChangerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimInfoDao.class, SimInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Every spec has a no-argument constructor and the migration classes build their own, so none
  // has to be passed in through the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Database_AutoMigration_8_9_Impl(), new Database_AutoMigration_11_12_Impl(), new Database_AutoMigration_12_13_Impl(), new Database_AutoMigration_13_14_Impl(), new Database_AutoMigration_14_15_Impl(), new Database_AutoMigration_15_16_Impl(), new Database_AutoMigration_16_17_Impl(), new Database_AutoMigration_17_18_Impl(), new Database_AutoMigration_18_19_Impl(), new Database_AutoMigration_19_20_Impl(), new Database_AutoMigration_20_21_Impl(), new Database_AutoMigration_21_22_Impl(), new Database_AutoMigration_22_23_Impl(), new Database_AutoMigration_23_24_Impl(), new Database_AutoMigration_24_25_Impl(), new Database_AutoMigration_25_26_Impl());
  }

  @Override
  public BehaviorDataIdDao getBehaviorDataIdDao() {
    if (_behaviorDataIdDao != null) {
      return _behaviorDataIdDao;
    } else {
      synchronized(this) {
        if(_behaviorDataIdDao == null) {
          _behaviorDataIdDao = new BehaviorDataIdDao_Impl(this);
        }
        return _behaviorDataIdDao;
      }
    }
  }

  @Override
  public BehaviorDataSentDao getBehaviorDataSentDao() {
    if (_behaviorDataSentDao != null) {
      return _behaviorDataSentDao;
    } else {
      synchronized(this) {
        if(_behaviorDataSentDao == null) {
          _behaviorDataSentDao = new BehaviorDataSentDao_Impl(this);
        }
        return _behaviorDataSentDao;
      }
    }
  }

  @Override
  public BehaviorSavingSettingsDao getBehaviorSavingSettingsDao() {
    if (_behaviorSavingSettingsDao != null) {
      return _behaviorSavingSettingsDao;
    } else {
      synchronized(this) {
        if(_behaviorSavingSettingsDao == null) {
          _behaviorSavingSettingsDao = new BehaviorSavingSettingsDao_Impl(this);
        }
        return _behaviorSavingSettingsDao;
      }
    }
  }

  @Override
  public CellMeasurementDao getCellMeasurementDao() {
    if (_cellMeasurementDao != null) {
      return _cellMeasurementDao;
    } else {
      synchronized(this) {
        if(_cellMeasurementDao == null) {
          _cellMeasurementDao = new CellMeasurementDao_Impl(this);
        }
        return _cellMeasurementDao;
      }
    }
  }

  @Override
  public DeviceTagReportDao getDeviceTagReportDao() {
    if (_deviceTagReportDao != null) {
      return _deviceTagReportDao;
    } else {
      synchronized(this) {
        if(_deviceTagReportDao == null) {
          _deviceTagReportDao = new DeviceTagReportDao_Impl(this);
        }
        return _deviceTagReportDao;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public IncompleteMeasurementsDao getIncompleteMeasurementsDao() {
    if (_incompleteMeasurementsDao != null) {
      return _incompleteMeasurementsDao;
    } else {
      synchronized(this) {
        if(_incompleteMeasurementsDao == null) {
          _incompleteMeasurementsDao = new IncompleteMeasurementsDao_Impl(this);
        }
        return _incompleteMeasurementsDao;
      }
    }
  }

  @Override
  public InetStateHistoryDao getInetStateHistoryDao() {
    if (_inetStateHistoryDao != null) {
      return _inetStateHistoryDao;
    } else {
      synchronized(this) {
        if(_inetStateHistoryDao == null) {
          _inetStateHistoryDao = new InetStateHistoryDao_Impl(this);
        }
        return _inetStateHistoryDao;
      }
    }
  }

  @Override
  public InetStateTracerDao getInetStateTracerDao() {
    if (_inetStateTracerDao != null) {
      return _inetStateTracerDao;
    } else {
      synchronized(this) {
        if(_inetStateTracerDao == null) {
          _inetStateTracerDao = new InetStateTracerDao_Impl(this);
        }
        return _inetStateTracerDao;
      }
    }
  }

  @Override
  public NoConnMeasurementDao getNoConnMeasurementDao() {
    if (_noConnMeasurementDao != null) {
      return _noConnMeasurementDao;
    } else {
      synchronized(this) {
        if(_noConnMeasurementDao == null) {
          _noConnMeasurementDao = new NoConnMeasurementDao_Impl(this);
        }
        return _noConnMeasurementDao;
      }
    }
  }

  @Override
  public WifiMeasurementDao getWifiMeasurementDao() {
    if (_wifiMeasurementDao != null) {
      return _wifiMeasurementDao;
    } else {
      synchronized(this) {
        if(_wifiMeasurementDao == null) {
          _wifiMeasurementDao = new WifiMeasurementDao_Impl(this);
        }
        return _wifiMeasurementDao;
      }
    }
  }

  @Override
  public WimaxMeasurementDao getWimaxMeasurementDao() {
    if (_wimaxMeasurementDao != null) {
      return _wimaxMeasurementDao;
    } else {
      synchronized(this) {
        if(_wimaxMeasurementDao == null) {
          _wimaxMeasurementDao = new WimaxMeasurementDao_Impl(this);
        }
        return _wimaxMeasurementDao;
      }
    }
  }

  @Override
  public OldEventsDao getOldEventsDao() {
    if (_oldEventsDao != null) {
      return _oldEventsDao;
    } else {
      synchronized(this) {
        if(_oldEventsDao == null) {
          _oldEventsDao = new OldEventsDao_Impl(this);
        }
        return _oldEventsDao;
      }
    }
  }

  @Override
  public ConnectionsDao getConnectionsDao() {
    if (_connectionsDao != null) {
      return _connectionsDao;
    } else {
      synchronized(this) {
        if(_connectionsDao == null) {
          _connectionsDao = new ConnectionsDao_Impl(this);
        }
        return _connectionsDao;
      }
    }
  }

  @Override
  public CallbacksReceivedDao getCallbacksReceivedDao() {
    if (_callbacksReceivedDao != null) {
      return _callbacksReceivedDao;
    } else {
      synchronized(this) {
        if(_callbacksReceivedDao == null) {
          _callbacksReceivedDao = new CallbacksReceivedDao_Impl(this);
        }
        return _callbacksReceivedDao;
      }
    }
  }

  @Override
  public UxtDao getUxtDao() {
    if (_uxtDao != null) {
      return _uxtDao;
    } else {
      synchronized(this) {
        if(_uxtDao == null) {
          _uxtDao = new UxtDao_Impl(this);
        }
        return _uxtDao;
      }
    }
  }

  @Override
  public UxtUploadHistoryDao getUxtHistoryUploadDao() {
    if (_uxtUploadHistoryDao != null) {
      return _uxtUploadHistoryDao;
    } else {
      synchronized(this) {
        if(_uxtUploadHistoryDao == null) {
          _uxtUploadHistoryDao = new UxtUploadHistoryDao_Impl(this);
        }
        return _uxtUploadHistoryDao;
      }
    }
  }

  @Override
  public BeaconDao getBeaconDao() {
    if (_beaconDao != null) {
      return _beaconDao;
    } else {
      synchronized(this) {
        if(_beaconDao == null) {
          _beaconDao = new BeaconDao_Impl(this);
        }
        return _beaconDao;
      }
    }
  }

  @Override
  public WeFiPartitionsDataDao getWeFiPartitionsDataDao() {
    if (_weFiPartitionsDataDao != null) {
      return _weFiPartitionsDataDao;
    } else {
      synchronized(this) {
        if(_weFiPartitionsDataDao == null) {
          _weFiPartitionsDataDao = new WeFiPartitionsDataDao_Impl(this);
        }
        return _weFiPartitionsDataDao;
      }
    }
  }

  @Override
  public WeFiSuggestedNetworkDao getWeFiSuggestedNetworkDao() {
    if (_weFiSuggestedNetworkDao != null) {
      return _weFiSuggestedNetworkDao;
    } else {
      synchronized(this) {
        if(_weFiSuggestedNetworkDao == null) {
          _weFiSuggestedNetworkDao = new WeFiSuggestedNetworkDao_Impl(this);
        }
        return _weFiSuggestedNetworkDao;
      }
    }
  }

  @Override
  public SimActionDao getSimActionDao() {
    if (_simActionDao != null) {
      return _simActionDao;
    } else {
      synchronized(this) {
        if(_simActionDao == null) {
          _simActionDao = new SimActionDao_Impl(this);
        }
        return _simActionDao;
      }
    }
  }

  @Override
  public SimChangerDao getSimChangerDao() {
    if (_simChangerDao != null) {
      return _simChangerDao;
    } else {
      synchronized(this) {
        if(_simChangerDao == null) {
          _simChangerDao = new SimChangerDao_Impl(this);
        }
        return _simChangerDao;
      }
    }
  }

  @Override
  public SimInfoDao getSimInfoDao() {
    if (_simInfoDao != null) {
      return _simInfoDao;
    } else {
      synchronized(this) {
        if(_simInfoDao == null) {
          _simInfoDao = new SimInfoDao_Impl(this);
        }
        return _simInfoDao;
      }
    }
  }
}
