/*
 * Request model for a batch: its DataBean holds a list of ReadBean entries, each wrapping one
 * readId string. The DataBean goes to BaseSubmitModel, with sign and random stored alongside it.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

import java.util.ArrayList;

public class DeleteMyReadsSubmit extends BaseSubmitModel<DeleteMyReadsSubmit.DataBean>{

    private String sign;
    private String random;

    public DeleteMyReadsSubmit(DataBean dataBean,String sign,String random) {
        super(dataBean);
        this.sign=sign;
        this.random=random;
    }

    public static class DataBean {
        private ArrayList<ReadBean> readIds;

        /**
         * Stores the caller's list itself, so later changes to that list show up here.
         */
        public DataBean(ArrayList<ReadBean> readIds) {
            this.readIds = readIds;
        }

        public static class ReadBean {
            private String readId;

            public ReadBean(String readId) {
                this.readId = readId;
            }
        }
    }
}
