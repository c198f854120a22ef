/*
 * Wraps a GlobalDataBean payload along with a fresh random value and a signature over the user id,
 * pfkey and that random value.
 */
package com.example.dudao.net;

import com.example.dudao.global.CommonRandom;
import com.example.dudao.utils.RSAUtils;
import com.example.dudao.utils.SpUtils;

public class GlobalSignSubmitData extends BaseSubmitModel<GlobalDataBean> {
    private String random;
    private String sign;

    {
        random = CommonRandom.createRandom(false, 32);
        sign = RSAUtils.getSign(new String[]{SpUtils.getUserId(), SpUtils.getPfkey(),random});
    }


    public GlobalSignSubmitData(GlobalDataBean result) {
        super(result);
    }

    public GlobalSignSubmitData(){
    }

}
