package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * 设备管理器权限
 */
class MyDeviceReceiver : DeviceAdminReceiver()
