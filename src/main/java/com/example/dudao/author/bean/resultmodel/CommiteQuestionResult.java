/*
 * Adds no members to BaseModel, so its whole content is whatever BaseModel defines.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

public class CommiteQuestionResult extends BaseModel {
}
