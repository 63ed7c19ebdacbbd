package vendor.provider.base.service;

import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface of the vendor provider service supplier.ProviderSupplier binds. */
public interface IdSupplier extends IInterface {

    String getOaid() throws RemoteException;
}
