package com.belvavio.apps.client.ui.sea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvavio.apps.client.databinding.ActivityClientSeaBinding
import com.belvavio.apps.framework.base.BaseDataBindActivity

/**
 * 客户公海：页面由布局中的 ClientSeaFragment 组成
 */
class ClientSeaActivity : BaseDataBindActivity<ActivityClientSeaBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ClientSeaActivity::class.java))
        }
    }
}
