/*
 * A view model for the clipping screen that holds a lazily created UserRepository and declares
 * nothing else.
 */
package com.belvavio.apps.user.ui.clippic.vm

import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.user.repository.UserRepository

class ClipPictureModel : BaseViewModel(){
    private val userRepository : UserRepository by lazy {  UserRepository()}
}
