/*
 * Response type that adds no fields and carries only what BaseModel defines.
 */
package com.example.dudao.personal.model.resultmodel;

import com.example.dudao.net.BaseModel;

public class BoundNewPhoneResultMode extends BaseModel{
}
