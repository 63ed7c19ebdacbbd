/*
 * An ordered key/value payload for one log line, filled through Builder; the LinkedHashMap keeps
 * put order, and a repeated key replaces its value in its first position.
 */
package com.minovik.common.admore.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value pairs of one debug log line (UserLogger).
 */
public class UserLogBody {
    private final Map<String, Object> extra;

    private UserLogBody(Map<String, Object> extra) {
        this.extra = extra;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public static class Builder {
        private final Map<String, Object> extra = new LinkedHashMap<>();

        public Builder put(String key, Object value) {
            extra.put(key, value);
            return this;
        }

        public UserLogBody build() {
            // The built body shares the builder's map, so puts made after build also show up in
            // it.
            return new UserLogBody(extra);
        }
    }
}
