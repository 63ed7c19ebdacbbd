/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e, served by no registry). Ad services are not
 * rebuilt: loads answer at once with an ad (empty pos id: onNoAD/onError 4001), shows play through
 * the SDK callbacks on the main thread, views are plain.
 */
package com.qq.e.comm.pi;

import java.util.Map;

public interface AdData {
    int getAdPatternType();

    String getECPMLevel();

    String getDesc();

    int getECPM();

    String getTitle();

    Map<String, Object> getExtraInfo();

    int getVideoDuration();
}
