/*
 * Pairs a nullable department list with a nullable user list in one holder.
 */
package com.belvavio.apps.data.room.entity.analysis.company

data class CompanyAndDepartment(
    val department: List<Department>?,
    val user: List<User>?
)
