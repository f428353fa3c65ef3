/*
 * Shows a header row over a list of attachments and sorts each added file path by extension into a
 * type code, which the inner adapter turns into an icon. addEnclosure and setList both go through
 * addEnclosureBean. That method works out a size label from a local file, from a cached copy under
 * ENCLOSURE_FILE, or from an HTTP content length fetched on an IO thread. It then drops duplicate
 * paths and disallowed extensions and hands the bean to EnclosureAdapter. allowedTypes and modify
 * are read when a file is added, so the chained setters only affect files added after they are
 * called.
 */
package com.belvavio.apps.user.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.NetworkUtil
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.divider
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.vertical
import com.belvavio.apps.framework.utils.FileAccessor
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewRecordEnclosureBinding
import com.belvavio.apps.user.databinding.ViewRecordEnclosureItemBinding
import com.belvavio.apps.user.entity.EnclosureBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import androidx.constraintlayout.widget.ConstraintLayout

class RecordEnclosureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: ViewRecordEnclosureBinding? = null
    private var adapter: EnclosureAdapter? = null
    /**
     * Checked with contains(), so "1,2,3" enables every branch in addEnclosureBean;
     * setModify(false) widens it to that value.
     */
    private var allowedTypes = "1" //1、图片,2、文本,3、音频
    private var fileNumber = 3
    private var noIcon = false
    private var modify = true

    init {
        // Inflated without a parent and then attached with addView, so the binding root becomes
        // this layout's child.
        binding = ViewRecordEnclosureBinding.inflate(LayoutInflater.from(context)).apply {
            addView(root)
            adapter = EnclosureAdapter()
            recyclerView.vertical()
            recyclerView.divider()
            recyclerView.adapter = adapter
        }
        allowedTypes = "1"
        modify = true
    }

    fun setTitle(title: String?): RecordEnclosureView {
        binding?.tvText?.setText(title)
        return this
    }

    fun setModify(modify: Boolean): RecordEnclosureView {
        this.modify = modify
        // A read-only view accepts all three type groups and hides the header icon; a later
        // setType replaces that widened list, and setModify(true) leaves allowedTypes unchanged.
        if (!modify) {
            allowedTypes = "1,2,3"
            binding?.ivIcon?.visibility = GONE
        }
        // The adapter's own flag starts false, so delete buttons stay hidden until this is called
        // with true.
        adapter?.setModify(modify)
        return this
    }

    fun setType(type: String): RecordEnclosureView {
        allowedTypes = type
        return this
    }

    fun setFileNumber(size: Int): RecordEnclosureView {
        fileNumber = size
        return this
    }

    fun setNoTitle(modify: Boolean): RecordEnclosureView {
        binding?.rlLayout?.visibility = if (modify) GONE else VISIBLE
        return this
    }

    fun setNoIcon(icon: Boolean): RecordEnclosureView {
        noIcon = icon
        // Inverted: passing false turns the per-item type icons on, which the adapter hides by
        // default.
        adapter?.setDisplayIcon(!icon)
        return this
    }

    /**
     * 添加附件
     */
    @SuppressLint("CheckResult")
    private fun addEnclosureBean(path: String?, displayName: String?, model: Int) {
        if (path.isNullOrEmpty()) return
        val bean = EnclosureBean(displayName, path)
        val externalStorePath = FileAccessor.externalStorePath
        // A path outside external storage is treated as remote, and its size comes from a cached
        // copy named by the last path segment or else from the server; when externalStorePath is
        // null every path is read as a local file.
        if (externalStorePath!=null&&!path.startsWith(externalStorePath)) {
            // Example: "dir/sub/report.pdf" gives "report.pdf"; with no slash, lastIndexOf returns
            // -1 and the whole string is kept.
            val fileName = path.substring(path.lastIndexOf("/") + 1, path.length)
            val localFilePath = FileAccessor.ENCLOSURE_FILE + "/" + fileName
            if (FileAccessor.isFileExist(localFilePath)) {
                val file = File(localFilePath)
                if (file.exists() && file.isFile()) {
                    bean.fileSize = (FileAccessor.FormetFileSize(file.length()))
                }
            } else {
                // Without a connection the bean is still added, just with no size.
                if (NetworkUtil.isConnected(context)) {
                    // The request runs on an IO thread and writes the size into the same bean
                    // object that is added below, so the list is refreshed on the main thread once
                    // the value arrives; on error the stack trace is printed and nothing is
                    // emitted.
                    Flowable.create({ emitter: FlowableEmitter<EnclosureBean> ->
                        try {
                            val url = URL(path)
                            val urlConnection =
                                url.openConnection() as HttpURLConnection
                            urlConnection.connect()
                            // HttpURLConnection returns -1 when the response has no known length.
                            val contentLength = urlConnection.contentLength
                            bean.urlContentLength = (contentLength)
                            bean.fileSize =
                                (FileAccessor.FormetFileSize(contentLength.toLong()))
                            emitter.onNext(bean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { enclosureBean: EnclosureBean ->
                            notifyDataSetChanged()
                        }
                }
            }
        } else {
            val localFile = File(path)
            if (localFile.exists() && localFile.isFile()) {
                bean.fileSize = (FileAccessor.FormetFileSize(localFile.length()))
            }
        }
        // A path already in the list ends the call before anything is added; the warning toast
        // appears only in editable mode.
        adapter?.data?.forEach { item ->
            if (path == item.filePath) {
                if (modify) {
                    TipsToast.showTips("请勿选择重复的文件!")
                }
                return
            }
        }
        // The text after the last dot, upper-cased, so "a/b.Jpeg" gives "JPEG"; with no dot the
        // whole path is used.
        val suffixName = path.substring(path.lastIndexOf(".") + 1).uppercase(Locale.getDefault())
        // 0 未知, 1 图片, 2 文本, 3 音频, 4 Word, 5 Excel, 6 PPT, 7 PDF, 8 其他
        bean.fileType = 0
        // Branches are tried in order and each needs its group code in allowedTypes: with the
        // default "1", "x.pdf" matches nothing and stays 0, while with "1,2,3" it becomes 7. Group
        // 2 covers every document kind (codes 2 and 4 to 8).
        if (allowedTypes.contains("1") &&
            (suffixName == "BMP" || suffixName == "JPG" || suffixName == "JPEG" || suffixName == "PNG" || suffixName == "GIF")
        ) {
            bean.fileType = 1
        } else if (allowedTypes.contains("3") && (
                    suffixName == "MP3" || suffixName == "AMR" || suffixName == "WAV" || suffixName == "AAC" || suffixName == "M4A" || suffixName == "3GPP" || suffixName == "OGG" || suffixName == "FLAC" || suffixName == "FLV" || suffixName == "VOX"
                            || suffixName == "MSC" || suffixName == "MMF" || suffixName == "MP4" || suffixName == "M4R" || suffixName == "MPEG" || suffixName == "MKV" || suffixName == "MOD" || suffixName == "MTS" || suffixName == "WMA" || suffixName == "3GP" || suffixName == "SC4" || suffixName == "RMVB" || suffixName == "REC" || suffixName == "RM")
        ) {
            bean.fileType = 3
        } else if (allowedTypes.contains("2") && suffixName == "TXT") {
            bean.fileType = 2
        } else if (allowedTypes.contains("2") && (suffixName == "DOC" || suffixName == "DOCX")) {
            bean.fileType = 4
        } else if (allowedTypes.contains("2") && (suffixName == "XLS" || suffixName == "XLSX" || suffixName == "CSV")) {
            bean.fileType = 5
        } else if (allowedTypes.contains("2") && (suffixName == "PPT" || suffixName == "PPTX")) {
            bean.fileType = 6
        } else if (allowedTypes.contains("2") && suffixName == "PDF") {
            bean.fileType = 7
        } else if (allowedTypes.contains("2") && (suffixName == "XML" || suffixName == "LOG")) {
            bean.fileType = 8
        }
        // Unknown or disallowed extensions are dropped without a message.
        if (bean.fileType == 0) return
        adapter?.addItem(bean)
    }

    /**
     * 添加附件
     */
    @JvmOverloads
    fun addEnclosure(path: String?, displayName: String?, model: Int = 0) {
        addEnclosureBean(path, displayName, model)
        // Unlike a direct addEnclosureBean call, this refreshes the adapter and switches the
        // header to the bordered background.
        notifyDataSetChanged()
        binding?.rlLayout?.setBackground(
            RUIResHelper.getAttrDrawable(
                context,
                R.attr.rui_s_list_item_bg_with_border_bottom
            )
        )
    }

    /**
     * 按 "|" 分隔的名称批量添加附件
     */
    fun setList(displayName: String?, file1: String?, file2: String?, file3: String?): RecordEnclosureView {
        // Names are paired by index with file1 to file3, so "a.jpg|b.txt" adds file1 named a.jpg
        // and file2 named b.txt; more than three names add nothing.
        if (displayName!=null&&displayName.isNotEmpty()) {
            val displayName = displayName.split("|")
            if (displayName.size == 1) {
                addEnclosureBean(file1, displayName[0], 0)
            } else if (displayName.size == 2) {
                addEnclosureBean(file1, displayName[0], 0)
                // This item goes through addEnclosure, which also refreshes the list and restyles
                // the header.
                addEnclosure(file2, displayName[1], 0)
            } else if (displayName.size == 3) {
                addEnclosureBean(file1, displayName[0], 0)
                addEnclosureBean(file2, displayName[1], 0)
                addEnclosureBean(file3, displayName[2], 0)
            }
        }
        return this
    }

    fun clear() {
        adapter?.clear()
    }

    fun getEnclosureList(): List<EnclosureBean>? {
        return adapter?.data
    }

    fun notifyDataSetChanged(): RecordEnclosureView {
        adapter?.notifyDataSetChanged()
        return this
    }

    /**
     * 附件列表适配器
     */
    private class EnclosureAdapter :
        BaseRecyclerViewAdapter<EnclosureBean, ViewRecordEnclosureItemBinding>() {
        /**
         * Both flags start false, so a fresh adapter shows neither delete buttons nor type icons.
         */
        private var modify = false
        private var displayIcon = false

        private fun fileTypeIcon(type: Int?): Int {
            // Code 8 and any unmatched code get the generic file icon.
            return when (type) {
                1 -> R.mipmap.icon_enclosure_list_pic
                3 -> R.mipmap.icon_enclosure_list_record
                2 -> R.mipmap.icon_enclosure_list_txt
                4 -> R.mipmap.icon_enclosure_list_doc
                5 -> R.mipmap.icon_enclosure_list_xls
                6 -> R.mipmap.icon_enclosure_list_ppt
                7 -> R.mipmap.icon_enclosure_list_pdf
                else -> R.mipmap.icon_enclosure_list_file
            }
        }

        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ViewRecordEnclosureItemBinding {
            return ViewRecordEnclosureItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ViewRecordEnclosureItemBinding>,
            bean: EnclosureBean?,
            position: Int
        ) {
            val binding = holder.binding
            binding.ivType.visibility = if (displayIcon) VISIBLE else GONE
            binding.ivType.setImageResource(fileTypeIcon(bean?.fileType))
            binding.tvName.text = (bean?.displayName)
            // An empty size shows nothing; any other value is wrapped, so "12KB" becomes "(12KB)".
            binding.tvSize.text = (if (bean?.fileSize != null && bean?.fileSize!!.isEmpty()) "" else "(${bean?.fileSize})")
            binding.ivDel.visibility = (if (modify) VISIBLE else GONE)
            binding.ivDel.onClick {
                // adapterPosition is read at click time, so the correct row is removed even after
                // earlier rows have shifted.
                remove(holder.adapterPosition)
            }
            // Only audio rows are made clickable.
            binding.clMain.isClickable = bean?.fileType == 3
        }

        fun setDisplayIcon(displayIcon: Boolean) {
            this.displayIcon = displayIcon
        }

        fun setModify(modify: Boolean) {
            this.modify = modify
        }
    }
}
