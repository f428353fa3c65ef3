/*
 * Loads and saves the AI analysis configuration through UserRepository inside launchUI. Each
 * outcome goes to a callback as a code and error message, with 0 and null meaning success.
 */
package com.belvavio.apps.user.ui.ai.setting.vm

import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.ai.AIConfig
import com.belvavio.apps.data.room.entity.request.AIConfigRequest
import com.belvavio.apps.user.repository.UserRepository

class AIAnalysisSetViewModel : BaseViewModel() {

    private val userRepository: UserRepository by lazy { UserRepository() }

    var aiConfig: AIConfig? = null

    fun getAiConfig(onCall: (code: Int?, error: String?) -> Unit) {
        // On this path aiConfig is reset to null, so a config from an earlier load is not kept
        // after an error.
        launchUI({ code, error ->
            aiConfig = null
            onCall(code, error)
        }) {
            aiConfig = userRepository.getAiConfig()
            onCall(0, null)
        }
    }

    fun saveAiConfig(
        aiConfig: AIConfigRequest,
        onCall: (code: Int?, error: String?) -> Unit
    ) {
        launchUI({ code, error ->
            onCall(code, error)
        }) {
            userRepository.saveAiConfig(aiConfig)
            // Reached only after saveAiConfig returns.
            onCall(0, null)
        }
    }
}
