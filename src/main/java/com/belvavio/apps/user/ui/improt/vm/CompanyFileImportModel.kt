/*
 * Loads client label groups and client seas into LiveData, uploads a picked file, submits a client
 * import request and fetches a download URL for an Excel file. Every network call runs inside
 * launchUI: its first block handles failure and passes the code and message to the caller's
 * callback, and its second block reports success with code 0 and a null message. The helper
 * methods turn a picked Uri into a file path, choose a free file name in the app's private
 * "import" folder, copy a stream to that path and open a URL in a chooser.
 */
package com.belvavio.apps.user.ui.improt.vm

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.client.ClientImport
import com.belvavio.apps.data.room.entity.analysis.client.ClientImportSubmit
import com.belvavio.apps.data.room.entity.analysis.sea.ClientSea
import com.belvavio.apps.data.room.entity.request.ClientFileImportRequest
import com.belvavio.apps.user.repository.UserRepository
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CompanyFileImportModel :BaseViewModel(){

    val labelLiveData:MutableLiveData<List<ClientLabelGroupAnalysis>>  = MutableLiveData()
    val seaLiveData:MutableLiveData<List<ClientSea>>  = MutableLiveData()
    private val userRepository by lazy { UserRepository() }
    var clientImport:ClientImport? = null

    /**
     * On failure the LiveData is set to null, so observers drop any label groups shown before.
     */
    fun getLabelGroup(onCall:(code: Int?, msg: String?)->Unit){
        launchUI({
            code,msg->
          labelLiveData.value=null
            onCall.invoke(code,msg)
        }){
            labelLiveData.value = userRepository.getClientLabelGroup()
            onCall.invoke(0,null)
        }
    }

    /**
     * On failure this clears seaLiveData and also shows the message as a toast before the callback
     * runs.
     */
    fun getSeaList(onCall:(code: Int?, msg: String?)->Unit){
        launchUI({
                code,msg->
            seaLiveData.value=null
            TipsToast.showTips(msg)
            onCall.invoke(code,msg)
        }){
            // Entries with id "0" or "-1" are removed. For example, ids ["0","5","-1"] leave
            // ["5"]. If the repository returns null, null is posted.
            var list = userRepository.getClientSea()
            val filterLi= mutableListOf<ClientSea>()
            list?.forEach {
                 if(it.id=="0"||it.id=="-1"){
                     filterLi.add(it)
                 }
            }
            // Matches are collected first and removed afterwards, because removing items inside
            // forEach would throw ConcurrentModificationException.
            list?.removeAll(filterLi)
            seaLiveData.value = list
            onCall.invoke(0,null)
        }
    }
    /**
     * The callback gets a URL only on success. On failure the URL is null.
     */
    fun  downExcel(uuid:String,onCall:(code: Int?, msg: String?,url:String?)->Unit){
        launchUI({code, msg ->onCall.invoke(code,msg,null) }){
            val url = userRepository.downExcel(uuid)
            onCall.invoke(0,null,url)
        }
    }
    fun clientImportOfFile(request: ClientFileImportRequest,onCall:(code: Int?, msg: String?,data:ClientImportSubmit?)->Unit){
        launchUI({ code, msg ->onCall.invoke(code, msg,null) }){
            val data = userRepository.clientImportOfFile(request)
            onCall.invoke(0,null,data)
        }
    }

    /**
     * clientImport is replaced only when the upload succeeds. A failure keeps the earlier value.
     */
    fun upClientImportFile(file: File,page:Int,pageSize:Int,onCall:(code: Int?, msg: String?)->Unit){
        launchUI({ code, msg ->onCall.invoke(code, msg) }){
            clientImport = userRepository.upClientImportFile(file, page, pageSize)
            onCall.invoke(0,null)
        }
    }

    fun getRealFilePath(context: Context, uri: Uri?):String? {
        if (null == uri) return null
        val scheme = uri.scheme
        var data: String? = null
        // For a file Uri the path comes straight from the Uri, without a query.
        if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(uri,  null, null, null, null)
                ?: return null
            cursor.use { cs ->
                if (cs.moveToFirst()) {
                    // A provider with no DATA column, an empty cursor or a scheme other than file
                    // or content yields null.
                    val index = cs.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index >= 0) data = cs.getString(index)
                }
            }
        }
        return data
    }

    fun downloadFile(context: Context, url: String, fileName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // This flag lets the Activity start from a context that is not an Activity, such as the
        // application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(intent, "Choose browser"))
    }

    /**
     * 获取文件存放路径
     */
    fun getFileStoragePath(context: Context, fileName: String): String {
        // getDir creates the folder if it does not exist yet.
        val folder = context.getDir("import", Context.MODE_PRIVATE)
        var file = File(folder, fileName)
        var count = 1
        // Names are tried in turn: "a.xlsx", then "1_a.xlsx", then "2_a.xlsx". The counter
        // replaces the prefix each time, so prefixes never pile up.
        while (file.exists()){
            file  = File(folder,"${count}_$fileName")
            count++
        }
        return file.absolutePath
    }
    /**
     * 复制文件
     */
    fun copyFile(inputStream: InputStream, newPath: String?):String? {
        //输出流
        var fs: FileOutputStream? = null
        try {
            // A null path throws here. The catch below takes it, so the method returns that error
            // message.
            val file=File(newPath!!)
            //如果文件存在
            if(file.exists()) {
                file.delete()//删除文件
            }
            fs = FileOutputStream(newPath)

            val buffer = ByteArray(1024)
            var byteCount = 0
            // Only byteCount bytes are written each time, so the last, partly filled buffer adds
            // no stray bytes.
            while (inputStream.read(buffer).also { byteCount = it } != -1) { // 循环从输入流读取 buffer字节 /
                fs.write(buffer, 0, byteCount) // 将读取的输入流写入到输出流
            }
            inputStream.close() // 关闭输入流
            fs.flush() //刷新缓存区
            fs.close() //关闭流
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            runCatching { fs?.close() }
            runCatching { inputStream.close() }
            // A null result means the copy worked, and a non-null result is the error message. The
            // caller's input stream is closed in both cases.
            return e.message
        }
        return null
    }
}
