/*
 * Supplies a device ID read from a system property and an OAID fetched through a vendor Binder
 * service. getServiceIntent describes the service to reach. Once onServiceConnected stores the
 * returned interface and notifies the callback, getOaid and isSupported can answer. Before that
 * they give null or false. Constant strings are held as hex text and turned back into strings by
 * decode where they are used.
 */
package cn.zenbedex.android.identifier.base.supplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.common.util.SystemPropertyUtil;
import cn.zenbedex.android.identifier.base.BaseSupplier;
import cn.zenbedex.android.identifier.base.SupplierConfig;
import vendor.provider.base.service.IdSupplier;
import vendor.provider.base.service.IdSupplierStub;

public class ProviderSupplier extends BaseSupplier {

    private static final String NAME = decode("550c50095a1a", 10);

    private static final char[] HEX_UPPER = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final char[] HEX_LOWER = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Decodes an obfuscated hex-encoded string using the given key
    public static String decode(String str, int i) {
        try {
            // Each pair of lowercase hex digits becomes one byte, so a trailing odd character is
            // ignored. Empty input makes the bArr[0] access below throw, and the catch turns that
            // into an empty string.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            // The key byte comes from the argument, for example i=10 gives 10^24=18. The first
            // byte is only XORed with the fixed 2. Each later byte is XORed with the key and with
            // the previous still-encoded byte, which is why b3 is saved before being overwritten.
            byte b = (byte) (i ^ 24);
            bArr[0] = (byte) (bArr[0] ^ 2);
            byte b2 = bArr[0];
            for (int i4 = 1; i4 < length; i4++) {
                byte b3 = bArr[i4];
                bArr[i4] = (byte) (b2 ^ bArr[i4] ^ b);
                b2 = b3;
            }
            return new String(bArr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public ProviderSupplier(Context context, SupplierConfig supplierConfig) {
        super(context, supplierConfig);
    }

    @Override
    public String getSupplierKey() {
        return decode("4a715c674e6b", 116);
    }

    @Override
    @Nullable
    public String getDeviceId() {
        // Read from a system property rather than through the bound service, so it does not depend
        // on a connection.
        return readAdidProperty();
    }

    private String readAdidProperty(){
        return SystemPropertyUtil.get(decode("704433082414211c6b44785379497f483f03371b2b", 65));
    }

    @Override
    public String getOaid() {
        try {
            // Null until onServiceConnected has run; any failure of the remote call is swallowed
            // and reported as null.
            IdSupplier statusSupplier = getSupplier();
            if (null == statusSupplier) return null;
            return statusSupplier.getOaid();
        } catch (Throwable ignore) {
        }
        return null;
    }

    @Override
    public String getAaid() {
        return null;
    }

    @Override
    public boolean isSupported() {
        // Support is judged by actually fetching an OAID. This makes a remote call, and the result
        // is false before connection or when the service returns null or an empty value.
        return !TextUtils.isEmpty(getOaid());
    }

    @Override
    public String getVaid() {
        return null;
    }

    @Override
    public Intent getServiceIntent() {
        // An implicit intent matched by action but restricted to a single package by setPackage.
        Intent intent = new Intent(decode("611e615d3a47314a2b176a087f037502661d6c1b277a386f33683e7f32732464207b2a7d", 10));
        intent.setPackage(decode("610d614e275333452149660f791174", 25));
        return intent;
    }

    /**
     * Held per instance, unlike the static field in ServiceSupplier; written by onServiceConnected
     * and read only through getSupplier.
     */
    private IdSupplier idSupplier;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        idSupplier = IdSupplierStub.asInterface(iBinder);
        // The interface is stored before the callback fires, so a listener that queries
        // identifiers right away already sees it.
        callback.onSupplierReady(this);
    }

    private IdSupplier getSupplier() {
        return idSupplier;
    }
}
