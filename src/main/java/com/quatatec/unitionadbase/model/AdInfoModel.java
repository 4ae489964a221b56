package com.quatatec.unitionadbase.model;

import android.view.View;

import com.quatatec.unitionadbase.base.BaseAdEvent;

/**
 * 一次广告请求与展示的数据
 */
public class AdInfoModel {
    // 广告位id
    public String adPositionId;
    // 广告类型，见 AdType
    public String adType;
    // 广告联盟
    public String adUnion;
    // 联盟的广告配置
    public ParallelStrategy parallelStrategy;
    // 请求超时时间，单位秒
    public long requestSourceTimeOut;
    // 是否加载成功
    public boolean isLoadSucceed;
    // 联盟SDK的广告对象
    public Object cacheObject;
    // 广告事件
    public BaseAdEvent adEvent;
    // 广告所在的视图
    public View view;
}
