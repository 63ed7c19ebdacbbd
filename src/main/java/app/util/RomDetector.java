/*
 * Detects the device's vendor ROM from system properties and Build fields, caching a label in rom
 * and the matched value in romVersion. The first matchesRom call, reached through getRom,
 * getRomVersion or any is* check, probes properties in a fixed order. Later calls only
 * substring-match against the cached label. getSystemProperty reads through the hidden
 * SystemProperties API and falls back to running getprop, while isModelM5 and isMeitu read Build
 * directly without the cache.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cn.zenbedex.android.bugly.codec.IoUtils;

/**
 * 获取当前系统的ROM
 *
 */
public class RomDetector {
    /**
     * Labels stored in rom; QIKU and 360 are never assigned by a detection branch, so they can
     * match only through the Build.MANUFACTURER fallback.
     */
    public static final String ROM_MIUI       = "MIUI";
    public static final String ROM_EMUI       = "EMUI";
    public static final String ROM_FLYME      = "FLYME";
    public static final String ROM_OPPO       = "OPPO";
    public static final String ROM_SMARTISAN  = "SMARTISAN";
    public static final String ROM_VIVO       = "VIVO";
    public static final String ROM_QIKU      = "QIKU";
    public static final String ROM_360      = "360";
    public static final String ROM_ONEPLUS      = "OnePlus";
    public static final String ROM_SAMSUNG      = "SAMSUNG";

    public static final String PROP_MIUI_VERSION       = "ro.miui.ui.version.name";
    public static final String PROP_EMUI_VERSION       = "ro.build.version.emui";
    public static final String PROP_OPPO_VERSION       = "ro.build.version.opporom";
    public static final String PROP_SMARTISAN_VERSION  = "ro.smartisan.version";
    public static final String PROP_VIVO_VERSION       = "ro.vivo.os.version";
    public static final String PROP_SYSTEM_MANUFACTURER  = "ro.product.system.manufacturer";
    public static final String PROP_MANUFACTURER  = "ro.product.manufacturer";

    /**
     * Filled once by matchesRom, and a non-null rom makes every later matchesRom skip detection.
     */
    public static String rom;
    public static String romVersion;

    public static String getRom(){
        // The empty string is a substring of every label, so the match result is ignored and the
        // call only fills the cache.
        if(rom == null)matchesRom("");
        return rom;
    }

    public static String getRomVersion(){
        if(romVersion == null)matchesRom("");
        return romVersion;
    }

    public static boolean matchesRom(String rom) {
        // The parameter shadows the field, hence the class-qualified name; matching is
        // case-sensitive contains, so rom "OPPO" matches both "OPPO" and "".
        if (RomDetector.rom != null) {//如果已经获取过
            return RomDetector.rom.contains(rom);
        }
        // Each branch stores the probed value in romVersion before testing it, so the first
        // non-empty property fixes the label and the order decides which label a device gets.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_OPPO_VERSION))) {
            RomDetector.rom = ROM_OPPO;
        }else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_VIVO_VERSION))) {
            RomDetector.rom = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_EMUI_VERSION))) {
            RomDetector.rom = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_MIUI_VERSION))) {
            RomDetector.rom = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_SYSTEM_MANUFACTURER))) {
            RomDetector.rom = ROM_ONEPLUS;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            RomDetector.rom = ROM_SMARTISAN;
        } else if (getSystemProperty(PROP_MANUFACTURER).toUpperCase().contains("SAMSUNG")) {
            RomDetector.rom = ROM_SAMSUNG;
        } else if ((romVersion = Build.DISPLAY).toUpperCase().contains(ROM_FLYME)) {
            RomDetector.rom = ROM_FLYME;
        } else {
            // No rule matched, so the version is marked unknown and the label is the uppercased
            // manufacturer; a manufacturer of "360", for example, makes isQikuOr360 true.
            romVersion = "unknown";
            RomDetector.rom = Build.MANUFACTURER.toUpperCase();
        }
        return RomDetector.rom.contains(rom);
    }

    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            //noinspection JavaReflectionMemberAccess
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            line = (String) get.invoke(c, propName);
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
            line = null;
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            line = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            line = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            line = null;
        }
        if (!TextUtils.isEmpty(line)) {
            return line;
        }

        try {
            // Runs getprop as a child process and keeps only the first output line; on
            // IOException, line keeps the reflective result.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs whether or not reading succeeded, passing the reader to IoUtils.close and
            // destroying the child process.
            IoUtils.close(input);
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    public static boolean isModelM5(){
        try {
            // Substring test on the uppercased model, so any model name containing M5 counts; any
            // exception is logged and yields false.
            return Build.MODEL.toUpperCase().contains("M5");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isMeitu(){
        try {
            return Build.MANUFACTURER.toUpperCase().contains("MEITU");
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isQikuOr360(){
        return matchesRom(ROM_QIKU) || matchesRom(ROM_360);
    }
    public static boolean isEmui() {
        return matchesRom(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return matchesRom(ROM_FLYME);
    }

    public static boolean isMiui() {
        return matchesRom(ROM_MIUI);
    }

    public static boolean isOnePlus() {
        return matchesRom(ROM_ONEPLUS);
    }

    public static boolean isOppo() {
        return matchesRom(ROM_OPPO);
    }

    public static boolean isSamsung(){
        return matchesRom(ROM_SAMSUNG);
    }

    public static boolean isSmartisan() {
        return matchesRom(ROM_SMARTISAN);
    }

    public static boolean isVivo() {
        return matchesRom(ROM_VIVO);
    }
}
