/*
 * Turns any throwable raised by a request into an ApiException with a code and message, keeping
 * the original as its cause. The when tests types in order, so the first matching branch wins.
 * HTTP errors are further mapped by status code to ERROR entries. Anything unmatched falls back to
 * the throwable's own message or ERROR.UNKNOWN. Only the no-network branch shows a tip itself; the
 * rest leave reporting to the caller.
 */
package com.belvavio.apps.data.network.error

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.belvavio.apps.common.toast.TipsToast
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 类介绍：异常处理
 *
 * 处理各种请求异常
 *
 */
object ExceptionHandler {
     fun handleException(e :Throwable):ApiException{
         return when{
             // An existing ApiException is rebuilt with the same code and message, with the
             // incoming one chained as its cause.
             e is ApiException -> {
                 val ex: ApiException = ApiException(e.errCode, e.errMsg,e)
                 //未登录时不做额外处理
                 if (ex.errCode == ERROR.UNLOGIN.code)  {
                 }
                 ex
             }
             // Without this branch, NoNetWorkException would match none of the later types and
             // drop to the generic else with its own message.
             e is NoNetWorkException ->{
                 TipsToast.showTips("网络异常，请尝试刷新")
                 ApiException(ERROR.NETWORD_ERROR,e)
             }
             e is HttpException -> {
                 val ex: ApiException
                 val code: Int = e.code()
                 when {
                     // Each status is compared against the code of an ERROR entry; a match takes
                     // that entry's code and message.
                     code == ERROR.UNAUTHORIZED.getCode() -> { //对应HTTP的状态码
                         ex = ApiException(ERROR.UNAUTHORIZED,e)
                         //未登录
                     }

                     code == ERROR.FORBIDDEN.getCode() -> {
                         //无权限
                         ex = ApiException(ERROR.FORBIDDEN,e)
                     }
                     code == ERROR.NOT_FOUND.getCode() -> {
                         ex = ApiException(ERROR.NOT_FOUND,e)
                         //未查询到数据
                     }
                     code == ERROR.REQUEST_TIMEOUT.getCode() -> {
                         ex = ApiException(ERROR.REQUEST_TIMEOUT,e)
                         //操作超时
                     }
                     code == ERROR.GATEWAY_TIMEOUT.getCode() -> {
                         ex = ApiException(ERROR.GATEWAY_TIMEOUT,e)
                         //接口超时
                     }
                     code == ERROR.INTERNAL_SERVER_ERROR.getCode() -> {
                         ex = ApiException(ERROR.INTERNAL_SERVER_ERROR,e)
                         //服务器内部异常
                     }
                     code == ERROR.BAD_GATEWAY.getCode() -> {
                         ex = ApiException(ERROR.BAD_GATEWAY,e)
                         //错误网关
                     }
                     code == ERROR.SERVICE_UNAVAILABLE.getCode() -> {
                         ex = ApiException(ERROR.SERVICE_UNAVAILABLE,e)
                         //服务不可用
                     }
                     else -> {
                         // Unlisted statuses keep the raw HTTP status and Retrofit's message, e.g.
                         // a 418 response becomes ApiException(418, e.message(), e).
                         ex = ApiException(e.code(), e.message(), e)
                     }//其它错误
                 }
                 ex
             }
             e is JsonParseException
                     || e is JSONException
                     || e is ParseException
                     || e is MalformedJsonException ->{
                 ApiException(ERROR.PARSE_ERROR,e)
             }
             // ConnectException extends SocketException, so it must be tested before the
             // SocketException branch or it would be reported as a timeout.
             e is ConnectException ->{
                 ApiException(ERROR.NETWORD_ERROR,e)
             }
             e is SSLException ->{
                 ApiException(ERROR.SSL_ERROR,e)
             }
             // Any other socket failure is reported as a timeout.
             e is SocketException ->{
                 ApiException(ERROR.TIMEOUT_ERROR,e)
             }
             e is SocketTimeoutException ->{
                 ApiException(ERROR.TIMEOUT_ERROR,e)
             }
             e is UnknownHostException ->{
                 ApiException(ERROR.UNKNOW_HOST,e)
             }
             else ->{
                 // A non-empty message is kept under the fixed code 1000; a null or empty one
                 // yields ERROR.UNKNOWN.
                 val message = e.message
                 if (message.isNullOrEmpty()){
                     ApiException(ERROR.UNKNOWN,e)
                 }else{
                     ApiException(1000,message,e)
                 }
             }
         }
     }

}
