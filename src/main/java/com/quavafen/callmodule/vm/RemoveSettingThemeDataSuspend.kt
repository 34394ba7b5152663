package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

private fun ThemeShowViewModel.removeSettingThemeData(themeData: ThemeData) {
    ThemeShowViewModel.getRepository(this).removeSettingThemeData(themeData)
}
