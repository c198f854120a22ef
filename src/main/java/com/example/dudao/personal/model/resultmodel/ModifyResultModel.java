/*
 * Response type with no fields of its own beyond those of BaseModel.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class ModifyResultModel extends BaseModel{

}
