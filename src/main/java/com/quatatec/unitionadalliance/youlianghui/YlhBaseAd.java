package com.quatatec.unitionadalliance.youlianghui;

import com.quatatec.unitionadbase.abs.AbsBaseAd;

/**
 * 优量汇的广告
 */
public abstract class YlhBaseAd extends AbsBaseAd {
}
