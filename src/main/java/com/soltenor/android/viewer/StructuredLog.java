/*
 * Turns viewer events into structured records and hands each one to a caller-supplied Logger,
 * always with the "native" category; every record except logRuntime's uses the "machine" trigger.
 * Load phases are timed by two Timers: START starts both, each phase marker stores a reading in
 * the Load holder, and CLOSE sends all readings as one record. Device details are sent at most
 * once while the class stays loaded, resource and path-step records are sent at once, and
 * pause/resume suspend both timers together. Every record except logRuntime's repeats its table
 * name as a "table" field.
 */
package com.soltenor.android.viewer;

import android.os.Build;
import android.util.Pair;

import com.soltenor.android.DeviceInfo;
import com.soltenor.android.utils.Timer;

import java.util.Locale;

public class StructuredLog {

  public enum Type {
    START, INIT, DOWNLOAD, CONVERSION , OPENING, DISPLAY, COMPLETE, CLOSE
  }

  static public String CATEGORY = "native";

  static public String TABLE = "table";

  // android_load
  static public String LOAD = "android_load";
  static public String TRIGGER = "machine";

  // android_devices
  static public String DEVICES = "android_devices";

  // android_pathsteps
  static public String PATHSTEP = "android_pathsteps";
  static public String STEP = "step";
  static public String STEP_TIME = "time";

  // android_resources
  static public String RESOURCES = "android_resources";
  static public String NETWORK = "network";
  static public String HTTP_URL = "url";
  static public String HTTP_METHOD = "method";
  static public String HTTP_STATUS = "status";
  static public String HTTP_LATENCY = "latency";
  static public String HTTP_SIZE = "size";

  /**
   * Receiver for every record; the list holds the name/value pairs of one row.
   */
  public interface Logger {
    void log(String category, String table, String trigger, java.util.List<Pair<String, ?>> data);
  }

  private Logger mLog = null;
  private Load mLoad = new Load();
  private String mNetworkType = "";
  private Timer mLoadTimer = new Timer();
  private Timer mCompleteTimer = new Timer();
  /**
   * Static, so it is shared by all instances: the first logDevice call on any instance sends the
   * record and later calls do nothing.
   */
  static private boolean deviceLogged = false;

  public StructuredLog(Logger log) {
    mLog = log;
  }

  /**
   * Each Build string is cut to a fixed maximum (64, 32 or 8 characters) via min(length, max), so
   * shorter values pass whole instead of making substring throw.
   */
  public void logDevice() {
    if (!deviceLogged) {
      mLog.log(CATEGORY, DEVICES, TRIGGER, java.util.Arrays.asList(
        new Pair<String, Object>("board", Build.BOARD.substring(0, Math.min(Build.BOARD.length(), 64))),
        new Pair<String, Object>("brand", Build.BRAND.substring(0, Math.min(Build.BRAND.length(), 64))),
        new Pair<String, Object>("cpu_abi", Build.CPU_ABI.substring(0, Math.min(Build.CPU_ABI.length(), 8))),
        new Pair<String, Object>("cpu_abi2", Build.CPU_ABI2.substring(0, Math.min(Build.CPU_ABI2.length(), 8))),
        new Pair<String, Object>("device", Build.DEVICE.substring(0, Math.min(Build.DEVICE.length(), 64))),
        new Pair<String, Object>("display_type", Build.DISPLAY.substring(0, Math.min(Build.DISPLAY.length(), 8))),
        new Pair<String, Object>("hardware", Build.HARDWARE.substring(0, Math.min(Build.HARDWARE.length(), 8))),
        new Pair<String, Object>("id", Build.ID.substring(0, Math.min(Build.ID.length(), 8))),
        new Pair<String, Object>("manufacturer", Build.MANUFACTURER.substring(0, Math.min(Build.MANUFACTURER.length(), 64))),
        new Pair<String, Object>("model", Build.MODEL.substring(0, Math.min(Build.MODEL.length(), 64))),
        new Pair<String, Object>("bootloader", Build.BOOTLOADER.substring(0, Math.min(Build.BOOTLOADER.length(), 64))),
        new Pair<String, Object>("os", Build.VERSION.RELEASE.substring(0, Math.min(Build.VERSION.RELEASE.length(), 32))),
        new Pair<String, Object>("mem_internal", DeviceInfo.getTotalInternalMemorySize()),
        new Pair<String, Object>("mem_external",  DeviceInfo.getTotalExternalMemorySize()),
        new Pair<String, Object>("mem_ram", DeviceInfo.getTotalRAM()),
        new Pair<String, Object>(TABLE, DEVICES)));
      // Set only after the log call returns, so if mLog.log throws the flag stays false and a
      // later call sends the record again.
      deviceLogged = true;
    }
  }

  /**
   * Phase markers store what mLoadTimer.reset() returns, so each phase reading comes from the same
   * shared timer in call order.
   */
  public void logLoad(Type moment) {

    switch(moment) {
      case START:
        mLoadTimer.start();
        mCompleteTimer.start();
        break;
      case INIT:
        mLoad.init = mLoadTimer.reset();
        break;
      case DOWNLOAD:
        mLoad.download = mLoadTimer.reset();
        break;
      case CONVERSION:
        mLoad.conversion = mLoadTimer.reset();
        break;
      case OPENING:
        mLoad.opening = mLoadTimer.reset();
        break;
      case DISPLAY:
        mLoad.display = mLoadTimer.reset();
        break;
      case COMPLETE:
        // COMPLETE reads the second timer, which only START and COMPLETE touch, so the resets done
        // by the other markers do not affect it.
        mLoad.complete = mCompleteTimer.reset();
        break;
      case CLOSE:
        // Load fields start at 0, so a zero in init, opening or display means that marker was
        // never reached and nothing is sent; download and conversion may stay 0.
        if (mLoad.init == 0 || mLoad.opening == 0 || mLoad.display == 0) {
          return;
        } else {
        // A reading whose magnitude exceeds 0x7FFFFFFF (Integer.MAX_VALUE) drops the whole record,
        // e.g. 3000000000 in any one field suppresses it.
        if (Math.abs(mLoad.init) > 0x7FFFFFFF ||
            Math.abs(mLoad.download) > 0x7FFFFFFF ||
            Math.abs(mLoad.conversion) > 0x7FFFFFFF ||
            Math.abs(mLoad.opening) > 0x7FFFFFFF ||
            Math.abs(mLoad.display) > 0x7FFFFFFF ||
            Math.abs(mLoad.complete) > 0x7FFFFFFF) {
          // reported time length is not expected
          return;
        }
        // Field names are the enum constants lowercased with Locale.ROOT, so CONVERSION becomes
        // "conversion" whatever the device language. Load values are not cleared afterwards, so a
        // later CLOSE sends them again unless new markers overwrite them.
        mLog.log(CATEGORY, LOAD, TRIGGER, java.util.Arrays.asList(
          new Pair<String, Object>(Type.INIT.name().toLowerCase(Locale.ROOT), mLoad.init),
          new Pair<String, Object>(Type.DOWNLOAD.name().toLowerCase(Locale.ROOT), mLoad.download),
          new Pair<String, Object>(Type.CONVERSION.name().toLowerCase(Locale.ROOT), mLoad.conversion),
          new Pair<String, Object>(Type.OPENING.name().toLowerCase(Locale.ROOT), mLoad.opening),
          new Pair<String, Object>(Type.DISPLAY.name().toLowerCase(Locale.ROOT), mLoad.display),
          new Pair<String, Object>(Type.COMPLETE.name().toLowerCase(Locale.ROOT), mLoad.complete),
          new Pair<String, Object>(TABLE, LOAD)
        ));
        }
        break;
    }
  }

  public void logPathStep(int step, long time) {
    mLog.log(CATEGORY, PATHSTEP, TRIGGER, java.util.Arrays.asList(
      new Pair<String, Object>(STEP, step),
      new Pair<String, Object>(STEP_TIME, time),
      new Pair<String, Object>(TABLE, PATHSTEP)
    ));
  }

  /**
   * The network field is whatever setNetwork last stored, or the empty string if it was never
   * called.
   */
  public void logResource(String url, String method, String status, long latency, long size) {
    mLog.log(CATEGORY, RESOURCES, TRIGGER, java.util.Arrays.asList(
      new Pair<String, Object>(NETWORK, mNetworkType),
      new Pair<String, Object>(HTTP_URL, url),
      new Pair<String, Object>(HTTP_METHOD, method),
      new Pair<String, Object>(HTTP_STATUS, status),
      new Pair<String, Object>(HTTP_LATENCY, latency),
      new Pair<String, Object>(HTTP_SIZE, size),
      new Pair<String, Object>(TABLE, RESOURCES)
    ));
  }

  /**
   * Table, trigger and data go through untouched; unlike the other methods no "table" field is
   * added.
   */
  public void logRuntime(String table, String trigger, java.util.List<Pair<String, ?>> data) {
    mLog.log(CATEGORY, table, trigger, data);
  }

  public void pause() {
    mLoadTimer.pause();
    mCompleteTimer.pause();
  }

  public void resume() {
    mLoadTimer.resume();
    mCompleteTimer.resume();
  }

  public void setNetwork(String type) {
    mNetworkType = type;
  }

  /**
   * Holds one load's phase readings; a field left at 0 counts as not recorded when CLOSE is
   * checked.
   */
  private class Load {
    public long init = 0;
    public long download = 0;
    public long conversion = 0;
    public long opening = 0;
    public long display = 0;
    public long complete = 0;
  }
}
