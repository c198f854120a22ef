package com.example.dudao.net;

/**
 * <p>描述：提交数据封装类，Gson 转成 {"data": ...} 作为 input 提交</p>
 */
public class BaseSubmitModel<T> {
    private T data;

    public BaseSubmitModel(T data) {
        this.data = data;
    }

    public BaseSubmitModel() {
    }
}
