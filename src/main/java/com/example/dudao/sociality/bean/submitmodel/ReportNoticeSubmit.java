package com.example.dudao.sociality.bean.submitmodel;

import com.example.dudao.net.BaseSubmitModel;

/**
 * 举报须知，没有参数
 */
public class ReportNoticeSubmit extends BaseSubmitModel {
}
