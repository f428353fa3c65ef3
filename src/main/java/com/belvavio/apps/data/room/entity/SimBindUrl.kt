package com.belvavio.apps.data.room.entity

/**
 * 卡号绑定信息（PhoneSimInfo.simBindUrl）
 */
class SimBindUrl
