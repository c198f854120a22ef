/*
 * Packs seven address strings into a DataBean, which is passed to the BaseSubmitModel superclass,
 * and keeps sign and random as separate private fields next to it. Nothing here checks or converts
 * the values, so numeric ids such as areaId travel as text exactly as the caller gives them.
 */
package com.example.dudao.shopping.model.submitModel;

import com.example.dudao.net.BaseSubmitModel;

public class AddAddressSubmit extends BaseSubmitModel<AddAddressSubmit.DataBean> {

    private String sign;

    public AddAddressSubmit(DataBean dataBean, String sign, String random) {
        super(dataBean);
        this.sign = sign;
        this.random = random;
    }

    private String random;

    public static class DataBean {
        /**
         * id : 384
         * collect : 编辑1
         * mobile :
         * areaId : 1142
         * streetId : 23
         * isdefault : 0
         * address : 编辑地址
         */

        private String id;
        private String collect;
        private String mobile;
        private String areaId;
        private String streetId;
        private String isdefault;
        private String address;

        /**
         * Arguments map one to one onto the fields in declaration order, id first and address
         * last.
         */
        public DataBean(String id, String collect, String mobile, String areaId, String streetId, String isdefault, String address) {
            this.id = id;
            this.collect = collect;
            this.mobile = mobile;
            this.areaId = areaId;
            this.streetId = streetId;
            this.isdefault = isdefault;
            this.address = address;
        }
    }
}
