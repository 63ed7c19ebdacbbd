/*
 * Connects to a provider service that has a single OAID call over Binder. asInterface returns the
 * local stub when the service is in this process. Otherwise it returns a Proxy whose getOaid
 * writes the interface token, sends one synchronous transaction, rethrows any exception the
 * service wrote and reads the string reply.
 */
package vendor.provider.base.service;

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

    static final String DESCRIPTOR = "vendor.provider.base.service.IdSupplier";
    /**
     * This is the only transaction, so it takes the first user code; the service must expect this
     * code and DESCRIPTOR.
     */
    static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;

    public IdSupplierStub() {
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

        @Override
        public String getOaid() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_GET_OAID, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels come from a shared pool and go back to it on every path, including
                // when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
