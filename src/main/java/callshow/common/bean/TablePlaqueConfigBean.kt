package callshow.common.bean

/**
 * 表格插屏配置项：functionType 决定引导流程（500-504）和显示次数限制（600-602）
 */
class TablePlaqueConfigBean {
    var functionType: Int = 0
}
