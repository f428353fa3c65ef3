/*
 * Factory function object: every invoke() creates a new AIAnalysisMainViewModel.
 */
package com.belvavio.apps.user.widgets

import com.belvavio.apps.user.ui.ai.main.vm.AIAnalysisMainViewModel

internal class RecordSectionItemViewModelProvider: () -> AIAnalysisMainViewModel {

    override fun invoke(): AIAnalysisMainViewModel {
        return AIAnalysisMainViewModel()
    }
}
