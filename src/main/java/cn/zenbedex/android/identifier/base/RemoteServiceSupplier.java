/*
 * Gets identifiers from a bound remote service: getIntent supplies an explicit component to bind,
 * and onServiceConnected wraps the returned binder and only then registers this supplier. Until
 * that callback sets service, isSupported returns false and each getter returns null, and any
 * Throwable from a remote call gives the same fallback. The intent action, component names and
 * source name are decoded at run time.
 */
package cn.zenbedex.android.identifier.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.identifier.base.BaseSupplier;
import cn.zenbedex.android.identifier.base.ServiceConfig;

import deviceid.remote.service.binder.IdentifierService;
import deviceid.remote.service.binder.IdentifierStub;

public class RemoteServiceSupplier extends BaseSupplier {

    /**
     * Null until onServiceConnected runs; every accessor checks it first.
     */
    private IdentifierService service;
    public RemoteServiceSupplier(Context context, ServiceConfig config) {
        super(context, config);
    }

    @Override
    public String getSourceName() {
        return decode("43504756", 36);
    }

    @Override
    public Intent getIntent() {
        // Both an action and an explicit component are set, so the intent resolves only to that
        // package and class.
        Intent intent = new Intent(decode("617061332e21282775646b762439262e3b283a68556a556c436c4f77427a", 26));
        intent.setComponent(new ComponentName(decode("613c617f2e6d286b75286b3a24470242025e0b56035d19480a43374e3a", 86),
                decode("611161522e40284675056b17246a026f02730b7b037019650a6e37633a09472f422f5e26562e5d344827431a4e1759214e25512f57", 123)));
        return intent;
    }

    @Nullable
    @Override
    public String getOaid() {
        if (service != null) {
            try {
                // Remote calls can fail when the service process dies; the catch turns that into a
                // null result.
                return service.getOaid();
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    @Nullable
    @Override
    public String getVaid() {
        if (service != null) {
            try {
                return service.getVaid();
            } catch (Throwable ignored) {
            }

        }

        return null;
    }

    @Nullable
    @Override
    public String getAaid() {
        if (service != null) {
            try {
                return service.getAaid();
            } catch (Throwable ignored) {
            }

        }

        return null;
    }

    @Override
    public boolean isSupported() {
        if (service != null) {
            try {
                return service.isSupported();
            } catch (Throwable ignored) {
            }

        }

        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is wrapped before register is called, so service is already set when this
        // supplier becomes registered.
        this.service = IdentifierStub.asInterface(service);
        ServiceRegistry.register(this);
    }

    /**
     * Same hex-and-chained-XOR decoding as in ProviderSupplier but with different constants, so
     * strings here must be encoded with this class's constants.
     */
    public static String decode(String a, int o) {
        try {
            int length = a.length() / 2;
            char[] ac = a.toCharArray();
            byte[] ai = new byte[length];
            for (int i = 0; i < length; i++) {
                ai[i] = (byte) ("0123456789abcdef".indexOf(ac[i * 2]) << 4 | "0123456789abcdef".indexOf(ac[i * 2 + 1]));
            }
            byte t = (byte) (o ^ 0x66);
            ai[0] = (byte) (ai[0] ^ 0x2);
            byte t1 = ai[0];
            for (int i = 1; i < length; i++) {
                byte t2 = ai[i];
                ai[i] = (byte) (ai[i] ^ t1 ^ t);
                t1 = t2;
            }
            return new String(ai, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
