/*
 * Declares nothing of its own; all its state and behavior come from BaseModel.
 */
package com.example.dudao.author.bean.resultmodel;

import com.example.dudao.net.BaseModel;

public class CrowdLikeResult extends BaseModel {
}
