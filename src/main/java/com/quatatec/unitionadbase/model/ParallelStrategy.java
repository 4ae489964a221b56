package com.quatatec.unitionadbase.model;

/**
 * 联盟的广告配置
 */
public class ParallelStrategy {
    // 联盟的广告位id
    public String adId;
}
