/*
 * Run on every tap of the fallback close view that ViewUtils puts over a splash.
 */
package com.quatatec.unitionadbase.impl;

/**
 * 开屏广告的备用关闭
 */
public interface SplashExceptionCloseCallBack {
    void close();
}
