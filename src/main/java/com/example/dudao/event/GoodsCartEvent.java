/*
 * Bus event carrying one boolean flag and an integer tag, built with getInstance and filled
 * through chained setters that return this.
 */
package com.example.dudao.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class GoodsCartEvent extends IBus.AbsEvent{
  //true 购物车中有商品，false 没有购物车中的商品

  private boolean hasGoods;
  private int tag;

  public GoodsCartEvent tag(int tag){
    this.tag = tag;
    return this;
  }

  /**
   * Reads back the hasGoods flag written by setHasGoods; it is false until that setter runs.
   */
  public boolean isSortMode() {
    return hasGoods;
  }

  public GoodsCartEvent setHasGoods(boolean hasGoods) {
    this.hasGoods = hasGoods;
    return this;
  }

  @Override public int getTag() {
    return tag;
  }

  public static GoodsCartEvent getInstance(){
    return new GoodsCartEvent();
  }
}
