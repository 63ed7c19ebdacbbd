/*
 * Declares an error-reporting hook and a ReactiveNetwork Connectivity stream for a given Context.
 */
package app.network;

import android.content.Context;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.Observable;

public interface NetworkMonitor {

    void reportError(String message, Exception e);

    Observable<Connectivity> observeConnectivity(Context context);
}
