package com.obronor.calculator.ad;

/**
 * 广告关闭事件。
 *
 * <p>通过 EventBus 由 {@link AdActivity} 与 {@link AdFragment} 接收。</p>
 */
public class AdCloseEvent {
}
