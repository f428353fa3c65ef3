/*
 * Describes one client form field: its attribute, input length limits, edit and required flags,
 * and verification rule, all held as strings.
 */
package com.belvavio.apps.data.room.entity.analysis

data class ClientFieldAnalysis(
    val attribute_name: String,
    val attribute_type: String,
    val bfield: String,
    val input_max_length: String,
    val input_min_length: String,
    val is_edit: String,
    val is_required: String,
    val msg: Any?,
    val type: String,
    val verify_rule: String
)
