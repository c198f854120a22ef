/*
 * Request model whose DataBean has two constructors: one sets only synopsis, the other sets userId
 * and nickname. In each case the fields it does not set stay null.
 */
package com.example.dudao.personal.model.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

public class ModifyNickNameSubmit extends BaseSubmitModel<ModifyNickNameSubmit.DataBean>{


   private String sign;
   private String random;

   /**
    * Stores sign and random beside the DataBean that is handed to BaseSubmitModel.
    */
   public ModifyNickNameSubmit(DataBean dataBean,String sign,String random) {
      super(dataBean);
       this.sign=sign;
       this.random=random;
   }

   public static class DataBean {
      private String synopsis;

      private String userId;
      private String nickname;

      public DataBean(String synopsis) {
         this.synopsis = synopsis;
      }

      public DataBean(String userId, String nickname) {
         this.userId = userId;
         this.nickname = nickname;
      }

   }
}
