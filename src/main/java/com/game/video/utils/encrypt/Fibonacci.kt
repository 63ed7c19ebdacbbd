/*
 * Encodes an outgoing string together with an integer type for sending. sendData picks RC4 when
 * the type is a Fibonacci number above 55 and XTEA otherwise. It prefixes the ciphertext with the
 * type as eight hex digits and Base64-encodes the UTF-8 bytes of that text. Only the XTEA branch
 * passes the prefixed text through merge2String first.
 */
package com.game.video.utils.encrypt

import android.util.Base64

class Fibonacci {
    companion object{

        /**
         * 将十六进制字符串按每两位重新格式化为小写十六进制
         */
        private fun merge2String(encrypt: String): String {
            val stringBuilder = StringBuilder()
            var i = 0
            while (i < encrypt.length) {
                // Reads two characters per step, so it needs an even-length hex string; for
                // example "0A" becomes "0a".
                val value =  String.format("%02x", Integer.parseInt(encrypt.substring(i, i + 2), 16))
                stringBuilder.append(value)
                i += 2
            }
            return stringBuilder.toString()
        }
        /**
         * 发送数据混淆处理：
         *
         * type为大于55的斐波拉契数时用rc4加密，否则用xtea加密
         */
        fun sendData(type: Int, content: String?): String {
            // For example, 89 takes the RC4 branch, while 55 and 60 take the XTEA branch.
            return if (isFibonacci(type) && type>55){
                val rc4 =  RC4.encrypt(content)
                // The type is written as eight lowercase hex digits, so 89 gives the prefix
                // "00000059".
                base64(String.format("%08x", type)+ rc4)
            }else{
                val xtea = XTEAEncryptionEngine.encrypt(content)
                base64(merge2String(String.format("%08x", type)+ xtea))
            }
        }

        /**
         * 对字符串进行base64处理
         */
        private fun base64(content: String): String {
            val utf8 = content.toByteArray(Charsets.UTF_8)
            return Base64.encodeToString(utf8, Base64.NO_WRAP)
        }

        /**
         * 判断一个数字是否是斐波拉契数列
         */
        private fun isFibonacci(num: Int): Boolean {
            var number2 = 1
            var number3 = 1
            // temp starts at 2, so 2 is accepted and 0 and 1 are rejected; for 5 the loop yields
            // 2, 3, 5 and returns true.
            var temp = 2
            while (temp < num) {
                temp = number2 + number3
                number2 = number3
                number3 = temp
            }
            // The loop stops at the first sum not below num, so a number between two sums (such as
            // 4, between 3 and 5) returns false.
            return temp == num
        }
    }
}
