package callshow.common.util

object StringUtils2 {

    /**
     * 手机号分段显示，如 138 1234 5678；其他号码原样返回
     */
    @JvmStatic
    fun formatPhoneNumber(phoneNumber: String?): String {
        val number = phoneNumber.orEmpty().replace(" ", "")
        if (number.length != 11 || !number.all { it.isDigit() }) {
            return number
        }
        return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7)
    }
}
