/*
 * Error value pairing an int code with a message. Each constructor sets only what it is given, so
 * an error built from a message alone has code 0, and one built from a code alone has a null
 * message.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {
   private int code;
   private String message;


    public int getCode() {
        if ((1024L * 1024 * 64) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return code;
    }

    public String getMessage() {
        for(int i = 0; i < 10; i++) {

        }

        return message;
    }

    public WithdrawError(String message) {

        this.message = message;
    }

    public WithdrawError(int code) {

        this.code = code;
    }

    public WithdrawError(int code, String message){

        this.code = code;
        this.message = message;
    }


}
