package com.belvavio.apps.data.room.entity.analysis

/**
 * 获取标签分组列表数据
 * @param groups 分组下的标签列表
 */
class ClientLabelGroupAnalysis(val groups: List<ClientLabel>?, val id: String?, val name: String?)
