/*
 * Defines the analytics event payload: compile-time constant sets, an EventBody record per
 * occurrence, and an EventList wrapper serialized as event_list. Callers build each EventBody
 * through its Builder. The Builder seeds extras with SDK values, stamps the current time and a
 * random unique id at build, and turns extras into a JSON string. Bodies are gathered into a Set
 * in EventList, where equals and hashCode over all eleven fields decide which count as duplicates.
 */
package com.minovik.common.admore.beans;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.minovik.common.admore.AMSDK;
import com.minovik.common.core.utils.GsonHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.util.AppContext;

public class Event {

    //事件类型
    @StringDef({
            EventType.REQUEST,
            EventType.BID_QUERY_START,
            EventType.BID_QUERY_COST,
            EventType.BID_QUERY_END,
            EventType.BID_NOTIFY,
            EventType.HIT,
            EventType.SHOW,
            EventType.SHOW_FAILED,
            EventType.CLICK,
            EventType.REWARD,
            EventType.TIME_COST
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {

        // These strings are what ends up in EventBody.type. SOURCE retention means nothing stops
        // other strings at run time.
        String REQUEST = "request"; //请求
        String BID_QUERY_START = "bid_query_start"; //竞价开始
        String BID_QUERY_COST = "bid_query_cost"; //竞价结束(单个)
        String BID_QUERY_END = "bid_query_end"; //竞价结束(全部)
        String BID_NOTIFY = "bid_notify"; //竞胜事件
        String HIT = "hit"; //命中
        String SHOW = "show"; //展示
        String SHOW_FAILED = "show_failed"; //展示失败
        String CLICK = "click"; //点击
        String REWARD = "reward"; //奖励
        String TIME_COST = "time_cost"; //流程耗时
    }

    //事件上报数据状态
    @IntDef({
            EventStatus.FAILED,
            EventStatus.SUCCESS
    })
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface EventStatus {
        /**
         * 失败
         */
        int FAILED = 0;
        /**
         * 成功
         */
        int SUCCESS = 1;
    }

    /**
     * Stored in EventBody.reportType. The Builder starts at SINGLE, and only setSummaryReport
     * switches it to SUMMARY.
     */
    @IntDef({
            ReportType.SINGLE,
            ReportType.SUMMARY
    })
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ReportType {
        /**
         * 单次上报
         */
        int SINGLE = 0;
        /**
         * 汇总上报
         */
        int SUMMARY = 1;
    }

    /**
     * uniqueId is fixed at construction, but every other field has a setter. Changing a body after
     * it is added to a Set changes its hash, so do not mutate bodies held in an EventList.
     */
    public static class EventBody {

        @EventType
        private String type;

        /**
         * 执行结果
         */
        private int value;

        /**
         * 此事件客户端的发生时间。时间戳
         */
        @SerializedName("client_time")
        private long clientTime;

        /**
         * 请求Id
         */
        @SerializedName("req_id")
        private String reqId;

        /**
         * 代码位
         */
        @SerializedName("placement_id")
        private String placementId;

        /**
         * 请求价格
         */
        private int price;

        /**
         * 广告源
         */
        @SerializedName("ad_source_id")
        private String adSourceId;

        @SerializedName("ad_style")
        private int adStyle;

        @SerializedName("unique_id")
        private final String uniqueId;

        //额外信息
        private String extra;

        @SerializedName("report_type")
        @ReportType
        private int reportType;

        /**
         * Takes every value as given, with no checks. Builder.build is the path that supplies the
         * current time and the random unique id.
         */
        public EventBody(@EventType String type, int value, int reportType,
                         long clientTime, String reqId,
                         String placementId, int price,
                         String adSourceId, int adStyle, String extra,
                         String uniqueId) {
            super();
            this.type = type;
            this.value = value;
            this.reportType = reportType;
            this.clientTime = clientTime;
            this.reqId = reqId;
            this.placementId = placementId;
            this.price = price;
            this.adSourceId = adSourceId;
            this.adStyle = adStyle;
            this.extra = extra;
            this.uniqueId = uniqueId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            EventBody eventBody = (EventBody) o;
            // Primitives are compared with == and references with Guava Objects.equal, which
            // treats two nulls as equal. Because uniqueId is random per build, two separately
            // built bodies are equal only if their random ids also match.
            return value == eventBody.value && reportType == eventBody.reportType
                    && clientTime == eventBody.clientTime
                    && price == eventBody.price && adStyle == eventBody.adStyle
                    && Objects.equal(type, eventBody.type)
                    && Objects.equal(reqId, eventBody.reqId)
                    && Objects.equal(placementId, eventBody.placementId)
                    && Objects.equal(adSourceId, eventBody.adSourceId)
                    && Objects.equal(extra, eventBody.extra)
                    && Objects.equal(uniqueId, eventBody.uniqueId);
        }

        public String getAdSourceId() {
            return adSourceId;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public long getClientTime() {
            return clientTime;
        }

        public String getExtra() {
            return extra;
        }

        public String getPlacementId() {
            return placementId;
        }

        public int getPrice() {
            return price;
        }

        public int getReportType() {
            return reportType;
        }

        public String getReqId() {
            return reqId;
        }

        public String getType() {
            return type;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public int getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Hashes the same eleven fields that equals compares, so equal bodies land in the same
            // Set bucket. Any field added to equals must be added here too.
            return Objects.hashCode(type, value, reportType, clientTime, reqId,
                    placementId, price, adSourceId, adStyle, extra, uniqueId);
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public void setClientTime(long clientTime) {
            this.clientTime = clientTime;
        }

        /**
         * Unlike the other setters, this returns this, so it can chain after build(). It replaces
         * the whole extras JSON, including the three values the Builder seeded.
         */
        public EventBody setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "EventBody{" + "type='" + type + '\'' + ", value=" + value
                    + ", reportType=" + reportType + ", clientTime=" + clientTime
                    + ", reqId='" + reqId + '\'' + ", placementId='"
                    + placementId + '\'' + ", price=" + price + ", adSourceId='"
                    + adSourceId + '\'' + ", adStyle=" + adStyle
                    + ", uniqueId=" + uniqueId
                    + ", extra='" + extra + '\'' + '}';
        }

        /**
         * Collects the fields for one EventBody. Extras stay a map until build, and every build
         * call takes a fresh timestamp and unique id, so building twice gives two distinct bodies.
         */
        public static class Builder {

            private final Map<String, Object> extraMap = new HashMap<>();

            private String adSourceId;

            private int adStyle;

            private String placementId;

            private int price;

            private String reqId;

            /**
             * 上报类型，默认是0
             */
            @ReportType
            private int reportType = ReportType.SINGLE;

            @EventType
            private String type;

            private int value;

            /**
             * Seeds three extras at construction: AMSDK.getMode under client_version, getVersion
             * under sdk_version and getAppKey under channel. A later putExtraPair with the same
             * key overwrites them.
             */
            public Builder() {
                extraMap.put("client_version", AMSDK.getMode());
                extraMap.put("sdk_version", AMSDK.getVersion());
                extraMap.put("channel", AMSDK.getAppKey());
            }

            /**
             * Time comes from AppContext.currentTimeMillis and the id from
             * AppContext.randomId(11), both read at this call, not when the builder was made. If
             * setEventType was never called, type stays null.
             */
            public EventBody build() {
                return new EventBody(type, value, reportType,
                        AppContext.currentTimeMillis(),
                        reqId, placementId, price, adSourceId,
                        adStyle, GsonHelper.getInstance().toJson(extraMap), AppContext.randomId(11));
            }

            /**
             * A later value for the same key wins. Values are turned into JSON only in build, so
             * the last state before build is what gets sent.
             */
            public Builder putExtraPair(String key, Object value) {
                extraMap.put(key, value);
                return this;
            }

            public Builder setAdSourceId(String adSourceId) {
                this.adSourceId = adSourceId;
                return this;
            }

            public Builder setAdStyle(int adStyle) {
                this.adStyle = adStyle;
                return this;
            }

            public Builder setEventType(@EventType String type) {
                this.type = type;
                return this;
            }

            public Builder setPlacementId(String placementId) {
                this.placementId = placementId;
                return this;
            }

            /**
             * Math.round rounds half toward positive infinity: 12.5 gives 13, 12.4 gives 12 and
             * -12.5 gives -12. The long result is cast to int, so values beyond the int range wrap
             * around.
             */
            public Builder setPrice(double price) {
                //四舍五入
                this.price = (int) Math.round(price);
                return this;
            }

            public Builder setReqId(String reqId) {
                this.reqId = reqId;
                return this;
            }

            /**
             * The Builder has no setter back to SINGLE, so once this is called it holds for every
             * later build from this builder.
             */
            public Builder setSummaryReport() {
                this.reportType = ReportType.SUMMARY;
                return this;
            }

            public Builder setValue(int value) {
                this.value = value;
                return this;
            }
        }
    }

    /**
     * Wraps bodies for upload under event_list. The Set drops bodies that are equal under
     * EventBody.equals. The wrapper keeps a reference to the Set it is given, so later changes to
     * that Set show up here.
     */
    public static class EventList {

        @SerializedName(value = "event_list")
        private Set<EventBody> bodyList;

        public EventList(Set<EventBody> bodyList) {
            this.bodyList = bodyList;
        }

        public Set<EventBody> getBodyList() {
            return bodyList;
        }

        public void setBodyList(Set<EventBody> bodyList) {
            this.bodyList = bodyList;
        }
    }

}
