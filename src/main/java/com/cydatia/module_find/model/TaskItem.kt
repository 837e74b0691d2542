/*
 * Holds one nullable text field, shown as a task row.
 */
package com.cydatia.module_find.model

data class TaskItem (

    var tast: String ?= null
)
