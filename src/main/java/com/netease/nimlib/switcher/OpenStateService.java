package com.netease.nimlib.switcher;

import com.netease.nimlib.sdk.Promise;

/**
 * 开关状态服务
 */
public interface OpenStateService {
  /**
   * 检查开关状态
   *
   * @return 是否开启
   */
  boolean isEnabled();

  /**
   * 切换开关状态
   *
   * @param open 目标状态
   */
  Promise<Void> switchState(boolean open);
}
