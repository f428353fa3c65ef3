/*
 * Backs the photo details screen with a view model that holds a lazily created user repository.
 */
package com.belvavio.apps.user.ui.photo.vm

import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.user.repository.UserRepository

/**
 * 相册管理 PhotoDetailsModel
 * @constructor
 */
class PhotoDetailsModel : BaseViewModel() {

    private val userRepository by lazy { UserRepository() }



}
