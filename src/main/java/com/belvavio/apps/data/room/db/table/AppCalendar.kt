/*
 * Room entity for one calendar entry, stored in the AppCalendar table. The unique index on
 * uniqueTime means no two rows can share that value. Plain fields are columns, and @Transient
 * fields are caches kept off the table. Three computed getters build display data from the stored
 * columns. hiddenNumberTitle masks a phone number inside title. jsonAlBean and jsonPictureList
 * parse the content and picture JSON with Gson the first time they are read and then return the
 * cached result.
 */
package com.belvavio.apps.data.room.db.table

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.StringUtils
import com.lorveno.project.logic.bean.AIBean
import com.belvavio.apps.data.room.entity.SubmitImageBean
import com.belvavio.apps.data.room.entity.analysis.ai.AIData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * 日程
 */
@Entity(tableName = "AppCalendar",indices = [Index(value = ["uniqueTime"], unique = true)])
class AppCalendar:Serializable {
    @PrimaryKey var id = 0
    var uniqueTime: Long = 0 //日程的唯一值，用于存储数据库的
    var dataId: String? = null //日程的唯一值，用于存储数据库的
    var userType = 0 //用户类型
    var userId: String? = null //用户的ID
    var userName: String? = null //用户的电话
    var title: String? = null
    var content: String? = null
    var beginTime: Long = 0
    var stopTime: Long = 0
    var address: String? = null
    var alertTime: Long = 0
    var serviceTime: Long = 0
    var subscriptionType: String? = null
    var subscriptionNumber: String? = null
    var checkState = 0
    var checkId: String? = null
    var powerCount = 0
    var taskTag = 0
    var taskDetailsId: String? = null
    var target: String? = null
    var targetNumber: String? = null
    var targetName: String? = null
    var displayFile //需要显示的录音文件，如果保存在录音数据库，可以为空
            : String? = null
    var localRecord //本地录音路径
            : String? = null
    var picture: String? = null //照片
    var duration: Long = 0
    var file1: String? = null
    var file2: String? = null
    var file3: String? = null
    //是否置顶
    //置顶状态，0没有置顶只显示时间，1置顶显示已处理
    var taskTagComplete = 0

    var subscriptionId: String? = null



    @Transient
    var oldValue //录音同步成功时，修改文件附件地址后，修改本地对应录音的地址临时存储
            : String? = null

    @Transient
    var newValue: String? = null

    @Transient
    var pictureList: List<SubmitImageBean>? = null


    @Transient
    private var alBean: AIBean? = null

    @Transient
    var asrBean: AIData? = null

    var recordState =0

    @Transient
    var mark = 0

    var sysId: String? = null

    var operateId = 0

    var dataOperateId: Int? = null

    var deputyMode: String? = null

    var searchTag: Int = 0

    var taskTagType = 0
    /**
     * Always falls back to the raw title. userType 4 is mapped to 1 for both the setting check and
     * the masking. Masking applies only when the setting is on, taskTag is in the list below, and
     * getCalendarTitle splits the title into exactly two parts. Any exception also returns the raw
     * title.
     */
    val hiddenNumberTitle: String? get() {
        try {
            if (SPUtils.getHiddenNumber(if (userType == 4) 1 else userType)
            ) {
                if (taskTag == 1 || taskTag == 2 || taskTag == 3 || taskTag == 31 || taskTag == 32 ||
                    taskTag == 9 || taskTag == 10 || taskTag == 5 || taskTag == 33 ||
                    taskTag == 4 || taskTag == 6 || taskTag == 34
                ) {
                    val sorceTitles=StringUtils.getCalendarTitle(title)
                    if(sorceTitles!=null&&sorceTitles.size==2){
                        val phones=StringUtils.getHiddenNumber(sorceTitles[0],if (userType == 4) 1 else userType)
                        val originPhone=sorceTitles[0]
                        if(originPhone!=null&&phones!=null){
                            // replace with ignoreCase=false swaps every exact occurrence of the
                            // first title part, not only the first one.
                            return title!!.replace(originPhone,phones,false)
                        }
                    }
                }
            }
            return title
        } catch (e: Exception) {
        }
        return title
    }

    /**
     * Parses only when taskTag is 36 and content is non-empty. A successful result is cached, so
     * later changes to content are not seen. A failed parse leaves alBean null, and the next read
     * tries again.
     */
    val jsonAlBean: AIBean? get() {
        if(alBean==null&&taskTag==36){
             if(content!=null&&content!!.isNotEmpty()){
                 try {
                     alBean= Gson().fromJson(content, AIBean::class.java)
                 }catch (e:Exception){}
             }
        }
        return alBean
    }

    /**
     * A list assigned directly to pictureList wins over parsing. Once set, it is not rebuilt when
     * picture changes, and a failed parse is retried on the next read.
     */
    val jsonPictureList: List<SubmitImageBean>? get() {
        if(pictureList==null){
            if(picture!=null&&picture!!.isNotEmpty()){
                try {
                    // The TypeToken keeps the generic element type, which Gson needs to build
                    // SubmitImageBean items rather than plain maps.
                    val listType: Type = object : TypeToken<List<SubmitImageBean?>?>() {}.type
                    pictureList= Gson().fromJson(picture,listType) as List<SubmitImageBean>
                }catch (e:Exception){}
            }
        }
        return pictureList
    }
}
