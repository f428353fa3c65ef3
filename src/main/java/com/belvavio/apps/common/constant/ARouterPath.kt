package com.belvavio.apps.common.constant

/**
 * ARouter 路径管理
 */
const val SERVICE_SIP = "/sip/service"                                  // SIP 服务管理类
const val SERVICE_DIAL = "/dial/service"                                // 呼叫 服务管理类
const val SERVICE_USER = "/user/service"                                // 用户 服务管理类
/**
 * SERVICE_DIAL and SERVICE_CALL carry the same note but are separate, distinct paths.
 */
const val SERVICE_CALL = "/call/service"                                // 呼叫 服务管理类
const val SERVICE_CLIENT = "/client/service"                            // 客户 服务管理类
