/*
 * A one-field response parsed by Gson. groupId is null if the key is absent.
 */
package com.example.dudao.sociality.bean.resultmodel;

import com.example.dudao.net.BaseModel;

/**
 * 创建或修改讨论组，返回讨论组 id
 */
public class CreateGroupResult extends BaseModel {

    private String groupId;

    public String getGroupId() { return groupId; }
}
