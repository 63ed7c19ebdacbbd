/*
 * Keeps one mutable state record per placement id in a process-wide concurrent map, with static
 * helpers that create the record on first touch and write single fields of it. Each setter goes
 * through getHolder, so writing to an unknown placement creates its record instead of failing. The
 * record holds the listener, the list of ad adapters in flight, load timestamps from the
 * elapsed-realtime clock, the request id and the pending-bid price. resetItems prunes that adapter
 * list between requests and keeps only the adapters that are still pending.
 */
package com.minovik.common.admore.bidding;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.minovik.common.admore.beans.AdSource;

import app.ads2.BaseAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.ads3.AdAdapter;

public class PlacementHolderManager {
    public static final String TAG = "PlacementHolder";
    /**
     * Keyed by placement id. ConcurrentHashMap rejects null keys, so a null id makes getHolder
     * throw NullPointerException.
     */
    public static final ConcurrentHashMap<String, HolderItem> holders = new ConcurrentHashMap<>();
  @NonNull
    public static HolderItem getHolder(String placementId) {
    // Never returns null. If two threads miss at once, both build a record, but putIfAbsent stores
    // only the first. The loser returns the stored record, so all callers share one record.
    HolderItem ret = holders.get(placementId);
      if (ret == null) {
          ret = HolderItem.create();
          HolderItem prev = holders.putIfAbsent(placementId, ret);
          if (prev != null) ret = prev;
      }
      return ret;
    }

    private static void updateHolder(String placementId, Consumer<HolderItem> holderConsumer) {
        HolderItem holderItem = getHolder(placementId);
        holderConsumer.accept(holderItem);
    }

    public static void setStillPendingInitEcpm(String placementId, double value) {
        // The old value is read before the write below, so logChange receives this call's before
        // and after values.
        logChange(placementId, "stillPendingInitEcpm", getHolder(placementId).stillPendingInitEcpm, value);
        updateHolder(placementId, holderItem -> holderItem.stillPendingInitEcpm = value);
    }
    public static void setReqId(String placementId, String value) {
        logChange(placementId, "reqId", getHolder(placementId).reqId, value);
        updateHolder(placementId, holderItem -> holderItem.reqId = value);
    }

    public static void setStillPending(String placementId, boolean value) {
        logChange(placementId, "isStillPending", getHolder(placementId).isStillPending, value);
        updateHolder(placementId, holderItem -> holderItem.isStillPending = value);
    }
    public static void resetItems(String placementId) {
      CopyOnWriteArrayList<AdAdapter> items = getHolder(placementId).items;
      if (items != null) {
          List<AdAdapter> newItems = new ArrayList<>();
          // Adapters in a finished or idle state are destroyed and set back to init, and only
          // pending ones are kept. For example, [hit A, pending B] becomes [B], with A destroyed.
          // A status that matches no case is dropped from the list without being destroyed. A null
          // status makes the string switch throw NullPointerException.
          for (AdAdapter item : items) {
              AdSource as = item.getAdSource();
              switch (as.getStatus()) {
                  case "init":
                  case "miss":
                  case "hit":
                  case "used":
                  case "failed":
                  case "timeout":
                      item.destroy();
                      as.setStatus("init");
                      break;
                  case "pending":
                      newItems.add(item);
                      break;
              }
          }
          items.size();
          // The list is cleared and refilled in two steps, so a concurrent reader can briefly see
          // it empty. Its copy-on-write iterators do not throw while this happens.
          items.clear();
          items.addAll(newItems);
      }
    }

    public static void setLoading(String placementId, boolean isLoading) {
        logChange(placementId, "isLoading", getHolder(placementId).isLoading, isLoading);
        updateHolder(placementId, holderItem -> holderItem.isLoading = isLoading);
    }
    public static void setLoadEndTime(String placementId, long endTime) {
        updateHolder(placementId, holderItem -> holderItem.loadEndTime = endTime);
    }
    public static void setCallback(String placementId, BaseAdListener value) {
        updateHolder(placementId, holderItem -> holderItem.callback = value);
    }
    public static class HolderItem {
        public BaseAdListener callback;
        public CopyOnWriteArrayList<AdAdapter> items = new CopyOnWriteArrayList<>();
        /**
         * startTime and loadStartTime hold SystemClock.elapsedRealtime values set by markStartTime
         * and markLoadStart. loadEndTime holds whatever the caller passes to setLoadEndTime.
         */
        public long startTime;
        public long loadStartTime;
        public long loadEndTime;
        public boolean isLoading;
        public String reqId;
        public double stillPendingInitEcpm = 0;
        public boolean isStillPending;

        public static HolderItem create() {
            return new HolderItem();
        }
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("HolderItem{");
            sb.append(", startTime=").append(startTime);
            sb.append(", loadStartTime=").append(loadStartTime);
            sb.append(", loadEndTime=").append(loadEndTime);
            sb.append(", isLoading=").append(isLoading);
            sb.append(", reqId='").append(reqId).append('\'');
            sb.append(", stillPendingInitEcpm=").append(stillPendingInitEcpm);
            sb.append(", isStillPending=").append(isStillPending);
            sb.append('}');
            return sb.toString();
        }
    }

    public static void logChange(String placementId, String field, Object oldValue, Object newValue) {
        Objects.toString(oldValue);
        Objects.toString(newValue);
    }

    public static void markLoadStart(String placementId) {
        updateHolder(placementId, holderItem -> holderItem.loadStartTime = SystemClock.elapsedRealtime());
    }
    public static void markStartTime(String apUnitId) {
        updateHolder(apUnitId, holderItem -> holderItem.startTime = SystemClock.elapsedRealtime());
    }
}
