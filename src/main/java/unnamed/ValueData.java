/*
 * Pairs a string value with an integer code and stamps an expiry one day after construction.
 */
package unnamed;

class ValueData {
    public String value = null;
    public int code;
    public long expiresAt;  //过期时间

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 1000 * 24 * 60 * 60 = 86,400,000 ms fits in an int, then is added to the
        // epoch-millisecond clock as a long.
        this.expiresAt = System.currentTimeMillis() + 1000 * 24 * 60 * 60;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }

}
