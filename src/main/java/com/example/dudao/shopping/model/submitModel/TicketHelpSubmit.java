/*
 * Request data for the help center that holds only a timestamp, fixed when the object is created
 * and printed by toString.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.utils.TimeUtils;

/**
 * 帮助中心
 */

public class TicketHelpSubmit {

  private final String timestamp = TimeUtils.getTimeStamp();

  @Override
  public String toString() {
    return "TicketHelpSubmit{" +
        "timestamp='" + timestamp + '\'' +
        '}';
  }
}
