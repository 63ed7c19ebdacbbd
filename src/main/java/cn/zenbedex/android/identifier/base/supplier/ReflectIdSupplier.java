/*
 * Supplies device identifiers by loading a class through reflection in the constructor and calling
 * its Context-taking methods, with every class, method and property name kept as a hex string that
 * decode turns back into text at runtime. The clazz and instance fields are set once by initClass.
 * The OAID, VAID and AAID getters return null when instance is null or the reflective call throws.
 * The UDID is built from four system properties instead.
 */
package cn.zenbedex.android.identifier.base.supplier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.zenbedex.android.common.util.SystemPropertyUtil;
import cn.zenbedex.android.identifier.base.IdConfig;
import cn.zenbedex.android.identifier.base.ReportCollector;

/**
 * Reflection to obtain oaid
 **/

public class ReflectIdSupplier extends ReportCollector {

    /**
     * Stays null if the class cannot be loaded; instance also stays null if loading or no-argument
     * construction throws.
     */
    private Class clazz;
    private Object instance;

    public ReflectIdSupplier(Context context, IdConfig config) {
        super(context, config);
        // Runs in the constructor so every getter sees the fields already resolved.
        initClass();
    }

    // Joins four system properties with separators; null when the first three are all empty
    private String getSystemId() {
        String thirdPart = SystemPropertyUtil.get(decode("705c331f37032b44705837002417250d230c634c6c4064", 104));
        String fourthPart = SystemPropertyUtil.get(decode("7068332b37372b70736364627e647f243228392903021e0616", 92));
        String firstPart = SystemPropertyUtil.get(decode("70043347375b2b1c70003758244f2555235463196f126e", 48));

        // The second property is read only after this check, so it never decides whether a result
        // is produced.
        if (TextUtils.isEmpty(firstPart) && TextUtils.isEmpty(fourthPart) && TextUtils.isEmpty(thirdPart)) {
            return null;
        }
        String secondPart = SystemPropertyUtil.get(decode("70293365247921716b29783e79247f253f62386f297821702a6a3f67", 29));
        // A one-byte input skips decode's key loop, so all three separators decode to the same
        // character whatever key is passed.
        return firstPart +
                decode("7e", 12) +
                secondPart +
                decode("7e", 29) +
                thirdPart +
                decode("7e", 95) +
                fourthPart;
    }

    @SuppressLint("PrivateApi")
    private void initClass() {
        try {
            clazz = Class.forName(decode("615161122e1d240b390d3447734a390d3d102152467f725d6f447049715e4a7a5766", 116));
            // Needs an accessible no-argument constructor; if this throws, clazz can be set while
            // instance stays null.
            instance = clazz.newInstance();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public String getAAID() {
        if (instance == null) {
            return null;
        }
        try {
            // The method is looked up again on every call and invoked with the Context held by the
            // parent class.
            Method getAAID = clazz.getDeclaredMethod(decode("65137626762e7b", 56), new Class[]{Context.class});
            return (String) getAAID.invoke(instance, context);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public String getVAID() {
        if (instance == null) {
            return null;
        }
        try {
            Method getVAID = clazz.getDeclaredMethod(decode("65407662616a6c", 107), new Class[]{Context.class});
            return (String) getVAID.invoke(instance, context);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getUDID() {
        return getSystemId();
    }

    @Override
    public String getOAID() {
        if (instance == null) {
            return null;
        }
        try {
            Method getOAID = clazz.getDeclaredMethod(decode("6567765c785475", 76), new Class[]{Context.class});
            return (String) getOAID.invoke(instance, context);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * @param hexString string to be decrypted
     * @param key       KEY key
     * @return String Decrypted string
     */
    public static String decode(String hexString, int key) {

        String hex = "0123456789abcdef";
        try {

            // An empty input makes a zero-length array, so the access to bArray[0] throws and the
            // catch returns "".
            byte[] bArray = new byte[hexString.length() / 2];
            char[] chars = hexString.toCharArray();
            for (int i = 0; i < bArray.length; i++) {
                // Each pair of characters becomes one byte, high nibble first, e.g. "a3" gives 10
                // << 4 | 3 = 0xa3.
                bArray[i] = (byte) ((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1]));
            }
            //decrypt
            byte kb = (byte) (key ^ 0x29);
            // The first byte is only XORed with 0x2. Each later byte is XORed with the previous
            // still-encoded byte and with key ^ 0x29. With key 0x29 the key byte is 0, so each
            // byte is XORed only with the encoded byte before it.
            bArray[0] = (byte) (bArray[0] ^ 0x2);
            byte pb = bArray[0];
            for (int i = 1; i < bArray.length; i++) {
                byte b = bArray[i];
                bArray[i] = (byte) (pb ^ bArray[i] ^ kb);
                // pb takes the encoded value saved before the overwrite, so the chain runs over
                // the input bytes, not the decoded ones.
                pb = b;
            }


            return new String(bArray, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getBrand() {
        return decode("5a3d50335237", 5);
    }

    @Override
    public boolean isSupported() {
        // Returns true once the class has loaded, even if construction failed, in which case the
        // ID getters still return null.
        return clazz != null || instance != null;
    }

    @Override
    public void register() {
        // Passes this supplier to IdManager.
        IdManager.register(this);
    }
}
