/*
 * Presenter for the after-sale application screen. submitApply turns the chosen pictures into file
 * parts, adds the signed ApplyAfterSubmit as JSON and posts the multipart request. On success it
 * clears the picture cache, closes this screen and opens AfterSellingActivity; on failure it
 * reports to the view and shows a toast. getCustomerPhone requests a shop's contact telephone
 * without a sign and passes the number to the view.
 */
package com.example.dudao.shopping.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.net.Api;
import com.example.dudao.net.BaseModel;
import com.example.dudao.personal.model.resultmodel.CustomerPhoneResult;
import com.example.dudao.personal.model.submitmodel.GetPhoneSubmit;
import com.example.dudao.shopping.model.submitModel.ApplyAfterSubmit;
import com.example.dudao.shopping.view.AfterSaleActivity;
import com.example.dudao.shopping.view.AfterSellingActivity;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;
import com.example.dudao.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 提交售后申请
 */

public class PAfterSale extends XPresent<AfterSaleActivity> {


  /**
   * shopId is not sent with the application; once the request succeeds it is only forwarded to
   * AfterSellingActivity, together with detailsId and firstId.
   */
  public void submitApply(Activity activity , String firstId , String detailsId , String amount , String content , String name,String phone, List<LocalMedia> picGallery,String shopId) {
    String random = CommonRandom.createRandom(false, 32);
    String sign= RSAUtils.getSign(new String[]{SpUtils.getUserId(),SpUtils.getPfkey(),random});
    HashMap<String,File> paths=new HashMap<>();
    // picGallery must not be null, and an empty list leaves the paths map empty.
    if (picGallery.size()>0){
      for (int i = 0; i < picGallery.size(); i++) {
        String picPath;
        // A cropped picture is uploaded from its cut path instead of its original path.
        if (picGallery.get(i).isCut()){
          picPath=picGallery.get(i).getCutPath();
        }else {
          picPath=picGallery.get(i).getPath();
        }
        File file=new File(picPath);
        // The keys files0, files1 and so on are unique per position, so no picture overwrites
        // another in the map; three pictures give files0, files1 and files2.
        paths.put("files"+i,file);
      }
    }

    List<MultipartBody.Part> part = Api.filesToMultipartBodyParts(paths);
    // The DataBean takes firstId before detailsId, then amount, content, name and phone, matching
    // this method's parameter order.
    ApplyAfterSubmit bean=new ApplyAfterSubmit(new ApplyAfterSubmit.DataBean(firstId,detailsId,amount,content,name,phone),sign,random);
    Gson gsons=new Gson();
    // Api.stringToMultipartBodyParts adds the bean's JSON to the file parts, and the list it
    // returns is what gets sent.
    List<MultipartBody.Part> part1 = Api.stringToMultipartBodyParts(part, gsons.toJson(bean));

    Api.getGankService().getAfterSaleService(part1)
        .compose(XApi.<BaseModel >getApiTransformer())
        .compose(XApi.<BaseModel >getScheduler())
        .compose(getV().<BaseModel >bindToLifecycle())
        .subscribe(new ApiSubscriber<BaseModel >() {
          @Override
          public void onNext(BaseModel  baseModel) {
            ToastUtils.showShort("申请已提交");
            // The picture picker's cache is deleted only on success, so the chosen files are kept
            // when the request fails.
            PictureFileUtils.deleteCacheDirFile(activity);
            // This screen finishes first, then the follow-up screen is launched with the same
            // activity as context.
            getV().finish();
            AfterSellingActivity.launch(activity,detailsId,firstId,shopId);
          }

          @Override
          protected void onFail(NetError error) {
            // The view is told about the error first, then a toast appends the error message to
            // the failure text.
            getV().shoeError(error);
            ToastUtils.showShort("申请失败"+error.getMessage());
            XLog.e("getData",error.getMessage());
          }
        });
  }



  /**
   * 联系客服
   * @param shopId
   */
  public void getCustomerPhone(String shopId) {
    // No sign or random is built for this request; only the shop id is wrapped.
    GetPhoneSubmit model = new GetPhoneSubmit(new GetPhoneSubmit.DataBean(shopId));
    Gson gson = new Gson();
    String json = gson.toJson(model);
    Api.getGankService().getCustomerTel(json)
        .compose(XApi.<CustomerPhoneResult>getApiTransformer())
        .compose(XApi.<CustomerPhoneResult>getScheduler())
        .compose(getV().<CustomerPhoneResult>bindToLifecycle())
        .subscribe(new ApiSubscriber<CustomerPhoneResult>() {
          @Override
          public void onNext(CustomerPhoneResult data) {
            getV().getCustomerTelSucess(data.getTelephone());
          }

          @Override
          protected void onFail(NetError error) {
            // A failure is only logged, so the view gets no callback and no toast is shown.
            XLog.e("getCustomerPhone",error.getMessage());
          }
        });
  }
}
