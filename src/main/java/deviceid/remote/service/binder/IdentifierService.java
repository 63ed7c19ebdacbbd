package deviceid.remote.service.binder;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of the remote identifier service RemoteServiceSupplier binds. */
public interface IdentifierService extends IInterface {

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getAaid() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
