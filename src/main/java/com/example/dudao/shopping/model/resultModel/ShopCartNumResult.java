/*
 * Carries the shopping-cart item count as a String, so callers parse it before doing any
 * arithmetic.
 */
package com.example.dudao.shopping.model.resultModel;

import com.example.dudao.net.BaseModel;

/**
 * Describe:购物车数量
 */
public class ShopCartNumResult extends BaseModel {

    private String cartnum;

    public String getCartnum() {
        return cartnum;
    }

    public void setCartnum(String cartnum) {
        this.cartnum = cartnum;
    }
}
