package com.quavafen.callmodule.data.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class CallLogEntity(
    @Id
    var id: Long = 0L,
    var callId: Long = 0L,
    var name: String? = null,
    var number: String? = null,
    var date: Long = 0L,
    var time: Long = 0L,
    var type: Int = 0
)
