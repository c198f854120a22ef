/*
 * Bus event carrying one chosen goods specification: type, price, spec text and id, quantity,
 * unit, a now-buy flag and an integer tag. Callers start from getInstance and chain the setters,
 * each returning this, and readers use the getters. Unset strings stay null, price stays 0.0 and
 * nowBuy stays false.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class GoodsSpecEvent  extends IBus.AbsEvent{

  private String type;
  /**
   * Price is a double, so sums of several prices can carry binary rounding error.
   */
  private double price;
  private String specContent;
  private String  specId;
  /**
   * Quantity is held as a string, so a reader has to parse it before doing arithmetic with it.
   */
  private String  num;
  private String unit;
  private boolean nowBuy;
  private int tag;

  public String getType() {
    return type;
  }

  public GoodsSpecEvent setType(String type) {
    this.type = type;
    return this;
  }

  public double getPrice() {
    return price;
  }

  public GoodsSpecEvent setPrice(double price) {
    this.price = price;
    return this;
  }


  public String getSpecContent() {
    return specContent;
  }

  public GoodsSpecEvent setSpecContent(String specContent) {
    this.specContent = specContent;
    return this;
  }

  public String getSpecId() {
    return specId;
  }

  public GoodsSpecEvent setSpecId(String specId) {
    this.specId = specId;
    return this;
  }

  public String getNum() {
    return num;
  }

  public GoodsSpecEvent setNum(String num) {
    this.num = num;
    return this;
  }

  public String getUnit() {
    return unit;
  }

  public GoodsSpecEvent setUnit(String unit) {
    this.unit = unit;
    return this;
  }

  public boolean isNowBuy() {
    return nowBuy;
  }

  public GoodsSpecEvent setNowBuy(boolean nowBuy) {
    this.nowBuy = nowBuy;
    return this;
  }

  public GoodsSpecEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static GoodsSpecEvent getInstance(){
    return new GoodsSpecEvent();
  }
}
