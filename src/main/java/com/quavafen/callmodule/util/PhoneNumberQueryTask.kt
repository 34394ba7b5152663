/*
 * Looks up region details for a phone number in a binary asset and hands the PhoneNumberInfo to
 * the callback on whatever thread runs this Runnable. run reads the whole asset and takes the
 * number's first seven characters, minus spaces, as an integer key. It then binary-searches a
 * table of fixed 9-byte index records for that key. On a match it reads the zero-terminated UTF-8
 * string the record points to, splits it into four fields and sets them along with the phone type.
 * On a miss, a non-numeric prefix or an IOException, the callback still receives result.
 */
package com.quavafen.callmodule.util

import android.content.Context
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import unnamed.PermissionCallback

class PhoneNumberQueryTask(
    val context: Context,
    val phoneNumber: String,
    val callback: PermissionCallback<PhoneNumberInfo>,
    val result: PhoneNumberInfo
) : Runnable {

    companion object {
        /**
         * Indexed by the record's type byte; index 0 maps to null.
         */
        private val MOBILE_TYPES = arrayOf(
            null,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

    }

    override fun run() {
        try {
            val inputStream: InputStream = context.assets.open(StringDecoder.decode(""))

            // available() is only a size hint; the loop reads until end of stream.
            val byteArrayOutputStream = ByteArrayOutputStream(inputStream.available())
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }
            val fileBytes = byteArrayOutputStream.toByteArray()
            val byteBuffer = ByteBuffer.wrap(fileBytes)
            // Header and index integers are stored little-endian.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)

            // The header is a 4-byte version, unused here, then the 4-byte offset where the index
            // begins.
            val version = byteBuffer.int

            // Everything from this offset to the end of the file is index; e.g. a 1000-byte file
            // with offset 910 gives (1000 - 910) / 9 = 10 records.
            val firstHundredTableOffset = byteBuffer.int

            // Index records are 9 bytes each: number prefix, data offset, phone type.
            val topRegisterCount = (fileBytes.size - firstHundredTableOffset) / 9

            val phoneNumberSubstring = phoneNumber.substring(0, 7).replace(" ", "")

            // A non-numeric prefix ends the lookup and delivers result unchanged.
            val phoneNum = phoneNumberSubstring.toIntOrNull() ?: run {
                callback.accept(result)
                return
            }

            var low = 0
            var high = topRegisterCount

            while (low <= high) {
                // ushr keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1

                val recordOffset = firstHundredTableOffset + (mid * 9)

                // high starts at the record count, one past the last record, so mid can land here.
                if (recordOffset >= fileBytes.size) {
                    callback.accept(result)
                    return
                }

                byteBuffer.position(recordOffset)
                val recordPhone = byteBuffer.int


                when {
                    recordPhone > phoneNum -> high = mid - 1
                    recordPhone < phoneNum -> low = mid + 1

                    else -> {
                        // These reads continue just after the 4-byte prefix, yielding the data
                        // offset and then the type byte.
                        val dataOffset = byteBuffer.int
                        val recordType = byteBuffer.get()
                        // Record data is a zero-terminated string before the index.
                        var nullTerminatorOffset: Int = -1
                        // The scan for the terminator is bounded by the start of the index.
                        for (i in dataOffset until firstHundredTableOffset) {
                            if (fileBytes[i].equals(0.toByte())) {
                                nullTerminatorOffset = i
                                break
                            }
                        }

                        val recordLength = nullTerminatorOffset - dataOffset
                        val recordDataString = String(fileBytes, dataOffset, recordLength, StandardCharsets.UTF_8)

                        // The separator from StringDecoder is used as a regex, and parts 0 to 3
                        // must all exist.
                        val parts = recordDataString.split(StringDecoder.decode("").toRegex())

                        result.setPhoneNumber(phoneNumber)
                        result.setProvince(parts[0])
                        result.setCity(parts[1])
                        result.setZipCode(parts[2])
                        result.setAreaCode(parts[3])
                        // The signed type byte selects from MOBILE_TYPES, so only values 0 to 6
                        // are valid.
                        result.setPhoneType(MOBILE_TYPES[recordType.toInt()])
                        break
                    }
                }

            }

            // Reached after a match or once the search range is empty; both deliver result.
            callback.accept(result)
        } catch (e: IOException) {
            e.printStackTrace()
            callback.accept(result)
        }


    }
}
