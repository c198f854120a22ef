/*
 * A response type with no fields of its own beyond BaseModel.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

public class AttentionResult extends BaseModel {
}
