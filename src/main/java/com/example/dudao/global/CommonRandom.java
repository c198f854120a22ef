/*
 * Builds random strings from either a digit-only table or a mixed letter-and-digit table, retrying
 * until the result holds at least two digits.
 */
package com.example.dudao.global;

/**
 * 字符生成工具类
 *
 */
public class CommonRandom {
  /**
   * 创建一个随机字符串，至少包含两个数字
   *
   * @param isNum      是否全数字
   * @param pwd_length 长度
   * @return 随机字符串
   */
  public static String createRandom(boolean isNum, int pwd_length) {
    int i = 0;
    String str = "";
    /*字符代码*/
    String strtable = isNum ? "1234567890":
        "ABCDEFGHIJKLMNPQRSTUVWXYZ1234567890abcdefghijkmnpqrstuvwxyz";
    int maxpos = strtable.length();
    int numCount;
    // Redraws the whole string whenever fewer than two digits appear; with isNum every character
    // is a digit, so for lengths of 2 or more the first pass is kept.
    do {
      str = "";
      numCount = 0;
      for (i = 0; i < pwd_length; i++) {
        // Math.random is below 1, so pos runs from 0 to maxpos-1 and always indexes inside the
        // table.
        int pos = (int) Math.floor(Math.random() * maxpos);
        char temp = strtable.charAt(pos);
        if ('0' <= temp && temp <= '9') numCount++;
        str += strtable.charAt(pos);
      }
    }
    while (numCount < 2);
    return str;
  }
}
