package com.obronor.calculator.ad;

/**
 * 广告弹窗关闭事件。
 *
 * <p>通过 EventBus 接收，用于重置标记广告弹窗是否正在显示的状态。</p>
 */
public class AdDialogCloseEvent {
}
