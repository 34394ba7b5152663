package com.quavafen.callmodule.ui.adapter

interface RecommendDialogClick {
    fun enter()
}
