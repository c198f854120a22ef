/*
 * Bus event carrying one ticket row from a TicketListResult, whether it is checked, a sort string
 * and an integer tag; built with getInstance and chained setters that return this.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.example.dudao.shopping.model.resultModel.TicketListResult;

public class OrderTicketEvent extends IBus.AbsEvent{

  private int tag;
  /**
   * The row reference is stored as given, so later changes to that row object show through this
   * event.
   */
  private TicketListResult.RowsBean rowsBean;
  private boolean isCheck;
  private String sort;


  public TicketListResult.RowsBean getRowsBean() {
    return rowsBean;
  }

  public OrderTicketEvent setRowsBean(TicketListResult.RowsBean rowsBean) {
    this.rowsBean = rowsBean;
    return this;
  }

  public boolean isCheck() {
    return isCheck;
  }

  /**
   * Writes the isCheck field; the parameter is named check, so no this prefix is needed.
   */
  public OrderTicketEvent setCheck(boolean check) {
    isCheck = check;
    return  this;
  }

  public String getSort() {
    return sort;
  }

  public OrderTicketEvent setSort(String sort) {
    this.sort = sort;
    return this;
  }


  public OrderTicketEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static OrderTicketEvent getInstance(){
    return new OrderTicketEvent();
  }
}
