/*
 * Supplies OAID, AAID, VAID and a support flag by calling a vendor identifier service over Binder,
 * plus a device ID from a system property. getServiceIntent names the service component
 * explicitly. onServiceConnected turns the binder into the interface, stores it in a static field
 * and notifies the callback. Each identifier method returns null, and isSupported returns false,
 * while that field is empty or when the remote call throws. Because the field is static, the
 * latest connection made by any instance is the one every instance uses.
 */
package cn.zenbedex.android.identifier.base.supplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.common.util.SystemPropertyUtil;
import cn.zenbedex.android.identifier.base.BaseSupplier;
import cn.zenbedex.android.identifier.base.SupplierConfig;
import vendor.identifier.service.IdSupplier;
import vendor.identifier.service.IdSupplierStub;

public class ServiceSupplier extends BaseSupplier {

    // Decodes an obfuscated hex-encoded string using the given key
    public static String decode(String str, int i) {
        try {
            // Same scheme as ProviderSupplier.decode but with key i^3 and first-byte mask 75. For
            // example, i=101 gives the key byte 101^3=102; an empty input again ends in the catch
            // and yields an empty string.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 3);
            bArr[0] = (byte) (bArr[0] ^ 75);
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



    // Set once the bound service is connected
    private static IdSupplier idSupplier;

    public ServiceSupplier(Context context, SupplierConfig supplierConfig) {
        super(context, supplierConfig);
    }

    @Override
    public String getSupplierKey() {
        return decode("076f476e5e77", 101);
    }

    @Override
    public Intent getServiceIntent() {
        try{
            Intent intent = new Intent();
            // An explicit component given by package and class name, so no action-based resolution
            // takes place. If building it throws, null is returned instead of an intent.
            intent.setClassName(decode("281d615e35512916631770087a0e760361157611691b6f", 18), decode("28106153355c291b631a70057a03760e6118761c69166f5d057c16631c651068275e305a2f5029", 31));
            return intent;
        }catch (Exception ignore){

        }
        return null;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        // Comes from a system property, not from the bound service, so it is available before any
        // connection.
        return readOaidProperty();
    }

    private String readOaidProperty(){
        return SystemPropertyUtil.get(decode("397f333d3a363b2f226e6074662a3e392938333e32", 97));
    }

    @Override
    public String getOaid() {
        // Checked before the try, so an unconnected supplier returns null without attempting a
        // remote call.
        if (null == idSupplier) return null;
        try {
            return idSupplier.getOaid();
        } catch (Throwable ignore) {
        }
        return null;
    }

    @Override
    public String getAaid() {
        if (null == idSupplier) return null;
        try {
            // AAID and VAID requests carry this app's package name, taken from the base class
            // context, while the OAID request takes no argument.
            return idSupplier.getAaid(this.context.getPackageName());
        } catch (Throwable ignore) {
        }
        return null;
    }

    @Override
    public boolean isSupported() {
        if (null == idSupplier) return false;
        try {
            // Support is whatever the remote service reports, rather than being inferred from a
            // fetched OAID.
            return idSupplier.isSupported();
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public String getVaid() {
        if (null == idSupplier) return null;
        try {
            return idSupplier.getVaid(this.context.getPackageName());
        } catch (Throwable ignore) {
        }
        return null;
    }



    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Overwrites the shared static field, so a new connection replaces the interface for every
        // instance before this instance's callback is told.
        idSupplier = IdSupplierStub.asInterface(iBinder);
        callback.onSupplierReady(this);
    }
}
