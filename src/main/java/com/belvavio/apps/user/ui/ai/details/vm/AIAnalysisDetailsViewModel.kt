/*
 * A view model whose only state is a UserRepository created lazily on first use; it defines no
 * methods of its own.
 */
package com.belvavio.apps.user.ui.ai.details.vm

import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.user.repository.UserRepository

class AIAnalysisDetailsViewModel : BaseViewModel() {

    private val userRepository: UserRepository by lazy { UserRepository() }
}
