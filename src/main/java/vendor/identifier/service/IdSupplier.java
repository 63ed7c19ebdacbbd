package vendor.identifier.service;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of the vendor identifier service ServiceSupplier binds. */
public interface IdSupplier extends IInterface {

    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid(String packageName) throws RemoteException;

    String getAaid(String packageName) throws RemoteException;
}
