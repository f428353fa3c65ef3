/*
 * Runs a four-step import of a client spreadsheet that arrives through an ACTION_VIEW intent. The
 * file is first copied into app storage. The user then picks a dedupe rule, an import target and
 * labels, and the file is uploaded so its header columns can be matched to system fields. Finally
 * the import is submitted and the result counts are shown. currentStep (1 to 4) decides which page
 * container is visible, what Back and Next do and how updateStepIndicator paints the step bar,
 * while one ClientFileImportRequest gathers every choice until submitImport sends it. The view
 * model does the copying, uploads and fetches, and its cached values (labels, seas, parse result)
 * mean each is fetched at most once per screen.
 */
package com.belvavio.apps.user.ui.improt

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.calvafen.frame.widget.dialog.RUIDialog
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.client.ClientImportField
import com.belvavio.apps.data.room.entity.request.ClientFileImportRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.dialog.pop.ListSheetMulti
import com.belvavio.apps.framework.ext.margin
import com.belvavio.apps.framework.ext.onClick
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityClientImportBinding
import com.belvavio.apps.user.ui.improt.adapter.ClientImportSchemeAdapter
import com.belvavio.apps.user.ui.improt.dialog.ClientFileImportSafeDialog
import com.belvavio.apps.user.ui.improt.entity.ClientImportScheme
import com.belvavio.apps.user.ui.improt.vm.CompanyFileImportModel

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * initView reads and copies the incoming file and opens step 1; initData wires the Back and Next
 * buttons that move between the later steps.
 */
class ClientFileImportActivity :
    BaseMvvmActivity<ActivityClientImportBinding, CompanyFileImportModel>() {
    /**
     * 导入方案
     */
    internal val request = ClientFileImportRequest()
    /**
     * Current page, 1 to 4. Back, Next, showLabelPage, uploadFile and submitImport change it;
     * updateStepIndicator and onPause read it.
     */
    private var currentStep = 1

    /**
     * Assigned in initView only after the login check passes, and the scheme page that reads it
     * only appears later. It is passed to the colleague picker and decides whether the allocation
     * option is offered.
     */
    private lateinit var companyUserIDs: String

    /**
     * 标签组数据
     */
    private val labelBuilders = mutableListOf<ListSheetMulti.ListSheetMultiBuilder>()

    /**
     * Clears the waiting or error view and brings back the bottom button bar; async callbacks call
     * it before showing their page.
     */
    private fun showContent() {
        mBinding.emptyView.hide()
        mBinding.clBottom.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Opens the screen from any Context with an explicit intent that carries a fixed action
         * string.
         */
        fun start(context: Context) {
            val intent = Intent(context, ClientFileImportActivity::class.java)
                .setAction("com.belvavio.apps.user.ui.mime.client.import")
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a login nothing is read from the intent, and the error view is the only content.
        if (!SPUtils.isLoginSuccess()) {
            showError("未登录", "请登录后重试")
            return
        }
        companyUserIDs = DialServiceProvider.getCompanyUserIds()
        // The waiting view stays until the copy succeeds (showContent) or an error view replaces
        // it.
        showWaiting()
        val intent = intent
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            val mimeType = intent.type
            if (uri != null) {
                // URL 解码
                var filePath = Uri.decode(uri.encodedPath)
                // A decoded path with no dot yields no usable file name, which is common for
                // content URIs, so the view model is asked for a real path. A null or empty answer
                // keeps the decoded path.
                if (!filePath.contains(".")) {
                    mViewModel.getRealFilePath(this@ClientFileImportActivity, uri)
                        ?.let {
                            if (it.isNotEmpty()) {
                                filePath = it
                            }
                        }
                }
                // 获取文件名
                var fileName = uri.lastPathSegment
                // The name is the text after the last slash of the path. Example:
                // /storage/emulated/0/Download/clients.xlsx gives clients.xlsx. If the path has no
                // slash, the URI's last segment is used instead.
                val index = filePath.lastIndexOf("/")
                if (index != -1) {
                    fileName = filePath.substring(index + 1, filePath.length)
                }
                // Covers a last segment that still holds a slash after decoding. Example:
                // primary:Download/a.xls becomes a.xls.
                fileName = fileName?.substringAfterLast('/')
                // Joined to the storage path, these names would point at a directory rather than a
                // file, so they end the flow.
                if (fileName == "." || fileName == "..") {
                    showError("读取失败", "未读取到文件")
                    return
                }
                // Only a name with no dot gets an extension, and it is picked from the intent's
                // MIME type; an unknown type appends nothing. Example: 1234 with type
                // application/vnd.ms-excel becomes 1234.xls.
                if (!fileName!!.contains(".") && !mimeType.isNullOrEmpty()) {
                    // 文件缺少后缀名
                    // application/vnd.ms-excel xls   application/vnd.openxmlformats-officedocument.spreadsheetml.sheet xlsx
                    fileName += when (mimeType) {
                        "application/vnd.ms-excel" -> ".xls"
                        "text/comma-separated-values" -> ".csv"
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> ".xlsx"
                        else -> ""
                    }
                }
                // The copy target comes from the view model. localName keeps the display name for
                // the confirm dialog, and filePath is the file uploadFile sends later.
                val targetFilePath = mViewModel.getFileStoragePath(this@ClientFileImportActivity, fileName)
                request.localName = fileName
                request.filePath = targetFilePath
                try {
                    // A null stream and a FileNotFoundException both fall through to the generic
                    // read error below.
                    val inputStream = contentResolver.openInputStream(uri)
                    if (inputStream != null) {
                        // The file size comes from the content provider, with available() only
                        // as a fallback. The limit is 5 * 1024 * 1024 = 5,242,880 bytes.
                        val fileSize = querySize(uri, inputStream)
                        // Example: a reported size of 6,000,000 bytes exceeds 5,242,880, so the
                        // stream is closed here and nothing is copied.
                        if (fileSize > 5 * 1024 * 1024) {
                            inputStream.close()
                            showError("导入失败", "文件大小须小于 5 M")
                            return
                        }
                        // A null or empty message means the copy worked, and step 1 is shown.
                        val errMsg = mViewModel.copyFile(inputStream, targetFilePath)
                        if (errMsg.isNullOrEmpty()) {
                            showContent()
                            setupSchemePage()
                        } else {
                            showError("读取失败", "文件未识别")
                        }
                        // Returning here stops the fallback error below from replacing the page or
                        // error just shown.
                        return
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Reached when the URI is null, the stream is null or opening it threw
            // FileNotFoundException.
            showError("读取失败", "未读取到文件")
        } else {
            showError("读取失败", "未读取到文件")
        }
    }

    /**
     * Only sets the click handlers; the pages are shown by the methods those handlers call.
     */
    override fun initData() {
        // Back swaps page containers only for steps 2 and 3, but the step number drops by one
        // whatever the step is.
        mBinding.rbBack.onClick {
            when (currentStep) {
                2 -> {
                    mBinding.cl1Main.visibility = View.VISIBLE
                    mBinding.cl2Main.visibility = View.GONE
                    // Back is hidden again because step 1 has no earlier page.
                    mBinding.rbBack.visibility = View.GONE
                }

                3 -> {
                    mBinding.cl2Main.visibility = View.VISIBLE
                    // Going back to step 2 keeps the uploaded file and the built mapping table.
                    // Next on step 2 then reuses both through the cached branch of uploadFile.
                    mBinding.cl3Main.visibility = View.GONE
                }

                else -> {
                }
            }
            currentStep--
            updateStepIndicator()
        }
        // Each branch checks its page, hides it and hands off to the method that shows the next
        // page and sets currentStep. The shared updateStepIndicator call at the end then repaints
        // the bar.
        mBinding.rbNext.onClick {
            when (currentStep) {
                1 -> {
                    // Sea and colleague targets need a selection in userIds. Choosing either
                    // option clears it, so the user must pick again after switching.
                    if (request.schemeObject == 2 || request.schemeObject == 3) {
                        if (request.userIds.isNullOrEmpty()) {
                            showToast("请选择")
                            return@onClick
                        }
                    }
                    mBinding.cl1Main.visibility = View.GONE
                    showLabelPage()
                }

                2 -> {
                    val labels = mutableListOf<String>()
                    // Builders add their checked entries in group order. Example: groups giving
                    // [3] and [7, 9] produce cid 3,7,9; no checks give an empty string.
                    labelBuilders.forEach { builder ->
                        labels.addAll(builder.checkIndex)
                    }
                    request.cid = labels.joinToString(",")
                    mBinding.cl2Main.visibility = View.GONE
                    uploadFile()
                }

                3 -> {
                    // At least one header must be mapped to a system field; a mapping where every
                    // value is -- is refused.
                    if ((fieldMapping.any { it.value != "--" }).not()) {
                        showToast("请匹配字段")
                        return@onClick
                    }
                    // The local name is HTML-escaped because the message is parsed with
                    // Html.fromHtml; the target wording comes from describeObject.
                    val targetMsg = describeObject(request.schemeObject)
                    val message = "确定将 <b><font color='#333333'>${Html.escapeHtml(request.localName)}</font></b> 文件中的客户 <b><font color='#FF4B3C'>$targetMsg</font></b>"
                    RUIDialog.MessageDialogBuilder(this@ClientFileImportActivity)
                        .setTitle("提醒")
                        .setMessage(Html.fromHtml(message))
                        .addAction(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .addAction(0, "确定", 1) { dialog, _ ->
                            dialog.dismiss()
                            mBinding.cl3Main.visibility = View.GONE
                            // Uses one entry per distinct header, in the map's insertion order,
                            // which follows the header order; unmatched headers are sent as the
                            // placeholder 请选择. Example: 姓名, 电话, 备注 mapped to name, mobile, --
                            // gives name,mobile,请选择.
                            request.clientField = fieldMapping.values.joinToString(",") { field ->
                                if (field == "--") "请选择" else field
                            }
                            // submitImport moves to step 4. The bar is repainted here because this
                            // dialog callback runs after the click handler has already returned.
                            submitImport()
                            updateStepIndicator()
                        }
                        .create()
                        .show()
                    // Skips the shared repaint below, since the step only changes once the dialog
                    // is confirmed.
                    return@onClick
                }

                4 -> {
                    // Step 4 shows the result, so Next (labelled 完成 there) closes the screen.
                    finish()
                    return@onClick
                }

                else -> {
                }
            }
            updateStepIndicator()
        }
    }

    /**
     * 删除重复客户和导入客户分配方案
     */
    private var dedupeAdapter: ClientImportSchemeAdapter? = null
    /**
     * Kept as a field so the sea and colleague pickers can write the chosen name into its items
     * and refresh the list.
     */
    private var objectAdapter: ClientImportSchemeAdapter? = null

    /**
     * 显示导入方案控件
     * 初始化控件方案
     */
    private fun setupSchemePage() {
        // Shows the top bar, bottom bar and step 1 page together; this runs once, after the file
        // copy succeeds.
        mBinding.clTop.visibility = View.VISIBLE
        mBinding.clBottom.visibility = View.VISIBLE
        mBinding.cl1Main.visibility = View.VISIBLE

        // 初始化去重方案
        dedupeAdapter = ClientImportSchemeAdapter {
            // Tag 1, 2 or 3 names the dedupe rule that is sent with the request.
            request.schemeDistinct = it.tag
        }
        mBinding.rc1DdDu.apply {
            layoutManager = LinearLayoutManager(context)
            val itemDecoration = NormalItemDecoration()
            val space = DisplayUtil.dpToPx(0)
            itemDecoration.setBounds(space, space, space, space)
            addItemDecoration(itemDecoration)
            adapter = dedupeAdapter
        }
        // Three dedupe rules with tags 1 to 3. The first is passed true, and the hint texts give
        // each rule's per-import row cap.
        dedupeAdapter?.data = mutableListOf(
            ClientImportScheme("手机号码+公司去重", "单次最多导入 5000 条", 1, true),
            ClientImportScheme("手机号码去重", "单次最多导入 5000 条", 2),
            ClientImportScheme("不去重", "单次最多导入 30000 条", 3),
        )

        // 初始化导入对象
        objectAdapter = ClientImportSchemeAdapter {
            // Tags follow describeObject: 1 for own clients, 2 for sea import, 3 for allocation to
            // colleagues.
            request.schemeObject = it.tag
            // 将 userId 数据置空，等待重新选择
            if (request.schemeObject == 2 || request.schemeObject == 3) {
                // Clearing here forces a fresh pick whenever the sea or colleague option is
                // chosen, including a repeated tap on the same option.
                request.userIds = ""
            }
        }
        // The target-check callback branches on request.schemeObject, not on the scheme it
        // receives.
        objectAdapter?.setOnTargetCheckListener { scheme ->
            when (request.schemeObject) {
                2 -> {
                    // 公海列表为空时，需先获取数据
                    if (mViewModel.seaLiveData.value == null) {
                        showWaiting()
                        mViewModel.getSeaList { _, _ ->
                            showSeaSheet()
                        }
                    } else {
                        showSeaSheet()
                    }
                }

                3 -> {
                    // The current userIds and companyUserIDs are passed in. The result replaces
                    // userIds, and the returned name is shown on the tag 3 item.
                    LoginServiceProvider.targetCompany(
                        this@ClientFileImportActivity,
                        2,
                        companyUserIDs,
                        request.userIds
                    ) { result, cName ->
                        request.userIds = result
                        objectAdapter?.data?.forEach {
                            if (it.tag == 3) {
                                it.cName = cName
                            }
                        }
                        objectAdapter?.notifyDataSetChanged()
                    }
                }

                else -> {
                }
            }
        }
        mBinding.rc1DdOb.apply {
            layoutManager = LinearLayoutManager(context)
            val itemDecoration = NormalItemDecoration()
            val space = DisplayUtil.dpToPx(0)
            itemDecoration.setBounds(space, space, space, space)
            addItemDecoration(itemDecoration)
            adapter = objectAdapter
        }
        // Own-client import is always offered and passed true. Sea import and colleague allocation
        // are added only when qlb is 0 and the matching permission flag is set.
        val models = mutableListOf(
            ClientImportScheme(describeObject(1), "导入后，由自己跟进", 1, true),
        )
        if (YHUtils.instance.qlb == 0) {
            // 公海客户导入权限
            if (SPUtils.getSeaImportJurisdiction()) {
                models.add(
                    ClientImportScheme(describeObject(2), "导入后，同事可领取跟进", 2)
                )
            }
            // 平均分配权限
            if (SPUtils.getSeaAllocationJurisdiction()) {
                // 是否存在同事
                if (companyUserIDs.isNotEmpty() && companyUserIDs != SPUtils.getPostID()) {
                    models.add(
                        ClientImportScheme(describeObject(3), "按同事数量平均分配客户", 3)
                    )
                }
            }
        }
        objectAdapter?.data = models
        // The dialog opens whenever the scheme page is set up, which happens once per copied file.
        ClientFileImportSafeDialog(this@ClientFileImportActivity).show()
    }

    /**
     * 显示标签组控件
     */
    private fun showLabelPage() {
        // Step 2 is set before any fetch so the bar shows it once Next's repaint runs.
        currentStep = 2
        mBinding.cl2Main.visibility = View.VISIBLE
        mBinding.rbBack.visibility = View.VISIBLE
        // Label groups are fetched only when none are cached. Otherwise the views built earlier
        // are still in ll2Label and simply become visible.
        if (mViewModel.labelLiveData.value == null) {
            showWaiting()
            // buildLabelGroups runs in the callback whatever the result, and its showContent call
            // clears the waiting view.
            mViewModel.getLabelGroup { _, _ ->
                buildLabelGroups()
            }
        }
    }

    private fun buildLabelGroups() {
        showContent()
        mViewModel.labelLiveData.value?.forEach { group ->
            if (group.groups.isNullOrEmpty()) return@forEach
            addLabelGroup(group)
        }
    }

    private fun addLabelGroup(bean: ClientLabelGroupAnalysis) {
        // Each group appends two views to ll2Label in group order: a bold title, then a container
        // holding the builder's view.
        mBinding.ll2Label.addView(TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            margin(0, RUIDisplayHelper.dp2px(context, 18), 0, RUIDisplayHelper.dp2px(context, 14))
            setTextColor(
                ContextCompat.getColor(
                    context, R.color.rui_config_color_gray_1
                )
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3).toFloat()
            )
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = bean.name
        })
        mBinding.ll2Label.addView(LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            // The builder is kept in labelBuilders so its checked entries can be read on Next.
            // Each label's groupname is shown, and its id is passed along with it.
            val builder = ListSheetMulti.ListSheetMultiBuilder(this@ClientFileImportActivity, 1)
            bean.groups?.forEach { label ->
                builder.addItem(label.groupname, label.id)
            }
            labelBuilders.add(builder)
            addView(builder.build())
        })
    }

    private fun uploadFile() {
        // Step 3 is set before the upload so the repaint after Next already shows it.
        currentStep = 3
        // The upload runs only while no parse result is cached. Returning to step 2 and pressing
        // Next again only reshows the existing table.
        if (mViewModel.clientImport == null) {
            showWaiting()
            mViewModel.upClientImportFile(
                File(request.filePath!!),
                request.schemeObject,
                request.schemeDistinct
            ) { code, msg ->
                if (code != null && code == 0) {
                    showFieldMatching()
                } else {
                    showError("上传失败", msg)
                }
            }
        } else {
            showContent()
            mBinding.cl3Main.visibility = View.VISIBLE
        }
    }

    /**
     * 字段匹配
     */
    private val fieldMapping = mutableMapOf<String, String>()

    /**
     * 显示字段匹配
     */
    private fun showFieldMatching() {
        showContent()
        mBinding.cl3Main.visibility = View.VISIBLE
        // Pixel sizes: 1 dp margins act as cell borders, and 8 dp padding sits inside each cell.
        val borderDp = RUIDisplayHelper.dp2px(this, 1)
        val paddingDp = RUIDisplayHelper.dp2px(this, 8)
        val xlsBean = mViewModel.clientImport
        val xlsFieldSize = xlsBean?.xlsfield?.size
        // A file with no headers, or with fewer than one data row, shows an error view instead of
        // a table.
        if (xlsFieldSize == 0 || xlsBean == null || xlsBean.xlsnum < 1) {
            showError("文件错误", "未识别表头或文件条数为0")
            return
        }
        request.fileName = xlsBean.filename
        request.xlsNum = xlsBean.xlsnum
        // Counts automatically matched headers for the unmatched count in the note below.
        var matchedFieldNumber = 0
        // Keys are header texts and values are system field names or --. A repeated header reuses
        // one entry, so the map can hold fewer entries than there are columns.
        xlsBean.xlsfield?.forEachIndexed { rowIndex, xlsfield ->
            fieldMapping[xlsfield] = "--"
            // 字段匹配
            var systemField = "--"
            // A header matches when it equals a system field's value (the text shown); the field's
            // name is stored. return@forEach ends only the current lambda call, so the scan
            // continues through the remaining fields.
            xlsBean.systemfield?.forEach {
                if (xlsfield == it.value) {
                    matchedFieldNumber++
                    fieldMapping[xlsfield] = it.name
                    systemField = it.value
                    return@forEach
                }
            }
            mBinding.tl3.addView(TableRow(this@ClientFileImportActivity).apply {
                layoutParams = TableLayout.LayoutParams(
                    // width, height
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only the last row gets a 1 dp bottom margin, which closes the table's bottom
                    // border.
                    if (xlsFieldSize == rowIndex + 1) {
                        bottomMargin = RUIDisplayHelper.dp2px(this@ClientFileImportActivity, 1)
                    }
                }
                dividerDrawable = ColorDrawable(
                    ContextCompat.getColor(this@ClientFileImportActivity, R.color.gray_c0c0c1)
                )
                showDividers = TableRow.SHOW_DIVIDER_MIDDLE
                addView(TextView(this@ClientFileImportActivity).apply {
                    layoutParams = TableRow.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = borderDp
                        marginEnd = borderDp
                    }
                    // Even rows use a flat gray fill and odd rows a bordered background, giving
                    // alternating stripes.
                    setBackgroundResource(
                        if (rowIndex % 2 == 0) R.color.gray_f7f8f9 else R.drawable.rui_list_item_bg_with_border_top
                    )
                    gravity = Gravity.CENTER
                    setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
                    text = xlsfield
                    setTextColor(ContextCompat.getColor(this@ClientFileImportActivity, R.color.gray_333333))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                })
                addView(ConstraintLayout(this@ClientFileImportActivity).apply {
                    layoutParams = TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        marginStart = borderDp
                        marginEnd = borderDp
                    }
                    setBackgroundResource(if (rowIndex % 2 == 0) R.color.gray_f7f8f9 else R.drawable.rui_list_item_bg_with_border_top)
                    // Shows this row's current match and is updated by the picker below. Its text
                    // -- is how the picker tells that the row is unmatched.
                    val tvConnectEdSize = TextView(this@ClientFileImportActivity).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        gravity = Gravity.CENTER
                        setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
                        text = systemField
                        setTextColor(ContextCompat.getColor(this@ClientFileImportActivity, R.color.gray_333333))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    }
                    addView(tvConnectEdSize)
                    addView(TextView(this@ClientFileImportActivity).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        gravity = Gravity.CENTER
                        setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
                        text = "选择"
                        onClick {
                            // Starts from all system fields and drops each field already mapped by
                            // any row, this row included, so no field can be chosen twice.
                            val allList = mutableListOf<ClientImportField>()
                            mViewModel.clientImport?.systemfield?.let { allList.addAll(it) }
                            // 删除已匹配的选项
                            fieldMapping.forEach { entry ->
                                if (entry.value == "--") return@forEach
                                for (field in allList) {
                                    if (field.name == entry.value) {
                                        allList.remove(field)
                                        break
                                    }
                                }
                            }
                            val currentIsNone = tvConnectEdSize.text.toString() == "--"
                            // 已无可选匹配字段，并当前为"--"
                            if (allList.size == 0 && currentIsNone) return@onClick
                            val builder =
                                RUIBottomSheet.BottomListSheetBuilder(this@ClientFileImportActivity)
                            allList.forEach { field ->
                                builder.addItem(field.value, field.name)
                            }
                            // The -- entry comes last, at position allList.size, so it has no
                            // counterpart in allList.
                            builder.addItem("--(此字段不匹配导入)", "--")
                            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                                dialog.dismiss()
                                // The tag is the system field name, or "--", and it goes into
                                // fieldMapping. The field value at that position is what the
                                // row displays.
                                fieldMapping[xlsfield] = tag
                                // The tag is checked first because the position of the -- entry
                                // lies outside allList.
                                if (tag == "--") {
                                    tvConnectEdSize.text = "--"
                                } else {
                                    tvConnectEdSize.text = allList[position].value
                                }
                            }.build().show()
                        }
                        setTextColor(
                            ContextCompat.getColor(
                                this@ClientFileImportActivity,
                                R.color.rui_config_color_blue
                            )
                        )
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    })
                })
            })
        }
        // Unmatched count is the header count minus auto-matched headers. Example: 8 headers with
        // 5 matched shows 3. Picks made later in the sheet do not update this note.
        mBinding.tv3TopNote2.text = getStringFromResource(
            R.string.clientimprotpage3note,
            xlsBean.xlsnum,
            xlsFieldSize?.minus(matchedFieldNumber)
        )
    }

    /**
     * 提交字段信息
     */
    private fun submitImport() {
        // Step 4 is set before the request, so onPause already closes the screen if the user
        // leaves while it is running.
        currentStep = 4
        showWaiting()
        mViewModel.clientImportOfFile(request) { _, _, importRespone ->
            showContent()
            // With a null response only showContent has run, so no result page appears.
            importRespone?.let {
                mBinding.iv4Top.setImageResource(
                    if (it.success_num > 0) {
                        R.mipmap.client_import_sucess
                    } else {
                        R.mipmap.client_import_fail
                    }
                )
                mBinding.tv4Top.text = if (it.success_num > 0) "导入成功" else "导入失败"
                mBinding.cl4Main.visibility = View.VISIBLE
                // Back is hidden and Next becomes 完成, whose step-4 branch closes the screen.
                mBinding.rbBack.visibility = View.GONE
                mBinding.rbNext.text = "完成"
                mBinding.tv4ResultAllSize.text = it.count.toString()
                mBinding.tv4ResultSuccessSize.text = it.success_num.toString()
                mBinding.tv4ResultMissSize.text = it.miss_num.toString()
                mBinding.tv4ResultRepeatSize.text = it.repeat_num.toString()
                // An empty uuid hides the error note and download button. Otherwise the button
                // fetches a path through downExcel and passes downloadFile an address on the
                // enterprise server, named after request.fileName.
                if (it.uuid.isNullOrEmpty()) {
                    mBinding.tv4ResultErrorNote.visibility = View.GONE
                    mBinding.rb4Download.visibility = View.GONE
                } else {
                    mBinding.rb4Download.onClick { _ ->
                        showLoading()
                        mViewModel.downExcel(it.uuid) { _, _, path ->
                            dismissLoading()
                            showToast("即将跳转浏览器下载")
                            request.fileName?.let { fileName ->
                                mViewModel.downloadFile(
                                    this@ClientFileImportActivity,
                                    "https://${SPUtils.getEnterpriseServer()}${path}",
                                    fileName
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示错误UI
     */
    private fun showError(title: String, note: String?) {
        // Leaves only the empty view with its title and note. showContent later restores the
        // bottom bar but not the top bar or the scroll view.
        mBinding.clTop.visibility = View.GONE
        mBinding.clBottom.visibility = View.GONE
        mBinding.nsv.visibility = View.GONE
        mBinding.emptyView.show(title, note)
    }

    private fun querySize(uri: Uri, inputStream: InputStream): Long {
        // The provider's SIZE column is used first. A null cursor, no row, a null value or any
        // exception all give -1.
        val length = try {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else -1L
            } ?: -1L
        } catch (e: Exception) {
            -1L
        }
        // available() counts only the bytes readable without blocking, so it serves only as the
        // fallback. Example: SIZE 2,048,000 is returned as is; -1 falls back to available().
        return if (length >= 0) length else inputStream.available().toLong()
    }

    /**
     * 显示等待UI
     */
    private fun showWaiting() {
        // Hiding the bottom bar keeps Back and Next out of reach while loading. The empty view
        // covers the page until showContent or showError runs.
        mBinding.clBottom.visibility = View.GONE
        mBinding.emptyView.show(true)
    }


    /**
     * 显示公海选择列表
     */
    private fun showSeaSheet() {
        // Items are tagged with their list index as a string; the click handler turns the tag back
        // into that index.
        showContent()
        RUIBottomSheet.BottomListSheetBuilder(this)
            .apply {
                mViewModel.seaLiveData.value?.forEachIndexed { index, sea ->
                    addItem(sea.name, index.toString())
                }
                setOnSheetItemClickListener { dialog, _, _, tag ->
                    dialog.dismiss()
                    // The chosen sea's range becomes userIds, which step 1 checks before Next.
                    request.userIds = mViewModel.seaLiveData.value?.get(tag.toInt())?.range
                    objectAdapter?.data?.forEach {
                        if (it.tag == 2) {
                            it.cName = mViewModel.seaLiveData.value?.get(tag.toInt())?.name
                        }
                    }
                    objectAdapter?.notifyDataSetChanged()
                }
            }
            .build()
            .show()
    }

    /**
     * Maps schemeObject to its label; any value other than 1 and 2 gives the colleague text.
     */
    private fun describeObject(type: Int): String {
        return when (type) {
            1 -> "导入我的客户"
            2 -> "导入公海客户"
            else -> "分配给同事"
        }
    }

    /**
     * A marker is blue with its number on the current step, shows the hook text once passed, and
     * is gray when still ahead; each connector turns blue once the step after it is reached. Step
     * 4 has no current state and shows the hook at once. Example: step 3 gives hooks on 1 and 2,
     * blue 3, gray 4, and blue v12 and v23.
     */
    private fun updateStepIndicator() {
        if (currentStep == 1) {
            mBinding.tvTop1Img.setBackgroundResource(R.drawable.rui_s_grid_c_blue_bg)
            mBinding.tvTop1Img.text = "1"
            mBinding.tvTop1Img.setTextColor(ContextCompat.getColor(this, R.color.white))
            mBinding.tvTop1Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
        } else {
            // 显示完成
            mBinding.tvTop1Img.setBackgroundResource(R.drawable.rui_s_grid_c_normal)
            mBinding.tvTop1Img.text = getStringFromResource(R.string.client_import_text_hook)
            mBinding.tvTop1Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
            mBinding.tvTop1Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_1))
        }
        mBinding.v12.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (currentStep < 2) {
                    R.color.rui_config_color_gray_8
                } else {
                    R.color.rui_config_color_blue
                }
            )
        )
        if (currentStep < 2) {
            mBinding.tvTop2Img.setBackgroundResource(R.drawable.rui_s_grid_c_gray_bg)
            mBinding.tvTop2Img.text = "2"
            mBinding.tvTop2Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_5))
            mBinding.tvTop2Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_5))
        } else if (currentStep == 2) {
            mBinding.tvTop2Img.setBackgroundResource(R.drawable.rui_s_grid_c_blue_bg)
            mBinding.tvTop2Img.text = "2"
            mBinding.tvTop2Img.setTextColor(ContextCompat.getColor(this, R.color.white))
            mBinding.tvTop2Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
        } else {
            mBinding.tvTop2Img.setBackgroundResource(R.drawable.rui_s_grid_c_normal)
            mBinding.tvTop2Img.text = getStringFromResource(R.string.client_import_text_hook)
            mBinding.tvTop2Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
            mBinding.tvTop2Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_1))
        }
        mBinding.v23.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (currentStep < 3) {
                    R.color.rui_config_color_gray_8
                } else {
                    R.color.rui_config_color_blue
                }
            )
        )
        if (currentStep < 3) {
            mBinding.tvTop3Img.setBackgroundResource(R.drawable.rui_s_grid_c_gray_bg)
            mBinding.tvTop3Img.text = "3"
            mBinding.tvTop3Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_5))
            mBinding.tvTop3Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_5))
        } else if (currentStep == 3) {
            mBinding.tvTop3Img.setBackgroundResource(R.drawable.rui_s_grid_c_blue_bg)
            mBinding.tvTop3Img.text = "3"
            mBinding.tvTop3Img.setTextColor(ContextCompat.getColor(this, R.color.white))
            mBinding.tvTop3Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
        } else {
            mBinding.tvTop3Img.setBackgroundResource(R.drawable.rui_s_grid_c_normal)
            mBinding.tvTop3Img.text = getStringFromResource(R.string.client_import_text_hook)
            mBinding.tvTop3Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
            mBinding.tvTop3Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_1))
        }
        mBinding.v34.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (currentStep < 4) {
                    R.color.rui_config_color_gray_8
                } else {
                    R.color.rui_config_color_blue
                }
            )
        )

        if (currentStep < 4) {
            mBinding.tvTop4Img.setBackgroundResource(R.drawable.rui_s_grid_c_gray_bg)
            mBinding.tvTop4Img.text = "4"
            mBinding.tvTop4Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_5))
            mBinding.tvTop4Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_5))
        } else {
            mBinding.tvTop4Img.setBackgroundResource(R.drawable.rui_s_grid_c_normal)
            mBinding.tvTop4Img.text = getStringFromResource(R.string.client_import_text_hook)
            mBinding.tvTop4Img.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_blue))
            mBinding.tvTop4Text.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_1))
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the result page in any way closes the screen, so coming back never shows an old
        // step 4.
        if (currentStep == 4) {
            finish()
        }
    }
}
