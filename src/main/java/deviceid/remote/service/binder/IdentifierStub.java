/*
 * Lets IdentifierService calls work within the same process or across processes. asInterface
 * returns the local object when the binder belongs to this process; otherwise it wraps the binder
 * in a Proxy. The Proxy turns each call into a binder transaction, tagged with the descriptor, and
 * reads a string or an int from the reply.
 */
package deviceid.remote.service.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of IdentifierService: a service in this process extends it; asInterface gives that
 * object itself, or a proxy that calls a service in another process.
 */
public abstract class IdentifierStub extends Binder implements IdentifierService {

    /**
     * Key for queryLocalInterface and the interface token written in every transaction; the
     * serving side must use the same string.
     */
    static final String DESCRIPTOR = "deviceid.remote.service.binder.IdentifierService";
    /**
     * The codes run in order from FIRST_CALL_TRANSACTION, and the serving side must use the same
     * numbering for each method.
     */
    static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_GET_VAID = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_GET_AAID = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_IS_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION + 3;

    public IdentifierStub() {
        // After this call, queryLocalInterface(DESCRIPTOR) on this binder returns this object,
        // which is what asInterface checks for.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IdentifierService asInterface(IBinder binder) {
        // A null binder gives null rather than a Proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A same-process service is returned directly, so its calls skip parcelling.
        if (local instanceof IdentifierService) {
            return (IdentifierService) local;
        }
        return new Proxy(binder);
    }

    private static class Proxy implements IdentifierService {

        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * The data parcel is always recycled; the reply is handed to the caller, who must recycle
         * it, except when an error occurs, when it is recycled here before rethrowing.
         */
        private Parcel call(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Flags 0 make a blocking call, so the calling thread waits for the remote service
                // to answer.
                remote.transact(code, data, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply.
                reply.readException();
                return reply;
            } catch (RemoteException | RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private String callString(int code) throws RemoteException {
            Parcel reply = call(code);
            try {
                // The reply is recycled in finally, after the string has been read.
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }

        @Override
        public String getOaid() throws RemoteException {
            return callString(TRANSACTION_GET_OAID);
        }

        @Override
        public String getVaid() throws RemoteException {
            return callString(TRANSACTION_GET_VAID);
        }

        @Override
        public String getAaid() throws RemoteException {
            return callString(TRANSACTION_GET_AAID);
        }

        @Override
        public boolean isSupported() throws RemoteException {
            Parcel reply = call(TRANSACTION_IS_SUPPORTED);
            try {
                // The boolean arrives as an int: any non-zero value means true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
            }
        }
    }
}
