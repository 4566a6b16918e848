package com.cyvozo.lib.common.util;

public class CountFormatUtils {

  /**
   * 格式化消息数目.
   * @param count 计数.
   * @return 用于显示的计数
   */
  public static String formatCountCapped99(int count) {
    // Zero and negative counts show "0". 100 and above show "99+", so the text never exceeds three
    // characters.
    if (count <= 0) {
      return "0";
    } else if (count < 100) {
      return Integer.toString(count);
    } else {
      return "99+";
    }
  }

  /**
   * 格式化消息数目.
   * @param count 计数.
   * @return 用于显示的计数
   */
  public static String formatCountCapped9999(int count) {
    if (count <= 0) {
      return "0";
    } else if (count < 10000) {
      return Integer.toString(count);
    } else {
      return "9999+";
    }
  }
}
