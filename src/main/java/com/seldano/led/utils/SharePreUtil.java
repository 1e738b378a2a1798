/*
 * Keeps the app's settings in one SharedPreferences file named "meinv", through static pairs of
 * setter and getter that each open that file again. Each setter writes one key and then calls
 * commit(), which writes to disk before it returns, so a getter called afterwards on any thread
 * sees the new value. Each getter supplies its own default, and callers get that default until the
 * matching setter has run once. A pair only works together because both methods use the same
 * literal key string. Several keys, such as "getMessagePinLv" or "setLaidianSG", are named after a
 * method other than the one that reads them.
 */
package com.seldano.led.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

/**
 * Holds no state of its own; the preferences file is the only shared state. MODE_MULTI_PROCESS
 * asks the framework to reload the file when another process has changed it on disk, and every
 * method calls getSharedPreferences again rather than keeping an instance, so each call gets that
 * chance to reload.
 */
public class SharePreUtil {
   /**
    * Stored under "PhoneSetting". isPhoneSetting, further down, reads the same key and gives true
    * when it was never written, so only storing false changes what it reports.
    */
   public static void setPhoneSetting(boolean phonesetting, Context ctx){
       SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
       SharedPreferences.Editor editor= sharePreferences.edit();
       editor.putBoolean("PhoneSetting",phonesetting);
       // commit() blocks until the write finishes and returns whether it succeeded; that boolean
       // is not read here or in any other setter.
       editor.commit();
   }
  /**
   * Any string is stored unchanged, with no parsing or check, and getPinLv gives it back as it was
   * stored.
   */
  public static void setPinLv(String pinlv,Context context){
      SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
      SharedPreferences.Editor editor= sharePreferences.edit();
      editor.putString("PinLv",pinlv);
      editor.commit();
  }
  public static String getPinLv(Context context){
      SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
      // getMessagePinLv falls back to the same default text, but the two live under separate keys,
      // so setting one leaves the other at its default.
      return sharePreferences.getString("PinLv", "1秒/次");
  }
  /**
   * Kept as a string that includes its unit text, not as a number, so a caller that needs the
   * count must parse it itself.
   */
  public static void setSGCount(String cishu,Context context){
      SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
      SharedPreferences.Editor editor= sharePreferences.edit();
      editor.putString("SGCount",cishu);
      editor.commit();
  }
  public static String getSGCount(Context context){
      SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
      // Falls back to the same default text as getMessageSGCount, but the two are stored under
      // separate keys.
      return sharePreferences.getString("SGCount","10次");
  }
   /**
    * Independent of setMessageNightOpen, which writes its own key; both flags read as false until
    * set.
    */
   public static void setNightOpen(boolean b,Context context){
      SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
      SharedPreferences.Editor editor= sharePreferences.edit();
      editor.putBoolean("NightOpen",b);
      editor.commit();
  }
  public static boolean isNightOpen(Context context){
      SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
      return sharePreferences.getBoolean("NightOpen",false);
  }

    /**
     * Writes under the key "getMessagePinLv", and the getter below reads that same string. If the
     * key is renamed in only one of the two, the getter returns its default forever.
     */
    public static void setMessagePinLv(String pinlv,Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("getMessagePinLv",pinlv);
        editor.commit();
    }
    public static String getMessagePinLv(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString("getMessagePinLv", "1秒/次");
    }
    /**
     * Writes under "getMessageSGCount", the same key its getter reads; the value is text, as with
     * setSGCount.
     */
    public static void setMessageSGCount(String cishu,Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("getMessageSGCount",cishu);
        editor.commit();
    }
    public static String getMessageSGCount(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString("getMessageSGCount","10次");
    }
    /**
     * Uses the key "isMessageNightOpen" for both writing and reading.
     */
    public static void setMessageNightOpen(boolean b,Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("isMessageNightOpen",b);
        editor.commit();
    }
    public static boolean isMessageNightOpen(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("isMessageNightOpen",false);
    }
    /**
     * Writes under "setLaidianSG", the key isLaidianSG reads.
     */
    public static void setLaidianSG(boolean b,Context context){//来电闪光
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setLaidianSG",b);
        editor.commit();
    }
    public static boolean isLaidianSG(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // Unlike the night flags, this flag reads as true until set, as do isTonghua and
        // isDuanxinSG, so it counts as on until a caller stores false.
        return sharePreferences.getBoolean("setLaidianSG",true);
    }

    /**
     * Writes under "setTonghua"; isTonghua reads the same key and defaults to true.
     */
    public static void setTonghua(boolean b,Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setTonghua",b);
        editor.commit();
    }
    public static boolean isTonghua(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("setTonghua",true);
    }

    /**
     * Writes under "setDuanxinSG"; isDuanxinSG reads it with a default of true.
     */
    public static void setDuanxinSG(boolean b,Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setDuanxinSG",b);
        editor.commit();
    }
    public static boolean isDuanxinSG(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("setDuanxinSG",true);
    }

    public static boolean isPhoneSetting(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // A true default means a fresh install reports true here before setPhoneSetting has ever
        // run.
        return sharePreferences.getBoolean("PhoneSetting",true);
    }

    /**
     * Writes under "setHaoping"; isHaoping reads it back with a default of true.
     */
    public static void setHaoping(boolean bool,Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setHaoping",bool);
        editor.commit();
    }
    public static boolean isHaoping(Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("setHaoping",true);
    }

    /**
     * Only a plain int is kept, with no range check. Counting is up to the caller: for example,
     * getHaopingTimes returns 2, and the caller then stores 3 here.
     */
    public static void setHaopingTimes(int times,Context context){
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("setHaopingTimes",times);
        editor.commit();
    }
    public static int getHaopingTimes(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // Gives 0 before the first setHaopingTimes call, so a caller counting upward starts from
        // 0.
        return sharePreferences.getInt("setHaopingTimes", 0);
    }
    /**
     * Any int is stored as given, negatives included; nothing checks it against a list size.
     */
    public static void setCurrentPosition(int position,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("CurrentPosition",position);
        editor.commit();
    }
    public static int getCurrentPosition(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // Gives 0 when unset, the same value as a stored 0, so callers cannot tell the two apart.
        return sharePreferences.getInt("CurrentPosition", 0);
    }

    /**
     * Writes under "setCurrentJifeng", which getCurrentJifeng reads with a default of 0.
     */
    public static void setCurrentJifeng(int position,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("setCurrentJifeng",position);
        editor.commit();
    }
    public static int getCurrentJifeng(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getInt("setCurrentJifeng", 0);
    }

    /**
     * Writes under "setAdsVisible"; isAdsVisible gives false until this has stored true.
     */
    public static void setAdsVisible(boolean visible,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setAdsVisible",visible);
        editor.commit();
    }
    public static boolean isAdsVisible(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("setAdsVisible", false);
    }

    /**
     * Writes under "Download"; isDownload reads false until true is stored.
     */
    public static void setDownload(boolean b, Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("Download",b);
        editor.commit();
    }
    public static boolean isDownload(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("Download", false);
    }

    /**
     * Writes under "ShowShouquan"; isShowShouquan reads false until true is stored.
     */
    public static void setShowShouquan(boolean b, Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("ShowShouquan",b);
        editor.commit();
    }
    public static boolean isShowShouquan(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("ShowShouquan", false);
    }
    /**
     * Stores the set's strings under "setPackages". A stored empty set reads back just like the
     * never-set default from getPackages.
     */
    public static void setPackages(HashSet<String> name, Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putStringSet("setPackages",name);
        editor.commit();
    }
    public static HashSet<String> getPackages(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // When the key is absent, a new empty HashSet comes back. When the key is present, the set
        // comes from the preferences, and the framework's rule is that a returned string set must
        // not be modified, so callers should copy it before adding or removing names.
        return (HashSet<String>) sharePreferences.getStringSet("setPackages",new HashSet<String>());
    }
    //getDirectionValue
    public static String getDirectionValue(Context ctx) {
        // Reads the key "getDirectionValue", which setDirectionValue also writes. The value is
        // free text with a fixed text default, so callers must match the exact string.
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString("getDirectionValue", "向左");
    }
    /**
     * The string is stored as given; nothing limits it to a fixed set of directions.
     */
    public static void setDirectionValue(String direction,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("getDirectionValue",direction);
        editor.commit();
    }
    //SpeedValue
    public static String getSpeedValue(Context ctx) {
        // Speed is kept as text with default "1", so a caller needing a number must parse it and
        // cope with text that is not a number.
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString("SpeedValue", "1");
    }
    /**
     * Stores any string under "SpeedValue", with no numeric check.
     */
    public static void setSpeedValue(String speed,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("SpeedValue",speed);
        editor.commit();
    }

    public static int getFontColor(Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // An index into Constants.colors; 0, the first colour, when never set.
        return sharePreferences.getInt("FontColor", 0);
    }
    /**
     * No bounds check against the colour list; an index outside it is stored and returned as
     * given.
     */
    public static void setFontColor(int colorIndex,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("FontColor",colorIndex);
        editor.commit();
    }

    public static int getBGColor(Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // An index into Constants.colors: 0 is the first colour and also what an unset key gives;
        // hasBGColor tells the two apart.
        return sharePreferences.getInt("getBGColor", 0);
    }
    /** Whether a background colour was ever picked. */
    public static boolean hasBGColor(Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.contains("getBGColor");
    }
    /**
     * After the first call, hasBGColor reports true from then on, since nothing in these methods
     * removes the key.
     */
    public static void setBGColor(int colorIndex,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("getBGColor",colorIndex);
        editor.commit();
    }

    public static int getHuabiColor(Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // An index into Constants.colors; 0, the first colour, when never set.
        return sharePreferences.getInt("getHuabiColor", 0);
    }
    /**
     * Writes under "getHuabiColor", the key getHuabiColor reads; no range check on the index.
     */
    public static void setHuabiColor(int colorIndex,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("getHuabiColor",colorIndex);
        editor.commit();
    }

    public static int getCanvasColor(Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // An index into Constants.colors; 0, the first colour, when never set.
        return sharePreferences.getInt("getCanvasColor", 0);
    }
    /**
     * Writes under "getCanvasColor", the key getCanvasColor reads; no range check on the index.
     */
    public static void setCanvasColor(int colorIndex,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putInt("getCanvasColor",colorIndex);
        editor.commit();
    }

    public static float getHuabiSize(Context ctx) {
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // Stored as a float with a default of 22 when never set; callers passing an int to
        // setHuabiSize get it widened to float.
        return sharePreferences.getFloat("getHuabiSize", 22);
    }
    /**
     * Any float is stored, including zero or negative sizes; nothing clamps it.
     */
    public static void setHuabiSize(float size,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putFloat("getHuabiSize",size);
        editor.commit();
    }

    /**
     * Writes under "setHuabanToast"; isHuabanToast gives true until false is stored.
     */
    public static void setHuabanToast(boolean b,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setHuabanToast",b);
        editor.commit();
    }
    public static boolean isHuabanToast(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("setHuabanToast", true);
    }

    /**
     * Writes under "setTuyaToast"; isTuyaToast gives true until false is stored.
     */
    public static void setTuyaToast(boolean b,Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putBoolean("setTuyaToast",b);
        editor.commit();
    }
    public static boolean isTuyaToast(Context ctx){
        SharedPreferences sharePreferences = ctx.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getBoolean("setTuyaToast", true);
    }
    public static String getAppID(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        // An unset key gives an empty string, as do getShanpingID and getBannerID, and that looks
        // the same as an empty string that was stored.
        return sharePreferences.getString("getAppID","");
    }
    /**
     * Stores the id under "getAppID", the same key getAppID reads.
     */
    public static void setAppID(String id, Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("getAppID",id);
        editor.commit();
    }
    public static String getShanpingID(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString("getShanpingID","");
    }
    /**
     * Stores under "getShanpingID", the key the getter above reads.
     */
    public static void setShanpingID(String id, Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("getShanpingID",id);
        editor.commit();
    }
    public static String getBannerID(Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        return sharePreferences.getString("getBannerID","");
    }
    /**
     * Stores under "getBannerID", the key getBannerID reads; like every setter here, it writes
     * through commit().
     */
    public static void setBannerID(String id, Context context) {
        SharedPreferences sharePreferences = context.getSharedPreferences("meinv", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor= sharePreferences.edit();
        editor.putString("getBannerID",id);
        editor.commit();
    }


}
