/*
 * Holds a process-wide list of default splash ad sources, built once from local configuration and
 * handed out for ad type 4. initSources must run before getSourcesByType; until then, type 4
 * returns null. Any other type gets an empty, immutable list.
 */
package app.ads;

import com.minovik.common.admore.beans.AdSource;
import com.minovik.common.admore.beans.AdnType;
import com.minovik.common.admore.beans.DefaultSplashAdSourceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashAdSources {

    public static List<AdSource> sources;

    public static List<AdSource> getSourcesByType(int adTypeSplash) {
        if (adTypeSplash == 4) {
            return sources;
        }
        return Collections.emptyList();
    }

    public static void initSources(List<DefaultSplashAdSourceConfig> localSplashSource) {
        // Builds only once: later calls are ignored while sources is non-null, and null or empty
        // input is ignored too.
        if (localSplashSource == null || localSplashSource.isEmpty() || sources != null) {
            return;
        }

        sources = new ArrayList<>();
        for (DefaultSplashAdSourceConfig sourceMediation : localSplashSource) {

            if (sourceMediation == null) {
                continue;
            }

            AdSource source = new AdSource();
            // Each entry becomes a non-bidding source in status init, with order
            // Integer.MAX_VALUE.
            source.setStatus("init");
            source.setId(sourceMediation.getId());
            source.setPrice(sourceMediation.getPrice());
            source.setBidding(false);
            source.setAppId(sourceMediation.getAppId());
            source.setSlotId(sourceMediation.getSlotId());
            source.setName(sourceMediation.getName());
            // Adn types other than these four leave the network name unset, but the type is still
            // stored below.
            switch (sourceMediation.getAdnType()) {
                case AdnType.CSJ:
                    source.setNetworkName("穿山甲");
                    break;
                case AdnType.GDT:
                    source.setNetworkName("优量汇");
                    break;
                case AdnType.KS:
                    source.setNetworkName("快手");
                    break;
                case AdnType.MINT:
                    source.setNetworkName("Mintegral");
                    break;
            }

            source.setNetworkType(sourceMediation.getAdnType());
            source.setOrder(Integer.MAX_VALUE);
            sources.add(source);
        }

    }
}
