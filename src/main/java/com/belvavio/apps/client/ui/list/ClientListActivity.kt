/*
 * Hosts the client list screen through a data-binding base activity. onCreate and initView add
 * nothing of their own, and the companion start() is how the screen is launched.
 */
package com.belvavio.apps.client.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvavio.apps.client.databinding.ActivityClientListBinding
import com.belvavio.apps.framework.base.BaseDataBindActivity

class ClientListActivity: BaseDataBindActivity<ActivityClientListBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        /**
         * Sets a custom action and puts index under the "index" extra; index defaults to 0.
         */
        fun start(context: Context, index: Int = 0) {
            context.startActivity(Intent(
                context, ClientListActivity::class.java
            ).setAction("com.belvavio.apps.client.list.action").also {
                it.putExtra("index", index)
            })
        }
    }
}
