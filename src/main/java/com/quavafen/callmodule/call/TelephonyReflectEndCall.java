/*
 * End-call strategy that CallManager uses below API 28. It finds a class and a static lookup
 * method by decoded names through reflection, and calls that method with a decoded service name to
 * get an IBinder. It then wraps the binder as ITelephony and returns the result of endCall. A null
 * binder or null interface returns false. Every exception is printed and also yields false.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.telephony.ITelephony;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelephonyReflectEndCall implements CallTerminator {

    @Override
    public boolean endCall(Context context) {
        try {
            Class<?> serviceManager = Class.forName(StringDecoder.decode(""));
            Method getService = serviceManager.getMethod(StringDecoder.decode(""), String.class);
            if (getService == null) return false;
            // 通过反射获取远程服务的IBinder对象
            IBinder iBinder = (IBinder) getService.invoke(null, StringDecoder.decode(""));
            if (iBinder == null) return false;
            // 将IBinder对象的代理转换为ITelephony对象
            ITelephony iTelephony = ITelephony.Stub.asInterface(iBinder);
            if (iTelephony == null) return false;
            // 通过ITelephony对象执行挂断电话的方法
            boolean result = iTelephony.endCall();
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return result;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
