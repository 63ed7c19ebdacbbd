/*
 * Connects callers to an identifier service over Binder. asInterface returns the local stub when
 * the service lives in this process. Otherwise it returns a Proxy that turns each IdSupplier call
 * into one synchronous transaction with a fixed code. The proxy writes the interface token and,
 * where the method takes one, the package name; it then rethrows any exception the service wrote
 * and reads back one int or string.
 */
package vendor.identifier.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of IdSupplier: a service in this process extends it; asInterface gives that object
 * itself, or a proxy that calls a service in another process.
 */
public abstract class IdSupplierStub extends Binder implements IdSupplier {

    /**
     * The descriptor is both the token at the head of each request and the key queryLocalInterface
     * matches. The service side must use the same string and the same transaction codes, or calls
     * reach the wrong method.
     */
    static final String DESCRIPTOR = "vendor.identifier.service.IdSupplier";
    static final int TRANSACTION_IS_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_GET_VAID = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_GET_AAID = IBinder.FIRST_CALL_TRANSACTION + 3;

    public IdSupplierStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so in-process
        // callers get the object directly and skip parceling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IdSupplier asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IdSupplier) {
            return (IdSupplier) local;
        }
        return new Proxy(binder);
    }

    private static class Proxy implements IdSupplier {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /** Sends the call (with the package name when there is one); the caller recycles the reply. */
        private Parcel call(int code, String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (packageName != null) {
                    data.writeString(packageName);
                }
                // Flag 0 makes the call synchronous, so the calling thread blocks until the
                // service has written its reply.
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                // On failure the reply never reaches the caller, so it is recycled here. On
                // success the caller owns it and must recycle it, as callString and isSupported do
                // in their finally blocks.
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private String callString(int code, String packageName) throws RemoteException {
            Parcel reply = call(code, packageName);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public boolean isSupported() throws RemoteException {
            Parcel reply = call(TRANSACTION_IS_SUPPORTED, null);
            try {
                // The boolean comes back as an int, so any non-zero value counts as supported.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
            }
        }

        @Override
        public String getOaid() throws RemoteException {
            return callString(TRANSACTION_GET_OAID, null);
        }

        @Override
        public String getVaid(String packageName) throws RemoteException {
            return callString(TRANSACTION_GET_VAID, packageName);
        }

        @Override
        public String getAaid(String packageName) throws RemoteException {
            return callString(TRANSACTION_GET_AAID, packageName);
        }
    }
}
